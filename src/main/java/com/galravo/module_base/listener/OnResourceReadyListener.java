/*
 * Callback that hands over a loaded Bitmap once the resource is ready.
 */
package com.galravo.module_base.listener;

import android.graphics.Bitmap;

public interface OnResourceReadyListener {
    void onResourceReady(Bitmap resource);
}
