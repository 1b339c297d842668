package com.welvilio.sdk.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/** Checks and formatting for names, keys and durations the agent records. */
public class IoUtils {
    private static final Pattern VALID_KEY = Pattern.compile("^[A-Za-z0-9_.\\-]{1,200}$");
    private static final Pattern VALID_NAME = Pattern.compile("^[^\\r\\n]+$");
    private static final int MAX_COMPACT = 2048;

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** A key holds letters, digits, '_', '.', '-', at most 200 of them. */
    public static boolean isValidKey(String key) {
        return key != null && VALID_KEY.matcher(key).matches();
    }

    /** A name is one non-empty line. */
    public static boolean isValidName(String name) {
        return name != null && VALID_NAME.matcher(name).matches();
    }

    /** True when no name is given; a field is written only where its class and field names both are. */
    public static boolean isAllowed(String name) {
        return TextUtils.isEmpty(name);
    }

    /** "(extra)[viewId]" after a method name, each part only when present. */
    public static String buildInfo(String extraMessage, String viewId) {
        StringBuilder sb = new StringBuilder();
        if (!isEmpty(extraMessage)) {
            sb.append('(').append(extraMessage).append(')');
        }
        if (!isEmpty(viewId)) {
            sb.append('[').append(viewId).append(']');
        }
        return sb.toString();
    }

    /** "(Type1,Type2)" for a call's argument types. */
    public static String formatArgs(Class<?>[] argTypes, Object[] args) {
        StringBuilder sb = new StringBuilder("(");
        if (argTypes != null) {
            for (int i = 0; i < argTypes.length; i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(argTypes[i] == null ? "null" : argTypes[i].getSimpleName());
            }
        }
        return sb.append(')').toString();
    }

    /** A negative duration (clock moved) becomes 0. */
    public static long normalizeTime(long duration) {
        return duration < 0 ? 0 : duration;
    }

    public static long computeDuration(long duration) {
        return duration < 0 ? 0 : duration;
    }

    /** The simple name of a class name. */
    public static String simplifyName(String name) {
        if (name == null) {
            return "";
        }
        int i = name.lastIndexOf('.');
        return i < 0 ? name : name.substring(i + 1);
    }

    /** Cuts a long text to 2048 characters. */
    public static String compact(String text) {
        if (text == null || text.length() <= MAX_COMPACT) {
            return text;
        }
        return text.substring(0, MAX_COMPACT);
    }
}
