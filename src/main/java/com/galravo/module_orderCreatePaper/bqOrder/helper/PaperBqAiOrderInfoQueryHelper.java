/*
 * Queries a paper policy's detail off the main thread, using the capture batch identifier and a
 * channel, and reports back through listener callbacks. queryPaperBqAiOrderInfo posts START, calls
 * PaperBqOrderCreateServiceImpl on a ThreadPoolAppUtil thread, then posts FAILURE for a null
 * result or COMPLETION carrying the result. handleResult sends code 0 to onSuccess with the parsed
 * PaperOrderInformationBean, 2909 to onLoginTimeout and any other code to onFailure. addListener
 * has to run before the result is handled, because a null typed listener makes handleResult do
 * nothing.
 */
package com.galravo.module_orderCreatePaper.bqOrder.helper;

import android.content.Context;
import android.os.Message;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_orderCreatePaper.bqOrder.impl.PaperBqOrderCreateServiceImpl;
import com.galravo.module_orderCreatePaper.bqOrder.listener.IPaperBqAiOrderInfoQueryListener;
import com.galravo.module_orderCreatePaper.bqOrder.result.PaperBqAiOrderInfoQueryResult;

/**
 * 纸质保单详情信息查询
 *
 */

public final class PaperBqAiOrderInfoQueryHelper extends BaseHelper {
    /**
     * Typed reference that handleResult uses for the query-specific callbacks declared on
     * IPaperBqAiOrderInfoQueryListener.
     */
    private IPaperBqAiOrderInfoQueryListener mPaperBqAiOrderInfoQueryListener;


    /**
     * Private, so instances come only from config.
     */
    private PaperBqAiOrderInfoQueryHelper(Context context) {
        super(context);
    }


    public static PaperBqAiOrderInfoQueryHelper config(Context context) {
        return new PaperBqAiOrderInfoQueryHelper(context);
    }


    /**
     * Registers the listener with the base class and keeps the typed copy; returns this so it
     * chains after config.
     */
    public PaperBqAiOrderInfoQueryHelper addListener(IPaperBqAiOrderInfoQueryListener listener) {
        super.setListener(listener);
        this.mPaperBqAiOrderInfoQueryListener = listener;
        return this;
    }

    @Override
    protected void handleResult(RootResult result) {
        if (mPaperBqAiOrderInfoQueryListener != null) {
            // Expects a PaperBqAiOrderInfoQueryResult; any other RootResult subclass throws
            // ClassCastException here.
            PaperBqAiOrderInfoQueryResult paperBqAiOrderInfoQueryResult = (PaperBqAiOrderInfoQueryResult) result;
            long code = paperBqAiOrderInfoQueryResult.getCode();
            if (0L == code) {
                mPaperBqAiOrderInfoQueryListener.onSuccess(paperBqAiOrderInfoQueryResult.getPaperOrderInformationBean());
            } else if (2909L == code) {
                mPaperBqAiOrderInfoQueryListener.onLoginTimeout();
            } else {
                mPaperBqAiOrderInfoQueryListener.onFailure(code, paperBqAiOrderInfoQueryResult.getMsg());
            }
        }
    }


    /**
     * 纸质保单详情信息查询
     *
     * @param identifier 纸质保单拍摄批次号
     * @param channel    渠道
     */
    public void queryPaperBqAiOrderInfo(String identifier, int channel) {
        // If checkNetwork returns false, the method returns without posting START or any result
        // message.
        if (checkNetwork()) {
            // 显示加载
            Message loadMsg = handler.obtainMessage(BaseHandler.START);
            // Sent before the task is queued, so START is queued on the handler ahead of the
            // task's result message.
            loadMsg.sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                PaperBqOrderCreateServiceImpl paperBqOrderCreateServiceImpl = new PaperBqOrderCreateServiceImpl(context);
                PaperBqAiOrderInfoQueryResult result = paperBqOrderCreateServiceImpl.queryPaperBqAiOrderInfo(identifier, channel);
                // Null here means building the request JSON threw. FAILURE is sent and COMPLETION
                // is skipped.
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
