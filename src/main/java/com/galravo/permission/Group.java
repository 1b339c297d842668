package com.galravo.permission;

import android.Manifest;

/**
 * 权限组
 */
public final class Group {

    private Group() {
    }

    /**
     * 存储权限
     */
    public static final String[] STORAGE = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
