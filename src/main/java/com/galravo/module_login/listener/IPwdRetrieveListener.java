/*
 * Password reset success callback that takes no arguments and extends IStBaseListener.
 */
package com.galravo.module_login.listener;

import com.galravo.base.listener.IStBaseListener;

public interface IPwdRetrieveListener extends IStBaseListener {
    void onSuccess();
}
