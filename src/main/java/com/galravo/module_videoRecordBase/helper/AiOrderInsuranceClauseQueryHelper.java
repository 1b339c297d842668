/*
 * Looks up the insurance clause video for an order record and product code on a pool thread and
 * delivers it to a listener. Callers chain config, addListener and queryAiOrderInsuranceClause.
 * The task posts START, then COMPLETION with the service result or FAILURE. handleResult splits
 * the result by its code into success, login timeout or failure.
 */
package com.galravo.module_videoRecordBase.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_videoRecordBase.impl.VideoRecordCommonServiceImpl;
import com.galravo.module_videoRecordBase.listener.IAiOrderInsuranceClauseQueryListener;
import com.galravo.module_videoRecordBase.result.AiOrderInsuranceClauseQueryResult;

public final class AiOrderInsuranceClauseQueryHelper extends BaseHelper {

    /**
     * Typed listener copy; when it is null, handleResult does nothing.
     */
    private IAiOrderInsuranceClauseQueryListener mAiOrderInsuranceClauseQueryListener;

    private AiOrderInsuranceClauseQueryHelper(Context context) {
        super(context);
    }

    /**
     * Each call returns a new helper, so no listener or state is shared between queries.
     */
    public static AiOrderInsuranceClauseQueryHelper config(Context context) {
        return new AiOrderInsuranceClauseQueryHelper(context);
    }

    public AiOrderInsuranceClauseQueryHelper addListener(IAiOrderInsuranceClauseQueryListener listener) {
        super.setListener(listener);
        this.mAiOrderInsuranceClauseQueryListener = listener;
        return this;
    }

    @Override
    protected void handleResult(RootResult result) {
        if (mAiOrderInsuranceClauseQueryListener != null) {
            // Only this type is posted with COMPLETION by this helper, so the cast holds for its
            // own messages.
            AiOrderInsuranceClauseQueryResult aiOrderInsuranceClauseQueryResult = (AiOrderInsuranceClauseQueryResult) result;
            // Code 0 hands getVideo to onSuccess, and code 2909 calls onLoginTimeout with no
            // arguments. Every other code goes to onFailure with the code and message; for
            // example, 12 gives onFailure(12, msg).
            if (0L == aiOrderInsuranceClauseQueryResult.getCode()) {
                mAiOrderInsuranceClauseQueryListener.onSuccess(aiOrderInsuranceClauseQueryResult.getVideo());
            } else if (2909L == aiOrderInsuranceClauseQueryResult.getCode()) {
                mAiOrderInsuranceClauseQueryListener.onLoginTimeout();
            } else {
                mAiOrderInsuranceClauseQueryListener.onFailure(aiOrderInsuranceClauseQueryResult.getCode(), aiOrderInsuranceClauseQueryResult.getMsg());
            }
        }
    }

    /**
     * 查询保险条款视频
     *
     * @param orderId
     * @param recordId
     * @param productCode
     */
    public void queryAiOrderInsuranceClause(long orderId, long recordId, String productCode) {
        // When checkNetwork returns false, the method returns at once and no START is posted.
        // Otherwise a fresh service object makes the request inside the pooled task.
        if (checkNetwork()) {
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                VideoRecordCommonServiceImpl service = new VideoRecordCommonServiceImpl(context);
                AiOrderInsuranceClauseQueryResult result = service.queryAiOrderInsuranceClause(orderId, recordId, productCode);
                // A null result becomes FAILURE with no payload, so onFailure gets no code from
                // this path.
                if (result == null) {
                    handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                } else {
                    handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();
                }
            });
        }
    }


}
