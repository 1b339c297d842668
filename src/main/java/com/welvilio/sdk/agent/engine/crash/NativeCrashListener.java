package com.welvilio.sdk.agent.engine.crash;

/** Told of each NativeCrash the agent records. */
public interface NativeCrashListener {
    void onNativeCrash(com.welvilio.sdk.action.ActionSensitiveFilter info);
}
