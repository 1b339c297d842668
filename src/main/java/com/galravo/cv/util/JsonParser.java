/*
 * Fills a caller-supplied BaseResult from a JSON response string and hands back that same object,
 * or null when the response is empty or parsing throws JSONException.
 */
package com.galravo.cv.util;

import android.text.TextUtils;

import com.galravo.base.log.CLog;
import com.galravo.cv.result.BaseResult;

import org.json.JSONException;

public final class JsonParser {

    private JsonParser() {

    }

    public static BaseResult json2Result(BaseResult baseResult, String response) {

        if (TextUtils.isEmpty(response)) {
            return null;
        }

        try {
            // The raw response is logged at error level before it is parsed.
            CLog.e("response - " + response);
            baseResult.fromJsonString(response);
        } catch (JSONException e) {
            return null;
        }

        return baseResult;
    }
}
