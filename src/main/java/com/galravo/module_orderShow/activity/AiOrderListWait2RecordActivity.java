/*
 * Shows the list of orders still waiting to be recorded and lets the user open an order's detail,
 * start recording it, or delete it. It reuses the paging, refresh and count-query flow of
 * BaseAiOrderListActivity but forces every list query to the WAIT2RECORD status. Recording first
 * writes the order to a local file, then opens the prepare-record screen for a result. A
 * successful recording result is passed back to this screen's caller, and the screen closes.
 */
package com.galravo.module_orderShow.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StToastUtil;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.Order;
import com.galravo.module_orderShow.adapter.AiOrderListWait2RecordAdapter;
import com.galravo.module_orderShow.adapter.BaseAiOrderListAdapter;
import com.galravo.module_orderShow.constant.AiOrderStatus;
import com.galravo.module_orderShow.helper.AiOrderDeleteHelper;
import com.galravo.module_orderShow.listener.IAiOrderDeleteListener;
import com.galravo.module_videoRecordBase.activity.AiOrderPrepareRecordActivity;

/**
 * @Description: 待录制列表
 */
public class AiOrderListWait2RecordActivity extends BaseAiOrderListActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AiOrderListWait2RecordActivity.class));
    }

    /**
     * Callers that use this entry receive RESULT_OK once a recording flow started from here
     * reports success, because onActivityResult forwards it and finishes.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AiOrderListWait2RecordActivity.class), requestCode);
    }

    @Override
    protected void loadOrderList(AiOrderStatus type, int page) {
        // The requested type is ignored, so refreshList, loadNextPage and the reload after a
        // delete all query WAIT2RECORD. As a result, the base class's audit-result event report,
        // which runs only for REJECTED or COMPLETED, never runs here.
        super.loadOrderList(AiOrderStatus.WAIT2RECORD, page);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The adapter is built after super.initViews has set the layout manager and scroll
        // listener, and it is given the same orders list that updateOrderList fills.
        adapter = new AiOrderListWait2RecordAdapter(this, orders);
        adapter.setItemOperationListener(new BaseAiOrderListAdapter.ItemOperationListener() {
            @Override
            public void onDetailButtonClick(int position, boolean isOpenModel) {
                long stRecordId = orders.get(position).getOrderRecordId();
                AiOrderDetailActivity.startActivity(AiOrderListWait2RecordActivity.this, stRecordId);
            }

            @Override
            public void onRecordButtonClick(int position, boolean isOpenModel) {
                // When isOpenModel is false, recording is refused with an expiry alert instead of
                // the confirmation dialog.
                if (isOpenModel) {
                    Order order = orders.get(position);
                    String orderId = order.getOrderId();
                    // The prompt shows the order id so the user can check it before recording
                    // starts.
                    String content = String.format("订单号%s，请您核对，确保一致后开始录制！", orderId);
                    showConfirmDialog(getString(R.string.tip), content, "取消", "确认", null, new OnNonDoubleClickListener() {
                        @Override
                        public void onNonDoubleClick(View v) {
                            // 将订单信息写入本地文件
                            AiOrderFileManager.getInstance().write2AiOrderTxtFile(user, String.valueOf(order.getOrderRecordId()), order);
                            // Request code 10 is the value onActivityResult checks to pass a
                            // successful recording back to this screen's caller.
                            AiOrderPrepareRecordActivity.startActivityForResult(AiOrderListWait2RecordActivity.this,
                                    order, true, false, 10);
                        }
                    });
                } else {
                    showAlertDialog("该任务已失效，请重新生成订单。", null);
                }
            }

            @Override
            public void onLongClick(int position) {
                showConfirmDialog(getString(R.string.tip), "确定要删除该双录任务吗？",
                        getString(R.string.cancel), getString(R.string.confirm), null, new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                // The position is read when the user confirms, not at long-press
                                // time, so the record id comes from the list as it stands at that
                                // moment.
                                long stRecordId = orders.get(position).getOrderRecordId();
                                deleteOrder(stRecordId);
                            }
                        });
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initTitleViews() {
        super.initTitleViews();
        // 添加左上角回退图标
        showTitleLeftBackIcon();
        // 设置标题左边的点击事件
        setTitleLeftClickListener(new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                onBackPressed();
            }
        });
        setTitleContent("待录制列表");
        hideTitleRightImage();
    }

    /**
     * 删除订单
     */
    private void deleteOrder(long orderRecordId) {
        // The helper reports its progress through the listener. A successful delete reloads page
        // 1, but that reload is skipped if another load is still in flight, because loadOrderList
        // returns early while isLoading is set.
        AiOrderDeleteHelper.config(this)
                .addListener(new IAiOrderDeleteListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog(getString(R.string.msg_loading));
                    }

                    @Override
                    public void onSuccess() {
                        closeLoadingDialog();
                        loadOrderList(AiOrderStatus.WAIT2RECORD, 1);
                        StToastUtil.showShort(AiOrderListWait2RecordActivity.this, "订单删除成功");
                    }

                    @Override
                    public void onFailure(long code, final String errMsg) {
                        closeLoadingDialog();
                        StToastUtil.showShort(AiOrderListWait2RecordActivity.this, errMsg);
                    }

                    @Override
                    public void onLoginTimeout() {
                        closeLoadingDialog();
                        showLoginTimeoutDialog();
                    }
                })
                .deleteOrder(orderRecordId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request code 10 or 20 is forwarded. Any other result leaves this list
        // open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10 || requestCode == 20) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super. The title back icon also routes here.
        finish();
    }

}
