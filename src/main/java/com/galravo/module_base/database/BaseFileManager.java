/*
 * Gives the file manager subclasses three roots: the internal files directory, the external files
 * directory, and a per-user folder inside the latter named by StMd5Util.string2Md5 of a key. All
 * three return null when isSdAvailable is false, and the per-user folder also returns null for an
 * empty key, so every subclass method that builds on them fails with null, or with true for
 * deletes. The per-user folder is created on first request, and later calls with the same key
 * return the same folder.
 */
package com.galravo.module_base.database;

import android.text.TextUtils;

import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StMd5Util;
import com.galravo.module_launcher.app.MainApplication;

import java.io.File;

public class BaseFileManager {
    /**
     * 获取根目录
     *
     * @return 根目录 files 文件夹
     */
    protected File getFilesRootDir() {
        // The storage check gates even the internal directory, so without external storage no root
        // is available at all.
        boolean sdAvailable = StFileUtil.getInstance().isSdAvailable(); // 是否挂载了外部存储
        if (!sdAvailable) {
            return null;
        }
        return MainApplication.getInstance().getFilesDir(); // .../files  应用内部目录
    }

    /**
     * 获取根目录
     *
     * @return 根目录 files 文件夹 // Android/data/packageName/files
     */
    protected File getExternalFilesRootDir() {
        boolean sdAvailable = StFileUtil.getInstance().isSdAvailable(); // 是否挂载了外部存储
        if (!sdAvailable) {
            return null;
        }
        // A null type asks for the top-level external files folder, not a typed subfolder.
        return MainApplication.getInstance().getExternalFilesDir(null); // 默认 files 文件夹
    }

    /**
     * 专属订单文件夹 - 使用用户唯一标识
     *
     * @param slk_data_key 当前用户唯一标识
     * @return null 或 专属订单目录
     */
    protected File getDirByMd5Name(String slk_data_key) {
        File rootFileDir = getExternalFilesRootDir();
        // An empty or null key gives null, so every user-folder path built from it fails too.
        if (rootFileDir == null || TextUtils.isEmpty(slk_data_key)) {
            return null;
        }
        // The same key always maps to the same folder name, so data written earlier is found again
        // by later calls.
        File file = new File(rootFileDir, StMd5Util.string2Md5(slk_data_key));
        // 查询是否创建了指定文件夹
        if (!file.exists()) {
            boolean isMkdirs = file.mkdirs();
            return isMkdirs ? file : null;
        } else { // 文件夹已经存在
            if (file.isDirectory()) { // 当前文件确实是文件夹
                return file;
            } else {                  // 当前文件是同名文件，尝试创建文件夹
                // An existing entry that is not a directory is not removed; null is returned
                // unless mkdirs reports success.
                boolean isMkdirs = file.mkdirs();
                return isMkdirs ? file : null;
            }
        }
    }
}
