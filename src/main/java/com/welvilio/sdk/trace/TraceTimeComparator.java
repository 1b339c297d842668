/*
 * Orders traces by time, newest first, so sorting a trace list puts the latest entry at the front.
 */
package com.welvilio.sdk.trace;

import com.welvilio.sdk.agent.business.entity.TraceInfo;

import java.util.Comparator;

final class TraceTimeComparator implements Comparator<TraceInfo> {
    private TraceStore store;

    TraceTimeComparator(TraceStore traceStore) {
        this.store = traceStore;
    }

    @Override // java.util.Comparator
    public final int compare(TraceInfo traceInfo, TraceInfo traceInfo2) {
        // Negating reverses ascending order: times 5 and 9 give Long.compare -1, negated to 1, so
        // 9 sorts ahead of 5.
        return -Long.compare(traceInfo.getTime(), traceInfo2.getTime());
    }
}
