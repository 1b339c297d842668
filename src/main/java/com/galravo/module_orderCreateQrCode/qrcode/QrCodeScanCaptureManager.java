package com.galravo.module_orderCreateQrCode.qrcode;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * 扫码管理：解码成功后不结束页面，而是把结果按 activity result 的形式交给回调处理。
 * 未设置回调时沿用 CaptureManager 的默认行为（setResult 并结束页面）。
 */
public class QrCodeScanCaptureManager extends CaptureManager {

    private QrCodeScanResultCallBack mResultCallBack;

    public QrCodeScanCaptureManager(Activity activity, DecoratedBarcodeView barcodeView) {
        super(activity, barcodeView);
    }

    public void setResultCallBack(QrCodeScanResultCallBack resultCallBack) {
        this.mResultCallBack = resultCallBack;
    }

    @Override
    protected void returnResult(BarcodeResult rawResult) {
        if (mResultCallBack == null) {
            super.returnResult(rawResult);
            return;
        }
        Intent intent = resultIntent(rawResult, null);
        mResultCallBack.callBack(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, intent);
    }
}
