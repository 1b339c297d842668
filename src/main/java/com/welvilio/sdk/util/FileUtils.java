package com.welvilio.sdk.util;

import java.io.File;

/** Deletes files and folders. */
public final class FileUtils {
    private FileUtils() {
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
