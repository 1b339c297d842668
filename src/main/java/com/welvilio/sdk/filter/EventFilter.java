package com.welvilio.sdk.filter;

import com.welvilio.sdk.agent.business.entity.EventBean;

import java.util.ArrayList;
import java.util.List;

/** Picks the events of one type. */
public final class EventFilter {
    private EventFilter() {
    }

    public static List<EventBean> filter(List<EventBean> events, String eventType) {
        List<EventBean> result = new ArrayList<>();
        if (events == null) {
            return result;
        }
        for (EventBean bean : events) {
            if (bean != null && eventType.equals(bean.mEventType)) {
                result.add(bean);
            }
        }
        return result;
    }
}
