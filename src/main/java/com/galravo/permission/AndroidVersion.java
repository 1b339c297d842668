/*
 * Static checks of the running SDK level that the permission code uses to choose per-version
 * behaviour.
 */
package com.galravo.permission;

import android.os.Build;

final class AndroidVersion {

    static boolean isAndroid10() {
        return Build.VERSION.SDK_INT >= 29;
    }

    static boolean isAndroid11() {
        return Build.VERSION.SDK_INT >= 30;
    }

    static boolean isAndroid12() {
        return Build.VERSION.SDK_INT >= 31;
    }

    /**
     * The threshold skips API 32, so 12L devices report false.
     */
    static boolean isAndroid13() {
        return Build.VERSION.SDK_INT >= 33;
    }

    /**
     * Always returns true, so callers never take an unsupported branch.
     */
    static boolean isLegacyVersionSupported() {
        return true;
    }

    static boolean isBaseVersionSupported() {
        return true;
    }

    /**
     * API 22 or higher.
     */
    static boolean isAndroid51() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    static boolean isAndroid6() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    static boolean isAndroid8() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * 是否是Android 9.0及以上
     *
     * @return the boolean
     */
    static boolean isAndroid9() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}
