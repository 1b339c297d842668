/*
 * Base for server replies. fromJsonString parses the text and reads the required code and msg
 * fields, then hands off to the subclass's parseResult, which finds json and code already set.
 */
package com.galravo.ai.core.result;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AI 基础返回结果
 */
public abstract class AiBaseResult {
    private final static String CODE_STR = "code";
    private final static String MSG_STR = "msg";

    public final static int RESULT_OK = 0;
    public final static int RESULT_LOGIN_TIMEOUT = 2909;

    protected long code;
    protected String msg;
    protected JSONObject json;

    public void fromJsonString(String jsonStr) throws JSONException {
        json = new JSONObject(jsonStr);
        // A missing code or msg throws JSONException before parseResult runs, so subclasses never
        // see a partly read header.
        code = json.getLong(CODE_STR);
        msg = json.getString(MSG_STR);
        parseResult();
    }

    protected abstract void parseResult() throws JSONException;

    public long getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
