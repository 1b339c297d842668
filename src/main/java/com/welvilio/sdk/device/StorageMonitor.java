package com.welvilio.sdk.device;

/** The storage state the agent records under. */
public final class StorageMonitor {
    private StorageMonitor() {
    }

    /** Without a storage watcher the free space of the data folder decides (state -1). */
    public static StorageInfo getStorageInfo() {
        return new StorageInfo(-1);
    }
}
