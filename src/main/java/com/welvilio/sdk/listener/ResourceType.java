package com.welvilio.sdk.listener;

/** The device resources whose use the agent reports. */
public enum ResourceType {
    ALARM, LOCATION, WiFi, WAKELOCK, BLUETOOTH
}
