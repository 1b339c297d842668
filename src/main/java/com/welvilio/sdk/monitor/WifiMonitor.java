package com.welvilio.sdk.monitor;

/** Watches one device resource and tells its callback when the app uses it. */
public final class WifiMonitor {

    public interface WifiCallback {
        void onWifiChange();
        void onWifiClear();
    }

    private WifiMonitor() {
    }
}
