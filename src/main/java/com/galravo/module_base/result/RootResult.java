/*
 * Holds the fields that every parsed response shares: the raw JSON, a numeric code and a message.
 * It also defines named code values and the JSON key names used to read them.
 */
package com.galravo.module_base.result;

import org.json.JSONObject;

/**
 * <br>Description: 返回对象的顶层类
 * <br>
 */
public class RootResult {
    public static final int RESULT_OK = 0; // 返回正确
    public static final int RESULT_LOGIN_TIMEOUT = 2909; // 登录超时
    public static final int RESULT_VIDEO_ORDER_INFORMATION_EXISTED = 2918; // 用户提交了重复的信息
    public static final int RESULT_OSS_PATH_NOT_AVAILABLE = 2935; // oss的path在oss上已存在
    public static final int RESULT_CUSTOM = 101; // 自定义
    public static final int RESULT_JSON_TXT_MISSED = -4;

    public static final String RESULT_STR = "result";
    public static final String CODE_STR = "code";
    public static final String MSG_STR = "msg";

    protected JSONObject json;

    /**
     * Filled with optLong, so a missing code key gives 0, which equals RESULT_OK.
     */
    protected long code;
    protected String msg;

    public long getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
