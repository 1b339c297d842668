package com.welvilio.sdk.util;

import com.welvilio.sdk.common.gson.Gson;

/** JSON text to objects, null for unreadable text. */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static Object fromJson(String json, Class<?> type) {
        try {
            return Gson.getGson().fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
