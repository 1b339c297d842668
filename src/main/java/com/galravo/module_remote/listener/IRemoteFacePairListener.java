/*
 * Callback for a face match: success reports a pass flag, similarity text and a message, or login
 * timeout.
 */
package com.galravo.module_remote.listener;

import com.galravo.base.listener.IStBaseListener;

public interface IRemoteFacePairListener extends IStBaseListener {
    void onSuccess(boolean isPass, String similarity, String msg);
    void onLoginTimeout();
}
