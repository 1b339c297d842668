package com.welvilio.sdk.request;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Request extra info (name to value) the app asks to attach to its traced requests. */
public class RequestManager {
    public volatile boolean enabled = true;
    private final Map<String, String> values = new ConcurrentHashMap<>();

    /** Stores one value when enabled; an empty value removes the name. */
    static void storeTrace(RequestManager manager, String name, String value, boolean enabled) {
        if (!enabled || manager == null || name == null) {
            return;
        }
        if (value == null || value.isEmpty()) {
            manager.values.remove(name);
        } else {
            manager.values.put(name, value);
        }
    }

    public Map<String, String> getValues() {
        return values;
    }
}
