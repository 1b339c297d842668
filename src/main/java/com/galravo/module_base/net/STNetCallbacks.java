/*
 * Each method forwards straight to the listener with no null check and no thread switch, so
 * callers pass a non-null listener and pick the thread.
 */
package com.galravo.module_base.net;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Static counterparts of each listener callback, taking a raw listener.
 */
public final class STNetCallbacks {

    public static void notifyStart(STNetListener listener) {
        listener.onStart();
    }

    /**
     * The raw listener accepts any Object; a mismatched type fails only inside the listener's own
     * onSuccess.
     */
    @SuppressWarnings("unchecked")
    public static void notifySuccess(STNetListener listener, @NonNull Object data) {
        listener.onSuccess(data);
    }

    @SuppressWarnings("unchecked")
    public static void notifyLogUploadFailed(STNetListener listener, boolean result, List eventInfoList) {
        listener.onLogUploadFailed(result, eventInfoList);
    }

    public static void notifyFailed(STNetListener listener, int code, String msg) {
        listener.onFailed(code, msg);
    }

    public static void notifyJsonResult(STNetListener listener, String result) {
        listener.onJsonResult(result);
    }
}
