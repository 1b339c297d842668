/*
 * Reports each alarm firing to the shared EventReporter as an ALARM event with code 0x4 and
 * argument 0, while cancellations report nothing.
 */
package com.welvilio.sdk.listener;

import com.welvilio.sdk.monitor.AlarmFetcher;

public final class AlarmListener implements AlarmFetcher.AlarmCallback {

    private static final String TAG = "AlarmListener";

    public AlarmListener() {
    }

    @Override
    public final void onAlarm() {

        EventReporter.InstanceHolder.INSTANCE.report(ResourceType.ALARM, 0x4, 0);

    }

    @Override
    public final void onAlarmCancel() {

    }

}
