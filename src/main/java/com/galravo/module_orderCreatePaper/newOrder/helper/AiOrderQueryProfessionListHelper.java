/*
 * Fetches the profession list off the main thread and hands it to a listener. A caller builds an
 * instance with config, registers a listener with addListener, then calls getProfessionList. That
 * method posts START, runs the service call on the shared thread pool, and posts the outcome back
 * through the inherited handler. handleResult then turns a ProfessionListResult into onSuccess or
 * onFailure. The typed listener is the only state kept; if it is unset when a result arrives, the
 * result is dropped.
 */
package com.galravo.module_orderCreatePaper.newOrder.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_orderCreatePaper.newOrder.impl.PaperNewOrderCreateServiceImpl;
import com.galravo.module_orderCreatePaper.newOrder.listener.IAiOrderQueryProfessionListListener;
import com.galravo.module_orderCreatePaper.newOrder.result.ProfessionListResult;

public final class AiOrderQueryProfessionListHelper extends BaseHelper
{
    private IAiOrderQueryProfessionListListener mIAiOrderQueryProfessionListListener;

    private AiOrderQueryProfessionListHelper(Context context)
    {
        super(context);
    }

    public static AiOrderQueryProfessionListHelper config(Context context)
    {
        return new AiOrderQueryProfessionListHelper(context);
    }

    /**
     * Registers the listener twice: with BaseHelper for the shared callbacks and as a typed field
     * for the list callback. Returns this so it chains after config.
     */
    public AiOrderQueryProfessionListHelper addListener(IAiOrderQueryProfessionListListener listener)
    {
        super.setListener(listener);
        this.mIAiOrderQueryProfessionListListener = listener;
        return this;
    }

    @Override
    protected void handleResult(RootResult rootResult)
    {
        if (mIAiOrderQueryProfessionListListener!=null) {
            // getProfessionList only ever posts a ProfessionListResult with COMPLETION.
            ProfessionListResult result = (ProfessionListResult) rootResult;
            // Only code 0 is success; every other code goes to onFailure along with the response
            // message.
            if (0L == result.getCode()) {
                mIAiOrderQueryProfessionListListener.onSuccess(result.getProfessionInfoList());
            } else {
                mIAiOrderQueryProfessionListListener.onFailure(result.getCode(), result.getMsg());
            }
        }
    }

    public void getProfessionList() {
        if(checkNetwork()){
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(()->{
                PaperNewOrderCreateServiceImpl service = new PaperNewOrderCreateServiceImpl(context);
                ProfessionListResult result = service.getProfessionList();
                // A null result is sent as FAILURE with no payload; otherwise the result rides
                // on COMPLETION.
                if(result==null){
                    handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                }else{
                    handler.obtainMessage(BaseHandler.COMPLETION,result).sendToTarget();
                }
            });
        }
    }
}
