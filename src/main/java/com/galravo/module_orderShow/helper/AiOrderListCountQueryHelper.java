/*
 * Asks the server for order counts per status while keeping the local order files in step.
 * queryAiOrderListCount sends the current user's local order ids. The server's reply may list ids
 * to delete; for each one, the helper removes that order's directories and resets its latest
 * video's upload status. The local list is then read again, and its size replaces the
 * wait-to-upload count before COMPLETION is posted. handleResult passes the six counts and the
 * available-order list to onSuccess for code 0, calls onLoginTimeout for 2909, and calls onFailure
 * otherwise.
 */
package com.galravo.module_orderShow.helper;

import android.content.Context;

import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_aliyun.BaseVideoStatusManager;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_orderShow.impl.OrderShowServiceImpl;
import com.galravo.module_orderShow.listener.IAiOrderListCountQueryListener;
import com.galravo.module_orderShow.result.AiOrderListCountQueryResult;

import java.util.List;

public final class AiOrderListCountQueryHelper extends BaseHelper {

    private IAiOrderListCountQueryListener mAiOrderListCountQueryListener;

    private AiOrderListCountQueryHelper(Context context) {
        super(context);
    }

    public static AiOrderListCountQueryHelper config(Context context) {
        return new AiOrderListCountQueryHelper(context);
    }

    public AiOrderListCountQueryHelper addListener(IAiOrderListCountQueryListener listener) {
        super.setListener(listener);
        mAiOrderListCountQueryListener = listener;
        return this;
    }

    @Override
    protected void handleResult(RootResult result) {
        if (mAiOrderListCountQueryListener != null) {
            AiOrderListCountQueryResult responseResult = (AiOrderListCountQueryResult) result;
            if (responseResult.getCode() == 0) {
                mAiOrderListCountQueryListener.onSuccess(
                        responseResult.getWait2RecordCount(),
                        responseResult.getWait2UploadCount(),
                        responseResult.getWait2AuditCount(),
                        responseResult.getRejectedCount(),
                        responseResult.getCompletedCount(),
                        responseResult.getCancelledCount(),
                        responseResult.getOrderAvailableInfoList());
            } else if (2909L == responseResult.getCode()) {
                mAiOrderListCountQueryListener.onLoginTimeout();
            } else {
                mAiOrderListCountQueryListener.onFailure(responseResult.getCode(), responseResult.getMsg());
            }
        }
    }

    /**
     * 查询各任务状态下数量
     */
    public void queryAiOrderListCount() {
        // With no network, nothing is posted and no local files are touched.
        if (!checkNetwork()) {
            return;
        }
        handler.obtainMessage(BaseHandler.START).sendToTarget();
        ThreadPoolAppUtil.getInstance().execute(() -> {
            String usr = SharedPreferenceUtil.getInstance(context).getUsr();
            List<Order> localAiOrderList = AiOrderFileManager.getInstance().queryAiOrderList(usr);
            // Example: local orders with ids 7 and 12 give {7, 12}; no local orders give an empty
            // array.
            long[] orderRecordIds = new long[localAiOrderList.size()];
            for (int i = 0; i < localAiOrderList.size(); i++) {
                orderRecordIds[i] = localAiOrderList.get(i).getOrderRecordId();
            }
            OrderShowServiceImpl service = new OrderShowServiceImpl(context);
            AiOrderListCountQueryResult result = service.queryAiOrderListCount(orderRecordIds);
            if (result == null) {
                handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
            } else {
                // This cleanup runs on the worker thread before COMPLETION, so the listener only
                // ever gets counts after the local deletion.
                if (!result.getNeedDelList().isEmpty()) {
                    for (Long needDel : result.getNeedDelList()) {
                        AiOrderFileManager.getInstance().deleteAiOrderDir(usr, String.valueOf(needDel));
                        // Removes both the order directory and its copy under the card directory,
                        // each keyed by the id as a string.
                        AiOrderFileManager.getInstance().deleteOrderDirInCardDir(usr, String.valueOf(needDel));
                        // Matching goes through the list read before deletion, since that list
                        // still holds the removed orders.
                        for (Order order : localAiOrderList) {
                            if (order.getOrderRecordId() == needDel) {
                                // The status key is the id, an underscore, and the latest video's
                                // index; for example, order 12 with video 3 gives 12_3.
                                BaseVideoStatusManager.config(context).resetOrderVideoUploadStatus(order.getOrderRecordId() + "_" + order.getLatestVideo().getVideoIndex());
                            }
                        }
                    }
                    // Reread so the count below reflects what remains after deletion. This step is
                    // skipped when nothing was deleted.
                    localAiOrderList = AiOrderFileManager.getInstance().queryAiOrderList(usr);
                }
                // The wait-to-upload count always comes from the local list size, not from the
                // server. Example: 3 local orders with none to delete gives 3.
                result.setWait2UploadCount(localAiOrderList.size());
                handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();
            }
        });
    }
}
