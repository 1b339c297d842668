/*
 * Reads an optional errorMsg from the result object when code is 0.
 */
package com.galravo.module_remote.result;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知端侧签名成功
 */
public class NotifySignSuccessResult extends BaseResult {

    private String errorMsg;

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    protected void onParsed() throws JSONException {
        if (code == 0) {
            JSONObject resultJson = json.getJSONObject("result");
            // optString does not throw when errorMsg is missing, but the getJSONObject call above
            // does when result is missing.
            errorMsg = resultJson.optString("errorMsg");
        }
    }
}
