/*
 * Asks the order service to send a reminder for one order and reports the outcome to a listener.
 * reminderOrder checks the network, posts START, and calls the service on a pool thread, then
 * hands the result to the handler inherited from BaseHelper. handleResult, overriding BaseHelper,
 * maps the result code to a callback.
 */
package com.galravo.module_orderShow.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_orderShow.impl.OrderShowServiceImpl;
import com.galravo.module_orderShow.listener.IAiOrderReminderListener;
import com.galravo.module_orderShow.result.AiOrderReminderResult;

/**
 * des:提醒订单
 */
public final class AiOrderReminderHelper extends BaseHelper {
    /**
     * The typed listener kept next to the copy registered with BaseHelper; addListener overwrites
     * both.
     */
    private IAiOrderReminderListener mOrderReminderListener;

    private AiOrderReminderHelper(Context context) {
        super(context);
    }

    public static AiOrderReminderHelper config(Context context) {
        return new AiOrderReminderHelper(context);
    }

    public AiOrderReminderHelper addListener(IAiOrderReminderListener listener) {
        super.setListener(listener);
        this.mOrderReminderListener = listener;

        return this;
    }

    @Override
    protected void handleResult(RootResult result) {
        // Without a listener, handleResult returns before the cast.
        if (this.mOrderReminderListener == null) {
            return;
        }

        AiOrderReminderResult aiOrderReminderResult = (AiOrderReminderResult) result;
        // Code 0 calls onSuccess with no data, 2909 calls onLoginTimeout, and any other code goes
        // to onFailure with the code and message; for example, code 42 becomes onFailure(42, msg).
        if (0L == aiOrderReminderResult.getCode()) {
            this.mOrderReminderListener.onSuccess();
        } else if (2909L == aiOrderReminderResult.getCode()) {
            this.mOrderReminderListener.onLoginTimeout();
        } else {
            this.mOrderReminderListener.onFailure(result.getCode(), result.getMsg());
        }
    }

    /**
     * 提醒AI订单
     *
     * @param aiOrderId AI订单id
     */
    public void reminderOrder(long aiOrderId) {
        // An unavailable network ends the call before START is posted, so the listener gets no
        // onStart for it.
        if (!checkNetwork()) {
            return;
        }

        this.handler.obtainMessage(BaseHandler.START).sendToTarget();
        ThreadPoolAppUtil.getInstance().execute(() -> {
            AiOrderReminderResult result
                    = new OrderShowServiceImpl(context).reminderAiOrder(aiOrderId);
            // A null result posts FAILURE without a payload. A non-null result travels as
            // COMPLETION, whose object is the reminder result.
            if (result == null) {
                handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
            } else {
                handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();
            }
        });
    }
}
