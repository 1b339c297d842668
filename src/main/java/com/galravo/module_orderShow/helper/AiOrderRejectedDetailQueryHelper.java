/*
 * Fetches the rejection details of one order record from the order service and passes them to a
 * listener. queryAiOrderRejectedDetail checks the network, posts START, and runs the service call
 * on a pool thread, then posts FAILURE or COMPLETION to the handler inherited from BaseHelper.
 * handleResult, overriding BaseHelper, casts the result and chooses a listener callback from the
 * result code.
 */
package com.galravo.module_orderShow.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_orderShow.impl.OrderShowServiceImpl;
import com.galravo.module_orderShow.listener.IAiOrderRejectedDetailQueryListener;
import com.galravo.module_orderShow.result.AiOrderRejectedDetailQueryResult;

/**
 * des:查询视频被拒采描述信息
 */
public final class AiOrderRejectedDetailQueryHelper extends BaseHelper {
    /**
     * A typed copy of the listener, so handleResult can call the callbacks specific to this query,
     * such as the success callback that takes the all-phases flag and the detail list.
     */
    private IAiOrderRejectedDetailQueryListener mAiOrderRejectedDetailQueryListener;

    private AiOrderRejectedDetailQueryHelper(Context context) {
        super(context);
    }

    public static AiOrderRejectedDetailQueryHelper config(Context context) {
        return new AiOrderRejectedDetailQueryHelper(context);
    }

    public AiOrderRejectedDetailQueryHelper addListener(IAiOrderRejectedDetailQueryListener listener) {
        // The same listener is also handed to BaseHelper, so the base class gets it along with the
        // typed field here.
        super.setListener(listener);
        this.mAiOrderRejectedDetailQueryListener = listener;

        return this;
    }

    @Override
    protected void handleResult(RootResult result) {
        // With no listener registered, the result is dropped.
        if (this.mAiOrderRejectedDetailQueryListener == null) {
            return;
        }

        AiOrderRejectedDetailQueryResult aiOrderRejectedDetailQueryResult
                = (AiOrderRejectedDetailQueryResult) result;
        // Code 0 passes the all-phases flag and the detail list to onSuccess; code 2909 calls
        // onLoginTimeout; any other code, for example 500, goes to onFailure(500, msg).
        if (0L == aiOrderRejectedDetailQueryResult.getCode()) {
            boolean allPhaseRejected = aiOrderRejectedDetailQueryResult.isAllPhaseRejected();

            this.mAiOrderRejectedDetailQueryListener.onSuccess(allPhaseRejected,
                    aiOrderRejectedDetailQueryResult.getAiOrderRejectedDetailList());
        } else if (2909L == aiOrderRejectedDetailQueryResult.getCode()) {
            this.mAiOrderRejectedDetailQueryListener.onLoginTimeout();
        } else {
            this.mAiOrderRejectedDetailQueryListener.onFailure(result.getCode(), result.getMsg());
        }
    }

    /**
     * 查询视频被拒采描述信息
     *
     * @param orderRecordId 订单记录ID
     */
    public void queryAiOrderRejectedDetail(long orderRecordId) {
        // When checkNetwork returns false, no START message is posted and no pool task runs, so
        // this call produces no onStart.
        if (!checkNetwork()) {
            return;
        }

        this.handler.obtainMessage(BaseHandler.START).sendToTarget();
        // The query runs on the pool thread with a new service instance. A null result is posted
        // as FAILURE with no payload, and otherwise COMPLETION carries the result object.
        ThreadPoolAppUtil.getInstance().execute(() -> {
            AiOrderRejectedDetailQueryResult result
                    = new OrderShowServiceImpl(context).queryAiOrderRejectedDetail(orderRecordId);
            if (result == null) {
                handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
            } else {
                handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();
            }
        });
    }
}
