/*
 * Error constants, each bound to a fixed integer that value() returns; for example
 * NO_NETWORK.value() is 1001 and TOKEN_NULL.value() is 9002.
 */
package com.galravo.ai.util;

/**
 * AI 错误码
 */
public enum AiErrorCode {
    NO_NETWORK(1001),
    CONNECTION_ERROR(1002),
    MODEL_RESOURCE_EXPIRED(3001),
    CLIENT_SECURITY_CODE_NULL(4001),
    CLIENT_SECURITY_CODE_ERROR(4002),
    APP_SHA1_NULL(4003),
    APP_PACKAGE_NAME_NULL(4004),
    TOKEN_NULL(9002),
    FILE_PATH_ERROR(9003),
    FILE_URL_ERROR(9004),
    SERVER_ERROR(9005),
    FILE_SIZE_ERROR(9006),
    ILLEGAL_PERMISSION_ERROR(9007);

    private int value;

    AiErrorCode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
