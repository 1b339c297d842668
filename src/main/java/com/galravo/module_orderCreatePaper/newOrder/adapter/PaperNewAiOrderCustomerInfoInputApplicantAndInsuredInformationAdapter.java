package com.galravo.module_orderCreatePaper.newOrder.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.constants.GlobalConfig;
import com.galravo.constants.bean.OrderBaseInformationConfig;
import com.galravo.module_base.view.OptionsPickerViewFactory;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderCreatePaper.base.bean.ApplicantAndInsuredInformationTypeBean;
import com.galravo.module_orderCreatePaper.base.bean.InsuredPersonInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.PaperOrderInformationBean;
import com.galravo.module_orderCreatePaper.base.constant.PaperOrderInfoInputOptions;
import com.galravo.module_orderCreatePaper.base.view.ColorfulTextView;
import com.galravo.stpickerview.view.OptionsPickerView;
import com.galravo.stpickerview.view.TimePickerView;
import java.util.List;

/**
 * Form adapter whose view type is each row's bean type: 0 base information, 1 salesman, 2
 * applicant, 3 insured person. Insured rows must follow all other rows, because insured person i
 * is found at row i + itemCountsWithOutInsuredList.
 */
@Instrumented
public class PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final GlobalConfig globalConfig = MainApplication.getGlobalConfig();

    /**
     * The pickers belong to the adapter, not to a holder, so all rows share them. Only the most
     * recent options picker is kept.
     */
    private TimePickerView mTimePickerView;
    private OptionsPickerView<String> mOptionsPickerView;
    private final Context mContext;
    private final LayoutInflater mInflater;


    public interface ItemOperationListener {
        void onJobSelectedButtonClick(boolean isApplicantType, int index);

        void onButtonNextStepClick();

        void onItemPrepareToRemove(int position);
    }

    private ItemOperationListener mItemOperationListener;


    private final static int MAX_ADD_INSURED_PERSON_NUMBER = 10;

    private final PaperOrderInformationBean paperOrderInformationBean;
    private final List<ApplicantAndInsuredInformationTypeBean> applicantAndInsuredInformationTypeBeanList;
    /**
     * Set once in the constructor and never updated, so it stays right only while no non-insured
     * row is added or removed. Example: base, salesman and applicant rows give 3, so insured
     * person 0 sits at row 3.
     */
    private int itemCountsWithOutInsuredList;

    public PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationAdapter(Context context, PaperOrderInformationBean paperOrderInformationBean, List<ApplicantAndInsuredInformationTypeBean> applicantAndInsuredInformationTypeBeans) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.paperOrderInformationBean = paperOrderInformationBean;
        this.applicantAndInsuredInformationTypeBeanList = applicantAndInsuredInformationTypeBeans;
        // count the items that come before the insured person items
        for (ApplicantAndInsuredInformationTypeBean applicantAndInsuredInformationTypeBean : applicantAndInsuredInformationTypeBeanList) {
            if (applicantAndInsuredInformationTypeBean.getType() != 3) {
                itemCountsWithOutInsuredList += 1;
            }
        }
    }


    /**
     * A recycled view still carries the watcher of the row it showed before. Removing that watcher
     * first keeps edits from also reaching the old row's bean. The tag keeps the current watcher
     * so the next bind can find it.
     */
    private void setTextWatcher(TextView textView, TextWatcher textWatcher) {
        Object oldWatcher = textView.getTag(R.id.id_paper_edit_text_watcher);
        if (oldWatcher instanceof TextWatcher) {
            textView.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        textView.setTag(R.id.id_paper_edit_text_watcher, textWatcher);
        textView.addTextChangedListener(textWatcher);
    }


    public void setItemOperationListener(ItemOperationListener itemOperationListener) {
        this.mItemOperationListener = itemOperationListener;
    }


    @Override
    public int getItemViewType(int position) {
        // The bean's type is returned unchanged, so type values and view types must stay the same
        // set.
        return applicantAndInsuredInformationTypeBeanList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return applicantAndInsuredInformationTypeBeanList.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addInsuredPerson() {
        this.paperOrderInformationBean.getInsuredPersonInformationBeans().add(new InsuredPersonInformationBean());
        // The last element is the instance just added.
        InsuredPersonInformationBean insuredPersonInformationBean = this.paperOrderInformationBean.getInsuredPersonInformationBeans().get(this.paperOrderInformationBean.getInsuredPersonInformationBeans().size() - 1);
        this.applicantAndInsuredInformationTypeBeanList.add(new ApplicantAndInsuredInformationTypeBean(3, insuredPersonInformationBean));
        notifyDataSetChanged();
    }


    @SuppressLint("NotifyDataSetChanged")
    public void updateApplicantJob(boolean isSelectApplicant, String applicantJob, int position) {
        if (isSelectApplicant) {
            this.paperOrderInformationBean.getApplicantInformationBean().setApplicantJob(applicantJob);
            this.applicantAndInsuredInformationTypeBeanList.get(position).getApplicantInformationBean().setApplicantJob(applicantJob);
        } else {
            this.paperOrderInformationBean.getInsuredPersonInformationBeans().get(position).setInsuredJob(applicantJob);
            this.applicantAndInsuredInformationTypeBeanList.get(position+itemCountsWithOutInsuredList).getInsuredPersonInformationBean().setInsuredJob(applicantJob);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every type other than 1, 2 or 3 falls back to the base information layout.
        return switch (viewType) {
            case 1 ->
                    new SalesmanViewHolder(XMLParseInstrumentation.inflate(mInflater, R.layout.item_new_paper_custom_input_salesman, parent, false));
            case 2 ->
                    new ApplicantViewHolder(XMLParseInstrumentation.inflate(mInflater, R.layout.item_new_paper_custom_input_applicant, parent, false));
            case 3 ->
                    new InsuredPersonViewHolder(XMLParseInstrumentation.inflate(mInflater, R.layout.item_new_paper_custom_input_insured, parent, false));
            default ->
                    new BaseInformationViewHolder(XMLParseInstrumentation.inflate(mInflater, R.layout.item_new_paper_custom_input_order_base, parent, false));
        };
    }

    @SuppressLint("NotifyDataSetChanged")
    public void removeInsuredPerson(int position) {
        paperOrderInformationBean.getInsuredPersonInformationBeans().remove(position);
        applicantAndInsuredInformationTypeBeanList.remove(position+itemCountsWithOutInsuredList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Types outside 0 to 3 have no case here. Such a row gets a base information holder and is
        // left unbound.
        int type = getItemViewType(position);
        ApplicantAndInsuredInformationTypeBean applicantAndInsuredInformationTypeBean = applicantAndInsuredInformationTypeBeanList.get(position);
        switch (type) {
            case 0 ->
                    ((BaseInformationViewHolder) holder).setData(applicantAndInsuredInformationTypeBean.getBaseInformationBean());
            case 1 ->
                    ((SalesmanViewHolder) holder).setData(applicantAndInsuredInformationTypeBean.getSalesmanInformationBean());
            case 2 ->
                    ((ApplicantViewHolder) holder).setData(applicantAndInsuredInformationTypeBean.getApplicantInformationBean());
            case 3 ->
                    ((InsuredPersonViewHolder) holder).setData(applicantAndInsuredInformationTypeBean.getInsuredPersonInformationBean());
        }
    }


    private class BaseInformationViewHolder extends RecyclerView.ViewHolder {

        /**
         * Read from the global config once, when the holder is created.
         */
        private final OrderBaseInformationConfig orderBaseInformationConfig = globalConfig.getOrderBaseInformationConfig();

        private final ConstraintLayout cl_order_base_policy_type;
        private final ConstraintLayout cl_order_base_policy_number;
        private final ConstraintLayout cl_order_base_identification_code;
        private final ConstraintLayout cl_order_base_record_time;
        private final ConstraintLayout cl_order_base_create_time;
        private final ConstraintLayout cl_order_base_order_order_number;
        private final ConstraintLayout cl_order_base_recording_system;
        private final ConstraintLayout cl_order_base_record_type;
        private final ConstraintLayout cl_order_base_record_pattern;
        private final ConstraintLayout cl_order_base_bq_item;
        private final ConstraintLayout cl_order_base_remote_record_authorized;
        private final ConstraintLayout cl_order_base_order_first_year_premium;
        private final ConstraintLayout cl_order_base_order_surrender_money;
        private final ConstraintLayout cl_order_base_order_surrender_money_percentage;
        private final ConstraintLayout cl_order_base_channel_source;
        private final ConstraintLayout cl_order_organization_name;
        private final ConstraintLayout cl_order_organization_code;
        private final ConstraintLayout cl_order_base_order_source;

        private final TextView tv_order_base_policy_type;
        private final TextView tv_order_base_policy_number;
        private final TextView tv_order_base_identification_code;
        private final TextView tv_order_base_record_time;
        private final TextView tv_order_base_create_time;
        private final TextView tv_order_base_order_order_number;
        private final TextView tv_order_base_recording_system;
        private final TextView tv_order_base_record_type;
        private final TextView tv_order_base_record_pattern;
        private final TextView tv_order_base_bq_item;
        private final TextView tv_order_base_remote_record_authorized;
        private final TextView tv_order_base_order_first_year_premium;
        private final TextView tv_order_base_order_surrender_money;
        private final TextView tv_order_base_order_surrender_money_percentage;
        private final TextView tv_order_base_channel_source;
        private final TextView tv_order_organization_name;
        private final TextView tv_order_organization_code;
        private final TextView tv_order_base_order_source;

        private final ColorfulTextView ctv_order_base_policy_type;
        private final EditText et_order_base_policy_number;
        private final EditText et_order_base_identification_code;
        private final ColorfulTextView ctv_order_base_record_time;
        private final ColorfulTextView ctv_order_base_create_time;
        private final EditText et_order_base_order_order_number;
        private final ColorfulTextView ctv_order_base_recording_system;
        private final ColorfulTextView ctv_order_base_record_pattern;
        private final ColorfulTextView ctv_order_base_record_type;
        private final EditText et_order_base_bq_item;
        private final ColorfulTextView ctv_order_base_remote_record_authorized;
        private final EditText et_order_base_order_first_year_premium;
        private final EditText et_order_base_order_surrender_money;
        private final EditText et_order_base_order_surrender_money_percentage;
        private final ColorfulTextView ctv_order_base_channel_source;
        private final ColorfulTextView ctv_order_organization_name;
        private final ColorfulTextView ctv_order_organization_code;
        private final ColorfulTextView ctv_order_base_order_source;


        /**
         * One listener serves every picker field of this holder and branches on the clicked view's
         * id. Ids it does not list are ignored.
         */
        private final OnNonDoubleClickListener orderBaseOnNonDoubleClickListener = new OnNonDoubleClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onNonDoubleClick(View v) {
                int id = v.getId();
                if (id == R.id.ctv_order_base_policy_type) {
                    // The earlier dialog is dismissed before it is replaced, so at most one picker
                    // is open and the field always refers to the visible one.
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, option2, options3, view) -> {
                        MethodInfo.onClickEventEnter(view, getClass());
                        // options1 indexes the same list passed to setPicker, so it points at the
                        // picked entry.
                        String policyType = PaperOrderInfoInputOptions.getPolicyTypeList().get(options1);
                        // The choice is written to the order bean and to the shown view together,
                        // so the screen matches the saved value.
                        paperOrderInformationBean.getBaseInformationBean().setOrderPolicyType(policyType);
                        ctv_order_base_policy_type.setContent(policyType);
                        MethodInfo.onClickEventEnd();
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getPolicyTypeList());
                    mOptionsPickerView.show();
                } else if (id == R.id.ctv_order_base_recording_system) {
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, option2, options3, view) -> {
                        MethodInfo.onClickEventEnter(view, getClass());
                        String recordSystem = PaperOrderInfoInputOptions.getRecordingSystemList().get(options1);
                        paperOrderInformationBean.getBaseInformationBean().setOrderRecordingSystem(recordSystem);
                        ctv_order_base_recording_system.setContent(recordSystem);
                        MethodInfo.onClickEventEnd();
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getRecordingSystemList());
                    mOptionsPickerView.show();

                } else if (id == R.id.ctv_order_base_record_pattern) {
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, option2, options3, view) -> {
                        MethodInfo.onClickEventEnter(view, getClass());
                        String recordPattern = PaperOrderInfoInputOptions.getTestInformationList().get(options1);
                        paperOrderInformationBean.getBaseInformationBean().setOrderRecordPattern(recordPattern);
                        ctv_order_base_record_pattern.setContent(recordPattern);
                        MethodInfo.onClickEventEnd();
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getTestInformationList());
                    mOptionsPickerView.show();
                } else if (id == R.id.ctv_order_base_remote_record_authorized) {
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, option2, options3, view) -> {
                        MethodInfo.onClickEventEnter(view, getClass());
                        String remoteRecord = PaperOrderInfoInputOptions.getTestInformationList().get(options1);
                        paperOrderInformationBean.getBaseInformationBean().setOrderRemoteRecordAuthorized(remoteRecord);
                        ctv_order_base_remote_record_authorized.setContent(remoteRecord);
                        MethodInfo.onClickEventEnd();
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getTestInformationList());
                    mOptionsPickerView.show();
                } else if (id == R.id.ctv_order_base_order_source) {
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, option2, options3, view) -> {
                        MethodInfo.onClickEventEnter(view, getClass());
                        String orderSource = PaperOrderInfoInputOptions.getTestInformationList().get(options1);
                        paperOrderInformationBean.getBaseInformationBean().setOrderOrderSource(orderSource);
                        ctv_order_base_order_source.setContent(orderSource);
                        MethodInfo.onClickEventEnd();
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getTestInformationList());
                    mOptionsPickerView.show();
                }
            }
        };


    }

}
