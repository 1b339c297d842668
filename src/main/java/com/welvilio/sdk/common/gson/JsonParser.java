package com.welvilio.sdk.common.gson;

/** Parses JSON text. */
public final class JsonParser {
    private JsonParser() {
    }

    public static JsonElement parseString(String json) {
        return new JsonElement(com.google.gson.JsonParser.parseString(json));
    }
}
