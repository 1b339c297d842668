/*
 * Queries the file list of an AI order before recording and hands it to a
 * CheckCardInformationBeforeRecordListener. queryAiOrderFileList checks the network, posts START,
 * and calls VideoRecordCommonServiceImpl on the thread pool. It then posts FAILURE for a null
 * result, or COMPLETION carrying the result. handleResult splits a delivered result on its code.
 */
package com.galravo.module_videoRecordBase.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_videoRecordBase.impl.VideoRecordCommonServiceImpl;
import com.galravo.module_videoRecordBase.listener.CheckCardInformationBeforeRecordListener;
import com.galravo.module_videoRecordBase.result.AiOrderFileListQueryResult;

/**
 * 描述：录制前检验证件信息
 */
public final class CheckCardInformationBeforeRecordHelper extends BaseHelper {
    private CheckCardInformationBeforeRecordListener mAiOrderFileListListener;

    private CheckCardInformationBeforeRecordHelper(Context context) {
        super(context);
    }

    public static CheckCardInformationBeforeRecordHelper config(Context context) {
        return new CheckCardInformationBeforeRecordHelper(context);
    }

    public CheckCardInformationBeforeRecordHelper addListener(CheckCardInformationBeforeRecordListener aiOrderFileListListener) {
        super.setListener(aiOrderFileListListener);
        mAiOrderFileListListener = aiOrderFileListListener;
        return this;
    }

    @Override
    protected void handleResult(RootResult result) {
        if (mAiOrderFileListListener != null) {
            // The cast holds because queryAiOrderFileList only attaches an
            // AiOrderFileListQueryResult to COMPLETION. Code 0 passes the file list to onSuccess,
            // and any other code passes code and message to onFailure.
            AiOrderFileListQueryResult r = (AiOrderFileListQueryResult) result;
            if (0 == r.getCode()) {
                mAiOrderFileListListener.onSuccess(r.getAiOrderFileList());
            } else {
                mAiOrderFileListListener.onFailure(r.getCode(), r.getMsg());
            }
        }
    }

    public void queryAiOrderFileList(long aiOrderId) {
        // When checkNetwork returns false, this method neither posts START nor runs the query.
        if (checkNetwork()) {
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                // A new service instance is built on the worker for each call, using the helper's
                // context and the captured aiOrderId.
                VideoRecordCommonServiceImpl mModel = new VideoRecordCommonServiceImpl(context);
                AiOrderFileListQueryResult result = mModel.queryAiOrderFileList(aiOrderId);
                if (result == null) {
                    handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                } else {
                    handler.obtainMessage(BaseHandler.COMPLETION, result)
                            .sendToTarget();
                }
            });
        }
    }
}
