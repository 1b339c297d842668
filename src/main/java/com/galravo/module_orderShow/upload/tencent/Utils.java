package com.galravo.module_orderShow.upload.tencent;

import java.text.DecimalFormat;

/**
 * 上传用的工具方法
 */
public class Utils {

    /**
     * Formats a byte count with a 1024 step, e.g. 1536 gives "1.5 KB".
     */
    public static String readableStorageSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        digitGroups = Math.min(digitGroups, units.length - 1);
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
}
