package com.welvilio.sdk.agent.engine.external;

import com.alibaba.fastjson.JSON;

/** fastjson serialization hook. */
public class FastJsonInstrumentation {

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }
}
