package com.galravo.rtc2;

/**
 * The latest I420 frame of one user, kept for frame classification.
 */
public class SurfaceViewData {
    private final boolean isLocal;
    private final byte[] data;
    private final int width;
    private final int height;
    private final int rotation;

    public SurfaceViewData(boolean isLocal, byte[] data, int width, int height, int rotation) {
        this.isLocal = isLocal;
        this.data = data;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public byte[] getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }
}
