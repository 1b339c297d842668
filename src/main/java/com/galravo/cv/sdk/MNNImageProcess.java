package com.galravo.cv.sdk;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;

/**
 * 图片预处理：按矩阵取样、减均值乘系数，写入输入张量（NCHW）
 */
public class MNNImageProcess {

    public enum Format {
        RGBA(0),
        RGB(1),
        BGR(2),
        GRAY(3),
        BGRA(4);

        public final int type;

        Format(int type) {
            this.type = type;
        }
    }

    public static class Config {
        public float[] mean = {0f, 0f, 0f, 0f};
        public float[] normal = {1f, 1f, 1f, 1f};
        public Format source = Format.RGBA;
        public Format dest = Format.BGR;
    }

    private MNNImageProcess() {
    }

    /**
     * @param matrix 张量坐标到图片坐标的变换（调用方已 invert）
     */
    public static boolean convertBitmap(Bitmap sourceBitmap, MNNNetInstance.Session.Tensor tensor, Config config, Matrix matrix) {
        if (sourceBitmap == null || tensor == null) {
            return false;
        }
        int[] dims = tensor.getDimensions();
        if (dims == null || dims.length != 4) {
            return false;
        }
        int channels = dims[1];
        int height = dims[2];
        int width = dims[3];
        int bw = sourceBitmap.getWidth();
        int bh = sourceBitmap.getHeight();
        int[] pixels = new int[bw * bh];
        sourceBitmap.getPixels(pixels, 0, bw, 0, 0, bw, bh);
        float[] data = new float[channels * height * width];
        float[] point = new float[2];
        Matrix m = matrix == null ? new Matrix() : matrix;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                point[0] = x;
                point[1] = y;
                m.mapPoints(point);
                int sx = Math.max(0, Math.min(bw - 1, (int) point[0]));
                int sy = Math.max(0, Math.min(bh - 1, (int) point[1]));
                int color = pixels[sy * bw + sx];
                float[] values = channelValues(color, config.dest);
                for (int c = 0; c < channels && c < values.length; c++) {
                    float mean = c < config.mean.length ? config.mean[c] : 0f;
                    float normal = c < config.normal.length ? config.normal[c] : 1f;
                    data[c * height * width + y * width + x] = (values[c] - mean) * normal;
                }
            }
        }
        tensor.setInputFloatData(data);
        return true;
    }

    private static float[] channelValues(int color, Format dest) {
        float r = Color.red(color);
        float g = Color.green(color);
        float b = Color.blue(color);
        switch (dest) {
            case BGR:
                return new float[]{b, g, r};
            case BGRA:
                return new float[]{b, g, r, Color.alpha(color)};
            case GRAY:
                return new float[]{0.299f * r + 0.587f * g + 0.114f * b};
            case RGBA:
                return new float[]{r, g, b, Color.alpha(color)};
            case RGB:
            default:
                return new float[]{r, g, b};
        }
    }
}
