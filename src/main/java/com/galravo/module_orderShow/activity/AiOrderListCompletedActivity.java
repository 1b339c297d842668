/*
 * Lists completed orders using the shared list screen. loadOrderList ignores its status argument
 * and always passes COMPLETED with the given page, so a call for any status with page 2 is
 * forwarded as COMPLETED, page 2. The adapter is built on the shared orders list and gets a null
 * item listener, so items offer no actions.
 */
package com.galravo.module_orderShow.activity;

import android.content.Context;
import android.content.Intent;

import com.galravo.module_base.util.LogUploadUtil;
import com.galravo.module_orderShow.adapter.AiOrderListCompletedAdapter;
import com.galravo.module_orderShow.constant.AiOrderStatus;

public class AiOrderListCompletedActivity extends BaseAiOrderListActivity {
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AiOrderListCompletedActivity.class));

    }

    @Override
    protected void loadOrderList(AiOrderStatus status, int page) {
        super.loadOrderList(AiOrderStatus.COMPLETED, page);
    }

    @Override
    protected void initViews() {
        super.initViews();

        adapter = new AiOrderListCompletedAdapter(this, orders);
        adapter.setItemOperationListener(null);
        recyclerView.setAdapter(adapter);
        LogUploadUtil.userUpload(this);
    }

    @Override
    protected void initTitleViews() {
        super.initTitleViews();
        showTitleLeftBackIcon();
        setTitleLeftClickListener(null);
        setTitleContent("已完成列表");
        hideTitleRightImage();
    }
}
