// Backend stand-in: small JSON helpers over gson.
package stand.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class Json {
    private Json() {
    }

    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            put(o, (String) keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    public static JsonObject put(JsonObject o, String key, Object value) {
        if (value == null) {
            o.add(key, com.google.gson.JsonNull.INSTANCE);
        } else if (value instanceof JsonElement) {
            o.add(key, (JsonElement) value);
        } else if (value instanceof Number) {
            o.addProperty(key, (Number) value);
        } else if (value instanceof Boolean) {
            o.addProperty(key, (Boolean) value);
        } else {
            o.addProperty(key, String.valueOf(value));
        }
        return o;
    }

    public static JsonArray arr(Object... values) {
        JsonArray a = new JsonArray();
        for (Object v : values) {
            if (v instanceof JsonElement) {
                a.add((JsonElement) v);
            } else if (v instanceof Number) {
                a.add((Number) v);
            } else {
                a.add(String.valueOf(v));
            }
        }
        return a;
    }

    public static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static long num(JsonObject o, String name, long def) {
        JsonElement e = o == null ? null : o.get(name);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return def;
        }
        try {
            return e.getAsLong();
        } catch (NumberFormatException ex) {
            try {
                return Long.parseLong(e.getAsString().trim());
            } catch (NumberFormatException ex2) {
                return def;
            }
        }
    }

    /** Parses text that may hold JSON; returns null when it does not. */
    public static JsonElement tryParse(String text) {
        if (text == null) {
            return null;
        }
        try {
            return JsonParser.parseString(text.trim());
        } catch (Exception e) {
            return null;
        }
    }

    /** Finds the first value under key anywhere in the tree (depth first), or null. */
    public static JsonElement find(JsonElement tree, String key) {
        if (tree == null || tree.isJsonNull()) {
            return null;
        }
        if (tree.isJsonObject()) {
            JsonObject o = tree.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull()) {
                return o.get(key);
            }
            for (String k : o.keySet()) {
                JsonElement found = find(o.get(k), key);
                if (found != null) {
                    return found;
                }
            }
        } else if (tree.isJsonArray()) {
            for (JsonElement e : tree.getAsJsonArray()) {
                JsonElement found = find(e, key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
