/*
 * Parses a face match response into similarity text, a pass flag and a message, read from the
 * result object when code is 0; setters let callers fill the same fields directly.
 */
package com.galravo.module_remote.result;

import android.text.TextUtils;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteFacePairResult extends BaseResult {


    private String similarity;
    private boolean verifyResult;
    private String msg;

    public String getSimilarity() {
        return similarity;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }


    public boolean isVerifyResult() {
        return verifyResult;
    }

    public void setVerifyResult(boolean verifyResult) {
        this.verifyResult = verifyResult;
    }

    /**
     * getMsg and setMsg override the BaseResult versions and use this class's own msg field; a
     * null or empty msg is returned as a single space.
     */
    @Override
    public String getMsg() {
        return  TextUtils.isEmpty(msg)
                ? " "
                : msg;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    protected void onParsed() throws JSONException {
        if (code == 0) {
            JSONObject resultJson = json.getJSONObject("result");
            similarity = resultJson.getString("similarity");
            // Only verifyResult is optional and defaults to false; similarity and msg use strict
            // getters and throw JSONException if missing.
            verifyResult = resultJson.optBoolean("verifyResult");
            msg = resultJson.getString("msg");
        }
    }
}
