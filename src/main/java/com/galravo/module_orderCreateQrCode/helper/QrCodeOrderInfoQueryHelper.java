/*
 * Queries order information from the server off the main thread, either from QR code data or from
 * an image URL, and reports it to an IQrCodeOrderInfoQueryListener. Callers chain config,
 * addListener and one of the two query methods. Each query posts START to the handler inherited
 * from BaseHelper, then COMPLETION with the result, or FAILURE when the service returns null. Both
 * queries produce a QrCodeOrderInfoQueryResult, so one handleResult serves both.
 */
package com.galravo.module_orderCreateQrCode.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_orderCreateQrCode.impl.QrCodeOrderCreateServiceImpl;
import com.galravo.module_orderCreateQrCode.listener.IQrCodeOrderInfoQueryListener;
import com.galravo.module_orderCreateQrCode.result.QrCodeOrderInfoQueryResult;

/**
 * 二维码订单信息查询助手
 */

public final class QrCodeOrderInfoQueryHelper extends BaseHelper {
    private IQrCodeOrderInfoQueryListener mQrCodeOrderInfoQueryListener;

    private QrCodeOrderInfoQueryHelper(Context context) {
        super(context);
    }

    /**
     * A new helper per call keeps each caller's listener separate.
     */
    public static QrCodeOrderInfoQueryHelper config(Context context) {
        return new QrCodeOrderInfoQueryHelper(context);
    }

    /**
     * Stored both in the base helper and in the typed field that handleResult reads; returning
     * this allows chaining.
     */
    public QrCodeOrderInfoQueryHelper addListener(IQrCodeOrderInfoQueryListener qrCodeOrderInfoQueryListener) {
        super.setListener(qrCodeOrderInfoQueryListener);
        this.mQrCodeOrderInfoQueryListener = qrCodeOrderInfoQueryListener;
        return this;
    }

    @Override
    protected void handleResult(RootResult rootResult) {
        if (null != mQrCodeOrderInfoQueryListener) {
            QrCodeOrderInfoQueryResult qrCodeOrderInfoQueryResult = (QrCodeOrderInfoQueryResult) rootResult;
            if (0 == qrCodeOrderInfoQueryResult.getCode()) {
                mQrCodeOrderInfoQueryListener.onSuccess(qrCodeOrderInfoQueryResult.getQrCodeOrderInfo());
            } else if (2909 == qrCodeOrderInfoQueryResult.getCode()) {
                mQrCodeOrderInfoQueryListener.onLoginTimeout();
            } else {
                mQrCodeOrderInfoQueryListener.onFailure(qrCodeOrderInfoQueryResult.getCode(), qrCodeOrderInfoQueryResult.getMsg());
            }
        }
    }

    /**
     * Same flow as queryQrCodeOrderInfo, but passes an image URL to the service's
     * queryElectricOrderInfo. It does nothing when checkNetwork fails, and builds a fresh service
     * instance on the pool thread for each call.
     */
    public void queryElectricOrderInfo(String ocrImageUrl) {
        if (checkNetwork()) {
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                QrCodeOrderCreateServiceImpl qrCodeOrderCreateService = new QrCodeOrderCreateServiceImpl(context);
                QrCodeOrderInfoQueryResult microFaceOrderInfoQueryResult = qrCodeOrderCreateService.queryElectricOrderInfo(ocrImageUrl);
                if (null == microFaceOrderInfoQueryResult) {
                    handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                } else {
                    handler.obtainMessage(BaseHandler.COMPLETION, microFaceOrderInfoQueryResult).sendToTarget();
                }
            });
        }
    }

    /**
     * Does nothing when checkNetwork fails. START is sent first. A null result from the
     * service sends FAILURE, otherwise COMPLETION carries the result.
     */
    public void queryQrCodeOrderInfo(String qrCodeData) {
        if (checkNetwork()) {
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                QrCodeOrderCreateServiceImpl qrCodeOrderCreateService = new QrCodeOrderCreateServiceImpl(context);
                QrCodeOrderInfoQueryResult qrCodeOrderInfoQueryResult = qrCodeOrderCreateService.queryQrCodeOrderInfo(qrCodeData);
                if (null == qrCodeOrderInfoQueryResult) {
                    handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                } else {
                    handler.obtainMessage(BaseHandler.COMPLETION, qrCodeOrderInfoQueryResult).sendToTarget();
                }
            });
        }
    }

}
