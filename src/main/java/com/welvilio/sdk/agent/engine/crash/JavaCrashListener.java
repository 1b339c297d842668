package com.welvilio.sdk.agent.engine.crash;

/** Told of each JavaCrash the agent records. */
public interface JavaCrashListener {
    void onJavaCrash(com.welvilio.sdk.crashinfo.JavaCrashInfo info);
}
