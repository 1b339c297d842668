/*
 * Provides one shared Gson, built with serializeNulls, through a lazily created holder. Its parse
 * and serialize wrappers call GsonInstrumentation, and they catch every exception, print the stack
 * trace and return null or an empty string instead of throwing.
 */
package com.galravo.base.util;

import com.welvilio.sdk.agent.engine.external.GsonInstrumentation;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

@Instrumented
public class GsonUtils {
    /**
     * serializeNulls makes toJson write null fields as JSON null instead of leaving them out.
     */
    private final Gson mGson;

    private GsonUtils() {
        mGson = new GsonBuilder()
                .serializeNulls().create();
    }

    /**
     * The instance is created when the holder class is first initialized, and JVM class
     * initialization makes that thread-safe.
     */
    public static GsonUtils getInstance() {
        return Builder.INSTANCE;
    }

    /**
     * Returns null when parsing throws.
     */
    public <T> T fromJson(String json, Class<T> classOfT) {
        T data = null;
        try {
            data = mGson instanceof Gson ? GsonInstrumentation.fromJson(mGson, json, classOfT): mGson.fromJson(json, classOfT);//解析 Json 字符串
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public Gson getGson() {
        return mGson;
    }

    /**
     * Returns an empty string when serialization throws.
     */
    public String toJson(Object src) {
        String json = "";
        try {
            json = mGson instanceof Gson ? GsonInstrumentation.toJson(mGson, src) : mGson.toJson(src);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * @description =>支持解析List类型的数据；
     * @clsssDef =>参数可以传：new TypeToken<List<Person>>(){}.getType()，封装为Map<String,Object>；
     */
    public <T> T fromJson(String json, Type type) {
        T data = null;
        try {
            data = mGson instanceof Gson ? GsonInstrumentation.fromJson(mGson, json, type): mGson.fromJson(json, type);//解析 Json 字符串
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Holder class that defers creating INSTANCE until getInstance is first called.
     */
    private static class Builder {
        private static final GsonUtils INSTANCE = new GsonUtils();
    }
}
