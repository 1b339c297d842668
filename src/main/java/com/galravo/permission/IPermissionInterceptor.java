/*
 * Default hooks for a permission request: requestPermissions hands the work to PermissionFragment,
 * and the other two pass results to the callback unchanged.
 */
package com.galravo.permission;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public interface IPermissionInterceptor {

    default void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> permissions) {
        // The fragment gets its own copy, so later edits to the caller's list have no effect on
        // it.
        PermissionFragment.beginRequest(activity, new ArrayList<>(permissions), this, callback);
    }

    // permissions: all requested; all: the granted (or denied) subset
    default void grantedPermissions(Activity activity, List<String> permissions, List<String> all,
            boolean allGranted, OnPermissionCallback callback) {
        // With a null callback the result is dropped silently.
        if (callback != null) {
            callback.onGranted(all, allGranted);
        }
    }

    default void deniedPermissions(Activity activity, List<String> permissions, List<String> all,
            boolean never, OnPermissionCallback callback) {
        if (callback != null) {
            callback.onDenied(all, never);
        }
    }
}
