/*
 * Fills a caller-supplied BaseResult from a JSON string, logging the text first. Empty content or
 * a JSONException yields null; on success the same instance is returned, and other exceptions
 * propagate.
 */
package com.galravo.module_base.util;

import android.text.TextUtils;

import com.galravo.base.log.CLog;
import com.galravo.module_base.result.BaseResult;

import org.json.JSONException;

public final class JsonParser {
    /**
     * prevent from instantiate.
     */
    private JsonParser() {

    }

    /**
     * 解析JSON字符串.
     *
     * @param result  具体Result类
     * @param content JSON字符串
     * @return 解析后的result，失败返回null
     */
    public static BaseResult json2Result(BaseResult result, String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        try {
            CLog.e("response - " + content);
            result.fromJsonString(content);
            return result;
        } catch (JSONException e) {
            // 解析失败时返回null
        }
        return null;
    }

}
