/*
 * Contract for three order calls: create an order from order JSON, query by an agent value, and
 * query by raw request JSON.
 */
package com.galravo.module_orderCreateQrCode.service;

import com.galravo.module_orderCreateQrCode.result.QrCodeOrderInfoQueryResult;
import com.galravo.module_orderCreateQrCode.result.QrcodeAiOrderCreateResult;

public interface IQrCodeOrderCreateService {
    QrcodeAiOrderCreateResult createQrCodeAiOrder(String orderCode);
    QrCodeOrderInfoQueryResult queryElectricOrderInfo(String checkAgent);
    QrCodeOrderInfoQueryResult queryQrCodeOrderInfo(String requestJson);
}
