package com.welvilio.sdk.common.gson;

/** A parsed JSON value. */
public class JsonElement {
    private final com.google.gson.JsonElement element;

    JsonElement(com.google.gson.JsonElement element) {
        this.element = element == null ? com.google.gson.JsonNull.INSTANCE : element;
    }

    public boolean isJsonNull() {
        return element.isJsonNull();
    }

    /** This value as an object; throws IllegalStateException when it is not one. */
    public JsonElement getAsJsonObject() {
        return new JsonElement(element.getAsJsonObject());
    }

    /** A member of this object, or null when it has none of that name. */
    public JsonElement get(String name) {
        com.google.gson.JsonElement member = element.getAsJsonObject().get(name);
        return member == null ? null : new JsonElement(member);
    }

    @Override
    public String toString() {
        return element.toString();
    }
}
