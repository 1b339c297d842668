package com.welvilio.sdk.agent.business.entity;

/** A recorded trace entry: the event it holds and when it happened. */
public interface TraceInfo {
    long getTime();

    EventBean getEvent();
}
