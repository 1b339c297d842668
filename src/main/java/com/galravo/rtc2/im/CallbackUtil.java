/*
 * Routes results to an optional TICCallback, so callers need no null checks.
 */
package com.galravo.rtc2.im;

import com.tencent.liteav.basic.log.TXCLog;

public class CallbackUtil {
    public static void notifyError(IMManager.TICCallback<?> callback, String module, int code, String message) {
        if (callback != null) {
            callback.onError(module, code, message);
        }
        // The error is logged even when there is no callback to receive it.
        TXCLog.e(module, message);
    }

    public static void notifySuccess(IMManager.TICCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
