/*
 * Creates an order from scanned QR code data off the main thread and reports the outcome to an
 * IQrCodeAiOrderCreateListener. Callers chain config, addListener and createQrCodeAiOrder. The
 * request posts START, COMPLETION or FAILURE messages to the handler inherited from BaseHelper.
 * handleResult turns a result's code into the listener's success, login-timeout or failure
 * callback.
 */
package com.galravo.module_orderCreateQrCode.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_orderCreateQrCode.impl.QrCodeOrderCreateServiceImpl;
import com.galravo.module_orderCreateQrCode.listener.IQrCodeAiOrderCreateListener;
import com.galravo.module_orderCreateQrCode.result.QrcodeAiOrderCreateResult;

/**
 * 二维码AI普通下单助手
 */

public final class QrCodeAiOrderCreateHelper extends BaseHelper {
    private IQrCodeAiOrderCreateListener mQrCodeAiOrderCreateListener;

    private QrCodeAiOrderCreateHelper(Context context) {
        super(context);
    }

    /**
     * Each call returns a new helper, so listeners are not shared between callers.
     */
    public static QrCodeAiOrderCreateHelper config(Context context) {
        return new QrCodeAiOrderCreateHelper(context);
    }

    /**
     * The listener goes to the base helper and is also kept typed here for handleResult; returning
     * this lets the request be chained.
     */
    public QrCodeAiOrderCreateHelper addListener(IQrCodeAiOrderCreateListener qrCodeAiOrderCreateListener) {
        super.setListener(qrCodeAiOrderCreateListener);
        this.mQrCodeAiOrderCreateListener = qrCodeAiOrderCreateListener;
        return this;
    }

    @Override
    protected void handleResult(RootResult rootResult) {
        if (null != mQrCodeAiOrderCreateListener) {
            QrcodeAiOrderCreateResult qrcodeAiOrderCreateResult = (QrcodeAiOrderCreateResult) rootResult;
            if (0 == qrcodeAiOrderCreateResult.getCode()) {
                mQrCodeAiOrderCreateListener.onSuccess(qrcodeAiOrderCreateResult.isExisted(), qrcodeAiOrderCreateResult.getOrder());
            } else if (2909 == qrcodeAiOrderCreateResult.getCode()) {
                mQrCodeAiOrderCreateListener.onLoginTimeout();
            } else {
                mQrCodeAiOrderCreateListener.onFailure(qrcodeAiOrderCreateResult.getCode(), qrcodeAiOrderCreateResult.getMsg());
            }
        }
    }

    /**
     * Does nothing when checkNetwork fails. START is sent before the request starts. The
     * request runs on the pool with a new service instance; a null result sends FAILURE,
     * otherwise COMPLETION carries the result.
     */
    public void createQrCodeAiOrder(String qrCodeData) {
        if (checkNetwork()) {
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                QrCodeOrderCreateServiceImpl qrCodeOrderCreateService = new QrCodeOrderCreateServiceImpl(context);
                QrcodeAiOrderCreateResult qrcodeAiOrderCreateResult = qrCodeOrderCreateService.createQrCodeAiOrder(qrCodeData);
                if (null == qrcodeAiOrderCreateResult) {
                    handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                } else {
                    handler.obtainMessage(BaseHandler.COMPLETION, qrcodeAiOrderCreateResult).sendToTarget();
                }
            });
        }
    }

}
