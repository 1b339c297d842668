// Stand-in for Tencent IM's internal IMCallback (adapts results to a V2TIMCallback); not the SDK.
package com.tencent.imsdk.common;

import com.tencent.imsdk.v2.V2TIMCallback;

public class IMCallback {
    private final V2TIMCallback callback;

    public IMCallback(V2TIMCallback callback) {
        this.callback = callback;
    }

    public void success(Object data) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void fail(int code, String message) {
        if (callback != null) {
            callback.onError(code, message);
        }
    }

    public void fail(int code, String message, Object data) {
        fail(code, message);
    }
}
