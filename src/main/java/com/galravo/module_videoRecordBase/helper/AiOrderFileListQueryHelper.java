/*
 * Queries the file list of an order on a pool thread and reports it to a listener. Callers build
 * the helper with config, attach a listener with addListener, then call queryAiOrderFileList. The
 * worker task posts START, then either COMPLETION with the service result or FAILURE through the
 * handler from BaseHelper. The result then goes through handleResult, which turns its code into
 * onSuccess or onFailure.
 */
package com.galravo.module_videoRecordBase.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_videoRecordBase.impl.VideoRecordCommonServiceImpl;
import com.galravo.module_videoRecordBase.listener.IAiOrderFileListListener;
import com.galravo.module_videoRecordBase.result.AiOrderFileListQueryResult;

public final class AiOrderFileListQueryHelper extends BaseHelper {

    /**
     * Typed copy of the listener; while it is null, handleResult makes no callback.
     */
    private IAiOrderFileListListener mAiOrderFileListListener;

    private AiOrderFileListQueryHelper(Context context) {
        super(context);
    }

    public static AiOrderFileListQueryHelper config(Context context) {
        return new AiOrderFileListQueryHelper(context);
    }

    public AiOrderFileListQueryHelper addListener(IAiOrderFileListListener listener) {
        super.setListener(listener);
        this.mAiOrderFileListListener = listener;
        return this;
    }

    @Override
    protected void handleResult(RootResult result) {
        if (mAiOrderFileListListener != null) {
            // This helper posts only AiOrderFileListQueryResult with COMPLETION, so the cast holds
            // for its own messages.
            AiOrderFileListQueryResult aiOrderFileListQueryResult = (AiOrderFileListQueryResult) result;
            // Code 0 means success and delivers the file list; any other code, for example 5,
            // calls onFailure(5, msg).
            if (0L == aiOrderFileListQueryResult.getCode()) {
                mAiOrderFileListListener.onSuccess(aiOrderFileListQueryResult.getAiOrderFileList());
            } else {
                mAiOrderFileListListener.onFailure(aiOrderFileListQueryResult.getCode(), aiOrderFileListQueryResult.getMsg());
            }
        }
    }

    /**
     * If checkNetwork returns false, nothing is posted and no service call is made. Otherwise each
     * call creates a new service object inside the pooled task.
     */
    public void queryAiOrderFileList(long orderId) {
        if (checkNetwork()) {
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                VideoRecordCommonServiceImpl service = new VideoRecordCommonServiceImpl(context);
                AiOrderFileListQueryResult result = service.queryAiOrderFileList(orderId);
                // A null result becomes FAILURE with no payload, so no code or message reaches
                // the listener from here.
                if (result == null) {
                    handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                } else {
                    handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();
                }
            });
        }
    }

}
