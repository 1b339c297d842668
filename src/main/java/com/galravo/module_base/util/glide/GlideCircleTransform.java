/*
 * Glide bitmap transformation that crops an image to a centred circle and strokes a border ring of
 * the given width and colour inside its edge. transform ignores the requested output size and
 * calls circleCrop. circleCrop does the cropping and drawing, using the border paint built once in
 * the constructor.
 */
package com.galravo.module_base.util.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideCircleTransform extends BitmapTransformation {

    private  final String ID = this.getClass().getName();
    private float borderWidth;
    private int borderColor;
    private Paint mBorderPaint;

    public GlideCircleTransform(float borderWidth, int borderColor) {
        this.borderWidth= borderWidth;
        this.borderColor=borderColor;

        mBorderPaint = new Paint();
        mBorderPaint.setDither(true);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(borderColor);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(borderWidth);
    }

    private Bitmap circleCrop(BitmapPool mBitmapPool, Bitmap source) {
        if (source == null) return null;

        int diameter = Math.min(source.getWidth(), source.getHeight());
        // The side is the shorter edge less half the border width, truncated. A 200x300 source
        // with a 4px border gives 198.
        diameter= (int) (diameter - borderWidth / 2f);
        // Takes the centred square of that side. For the example above, the origin is (1, 51).
        Bitmap source2 = Bitmap.createBitmap(source, (source.getWidth() - diameter)/2, (source.getHeight() - diameter)/2, diameter, diameter);
        Bitmap result = mBitmapPool.get(diameter, diameter, Bitmap.Config.ARGB_8888);
        // Falls back to a new bitmap when the pool gives none.
        if (result == null) {
            result = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source2, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float r = diameter/2f;
        // Fills the circle from the cropped square through the shader. The border is then stroked
        // at radius r minus half the width, so the whole stroke stays inside the bitmap.
        canvas.drawCircle(r, r, r, paint);
        canvas.drawCircle(r, r, r-borderWidth/2f, mBorderPaint);
        return result;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk cache key holds the class name, the border width and the border colour.
        messageDigest.update((ID + borderWidth + "_" + borderColor).getBytes(CHARSET));
    }

}
