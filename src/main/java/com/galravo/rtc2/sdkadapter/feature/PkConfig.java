package com.galravo.rtc2.sdkadapter.feature;

/**
 * The cross-room link of the current room, if any.
 */
public class PkConfig {
    private String connectRoomId = "";
    private String connectUserName = "";
    private boolean connected;

    public void reset() {
        connectRoomId = "";
        connectUserName = "";
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
