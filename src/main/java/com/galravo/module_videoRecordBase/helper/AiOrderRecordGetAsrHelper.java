/*
 * Requests the ASR download URL on a pool thread and reports it to an
 * IAiOrderRecordGetAsrListener. queryAiOrderRecordAsr takes no arguments, posts START, then posts
 * COMPLETION with the service result, or FAILURE on null. handleResult maps code 0 to onSuccess
 * with the URL and any other code to onFailure.
 */
package com.galravo.module_videoRecordBase.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_videoRecordBase.impl.VideoRecordCommonServiceImpl;
import com.galravo.module_videoRecordBase.listener.IAiOrderRecordGetAsrListener;
import com.galravo.module_videoRecordBase.result.AsrUrlResult;

public final class AiOrderRecordGetAsrHelper extends BaseHelper {
    private IAiOrderRecordGetAsrListener mListener;

    private AiOrderRecordGetAsrHelper(Context context) {
        super(context);
    }

    public static AiOrderRecordGetAsrHelper config(Context context) {
        return new AiOrderRecordGetAsrHelper(context);
    }

    /**
     * Gives the listener to BaseHelper and keeps a typed copy; handleResult checks only the typed
     * copy.
     */
    public AiOrderRecordGetAsrHelper addListener(IAiOrderRecordGetAsrListener listener) {
        super.setListener(listener);
        this.mListener = listener;
        return this;
    }

    @Override
    protected void handleResult(RootResult result) {
        if (mListener != null) {
            // The cast holds because this helper posts only AsrUrlResult with COMPLETION; for
            // example, code 3 becomes onFailure(3, msg).
            AsrUrlResult asrUrlResult = (AsrUrlResult) result;
            if (0L == asrUrlResult.getCode()) {
                mListener.onSuccess(asrUrlResult.getAsrUrl());
            } else {
                mListener.onFailure(asrUrlResult.getCode(), asrUrlResult.getMsg());
            }
        }
    }

    public void queryAiOrderRecordAsr() {
        // When checkNetwork returns false, no START is posted and the service is never called.
        if (checkNetwork()) {
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                VideoRecordCommonServiceImpl service = new VideoRecordCommonServiceImpl(context);
                AsrUrlResult result = service.getDownLoadAsrUrl();
                // A null result becomes FAILURE without a payload, so no code or message is
                // reported from here.
                if (result == null) {
                    handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                } else {
                    handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();
                }
            });
        }
    }
}
