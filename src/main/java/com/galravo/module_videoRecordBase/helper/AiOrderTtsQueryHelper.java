/*
 * Asks the service to produce and download TTS audio for an order, then reports the TTS info to a
 * listener. After config and addListener, queryAndDownloadTts posts START and runs
 * textToSpeechAndDownloadV4 on a pool thread with the order number, business number and recording
 * scene. It then posts COMPLETION with the result, or FAILURE, and handleResult routes by the
 * result code.
 */
package com.galravo.module_videoRecordBase.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_videoRecordBase.impl.VideoRecordCommonServiceImpl;
import com.galravo.module_videoRecordBase.listener.IAiOrderTtsQueryListener;
import com.galravo.module_videoRecordBase.result.AIOrderTtsQueryResult;

public final class AiOrderTtsQueryHelper extends BaseHelper {
    private IAiOrderTtsQueryListener mAiOrderTtsQueryListener;

    private AiOrderTtsQueryHelper(Context context) {
        super(context);
    }

    public static AiOrderTtsQueryHelper config(Context context) {
        return new AiOrderTtsQueryHelper(context);
    }

    public AiOrderTtsQueryHelper addListener(IAiOrderTtsQueryListener listener) {
        super.setListener(listener);
        this.mAiOrderTtsQueryListener = listener;
        return this;
    }

    @Override
    protected void handleResult(RootResult result) {
        if (mAiOrderTtsQueryListener != null) {
            // The cast holds because this helper posts only AIOrderTtsQueryResult with COMPLETION.
            // Code 0 passes getAiOrderTtsInfo to onSuccess; any other code, for example 7, gives
            // onFailure(7, msg).
            AIOrderTtsQueryResult aiOrderTtsQueryResult = (AIOrderTtsQueryResult) result;
            if (0L == aiOrderTtsQueryResult.getCode()) {
                mAiOrderTtsQueryListener.onSuccess(aiOrderTtsQueryResult.getAiOrderTtsInfo());
            } else {
                mAiOrderTtsQueryListener.onFailure(aiOrderTtsQueryResult.getCode(), aiOrderTtsQueryResult.getMsg());
            }
        }
    }

    /**
     * 查询并下载tts
     *
     * @param orderNumber
     * @param businessNumber
     * @param recordingScene
     */
    public void queryAndDownloadTts(long orderNumber, long businessNumber, int recordingScene) {
        // recordingScene is an int passed to the service unchecked, so any value is sent as is,
        // whether or not it is a RecordScene code. No work is done when checkNetwork returns
        // false.
        if (checkNetwork()) {
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                VideoRecordCommonServiceImpl service = new VideoRecordCommonServiceImpl(context);
                AIOrderTtsQueryResult result = service.textToSpeechAndDownloadV4(orderNumber, businessNumber, recordingScene);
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
