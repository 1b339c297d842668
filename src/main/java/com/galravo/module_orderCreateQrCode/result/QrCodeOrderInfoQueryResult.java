/*
 * Keeps the "result" string of an order-info reply. It is set only when the reply code is 0 and
 * stays null otherwise.
 */
package com.galravo.module_orderCreateQrCode.result;

import com.galravo.module_base.result.BaseResult;

public class QrCodeOrderInfoQueryResult extends BaseResult {

    /**
     * 二维码订单信息
     */
    private String qrCodeOrderInfo;

    @Override
    protected void onParsed() {
        if (code == 0) {
            qrCodeOrderInfo = json.optString("result");
        }
    }

    public String getQrCodeOrderInfo() {
        return qrCodeOrderInfo;
    }
}
