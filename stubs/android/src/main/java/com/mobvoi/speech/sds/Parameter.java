// Stand-in for the Mobvoi SDS offline speech SDK (vendor AAR, not served): a key/value parameter bag.
package com.mobvoi.speech.sds;

import java.util.LinkedHashMap;
import java.util.Map;

public class Parameter {

    public static class Value {
        private final Object value;

        Value(Object value) {
            this.value = value;
        }

        public String asString() {
            return value == null ? null : String.valueOf(value);
        }

        public boolean asBool() {
            return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(asString());
        }

        public Object get() {
            return value;
        }
    }

    private final String type;
    private final Map<String, Object> params = new LinkedHashMap<>();

    public Parameter(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setParam(String key, String value) {
        params.put(key, value);
    }

    public void setParam(String key, boolean value) {
        params.put(key, value);
    }

    public void setParam(String key, StringVector value) {
        params.put(key, value);
    }

    public void setParam(String key, Buf value) {
        params.put(key, value);
    }

    public void setParam(String key, CallBackBase value) {
        params.put(key, value);
    }

    public boolean hasParam(String key) {
        return params.containsKey(key);
    }

    public Value getParam(String key) {
        return params.containsKey(key) ? new Value(params.get(key)) : null;
    }
}
