/*
 * Hosts the form where the main insurance of a paper order and its additional insurances are
 * entered or edited. The caller passes the policy type, the whole order, the main-insurance bean
 * and its index. onCreate turns the bean into a typed row list and hands it to
 * PaperMainInsuranceFillInAdapter, which edits the same bean. Row actions come back through
 * ItemOperationListener: they open the product picker (request 121) or the insured-person picker
 * (request 120), and onActivityResult feeds the picks back into the adapter. On confirm,
 * preCheckInput checks every required field against the global config, and only then is the bean
 * returned with the original index.
 */
package com.galravo.module_orderCreatePaper.newOrder.activity;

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
import com.galravo.module_orderCreatePaper.base.bean.MainAndAdditionalInsuranceFillInTypeBean;
import com.galravo.module_orderCreatePaper.base.bean.MainInsuranceInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.PaperOrderInformationBean;
import com.galravo.module_orderCreatePaper.newOrder.adapter.PaperMainInsuranceFillInAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 纸质订单 客户信息录入 主险信息录入界面
 */
public class PaperNewAiOrderCustomerInfoInputMainInsuranceFillInActivity extends StBaseActivity {

    //保单类型
    private String policyType;

    /**
     * Index of this main insurance in the parent's list, read from the "position" extra in
     * initTitleViews (-1 when absent). It is used for the title and is sent back unchanged with
     * the confirmed result so the caller knows which entry to replace.
     */
    private int position;

    //父界面参数信息
    private PaperOrderInformationBean paperOrderInformationBean;
    /**
     * The bean being edited. The adapter receives this same reference, so edits made in the rows
     * end up here, and it is the object returned on confirm. handleTypeList dereferences it, so
     * the caller must always supply it.
     */
    private MainInsuranceInformationBean mainInsuranceInformationBean;
    /**
     * Row model for the RecyclerView: type 0 for the main insurance, type 1 for each additional
     * insurance, and type 2 for one trailing row with no data. It is filled once by handleTypeList
     * and then shared with the adapter.
     */
    private List<MainAndAdditionalInsuranceFillInTypeBean> mainAndAdditionalInsuranceFillInTypeBeanList;

    //列表view
    private RecyclerView rcv_root;
    /**
     * Owns the row state after initAdapter. Every later change (product, insured persons, removal)
     * goes through its methods rather than through the list directly.
     */
    private PaperMainInsuranceFillInAdapter paperMainInsuranceFillInAdapter;

    /**
     * Handles clicks on the title's left icon only. It routes them to onBackPressed so that the
     * title button and the system back key both go through the same discard confirmation.
     */
    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.iv_title_left:
                    onBackPressed();
                    break;
                default:
            }
        }
    };

    /**
     * item 操作事件监听回调处理
     */
    private final PaperMainInsuranceFillInAdapter.ItemOperationListener mItemOperationListener = new PaperMainInsuranceFillInAdapter.ItemOperationListener() {
        // Confirm from the form: the result is set and the screen closed only when preCheckInput
        // passes. On failure, preCheckInput has already shown a toast for the first missing field,
        // and the screen stays open.
        @Override
        public void onButtonConfirmClick() {
            boolean passCheck = preCheckInput();
            //必填项检查通过后，返回录入结果并关闭当前界面
            if (passCheck) {
                // The position here is the field set from the launch intent, since this method has
                // no parameter of that name. The caller gets back the index it sent.
                setResult(RESULT_OK, new Intent().putExtra("mainInsuranceInformationBean", mainInsuranceInformationBean)
                        .putExtra("position", position));
                finish();
            }
        }

        // The row index is forwarded to the insured-person picker together with the whole order,
        // whose insured persons are the choices. The picker is expected to echo "position" back,
        // and onActivityResult treats -1 as the main insurance and any other value as an
        // additional-insurance row.
        @Override
        public void onInsuredPersonSelectedClick(int position) {
            // Request code 120 must match the branch in onActivityResult that reads
            // "selectedPersonList".
            startActivityForResult(new Intent(PaperNewAiOrderCustomerInfoInputMainInsuranceFillInActivity.this, PaperNewAiOrderCustomerInfoInputInsuredPersonSelectedActivity.class)
                            .putExtra("position", position)
                            .putExtra("paperOrderInformation", paperOrderInformationBean)
                    , 120);
        }

        // Removal happens only after the user confirms the dialog. Cancel passes null, so it just
        // dismisses the dialog and leaves the row in place.
        @Override
        public void onItemPrepareToRemove(int position) {
            showConfirmDialog(getString(R.string.tip), "是否删除该信息?", getString(R.string.cancel), getString(R.string.confirm), null, new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    //移除当前位置元素
                    paperMainInsuranceFillInAdapter.removeAdditionalInsurance(position);
                }
            });
        }

        // Opens the insurance product list with request code 121 and the row index. productType is
        // passed through so the list can match the row's kind. onActivityResult hands the picked
        // product back to the same row via the returned "position".
        @Override
        public void onProductSelectedClick(int position, String productType) {
            PaperAiOrderInsuranceListActivity.doStartActivityForResult(PaperNewAiOrderCustomerInfoInputMainInsuranceFillInActivity.this, 121, position, productType, false);
        }
    };

    /**
     * Entry point for callers. The extra keys here must match those read in initData and
     * initTitleViews. The request code 1 is what the caller sees in its own onActivityResult,
     * where it reads "mainInsuranceInformationBean" and "position".
     */
    public static void doStartActivityForResult(Activity activity, String policyType, PaperOrderInformationBean paperOrderInformationBean, MainInsuranceInformationBean mainInsuranceInformationBean, int position) {
        activity.startActivityForResult(new Intent(activity, PaperNewAiOrderCustomerInfoInputMainInsuranceFillInActivity.class)
                        .putExtra("policyType", policyType)
                        .putExtra("paperOrderInformation", paperOrderInformationBean)
                        .putExtra("mainInsuranceInformationBean", mainInsuranceInformationBean)
                        .putExtra("position", position)
                , 1);
    }

    /**
     * 根据附加险信息重新构造列表 类型数据
     * 把主险信息放在第一项（类型0），附加险（类型1）分别在下面展开
     */
    private void handleTypeList() {
        // Row 0 wraps the main bean itself, not a copy of its fields, so the adapter edits it
        // directly.
        mainAndAdditionalInsuranceFillInTypeBeanList.add(new MainAndAdditionalInsuranceFillInTypeBean(0, mainInsuranceInformationBean));
        // One type-1 row per additional insurance, in bean order. For example, a main insurance
        // with two additional insurances gives the types [0, 1, 1, 2], four rows in all. The
        // additional list must be non-null.
        for (AdditionalInsuranceInformationBean additionalInsuranceInformationBean : mainInsuranceInformationBean.getAdditionalInsuranceInformationBeans()) {
            mainAndAdditionalInsuranceFillInTypeBeanList.add(new MainAndAdditionalInsuranceFillInTypeBean(1, additionalInsuranceInformationBean));
        }
        //列表末尾追加一项不带数据的条目（类型2）
        mainAndAdditionalInsuranceFillInTypeBeanList.add(new MainAndAdditionalInsuranceFillInTypeBean(2));
    }

    /**
     * 构造列表及其适配器
     */
    private void initAdapter() {
        // The adapter gets the order's insured persons as choices, the main bean, the shared row
        // list and the policy type. This relies on handleTypeList having filled the list and on
        // rcv_root having been assigned, which only initData3 does.
        paperMainInsuranceFillInAdapter = new PaperMainInsuranceFillInAdapter(this, paperOrderInformationBean.getInsuredPersonInformationBeans(), mainInsuranceInformationBean, mainAndAdditionalInsuranceFillInTypeBeanList, policyType);
        rcv_root.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // The divider drawable comes from the app module's resources, not this module's R.
        Drawable decorDrawable = ResourcesCompat.getDrawable(getResources(), com.galravo.app.R.drawable.diliver_vertical_color_alabaster_6dp, null);
        // If the drawable cannot be resolved, the decoration keeps its default divider instead of
        // being given a null drawable.
        if (decorDrawable != null) {
            dividerItemDecoration.setDrawable(decorDrawable);
        }
        rcv_root.addItemDecoration(dividerItemDecoration);
        // The listener is set before setAdapter so that row callbacks are wired before any row is
        // bound.
        paperMainInsuranceFillInAdapter.setItemOperationListener(mItemOperationListener);
        rcv_root.setAdapter(paperMainInsuranceFillInAdapter);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The keys match doStartActivityForResult. A missing policyType stays null and is passed
        // on to the adapter as is.
        policyType = getIntent().getStringExtra("policyType");
        // Both beans are cast from Serializable extras. A missing bean yields null, which
        // handleTypeList and initAdapter would dereference.
        mainInsuranceInformationBean = (MainInsuranceInformationBean) getIntent().getSerializableExtra("mainInsuranceInformationBean");
        paperOrderInformationBean = (PaperOrderInformationBean) getIntent().getSerializableExtra("paperOrderInformation");
        // A fresh, empty list, so handleTypeList must run after this and before initAdapter. That
        // is the order onCreate keeps.
        mainAndAdditionalInsuranceFillInTypeBeanList = new ArrayList<>();
    }

    /**
     * 录入前的合法合规性检测（根据条件显隐来进行检测，隐藏的则无须进行检测）
     */
    private boolean preCheckInput() {
        // The global config decides which fields are required. Each check below runs only when its
        // item's isNeedManage() is true, so fields the form hides are never demanded. Checks run
        // in a fixed order and return on the first empty value, showing a toast with that item's
        // configured name.
        MainInsuranceBaseInformationConfig mainInsuranceBaseInformationConfig = MainApplication.getGlobalConfig().getMainInsuranceBaseInformationConfig();

        if (mainInsuranceBaseInformationConfig.getMainInsuranceProductName().isNeedManage()) {
            // TextUtils.isEmpty treats both null and "" as missing, so a field the user never
            // touched fails the same way as a cleared one.
            if (TextUtils.isEmpty(mainInsuranceInformationBean.getMainInsuranceProductName())) {
                StToastUtil.showShort(this, mainInsuranceBaseInformationConfig.getMainInsuranceProductName().getItemName() + "不能为空");
                return false;
            }
        }

        if (mainInsuranceBaseInformationConfig.getMainInsuranceProductCode().isNeedManage()) {
            if (TextUtils.isEmpty(mainInsuranceInformationBean.getMainInsuranceProductCode())) {
                StToastUtil.showShort(this, mainInsuranceBaseInformationConfig.getMainInsuranceProductCode().getItemName() + "不能为空");
                return false;
            }
        }

        if (mainInsuranceBaseInformationConfig.getMainInsuranceProductCategory().isNeedManage()) {
            if (TextUtils.isEmpty(mainInsuranceInformationBean.getMainInsuranceProductCategory())) {
                StToastUtil.showShort(this, mainInsuranceBaseInformationConfig.getMainInsuranceProductCategory().getItemName() + "不能为空");
                return false;
            }
        }

        if (mainInsuranceBaseInformationConfig.getMainInsuranceProductType().isNeedManage()) {
            if (TextUtils.isEmpty(mainInsuranceInformationBean.getMainInsuranceProductType())) {
                StToastUtil.showShort(this, mainInsuranceBaseInformationConfig.getMainInsuranceProductType().getItemName() + "不能为空");
                return false;
            }
        }

        if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentMethod().isNeedManage()) {
            if (TextUtils.isEmpty(mainInsuranceInformationBean.getMainInsurancePaymentMethod())) {
                StToastUtil.showShort(this, mainInsuranceBaseInformationConfig.getMainInsurancePaymentMethod().getItemName() + "不能为空");
                return false;
            }
        }

        if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentFrequency().isNeedManage()) {
            if (TextUtils.isEmpty(mainInsuranceInformationBean.getMainInsurancePaymentFrequency())) {
                StToastUtil.showShort(this, mainInsuranceBaseInformationConfig.getMainInsurancePaymentFrequency().getItemName() + "不能为空");
                return false;
            }
        }

        if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentAmountOfEachPeriod().isNeedManage()) {
            if (TextUtils.isEmpty(mainInsuranceInformationBean.getMainInsurancePaymentAmountOfEachPeriod())) {
                StToastUtil.showShort(this, mainInsuranceBaseInformationConfig.getMainInsurancePaymentAmountOfEachPeriod().getItemName() + "不能为空");
                return false;
            }
        }

        if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentPeriod().isNeedManage()) {
            if (TextUtils.isEmpty(mainInsuranceInformationBean.getMainInsurancePaymentPeriod())) {
                StToastUtil.showShort(this, mainInsuranceBaseInformationConfig.getMainInsurancePaymentPeriod().getItemName() + "不能为空");
                return false;
            }
        }

        if (mainInsuranceBaseInformationConfig.getMainInsuranceInsurancePeriod().isNeedManage()) {
            if (TextUtils.isEmpty(mainInsuranceInformationBean.getMainInsuranceInsurancePeriod())) {
                StToastUtil.showShort(this, mainInsuranceBaseInformationConfig.getMainInsuranceInsurancePeriod().getItemName() + "不能为空");
                return false;
            }
        }

        if (mainInsuranceBaseInformationConfig.getMainInsuranceIsNeedShowInsured().isNeedManage()) {
            // Insured persons are checked by list size, not by text, and the toast text is fixed
            // rather than taken from the config. The list must be non-null for this check to run.
            if (mainInsuranceInformationBean.getInsuredPersonInformationBeans().isEmpty()) {
                StToastUtil.showShort(this, "主险被保人不能为空");
                return false;
            }
        }


        if (mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearPaymentAmount().isNeedManage()) {
            if (TextUtils.isEmpty(mainInsuranceInformationBean.getMainInsuranceFirstYearPaymentAmount())) {
                StToastUtil.showShort(this, mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearPaymentAmount().getItemName() + "不能为空");
                return false;
            }
        }

        if (mainInsuranceBaseInformationConfig.getMainInsuranceInitialPaymentAmount().isNeedManage()) {
            if (TextUtils.isEmpty(mainInsuranceInformationBean.getMainInsuranceInitialPaymentAmount())) {
                StToastUtil.showShort(this, mainInsuranceBaseInformationConfig.getMainInsuranceInitialPaymentAmount().getItemName() + "不能为空");
                return false;
            }
        }

        if (mainInsuranceBaseInformationConfig.getMainInsuranceInsuredAmount().isNeedManage()) {
            if (TextUtils.isEmpty(mainInsuranceInformationBean.getMainInsuranceInsuredAmount())) {
                StToastUtil.showShort(this, mainInsuranceBaseInformationConfig.getMainInsuranceInsuredAmount().getItemName() + "不能为空");
                return false;
            }
        }

        // When the custom input type is 8, the surrender-money field is never required, whatever
        // its isNeedManage flag says. Any other value keeps the normal check.
        if (MainApplication.getGlobalConfig().getCustomInputInformationType() != 8) {
            if (mainInsuranceBaseInformationConfig.getMainInsuranceSurrenderMoney().isNeedManage()) {
                if (TextUtils.isEmpty(mainInsuranceInformationBean.getMainInsuranceSurrenderMoney())) {
                    StToastUtil.showShort(this, mainInsuranceBaseInformationConfig.getMainInsuranceSurrenderMoney().getItemName() + "不能为空");
                    return false;
                }
            }
        }

        if (mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearCashValue().isNeedManage()) {
            if (TextUtils.isEmpty(mainInsuranceInformationBean.getMainInsuranceFirstYearCashValue())) {
                StToastUtil.showShort(this, mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearCashValue().getItemName() + "不能为空");
                return false;
            }
        }

        if (mainInsuranceBaseInformationConfig.getSecondYearEndCashValue().isNeedManage()) {
            if (TextUtils.isEmpty(mainInsuranceInformationBean.getSecondYearEndCashValue())) {
                StToastUtil.showShort(this, mainInsuranceBaseInformationConfig.getSecondYearEndCashValue().getItemName() + "不能为空");
                return false;
            }
        }

        if (mainInsuranceBaseInformationConfig.getIsInScope().isNeedManage()) {
            if (TextUtils.isEmpty(mainInsuranceInformationBean.getIsInScope())) {
                StToastUtil.showShort(this, mainInsuranceBaseInformationConfig.getIsInScope().getItemName() + "不能为空");
                return false;
            }
        }

        if (mainInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().isNeedManage()) {
            if (TextUtils.isEmpty(mainInsuranceInformationBean.getSecondYearEndSurrenderRatio())) {
                StToastUtil.showShort(this, mainInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().getItemName() + "不能为空");
                return false;
            }
        }

        // Each additional insurance is checked in list order against the same per-field rules. The
        // first failing field of the first failing item stops the check, and its toast names the
        // field but not the item. An empty additional list skips this loop entirely.
        AdditionalInsuranceBaseInformationConfig additionalInsuranceBaseInformationConfig = MainApplication.getGlobalConfig().getAdditionalInsuranceBaseInformationConfig();
        for (AdditionalInsuranceInformationBean additionalInsuranceInformationBean : mainInsuranceInformationBean.getAdditionalInsuranceInformationBeans()) {
            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductName().isNeedManage()) {
                if (TextUtils.isEmpty(additionalInsuranceInformationBean.getAdditionalInsuranceProductName())) {
                    StToastUtil.showShort(this, additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductName().getItemName() + "不能为空");
                    return false;
                }
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCode().isNeedManage()) {
                if (TextUtils.isEmpty(additionalInsuranceInformationBean.getAdditionalInsuranceProductCode())) {
                    StToastUtil.showShort(this, additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCode().getItemName() + "不能为空");
                    return false;
                }
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCategory().isNeedManage()) {
                if (TextUtils.isEmpty(additionalInsuranceInformationBean.getAdditionalInsuranceProductCategory())) {
                    StToastUtil.showShort(this, additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCategory().getItemName() + "不能为空");
                    return false;
                }
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductType().isNeedManage()) {
                if (TextUtils.isEmpty(additionalInsuranceInformationBean.getAdditionalInsuranceProductType())) {
                    StToastUtil.showShort(this, additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductType().getItemName() + "不能为空");
                    return false;
                }
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentMethod().isNeedManage()) {
                if (TextUtils.isEmpty(additionalInsuranceInformationBean.getAdditionalInsurancePaymentMethod())) {
                    StToastUtil.showShort(this, additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentMethod().getItemName() + "不能为空");
                    return false;
                }
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentFrequency().isNeedManage()) {
                if (TextUtils.isEmpty(additionalInsuranceInformationBean.getAdditionalInsurancePaymentFrequency())) {
                    StToastUtil.showShort(this, additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentFrequency().getItemName() + "不能为空");
                    return false;
                }
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentAmountOfEachPeriod().isNeedManage()) {
                if (TextUtils.isEmpty(additionalInsuranceInformationBean.getAdditionalInsurancePaymentAmountOfEachPeriod())) {
                    StToastUtil.showShort(this, additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentAmountOfEachPeriod().getItemName() + "不能为空");
                    return false;
                }
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentPeriod().isNeedManage()) {
                if (TextUtils.isEmpty(additionalInsuranceInformationBean.getAdditionalInsurancePaymentPeriod())) {
                    StToastUtil.showShort(this, additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentPeriod().getItemName() + "不能为空");
                    return false;
                }
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsurancePeriod().isNeedManage()) {
                if (TextUtils.isEmpty(additionalInsuranceInformationBean.getAdditionalInsuranceInsurancePeriod())) {
                    StToastUtil.showShort(this, additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsurancePeriod().getItemName() + "不能为空");
                    return false;
                }
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceIsNeedShowInsured().isNeedManage()) {
                if (additionalInsuranceInformationBean.getInsuredPersonInformationBeans().isEmpty()) {
                    StToastUtil.showShort(this, "附加险被保人不能为空");
                    return false;
                }
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearPaymentAmount().isNeedManage()) {
                if (TextUtils.isEmpty(additionalInsuranceInformationBean.getAdditionalInsuranceFirstYearPaymentAmount())) {
                    StToastUtil.showShort(this, additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearPaymentAmount().getItemName() + "不能为空");
                    return false;
                }
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInitialPaymentAmount().isNeedManage()) {
                if (TextUtils.isEmpty(additionalInsuranceInformationBean.getAdditionalInsuranceInitialPaymentAmount())) {
                    StToastUtil.showShort(this, additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInitialPaymentAmount().getItemName() + "不能为空");
                    return false;
                }
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsuredAmount().isNeedManage()) {
                if (TextUtils.isEmpty(additionalInsuranceInformationBean.getAdditionalInsuranceInsuredAmount())) {
                    StToastUtil.showShort(this, additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsuredAmount().getItemName() + "不能为空");
                    return false;
                }
            }

            // The same type-8 exemption as for the main insurance, applied to each additional
            // item's surrender money.
            if (MainApplication.getGlobalConfig().getCustomInputInformationType() != 8) {
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceSurrenderMoney().isNeedManage()) {
                    if (TextUtils.isEmpty(additionalInsuranceInformationBean.getAdditionalInsuranceSurrenderMoney())) {
                        StToastUtil.showShort(this, additionalInsuranceBaseInformationConfig.getAdditionalInsuranceSurrenderMoney().getItemName() + "不能为空");
                        return false;
                    }
                }
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearCashValue().isNeedManage()) {
                if (TextUtils.isEmpty(additionalInsuranceInformationBean.getAdditionalInsuranceFirstYearCashValue())) {
                    StToastUtil.showShort(this, additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearCashValue().getItemName() + "不能为空");
                    return false;
                }
            }

            if (additionalInsuranceBaseInformationConfig.getSecondYearEndCashValue().isNeedManage()) {
                if (TextUtils.isEmpty(additionalInsuranceInformationBean.getSecondYearEndCashValue())) {
                    StToastUtil.showShort(this, additionalInsuranceBaseInformationConfig.getSecondYearEndCashValue().getItemName() + "不能为空");
                    return false;
                }
            }

            if (additionalInsuranceBaseInformationConfig.getIsInScope().isNeedManage()) {
                if (TextUtils.isEmpty(additionalInsuranceInformationBean.getIsInScope())) {
                    StToastUtil.showShort(this, additionalInsuranceBaseInformationConfig.getIsInScope().getItemName() + "不能为空");
                    return false;
                }
            }

            if (additionalInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().isNeedManage()) {
                if (TextUtils.isEmpty(additionalInsuranceInformationBean.getSecondYearEndSurrenderRatio())) {
                    StToastUtil.showShort(this, additionalInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().getItemName() + "不能为空");
                    return false;
                }
            }
        }
        // Reached only when every enabled check has passed, including when there are no additional
        // insurances at all.
        return true;
    }

    @Override
    protected int getLayoutId() {
        // The layout comes from the app module's R, and it must contain the view with the id
        // rcv_root that initData3 looks up.
        return com.galravo.app.R.layout.activity_paper_new_ai_order_customer_info_input_main_insurance_fill_in;
    }

    @Override
    protected void initViews() {

    }

    /**
     * Sets up the title bar and also reads the "position" extra into the field. For example,
     * position 0 gives the title "主险信息1录入", and a missing extra (-1) gives "主险信息0录入".
     */
    @Override
    protected void initTitleViews() {
        super.initTitleViews();
        showTitleLeftBackIcon();
        setTitleLeftClickListener(mOnNonDoubleClickListener);
        position = getIntent().getIntExtra("position", -1);
        setTitleContent("主险信息" + (position + 1) + "录入");
    }

    /**
     * Assigns rcv_root, which initAdapter needs before it runs, and builds the title, which also
     * loads position.
     */
    @Override
    protected void initData3() {
        initTitleViews();
        rcv_root = findViewById(com.galravo.app.R.id.rcv_root);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as the picker being backed out of, leaves the
        // adapter unchanged.
        if (RESULT_OK == resultCode) {
            if (requestCode == 121) {
                // A product was picked for one row. The int type defaults to -1 when it is missing
                // and is passed on as a string. For example, 3 becomes "3", and a missing extra
                // becomes "-1".
                String insuranceProductName = data.getStringExtra("insurance_product_name");
                String insuranceProductCode = data.getStringExtra("insurance_product_code");
                String insuranceProductTypeName = data.getStringExtra("insurance_product_type_name");
                int insuranceProductType = data.getIntExtra("insurance_product_type", -1);
                // This local position is the row index echoed by the product list, not the field
                // holding the main-insurance index.
                int position = data.getIntExtra("position", -1);
                paperMainInsuranceFillInAdapter.setProductInformation(position, insuranceProductName, insuranceProductCode, insuranceProductTypeName, insuranceProductType + "");
            } else if (requestCode == 120) {
                // Here -1 means the picker was opened for the main insurance, and any other value
                // is an additional-insurance row index.
                int position = data.getIntExtra("position", -1);
                String selectedPersonList = data.getStringExtra("selectedPersonList");
                // The selection arrives as one comma-separated string; for example, "0,2" splits
                // into ["0", "2"]. requireNonNull throws if the picker returned no list, instead
                // of splitting null.
                String[] selectedPersons = Objects.requireNonNull(selectedPersonList).split(",");
                if (position == -1) {
                    paperMainInsuranceFillInAdapter.updateMainInsuranceInsuredPersonList(selectedPersons);
                } else {
                    paperMainInsuranceFillInAdapter.updateAdditionalInsuranceInsuredPersonList(position, selectedPersons);
                }
            }
        }
    }

    /**
     * Replaces the default back behaviour: the screen closes only after the user confirms. No
     * result is set, so the caller receives RESULT_CANCELED and does not replace its entry.
     */
    @Override
    public void onBackPressed() {
        showConfirmDialog(getString(R.string.tip), "退出后不会保存当前已录入信息，您确认要退出吗？", getString(R.string.cancel), getString(R.string.confirm), null, new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                finish();
            }
        });
    }

    /**
     * initData must come before handleTypeList (the list and the bean must exist), and
     * handleTypeList must come before initAdapter (the adapter is built on the filled list).
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //构造列表数据类型
        initData();
        handleTypeList();

        //初始化适配器
        initAdapter();
    }
}
