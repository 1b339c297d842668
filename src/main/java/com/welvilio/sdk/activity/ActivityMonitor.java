package com.welvilio.sdk.activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands the lifecycle entries and exits the hooks record to its listeners. */
public class ActivityMonitor {
    private static final ActivityMonitor INSTANCE = new ActivityMonitor();

    public static ActivityMonitor getInstance() {
        return INSTANCE;
    }

    private final List<ActivityEventListener> listeners = new CopyOnWriteArrayList<>();

    public void register(ActivityEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(ActivityEventListener listener) {
        listeners.remove(listener);
    }

    public void dispatch(ActivityEvent event) {
        for (ActivityEventListener listener : listeners) {
            try {
                listener.onActivityEvent(event);
            } catch (Throwable ignored) {
            }
        }
    }
}
