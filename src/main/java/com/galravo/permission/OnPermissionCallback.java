/*
 * Result listener in which only onGranted must be implemented, because onDenied defaults to doing
 * nothing.
 */
package com.galravo.permission;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }

}
