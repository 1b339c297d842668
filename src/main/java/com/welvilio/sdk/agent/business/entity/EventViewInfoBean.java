package com.welvilio.sdk.agent.business.entity;

/** A page as events refer to it: name, title, referrer, and how many events still do. */
public class EventViewInfoBean {
    public String name;
    public String viewTitle;
    public String referrerUrl;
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
