/*
 * Queries the card list for one image, app and user role on a worker thread and reports the
 * certificate flag and card list to an AppCardListQueryListener. Call config(), then
 * addListener(), then queryAppCardListInfo(). When checkNetwork() fails, the call does nothing and
 * posts no message.
 */
package com.galravo.module_cardManager.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_cardManager.impl.CardServiceImpl;
import com.galravo.module_cardManager.listener.AppCardListQueryListener;
import com.galravo.module_cardManager.result.AppCardListQueryResult;

import java.util.List;

public class AppCardListQueryHelper extends BaseHelper {

    private AppCardListQueryListener mAppCardListQueryListener;

    /**
     * The constructor is protected rather than private, so subclasses can extend the helper;
     * config() is the public way to create one.
     */
    protected AppCardListQueryHelper(Context aContext) {
        super(aContext);
    }

    public static AppCardListQueryHelper config(Context aContext) {
        return new AppCardListQueryHelper(aContext);
    }

    public AppCardListQueryHelper addListener(AppCardListQueryListener aAppCardListQueryListener) {
        super.setListener(aAppCardListQueryListener);
        mAppCardListQueryListener = aAppCardListQueryListener;
        return this;
    }

    @Override
    protected void handleResult(RootResult aRootResult) {
        if (mAppCardListQueryListener != null) {
            AppCardListQueryResult tempResult = (AppCardListQueryResult) aRootResult;
            // Code 0 is success and passes certFlag and the card list. Every other code, including
            // negative ones, goes to onFailure with the server message.
            if (0 == tempResult.getCode()) {
                mAppCardListQueryListener.onSuccess(tempResult.getCertFlag(), tempResult.getCardInfoList());
            } else {
                mAppCardListQueryListener.onFailure(tempResult.getCode(), tempResult.getMsg());
            }
        }
    }

    /**
     * The image id is an int here, and the dictionary id list is handed to the service unchanged.
     * A null service result is posted as FAILURE with no object; otherwise the result travels with
     * COMPLETION.
     */
    public void queryAppCardListInfo(int aImageObiId, String aAppId, long aUserRole, List<Integer> aDictPids) {
        if (checkNetwork()) {
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                        CardServiceImpl tempCardQueryImpl = new CardServiceImpl(context);
                        AppCardListQueryResult tempResult = tempCardQueryImpl.queryAppCardListInfo(aImageObiId, aAppId, aUserRole, aDictPids);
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
