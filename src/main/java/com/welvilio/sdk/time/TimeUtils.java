package com.welvilio.sdk.time;

/** The agent's clock, as the time package names it. */
public class TimeUtils extends com.welvilio.sdk.util.TimeUtils {
}
