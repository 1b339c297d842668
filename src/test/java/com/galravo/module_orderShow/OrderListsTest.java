package com.galravo.module_orderShow;

import static com.galravo.module_orderShow.OrdersUi.click;
import static com.galravo.module_orderShow.OrdersUi.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galravo.app.R;
import com.galravo.module_orderShow.activity.AiOrderListCompletedActivity;
import com.galravo.module_orderShow.activity.AiOrderListRejectedActivity;
import com.galravo.module_orderShow.activity.AiOrderListRevokedActivity;
import com.galravo.module_orderShow.activity.AiOrderListWait2AuditActivity;
import com.galravo.module_orderShow.activity.AiOrderListWait2RecordActivity;
import com.galravo.module_orderShow.activity.BaseAiOrderListActivity;
import com.galravo.testutil.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stand.backend.OrderHandlers;

/** The order lists by status, paging through order/list, delete and reminder. */
@RunWith(RobolectricTestRunner.class)
public class OrderListsTest {

    @Before
    public void setUp() {
        OrdersUi.login();
    }

    private static RecyclerView list(BaseAiOrderListActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    /** Rows on screen besides the footer. */
    private static int rows(BaseAiOrderListActivity activity) {
        RecyclerView.Adapter<?> adapter = list(activity).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount() - 1;
    }

    private static View row(BaseAiOrderListActivity activity, int position) {
        RecyclerView rv = list(activity);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void wait2RecordPagesAndDeletes() {
        int total = Backend.orders(OrderHandlers.WAIT2RECORD).size();
        assertTrue("the seed has more than one page", total > 10);
        AiOrderListWait2RecordActivity activity = Robolectric.buildActivity(AiOrderListWait2RecordActivity.class).setup().get();
        waitUntil("the first page", () -> rows(activity) == 10);
        activity.getListData(2);
        waitUntil("the second page", () -> rows(activity) == total);

        long first = Backend.orders(OrderHandlers.WAIT2RECORD).get(0).orderRecordId;
        assertTrue(row(activity, 0).performLongClick());
        OrdersUi.clickText(OrdersUi.waitForDialog("确定要删除该双录任务吗？"), "确定");
        waitUntil("the order deleted", () -> Backend.orders().get(first).deleted);
        waitUntil("the list reloaded", () -> rows(activity) == 10);
    }

    @Test
    public void wait2AuditSendsTheReminder() {
        List<OrderHandlers.Order> audit = Backend.orders(OrderHandlers.WAIT2AUDIT);
        AiOrderListWait2AuditActivity activity = Robolectric.buildActivity(AiOrderListWait2AuditActivity.class).setup().get();
        waitUntil("the list", () -> rows(activity) == audit.size());
        int pos = -1;
        for (int i = 0; i < audit.size(); i++) {
            if (!audit.get(i).reminded) {
                pos = i;
            }
        }
        OrderHandlers.Order order = audit.get(pos);
        click(row(activity, pos).findViewById(R.id.tv_reminder));
        waitUntil("the reminder stored", () -> order.reminded);
        assertEquals(1, Backend.requests("order/insertReminder").size());
    }

    @Test
    public void rejectedCompletedAndRevokedListTheirOrders() {
        Class<?>[] screens = {AiOrderListRejectedActivity.class, AiOrderListCompletedActivity.class, AiOrderListRevokedActivity.class};
        int[] statuses = {OrderHandlers.REJECTED, OrderHandlers.COMPLETED, OrderHandlers.REVOKED};
        for (int i = 0; i < screens.length; i++) {
            @SuppressWarnings("unchecked")
            BaseAiOrderListActivity activity = Robolectric.buildActivity((Class<BaseAiOrderListActivity>) screens[i]).setup().get();
            int expected = Backend.orders(statuses[i]).size();
            waitUntil(screens[i].getSimpleName(), () -> rows(activity) == expected);
            String name = Backend.orders(statuses[i]).get(0).customerName;
            assertTrue(OrdersUi.texts(row(activity, 0)).contains(name));
            assertFalse(OrdersUi.texts(row(activity, 0)).isEmpty());
        }
    }
}
