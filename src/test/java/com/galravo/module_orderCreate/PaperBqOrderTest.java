package com.galravo.module_orderCreate;

import static com.galravo.module_orderCreate.CreationUi.click;
import static com.galravo.module_orderCreate.CreationUi.clickText;
import static com.galravo.module_orderCreate.CreationUi.confirmAndCreate;
import static com.galravo.module_orderCreate.CreationUi.fillMainInsurance;
import static com.galravo.module_orderCreate.CreationUi.follow;
import static com.galravo.module_orderCreate.CreationUi.pickFirst;
import static com.galravo.module_orderCreate.CreationUi.pickFirstProduct;
import static com.galravo.module_orderCreate.CreationUi.row;
import static com.galravo.module_orderCreate.CreationUi.start;
import static com.galravo.module_orderCreate.CreationUi.type;
import static com.galravo.module_orderCreate.CreationUi.waitForDialog;
import static com.galravo.module_orderCreate.CreationUi.waitForStarted;
import static com.galravo.module_orderCreate.CreationUi.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravo.app.R;
import com.galravo.module_orderCreatePaper.temp.activity.PaperBqApplicantAndInsuredInfoActivity;
import com.galravo.module_orderCreatePaper.temp.activity.PaperBqConfirmAndCreateActivity;
import com.galravo.module_orderCreatePaper.temp.activity.PaperBqInsuranceInfoFillInActivity;
import com.galravo.module_orderCreatePaper.temp.activity.PaperBqInsuranceListActivity;
import com.galravo.testutil.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import stand.backend.OrderHandlers;

/** The paper BQ order (applicant, insurance list, fill-in, confirm) ending in order/addQuota with cover/cancel. */
@RunWith(RobolectricTestRunner.class)
public class PaperBqOrderTest {

    @Before
    public void setUp() {
        CreationUi.login();
    }

    /** Fills the applicant and opens the insurance list. */
    private static PaperBqInsuranceListActivity insuranceListScreen() {
        PaperBqApplicantAndInsuredInfoActivity form = start(PaperBqApplicantAndInsuredInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaperBqApplicantAndInsuredInfoActivity.class));
        RecyclerView list = form.findViewById(R.id.rcv_root);
        type(row(list, 0, R.id.et_order_base_order_order_number), "D2026000009");
        type(row(list, 0, R.id.et_order_base_policy_number), "P2026600009");
        pickFirst(row(list, 0, R.id.ctv_order_base_policy_type));
        type(row(list, 2, R.id.et_applicant_full_name), "李雷");
        pickFirst(row(list, 2, R.id.ctv_applicant_document_type));
        type(row(list, 2, R.id.et_applicant_identification_number), PaperNewOrderTest.VALID_ID);
        type(row(list, 2, R.id.et_applicant_phone_number), "13912345678");
        click(row(list, 2, R.id.ctv_applicant_job));
        PaperNewOrderTest.pickProfession(form);
        pickFirst(row(list, 2, R.id.ctv_applicant_relation));
        click(row(list, 3, R.id.btn_next_step));
        return follow(form, PaperBqInsuranceListActivity.class);
    }

    /** Fills the applicant and one main insurance and opens the confirm screen. */
    private static PaperBqConfirmAndCreateActivity confirmScreen() {
        PaperBqInsuranceListActivity insurances = insuranceListScreen();
        RecyclerView insuranceList = insurances.findViewById(R.id.rcv_root);
        click(row(insuranceList, insuranceList.getAdapter().getItemCount() - 1, R.id.tv_add_main_and_additional_insurance));
        Intent fillInStarted = waitForStarted(insurances);
        PaperBqInsuranceInfoFillInActivity fillIn = start(PaperBqInsuranceInfoFillInActivity.class, fillInStarted);
        RecyclerView fillList = fillIn.findViewById(R.id.rcv_root);
        click(row(fillList, fillList.getAdapter().getItemCount() - 1, R.id.tvAddMainInsurance));
        fillMainInsurance(insurances, fillInStarted, fillIn);

        click(row(insuranceList, insuranceList.getAdapter().getItemCount() - 1, R.id.btn_next_step));
        return follow(insurances, PaperBqConfirmAndCreateActivity.class);
    }

    private static List<OrderHandlers.Order> waiting(String orderId) {
        return Backend.orders(OrderHandlers.WAIT2RECORD).stream().filter(o -> o.orderId.equals(orderId)).collect(Collectors.toList());
    }

    @Test
    public void paperBqOrderIsCreatedFromTheConfirmButton() {
        confirmAndCreate(confirmScreen());
        waitForDialog("创建成功");

        OrderHandlers.Order created = Backend.orders(OrderHandlers.WAIT2RECORD).get(0);
        assertEquals("李雷", created.customerName);
        assertEquals(1, Backend.requests("order/addQuota").size());
    }

    @Test
    public void sameNumberAgainAsksThenCancelKeepsAndConfirmReplacesTheOrder() {
        confirmAndCreate(confirmScreen());
        waitForDialog("创建成功");
        OrderHandlers.Order original = Backend.orders(OrderHandlers.WAIT2RECORD).get(0);

        PaperBqConfirmAndCreateActivity again = confirmScreen();
        confirmAndCreate(again);
        clickText(waitForDialog("任务已存在"), again.getString(R.string.cancel));
        waitUntil("the cancel toast", () -> "已取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(original.orderRecordId, waiting(original.orderId).get(0).orderRecordId);

        confirmAndCreate(again);
        clickText(waitForDialog("任务已存在"), again.getString(R.string.confirm));
        waitForDialog("创建成功");
        assertEquals(1, waiting(original.orderId).size());
        assertNotEquals(original.orderRecordId, waiting(original.orderId).get(0).orderRecordId);
    }

    /** A main insurance added on the fill-in screen keeps its typed amount when an additional insurance is added. */
    @Test
    public void addingAnAdditionalInsuranceKeepsTheMainInsuranceAmount() {
        PaperBqInsuranceListActivity insurances = insuranceListScreen();
        RecyclerView insuranceList = insurances.findViewById(R.id.rcv_root);
        click(row(insuranceList, insuranceList.getAdapter().getItemCount() - 1, R.id.tv_add_main_and_additional_insurance));
        PaperBqInsuranceInfoFillInActivity fillIn = start(PaperBqInsuranceInfoFillInActivity.class, waitForStarted(insurances));
        RecyclerView fillList = fillIn.findViewById(R.id.rcv_root);
        click(row(fillList, fillList.getAdapter().getItemCount() - 1, R.id.tvAddMainInsurance));
        pickFirstProduct(fillIn, row(fillList, 0, R.id.ctv_main_insurance_product_name));
        type(row(fillList, 0, R.id.et_main_insurance_payment_amount_of_each_period), "5000");

        click(row(fillList, fillList.getAdapter().getItemCount() - 1, R.id.tv_add_additional_insurance));
        TextView amount = row(fillList, 0, R.id.et_main_insurance_payment_amount_of_each_period);
        assertEquals("5000", amount.getText().toString());
    }
}
