package com.galravo.permission;

import android.app.Activity;

import java.util.List;

/**
 * Hooks for each stage of a permission request, each given the caller's callback to notify.
 */
public interface IPermissionInterceptor {

    void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> permissions);

    void grantedPermissions(Activity activity, List<String> permissions, List<String> all,
            boolean allGranted, OnPermissionCallback callback);

    void deniedPermissions(Activity activity, List<String> permissions, List<String> all,
            boolean never, OnPermissionCallback callback);
}
