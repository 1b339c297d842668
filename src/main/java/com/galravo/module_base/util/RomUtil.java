package com.galravo.module_base.util;

import android.os.Build;

/**
 * 手机厂商判断
 */
public class RomUtil {

    private RomUtil() {
    }

    public static boolean isOppo() {
        return is("oppo");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    private static boolean is(String brand) {
        return brand.equalsIgnoreCase(Build.MANUFACTURER) || brand.equalsIgnoreCase(Build.BRAND);
    }
}
