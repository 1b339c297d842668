package com.welvilio.sdk.device;

/** Whether there is room to record: 1 enough, 0 not enough, -1 check the data folder's free space. */
public class StorageInfo {
    public final int state;

    public StorageInfo(int state) {
        this.state = state;
    }
}
