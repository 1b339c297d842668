/*
 * Fetches the privacy policy URL on a pool thread and hands it to a generic string listener.
 * getPrivacyPolicyURL posts START, then COMPLETION with the service result, or FAILURE when the
 * service returns null. handleResult reads the result code and calls onSuccess with the URL or
 * onFailure with the code and message.
 */
package com.galravo.module_videoRecordBase.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.listener.IBaseResultListener;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_videoRecordBase.impl.VideoRecordCommonServiceImpl;
import com.galravo.module_videoRecordBase.result.PrivacyPolicyResult;

/**
 * 查询隐私政策URL
 */
public class AiOrderPrivacyPolicyHelper extends BaseHelper {
    /**
     * Uses the shared IBaseResultListener with a String payload rather than a dedicated listener
     * type.
     */
    private IBaseResultListener<String> mListener;

    private AiOrderPrivacyPolicyHelper(Context context) {
        super(context);
    }

    public static AiOrderPrivacyPolicyHelper config(Context context) {
        return new AiOrderPrivacyPolicyHelper(context);
    }

    public AiOrderPrivacyPolicyHelper addListener(IBaseResultListener<String> listener) {
        super.setListener(listener);
        this.mListener = listener;
        return this;
    }

    @Override
    protected void handleResult(RootResult result) {
        if (mListener != null) {
            // This helper posts only PrivacyPolicyResult with COMPLETION, so the cast holds for
            // its own messages; code 0 yields the URL.
            PrivacyPolicyResult privacyPolicyResult = (PrivacyPolicyResult) result;
            if (0L == privacyPolicyResult.getCode()) {
                mListener.onSuccess(privacyPolicyResult.getUrl());
            } else {
                mListener.onFailure(privacyPolicyResult.getCode(), privacyPolicyResult.getMsg());
            }
        }
    }

    public void getPrivacyPolicyURL() {
        // No START is posted and no request runs when checkNetwork returns false.
        if (checkNetwork()) {
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                VideoRecordCommonServiceImpl service = new VideoRecordCommonServiceImpl(context);
                PrivacyPolicyResult result = service.getPrivacyPolicy();
                // A null result becomes FAILURE without a payload, so the listener learns no
                // code from it.
                if (result == null) {
                    handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                } else {
                    handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();
                }
            });
        }
    }
}
