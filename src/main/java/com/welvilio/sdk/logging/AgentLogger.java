package com.welvilio.sdk.logging;

/** The agent's shared logger. */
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
