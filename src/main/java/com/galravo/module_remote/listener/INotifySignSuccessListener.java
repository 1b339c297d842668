/*
 * Callback for a sign notification: success passes a message string, otherwise login timeout.
 */
package com.galravo.module_remote.listener;

import com.galravo.base.listener.IStBaseListener;

public interface INotifySignSuccessListener extends IStBaseListener {
    void onSuccess(String errorMsg);
    void onLoginTimeout();
}
