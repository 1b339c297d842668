/*
 * Gathers static notify methods, one per LoadImgListener outcome: load failure, or a ready Bitmap,
 * Drawable or File. Each takes the listener plus the matching resource.
 */
package com.galravo.module_base.util.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class LoadImgNotifier {

    public static void notifyLoadFailed(GlideUtils.LoadImgListener listener) {
    }

    public static void notifyBitmapReady(GlideUtils.LoadImgListener listener, Bitmap resource) {
    }

    public static void notifyDrawableReady(GlideUtils.LoadImgListener listener, Drawable resource) {
    }

    public static void notifyFileReady(GlideUtils.LoadImgListener listener, File resource) {
    }
}
