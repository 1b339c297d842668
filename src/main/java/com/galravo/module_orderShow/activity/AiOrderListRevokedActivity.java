/*
 * Lists revoked orders using the shared list screen. loadOrderList ignores its status argument and
 * always requests REVOKED for the given page. The adapter is built on the shared orders list and
 * gets a null item listener, so items offer no actions here.
 */
package com.galravo.module_orderShow.activity;

import android.content.Context;
import android.content.Intent;

import com.galravo.module_orderShow.adapter.AiOrderListRevokedAdapter;
import com.galravo.module_orderShow.constant.AiOrderStatus;

public class AiOrderListRevokedActivity extends BaseAiOrderListActivity {
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AiOrderListRevokedActivity.class));

    }

    @Override
    protected void loadOrderList(AiOrderStatus status, int page) {
        super.loadOrderList(AiOrderStatus.REVOKED, page);
    }

    @Override
    protected void initViews() {
        super.initViews();

        adapter = new AiOrderListRevokedAdapter(this, orders);
        adapter.setItemOperationListener(null);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initTitleViews() {
        super.initTitleViews();
        showTitleLeftBackIcon();
        setTitleLeftClickListener(null);
        setTitleContent("已撤单列表");
        hideTitleRightImage();
    }
}
