package com.galravo.module_orderCreate;

import static com.galravo.module_orderCreate.CreationUi.click;
import static com.galravo.module_orderCreate.CreationUi.clickText;
import static com.galravo.module_orderCreate.CreationUi.confirmAndCreate;
import static com.galravo.module_orderCreate.CreationUi.follow;
import static com.galravo.module_orderCreate.CreationUi.pick;
import static com.galravo.module_orderCreate.CreationUi.pickFirst;
import static com.galravo.module_orderCreate.CreationUi.pickFirstInsuredPerson;
import static com.galravo.module_orderCreate.CreationUi.pickFirstProduct;
import static com.galravo.module_orderCreate.CreationUi.row;
import static com.galravo.module_orderCreate.CreationUi.start;
import static com.galravo.module_orderCreate.CreationUi.type;
import static com.galravo.module_orderCreate.CreationUi.waitForDialog;
import static com.galravo.module_orderCreate.CreationUi.waitForStarted;
import static com.galravo.module_orderCreate.CreationUi.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galravo.app.R;
import com.galravo.module_orderCreatePaper.bqOrder.activity.PaperBqAiOrderAdditionalInsuranceInformationAddActivity;
import com.galravo.module_orderCreatePaper.bqOrder.activity.PaperBqAiOrderCustomerInformationInputActivity;
import com.galravo.module_orderCreatePaper.bqOrder.activity.PaperBqAiOrderCustomerInformationModifyActivity;
import com.galravo.module_orderCreatePaper.bqOrder.activity.PaperBqAiOrderInformationConfirmAndCreateActivity;
import com.galravo.testutil.Backend;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import stand.backend.OrderHandlers;

/** The electronic BQ order, from the policy lookup to order/addQuota with cover/cancel. */
@RunWith(RobolectricTestRunner.class)
public class BqOrderTest {
    private static final String POLICY = "P2026600001";

    @Before
    public void setUp() {
        CreationUi.login();
    }

    private static PaperBqAiOrderCustomerInformationInputActivity lookUp(int bqType) {
        PaperBqAiOrderCustomerInformationInputActivity input = start(PaperBqAiOrderCustomerInformationInputActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaperBqAiOrderCustomerInformationInputActivity.class));
        type(input.findViewById(R.id.et_orderNum), POLICY);
        pickFirst(input.findViewById(R.id.tv_insureOneself));
        pick(input.findViewById(R.id.tv_bq), bqType);
        click(input.findViewById(R.id.btn_nextStep));
        return input;
    }

    private static List<OrderHandlers.Order> waiting() {
        return Backend.orders(OrderHandlers.WAIT2RECORD).stream().filter(o -> o.orderId.equals(POLICY)).collect(Collectors.toList());
    }

    private static JsonObject lastQuota() {
        List<stand.backend.BackendState.Request> requests = Backend.requests("order/addQuota");
        return JsonParser.parseString(requests.get(requests.size() - 1).body).getAsJsonObject();
    }

    @Test
    public void addedRiderBecomesABqOrderAndTheCreatedOrderClosesTheFormScreens() {
        PaperBqAiOrderCustomerInformationInputActivity input = lookUp(0);
        Intent addStarted = waitForStarted(input);
        PaperBqAiOrderAdditionalInsuranceInformationAddActivity add = start(PaperBqAiOrderAdditionalInsuranceInformationAddActivity.class, addStarted);
        RecyclerView list = add.findViewById(R.id.rcv_root);

        Intent productsStarted = pickFirstProduct(add, row(list, 0, R.id.ctv_additional_insurance_product_name));
        assertEquals(1, productsStarted.getIntExtra("insuranceType", 0));

        pickFirst(row(list, 0, R.id.ctv_additional_insurance_payment_method));
        type(row(list, 0, R.id.et_additional_insurance_payment_amount_of_each_period), "300");
        type(row(list, 0, R.id.et_additional_insurance_insured_amount), "20000");
        pickFirstInsuredPerson(add, row(list, 0, R.id.ctv_additional_insurance_insured_person));
        click(row(list, list.getAdapter().getItemCount() - 1, R.id.btn_confirm));

        Intent confirmStarted = waitForStarted(add);
        PaperBqAiOrderInformationConfirmAndCreateActivity confirm = start(PaperBqAiOrderInformationConfirmAndCreateActivity.class, confirmStarted);
        confirmAndCreate(confirm);
        clickText(waitForDialog("创建成功"), "返回列表");
        assertTrue(confirm.isFinishing());
        shadowOf(add).receiveResult(confirmStarted, shadowOf(confirm).getResultCode(), null);
        assertTrue(add.isFinishing());
        shadowOf(input).receiveResult(addStarted, shadowOf(add).getResultCode(), null);
        assertTrue(input.isFinishing());

        assertEquals(1, waiting().size());
        assertEquals("冯一", waiting().get(0).customerName);
        JsonObject body = lastQuota();
        assertEquals("新增附加险", body.getAsJsonObject("订单基本信息").get("保全项").getAsString());
        assertEquals(1, body.getAsJsonArray("新增附加险").size());
    }

    @Test
    public void otherBqTypeGoesThroughTheModifyScreenAndAnExistingOrderCanBeKeptOrCovered() {
        long original = Backend.orders().create(Backend.USER, POLICY, "康宁终身保险", "冯一", null).orderRecordId;

        PaperBqAiOrderCustomerInformationInputActivity input = lookUp(1);
        PaperBqAiOrderCustomerInformationModifyActivity modify = follow(input, PaperBqAiOrderCustomerInformationModifyActivity.class);
        click(modify.findViewById(R.id.btn_nextStep));
        Intent confirmIntent = waitForStarted(modify);
        PaperBqAiOrderInformationConfirmAndCreateActivity confirm = start(PaperBqAiOrderInformationConfirmAndCreateActivity.class, confirmIntent);
        confirmAndCreate(confirm);
        clickText(waitForDialog("任务已存在"), confirm.getString(R.string.cancel));
        waitUntil("the cancel toast", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("取消"));
        assertEquals("变更投保人信息", lastQuota().getAsJsonObject("订单基本信息").get("保全项").getAsString());
        assertEquals(original, waiting().get(0).orderRecordId);

        confirmAndCreate(confirm);
        clickText(waitForDialog("任务已存在"), confirm.getString(R.string.confirm));
        waitForDialog("创建成功");
        assertEquals(1, waiting().size());
        assertTrue(waiting().get(0).orderRecordId != original);
    }

    @Test
    public void unknownPolicyIsReported() {
        PaperBqAiOrderCustomerInformationInputActivity input = start(PaperBqAiOrderCustomerInformationInputActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaperBqAiOrderCustomerInformationInputActivity.class));
        type(input.findViewById(R.id.et_orderNum), "P0000000000");
        pickFirst(input.findViewById(R.id.tv_insureOneself));
        pickFirst(input.findViewById(R.id.tv_bq));
        click(input.findViewById(R.id.btn_nextStep));
        waitForDialog("未查询到保单信息");
        assertEquals(null, shadowOf(input).peekNextStartedActivity());
    }
}
