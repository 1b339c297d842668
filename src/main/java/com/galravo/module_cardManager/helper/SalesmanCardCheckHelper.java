/*
 * Asks the server whether the salesman's card files have already been uploaded and passes the
 * answer to an ICardCheckListener. isAlreadyUploadCard checks the network and posts START. It then
 * runs CardServiceImpl.isAlreadyUploadCard on a pool thread and posts FAILURE for a null result or
 * COMPLETION with the result. handleResult turns code 0 into onSuccess with the result's upload
 * flag and any other code into onFailure; with no listener set it returns silently.
 */
package com.galravo.module_cardManager.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_cardManager.impl.CardServiceImpl;
import com.galravo.module_cardManager.listener.ICardCheckListener;
import com.galravo.module_cardManager.result.CheckUploadResult;

/**
 * <h2>业务员卡证是否已经上传辅助类</h2>
 */

public class SalesmanCardCheckHelper extends BaseHelper {

    private ICardCheckListener cardCheckListener;

    private SalesmanCardCheckHelper(Context context) {
        super(context);
    }

    /**
     * <h2>配置</h2>
     */
    public static SalesmanCardCheckHelper config(Context context) {
        return new SalesmanCardCheckHelper(context);
    }

    /**
     * <h2>接口回调</h2>
     */
    public SalesmanCardCheckHelper addListener(ICardCheckListener cardCheckListener) {
        super.setListener(cardCheckListener);
        this.cardCheckListener = cardCheckListener;
        return this;
    }

    /**
     * 返回结果处理
     */
    @Override
    protected void handleResult(RootResult result) {
        if (cardCheckListener == null) {
            return;
        }
        // The cast assumes the result came from isAlreadyUploadCard; any other subtype throws
        // ClassCastException.
        CheckUploadResult checkUploadResult = (CheckUploadResult) result;
        if (0L == checkUploadResult.getCode()) {
            // The success value comes from the server's flag, so onSuccess(false) means the
            // request worked but nothing is uploaded yet.
            cardCheckListener.onSuccess(checkUploadResult.isAlreadyUploadCard());
        } else {
            cardCheckListener.onFailure(checkUploadResult.getCode(), checkUploadResult.getMsg());
        }

    }

    /**
     * 查询卡证是否已经上传
     */
    public void isAlreadyUploadCard() {
        if (!checkNetwork()) return;

        handler.obtainMessage(BaseHandler.START).sendToTarget();

        ThreadPoolAppUtil.getInstance().execute(() -> {
            CardServiceImpl impl = new CardServiceImpl(context);
            // This sends an empty JSON object to query/certFile; null comes back when the service
            // caught an exception or json2Result returned null.
            CheckUploadResult checkUploadResult = impl.isAlreadyUploadCard();
            if (checkUploadResult == null) {
                handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                return;
            }
            handler.obtainMessage(BaseHandler.COMPLETION, checkUploadResult).sendToTarget();
        });

    }

}
