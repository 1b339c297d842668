/*
 * Creates a paperless order from caller-supplied JSON text and reports the outcome to a listener.
 * After config and addListener, createPaperNewAiOrder posts START, runs the service call on the
 * thread pool, then posts FAILURE or COMPLETION through the inherited handler. handleResult maps
 * the code of a PaperNewAiOrderCreateResult onto the success, login-timeout or failure callback.
 * The typed listener field is the only state; without it, results are ignored.
 */
package com.galravo.module_orderCreatePaper.newOrder.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_orderCreatePaper.newOrder.impl.PaperNewOrderCreateServiceImpl;
import com.galravo.module_orderCreatePaper.newOrder.listener.IPaperNewAiOrderCreateListener;
import com.galravo.module_orderCreatePaper.newOrder.result.PaperNewAiOrderCreateResult;

/**
 * 远程无纸化创建订单
 */
public final class PaperNewAiOrderCreateHelper extends BaseHelper
{

    private IPaperNewAiOrderCreateListener mPaperNewAiOrderCreateListener;

    private PaperNewAiOrderCreateHelper(Context context)
    {
        super(context);
    }

    public static PaperNewAiOrderCreateHelper config(Context context)
    {
        return new PaperNewAiOrderCreateHelper(context);
    }

    /**
     * Stores the listener both in BaseHelper and as a typed field, so handleResult can call the
     * order-specific methods. Returns this for chaining.
     */
    public PaperNewAiOrderCreateHelper addListener(IPaperNewAiOrderCreateListener listener)
    {
        super.setListener(listener);
        this.mPaperNewAiOrderCreateListener = listener;
        return this;
    }

    @Override
    protected void handleResult(RootResult rootResult)
    {
        if (mPaperNewAiOrderCreateListener != null)
        {
            PaperNewAiOrderCreateResult result = (PaperNewAiOrderCreateResult) rootResult;
            if (0L == result.getCode())
            {
                // On code 0, existed tells whether the server reported the order as already
                // existing, and order is the object built from the response's result object.
                mPaperNewAiOrderCreateListener.onSuccess(result.isExisted(), result.getOrder());
            }
            else if (2909L == result.getCode())
            {
                // Code 2909 goes to onLoginTimeout instead of onFailure. Every other non-zero
                // code, including the 101 set when a success response lacks a result object,
                // reaches onFailure.
                mPaperNewAiOrderCreateListener.onLoginTimeout();
            }
            else
            {
                mPaperNewAiOrderCreateListener.onFailure(result.getCode(), result.getMsg());
            }
        }
    }

    /**
     * params must be JSON object text; malformed text makes the service return null, which is
     * posted as FAILURE.
     */
    public void createPaperNewAiOrder(String params)
    {
        if (checkNetwork())
        {
            // START is posted before the request starts; when checkNetwork fails nothing is
            // posted.
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() ->
            {
                PaperNewOrderCreateServiceImpl service = new PaperNewOrderCreateServiceImpl(context);
                PaperNewAiOrderCreateResult result = service.createPaperNewAiOrder(params);
                if (result == null)
                {
                    handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                }
                else
                {
                    handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();
                }
            });
        }
    }

}
