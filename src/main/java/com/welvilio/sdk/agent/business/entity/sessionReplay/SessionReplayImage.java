package com.welvilio.sdk.agent.business.entity.sessionReplay;

/** One captured frame: base64 image, its offset in the package (us), size and orientation. */
public class SessionReplayImage {
    public String image;
    public long timeOssetUS;
    public int screenOrientation;
    public Rect screenSize;
    public Rect keyboardArea;

    public void setKeyboardArea(Rect keyboardArea) {
        this.keyboardArea = keyboardArea;
    }
}
