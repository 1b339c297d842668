/*
 * Manages one app.apk at the root of the external files directory: getApkFile returns it, creating
 * an empty file when it is missing and keeping any existing content, and deleteApkFile removes it.
 * Both return a neutral result when the root is unavailable, true for delete and null for get.
 */
package com.galravo.module_base.database;

import com.galravo.base.util.StFileUtil;

import java.io.File;
import java.io.IOException;

/**
 * APK文件管理类
 */
public final class ApkFileManager extends BaseFileManager {
    /**
     * 单例
     */
    public static synchronized ApkFileManager getInstance() {
        return SingleHolder.INSTANCE;
    }

    private ApkFileManager() {}

    private static class SingleHolder {
        private static final ApkFileManager INSTANCE = new ApkFileManager();
    }

    private static final String FILE_APK = "app.apk";

    public boolean deleteApkFile() {
        // A missing root means no file can exist, so deletion is reported as successful.
        File rootDir = getExternalFilesRootDir(); // Android/data/packageName/files
        if (rootDir == null) {
            return true;
        }
        File file = new File(rootDir, FILE_APK);
        return StFileUtil.getInstance().deleteFile(file);
    }

    public File getApkFile() {
        File rootDir = getExternalFilesRootDir(); // Android/data/packageName/files
        if (rootDir == null) {
            return null;
        }
        try {
            // The same app.apk that deleteApkFile removes.
            File file = new File(rootDir, FILE_APK);
            // An existing app.apk is returned with its content; otherwise an empty one is created,
            // and failure gives null.
            boolean createNewFile = file.exists() || file.createNewFile();
            return createNewFile ? file : null;
        } catch (IOException e) {
            return null;
        }
    }
}
