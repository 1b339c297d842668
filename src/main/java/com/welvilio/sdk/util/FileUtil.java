package com.welvilio.sdk.util;

import java.io.File;

/** Folder chores of the agent's data folder. */
public final class FileUtil {
    private FileUtil() {
    }

    public static File createDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static boolean deleteFile(File file) {
        return FileUtils.delete(file);
    }

    /** Deletes those of the files last changed more than maxAgeMs ago. */
    public static void deleteExpiredFiles(File[] files, long maxAgeMs) {
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File file : files) {
            if (file != null && now - file.lastModified() > maxAgeMs) {
                FileUtils.delete(file);
            }
        }
    }
}
