package com.welvilio.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Strings kept in the agent's own preference files. */
public final class PreferenceUtils {
    private static final String PREFIX = "welvilio_";

    private PreferenceUtils() {
    }

    public static String getString(Context context, String file, String key) {
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(PREFIX + file, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String file, String key, String value) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFIX + file, Context.MODE_PRIVATE).edit();
        editor.putString(key, value).apply();
    }
}
