package com.galravo.rtc2;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Turns raw YUV frames into ARGB bitmaps.
 */
public class NV21ToBitmap {

    public NV21ToBitmap(Context context) {
    }

    /**
     * I420 layout: the Y plane (width x height), then U and V planes of (width/2 x height/2).
     * Returns null when the data is missing or shorter than the frame size.
     */
    public Bitmap i420ToBitmap(byte[] data, int width, int height) {
        if (data == null || width <= 0 || height <= 0) {
            return null;
        }
        int frameSize = width * height;
        int chromaWidth = (width + 1) / 2;
        int chromaSize = chromaWidth * ((height + 1) / 2);
        if (data.length < frameSize + 2 * chromaSize) {
            return null;
        }
        int[] argb = new int[frameSize];
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int c = (j / 2) * chromaWidth + (i / 2);
                int y = data[j * width + i] & 0xff;
                int u = (data[frameSize + c] & 0xff) - 128;
                int v = (data[frameSize + chromaSize + c] & 0xff) - 128;
                argb[j * width + i] = yuvToArgb(y, u, v);
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int yuvToArgb(int y, int u, int v) {
        int r = clamp(y + (int) (1.402f * v));
        int g = clamp(y - (int) (0.344f * u + 0.714f * v));
        int b = clamp(y + (int) (1.772f * u));
        return 0xff000000 | (r << 16) | (g << 8) | b;
    }

    private static int clamp(int c) {
        return c < 0 ? 0 : Math.min(c, 255);
    }
}
