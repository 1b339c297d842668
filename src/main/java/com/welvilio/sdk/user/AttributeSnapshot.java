package com.welvilio.sdk.user;

import java.util.Map;

/** The event attributes as they were at one time, and how many events still refer to them. */
public class AttributeSnapshot {
    public Map<String, Object> attributes;
    private int references;

    public synchronized void addReference() {
        references++;
    }

    public synchronized void reduceReference() {
        if (references > 0) {
            references--;
        }
    }

    public synchronized int getReferenceCount() {
        return references;
    }
}
