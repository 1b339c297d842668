/*
 * Fetches a voice URL for a language, voice and speaking speed on a pool thread and reports it to
 * an IAiVoiceListener. queryVoiceUrl posts START, then COMPLETION with the service result, or
 * FAILURE on null. handleResult sends code 0 to onSuccess with the URL and other codes to
 * onFailure.
 */
package com.galravo.module_videoRecordBase.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_videoRecordBase.impl.VideoRecordCommonServiceImpl;
import com.galravo.module_videoRecordBase.listener.IAiVoiceListener;
import com.galravo.module_videoRecordBase.result.VoiceResult;

public final class AiVoiceHelper extends BaseHelper {
    private IAiVoiceListener mAiVoiceListener;

    private AiVoiceHelper(Context context) {
        super(context);
    }

    public static AiVoiceHelper config(Context context) {
        return new AiVoiceHelper(context);
    }

    /**
     * Registers the listener with BaseHelper and keeps a typed copy that handleResult reads.
     */
    public AiVoiceHelper addListener(IAiVoiceListener listener) {
        super.setListener(listener);
        this.mAiVoiceListener = listener;
        return this;
    }

    @Override
    protected void handleResult(RootResult result) {
        if (mAiVoiceListener != null) {
            // This helper posts only VoiceResult with COMPLETION, so the cast holds; code 9, for
            // example, becomes onFailure(9, msg).
            VoiceResult voiceResult = (VoiceResult) result;
            if (0L == voiceResult.getCode()) {
                mAiVoiceListener.onSuccess(voiceResult.getVoiceUrl());
            } else {
                mAiVoiceListener.onFailure(voiceResult.getCode(), voiceResult.getMsg());
            }
        }
    }

    /**
     * @param language
     * @param voice
     * @param speed    语速
     */
    public void queryVoiceUrl(String language, String voice, int speed) {
        // The three arguments go to getVoiceResult unchanged, and speed is not range-checked here.
        // No request runs when checkNetwork returns false.
        if (checkNetwork()) {
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                VideoRecordCommonServiceImpl service = new VideoRecordCommonServiceImpl(context);
                VoiceResult result = service.getVoiceResult(language, voice, speed);
                // A null result becomes FAILURE without a payload, so no code reaches the
                // listener.
                if (result == null) {
                    handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                } else {
                    handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();
                }
            });
        }
    }
}
