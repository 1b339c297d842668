package com.welvilio.sdk.agent.business.entity;

/** A page shown: its name, title, and how long it took from creation to first resume (ms). */
public class ViewEventInfoBean extends BaseEventInfo {
    public String name;
    public String title;
    public String lifecycle;
    public long loadTime;
    /** 1 when the page view opens a correlation (its id in mCorrelationId). */
    public int mModel;
    public String mCorrelationId;

    public ViewEventInfoBean(String name, String title, String lifecycle, long loadTime) {
        this.name = name;
        this.title = title;
        this.lifecycle = lifecycle;
        this.loadTime = loadTime;
    }
}
