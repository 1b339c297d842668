/*
 * Drives a RecyclerView form for one main insurance entry and its additional insurance entries,
 * closed by a row holding an add link and a confirm button. Rows come from a list of typed row
 * beans, and each row's type picks the view holder that binds it. Which fields show and accept
 * input is decided per field by the global configuration's isNeedManage flags. Picker choices and
 * edited text are written back into the shared main insurance bean and its list of additional
 * beans, located by an offset equal to the number of type 0 rows counted at construction. Product
 * choice, insured person choice, removal and confirmation go out through ItemOperationListener,
 * and the host's results come back through setProductInformation and the two update methods, each
 * of which rebinds every row with notifyDataSetChanged.
 */
package com.galravo.module_orderCreatePaper.newOrder.adapter;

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

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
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
 * 保单录入保单信息主险附加险录入信息列表适配器
 */
@Instrumented
@SuppressLint("NonConstantResourceId")
public class PaperMainInsuranceFillInAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //最大录入的附加险个数
    private static final int MAX_ADD_ADDITIONAL_INSURANCE_NUMBER=20;

    /**
     * Host callback for clicks the adapter cannot finish on its own. It may be null; every use in
     * the adapter checks for null first, so clicks are silently ignored until
     * setItemOperationListener is called.
     */
    private ItemOperationListener mItemOperationListener;
    private final LayoutInflater mInflater;
    private final Context mContext;
    /**
     * Pool of insured persons the update methods search when the host returns a selection; entries
     * are matched by document type joined with identification number.
     */
    private final List<InsuredPersonInformationBean> insuredPersonInformationBeans;
    /**
     * Bean that receives every edit. The main row writes its fields here directly, and additional
     * rows write into getAdditionalInsuranceInformationBeans() at the index computed from their
     * adapter position.
     */
    private final MainInsuranceInformationBean mainInsuranceInformationBean;
    /**
     * Row list backing the adapter. Type 0 rows must come first, then the additional rows in the
     * same order as the bean's additional list, and the button row must be last, because add,
     * remove and all index math rely on that layout.
     */
    private final List<MainAndAdditionalInsuranceFillInTypeBean> mainAndAdditionalInsuranceFillInTypeBeanList;
    /**
     * The one picker dialog shared by every row. Each picker click dismisses whatever this holds
     * before creating a new one, so at most one picker opened by this adapter is showing at a
     * time.
     */
    private OptionsPickerView<String> mOptionsPickerView;
    /**
     * Number of type 0 rows, counted once in the constructor. Adding or removing additional rows
     * never changes it, and it is the offset between an adapter position and an index in the
     * additional list: with one main row, adapter position 2 is additional index 1.
     */
    private int itemCountsWithOutMainInsurance=0;
    /**
     * Global configuration read once when the adapter is built; the view holders take their main
     * and additional field configuration from it when they are created.
     */
    private final GlobalConfig globalConfig=MainApplication.getGlobalConfig();
    /**
     * Passed unchanged to onProductSelectedClick so the host knows which policy type the product
     * choice is for.
     */
    private final String policyType;

    /**
     * Stores the given references and counts the type 0 rows. The list must already hold the rows
     * in the order the other methods expect, with the button row at the end.
     */
    public PaperMainInsuranceFillInAdapter(Context context, List<InsuredPersonInformationBean> insuredPersonInformationBeans, MainInsuranceInformationBean mainInsuranceInformationBean, List<MainAndAdditionalInsuranceFillInTypeBean> mainAndAdditionalInsuranceFillInTypeBeanList,String policyType) {
        mContext=context;
        this.insuredPersonInformationBeans = insuredPersonInformationBeans;
        mInflater=LayoutInflater.from(context);
        this.mainInsuranceInformationBean=mainInsuranceInformationBean;
        this.mainAndAdditionalInsuranceFillInTypeBeanList=mainAndAdditionalInsuranceFillInTypeBeanList;
        this.policyType = policyType;
        // Only type 0 rows are counted; additional rows and the button row add nothing. For a list
        // of main, additional, additional, button the count is 1.
        for (MainAndAdditionalInsuranceFillInTypeBean mainAndAdditionalInsuranceFillInTypeBean:mainAndAdditionalInsuranceFillInTypeBeanList){
            if (mainAndAdditionalInsuranceFillInTypeBean.getType()==0){
                itemCountsWithOutMainInsurance++;
            }
        }
    }

    /**
     * Installs a watcher so that an EditText carries at most one watcher set through this method.
     * Without removing the previous one, a recycled EditText would gather watchers across bindings
     * and each would write on every keystroke.
     */
    private void setTextWatcher(EditText editText,TextWatcher textWatcher){
        // The previous watcher is kept in a view tag under a dedicated id; only a value that is a
        // TextWatcher is removed, so a missing or foreign tag is skipped.
        Object tag=editText.getTag(R.id.id_paper_edit_text_watcher);
        if (tag instanceof TextWatcher){
            editText.removeTextChangedListener((TextWatcher) tag);
        }
        // Remembering the new watcher before adding it means the next call can find and remove it.
        editText.setTag(R.id.id_paper_edit_text_watcher,textWatcher);
        editText.addTextChangedListener(textWatcher);
    }

    /**
     * 增加附加险
     */
    @SuppressLint("NotifyDataSetChanged")
    public void addAdditionalInsurance(){
        // Appends an empty additional bean to the main bean's list first, so the row created next
        // can refer to it as the last element.
        mainInsuranceInformationBean.getAdditionalInsuranceInformationBeans().add(new AdditionalInsuranceInformationBean());
        // Inserts a new row at size minus 1, which places it just before the last row, the button.
        // For rows main, A, button (size 3) the new row goes to index 2, giving main, A, new,
        // button, and with an offset of 1 the new row maps to additional index 1, the bean just
        // appended. An empty row list would give index -1 and the insert would throw.
        mainAndAdditionalInsuranceFillInTypeBeanList.add(mainAndAdditionalInsuranceFillInTypeBeanList.size()-1,new MainAndAdditionalInsuranceFillInTypeBean(1,mainInsuranceInformationBean.getAdditionalInsuranceInformationBeans().get(mainInsuranceInformationBean.getAdditionalInsuranceInformationBeans().size()-1)));
        // A full rebind refreshes the titles of the additional rows and lets the button row
        // recheck the limit of 20 additional entries.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mainAndAdditionalInsuranceFillInTypeBeanList.size();
    }

    /**
     * The view type is the row bean's own type value, which is what onCreateViewHolder and
     * onBindViewHolder switch on.
     */
    @Override
    public int getItemViewType(int position) {
        return mainAndAdditionalInsuranceFillInTypeBeanList.get(position).getType();
    }

    /**
     * Casts the holder according to the row's type and hands it that row's bean. A type other than
     * 0, 1 or 2 falls through the switch and the holder is left unbound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Reading the type through getItemViewType for the same position matches the type the
        // holder was created for, so each cast below fits the holder made in onCreateViewHolder.
        int itemViewType=this.getItemViewType(position);
        MainAndAdditionalInsuranceFillInTypeBean mainAndAdditionalInsuranceFillInTypeBean=mainAndAdditionalInsuranceFillInTypeBeanList.get(position);
        //0:主险 1:附加险 2:按钮
        switch (itemViewType){
            case 0:
                ((PaperMainInsuranceFillInAdapter.MainInsuranceInformationViewHolder)holder).setData(mainAndAdditionalInsuranceFillInTypeBean.getMainInsuranceInformationBean());
                break;
            case 1:
                ((PaperMainInsuranceFillInAdapter.AdditionalInsuranceInformationViewHolder)holder).setData(mainAndAdditionalInsuranceFillInTypeBean.getAdditionalInsuranceInformationBean());
                break;
            case 2:
                ((PaperMainInsuranceFillInAdapter.ButtonInformationViewHolder)holder).setData();
                break;
        }
    }

    /**
     * Inflates one of three layouts by view type, with the parent passed but not attached, as
     * RecyclerView requires.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new PaperMainInsuranceFillInAdapter.MainInsuranceInformationViewHolder(XMLParseInstrumentation.inflate(mInflater,R.layout.item_main_and_additional_insurance_fill_in_main_insurance,parent,false));
        }else if(viewType==1){
            return new PaperMainInsuranceFillInAdapter.AdditionalInsuranceInformationViewHolder(XMLParseInstrumentation.inflate(mInflater,R.layout.item_main_and_additional_insurance_fill_in_additional_insurance,parent,false));
        }else if(viewType==2){
            return new PaperMainInsuranceFillInAdapter.ButtonInformationViewHolder(XMLParseInstrumentation.inflate(mInflater,R.layout.item_main_and_additional_insurance_fill_in_button,parent,false));
        }
        // Any unknown view type falls back to the button layout, so creation does not fail; such a
        // holder receives no setData call because onBindViewHolder has no matching case.
        return new PaperMainInsuranceFillInAdapter.ButtonInformationViewHolder(XMLParseInstrumentation.inflate(mInflater,R.layout.item_main_and_additional_insurance_fill_in_button,parent,false));
    }

    /**
     * 删除附加险
     * @param position
     */
    @SuppressLint("NotifyDataSetChanged")
    public void removeAdditionalInsurance(int position) {
        // Index is a position in the additional list, not an adapter position, so the bean is
        // removed first and the matching row is found by adding the offset.
        mainInsuranceInformationBean.getAdditionalInsuranceInformationBeans().remove(position);
        // The row index is the additional index plus the count of type 0 rows. With one main row,
        // removing additional index 0 removes row 1. Both removals must use the same index or the
        // two lists fall out of step.
        mainAndAdditionalInsuranceFillInTypeBeanList.remove(position+itemCountsWithOutMainInsurance);
        // A full rebind is needed because every additional row after the removed one moves up and
        // its title number and index change.
        notifyDataSetChanged();
    }

    /**
     * Holder for the final row: the add link and the confirm button share one click listener that
     * dispatches on the clicked view's id.
     */
    private class ButtonInformationViewHolder extends RecyclerView.ViewHolder{
        private final  TextView tv_add_additional_insurance;
        private final  Button btn_confirm;
        /**
         * Add is handled inside the adapter by addAdditionalInsurance; confirm is passed to the
         * host and does nothing if no listener is set.
         */
        private final OnNonDoubleClickListener buttonInformationOnNonDoubleClickListener=new OnNonDoubleClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onNonDoubleClick(View v) {
                int id= v.getId();
                if (id==R.id.tv_add_additional_insurance){
                    addAdditionalInsurance();
                }else if(id== com.galravo.ai.R.id.btn_confirm){
                    if (mItemOperationListener!=null){
                        mItemOperationListener.onButtonConfirmClick();
                    }
                }
            }
        };
        /**
         * Looks up the two views once; the layout must contain both ids, since setData uses them
         * without null checks.
         */
        public ButtonInformationViewHolder(View view) {
            super(view);
            tv_add_additional_insurance=view.findViewById(R.id.tv_add_additional_insurance);
            btn_confirm=view.findViewById(com.galravo.ai.R.id.btn_confirm);
        }

        /**
         * Hides the add link once the bean holds 20 or more additional entries: with 19 it shows,
         * and after one more add and the rebind it is gone. Listeners are set again on every bind,
         * which is harmless because the same listener object is reused.
         */
        public void setData() {
            //隐藏增加附加险
            tv_add_additional_insurance.setVisibility(mainInsuranceInformationBean.getAdditionalInsuranceInformationBeans().size()<MAX_ADD_ADDITIONAL_INSURANCE_NUMBER? View.VISIBLE : View.GONE);
            // The same listener serves both views, and the id check inside it tells them apart.
            tv_add_additional_insurance.setOnClickListener(buttonInformationOnNonDoubleClickListener);
            //点击按钮
            btn_confirm.setOnClickListener(buttonInformationOnNonDoubleClickListener);
        }
    }

    /**
     * Holder for the main insurance row. Binding runs in two passes: values are copied into the
     * managed fields, then each field row is shown or hidden and its label, click listener or text
     * watcher is attached.
     */
    private class MainInsuranceInformationViewHolder extends RecyclerView.ViewHolder{
        private final  ConstraintLayout cl_main_insurance_product_name,cl_main_insurance_product_code,cl_main_insurance_product_category,cl_main_insurance_product_type,cl_main_insurance_payment_method,cl_main_insurance_payment_frequency,cl_main_insurance_payment_amount_of_each_period,cl_main_insurance_payment_period,cl_main_insurance_isInScope,cl_main_insurance_insurance_period,cl_main_insurance_insured_person;
        private final  ConstraintLayout cl_main_insurance_first_year_payment_amount,cl_main_insurance_initial_payment_amount,cl_main_insurance_insured_amount,cl_main_insurance_surrender_money,cl_main_insurance_first_year_cash_value,cl_main_insurance_second_year_end_cash_value,cl_main_insurance_second_year_end_surrender_ratio;
        private final  TextView tv_main_insurance_product_name,tv_main_insurance_product_code,tv_main_insurance_product_category,tv_main_insurance_product_type,tv_main_insurance_payment_method,tv_main_insurance_payment_frequency,tv_main_insurance_payment_amount_of_each_period,tv_main_insurance_payment_period,tv_main_insurance_isInScope,tv_main_insurance_insurance_period,tv_main_insurance_insured_person;
        private final  TextView tv_main_insurance_first_year_payment_amount,tv_main_insurance_initial_payment_amount,tv_main_insurance_insured_amount,tv_main_insurance_surrender_money,tv_main_insurance_first_year_cash_value,tv_main_insurance_second_year_end_cash_value,tv_main_insurance_second_year_end_surrender_ratio;
        private final ColorfulTextView ctv_main_insurance_product_name,ctv_main_insurance_product_code,ctv_main_insurance_product_category,ctv_main_insurance_product_type,ctv_main_insurance_payment_method,ctv_main_insurance_payment_frequency,ctv_main_insurance_payment_period,ctv_main_insurance_isInScope,ctv_main_insurance_insurance_period,ctv_main_insurance_insured_person;
        private final  EditText et_main_insurance_payment_amount_of_each_period,et_main_insurance_first_year_payment_amount,et_main_insurance_initial_payment_amount,et_main_insurance_insured_amount,et_main_insurance_surrender_money,et_main_insurance_first_year_cash_value,et_main_insurance_second_year_end_cash_value,et_main_insurance_second_year_end_surrender_ratio;
        /**
         * Field configuration is captured when the holder is built; every show, fill and store
         * decision in this holder reads its isNeedManage flags.
         */
        private final MainInsuranceBaseInformationConfig mainInsuranceBaseInformationConfig=globalConfig.getMainInsuranceBaseInformationConfig();
        /**
         * One listener serves every clickable main field. Each branch first dismisses the shared
         * picker, then either opens a new picker whose choice is written both to the view and to
         * the adapter's main bean, or passes the click to the host.
         */
        private final OnNonDoubleClickListener mainInsuranceOnNonDoubleClickListener =new OnNonDoubleClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onNonDoubleClick(View v) {
                int id= v.getId();
                // Product choice is not made here: the host receives -1, meaning the main entry,
                // and is expected to answer through setProductInformation with that same -1.
                if (id== R.id.ctv_main_insurance_product_name){
                    // Closing an open picker before handing off keeps a dialog from another field
                    // from staying on screen behind the host's screen.
                    if (mOptionsPickerView!=null){
                        mOptionsPickerView.dismiss();
                    }
                    if (mItemOperationListener!=null){
                        mItemOperationListener.onProductSelectedClick(-1, policyType);
                    }
                }else if(id== R.id.ctv_main_insurance_payment_method){
                    if (mOptionsPickerView!=null){
                        mOptionsPickerView.dismiss();
                    }
                    // A new dialog is built for each click, and the shared field is pointed at it
                    // so the next click anywhere can dismiss it.
                    mOptionsPickerView=OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // options1 is the index into the same list passed to setPicker below,
                            // so the chosen text is read from the list shown. Setting the view
                            // content directly shows the choice without waiting for a rebind.
                            String paymentMethod=PaperOrderInfoInputOptions.getMainInsurancePaymentMethodList().get(options1);
                            ctv_main_insurance_payment_method.setContent(paymentMethod);
                            mainInsuranceInformationBean.setMainInsurancePaymentMethod(paymentMethod);
                        }
                    });
                    // Data must be set before show; the dialog displays whatever setPicker was
                    // given.
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getMainInsurancePaymentMethodList());
                    mOptionsPickerView.show();
                }else if(id== R.id.ctv_main_insurance_payment_frequency){
                    if (mOptionsPickerView!=null){
                        mOptionsPickerView.dismiss();
                    }
                    mOptionsPickerView=OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            String optionsFrequency=PaperOrderInfoInputOptions.getMainInsurancePaymentFrequencyList().get(options1);
                            ctv_main_insurance_payment_frequency.setContent(optionsFrequency);
                            mainInsuranceInformationBean.setMainInsurancePaymentFrequency(optionsFrequency);
                        }
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getMainInsurancePaymentFrequencyList());
                    mOptionsPickerView.show();
                }else if(id== R.id.ctv_main_insurance_payment_period){
                    if (mOptionsPickerView!=null){
                        mOptionsPickerView.dismiss();
                    }
                    // The payment period picker has two linked columns: a number column and a unit
                    // column.
                    mOptionsPickerView=OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            String paymentPeriod="";
                            // options1 indexes the number list and option2 the unit list, the same
                            // two lists given to setNPicker, and the stored text is their plain
                            // concatenation; entries 10 and 年, for example, would give 10年.
                            String paymentPeriodNumber=PaperOrderInfoInputOptions.getPaymentPeriodNumberList().get(options1);
                            String paymentPeriodUnit=PaperOrderInfoInputOptions.getMainInsurancePaymentPeriodList().get(option2);
                            paymentPeriod=paymentPeriodNumber+paymentPeriodUnit;
                            ctv_main_insurance_payment_period.setContent(paymentPeriod);
                            mainInsuranceInformationBean.setMainInsurancePaymentPeriod(paymentPeriod);
                        }
                    });
                    // The third column is null, so only two wheels are shown and options3 is
                    // ignored by the selection callback.
                    mOptionsPickerView.setNPicker(PaperOrderInfoInputOptions.getPaymentPeriodNumberList(),PaperOrderInfoInputOptions.getMainInsurancePaymentPeriodList(),null);
                    mOptionsPickerView.show();
                }else if(id== R.id.ctv_main_insurance_isInScope){
                    if (mOptionsPickerView!=null){
                        mOptionsPickerView.dismiss();
                    }
                    mOptionsPickerView=OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            String mainInsuranceIsInScope=PaperOrderInfoInputOptions.getMainInsuranceIsInScopeList().get(options1);
                            ctv_main_insurance_isInScope.setContent(mainInsuranceIsInScope);
                            mainInsuranceInformationBean.setIsInScope(mainInsuranceIsInScope);
                        }
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getMainInsuranceIsInScopeList());
                    mOptionsPickerView.show();
                }else if(id== R.id.ctv_main_insurance_insurance_period){
                    if (mOptionsPickerView!=null){
                        mOptionsPickerView.dismiss();
                    }
                    // Insurance period uses the duration lists rather than the payment period
                    // lists, but also joins a number entry with a unit entry.
                    mOptionsPickerView=OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            String paymentPeriod="";
                            String paymentPeriodNumber=PaperOrderInfoInputOptions.getInsuranceDurationNumberList().get(options1);
                            String paymentPeriodUnit=PaperOrderInfoInputOptions.getMainInsuranceDurationList().get(option2);
                            // When the number column holds 至终身 the unit column is ignored and that
                            // text alone is stored; any other number entry is joined with the
                            // chosen unit.
                            if("至终身".equals(paymentPeriodNumber)){
                                paymentPeriod="至终身";
                            }else{
                                paymentPeriod=paymentPeriodNumber+paymentPeriodUnit;
                            }
                            ctv_main_insurance_insurance_period.setContent(paymentPeriod);
                            mainInsuranceInformationBean.setMainInsuranceInsurancePeriod(paymentPeriod);
                        }
                    });
                    mOptionsPickerView.setNPicker(PaperOrderInfoInputOptions.getInsuranceDurationNumberList(),PaperOrderInfoInputOptions.getMainInsuranceDurationList(),null);
                    mOptionsPickerView.show();
                }else if(id== R.id.ctv_main_insurance_insured_person){
                    if (mOptionsPickerView!=null){
                        mOptionsPickerView.dismiss();
                    }
                    if (mItemOperationListener!=null){
                        mItemOperationListener.onInsuredPersonSelectedClick(-1);
                    }
                }
            }
        };

        /**
         * Caches every field row container, label, display view and input once per holder. The
         * inflated layout must contain all these ids, since setData calls them without null
         * checks.
         */
        public MainInsuranceInformationViewHolder(View view){
            super(view);
            //现加载主险信息栏相关信息
            cl_main_insurance_product_name =view.findViewById(R.id.cl_main_insurance_product_name);
            cl_main_insurance_product_code =view.findViewById(R.id.cl_main_insurance_product_code);
            cl_main_insurance_product_category =view.findViewById(R.id.cl_main_insurance_product_category);
            cl_main_insurance_product_type =view.findViewById(R.id.cl_main_insurance_product_type);
            cl_main_insurance_payment_method =view.findViewById(R.id.cl_main_insurance_payment_method);
            cl_main_insurance_payment_frequency =view.findViewById(R.id.cl_main_insurance_payment_frequency);
            cl_main_insurance_payment_amount_of_each_period =view.findViewById(R.id.cl_main_insurance_payment_amount_of_each_period);
            cl_main_insurance_payment_period =view.findViewById(R.id.cl_main_insurance_payment_period);
            cl_main_insurance_isInScope=view.findViewById(R.id.cl_main_insurance_isInScope);
            cl_main_insurance_insurance_period =view.findViewById(R.id.cl_main_insurance_insurance_period);
            cl_main_insurance_insured_person =view.findViewById(R.id.cl_main_insurance_insured_person);
            cl_main_insurance_first_year_payment_amount =view.findViewById(R.id.cl_main_insurance_first_year_payment_amount);
            cl_main_insurance_initial_payment_amount =view.findViewById(R.id.cl_main_insurance_initial_payment_amount);
            cl_main_insurance_insured_amount =view.findViewById(R.id.cl_main_insurance_insured_amount);
            cl_main_insurance_surrender_money =view.findViewById(R.id.cl_main_insurance_surrender_money);
            cl_main_insurance_first_year_cash_value =view.findViewById(R.id.cl_main_insurance_first_year_cash_value);
            cl_main_insurance_second_year_end_cash_value =view.findViewById(R.id.cl_main_insurance_second_year_end_cash_value);
            cl_main_insurance_second_year_end_surrender_ratio =view.findViewById(R.id.cl_main_insurance_second_year_end_surrender_ratio);
            tv_main_insurance_product_name =view.findViewById(R.id.tv_main_insurance_product_name);
            tv_main_insurance_product_code =view.findViewById(R.id.tv_main_insurance_product_code);
            tv_main_insurance_product_category =view.findViewById(R.id.tv_main_insurance_product_category);
            tv_main_insurance_product_type =view.findViewById(R.id.tv_main_insurance_product_type);
            tv_main_insurance_payment_method =view.findViewById(R.id.tv_main_insurance_payment_method);
            tv_main_insurance_payment_frequency =view.findViewById(R.id.tv_main_insurance_payment_frequency);
            tv_main_insurance_payment_amount_of_each_period =view.findViewById(R.id.tv_main_insurance_payment_amount_of_each_period);
            tv_main_insurance_payment_period =view.findViewById(R.id.tv_main_insurance_payment_period);
            tv_main_insurance_isInScope=view.findViewById(R.id.tv_main_insurance_isInScope);
            tv_main_insurance_insurance_period =view.findViewById(R.id.tv_main_insurance_insurance_period);
            tv_main_insurance_insured_person =view.findViewById(R.id.tv_main_insurance_insured_person);
            tv_main_insurance_first_year_payment_amount =view.findViewById(R.id.tv_main_insurance_first_year_payment_amount);
            tv_main_insurance_initial_payment_amount =view.findViewById(R.id.tv_main_insurance_initial_payment_amount);
            tv_main_insurance_insured_amount =view.findViewById(R.id.tv_main_insurance_insured_amount);
            tv_main_insurance_surrender_money =view.findViewById(R.id.tv_main_insurance_surrender_money);
            tv_main_insurance_first_year_cash_value=view.findViewById(R.id.tv_main_insurance_first_year_cash_value);
            tv_main_insurance_second_year_end_cash_value =view.findViewById(R.id.tv_main_insurance_second_year_end_cash_value);
            tv_main_insurance_second_year_end_surrender_ratio =view.findViewById(R.id.tv_main_insurance_second_year_end_surrender_ratio);
            ctv_main_insurance_product_name =view.findViewById(R.id.ctv_main_insurance_product_name);
            ctv_main_insurance_product_code =view.findViewById(R.id.ctv_main_insurance_product_code);
            ctv_main_insurance_product_category =view.findViewById(R.id.ctv_main_insurance_product_category);
            ctv_main_insurance_product_type =view.findViewById(R.id.ctv_main_insurance_product_type);
            ctv_main_insurance_payment_method =view.findViewById(R.id.ctv_main_insurance_payment_method);
            ctv_main_insurance_payment_frequency =view.findViewById(R.id.ctv_main_insurance_payment_frequency);
            et_main_insurance_payment_amount_of_each_period =view.findViewById(R.id.et_main_insurance_payment_amount_of_each_period);
            ctv_main_insurance_payment_period =view.findViewById(R.id.ctv_main_insurance_payment_period);
            ctv_main_insurance_isInScope =view.findViewById(R.id.ctv_main_insurance_isInScope);
            ctv_main_insurance_insurance_period =view.findViewById(R.id.ctv_main_insurance_insurance_period);
            ctv_main_insurance_insured_person =view.findViewById(R.id.ctv_main_insurance_insured_person);
            et_main_insurance_first_year_payment_amount =view.findViewById(R.id.et_main_insurance_first_year_payment_amount);
            et_main_insurance_initial_payment_amount =view.findViewById(R.id.et_main_insurance_initial_payment_amount);
            et_main_insurance_insured_amount =view.findViewById(R.id.et_main_insurance_insured_amount);
            et_main_insurance_surrender_money =view.findViewById(R.id.et_main_insurance_surrender_money);
            et_main_insurance_first_year_cash_value=view.findViewById(R.id.et_main_insurance_first_year_cash_value);
            et_main_insurance_second_year_end_cash_value =view.findViewById(R.id.et_main_insurance_second_year_end_cash_value);
            et_main_insurance_second_year_end_surrender_ratio =view.findViewById(R.id.et_main_insurance_second_year_end_surrender_ratio);
        }

        /**
         * The parameter shadows the adapter field of the same name: values shown here come from
         * the row bean passed in, while the click and text listeners write into the adapter's
         * mainInsuranceInformationBean.
         */
        @SuppressLint("SetTextI18n")
        public void setData(MainInsuranceInformationBean mainInsuranceInformationBean){
            //设置主险录入信息
            if (mainInsuranceBaseInformationConfig.getMainInsuranceProductName().isNeedManage()){
                // Unlike the other display fields, the product name goes through
                // setCustomerContent with an extra text argument.
                ctv_main_insurance_product_name.setCustomerContent(mainInsuranceInformationBean.getMainInsuranceProductName(), "请选择产品");
            }
            if (mainInsuranceBaseInformationConfig.getMainInsuranceProductCode().isNeedManage()){
                ctv_main_insurance_product_code.setContent(mainInsuranceInformationBean.getMainInsuranceProductCode());
            }
            if (mainInsuranceBaseInformationConfig.getMainInsuranceProductCategory().isNeedManage()){
                // The category row shows the fixed text 主险 whatever the bean holds.
                ctv_main_insurance_product_category.setContent("主险");
            }

            if (mainInsuranceBaseInformationConfig.getMainInsuranceProductType().isNeedManage()){
                // The type row is filled from the bean's getMainInsuranceProductCategory value,
                // which setProductInformation sets from its productCategory argument.
                ctv_main_insurance_product_type.setContent(mainInsuranceInformationBean.getMainInsuranceProductCategory());
            }
            if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentMethod().isNeedManage()){
                ctv_main_insurance_payment_method.setContent(mainInsuranceInformationBean.getMainInsurancePaymentMethod());
            }
            if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentFrequency().isNeedManage()){
                ctv_main_insurance_payment_frequency.setContent(mainInsuranceInformationBean.getMainInsurancePaymentFrequency());
            }
            if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentAmountOfEachPeriod().isNeedManage()){
                // setText runs in the first pass, before the watcher is replaced in the second, so
                // on a recycled holder the watcher from the previous binding is still attached and
                // its afterTextChanged runs on this text, reformatting it and storing it into the
                // adapter's main bean.
                et_main_insurance_payment_amount_of_each_period.setText(mainInsuranceInformationBean.getMainInsurancePaymentAmountOfEachPeriod());
            }
            if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentPeriod().isNeedManage()){
                ctv_main_insurance_payment_period.setContent(mainInsuranceInformationBean.getMainInsurancePaymentPeriod());
            }
            if (mainInsuranceBaseInformationConfig.getIsInScope().isNeedManage()){
                ctv_main_insurance_isInScope.setContent(mainInsuranceInformationBean.getIsInScope());
            }
            if (mainInsuranceBaseInformationConfig.getMainInsuranceInsurancePeriod().isNeedManage()){
                ctv_main_insurance_insurance_period.setContent(mainInsuranceInformationBean.getMainInsuranceInsurancePeriod());
            }
            if (mainInsuranceBaseInformationConfig.getMainInsuranceIsNeedShowInsured().isNeedManage()){
                // With one insured person, their name is shown. With more than one, only the count
                // followed by "人" is shown, for example "3人". With none, the view is cleared.
                if(mainInsuranceInformationBean.getInsuredPersonInformationBeans().size()==1){
                    ctv_main_insurance_insured_person.setContent(mainInsuranceInformationBean.getInsuredPersonInformationBeans().get(0).getInsuredFullName());
                }else if(mainInsuranceInformationBean.getInsuredPersonInformationBeans().size()>1){
                    ctv_main_insurance_insured_person.setContent(mainInsuranceInformationBean.getInsuredPersonInformationBeans().size()+"人");
                }else{
                    ctv_main_insurance_insured_person.setContent("");
                }
            }
            // The remaining amount fields follow the same rule; the two second-year fields are
            // stored as typed when their watcher fires.
            if (mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearPaymentAmount().isNeedManage()){
                et_main_insurance_first_year_payment_amount.setText(mainInsuranceInformationBean.getMainInsuranceFirstYearPaymentAmount());
            }
            if (mainInsuranceBaseInformationConfig.getMainInsuranceInitialPaymentAmount().isNeedManage()){
                et_main_insurance_initial_payment_amount.setText(mainInsuranceInformationBean.getMainInsuranceInitialPaymentAmount());
            }
            if (mainInsuranceBaseInformationConfig.getMainInsuranceInsuredAmount().isNeedManage()){
                et_main_insurance_insured_amount.setText(mainInsuranceInformationBean.getMainInsuranceInsuredAmount());
            }
            if (mainInsuranceBaseInformationConfig.getMainInsuranceSurrenderMoney().isNeedManage()){
                et_main_insurance_surrender_money.setText(mainInsuranceInformationBean.getMainInsuranceSurrenderMoney());
            }
            if (mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearCashValue().isNeedManage()){
                et_main_insurance_first_year_cash_value.setText(mainInsuranceInformationBean.getMainInsuranceFirstYearCashValue());
            }
            if (mainInsuranceBaseInformationConfig.getSecondYearEndCashValue().isNeedManage()){
                et_main_insurance_second_year_end_cash_value.setText(mainInsuranceInformationBean.getSecondYearEndCashValue());
            }
            if (mainInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().isNeedManage()){
                et_main_insurance_second_year_end_surrender_ratio.setText(mainInsuranceInformationBean.getSecondYearEndSurrenderRatio());
            }
            // Second pass: a managed field's row is made visible and labelled with the configured
            // item name, and an unmanaged field's row is set to GONE, so hidden fields take no
            // space.
            if(mainInsuranceBaseInformationConfig.getMainInsuranceProductName().isNeedManage()){
                cl_main_insurance_product_name.setVisibility(View.VISIBLE);
                tv_main_insurance_product_name.setText(mainInsuranceBaseInformationConfig.getMainInsuranceProductName().getItemName());
                // Only the display view is clickable; the label and container have no listener.
                ctv_main_insurance_product_name.setOnClickListener(mainInsuranceOnNonDoubleClickListener);
            }else{
                cl_main_insurance_product_name.setVisibility(View.GONE);
            }
            if(mainInsuranceBaseInformationConfig.getMainInsuranceProductCode().isNeedManage()){
                cl_main_insurance_product_code.setVisibility(View.VISIBLE);
                tv_main_insurance_product_code.setText(mainInsuranceBaseInformationConfig.getMainInsuranceProductCode().getItemName());
            }else{
                cl_main_insurance_product_code.setVisibility(View.GONE);
            }
            if(mainInsuranceBaseInformationConfig.getMainInsuranceProductCategory().isNeedManage()){
                cl_main_insurance_product_category.setVisibility(View.VISIBLE);
                tv_main_insurance_product_category.setText(mainInsuranceBaseInformationConfig.getMainInsuranceProductCategory().getItemName());
            }else{
                cl_main_insurance_product_category.setVisibility(View.GONE);
            }
            if(mainInsuranceBaseInformationConfig.getMainInsuranceProductType().isNeedManage()){
                cl_main_insurance_product_type.setVisibility(View.VISIBLE);
                tv_main_insurance_product_type.setText(mainInsuranceBaseInformationConfig.getMainInsuranceProductType().getItemName());
            }else{
                cl_main_insurance_product_type.setVisibility(View.GONE);
            }
            if(mainInsuranceBaseInformationConfig.getMainInsurancePaymentMethod().isNeedManage()){
                cl_main_insurance_payment_method.setVisibility(View.VISIBLE);
                tv_main_insurance_payment_method.setText(mainInsuranceBaseInformationConfig.getMainInsurancePaymentMethod().getItemName());
                ctv_main_insurance_payment_method.setOnClickListener(mainInsuranceOnNonDoubleClickListener);
            }else{
                cl_main_insurance_payment_method.setVisibility(View.GONE);
                // Clearing the listener on a hidden payment method field means a recycled holder
                // cannot open its picker from an earlier binding.
                ctv_main_insurance_payment_method.setOnClickListener(null);
            }
            if(mainInsuranceBaseInformationConfig.getMainInsurancePaymentFrequency().isNeedManage()){
                cl_main_insurance_payment_frequency.setVisibility(View.VISIBLE);
                tv_main_insurance_payment_frequency.setText(mainInsuranceBaseInformationConfig.getMainInsurancePaymentFrequency().getItemName());
                ctv_main_insurance_payment_frequency.setOnClickListener(mainInsuranceOnNonDoubleClickListener);
            }else{
                cl_main_insurance_payment_frequency.setVisibility(View.GONE);
                ctv_main_insurance_payment_frequency.setOnClickListener(null);
            }
            if(mainInsuranceBaseInformationConfig.getMainInsurancePaymentAmountOfEachPeriod().isNeedManage()){
                cl_main_insurance_payment_amount_of_each_period.setVisibility(View.VISIBLE);
                tv_main_insurance_payment_amount_of_each_period.setText(mainInsuranceBaseInformationConfig.getMainInsurancePaymentAmountOfEachPeriod().getItemName());
                // Goes through setTextWatcher, so rebinding replaces the watcher on this EditText
                // instead of stacking another one.
                setMainInsuranceEditTextChangedListener(et_main_insurance_payment_amount_of_each_period);
            }else{
                cl_main_insurance_payment_amount_of_each_period.setVisibility(View.GONE);
            }
            if(mainInsuranceBaseInformationConfig.getMainInsurancePaymentPeriod().isNeedManage()){
                cl_main_insurance_payment_period.setVisibility(View.VISIBLE);
                tv_main_insurance_payment_period.setText(mainInsuranceBaseInformationConfig.getMainInsurancePaymentPeriod().getItemName());
                ctv_main_insurance_payment_period.setOnClickListener(mainInsuranceOnNonDoubleClickListener);
            }else{
                cl_main_insurance_payment_period.setVisibility(View.GONE);
                ctv_main_insurance_payment_period.setOnClickListener(null);
            }
            if(mainInsuranceBaseInformationConfig.getIsInScope().isNeedManage()){
                cl_main_insurance_isInScope.setVisibility(View.VISIBLE);
                tv_main_insurance_isInScope.setText(mainInsuranceBaseInformationConfig.getIsInScope().getItemName());
                ctv_main_insurance_isInScope.setOnClickListener(mainInsuranceOnNonDoubleClickListener);
            }else{
                cl_main_insurance_isInScope.setVisibility(View.GONE);
                ctv_main_insurance_isInScope.setOnClickListener(null);
            }
            if(mainInsuranceBaseInformationConfig.getMainInsuranceInsurancePeriod().isNeedManage()){
                cl_main_insurance_insurance_period.setVisibility(View.VISIBLE);
                tv_main_insurance_insurance_period.setText(mainInsuranceBaseInformationConfig.getMainInsuranceInsurancePeriod().getItemName());
                ctv_main_insurance_insurance_period.setOnClickListener(mainInsuranceOnNonDoubleClickListener);
            }else{
                cl_main_insurance_insurance_period.setVisibility(View.GONE);
            }
            if(mainInsuranceBaseInformationConfig.getMainInsuranceIsNeedShowInsured().isNeedManage()){
                cl_main_insurance_insured_person.setVisibility(View.VISIBLE);
                tv_main_insurance_insured_person.setText(mainInsuranceBaseInformationConfig.getMainInsuranceIsNeedShowInsured().getItemName());
                ctv_main_insurance_insured_person.setOnClickListener(mainInsuranceOnNonDoubleClickListener);
            }else{
                cl_main_insurance_insured_person.setVisibility(View.GONE);
            }
            if(mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearPaymentAmount().isNeedManage()){
                cl_main_insurance_first_year_payment_amount.setVisibility(View.VISIBLE);
                tv_main_insurance_first_year_payment_amount.setText(mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearPaymentAmount().getItemName());
                setMainInsuranceEditTextChangedListener(et_main_insurance_first_year_payment_amount);
            }else{
                cl_main_insurance_first_year_payment_amount.setVisibility(View.GONE);
            }
            if(mainInsuranceBaseInformationConfig.getMainInsuranceInitialPaymentAmount().isNeedManage()){
                cl_main_insurance_initial_payment_amount.setVisibility(View.VISIBLE);
                tv_main_insurance_initial_payment_amount.setText(mainInsuranceBaseInformationConfig.getMainInsuranceInitialPaymentAmount().getItemName());
                setMainInsuranceEditTextChangedListener(et_main_insurance_initial_payment_amount);
            }else{
                cl_main_insurance_initial_payment_amount.setVisibility(View.GONE);
            }
            if(mainInsuranceBaseInformationConfig.getMainInsuranceInsuredAmount().isNeedManage()){
                cl_main_insurance_insured_amount.setVisibility(View.VISIBLE);
                tv_main_insurance_insured_amount.setText(mainInsuranceBaseInformationConfig.getMainInsuranceInsuredAmount().getItemName());
                setMainInsuranceEditTextChangedListener(et_main_insurance_insured_amount);
            }else{
                cl_main_insurance_insured_amount.setVisibility(View.GONE);
            }
            if(mainInsuranceBaseInformationConfig.getMainInsuranceSurrenderMoney().isNeedManage()){
                cl_main_insurance_surrender_money.setVisibility(View.VISIBLE);
                tv_main_insurance_surrender_money.setText(mainInsuranceBaseInformationConfig.getMainInsuranceSurrenderMoney().getItemName());
                setMainInsuranceEditTextChangedListener(et_main_insurance_surrender_money);
            }else{
                cl_main_insurance_surrender_money.setVisibility(View.GONE);
            }
            if(mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearCashValue().isNeedManage()){
                cl_main_insurance_first_year_cash_value.setVisibility(View.VISIBLE);
                tv_main_insurance_first_year_cash_value.setText(mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearCashValue().getItemName());
                setMainInsuranceEditTextChangedListener(et_main_insurance_first_year_cash_value);
            }else{
                cl_main_insurance_first_year_cash_value.setVisibility(View.GONE);
            }
            if(mainInsuranceBaseInformationConfig.getSecondYearEndCashValue().isNeedManage()){
                cl_main_insurance_second_year_end_cash_value.setVisibility(View.VISIBLE);
                tv_main_insurance_second_year_end_cash_value.setText(mainInsuranceBaseInformationConfig.getSecondYearEndCashValue().getItemName());
                setMainInsuranceEditTextChangedListener(et_main_insurance_second_year_end_cash_value);
            }else{
                cl_main_insurance_second_year_end_cash_value.setVisibility(View.GONE);
            }

            if(mainInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().isNeedManage()){
                cl_main_insurance_second_year_end_surrender_ratio.setVisibility(View.VISIBLE);
                tv_main_insurance_second_year_end_surrender_ratio.setText(mainInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().getItemName());
                setMainInsuranceEditTextChangedListener(et_main_insurance_second_year_end_surrender_ratio);
            }else{
                cl_main_insurance_second_year_end_surrender_ratio.setVisibility(View.GONE);
            }
        }

        /**
         * Builds one watcher per EditText. Its afterTextChanged picks the field from the captured
         * EditText's id, reformats amount fields in place and stores the result in the adapter's
         * main bean.
         */
        private void setMainInsuranceEditTextChangedListener(EditText editText) {
            setTextWatcher(editText,new TextWatcher() {
                @SuppressLint("DefaultLocale")
                @Override
                public void afterTextChanged(Editable s) {
                    // The id comes from the captured EditText, not from the Editable, which
                    // carries no view id.
                    int id=editText.getId();
                    if (id== R.id.et_main_insurance_payment_amount_of_each_period){
                        // An unmanaged field returns before any reformatting, so its text is left
                        // as typed and nothing is stored.
                        if(!mainInsuranceBaseInformationConfig.getMainInsurancePaymentAmountOfEachPeriod().isNeedManage()){
                            return;
                        }
                        // Leading and trailing spaces are removed before formatting, so spaces
                        // never reach the stored value.
                        String value=s.toString().trim();
                        // Formatting is delegated to DigitalTools; the same method handles all six
                        // amount fields of this row.
                        value= DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(value);
                        // setText fires afterTextChanged again, so the watcher detaches itself
                        // first and reattaches after; without this the watcher would call itself
                        // without end.
                        editText.removeTextChangedListener(this);
                        editText.setText(value);
                        // setText puts the cursor at the start; moving it to the end lets typing
                        // continue after the formatted text.
                        editText.setSelection(editText.length());
                        editText.addTextChangedListener(this);
                        // The field keeps a trailing dot while the bean does not: a formatted 12.
                        // stays visible as 12. and the bean receives 12. Text without a trailing
                        // dot is stored unchanged.
                        String result=value.endsWith(".")?value.substring(0,value.length()-1):value;
                        // Writes into the adapter's main bean, the same object the main picker
                        // callbacks write to.
                        mainInsuranceInformationBean.setMainInsurancePaymentAmountOfEachPeriod(result);
                    }else if(id== R.id.et_main_insurance_first_year_payment_amount){
                        if(!mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearPaymentAmount().isNeedManage()){
                            return;
                        }
                        String value=s.toString().trim();
                        value= DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(value);
                        editText.removeTextChangedListener(this);
                        editText.setText(value);
                        editText.setSelection(editText.length());
                        editText.addTextChangedListener(this);
                        String result=value.endsWith(".")?value.substring(0,value.length()-1):value;
                        mainInsuranceInformationBean.setMainInsuranceFirstYearPaymentAmount(result);
                    }else if(id== R.id.et_main_insurance_initial_payment_amount){
                        if(!mainInsuranceBaseInformationConfig.getMainInsuranceInitialPaymentAmount().isNeedManage()){
                            return;
                        }
                        String value=s.toString().trim();
                        value= DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(value);
                        editText.removeTextChangedListener(this);
                        editText.setText(value);
                        editText.setSelection(editText.length());
                        editText.addTextChangedListener(this);
                        String result=value.endsWith(".")?value.substring(0,value.length()-1):value;
                        mainInsuranceInformationBean.setMainInsuranceInitialPaymentAmount(result);
                    }else if(id== R.id.et_main_insurance_insured_amount){
                        if(!mainInsuranceBaseInformationConfig.getMainInsuranceInsuredAmount().isNeedManage()){
                            return;
                        }
                        String value=s.toString().trim();
                        value= DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(value);
                        editText.removeTextChangedListener(this);
                        editText.setText(value);
                        editText.setSelection(editText.length());
                        editText.addTextChangedListener(this);
                        String result=value.endsWith(".")?value.substring(0,value.length()-1):value;
                        mainInsuranceInformationBean.setMainInsuranceInsuredAmount(result);
                    }else if(id== R.id.et_main_insurance_surrender_money){
                        if(!mainInsuranceBaseInformationConfig.getMainInsuranceSurrenderMoney().isNeedManage()){
                            return;
                        }
                        String value=s.toString().trim();
                        value= DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(value);
                        editText.removeTextChangedListener(this);
                        editText.setText(value);
                        editText.setSelection(editText.length());
                        editText.addTextChangedListener(this);
                        String result=value.endsWith(".")?value.substring(0,value.length()-1):value;
                        mainInsuranceInformationBean.setMainInsuranceSurrenderMoney(result);
                    }else if(id== R.id.et_main_insurance_first_year_cash_value){
                        if(!mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearCashValue().isNeedManage()){
                            return;
                        }
                        String value=s.toString().trim();
                        value= DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(value);
                        editText.removeTextChangedListener(this);
                        editText.setText(value);
                        editText.setSelection(editText.length());
                        editText.addTextChangedListener(this);
                        String result=value.endsWith(".")?value.substring(0,value.length()-1):value;
                        mainInsuranceInformationBean.setMainInsuranceFirstYearCashValue(result);
                    }else if(id== R.id.et_main_insurance_second_year_end_cash_value){
                        if(!mainInsuranceBaseInformationConfig.getSecondYearEndCashValue().isNeedManage()){
                            return;
                        }
                        // The second-year cash value is stored exactly as typed, with no trimming
                        // or reformatting.
                        mainInsuranceInformationBean.setSecondYearEndCashValue(s.toString());
                    }else if(id== R.id.et_main_insurance_second_year_end_surrender_ratio){
                        if(!mainInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().isNeedManage()){
                            return;
                        }
                        // The second-year surrender ratio is likewise stored untrimmed and
                        // unformatted.
                        mainInsuranceInformationBean.setSecondYearEndSurrenderRatio(s.toString());
                    }
                }
                // Empty: all work for this watcher happens in afterTextChanged.
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            });
        }
    }

    /**
     * Holder for one additional insurance row. It binds like the main row, but every write locates
     * its bean by an index computed from the holder's adapter position at the moment of the event,
     * so a row moved by add or remove writes to the bean it now shows.
     */
    private class AdditionalInsuranceInformationViewHolder extends RecyclerView.ViewHolder{
        private final  ConstraintLayout cl_additional_insurance_product_name,cl_additional_insurance_product_code,cl_additional_insurance_product_category,cl_additional_insurance_product_type,cl_additional_insurance_payment_method,cl_additional_insurance_payment_frequency,cl_additional_insurance_payment_amount_of_each_period,cl_additional_insurance_payment_period,cl_additional_insurance_insurance_period,cl_additional_insurance_insured_person;
        private final  ConstraintLayout cl_additional_insurance_first_year_payment_amount,cl_additional_insurance_initial_payment_amount,cl_additional_insurance_insured_amount,cl_additional_insurance_surrender_money,cl_additional_insurance_first_year_cash_value,cl_additional_insurance_second_year_end_cash_value,cl_additional_insurance_second_year_end_surrender_ratio,cl_additional_insurance_isInScope;
        private final  TextView tv_additional_insurance_title,tv_delete;
        private final  TextView tv_additional_insurance_product_name,tv_additional_insurance_product_code,tv_additional_insurance_product_category,tv_additional_insurance_product_type,tv_additional_insurance_payment_method,tv_additional_insurance_payment_frequency,tv_additional_insurance_payment_amount_of_each_period,tv_additional_insurance_payment_period,tv_additional_insurance_insurance_period,tv_additional_insurance_insured_person;
        private final  TextView tv_additional_insurance_first_year_payment_amount,tv_additional_insurance_initial_payment_amount,tv_additional_insurance_insured_amount,tv_additional_insurance_surrender_money,tv_additional_insurance_first_year_cash_value,tv_additional_insurance_second_year_end_cash_value,tv_additional_insurance_second_year_end_surrender_ratio,tv_additional_insurance_isInScope;
        private final ColorfulTextView ctv_additional_insurance_product_name,ctv_additional_insurance_product_code,ctv_additional_insurance_product_category,ctv_additional_insurance_product_type,ctv_additional_insurance_payment_method,ctv_additional_insurance_payment_frequency,ctv_additional_insurance_payment_period,ctv_additional_insurance_insurance_period,ctv_additional_insurance_insured_person,ctv_additional_insurance_isInScope;
        private final  EditText et_additional_insurance_payment_amount_of_each_period,et_additional_insurance_first_year_payment_amount,et_additional_insurance_initial_payment_amount,et_additional_insurance_insured_amount,et_additional_insurance_surrender_money,et_additional_insurance_first_year_cash_value,et_additional_insurance_second_year_end_cash_value,et_additional_insurance_second_year_end_surrender_ratio;

        /**
         * Additional fields have their own configuration, separate from the main row's, so the two
         * row kinds can show different fields.
         */
        private final AdditionalInsuranceBaseInformationConfig additionalInsuranceBaseInformationConfig=globalConfig.getAdditionalInsuranceBaseInformationConfig();
        /**
         * Same dispatch scheme as the main row's listener, plus the delete link; every host
         * callback here receives the additional index instead of -1.
         */
        private final OnNonDoubleClickListener additionalInsuranceOnNonDoubleClickListener=new OnNonDoubleClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onNonDoubleClick(View v) {
                int id= v.getId();
                if (id== R.id.ctv_additional_insurance_product_name){
                    if (mOptionsPickerView!=null){
                        mOptionsPickerView.dismiss();
                    }
                    if (mItemOperationListener!=null){
                        // The host gets the additional index, which setProductInformation expects
                        // back as its position argument.
                        mItemOperationListener.onProductSelectedClick(getAdditionalInsuranceBindPosition(), policyType);
                    }
                }else if(id== R.id.ctv_additional_insurance_payment_method){
                    if (mOptionsPickerView!=null){
                        mOptionsPickerView.dismiss();
                    }
                    mOptionsPickerView=OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            String paymentMethod=PaperOrderInfoInputOptions.getAdditionalInsurancePaymentMethodList().get(options1);
                            ctv_additional_insurance_payment_method.setContent(paymentMethod);
                            // The index is resolved when the choice is made, not when the picker
                            // was opened, so the value goes to the bean bound to this holder at
                            // selection time.
                            mainInsuranceInformationBean.getAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setAdditionalInsurancePaymentMethod(paymentMethod);
                        }
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getAdditionalInsurancePaymentMethodList());
                    mOptionsPickerView.show();
                }else if(id== R.id.ctv_additional_insurance_payment_frequency){
                    if (mOptionsPickerView!=null){
                        mOptionsPickerView.dismiss();
                    }
                    mOptionsPickerView=OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // Additional rows use the same frequency list as the main row, both
                            // for the picker data and for reading the chosen entry, so the index
                            // matches what was shown.
                            String optionsFrequency=PaperOrderInfoInputOptions.getMainInsurancePaymentFrequencyList().get(options1);
                            ctv_additional_insurance_payment_frequency.setContent(optionsFrequency);
                            mainInsuranceInformationBean.getAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setAdditionalInsurancePaymentFrequency(optionsFrequency);
                        }
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getMainInsurancePaymentFrequencyList());
                    mOptionsPickerView.show();
                }else if(id== R.id.ctv_additional_insurance_payment_period){
                    if (mOptionsPickerView!=null){
                        mOptionsPickerView.dismiss();
                    }
                    mOptionsPickerView=OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            String paymentPeriod="";
                            String paymentPeriodNumber=PaperOrderInfoInputOptions.getPaymentPeriodNumberList().get(options1);
                            String paymentPeriodUnit=PaperOrderInfoInputOptions.getAdditionalInsurancePaymentPeriodList().get(option2);
                            // Number and unit are joined as for the main row, with the unit taken
                            // from the additional payment period list.
                            paymentPeriod=paymentPeriodNumber+paymentPeriodUnit;
                            ctv_additional_insurance_payment_period.setContent(paymentPeriod);
                            mainInsuranceInformationBean.getAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setAdditionalInsurancePaymentPeriod(paymentPeriod);
                        }
                    });
                    mOptionsPickerView.setNPicker(PaperOrderInfoInputOptions.getPaymentPeriodNumberList(),PaperOrderInfoInputOptions.getAdditionalInsurancePaymentPeriodList(),null);
                    mOptionsPickerView.show();
                }else if(id== R.id.ctv_additional_insurance_insurance_period){
                    if (mOptionsPickerView!=null){
                        mOptionsPickerView.dismiss();
                    }
                    mOptionsPickerView=OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            String paymentPeriod="";
                            String paymentPeriodNumber=PaperOrderInfoInputOptions.getInsuranceDurationNumberList().get(options1);
                            String paymentPeriodUnit=PaperOrderInfoInputOptions.getAdditionalInsuranceDurationList().get(option2);
                            // Same rule as the main row: a number entry of 至终身 is stored alone and
                            // the unit is dropped.
                            if("至终身".equals(paymentPeriodNumber)){
                                paymentPeriod="至终身";
                            }else{
                                paymentPeriod=paymentPeriodNumber+paymentPeriodUnit;
                            }
                            ctv_additional_insurance_insurance_period.setContent(paymentPeriod);
                            mainInsuranceInformationBean.getAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setAdditionalInsuranceInsurancePeriod(paymentPeriod);
                        }
                    });
                    mOptionsPickerView.setNPicker(PaperOrderInfoInputOptions.getInsuranceDurationNumberList(),PaperOrderInfoInputOptions.getAdditionalInsuranceDurationList(),null);
                    mOptionsPickerView.show();
                }else if(id== R.id.ctv_additional_insurance_isInScope){
                    if (mOptionsPickerView!=null){
                        mOptionsPickerView.dismiss();
                    }
                    mOptionsPickerView=OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            String isInScope=PaperOrderInfoInputOptions.getAdditionalInsuranceIsInScopeList().get(options1);
                            ctv_additional_insurance_isInScope.setContent(isInScope);
                            mainInsuranceInformationBean.getAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setIsInScope(isInScope);
                        }
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getAdditionalInsuranceIsInScopeList());
                    mOptionsPickerView.show();
                }else if(id== R.id.ctv_additional_insurance_insured_person){
                    if (mOptionsPickerView!=null){
                        mOptionsPickerView.dismiss();
                    }
                    if (mItemOperationListener!=null){
                        // The host answers this with updateAdditionalInsuranceInsuredPersonList
                        // using the same index.
                        mItemOperationListener.onInsuredPersonSelectedClick(getAdditionalInsuranceBindPosition());
                    }
                }else if(id== R.id.tv_delete){
                    // Delete only informs the host; the lists are unchanged until
                    // removeAdditionalInsurance is called with this index.
                    if (mItemOperationListener!=null){
                        mItemOperationListener.onItemPrepareToRemove(getAdditionalInsuranceBindPosition());
                    }
                }
            }
        };
        /**
         * Caches every field view plus the title and delete link. All ids must exist in the
         * additional row layout, since setData calls them without null checks.
         */
        public AdditionalInsuranceInformationViewHolder(View view) {
            super(view);
            cl_additional_insurance_product_name =view.findViewById(R.id.cl_additional_insurance_product_name);
            cl_additional_insurance_product_code =view.findViewById(R.id.cl_additional_insurance_product_code);
            cl_additional_insurance_product_category =view.findViewById(R.id.cl_additional_insurance_product_category);
            cl_additional_insurance_product_type =view.findViewById(R.id.cl_additional_insurance_product_type);
            cl_additional_insurance_payment_method =view.findViewById(R.id.cl_additional_insurance_payment_method);
            cl_additional_insurance_payment_frequency =view.findViewById(R.id.cl_additional_insurance_payment_frequency);
            cl_additional_insurance_payment_amount_of_each_period =view.findViewById(R.id.cl_additional_insurance_payment_amount_of_each_period);
            cl_additional_insurance_payment_period =view.findViewById(R.id.cl_additional_insurance_payment_period);
            cl_additional_insurance_insurance_period =view.findViewById(R.id.cl_additional_insurance_insurance_period);
            cl_additional_insurance_insured_person =view.findViewById(R.id.cl_additional_insurance_insured_person);
            cl_additional_insurance_first_year_payment_amount =view.findViewById(R.id.cl_additional_insurance_first_year_payment_amount);
            cl_additional_insurance_initial_payment_amount =view.findViewById(R.id.cl_additional_insurance_initial_payment_amount);
            cl_additional_insurance_insured_amount =view.findViewById(R.id.cl_additional_insurance_insured_amount);
            cl_additional_insurance_surrender_money =view.findViewById(R.id.cl_additional_insurance_surrender_money);
            cl_additional_insurance_first_year_cash_value =view.findViewById(R.id.cl_additional_insurance_first_year_cash_value);
            cl_additional_insurance_second_year_end_cash_value =view.findViewById(R.id.cl_additional_insurance_second_year_end_cash_value);
            cl_additional_insurance_second_year_end_surrender_ratio =view.findViewById(R.id.cl_additional_insurance_second_year_end_surrender_ratio);
            cl_additional_insurance_isInScope=view.findViewById(R.id.cl_additional_insurance_isInScope);

            tv_additional_insurance_title=view.findViewById(R.id.tv_additional_insurance_title);
            tv_delete=view.findViewById(R.id.tv_delete);
            tv_additional_insurance_product_name =view.findViewById(R.id.tv_additional_insurance_product_name);
            tv_additional_insurance_product_code =view.findViewById(R.id.tv_additional_insurance_product_code);
            tv_additional_insurance_product_category =view.findViewById(R.id.tv_additional_insurance_product_category);
            tv_additional_insurance_product_type =view.findViewById(R.id.tv_additional_insurance_product_type);
            tv_additional_insurance_payment_method =view.findViewById(R.id.tv_additional_insurance_payment_method);
            tv_additional_insurance_payment_frequency =view.findViewById(R.id.tv_additional_insurance_payment_frequency);
            tv_additional_insurance_payment_amount_of_each_period =view.findViewById(R.id.tv_additional_insurance_payment_amount_of_each_period);
            tv_additional_insurance_payment_period =view.findViewById(R.id.tv_additional_insurance_payment_period);
            tv_additional_insurance_insurance_period =view.findViewById(R.id.tv_additional_insurance_insurance_period);
            tv_additional_insurance_insured_person =view.findViewById(R.id.tv_additional_insurance_insured_person);
            tv_additional_insurance_first_year_payment_amount =view.findViewById(R.id.tv_additional_insurance_first_year_payment_amount);
            tv_additional_insurance_initial_payment_amount =view.findViewById(R.id.tv_additional_insurance_initial_payment_amount);
            tv_additional_insurance_insured_amount =view.findViewById(R.id.tv_additional_insurance_insured_amount);
            tv_additional_insurance_surrender_money =view.findViewById(R.id.tv_additional_insurance_surrender_money);
            tv_additional_insurance_first_year_cash_value =view.findViewById(R.id.tv_additional_insurance_first_year_cash_value);
            tv_additional_insurance_second_year_end_cash_value =view.findViewById(R.id.tv_additional_insurance_second_year_end_cash_value);
            tv_additional_insurance_second_year_end_surrender_ratio =view.findViewById(R.id.tv_additional_insurance_second_year_end_surrender_ratio);
            tv_additional_insurance_isInScope=view.findViewById(R.id.tv_additional_insurance_isInScope);

            ctv_additional_insurance_product_name =view.findViewById(R.id.ctv_additional_insurance_product_name);
            ctv_additional_insurance_product_code =view.findViewById(R.id.ctv_additional_insurance_product_code);
            ctv_additional_insurance_product_category =view.findViewById(R.id.ctv_additional_insurance_product_category);
            ctv_additional_insurance_product_type =view.findViewById(R.id.ctv_additional_insurance_product_type);
            ctv_additional_insurance_payment_method =view.findViewById(R.id.ctv_additional_insurance_payment_method);
            ctv_additional_insurance_payment_frequency =view.findViewById(R.id.ctv_additional_insurance_payment_frequency);
            ctv_additional_insurance_isInScope=view.findViewById(R.id.ctv_additional_insurance_isInScope);
            et_additional_insurance_payment_amount_of_each_period =view.findViewById(R.id.et_additional_insurance_payment_amount_of_each_period);
            ctv_additional_insurance_payment_period =view.findViewById(R.id.ctv_additional_insurance_payment_period);
            ctv_additional_insurance_insurance_period =view.findViewById(R.id.ctv_additional_insurance_insurance_period);
            ctv_additional_insurance_insured_person =view.findViewById(R.id.ctv_additional_insurance_insured_person);
            et_additional_insurance_first_year_payment_amount =view.findViewById(R.id.et_additional_insurance_first_year_payment_amount);
            et_additional_insurance_initial_payment_amount =view.findViewById(R.id.et_additional_insurance_initial_payment_amount);
            et_additional_insurance_insured_amount =view.findViewById(R.id.et_additional_insurance_insured_amount);
            et_additional_insurance_surrender_money =view.findViewById(R.id.et_additional_insurance_surrender_money);
            et_additional_insurance_first_year_cash_value=view.findViewById(R.id.et_additional_insurance_first_year_cash_value);
            et_additional_insurance_second_year_end_cash_value =view.findViewById(R.id.et_additional_insurance_second_year_end_cash_value);
            et_additional_insurance_second_year_end_surrender_ratio=view.findViewById(R.id.et_additional_insurance_second_year_end_surrender_ratio);
        }

        /**
         * Turns the holder's adapter position into an index in the additional list by subtracting
         * the count of type 0 rows. With rows main, A, B, button and a count of 1, the holder at
         * position 2 gives index 1, bean B.
         */
        private int getAdditionalInsuranceBindPosition(){
            // When the holder is not bound, getBindingAdapterPosition returns
            // RecyclerView.NO_POSITION (-1), so the result is negative and any list lookup with it
            // throws IndexOutOfBoundsException.
            return getBindingAdapterPosition()-itemCountsWithOutMainInsurance;
        }

        /**
         * Same formatting and storing rules as the main watcher; the target bean is looked up
         * afresh on each change through getAdditionalInsuranceBindPosition.
         */
        private void setAdditionalInsuranceEditTextChangedListener(EditText editText){
            setTextWatcher(editText,new TextWatcher() {
                @SuppressLint("DefaultLocale")
                @Override
                public void afterTextChanged(Editable s) {
                    int id=editText.getId();
                    if (id== R.id.et_additional_insurance_payment_amount_of_each_period){
                        if(!additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentAmountOfEachPeriod().isNeedManage()){
                            return;
                        }
                        String value=s.toString().trim();
                        value= DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(value);
                        editText.removeTextChangedListener(this);
                        editText.setText(value);
                        editText.setSelection(editText.length());
                        editText.addTextChangedListener(this);
                        String result=value.endsWith(".")?value.substring(0,value.length()-1):value;
                        // Lookup by current index means the value lands in whichever additional
                        // bean this holder shows when the text changes.
                        mainInsuranceInformationBean.getAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setAdditionalInsurancePaymentAmountOfEachPeriod(result);
                    }else if(id== R.id.et_additional_insurance_first_year_payment_amount){
                        if(!additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearPaymentAmount().isNeedManage()){
                            return;
                        }
                        String value=s.toString().trim();
                        value= DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(value);
                        editText.removeTextChangedListener(this);
                        editText.setText(value);
                        editText.setSelection(editText.length());
                        editText.addTextChangedListener(this);
                        String result=value.endsWith(".")?value.substring(0,value.length()-1):value;
                        mainInsuranceInformationBean.getAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setAdditionalInsuranceFirstYearPaymentAmount(result);
                    }else if(id== R.id.et_additional_insurance_initial_payment_amount){
                        if(!additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInitialPaymentAmount().isNeedManage()){
                            return;
                        }
                        String value=s.toString().trim();
                        value= DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(value);
                        editText.removeTextChangedListener(this);
                        editText.setText(value);
                        editText.setSelection(editText.length());
                        editText.addTextChangedListener(this);
                        String result=value.endsWith(".")?value.substring(0,value.length()-1):value;
                        mainInsuranceInformationBean.getAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setAdditionalInsuranceInitialPaymentAmount(result);
                    }else if(id== R.id.et_additional_insurance_insured_amount){
                        if(!additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsuredAmount().isNeedManage()){
                            return;
                        }
                        String value=s.toString().trim();
                        value= DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(value);
                        editText.removeTextChangedListener(this);
                        editText.setText(value);
                        editText.setSelection(editText.length());
                        editText.addTextChangedListener(this);
                        String result=value.endsWith(".")?value.substring(0,value.length()-1):value;
                        mainInsuranceInformationBean.getAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setAdditionalInsuranceInsuredAmount(result);
                    }else if(id== R.id.et_additional_insurance_surrender_money){
                        if(!additionalInsuranceBaseInformationConfig.getAdditionalInsuranceSurrenderMoney().isNeedManage()){
                            return;
                        }
                        String value=s.toString().trim();
                        value= DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(value);
                        editText.removeTextChangedListener(this);
                        editText.setText(value);
                        editText.setSelection(editText.length());
                        editText.addTextChangedListener(this);
                        String result=value.endsWith(".")?value.substring(0,value.length()-1):value;
                        mainInsuranceInformationBean.getAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setAdditionalInsuranceSurrenderMoney(result);
                    }else if(id== R.id.et_additional_insurance_first_year_cash_value){
                        if(!additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearCashValue().isNeedManage()){
                            return;
                        }
                        String value=s.toString().trim();
                        value= DigitalTools.getInstance(mContext).dealWithAmountOfPaymentInPerPeriod(value);
                        editText.removeTextChangedListener(this);
                        editText.setText(value);
                        editText.setSelection(editText.length());
                        editText.addTextChangedListener(this);
                        String result=value.endsWith(".")?value.substring(0,value.length()-1):value;
                        mainInsuranceInformationBean.getAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setAdditionalInsuranceFirstYearCashValue(result);
                    }else if(id== R.id.et_additional_insurance_second_year_end_cash_value){
                        if(!additionalInsuranceBaseInformationConfig.getSecondYearEndCashValue().isNeedManage()){
                            return;
                        }
                        // Second-year cash value for an additional entry is stored as typed, with
                        // no trimming or formatting.
                        mainInsuranceInformationBean.getAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setSecondYearEndCashValue(s.toString());
                    }else if(id== R.id.et_additional_insurance_second_year_end_surrender_ratio){
                        if(!additionalInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().isNeedManage()){
                            return;
                        }
                        // The surrender ratio is stored the same way, unformatted.
                        mainInsuranceInformationBean.getAdditionalInsuranceInformationBeans().get(getAdditionalInsuranceBindPosition()).setSecondYearEndSurrenderRatio(s.toString());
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
         * Fills the additional row in the same two passes as the main row, but the values come
         * from the bean passed in while all writes go through the index lookup.
         */
        @SuppressLint("SetTextI18n")
        public void setData(AdditionalInsuranceInformationBean additionalInsuranceInformationBean) {
            // The title number is the index plus 1: the first additional row, index 0, is titled
            // 附加险1. Since add and remove rebind every row, titles renumber after each change.
            int bindPosition=getAdditionalInsuranceBindPosition();
            //设置附加险录入信息
            tv_additional_insurance_title.setText("附加险"+(bindPosition+1));
            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductName().isNeedManage()){
                ctv_additional_insurance_product_name.setContent(additionalInsuranceInformationBean.getAdditionalInsuranceProductName());
            }
            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCode().isNeedManage()){
                ctv_additional_insurance_product_code.setContent(additionalInsuranceInformationBean.getAdditionalInsuranceProductCode());
            }
            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCategory().isNeedManage()){
                // The category row shows the fixed text 附加险 whatever the bean holds.
                ctv_additional_insurance_product_category.setContent("附加险");
            }
            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductType().isNeedManage()){
                ctv_additional_insurance_product_type.setContent(additionalInsuranceInformationBean.getAdditionalInsuranceProductCategory());
            }
            if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentMethod().isNeedManage()){
                ctv_additional_insurance_payment_method.setContent(additionalInsuranceInformationBean.getAdditionalInsurancePaymentMethod());
            }
            if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentFrequency().isNeedManage()){
                ctv_additional_insurance_payment_frequency.setContent(additionalInsuranceInformationBean.getAdditionalInsurancePaymentFrequency());
            }
            if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentAmountOfEachPeriod().isNeedManage()){
                // As in the main row, setText runs before the watcher is replaced; a watcher left
                // from an earlier binding fires on this text and writes it, after formatting, to
                // the bean at this holder's current index.
                et_additional_insurance_payment_amount_of_each_period.setText(additionalInsuranceInformationBean.getAdditionalInsurancePaymentAmountOfEachPeriod());
            }
            if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentPeriod().isNeedManage()){
                ctv_additional_insurance_payment_period.setContent(additionalInsuranceInformationBean.getAdditionalInsurancePaymentPeriod());
            }
            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsurancePeriod().isNeedManage()){
                ctv_additional_insurance_insurance_period.setContent(additionalInsuranceInformationBean.getAdditionalInsuranceInsurancePeriod());
            }
            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceIsNeedShowInsured().isNeedManage()){
                // With one insured person, their name is shown. With more than one, only the count
                // followed by "人" is shown. With none, the view is cleared.
                if(additionalInsuranceInformationBean.getInsuredPersonInformationBeans().size()==1){
                    ctv_additional_insurance_insured_person.setContent(additionalInsuranceInformationBean.getInsuredPersonInformationBeans().get(0).getInsuredFullName());
                }else if(additionalInsuranceInformationBean.getInsuredPersonInformationBeans().size()>1) {
                    ctv_additional_insurance_insured_person.setContent(additionalInsuranceInformationBean.getInsuredPersonInformationBeans().size() + "人");
                }else{
                    ctv_additional_insurance_insured_person.setContent("");
                }
            }
            if (additionalInsuranceBaseInformationConfig.getIsInScope().isNeedManage()){
                ctv_additional_insurance_isInScope.setContent(additionalInsuranceInformationBean.getIsInScope());
            }
            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearPaymentAmount().isNeedManage()){
                et_additional_insurance_first_year_payment_amount.setText(additionalInsuranceInformationBean.getAdditionalInsuranceFirstYearPaymentAmount());
            }
            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInitialPaymentAmount().isNeedManage()){
                et_additional_insurance_initial_payment_amount.setText(additionalInsuranceInformationBean.getAdditionalInsuranceInitialPaymentAmount());
            }
            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsuredAmount().isNeedManage()){
                et_additional_insurance_insured_amount.setText(additionalInsuranceInformationBean.getAdditionalInsuranceInsuredAmount());
            }
            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceSurrenderMoney().isNeedManage()){
                et_additional_insurance_surrender_money.setText(additionalInsuranceInformationBean.getAdditionalInsuranceSurrenderMoney());
            }
            if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearCashValue().isNeedManage()){
                et_additional_insurance_first_year_cash_value.setText(additionalInsuranceInformationBean.getAdditionalInsuranceFirstYearCashValue());
            }
            if (additionalInsuranceBaseInformationConfig.getSecondYearEndCashValue().isNeedManage()){
                et_additional_insurance_second_year_end_cash_value.setText(additionalInsuranceInformationBean.getSecondYearEndCashValue());
            }
            if (additionalInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().isNeedManage()){
                et_additional_insurance_second_year_end_surrender_ratio.setText(additionalInsuranceInformationBean.getSecondYearEndSurrenderRatio());
            }

            // Second pass: managed fields are shown with their configured label and get a listener
            // or watcher; unmanaged field rows are set to GONE.
            if(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductName().isNeedManage()){
                cl_additional_insurance_product_name.setVisibility(View.VISIBLE);
                tv_additional_insurance_product_name.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductName().getItemName());
                ctv_additional_insurance_product_name.setOnClickListener(additionalInsuranceOnNonDoubleClickListener);
            }else{
                cl_additional_insurance_product_name.setVisibility(View.GONE);
            }
            if(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCode().isNeedManage()){
                cl_additional_insurance_product_code.setVisibility(View.VISIBLE);
                tv_additional_insurance_product_code.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCode().getItemName());
            }else{
                cl_additional_insurance_product_code.setVisibility(View.GONE);
            }
            if(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCategory().isNeedManage()){
                cl_additional_insurance_product_category.setVisibility(View.VISIBLE);
                tv_additional_insurance_product_category.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCategory().getItemName());
            }else{
                cl_additional_insurance_product_category.setVisibility(View.GONE);
            }
            if(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductType().isNeedManage()){
                cl_additional_insurance_product_type.setVisibility(View.VISIBLE);
                tv_additional_insurance_product_type.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductType().getItemName());
            }else{
                cl_additional_insurance_product_type.setVisibility(View.GONE);
            }
            if(additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentMethod().isNeedManage()){
                cl_additional_insurance_payment_method.setVisibility(View.VISIBLE);
                tv_additional_insurance_payment_method.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentMethod().getItemName());
                ctv_additional_insurance_payment_method.setOnClickListener(additionalInsuranceOnNonDoubleClickListener);
            }else{
                cl_additional_insurance_payment_method.setVisibility(View.GONE);
                ctv_additional_insurance_payment_method.setOnClickListener(null);
            }
            if(additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentFrequency().isNeedManage()){
                cl_additional_insurance_payment_frequency.setVisibility(View.VISIBLE);
                tv_additional_insurance_payment_frequency.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentFrequency().getItemName());
                ctv_additional_insurance_payment_frequency.setOnClickListener(additionalInsuranceOnNonDoubleClickListener);
            }else{
                cl_additional_insurance_payment_frequency.setVisibility(View.GONE);
                ctv_additional_insurance_payment_frequency.setOnClickListener(null);
            }
            if(additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentAmountOfEachPeriod().isNeedManage()){
                cl_additional_insurance_payment_amount_of_each_period.setVisibility(View.VISIBLE);
                tv_additional_insurance_payment_amount_of_each_period.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentAmountOfEachPeriod().getItemName());
                // setTextWatcher removes the watcher from the previous binding, so each amount
                // field keeps only one.
                setAdditionalInsuranceEditTextChangedListener(et_additional_insurance_payment_amount_of_each_period);
            }else{
                cl_additional_insurance_payment_amount_of_each_period.setVisibility(View.GONE);
            }
            if(additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentPeriod().isNeedManage()){
                cl_additional_insurance_payment_period.setVisibility(View.VISIBLE);
                tv_additional_insurance_payment_period.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentPeriod().getItemName());
                ctv_additional_insurance_payment_period.setOnClickListener(additionalInsuranceOnNonDoubleClickListener);
            }else{
                cl_additional_insurance_payment_period.setVisibility(View.GONE);
                ctv_additional_insurance_payment_period.setOnClickListener(null);
            }
            if(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsurancePeriod().isNeedManage()){
                cl_additional_insurance_insurance_period.setVisibility(View.VISIBLE);
                tv_additional_insurance_insurance_period.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsurancePeriod().getItemName());
                ctv_additional_insurance_insurance_period.setOnClickListener(additionalInsuranceOnNonDoubleClickListener);
            }else{
                cl_additional_insurance_insurance_period.setVisibility(View.GONE);
            }
            if(additionalInsuranceBaseInformationConfig.getIsInScope().isNeedManage()){
                cl_additional_insurance_isInScope.setVisibility(View.VISIBLE);
                tv_additional_insurance_isInScope.setText(additionalInsuranceBaseInformationConfig.getIsInScope().getItemName());
                ctv_additional_insurance_isInScope.setOnClickListener(additionalInsuranceOnNonDoubleClickListener);
            }else{
                cl_additional_insurance_isInScope.setVisibility(View.GONE);
            }
            if(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceIsNeedShowInsured().isNeedManage()){
                cl_additional_insurance_insured_person.setVisibility(View.VISIBLE);
                tv_additional_insurance_insured_person.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceIsNeedShowInsured().getItemName());
                ctv_additional_insurance_insured_person.setOnClickListener(additionalInsuranceOnNonDoubleClickListener);
            }else{
                cl_additional_insurance_insured_person.setVisibility(View.GONE);
            }
            if(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearPaymentAmount().isNeedManage()){
                cl_additional_insurance_first_year_payment_amount.setVisibility(View.VISIBLE);
                tv_additional_insurance_first_year_payment_amount.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearPaymentAmount().getItemName());
                setAdditionalInsuranceEditTextChangedListener(et_additional_insurance_first_year_payment_amount);
            }else{
                cl_additional_insurance_first_year_payment_amount.setVisibility(View.GONE);
            }
            if(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInitialPaymentAmount().isNeedManage()){
                cl_additional_insurance_initial_payment_amount.setVisibility(View.VISIBLE);
                tv_additional_insurance_initial_payment_amount.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInitialPaymentAmount().getItemName());
                setAdditionalInsuranceEditTextChangedListener(et_additional_insurance_initial_payment_amount);
            }else{
                cl_additional_insurance_initial_payment_amount.setVisibility(View.GONE);
            }
            if(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsuredAmount().isNeedManage()){
                cl_additional_insurance_insured_amount.setVisibility(View.VISIBLE);
                tv_additional_insurance_insured_amount.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsuredAmount().getItemName());
                setAdditionalInsuranceEditTextChangedListener(et_additional_insurance_insured_amount);
            }else{
                cl_additional_insurance_insured_amount.setVisibility(View.GONE);
            }
            if(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceSurrenderMoney().isNeedManage()){
                cl_additional_insurance_surrender_money.setVisibility(View.VISIBLE);
                tv_additional_insurance_surrender_money.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceSurrenderMoney().getItemName());
                setAdditionalInsuranceEditTextChangedListener(et_additional_insurance_surrender_money);
            }else{
                cl_additional_insurance_surrender_money.setVisibility(View.GONE);
            }
            if(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearCashValue().isNeedManage()){
                cl_additional_insurance_first_year_cash_value.setVisibility(View.VISIBLE);
                tv_additional_insurance_first_year_cash_value.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearCashValue().getItemName());
                setAdditionalInsuranceEditTextChangedListener(et_additional_insurance_first_year_cash_value);
            }else{
                cl_additional_insurance_first_year_cash_value.setVisibility(View.GONE);
            }
            if(additionalInsuranceBaseInformationConfig.getSecondYearEndCashValue().isNeedManage()){
                cl_additional_insurance_second_year_end_cash_value.setVisibility(View.VISIBLE);
                tv_additional_insurance_second_year_end_cash_value.setText(additionalInsuranceBaseInformationConfig.getSecondYearEndCashValue().getItemName());
                setAdditionalInsuranceEditTextChangedListener(et_additional_insurance_second_year_end_cash_value);
            }else{
                cl_additional_insurance_second_year_end_cash_value.setVisibility(View.GONE);
            }

            if(additionalInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().isNeedManage()){
                cl_additional_insurance_second_year_end_surrender_ratio.setVisibility(View.VISIBLE);
                tv_additional_insurance_second_year_end_surrender_ratio.setText(additionalInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().getItemName());
                setAdditionalInsuranceEditTextChangedListener(et_additional_insurance_second_year_end_surrender_ratio);
            }else{
                cl_additional_insurance_second_year_end_surrender_ratio.setVisibility(View.GONE);
            }
            //删除操作
            tv_delete.setOnClickListener(additionalInsuranceOnNonDoubleClickListener);
        }
    }

    /**
     * Passing null stops host callbacks; every call site in the adapter checks for null.
     */
    public void setItemOperationListener(ItemOperationListener listener){
        mItemOperationListener=listener;
    }

    /**
     * Callbacks to the host. A position of -1 means the main entry; any other position is an index
     * in the additional list, not an adapter position.
     */
    public interface ItemOperationListener{
        /**
         * Asks the host to choose a product; the answer is expected through setProductInformation
         * with the same position.
         */
        void onProductSelectedClick(int position, String policyType);
        /**
         * Asks the host to choose insured persons; the answer is expected through one of the two
         * update methods.
         */
        void onInsuredPersonSelectedClick(int position);
        /**
         * Asks the host about removing the additional entry at this index; removal happens only if
         * the host calls removeAdditionalInsurance.
         */
        void onItemPrepareToRemove(int position);
        /**
         * Raised by the confirm button; the adapter itself does no checking or saving.
         */
        void onButtonConfirmClick();
    }

    /**
     * Stores a chosen product's four values for the main entry (position -1) or for the additional
     * entry at that index. Values go both to the row bean and to the adapter's bean so either
     * source shows them, then every row is rebound.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setProductInformation(int position,String productName,String productCode,String productCategory,String productType) {
        if (position==-1){
            // The main case assumes row 0 is the main row; its getMainInsuranceInformationBean
            // must not be null.
            mainAndAdditionalInsuranceFillInTypeBeanList.get(0).getMainInsuranceInformationBean().setMainInsuranceProductName(productName);
            mainAndAdditionalInsuranceFillInTypeBeanList.get(0).getMainInsuranceInformationBean().setMainInsuranceProductCode(productCode);
            mainAndAdditionalInsuranceFillInTypeBeanList.get(0).getMainInsuranceInformationBean().setMainInsuranceProductCategory(productCategory);
            mainAndAdditionalInsuranceFillInTypeBeanList.get(0).getMainInsuranceInformationBean().setMainInsuranceProductType(productType);
            // The adapter's main bean gets the same four values, since the main row's listeners
            // and watchers work on it.
            mainInsuranceInformationBean.setMainInsuranceProductName(productName);
            mainInsuranceInformationBean.setMainInsuranceProductCode(productCode);
            mainInsuranceInformationBean.setMainInsuranceProductCategory(productCategory);
            mainInsuranceInformationBean.setMainInsuranceProductType(productType);
        }else{
            // The row index is the offset plus the additional index: with one main row, position 2
            // updates row 3.
            mainAndAdditionalInsuranceFillInTypeBeanList.get(itemCountsWithOutMainInsurance+position).getAdditionalInsuranceInformationBean().setAdditionalInsuranceProductName(productName);
            mainAndAdditionalInsuranceFillInTypeBeanList.get(itemCountsWithOutMainInsurance+position).getAdditionalInsuranceInformationBean().setAdditionalInsuranceProductCode(productCode);
            mainAndAdditionalInsuranceFillInTypeBeanList.get(itemCountsWithOutMainInsurance+position).getAdditionalInsuranceInformationBean().setAdditionalInsuranceProductCategory(productCategory);
            mainAndAdditionalInsuranceFillInTypeBeanList.get(itemCountsWithOutMainInsurance+position).getAdditionalInsuranceInformationBean().setAdditionalInsuranceProductType(productType);
            // The additional bean at the same index gets the same values, keeping the two sources
            // in agreement.
            mainInsuranceInformationBean.getAdditionalInsuranceInformationBeans().get(position).setAdditionalInsuranceProductName(productName);
            mainInsuranceInformationBean.getAdditionalInsuranceInformationBeans().get(position).setAdditionalInsuranceProductCode(productCode);
            mainInsuranceInformationBean.getAdditionalInsuranceInformationBeans().get(position).setAdditionalInsuranceProductCategory(productCategory);
            mainInsuranceInformationBean.getAdditionalInsuranceInformationBeans().get(position).setAdditionalInsuranceProductType(productType);
        }
        // The full rebind redraws the product name, code and type views from the updated beans.
        notifyDataSetChanged();
    }

    /**
     * Replaces the insured persons of the additional entry at this index with the pool entries
     * whose key matches one of the given option strings.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateAdditionalInsuranceInsuredPersonList(int position, String[] optionsArray) {
        // Clearing first means an empty array leaves the entry with no insured persons and its row
        // shows an empty value.
        mainInsuranceInformationBean.getAdditionalInsuranceInformationBeans().get(position).getInsuredPersonInformationBeans().clear();
        for (String optionItem:optionsArray){
            for (InsuredPersonInformationBean insuredPersonInformationBean:insuredPersonInformationBeans){
                // The key is document type and identification number joined with no separator, so
                // type ID and number 123 give ID123. Results follow the order of the option
                // strings; an option matching no one adds nothing, and a repeated option adds the
                // person again.
                if ((insuredPersonInformationBean.getInsuredDocumentType()+insuredPersonInformationBean.getInsuredIdentificationNumber()).equals(optionItem)){
                    mainInsuranceInformationBean.getAdditionalInsuranceInformationBeans().get(position).getInsuredPersonInformationBeans().add(insuredPersonInformationBean);
                    // After each match the row bean is given the additional bean's list, so both
                    // refer to the list being filled; when no option matches, this call is
                    // skipped.
                    mainAndAdditionalInsuranceFillInTypeBeanList.get(itemCountsWithOutMainInsurance+position).getAdditionalInsuranceInformationBean().setInsuredPersonInformationBeans(mainInsuranceInformationBean.getAdditionalInsuranceInformationBeans().get(position).getInsuredPersonInformationBeans());
                }
            }
        }
        // Rebinding shows the new names or the 人 count on the insured person field.
        notifyDataSetChanged();
    }

    /**
     * Same matching as the additional version, applied to the main entry; the host calls it after
     * onInsuredPersonSelectedClick(-1).
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateMainInsuranceInsuredPersonList(String[] optionsArray) {
        mainInsuranceInformationBean.getInsuredPersonInformationBeans().clear();
        for (String optionItem:optionsArray){
            for (InsuredPersonInformationBean insuredPersonInformationBean:insuredPersonInformationBeans){
                // Only the adapter's main bean is refilled here; the main row binds from the row
                // bean returned by getMainInsuranceInformationBean.
                if ((insuredPersonInformationBean.getInsuredDocumentType()+insuredPersonInformationBean.getInsuredIdentificationNumber()).equals(optionItem)){
                    mainInsuranceInformationBean.getInsuredPersonInformationBeans().add(insuredPersonInformationBean);
                }
            }
        }
        // A full rebind refreshes the insured person field of the main row.
        notifyDataSetChanged();
    }
}
