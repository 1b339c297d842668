/*
 * Base class for response objects parsed from a JSON string. fromJsonString keeps the parsed
 * object in json, reads the code and msg fields, and then calls the subclass hook parseResultBody,
 * which can read both json and code.
 */
package com.galravo.cv.result;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于介绍结果的对象。 <br/>
 * 
 */
public abstract class BaseResult {

	// 公共的成员
	public static final int RESULT_OK = 0;
	public static final int RESULT_LOGIN_TIMEOUT = 2909;

	private static final String CODE_STR = "code";
	private static final String MSG_STR = "msg";

	protected JSONObject json;
	protected long code;
	protected String message;

	protected abstract void parseResultBody() throws JSONException;

	public void fromJsonString(String responseJSON) throws JSONException {
		json = new JSONObject(responseJSON);
		// getLong and getString throw JSONException when code or msg is missing, and then
		// parseResultBody is never reached.
		this.code = json.getLong(CODE_STR);
		this.message = json.getString(MSG_STR);
		parseResultBody();
	}

	/**
	 * @return code
	 */
	public long getCode() {
		return code;
	}

	/**
	 * @return msg信息
	 */
	public String getMsg() {
		return message;
	}
}
