package com.galravo.module_videoRecordLocal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Robolectric has no projection service: a granted capture (RESULT_OK) yields a projection. */
@Implements(MediaProjectionManager.class)
public class ShadowProjectionManager {

    @Implementation
    protected MediaProjection getMediaProjection(int resultCode, Intent resultData) {
        if (resultCode != Activity.RESULT_OK || resultData == null) {
            return null;
        }
        Context context = RuntimeEnvironment.getApplication();
        return new MediaProjection(context, new IMediaProjection.Default());
    }
}
