/*
 * Turns a response string into a result object: the common code and message are read first, then a
 * subclass hook reads the rest.
 */
package com.galravo.module_base.result;

import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.module_launcher.app.MainApplication;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseResult extends RootResult {

    public void fromJsonString(String jsonString) throws JSONException {
        json = new JSONObject(jsonString);
        this.code = json.optLong(RootResult.CODE_STR);
        this.msg = json.optString(RootResult.MSG_STR);
        // Code 2909 clears the stored token before the subclass parses anything.
        if (code == RESULT_LOGIN_TIMEOUT) {
            SharedPreferenceUtil.getInstance(MainApplication.getInstance()).clearToken();
        }
        // Runs last, so subclasses see json, code and msg already set.
        onParsed();
    }

    /**
     * 用于解析Bean
     * @throws JSONException e
     */
    protected abstract void onParsed() throws JSONException;

}
