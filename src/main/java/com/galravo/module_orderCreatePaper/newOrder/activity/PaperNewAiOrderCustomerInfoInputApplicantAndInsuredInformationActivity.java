/*
 * Runs the step of a new paper order where base order data, salesman data, the applicant and the
 * insured persons are entered on one scrolling list. On create it loads the three field configs
 * from the global config and builds one PaperOrderInformationBean. It prefills that bean from the
 * salesman JSON in shared preferences and today's date, adds one empty insured person, and hands
 * the bean plus a typed section list to the adapter behind a vertical RecyclerView. The adapter
 * calls back through ItemOperationListener: next step runs preCheckInput and, only if it passes,
 * opens the insurance list screen with the bean. Removing an insured person needs a confirmation
 * first, and a job choice goes to the profession picker, whose answer comes back through
 * onActivityResult.
 */
package com.galravo.module_orderCreatePaper.newOrder.activity;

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
import com.galravo.module_orderCreatePaper.newOrder.adapter.PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 新签单流程：填写投保人与被保人信息
 */

public class PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity extends StBaseActivity {

    /**
     * Assigned in initData3 and given its layout manager, divider and adapter in initInputInfo, so
     * initInputInfo must not run before initData3.
     */
    private RecyclerView rcv_root;
    /**
     * The single order model for this screen: created in initInputInfo, handed to the adapter
     * (which edits its beans), read by preCheckInput and passed on as a whole by jumpToNextPage.
     */
    private PaperOrderInformationBean                                paperOrderInformationBean;                  //保存所有信息的集合
    /**
     * Built once by handleTypeList; each entry pairs a section tag with the bean it shows, and the
     * list's order is the order the adapter receives.
     */
    private List<ApplicantAndInsuredInformationTypeBean>             applicantAndInsuredInformationTypeBeanList; //投保人被保人信息类型列表
    /**
     * Created in initInputInfo; every callback that touches it (job update, insured removal) runs
     * after that, from user actions on the list.
     */
    private PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationAdapter paperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationAdapter;
    /**
     * Each item's isNeedManage flag decides whether preCheckInput treats that field as required;
     * initInputInfo switches several of these flags before the list is built.
     */
    private OrderBaseInformationConfig                               orderBaseInformationConfig;                 //订单基本信息配置
    private ApplicantBaseInformationConfig                           applicantBaseInformationConfig;             //投保人基本信息配置
    private InsuredBaseInformationConfig                             insuredBaseInformationConfig;               //被保人基本信息配置

    /**
     * Only the title's left icon is handled; it goes through onBackPressed so leaving by the title
     * icon also asks for confirmation.
     */
    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @SuppressLint("DefaultLocale")
        @Override
        public void onNonDoubleClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_title_left) {
                onBackPressed();
            }
        }
    };

    /**
     * Callbacks from the adapter's rows: the next-step button, the delete action on an insured
     * person and the job pickers for applicant or insured.
     */
    private final PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationAdapter.ItemOperationListener mItemOperationListener = new PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationAdapter.ItemOperationListener() {
        @Override
        public void onButtonNextStepClick() {
            // Nothing leaves this screen until every check in preCheckInput passes; a failing
            // check has already shown its own toast.
            if (preCheckInput()) {
                jumpToNextPage();
            }
        }

        @Override
        public void onItemPrepareToRemove(final int position) {
            // The row is removed only when the confirm button is pressed; cancel has no listener,
            // so the dialog just closes and the list is unchanged.
            showConfirmDialog(
                    getString(R.string.tip),
                    "是否删除该信息?",
                    getString(R.string.cancel),
                    getString(R.string.confirm),
                    null,
                    new OnNonDoubleClickListener() {
                        @Override
                        public void onNonDoubleClick(View v) {
                            // Uses the position captured when the delete was requested, so it
                            // points at the row the user chose as long as the list was not changed
                            // while the dialog was open.
                            paperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationAdapter.removeInsuredPerson(position);
                        }
                    }
            );
        }

        @Override
        public void onJobSelectedButtonClick(boolean isApplicant, int position) {
            // Request code 0x07 is the one onActivityResult treats as a profession result;
            // isApplicant and position are sent along so they can come back with the answer and
            // tell which row to update.
            startActivityForResult(new Intent(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, PaperAiOrderProfessionSelectActivity.class)
                    .putExtra("isApplicant", isApplicant)
                    .putExtra("position", position), 0x07);
        }
    };

    /**
     * Starts the screen without extras, so each launch begins a fresh order built in
     * initInputInfo.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.class));
    }

    @Override
    protected int getLayoutId() {
        // The layout and view ids come from com.galravo.app.R, while the dialog strings and the
        // title icon id come from com.galravo.ai.R, so new resources must go into the matching
        // package.
        return com.galravo.app.R.layout.activity_paper_new_ai_order_customer_info_input_applicant_and_insured_information;
    }

    /**
     * Left empty; the view lookup is done in initData3 instead.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void initTitleViews() {
        // Shows the back icon on the left of the title and routes its click to
        // mOnNonDoubleClickListener, which opens the exit confirmation.
        super.initTitleViews();
        showTitleLeftBackIcon();
        setTitleLeftClickListener(mOnNonDoubleClickListener);
        setTitleContent("填写投被保人信息");
    }

    @Override
    protected void initData3() {
        // initData3 calls initTitleViews itself, so the title setup runs here as part of data
        // setup.
        initTitleViews();

        // This is where rcv_root gets its value; initInputInfo depends on it being set.
        rcv_root = findViewById(com.galravo.app.R.id.rcv_root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; any other result code, such as a cancelled picker,
        // leaves the screen and the data as they were.
        super.onActivityResult(requestCode, resultCode, data);

        if (RESULT_OK == resultCode) {
            if (requestCode == 0x06) {
                // A successful result for request code 0x06 closes this screen as well, so after a
                // finished later step the user does not land back on this form.
                finish();
            } else if (requestCode == 0x07) {
                // Falls back to applicant (true) and position -1 when the extras are missing; the
                // adapter then decides which row, if any, gets the profession.
                boolean isApplicant = data.getBooleanExtra("isApplicant", true);
                String profession = data.getStringExtra("profession");
                int position = data.getIntExtra("position", -1);
                paperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationAdapter.updateApplicantJob(
                        isApplicant,
                        profession,
                        position
                );
            }

        }

    }

    @Override
    public void onBackPressed() {
        // Leaving drops the unsaved order, so back always asks first; only the confirm button
        // finishes the activity, and cancel keeps the form and its input.
        showConfirmDialog(
                getString(R.string.tip),
                "退出后将不会创建任务，是否退出？",
                getString(R.string.cancel),
                getString(R.string.confirm),
                null,
                new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        finish();
                    }
                }
        );
    }

    private void jumpToNextPage() {
        // Passes the same bean the adapter has been editing, so the next screen gets everything
        // entered here, including the prefilled salesman and base fields.
        PaperNewAIOrderCustomerInfoInputMainInsuranceAndAdditionalInsuranceListActivity.startActivityForResult(this, paperOrderInformationBean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the type list and the three configs already exist when the
        // base class sets up the screen.
        initData();
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate because it uses rcv_root, which only initData3 assigns.
        initInputInfo();
    }

    private void initData() {
        // Starts empty; handleTypeList fills it once the order bean exists.
        applicantAndInsuredInformationTypeBeanList = new ArrayList<>();
        // The three configs are read from MainApplication's global config once per create and kept
        // for validation and for the flag changes in initInputInfo.
        orderBaseInformationConfig = MainApplication.getGlobalConfig().getOrderBaseInformationConfig();
        applicantBaseInformationConfig = MainApplication.getGlobalConfig().getApplicantBaseInformationConfig();
        insuredBaseInformationConfig = MainApplication.getGlobalConfig().getInsuredBaseInformationConfig();
    }

    private void initInputInfo() {

        // Keeps an existing bean if one is already set; on a normal launch it is null here, so a
        // new empty order is made.
        if (paperOrderInformationBean == null) {
            paperOrderInformationBean = new PaperOrderInformationBean();
        }

        //从本地获取销售人员信息
        String salesmanInfoJson = SharedPreferenceUtil.getInstance(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this).getSalesmanJson();
        // The salesman record stored as JSON in shared preferences supplies organization, channel,
        // branch, marketing channel, licence number, name and user id; those values prefill the
        // base and salesman sections, and the create time is today's date in yyyy-MM-dd with the
        // record type fixed to new contract (新契约).
        SalesmanInfo salesmanInfo = SalesmanInfo.toObject(salesmanInfoJson);

        //更新基础信息，自动填充一些字段
        //机构名称
        String organization = salesmanInfo.getOrganization();
        //渠道
        String channel = salesmanInfo.getChannel();
        //分公司
        String subBranchName = salesmanInfo.getSubBranchName();
        //营销渠道
        String marketingChannel = salesmanInfo.getMarketingChannel();
        //执业证书号
        String licensed = salesmanInfo.getLicensed();

        //创建时间
        String nowTime = StDateUtil.getCurrentTime("yyyy-MM-dd");
        //更新基础信息
        paperOrderInformationBean.getBaseInformationBean()
                .setOrderOrganizationName(organization)
                .setOrderChannelSource(channel)
                .setOrderCreateTime(nowTime)
                .setOrderRecordType("新契约");

        //隐藏不需要显示的内容
        orderBaseInformationConfig.getOrderBQItem()
                .setNeedManage(false);
        // Turning off the BQ item and the policy number makes preCheckInput skip both as required
        // fields, while turning on the recording system makes it required.
        orderBaseInformationConfig.getOrderPolicyNumber()
                .setNeedManage(false);

        //开启orderRecordingSystem
        orderBaseInformationConfig.getOrderRecordingSystem()
                .setNeedManage(true);

        //更新销售人员信息
        //销售人员姓名
        String salesman = salesmanInfo.getName();
        //销售人员工号
        String salesmanJobNumber = salesmanInfo.getUsr();

        // The salesman section is filled only from the stored record; marketing channel becomes
        // the distribution channel, and the salesman's user id becomes the job number.
        paperOrderInformationBean.getSalesmanInformationBean()
                .setSalesmanFullName(salesman)
                .setSalesmanJobNumber(salesmanJobNumber)
                .setSalesmanDistributionChannel(marketingChannel)
                .setSalesmanBranchCompanyName(subBranchName)
                .setSalesmanVocationalCertificateNumber(licensed);

        //添加一个默认的被保人信息到列表中
        paperOrderInformationBean.getInsuredPersonInformationBeans().add(new InsuredPersonInformationBean());

        // The default insured person is added just before this call, so the list built here ends
        // with exactly one insured section.
        handleTypeList();
        // The adapter gets both the bean and the section list; later edits, removals and job
        // updates go through the adapter onto these shared objects.
        paperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationAdapter = new PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationAdapter(
                PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this,
                paperOrderInformationBean,
                applicantAndInsuredInformationTypeBeanList
        );
        // Vertical and not reversed, so sections appear top to bottom in the order handleTypeList
        // added them.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, RecyclerView.VERTICAL, false);
        rcv_root.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, RecyclerView.VERTICAL);
        // The divider drawable is looked up without a theme; if it is not found, the decoration
        // keeps its default divider.
        Drawable dividerDrawable = ResourcesCompat.getDrawable(getResources(), com.galravo.app.R.drawable.diliver_vertical_color_alabaster_6dp, null);
        if (dividerDrawable != null) {
            dividerItemDecoration.setDrawable(dividerDrawable);
        }
        rcv_root.addItemDecoration(dividerItemDecoration);
        // The listener is set before the adapter is attached, so rows bound for the first time can
        // already report clicks.
        paperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationAdapter.setItemOperationListener(mItemOperationListener);
        rcv_root.setAdapter(paperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationAdapter);
    }

    private void handleTypeList() {
        // Tags are 0 for base info, 1 for salesman, 2 for applicant and 3 for each insured person,
        // each paired with the bean it edits; for one insured person the list is [0, 1, 2, 3].
        applicantAndInsuredInformationTypeBeanList.add(new ApplicantAndInsuredInformationTypeBean(0, paperOrderInformationBean.getBaseInformationBean()));
        applicantAndInsuredInformationTypeBeanList.add(new ApplicantAndInsuredInformationTypeBean(1, paperOrderInformationBean.getSalesmanInformationBean()));
        applicantAndInsuredInformationTypeBeanList.add(new ApplicantAndInsuredInformationTypeBean(2, paperOrderInformationBean.getApplicantInformationBean()));
        // One section per insured person, in the same order as the bean's insured list.
        for (InsuredPersonInformationBean insuredPersonInformationBean : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
            applicantAndInsuredInformationTypeBeanList.add(new ApplicantAndInsuredInformationTypeBean(3, insuredPersonInformationBean));
        }
    }

    /**
     * Returns true only when every check passes; otherwise it shows one toast for the first
     * problem found and returns false. The order is: base fields, then applicant fields, then the
     * applicant ID number, then each insured person in list order, then a name-plus-ID uniqueness
     * pass over all insured persons.
     */
    private boolean preCheckInput() {

        // Each base field counts as required only when its config item has isNeedManage set; an
        // empty value is reported as the item's configured name followed by 不能为空.
        if (orderBaseInformationConfig.getOrderOrderNumber().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getBaseInformationBean().getOrderOrderNumber())) {
            StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, orderBaseInformationConfig.getOrderOrderNumber().getItemName() + "不能为空");
            return false;
        } else if (orderBaseInformationConfig.getOrderChannelSource().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getBaseInformationBean().getOrderChannelSource())) {
            StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, orderBaseInformationConfig.getOrderChannelSource().getItemName() + "不能为空");
            return false;
        } else if (orderBaseInformationConfig.getOrderOrganizationCode().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getBaseInformationBean().getOrderOrganizationCode())) {
            StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, orderBaseInformationConfig.getOrderOrganizationCode().getItemName() + "不能为空");
            return false;
        } else if (orderBaseInformationConfig.getOrderOrganizationName().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getBaseInformationBean().getOrderOrganizationName())) {
            StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, orderBaseInformationConfig.getOrderOrganizationName().getItemName() + "不能为空");
            return false;
        } else if (orderBaseInformationConfig.getOrderPolicyNumber().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getBaseInformationBean().getOrderPolicyNumber())) {
            StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, orderBaseInformationConfig.getOrderPolicyNumber().getItemName() + "不能为空");
            return false;
        } else if (orderBaseInformationConfig.getOrderPolicyType().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getBaseInformationBean().getOrderPolicyType())) {
            StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, orderBaseInformationConfig.getOrderPolicyType().getItemName() + "不能为空");
            return false;
        } else if (orderBaseInformationConfig.getOrderRecordingSystem().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getBaseInformationBean().getOrderRecordingSystem())) {
            StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, orderBaseInformationConfig.getOrderRecordingSystem().getItemName() + "不能为空");
            return false;
        } else if (orderBaseInformationConfig.getOrderRecordPattern().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getBaseInformationBean().getOrderRecordPattern())) {
            StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, orderBaseInformationConfig.getOrderRecordPattern().getItemName() + "不能为空");
            return false;
        } else if (orderBaseInformationConfig.getOrderRecordType().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getBaseInformationBean().getOrderRecordType())) {
            StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, orderBaseInformationConfig.getOrderRecordType().getItemName() + "不能为空");
            return false;
        } else if (orderBaseInformationConfig.getOrderBQItem().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getBaseInformationBean().getOrderBQItem())) {
            StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, orderBaseInformationConfig.getOrderBQItem().getItemName() + "不能为空");
            return false;
        } else if (orderBaseInformationConfig.getOrderIdentificationCode().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getBaseInformationBean().getOrderIdentificationCode())) {
            StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, orderBaseInformationConfig.getOrderIdentificationCode().getItemName() + "不能为空");
            return false;
        } else if (orderBaseInformationConfig.getOrderCreateTime().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getBaseInformationBean().getOrderCreateTime())) {
            StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, orderBaseInformationConfig.getOrderCreateTime().getItemName() + "不能为空");
            return false;
        } else if (orderBaseInformationConfig.getOrderRecordTime().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getBaseInformationBean().getOrderRecordTime())) {
            StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, orderBaseInformationConfig.getOrderRecordTime().getItemName() + "不能为空");
            return false;
        } else if (orderBaseInformationConfig.getOrderRemoteRecordAuthorized().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getBaseInformationBean().getOrderRemoteRecordAuthorized())) {
            StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, orderBaseInformationConfig.getOrderRemoteRecordAuthorized().getItemName() + "不能为空");
            return false;
        } else if (orderBaseInformationConfig.getOrderOrderSource().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getBaseInformationBean().getOrderOrderSource())) {
            StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, orderBaseInformationConfig.getOrderOrderSource().getItemName() + "不能为空");
            return false;
        } else if (applicantBaseInformationConfig.getApplicantFullName().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantFullName())) {
            // From here the applicant's fields are checked the same way, using the applicant
            // config and the applicant bean.
            StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, applicantBaseInformationConfig.getApplicantFullName().getItemName() + "不能为空");
            return false;
        } else if (applicantBaseInformationConfig.getApplicantGender().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantGender())) {
            StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, applicantBaseInformationConfig.getApplicantGender().getItemName() + "不能为空");
            return false;
        } else if (applicantBaseInformationConfig.getApplicantHonorificTitle().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantHonorificTitle())) {
            StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, applicantBaseInformationConfig.getApplicantHonorificTitle().getItemName() + "不能为空");
            return false;
        } else if (applicantBaseInformationConfig.getApplicantAge().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantAge())) {
            StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, applicantBaseInformationConfig.getApplicantAge().getItemName() + "不能为空");
            return false;
        } else if (applicantBaseInformationConfig.getApplicantJob().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantJob())) {
            StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, applicantBaseInformationConfig.getApplicantJob().getItemName() + "不能为空");
            return false;
        } else if (applicantBaseInformationConfig.getApplicantPhoneNumber().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantPhoneNumber())) {
            StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, applicantBaseInformationConfig.getApplicantPhoneNumber().getItemName() + "不能为空");
            return false;
        } else if (applicantBaseInformationConfig.getApplicantBirthday().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantBirthday())) {
            StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, applicantBaseInformationConfig.getApplicantBirthday().getItemName() + "不能为空");
            return false;
        } else if (applicantBaseInformationConfig.getApplicantPostalAddress().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantPostalAddress())) {
            StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, applicantBaseInformationConfig.getApplicantPostalAddress().getItemName() + "不能为空");
            return false;
        } else if (applicantBaseInformationConfig.getApplicantDocumentType().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantDocumentType())) {
            StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, applicantBaseInformationConfig.getApplicantDocumentType().getItemName() + "不能为空");
            return false;
        } else if (applicantBaseInformationConfig.getApplicantIdentificationNumber().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantIdentificationNumber())) {
            StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, applicantBaseInformationConfig.getApplicantIdentificationNumber().getItemName() + "不能为空");
            return false;
        } else if (applicantBaseInformationConfig.getApplicantRelation().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantRelation())) {
            StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, applicantBaseInformationConfig.getApplicantRelation().getItemName() + "不能为空");
            return false;
        } else if (applicantBaseInformationConfig.getApplicantIsNeedSignOtherInsuranceDocuments().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedSignOtherInsuranceDocuments())) {
            StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, applicantBaseInformationConfig.getApplicantIsNeedSignOtherInsuranceDocuments().getItemName() + "不能为空");
            return false;
        } else if (applicantBaseInformationConfig.getApplicantIsNeedCopy().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedCopy())) {
            StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, applicantBaseInformationConfig.getApplicantIsNeedCopy().getItemName() + "不能为空");
            return false;
        } else if (applicantBaseInformationConfig.getApplicantIsSalesman().isNeedManage() && TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsSalesman())) {
            StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, applicantBaseInformationConfig.getApplicantIsSalesman().getItemName() + "不能为空");
            return false;
        } else if ("身份证".equals(paperOrderInformationBean.getApplicantInformationBean().getApplicantDocumentType()) && !StIdCardNumUtil.isIdCardNumValid(paperOrderInformationBean.getApplicantInformationBean().getApplicantIdentificationNumber())) {
            // Only when the applicant's document type is exactly 身份证 is the number checked with
            // StIdCardNumUtil; other document types accept any non-empty number.
            StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, "投保人证件号码有误，请重新输入");
            return false;
        } else {
            //用于判断是否有重复的被保人
            List<String> insuredPersonInfoList = new ArrayList<>();

            // Each insured person is checked in turn, and the first failing person stops the whole
            // check; keys of those already passed gather in insuredPersonInfoList.
            for (InsuredPersonInformationBean insuredPersonInformationBean : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                // Same rule as above: required only when the insured config item has isNeedManage,
                // with the message built from the item name.
                if (insuredBaseInformationConfig.getInsuredFullName().isNeedManage() && TextUtils.isEmpty(insuredPersonInformationBean.getInsuredFullName())) {
                    StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, insuredBaseInformationConfig.getInsuredFullName().getItemName() + "不能为空");
                    return false;
                } else if (insuredBaseInformationConfig.getInsuredGender().isNeedManage() && TextUtils.isEmpty(insuredPersonInformationBean.getInsuredGender())) {
                    StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, insuredBaseInformationConfig.getInsuredGender().getItemName() + "不能为空");
                    return false;
                } else if (insuredBaseInformationConfig.getInsuredHonorificTitle().isNeedManage() && TextUtils.isEmpty(insuredPersonInformationBean.getInsuredHonorificTitle())) {
                    StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, insuredBaseInformationConfig.getInsuredHonorificTitle().getItemName() + "不能为空");
                    return false;
                } else if (insuredBaseInformationConfig.getInsuredAge().isNeedManage() && TextUtils.isEmpty(insuredPersonInformationBean.getInsuredAge())) {
                    StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, insuredBaseInformationConfig.getInsuredAge().getItemName() + "不能为空");
                    return false;

                } else if (insuredBaseInformationConfig.getInsuredJob().isNeedManage() && TextUtils.isEmpty(insuredPersonInformationBean.getInsuredJob())) {
                    StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, insuredBaseInformationConfig.getInsuredJob().getItemName() + "不能为空");
                    return false;
                } else if (insuredBaseInformationConfig.getInsuredPhoneNumber().isNeedManage() && TextUtils.isEmpty(insuredPersonInformationBean.getInsuredPhoneNumber())) {
                    StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, insuredBaseInformationConfig.getInsuredPhoneNumber().getItemName() + "不能为空");
                    return false;

                } else if (insuredBaseInformationConfig.getInsuredBirthday().isNeedManage() && TextUtils.isEmpty(insuredPersonInformationBean.getInsuredBirthday())) {
                    StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, insuredBaseInformationConfig.getInsuredBirthday().getItemName() + "不能为空");
                    return false;
                } else if (insuredBaseInformationConfig.getInsuredPostalAddress().isNeedManage() && TextUtils.isEmpty(insuredPersonInformationBean.getInsuredPostalAddress())) {
                    StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, insuredBaseInformationConfig.getInsuredPostalAddress().getItemName() + "不能为空");
                    return false;
                } else if (insuredBaseInformationConfig.getInsuredDocumentType().isNeedManage() && TextUtils.isEmpty(insuredPersonInformationBean.getInsuredDocumentType())) {
                    StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, insuredBaseInformationConfig.getInsuredDocumentType().getItemName() + "不能为空");
                    return false;
                } else if (insuredBaseInformationConfig.getInsuredIdentificationNumber().isNeedManage() && TextUtils.isEmpty(insuredPersonInformationBean.getInsuredIdentificationNumber())) {
                    StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, insuredBaseInformationConfig.getInsuredIdentificationNumber().getItemName() + "不能为空");
                    return false;
                } else if (insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().isNeedManage() && TextUtils.isEmpty(insuredPersonInformationBean.getInsuredIsNeedSignOtherInsuranceDocuments())) {
                    StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().getItemName() + "不能为空");
                    return false;
                } else if (insuredBaseInformationConfig.getInsuredIsNeedCopy().isNeedManage() && TextUtils.isEmpty(insuredPersonInformationBean.getInsuredIsNeedCopy())) {
                    StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, insuredBaseInformationConfig.getInsuredIsNeedCopy().getItemName() + "不能为空");
                    return false;
                } else if (insuredBaseInformationConfig.getInsuredIsSalesman().isNeedManage() && TextUtils.isEmpty(insuredPersonInformationBean.getInsuredIsSalesman())) {
                    StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, insuredBaseInformationConfig.getInsuredIsSalesman().getItemName() + "不能为空");
                    return false;
                } else if ("身份证".equals(insuredPersonInformationBean.getInsuredDocumentType()) && !StIdCardNumUtil.isIdCardNumValid(insuredPersonInformationBean.getInsuredIdentificationNumber())) {
                    // This ID check comes before the relation check, so a bad ID number is
                    // reported even when the relation is also missing.
                    StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, "被保人证件号码有误，请重新输入");
                    return false;
                } else if (insuredBaseInformationConfig.getInsuredRelation().isNeedManage() && TextUtils.isEmpty(insuredPersonInformationBean.getInsuredRelation())) {
                    // The guardian and duplicate checks below run only after every field check for
                    // this person has passed.
                    StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, insuredBaseInformationConfig.getInsuredRelation().getItemName() + "不能为空");
                    return false;

                } else {

                    // A guardian counts as present only if the name still has characters after
                    // removing all spaces, so a name of only spaces counts as missing.
                    String guardian = insuredPersonInformationBean.getInsuredGuardianName();
                    String birthdayStr = insuredPersonInformationBean.getInsuredBirthday();
                    //guardian不为null且去空格后长度大于0
                    boolean isHasGuardian = guardian != null && guardian.replace(" ", "").length() > 0;

                    // When the applicant relation field is in use, it decides the guardian rule;
                    // the insured relation is used only when the applicant relation is not
                    // managed.
                    if (applicantBaseInformationConfig.getApplicantRelation().isNeedManage()) {
                        //由投保人与被保人关系来确定是否需要填写监护人信息
                        String applicantRelation = paperOrderInformationBean.getApplicantInformationBean().getApplicantRelation();
                        // isUnderAge returns false for an empty birthday, so a person with no
                        // birthday never needs a guardian here.
                        if (isUnderAge(birthdayStr)) {
                            // When the global custom input type is 8, an under-age insured person
                            // always needs a guardian, whatever the applicant relation.
                            if (MainApplication.getGlobalConfig().getCustomInputInformationType() == 8) {
                                if (!isHasGuardian) {
                                    StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, "监护人名称不能为空");
                                    return false;
                                }
                            } else {
                                // Otherwise the guardian is not needed when the applicant relation
                                // is 父亲 or 母亲; any other relation needs a guardian name for an
                                // under-age insured person.
                                if (!applicantRelation.equals("父亲") && !applicantRelation.equals("母亲")) {
                                    if (!isHasGuardian) {
                                        StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, "监护人名称不能为空");
                                        return false;
                                    }
                                }
                            }
                        }

                    } else if (insuredBaseInformationConfig.getInsuredRelation().isNeedManage()) {
                        //由被保人关系来确定是否需要填写监护人信息
                        String insuredRelation = insuredPersonInformationBean.getInsuredRelation();
                        // In this branch an under-age insured person needs a guardian unless the
                        // insured relation is 儿子 or 女儿.
                        if (isUnderAge(birthdayStr) && !insuredRelation.equals("儿子") && !insuredRelation.equals("女儿")) {
                            if (!isHasGuardian) {
                                StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, "监护人名称不能为空");
                                return false;
                            }
                        }
                    }

                    //验证证件号码重复
                    String insuredInfo = insuredPersonInformationBean.getInsuredDocumentType() + "," + insuredPersonInformationBean.getInsuredIdentificationNumber();
                    // The key is document type and number joined by a comma, so type A with number
                    // B gives "A,B"; a second insured person with the same key fails here even
                    // though each passed its own checks.
                    if (insuredPersonInfoList.contains(insuredInfo)) {
                        StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, "存在重复的被保人信息");
                        return false;
                    } else {
                        insuredPersonInfoList.add(insuredInfo);
                    }

                }

            }

            // A second pass that treats two insured persons as duplicates when both full name and
            // ID number match, whatever the document type; it runs only after every person passed
            // the loop.
            if (!isInsuredPersonUnique(paperOrderInformationBean.getInsuredPersonInformationBeans())) {
                StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationActivity.this, "有重复的被保人，请重试");
                return false;
            }
        }
        // Reached only when no check returned false.
        return true;

    }

    /**
     * 判断生日是否在18岁以下
     *
     * @param birthdayStr
     * @return
     */
    private boolean isUnderAge(String birthdayStr) {
        // An empty or null birthday is treated as not under age, so callers skip guardian checks
        // for it.
        if (TextUtils.isEmpty(birthdayStr)) {
            return false;
        }
        //现在时间
        String nowTimeStr = StDateUtil.getCurrentTime("yyyy-MM-dd");
        // Today's date is formatted as yyyy-MM-dd and split on '-', giving year, month and day
        // strings.
        String nowYearStr = nowTimeStr.split("-")[0];
        String nowMonthStr = nowTimeStr.split("-")[1];
        String nowDayStr = nowTimeStr.split("-")[2];
        // A non-empty birthday must split on '-' into at least three numeric parts, or the
        // indexing or parsing throws.
        String birthdayYearStr = birthdayStr.split("-")[0];
        String birthdayMonthStr = birthdayStr.split("-")[1];
        String birthdayDayStr = birthdayStr.split("-")[2];
        // Only the year parts are parsed here; month and day go through dealMonthOrDay because
        // they may carry a leading zero.
        int nowYear = Integer.parseInt(nowYearStr);
        int birthdayYear = Integer.parseInt(birthdayYearStr);
        //当前年 - 出生年
        if (nowYear - birthdayYear < 18) {
            // A year difference under 18 means under age, over 18 means adult, and exactly 18
            // falls through to the month and then the day. For example, a difference of 18 with
            // today's month 05 and birth month 06 returns true, because the eighteenth birthday
            // has not come yet this year.
            return true;
        } else if (nowYear - birthdayYear > 18) {
            return false;
        } else {
            // Months decide first; with equal months the days decide.
            if (dealMonthOrDay(nowMonthStr) < dealMonthOrDay(birthdayMonthStr)) {
                return true;
            } else if (dealMonthOrDay(nowMonthStr) > dealMonthOrDay(birthdayMonthStr)) {
                return false;
            } else {
                // Only a current day strictly before the birth day counts as under age, so on the
                // eighteenth birthday itself the person is treated as adult.
                if (dealMonthOrDay(nowDayStr) < dealMonthOrDay(birthdayDayStr)) {
                    return true;
                } else {
                    return false;
                }
            }
        }

    }

    /**
     * Turns a month or day string into an int by dropping one leading '0' before parsing: "07"
     * gives 7 and "12" gives 12. The input needs at least one character, or the first-character
     * read throws.
     */
    private int dealMonthOrDay(String monthOrDay) {

        char[] monthOrDayCharArray = monthOrDay.toCharArray();
        // Only the first character is checked, so only a single leading zero is removed.
        if (monthOrDayCharArray[0] == '0') {
            return Integer.parseInt(monthOrDay.substring(1));
        } else {
            return Integer.parseInt(monthOrDay);
        }
    }

    /**
     * 判断当前的被保人是否是重复的
     *
     * @param insuredPersonInformationBeans
     * @return
     */
    private boolean isInsuredPersonUnique(List<InsuredPersonInformationBean> insuredPersonInformationBeans) {
        // A null or empty list has no duplicates and returns true.
        if (insuredPersonInformationBeans == null || insuredPersonInformationBeans.size() == 0) {
            return true;
        } else {
            // Holds the persons already seen; each new person is compared with all of them, so the
            // cost grows with the square of the list size.
            List<InsuredPersonInformationBean> targetList = new ArrayList<>();
            for (InsuredPersonInformationBean insuredPersonInformationBean : insuredPersonInformationBeans) {
                boolean isUnique = true;
                for (InsuredPersonInformationBean curValue : targetList) {
                    // A match needs both full name and ID number to be equal; the same name with a
                    // different number, or the same number with a different name, still counts as
                    // unique.
                    if (insuredPersonInformationBean.getInsuredFullName().equals(curValue.getInsuredFullName()) && insuredPersonInformationBean.getInsuredIdentificationNumber().equals(curValue.getInsuredIdentificationNumber())) {
                        isUnique = false;
                        break;
                    }
                }
                if (isUnique) {
                    targetList.add(insuredPersonInformationBean);
                } else {
                    // Returns as soon as the first duplicate is found, without checking the rest
                    // of the list.
                    return false;
                }
            }
            return true;
        }

    }
}
