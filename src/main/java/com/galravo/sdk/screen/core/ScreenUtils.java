package com.galravo.sdk.screen.core;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen metrics read once from the system resources before the muxer is created.
 */
public final class ScreenUtils {

    private static volatile DisplayMetrics sMetrics;

    private ScreenUtils() {
    }

    public static void initialize() {
        if (sMetrics == null) {
            sMetrics = Resources.getSystem().getDisplayMetrics();
        }
    }

    public static int getScreenWidth() {
        initialize();
        return sMetrics.widthPixels;
    }

    public static int getScreenHeight() {
        initialize();
        return sMetrics.heightPixels;
    }
}
