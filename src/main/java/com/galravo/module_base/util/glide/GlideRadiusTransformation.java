/*
 * Glide bitmap transformation that centre-crops an image to the requested output size, then
 * redraws it with rounded corners of a radius given in dp. transform feeds Glide's centerCrop
 * result into roundCrop. equals, hashCode and the disk cache key all depend on the pixel radius,
 * so instances with the same radius count as the same transformation.
 */
package com.galravo.module_base.util.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

public class GlideRadiusTransformation extends BitmapTransformation {

    private final String ID = this.getClass().getName();
    private float radius;

    public GlideRadiusTransformation(int radiusDp) {
        super();
        // Converts dp to pixels with the system display density and truncates to a whole number
        // before storing it as a float. 8 dp at density 2.75 gives 22.0.
        this.radius = (int) (radiusDp * Resources.getSystem().getDisplayMetrics().density);
    }

    private Bitmap roundCrop(BitmapPool mBitmapPool, Bitmap source) {
        if (source == null) return null;

        // The output matches the cropped source's size. A new bitmap is made when the pool gives
        // none.
        Bitmap result = mBitmapPool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // Draws the whole source through a clamped shader inside a rounded rectangle, so the
        // corners outside the arcs are left unpainted.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        return result;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    @Override
    public boolean equals(Object o) {
        // Two instances are equal when their pixel radii match.
        return o instanceof GlideRadiusTransformation &&
                radius == ((GlideRadiusTransformation) o).radius;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(ID.hashCode(), Util.hashCode(radius));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text is the class name followed by the radius, for example ending in "22.0".
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }

}
