package com.galravo.module_base.net;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Static counterparts of each listener callback, taking a raw listener. None of them calls the
 * listener.
 */
public final class STNetCallbacks {

    public static void notifyStart(STNetListener listener) {
    }

    public static void notifySuccess(STNetListener listener, @NonNull Object data) {
    }

    public static void notifyLogUploadFailed(STNetListener listener, boolean result, List eventInfoList) {
    }

    public static void notifyFailed(STNetListener listener, int code, String msg) {
    }

    public static void notifyJsonResult(STNetListener listener, String result) {
    }
}
