package com.welvilio.sdk.bus;

import com.welvilio.sdk.agent.business.entity.EventBean;

import java.util.ArrayList;
import java.util.List;

/** A batch of events a JS bridge delivered. */
public class BusData {
    private final List<EventBean> events;

    public BusData(List<EventBean> events) {
        this.events = events == null ? new ArrayList<EventBean>() : events;
    }

    public List<EventBean> getEvents() {
        return events;
    }
}
