/*
 * Static helpers that read the device's manufacturer and brand from Build. They also check which
 * package installed the app, comparing it against one fixed store package name. A further helper
 * opens a URL in an external browser. Failures in the install check and in the browser launch are
 * caught and reported with a long toast rather than thrown.
 */
package com.galravo.base.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

/**
 * 描述： 设备制造商和品牌
 */
public class DeviceBrandUtils {
    //设备制造商:manufacture
    //品牌:brand
    /**
     * 卓易商店
     */
    private final static String ZHUOYI_INSTALLER_PACKAGE = "com.zhuoyi.appstore.lite";

    /**
     * 获取设备信息
     */
    public static String getDeviceInfo() {
        // Builds a five-line text listing the manufacturer, brand, model, product and device.
        StringBuilder deviceInfo = new StringBuilder();
        deviceInfo.append("制造商 (MANUFACTURER): ").append(Build.MANUFACTURER).append("\n")
                .append("品牌 (BRAND): ").append(Build.BRAND).append("\n")
                .append("型号 (MODEL): ").append(Build.MODEL).append("\n")
                .append("产品 (PRODUCT): ").append(Build.PRODUCT).append("\n")
                .append("设备 (DEVICE): ").append(Build.DEVICE);
        return deviceInfo.toString();
    }

    /**
     * 是否卓易渠道安装
     */
    public static boolean isInstalledByZhuoyi(Context context) {
        // A null context returns false before any package lookup.
        if (context == null) {
            return false;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            String currentAppPackageName = context.getPackageName();
            String installingPackageName;
            // 获取安装来源信息
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                installingPackageName = packageManager.getInstallSourceInfo(currentAppPackageName).getInstallingPackageName();
            } else {
                installingPackageName = packageManager.getInstallerPackageName(currentAppPackageName);
            }
            // The constant is the receiver of equals, so a null installer name simply compares as
            // false.
            return ZHUOYI_INSTALLER_PACKAGE.equals(installingPackageName);
        } catch (Exception e) {
            e.printStackTrace();
            // A lookup failure is shown as a toast and counted as not installed by that store.
            StToastUtil.showLong("，发生异常 = " + e.getMessage());
            return false;
        }
    }


    /**
     * 检测当前设备是否是一加手机
     */
    public static boolean isOnePlus() {
        // The check is a case-insensitive substring match; it succeeds if either the manufacturer
        // or the brand contains the word.
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        String brand = Build.BRAND.toLowerCase();
        return manufacturer.contains("oneplus") || brand.contains("oneplus");
    }

    /**
     * 检测当前设备是否是OPPO手机
     */
    public static boolean isOppo() {
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        String brand = Build.BRAND.toLowerCase();
        return manufacturer.contains("oppo") || brand.contains("oppo");
    }

    /**
     * 外部浏览器打开
     */
    public static void openBrowser(Context context, String url) {
        try {
            Intent intent = new Intent();
            // NEW_TASK is added so the activity can be started from a context that is not an
            // Activity.
            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.addCategory(Intent.CATEGORY_BROWSABLE);
            // The browser is launched only if some activity resolves the intent; otherwise a toast
            // reports that no browser is available.
            if (null != intent2.resolveActivity(context.getPackageManager())) {
                context.startActivity(intent2);
            } else {
                StToastUtil.showLong("没有浏览器可用");
            }
        } catch (Exception e) {
            e.printStackTrace();
            StToastUtil.showLong("异常" + e.getMessage());
        }
    }

}
