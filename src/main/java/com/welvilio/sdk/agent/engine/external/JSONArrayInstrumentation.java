package com.welvilio.sdk.agent.engine.external;

import org.json.JSONArray;

/** org.json.JSONArray serialization hook. */
public class JSONArrayInstrumentation {

    public static String toString(JSONArray jsonArray) {
        return jsonArray.toString();
    }
}
