/*
 * Callback for a license upload, where success carries no data and login timeout has its own
 * method.
 */
package com.galravo.module_cardManager.listener;

import com.galravo.base.listener.IStBaseListener;

public interface ILicenseUploadListener extends IStBaseListener {
    void onSuccess();

    void onLoginTimeout();

}
