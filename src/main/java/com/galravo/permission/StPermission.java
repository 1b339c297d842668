package com.galravo.permission;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 权限申请入口：已全部授予时直接回调，否则交给拦截器发起申请
 */
public final class StPermission {

    private StPermission() {
    }

    public static void checkPermission(Activity activity, OnPermissionCallback callback, String... permissions) {
        checkPermission(activity, null, callback, permissions);
    }

    /**
     * @param interceptor 为 null 时使用默认行为（直接回调 callback）
     */
    public static void checkPermission(Activity activity, IPermissionInterceptor interceptor,
                                       OnPermissionCallback callback, String... permissions) {
        IPermissionInterceptor realInterceptor = interceptor != null ? interceptor : new IPermissionInterceptor() {
        };
        List<String> all = new ArrayList<>(Arrays.asList(permissions));
        List<String> asked = new ArrayList<>(all);
        if (AndroidVersion.isAndroid13()) {
            // Android 13+ 不再向 targetSdk 33+ 的应用授予读写外部存储（也不弹窗），应用自己的
            // getExternalFilesDir 无需权限：不申请，视为已授予
            asked.removeAll(Arrays.asList(Group.STORAGE));
        }
        if (XXPermissions.getDenied(activity, asked).isEmpty()) {
            realInterceptor.grantedPermissions(activity, all, all, true, callback);
            return;
        }
        realInterceptor.requestPermissions(activity, callback, asked);
    }
}
