package com.welvilio.sdk.log;

/** The agent's shared logger, as the input package names it. */
public class SdkLogger extends Logger {
    private static final SdkLogger INSTANCE = new SdkLogger();

    public static SdkLogger getInstance() {
        return INSTANCE;
    }
}
