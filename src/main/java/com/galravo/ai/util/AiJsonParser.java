/*
 * Fills a result object supplied by the caller from the reply text and returns that same instance.
 * It returns null when the text is null or empty, or when the JSON does not parse.
 */
package com.galravo.ai.util;

import android.text.TextUtils;

import com.galravo.ai.core.result.AiBaseResult;
import com.galravo.base.log.CLog;

import org.json.JSONException;

/**
 * AI JSON 解析器
 */
public final class AiJsonParser {

    private AiJsonParser() {

    }

    public static AiBaseResult json2Result(AiBaseResult result, String josnStr) {
        if (TextUtils.isEmpty(josnStr)) {
            return null;
        }

        try {
            CLog.e("response - " + josnStr);
            result.fromJsonString(josnStr);
            return result;
        } catch (JSONException e) {
            return null;
        }
    }
}
