package com.welvilio.sdk.trace;

import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.agent.business.entity.TraceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The latest traced events, at most limit of them, handed out newest first. */
final class TraceStore {
    private final List<TraceInfo> traces = new ArrayList<>();
    private int limit = 100;

    synchronized void setLimit(int limit) {
        this.limit = limit;
        trim();
    }

    synchronized int getLimit() {
        return limit;
    }

    synchronized void add(final EventBean eventBean) {
        traces.add(new TraceInfo() {
            @Override
            public long getTime() {
                return eventBean.getEventTime();
            }

            @Override
            public EventBean getEvent() {
                return eventBean;
            }
        });
        trim();
    }

    private void trim() {
        if (traces.size() > limit) {
            Collections.sort(traces, new TraceTimeComparator(this));
            while (traces.size() > Math.max(limit, 0)) {
                traces.remove(traces.size() - 1);
            }
        }
    }

    synchronized List<TraceInfo> getTraces() {
        List<TraceInfo> copy = new ArrayList<>(traces);
        Collections.sort(copy, new TraceTimeComparator(this));
        return copy;
    }

    synchronized void clear() {
        traces.clear();
    }
}
