package com.welvilio.sdk.core;

import com.welvilio.sdk.upload.CustomSpanSender;

/** The agent's shared services: the span sender and the network side. */
public class AgentContext {
    private static final AgentContext INSTANCE = new AgentContext();

    public static AgentContext getInstance() {
        return INSTANCE;
    }

    private final ServiceManager serviceManager = new ServiceManager();
    private final CustomSpanSender spanSender = new CustomSpanSender();

    public CustomSpanSender getSpanSender() {
        return spanSender;
    }

    public ServiceManager getServiceManager() {
        return serviceManager;
    }
}
