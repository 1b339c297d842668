/*
 * Reads result.ssc into serverSecurityCode only when the code is RESULT_OK; for any other code the
 * getter returns null.
 */
package com.galravo.ai.core.result;

import org.json.JSONException;

/**
 * AI 服务器安全码查询结果
 */
public class AiServerSecurityCodeQueryResult extends AiBaseResult {

    private String serverSecurityCode;

    @Override
    protected void parseResult() throws JSONException {
        if (code == RESULT_OK) {
            serverSecurityCode = json.getJSONObject("result").getString("ssc");
        }
    }

    public String getServerSecurityCode() {
        return serverSecurityCode;
    }
}
