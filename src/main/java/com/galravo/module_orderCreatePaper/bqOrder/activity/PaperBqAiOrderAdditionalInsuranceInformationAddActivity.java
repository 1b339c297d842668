/*
 * Collects one or more additional-insurance entries for an existing order and hands the outcome
 * back to the screen that launched it. The launcher passes a serialized order bean and its policy
 * type. onCreate reads them, appends a blank additional-insurance entry to the order, builds the
 * row-type list and binds it to a vertical RecyclerView through the list adapter. The adapter
 * reports row actions to mItemOperationListener, which opens the product picker (request 121),
 * opens the insured-person picker (request 120), asks before a delete, or opens the
 * confirm-and-create screen once preCheckInput passes. onActivityResult writes picker results back
 * through the adapter, and finishes with RESULT_OK when request 130 returns OK.
 */
package com.galravo.module_orderCreatePaper.bqOrder.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.galravo.base.util.StToastUtil;
import com.galravo.constants.bean.BQAdditionalInsuranceBaseInformationConfig;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderCreatePaper.base.activity.PaperAiOrderInsuranceListActivity;
import com.galravo.module_orderCreatePaper.base.bean.AdditionalInsuranceInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.MainAndAdditionalInsuranceFillInTypeBean;
import com.galravo.module_orderCreatePaper.base.bean.MainInsuranceInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.PaperOrderInformationBean;
import com.galravo.module_orderCreatePaper.bqOrder.adapter.PaperBqAiOrderAdditionalInsuranceListAdapter;
import com.galravo.module_orderCreatePaper.newOrder.activity.PaperNewAiOrderCustomerInfoInputInsuredPersonSelectedActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PaperBqAiOrderAdditionalInsuranceInformationAddActivity extends StBaseActivity {

    /**
     * Looked up in initData3; initAdapter dereferences it, so it must be set before that call.
     */
    private RecyclerView rcv_root;

    /**
     * Order being edited: its additional-insurance list is grown in handleTypeList, validated by
     * preCheckInput, and passed whole to the insured-person picker and the confirm screen.
     */
    private PaperOrderInformationBean paperOrderInformationBean;

    /**
     * Row descriptors for the adapter: a type-1 row wrapping an additional-insurance entry,
     * followed by a type-2 row that carries no entry.
     */
    private List<MainAndAdditionalInsuranceFillInTypeBean> mainAndAdditionalInsuranceFillInTypeBeanList;

    private PaperBqAiOrderAdditionalInsuranceListAdapter paperBqAiOrderAdditionalInsuranceListAdapter;

    /**
     * Policy type taken from the launching intent and forwarded to the adapter.
     */
    private String policyType;

    /**
     * Uses request code 110 and puts the policy type in its own extra; the bean must have base
     * information, since getBaseInformationBean() is dereferenced here.
     */
    public static void startActivityForResult(Activity activity, PaperOrderInformationBean paperOrderInformationBean) {
        activity.startActivityForResult(new Intent(activity, PaperBqAiOrderAdditionalInsuranceInformationAddActivity.class).putExtra("paperOrderInformation", paperOrderInformationBean)
                .putExtra("policyType", paperOrderInformationBean.getBaseInformationBean().getOrderPolicyType()), 110);
    }

    @Override
    protected int getLayoutId() {
        // Layout and view ids come from com.galravo.app.R, while strings and the title icon id use
        // the imported R.
        return com.galravo.app.R.layout.activity_paper_bq_ai_order_additional_insurance_information_add;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initTitleViews() {
        super.initTitleViews();
        showTitleLeftBackIcon();
        // The back icon shares mOnNonDoubleClickListener, which routes it to onBackPressed.
        setTitleLeftClickListener(mOnNonDoubleClickListener);
        setTitleContent("新增附加险信息录入");
    }

    @Override
    protected void initData3() {
        // Sets up the title bar before finding the list view.
        initTitleViews();
        rcv_root = findViewById(com.galravo.app.R.id.rcv_root);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bean is read before super.onCreate, so the field is already non-null if the base
        // setup reaches code that uses it; initData reads it again afterwards.
        paperOrderInformationBean = (PaperOrderInformationBean) getIntent().getSerializableExtra("paperOrderInformation");
        super.onCreate(savedInstanceState);
        // Order matters: initData creates the row list that handleTypeList fills, and initAdapter
        // needs both that list and rcv_root.
        initData();
        handleTypeList();
        initAdapter();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens change nothing; for RESULT_OK the data intent is dereferenced
        // below without a null check.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        // An OK result for request 130 is passed upward as RESULT_OK and this screen closes as
        // well.
        if (requestCode == 130) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if (requestCode == 121){
            String bqAdditionalInsuranceProductName = data.getStringExtra("insurance_product_name");
            String bqAdditionalInsuranceProductCode = data.getStringExtra("insurance_product_code");
            String bqAdditionalInsuranceProductPlanName = data.getStringExtra("insurance_product_type_name");
            // The numeric plan code is turned into a string for the adapter, so a missing extra
            // arrives as "-1".
            int bqAdditionalInsuranceProductPlanCode = data.getIntExtra("insurance_product_type", -1);
            // The row to update comes from the result data; a missing extra gives -1.
            int position = data.getIntExtra("position", -1);
            paperBqAiOrderAdditionalInsuranceListAdapter.setProductInformation(position, bqAdditionalInsuranceProductName, bqAdditionalInsuranceProductCode, bqAdditionalInsuranceProductPlanName,  bqAdditionalInsuranceProductPlanCode + "");
        } else if (requestCode == 120) {
            int position = data.getIntExtra("position", -1);
            String selectedPersonCodeList = data.getStringExtra("selectedPersonList");
            // A missing list stops here with NullPointerException instead of failing inside split.
            Objects.requireNonNull(selectedPersonCodeList);
            // Codes are comma separated, e.g. "A,B" becomes ["A", "B"]; an empty string gives a
            // one-element array holding "".
            String[] split = selectedPersonCodeList.split(",");
            // Position -1, also the default when the extra is absent, updates the main insurance's
            // insured persons; any other value targets that additional-insurance row.
            if (position == -1) {
                paperBqAiOrderAdditionalInsuranceListAdapter.updateMainInsuranceInsuredPersonList(split);
            } else {
                paperBqAiOrderAdditionalInsuranceListAdapter.updateBQAdditionalInsuranceInsuredPersonList(position, split);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finish runs only when the user confirms, and no result is set, so the caller receives
        // RESULT_CANCELED.
        showConfirmDialog(getString(R.string.tip), "退出后不会保存当前已录入信息，您确认要退出吗？", getString(R.string.cancel), getString(R.string.confirm),null ,new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // The policy type is read from its own extra rather than from the bean.
        policyType = getIntent().getStringExtra("policyType");
        paperOrderInformationBean = (PaperOrderInformationBean) getIntent().getSerializableExtra("paperOrderInformation");
        mainAndAdditionalInsuranceFillInTypeBeanList = new ArrayList<>();
    }


    /**
     * 处理一下主险和附加险的数据
     */
    private void handleTypeList() {
        // Appends one blank entry to the order's additional-insurance list; the type-1 row then
        // wraps element 0, which is that blank entry only when the incoming list was empty.
        paperOrderInformationBean.getBqAdditionalInsuranceInformationBeans().add(new AdditionalInsuranceInformationBean());
        mainAndAdditionalInsuranceFillInTypeBeanList.add(new MainAndAdditionalInsuranceFillInTypeBean(1,
                paperOrderInformationBean.getBqAdditionalInsuranceInformationBeans().get(0)));
        // The type-2 row carries no entry and is placed after the first row.
        mainAndAdditionalInsuranceFillInTypeBeanList.add(new MainAndAdditionalInsuranceFillInTypeBean(2));
    }

    private void initAdapter() {
        // A new, empty MainInsuranceInformationBean is passed, not one taken from the order.
        paperBqAiOrderAdditionalInsuranceListAdapter = new PaperBqAiOrderAdditionalInsuranceListAdapter(this, paperOrderInformationBean,
                paperOrderInformationBean.getInsuredPersonInformationBeans(), new MainInsuranceInformationBean(), mainAndAdditionalInsuranceFillInTypeBeanList,
                policyType);
        rcv_root.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, RecyclerView.VERTICAL);
        // The 6dp divider is set only when the drawable resolves; otherwise the decoration keeps
        // its default divider.
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), com.galravo.app.R.drawable.diliver_vertical_color_alabaster_6dp, null);
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable);
        }
        rcv_root.addItemDecoration(dividerItemDecoration);
        // The listener is set before the adapter is attached, so it is in place when rows are
        // bound.
        paperBqAiOrderAdditionalInsuranceListAdapter.setItemOperationListener(mItemOperationListener);
        rcv_root.setAdapter(paperBqAiOrderAdditionalInsuranceListAdapter);
    }

    @SuppressLint("NonConstantResourceId")
    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            // Only the title back icon is handled; it goes through onBackPressed so the same
            // discard dialog appears.
            switch (v.getId()) {
                case R.id.iv_title_left:
                    onBackPressed();
                    break;
                default:
                    break;
            }
        }
    };
    private final PaperBqAiOrderAdditionalInsuranceListAdapter.ItemOperationListener mItemOperationListener = new PaperBqAiOrderAdditionalInsuranceListAdapter.ItemOperationListener() {
        @Override
        public void onProductSelectedClick(int position, String productType) {
            // Opens the insurance product list with request 121, the row position and its product
            // type; the choice comes back through onActivityResult.
            PaperAiOrderInsuranceListActivity.doStartActivityForResult(PaperBqAiOrderAdditionalInsuranceInformationAddActivity.this, 121, position, productType, false);
        }

        @Override
        public void onInsuredPersonSelectedClick(int position) {
            // Request 120 carries the row position and the whole order bean to the picker.
            startActivityForResult(new Intent(PaperBqAiOrderAdditionalInsuranceInformationAddActivity.this, PaperNewAiOrderCustomerInfoInputInsuredPersonSelectedActivity.class)
                    .putExtra("position", position).putExtra("paperOrderInformation", paperOrderInformationBean), 120);
        }

        @Override
        public void onItemPrepareToRemove(int position) {
            // At least one additional-insurance entry must stay; with one or none in the list, a
            // toast replaces the delete dialog.
            if (paperOrderInformationBean.getBqAdditionalInsuranceInformationBeans().size() <= 1) {
                StToastUtil.showShort(PaperBqAiOrderAdditionalInsuranceInformationAddActivity.this, "至少要保留一个附加险");
            } else {
                showConfirmDialog(getString(R.string.tip), "是否删除该信息?",
                        getString(R.string.cancel),
                        getString(R.string.confirm),null ,new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                //删除该成员
                                paperBqAiOrderAdditionalInsuranceListAdapter.removeBQAdditionalInsurance(position);
                            }
                        });
            }
        }

        @Override
        public void onButtonConfirmClick() {
            // Moves to the confirm-and-create screen only when the check passes; preCheckInput
            // shows its own toast on failure.
            if (preCheckInput()) {
                PaperBqAiOrderInformationConfirmAndCreateActivity.startActivityForResult(PaperBqAiOrderAdditionalInsuranceInformationAddActivity.this, paperOrderInformationBean);
            }
        }
    };



    /**
     * Checks every additional-insurance entry in list order, and within each entry the fields in a
     * fixed order, against the global config: a field is required only when its config item's
     * isNeedManage() is true. The first gap shows a toast with that item's name plus the
     * cannot-be-empty suffix and returns false, so one problem is reported at a time. For example,
     * with two entries where the second lacks a product code, the first entry passes and the toast
     * names the product-code item. With no entries the loop is skipped and true is returned.
     */
    private boolean preCheckInput() {
        // Read once; each of its items decides whether one field is checked for every entry.
        BQAdditionalInsuranceBaseInformationConfig additionalBaseInformationConfig = MainApplication.getGlobalConfig().getBqAdditionalInsuranceBaseInformationConfig();
        for (AdditionalInsuranceInformationBean additionalInsuranceInformationBean :
                paperOrderInformationBean.getBqAdditionalInsuranceInformationBeans()) {
            if (additionalBaseInformationConfig.getBqAdditionalInsuranceProductName().isNeedManage()) {
                if (TextUtils.isEmpty(additionalInsuranceInformationBean.getAdditionalInsuranceProductName())) {
                    StToastUtil.showShort(this, additionalBaseInformationConfig.getBqAdditionalInsuranceProductName().getItemName() + "不能为空");
                    return false;
                }
            }
            if (additionalBaseInformationConfig.getBqAdditionalInsuranceProductCode().isNeedManage()) {
                if (TextUtils.isEmpty(additionalInsuranceInformationBean.getAdditionalInsuranceProductCode())) {
                    StToastUtil.showShort(this, additionalBaseInformationConfig.getBqAdditionalInsuranceProductCode().getItemName() + "不能为空");
                    return false;
                }
            }
            if (additionalBaseInformationConfig.getBqAdditionalInsuranceProductCategory().isNeedManage()) {
                if (TextUtils.isEmpty(additionalInsuranceInformationBean.getAdditionalInsuranceProductCategory())) {
                    StToastUtil.showShort(this, additionalBaseInformationConfig.getBqAdditionalInsuranceProductCategory().getItemName() + "不能为空");
                    return false;
                }
            }
            if (additionalBaseInformationConfig.getBqAdditionalInsuranceProductType().isNeedManage()) {
                if (TextUtils.isEmpty(additionalInsuranceInformationBean.getAdditionalInsuranceProductType())) {
                    StToastUtil.showShort(this, additionalBaseInformationConfig.getBqAdditionalInsuranceProductType().getItemName() + "不能为空");
                    return false;
                }
            }
            if (additionalBaseInformationConfig.getBqAdditionalInsurancePaymentMethod().isNeedManage()) {
                if (TextUtils.isEmpty(additionalInsuranceInformationBean.getAdditionalInsurancePaymentMethod())) {
                    StToastUtil.showShort(this, additionalBaseInformationConfig.getBqAdditionalInsurancePaymentMethod().getItemName() + "不能为空");
                    return false;
                }
            }
            if (additionalBaseInformationConfig.getBqAdditionalInsurancePaymentAmountOfEachPeriod().isNeedManage()) {
                if (TextUtils.isEmpty(additionalInsuranceInformationBean.getAdditionalInsurancePaymentAmountOfEachPeriod())) {
                    StToastUtil.showShort(this, additionalBaseInformationConfig.getBqAdditionalInsurancePaymentAmountOfEachPeriod().getItemName() + "不能为空");
                    return false;
                }
            }
            if (additionalBaseInformationConfig.getBqAdditionalInsurancePaymentPeriod().isNeedManage()) {
                if (TextUtils.isEmpty(additionalInsuranceInformationBean.getAdditionalInsurancePaymentPeriod())) {
                    StToastUtil.showShort(this, additionalBaseInformationConfig.getBqAdditionalInsurancePaymentPeriod().getItemName() + "不能为空");
                    return false;
                }
            }
            if (additionalBaseInformationConfig.getBqAdditionalInsuranceInsurancePeriod().isNeedManage()) {
                if (TextUtils.isEmpty(additionalInsuranceInformationBean.getAdditionalInsuranceInsurancePeriod())) {
                    StToastUtil.showShort(this, additionalBaseInformationConfig.getBqAdditionalInsuranceInsurancePeriod().getItemName() + "不能为空");
                    return false;
                }
            }
            if (additionalBaseInformationConfig.getBqAdditionalInsuranceIsNeedShowInsured().isNeedManage()) {
                // Insured persons are a list, so emptiness is tested with isEmpty and the message
                // is fixed instead of built from the config item name.
                if (additionalInsuranceInformationBean.getInsuredPersonInformationBeans().isEmpty()) {
                    StToastUtil.showShort(this, "附加险被保人不能为空");
                    return false;
                }
            }
            if (additionalBaseInformationConfig.getBqAdditionalInsuranceFirstYearPaymentAmount().isNeedManage()) {
                if (TextUtils.isEmpty(additionalInsuranceInformationBean.getAdditionalInsuranceFirstYearPaymentAmount())) {
                    StToastUtil.showShort(this, additionalBaseInformationConfig.getBqAdditionalInsuranceFirstYearPaymentAmount().getItemName() + "不能为空");
                    return false;
                }
            }
            if (additionalBaseInformationConfig.getBqAdditionalInsuranceInitialPaymentAmount().isNeedManage()) {
                if (TextUtils.isEmpty(additionalInsuranceInformationBean.getAdditionalInsuranceInitialPaymentAmount())) {
                    StToastUtil.showShort(this, additionalBaseInformationConfig.getBqAdditionalInsuranceInitialPaymentAmount().getItemName() + "不能为空");
                    return false;
                }
            }
            if (additionalBaseInformationConfig.getBqAdditionalInsuranceInsuredAmount().isNeedManage()) {
                if (TextUtils.isEmpty(additionalInsuranceInformationBean.getAdditionalInsuranceInsuredAmount())) {
                    StToastUtil.showShort(this, additionalBaseInformationConfig.getBqAdditionalInsuranceInsuredAmount().getItemName() + "不能为空");
                    return false;
                }
            }
            if (additionalBaseInformationConfig.getBqAdditionalInsuranceSurrenderMoney().isNeedManage()) {
                if (TextUtils.isEmpty(additionalInsuranceInformationBean.getAdditionalInsuranceSurrenderMoney())) {
                    StToastUtil.showShort(this, additionalBaseInformationConfig.getBqAdditionalInsuranceSurrenderMoney().getItemName() + "不能为空");
                    return false;
                }
            }
            if (additionalBaseInformationConfig.getBqAdditionalInsuranceFirstYearCashValue().isNeedManage()) {
                if (TextUtils.isEmpty(additionalInsuranceInformationBean.getAdditionalInsuranceFirstYearCashValue())) {
                    StToastUtil.showShort(this, additionalBaseInformationConfig.getBqAdditionalInsuranceFirstYearCashValue().getItemName() + "不能为空");
                    return false;
                }
            }
        }
        // Reached only when no required field in any entry was empty.
        return true;
    }
}
