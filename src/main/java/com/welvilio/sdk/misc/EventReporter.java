package com.welvilio.sdk.misc;

import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.collect.DataCollector;

/** Queues a finished event for the collector under its event type. */
public final class EventReporter {
    private EventReporter() {
    }

    public static void report(EventBean eventBean) {
        if (eventBean == null) {
            return;
        }
        eventBean.fillTraceData();
        DataCollector.getInstance().add(eventBean.mEventType == null ? "event" : eventBean.mEventType, eventBean);
    }
}
