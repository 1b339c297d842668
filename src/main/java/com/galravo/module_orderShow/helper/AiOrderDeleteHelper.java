/*
 * Deletes one order on the server off the calling thread and reports the outcome through an
 * IAiOrderDeleteListener. A caller builds it with config, registers the listener with addListener,
 * then calls deleteOrder. deleteOrder posts START, runs the service call on the thread pool, and
 * posts FAILURE or COMPLETION to the base handler. handleResult sorts a result by its code: 0 is
 * success, 2909 is a login timeout, and anything else is a failure.
 */
package com.galravo.module_orderShow.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_orderShow.impl.OrderShowServiceImpl;
import com.galravo.module_orderShow.listener.IAiOrderDeleteListener;
import com.galravo.module_orderShow.result.AiOrderDeleteResult;

public final class AiOrderDeleteHelper extends BaseHelper {

    private IAiOrderDeleteListener mOrderDeleteListener;

    private AiOrderDeleteHelper(Context context) {
        super(context);
    }

    /**
     * Each call makes a fresh helper with its own handler state and listener.
     */
    public static AiOrderDeleteHelper config(Context context) {
        return new AiOrderDeleteHelper(context);
    }

    public AiOrderDeleteHelper addListener(IAiOrderDeleteListener listener) {
        super.setListener(listener);
        // Kept as the typed listener so handleResult can call the delete callbacks. When it is
        // null, results are dropped.
        mOrderDeleteListener = listener;
        return this;
    }

    @Override
    protected void handleResult(RootResult result) {
        if (mOrderDeleteListener != null) {
            // The cast expects an AiOrderDeleteResult, which is the type deleteOrder posts.
            AiOrderDeleteResult responseResult = (AiOrderDeleteResult) result;
            if (0L == responseResult.getCode()) {
                mOrderDeleteListener.onSuccess();
            } else if (2909L == responseResult.getCode()) {
                mOrderDeleteListener.onLoginTimeout();
            } else {
                mOrderDeleteListener.onFailure(result.getCode(), result.getMsg());
            }
        }
    }

    public void deleteOrder(long orderRecordId) {
        // With no network, nothing is posted, not even START.
        if (!checkNetwork()) {
            return;
        }
        // START is sent before the background work starts.
        handler.obtainMessage(BaseHandler.START).sendToTarget();
        ThreadPoolAppUtil.getInstance().execute(() -> {
            OrderShowServiceImpl service = new OrderShowServiceImpl(context);
            AiOrderDeleteResult result = service.deleteAiOrder(orderRecordId);
            // A null service result sends FAILURE with no payload. Otherwise COMPLETION carries
            // the result.
            if (result == null) {
                handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
            } else {
                handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();
            }
        });
    }
}
