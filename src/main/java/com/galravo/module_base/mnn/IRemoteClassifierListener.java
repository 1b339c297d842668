/*
 * Receives a remote classification verdict with its result code, or an error.
 */
package com.galravo.module_base.mnn;

public interface IRemoteClassifierListener {
    void onResult(boolean result, int resultCode);
    void onError();
}
