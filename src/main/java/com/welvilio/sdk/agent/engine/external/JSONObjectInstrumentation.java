package com.welvilio.sdk.agent.engine.external;

import org.json.JSONObject;

/** org.json.JSONObject serialization hook. */
public class JSONObjectInstrumentation {

    public static String toString(JSONObject jsonObject) {
        return jsonObject.toString();
    }
}
