/*
 * Callback for the card information upload, where a successful upload delivers no payload.
 */
package com.galravo.module_cardManager.listener;

import com.galravo.base.listener.IStBaseListener;

/**
 * 报文上传
 */
public interface UploadCardInformationListener extends IStBaseListener {

    void onSuccess();

}
