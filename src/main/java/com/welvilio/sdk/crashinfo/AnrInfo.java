package com.welvilio.sdk.crashinfo;

/** A time the main thread did not answer, and for how long (ms). */
public class AnrInfo {
    public final long time;
    public final long blockedMs;

    public AnrInfo(long time, long blockedMs) {
        this.time = time;
        this.blockedMs = blockedMs;
    }
}
