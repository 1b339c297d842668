package com.welvilio.sdk.agent.business.entity;

/** The app's launch as sent: from the application's start to its first page shown (ms). */
public class LaunchEventInfoBean extends BaseEventInfo {
    public String firstPage;
    public long launchTime;
    public long appStartTime;
    public boolean cold;

    public LaunchEventInfoBean(String firstPage, long appStartTime, long launchTime, boolean cold) {
        this.firstPage = firstPage;
        this.appStartTime = appStartTime;
        this.launchTime = launchTime;
        this.cold = cold;
    }
}
