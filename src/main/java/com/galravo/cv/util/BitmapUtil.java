package com.galravo.cv.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.galravo.cv.classifier.ClassifierBox;

/**
 * 图片缩放、裁剪、镜像
 */
public class BitmapUtil {

    private BitmapUtil() {
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int dstWidth, int dstHeight) {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, dstWidth, dstHeight, true);
    }

    /**
     * 按比例框裁剪，超出图片的部分截掉；框为空时返回 null
     */
    public static Bitmap cropBitmap(Bitmap bitmap, ClassifierBox box) {
        if (bitmap == null || box == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int left = clamp((int) (box.getLeftX() * width), 0, width - 1);
        int top = clamp((int) (box.getLeftY() * height), 0, height - 1);
        int right = clamp((int) ((box.getLeftX() + box.getWidth()) * width), left + 1, width);
        int bottom = clamp((int) ((box.getLeftY() + box.getHeight()) * height), top + 1, height);
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    /**
     * 水平镜像
     */
    public static Bitmap turnBitmapByHorizontalMirror(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(-1, 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
