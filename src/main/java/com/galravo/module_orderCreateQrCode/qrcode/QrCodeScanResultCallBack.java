package com.galravo.module_orderCreateQrCode.qrcode;

import android.content.Intent;

/**
 * Works with a lambda and receives the same three values as an activity result.
 */
@FunctionalInterface
public interface QrCodeScanResultCallBack {
    /**
     * 二维码扫描成功回调接口
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    void callBack(int requestCode, int resultCode, Intent data);
}
