package com.welvilio.sdk.log;

/** Static shortcuts to the agent's shared logger. */
public final class Logger2 {
    private Logger2() {
    }

    public static void debug(String message, Object... args) {
        com.welvilio.sdk.logging.AgentLogger.getInstance().debug(message, args);
    }

    public static void info(String message, Object... args) {
        com.welvilio.sdk.logging.AgentLogger.getInstance().info(message, args);
    }

    public static void error(String message, Object... args) {
        com.welvilio.sdk.logging.AgentLogger.getInstance().error(message, args);
    }
}
