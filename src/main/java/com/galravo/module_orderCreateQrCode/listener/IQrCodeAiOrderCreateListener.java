/*
 * Callback for QR order creation: success with an existence flag and the order, or login timeout.
 */
package com.galravo.module_orderCreateQrCode.listener;

import com.galravo.base.listener.IStBaseListener;
import com.galravo.module_base.entity.Order;

public interface IQrCodeAiOrderCreateListener extends IStBaseListener {
    void onSuccess(boolean bo, Order order);
    void onLoginTimeout();
}
