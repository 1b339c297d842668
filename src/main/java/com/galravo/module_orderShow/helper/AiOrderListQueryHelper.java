/*
 * Loads one page of orders of a given list type off the calling thread and reports it to an
 * IAiOrderListQueryListener. config builds the helper, and addListener registers the listener.
 * queryAiOrderList posts START, sends the page request with the user's local order ids on the
 * thread pool, and posts FAILURE or COMPLETION. handleResult hands the total count and the order
 * list to onSuccess for code 0, calls onLoginTimeout for 2909, and calls onFailure otherwise.
 */
package com.galravo.module_orderShow.helper;

import android.content.Context;

import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_orderShow.impl.OrderShowServiceImpl;
import com.galravo.module_orderShow.listener.IAiOrderListQueryListener;
import com.galravo.module_orderShow.result.AiOrderListQueryResult;

import java.util.List;

/**
 * 查询订单列表助手类
 */
public final class AiOrderListQueryHelper extends BaseHelper {

    private IAiOrderListQueryListener mAiOrderListQueryListener;

    private AiOrderListQueryHelper(Context context) {
        super(context);
    }

    public static AiOrderListQueryHelper config(Context context) {
        return new AiOrderListQueryHelper(context);
    }

    public AiOrderListQueryHelper addListener(IAiOrderListQueryListener listener) {
        super.setListener(listener);
        // Without a listener, handleResult drops every result.
        mAiOrderListQueryListener = listener;
        return this;
    }

    @Override
    protected void handleResult(RootResult result) {
        if (mAiOrderListQueryListener != null) {
            AiOrderListQueryResult responseResult = (AiOrderListQueryResult) result;
            // result and responseResult are the same object, so either code check gives the same
            // answer.
            if (result.getCode() == 0) {
                // Passes the total count and the order list exactly as the result holds them.
                mAiOrderListQueryListener.onSuccess(responseResult.getTotalCount(), responseResult.getOrderList());
            } else if (2909L == responseResult.getCode()) {
                mAiOrderListQueryListener.onLoginTimeout();
            } else {
                mAiOrderListQueryListener.onFailure(responseResult.getCode(), responseResult.getMsg());
            }
        }
    }

    /**
     * 分页查询订单列表
     *
     * @param listType   订单列表类型
     * @param pageNumber 页码
     */
    public void queryAiOrderList(int listType, int pageNumber) {
        // With no network, the method returns before START, so nothing is posted.
        if (!checkNetwork()) {
            return;
        }
        handler.obtainMessage(BaseHandler.START).sendToTarget();
        ThreadPoolAppUtil.getInstance().execute(() -> {
            // The current user's local order ids are sent together with listType and pageNumber. An
            // empty local list sends an empty array.
            String usr = SharedPreferenceUtil.getInstance(context).getUsr();
            List<Order> localAiOrderList = AiOrderFileManager.getInstance().queryAiOrderList(usr);
            // Example: local orders 5 and 9 become {5, 9}.
            long[] orderRecordIds = new long[localAiOrderList.size()];
            for (int i = 0; i < localAiOrderList.size(); i++) {
                orderRecordIds[i] = localAiOrderList.get(i).getOrderRecordId();
            }
            OrderShowServiceImpl service = new OrderShowServiceImpl(context);
            AiOrderListQueryResult result = service.queryAiOrderList(listType, pageNumber, orderRecordIds);
            // A null service result sends FAILURE. Otherwise COMPLETION carries the result.
            if (result == null) {
                handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
            } else {
                handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();
            }
        });
    }
}
