package com.welvilio.sdk.agent;

/** The agent's own version, sent with its data. */
public class Agent {
    public static final String VERSION = "1.0.0";

    public static String getAgentVersion() {
        return VERSION;
    }
}
