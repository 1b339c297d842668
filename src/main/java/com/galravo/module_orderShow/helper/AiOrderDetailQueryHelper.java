/*
 * Fetches one order's detail off the calling thread and reports it to an
 * IAiOrderDetailQueryListener. config builds the helper, and addListener registers the listener
 * with both the base class and this class. queryAiOrderWait2RecordDetail posts START and then
 * FAILURE or COMPLETION to the base handler. handleResult turns a result into onSuccess with the
 * order detail for code 0, onLoginTimeout for 2909, and onFailure with the code and message
 * otherwise.
 */
package com.galravo.module_orderShow.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_orderShow.impl.OrderShowServiceImpl;
import com.galravo.module_orderShow.listener.IAiOrderDetailQueryListener;
import com.galravo.module_orderShow.result.AiOrderDetailQueryResult;

/**
 * 获取订单详情信息助手类
 */
public final class AiOrderDetailQueryHelper extends BaseHelper {

    private IAiOrderDetailQueryListener mAiOrderDetailQueryListener;

    private AiOrderDetailQueryHelper(Context context) {
        super(context);
    }

    public static AiOrderDetailQueryHelper config(Context context) {
        return new AiOrderDetailQueryHelper(context);
    }

    public AiOrderDetailQueryHelper addListener(IAiOrderDetailQueryListener listener) {
        super.setListener(listener);
        // Without a listener, handleResult ignores every result.
        mAiOrderDetailQueryListener = listener;
        return this;
    }

    @Override
    protected void handleResult(RootResult result) {
        if (mAiOrderDetailQueryListener != null) {
            // The cast expects an AiOrderDetailQueryResult, which is the type the query posts.
            AiOrderDetailQueryResult responseResult = (AiOrderDetailQueryResult) result;
            if (0L == responseResult.getCode()) {
                mAiOrderDetailQueryListener.onSuccess(responseResult.getOrderDetail());
            } else if (2909L == responseResult.getCode()) {
                mAiOrderDetailQueryListener.onLoginTimeout();
            } else {
                mAiOrderDetailQueryListener.onFailure(responseResult.getCode(), responseResult.getMsg());
            }
        }
    }

    /**
     * 获取订单详情
     *
     * @param orderRecordId 订单id
     */
    public void queryAiOrderWait2RecordDetail(long orderRecordId) {
        // With no network, the method returns before START, so no message at all is posted.
        if (!checkNetwork()) {
            return;
        }
        handler.obtainMessage(BaseHandler.START).sendToTarget();
        // The network call runs off the calling thread. The outcome comes back only as FAILURE
        // (no result) or COMPLETION (with the result).
        ThreadPoolAppUtil.getInstance().execute(() -> {
            // A new service object is made for each request on the worker thread.
            OrderShowServiceImpl service = new OrderShowServiceImpl(context);
            AiOrderDetailQueryResult result = service.queryAiOrderDetail(orderRecordId);
            if (result == null) {
                handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
            } else {
                handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();
            }
        });
    }

}
