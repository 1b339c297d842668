package com.welvilio.sdk.action2;

import com.welvilio.sdk.callrelation.DataCenterService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The data center services running, that rage clicks and actions are handed to. */
public final class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    private final List<DataCenterService> services = new CopyOnWriteArrayList<>();

    public void registerService(DataCenterService service) {
        if (service != null && !services.contains(service)) {
            services.add(service);
        }
    }

    public void unRegisterService(DataCenterService service) {
        services.remove(service);
    }

    public List<DataCenterService> getServices() {
        return services;
    }
}
