/*
 * Loads the list of recording languages on a pool thread and delivers them to a listener as
 * AiLanguageBean objects, the type the language list adapter displays. queryLanguage posts START,
 * then COMPLETION with the service result, or FAILURE on null. handleResult picks onSuccess for
 * code 0 and onFailure otherwise.
 */
package com.galravo.module_videoRecordBase.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_videoRecordBase.impl.VideoRecordCommonServiceImpl;
import com.galravo.module_videoRecordBase.listener.IAiRecordLanguageListener;
import com.galravo.module_videoRecordBase.result.LanguageResult;

public final class AiRecordLanguageHelper extends BaseHelper {
    /**
     * Typed listener copy; handleResult skips all callbacks when it is null.
     */
    private IAiRecordLanguageListener mAiRecordLanguageListener;

    private AiRecordLanguageHelper(Context context) {
        super(context);
    }

    /**
     * Returns a fresh helper on each call, so each query has its own listener.
     */
    public static AiRecordLanguageHelper config(Context context) {
        return new AiRecordLanguageHelper(context);
    }

    public AiRecordLanguageHelper addListener(IAiRecordLanguageListener listener) {
        super.setListener(listener);
        this.mAiRecordLanguageListener = listener;
        return this;
    }

    @Override
    protected void handleResult(RootResult result) {
        if (mAiRecordLanguageListener != null) {
            // This helper posts only LanguageResult with COMPLETION, so the cast holds for its own
            // messages.
            LanguageResult aiRecordDeviceLogListResult = (LanguageResult) result;
            // Code 0 hands the getAiLanguageBeans list to onSuccess as is; for example, code 4
            // calls onFailure(4, msg).
            if (0L == aiRecordDeviceLogListResult.getCode()) {
                mAiRecordLanguageListener.onSuccess(aiRecordDeviceLogListResult.getAiLanguageBeans());
            } else {
                mAiRecordLanguageListener.onFailure(aiRecordDeviceLogListResult.getCode(), aiRecordDeviceLogListResult.getMsg());
            }
        }
    }

    public void queryLanguage() {
        // checkNetwork gates the whole request: when it returns false, no START is posted and no
        // service is created.
        if (checkNetwork()) {
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                VideoRecordCommonServiceImpl service = new VideoRecordCommonServiceImpl(context);
                LanguageResult result = service.getLanguageResult();
                // A null result becomes FAILURE without a payload, so no code or message is
                // reported.
                if (result == null) {
                    handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                } else {
                    handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();
                }
            });
        }
    }
}
