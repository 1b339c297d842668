/*
 * Callback for QR order lookup: success with the raw info string, or login timeout.
 */
package com.galravo.module_orderCreateQrCode.listener;

import com.galravo.base.listener.IStBaseListener;

public interface IQrCodeOrderInfoQueryListener extends IStBaseListener {
    void onSuccess(String qrCodeOrderInfo);
    void onLoginTimeout();
}
