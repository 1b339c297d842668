/*
 * Runs the cover-or-cancel AI order request on a pool thread and routes the outcome to a listener.
 * A caller builds the helper with config, attaches a listener with addListener, then calls
 * coverOrCancelCreateAiOrder. That method posts START, calls the service off the main thread and
 * posts FAILURE or COMPLETION to the inherited handler, and handleResult maps a completed result's
 * code to one listener callback.
 */
package com.galravo.module_orderCreateBase.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_orderCreateBase.impl.OrderCreateBaseServiceImpl;
import com.galravo.module_orderCreateBase.listener.IAiOrderCoverOrCancelCreateListener;
import com.galravo.module_orderCreateBase.result.AiOrderCoverOrCancelCreateResult;

public class AiOrderCoverOrCancelCreateHelper extends BaseHelper {
    
    private IAiOrderCoverOrCancelCreateListener mAiOrderCoverOrCancelCreateListener;
    
    private AiOrderCoverOrCancelCreateHelper(Context context) {
        super(context);
    }
    
    public static AiOrderCoverOrCancelCreateHelper config(Context context) {
        return new AiOrderCoverOrCancelCreateHelper(context);
    }
    
    public AiOrderCoverOrCancelCreateHelper addListener(IAiOrderCoverOrCancelCreateListener listener) {
        setListener(listener);
        // Kept as the specific listener type so handleResult can reach onSuccess and
        // onLoginTimeout; returning this lets the chain continue from config.
        this.mAiOrderCoverOrCancelCreateListener = listener;
        return this;
    }
    
    @Override
    protected void handleResult(RootResult result) {
        if (null != mAiOrderCoverOrCancelCreateListener) {
            // The cast assumes every result reaching here is the cover-or-cancel type. Code 0
            // calls onSuccess with the order, 2909 calls onLoginTimeout, and any other code, such
            // as 500, goes to onFailure with that code and message; with no listener set, nothing
            // is called.
            AiOrderCoverOrCancelCreateResult result1 = (AiOrderCoverOrCancelCreateResult) result;
            if (0l == result1.getCode()) {
                mAiOrderCoverOrCancelCreateListener.onSuccess(result1.getOrder());
            } else if (2909l == result1.getCode()) {
                mAiOrderCoverOrCancelCreateListener.onLoginTimeout();
            } else {
                mAiOrderCoverOrCancelCreateListener.onFailure(result1.getCode(), result1.getMsg());
            }
        }
    }
    
    /**
     * 覆盖或取消生成AI订单
     */
    public void coverOrCancelCreateAiOrder(final long orderRecordId, final int cover) {
        boolean hasNetWork = checkNetwork();
        // When checkNetwork reports no network, the method returns before START is posted, so no
        // request is sent.
        if (!hasNetWork) {
            return;
        }
        handler.obtainMessage(BaseHandler.START).sendToTarget();
        ThreadPoolAppUtil.getInstance().execute(() -> {
            OrderCreateBaseServiceImpl impl = new OrderCreateBaseServiceImpl(context);
            AiOrderCoverOrCancelCreateResult result = impl.coverOrCancelCreateAiOrder(orderRecordId, cover);
            // A null result, from a request body that could not be built, is sent as FAILURE
            // instead of 6.
            if (null == result) {
                handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
            } else {
                handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();
            }
        });
    }
}
