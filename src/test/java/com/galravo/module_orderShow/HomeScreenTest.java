package com.galravo.module_orderShow;

import static com.galravo.module_orderShow.OrdersUi.click;
import static com.galravo.module_orderShow.OrdersUi.text;
import static com.galravo.module_orderShow.OrdersUi.waitForStarted;
import static com.galravo.module_orderShow.OrdersUi.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galravo.app.R;
import com.galravo.module_cardManager.activity.CardManagerActivity;
import com.galravo.module_login.activity.LoginActivity;
import com.galravo.module_orderCreateQrCode.activity.QrCodeAiOrderCreateActivity;
import com.galravo.module_orderShow.activity.AiOrderListWait2AuditActivity;
import com.galravo.module_orderShow.activity.ElectronicInputActivity;
import com.galravo.module_orderShow.activity.MainActivity;
import com.galravo.testutil.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stand.backend.OrderHandlers;

/** The home screen (counts, storage, tiles, an order from launch extras, exit). */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Before
    public void setUp() {
        OrdersUi.login();
        OrdersUi.config("isCertificateCheckOpen", false);
        OrdersUi.config("isSupportIncomingInformation", false);
    }

    @Test
    public void showsCountsAndStorageAndOpensTiles() {
        OrdersUi.config("isNeedCardAdministration", true);
        OrdersUi.config("customInputInformationType", 7);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        String wait2Record = String.valueOf(Backend.orders(OrderHandlers.WAIT2RECORD).size());
        waitUntil("the order counts", () -> wait2Record.equals(text(home, R.id.tv_wait2RecordListCount)));
        assertEquals(String.valueOf(Backend.orders(OrderHandlers.WAIT2AUDIT).size()), text(home, R.id.tv_wait2AuditListCount));
        assertEquals(String.valueOf(Backend.orders(OrderHandlers.REJECTED).size()), text(home, R.id.tv_rejectedListCount));
        assertEquals(String.valueOf(Backend.orders(OrderHandlers.COMPLETED).size()), text(home, R.id.tv_completedListCount));
        assertEquals("剩余空间2.56GB", text(home, R.id.tv_availableStorage));
        assertEquals("可录制320分钟", text(home, R.id.tv_availableTime));
        assertEquals(96, ((android.widget.ProgressBar) home.findViewById(R.id.progress_bar)).getProgress());

        click(home, R.id.cl_wait2Audit);
        assertEquals(AiOrderListWait2AuditActivity.class.getName(), waitForStarted(home).getComponent().getClassName());
        click(home, R.id.cl_electronic_input);
        Intent electronic = waitForStarted(home);
        assertEquals(ElectronicInputActivity.class.getName(), electronic.getComponent().getClassName());
        click(home, R.id.ic_salesmanCardManage);
        assertEquals(CardManagerActivity.class.getName(), waitForStarted(home).getComponent().getClassName());
    }

    @Test
    public void createsAnOrderFromTheLaunchExtras() {
        OrdersUi.config("isSupportIncomingInformation", true);
        Intent launch = new Intent(OrdersUi.app(), MainActivity.class).putExtra("systemSource", "1")
                .putExtra("data", "E2026000001").putExtra("agentNo", Backend.USER).putExtra("orderSource", "6");
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Intent create = waitForStarted(home);
        assertEquals(QrCodeAiOrderCreateActivity.class.getName(), create.getComponent().getClassName());
        assertTrue(create.getStringExtra("qrCodeInfo").contains("E2026000001"));
    }

    @Test
    public void exitLogsOutAndOpensLogin() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        OrdersUi.settle();
        click(home, R.id.ivFinish);
        OrdersUi.clickText(OrdersUi.waitForDialog("是否确认退出"), "确定");
        assertEquals(LoginActivity.class.getName(), waitForStarted(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
        OrdersUi.waitUntil("token cleared", () -> OrdersUi.prefs().getToken() == null || OrdersUi.prefs().getToken().isEmpty());
    }
}
