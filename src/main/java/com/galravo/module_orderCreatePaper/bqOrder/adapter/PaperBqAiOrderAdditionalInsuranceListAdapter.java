/*
 * Drives a RecyclerView form for one order's main insurance and its list of BQ additional
 * insurances. The rows come from mainAndAdditionalInsuranceFillInTypeBeanList, where type 0 is a
 * main row, type 1 is an additional row and type 2 is the button row. The shown code expects main
 * rows first, then one additional row per entry of the order's BQ additional list in the same
 * order, then the button row last. Edits, picker choices and add/remove calls write straight into
 * the shared beans and the caller's row list. Actions that need outside screens (choosing a
 * product or insured persons, deleting, confirming) are passed out through ItemOperationListener
 * with an index: -1 means the main insurance, and 0 or more is an index into the BQ additional
 * list.
 */
package com.galravo.module_orderCreatePaper.bqOrder.adapter;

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
import com.galravo.constants.bean.BQAdditionalInsuranceBaseInformationConfig;
import com.galravo.constants.bean.MainInsuranceBaseInformationConfig;
import com.galravo.module_base.view.OptionsPickerViewFactory;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderCreatePaper.base.bean.AdditionalInsuranceInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.InsuredPersonInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.MainAndAdditionalInsuranceFillInTypeBean;
import com.galravo.module_orderCreatePaper.base.bean.MainInsuranceInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.PaperOrderInformationBean;
import com.galravo.module_orderCreatePaper.base.constant.PaperOrderInfoInputOptions;
import com.galravo.module_orderCreatePaper.base.util.DigitalTools;
import com.galravo.module_orderCreatePaper.base.view.ColorfulTextView;
import com.galravo.stpickerview.view.OptionsPickerView;

import java.util.List;

/**
 * 主险及附加险信息填写列表（类型 0：主险，1：附加险，2：按钮）
 */
public class PaperBqAiOrderAdditionalInsuranceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflating rows, for the DigitalTools instance that formats amounts, and as the host
     * of the option picker dialogs.
     */
    private final Context mContext;
    private final LayoutInflater mInflater;

    /**
     * Read once per adapter from the application. Each holder takes its own field configuration
     * from it when the holder is built, and that configuration decides which form fields are shown
     * and handled.
     */
    private final GlobalConfig globalConfig = MainApplication.getGlobalConfig();

    /**
     * Owns the BQ additional insurance list. Entry i of that list backs the row at adapter index
     * itemCountsWithOutMainInsurance + i, and every add, remove and update below keeps the two
     * lists in step.
     */
    private final PaperOrderInformationBean paperOrderInformationBean;
    /**
     * The pool of insured persons that the update methods search. A person is picked when document
     * type and identification number, joined into one string, equal a selected key.
     */
    private final List<InsuredPersonInformationBean> insuredPersonInformationBeans;
    /**
     * The target of every main-row watcher and picker choice. setData reads from the row bean it
     * is given, so setProductInformation writes both this field and row 0's bean.
     */
    private final MainInsuranceInformationBean mainInsuranceInformationBean;
    /**
     * The caller's own list, held by reference and changed in place by the add and remove methods.
     * Its order sets the adapter positions, so the layout of main rows, then additional rows, then
     * the button last must hold.
     */
    private final List<MainAndAdditionalInsuranceFillInTypeBean> mainAndAdditionalInsuranceFillInTypeBeanList;

    /**
     * Number of type 0 rows, counted once in the constructor and never recounted. This is safe
     * because add and remove only insert or delete type 1 rows. It is the offset that turns a BQ
     * list index into an adapter position and back.
     */
    private int itemCountsWithOutMainInsurance;

    /**
     * Not read by this adapter. It is only handed back unchanged with each product selection
     * callback.
     */
    private final String policyType;

    /**
     * The single option picker open at any moment. It is shared by all holders, and each click
     * that opens or hands off a picker first dismisses the one held here.
     */
    private OptionsPickerView<String> mOptionsPickerView;

    /**
     * May stay null. Every callback site checks it at click time, so a click made before a
     * listener is set does nothing.
     */
    private ItemOperationListener mItemOperationListener;

    /**
     * Can be called before or after binding, because holders read the field each time a click
     * happens rather than copying it at bind time.
     */
    public void setItemOperationListener(ItemOperationListener mItemOperationListener) {
        this.mItemOperationListener = mItemOperationListener;
    }

    /**
     * Upper bound on BQ additional entries. It only controls whether the add text is visible on
     * the button row and is not checked inside addBQAdditionalInsurance itself.
     */
    private static final int MAX_ADD_ADDITIONAL_INSURANCE_NUMBER = 20;

    /**
     * Keeps references to all the beans and lists it is given, so later edits show up in the
     * caller's objects. The row list must already be in its final order, because the offset
     * counted here is not recomputed.
     */
    public PaperBqAiOrderAdditionalInsuranceListAdapter(Context mContext, PaperOrderInformationBean paperOrderInformationBean, List<InsuredPersonInformationBean> insuredPersonInformationBeans, MainInsuranceInformationBean mainInsuranceInformationBean, List<MainAndAdditionalInsuranceFillInTypeBean> mainAndAdditionalInsuranceFillInTypeBeanList, String policyType) {
        this.mContext = mContext;
        this.paperOrderInformationBean = paperOrderInformationBean;
        this.insuredPersonInformationBeans = insuredPersonInformationBeans;

        mInflater = LayoutInflater.from(mContext);

        this.mainInsuranceInformationBean = mainInsuranceInformationBean;
        this.mainAndAdditionalInsuranceFillInTypeBeanList = mainAndAdditionalInsuranceFillInTypeBeanList;

        this.policyType = policyType;

        // Counts only type 0 rows. For a row list with types [0, 1, 1, 2], the count is 1: the
        // first additional row sits at adapter index 1 and maps to BQ index 0.
        for (MainAndAdditionalInsuranceFillInTypeBean mainAndAdditionalInsuranceFillInTypeBean : mainAndAdditionalInsuranceFillInTypeBeanList) {
            if (mainAndAdditionalInsuranceFillInTypeBean.getType() == 0) {
                itemCountsWithOutMainInsurance++;
            }
        }
    }

    // 替换掉之前绑定在该控件上的 TextWatcher，避免复用时重复监听
    private void setTextWatcher(TextView textView, TextWatcher textWatcher) {
        // The previous watcher is kept under a view tag. Because a recycled EditText keeps its
        // listeners, the old watcher is removed first; otherwise each rebind would stack one more
        // watcher, and old ones would write to the row it was bound to before.
        Object tag = textView.getTag(R.id.id_paper_edit_text_watcher);
        if (tag instanceof TextWatcher) {
            textView.removeTextChangedListener((TextWatcher) tag);
        }
        // The tag is set before the watcher is added, so the next call always finds the watcher
        // that is attached now.
        textView.setTag(R.id.id_paper_edit_text_watcher, textWatcher);
        textView.addTextChangedListener(textWatcher);
    }

    /**
     * Adds an empty BQ additional entry and its row. The row list must not be empty and must have
     * the button row last, because the new row is inserted just before the last element.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void addBQAdditionalInsurance() {
        // The bean is appended to the order's list first, so the last element of that list is the
        // new bean and the row created next wraps the same object.
        paperOrderInformationBean.getBqAdditionalInsuranceInformationBeans().add(new AdditionalInsuranceInformationBean());
        // Inserting at size - 1 puts the new row before the button. For a list of types [0, 1, 2]
        // (size 3), the row goes in at index 2, which gives [0, 1, 1, 2]. Its BQ index, new size -
        // 1, matches adapter index minus the offset.
        mainAndAdditionalInsuranceFillInTypeBeanList.add(mainAndAdditionalInsuranceFillInTypeBeanList.size() - 1, new MainAndAdditionalInsuranceFillInTypeBean(1, paperOrderInformationBean.getBqAdditionalInsuranceInformationBeans().get(paperOrderInformationBean.getBqAdditionalInsuranceInformationBeans().size() - 1)));
        // A full rebind is used because the button row's add text depends on the new entry count
        // and has to be re-evaluated as well.
        notifyDataSetChanged();
    }

    /**
     * One adapter position per row bean, button row included.
     */
    @Override
    public int getItemCount() {
        return mainAndAdditionalInsuranceFillInTypeBeanList.size();
    }

    /**
     * The row bean's type code is used directly as the view type, so onCreateViewHolder and
     * onBindViewHolder must both keep codes 0, 1 and 2 for the same holder classes.
     */
    @Override
    public int getItemViewType(int position) {
        return mainAndAdditionalInsuranceFillInTypeBeanList.get(position).getType();
    }

    /**
     * Casts the holder by the same type code that created it. A type other than 0, 1 or 2 matches
     * no case and binds nothing.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);

        MainAndAdditionalInsuranceFillInTypeBean mainAndAdditionalInsuranceFillInTypeBean = mainAndAdditionalInsuranceFillInTypeBeanList.get(position);
        switch (itemViewType) {
            case 0:
                ((MainInsuranceInformationViewHolder) holder).setData(mainAndAdditionalInsuranceFillInTypeBean.getMainInsuranceInformationBean());
                break;
            case 1:
                ((AdditionalInsuranceInformationViewHolder) holder).setData(mainAndAdditionalInsuranceFillInTypeBean.getAdditionalInsuranceInformationBean());
                break;
            case 2:
                ((ButtonInformationViewHolder) holder).setData();
                break;
        }
    }

    /**
     * Picks the layout by type code. Any code other than 0 or 1 falls through to the button
     * layout, so an unknown type still produces a holder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder recyclerViewHolder;
        switch (viewType) {
            case 0:
                recyclerViewHolder = new MainInsuranceInformationViewHolder(mInflater.inflate(R.layout.item_main_and_additional_insurance_fill_in_main_insurance, parent, false));
                break;
            case 1:
                recyclerViewHolder = new AdditionalInsuranceInformationViewHolder(mInflater.inflate(R.layout.item_bq_ai_order_additional_insurance, parent, false));
                break;
            case 2:
            default:
                recyclerViewHolder = new ButtonInformationViewHolder(mInflater.inflate(R.layout.item_main_and_additional_insurance_fill_in_button, parent, false));
                break;
        }
        return recyclerViewHolder;
    }

    /**
     * Takes an index into the BQ additional list, not an adapter position. With one main row,
     * removing BQ index 0 removes adapter row 1. Both removals must happen together, or rows and
     * beans stop lining up.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void removeBQAdditionalInsurance(int position) {
        paperOrderInformationBean.getBqAdditionalInsuranceInformationBeans().remove(position);
        mainAndAdditionalInsuranceFillInTypeBeanList.remove(position + itemCountsWithOutMainInsurance);
        // A full rebind renumbers every later row's title, because each title is derived from its
        // current position.
        notifyDataSetChanged();
    }

    /**
     * Position -1 targets the main insurance, and any other value is a BQ additional index. All
     * four product fields are written together, and the list is then fully rebound.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setProductInformation(int position, String productName, String productCode, String productCategory, String productType) {
        if (position == -1) {
            // Writes row 0's main bean. This relies on the main row being at adapter index 0.
            mainAndAdditionalInsuranceFillInTypeBeanList.get(0).getMainInsuranceInformationBean().setMainInsuranceProductName(productName);
            mainAndAdditionalInsuranceFillInTypeBeanList.get(0).getMainInsuranceInformationBean().setMainInsuranceProductCode(productCode);
            mainAndAdditionalInsuranceFillInTypeBeanList.get(0).getMainInsuranceInformationBean().setMainInsuranceProductCategory(productCategory);
            mainAndAdditionalInsuranceFillInTypeBeanList.get(0).getMainInsuranceInformationBean().setMainInsuranceProductType(productType);
            // Also writes the adapter field, which is what the main watchers and pickers write to.
            // This keeps both in agreement when they are different objects.
            mainInsuranceInformationBean.setMainInsuranceProductName(productName);
            mainInsuranceInformationBean.setMainInsuranceProductCode(productCode);
            mainInsuranceInformationBean.setMainInsuranceProductCategory(productCategory);
            mainInsuranceInformationBean.setMainInsuranceProductType(productType);
        } else {
            // The adapter row for BQ index position is offset by the main row count. For example,
            // position 2 with one main row reads row 3.
            mainAndAdditionalInsuranceFillInTypeBeanList.get(itemCountsWithOutMainInsurance + position).getAdditionalInsuranceInformationBean().setAdditionalInsuranceProductName(productName);
            mainAndAdditionalInsuranceFillInTypeBeanList.get(itemCountsWithOutMainInsurance + position).getAdditionalInsuranceInformationBean().setAdditionalInsuranceProductCode(productCode);
            mainAndAdditionalInsuranceFillInTypeBeanList.get(itemCountsWithOutMainInsurance + position).getAdditionalInsuranceInformationBean().setAdditionalInsuranceProductCategory(productCategory);
            mainAndAdditionalInsuranceFillInTypeBeanList.get(itemCountsWithOutMainInsurance + position).getAdditionalInsuranceInformationBean().setAdditionalInsuranceProductType(productType);
            // Writes the same values into the order's BQ entry. Usually this is the same object as
            // the row's bean, because addBQAdditionalInsurance builds the row from that entry.
            paperOrderInformationBean.getBqAdditionalInsuranceInformationBeans().get(position).setAdditionalInsuranceProductName(productName);
            paperOrderInformationBean.getBqAdditionalInsuranceInformationBeans().get(position).setAdditionalInsuranceProductCode(productCode);
            paperOrderInformationBean.getBqAdditionalInsuranceInformationBeans().get(position).setAdditionalInsuranceProductCategory(productCategory);
            paperOrderInformationBean.getBqAdditionalInsuranceInformationBeans().get(position).setAdditionalInsuranceProductType(productType);
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the insured person list of BQ entry pos from an array of keys. Each key is a
     * document type followed by an identification number, joined into one string.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateBQAdditionalInsuranceInsuredPersonList(int pos, String[] selectedInsuredPersonIdentificationNumber) {
        // Clears first, so an empty array leaves the entry with no insured persons.
        paperOrderInformationBean.getBqAdditionalInsuranceInformationBeans().get(pos).getInsuredPersonInformationBeans().clear();
        // The outer loop follows the order of the selection array, so persons are added in
        // selection order. A key given twice adds the matching person twice.
        for (String personIdentificationNumber : selectedInsuredPersonIdentificationNumber) {
            for (InsuredPersonInformationBean insuredPersonInformationBean : insuredPersonInformationBeans) {
                // The key is the two values joined as strings. A document type "A" and number
                // "123" match the key "A123". Every pool person matching a key is added, not only
                // the first.
                if ((insuredPersonInformationBean.getInsuredDocumentType() + insuredPersonInformationBean.getInsuredIdentificationNumber()).equals(personIdentificationNumber)) {
                    paperOrderInformationBean.getBqAdditionalInsuranceInformationBeans().get(pos).getInsuredPersonInformationBeans().add(insuredPersonInformationBean);
                    // Points the row bean at the order entry's list. This runs only when at least
                    // one key matched, and it runs again on each match with the same list.
                    mainAndAdditionalInsuranceFillInTypeBeanList.get(itemCountsWithOutMainInsurance + pos).getAdditionalInsuranceInformationBean().setInsuredPersonInformationBeans(paperOrderInformationBean.getBqAdditionalInsuranceInformationBeans().get(pos).getInsuredPersonInformationBeans());
                }
            }
        }
        // A full rebind is needed so the row's insured person text shows the new name or count.
        notifyDataSetChanged();
    }

    /**
     * Same key matching as the BQ version, but into the adapter field's main bean list. An empty
     * array clears it.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateMainInsuranceInsuredPersonList(String[] selectedInsuredPersonIdentificationNumber) {
        mainInsuranceInformationBean.getInsuredPersonInformationBeans().clear();
        for (String personIdentificationNumber : selectedInsuredPersonIdentificationNumber) {
            for (InsuredPersonInformationBean insuredPersonInformationBean : insuredPersonInformationBeans) {
                if ((insuredPersonInformationBean.getInsuredDocumentType() + insuredPersonInformationBean.getInsuredIdentificationNumber()).equals(personIdentificationNumber)) {
                    mainInsuranceInformationBean.getInsuredPersonInformationBeans().add(insuredPersonInformationBean);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the trailing button row: the add text, which appends a BQ entry, and the confirm
     * button, which is passed to the listener.
     */
    private class ButtonInformationViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_add_additional_insurance;
        private final Button btn_confirm;

        public ButtonInformationViewHolder(View itemView) {
            super(itemView);

            // The add text's id comes from the app's own R class, which is the class the click
            // check compares against.
            tv_add_additional_insurance = itemView.findViewById(R.id.tv_add_additional_insurance);
            // The confirm button id comes from the com.galravo.ai resource class. The click
            // check below uses the same class, and the two must stay in step or the click is
            // ignored.
            btn_confirm = itemView.findViewById(com.galravo.ai.R.id.btn_confirm);
        }

        public void setData() {
            // Visible while fewer than 20 BQ entries exist. At 19 entries it shows, and after the
            // 20th is added the full rebind hides it.
            tv_add_additional_insurance.setVisibility(paperOrderInformationBean.getBqAdditionalInsuranceInformationBeans().size() < MAX_ADD_ADDITIONAL_INSURANCE_NUMBER ? View.VISIBLE : View.GONE);
            // Both listeners are attached on each bind. The one listener tells the two views apart
            // by view id.
            tv_add_additional_insurance.setOnClickListener(buttonInformationOnNonDoubleClickListener);
            btn_confirm.setOnClickListener(buttonInformationOnNonDoubleClickListener);
        }

        /**
         * One listener per holder. It does not depend on position, so it is safe across rebinds.
         */
        private final OnNonDoubleClickListener buttonInformationOnNonDoubleClickListener = new OnNonDoubleClickListener() {

            @SuppressLint("DefaultLocale")
            @Override
            public void onNonDoubleClick(View v) {
                int id = v.getId();
                // Adds the entry and its row directly through the adapter, with no listener
                // involved.
                if (id == R.id.tv_add_additional_insurance) {
                    addBQAdditionalInsurance();
                } else if (id == com.galravo.ai.R.id.btn_confirm) {
                    // Confirmation is left entirely to the listener. Nothing in the form is
                    // checked here.
                    if (mItemOperationListener != null)
                        mItemOperationListener.onButtonConfirmClick();
                }
            }
        };
    }

    /**
     * Binds one main insurance row. Each field has a container, a label and a value view, and
     * config decides which fields show; edits and picker choices go to the adapter field
     * mainInsuranceInformationBean.
     */
    private class MainInsuranceInformationViewHolder extends RecyclerView.ViewHolder {
        /**
         * The flags here decide both which fields are shown in setData and whether a watcher
         * handles input. The same flag guards each field in both places.
         */
        private final MainInsuranceBaseInformationConfig mainInsuranceBaseInformationConfig = globalConfig.getMainInsuranceBaseInformationConfig();

        /**
         * Field containers. Each is set to GONE when its config item is not managed, which hides
         * its label and value along with it.
         */
        private final ConstraintLayout cl_main_insurance_product_name;
        private final ConstraintLayout cl_main_insurance_product_code;
        private final ConstraintLayout cl_main_insurance_product_category;
        private final ConstraintLayout cl_main_insurance_product_type;
        private final ConstraintLayout cl_main_insurance_payment_method;
        private final ConstraintLayout cl_main_insurance_payment_amount_of_each_period;
        private final ConstraintLayout cl_main_insurance_payment_period;
        private final ConstraintLayout cl_main_insurance_insurance_period;
        private final ConstraintLayout cl_main_insurance_insured_person;
        private final ConstraintLayout cl_main_insurance_first_year_payment_amount;
        private final ConstraintLayout cl_main_insurance_initial_payment_amount;
        private final ConstraintLayout cl_main_insurance_insured_amount;
        private final ConstraintLayout cl_main_insurance_surrender_money;
        private final ConstraintLayout cl_main_insurance_first_year_cash_value;

        /**
         * Field labels. Their text comes from each config item's name rather than from the layout.
         */
        private final TextView tv_main_insurance_product_name;
        private final TextView tv_main_insurance_product_code;
        private final TextView tv_main_insurance_product_category;
        private final TextView tv_main_insurance_product_type;
        private final TextView tv_main_insurance_payment_method;
        private final TextView tv_main_insurance_payment_amount_of_each_period;
        private final TextView tv_main_insurance_payment_period;
        private final TextView tv_main_insurance_insurance_period;
        private final TextView tv_main_insurance_insured_person;
        private final TextView tv_main_insurance_first_year_payment_amount;
        private final TextView tv_main_insurance_initial_payment_amount;
        private final TextView tv_main_insurance_insured_amount;
        private final TextView tv_main_insurance_surrender_money;
        private final TextView tv_main_insurance_first_year_cash_value;

        /**
         * Value views. ColorfulTextView fields are filled by pickers or outside selection screens,
         * and EditText fields hold amounts typed by the user.
         */
        private final ColorfulTextView ctv_main_insurance_product_name;
        private final ColorfulTextView ctv_main_insurance_product_code;
        private final ColorfulTextView ctv_main_insurance_product_category;
        private final ColorfulTextView ctv_main_insurance_product_type;
        private final ColorfulTextView ctv_main_insurance_payment_method;
        private final EditText et_main_insurance_payment_amount_of_each_period;
        private final ColorfulTextView ctv_main_insurance_payment_period;
        private final ColorfulTextView ctv_main_insurance_insurance_period;
        private final ColorfulTextView ctv_main_insurance_insured_person;
        private final EditText et_main_insurance_first_year_payment_amount;
        private final EditText et_main_insurance_initial_payment_amount;
        private final EditText et_main_insurance_insured_amount;
        private final EditText et_main_insurance_surrender_money;
        private final EditText et_main_insurance_first_year_cash_value;

        /**
         * Looks up every view once so that binds only set contents and listeners. The ids must
         * exist in the main insurance layout.
         */
        public MainInsuranceInformationViewHolder(View itemView) {
            super(itemView);

            cl_main_insurance_product_name = itemView.findViewById(R.id.cl_main_insurance_product_name);
            cl_main_insurance_product_code = itemView.findViewById(R.id.cl_main_insurance_product_code);
            cl_main_insurance_product_category = itemView.findViewById(R.id.cl_main_insurance_product_category);
            cl_main_insurance_product_type = itemView.findViewById(R.id.cl_main_insurance_product_type);
            cl_main_insurance_payment_method = itemView.findViewById(R.id.cl_main_insurance_payment_method);
            cl_main_insurance_payment_amount_of_each_period = itemView.findViewById(R.id.cl_main_insurance_payment_amount_of_each_period);
            cl_main_insurance_payment_period = itemView.findViewById(R.id.cl_main_insurance_payment_period);
            cl_main_insurance_insurance_period = itemView.findViewById(R.id.cl_main_insurance_insurance_period);
            cl_main_insurance_insured_person = itemView.findViewById(R.id.cl_main_insurance_insured_person);
            cl_main_insurance_first_year_payment_amount = itemView.findViewById(R.id.cl_main_insurance_first_year_payment_amount);
            cl_main_insurance_initial_payment_amount = itemView.findViewById(R.id.cl_main_insurance_initial_payment_amount);
            cl_main_insurance_insured_amount = itemView.findViewById(R.id.cl_main_insurance_insured_amount);
            cl_main_insurance_surrender_money = itemView.findViewById(R.id.cl_main_insurance_surrender_money);
            cl_main_insurance_first_year_cash_value = itemView.findViewById(R.id.cl_main_insurance_first_year_cash_value);

            tv_main_insurance_product_name = itemView.findViewById(R.id.tv_main_insurance_product_name);
            tv_main_insurance_product_code = itemView.findViewById(R.id.tv_main_insurance_product_code);
            tv_main_insurance_product_category = itemView.findViewById(R.id.tv_main_insurance_product_category);
            tv_main_insurance_product_type = itemView.findViewById(R.id.tv_main_insurance_product_type);
            tv_main_insurance_payment_method = itemView.findViewById(R.id.tv_main_insurance_payment_method);
            tv_main_insurance_payment_amount_of_each_period = itemView.findViewById(R.id.tv_main_insurance_payment_amount_of_each_period);
            tv_main_insurance_payment_period = itemView.findViewById(R.id.tv_main_insurance_payment_period);
            tv_main_insurance_insurance_period = itemView.findViewById(R.id.tv_main_insurance_insurance_period);
            tv_main_insurance_insured_person = itemView.findViewById(R.id.tv_main_insurance_insured_person);
            tv_main_insurance_first_year_payment_amount = itemView.findViewById(R.id.tv_main_insurance_first_year_payment_amount);
            tv_main_insurance_initial_payment_amount = itemView.findViewById(R.id.tv_main_insurance_initial_payment_amount);
            tv_main_insurance_insured_amount = itemView.findViewById(R.id.tv_main_insurance_insured_amount);
            tv_main_insurance_surrender_money = itemView.findViewById(R.id.tv_main_insurance_surrender_money);
            tv_main_insurance_first_year_cash_value = itemView.findViewById(R.id.tv_main_insurance_first_year_cash_value);

            ctv_main_insurance_product_name = itemView.findViewById(R.id.ctv_main_insurance_product_name);
            ctv_main_insurance_product_code = itemView.findViewById(R.id.ctv_main_insurance_product_code);
            ctv_main_insurance_product_category = itemView.findViewById(R.id.ctv_main_insurance_product_category);
            ctv_main_insurance_product_type = itemView.findViewById(R.id.ctv_main_insurance_product_type);
            ctv_main_insurance_payment_method = itemView.findViewById(R.id.ctv_main_insurance_payment_method);
            et_main_insurance_payment_amount_of_each_period = itemView.findViewById(R.id.et_main_insurance_payment_amount_of_each_period);
            ctv_main_insurance_payment_period = itemView.findViewById(R.id.ctv_main_insurance_payment_period);
            ctv_main_insurance_insurance_period = itemView.findViewById(R.id.ctv_main_insurance_insurance_period);
            ctv_main_insurance_insured_person = itemView.findViewById(R.id.ctv_main_insurance_insured_person);
            et_main_insurance_first_year_payment_amount = itemView.findViewById(R.id.et_main_insurance_first_year_payment_amount);
            et_main_insurance_initial_payment_amount = itemView.findViewById(R.id.et_main_insurance_initial_payment_amount);
            et_main_insurance_insured_amount = itemView.findViewById(R.id.et_main_insurance_insured_amount);
            et_main_insurance_surrender_money = itemView.findViewById(R.id.et_main_insurance_surrender_money);
            et_main_insurance_first_year_cash_value = itemView.findViewById(R.id.et_main_insurance_first_year_cash_value);
        }

        /**
         * Attaches a watcher that formats and saves one amount field. It replaces any watcher from
         * an earlier bind through setTextWatcher, so each EditText has at most one watcher from
         * this class.
         */
        private void setMainInsuranceEditTextChangedListener(EditText editText) {
            setTextWatcher(editText, new TextWatcher() {
                @Override
                @SuppressLint("DefaultLocale")
                public void afterTextChanged(Editable s) {
                    String stringCache;
                    // The watcher finds its field by the view id of the captured EditText. A field
                    // whose id matches no branch is ignored.
                    int id = editText.getId();
                    if (id == R.id.et_main_insurance_payment_amount_of_each_period) {
                        // Does nothing for a field whose config is not managed. setData attaches
                        // the watcher only under the same flag, so this is a second check.
                        if (!mainInsuranceBaseInformationConfig.getMainInsurancePaymentAmountOfEachPeriod().isNeedManage())
                            return;
                        // The trimmed input goes through the shared DigitalTools formatter. Its
                        // result is what the field shows and, minus any trailing dot, what is
                        // stored.
                        stringCache = DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(s.toString().trim());
                        // The watcher detaches itself around setText. Otherwise writing the
                        // formatted text would fire afterTextChanged again and repeat without end.
                        editText.removeTextChangedListener(this);
                        editText.setText(stringCache);
                        // Moves the cursor to the end, because setText would otherwise leave it at
                        // the start and the next typed character would land there.
                        editText.setSelection(editText.length());
                        editText.addTextChangedListener(this);
                        // A trailing decimal point is kept on screen so the user can keep typing,
                        // but it is dropped from the stored value. For example, "100." is stored
                        // as "100", and "100.5" is kept as is.
                        mainInsuranceInformationBean.setMainInsurancePaymentAmountOfEachPeriod(stringCache.endsWith(".") ? stringCache.substring(0, stringCache.length() - 1) : stringCache);
                    } else if (id == R.id.et_main_insurance_first_year_payment_amount) {
                        // First-year payment amount follows the same format, replace and store
                        // steps as the per-period amount.
                        if (!mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearPaymentAmount().isNeedManage())
                            return;
                        stringCache = DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(s.toString().trim());
                        editText.removeTextChangedListener(this);
                        editText.setText(stringCache);
                        editText.setSelection(editText.length());
                        editText.addTextChangedListener(this);
                        mainInsuranceInformationBean.setMainInsuranceFirstYearPaymentAmount(stringCache.endsWith(".") ? stringCache.substring(0, stringCache.length() - 1) : stringCache);
                    } else if (id == R.id.et_main_insurance_initial_payment_amount) {
                        // Initial payment amount uses the same steps, stored on its own bean
                        // field.
                        if (!mainInsuranceBaseInformationConfig.getMainInsuranceInitialPaymentAmount().isNeedManage())
                            return;
                        stringCache = DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(s.toString().trim());
                        editText.removeTextChangedListener(this);
                        editText.setText(stringCache);
                        editText.setSelection(editText.length());
                        editText.addTextChangedListener(this);
                        mainInsuranceInformationBean.setMainInsuranceInitialPaymentAmount(stringCache.endsWith(".") ? stringCache.substring(0, stringCache.length() - 1) : stringCache);
                    } else if (id == R.id.et_main_insurance_insured_amount) {
                        // Insured amount uses the same steps.
                        if (!mainInsuranceBaseInformationConfig.getMainInsuranceInsuredAmount().isNeedManage())
                            return;
                        stringCache = DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(s.toString().trim());
                        editText.removeTextChangedListener(this);
                        editText.setText(stringCache);
                        editText.setSelection(editText.length());
                        editText.addTextChangedListener(this);
                        mainInsuranceInformationBean.setMainInsuranceInsuredAmount(stringCache.endsWith(".") ? stringCache.substring(0, stringCache.length() - 1) : stringCache);
                    } else if (id == R.id.et_main_insurance_surrender_money) {
                        // Surrender money uses the same steps.
                        if (!mainInsuranceBaseInformationConfig.getMainInsuranceSurrenderMoney().isNeedManage())
                            return;
                        stringCache = DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(s.toString().trim());
                        editText.removeTextChangedListener(this);
                        editText.setText(stringCache);
                        editText.setSelection(editText.length());
                        editText.addTextChangedListener(this);
                        mainInsuranceInformationBean.setMainInsuranceSurrenderMoney(stringCache.endsWith(".") ? stringCache.substring(0, stringCache.length() - 1) : stringCache);
                    } else if (id == R.id.et_main_insurance_first_year_cash_value) {
                        // First-year cash value uses the same steps. It is the last amount field
                        // of the main row.
                        if (!mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearCashValue().isNeedManage())
                            return;
                        stringCache = DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(s.toString().trim());
                        editText.removeTextChangedListener(this);
                        editText.setText(stringCache);
                        editText.setSelection(editText.length());
                        editText.addTextChangedListener(this);
                        mainInsuranceInformationBean.setMainInsuranceFirstYearCashValue(stringCache.endsWith(".") ? stringCache.substring(0, stringCache.length() - 1) : stringCache);
                    }
                }

                // Unused. Only afterTextChanged does work, once the Editable holds the final text.
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            });
        }

        /**
         * Fills values from the bean it is given, then sets each field's visibility, label and
         * listeners. On a recycled holder the watchers from the earlier bind are still attached
         * while the values are filled, and they are replaced only further down.
         */
        public void setData(MainInsuranceInformationBean mainInsuranceInformationBean) {
            // The product name shows a placeholder string when the bean has no name yet. The other
            // text fields use plain setContent.
            if (mainInsuranceBaseInformationConfig.getMainInsuranceProductName().isNeedManage())
                ctv_main_insurance_product_name.setCustomerContent(mainInsuranceInformationBean.getMainInsuranceProductName(), "请选择产品");

            if (mainInsuranceBaseInformationConfig.getMainInsuranceProductCode().isNeedManage())
                ctv_main_insurance_product_code.setContent(mainInsuranceInformationBean.getMainInsuranceProductCode());

            if (mainInsuranceBaseInformationConfig.getMainInsuranceProductCategory().isNeedManage())
                ctv_main_insurance_product_category.setContent(mainInsuranceInformationBean.getMainInsuranceProductCategory());

            if (mainInsuranceBaseInformationConfig.getMainInsuranceProductType().isNeedManage())
                ctv_main_insurance_product_type.setContent(mainInsuranceInformationBean.getMainInsuranceProductType());

            if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentMethod().isNeedManage())
                ctv_main_insurance_payment_method.setContent(mainInsuranceInformationBean.getMainInsurancePaymentMethod());

            // Filling an EditText here fires any watcher still attached from the previous bind,
            // and that watcher formats the value and writes it to the adapter field's bean.
            if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentAmountOfEachPeriod().isNeedManage())
                et_main_insurance_payment_amount_of_each_period.setText(mainInsuranceInformationBean.getMainInsurancePaymentAmountOfEachPeriod());

            if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentPeriod().isNeedManage())
                ctv_main_insurance_payment_period.setContent(mainInsuranceInformationBean.getMainInsurancePaymentPeriod());

            if (mainInsuranceBaseInformationConfig.getMainInsuranceInsurancePeriod().isNeedManage())
                ctv_main_insurance_insurance_period.setContent(mainInsuranceInformationBean.getMainInsuranceInsurancePeriod());

            // The insured person field shows a name for exactly one person and a count for more
            // than one.
            if (mainInsuranceBaseInformationConfig.getMainInsuranceIsNeedShowInsured().isNeedManage()) {
                // With one person, that person's full name is shown.
                if (mainInsuranceInformationBean.getInsuredPersonInformationBeans().size() == 1) {
                    ctv_main_insurance_insured_person.setContent(mainInsuranceInformationBean.getInsuredPersonInformationBeans().get(0).getInsuredFullName());
                } else if (mainInsuranceInformationBean.getInsuredPersonInformationBeans().size() > 1) {
                    ctv_main_insurance_insured_person.setContent(mainInsuranceInformationBean.getInsuredPersonInformationBeans().size() + "人");
                }
            }

            if (mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearPaymentAmount().isNeedManage())
                et_main_insurance_first_year_payment_amount.setText(mainInsuranceInformationBean.getMainInsuranceFirstYearPaymentAmount());

            if (mainInsuranceBaseInformationConfig.getMainInsuranceInitialPaymentAmount().isNeedManage())
                et_main_insurance_initial_payment_amount.setText(mainInsuranceInformationBean.getMainInsuranceInitialPaymentAmount());

            if (mainInsuranceBaseInformationConfig.getMainInsuranceInsuredAmount().isNeedManage())
                et_main_insurance_insured_amount.setText(mainInsuranceInformationBean.getMainInsuranceInsuredAmount());

            if (mainInsuranceBaseInformationConfig.getMainInsuranceSurrenderMoney().isNeedManage())
                et_main_insurance_surrender_money.setText(mainInsuranceInformationBean.getMainInsuranceSurrenderMoney());

            if (mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearCashValue().isNeedManage())
                et_main_insurance_first_year_cash_value.setText(mainInsuranceInformationBean.getMainInsuranceFirstYearCashValue());

            // Visibility and labels are set for every field on each bind, because a recycled
            // holder may come from a bind made under different config.
            if (mainInsuranceBaseInformationConfig.getMainInsuranceProductName().isNeedManage()) {
                cl_main_insurance_product_name.setVisibility(View.VISIBLE);
                tv_main_insurance_product_name.setText(mainInsuranceBaseInformationConfig.getMainInsuranceProductName().getItemName());
                // Product selection happens outside the adapter. The click is only forwarded with
                // index -1.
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
                // Payment method opens a local picker.
                ctv_main_insurance_payment_method.setOnClickListener(mainInsuranceOnNonDoubleClickListener);
            } else {
                cl_main_insurance_payment_method.setVisibility(View.GONE);
                // When payment method is not managed, its listener is cleared so the hidden view
                // cannot open a picker.
                ctv_main_insurance_payment_method.setOnClickListener(null);
            }

            if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentAmountOfEachPeriod().isNeedManage()) {
                cl_main_insurance_payment_amount_of_each_period.setVisibility(View.VISIBLE);
                tv_main_insurance_payment_amount_of_each_period.setText(mainInsuranceBaseInformationConfig.getMainInsurancePaymentAmountOfEachPeriod().getItemName());
                // The watcher is attached only when the field is shown, which matches the flag
                // check inside afterTextChanged.
                setMainInsuranceEditTextChangedListener(et_main_insurance_payment_amount_of_each_period);
            } else {
                cl_main_insurance_payment_amount_of_each_period.setVisibility(View.GONE);
            }

            if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentPeriod().isNeedManage()) {
                cl_main_insurance_payment_period.setVisibility(View.VISIBLE);
                tv_main_insurance_payment_period.setText(mainInsuranceBaseInformationConfig.getMainInsurancePaymentPeriod().getItemName());
                // Payment period opens a two-column picker.
                ctv_main_insurance_payment_period.setOnClickListener(mainInsuranceOnNonDoubleClickListener);
            } else {
                cl_main_insurance_payment_period.setVisibility(View.GONE);
                // Cleared when not managed, as for payment method.
                ctv_main_insurance_payment_period.setOnClickListener(null);
            }

            if (mainInsuranceBaseInformationConfig.getMainInsuranceInsurancePeriod().isNeedManage()) {
                cl_main_insurance_insurance_period.setVisibility(View.VISIBLE);
                tv_main_insurance_insurance_period.setText(mainInsuranceBaseInformationConfig.getMainInsuranceInsurancePeriod().getItemName());
                // Insurance period opens a two-column picker.
                ctv_main_insurance_insurance_period.setOnClickListener(mainInsuranceOnNonDoubleClickListener);
            } else {
                cl_main_insurance_insurance_period.setVisibility(View.GONE);
            }

            if (mainInsuranceBaseInformationConfig.getMainInsuranceIsNeedShowInsured().isNeedManage()) {
                cl_main_insurance_insured_person.setVisibility(View.VISIBLE);
                tv_main_insurance_insured_person.setText(mainInsuranceBaseInformationConfig.getMainInsuranceIsNeedShowInsured().getItemName());
                // Insured person selection happens outside the adapter, through the listener.
                ctv_main_insurance_insured_person.setOnClickListener(mainInsuranceOnNonDoubleClickListener);
            } else {
                cl_main_insurance_insured_person.setVisibility(View.GONE);
            }

            if (mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearPaymentAmount().isNeedManage()) {
                cl_main_insurance_first_year_payment_amount.setVisibility(View.VISIBLE);
                tv_main_insurance_first_year_payment_amount.setText(mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearPaymentAmount().getItemName());
                // Each remaining amount field gets its own watcher. The shared watcher code picks
                // the bean setter by view id.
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
        }

        /**
         * Handles all clickable main-row fields by view id. Each branch first dismisses the shared
         * picker, so at most one picker is open at a time.
         */
        private final OnNonDoubleClickListener mainInsuranceOnNonDoubleClickListener = new OnNonDoubleClickListener() {

            @SuppressLint("DefaultLocale")
            @Override
            public void onNonDoubleClick(View v) {
                int id = v.getId();
                // Dismisses any open picker before handing off, so no stale picker remains over
                // the product screen.
                if (id == R.id.ctv_main_insurance_product_name) {
                    if (mOptionsPickerView != null)
                        mOptionsPickerView.dismiss();

                    // Index -1 tells the listener this is the main insurance. The answer comes
                    // back through setProductInformation(-1, ...).
                    if (mItemOperationListener != null)
                        mItemOperationListener.onProductSelectedClick(-1, policyType);
                } else if (id == R.id.ctv_main_insurance_payment_method) {
                    if (mOptionsPickerView != null)
                        mOptionsPickerView.dismiss();

                    // The picker is built fresh on each click, and the adapter-wide reference is
                    // replaced so the next click can dismiss it.
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, options2, options3, view) -> {
                        // options1 is the index chosen in the single column. The same list is
                        // passed to setPicker below, so the index is valid for it.
                        String mainInsurancePaymentMethod = PaperOrderInfoInputOptions.getMainInsurancePaymentMethodList().get(options1);
                        ctv_main_insurance_payment_method.setContent(mainInsurancePaymentMethod);
                        // Writes to the adapter field bean and updates the view at once, with no
                        // full rebind.
                        mainInsuranceInformationBean.setMainInsurancePaymentMethod(mainInsurancePaymentMethod);
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getMainInsurancePaymentMethodList());
                    mOptionsPickerView.show();
                } else if (id == R.id.ctv_main_insurance_payment_period) {
                    if (mOptionsPickerView != null)
                        mOptionsPickerView.dismiss();

                    // The stored period is the two chosen entries joined with no separator. For
                    // indexes (2, 0), entry 2 of the number list is followed by entry 0 of the
                    // unit list.
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, options2, options3, view) -> {
                        String mainInsurancePaymentPeriod = PaperOrderInfoInputOptions.getPaymentPeriodNumberList().get(options1) + PaperOrderInfoInputOptions.getMainInsurancePaymentPeriodList().get(options2);
                        ctv_main_insurance_payment_period.setContent(mainInsurancePaymentPeriod);
                        mainInsuranceInformationBean.setMainInsurancePaymentPeriod(mainInsurancePaymentPeriod);
                    });
                    // Two columns, number and unit. null means no third column, so options3 is not
                    // read.
                    mOptionsPickerView.setNPicker(PaperOrderInfoInputOptions.getPaymentPeriodNumberList(), PaperOrderInfoInputOptions.getMainInsurancePaymentPeriodList(), null);
                    mOptionsPickerView.show();
                } else if (id == R.id.ctv_main_insurance_insurance_period) {
                    if (mOptionsPickerView != null)
                        mOptionsPickerView.dismiss();

                    // Two columns, as for payment period, but it uses the duration number list and
                    // the main duration list.
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, options2, options3, view) -> {
                        String zhiFirstInsuranceDurationNumber = PaperOrderInfoInputOptions.getInsuranceDurationNumberList().get(options1);
                        String zhiSecondInsuranceDurationNumber = PaperOrderInfoInputOptions.getMainInsuranceDurationList().get(options2);
                        // When the first column's entry is the literal "至终身", that literal alone
                        // is stored and the second column is ignored. Otherwise the number and
                        // unit are joined.
                        String mainInsuranceInsurancePeriod = "至终身".equals(zhiFirstInsuranceDurationNumber) ? "至终身" : zhiFirstInsuranceDurationNumber + zhiSecondInsuranceDurationNumber;
                        ctv_main_insurance_insurance_period.setContent(mainInsuranceInsurancePeriod);
                        mainInsuranceInformationBean.setMainInsuranceInsurancePeriod(mainInsuranceInsurancePeriod);
                    });
                    mOptionsPickerView.setNPicker(PaperOrderInfoInputOptions.getInsuranceDurationNumberList(), PaperOrderInfoInputOptions.getMainInsuranceDurationList(), null);
                    mOptionsPickerView.show();
                } else if (id == R.id.ctv_main_insurance_insured_person) {
                    if (mOptionsPickerView != null)
                        mOptionsPickerView.dismiss();

                    if (mItemOperationListener != null)
                        mItemOperationListener.onInsuredPersonSelectedClick(-1);
                }
            }
        };
    }

    /**
     * Binds one BQ additional row. It has the same field pattern as the main row plus first-year
     * premium and guardian name, a numbered title and a delete action. Writes go to the order's BQ
     * list entry at the holder's current index.
     */
    private class AdditionalInsuranceInformationViewHolder extends RecyclerView.ViewHolder {
        /**
         * BQ-specific field config. Each flag here governs the field's visibility, its watcher and
         * the check inside that watcher.
         */
        private final BQAdditionalInsuranceBaseInformationConfig bqAdditionalInsuranceBaseInformationConfig = globalConfig.getBqAdditionalInsuranceBaseInformationConfig();

        /**
         * The title shows this row's 1-based number, and the delete text starts removal through
         * the listener.
         */
        private final TextView tv_additional_insurance_title;
        private final TextView tv_delete;

        /**
         * Containers for the 16 fields, hidden when their config item is not managed.
         */
        private final ConstraintLayout cl_additional_insurance_product_name;
        private final ConstraintLayout cl_additional_insurance_product_code;
        private final ConstraintLayout cl_additional_insurance_product_category;
        private final ConstraintLayout cl_additional_insurance_product_type;
        private final ConstraintLayout cl_additional_insurance_payment_method;
        private final ConstraintLayout cl_additional_insurance_payment_amount_of_each_period;
        private final ConstraintLayout cl_additional_insurance_payment_period;
        private final ConstraintLayout cl_additional_insurance_insurance_period;
        private final ConstraintLayout cl_additional_insurance_insured_person;
        private final ConstraintLayout cl_additional_insurance_first_year_payment_amount;
        private final ConstraintLayout cl_additional_insurance_initial_payment_amount;
        private final ConstraintLayout cl_additional_insurance_insured_amount;
        private final ConstraintLayout cl_additional_insurance_surrender_money;
        private final ConstraintLayout cl_additional_insurance_first_year_cash_value;
        private final ConstraintLayout cl_additional_insurance_first_year_premium;
        private final ConstraintLayout cl_additional_insurance_guardian_name;

        /**
         * Labels, named from config on each bind.
         */
        private final TextView tv_additional_insurance_product_name;
        private final TextView tv_additional_insurance_product_code;
        private final TextView tv_additional_insurance_product_category;
        private final TextView tv_additional_insurance_product_type;
        private final TextView tv_additional_insurance_payment_method;
        private final TextView tv_additional_insurance_payment_amount_of_each_period;
        private final TextView tv_additional_insurance_payment_period;
        private final TextView tv_additional_insurance_insurance_period;
        private final TextView tv_additional_insurance_insured_person;
        private final TextView tv_additional_insurance_first_year_payment_amount;
        private final TextView tv_additional_insurance_initial_payment_amount;
        private final TextView tv_additional_insurance_insured_amount;
        private final TextView tv_additional_insurance_surrender_money;
        private final TextView tv_additional_insurance_first_year_cash_value;
        private final TextView tv_additional_insurance_first_year_premium;
        private final TextView tv_additional_insurance_guardian_name;

        /**
         * Value views: picker-filled text views and typed EditTexts. The guardian name is the only
         * EditText holding free text rather than an amount.
         */
        private final ColorfulTextView ctv_additional_insurance_product_name;
        private final ColorfulTextView ctv_additional_insurance_product_code;
        private final ColorfulTextView ctv_additional_insurance_product_category;
        private final ColorfulTextView ctv_additional_insurance_product_type;
        private final ColorfulTextView ctv_additional_insurance_payment_method;
        private final EditText et_additional_insurance_payment_amount_of_each_period;
        private final ColorfulTextView ctv_additional_insurance_payment_period;
        private final ColorfulTextView ctv_additional_insurance_insurance_period;
        private final ColorfulTextView ctv_additional_insurance_insured_person;
        private final EditText et_additional_insurance_first_year_payment_amount;
        private final EditText et_additional_insurance_initial_payment_amount;
        private final EditText et_additional_insurance_insured_amount;
        private final EditText et_additional_insurance_surrender_money;
        private final EditText et_additional_insurance_first_year_cash_value;
        private final EditText et_additional_insurance_first_year_premium;
        private final EditText et_additional_insurance_guardian_name;

        /**
         * Looks up every view once. The ids must exist in the BQ additional insurance layout.
         */
        public AdditionalInsuranceInformationViewHolder(View itemView) {
            super(itemView);

            tv_additional_insurance_title = itemView.findViewById(R.id.tv_additional_insurance_title);
            tv_delete = itemView.findViewById(R.id.tv_delete);

            cl_additional_insurance_product_name = itemView.findViewById(R.id.cl_additional_insurance_product_name);
            cl_additional_insurance_product_code = itemView.findViewById(R.id.cl_additional_insurance_product_code);
            cl_additional_insurance_product_category = itemView.findViewById(R.id.cl_additional_insurance_product_category);
            cl_additional_insurance_product_type = itemView.findViewById(R.id.cl_additional_insurance_product_type);
            cl_additional_insurance_payment_method = itemView.findViewById(R.id.cl_additional_insurance_payment_method);
            cl_additional_insurance_payment_amount_of_each_period = itemView.findViewById(R.id.cl_additional_insurance_payment_amount_of_each_period);
            cl_additional_insurance_payment_period = itemView.findViewById(R.id.cl_additional_insurance_payment_period);
            cl_additional_insurance_insurance_period = itemView.findViewById(R.id.cl_additional_insurance_insurance_period);
            cl_additional_insurance_insured_person = itemView.findViewById(R.id.cl_additional_insurance_insured_person);
            cl_additional_insurance_first_year_payment_amount = itemView.findViewById(R.id.cl_additional_insurance_first_year_payment_amount);
            cl_additional_insurance_initial_payment_amount = itemView.findViewById(R.id.cl_additional_insurance_initial_payment_amount);
            cl_additional_insurance_insured_amount = itemView.findViewById(R.id.cl_additional_insurance_insured_amount);
            cl_additional_insurance_surrender_money = itemView.findViewById(R.id.cl_additional_insurance_surrender_money);
            cl_additional_insurance_first_year_cash_value = itemView.findViewById(R.id.cl_additional_insurance_first_year_cash_value);
            cl_additional_insurance_first_year_premium = itemView.findViewById(R.id.cl_additional_insurance_first_year_premium);
            cl_additional_insurance_guardian_name = itemView.findViewById(R.id.cl_additional_insurance_guardian_name);

            tv_additional_insurance_product_name = itemView.findViewById(R.id.tv_additional_insurance_product_name);
            tv_additional_insurance_product_code = itemView.findViewById(R.id.tv_additional_insurance_product_code);
            tv_additional_insurance_product_category = itemView.findViewById(R.id.tv_additional_insurance_product_category);
            tv_additional_insurance_product_type = itemView.findViewById(R.id.tv_additional_insurance_product_type);
            tv_additional_insurance_payment_method = itemView.findViewById(R.id.tv_additional_insurance_payment_method);
            tv_additional_insurance_payment_amount_of_each_period = itemView.findViewById(R.id.tv_additional_insurance_payment_amount_of_each_period);
            tv_additional_insurance_payment_period = itemView.findViewById(R.id.tv_additional_insurance_payment_period);
            tv_additional_insurance_insurance_period = itemView.findViewById(R.id.tv_additional_insurance_insurance_period);
            tv_additional_insurance_insured_person = itemView.findViewById(R.id.tv_additional_insurance_insured_person);
            tv_additional_insurance_first_year_payment_amount = itemView.findViewById(R.id.tv_additional_insurance_first_year_payment_amount);
            tv_additional_insurance_initial_payment_amount = itemView.findViewById(R.id.tv_additional_insurance_initial_payment_amount);
            tv_additional_insurance_insured_amount = itemView.findViewById(R.id.tv_additional_insurance_insured_amount);
            tv_additional_insurance_surrender_money = itemView.findViewById(R.id.tv_additional_insurance_surrender_money);
            tv_additional_insurance_first_year_cash_value = itemView.findViewById(R.id.tv_additional_insurance_first_year_cash_value);
            tv_additional_insurance_first_year_premium = itemView.findViewById(R.id.tv_additional_insurance_first_year_premium);
            tv_additional_insurance_guardian_name = itemView.findViewById(R.id.tv_additional_insurance_guardian_name);

            ctv_additional_insurance_product_name = itemView.findViewById(R.id.ctv_additional_insurance_product_name);
            ctv_additional_insurance_product_code = itemView.findViewById(R.id.ctv_additional_insurance_product_code);
            ctv_additional_insurance_product_category = itemView.findViewById(R.id.ctv_additional_insurance_product_category);
            ctv_additional_insurance_product_type = itemView.findViewById(R.id.ctv_additional_insurance_product_type);
            ctv_additional_insurance_payment_method = itemView.findViewById(R.id.ctv_additional_insurance_payment_method);
            et_additional_insurance_payment_amount_of_each_period = itemView.findViewById(R.id.et_additional_insurance_payment_amount_of_each_period);
            ctv_additional_insurance_payment_period = itemView.findViewById(R.id.ctv_additional_insurance_payment_period);
            ctv_additional_insurance_insurance_period = itemView.findViewById(R.id.ctv_additional_insurance_insurance_period);
            ctv_additional_insurance_insured_person = itemView.findViewById(R.id.ctv_additional_insurance_insured_person);
            et_additional_insurance_first_year_payment_amount = itemView.findViewById(R.id.et_additional_insurance_first_year_payment_amount);
            et_additional_insurance_initial_payment_amount = itemView.findViewById(R.id.et_additional_insurance_initial_payment_amount);
            et_additional_insurance_insured_amount = itemView.findViewById(R.id.et_additional_insurance_insured_amount);
            et_additional_insurance_surrender_money = itemView.findViewById(R.id.et_additional_insurance_surrender_money);
            et_additional_insurance_first_year_cash_value = itemView.findViewById(R.id.et_additional_insurance_first_year_cash_value);
            et_additional_insurance_first_year_premium = itemView.findViewById(R.id.et_additional_insurance_first_year_premium);
            et_additional_insurance_guardian_name = itemView.findViewById(R.id.et_additional_insurance_guardian_name);
        }

        /**
         * Converts the holder's current adapter position to a BQ list index. With one main row,
         * adapter position 3 gives index 2. It is computed at call time, so watchers and click
         * handlers follow the holder to whatever row it is bound to now.
         */
        private int getAdditionalInsuranceBindPosition() {
            return getBindingAdapterPosition() - itemCountsWithOutMainInsurance;
        }

        /**
         * Attaches the formatting watcher for one BQ field, replacing the previous one. The target
         * entry is looked up on each change rather than captured, so a reused holder writes to its
         * current row.
         */
        private void setAdditionalInsuranceEditTextChangedListener(EditText editText) {
            setTextWatcher(editText, new TextWatcher() {
                @Override
                @SuppressLint("DefaultLocale")
                public void afterTextChanged(Editable s) {
                    String stringCache;
                    int id = editText.getId();
                    // Same format, replace and store steps as the main row, but the value goes to
                    // the BQ entry at the current index.
                    if (id == R.id.et_additional_insurance_payment_amount_of_each_period) {
                        if (!bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsurancePaymentAmountOfEachPeriod().isNeedManage())
                            return;
                        stringCache = DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(s.toString().trim());
                        editText.removeTextChangedListener(this);
                        editText.setText(stringCache);
                        editText.setSelection(editText.length());
                        editText.addTextChangedListener(this);
                        // The index is resolved when the text changes. If the row list and the BQ
                        // list are out of step, this writes to the wrong entry.
                        paperOrderInformationBean.getBqAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setAdditionalInsurancePaymentAmountOfEachPeriod(stringCache.endsWith(".") ? stringCache.substring(0, stringCache.length() - 1) : stringCache);
                    } else if (id == R.id.et_additional_insurance_first_year_payment_amount) {
                        if (!bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceFirstYearPaymentAmount().isNeedManage())
                            return;
                        stringCache = DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(s.toString().trim());
                        editText.removeTextChangedListener(this);
                        editText.setText(stringCache);
                        editText.setSelection(editText.length());
                        editText.addTextChangedListener(this);
                        // First-year payment amount for this BQ entry.
                        paperOrderInformationBean.getBqAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setAdditionalInsuranceFirstYearPaymentAmount(stringCache.endsWith(".") ? stringCache.substring(0, stringCache.length() - 1) : stringCache);
                    } else if (id == R.id.et_additional_insurance_initial_payment_amount) {
                        if (!bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceInitialPaymentAmount().isNeedManage())
                            return;
                        stringCache = DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(s.toString().trim());
                        editText.removeTextChangedListener(this);
                        editText.setText(stringCache);
                        editText.setSelection(editText.length());
                        editText.addTextChangedListener(this);
                        // Initial payment amount for this BQ entry.
                        paperOrderInformationBean.getBqAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setAdditionalInsuranceInitialPaymentAmount(stringCache.endsWith(".") ? stringCache.substring(0, stringCache.length() - 1) : stringCache);
                    } else if (id == R.id.et_additional_insurance_insured_amount) {
                        if (!bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceInsuredAmount().isNeedManage())
                            return;
                        stringCache = DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(s.toString().trim());
                        editText.removeTextChangedListener(this);
                        editText.setText(stringCache);
                        editText.setSelection(editText.length());
                        editText.addTextChangedListener(this);
                        // Insured amount for this BQ entry.
                        paperOrderInformationBean.getBqAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setAdditionalInsuranceInsuredAmount(stringCache.endsWith(".") ? stringCache.substring(0, stringCache.length() - 1) : stringCache);
                    } else if (id == R.id.et_additional_insurance_surrender_money) {
                        if (!bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceSurrenderMoney().isNeedManage())
                            return;
                        stringCache = DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(s.toString().trim());
                        editText.removeTextChangedListener(this);
                        editText.setText(stringCache);
                        editText.setSelection(editText.length());
                        editText.addTextChangedListener(this);
                        // Surrender money for this BQ entry.
                        paperOrderInformationBean.getBqAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setAdditionalInsuranceSurrenderMoney(stringCache.endsWith(".") ? stringCache.substring(0, stringCache.length() - 1) : stringCache);
                    } else if (id == R.id.et_additional_insurance_first_year_cash_value) {
                        if (!bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceFirstYearCashValue().isNeedManage())
                            return;
                        stringCache = DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(s.toString().trim());
                        editText.removeTextChangedListener(this);
                        editText.setText(stringCache);
                        editText.setSelection(editText.length());
                        editText.addTextChangedListener(this);
                        // First-year cash value for this BQ entry.
                        paperOrderInformationBean.getBqAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setAdditionalInsuranceFirstYearCashValue(stringCache.endsWith(".") ? stringCache.substring(0, stringCache.length() - 1) : stringCache);
                    } else if (id == R.id.et_additional_insurance_first_year_premium) {
                        // First-year premium exists only on additional rows. It uses the same
                        // amount handling.
                        if (!bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceFirstYearPremium().isNeedManage())
                            return;
                        stringCache = DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(s.toString().trim());
                        editText.removeTextChangedListener(this);
                        editText.setText(stringCache);
                        editText.setSelection(editText.length());
                        editText.addTextChangedListener(this);
                        paperOrderInformationBean.getBqAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setAdditionalInsuranceFirstYearPremium(stringCache.endsWith(".") ? stringCache.substring(0, stringCache.length() - 1) : stringCache);
                    } else if (id == R.id.et_additional_insurance_guardian_name) {
                        // Guardian name is free text, so it is not formatted and not written back
                        // into the field. Only the trimmed text is stored, which means no
                        // self-detach is needed.
                        if (!bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceGuardianName().isNeedManage())
                            return;
                        paperOrderInformationBean.getBqAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setAdditionalInsuranceGuardianName(s.toString().trim());
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            });
        }

        /**
         * Sets the title, fills values from the given entry, then sets visibility, labels,
         * watchers and listeners for each field. Values are filled before the watchers are
         * replaced, as in the main row.
         */
        @SuppressLint("SetTextI18n")
        public void setData(AdditionalInsuranceInformationBean additionalInsuranceInformationBean) {
            // The number is the BQ index plus 1. The first additional row is titled "附加险1", and
            // removals renumber later rows through the full rebind.
            tv_additional_insurance_title.setText("附加险" + (getAdditionalInsuranceBindPosition() + 1));

            // Only managed fields are filled. An unmanaged field keeps whatever the recycled view
            // held, but it is hidden below.
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceProductName().isNeedManage())
                ctv_additional_insurance_product_name.setContent(additionalInsuranceInformationBean.getAdditionalInsuranceProductName());

            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceProductCode().isNeedManage())
                ctv_additional_insurance_product_code.setContent(additionalInsuranceInformationBean.getAdditionalInsuranceProductCode());

            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceProductCategory().isNeedManage())
                ctv_additional_insurance_product_category.setContent(additionalInsuranceInformationBean.getAdditionalInsuranceProductCategory());

            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceProductType().isNeedManage())
                ctv_additional_insurance_product_type.setContent(additionalInsuranceInformationBean.getAdditionalInsuranceProductType());

            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsurancePaymentMethod().isNeedManage())
                ctv_additional_insurance_payment_method.setContent(additionalInsuranceInformationBean.getAdditionalInsurancePaymentMethod());

            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsurancePaymentAmountOfEachPeriod().isNeedManage())
                et_additional_insurance_payment_amount_of_each_period.setText(additionalInsuranceInformationBean.getAdditionalInsurancePaymentAmountOfEachPeriod());

            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsurancePaymentPeriod().isNeedManage())
                ctv_additional_insurance_payment_period.setContent(additionalInsuranceInformationBean.getAdditionalInsurancePaymentPeriod());

            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceInsurancePeriod().isNeedManage())
                ctv_additional_insurance_insurance_period.setContent(additionalInsuranceInformationBean.getAdditionalInsuranceInsurancePeriod());

            // Insured display follows the main row: a name for one person, a count for more than
            // one, and an unchanged view for zero.
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceIsNeedShowInsured().isNeedManage()) {
                if (additionalInsuranceInformationBean.getInsuredPersonInformationBeans().size() == 1) {
                    // A single insured person shows that person's full name.
                    ctv_additional_insurance_insured_person.setContent(additionalInsuranceInformationBean.getInsuredPersonInformationBeans().get(0).getInsuredFullName());
                } else if (additionalInsuranceInformationBean.getInsuredPersonInformationBeans().size() > 1) {
                    // Several persons show the count with a unit suffix, for example "2人".
                    ctv_additional_insurance_insured_person.setContent(additionalInsuranceInformationBean.getInsuredPersonInformationBeans().size() + "人");
                }
            }

            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceFirstYearPaymentAmount().isNeedManage())
                et_additional_insurance_first_year_payment_amount.setText(additionalInsuranceInformationBean.getAdditionalInsuranceFirstYearPaymentAmount());

            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceInitialPaymentAmount().isNeedManage())
                et_additional_insurance_initial_payment_amount.setText(additionalInsuranceInformationBean.getAdditionalInsuranceInitialPaymentAmount());

            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceInsuredAmount().isNeedManage())
                et_additional_insurance_insured_amount.setText(additionalInsuranceInformationBean.getAdditionalInsuranceInsuredAmount());

            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceSurrenderMoney().isNeedManage())
                et_additional_insurance_surrender_money.setText(additionalInsuranceInformationBean.getAdditionalInsuranceSurrenderMoney());

            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceFirstYearCashValue().isNeedManage())
                et_additional_insurance_first_year_cash_value.setText(additionalInsuranceInformationBean.getAdditionalInsuranceFirstYearCashValue());

            // First-year premium is filled here. Guardian name is not filled from the bean, so the
            // EditText keeps the text it already has.
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceFirstYearPremium().isNeedManage())
                et_additional_insurance_first_year_premium.setText(additionalInsuranceInformationBean.getAdditionalInsuranceFirstYearPremium());

            // Visibility and labels are reapplied on each bind, as in the main row.
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceProductName().isNeedManage()) {
                cl_additional_insurance_product_name.setVisibility(View.VISIBLE);
                tv_additional_insurance_product_name.setText(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceProductName().getItemName());
                // Product selection is forwarded with this row's BQ index.
                ctv_additional_insurance_product_name.setOnClickListener(additionalInsuranceOnNonDoubleClickListener);
            } else {
                cl_additional_insurance_product_name.setVisibility(View.GONE);
            }

            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceProductCode().isNeedManage()) {
                cl_additional_insurance_product_code.setVisibility(View.VISIBLE);
                tv_additional_insurance_product_code.setText(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceProductCode().getItemName());
            } else {
                cl_additional_insurance_product_code.setVisibility(View.GONE);
            }

            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceProductCategory().isNeedManage()) {
                cl_additional_insurance_product_category.setVisibility(View.VISIBLE);
                tv_additional_insurance_product_category.setText(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceProductCategory().getItemName());
            } else {
                cl_additional_insurance_product_category.setVisibility(View.GONE);
            }

            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceProductType().isNeedManage()) {
                cl_additional_insurance_product_type.setVisibility(View.VISIBLE);
                tv_additional_insurance_product_type.setText(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceProductType().getItemName());
            } else {
                cl_additional_insurance_product_type.setVisibility(View.GONE);
            }

            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsurancePaymentMethod().isNeedManage()) {
                cl_additional_insurance_payment_method.setVisibility(View.VISIBLE);
                tv_additional_insurance_payment_method.setText(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsurancePaymentMethod().getItemName());
                // Payment method uses the additional-insurance option list.
                ctv_additional_insurance_payment_method.setOnClickListener(additionalInsuranceOnNonDoubleClickListener);
            } else {
                cl_additional_insurance_payment_method.setVisibility(View.GONE);
                // Cleared when not managed, so the hidden view opens no picker.
                ctv_additional_insurance_payment_method.setOnClickListener(null);
            }

            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsurancePaymentAmountOfEachPeriod().isNeedManage()) {
                cl_additional_insurance_payment_amount_of_each_period.setVisibility(View.VISIBLE);
                tv_additional_insurance_payment_amount_of_each_period.setText(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsurancePaymentAmountOfEachPeriod().getItemName());
                setAdditionalInsuranceEditTextChangedListener(et_additional_insurance_payment_amount_of_each_period);
            } else {
                cl_additional_insurance_payment_amount_of_each_period.setVisibility(View.GONE);
            }

            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsurancePaymentPeriod().isNeedManage()) {
                cl_additional_insurance_payment_period.setVisibility(View.VISIBLE);
                tv_additional_insurance_payment_period.setText(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsurancePaymentPeriod().getItemName());
                // Payment period opens a two-column picker.
                ctv_additional_insurance_payment_period.setOnClickListener(additionalInsuranceOnNonDoubleClickListener);
            } else {
                cl_additional_insurance_payment_period.setVisibility(View.GONE);
                // Cleared when not managed.
                ctv_additional_insurance_payment_period.setOnClickListener(null);
            }

            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceInsurancePeriod().isNeedManage()) {
                cl_additional_insurance_insurance_period.setVisibility(View.VISIBLE);
                tv_additional_insurance_insurance_period.setText(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceInsurancePeriod().getItemName());
                // Insurance period opens a two-column picker.
                ctv_additional_insurance_insurance_period.setOnClickListener(additionalInsuranceOnNonDoubleClickListener);
            } else {
                cl_additional_insurance_insurance_period.setVisibility(View.GONE);
            }

            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceIsNeedShowInsured().isNeedManage()) {
                cl_additional_insurance_insured_person.setVisibility(View.VISIBLE);
                tv_additional_insurance_insured_person.setText(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceIsNeedShowInsured().getItemName());
                // Insured person selection is forwarded with this row's index.
                ctv_additional_insurance_insured_person.setOnClickListener(additionalInsuranceOnNonDoubleClickListener);
            } else {
                cl_additional_insurance_insured_person.setVisibility(View.GONE);
            }

            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceFirstYearPaymentAmount().isNeedManage()) {
                cl_additional_insurance_first_year_payment_amount.setVisibility(View.VISIBLE);
                tv_additional_insurance_first_year_payment_amount.setText(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceFirstYearPaymentAmount().getItemName());
                setAdditionalInsuranceEditTextChangedListener(et_additional_insurance_first_year_payment_amount);
            } else {
                cl_additional_insurance_first_year_payment_amount.setVisibility(View.GONE);
            }

            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceInitialPaymentAmount().isNeedManage()) {
                cl_additional_insurance_initial_payment_amount.setVisibility(View.VISIBLE);
                tv_additional_insurance_initial_payment_amount.setText(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceInitialPaymentAmount().getItemName());
                setAdditionalInsuranceEditTextChangedListener(et_additional_insurance_initial_payment_amount);
            } else {
                cl_additional_insurance_initial_payment_amount.setVisibility(View.GONE);
            }

            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceInsuredAmount().isNeedManage()) {
                cl_additional_insurance_insured_amount.setVisibility(View.VISIBLE);
                tv_additional_insurance_insured_amount.setText(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceInsuredAmount().getItemName());
                setAdditionalInsuranceEditTextChangedListener(et_additional_insurance_insured_amount);
            } else {
                cl_additional_insurance_insured_amount.setVisibility(View.GONE);
            }

            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceSurrenderMoney().isNeedManage()) {
                cl_additional_insurance_surrender_money.setVisibility(View.VISIBLE);
                tv_additional_insurance_surrender_money.setText(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceSurrenderMoney().getItemName());
                setAdditionalInsuranceEditTextChangedListener(et_additional_insurance_surrender_money);
            } else {
                cl_additional_insurance_surrender_money.setVisibility(View.GONE);
            }

            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceFirstYearCashValue().isNeedManage()) {
                cl_additional_insurance_first_year_cash_value.setVisibility(View.VISIBLE);
                tv_additional_insurance_first_year_cash_value.setText(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceFirstYearCashValue().getItemName());
                setAdditionalInsuranceEditTextChangedListener(et_additional_insurance_first_year_cash_value);
            } else {
                cl_additional_insurance_first_year_cash_value.setVisibility(View.GONE);
            }

            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceFirstYearPremium().isNeedManage()) {
                cl_additional_insurance_first_year_premium.setVisibility(View.VISIBLE);
                tv_additional_insurance_first_year_premium.setText(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceFirstYearPremium().getItemName());
                // First-year premium watcher, with amount handling.
                setAdditionalInsuranceEditTextChangedListener(et_additional_insurance_first_year_premium);
            } else {
                cl_additional_insurance_first_year_premium.setVisibility(View.GONE);
            }

            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceGuardianName().isNeedManage()) {
                cl_additional_insurance_guardian_name.setVisibility(View.VISIBLE);
                tv_additional_insurance_guardian_name.setText(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceGuardianName().getItemName());
                // Guardian name watcher, with plain text handling.
                setAdditionalInsuranceEditTextChangedListener(et_additional_insurance_guardian_name);
            } else {
                cl_additional_insurance_guardian_name.setVisibility(View.GONE);
            }

            // Delete is always wired. It has no config flag.
            tv_delete.setOnClickListener(additionalInsuranceOnNonDoubleClickListener);
        }

        /**
         * Handles the clickable fields of a BQ row by view id. Each branch sends this row's
         * current BQ index, or uses it when writing a picker choice.
         */
        private final OnNonDoubleClickListener additionalInsuranceOnNonDoubleClickListener = new OnNonDoubleClickListener() {

            @SuppressLint("DefaultLocale")
            @Override
            public void onNonDoubleClick(View v) {
                int id = v.getId();
                // Dismisses the shared picker before the product screen takes over.
                if (id == R.id.ctv_additional_insurance_product_name) {
                    if (mOptionsPickerView != null)
                        mOptionsPickerView.dismiss();

                    // The chosen product comes back through setProductInformation with the same
                    // index.
                    if (mItemOperationListener != null)
                        mItemOperationListener.onProductSelectedClick(getAdditionalInsuranceBindPosition(), policyType);
                } else if (id == R.id.ctv_additional_insurance_payment_method) {
                    if (mOptionsPickerView != null)
                        mOptionsPickerView.dismiss();

                    // Replaces the shared picker reference so a later click anywhere can dismiss
                    // it.
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, options2, options3, view) -> {
                        String additionalInsurancePaymentMethod = PaperOrderInfoInputOptions.getAdditionalInsurancePaymentMethodList().get(options1);
                        ctv_additional_insurance_payment_method.setContent(additionalInsurancePaymentMethod);
                        // The row index is resolved when the choice is made, not when the picker
                        // opened.
                        paperOrderInformationBean.getBqAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setAdditionalInsurancePaymentMethod(additionalInsurancePaymentMethod);
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getAdditionalInsurancePaymentMethodList());
                    mOptionsPickerView.show();
                } else if (id == R.id.ctv_additional_insurance_payment_period) {
                    if (mOptionsPickerView != null)
                        mOptionsPickerView.dismiss();

                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, options2, options3, view) -> {
                        // Joins the chosen number entry and the unit entry from the additional
                        // period list with no separator.
                        String additionalInsurancePaymentPeriod = PaperOrderInfoInputOptions.getPaymentPeriodNumberList().get(options1) + PaperOrderInfoInputOptions.getAdditionalInsurancePaymentPeriodList().get(options2);
                        ctv_additional_insurance_payment_period.setContent(additionalInsurancePaymentPeriod);
                        paperOrderInformationBean.getBqAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setAdditionalInsurancePaymentPeriod(additionalInsurancePaymentPeriod);
                    });
                    // Two columns, with no third.
                    mOptionsPickerView.setNPicker(PaperOrderInfoInputOptions.getPaymentPeriodNumberList(), PaperOrderInfoInputOptions.getAdditionalInsurancePaymentPeriodList(), null);
                    mOptionsPickerView.show();
                } else if (id == R.id.ctv_additional_insurance_insurance_period) {
                    if (mOptionsPickerView != null)
                        mOptionsPickerView.dismiss();

                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, options2, options3, view) -> {
                        String zhiFirstInsuranceDurationNumber = PaperOrderInfoInputOptions.getInsuranceDurationNumberList().get(options1);
                        String zhiSecondInsuranceDurationNumber = PaperOrderInfoInputOptions.getAdditionalInsuranceDurationList().get(options2);
                        // The literal "至终身" chosen in the first column is stored alone, as in the
                        // main row.
                        String additionalInsuranceInsurancePeriod = "至终身".equals(zhiFirstInsuranceDurationNumber) ? "至终身" : zhiFirstInsuranceDurationNumber + zhiSecondInsuranceDurationNumber;
                        ctv_additional_insurance_insurance_period.setContent(additionalInsuranceInsurancePeriod);
                        // Stored on the BQ entry at the row's index at selection time.
                        paperOrderInformationBean.getBqAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setAdditionalInsuranceInsurancePeriod(additionalInsuranceInsurancePeriod);
                    });
                    // The number column is shared with the main row, and the unit column is the
                    // additional duration list.
                    mOptionsPickerView.setNPicker(PaperOrderInfoInputOptions.getInsuranceDurationNumberList(), PaperOrderInfoInputOptions.getAdditionalInsuranceDurationList(), null);
                    mOptionsPickerView.show();
                } else if (id == R.id.ctv_additional_insurance_insured_person) {
                    if (mOptionsPickerView != null)
                        mOptionsPickerView.dismiss();

                    // The result comes back through updateBQAdditionalInsuranceInsuredPersonList
                    // with the same index.
                    if (mItemOperationListener != null)
                        mItemOperationListener.onInsuredPersonSelectedClick(getAdditionalInsuranceBindPosition());
                } else if (id == R.id.tv_delete) {
                    if (mItemOperationListener != null)
                        mItemOperationListener.onItemPrepareToRemove(getAdditionalInsuranceBindPosition());
                }
            }
        };
    }

    /**
     * Callbacks for actions the adapter cannot finish alone. In each, a position of -1 means the
     * main insurance and any other value is an index into the BQ additional list.
     */
    public interface ItemOperationListener {
        /**
         * Asks the host to choose a product, passing through the adapter's policyType unchanged.
         * The choice comes back through setProductInformation.
         */
        void onProductSelectedClick(int position, String policyType);

        /**
         * Asks the host to choose insured persons. The keys come back through the matching update
         * method for the main insurance or the BQ entry.
         */
        void onInsuredPersonSelectedClick(int position);

        /**
         * Fired by a row's delete text with its BQ index. The adapter changes nothing until
         * removeBQAdditionalInsurance is called.
         */
        void onItemPrepareToRemove(int position);

        /**
         * Fired by the button row's confirm button, with no position.
         */
        void onButtonConfirmClick();
    }
}
