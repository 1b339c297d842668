package com.galravo.module_videoRecordBase.util;

/**
 * 字符串判空
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null, "" and strings of whitespace only.
     */
    public static boolean isBlank(CharSequence cs) {
        if (cs == null) {
            return true;
        }
        for (int i = 0; i < cs.length(); i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
