/*
 * Reports wake-lock acquire (0x1) and release (0x2) to the shared EventReporter as WAKELOCK
 * events, keyed by the binder's identity hash so a release can be matched to its acquire.
 */
package com.welvilio.sdk.listener;

import android.os.IBinder;
import android.text.TextUtils;

import com.welvilio.sdk.monitor.WakeLockMonitor;

public final class WakeLockListener implements WakeLockMonitor.WakeLockCallback {

    private static final String TAG = "WakeLockListener";

    @Override
    public final void onWakeLockAcquired(IBinder iBinder, String tag) {

        // Acquires with a null or empty tag are not reported, although their release still is.
        if (!TextUtils.isEmpty(tag)) {

            EventReporter.InstanceHolder.INSTANCE.report(ResourceType.WAKELOCK, 0x1, System.identityHashCode(iBinder));

        }

    }

    @Override
    public final void onWakeLockReleased(IBinder iBinder) {

        EventReporter.InstanceHolder.INSTANCE.report(ResourceType.WAKELOCK, 0x2, System.identityHashCode(iBinder));

    }

}
