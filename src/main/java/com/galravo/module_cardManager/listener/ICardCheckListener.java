/*
 * Callback for checking whether the card has already been uploaded, with a separate login-timeout
 * path.
 */
package com.galravo.module_cardManager.listener;

import com.galravo.base.listener.IStBaseListener;

public interface ICardCheckListener extends IStBaseListener {
    void onSuccess(boolean isAlreadyUploadCard);

    void onLoginTimeout();

}
