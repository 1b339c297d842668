package com.welvilio.sdk.launch;

import com.welvilio.sdk.lifecycle.BaseData;

/** The app's launch as a recorded call: from the application's start to its first page. */
public class LaunchEvent extends BaseData {
    public LaunchEvent(String firstPage, long appStartTime) {
        this.activityName = firstPage;
        this.viewName = firstPage;
        this.methodName = "launch";
        this.startTime = appStartTime;
        this.type = EventType.LAUNCH.getValue();
    }
}
