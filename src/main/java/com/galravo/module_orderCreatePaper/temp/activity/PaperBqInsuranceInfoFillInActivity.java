/*
 * Lets the user complete one insurance entry, made of a main insurance and its additional
 * insurances, and returns the edited entry to the screen that launched it. On creation it reads
 * the policy type, order and insurance bean from the launching Intent, flattens the bean into
 * typed rows (main row, one row per additional insurance, a closing footer row) and gives them to
 * a RecyclerView adapter. The adapter reports user actions through ItemOperationListener. Product
 * and insured-person picks open other screens under request codes 121 and 120, and
 * onActivityResult writes their results back through the adapter. Confirming runs preCheckInput,
 * which checks the fields the global configuration marks as required and rejects repeated product
 * and person pairs, before returning the bean with RESULT_OK.
 */
package com.galravo.module_orderCreatePaper.temp.activity;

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
import com.galravo.constants.bean.AdditionalInsuranceBaseInformationConfig;
import com.galravo.constants.bean.MainInsuranceBaseInformationConfig;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderCreatePaper.base.activity.PaperAiOrderInsuranceListActivity;
import com.galravo.module_orderCreatePaper.base.bean.AdditionalInsuranceInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.InsuredPersonInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.MainAndAdditionalInsuranceFillInTypeBean;
import com.galravo.module_orderCreatePaper.base.bean.MainInsuranceInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.PaperOrderInformationBean;
import com.galravo.module_orderCreatePaper.newOrder.activity.PaperNewAiOrderCustomerInfoInputInsuredPersonSelectedActivity;
import com.galravo.module_orderCreatePaper.temp.adapter.PaperBqInsuranceInfoFillInAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Expects the four extras that doStartActivityForResult puts; initData and initTitleViews read
 * them back under the same keys, so a key renamed in one place must be renamed in both.
 */
public class PaperBqInsuranceInfoFillInActivity extends StBaseActivity {

    /**
     * Handles only the title bar's left icon, and sends it through onBackPressed so the title back
     * button gets the same exit confirmation as the system back key.
     */
    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            if (v.getId() == R.id.iv_title_left) {
                onBackPressed();
            }
        }
    };

    /**
     * Receives every row action from the adapter; the position values it gets are passed to the
     * picker screens and come back in their results, which is how onActivityResult knows which row
     * to update.
     */
    private final PaperBqInsuranceInfoFillInAdapter.ItemOperationListener mItemOperationListener = new PaperBqInsuranceInfoFillInAdapter.ItemOperationListener() {
        @Override
        public void onProductSelectedClick(int position, String insuranceType) {
            // Request code 121 must match the product-selection case in onActivityResult; the row
            // position travels with the request so the result can be applied to the same row.
            PaperAiOrderInsuranceListActivity.doStartActivityForResult(PaperBqInsuranceInfoFillInActivity.this, 121, position, insuranceType, true);
        }

        @Override
        public void onInsuredPersonSelectedClick(int position) {
            // Request code 120 must match the insured-person case in onActivityResult, and the
            // order information is sent so the picker can offer that order's insured persons.
            startActivityForResult(
                    new Intent(PaperBqInsuranceInfoFillInActivity.this, PaperNewAiOrderCustomerInfoInputInsuredPersonSelectedActivity.class)
                            .putExtra("position", position)
                            .putExtra("paperOrderInformation", paperOrderInfo),
                    120
            );
        }

        @Override
        public void onItemPrepareToRemove(int position) {
            // The row is removed only when the user confirms; passing null as the cancel action
            // simply leaves the list unchanged.
            showConfirmDialog(getString(R.string.tip), "是否删除该信息?", getString(R.string.cancel), getString(R.string.confirm), null, new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    mAdapter.removeAdditionalInsurance(position);
                }
            });
        }

        @Override
        public void onMainInsuranceRemove() {
            // Removal of the main insurance also waits for confirmation, and afterwards
            // preCheckInput decides from the adapter whether main-insurance fields still need
            // checking.
            showConfirmDialog(getString(R.string.tip), "是否删除该信息?", getString(R.string.cancel), getString(R.string.confirm), null, new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    mAdapter.removeMainInsurance();
                }
            });
        }

        @Override
        public void onButtonConfirmClick() {
            // Nothing is returned while any check fails; preCheckInput has already shown a toast
            // naming the first problem, so the user stays on this screen.
            if (preCheckInput()) {
                //已检测 , 可以返回上个页面了
                setResult(RESULT_OK, new Intent().putExtra("mainInsuranceInformationBean", mainInsuranceInfo)
                        .putExtra("position", position)
                );
                finish();
            }
        }
    };

    /**
     * Read once from the Intent and only forwarded to the adapter.
     */
    private String policyType;
    /**
     * The bean being edited; it is handed to the adapter, validated by preCheckInput and returned
     * as the result, so only what has been written into this same object reaches the caller.
     */
    private MainInsuranceInformationBean mainInsuranceInfo;
    /**
     * Supplies the insured persons offered to the adapter and is forwarded to the insured-person
     * picker.
     */
    private PaperOrderInformationBean paperOrderInfo;
    /**
     * Index of the entry being edited in the caller's list; -1 when the extra is absent. It is
     * echoed back unchanged in the confirm result so the caller can replace the right item.
     */
    private int position;

    /**
     * 其中一项的数据类型 <br>
     * 0 主险
     * 1 附加险
     * 2 列表末尾项
     */
    private List<MainAndAdditionalInsuranceFillInTypeBean> dataList;


    private RecyclerView rcv_root;
    /**
     * Created in initAdapter; the listener methods and onActivityResult use it, so they must not
     * run before onCreate has finished.
     */
    private PaperBqInsuranceInfoFillInAdapter mAdapter;

    /**
     * requestCode 固定为 1
     *
     * @param paperOrderInfo    选择被保人时传递的订单信息
     * @param itemPosition      更新 第几个保险的参数
     */
    public static void doStartActivityForResult(Activity context, String policyType, PaperOrderInformationBean paperOrderInfo, MainInsuranceInformationBean mainInsurance, int itemPosition) {
        context.startActivityForResult(
                new Intent(context, PaperBqInsuranceInfoFillInActivity.class)
                        .putExtra("policyType", policyType)
                        .putExtra("paperOrderInformation", paperOrderInfo)
                        .putExtra("mainInsuranceInformationBean", mainInsurance)
                        .putExtra("position", itemPosition),
                1
        );
    }

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_paper_new_ai_order_customer_info_input_main_insurance_fill_in;
    }

    /**
     * Left empty; the list view is looked up in initData3 instead.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void initTitleViews() {
        super.initTitleViews();
        showTitleLeftBackIcon();
        setTitleLeftClickListener(mOnNonDoubleClickListener);

        // Read here rather than in initData because the title below needs it first.
        position = getIntent().getIntExtra("position", -1);
        // Shows the entry number as position plus one, so position 0 gives entry 1; a missing
        // extra (-1) would show 0.
        setTitleContent("险种信息" + (position + 1) + "录入");
    }

    @Override
    protected void initData3() {
        // Applies the title, back icon and click listener, and reads position from the Intent.
        initTitleViews();

        // initAdapter dereferences rcv_root and only this method assigns it, so this must have run
        // before initAdapter is called.
        rcv_root = findViewById(com.galravo.app.R.id.rcv_root);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order of these three calls matters: initData creates dataList and reads the beans,
        // handleTypeList fills dataList from mainInsuranceInfo, and initAdapter hands the filled
        // list to the adapter.
        initData();
        handleTypeList();
        initAdapter();
    }

    private void initData() {
        policyType = getIntent().getStringExtra("policyType");
        // Requires the Intent to carry this bean; handleTypeList calls methods on it without a
        // null check.
        mainInsuranceInfo = (MainInsuranceInformationBean) getIntent().getSerializableExtra("mainInsuranceInformationBean");
        paperOrderInfo = (PaperOrderInformationBean) getIntent().getSerializableExtra("paperOrderInformation");

        // Starts empty so handleTypeList can append rows in display order.
        dataList = new ArrayList<>();
    }

    private void handleTypeList() {
        // The main row is added only when the bean reports a main insurance; with a main insurance
        // and two additional insurances the list becomes types 0, 1, 1, 2, and without one it
        // becomes 1, 1, 2.
        if (mainInsuranceInfo.isExitMainInsurance()) {
            //主险存在
            dataList.add(new MainAndAdditionalInsuranceFillInTypeBean(0, mainInsuranceInfo));
        }

        // The list must be non-null; an empty list adds no additional rows.
        List<AdditionalInsuranceInformationBean> tempAdditionalList = mainInsuranceInfo.getAdditionalInsuranceInformationBeans();
        for (AdditionalInsuranceInformationBean bean : tempAdditionalList) {
            dataList.add(new MainAndAdditionalInsuranceFillInTypeBean(1, bean));
        }

        // The footer row (type 2) is always added last, so even a bean with nothing to show
        // produces one row.
        dataList.add(new MainAndAdditionalInsuranceFillInTypeBean(2));
    }

    private void initAdapter() {
        // dataList is passed as the same list object, so rows it holds and the adapter's rows are
        // one collection.
        mAdapter = new PaperBqInsuranceInfoFillInAdapter(this, paperOrderInfo.getInsuredPersonInformationBeans(), mainInsuranceInfo, dataList, policyType);
        // Gives the adapter its starting main-insurance flag; preCheckInput later asks the adapter
        // for this flag instead of re-reading the bean.
        mAdapter.setExitMainInsurance(mainInsuranceInfo.isExitMainInsurance());

        rcv_root.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        DividerItemDecoration itemDrawer = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // ResourcesCompat.getDrawable may return null; the check below then leaves
        // DividerItemDecoration with its default divider.
        Drawable dividerDrawable = ResourcesCompat.getDrawable(getResources(), com.galravo.app.R.drawable.diliver_vertical_color_alabaster_6dp, null);
        if (null != dividerDrawable) {
            itemDrawer.setDrawable(dividerDrawable);
        }
        rcv_root.addItemDecoration(itemDrawer);

        // The listener is set before the adapter is attached, so rows bound on first display
        // already have it.
        mAdapter.setItemOperationListener(mItemOperationListener);
        rcv_root.setAdapter(mAdapter);

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks change nothing, and results with other request codes fall through the
        // switch.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 121: {
                    //产品选择
                    String productName = data.getStringExtra("insurance_product_name");
                    String productId = data.getStringExtra("insurance_product_code");
                    String productKindName = data.getStringExtra("insurance_product_type_name");
                    // The numeric type id becomes a string for the adapter, so a missing extra
                    // turns into "-1".
                    int productKindId = data.getIntExtra("insurance_product_type", -1);
                    // This local position shadows the field; it is the row index sent with the
                    // request, not the entry index returned by the confirm action.
                    int position = data.getIntExtra("position", -1);

                    // The adapter applies the picked name, code, kind name and kind id to the row
                    // at that position.
                    mAdapter.setProductInformation(position, productName, productId, productKindName, productKindId + "");
                    break;
                }
                case 120: {
                    //选择被保人
                    int position = data.getIntExtra("position", -1);
                    String selectedPersonList = data.getStringExtra("selectedPersonList");
                    // Throws NullPointerException if the picker returns no list; a list of "a,b"
                    // splits into the two values "a" and "b", and a single value gives a
                    // one-element array.
                    String[] selectedArray = Objects.requireNonNull(selectedPersonList).split(",");
                    // -1 is the value that routes the selection to the main insurance; any other
                    // value is used as the index of an additional insurance.
                    if (position == -1) {
                        //主险的
                        mAdapter.updateMainInsuranceInsuredPersonList(selectedArray);
                    } else {
                        //position 为 该附加险 实际的位置
                        mAdapter.updateAdditionalInsuranceInsuredPersonList(position, selectedArray);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so leaving happens only through finish on
        // confirmation; no setResult is called on this path, so the caller gets RESULT_CANCELED
        // and keeps its unedited data.
        showConfirmDialog(getString(R.string.tip)
                , "退出后不会保存当前已录入信息，您确认要退出吗？"
                , getString(R.string.cancel), getString(R.string.confirm)
                , null
                , new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * Returns true only when every required field is filled and no repeat is found. Checks run in
     * a fixed order: main-insurance fields, then each additional insurance in list order, then the
     * repeat check. It stops at the first failure, shows one toast naming that field's configured
     * item name and returns false. A field is checked only when its configuration entry says
     * isNeedManage.
     */
    private boolean preCheckInput() {
        //检测是否录入完毕
        //主险
        if (mAdapter.isExitMainInsurance()) {
            // Main fields are checked only when the adapter reports a main insurance, so after the
            // main insurance is removed these checks are skipped.
            MainInsuranceBaseInformationConfig bean = MainApplication.getGlobalConfig().getMainInsuranceBaseInformationConfig();
            if (bean.getMainInsuranceProductName().isNeedManage() && TextUtils.isEmpty(mainInsuranceInfo.getMainInsuranceProductName())) {
                StToastUtil.showShort(this, bean.getMainInsuranceProductName().getItemName() + "不能为空");
                return false;
            }
            if (bean.getMainInsuranceProductCode().isNeedManage() && TextUtils.isEmpty(mainInsuranceInfo.getMainInsuranceProductCode())) {
                StToastUtil.showShort(this, bean.getMainInsuranceProductCode().getItemName() + "不能为空");
                return false;
            }
            if (bean.getMainInsuranceProductCategory().isNeedManage() && TextUtils.isEmpty(mainInsuranceInfo.getMainInsuranceProductCategory())) {
                StToastUtil.showShort(this, bean.getMainInsuranceProductCategory().getItemName() + "不能为空");
                return false;
            }
            if (bean.getMainInsuranceProductType().isNeedManage() && TextUtils.isEmpty(mainInsuranceInfo.getMainInsuranceProductType())) {
                StToastUtil.showShort(this, bean.getMainInsuranceProductType().getItemName() + "不能为空");
                return false;
            }
            if (bean.getMainInsurancePaymentMethod().isNeedManage() && TextUtils.isEmpty(mainInsuranceInfo.getMainInsurancePaymentMethod())) {
                StToastUtil.showShort(this, bean.getMainInsurancePaymentMethod().getItemName() + "不能为空");
                return false;
            }
            if (bean.getMainInsurancePaymentFrequency().isNeedManage() && TextUtils.isEmpty(mainInsuranceInfo.getMainInsurancePaymentFrequency())) {
                StToastUtil.showShort(this, bean.getMainInsurancePaymentFrequency().getItemName() + "不能为空");
                return false;
            }
            if (bean.getMainInsurancePaymentAmountOfEachPeriod().isNeedManage() && TextUtils.isEmpty(mainInsuranceInfo.getMainInsurancePaymentAmountOfEachPeriod())) {
                StToastUtil.showShort(this, bean.getMainInsurancePaymentAmountOfEachPeriod().getItemName() + "不能为空");
                return false;
            }
            if (bean.getMainInsurancePaymentPeriod().isNeedManage() && TextUtils.isEmpty(mainInsuranceInfo.getMainInsurancePaymentPeriod())) {
                StToastUtil.showShort(this, bean.getMainInsurancePaymentPeriod().getItemName() + "不能为空");
                return false;
            }
            if (bean.getMainInsuranceInsurancePeriod().isNeedManage() && TextUtils.isEmpty(mainInsuranceInfo.getMainInsuranceInsurancePeriod())) {
                StToastUtil.showShort(this, bean.getMainInsuranceInsurancePeriod().getItemName() + "不能为空");
                return false;
            }
            // Insured persons are a list, so this check tests for an empty list rather than an
            // empty string and uses a fixed message instead of the item name.
            if (bean.getMainInsuranceIsNeedShowInsured().isNeedManage() && mainInsuranceInfo.getInsuredPersonInformationBeans().isEmpty()) {
                StToastUtil.showShort(this, "主险被保人不能为空");
                return false;
            }
            if (bean.getMainInsuranceFirstYearPaymentAmount().isNeedManage() && TextUtils.isEmpty(mainInsuranceInfo.getMainInsuranceFirstYearPaymentAmount())) {
                StToastUtil.showShort(this, bean.getMainInsuranceFirstYearPaymentAmount().getItemName() + "不能为空");
                return false;
            }
            if (bean.getMainInsuranceInitialPaymentAmount().isNeedManage() && TextUtils.isEmpty(mainInsuranceInfo.getMainInsuranceInitialPaymentAmount())) {
                StToastUtil.showShort(this, bean.getMainInsuranceInitialPaymentAmount().getItemName() + "不能为空");
                return false;
            }
            if (bean.getMainInsuranceInsuredAmount().isNeedManage() && TextUtils.isEmpty(mainInsuranceInfo.getMainInsuranceInsuredAmount())) {
                StToastUtil.showShort(this, bean.getMainInsuranceInsuredAmount().getItemName() + "不能为空");
                return false;
            }
            // When the custom input information type equals 8, the surrender money field is not
            // required even if its configuration asks for it; the same rule is applied to
            // additional insurances below.
            if (!(MainApplication.getGlobalConfig().getCustomInputInformationType() == 8)) {
                if (bean.getMainInsuranceSurrenderMoney().isNeedManage() && TextUtils.isEmpty(mainInsuranceInfo.getMainInsuranceSurrenderMoney())) {
                    StToastUtil.showShort(this, bean.getMainInsuranceSurrenderMoney().getItemName() + "不能为空");
                    return false;
                }
            }
            if (bean.getMainInsuranceFirstYearCashValue().isNeedManage() && TextUtils.isEmpty(mainInsuranceInfo.getMainInsuranceFirstYearCashValue())) {
                StToastUtil.showShort(this, bean.getMainInsuranceFirstYearCashValue().getItemName() + "不能为空");
                return false;
            }
            if (bean.getSecondYearEndCashValue().isNeedManage() && TextUtils.isEmpty(mainInsuranceInfo.getSecondYearEndCashValue())) {
                StToastUtil.showShort(this, bean.getSecondYearEndCashValue().getItemName() + "不能为空");
                return false;
            }
            if (bean.getIsInScope().isNeedManage() && TextUtils.isEmpty(mainInsuranceInfo.getIsInScope())) {
                StToastUtil.showShort(this, bean.getIsInScope().getItemName() + "不能为空");
                return false;
            }
            if (bean.getSecondYearEndSurrenderRatio().isNeedManage() && TextUtils.isEmpty(mainInsuranceInfo.getSecondYearEndSurrenderRatio())) {
                StToastUtil.showShort(this, bean.getSecondYearEndSurrenderRatio().getItemName() + "不能为空");
                return false;
            }
        }

        //附加险
        AdditionalInsuranceBaseInformationConfig additionalInsuranceBase = MainApplication.getGlobalConfig().getAdditionalInsuranceBaseInformationConfig();
        // Read from the bean, not the adapter's rows, so only additional insurances stored in
        // mainInsuranceInfo are validated; an empty list skips straight to the repeat check.
        List<AdditionalInsuranceInformationBean> additionalInsuranceInfoList = mainInsuranceInfo.getAdditionalInsuranceInformationBeans();
        // Each additional insurance is checked field by field in the same order as the main
        // insurance, and the first empty required field in the first failing bean is the one
        // reported.
        for (AdditionalInsuranceInformationBean bean : additionalInsuranceInfoList) {
            if (additionalInsuranceBase.getAdditionalInsuranceProductName().isNeedManage() && TextUtils.isEmpty(bean.getAdditionalInsuranceProductName())) {
                StToastUtil.showShort(this, additionalInsuranceBase.getAdditionalInsuranceProductName().getItemName() + "不能为空");
                return false;
            }
            if (additionalInsuranceBase.getAdditionalInsuranceProductCode().isNeedManage() && TextUtils.isEmpty(bean.getAdditionalInsuranceProductCode())) {
                StToastUtil.showShort(this, additionalInsuranceBase.getAdditionalInsuranceProductCode().getItemName() + "不能为空");
                return false;
            }
            if (additionalInsuranceBase.getAdditionalInsuranceProductCategory().isNeedManage() && TextUtils.isEmpty(bean.getAdditionalInsuranceProductCategory())) {
                StToastUtil.showShort(this, additionalInsuranceBase.getAdditionalInsuranceProductCategory().getItemName() + "不能为空");
                return false;
            }
            if (additionalInsuranceBase.getAdditionalInsuranceProductType().isNeedManage() && TextUtils.isEmpty(bean.getAdditionalInsuranceProductType())) {
                StToastUtil.showShort(this, additionalInsuranceBase.getAdditionalInsuranceProductType().getItemName() + "不能为空");
                return false;
            }
            if (additionalInsuranceBase.getAdditionalInsurancePaymentMethod().isNeedManage() && TextUtils.isEmpty(bean.getAdditionalInsurancePaymentMethod())) {
                StToastUtil.showShort(this, additionalInsuranceBase.getAdditionalInsurancePaymentMethod().getItemName() + "不能为空");
                return false;
            }
            if (additionalInsuranceBase.getAdditionalInsurancePaymentFrequency().isNeedManage() && TextUtils.isEmpty(bean.getAdditionalInsurancePaymentFrequency())) {
                StToastUtil.showShort(this, additionalInsuranceBase.getAdditionalInsurancePaymentFrequency().getItemName() + "不能为空");
                return false;
            }
            if (additionalInsuranceBase.getAdditionalInsurancePaymentAmountOfEachPeriod().isNeedManage() && TextUtils.isEmpty(bean.getAdditionalInsurancePaymentAmountOfEachPeriod())) {
                StToastUtil.showShort(this, additionalInsuranceBase.getAdditionalInsurancePaymentAmountOfEachPeriod().getItemName() + "不能为空");
                return false;
            }
            if (additionalInsuranceBase.getAdditionalInsurancePaymentPeriod().isNeedManage() && TextUtils.isEmpty(bean.getAdditionalInsurancePaymentPeriod())) {
                StToastUtil.showShort(this, additionalInsuranceBase.getAdditionalInsurancePaymentPeriod().getItemName() + "不能为空");
                return false;
            }
            if (additionalInsuranceBase.getAdditionalInsuranceInsurancePeriod().isNeedManage() && TextUtils.isEmpty(bean.getAdditionalInsuranceInsurancePeriod())) {
                StToastUtil.showShort(this, additionalInsuranceBase.getAdditionalInsuranceInsurancePeriod().getItemName() + "不能为空");
                return false;
            }
            // As with the main insurance, an empty insured-person list fails with a fixed message.
            if (additionalInsuranceBase.getAdditionalInsuranceIsNeedShowInsured().isNeedManage() && bean.getInsuredPersonInformationBeans().isEmpty()) {
                StToastUtil.showShort(this, "附加险被保人不能为空");
                return false;
            }
            if (additionalInsuranceBase.getAdditionalInsuranceFirstYearPaymentAmount().isNeedManage() && TextUtils.isEmpty(bean.getAdditionalInsuranceFirstYearPaymentAmount())) {
                StToastUtil.showShort(this, additionalInsuranceBase.getAdditionalInsuranceFirstYearPaymentAmount().getItemName() + "不能为空");
                return false;
            }
            if (additionalInsuranceBase.getAdditionalInsuranceInitialPaymentAmount().isNeedManage() && TextUtils.isEmpty(bean.getAdditionalInsuranceInitialPaymentAmount())) {
                StToastUtil.showShort(this, additionalInsuranceBase.getAdditionalInsuranceInitialPaymentAmount().getItemName() + "不能为空");
                return false;
            }
            if (additionalInsuranceBase.getAdditionalInsuranceInsuredAmount().isNeedManage() && TextUtils.isEmpty(bean.getAdditionalInsuranceInsuredAmount())) {
                StToastUtil.showShort(this, additionalInsuranceBase.getAdditionalInsuranceInsuredAmount().getItemName() + "不能为空");
                return false;
            }
            // Same type-8 exemption for surrender money as on the main insurance.
            if (!(MainApplication.getGlobalConfig().getCustomInputInformationType() == 8)) {
                if (additionalInsuranceBase.getAdditionalInsuranceSurrenderMoney().isNeedManage() && TextUtils.isEmpty(bean.getAdditionalInsuranceSurrenderMoney())) {
                    StToastUtil.showShort(this, additionalInsuranceBase.getAdditionalInsuranceSurrenderMoney().getItemName() + "不能为空");
                    return false;
                }
            }
            if (additionalInsuranceBase.getAdditionalInsuranceFirstYearCashValue().isNeedManage() && TextUtils.isEmpty(bean.getAdditionalInsuranceFirstYearCashValue())) {
                StToastUtil.showShort(this, additionalInsuranceBase.getAdditionalInsuranceFirstYearCashValue().getItemName() + "不能为空");
                return false;
            }
            if (additionalInsuranceBase.getSecondYearEndCashValue().isNeedManage() && TextUtils.isEmpty(bean.getSecondYearEndCashValue())) {
                StToastUtil.showShort(this, additionalInsuranceBase.getSecondYearEndCashValue().getItemName() + "不能为空");
                return false;
            }
            if (additionalInsuranceBase.getIsInScope().isNeedManage() && TextUtils.isEmpty(bean.getIsInScope())) {
                StToastUtil.showShort(this, additionalInsuranceBase.getIsInScope().getItemName() + "不能为空");
                return false;
            }
            if (additionalInsuranceBase.getSecondYearEndSurrenderRatio().isNeedManage() && TextUtils.isEmpty(bean.getSecondYearEndSurrenderRatio())) {
                StToastUtil.showShort(this, additionalInsuranceBase.getSecondYearEndSurrenderRatio().getItemName() + "不能为空");
                return false;
            }
        }

        // Runs only after every field check passes, so a duplicate is reported only once all
        // required fields are filled.
        if (parseRepeatAdditionalInfo(mainInsuranceInfo.getAdditionalInsuranceInformationBeans())) {
            StToastUtil.showShort(this, "同一个被保人重复购买多份相同产品");
            return false;
        }
        return true;
    }

    /**
     * Returns true on the first product and insured person pair seen twice, and false otherwise.
     * Only additional insurances are compared; the main insurance takes no part. The key joins
     * product name, product code, document type and ID number with "|" between them, and leaves
     * any empty part blank. For example, name "A", code "01", type "1" and number "123" give the
     * key "A|01|1|123". The same person listed twice under one additional insurance also counts
     * as a repeat. An additional insurance with no insured persons adds no keys.
     */
    private boolean parseRepeatAdditionalInfo(List<AdditionalInsuranceInformationBean> additionalInsuranceInformationBeans) {
        //判断是否有 同一个人 购买相同的产品
        Set<String> treeSet = new HashSet<>();
        for (AdditionalInsuranceInformationBean additionalInsuranceInfo : additionalInsuranceInformationBeans) {
            StringBuilder uniqueKey = new StringBuilder();

            //产品名称 + 产品代码 = 唯一的一个产品
            String additionalInsuranceProductName = additionalInsuranceInfo.getAdditionalInsuranceProductName();
            if (!TextUtils.isEmpty(additionalInsuranceProductName))
                uniqueKey.append(additionalInsuranceProductName);
            uniqueKey.append('|');

            String additionalInsuranceProductCode = additionalInsuranceInfo.getAdditionalInsuranceProductCode();
            if (!TextUtils.isEmpty(additionalInsuranceProductCode))
                uniqueKey.append(additionalInsuranceProductCode);

            // Always contains the "|" separator, so it is never empty; with name "A" and code "01"
            // it is "A|01".
            String productKey = uniqueKey.toString().trim();

            // Iterated without a null check, so each additional insurance needs a non-null
            // insured-person list.
            List<InsuredPersonInformationBean> insuredPersonInformationBeans = additionalInsuranceInfo.getInsuredPersonInformationBeans();
            for (InsuredPersonInformationBean insuredPersonInformationBean : insuredPersonInformationBeans) {
                //被保人证件类型 + 被保人证件号码 = 唯一性被保人
                StringBuilder uniqueKeyInsuredPerson = new StringBuilder();

                if (!TextUtils.isEmpty(productKey))
                    uniqueKeyInsuredPerson.append(productKey);
                uniqueKeyInsuredPerson.append('|');

                String insuredDocumentType = insuredPersonInformationBean.getInsuredDocumentType();
                if (!TextUtils.isEmpty(insuredDocumentType))
                    uniqueKeyInsuredPerson.append(insuredDocumentType);
                uniqueKeyInsuredPerson.append('|');

                String insuredIdentificationNumber = insuredPersonInformationBean.getInsuredIdentificationNumber();
                if (!TextUtils.isEmpty(insuredIdentificationNumber))
                    uniqueKeyInsuredPerson.append(insuredIdentificationNumber);

                // HashSet.add returns false when an equal key is already present, so the first
                // repeated key ends the search with true.
                if (!treeSet.add(uniqueKeyInsuredPerson.toString().trim())) {
                    return true;
                }
            }
        }
        // Reached only when every product and person key was distinct, including when there are no
        // additional insurances.
        return false;
    }
}
