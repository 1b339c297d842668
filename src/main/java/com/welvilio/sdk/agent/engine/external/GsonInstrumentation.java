package com.welvilio.sdk.agent.engine.external;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Gson hooks; each does the call it wraps. */
public class GsonInstrumentation {

    public static <T> T fromJson(Gson gson, String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static <T> T fromJson(Gson gson, String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public static String toJson(Gson gson, Object src) {
        return gson.toJson(src);
    }
}
