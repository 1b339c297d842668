package com.welvilio.sdk.monitor;

/** Watches one device resource and tells its callback when the app uses it. */
public final class LocationMonitor {

    public interface LocationCallback {
        void onLocationStart(int i);
        void onLocationStop(int i);
    }

    private LocationMonitor() {
    }
}
