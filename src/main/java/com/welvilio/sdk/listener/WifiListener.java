/*
 * Reports each Wi-Fi change to the shared EventReporter as a WiFi event with code 4, while
 * clearing reports nothing.
 */
package com.welvilio.sdk.listener;

import com.welvilio.sdk.monitor.WifiMonitor;

public final class WifiListener implements WifiMonitor.WifiCallback {

    private static final String TAG = "WifiListener";

    public WifiListener() {
    }

    @Override
    public final void onWifiChange() {

        EventReporter.InstanceHolder.INSTANCE.report(ResourceType.WiFi, 4);

    }

    @Override
    public final void onWifiClear() {

    }

}
