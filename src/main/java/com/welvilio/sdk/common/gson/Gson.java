package com.welvilio.sdk.common.gson;

import java.lang.reflect.Type;

/** The agent's JSON codec (over Gson). */
public class Gson {
    private static final Gson INSTANCE = new Gson();

    public static Gson getGson() {
        return INSTANCE;
    }

    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
