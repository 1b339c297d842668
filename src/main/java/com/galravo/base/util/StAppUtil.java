package com.galravo.base.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.galravo.base.widget.dialog.StLoadingDialog;

/**
 * 应用相关工具类
 */
public class StAppUtil {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private StAppUtil() {
    }

    /**
     * 应用版本名，取不到时为空串
     */
    public static String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 新建一个未显示的 loading 弹窗
     */
    public static StLoadingDialog getLoadingDialog(Activity activity) {
        return new StLoadingDialog(activity);
    }

    /**
     * 页面仍有效时关闭弹窗
     */
    public static void closeDialog(Activity activity, Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        dialog.dismiss();
    }

    /**
     * 在主线程执行；已在主线程时立即执行
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }
}
