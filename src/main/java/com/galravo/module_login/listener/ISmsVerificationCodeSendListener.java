/*
 * Success callback with no arguments for sending an SMS verification code.
 */
package com.galravo.module_login.listener;

import com.galravo.base.listener.IStBaseListener;

public interface ISmsVerificationCodeSendListener extends IStBaseListener {
    void onSuccess();
}
