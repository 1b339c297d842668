/*
 * Callback with no arguments that reports a granted or a denied outcome.
 */
package com.galravo.permission;

public interface OnPermissionPageCallback {

    void onGranted();

    void onDenied();
}
