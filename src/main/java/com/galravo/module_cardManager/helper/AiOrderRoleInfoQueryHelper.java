/*
 * Runs a role-information query for one image id off the main thread and hands the outcome to a
 * typed listener. A caller builds the helper with config(), registers the listener with
 * addListener(), then calls queryAiOrderRoleInfo(). That method posts START to the inherited
 * handler, runs the service call on the shared thread pool and posts the result back.
 * handleResult, overridden from BaseHelper, turns a result into onSuccess or onFailure by its
 * code.
 */
package com.galravo.module_cardManager.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_cardManager.impl.CardServiceImpl;
import com.galravo.module_cardManager.listener.IAiOrderRoleInfoQueryListener;
import com.galravo.module_cardManager.result.AiOrderRoleInfoQueryResult;

public final class AiOrderRoleInfoQueryHelper extends BaseHelper {

    private IAiOrderRoleInfoQueryListener mAiOrderRoleInfoQueryListener;
    
    private AiOrderRoleInfoQueryHelper(Context context) {
        super(context);
    }

    public static AiOrderRoleInfoQueryHelper config(Context context) {
        return new AiOrderRoleInfoQueryHelper(context);
    }

    /**
     * The listener goes both to the base helper and to a typed field. handleResult reads only the
     * typed field, so a query started before addListener is not reported here.
     */
    public AiOrderRoleInfoQueryHelper addListener(final IAiOrderRoleInfoQueryListener aOrderListener) {
        super.setListener(aOrderListener);
        mAiOrderRoleInfoQueryListener = aOrderListener;
        return this;
    }

    @Override
    protected void handleResult(final RootResult aRootResult) {
        if (mAiOrderRoleInfoQueryListener != null) {
            // The cast assumes the posted result is an AiOrderRoleInfoQueryResult, which is the
            // type queryAiOrderRoleInfo sends. Code 0 passes the applicant and the insured list;
            // any other code passes code and message.
            AiOrderRoleInfoQueryResult tempResult = (AiOrderRoleInfoQueryResult) aRootResult;
            if (0 == tempResult.getCode()) {
                mAiOrderRoleInfoQueryListener.onSuccess(tempResult.getApplicant(), tempResult.getInsuredPersonList());
            } else {
                mAiOrderRoleInfoQueryListener.onFailure(tempResult.getCode(), tempResult.getMsg());
            }
        }
    }

    /**
     * When checkNetwork() is false, nothing is posted and no task starts. A null service result is
     * posted as FAILURE with no object, so only non-null results travel with COMPLETION.
     */
    public void queryAiOrderRoleInfo(long aImageObiId) {
        if (checkNetwork()) {
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                        // Each call builds a new CardServiceImpl inside the worker task, so
                        // concurrent queries share no service instance.
                        CardServiceImpl tempCardQueryImpl = new CardServiceImpl(context);
                        AiOrderRoleInfoQueryResult tempResult = tempCardQueryImpl.queryAiOrderRoleInfo(aImageObiId);
                        if (tempResult == null) {
                            handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                        } else {
                            handler.obtainMessage(BaseHandler.COMPLETION, tempResult).sendToTarget();
                        }
                    }
            );
        }
    }
}
