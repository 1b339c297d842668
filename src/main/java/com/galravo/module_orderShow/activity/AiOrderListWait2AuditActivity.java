/*
 * Lists orders waiting for audit and lets the user send a reminder for one. loadOrderList always
 * requests WAIT2AUDIT. A reminder tap passes the item's position to reminderOrder, which sends
 * that record id through AiOrderReminderHelper. The listener shows a loading dialog on start, and
 * each outcome closes it before acting.
 */
package com.galravo.module_orderShow.activity;

import android.content.Context;
import android.content.Intent;

import com.galravo.ai.R;
import com.galravo.base.util.StToastUtil;
import com.galravo.module_orderShow.adapter.AiOrderListWait2AuditAdapter;
import com.galravo.module_orderShow.adapter.BaseAiOrderListAdapter;
import com.galravo.module_orderShow.constant.AiOrderStatus;
import com.galravo.module_orderShow.helper.AiOrderReminderHelper;
import com.galravo.module_orderShow.listener.IAiOrderReminderListener;

public class AiOrderListWait2AuditActivity extends BaseAiOrderListActivity {
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AiOrderListWait2AuditActivity.class));

    }

    @Override
    protected void loadOrderList(AiOrderStatus status, int page) {
        super.loadOrderList(AiOrderStatus.WAIT2AUDIT, page);
    }

    @Override
    protected void initViews() {
        super.initViews();
        adapter = new AiOrderListWait2AuditAdapter(this, orders);
        adapter.setItemOperationListener(new BaseAiOrderListAdapter.ItemOperationListener() {
            @Override
            public void onItemReminderClick(int position) {
                // The position indexes the same orders list that the adapter was built on.
                reminderOrder(position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initTitleViews() {
        super.initTitleViews();
        showTitleLeftBackIcon();
        setTitleLeftClickListener(null);
        setTitleContent("待审核列表");
        hideTitleRightImage();
    }
    /**
     * The request uses the record id at pos, and on success the order at that same position is
     * updated in place.
     */
    private void reminderOrder(int pos) {
        AiOrderReminderHelper.config(this).addListener(new IAiOrderReminderListener() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.msg_loading));
            }

            @Override
            public void onSuccess() {
                closeLoadingDialog();

                // Both reminder flags are set and the whole list is redrawn, so the row shows the
                // sent reminder without a reload.
                orders.get(pos).setReminderStatus(true);
                orders.get(pos).setIsReminder(true);
                adapter.notifyDataSetChanged();
                StToastUtil.showShort(AiOrderListWait2AuditActivity.this, "催单成功");
            }

            @Override
            public void onLoginTimeout() {
                closeLoadingDialog();

                // A login timeout shows the login-timeout dialog instead of a toast.
                showLoginTimeoutDialog();
            }

            @Override
            public void onFailure(long code, String msg) {
                closeLoadingDialog();

                // A failure shows the server's message and leaves the order's flags unchanged.
                StToastUtil.showShort(AiOrderListWait2AuditActivity.this, msg);
            }
        }).reminderOrder(orders.get(pos).getOrderRecordId());
    }
}
