/*
 * Sends a base64 ID-card image and a card-face number to the OCR service on a worker thread and
 * reports the IdCardOcrResult to a generic listener. idCardOcr and idCardOcrV2 take the same
 * steps: check network, post START, call the service, then post FAILURE or COMPLETION. They differ
 * only in the service method they call, so both feed the same handleResult and listener.
 */
package com.galravo.module_cardManager.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.listener.IBaseResultListener;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_cardManager.impl.CardServiceImpl;
import com.galravo.module_cardManager.result.IdCardOcrResult;

public final class IdCardOcrHelper extends BaseHelper {

    private IBaseResultListener<IdCardOcrResult> mIdCardOcrListener;

    private IdCardOcrHelper(Context aContext) {
        super(aContext);
    }

    public static IdCardOcrHelper config(Context aContext) {
        return new IdCardOcrHelper(aContext);
    }

    public IdCardOcrHelper addListener(IBaseResultListener<IdCardOcrResult> aIdCardOcrListener) {
        super.setListener(aIdCardOcrListener);
        mIdCardOcrListener = aIdCardOcrListener;
        return this;
    }

    @Override
    protected void handleResult(RootResult aRootResult) {
        if (mIdCardOcrListener != null) {
            // Both OCR variants post an IdCardOcrResult, so this cast holds for either. Code 0
            // hands over the full result; other codes pass only code and message.
            IdCardOcrResult tempResult = (IdCardOcrResult) aRootResult;
            if (0 == tempResult.getCode()) {
                mIdCardOcrListener.onSuccess(tempResult);
            } else {
                mIdCardOcrListener.onFailure(tempResult.getCode(), tempResult.getMsg());
            }
        }
    }

    /**
     * The base64 string is passed through unchanged and is not checked for null or empty here; the
     * card face is an int whose meaning is left to the service.
     */
    public void idCardOcr(String aFileBase64, int aCardFace) {
        if (checkNetwork()) {
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                        CardServiceImpl tempCardQueryImpl = new CardServiceImpl(context);
                        IdCardOcrResult tempResult = tempCardQueryImpl.idCardOcr(aFileBase64, aCardFace);
                        if (tempResult == null) {
                            handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                        } else {
                            handler.obtainMessage(BaseHandler.COMPLETION, tempResult).sendToTarget();
                        }
                    }
            );
        }
    }

    /**
     * Same flow as idCardOcr but through the service's idCardOcrV2. Calling both on one helper
     * posts two START messages and two outcomes to one listener, in whatever order the pool
     * finishes them.
     */
    public void idCardOcrV2(String aFileBase64, int aCardFace) {
        if (checkNetwork()) {
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                        CardServiceImpl tempCardQueryImpl = new CardServiceImpl(context);
                        IdCardOcrResult tempResult = tempCardQueryImpl.idCardOcrV2(aFileBase64, aCardFace);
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
