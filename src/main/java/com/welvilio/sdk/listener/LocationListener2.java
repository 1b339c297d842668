/*
 * Reports location start as LOCATION code 0x1 and location stop as code 0x2 to the shared
 * EventReporter, passing the callback's integer through unchanged.
 */
package com.welvilio.sdk.listener;

import com.welvilio.sdk.monitor.LocationMonitor;

public final class LocationListener2 implements LocationMonitor.LocationCallback {

    private static final String TAG = "LocationListener";

    @Override
    public final void onLocationStart(int i) {

        EventReporter.InstanceHolder.INSTANCE.report(ResourceType.LOCATION, 0x1, i);

    }

    @Override
    public final void onLocationStop(int i) {

        EventReporter.InstanceHolder.INSTANCE.report(ResourceType.LOCATION, 0x2, i);

    }

}
