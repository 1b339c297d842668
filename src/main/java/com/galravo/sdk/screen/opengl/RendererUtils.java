package com.galravo.sdk.screen.opengl;

/**
 * Keeps the most recently created renderer, so a frame callback can attach itself again to the
 * renderer that is current.
 */
public final class RendererUtils {

    private static volatile EglRenderer sCurrent;

    private RendererUtils() {
    }

    static void setCurrent(EglRenderer renderer) {
        sCurrent = renderer;
    }

    public static void attachCallback(EglRenderer.IFrameCallback callback) {
        EglRenderer renderer = sCurrent;
        if (renderer != null) {
            renderer.addCallback(callback);
        }
    }
}
