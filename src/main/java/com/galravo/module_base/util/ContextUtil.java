package com.galravo.module_base.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

/**
 * Context 相关工具类
 */
public class ContextUtil {

    private ContextUtil() {
    }

    /**
     * 本应用的启动页 Intent
     */
    public static Intent getLaunch(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(context.getPackageName());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * 打开本应用的默认界面（启动页 Intent）：应用在运行时，系统把它的任务栈带到前台
     */
    public static void foregroundApp(Context context) {
        context.startActivity(getLaunch(context));
    }

    /**
     * 页面未结束、未销毁
     */
    public static boolean isAlive(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof Activity) {
            Activity activity = (Activity) c;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }
}
