package com.welvilio.sdk.core;

/** The agent's services reached through AgentContext. */
public class ServiceManager {
    private final NetworkManager networkManager = new NetworkManager();

    public NetworkManager getNetworkManager() {
        return networkManager;
    }
}
