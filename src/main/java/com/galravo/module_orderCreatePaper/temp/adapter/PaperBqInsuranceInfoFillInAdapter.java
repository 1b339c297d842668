/*
 * Drives a RecyclerView form for entering one main insurance and up to twenty additional
 * insurances, followed by a row of action buttons. Each entry in dataList carries a type: 0 is the
 * main row, 1 is an additional row, and any other value is the button row. Pickers and text
 * watchers inside the holders write into the shared mainInsuranceInfo bean and its
 * additional-insurance list. An additional row finds its index in that list by subtracting
 * itemCountsPosition from its adapter position. Product, insured-person and delete actions go out
 * through ItemOperationListener, and the host answers by calling the public update and remove
 * methods, each of which ends with a full notifyDataSetChanged.
 */
package com.galravo.module_orderCreatePaper.temp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.constants.GlobalConfig;
import com.galravo.constants.bean.AdditionalInsuranceBaseInformationConfig;
import com.galravo.constants.bean.MainInsuranceBaseInformationConfig;
import com.galravo.module_base.view.OptionsPickerViewFactory;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderCreatePaper.base.bean.AdditionalInsuranceInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.InsuredPersonInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.MainAndAdditionalInsuranceFillInTypeBean;
import com.galravo.module_orderCreatePaper.base.bean.MainInsuranceInformationBean;
import com.galravo.module_orderCreatePaper.base.constant.PaperOrderInfoInputOptions;
import com.galravo.module_orderCreatePaper.base.util.DigitalTools;
import com.galravo.module_orderCreatePaper.base.view.ColorfulTextView;
import com.galravo.stpickerview.view.OptionsPickerView;

import java.util.List;

/**
 *  主险、附加险信息填写适配器
 */

public class PaperBqInsuranceInfoFillInAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows in display order. The code expects the main row, when there is one, at index 0, then
     * the additional rows in the same order as mainInsuranceInfo's additional list, and the button
     * row last. The adapter changes this list itself, so the caller's list and the adapter stay
     * the same object.
     */
    private final List<MainAndAdditionalInsuranceFillInTypeBean> dataList;
    private final LayoutInflater mInflater;
    /**
     * Pool of insured persons that the two update methods search. A person is matched by joining
     * their document type and identification number into one key string.
     */
    private final List<InsuredPersonInformationBean> insuredsList;
    /**
     * Shared bean that every picker callback and text watcher writes into. Its
     * additional-insurance list is kept index-aligned with the type-1 rows of dataList.
     */
    private final MainInsuranceInformationBean mainInsuranceInfo;
    /**
     * Passed unchanged to onProductSelectedClick so the host knows which policy kind the product
     * list is for.
     */
    private final String policyType;
    private ItemOperationListener mItemOperationListener;
    /**
     * One picker dialog shared by all holders. Each branch that opens a new picker first dismisses
     * this one. The product and insured-person branches also dismiss it before handing control to
     * the host.
     */
    private OptionsPickerView<String> mOptionsPickerView;
    private final GlobalConfig globalConfig = MainApplication.getGlobalConfig();
    private final Context mContext;
    /**
     * Starts true. addMainInsurance sets it true and removeMainInsurance sets it false. The button
     * row reads it to decide which buttons to show, and the confirm click copies it into
     * mainInsuranceInfo.
     */
    private boolean isExitMainInsurance = true;
    /**
     * Cap on additional insurances. It works only through the button row, which hides
     * tv_add_additional_insurance once the list reaches this size. addAdditionalInsurance does not
     * compare against it.
     */
    private static final int MAX_ADD_ADDITIONAL_INSURANCE_NUMBER = 20;
    /**
     * Number of type-0 rows ahead of the additional rows, which is 0 or 1 in the flows shown. It
     * converts between the two index spaces: dataList index = itemCountsPosition + additional
     * index. For example, with a main row present, additional index 0 sits at dataList index 1;
     * without one, it sits at index 0.
     */
    private int itemCountsPosition = 0;

    /**
     * Appends a new bean to mainInsuranceInfo's additional list and wraps that same instance in a
     * type-1 row inserted at dataList.size() - 1, just ahead of the button row. For example,
     * [main, add0, button] becomes [main, add0, add1, button]. An empty dataList would give index
     * -1 and throw. A full rebind follows because every additional row's title number and index
     * depend on its position.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void addAdditionalInsurance() {
        mainInsuranceInfo.getAdditionalInsuranceInformationBeans().add(new AdditionalInsuranceInformationBean());
        int additionalInsuranceSize = mainInsuranceInfo.getAdditionalInsuranceInformationBeans().size();
        // Reads back the element just appended, so the row and the list hold the same object, and
        // edits written through either one are visible in both.
        AdditionalInsuranceInformationBean insuranceInformationBean = mainInsuranceInfo.getAdditionalInsuranceInformationBeans().get(additionalInsuranceSize - 1);
        dataList.add(dataList.size() - 1, new MainAndAdditionalInsuranceFillInTypeBean(1, insuranceInformationBean));
        notifyDataSetChanged();
    }

    /**
     * Puts a fresh main row at index 0. It is reached from the button row only while
     * isExitMainInsurance is false, so at most one main row exists in that flow. The main holder
     * binds mainInsuranceInfo, not the bean created here.
     */
    public void addMainInsurance() {
        dataList.add(0, new MainAndAdditionalInsuranceFillInTypeBean(0, new MainInsuranceInformationBean()));
        // Must move together with the insertion at index 0. Otherwise every additional row would
        // compute its list index one too low.
        ++itemCountsPosition;
        isExitMainInsurance = true;
        notifyDataSetChanged();
    }


    /**
     * Trailing action row. It has two pairs of add buttons, tv_add_* and tvAdd*, which setData
     * shows in different states, plus the confirm button. All five views share one click listener.
     */
    private class ButtonInformationViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_add_main_insurance;
        private final TextView tv_add_additional_insurance;
        private final TextView tvAddMainInsurance;
        private final TextView tvAddAdditionalInsurance;
        private final Button btn_confirm;

        /**
         * Dispatches on the clicked view's id. Both add-main ids lead to addMainInsurance and both
         * add-additional ids lead to addAdditionalInsurance, so either member of a pair behaves
         * the same.
         */
        private final OnNonDoubleClickListener buttonInformationOnNonDoubleClickListener = new OnNonDoubleClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onNonDoubleClick(View v) {
                int id = v.getId();
                if (id == R.id.tv_add_main_insurance) {
                    addMainInsurance();
                } else if (id == R.id.tv_add_additional_insurance) {
                    addAdditionalInsurance();
                }else if(id==R.id.tvAddMainInsurance){
                    addMainInsurance();
                }else if(id==R.id.tvAddAdditionalInsurance){
                    addAdditionalInsurance();
                }else if (id == com.galravo.ai.R.id.btn_confirm) {//点击确定按钮
                    // With no listener set, confirm does nothing, and the bean's flag is not
                    // updated either.
                    if (null != mItemOperationListener) {
                        // The current adapter flag is pushed into the bean right before the
                        // callback, so the host reads an up-to-date value from mainInsuranceInfo.
                        mainInsuranceInfo.setExitMainInsurance(isExitMainInsurance);
                        mItemOperationListener.onButtonConfirmClick();
                    }
                }
            }
        };

        /**
         * Caches the five views once per holder. setData then only toggles visibility and
         * reattaches listeners.
         */
        public ButtonInformationViewHolder(View itemView) {
            super(itemView);
            tv_add_main_insurance = itemView.findViewById(R.id.tv_add_main_insurance);
            tv_add_additional_insurance = itemView.findViewById(R.id.tv_add_additional_insurance);
            tvAddMainInsurance =  itemView.findViewById(R.id.tvAddMainInsurance);
            tvAddAdditionalInsurance = itemView.findViewById(R.id.tvAddAdditionalInsurance);
            btn_confirm = (Button) itemView.findViewById(com.galravo.ai.R.id.btn_confirm);
        }

        /**
         * Chooses the visible buttons from two inputs: whether a main row exists and how many
         * additional insurances there are. It reads mainInsuranceInfo, not any row bean.
         */
        public void setData() {

            int size = mainInsuranceInfo.getAdditionalInsuranceInformationBeans().size();
            // Applies the cap on its own, apart from the main-row branches below. For example,
            // with 19 additional insurances the button is visible, and with 20 it is GONE.
            tv_add_additional_insurance.setVisibility(size < MAX_ADD_ADDITIONAL_INSURANCE_NUMBER ? View.VISIBLE : View.GONE);

            // With a main row, only confirm is forced visible. All three add-main or alternate
            // add-additional buttons are hidden, and tv_add_additional_insurance follows only the
            // cap rule above.
            if (isExitMainInsurance) {
                tvAddMainInsurance.setVisibility(View.GONE);
                tvAddAdditionalInsurance.setVisibility(View.GONE);
                tv_add_main_insurance.setVisibility(View.GONE);
                btn_confirm.setVisibility(View.VISIBLE);
            } else {
                // Without a main row, the branch depends on whether any additional insurance
                // exists. With size 0: tvAddMainInsurance and tvAddAdditionalInsurance are
                // visible, tv_add_main_insurance and confirm are GONE. With size 2:
                // tv_add_main_insurance and confirm are visible and the tvAdd* pair is GONE.
                tvAddMainInsurance.setVisibility(size > 0 ? View.GONE : View.VISIBLE);
                tvAddAdditionalInsurance.setVisibility(size > 0 ? View.GONE : View.VISIBLE);
                tv_add_main_insurance.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
                btn_confirm.setVisibility(size > 0 ? View.VISIBLE : View.GONE);

            }

            // Listeners are reattached on every bind. setOnClickListener replaces the previous
            // one, so repeated binds never stack handlers.
            tv_add_additional_insurance.setOnClickListener(buttonInformationOnNonDoubleClickListener);
            tv_add_main_insurance.setOnClickListener(buttonInformationOnNonDoubleClickListener);
            tvAddMainInsurance.setOnClickListener(buttonInformationOnNonDoubleClickListener);
            tvAddAdditionalInsurance.setOnClickListener(buttonInformationOnNonDoubleClickListener);
            btn_confirm.setOnClickListener(buttonInformationOnNonDoubleClickListener);
        }
    }


    /**
     * Main insurance row. Each field has a container layout, a label and a value view, and it is
     * shown only when the global config marks it isNeedManage. Values from pickers and typed input
     * go into the adapter's mainInsuranceInfo, which is also the bean passed to setData.
     */
    private class MainInsuranceInformationViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout cl_main_insurance_product_name;
        private final ConstraintLayout cl_main_insurance_product_code;
        private final ConstraintLayout cl_main_insurance_product_category;
        private final ConstraintLayout cl_main_insurance_product_type;
        private final ConstraintLayout cl_main_insurance_payment_method;
        private final ConstraintLayout cl_main_insurance_payment_frequency;
        private final ConstraintLayout cl_main_insurance_payment_amount_of_each_period;

        private final ConstraintLayout cl_main_insurance_payment_period;
        private final ConstraintLayout cl_main_insurance_isInScope;
        private final ConstraintLayout cl_main_insurance_insurance_period;
        private final ConstraintLayout cl_main_insurance_insured_person;
        private final ConstraintLayout cl_main_insurance_first_year_payment_amount;
        private final ConstraintLayout cl_main_insurance_initial_payment_amount;
        private final ConstraintLayout cl_main_insurance_insured_amount;
        private final ConstraintLayout cl_main_insurance_surrender_money;
        private final ConstraintLayout cl_main_insurance_first_year_cash_value;
        private final ConstraintLayout cl_main_insurance_second_year_end_cash_value;
        private final ConstraintLayout cl_main_insurance_second_year_end_surrender_ratio;

        /**
         * Labels whose text is set from the config item's getItemName during setData, not taken
         * from the layout.
         */
        private final TextView tv_main_insurance_product_name;
        private final TextView tv_main_insurance_product_code;
        private final TextView tv_main_insurance_product_category;
        private final TextView tv_main_insurance_product_type;
        private final TextView tv_main_insurance_payment_method;
        private final TextView tv_main_insurance_payment_frequency;
        private final TextView tv_main_insurance_payment_amount_of_each_period;
        private final TextView tv_main_insurance_payment_period;
        private final TextView tv_main_insurance_isInScope;
        private final TextView tv_main_insurance_insurance_period;
        private final TextView tv_main_insurance_insured_person;
        private final TextView tv_main_insurance_first_year_payment_amount;
        private final TextView tv_main_insurance_initial_payment_amount;
        private final TextView tv_main_insurance_insured_amount;
        private final TextView tv_main_insurance_surrender_money;
        private final TextView tv_main_insurance_first_year_cash_value;
        private final TextView tv_main_insurance_second_year_end_cash_value;
        private final TextView tv_main_insurance_second_year_end_surrender_ratio;

        /**
         * Value views. Product name, payment method, payment frequency, payment period, isInScope,
         * insurance period and insured person can get click listeners. Product code, category and
         * type are only ever filled with text.
         */
        private final ColorfulTextView ctv_main_insurance_product_name;
        private final ColorfulTextView ctv_main_insurance_product_code;
        private final ColorfulTextView ctv_main_insurance_product_category;
        private final ColorfulTextView ctv_main_insurance_product_type;
        private final ColorfulTextView ctv_main_insurance_payment_method;
        private final ColorfulTextView ctv_main_insurance_payment_frequency;
        /**
         * Typed-amount fields. Each one receives its watcher from
         * setMainInsuranceEditTextChangedListener only when its config item is managed.
         */
        private final EditText et_main_insurance_payment_amount_of_each_period;
        private final ColorfulTextView ctv_main_insurance_payment_period;
        private final ColorfulTextView ctv_main_insurance_isInScope;
        private final ColorfulTextView ctv_main_insurance_insurance_period;
        private final ColorfulTextView ctv_main_insurance_insured_person;
        private final EditText et_main_insurance_first_year_payment_amount;
        private final EditText et_main_insurance_initial_payment_amount;
        private final EditText et_main_insurance_insured_amount;
        private final EditText et_main_insurance_surrender_money;
        private final EditText et_main_insurance_first_year_cash_value;
        private final EditText et_main_insurance_second_year_end_cash_value;
        private final EditText et_main_insurance_second_year_end_surrender_ratio;
        private final TextView tvDelMainInsurace;//删除主险信息

        /**
         * Fetched once when the holder is created. Every bind and every text change then consults
         * this same reference.
         */
        private final MainInsuranceBaseInformationConfig mainInsuranceBaseInformationConfig = globalConfig.getMainInsuranceBaseInformationConfig();

        /**
         * Each picker branch follows the same order: dismiss the open picker, build a dialog whose
         * callback maps the chosen index back into the option list, load that same list with
         * setPicker or setNPicker, then show it. The callback must index the same list passed to
         * the picker, or the stored text would not match the chosen row.
         */
        private final OnNonDoubleClickListener mainInsuranceOnNonDoubleClickListener = new OnNonDoubleClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onNonDoubleClick(View v) {
                int id = v.getId();
                // No picker is shown for the product name. The host is asked to choose, with -1
                // marking the main insurance, and later calls setProductInformation(-1, ...),
                // which treats -1 as the main branch.
                if (id == R.id.ctv_main_insurance_product_name) {
                    if (null != mOptionsPickerView) {
                        mOptionsPickerView.dismiss();
                    }
                    if (null != mItemOperationListener) {
                        mItemOperationListener.onProductSelectedClick(-1, policyType);
                    }
                } else if (id == R.id.ctv_main_insurance_payment_method) {
                    if (null != mOptionsPickerView) {
                        mOptionsPickerView.dismiss();
                    }
                    // The callback updates both the visible text and mainInsuranceInfo. The bean
                    // is what setData reads on the next rebind, so without the second write the
                    // choice would vanish after any notifyDataSetChanged.
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, option2, options3, v1) -> {
                        String content = PaperOrderInfoInputOptions.getMainInsurancePaymentMethodList().get(options1);
                        ctv_main_insurance_payment_method.setContent(content);
                        mainInsuranceInfo.setMainInsurancePaymentMethod(content);
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getMainInsurancePaymentMethodList());
                    mOptionsPickerView.show();
                } else if (id == R.id.ctv_main_insurance_payment_frequency) {
                    if (null != mOptionsPickerView) {
                        mOptionsPickerView.dismiss();
                    }
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, option2, options3, v12) -> {
                        String content = PaperOrderInfoInputOptions.getMainInsurancePaymentFrequencyList().get(options1);
                        ctv_main_insurance_payment_frequency.setContent(content);
                        mainInsuranceInfo.setMainInsurancePaymentFrequency(content);
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getMainInsurancePaymentFrequencyList());
                    mOptionsPickerView.show();
                } else if (id == R.id.ctv_main_insurance_payment_period) {
                    if (null != mOptionsPickerView) {
                        mOptionsPickerView.dismiss();
                    }
                    // Two-column picker. The stored value is the first column's entry joined
                    // directly to the second column's entry with no separator. For example,
                    // indices (2, 0) give the third number entry followed by the first unit entry.
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (option1, option2, options3, v13) -> {
                        String content1 = PaperOrderInfoInputOptions.getPaymentPeriodNumberList().get(option1) + PaperOrderInfoInputOptions.getMainInsurancePaymentPeriodList().get(option2);
                        ctv_main_insurance_payment_period.setContent(content1);
                        mainInsuranceInfo.setMainInsurancePaymentPeriod(content1);
                    });
                    // The null third list makes the picker two columns, so the third index given
                    // to the callback is ignored.
                    mOptionsPickerView.setNPicker(PaperOrderInfoInputOptions.getPaymentPeriodNumberList(), PaperOrderInfoInputOptions.getMainInsurancePaymentPeriodList(), null);
                    mOptionsPickerView.show();
                } else if (id == R.id.ctv_main_insurance_isInScope) {
                    if (null != mOptionsPickerView) {
                        mOptionsPickerView.dismiss();
                    }
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, option2, options3, v14) -> {
                        String content12 = PaperOrderInfoInputOptions.getMainInsuranceIsInScopeList().get(options1);
                        ctv_main_insurance_isInScope.setContent(content12);
                        mainInsuranceInfo.setIsInScope(content12);
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getMainInsuranceIsInScopeList());
                    mOptionsPickerView.show();
                } else if (id == R.id.ctv_main_insurance_insurance_period) {
                    if (null != mOptionsPickerView) {
                        mOptionsPickerView.dismiss();
                    }
                    // Builds the period from a number entry and a unit entry, the same way as the
                    // payment period.
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (option1, option2, options3, v15) -> {
                        String insuranceDuration = PaperOrderInfoInputOptions.getInsuranceDurationNumberList().get(option1);
                        String timeUnit = PaperOrderInfoInputOptions.getMainInsuranceDurationList().get(option2);
                        // When the first column's entry is the literal 至终身, the unit column is
                        // ignored and that entry is stored alone. Any other entry gets the
                        // selected unit appended.
                        String insurancePeriod = "至终身".equals(insuranceDuration) ? insuranceDuration : insuranceDuration + timeUnit;
                        ctv_main_insurance_insurance_period.setContent(insurancePeriod);
                        mainInsuranceInfo.setMainInsuranceInsurancePeriod(insurancePeriod);
                    });
                    mOptionsPickerView.setNPicker(PaperOrderInfoInputOptions.getInsuranceDurationNumberList(), PaperOrderInfoInputOptions.getMainInsuranceDurationList(), null);
                    mOptionsPickerView.show();
                } else if (id == R.id.ctv_main_insurance_insured_person) {
                    if (null != mOptionsPickerView) {
                        mOptionsPickerView.dismiss();
                    }
                    if (null != mItemOperationListener) {
                        // -1 marks the main insurance. The host is expected to answer through
                        // updateMainInsuranceInsuredPersonList, which takes no position.
                        mItemOperationListener.onInsuredPersonSelectedClick(-1);
                    }

                } else if (id == R.id.tvDelMainInsurace) {
                    // Deletion goes through the host. The row stays until removeMainInsurance is
                    // called.
                    mItemOperationListener.onMainInsuranceRemove();
                }
            }
        };

        /**
         * Looks up every container, label and value view once, so setData only toggles and fills
         * them.
         */
        public MainInsuranceInformationViewHolder(View itemView) {
            super(itemView);
            cl_main_insurance_product_name = (ConstraintLayout) itemView.findViewById(R.id.cl_main_insurance_product_name);
            cl_main_insurance_product_code = (ConstraintLayout) itemView.findViewById(R.id.cl_main_insurance_product_code);
            cl_main_insurance_product_category = (ConstraintLayout) itemView.findViewById(R.id.cl_main_insurance_product_category);
            cl_main_insurance_product_type = (ConstraintLayout) itemView.findViewById(R.id.cl_main_insurance_product_type);
            cl_main_insurance_payment_method = (ConstraintLayout) itemView.findViewById(R.id.cl_main_insurance_payment_method);
            cl_main_insurance_payment_frequency = (ConstraintLayout) itemView.findViewById(R.id.cl_main_insurance_payment_frequency);
            cl_main_insurance_payment_amount_of_each_period = (ConstraintLayout) itemView.findViewById(R.id.cl_main_insurance_payment_amount_of_each_period);
            cl_main_insurance_payment_period = (ConstraintLayout) itemView.findViewById(R.id.cl_main_insurance_payment_period);
            cl_main_insurance_isInScope = (ConstraintLayout) itemView.findViewById(R.id.cl_main_insurance_isInScope);
            cl_main_insurance_insurance_period = (ConstraintLayout) itemView.findViewById(R.id.cl_main_insurance_insurance_period);
            cl_main_insurance_insured_person = (ConstraintLayout) itemView.findViewById(R.id.cl_main_insurance_insured_person);
            cl_main_insurance_first_year_payment_amount = (ConstraintLayout) itemView.findViewById(R.id.cl_main_insurance_first_year_payment_amount);
            cl_main_insurance_initial_payment_amount = (ConstraintLayout) itemView.findViewById(R.id.cl_main_insurance_initial_payment_amount);
            cl_main_insurance_insured_amount = (ConstraintLayout) itemView.findViewById(R.id.cl_main_insurance_insured_amount);
            cl_main_insurance_surrender_money = (ConstraintLayout) itemView.findViewById(R.id.cl_main_insurance_surrender_money);
            cl_main_insurance_first_year_cash_value = (ConstraintLayout) itemView.findViewById(R.id.cl_main_insurance_first_year_cash_value);
            cl_main_insurance_second_year_end_cash_value = (ConstraintLayout) itemView.findViewById(R.id.cl_main_insurance_second_year_end_cash_value);
            cl_main_insurance_second_year_end_surrender_ratio = (ConstraintLayout) itemView.findViewById(R.id.cl_main_insurance_second_year_end_surrender_ratio);

            tv_main_insurance_product_name = (TextView) itemView.findViewById(R.id.tv_main_insurance_product_name);
            tv_main_insurance_product_code = (TextView) itemView.findViewById(R.id.tv_main_insurance_product_code);
            tv_main_insurance_product_category = (TextView) itemView.findViewById(R.id.tv_main_insurance_product_category);
            tv_main_insurance_product_type = (TextView) itemView.findViewById(R.id.tv_main_insurance_product_type);
            tv_main_insurance_payment_method = (TextView) itemView.findViewById(R.id.tv_main_insurance_payment_method);
            tv_main_insurance_payment_frequency = (TextView) itemView.findViewById(R.id.tv_main_insurance_payment_frequency);
            tv_main_insurance_payment_amount_of_each_period = (TextView) itemView.findViewById(R.id.tv_main_insurance_payment_amount_of_each_period);
            tv_main_insurance_payment_period = (TextView) itemView.findViewById(R.id.tv_main_insurance_payment_period);
            tv_main_insurance_isInScope = (TextView) itemView.findViewById(R.id.tv_main_insurance_isInScope);
            tv_main_insurance_insurance_period = (TextView) itemView.findViewById(R.id.tv_main_insurance_insurance_period);
            tv_main_insurance_insured_person = (TextView) itemView.findViewById(R.id.tv_main_insurance_insured_person);
            tv_main_insurance_first_year_payment_amount = (TextView) itemView.findViewById(R.id.tv_main_insurance_first_year_payment_amount);
            tv_main_insurance_initial_payment_amount = (TextView) itemView.findViewById(R.id.tv_main_insurance_initial_payment_amount);
            tv_main_insurance_insured_amount = (TextView) itemView.findViewById(R.id.tv_main_insurance_insured_amount);
            tv_main_insurance_surrender_money = (TextView) itemView.findViewById(R.id.tv_main_insurance_surrender_money);
            tv_main_insurance_first_year_cash_value = (TextView) itemView.findViewById(R.id.tv_main_insurance_first_year_cash_value);
            tv_main_insurance_second_year_end_cash_value = (TextView) itemView.findViewById(R.id.tv_main_insurance_second_year_end_cash_value);
            tv_main_insurance_second_year_end_surrender_ratio = (TextView) itemView.findViewById(R.id.tv_main_insurance_second_year_end_surrender_ratio);

            ctv_main_insurance_product_name = (ColorfulTextView) itemView.findViewById(R.id.ctv_main_insurance_product_name);
            ctv_main_insurance_product_code = (ColorfulTextView) itemView.findViewById(R.id.ctv_main_insurance_product_code);
            ctv_main_insurance_product_category = (ColorfulTextView) itemView.findViewById(R.id.ctv_main_insurance_product_category);
            ctv_main_insurance_product_type = (ColorfulTextView) itemView.findViewById(R.id.ctv_main_insurance_product_type);
            ctv_main_insurance_payment_method = (ColorfulTextView) itemView.findViewById(R.id.ctv_main_insurance_payment_method);
            ctv_main_insurance_payment_frequency = (ColorfulTextView) itemView.findViewById(R.id.ctv_main_insurance_payment_frequency);
            et_main_insurance_payment_amount_of_each_period = (EditText) itemView.findViewById(R.id.et_main_insurance_payment_amount_of_each_period);
            ctv_main_insurance_payment_period = (ColorfulTextView) itemView.findViewById(R.id.ctv_main_insurance_payment_period);
            ctv_main_insurance_isInScope = (ColorfulTextView) itemView.findViewById(R.id.ctv_main_insurance_isInScope);
            ctv_main_insurance_insurance_period = (ColorfulTextView) itemView.findViewById(R.id.ctv_main_insurance_insurance_period);
            ctv_main_insurance_insured_person = (ColorfulTextView) itemView.findViewById(R.id.ctv_main_insurance_insured_person);
            et_main_insurance_first_year_payment_amount = (EditText) itemView.findViewById(R.id.et_main_insurance_first_year_payment_amount);
            et_main_insurance_initial_payment_amount = (EditText) itemView.findViewById(R.id.et_main_insurance_initial_payment_amount);
            et_main_insurance_insured_amount = (EditText) itemView.findViewById(R.id.et_main_insurance_insured_amount);
            et_main_insurance_surrender_money = (EditText) itemView.findViewById(R.id.et_main_insurance_surrender_money);
            et_main_insurance_first_year_cash_value = (EditText) itemView.findViewById(R.id.et_main_insurance_first_year_cash_value);
            et_main_insurance_second_year_end_cash_value = (EditText) itemView.findViewById(R.id.et_main_insurance_second_year_end_cash_value);
            et_main_insurance_second_year_end_surrender_ratio = (EditText) itemView.findViewById(R.id.et_main_insurance_second_year_end_surrender_ratio);
            tvDelMainInsurace = itemView.findViewById(R.id.tvDelMainInsurace);
        }

        /**
         * Builds one watcher for the given field and installs it through setTextWatcher, which
         * drops any watcher tagged on that field by an earlier bind. Each EditText therefore
         * carries at most one watcher from this adapter, even across recycling. The watcher
         * branches on the field's id at change time and writes into mainInsuranceInfo.
         */
        private void setMainInsuranceEditTextChangedListener(EditText e) {
            TextWatcher textWatcher = new TextWatcher() {
                @SuppressLint("DefaultLocale")
                @Override
                public void afterTextChanged(Editable s) {
                    int id = e.getId();
                    if (id == R.id.et_main_insurance_payment_amount_of_each_period) {
                        // Re-checks the config on every change. If the item is unmanaged, nothing
                        // is written to the bean.
                        if (!mainInsuranceBaseInformationConfig.getMainInsurancePaymentAmountOfEachPeriod().isNeedManage()) {
                            return;
                        }
                        // Input is trimmed and normalized by DigitalTools before it is shown or
                        // stored.
                        String amount = DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(s.toString().trim());
                        // The watcher is detached around setText because setText fires
                        // afterTextChanged again. Without this, the field would reformat itself
                        // recursively.
                        e.removeTextChangedListener(this);
                        e.setText(amount);
                        // setText leaves the cursor at the start. Moving it to the end lets typing
                        // continue after the formatted text.
                        e.setSelection(e.length());
                        e.addTextChangedListener(this);
                        // The field keeps a trailing dot so the user can go on typing decimals,
                        // but the bean gets the value without it. For example, "100." is stored as
                        // "100", "12.5" is unchanged, and "" stays "".
                        mainInsuranceInfo.setMainInsurancePaymentAmountOfEachPeriod(amount.endsWith(".") ? amount.substring(0, amount.length() - 1) : amount);
                    } else if (id == R.id.et_main_insurance_first_year_payment_amount) {
                        if (!mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearPaymentAmount().isNeedManage()) {
                            return;
                        }
                        String amount = DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(s.toString().trim());
                        e.removeTextChangedListener(this);
                        e.setText(amount);
                        e.setSelection(e.length());
                        e.addTextChangedListener(this);
                        mainInsuranceInfo.setMainInsuranceFirstYearPaymentAmount(amount.endsWith(".") ? amount.substring(0, amount.length() - 1) : amount);
                    } else if (id == R.id.et_main_insurance_initial_payment_amount) {
                        if (!mainInsuranceBaseInformationConfig.getMainInsuranceInitialPaymentAmount().isNeedManage()) {
                            return;
                        }
                        String amount = DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(s.toString().trim());
                        e.removeTextChangedListener(this);
                        e.setText(amount);
                        e.setSelection(e.length());
                        e.addTextChangedListener(this);
                        mainInsuranceInfo.setMainInsuranceInitialPaymentAmount(amount.endsWith(".") ? amount.substring(0, amount.length() - 1) : amount);
                    } else if (id == R.id.et_main_insurance_insured_amount) {
                        if (!mainInsuranceBaseInformationConfig.getMainInsuranceInsuredAmount().isNeedManage()) {
                            return;
                        }
                        String amount = DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(s.toString().trim());
                        e.removeTextChangedListener(this);
                        e.setText(amount);
                        e.setSelection(e.length());
                        e.addTextChangedListener(this);
                        mainInsuranceInfo.setMainInsuranceInsuredAmount(amount.endsWith(".") ? amount.substring(0, amount.length() - 1) : amount);
                    } else if (id == R.id.et_main_insurance_surrender_money) {
                        if (!mainInsuranceBaseInformationConfig.getMainInsuranceSurrenderMoney().isNeedManage()) {
                            return;
                        }
                        String amount = DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(s.toString().trim());
                        e.removeTextChangedListener(this);
                        e.setText(amount);
                        e.setSelection(e.length());
                        e.addTextChangedListener(this);
                        mainInsuranceInfo.setMainInsuranceSurrenderMoney(amount.endsWith(".") ? amount.substring(0, amount.length() - 1) : amount);
                    } else if (id == R.id.et_main_insurance_first_year_cash_value) {
                        if (!mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearCashValue().isNeedManage()) {
                            return;
                        }
                        String amount = DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(s.toString().trim());
                        e.removeTextChangedListener(this);
                        e.setText(amount);
                        e.setSelection(e.length());
                        e.addTextChangedListener(this);
                        mainInsuranceInfo.setMainInsuranceFirstYearCashValue(amount.endsWith(".") ? amount.substring(0, amount.length() - 1) : amount);
                    } else if (id == R.id.et_main_insurance_second_year_end_cash_value) {
                        if (!mainInsuranceBaseInformationConfig.getSecondYearEndCashValue().isNeedManage()) {
                            return;
                        }
                        // The two second-year fields skip normalization and trimming. The bean
                        // receives exactly what the field holds.
                        mainInsuranceInfo.setSecondYearEndCashValue(s.toString());
                    } else if (id == R.id.et_main_insurance_second_year_end_surrender_ratio) {
                        if (!mainInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().isNeedManage()) {
                            return;
                        }
                        mainInsuranceInfo.setSecondYearEndSurrenderRatio(s.toString());
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            };

            // Replaces rather than adds, so rebinding this holder many times still leaves a single
            // watcher per field.
            setTextWatcher(e, textWatcher);
        }

        /**
         * Works in two passes: first it fills every managed value from the bean, then it sets
         * visibility, labels, click listeners and watchers. On a reused holder, the watcher from
         * the previous bind is still attached when the first pass calls setText. That watcher
         * fires and writes the normalized value back into mainInsuranceInfo.
         */
        public void setData(MainInsuranceInformationBean data) {
            // The delete link is wired on every bind, whatever the config says.
            tvDelMainInsurace.setOnClickListener(mainInsuranceOnNonDoubleClickListener);

            if (mainInsuranceBaseInformationConfig.getMainInsuranceProductName().isNeedManage()) {
                // Product name is the only field filled through setCustomerContent, with the fixed
                // prompt 请选择产品 as its second argument.
                ctv_main_insurance_product_name.setCustomerContent(data.getMainInsuranceProductName(), "请选择产品");
            }

            if (mainInsuranceBaseInformationConfig.getMainInsuranceProductCode().isNeedManage()) {
                ctv_main_insurance_product_code.setContent(data.getMainInsuranceProductCode());
            }

            if (mainInsuranceBaseInformationConfig.getMainInsuranceProductCategory().isNeedManage()) {
                // The category text is the fixed literal 主险, whatever the bean holds.
                ctv_main_insurance_product_category.setContent("主险");
            }

            if (mainInsuranceBaseInformationConfig.getMainInsuranceProductType().isNeedManage()) {
                // This view is filled from the bean's product-category getter, which
                // setProductInformation sets from its productCategory argument.
                ctv_main_insurance_product_type.setContent(data.getMainInsuranceProductCategory());
            }

            if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentMethod().isNeedManage()) {
                ctv_main_insurance_payment_method.setContent(data.getMainInsurancePaymentMethod());
            }

            if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentFrequency().isNeedManage()) {
                ctv_main_insurance_payment_frequency.setContent(data.getMainInsurancePaymentFrequency());
            }

            if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentAmountOfEachPeriod().isNeedManage()) {
                et_main_insurance_payment_amount_of_each_period.setText(data.getMainInsurancePaymentAmountOfEachPeriod());
            }

            if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentPeriod().isNeedManage()) {
                ctv_main_insurance_payment_period.setContent(data.getMainInsurancePaymentPeriod());
            }

            if (mainInsuranceBaseInformationConfig.getIsInScope().isNeedManage()) {
                ctv_main_insurance_isInScope.setContent(data.getIsInScope());
            }

            if (mainInsuranceBaseInformationConfig.getMainInsuranceInsurancePeriod().isNeedManage()) {
                ctv_main_insurance_insurance_period.setContent(data.getMainInsuranceInsurancePeriod());
            }

            if (mainInsuranceBaseInformationConfig.getMainInsuranceIsNeedShowInsured().isNeedManage()) {
                // One person shows their full name, two or more show the count followed by 人 (for
                // example, 3 people show "3人"), and none clears the text.
                if (data.getInsuredPersonInformationBeans().size() == 1) {
                    ctv_main_insurance_insured_person.setContent(data.getInsuredPersonInformationBeans().get(0).getInsuredFullName());
                } else if (data.getInsuredPersonInformationBeans().size() > 1) {
                    ctv_main_insurance_insured_person.setContent(data.getInsuredPersonInformationBeans().size() + "人");
                } else if (data.getInsuredPersonInformationBeans().size() < 1) {
                    ctv_main_insurance_insured_person.setContent("");
                }
            }

            if (mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearPaymentAmount().isNeedManage()) {
                et_main_insurance_first_year_payment_amount.setText(data.getMainInsuranceFirstYearPaymentAmount());
            }

            if (mainInsuranceBaseInformationConfig.getMainInsuranceInitialPaymentAmount().isNeedManage()) {
                et_main_insurance_initial_payment_amount.setText(data.getMainInsuranceInitialPaymentAmount());
            }

            if (mainInsuranceBaseInformationConfig.getMainInsuranceInsuredAmount().isNeedManage()) {
                et_main_insurance_insured_amount.setText(data.getMainInsuranceInsuredAmount());
            }

            if (mainInsuranceBaseInformationConfig.getMainInsuranceSurrenderMoney().isNeedManage()) {
                et_main_insurance_surrender_money.setText(data.getMainInsuranceSurrenderMoney());
            }

            if (mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearCashValue().isNeedManage()) {
                et_main_insurance_first_year_cash_value.setText(data.getMainInsuranceFirstYearCashValue());
            }

            if (mainInsuranceBaseInformationConfig.getSecondYearEndCashValue().isNeedManage()) {
                et_main_insurance_second_year_end_cash_value.setText(data.getSecondYearEndCashValue());
            }

            if (mainInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().isNeedManage()) {
                et_main_insurance_second_year_end_surrender_ratio.setText(data.getSecondYearEndSurrenderRatio());
            }

            // Second pass. Labels come from the config's item names, and only managed items become
            // visible and get listeners.
            if (mainInsuranceBaseInformationConfig.getMainInsuranceProductName().isNeedManage()) {
                cl_main_insurance_product_name.setVisibility(View.VISIBLE);
                tv_main_insurance_product_name.setText(mainInsuranceBaseInformationConfig.getMainInsuranceProductName().getItemName());
                ctv_main_insurance_product_name.setOnClickListener(mainInsuranceOnNonDoubleClickListener);
            } else {
                cl_main_insurance_product_name.setVisibility(View.GONE);
            }

            if (mainInsuranceBaseInformationConfig.getMainInsuranceProductCode().isNeedManage()) {
                cl_main_insurance_product_code.setVisibility(View.VISIBLE);
                tv_main_insurance_product_code.setText(mainInsuranceBaseInformationConfig.getMainInsuranceProductCode().getItemName());
            } else {
                cl_main_insurance_product_code.setVisibility(View.GONE);
            }

            if (mainInsuranceBaseInformationConfig.getMainInsuranceProductCategory().isNeedManage()) {
                cl_main_insurance_product_category.setVisibility(View.VISIBLE);
                tv_main_insurance_product_category.setText(mainInsuranceBaseInformationConfig.getMainInsuranceProductCategory().getItemName());
            } else {
                cl_main_insurance_product_category.setVisibility(View.GONE);
            }

            if (mainInsuranceBaseInformationConfig.getMainInsuranceProductType().isNeedManage()) {
                cl_main_insurance_product_type.setVisibility(View.VISIBLE);
                tv_main_insurance_product_type.setText(mainInsuranceBaseInformationConfig.getMainInsuranceProductType().getItemName());
            } else {
                cl_main_insurance_product_type.setVisibility(View.GONE);
            }

            if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentMethod().isNeedManage()) {
                cl_main_insurance_payment_method.setVisibility(View.VISIBLE);
                tv_main_insurance_payment_method.setText(mainInsuranceBaseInformationConfig.getMainInsurancePaymentMethod().getItemName());
                ctv_main_insurance_payment_method.setOnClickListener(mainInsuranceOnNonDoubleClickListener);
            } else {
                cl_main_insurance_payment_method.setVisibility(View.GONE);
                // For payment method, frequency, period and isInScope, the listener is cleared
                // when the item is hidden. Product name, insurance period and insured person only
                // have their container set to GONE.
                ctv_main_insurance_payment_method.setOnClickListener(null);
            }

            if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentFrequency().isNeedManage()) {
                cl_main_insurance_payment_frequency.setVisibility(View.VISIBLE);
                tv_main_insurance_payment_frequency.setText(mainInsuranceBaseInformationConfig.getMainInsurancePaymentFrequency().getItemName());
                ctv_main_insurance_payment_frequency.setOnClickListener(mainInsuranceOnNonDoubleClickListener);
            } else {
                cl_main_insurance_payment_frequency.setVisibility(View.GONE);
                ctv_main_insurance_payment_frequency.setOnClickListener(null);
            }

            if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentAmountOfEachPeriod().isNeedManage()) {
                cl_main_insurance_payment_amount_of_each_period.setVisibility(View.VISIBLE);
                tv_main_insurance_payment_amount_of_each_period.setText(mainInsuranceBaseInformationConfig.getMainInsurancePaymentAmountOfEachPeriod().getItemName());
                // Watchers are installed only for visible amount fields. A hidden field gets none
                // from this bind.
                setMainInsuranceEditTextChangedListener(et_main_insurance_payment_amount_of_each_period);
            } else {
                cl_main_insurance_payment_amount_of_each_period.setVisibility(View.GONE);
            }

            if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentPeriod().isNeedManage()) {
                cl_main_insurance_payment_period.setVisibility(View.VISIBLE);
                tv_main_insurance_payment_period.setText(mainInsuranceBaseInformationConfig.getMainInsurancePaymentPeriod().getItemName());
                ctv_main_insurance_payment_period.setOnClickListener(mainInsuranceOnNonDoubleClickListener);
            } else {
                cl_main_insurance_payment_period.setVisibility(View.GONE);
                ctv_main_insurance_payment_period.setOnClickListener(null);
            }

            if (mainInsuranceBaseInformationConfig.getIsInScope().isNeedManage()) {
                cl_main_insurance_isInScope.setVisibility(View.VISIBLE);
                tv_main_insurance_isInScope.setText(mainInsuranceBaseInformationConfig.getIsInScope().getItemName());
                ctv_main_insurance_isInScope.setOnClickListener(mainInsuranceOnNonDoubleClickListener);
            } else {
                cl_main_insurance_isInScope.setVisibility(View.GONE);
                ctv_main_insurance_isInScope.setOnClickListener(null);
            }

            if (mainInsuranceBaseInformationConfig.getMainInsuranceInsurancePeriod().isNeedManage()) {
                cl_main_insurance_insurance_period.setVisibility(View.VISIBLE);
                tv_main_insurance_insurance_period.setText(mainInsuranceBaseInformationConfig.getMainInsuranceInsurancePeriod().getItemName());
                ctv_main_insurance_insurance_period.setOnClickListener(mainInsuranceOnNonDoubleClickListener);
            } else {
                cl_main_insurance_insurance_period.setVisibility(View.GONE);
            }

            if (mainInsuranceBaseInformationConfig.getMainInsuranceIsNeedShowInsured().isNeedManage()) {
                cl_main_insurance_insured_person.setVisibility(View.VISIBLE);
                tv_main_insurance_insured_person.setText(mainInsuranceBaseInformationConfig.getMainInsuranceIsNeedShowInsured().getItemName());
                ctv_main_insurance_insured_person.setOnClickListener(mainInsuranceOnNonDoubleClickListener);
            } else {
                cl_main_insurance_insured_person.setVisibility(View.GONE);
            }

            if (mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearPaymentAmount().isNeedManage()) {
                cl_main_insurance_first_year_payment_amount.setVisibility(View.VISIBLE);
                tv_main_insurance_first_year_payment_amount.setText(mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearPaymentAmount().getItemName());
                setMainInsuranceEditTextChangedListener(et_main_insurance_first_year_payment_amount);
            } else {
                cl_main_insurance_first_year_payment_amount.setVisibility(View.GONE);
            }

            if (mainInsuranceBaseInformationConfig.getMainInsuranceInitialPaymentAmount().isNeedManage()) {
                cl_main_insurance_initial_payment_amount.setVisibility(View.VISIBLE);
                tv_main_insurance_initial_payment_amount.setText(mainInsuranceBaseInformationConfig.getMainInsuranceInitialPaymentAmount().getItemName());
                setMainInsuranceEditTextChangedListener(et_main_insurance_initial_payment_amount);
            } else {
                cl_main_insurance_initial_payment_amount.setVisibility(View.GONE);
            }

            if (mainInsuranceBaseInformationConfig.getMainInsuranceInsuredAmount().isNeedManage()) {
                cl_main_insurance_insured_amount.setVisibility(View.VISIBLE);
                tv_main_insurance_insured_amount.setText(mainInsuranceBaseInformationConfig.getMainInsuranceInsuredAmount().getItemName());
                setMainInsuranceEditTextChangedListener(et_main_insurance_insured_amount);
            } else {
                cl_main_insurance_insured_amount.setVisibility(View.GONE);
            }

            if (mainInsuranceBaseInformationConfig.getMainInsuranceSurrenderMoney().isNeedManage()) {
                cl_main_insurance_surrender_money.setVisibility(View.VISIBLE);
                tv_main_insurance_surrender_money.setText(mainInsuranceBaseInformationConfig.getMainInsuranceSurrenderMoney().getItemName());
                setMainInsuranceEditTextChangedListener(et_main_insurance_surrender_money);
            } else {
                cl_main_insurance_surrender_money.setVisibility(View.GONE);
            }

            if (mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearCashValue().isNeedManage()) {
                cl_main_insurance_first_year_cash_value.setVisibility(View.VISIBLE);
                tv_main_insurance_first_year_cash_value.setText(mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearCashValue().getItemName());
                setMainInsuranceEditTextChangedListener(et_main_insurance_first_year_cash_value);
            } else {
                cl_main_insurance_first_year_cash_value.setVisibility(View.GONE);
            }

            if (mainInsuranceBaseInformationConfig.getSecondYearEndCashValue().isNeedManage()) {
                cl_main_insurance_second_year_end_cash_value.setVisibility(View.VISIBLE);
                tv_main_insurance_second_year_end_cash_value.setText(mainInsuranceBaseInformationConfig.getSecondYearEndCashValue().getItemName());
                setMainInsuranceEditTextChangedListener(et_main_insurance_second_year_end_cash_value);
            } else {
                cl_main_insurance_second_year_end_cash_value.setVisibility(View.GONE);
            }

            if (mainInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().isNeedManage()) {
                cl_main_insurance_second_year_end_surrender_ratio.setVisibility(View.VISIBLE);
                tv_main_insurance_second_year_end_surrender_ratio.setText(mainInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().getItemName());
                setMainInsuranceEditTextChangedListener(et_main_insurance_second_year_end_surrender_ratio);
            } else {
                cl_main_insurance_second_year_end_surrender_ratio.setVisibility(View.GONE);
            }
        }
    }


    /**
     * One form per additional insurance. Its index in mainInsuranceInfo's additional list is
     * resolved from its current adapter position each time it is needed. Pickers and watchers
     * write through that index into mainInsuranceInfo, while setData reads the row's own bean,
     * which addAdditionalInsurance makes the same object.
     */
    private class AdditionalInsuranceInformationViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shows 附加险 followed by the one-based index.
         */
        private final TextView tv_additional_insurance_title;
        /**
         * Delete control. Its click is forwarded to the host as onItemPrepareToRemove with this
         * row's index.
         */
        private final TextView tv_delete;
        private final ConstraintLayout cl_additional_insurance_product_name;
        private final ConstraintLayout cl_additional_insurance_product_code;
        private final ConstraintLayout cl_additional_insurance_product_category;
        private final ConstraintLayout cl_additional_insurance_product_type;
        private final ConstraintLayout cl_additional_insurance_payment_method;
        private final ConstraintLayout cl_additional_insurance_payment_frequency;
        private final ConstraintLayout cl_additional_insurance_payment_amount_of_each_period;
        private final ConstraintLayout cl_additional_insurance_payment_period;
        private final ConstraintLayout cl_additional_insurance_insurance_period;
        private final ConstraintLayout cl_additional_insurance_insured_person;
        private final ConstraintLayout cl_additional_insurance_first_year_payment_amount;
        private final ConstraintLayout cl_additional_insurance_initial_payment_amount;
        private final ConstraintLayout cl_additional_insurance_insured_amount;
        private final ConstraintLayout cl_additional_insurance_surrender_money;
        private final ConstraintLayout cl_additional_insurance_first_year_cash_value;
        private final ConstraintLayout cl_additional_insurance_second_year_end_cash_value;
        private final ConstraintLayout cl_additional_insurance_second_year_end_surrender_ratio;
        private final ConstraintLayout cl_additional_insurance_isInScope;

        private final TextView tv_additional_insurance_product_name;
        private final TextView tv_additional_insurance_product_code;
        private final TextView tv_additional_insurance_product_category;
        private final TextView tv_additional_insurance_product_type;
        private final TextView tv_additional_insurance_payment_method;
        private final TextView tv_additional_insurance_payment_frequency;
        private final TextView tv_additional_insurance_payment_amount_of_each_period;
        private final TextView tv_additional_insurance_payment_period;
        private final TextView tv_additional_insurance_insurance_period;
        private final TextView tv_additional_insurance_insured_person;
        private final TextView tv_additional_insurance_first_year_payment_amount;
        private final TextView tv_additional_insurance_initial_payment_amount;
        private final TextView tv_additional_insurance_insured_amount;
        private final TextView tv_additional_insurance_surrender_money;
        private final TextView tv_additional_insurance_first_year_cash_value;
        private final TextView tv_additional_insurance_second_year_end_cash_value;
        private final TextView tv_additional_insurance_second_year_end_surrender_ratio;
        private final TextView tv_additional_insurance_isInScope;

        private final ColorfulTextView ctv_additional_insurance_product_name;
        private final ColorfulTextView ctv_additional_insurance_product_code;
        private final ColorfulTextView ctv_additional_insurance_product_category;
        private final ColorfulTextView ctv_additional_insurance_product_type;
        private final ColorfulTextView ctv_additional_insurance_payment_method;
        private final ColorfulTextView ctv_additional_insurance_payment_frequency;
        private final EditText et_additional_insurance_payment_amount_of_each_period;
        private final ColorfulTextView ctv_additional_insurance_payment_period;
        private final ColorfulTextView ctv_additional_insurance_insurance_period;
        private final ColorfulTextView ctv_additional_insurance_insured_person;
        private final EditText et_additional_insurance_first_year_payment_amount;
        private final EditText et_additional_insurance_initial_payment_amount;
        private final EditText et_additional_insurance_insured_amount;
        private final EditText et_additional_insurance_surrender_money;
        private final EditText et_additional_insurance_first_year_cash_value;
        private final EditText et_additional_insurance_second_year_end_cash_value;
        private final EditText et_additional_insurance_second_year_end_surrender_ratio;
        private final ColorfulTextView ctv_additional_insurance_isInScope;

        /**
         * Read once per holder. It decides every field's visibility and gates every watcher write.
         */
        private final AdditionalInsuranceBaseInformationConfig additionalInsuranceBaseInformationConfig = globalConfig.getAdditionalInsuranceBaseInformationConfig();

        /**
         * Same dismiss, create, load, show order as the main row. The target bean is looked up by
         * index inside each picker callback, so the index is resolved when an option is chosen,
         * not when the picker opens.
         */
        private final OnNonDoubleClickListener additionalInsuranceOnNonDoubleClickListener = new OnNonDoubleClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onNonDoubleClick(View v) {
                int id = v.getId();
                if (id == R.id.ctv_additional_insurance_product_name) {
                    if (null != mOptionsPickerView) {
                        mOptionsPickerView.dismiss();
                    }
                    if (null != mItemOperationListener) {
                        // Passes this row's additional index, not -1, so the later
                        // setProductInformation call updates this row.
                        mItemOperationListener.onProductSelectedClick(getAdditionalInsuranceBindPosition(), policyType);
                    }
                } else if (id == R.id.ctv_additional_insurance_payment_method) {
                    if (null != mOptionsPickerView) {
                        mOptionsPickerView.dismiss();
                    }
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (option1, option2, options3, v16) -> {
                        String content = PaperOrderInfoInputOptions.getAdditionalInsurancePaymentMethodList().get(option1);
                        ctv_additional_insurance_payment_method.setContent(content);
                        mainInsuranceInfo.getAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setAdditionalInsurancePaymentMethod(content);
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getAdditionalInsurancePaymentMethodList());
                    mOptionsPickerView.show();
                } else if (id == R.id.ctv_additional_insurance_payment_frequency) {
                    if (null != mOptionsPickerView) {
                        mOptionsPickerView.dismiss();
                    }
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (option1, option2, options3, v17) -> {
                        String content = PaperOrderInfoInputOptions.getMainInsurancePaymentFrequencyList().get(option1);
                        ctv_additional_insurance_payment_frequency.setContent(content);
                        mainInsuranceInfo.getAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setAdditionalInsurancePaymentFrequency(content);
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getMainInsurancePaymentFrequencyList());
                    mOptionsPickerView.show();
                } else if (id == R.id.ctv_additional_insurance_payment_period) {
                    if (null != mOptionsPickerView) {
                        mOptionsPickerView.dismiss();
                    }
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (option1, option2, option3, v18) -> {
                        // Stores number entry plus unit entry with no separator, as the main row
                        // does, but takes the units from the additional-insurance list.
                        String content = PaperOrderInfoInputOptions.getPaymentPeriodNumberList().get(option1) + PaperOrderInfoInputOptions.getAdditionalInsurancePaymentPeriodList().get(option2);
                        ctv_additional_insurance_payment_period.setContent(content);
                        mainInsuranceInfo.getAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setAdditionalInsurancePaymentPeriod(content);
                    });
                    mOptionsPickerView.setNPicker(PaperOrderInfoInputOptions.getPaymentPeriodNumberList(), PaperOrderInfoInputOptions.getAdditionalInsurancePaymentPeriodList(), null);
                    mOptionsPickerView.show();
                } else if (id == R.id.ctv_additional_insurance_insurance_period) {
                    if (null != mOptionsPickerView) {
                        mOptionsPickerView.dismiss();
                    }
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (option1, option2, options3, v19) -> {
                        String insuranceDuration = PaperOrderInfoInputOptions.getInsuranceDurationNumberList().get(option1);
                        String timeUnit = PaperOrderInfoInputOptions.getAdditionalInsuranceDurationList().get(option2);
                        // The 至终身 entry is stored alone. Any other entry gets the chosen unit
                        // appended.
                        String insurancePeriod = "至终身".equals(insuranceDuration) ? insuranceDuration : insuranceDuration + timeUnit;
                        ctv_additional_insurance_insurance_period.setContent(insurancePeriod);
                        mainInsuranceInfo.getAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setAdditionalInsuranceInsurancePeriod(insurancePeriod);
                    });
                    mOptionsPickerView.setNPicker(PaperOrderInfoInputOptions.getInsuranceDurationNumberList(), PaperOrderInfoInputOptions.getAdditionalInsuranceDurationList(), null);
                    mOptionsPickerView.show();
                } else if (id == R.id.ctv_additional_insurance_isInScope) {
                    if (null != mOptionsPickerView) {
                        mOptionsPickerView.dismiss();
                    }
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, option2, options3, v20) -> {
                        String content = PaperOrderInfoInputOptions.getAdditionalInsuranceIsInScopeList().get(options1);
                        ctv_additional_insurance_isInScope.setContent(content);
                        mainInsuranceInfo.getAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setIsInScope(content);
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getAdditionalInsuranceIsInScopeList());
                    mOptionsPickerView.show();
                } else if (id == R.id.ctv_additional_insurance_insured_person) {
                    if (null != mOptionsPickerView) {
                        mOptionsPickerView.dismiss();
                    }
                    if (null != mItemOperationListener) {
                        // The host answers with updateAdditionalInsuranceInsuredPersonList,
                        // passing this same index.
                        mItemOperationListener.onInsuredPersonSelectedClick(getAdditionalInsuranceBindPosition());
                    }

                } else if (id == R.id.tv_delete) {
                    if (null != mItemOperationListener) {
                        // The index handed out matches the form removeAdditionalInsurance expects.
                        mItemOperationListener.onItemPrepareToRemove(getAdditionalInsuranceBindPosition());
                    }
                }
            }
        };

        /**
         * Turns the adapter position into an index in the additional list. For example, with a
         * main row present (offset 1), the holder at position 3 maps to index 2 and is titled
         * 附加险3. getBindingAdapterPosition gives RecyclerView.NO_POSITION (-1) when the holder is
         * not bound, which here would produce -2 with offset 1, so callers rely on it only while
         * the row is attached.
         */
        private int getAdditionalInsuranceBindPosition() {
            return getBindingAdapterPosition() - itemCountsPosition;
        }

        /**
         * Mirrors the main-row watcher, except each write looks up the additional bean by this
         * row's current index at the moment of the change.
         */
        private void setAdditionalInsuranceEditTextChangedListener(EditText e) {
            TextWatcher textWatcher = new TextWatcher() {
                @SuppressLint("DefaultLocale")
                @Override
                public void afterTextChanged(Editable s) {
                    int id = e.getId();
                    if (id == R.id.et_additional_insurance_payment_amount_of_each_period) {
                        if (!additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentAmountOfEachPeriod().isNeedManage()) {
                            return;
                        }
                        String amount = DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(s.toString().trim());
                        e.removeTextChangedListener(this);
                        e.setText(amount);
                        e.setSelection(e.length());
                        e.addTextChangedListener(this);
                        // Same trailing-dot rule as the main row. For example, the field shows
                        // "50." while the bean stores "50".
                        mainInsuranceInfo.getAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setAdditionalInsurancePaymentAmountOfEachPeriod(amount.endsWith(".") ? amount.substring(0, amount.length() - 1) : amount);
                    } else if (id == R.id.et_additional_insurance_first_year_payment_amount) {
                        if (!additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearPaymentAmount().isNeedManage()) {
                            return;
                        }
                        String amount = DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(s.toString().trim());
                        e.removeTextChangedListener(this);
                        e.setText(amount);
                        e.setSelection(e.length());
                        e.addTextChangedListener(this);
                        mainInsuranceInfo.getAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setAdditionalInsuranceFirstYearPaymentAmount(amount.endsWith(".") ? amount.substring(0, amount.length() - 1) : amount);
                    } else if (id == R.id.et_additional_insurance_initial_payment_amount) {
                        if (!additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInitialPaymentAmount().isNeedManage()) {
                            return;
                        }
                        String amount = DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(s.toString().trim());
                        e.removeTextChangedListener(this);
                        e.setText(amount);
                        e.setSelection(e.length());
                        e.addTextChangedListener(this);
                        mainInsuranceInfo.getAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setAdditionalInsuranceInitialPaymentAmount(amount.endsWith(".") ? amount.substring(0, amount.length() - 1) : amount);
                    } else if (id == R.id.et_additional_insurance_insured_amount) {
                        if (!additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsuredAmount().isNeedManage()) {
                            return;
                        }
                        String amount = DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(s.toString().trim());
                        e.removeTextChangedListener(this);
                        e.setText(amount);
                        e.setSelection(e.length());
                        e.addTextChangedListener(this);
                        mainInsuranceInfo.getAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setAdditionalInsuranceInsuredAmount(amount.endsWith(".") ? amount.substring(0, amount.length() - 1) : amount);
                    } else if (id == R.id.et_additional_insurance_surrender_money) {
                        if (!additionalInsuranceBaseInformationConfig.getAdditionalInsuranceSurrenderMoney().isNeedManage()) {
                            return;
                        }
                        String amount = DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(s.toString().trim());
                        e.removeTextChangedListener(this);
                        e.setText(amount);
                        e.setSelection(e.length());
                        e.addTextChangedListener(this);
                        mainInsuranceInfo.getAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setAdditionalInsuranceSurrenderMoney(amount.endsWith(".") ? amount.substring(0, amount.length() - 1) : amount);
                    } else if (id == R.id.et_additional_insurance_first_year_cash_value) {
                        if (!additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearCashValue().isNeedManage()) {
                            return;
                        }
                        String amount = DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(s.toString().trim());
                        e.removeTextChangedListener(this);
                        e.setText(amount);
                        e.setSelection(e.length());
                        e.addTextChangedListener(this);
                        mainInsuranceInfo.getAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setAdditionalInsuranceFirstYearCashValue(amount.endsWith(".") ? amount.substring(0, amount.length() - 1) : amount);
                    } else if (id == R.id.et_additional_insurance_second_year_end_cash_value) {
                        if (!additionalInsuranceBaseInformationConfig.getSecondYearEndCashValue().isNeedManage()) {
                            return;
                        }
                        // Stored raw, with no trimming or normalization.
                        mainInsuranceInfo.getAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setSecondYearEndCashValue(s.toString());
                    } else if (id == R.id.et_additional_insurance_second_year_end_surrender_ratio) {
                        if (!additionalInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().isNeedManage()) {
                            return;
                        }
                        mainInsuranceInfo.getAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setSecondYearEndSurrenderRatio(s.toString());
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            };

            // Installed through the shared helper, so each field keeps a single watcher across
            // rebinds.
            setTextWatcher(e, textWatcher);
        }

        /**
         * Caches the title, delete link and every container, label and value view for this row
         * type once.
         */
        public AdditionalInsuranceInformationViewHolder(View itemView) {
            super(itemView);
            tv_additional_insurance_title = (TextView) itemView.findViewById(R.id.tv_additional_insurance_title);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
            cl_additional_insurance_product_name = (ConstraintLayout) itemView.findViewById(R.id.cl_additional_insurance_product_name);
            cl_additional_insurance_product_code = (ConstraintLayout) itemView.findViewById(R.id.cl_additional_insurance_product_code);
            cl_additional_insurance_product_category = (ConstraintLayout) itemView.findViewById(R.id.cl_additional_insurance_product_category);
            cl_additional_insurance_product_type = (ConstraintLayout) itemView.findViewById(R.id.cl_additional_insurance_product_type);
            cl_additional_insurance_payment_method = (ConstraintLayout) itemView.findViewById(R.id.cl_additional_insurance_payment_method);
            cl_additional_insurance_payment_frequency = (ConstraintLayout) itemView.findViewById(R.id.cl_additional_insurance_payment_frequency);
            cl_additional_insurance_payment_amount_of_each_period = (ConstraintLayout) itemView.findViewById(R.id.cl_additional_insurance_payment_amount_of_each_period);
            cl_additional_insurance_payment_period = (ConstraintLayout) itemView.findViewById(R.id.cl_additional_insurance_payment_period);
            cl_additional_insurance_insurance_period = (ConstraintLayout) itemView.findViewById(R.id.cl_additional_insurance_insurance_period);
            cl_additional_insurance_insured_person = (ConstraintLayout) itemView.findViewById(R.id.cl_additional_insurance_insured_person);
            cl_additional_insurance_first_year_payment_amount = (ConstraintLayout) itemView.findViewById(R.id.cl_additional_insurance_first_year_payment_amount);
            cl_additional_insurance_initial_payment_amount = (ConstraintLayout) itemView.findViewById(R.id.cl_additional_insurance_initial_payment_amount);
            cl_additional_insurance_insured_amount = (ConstraintLayout) itemView.findViewById(R.id.cl_additional_insurance_insured_amount);
            cl_additional_insurance_surrender_money = (ConstraintLayout) itemView.findViewById(R.id.cl_additional_insurance_surrender_money);
            cl_additional_insurance_first_year_cash_value = (ConstraintLayout) itemView.findViewById(R.id.cl_additional_insurance_first_year_cash_value);
            cl_additional_insurance_second_year_end_cash_value = (ConstraintLayout) itemView.findViewById(R.id.cl_additional_insurance_second_year_end_cash_value);
            cl_additional_insurance_second_year_end_surrender_ratio = (ConstraintLayout) itemView.findViewById(R.id.cl_additional_insurance_second_year_end_surrender_ratio);
            cl_additional_insurance_isInScope = (ConstraintLayout) itemView.findViewById(R.id.cl_additional_insurance_isInScope);

            tv_additional_insurance_product_name = (TextView) itemView.findViewById(R.id.tv_additional_insurance_product_name);
            tv_additional_insurance_product_code = (TextView) itemView.findViewById(R.id.tv_additional_insurance_product_code);
            tv_additional_insurance_product_category = (TextView) itemView.findViewById(R.id.tv_additional_insurance_product_category);
            tv_additional_insurance_product_type = (TextView) itemView.findViewById(R.id.tv_additional_insurance_product_type);
            tv_additional_insurance_payment_method = (TextView) itemView.findViewById(R.id.tv_additional_insurance_payment_method);
            tv_additional_insurance_payment_frequency = (TextView) itemView.findViewById(R.id.tv_additional_insurance_payment_frequency);
            tv_additional_insurance_payment_amount_of_each_period = (TextView) itemView.findViewById(R.id.tv_additional_insurance_payment_amount_of_each_period);
            tv_additional_insurance_payment_period = (TextView) itemView.findViewById(R.id.tv_additional_insurance_payment_period);
            tv_additional_insurance_insurance_period = (TextView) itemView.findViewById(R.id.tv_additional_insurance_insurance_period);
            tv_additional_insurance_insured_person = (TextView) itemView.findViewById(R.id.tv_additional_insurance_insured_person);
            tv_additional_insurance_first_year_payment_amount = (TextView) itemView.findViewById(R.id.tv_additional_insurance_first_year_payment_amount);
            tv_additional_insurance_initial_payment_amount = (TextView) itemView.findViewById(R.id.tv_additional_insurance_initial_payment_amount);
            tv_additional_insurance_insured_amount = (TextView) itemView.findViewById(R.id.tv_additional_insurance_insured_amount);
            tv_additional_insurance_surrender_money = (TextView) itemView.findViewById(R.id.tv_additional_insurance_surrender_money);
            tv_additional_insurance_first_year_cash_value = (TextView) itemView.findViewById(R.id.tv_additional_insurance_first_year_cash_value);
            tv_additional_insurance_second_year_end_cash_value = (TextView) itemView.findViewById(R.id.tv_additional_insurance_second_year_end_cash_value);
            tv_additional_insurance_second_year_end_surrender_ratio = (TextView) itemView.findViewById(R.id.tv_additional_insurance_second_year_end_surrender_ratio);
            tv_additional_insurance_isInScope = (TextView) itemView.findViewById(R.id.tv_additional_insurance_isInScope);

            ctv_additional_insurance_product_name = (ColorfulTextView) itemView.findViewById(R.id.ctv_additional_insurance_product_name);
            ctv_additional_insurance_product_code = (ColorfulTextView) itemView.findViewById(R.id.ctv_additional_insurance_product_code);
            ctv_additional_insurance_product_category = (ColorfulTextView) itemView.findViewById(R.id.ctv_additional_insurance_product_category);
            ctv_additional_insurance_product_type = (ColorfulTextView) itemView.findViewById(R.id.ctv_additional_insurance_product_type);
            ctv_additional_insurance_payment_method = (ColorfulTextView) itemView.findViewById(R.id.ctv_additional_insurance_payment_method);
            ctv_additional_insurance_payment_frequency = (ColorfulTextView) itemView.findViewById(R.id.ctv_additional_insurance_payment_frequency);
            ctv_additional_insurance_isInScope = (ColorfulTextView) itemView.findViewById(R.id.ctv_additional_insurance_isInScope);
            et_additional_insurance_payment_amount_of_each_period = (EditText) itemView.findViewById(R.id.et_additional_insurance_payment_amount_of_each_period);
            ctv_additional_insurance_payment_period = (ColorfulTextView) itemView.findViewById(R.id.ctv_additional_insurance_payment_period);
            ctv_additional_insurance_insurance_period = (ColorfulTextView) itemView.findViewById(R.id.ctv_additional_insurance_insurance_period);
            ctv_additional_insurance_insured_person = (ColorfulTextView) itemView.findViewById(R.id.ctv_additional_insurance_insured_person);
            et_additional_insurance_first_year_payment_amount = (EditText) itemView.findViewById(R.id.et_additional_insurance_first_year_payment_amount);
            et_additional_insurance_initial_payment_amount = (EditText) itemView.findViewById(R.id.et_additional_insurance_initial_payment_amount);
            et_additional_insurance_insured_amount = (EditText) itemView.findViewById(R.id.et_additional_insurance_insured_amount);
            et_additional_insurance_surrender_money = (EditText) itemView.findViewById(R.id.et_additional_insurance_surrender_money);
            et_additional_insurance_first_year_cash_value = (EditText) itemView.findViewById(R.id.et_additional_insurance_first_year_cash_value);
            et_additional_insurance_second_year_end_cash_value = (EditText) itemView.findViewById(R.id.et_additional_insurance_second_year_end_cash_value);
            et_additional_insurance_second_year_end_surrender_ratio = (EditText) itemView.findViewById(R.id.et_additional_insurance_second_year_end_surrender_ratio);
        }

        /**
         * Fills values from the row bean first, then sets visibility, labels and listeners from
         * the config. As in the main row, an old watcher still attached on a reused holder fires
         * during these setText calls and writes back through the current index.
         */
        @SuppressLint("SetTextI18n")
        public void setData(AdditionalInsuranceInformationBean data) {
            // The title number is the one-based list index. For example, index 0 shows 附加险1. It
            // changes after any insertion or removal, which is one reason the mutators rebind
            // everything.
            tv_additional_insurance_title.setText("附加险" + (getAdditionalInsuranceBindPosition() + 1));

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductName().isNeedManage()) {
                ctv_additional_insurance_product_name.setContent(data.getAdditionalInsuranceProductName());
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCode().isNeedManage()) {
                ctv_additional_insurance_product_code.setContent(data.getAdditionalInsuranceProductCode());
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCategory().isNeedManage()) {
                // The category text is the fixed literal 附加险.
                ctv_additional_insurance_product_category.setContent("附加险");
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductType().isNeedManage()) {
                ctv_additional_insurance_product_type.setContent(data.getAdditionalInsuranceProductCategory());
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentMethod().isNeedManage()) {
                ctv_additional_insurance_payment_method.setContent(data.getAdditionalInsurancePaymentMethod());
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentFrequency().isNeedManage()) {
                ctv_additional_insurance_payment_frequency.setContent(data.getAdditionalInsurancePaymentFrequency());
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentAmountOfEachPeriod().isNeedManage()) {
                et_additional_insurance_payment_amount_of_each_period.setText(data.getAdditionalInsurancePaymentAmountOfEachPeriod());
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentPeriod().isNeedManage()) {
                ctv_additional_insurance_payment_period.setContent(data.getAdditionalInsurancePaymentPeriod());
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsurancePeriod().isNeedManage()) {
                ctv_additional_insurance_insurance_period.setContent(data.getAdditionalInsuranceInsurancePeriod());
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceIsNeedShowInsured().isNeedManage()) {
                // One person shows their name, two or more show the count followed by 人, and any
                // other size clears the text.
                if (data.getInsuredPersonInformationBeans().size() == 1) {
                    ctv_additional_insurance_insured_person.setContent(data.getInsuredPersonInformationBeans().get(0).getInsuredFullName());
                } else if (data.getInsuredPersonInformationBeans().size() > 1) {
                    ctv_additional_insurance_insured_person.setContent(data.getInsuredPersonInformationBeans().size() + "人");
                } else {
                    ctv_additional_insurance_insured_person.setContent("");
                }
            }

            if (additionalInsuranceBaseInformationConfig.getIsInScope().isNeedManage()) {
                ctv_additional_insurance_isInScope.setContent(data.getIsInScope());
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearPaymentAmount().isNeedManage()) {
                et_additional_insurance_first_year_payment_amount.setText(data.getAdditionalInsuranceFirstYearPaymentAmount());
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInitialPaymentAmount().isNeedManage()) {
                et_additional_insurance_initial_payment_amount.setText(data.getAdditionalInsuranceInitialPaymentAmount());
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsuredAmount().isNeedManage()) {
                et_additional_insurance_insured_amount.setText(data.getAdditionalInsuranceInsuredAmount());
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceSurrenderMoney().isNeedManage()) {
                et_additional_insurance_surrender_money.setText(data.getAdditionalInsuranceSurrenderMoney());
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearCashValue().isNeedManage()) {
                et_additional_insurance_first_year_cash_value.setText(data.getAdditionalInsuranceFirstYearCashValue());
            }

            if (additionalInsuranceBaseInformationConfig.getSecondYearEndCashValue().isNeedManage()) {
                et_additional_insurance_second_year_end_cash_value.setText(data.getSecondYearEndCashValue());
            }

            if (additionalInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().isNeedManage()) {
                et_additional_insurance_second_year_end_surrender_ratio.setText(data.getSecondYearEndSurrenderRatio());
            }

            // Second pass: labels from the config, visibility, and click listeners for managed
            // items only.
            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductName().isNeedManage()) {
                cl_additional_insurance_product_name.setVisibility(View.VISIBLE);
                tv_additional_insurance_product_name.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductName().getItemName());
                ctv_additional_insurance_product_name.setOnClickListener(additionalInsuranceOnNonDoubleClickListener);
            } else {
                cl_additional_insurance_product_name.setVisibility(View.GONE);
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCode().isNeedManage()) {
                cl_additional_insurance_product_code.setVisibility(View.VISIBLE);
                tv_additional_insurance_product_code.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCode().getItemName());
            } else {
                cl_additional_insurance_product_code.setVisibility(View.GONE);
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCategory().isNeedManage()) {
                cl_additional_insurance_product_category.setVisibility(View.VISIBLE);
                tv_additional_insurance_product_category.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCategory().getItemName());
            } else {
                cl_additional_insurance_product_category.setVisibility(View.GONE);
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductType().isNeedManage()) {
                cl_additional_insurance_product_type.setVisibility(View.VISIBLE);
                tv_additional_insurance_product_type.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductType().getItemName());
            } else {
                cl_additional_insurance_product_type.setVisibility(View.GONE);
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentMethod().isNeedManage()) {
                cl_additional_insurance_payment_method.setVisibility(View.VISIBLE);
                tv_additional_insurance_payment_method.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentMethod().getItemName());
                ctv_additional_insurance_payment_method.setOnClickListener(additionalInsuranceOnNonDoubleClickListener);
            } else {
                cl_additional_insurance_payment_method.setVisibility(View.GONE);
                // Payment method, frequency and period drop their listener when hidden. The
                // insurance period, isInScope and insured person rows only go GONE.
                ctv_additional_insurance_payment_method.setOnClickListener(null);
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentFrequency().isNeedManage()) {
                cl_additional_insurance_payment_frequency.setVisibility(View.VISIBLE);
                tv_additional_insurance_payment_frequency.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentFrequency().getItemName());
                ctv_additional_insurance_payment_frequency.setOnClickListener(additionalInsuranceOnNonDoubleClickListener);
            } else {
                cl_additional_insurance_payment_frequency.setVisibility(View.GONE);
                ctv_additional_insurance_payment_frequency.setOnClickListener(null);
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentAmountOfEachPeriod().isNeedManage()) {
                cl_additional_insurance_payment_amount_of_each_period.setVisibility(View.VISIBLE);
                tv_additional_insurance_payment_amount_of_each_period.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentAmountOfEachPeriod().getItemName());
                // Watchers are installed only on managed amount fields.
                setAdditionalInsuranceEditTextChangedListener(et_additional_insurance_payment_amount_of_each_period);
            } else {
                cl_additional_insurance_payment_amount_of_each_period.setVisibility(View.GONE);
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentPeriod().isNeedManage()) {
                cl_additional_insurance_payment_period.setVisibility(View.VISIBLE);
                tv_additional_insurance_payment_period.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentPeriod().getItemName());
                ctv_additional_insurance_payment_period.setOnClickListener(additionalInsuranceOnNonDoubleClickListener);
            } else {
                cl_additional_insurance_payment_period.setVisibility(View.GONE);
                ctv_additional_insurance_payment_period.setOnClickListener(null);
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsurancePeriod().isNeedManage()) {
                cl_additional_insurance_insurance_period.setVisibility(View.VISIBLE);
                tv_additional_insurance_insurance_period.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsurancePeriod().getItemName());
                ctv_additional_insurance_insurance_period.setOnClickListener(additionalInsuranceOnNonDoubleClickListener);
            } else {
                cl_additional_insurance_insurance_period.setVisibility(View.GONE);
            }

            if (additionalInsuranceBaseInformationConfig.getIsInScope().isNeedManage()) {
                cl_additional_insurance_isInScope.setVisibility(View.VISIBLE);
                tv_additional_insurance_isInScope.setText(additionalInsuranceBaseInformationConfig.getIsInScope().getItemName());
                ctv_additional_insurance_isInScope.setOnClickListener(additionalInsuranceOnNonDoubleClickListener);
            } else {
                cl_additional_insurance_isInScope.setVisibility(View.GONE);
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceIsNeedShowInsured().isNeedManage()) {
                cl_additional_insurance_insured_person.setVisibility(View.VISIBLE);
                tv_additional_insurance_insured_person.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceIsNeedShowInsured().getItemName());
                ctv_additional_insurance_insured_person.setOnClickListener(additionalInsuranceOnNonDoubleClickListener);
            } else {
                cl_additional_insurance_insured_person.setVisibility(View.GONE);
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearPaymentAmount().isNeedManage()) {
                cl_additional_insurance_first_year_payment_amount.setVisibility(View.VISIBLE);
                tv_additional_insurance_first_year_payment_amount.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearPaymentAmount().getItemName());
                setAdditionalInsuranceEditTextChangedListener(et_additional_insurance_first_year_payment_amount);
            } else {
                cl_additional_insurance_first_year_payment_amount.setVisibility(View.GONE);
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInitialPaymentAmount().isNeedManage()) {
                cl_additional_insurance_initial_payment_amount.setVisibility(View.VISIBLE);
                tv_additional_insurance_initial_payment_amount.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInitialPaymentAmount().getItemName());
                setAdditionalInsuranceEditTextChangedListener(et_additional_insurance_initial_payment_amount);
            } else {
                cl_additional_insurance_initial_payment_amount.setVisibility(View.GONE);
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsuredAmount().isNeedManage()) {
                cl_additional_insurance_insured_amount.setVisibility(View.VISIBLE);
                tv_additional_insurance_insured_amount.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsuredAmount().getItemName());
                setAdditionalInsuranceEditTextChangedListener(et_additional_insurance_insured_amount);
            } else {
                cl_additional_insurance_insured_amount.setVisibility(View.GONE);
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceSurrenderMoney().isNeedManage()) {
                cl_additional_insurance_surrender_money.setVisibility(View.VISIBLE);
                tv_additional_insurance_surrender_money.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceSurrenderMoney().getItemName());
                setAdditionalInsuranceEditTextChangedListener(et_additional_insurance_surrender_money);
            } else {
                cl_additional_insurance_surrender_money.setVisibility(View.GONE);
            }

            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearCashValue().isNeedManage()) {
                cl_additional_insurance_first_year_cash_value.setVisibility(View.VISIBLE);
                tv_additional_insurance_first_year_cash_value.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearCashValue().getItemName());
                setAdditionalInsuranceEditTextChangedListener(et_additional_insurance_first_year_cash_value);
            } else {
                cl_additional_insurance_first_year_cash_value.setVisibility(View.GONE);
            }

            if (additionalInsuranceBaseInformationConfig.getSecondYearEndCashValue().isNeedManage()) {
                cl_additional_insurance_second_year_end_cash_value.setVisibility(View.VISIBLE);
                tv_additional_insurance_second_year_end_cash_value.setText(additionalInsuranceBaseInformationConfig.getSecondYearEndCashValue().getItemName());
                setAdditionalInsuranceEditTextChangedListener(et_additional_insurance_second_year_end_cash_value);
            } else {
                cl_additional_insurance_second_year_end_cash_value.setVisibility(View.GONE);
            }

            if (additionalInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().isNeedManage()) {
                cl_additional_insurance_second_year_end_surrender_ratio.setVisibility(View.VISIBLE);
                tv_additional_insurance_second_year_end_surrender_ratio.setText(additionalInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().getItemName());
                setAdditionalInsuranceEditTextChangedListener(et_additional_insurance_second_year_end_surrender_ratio);
            } else {
                cl_additional_insurance_second_year_end_surrender_ratio.setVisibility(View.GONE);
            }

            // The delete link is wired last, on every bind, whatever the config says.
            tv_delete.setOnClickListener(additionalInsuranceOnNonDoubleClickListener);
        }
    }

    /**
     * Keeps the caller's list and bean by reference. It sets the offset by counting type-0 rows.
     * For example, [main, add, add, button] gives itemCountsPosition 1, and [add, button] gives 0.
     * Order and the match between dataList and the additional list are not checked here.
     */
    public PaperBqInsuranceInfoFillInAdapter(Context context, List<InsuredPersonInformationBean> insuredsList, MainInsuranceInformationBean mainInsuranceInfo, List<MainAndAdditionalInsuranceFillInTypeBean> dataList, String policyType) {
        mContext = context;
        this.insuredsList = insuredsList;
        this.mInflater = LayoutInflater.from(mContext);
        this.mainInsuranceInfo = mainInsuranceInfo;//保单类
        this.dataList = dataList;
        this.policyType = policyType;
        for (int i = 0; i < dataList.size(); i++) {
            MainAndAdditionalInsuranceFillInTypeBean mainAndAdditionalInsuranceFillInTypeBean = dataList.get(i);
            // 类型 0 为主险
            if (mainAndAdditionalInsuranceFillInTypeBean.getType() == 0) {
                itemCountsPosition++;
            }
        }

    }

    @Override
    public int getItemCount() {
        // Every dataList entry is one row, including the button row.
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The stored type is returned as is. onCreateViewHolder maps 0 and 1 to forms and every
        // other value to the button row.
        return dataList.get(position).getType();
    }

    /**
     * Callbacks the host implements. -1 marks the main insurance in the product and insured-person
     * callbacks; any other value is an index in the additional list.
     */
    public interface ItemOperationListener {

        /**
         * Host should reply with updateMainInsuranceInsuredPersonList for -1 or
         * updateAdditionalInsuranceInsuredPersonList for an index.
         */
        void onInsuredPersonSelectedClick(int position);

        void onProductSelectedClick(int position, String policyType);

        /**
         * Carries an additional index. The adapter removes nothing until removeAdditionalInsurance
         * is called.
         */
        void onItemPrepareToRemove(int position);

        void onButtonConfirmClick();

        void onMainInsuranceRemove();
    }

    /**
     * Current main-row flag, as the button row reads it.
     */
    public boolean isExitMainInsurance() {
        return isExitMainInsurance;
    }

    /**
     * Changes the flag without rebinding. The button row shows the new state only after the next
     * notify.
     */
    public void setExitMainInsurance(boolean exitMainInsurance) {
        isExitMainInsurance = exitMainInsurance;
    }


    /**
     * Inflates one layout per row type. Type 2 and any unknown type share the button layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 0 主险, 1 附加险, 其余为按钮
        switch (viewType) {
            case 0:
                return new MainInsuranceInformationViewHolder(mInflater.inflate(R.layout.item_main_and_additional_insurance_fill_in_main_insurance_temp, parent, false));

            case 1:
                return new AdditionalInsuranceInformationViewHolder(mInflater.inflate(R.layout.item_main_and_additional_insurance_fill_in_additional_insurance, parent, false));

            case 2:
            default:
                return new ButtonInformationViewHolder(mInflater.inflate(R.layout.item_main_and_additional_insurance_fill_in_button_temp, parent, false));
        }
    }

    /**
     * Takes an index in the additional list, despite the parameter name. It removes the bean
     * there, then the row at that index plus the offset. For example, with a main row present,
     * index 1 removes list element 1 and dataList row 2. An out-of-range index throws.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void removeAdditionalInsurance(int adapterPosition) {
        mainInsuranceInfo.getAdditionalInsuranceInformationBeans().remove(adapterPosition);
        dataList.remove(adapterPosition + itemCountsPosition);
        notifyDataSetChanged();
    }

    /**
     * Assumes the main row is at index 0. It drops that row, lowers the offset, and resets
     * mainInsuranceInfo's main fields to null with an empty insured list, leaving the additional
     * list in place so those rows simply move up by one. The adapter flag becomes false while the
     * bean's flag is set true; confirm later overwrites the bean's flag with the adapter's.
     */
    public void removeMainInsurance() {
        dataList.remove(0);
        --itemCountsPosition;
        isExitMainInsurance = false;
        mainInsuranceInfo.setMainInsuranceProductName(null);
        mainInsuranceInfo.setMainInsuranceProductCode(null);
        mainInsuranceInfo.setMainInsuranceProductCategory(null);
        mainInsuranceInfo.setMainInsuranceProductType(null);
        mainInsuranceInfo.getInsuredPersonInformationBeans().clear();
        mainInsuranceInfo.setMainInsuranceInitialPaymentAmount(null);
        mainInsuranceInfo.setMainInsuranceFirstYearPaymentAmount(null);
        mainInsuranceInfo.setMainInsurancePaymentPeriod(null);
        mainInsuranceInfo.setIsInScope(null);
        mainInsuranceInfo.setMainInsurancePaymentAmountOfEachPeriod(null);
        mainInsuranceInfo.setMainInsurancePaymentMethod(null);
        mainInsuranceInfo.setMainInsurancePaymentFrequency(null);
        mainInsuranceInfo.setMainInsuranceInsuredAmount(null);
        mainInsuranceInfo.setMainInsuranceInsurancePeriod(null);
        mainInsuranceInfo.setMainInsuranceSurrenderMoney(null);
        mainInsuranceInfo.setMainInsuranceFirstYearCashValue(null);
        mainInsuranceInfo.setSecondYearEndCashValue(null);
        mainInsuranceInfo.setSecondYearEndSurrenderRatio(null);
        mainInsuranceInfo.setCustomEqual(false);
        mainInsuranceInfo.setExitMainInsurance(true);
        notifyDataSetChanged();
    }


    /**
     * Dispatches on the row's type. The main row reads from mainInsuranceInfo; the other holders
     * read their own fields from the bean stored in the row.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        // Fetched for every row but used only by additional rows.
        MainAndAdditionalInsuranceFillInTypeBean dataBean = dataList.get(position);
        switch (itemType) {
            case 0:
                MainInsuranceInformationViewHolder mainInsuranceInformationViewHolder = (MainInsuranceInformationViewHolder) holder;
                // The main row binds the shared bean, so picker and watcher writes show up here
                // after any rebind.
                mainInsuranceInformationViewHolder.setData(mainInsuranceInfo);
                break;

            case 1:
                AdditionalInsuranceInformationViewHolder additionalInsuranceInformationViewHolder = (AdditionalInsuranceInformationViewHolder) holder;
                // Additional rows bind the bean stored in their row, which is the same object as
                // the matching list entry when created by addAdditionalInsurance.
                additionalInsuranceInformationViewHolder.setData(dataBean.getAdditionalInsuranceInformationBean());
                break;

            case 2:
                ButtonInformationViewHolder buttonInformationViewHolder = (ButtonInformationViewHolder) holder;
                buttonInformationViewHolder.setData();
                break;
        }
    }

    /**
     * -1 writes the product into the row-0 bean and into mainInsuranceInfo. Any other value writes
     * into the additional row at offset plus position and into the list entry at that position.
     * Writing both copies keeps them equal whether or not they are the same object. For example,
     * position 0 with a main row present updates dataList row 1 and list entry 0.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setProductInformation(int position, String productName, String productCode, String productCategory, String productType) {
        if (position == -1) {
            //主险
            dataList.get(0).getMainInsuranceInformationBean().setMainInsuranceProductName(productName);
            dataList.get(0).getMainInsuranceInformationBean().setMainInsuranceProductCode(productCode);
            dataList.get(0).getMainInsuranceInformationBean().setMainInsuranceProductCategory(productCategory);
            dataList.get(0).getMainInsuranceInformationBean().setMainInsuranceProductType(productType);

            mainInsuranceInfo.setMainInsuranceProductName(productName);
            mainInsuranceInfo.setMainInsuranceProductCode(productCode);
            mainInsuranceInfo.setMainInsuranceProductCategory(productCategory);
            mainInsuranceInfo.setMainInsuranceProductType(productType);
        } else {
            //附加险
            dataList.get(itemCountsPosition + position).getAdditionalInsuranceInformationBean().setAdditionalInsuranceProductName(productName);
            dataList.get(itemCountsPosition + position).getAdditionalInsuranceInformationBean().setAdditionalInsuranceProductCode(productCode);
            dataList.get(itemCountsPosition + position).getAdditionalInsuranceInformationBean().setAdditionalInsuranceProductCategory(productCategory);
            dataList.get(itemCountsPosition + position).getAdditionalInsuranceInformationBean().setAdditionalInsuranceProductType(productType);

            mainInsuranceInfo.getAdditionalInsuranceInformationBeans().get(position).setAdditionalInsuranceProductName(productName);
            mainInsuranceInfo.getAdditionalInsuranceInformationBeans().get(position).setAdditionalInsuranceProductCode(productCode);
            mainInsuranceInfo.getAdditionalInsuranceInformationBeans().get(position).setAdditionalInsuranceProductCategory(productCategory);
            mainInsuranceInfo.getAdditionalInsuranceInformationBeans().get(position).setAdditionalInsuranceProductType(productType);
        }
        notifyDataSetChanged();
    }

    /**
     * 更新附加险的被保人信息
     *
     * @param position     附加险位置
     * @param paperPersons 被保人证件类型与证件号拼接后的集合
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateAdditionalInsuranceInsuredPersonList(int position, String[] paperPersons) {
        // Rebuilds the list from scratch. For each key in paperPersons, in order, every insured
        // whose type plus number equals it is appended. For example, a person with type T and
        // number N matches key TN. A repeated key adds that person again, and an unmatched key
        // adds nothing.
        mainInsuranceInfo.getAdditionalInsuranceInformationBeans().get(position).getInsuredPersonInformationBeans().clear();
        for (String paperPerson : paperPersons) {
            for (InsuredPersonInformationBean insured : insuredsList) {
                if ((insured.getInsuredDocumentType() + insured.getInsuredIdentificationNumber()).equals(paperPerson)) {
                    mainInsuranceInfo.getAdditionalInsuranceInformationBeans().get(position).getInsuredPersonInformationBeans().add(insured);
                    // Points the row bean at the updated list after each match. When nothing
                    // matches, the row bean's list is not reassigned in this call.
                    dataList.get(itemCountsPosition + position).getAdditionalInsuranceInformationBean().setInsuredPersonInformationBeans(mainInsuranceInfo.getAdditionalInsuranceInformationBeans().get(position).getInsuredPersonInformationBeans());
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 更新主险被保人信息
     *
     * @param paperPersons 被保人证件类型与证件号拼接后的集合
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateMainInsuranceInsuredPersonList(String[] paperPersons) {
        // Same matching rule as for additional rows: clear, then append every insured whose joined
        // type and number equals a key, in key order.
        mainInsuranceInfo.getInsuredPersonInformationBeans().clear();
        for (String paperPerson : paperPersons) {
            for (InsuredPersonInformationBean insured : insuredsList) {
                if ((insured.getInsuredDocumentType() + insured.getInsuredIdentificationNumber()).equals(paperPerson)) {
                    mainInsuranceInfo.getInsuredPersonInformationBeans().add(insured);
                }
            }
        }

        // Copies every main field from mainInsuranceInfo into the row-0 bean, so that bean holds
        // the values the pickers and watchers stored.
        // The main row must be at index 0.
        dataList.get(0).getMainInsuranceInformationBean().setMainInsuranceProductName(mainInsuranceInfo.getMainInsuranceProductName());
        dataList.get(0).getMainInsuranceInformationBean().setMainInsuranceProductCode(mainInsuranceInfo.getMainInsuranceProductCode());
        dataList.get(0).getMainInsuranceInformationBean().setMainInsuranceProductCategory(mainInsuranceInfo.getMainInsuranceProductCategory());
        dataList.get(0).getMainInsuranceInformationBean().setMainInsuranceProductType(mainInsuranceInfo.getMainInsuranceProductType());
        dataList.get(0).getMainInsuranceInformationBean().setMainInsuranceInitialPaymentAmount(mainInsuranceInfo.getMainInsuranceInitialPaymentAmount());
        dataList.get(0).getMainInsuranceInformationBean().setMainInsuranceFirstYearPaymentAmount(mainInsuranceInfo.getMainInsuranceFirstYearPaymentAmount());
        dataList.get(0).getMainInsuranceInformationBean().setMainInsurancePaymentPeriod(mainInsuranceInfo.getMainInsurancePaymentPeriod());
        dataList.get(0).getMainInsuranceInformationBean().setIsInScope(mainInsuranceInfo.getIsInScope());
        dataList.get(0).getMainInsuranceInformationBean().setMainInsurancePaymentAmountOfEachPeriod(mainInsuranceInfo.getMainInsurancePaymentAmountOfEachPeriod());
        dataList.get(0).getMainInsuranceInformationBean().setMainInsurancePaymentMethod(mainInsuranceInfo.getMainInsurancePaymentMethod());
        dataList.get(0).getMainInsuranceInformationBean().setMainInsurancePaymentFrequency(mainInsuranceInfo.getMainInsurancePaymentFrequency());
        dataList.get(0).getMainInsuranceInformationBean().setMainInsuranceInsuredAmount(mainInsuranceInfo.getMainInsuranceInsuredAmount());
        dataList.get(0).getMainInsuranceInformationBean().setMainInsuranceInsurancePeriod(mainInsuranceInfo.getMainInsuranceInsurancePeriod());
        dataList.get(0).getMainInsuranceInformationBean().setMainInsuranceSurrenderMoney(mainInsuranceInfo.getMainInsuranceSurrenderMoney());
        dataList.get(0).getMainInsuranceInformationBean().setMainInsuranceFirstYearCashValue(mainInsuranceInfo.getMainInsuranceFirstYearCashValue());
        dataList.get(0).getMainInsuranceInformationBean().setSecondYearEndCashValue(mainInsuranceInfo.getSecondYearEndCashValue());
        dataList.get(0).getMainInsuranceInformationBean().setSecondYearEndSurrenderRatio(mainInsuranceInfo.getSecondYearEndSurrenderRatio());
        dataList.get(0).getMainInsuranceInformationBean().setInsuredPersonInformationBeans(mainInsuranceInfo.getInsuredPersonInformationBeans());
        dataList.get(0).getMainInsuranceInformationBean().setAdditionalInsuranceInformationBeans(mainInsuranceInfo.getAdditionalInsuranceInformationBeans());
        dataList.get(0).getMainInsuranceInformationBean().setCustomEqual(mainInsuranceInfo.isCustomEqual());
        dataList.get(0).getMainInsuranceInformationBean().setExitMainInsurance(mainInsuranceInfo.isExitMainInsurance());
        notifyDataSetChanged();
    }

    /**
     * Without a listener, clicks that need the host (product, insured person, additional delete,
     * confirm) do nothing.
     */
    public void setItemOperationListener(ItemOperationListener itemOperationListener) {
        mItemOperationListener = itemOperationListener;
    }


    /**
     * Keeps the installed watcher in the EditText's tag under a fixed resource id. The next call
     * can then find and detach it before attaching the new one, so a recycled field never runs
     * watchers from two different binds.
     */
    private void setTextWatcher(EditText editText, TextWatcher textWatcher){
        // 先移除之前绑定的监听, 避免复用时重复添加
        Object object = editText.getTag(R.id.id_paper_edit_text_watcher);
        if( object instanceof TextWatcher ){
            editText.removeTextChangedListener( ( TextWatcher ) object );
        }
        editText.setTag( R.id.id_paper_edit_text_watcher, textWatcher );
        editText.addTextChangedListener( textWatcher );
    }

}
