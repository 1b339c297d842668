/*
 * Response and error codes shared by the networking helpers; RESPONSE_OK marks success,
 * RESULT_LOGIN_TIMEOUT makes STNetHelper clear the token.
 */
package com.galravo.module_base.net;

public interface STNetBase {
    int RESPONSE_OK = 0;
    int RESULT_ORDER_REVOKED = 2982;
    int RESULT_OSS_PATH_NOT_AVAILABLE = 2935;
    int RESULT_JSON_TXT_MISSED = -4;
    int RESULT_LOGIN_TIMEOUT = 2909;
    int RESULT_VIDEO_ORDER_INFORMATION_EXISTED = 2918;
    int ERROR_BAD_NET_WORK = -13;
    int ERROR_JSON_FORMAT = -12;
    int ERROR_DATA = -11;
    int ERROR_DOWNLOAD_FAILED = -21;

    String RESULT = "result";


}
