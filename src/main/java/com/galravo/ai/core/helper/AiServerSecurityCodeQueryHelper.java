/*
 * Turns a COMPLETION message from the base handler into a callback on the server security code
 * listener. It passes the returned code on success, or the result's error code and message on
 * failure.
 */
package com.galravo.ai.core.helper;

import android.content.Context;

import com.galravo.ai.core.listener.IAiServerSecurityCodeQueryListener;
import com.galravo.ai.core.result.AiBaseResult;
import com.galravo.ai.core.result.AiServerSecurityCodeQueryResult;

public class AiServerSecurityCodeQueryHelper extends AiBaseHelper {
    private IAiServerSecurityCodeQueryListener mAiModelVerifyListener;

    private AiServerSecurityCodeQueryHelper(Context context) {
        super(context);
    }

    public static AiServerSecurityCodeQueryHelper config(Context context) {
        return new AiServerSecurityCodeQueryHelper(context);
    }

    public AiServerSecurityCodeQueryHelper addListener(IAiServerSecurityCodeQueryListener listener) {
        super.setListener(listener);
        mAiModelVerifyListener = listener;
        return this;
    }

    @Override
    protected void onCompletion(AiBaseResult result) {
        if (mAiModelVerifyListener != null) {
            // The cast requires that any COMPLETION message sent to this helper carry an
            // AiServerSecurityCodeQueryResult; a result of any other type throws here.
            AiServerSecurityCodeQueryResult result1 = (AiServerSecurityCodeQueryResult) result;
            // A code of 0 means success.
            if (0L == result1.getCode()) {
                mAiModelVerifyListener.onSuccess(result1.getServerSecurityCode());
            } else {
                mAiModelVerifyListener.onFailure(result1.getCode(), result1.getMsg());
            }
        }

    }

}
