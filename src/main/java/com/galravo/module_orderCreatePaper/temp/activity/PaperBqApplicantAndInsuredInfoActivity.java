/*
 * Collects the order, salesman, applicant and insured-person details for a "保全" paper order on one
 * RecyclerView form, checks them and passes the filled model on to PaperBqInsuranceListActivity.
 * onCreate loads the three field configs in initData, lets the base class set up the views, then
 * initInputInfo pre-fills a PaperOrderInformationBean, builds one typed row per section and binds
 * the adapter. The adapter reports user actions through mItemOperationListener: the next-step
 * button runs preCheckInput and then jumpToNextPage, removing an insured card asks for
 * confirmation first, and picking a job opens the profession picker with request code 7.
 * onActivityResult writes the chosen job back into the adapter, or closes this screen on request
 * code 6.
 */
package com.galravo.module_orderCreatePaper.temp.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StDateUtil;
import com.galravo.base.util.StIdCardNumUtil;
import com.galravo.base.util.StPhoneNoUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.constants.bean.ApplicantBaseInformationConfig;
import com.galravo.constants.bean.InsuredBaseInformationConfig;
import com.galravo.constants.bean.OrderBaseInformationConfig;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_base.entity.SalesmanInfo;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderCreatePaper.base.bean.ApplicantAndInsuredInformationTypeBean;
import com.galravo.module_orderCreatePaper.base.bean.InsuredPersonInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.PaperOrderInformationBean;
import com.galravo.module_orderCreatePaper.newOrder.activity.PaperAiOrderProfessionSelectActivity;
import com.galravo.module_orderCreatePaper.temp.adapter.PaperBqApplicantAndInsuredInfoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for entering applicant and insured-person information before a policy-change order is
 * created; all form data lives in paperOrderInformationBean, which the adapter edits and
 * preCheckInput reads.
 */
public class PaperBqApplicantAndInsuredInfoActivity extends StBaseActivity {

    /**
     * Form list; assigned only in initData3, so nothing may touch it before the base class has
     * inflated the layout.
     */
    private RecyclerView rcv_root;

    /**
     * Built once in initInputInfo over the same bean and row list held here, so changes made
     * through the adapter show up in paperOrderInformationBean.
     */
    private PaperBqApplicantAndInsuredInfoAdapter mAdapter;

    /**
     * Order model shared with the adapter and handed to the next screen; created in initInputInfo
     * if still null.
     */
    private PaperOrderInformationBean paperOrderInformationBean;

    /**
     * Row descriptors for the adapter: type 0 base info, 1 salesman, 2 applicant, then one type 3
     * row per insured person, in that order.
     */
    private List<ApplicantAndInsuredInformationTypeBean> applicantAndInsuredInformationTypeBeanList;

    /**
     * Config objects obtained from MainApplication's global config in initData; each item's
     * isNeedManage flag decides whether preCheckInput requires that field, and getItemName
     * supplies the label used in error toasts.
     */
    private ApplicantBaseInformationConfig applicantBaseInformationConfig;
    private InsuredBaseInformationConfig insuredBaseInformationConfig;
    private OrderBaseInformationConfig orderBaseInformationConfig;

    /**
     * Opens the screen with no extras, so each launch starts a fresh order model.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PaperBqApplicantAndInsuredInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_paper_new_ai_order_customer_info_input_applicant_and_insured_information;
    }

    /**
     * Left empty; view lookup happens in initData3 instead.
     */
    @Override
    protected void initViews() {

    }

    /**
     * Shows a back icon routed through mOnNonDoubleClickListener, so tapping it goes to
     * onBackPressed and its confirm dialog rather than closing directly.
     */
    @Override
    protected void initTitleViews() {
        super.initTitleViews();
        showTitleLeftBackIcon();
        setTitleLeftClickListener(mOnNonDoubleClickListener);
        setTitleContent("填写投被保人信息");
    }

    /**
     * Binds the title bar and the RecyclerView; initInputInfo depends on rcv_root being set here
     * before it attaches the adapter.
     */
    @Override
    protected void initData3() {
        initTitleViews();
        rcv_root = findViewById(com.galravo.app.R.id.rcv_root);
    }

    /**
     * Results are acted on only when resultCode is RESULT_OK; a cancelled child screen leaves the
     * form unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // Request code 6 with RESULT_OK closes this form as well, so the user does not
                // land back on it.
                case 6: {
                    finish();
                }
                break;
                // Request code 7 matches the profession picker started in
                // onJobSelectedButtonClick, which gets the same isApplicant and position extras;
                // defaults are true and -1 when an extra is absent, and the adapter decides which
                // row to update from them.
                case 7:
                    boolean isApplicant = data.getBooleanExtra("isApplicant", true);
                    String jobStr = data.getStringExtra("profession");
                    int position = data.getIntExtra("position", -1);
                    mAdapter.updateApplicantJob(isApplicant, jobStr, position);
                    break;
            }
        }
    }

    /**
     * Does not call super, so the system back key never closes the screen by itself; only
     * confirming the dialog calls finish.
     */
    @Override
    public void onBackPressed() {
        showConfirmDialog(getString(R.string.tip), "退出后将不会创建任务，是否退出？", getString(R.string.cancel), getString(R.string.confirm), null, new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                finish();
            }
        });
    }

    /**
     * initData must come first because initInputInfo reads orderBaseInformationConfig and adds
     * rows to the list that initData creates; initInputInfo must come after super.onCreate because
     * it uses rcv_root, which is assigned only once the views are set up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        initData();
        super.onCreate(savedInstanceState);
        initInputInfo();
    }

    /**
     * Shared click handler for the title bar; only the left back icon is handled, any other view
     * id is ignored.
     */
    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @SuppressLint("DefaultLocale")
        @Override
        public void onNonDoubleClick(View v) {
            if (v.getId() == R.id.iv_title_left) {
                onBackPressed();
            }
        }
    };

    /**
     * Receives the adapter's callbacks and turns them into validation, dialogs or child screens.
     */
    private final PaperBqApplicantAndInsuredInfoAdapter.ItemOperationListener mItemOperationListener = new PaperBqApplicantAndInsuredInfoAdapter.ItemOperationListener() {

        @Override
        public void onButtonNextStepClick() {
            if (preCheckInput()) {
                jumpToNextPage();
            }
        }

        @Override
        public void onItemPrepareToRemove(int position) {
            showConfirmDialog(getString(R.string.tip), "是否删除该信息?", getString(R.string.cancel), getString(R.string.confirm), null, new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    mAdapter.removeInsuredPerson(position);
                }
            });
        }

        @Override
        public void onJobSelectedButtonClick(boolean isApplicant, int position) {
            startActivityForResult(new Intent(PaperBqApplicantAndInsuredInfoActivity.this, PaperAiOrderProfessionSelectActivity.class).putExtra("isApplicant", isApplicant).putExtra("position", position), 7);
        }
    };

    /**
     * Builds the initial form: pre-fills salesman and order data, marks this as a "保全" order with
     * item "新增险种", adjusts which order fields are required, adds one blank insured person and
     * wires the RecyclerView.
     */
    private void initInputInfo() {
        if (paperOrderInformationBean == null) {
            paperOrderInformationBean = new PaperOrderInformationBean();
        }
        //设置用户信息
        SalesmanInfo salesmanInfo = SalesmanInfo.toObject(SharedPreferenceUtil.getInstance(this).getSalesmanJson());
        String orderOrganizationName = salesmanInfo.getOrganization();
        String orderChannelSource = salesmanInfo.getChannel();
        // Creation date is today in "yyyy-MM-dd" form, the same format isUnderAge reads back from
        // the device clock.
        String orderCreateTime = StDateUtil.getCurrentTime("yyyy-MM-dd");
        String subBranchName = salesmanInfo.getSubBranchName();
        String distribution = salesmanInfo.getMarketingChannel();
        String licensed = salesmanInfo.getLicensed();

        paperOrderInformationBean.getBaseInformationBean()
                .setOrderOrganizationName(orderOrganizationName)
                .setOrderChannelSource(orderChannelSource)
                .setOrderCreateTime(orderCreateTime)
                .setOrderBQItem("新增险种")
                .setOrderRecordType("保全");

        // These flags change the config object fetched in initData, which preCheckInput reads, so
        // for this screen the policy-change item and policy number become required and the
        // recording system is no longer checked.
        orderBaseInformationConfig.getOrderBQItem().setNeedManage(true);
        orderBaseInformationConfig.getOrderPolicyNumber().setNeedManage(true);
        orderBaseInformationConfig.getOrderRecordingSystem().setNeedManage(false);

        String salesmanFullName = salesmanInfo.getName();
        String salesmanJobNumber = user;

        paperOrderInformationBean.getSalesmanInformationBean()
                .setSalesmanFullName(salesmanFullName)
                .setSalesmanJobNumber(salesmanJobNumber)
                .setSalesmanDistributionChannel(distribution)
                .setSalesmanBranchCompanyName(subBranchName)
                .setSalesmanVocationalCertificateNumber(licensed);
        // Starts the form with exactly one empty insured person; handleTypeList below needs it in
        // the list to produce the first type 3 row.
        paperOrderInformationBean.getInsuredPersonInformationBeans().add(new InsuredPersonInformationBean());
        // Must run after the insured list is seeded and only once, since each call appends another
        // full set of rows.
        handleTypeList();
        mAdapter = new PaperBqApplicantAndInsuredInfoAdapter(this, paperOrderInformationBean, applicantAndInsuredInformationTypeBeanList);
        rcv_root.setLayoutManager(new LinearLayoutManager(this, DividerItemDecoration.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), com.galravo.app.R.drawable.diliver_vertical_color_alabaster_6dp, null);
        // If the divider drawable cannot be loaded, the decoration keeps its default divider
        // instead of failing.
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable);
        }
        rcv_root.addItemDecoration(dividerItemDecoration);
        mAdapter.setItemOperationListener(mItemOperationListener);
        rcv_root.setAdapter(mAdapter);
    }

    /**
     * Creates the row list and caches the order, applicant and insured configs that initInputInfo
     * and preCheckInput depend on.
     */
    private void initData() {
        applicantAndInsuredInformationTypeBeanList = new ArrayList<>();
        orderBaseInformationConfig = MainApplication.getGlobalConfig().getOrderBaseInformationConfig();
        applicantBaseInformationConfig = MainApplication.getGlobalConfig().getApplicantBaseInformationConfig();
        insuredBaseInformationConfig = MainApplication.getGlobalConfig().getInsuredBaseInformationConfig();
    }

    /**
     * Row order here is the on-screen order; the integer is the row type the adapter switches on,
     * and each row wraps the live section bean so edits go straight into
     * paperOrderInformationBean.
     */
    private void handleTypeList() {
        applicantAndInsuredInformationTypeBeanList.add(new ApplicantAndInsuredInformationTypeBean(0, paperOrderInformationBean.getBaseInformationBean()));
        applicantAndInsuredInformationTypeBeanList.add(new ApplicantAndInsuredInformationTypeBean(1, paperOrderInformationBean.getSalesmanInformationBean()));
        applicantAndInsuredInformationTypeBeanList.add(new ApplicantAndInsuredInformationTypeBean(2, paperOrderInformationBean.getApplicantInformationBean()));
        for (InsuredPersonInformationBean insuredPersonInformationBean : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
            applicantAndInsuredInformationTypeBeanList.add(new ApplicantAndInsuredInformationTypeBean(3, insuredPersonInformationBean));
        }
    }

    /**
     * 检验用户的输入信息是否符合要求
     */
    private boolean preCheckInput() {
        // Each check applies only when the config marks the item as needed; TextUtils.isEmpty
        // treats both null and "" as missing.
        if (orderBaseInformationConfig.getOrderOrderNumber().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getBaseInformationBean().getOrderOrderNumber())) {
            StToastUtil.showShort(this, orderBaseInformationConfig.getOrderOrderNumber().getItemName() + "不能为空");
            return false;
        } else if (orderBaseInformationConfig.getOrderChannelSource().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getBaseInformationBean().getOrderChannelSource())) {
            StToastUtil.showShort(this, orderBaseInformationConfig.getOrderChannelSource().getItemName() + "不能为空");
            return false;
        } else if (orderBaseInformationConfig.getOrderOrganizationCode().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getBaseInformationBean().getOrderOrganizationCode())) {
            StToastUtil.showShort(this, orderBaseInformationConfig.getOrderOrganizationCode().getItemName() + "不能为空");
            return false;
        } else if (orderBaseInformationConfig.getOrderOrganizationName().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getBaseInformationBean().getOrderOrganizationName())) {
            StToastUtil.showShort(this, orderBaseInformationConfig.getOrderOrganizationName().getItemName() + "不能为空");
            return false;
        } else if (orderBaseInformationConfig.getOrderPolicyNumber().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getBaseInformationBean().getOrderPolicyNumber())) {
            StToastUtil.showShort(this, orderBaseInformationConfig.getOrderPolicyNumber().getItemName() + "不能为空");
            return false;
        } else if (orderBaseInformationConfig.getOrderPolicyType().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getBaseInformationBean().getOrderPolicyType())) {
            StToastUtil.showShort(this, orderBaseInformationConfig.getOrderPolicyType().getItemName() + "不能为空");
            return false;
        } else if (orderBaseInformationConfig.getOrderRecordingSystem().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getBaseInformationBean().getOrderRecordingSystem())) {
            StToastUtil.showShort(this, orderBaseInformationConfig.getOrderRecordingSystem().getItemName() + "不能为空");
            return false;
        } else if (orderBaseInformationConfig.getOrderRecordPattern().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getBaseInformationBean().getOrderRecordPattern())) {
            StToastUtil.showShort(this, orderBaseInformationConfig.getOrderRecordPattern().getItemName() + "不能为空");
            return false;
        } else if (orderBaseInformationConfig.getOrderRecordType().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getBaseInformationBean().getOrderRecordType())) {
            StToastUtil.showShort(this, orderBaseInformationConfig.getOrderRecordType().getItemName() + "不能为空");
            return false;
        } else if (orderBaseInformationConfig.getOrderBQItem().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getBaseInformationBean().getOrderBQItem())) {
            StToastUtil.showShort(this, orderBaseInformationConfig.getOrderBQItem().getItemName() + "不能为空");
            return false;
        } else if (orderBaseInformationConfig.getOrderIdentificationCode().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getBaseInformationBean().getOrderIdentificationCode())) {
            StToastUtil.showShort(this, orderBaseInformationConfig.getOrderIdentificationCode().getItemName() + "不能为空");
            return false;
        } else if (orderBaseInformationConfig.getOrderCreateTime().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getBaseInformationBean().getOrderCreateTime())) {
            StToastUtil.showShort(this, orderBaseInformationConfig.getOrderCreateTime().getItemName() + "不能为空");
            return false;
        } else if (orderBaseInformationConfig.getOrderRecordTime().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getBaseInformationBean().getOrderRecordTime())) {
            StToastUtil.showShort(this, orderBaseInformationConfig.getOrderRecordTime().getItemName() + "不能为空");
            return false;
        } else if (orderBaseInformationConfig.getOrderRemoteRecordAuthorized().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getBaseInformationBean().getOrderRemoteRecordAuthorized())) {
            StToastUtil.showShort(this, orderBaseInformationConfig.getOrderRemoteRecordAuthorized().getItemName() + "不能为空");
            return false;
        } else if (orderBaseInformationConfig.getOrderOrderSource().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getBaseInformationBean().getOrderOrderSource())) {
            StToastUtil.showShort(this, orderBaseInformationConfig.getOrderOrderSource().getItemName() + "不能为空");
            return false;
        } else if (applicantBaseInformationConfig.getApplicantFullName().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantFullName())) {
            StToastUtil.showShort(this, applicantBaseInformationConfig.getApplicantFullName().getItemName() + "不能为空");
            return false;
        } else if (applicantBaseInformationConfig.getApplicantGender().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantGender())) {
            StToastUtil.showShort(this, applicantBaseInformationConfig.getApplicantGender().getItemName() + "不能为空");
            return false;
        } else if (applicantBaseInformationConfig.getApplicantHonorificTitle().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantHonorificTitle())) {
            StToastUtil.showShort(this, applicantBaseInformationConfig.getApplicantHonorificTitle().getItemName() + "不能为空");
            return false;
        } else if (applicantBaseInformationConfig.getApplicantAge().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantAge())) {
            StToastUtil.showShort(this, applicantBaseInformationConfig.getApplicantAge().getItemName() + "不能为空");
            return false;
        } else if (applicantBaseInformationConfig.getApplicantJob().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantJob())) {
            StToastUtil.showShort(this, applicantBaseInformationConfig.getApplicantJob().getItemName() + "不能为空");
            return false;
        } else if (applicantBaseInformationConfig.getApplicantPhoneNumber().isNeedManage()) {
            String applicantPhoneStr = paperOrderInformationBean.getApplicantInformationBean().getApplicantPhoneNumber();
            String applicantPhoneTitleStr = applicantBaseInformationConfig.getApplicantPhoneNumber().getItemName();
            if (TextUtils.isEmpty(applicantPhoneStr)) {
                StToastUtil.showShort(this, applicantPhoneTitleStr + "不能为空");
                return false;
            } else if (!StPhoneNoUtil.isMobilePhoneNO(applicantPhoneStr)) {
                StToastUtil.showShort(this, applicantPhoneTitleStr + "格式错误");
                return false;
            }
        }
        // Remaining applicant checks; this chain is reached whether or not the phone branch above
        // ran.
        if (applicantBaseInformationConfig.getApplicantBirthday().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantBirthday())) {
            StToastUtil.showShort(this, applicantBaseInformationConfig.getApplicantBirthday().getItemName() + "不能为空");
            return false;
        } else if (applicantBaseInformationConfig.getApplicantPostalAddress().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantPostalAddress())) {
            StToastUtil.showShort(this, applicantBaseInformationConfig.getApplicantPostalAddress().getItemName() + "不能为空");
            return false;
        } else if (applicantBaseInformationConfig.getApplicantDocumentType().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantDocumentType())) {
            StToastUtil.showShort(this, applicantBaseInformationConfig.getApplicantDocumentType().getItemName() + "不能为空");
            return false;
        } else if (applicantBaseInformationConfig.getApplicantIdentificationNumber().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantIdentificationNumber())) {
            StToastUtil.showShort(this, applicantBaseInformationConfig.getApplicantIdentificationNumber().getItemName() + "不能为空");
            return false;
        } else if ("身份证".equals(paperOrderInformationBean.getApplicantInformationBean().getApplicantDocumentType()) && !StIdCardNumUtil.isIdCardNumValid(paperOrderInformationBean.getApplicantInformationBean().getApplicantIdentificationNumber())) {
            StToastUtil.showShort(this, "投保人证件号码有误，请重新输入");
            return false;
        } else if (applicantBaseInformationConfig.getApplicantRelation().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantRelation())) {
            StToastUtil.showShort(this, applicantBaseInformationConfig.getApplicantRelation().getItemName() + "不能为空");
            return false;
        } else if (applicantBaseInformationConfig.getApplicantIsNeedSignOtherInsuranceDocuments().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedSignOtherInsuranceDocuments())) {
            StToastUtil.showShort(this, applicantBaseInformationConfig.getApplicantIsNeedSignOtherInsuranceDocuments().getItemName() + "不能为空");
            return false;
        } else if (applicantBaseInformationConfig.getApplicantIsNeedCopy().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedCopy())) {
            StToastUtil.showShort(this, applicantBaseInformationConfig.getApplicantIsNeedCopy().getItemName() + "不能为空");
            return false;
        } else if (applicantBaseInformationConfig.getApplicantIsSalesman().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsSalesman())) {
            StToastUtil.showShort(this, applicantBaseInformationConfig.getApplicantIsSalesman().getItemName() + "不能为空");
            return false;
        } else {
            // Holds one "documentType,idNumber" key per insured person already checked, for
            // finding duplicates within this submission.
            List<String> allInsuredPersonIdentitiesCheck = new ArrayList<>();
            for (InsuredPersonInformationBean insuredPersonInformationBean : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                if (insuredBaseInformationConfig.getInsuredFullName().isNeedManage() && TextUtils.isEmpty(insuredPersonInformationBean.getInsuredFullName())) {
                    StToastUtil.showShort(this, insuredBaseInformationConfig.getInsuredFullName().getItemName() + "不能为空");
                    return false;
                } else if (insuredBaseInformationConfig.getInsuredGender().isNeedManage() && TextUtils.isEmpty(insuredPersonInformationBean.getInsuredGender())) {
                    StToastUtil.showShort(this, insuredBaseInformationConfig.getInsuredGender().getItemName() + "不能为空");
                    return false;
                } else if (insuredBaseInformationConfig.getInsuredHonorificTitle().isNeedManage() && TextUtils.isEmpty(insuredPersonInformationBean.getInsuredHonorificTitle())) {
                    StToastUtil.showShort(this, insuredBaseInformationConfig.getInsuredHonorificTitle().getItemName() + "不能为空");
                    return false;
                } else if (insuredBaseInformationConfig.getInsuredAge().isNeedManage() && TextUtils.isEmpty(insuredPersonInformationBean.getInsuredAge())) {
                    StToastUtil.showShort(this, insuredBaseInformationConfig.getInsuredAge().getItemName() + "不能为空");
                    return false;
                } else if (insuredBaseInformationConfig.getInsuredJob().isNeedManage() && TextUtils.isEmpty(insuredPersonInformationBean.getInsuredJob())) {
                    StToastUtil.showShort(this, insuredBaseInformationConfig.getInsuredJob().getItemName() + "不能为空");
                    return false;
                } else if (insuredBaseInformationConfig.getInsuredPhoneNumber().isNeedManage()) {
                    String applicantPhoneStr = insuredPersonInformationBean.getInsuredPhoneNumber();
                    String applicantPhoneTitleStr = insuredBaseInformationConfig.getInsuredPhoneNumber().getItemName();
                    if (TextUtils.isEmpty(applicantPhoneStr)) {
                        StToastUtil.showShort(this, applicantPhoneTitleStr + "不能为空");
                        return false;
                    } else if (!StPhoneNoUtil.isMobilePhoneNO(applicantPhoneStr)) {
                        StToastUtil.showShort(this, applicantPhoneTitleStr + "格式错误");
                        return false;
                    }
                }
                if (insuredBaseInformationConfig.getInsuredBirthday().isNeedManage() && TextUtils.isEmpty(insuredPersonInformationBean.getInsuredBirthday())) {
                    StToastUtil.showShort(this, insuredBaseInformationConfig.getInsuredBirthday().getItemName() + "不能为空");
                    return false;
                } else if (insuredBaseInformationConfig.getInsuredPostalAddress().isNeedManage() && TextUtils.isEmpty(insuredPersonInformationBean.getInsuredPostalAddress())) {
                    StToastUtil.showShort(this, insuredBaseInformationConfig.getInsuredPostalAddress().getItemName() + "不能为空");
                    return false;
                } else if (insuredBaseInformationConfig.getInsuredDocumentType().isNeedManage() && TextUtils.isEmpty(insuredPersonInformationBean.getInsuredDocumentType())) {
                    StToastUtil.showShort(this, insuredBaseInformationConfig.getInsuredDocumentType().getItemName() + "不能为空");
                    return false;
                } else if (insuredBaseInformationConfig.getInsuredIdentificationNumber().isNeedManage() && TextUtils.isEmpty(insuredPersonInformationBean.getInsuredIdentificationNumber())) {
                    StToastUtil.showShort(this, insuredBaseInformationConfig.getInsuredIdentificationNumber().getItemName() + "不能为空");
                    return false;
                } else if (insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().isNeedManage() && TextUtils.isEmpty(insuredPersonInformationBean.getInsuredIsNeedSignOtherInsuranceDocuments())) {
                    StToastUtil.showShort(this, insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().getItemName() + "不能为空");
                    return false;
                } else if (insuredBaseInformationConfig.getInsuredIsNeedCopy().isNeedManage() && TextUtils.isEmpty(insuredPersonInformationBean.getInsuredIsNeedCopy())) {
                    StToastUtil.showShort(this, insuredBaseInformationConfig.getInsuredIsNeedCopy().getItemName() + "不能为空");
                    return false;
                } else if (insuredBaseInformationConfig.getInsuredIsSalesman().isNeedManage() && TextUtils.isEmpty(insuredPersonInformationBean.getInsuredIsSalesman())) {
                    StToastUtil.showShort(this, insuredBaseInformationConfig.getInsuredIsSalesman().getItemName() + "不能为空");
                    return false;
                } else if ("身份证".equals(insuredPersonInformationBean.getInsuredDocumentType()) && !StIdCardNumUtil.isIdCardNumValid(insuredPersonInformationBean.getInsuredIdentificationNumber())) {
                    StToastUtil.showShort(this, "被保人证件号码有误，请重新输入");
                    return false;
                } else if (insuredBaseInformationConfig.getInsuredRelation().isNeedManage() && TextUtils.isEmpty(insuredPersonInformationBean.getInsuredRelation())) {
                    StToastUtil.showShort(this, insuredBaseInformationConfig.getInsuredRelation().getItemName() + "不能为空");
                    return false;
                } else {
                    // The guardian name, not the insured's own name, is what decides
                    // isContainsGuardian; a value of only spaces counts as no guardian.
                    String insuredName = insuredPersonInformationBean.getInsuredGuardianName();
                    String insuredBirthDay = insuredPersonInformationBean.getInsuredBirthday();
                    boolean isContainsGuardian = (insuredName != null && insuredName.replace(" ", "").length() > 0);
                    // Which relation field decides whether a guardian is needed depends on which
                    // one the config manages: the applicant's relation is tried first, the
                    // insured's relation only when that is off.
                    if (applicantBaseInformationConfig.getApplicantRelation().isNeedManage()) {
                        String applicantRelation = paperOrderInformationBean.getApplicantInformationBean().getApplicantRelation();
                        // isUnderAge reads a birthday in "yyyy-MM-dd" form with three
                        // dash-separated parts; a blank or shorter value counts as not under age.
                        if (isUnderAge(insuredBirthDay)) {
                            //录入类型为8时必须填写监护人信息
                            if (MainApplication.getGlobalConfig().getCustomInputInformationType() == 8){
                                if (!isContainsGuardian) {
                                    StToastUtil.showShort(this, "监护人名称不能为空");
                                    return false;
                                }
                            } else {
                                // Outside input type 8, a minor needs a guardian name unless the
                                // applicant's relation is "父亲" or "母亲".
                                if (!applicantRelation.equals("父亲") && !applicantRelation.equals("母亲") && !isContainsGuardian) {
                                    StToastUtil.showShort(this, "监护人名称不能为空");
                                    return false;
                                }
                            }
                        }
                    } else {
                        // Fallback rule: a minor needs a guardian name unless the insured's
                        // relation is "儿子" or "女儿"; with neither relation managed, no guardian
                        // check runs.
                        if (insuredBaseInformationConfig.getInsuredRelation().isNeedManage()) {
                            String insuredRelation = insuredPersonInformationBean.getInsuredRelation();
                            if (isUnderAge(insuredBirthDay) && !insuredRelation.equals("儿子") && !insuredRelation.equals("女儿") && !isContainsGuardian) {
                                StToastUtil.showShort(this, "监护人名称不能为空");
                                return false;
                            }
                        }
                    }

                    // Duplicate key from document type plus ID number; two insured persons with
                    // the same pair, for example both "身份证" with the same number, stop at the
                    // second one. Null parts turn into the text "null", so two people with neither
                    // field set also match.
                    String insuredPersonIdentityCheck = insuredPersonInformationBean.getInsuredDocumentType() + "," + insuredPersonInformationBean.getInsuredIdentificationNumber();
                    if (allInsuredPersonIdentitiesCheck.contains(insuredPersonIdentityCheck)) {
                        StToastUtil.showShort(this, "存在重复的被保人信息");
                        return false;
                    } else {
                        allInsuredPersonIdentitiesCheck.add(insuredPersonIdentityCheck);
                    }
                }
            }

            // A second duplicate test over the whole list, this time by full name and ID number,
            // run after every person has passed the per-field checks.
            if (!isInsuredPersonUnique(paperOrderInformationBean.getInsuredPersonInformationBeans())) {
                StToastUtil.showShort(this, "有重复的被保人，请重试");
                return false;
            }
        }
        return true;
    }

    /**
     * 检测被保人列表是否有重复的
     */
    private boolean isInsuredPersonUnique(List<InsuredPersonInformationBean> insuredPersonInformationBeans) {
        if (insuredPersonInformationBeans != null && insuredPersonInformationBeans.size() != 0) {
            List<InsuredPersonInformationBean> temp = new ArrayList<>();
            for (InsuredPersonInformationBean insuredPersonInformationBean : insuredPersonInformationBeans) {
                for (InsuredPersonInformationBean newInsuredPersonInformationBean : temp) {
                    // Compares with equals, so each full name and ID number is expected to be
                    // non-null at this point.
                    if (insuredPersonInformationBean.getInsuredFullName().equals(newInsuredPersonInformationBean.getInsuredFullName()) && insuredPersonInformationBean.getInsuredIdentificationNumber().equals(newInsuredPersonInformationBean.getInsuredIdentificationNumber())) {
                        return false;
                    }
                }
                // A person is added only after it has been compared with all earlier ones, so no
                // one is ever compared with itself.
                temp.add(insuredPersonInformationBean);
            }
        }
        return true;
    }

    /**
     * Passes the whole order model to the next step; finishing this screen is left to the
     * RESULT_OK branch for request code 6 in onActivityResult.
     */
    private void jumpToNextPage() {
        PaperBqInsuranceListActivity.startActivityForResult(this, paperOrderInformationBean);
    }

    /**
     * 判断是否是不满18岁
     */
    private boolean isUnderAge(String birthday) {
        // Today's date is taken in the same "yyyy-MM-dd" layout the birthday is expected to have,
        // so the dash split gives year, month and day at indices 0, 1 and 2.
        String currentTimeStr = StDateUtil.getCurrentTime("yyyy-MM-dd");
        String currentYearStr = currentTimeStr.split("-")[0];
        String currentMonthStr = currentTimeStr.split("-")[1];
        String currentDayStr = currentTimeStr.split("-")[2];

        if (birthday == null || birthday.split("-").length < 3) {
            return false;
        }
        String birthYearStr = birthday.split("-")[0];
        String birthMonthStr = birthday.split("-")[1];
        String birthDayStr = birthday.split("-")[2];

        // The plain year difference decides at once unless it is exactly 18; only then do month
        // and day matter.
        int currentAge = Integer.parseInt(currentYearStr) - Integer.parseInt(birthYearStr);
        if (currentAge < 18) {
            return true;
        }
        if (currentAge > 18) {
            return false;
        }
        if (dealMonthOrDay(currentMonthStr) < dealMonthOrDay(birthMonthStr)) {
            return true;
        }
        if (dealMonthOrDay(currentMonthStr) > dealMonthOrDay(birthMonthStr)) {
            return false;
        }
        if (dealMonthOrDay(currentDayStr) < dealMonthOrDay(birthDayStr)) {
            return true;
        }
        return false;
    }

    /**
     * Drops one leading '0' before parsing, so "07" becomes 7 and "12" stays 12; the input must
     * not be empty, since its first character is read directly.
     */
    private int dealMonthOrDay(String monthOrDayStr) {
        if (monthOrDayStr.toCharArray()[0] == '0') {
            return Integer.parseInt(monthOrDayStr.substring(1));
        } else {
            return Integer.parseInt(monthOrDayStr);
        }
    }
}
