package com.welvilio.sdk.monitor;

/** Watches one device resource and tells its callback when the app uses it. */
public final class AlarmFetcher {

    public interface AlarmCallback {
        void onAlarm();
        void onAlarmCancel();
    }

    private AlarmFetcher() {
    }
}
