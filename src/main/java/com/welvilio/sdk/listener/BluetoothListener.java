/*
 * Reports Bluetooth connect, scan start and scan stop to the shared EventReporter as BLUETOOTH
 * events. All three use the same code 0x4, so the report does not tell them apart, and disconnects
 * report nothing.
 */
package com.welvilio.sdk.listener;

import com.welvilio.sdk.monitor.BluetoothMonitor;

public final class BluetoothListener implements BluetoothMonitor.BluetoothCallback {

    private static final String TAG = "BluetoothListener";

    public BluetoothListener() {
    }

    @Override
    public final void onBluetoothConnect() {

        EventReporter.InstanceHolder.INSTANCE.report(ResourceType.BLUETOOTH, 0x4);

    }

    @Override
    public final void onBluetoothDisconnect() {

    }

    @Override
    public final void onBluetoothScanStart() {

        EventReporter.InstanceHolder.INSTANCE.report(ResourceType.BLUETOOTH, 0x4);

    }

    @Override
    public final void onBluetoothScanStop() {

        EventReporter.InstanceHolder.INSTANCE.report(ResourceType.BLUETOOTH, 0x4);

    }

}
