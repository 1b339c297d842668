package com.welvilio.sdk.agent.engine.crash.anr;

import com.welvilio.sdk.agent.engine.crash.AnrListener;
import com.welvilio.sdk.crashinfo.AnrInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Holds the services told when the main thread stops answering (an ANR). */
public class AnrEngine {
    private static final AnrEngine ENGINE = new AnrEngine();

    public static AnrEngine getEngine() {
        return ENGINE;
    }

    private final List<AnrListener> services = new CopyOnWriteArrayList<>();

    public void registerService(AnrListener listener) {
        if (listener != null && !services.contains(listener)) {
            services.add(listener);
        }
    }

    public void unRegisterService(AnrListener listener) {
        services.remove(listener);
    }

    public void report(AnrInfo info) {
        for (AnrListener service : services) {
            service.onAnr(info);
        }
    }
}
