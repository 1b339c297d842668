package com.welvilio.sdk.activity;

/** Told of each activity/fragment lifecycle entry and exit the hooks record. */
public interface ActivityEventListener {
    void onActivityEvent(ActivityEvent activityEvent);
}
