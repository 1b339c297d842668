/*
 * Parses an authentication response. After BaseResult reads the code and message, it takes two
 * strings from the nested result object, but only when the code equals RESULT_OK.
 */
package com.galravo.cv.result;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于介绍认证结果的对象。
 *
 */
public class AuthenticateResult extends BaseResult {
	
	//公共的成员。
    private String serverSecurityCode;
    private String aiModelMd5;

    @Override
    protected void parseResultBody() throws JSONException {
        // The result object is required even for codes other than OK; if it is absent,
        // getJSONObject throws JSONException before the code is checked.
        JSONObject resultBodyJson = json.getJSONObject("result");
        if (this.code == RESULT_OK) {
            serverSecurityCode = resultBodyJson.getString("ssc");
            aiModelMd5 = resultBodyJson.getString("amm");
        }
    }

    /**
     * @return ssc
     */
    public String getServerSecurityCode() {
        return serverSecurityCode;
    }

    /**
     * @return amm
     */
    public String getAiModelMd5() {
        return aiModelMd5;
    }
}
