package com.welvilio.sdk.agent.engine.crash;

/** Told of each Anr the agent records. */
public interface AnrListener {
    void onAnr(com.welvilio.sdk.crashinfo.AnrInfo info);
}
