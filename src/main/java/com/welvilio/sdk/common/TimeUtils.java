package com.welvilio.sdk.common;

/** The agent's clock, as the common package names it. */
public class TimeUtils extends com.welvilio.sdk.util.TimeUtils {
}
