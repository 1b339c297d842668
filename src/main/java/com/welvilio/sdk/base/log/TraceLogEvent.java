package com.welvilio.sdk.base.log;

/** Start/stop stages a component writes to the log. */
public enum TraceLogEvent {
    START, STARTING, STARTED, START_BEGIN, START_END, START_SKIPPED, ALREADY_STARTED,
    STOP, STOPPING, STOPPED, STOP_BEGIN, STOP_END
}
