package com.welvilio.sdk.upload;

import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.agent.business.entity.SpanEventInfoBean;
import com.welvilio.sdk.collect.DataCollector;

/** Queues finished root spans for the collector as "span" events. */
public class CustomSpanSender {
    public void send(SpanEventInfoBean span) {
        EventBean eventBean = new EventBean();
        eventBean.mEventType = "span";
        eventBean.mEventInfo = span;
        eventBean.fillTraceData();
        DataCollector.getInstance().add("span", eventBean);
    }
}
