package com.galravo.rtc2.sdkadapter.feature;

/**
 * Local video switches of the current room.
 */
public class VideoConfig {
    private boolean enableVideo = true;
    private boolean publishVideo = true;
    private boolean curIsMix;

    public boolean isEnableVideo() {
        return enableVideo;
    }

    public void setEnableVideo(boolean enableVideo) {
        this.enableVideo = enableVideo;
    }

    public boolean isPublishVideo() {
        return publishVideo;
    }

    public void setPublishVideo(boolean publishVideo) {
        this.publishVideo = publishVideo;
    }

    public boolean isCurIsMix() {
        return curIsMix;
    }

    public void setCurIsMix(boolean curIsMix) {
        this.curIsMix = curIsMix;
    }
}
