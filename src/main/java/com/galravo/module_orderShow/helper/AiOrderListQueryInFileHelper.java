/*
 * Loads the current user's saved orders from file storage on a pool thread, removes duplicate
 * records and reports the cleaned list through a handler. queryAiOrderListInFile first posts
 * START, then on the pool thread reads the user, loads the orders sorted newest first, and deletes
 * the stored data of every later entry that repeats an orderRecordId. If anything was deleted, it
 * loads the list again. The list goes back to the handler as COMPLETION, and BaseHandler turns
 * START and COMPLETION into notifyStart and notifySuccess on the handler's own thread.
 */
package com.galravo.module_orderShow.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_aliyun.BaseVideoStatusManager;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.Order;
import com.galravo.module_orderShow.listener.IAiOrderListQueryInFileListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * des:查询保存到文件里面的订单列表
 */
public final class AiOrderListQueryInFileHelper {
    /**
     * Created with Handler's no-argument constructor, so it binds to the Looper of the thread that
     * calls config, and all listener callbacks run on that thread.
     */
    private final BaseHandler mHandler;
    private final Context mContext;
    /**
     * Holds only one listener, and addListener replaces any earlier one; while it is null,
     * notifyStart and notifySuccess do nothing.
     */
    private IAiOrderListQueryInFileListener mAiOrderListQueryInFileListener;

    private AiOrderListQueryInFileHelper(Context context) {
        this.mContext = context;
        this.mHandler = new BaseHandler(context, this);
    }

    /**
     * Each call builds a separate helper with its own handler, so listeners are not shared between
     * calls.
     */
    public static AiOrderListQueryInFileHelper config(Context context) {
        return new AiOrderListQueryInFileHelper(context);
    }

    /**
     * 查询出所有订单记录，并且按创建时间倒序排序，最新一条数据排在前面
     */
    private List<Order> queryAiOrderListAndSort(String usr) {
        // The returned list is sorted in place, and the comparator puts next before prev, which
        // gives descending order: create times 100, 300, 200 come out as 300, 200, 100.
        List<Order> dateItemList = AiOrderFileManager.getInstance().queryAiOrderList(usr);
        if (!dateItemList.isEmpty()) {
            Collections.sort(dateItemList, (prev, next) ->
                    next.getCreateTime().compareTo(prev.getCreateTime()));
        }

        return dateItemList;
    }

    public AiOrderListQueryInFileHelper addListener(IAiOrderListQueryInFileListener listener) {
        this.mAiOrderListQueryInFileListener = listener;
        return this;
    }

    protected void notifySuccess(List<Order> list) {
        if (mAiOrderListQueryInFileListener != null) {
            mAiOrderListQueryInFileListener.onSuccess(list);
        }
    }

    protected void notifyStart() {
        if (mAiOrderListQueryInFileListener != null) {
            mAiOrderListQueryInFileListener.onStart();
        }
    }

    /**
     * 查询保存在文件中的订单列表，删除重复的订单记录后重新查询，并且排序
     */
    public void queryAiOrderListInFile() {
        // START is queued on the same handler before the pool task starts, so onStart reaches the
        // listener before onSuccess.
        this.mHandler.obtainMessage(BaseHandler.START).sendToTarget();
        ThreadPoolAppUtil.getInstance().execute(() -> {
            // 1、查询出rootDir目录上所有订单列表
            String usr = SharedPreferenceUtil.getInstance(mContext).getUsr();
            List<Order> dateItemList = queryAiOrderListAndSort(usr);

            // 2、过滤出重复的订单记录并删除
            List<Long> rightOrderRecordIds = new ArrayList<>();
            List<Long> deleteOrderRecordIds = new ArrayList<>();
            // Because the list is newest first, the first entry seen for each orderRecordId is
            // kept and later entries take the delete branch; for example, ids 7, 5, 7 keep the
            // first 7 and the 5 and send the second 7 to deletion.
            for (Order orderListEntity : dateItemList) {
                if (rightOrderRecordIds.contains(orderListEntity.getOrderRecordId())) {
                    // 1、rootDir目录下orderRecordId目录及下面所有的文件；
                    AiOrderFileManager.getInstance().deleteAiOrderDir(usr,
                            String.valueOf(orderListEntity.getOrderRecordId()));

                    // 2、card目录下orderRecordId目录；
                    AiOrderFileManager.getInstance().deleteOrderDirInCardDir(usr,
                            String.valueOf(orderListEntity.getOrderRecordId()));
                    // 3、重置该子订单视频的上传状态；
                    String orderVideoIndex = orderListEntity.getOrderRecordId()
                            + "_" + orderListEntity.getLatestVideo().getVideoIndex();
                    // The status key joins the record id and the latest video's index with an
                    // underscore, so record 7 with video index 2 gives "7_2".
                    BaseVideoStatusManager.config(mContext).resetOrderVideoUploadStatus(orderVideoIndex);

                    // This list is only checked for emptiness below, to decide whether the files
                    // must be read again.
                    deleteOrderRecordIds.add(orderListEntity.getOrderRecordId());
                } else {
                    rightOrderRecordIds.add(orderListEntity.getOrderRecordId());
                }
            }
            // Reloading makes the reported list match the files as they are after deletion,
            // instead of reporting the in-memory list that still holds the duplicates.
            if (!deleteOrderRecordIds.isEmpty()) {
                // 3、重新过滤出rootDir目录上所有订单列表
                dateItemList = queryAiOrderListAndSort(usr);
            }

            // The list travels in msg.obj and is cast back to List<Order> in handleMessage.
            this.mHandler.obtainMessage(BaseHandler.COMPLETION, dateItemList).sendToTarget();
        });
    }

    /**
     * Declared static, so it holds no hidden reference to an outer instance; it keeps the context
     * through a weak reference and the helper through a normal field.
     */
    @Instrumented
    public static class BaseHandler extends Handler {
        public static final int START = 1;
        public static final int COMPLETION = 2;

        private final WeakReference<Context> reference;
        private final AiOrderListQueryInFileHelper mWait2UploadOrderListQueryHelper;

        public BaseHandler(Context context,
                           AiOrderListQueryInFileHelper wait2UploadOrderListQueryHelper) {
            this.reference = new WeakReference<>(context);
            this.mWait2UploadOrderListQueryHelper = wait2UploadOrderListQueryHelper;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            AsynchronousInstrumentation.handlerMessageBegin(this, msg);
            // Once the context has been collected, the message is dropped, but the end call still
            // runs, so each begin call is paired with an end call.
            if (this.reference.get() == null) {
                AsynchronousInstrumentation.handlerMessageEnd();
                return;
            }

            int what = msg.what;
            // Any other what value matches no case and produces no callback.
            switch (what) {
                case START:
                    mWait2UploadOrderListQueryHelper.notifyStart();
                    break;
                case COMPLETION:
                    mWait2UploadOrderListQueryHelper.notifySuccess((List<Order>) msg.obj);
                    break;
            }
            AsynchronousInstrumentation.handlerMessageEnd();
        }
    }
}
