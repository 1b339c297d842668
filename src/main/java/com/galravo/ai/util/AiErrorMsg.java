/*
 * Message constants, each holding a fixed Chinese string that value() returns. Four of them,
 * CLIENT_SECURITY_CODE_NULL, CLIENT_SECURITY_CODE_ERROR, APP_SHA1_NULL and APP_PACKAGE_NAME_NULL,
 * share identical text, so the message alone cannot tell them apart.
 */
package com.galravo.ai.util;

/**
 * AI 错误消息
 */
public enum AiErrorMsg {
    NO_NETWORK("无网络"),
    CONNECTION_ERROR("网络连接异常"),
    CLIENT_SECURITY_CODE_NULL("初始化失败"),
    CLIENT_SECURITY_CODE_ERROR("初始化失败"),
    APP_SHA1_NULL("初始化失败"),
    APP_PACKAGE_NAME_NULL("初始化失败"),
    MODEL_RESOURCE_EXPIRED("已过期"),
    TOKEN_NULL("token不可为空"),
    FILE_PATH_ERROR("文件存储路径异常"),
    FILE_URL_ERROR("文件url路径异常"),
    SERVERERROR("服务器连接异常"),
    FILE_SIZE_ERROR("传入图片的尺寸或大小有误"),
    ILLEGAL_PERMISSION_ERROR("无调用此方法权限");

    private String value;

    AiErrorMsg(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
