/*
 * Links EglRenderer frame events to a VideoEncoder: each rendered frame drains the encoder's
 * output and saves any pending screenshot, and on error the callback passes itself to
 * RendererUtils.attachCallback.
 */
package com.galravo.sdk.screen.codec;

import com.galravo.sdk.screen.opengl.EglRenderer;
import com.galravo.sdk.screen.opengl.RendererUtils;

/**
 * EGL 渲染帧回调，在此取出编码输出
 *
 * @see VideoEncoder#onPrepare(MediaEncoderEngine.Controller)
 */
public final class EncoderFrameCallback implements EglRenderer.IFrameCallback {

    public final VideoEncoder encoder;

    public EncoderFrameCallback(VideoEncoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public void onError() {
        RendererUtils.attachCallback(this);
    }

    @Override
    public final void onFrameUpdate() {
        VideoEncoder.drainFrame(encoder);
    }
}
