package com.welvilio.sdk.core;

/** The agent's settings as the core package reads them; they live in config.AgentConfig. */
public class AgentConfig {
    private static final AgentConfig INSTANCE = new AgentConfig();

    public static AgentConfig getInstance() {
        return INSTANCE;
    }

    /** True once the agent has been started. */
    public boolean isEnabled() {
        return com.welvilio.sdk.config.AgentConfig.getInstance().isSdkStarted();
    }

    public String getUrlParams() {
        return com.welvilio.sdk.config.AgentConfig.getInstance().getUrlParams();
    }

    /** Uploads wait while the agent is not started or has no collector address. */
    public boolean isUploadSuspended() {
        com.welvilio.sdk.config.AgentConfig config = com.welvilio.sdk.config.AgentConfig.getInstance();
        return !config.isSdkStarted() || config.serverUrl == null;
    }
}
