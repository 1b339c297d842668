package com.galravo.sdk.screen.codec;

/**
 * 编码引擎状态回调
 */
public interface IEncoderListener {
    void onEncoderStart();

    void onEncoderReady();

    void onEncoderEnd(int code, String errMsg);
}
