package com.welvilio.sdk.replay;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The records (spans, custom events) still open, by id, with their kind and start time. */
public class ReplayRuntime {
    private static final ReplayRuntime INSTANCE = new ReplayRuntime();

    public static ReplayRuntime getInstance() {
        return INSTANCE;
    }

    private final Map<String, Long> open = new ConcurrentHashMap<>();

    public void begin(String id, int type, String kind) {
        if (id != null) {
            open.put(kind + ":" + type + ":" + id, System.currentTimeMillis());
        }
    }

    /** Closes a record; returns how long it was open (ms), or -1 when it was not open. */
    public long end(String id, int type, String kind) {
        Long start = id == null ? null : open.remove(kind + ":" + type + ":" + id);
        return start == null ? -1 : System.currentTimeMillis() - start;
    }

    public int openCount() {
        return open.size();
    }
}
