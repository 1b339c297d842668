package com.welvilio.sdk.user;

/** How many recorded events still refer to this object; it is dropped once none do. */
public class ReferenceCount {
    private transient int references;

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
