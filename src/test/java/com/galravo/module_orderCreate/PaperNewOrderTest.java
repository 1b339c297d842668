package com.galravo.module_orderCreate;

import static com.galravo.module_orderCreate.CreationUi.click;
import static com.galravo.module_orderCreate.CreationUi.confirmAndCreate;
import static com.galravo.module_orderCreate.CreationUi.fillMainInsurance;
import static com.galravo.module_orderCreate.CreationUi.follow;
import static com.galravo.module_orderCreate.CreationUi.pickFirst;
import static com.galravo.module_orderCreate.CreationUi.row;
import static com.galravo.module_orderCreate.CreationUi.start;
import static com.galravo.module_orderCreate.CreationUi.type;
import static com.galravo.module_orderCreate.CreationUi.waitForDialog;
import static com.galravo.module_orderCreate.CreationUi.waitForStarted;
import static com.galravo.module_orderCreate.CreationUi.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravo.app.R;
import com.galravo.module_orderCreatePaper.newOrder.activity.PaperAiOrderProfessionSelectActivity;
import com.galravo.module_orderCreatePaper.newOrder.activity.PaperNewAIOrderCustomerInfoInputMainInsuranceAndAdditionalInsuranceListActivity;
import com.galravo.module_orderCreatePaper.newOrder.activity.PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity;
import com.galravo.module_orderCreatePaper.newOrder.activity.PaperNewAiOrderCustomerInfoInputMainInsuranceFillInActivity;
import com.galravo.module_orderCreatePaper.newOrder.activity.PaperNewAiOrderInformationConfirmAndCreateActivity;
import com.galravo.testutil.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stand.backend.OrderHandlers;

/** The paper new-contract order, from the applicant/insured form to order/hand/add. */
@RunWith(RobolectricTestRunner.class)
public class PaperNewOrderTest {
    static final String VALID_ID = "110101199003071233";

    @Before
    public void setUp() {
        CreationUi.login();
    }

    /** Hands the result the started activity set back to the activity that started it. */
    static void returnResult(Activity from, Intent started, Activity to) {
        ShadowActivity shadow = shadowOf(to);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        shadowOf(from).receiveResult(started, Activity.RESULT_OK, shadow.getResultIntent());
    }

    /** Runs a started-for-result screen (the way Android would) and returns its result to the caller. */
    static <T extends Activity> T run(Activity from, Class<T> type) {
        ShadowActivity.IntentForResult started = shadowOf(from).peekNextStartedActivityForResult();
        return start(type, started.intent);
    }

    static void pickProfession(Activity form) {
        Intent started = waitForStarted(form);
        PaperAiOrderProfessionSelectActivity professions = start(PaperAiOrderProfessionSelectActivity.class, started);
        ExpandableListView list = professions.findViewById(R.id.elv_root);
        waitUntil("the profession list", () -> list.getExpandableListAdapter() != null);
        list.expandGroup(0);
        click(list.getExpandableListAdapter().getChildView(0, 0, true, null, list));
        shadowOf(form).receiveResult(started, Activity.RESULT_OK, shadowOf(professions).getResultIntent());
    }

    /** Fills the form: order number, policy type, recording system, the applicant, "本人" as relation. */
    static RecyclerView fillForm(Activity form, String idNumber) {
        RecyclerView list = form.findViewById(R.id.rcv_root);
        type(row(list, 0, R.id.et_order_base_order_order_number), "D2026000001");
        pickFirst(row(list, 0, R.id.ctv_order_base_policy_type));
        pickFirst(row(list, 0, R.id.ctv_order_base_recording_system));
        type(row(list, 2, R.id.et_applicant_full_name), "张三");
        pickFirst(row(list, 2, R.id.ctv_applicant_document_type));
        type(row(list, 2, R.id.et_applicant_identification_number), idNumber);
        type(row(list, 2, R.id.et_applicant_phone_number), "13912345678");
        click(row(list, 2, R.id.ctv_applicant_job));
        pickProfession(form);
        pickFirst(row(list, 2, R.id.ctv_applicant_relation));
        return list;
    }

    static PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity form() {
        return start(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.class));
    }

    @Test
    public void paperNewContractOrderIsCreatedAfterTheFourSteps() {
        PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity form = form();
        RecyclerView list = fillForm(form, VALID_ID);
        click(row(list, 3, R.id.btn_next_step));

        PaperNewAIOrderCustomerInfoInputMainInsuranceAndAdditionalInsuranceListActivity insurances =
                follow(form, PaperNewAIOrderCustomerInfoInputMainInsuranceAndAdditionalInsuranceListActivity.class);
        RecyclerView insuranceList = insurances.findViewById(R.id.rcv_root);
        int buttonRow = insuranceList.getAdapter().getItemCount() - 1;
        click(row(insuranceList, buttonRow, R.id.tv_add_main_and_additional_insurance));
        Intent fillInStarted = shadowOf(insurances).peekNextStartedActivityForResult().intent;
        PaperNewAiOrderCustomerInfoInputMainInsuranceFillInActivity fillIn = run(insurances, PaperNewAiOrderCustomerInfoInputMainInsuranceFillInActivity.class);
        fillMainInsurance(insurances, fillInStarted, fillIn);

        click(row(insuranceList, insuranceList.getAdapter().getItemCount() - 1, R.id.btn_next_step));
        confirmAndCreate(follow(insurances, PaperNewAiOrderInformationConfirmAndCreateActivity.class));
        waitForDialog("创建成功");

        OrderHandlers.Order created = Backend.orders(OrderHandlers.WAIT2RECORD).get(0);
        assertEquals("D2026000001", created.orderId);
        assertEquals("张三", created.customerName);
    }

    @Test
    public void emptyRequiredFieldKeepsTheFormOpen() {
        PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity form = form();
        RecyclerView list = form.findViewById(R.id.rcv_root);
        click(row(list, 3, R.id.btn_next_step));
        assertEquals("单证编号不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).peekNextStartedActivity());
    }

    @Test
    public void invalidIdNumberIsRefused() {
        PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity form = form();
        RecyclerView list = fillForm(form, "110101199003071234");
        click(row(list, 3, R.id.btn_next_step));
        assertEquals("投保人证件号码有误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).peekNextStartedActivity());
    }
}
