/*
 * Sends one base64 license image to the license OCR service on a worker thread and reports the
 * LicenseOcrResult to a generic listener. Callers use config(), addListener(), then licenseOcr().
 * With no network nothing is posted; otherwise START is posted before the work and FAILURE or
 * COMPLETION after it.
 */
package com.galravo.module_cardManager.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.listener.IBaseResultListener;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_cardManager.impl.CardServiceImpl;
import com.galravo.module_cardManager.result.LicenseOcrResult;

public final class LicenseOcrHelper extends BaseHelper {

    private IBaseResultListener<LicenseOcrResult> listener;

    private LicenseOcrHelper(Context aContext) {
        super(aContext);
    }

    public static LicenseOcrHelper config(Context aContext) {
        return new LicenseOcrHelper(aContext);
    }

    public LicenseOcrHelper addListener(IBaseResultListener<LicenseOcrResult> aListener) {
        super.setListener(aListener);
        listener = aListener;
        return this;
    }

    @Override
    protected void handleResult(RootResult aRootResult) {
        if (listener != null) {
            // Code 0 passes the whole result to onSuccess. Any other code passes only the code and
            // message, and a null listener drops the result.
            LicenseOcrResult tempResult = (LicenseOcrResult) aRootResult;
            if (0 == tempResult.getCode()) {
                listener.onSuccess(tempResult);
            } else {
                listener.onFailure(tempResult.getCode(), tempResult.getMsg());
            }
        }
    }

    public void licenseOcr(String aFileBase64) {
        if (checkNetwork()) {
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                        // Only the image string is sent, with no card face, unlike the ID-card
                        // OCR. A null service result becomes FAILURE with no object.
                        CardServiceImpl tempCardQueryImpl = new CardServiceImpl(context);
                        LicenseOcrResult tempResult = tempCardQueryImpl.licenseOcr(aFileBase64);
                        if (tempResult == null) {
                            handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                        } else {
                            handler.obtainMessage(BaseHandler.COMPLETION, tempResult).sendToTarget();
                        }
                    }
            );
        }
    }
}
