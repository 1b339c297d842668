package com.welvilio.sdk.agent.engine.external;

import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.agent.business.entity.RouteChangeEventBean;

/** A route change a Weex page reported, as an event of its time. */
public class RouteChangeWeexData extends EventBean {
    public RouteChangeWeexData(long eventTime, RouteChangeEventBean bean) {
        this.mEventType = "routeChange";
        this.mEventTime = eventTime;
        this.mEventInfo = bean;
        fillTraceData();
    }
}
