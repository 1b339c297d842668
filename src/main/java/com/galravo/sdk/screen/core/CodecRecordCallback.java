package com.galravo.sdk.screen.core;

/**
 * STCodecRecordManager 录制状态回调
 */
public interface CodecRecordCallback {
    void onActive();

    void onError(String errorMsg);

    void onLog(String message);

    void onStart();

    void onVideoSaved();
}
