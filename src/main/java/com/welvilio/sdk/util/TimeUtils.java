package com.welvilio.sdk.util;

import android.os.SystemClock;

import com.welvilio.sdk.logging.AgentLogger;
import com.welvilio.sdk.logging.Logger;

import java.util.concurrent.TimeUnit;

/**
 * The agent's clock: wall-clock milliseconds, a monotonic uptime, and the agent's start time.
 */
public class TimeUtils {
    /** The unit the collector takes times in. */
    public static final TimeUnit DEFAULT_UNIT = TimeUnit.MILLISECONDS;
    public static final Logger agentLog = AgentLogger.getInstance();
    private static volatile long startTime = System.currentTimeMillis();
    /** Wall-clock minus uptime, taken once and renewed by syncTime. */
    private static volatile long offset = System.currentTimeMillis() - SystemClock.elapsedRealtime();

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static long getTimestamp() {
        return offset + SystemClock.elapsedRealtime();
    }

    public static long getUptime() {
        return SystemClock.elapsedRealtime();
    }

    public static long getStartTime() {
        return startTime;
    }

    public static void setStartTime(long time) {
        startTime = time;
    }

    /** The time to use when none was recorded. */
    public static long defaultTime() {
        return System.currentTimeMillis();
    }

    /** Converts milliseconds to the given unit. */
    public static long convert(long millis, TimeUnit unit) {
        return unit.convert(millis, TimeUnit.MILLISECONDS);
    }

    public static void syncTime() {
        offset = System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }
}
