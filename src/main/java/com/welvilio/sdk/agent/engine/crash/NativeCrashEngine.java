package com.welvilio.sdk.agent.engine.crash;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Holds the services told of native crashes; the agent's native crash handler is not loaded here. */
public class NativeCrashEngine {
    private static final NativeCrashEngine INSTANCE = new NativeCrashEngine();

    public static NativeCrashEngine getInstance() {
        return INSTANCE;
    }

    private final List<NativeCrashListener> services = new CopyOnWriteArrayList<>();

    public void registerService(NativeCrashListener listener) {
        if (listener != null && !services.contains(listener)) {
            services.add(listener);
        }
    }

    public void unRegisterService(NativeCrashListener listener) {
        services.remove(listener);
    }
}
