/*
 * Creates a paper policy AI order off the main thread and turns the service result into listener
 * callbacks. createPaperBqAiOrder posts START, calls PaperBqOrderCreateServiceImpl on a
 * ThreadPoolAppUtil thread, then posts FAILURE for a null result or COMPLETION carrying the
 * result. handleResult maps the result code to onSuccess, onLoginTimeout or onFailure. Call
 * addListener before the result is handled, because handleResult does nothing while the typed
 * listener is null.
 */
package com.galravo.module_orderCreatePaper.bqOrder.helper;

import android.content.Context;
import android.os.Message;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_orderCreatePaper.bqOrder.impl.PaperBqOrderCreateServiceImpl;
import com.galravo.module_orderCreatePaper.bqOrder.listener.IPaperBqAiOrderCreateListener;
import com.galravo.module_orderCreatePaper.bqOrder.result.PaperBqAiOrderCreateResult;

/**
 * 纸质保单补全-AI服务-创建订单管理-案件号创建
 *
 */

public final class PaperBqAiOrderCreateHelper extends BaseHelper {
    /**
     * Typed reference that handleResult uses for onSuccess and onLoginTimeout, which only
     * IPaperBqAiOrderCreateListener declares.
     */
    private IPaperBqAiOrderCreateListener mPaperBqAiOrderCreateListener;


    /**
     * Private, so instances come only from config.
     */
    private PaperBqAiOrderCreateHelper(Context context) {
        super(context);
    }


    public static PaperBqAiOrderCreateHelper config(Context context) {
        return new PaperBqAiOrderCreateHelper(context);
    }


    /**
     * Stores the same listener in the base class and in the typed field, and returns this so the
     * call chains after config.
     */
    public PaperBqAiOrderCreateHelper addListener(IPaperBqAiOrderCreateListener listener) {
        super.setListener(listener);
        this.mPaperBqAiOrderCreateListener = listener;
        return this;
    }

    @Override
    protected void handleResult(RootResult result) {
        if (mPaperBqAiOrderCreateListener != null) {
            // Expects a PaperBqAiOrderCreateResult; any other RootResult subclass passed here
            // would throw ClassCastException.
            PaperBqAiOrderCreateResult paperBqAiOrderCreateResult = (PaperBqAiOrderCreateResult) result;
            long code = paperBqAiOrderCreateResult.getCode();
            if (0L == code) {

                mPaperBqAiOrderCreateListener.onSuccess(paperBqAiOrderCreateResult.isExisted(), paperBqAiOrderCreateResult.getOrder());
            } else if (2909L == code) {
                mPaperBqAiOrderCreateListener.onLoginTimeout();
            } else {
                mPaperBqAiOrderCreateListener.onFailure(code, paperBqAiOrderCreateResult.getMsg());
            }
        }
    }

    /**
     * 纸质保单补全-AI服务-创建订单管理-案件号创建
     *
     * @param requestJson 请求包体
     */
    public void createPaperBqAiOrder(String requestJson) {
        // When checkNetwork returns false, nothing is posted and no listener callback runs from
        // this call.
        if (checkNetwork()) {
            // 显示加载
            Message loadMsg = handler.obtainMessage(BaseHandler.START);
            // START is enqueued before the task is submitted, so it is queued on the handler ahead
            // of the task's FAILURE or COMPLETION message.
            loadMsg.sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                // A fresh service instance is built for every request, so concurrent calls share
                // no service object.
                PaperBqOrderCreateServiceImpl paperBqAiOrderCreateServiceImpl = new PaperBqOrderCreateServiceImpl(context);
                PaperBqAiOrderCreateResult result = paperBqAiOrderCreateServiceImpl.createPaperBqAiOrder(requestJson);
                // The service returns null only when requestJson fails to parse. FAILURE is sent
                // instead of COMPLETION.
                if (result == null) {
                    // 请求失败
                    Message msg = handler.obtainMessage(BaseHandler.FAILURE);
                    msg.sendToTarget();
                    return;
                }

                // 返回结果
                Message msg = handler.obtainMessage(BaseHandler.COMPLETION, result);
                msg.sendToTarget();
            });
        }

    }
}
