/*
 * Callback for starting a recording: success passes an operator flag, otherwise login timeout.
 */
package com.galravo.module_remote.listener;

import com.galravo.base.listener.IStBaseListener;

public interface IStartRecordListener extends IStBaseListener {
    void onSuccess(boolean isOperator);
    void onLoginTimeout();
}
