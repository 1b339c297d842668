/*
 * Lists rejected orders and lets the user open one for detail. Tapping an item's detail button
 * writes that order to a text file keyed by its record id under the current user. It then opens
 * AiOrderRejectedDetailActivity with request code 90. loadOrderList always requests REJECTED.
 */
package com.galravo.module_orderShow.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.Order;
import com.galravo.module_orderShow.adapter.AiOrderListRejectedAdapter;
import com.galravo.module_orderShow.adapter.BaseAiOrderListAdapter;
import com.galravo.module_orderShow.constant.AiOrderStatus;

public class AiOrderListRejectedActivity extends BaseAiOrderListActivity {
    /**
     * The caller picks the request code under which this list's RESULT_OK will arrive.
     */
    public static void startActivityForResult(Activity activity,int requestCode) {
        activity.startActivityForResult(new Intent(activity, AiOrderListRejectedActivity.class),requestCode);
    }

    @Override
    protected void loadOrderList(AiOrderStatus status, int page) {
        super.loadOrderList(AiOrderStatus.REJECTED, page);
    }

    @Override
    protected void initViews() {
        super.initViews();

        adapter = new AiOrderListRejectedAdapter(this, orders);
        adapter.setItemOperationListener(new BaseAiOrderListAdapter.ItemOperationListener() {
            @Override
            public void onDetailButtonClick(int position, boolean isDataPrivileged) {
                Order order = orders.get(position);
                // Written before the detail screen opens, keyed by the record id as a string.
                AiOrderFileManager.getInstance().write2AiOrderTxtFile(user, String.valueOf(order.getOrderRecordId()), order);

                AiOrderRejectedDetailActivity.startActivityForResult(AiOrderListRejectedActivity.this, order,90);
            }
        });
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initTitleViews() {
        super.initTitleViews();
        showTitleLeftBackIcon();
        setTitleLeftClickListener(null);
        setTitleContent("已驳回列表");
        hideTitleRightImage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both RESULT_OK and request code 90 must match; only then does this list return RESULT_OK
        // to its own caller and close. Other results leave the list open.
        if (resultCode == Activity.RESULT_OK && requestCode == 90) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
