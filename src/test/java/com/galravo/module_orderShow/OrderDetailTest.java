package com.galravo.module_orderShow;

import static com.galravo.module_orderShow.OrdersUi.click;
import static com.galravo.module_orderShow.OrdersUi.text;
import static com.galravo.module_orderShow.OrdersUi.waitForStarted;
import static com.galravo.module_orderShow.OrdersUi.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galravo.app.R;
import com.galravo.module_base.entity.Order;
import com.galravo.module_orderShow.activity.AiOrderDetailActivity;
import com.galravo.module_orderShow.activity.AiOrderRejectedDetailActivity;
import com.galravo.module_videoRecordBase.activity.AiOrderPrepareRecordActivity;
import com.galravo.testutil.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stand.backend.OrderHandlers;

/** Order detail with the copy of the order number; rejected detail leading to re-record. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @Before
    public void setUp() {
        OrdersUi.login();
    }

    @Test
    public void detailShowsRowsAndCopiesTheOrderNumber() {
        OrderHandlers.Order order = Backend.orders(OrderHandlers.WAIT2RECORD).get(0);
        Intent intent = new Intent(OrdersUi.app(), AiOrderDetailActivity.class).putExtra("orderRecordId", order.orderRecordId);
        AiOrderDetailActivity detail = Robolectric.buildActivity(AiOrderDetailActivity.class, intent).setup().get();
        ViewGroup content = detail.findViewById(R.id.content);
        waitUntil("the detail rows", () -> OrdersUi.texts(content).contains(order.orderId));
        assertTrue(OrdersUi.texts(content).contains(order.customerName));
        assertTrue(OrdersUi.texts(content).contains("销售人员信息"));

        View copy = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            View c = content.getChildAt(i).findViewById(R.id.copyit_tv);
            if (c != null && c.getVisibility() == View.VISIBLE) {
                copy = c;
            }
        }
        click(copy);
        ClipboardManager clipboard = (ClipboardManager) OrdersUi.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(order.orderId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void rejectedDetailShowsReasonsAndLeadsToReRecord() {
        OrderHandlers.Order rejected = Backend.orders(OrderHandlers.REJECTED).get(0);
        Order order = Order.json2Order(rejected.toJson().toString());
        Intent intent = new Intent(OrdersUi.app(), AiOrderRejectedDetailActivity.class).putExtra("order", order);
        AiOrderRejectedDetailActivity activity = Robolectric.buildActivity(AiOrderRejectedDetailActivity.class, intent).setup().get();
        waitUntil("the reasons", () -> text(activity, R.id.tv_rejectedReasonContent).contains(rejected.rejectReasons.get(0)[1]));
        assertTrue(activity.findViewById(R.id.btn_record).isEnabled());
        assertEquals("补  录", ((TextView) activity.findViewById(R.id.btn_record)).getText().toString());

        click(activity, R.id.btn_record);
        Intent record = waitForStarted(activity);
        assertEquals(AiOrderPrepareRecordActivity.class.getName(), record.getComponent().getClassName());
    }
}
