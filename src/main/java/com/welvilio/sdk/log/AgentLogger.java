package com.welvilio.sdk.log;

/** The agent's shared logger under the log package name. */
public class AgentLogger extends Logger {
    private static final AgentLogger INSTANCE = new AgentLogger();

    public static AgentLogger getInstance() {
        return INSTANCE;
    }

    public static AgentLogger get() {
        return INSTANCE;
    }

    public static AgentLogger getLogger() {
        return INSTANCE;
    }
}
