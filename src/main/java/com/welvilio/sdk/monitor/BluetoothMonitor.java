package com.welvilio.sdk.monitor;

/** Watches one device resource and tells its callback when the app uses it. */
public final class BluetoothMonitor {

    public interface BluetoothCallback {
        void onBluetoothConnect();
        void onBluetoothDisconnect();
        void onBluetoothScanStart();
        void onBluetoothScanStop();
    }

    private BluetoothMonitor() {
    }
}
