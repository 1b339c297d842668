/*
 * Callback contract for submission, with separate outcomes for login timeout, missing JSON text,
 * existing order information, an unavailable OSS path and success.
 */
package com.galravo.module_orderShow.listener;

import com.galravo.base.listener.IStBaseListener;

public interface IAiOrderSubmitListener extends IStBaseListener {

    void onLoginTimeout();

    void onJsonTxtMissed();

    void onOrderInformationExisted();

    void onOssPathNotAvailable();

    void onSuccess();
}
