package com.welvilio.sdk.core;

/** The agent's clock, as the core package names it. */
public class TimeUtils extends com.welvilio.sdk.util.TimeUtils {
}
