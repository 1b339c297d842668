package com.galravo.module_orderShow;

import static com.galravo.module_orderShow.OrdersUi.click;
import static com.galravo.module_orderShow.OrdersUi.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.galravo.app.R;
import com.galravo.module_orderCreateQrCode.activity.QrCodeAiOrderCreateActivity;
import com.galravo.module_orderShow.activity.ElectronicInputActivity;
import com.galravo.testutil.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** An electronic order number leads to the order information query, then to order creation. */
@RunWith(RobolectricTestRunner.class)
public class ElectronicInputTest {

    @Before
    public void setUp() {
        OrdersUi.login();
    }

    private static ElectronicInputActivity open() {
        Intent intent = new Intent(OrdersUi.app(), ElectronicInputActivity.class).putExtra("IS_CONTACT", true);
        return Robolectric.buildActivity(ElectronicInputActivity.class, intent).setup().get();
    }

    @Test
    public void orderNumberLeadsToOrderCreation() {
        ElectronicInputActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_orderNum)).setText("E2026000001");
        click(activity, R.id.btn_nextStep);
        Intent next = waitForStarted(activity);
        assertEquals(QrCodeAiOrderCreateActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(String.valueOf(next.getExtras().get("orderDetail")).contains("P2026500001"));
    }

    @Test
    public void emptyOrderNumberAsksForItAndSendsNothing() {
        ElectronicInputActivity activity = open();
        click(activity, R.id.btn_nextStep);
        OrdersUi.settle();
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("不能为空"));
        assertTrue(Backend.requests("order/or/code").isEmpty() && Backend.requests("order/or/code/v2").isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unknownOrderNumberShowsTheServerMessage() {
        ElectronicInputActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_orderNum)).setText("E1999");
        click(activity, R.id.btn_nextStep);
        OrdersUi.waitForDialog("未查询到订单信息");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
