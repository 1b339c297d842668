package com.welvilio.sdk.agent.business.entity;

/** A time window (ms) whose recorded calls a snapshot keeps. */
public class SnapshotIntervalTimeBean {
    public long startTime;
    public long endTime;

    public SnapshotIntervalTimeBean(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
