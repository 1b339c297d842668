package com.welvilio.sdk.monitor;

import android.os.IBinder;

/** Watches one device resource and tells its callback when the app uses it. */
public final class WakeLockMonitor {

    public interface WakeLockCallback {
        void onWakeLockAcquired(IBinder iBinder, String tag);
        void onWakeLockReleased(IBinder iBinder);
    }

    private WakeLockMonitor() {
    }
}
