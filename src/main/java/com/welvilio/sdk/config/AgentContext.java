package com.welvilio.sdk.config;

import com.welvilio.sdk.agent.business.entity.transfer.ConfigResponseBean;
import com.welvilio.sdk.sessionreplay.SessionReplayService;

import java.util.UUID;

/** The agent's run context: its session and the components that are running. */
public class AgentContext extends ComponentConfig {
    private static final AgentContext INSTANCE = new AgentContext();

    public static AgentContext getInstance() {
        return INSTANCE;
    }

    /** The current session; a new one starts when the app returns after a long background. */
    public static final class SessionManager {
        private volatile String sessionId = UUID.randomUUID().toString();

        public String getSessionId() {
            return sessionId;
        }

        public String newSession() {
            sessionId = UUID.randomUUID().toString();
            return sessionId;
        }
    }

    /** The collector's configuration as last received. */
    public static final class ConfigHolder {
        private volatile ConfigResponseBean configResponse = new ConfigResponseBean();

        public ConfigResponseBean getConfigResponse() {
            return configResponse;
        }

        public void setConfigResponse(ConfigResponseBean configResponse) {
            this.configResponse = configResponse == null ? new ConfigResponseBean() : configResponse;
        }
    }

    /** The running components others reach. */
    public static final class Components {
        public final ConfigHolder configHolder = new ConfigHolder();
        public volatile SessionReplayService sessionReplayService;
    }

    private final SessionManager sessionManager = new SessionManager();
    private final Components components = new Components();

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public Components getComponents() {
        return components;
    }
}
