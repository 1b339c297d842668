/*
 * Renders a paper insurance order entry form as one RecyclerView list whose items carry a type: 0
 * for base order data, 1 for the salesman, 2 for the applicant and 3 for each insured person. Each
 * view holder shows or hides its rows by the per-field flags in GlobalConfig, fills them from its
 * item's bean, and writes typed text and picker choices back into the shared
 * PaperOrderInformationBean; insured edits also go into the item list. Insured indexes come from
 * subtracting the count of non-insured items, so those items must precede the insured ones. The
 * host gets job, removal and next-step requests through ItemOperationListener and answers with
 * updateApplicantJob or removeInsuredPerson.
 */
package com.galravo.module_orderCreatePaper.newOrder.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.CLog;
import com.galravo.base.util.StToastUtil;
import com.galravo.constants.GlobalConfig;
import com.galravo.constants.bean.ApplicantBaseInformationConfig;
import com.galravo.constants.bean.InsuredBaseInformationConfig;
import com.galravo.constants.bean.OrderBaseInformationConfig;
import com.galravo.constants.bean.SalesmanBaseInformationConfig;
import com.galravo.module_base.view.OptionsPickerViewFactory;
import com.galravo.module_base.view.TimePickerViewFactory;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderCreatePaper.base.bean.ApplicantAndInsuredInformationTypeBean;
import com.galravo.module_orderCreatePaper.base.bean.ApplicantInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.BaseInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.InsuredPersonInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.PaperOrderInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.SalesmanInformationBean;
import com.galravo.module_orderCreatePaper.base.constant.PaperOrderInfoInputOptions;
import com.galravo.module_orderCreatePaper.base.view.ColorfulTextView;
import com.galravo.stpickerview.view.OptionsPickerView;
import com.galravo.stpickerview.view.TimePickerView;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Marks the class for the imported agent package; the MethodInfo and XMLParseInstrumentation calls
 * below come from that same package and wrap click callbacks and layout inflation.
 */
@Instrumented
public class PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Read from MainApplication once, when the adapter is built. Each holder takes its section's
     * config from this object when the holder is created, and every row's visibility, label and
     * write-back depend on the isNeedManage flags found there.
     */
    private final GlobalConfig globalConfig = MainApplication.getGlobalConfig();

    /**
     * A single date picker shared by the applicant and insured birthday rows. Both open paths
     * dismiss the previous picker before creating a new one, so this adapter shows no more than
     * one date dialog at a time.
     */
    private TimePickerView mTimePickerView;
    /**
     * A single options picker shared by the base, applicant and insured holders. Each branch that
     * opens one first dismisses whatever this field still holds, then replaces it, so a later
     * click in any section closes an earlier dialog.
     */
    private OptionsPickerView<String> mOptionsPickerView;
    /**
     * Used to build the inflater and every picker dialog, and as the toast context when the last
     * insured person cannot be deleted.
     */
    private final Context mContext;
    /**
     * Built from mContext in the constructor; onCreateViewHolder inflates all four row layouts
     * through it.
     */
    private final LayoutInflater mInflater;


    /**
     * Callbacks the host implements. The adapter does not finish job selection or removal by
     * itself: it reports an index and relies on the host calling updateApplicantJob or
     * removeInsuredPerson with it.
     */
    public interface ItemOperationListener {
        /**
         * With isApplicantType true, index is the applicant row's adapter position; with false it
         * is the insured index, that is the adapter position minus itemCountsWithOutInsuredList.
         * updateApplicantJob interprets its position argument the same two ways.
         */
        void onJobSelectedButtonClick(boolean isApplicantType, int index);

        /**
         * Raised from the next-step button, which setData shows only on the last insured row.
         */
        void onButtonNextStepClick();

        /**
         * Receives the insured index, not the adapter position. The delete click raises it only
         * when the order holds more than one insured person; removeInsuredPerson takes an index of
         * the same kind.
         */
        void onItemPrepareToRemove(int position);
    }

    /**
     * May be null. Every call site checks it first, so job, delete and next-step clicks do nothing
     * until setItemOperationListener is called.
     */
    private ItemOperationListener mItemOperationListener;


    /**
     * Ten. InsuredPersonViewHolder.setData hides the add button when the insured list reaches the
     * same number, comparing against the literal 10.
     */
    private final static int MAX_ADD_INSURED_PERSON_NUMBER = 10;

    /**
     * Shared order model that every holder writes into. The base, salesman and applicant holders
     * write here even though they are filled from their own item's bean in setData.
     */
    private final PaperOrderInformationBean paperOrderInformationBean;
    /**
     * Rows in display order. Its type-3 entries must line up with the order's insured list shifted
     * by itemCountsWithOutInsuredList; addInsuredPerson and removeInsuredPerson change both lists
     * together to keep that alignment.
     */
    private final List<ApplicantAndInsuredInformationTypeBean> applicantAndInsuredInformationTypeBeanList;
    /**
     * Counted once in the constructor and not changed afterwards. Adding and removing touch only
     * type-3 rows, so the value stays right as long as no other type is inserted later. Example:
     * base, salesman and applicant rows give 3, so adapter position 3 is insured index 0 and
     * position 5 is insured index 2.
     */
    private int itemCountsWithOutInsuredList;

    /**
     * Keeps the caller's own order bean and list objects rather than copies, so the host sees
     * every change made through this adapter, and changes made by the host reach the adapter
     * without any call.
     */
    public PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationAdapter(Context context, PaperOrderInformationBean paperOrderInformationBean, List<ApplicantAndInsuredInformationTypeBean> applicantAndInsuredInformationTypeBeans) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.paperOrderInformationBean = paperOrderInformationBean;
        this.applicantAndInsuredInformationTypeBeanList = applicantAndInsuredInformationTypeBeans;
        // count the items that come before the insured person items
        for (ApplicantAndInsuredInformationTypeBean applicantAndInsuredInformationTypeBean : applicantAndInsuredInformationTypeBeanList) {
            // Counts every non-type-3 entry wherever it sits in the list; the offset arithmetic
            // elsewhere is only right when all of them come before the first insured row.
            if (applicantAndInsuredInformationTypeBean.getType() != 3) {
                itemCountsWithOutInsuredList += 1;
            }
        }
    }


    /**
     * Replaces the watcher on a view that may be recycled: the previous watcher is kept in the
     * view's tag under R.id.id_paper_edit_text_watcher, removed, and then swapped for the new one.
     * Without this every rebind would add another watcher, and each stale one would go on writing
     * edits into the model.
     */
    private void setTextWatcher(TextView textView, TextWatcher textWatcher) {
        Object oldWatcher = textView.getTag(R.id.id_paper_edit_text_watcher);
        // The instanceof test also covers the first bind, when the tag is still null and there is
        // nothing to remove.
        if (oldWatcher instanceof TextWatcher) {
            textView.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // The tag is set before the listener is added, so the next call can always find and remove
        // exactly this watcher.
        textView.setTag(R.id.id_paper_edit_text_watcher, textWatcher);
        textView.addTextChangedListener(textWatcher);
    }


    /**
     * Needed before job selection, removal or the next step can reach the host; until then those
     * clicks are ignored.
     */
    public void setItemOperationListener(ItemOperationListener itemOperationListener) {
        this.mItemOperationListener = itemOperationListener;
    }


    @Override
    public int getItemViewType(int position) {
        // The item's type is used directly as the view type, so the numbers 0 to 3 must match the
        // cases in onCreateViewHolder and onBindViewHolder.
        return applicantAndInsuredInformationTypeBeanList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return applicantAndInsuredInformationTypeBeanList.size();
    }

    /**
     * Appends a blank insured person to the order and a type-3 row wrapping that same instance at
     * the end of the item list. Adding at the end keeps the insured offset valid. No limit is
     * checked here; setData only hides the add button at ten entries when multiple insured persons
     * are supported.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void addInsuredPerson() {
        this.paperOrderInformationBean.getInsuredPersonInformationBeans().add(new InsuredPersonInformationBean());
        // Reads back the element just added, so the new row and the order's list share one object.
        InsuredPersonInformationBean insuredPersonInformationBean = this.paperOrderInformationBean.getInsuredPersonInformationBeans().get(this.paperOrderInformationBean.getInsuredPersonInformationBeans().size() - 1);
        this.applicantAndInsuredInformationTypeBeanList.add(new ApplicantAndInsuredInformationTypeBean(3, insuredPersonInformationBean));
        // A full refresh rather than an insert notification, because the previous last insured row
        // must rebind too in order to hide its add and next-step controls.
        notifyDataSetChanged();
    }


    /**
     * Stores a job picked by the host. For the applicant, position is an adapter position that
     * indexes the item list directly. For an insured person it is the insured index, and the
     * offset is added for the item list: with offset 3, insured index 1 updates order insured 1
     * and row 4.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateApplicantJob(boolean isSelectApplicant, String applicantJob, int position) {
        if (isSelectApplicant) {
            this.paperOrderInformationBean.getApplicantInformationBean().setApplicantJob(applicantJob);
            this.applicantAndInsuredInformationTypeBeanList.get(position).getApplicantInformationBean().setApplicantJob(applicantJob);
        } else {
            this.paperOrderInformationBean.getInsuredPersonInformationBeans().get(position).setInsuredJob(applicantJob);
            this.applicantAndInsuredInformationTypeBeanList.get(position+itemCountsWithOutInsuredList).getInsuredPersonInformationBean().setInsuredJob(applicantJob);
        }
        // Rebinds every row so the job field shows the new value.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than 1 to 3, including 0, gets the base-information layout through
        // the default branch.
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

    /**
     * position is the insured index, as passed to onItemPrepareToRemove. The order list is indexed
     * directly and the item list with the offset added; both removals must happen for the lists to
     * stay aligned. The at-least-one check is in the delete click, not here.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void removeInsuredPerson(int position) {
        paperOrderInformationBean.getInsuredPersonInformationBeans().remove(position);
        applicantAndInsuredInformationTypeBeanList.remove(position+itemCountsWithOutInsuredList);
        // A full refresh renumbers the insured titles and moves the add and next-step controls to
        // whichever row is now last.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view type is read again from the same list that is indexed below, so the cast in
        // each case matches the holder that onCreateViewHolder built for that type.
        int type = getItemViewType(position);
        ApplicantAndInsuredInformationTypeBean applicantAndInsuredInformationTypeBean = applicantAndInsuredInformationTypeBeanList.get(position);
        // A type outside 0 to 3 gets a base holder from onCreateViewHolder but matches no case
        // here, so that row is shown without data.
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


    /**
     * Order base-information section. Each field has a container row, a label and a value view;
     * typed fields use EditText, choice fields use ColorfulTextView with an options picker, and
     * the remaining ColorfulTextView rows are only displayed.
     */
    private class BaseInformationViewHolder extends RecyclerView.ViewHolder {

        /**
         * Taken from globalConfig when the holder is created; every row's visibility, label and
         * whether its edits are stored follow its isNeedManage flag.
         */
        private final OrderBaseInformationConfig orderBaseInformationConfig = globalConfig.getOrderBaseInformationConfig();

        /**
         * Row containers, set VISIBLE or GONE in setData by each field's config.
         */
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

        /**
         * Labels; setData fills each with the config's item name for its field.
         */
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

        /**
         * Value views: EditText for fields the user types, ColorfulTextView for picked or
         * display-only values.
         */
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
         * Shared by all clickable base rows and dispatched on the clicked view's id. Each branch
         * replaces the shared options picker; its callback maps the chosen index options1 into the
         * same list handed to setPicker, stores the text in the order's base bean and shows it in
         * the row.
         */
        private final OnNonDoubleClickListener orderBaseOnNonDoubleClickListener = new OnNonDoubleClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onNonDoubleClick(View v) {
                int id = v.getId();
                if (id == R.id.ctv_order_base_policy_type) {
                    // Dismissing the previous dialog first keeps option pickers from stacking when
                    // rows are tapped in quick succession.
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }
                    // The callback runs after the user confirms a choice; its lambda parameter
                    // view shadows nothing here because the outer click view is named v.
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, option2, options3, view) -> {
                        // The enter and end calls from the imported agent package frame the
                        // callback body, so they must stay first and last inside it.
                        MethodInfo.onClickEventEnter(view, getClass());
                        // options1 indexes getPolicyTypeList, the same list passed to setPicker
                        // below; if the two lists ever differed, the stored text would not match
                        // what the user saw.
                        String policyType = PaperOrderInfoInputOptions.getPolicyTypeList().get(options1);
                        paperOrderInformationBean.getBaseInformationBean().setOrderPolicyType(policyType);
                        ctv_order_base_policy_type.setContent(policyType);
                        MethodInfo.onClickEventEnd();
                    });
                    // Items are set after the dialog is created and before show, so the dialog has
                    // its choices when it appears.
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getPolicyTypeList());
                    mOptionsPickerView.show();
                } else if (id == R.id.ctv_order_base_recording_system) {
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, option2, options3, view) -> {
                        MethodInfo.onClickEventEnter(view, getClass());
                        // Recording system uses its own list, both for the picker and for mapping
                        // the chosen index.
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
                        // Record pattern, remote-record authorization and order source all draw
                        // their choices from getTestInformationList, in the picker and in the
                        // index lookup alike.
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


        /**
         * Looks up every row view once, so setData can be called repeatedly on a recycled holder
         * without searching the layout again.
         */
        public BaseInformationViewHolder(View itemView) {
            super(itemView);
            cl_order_base_order_order_number = itemView.findViewById(R.id.cl_order_base_order_order_number);
            cl_order_base_channel_source = itemView.findViewById(R.id.cl_order_base_channel_source);
            cl_order_organization_code = itemView.findViewById(R.id.cl_order_organization_code);
            cl_order_organization_name = itemView.findViewById(R.id.cl_order_organization_name);
            cl_order_base_policy_number = itemView.findViewById(R.id.cl_order_base_policy_number);
            cl_order_base_policy_type = itemView.findViewById(R.id.cl_order_base_policy_type);
            cl_order_base_recording_system = itemView.findViewById(R.id.cl_order_base_recording_system);
            cl_order_base_record_pattern = itemView.findViewById(R.id.cl_order_base_record_pattern);
            cl_order_base_record_type = itemView.findViewById(R.id.cl_order_base_record_type);
            cl_order_base_bq_item = itemView.findViewById(R.id.cl_order_base_bq_item);
            cl_order_base_identification_code = itemView.findViewById(R.id.cl_order_base_identification_code);
            cl_order_base_create_time = itemView.findViewById(R.id.cl_order_base_create_time);
            cl_order_base_record_time = itemView.findViewById(R.id.cl_order_base_record_time);
            cl_order_base_remote_record_authorized = itemView.findViewById(R.id.cl_order_base_remote_record_authorized);
            cl_order_base_order_source = itemView.findViewById(R.id.cl_order_base_order_source);
            cl_order_base_order_first_year_premium = itemView.findViewById(R.id.cl_order_base_order_first_year_premium);
            cl_order_base_order_surrender_money = itemView.findViewById(R.id.cl_order_base_order_surrender_money);
            cl_order_base_order_surrender_money_percentage = itemView.findViewById(R.id.cl_order_base_order_surrender_money_percentage);

            tv_order_base_order_order_number = itemView.findViewById(R.id.tv_order_base_order_order_number);
            tv_order_base_channel_source = itemView.findViewById(R.id.tv_order_base_channel_source);
            tv_order_organization_code = itemView.findViewById(R.id.tv_order_organization_code);
            tv_order_organization_name = itemView.findViewById(R.id.tv_order_organization_name);
            tv_order_base_policy_number = itemView.findViewById(R.id.tv_order_base_policy_number);
            tv_order_base_policy_type = itemView.findViewById(R.id.tv_order_base_policy_type);
            tv_order_base_recording_system = itemView.findViewById(R.id.tv_order_base_recording_system);
            tv_order_base_record_pattern = itemView.findViewById(R.id.tv_order_base_record_pattern);
            tv_order_base_record_type = itemView.findViewById(R.id.tv_order_base_record_type);
            tv_order_base_bq_item = itemView.findViewById(R.id.tv_order_base_bq_item);
            tv_order_base_identification_code = itemView.findViewById(R.id.tv_order_base_identification_code);
            tv_order_base_create_time = itemView.findViewById(R.id.tv_order_base_create_time);
            tv_order_base_record_time = itemView.findViewById(R.id.tv_order_base_record_time);
            tv_order_base_remote_record_authorized = itemView.findViewById(R.id.tv_order_base_remote_record_authorized);
            tv_order_base_order_source = itemView.findViewById(R.id.tv_order_base_order_source);
            tv_order_base_order_first_year_premium = itemView.findViewById(R.id.tv_order_base_order_first_year_premium);
            tv_order_base_order_surrender_money = itemView.findViewById(R.id.tv_order_base_order_surrender_money);
            tv_order_base_order_surrender_money_percentage = itemView.findViewById(R.id.tv_order_base_order_surrender_money_percentage);

            et_order_base_order_order_number = itemView.findViewById(R.id.et_order_base_order_order_number);
            ctv_order_base_channel_source = itemView.findViewById(R.id.ctv_order_base_channel_source);
            ctv_order_organization_code = itemView.findViewById(R.id.ctv_order_organization_code);
            ctv_order_organization_name = itemView.findViewById(R.id.ctv_order_organization_name);
            et_order_base_policy_number = itemView.findViewById(R.id.et_order_base_policy_number);
            ctv_order_base_policy_type = itemView.findViewById(R.id.ctv_order_base_policy_type);
            ctv_order_base_recording_system = itemView.findViewById(R.id.ctv_order_base_recording_system);
            ctv_order_base_record_pattern = itemView.findViewById(R.id.ctv_order_base_record_pattern);
            ctv_order_base_record_type = itemView.findViewById(R.id.ctv_order_base_record_type);
            et_order_base_bq_item = itemView.findViewById(R.id.et_order_base_bq_item);
            et_order_base_identification_code = itemView.findViewById(R.id.et_order_base_identification_code);
            ctv_order_base_create_time = itemView.findViewById(R.id.ctv_order_base_create_time);
            ctv_order_base_record_time = itemView.findViewById(R.id.ctv_order_base_record_time);
            ctv_order_base_remote_record_authorized = itemView.findViewById(R.id.ctv_order_base_remote_record_authorized);
            ctv_order_base_order_source = itemView.findViewById(R.id.ctv_order_base_order_source);
            et_order_base_order_first_year_premium = itemView.findViewById(R.id.et_order_base_order_first_year_premium);
            et_order_base_order_surrender_money = itemView.findViewById(R.id.et_order_base_order_surrender_money);
            et_order_base_order_surrender_money_percentage = itemView.findViewById(R.id.et_order_base_order_surrender_money_percentage);
        }

        /**
         * Attaches one watcher per EditText. The watcher dispatches on the view's id, so one
         * method serves every typed base field; only afterTextChanged does any work.
         */
        private void setOrderBaseEditTextChangedListener(EditText e) {
            setTextWatcher(e, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @SuppressLint("DefaultLocale")
                @Override
                public void afterTextChanged(Editable s) {
                    // The id is read when the text changes, from the EditText captured at attach
                    // time.
                    int id = e.getId();
                    if (id == R.id.et_order_base_order_order_number) {
                        // Returning early for an unmanaged field means a watcher still attached to
                        // its view stores nothing, since setData does not remove watchers from
                        // hidden rows.
                        if (!orderBaseInformationConfig.getOrderOrderNumber().isNeedManage()) return;
                        // Trimmed, so leading and trailing spaces never reach the bean; clearing
                        // the field stores an empty string.
                        paperOrderInformationBean.getBaseInformationBean().setOrderOrderNumber(s.toString().trim());
                    } else if (id == R.id.et_order_base_policy_number) {
                        if (!orderBaseInformationConfig.getOrderPolicyNumber().isNeedManage()) return;
                        paperOrderInformationBean.getBaseInformationBean().setOrderPolicyNumber(s.toString().trim());
                    } else if (id == R.id.et_order_base_bq_item) {
                        if (!orderBaseInformationConfig.getOrderBQItem().isNeedManage()) return;
                        paperOrderInformationBean.getBaseInformationBean().setOrderBQItem(s.toString().trim());
                    } else if (id == R.id.et_order_base_identification_code) {
                        if (!orderBaseInformationConfig.getOrderIdentificationCode().isNeedManage())
                            return;
                        paperOrderInformationBean.getBaseInformationBean().setOrderIdentificationCode(s.toString().trim());

                    } else if (id == R.id.et_order_base_order_first_year_premium) {
                        if (!orderBaseInformationConfig.getOrderFirstYearPremium().isNeedManage())
                            return;
                        paperOrderInformationBean.getBaseInformationBean().setOrderFirstYearPremium(s.toString().trim());
                    } else if (id == R.id.et_order_base_order_surrender_money) {
                        if (!orderBaseInformationConfig.getOrderSurrenderMoney().isNeedManage())
                            return;
                        paperOrderInformationBean.getBaseInformationBean().setOrderSurrenderMoney(s.toString().trim());
                    } else if (id == R.id.et_order_base_order_surrender_money_percentage) {
                        if (!orderBaseInformationConfig.getOrderSurrenderMoneyPercentage().isNeedManage())
                            return;
                        paperOrderInformationBean.getBaseInformationBean().setOrderSurrenderMoneyPercentage(s.toString().trim());
                    }
                }
            });
        }

        /**
         * Fills every value view first, then applies each field's config. Values come from the
         * bean passed for this row, while watchers and pickers write to
         * paperOrderInformationBean's base bean. On a rebind the watchers from the previous bind
         * are still attached while these setText calls run, so they fire and store the text being
         * shown.
         */
        public void setData(BaseInformationBean baseInformationBean) {
            et_order_base_order_order_number.setText(baseInformationBean.getOrderOrderNumber());
            ctv_order_base_channel_source.setContent(baseInformationBean.getOrderChannelSource());
            ctv_order_organization_code.setContent(baseInformationBean.getOrderOrganizationCode());
            ctv_order_organization_name.setContent(baseInformationBean.getOrderOrganizationName());
            et_order_base_policy_number.setText(baseInformationBean.getOrderPolicyNumber());
            ctv_order_base_policy_type.setContent(baseInformationBean.getOrderPolicyType());
            ctv_order_base_recording_system.setContent(baseInformationBean.getOrderRecordingSystem());
            ctv_order_base_record_pattern.setContent(baseInformationBean.getOrderRecordPattern());
            ctv_order_base_record_type.setContent(baseInformationBean.getOrderRecordType());
            et_order_base_bq_item.setText(baseInformationBean.getOrderBQItem());
            et_order_base_identification_code.setText(baseInformationBean.getOrderIdentificationCode());
            ctv_order_base_create_time.setContent(baseInformationBean.getOrderCreateTime());
            ctv_order_base_record_time.setContent(baseInformationBean.getOrderRecordTime());
            ctv_order_base_remote_record_authorized.setContent(baseInformationBean.getOrderRemoteRecordAuthorized());
            ctv_order_base_order_source.setContent(baseInformationBean.getOrderOrderSource());
            et_order_base_order_first_year_premium.setText(baseInformationBean.getOrderFirstYearPremium());
            et_order_base_order_surrender_money.setText(baseInformationBean.getOrderSurrenderMoney());
            et_order_base_order_surrender_money_percentage.setText(baseInformationBean.getOrderSurrenderMoneyPercentage());

            // Only typed fields get a watcher; display rows such as channel source and
            // organization code just get their label.
            if (orderBaseInformationConfig.getOrderOrderNumber().isNeedManage()) {
                cl_order_base_order_order_number.setVisibility(View.VISIBLE);
                tv_order_base_order_order_number.setText(orderBaseInformationConfig.getOrderOrderNumber().getItemName());
                // Attached after the text is set above, so on the first bind filling the field
                // does not trigger this watcher.
                setOrderBaseEditTextChangedListener(et_order_base_order_order_number);
            } else {
                cl_order_base_order_order_number.setVisibility(View.GONE);
            }

            if (orderBaseInformationConfig.getOrderChannelSource().isNeedManage()) {
                cl_order_base_channel_source.setVisibility(View.VISIBLE);
                tv_order_base_channel_source.setText(orderBaseInformationConfig.getOrderChannelSource().getItemName());
            } else {
                cl_order_base_channel_source.setVisibility(View.GONE);
            }

            if (orderBaseInformationConfig.getOrderOrganizationCode().isNeedManage()) {
                cl_order_organization_code.setVisibility(View.VISIBLE);
                tv_order_organization_code.setText(orderBaseInformationConfig.getOrderOrganizationCode().getItemName());
            } else {
                cl_order_organization_code.setVisibility(View.GONE);
            }

            if (orderBaseInformationConfig.getOrderOrganizationName().isNeedManage()) {
                cl_order_organization_name.setVisibility(View.VISIBLE);
                tv_order_organization_name.setText(orderBaseInformationConfig.getOrderOrganizationName().getItemName());
            } else {
                cl_order_organization_name.setVisibility(View.GONE);
            }

            if (orderBaseInformationConfig.getOrderPolicyNumber().isNeedManage()) {
                cl_order_base_policy_number.setVisibility(View.VISIBLE);
                tv_order_base_policy_number.setText(orderBaseInformationConfig.getOrderPolicyNumber().getItemName());
                setOrderBaseEditTextChangedListener(et_order_base_policy_number);
            } else {
                cl_order_base_policy_number.setVisibility(View.GONE);
            }

            if (orderBaseInformationConfig.getOrderPolicyType().isNeedManage()) {
                cl_order_base_policy_type.setVisibility(View.VISIBLE);
                tv_order_base_policy_type.setText(orderBaseInformationConfig.getOrderPolicyType().getItemName());
                // Click handling is attached only for managed choice rows and cleared otherwise,
                // so a hidden row on a recycled holder cannot open a picker.
                ctv_order_base_policy_type.setOnClickListener(orderBaseOnNonDoubleClickListener);
            } else {
                cl_order_base_policy_type.setVisibility(View.GONE);
                ctv_order_base_policy_type.setOnClickListener(null);
            }

            if (orderBaseInformationConfig.getOrderRecordingSystem().isNeedManage()) {
                cl_order_base_recording_system.setVisibility(View.VISIBLE);
                tv_order_base_recording_system.setText(orderBaseInformationConfig.getOrderRecordingSystem().getItemName());
                ctv_order_base_recording_system.setOnClickListener(orderBaseOnNonDoubleClickListener);
            } else {
                cl_order_base_recording_system.setVisibility(View.GONE);
                ctv_order_base_recording_system.setOnClickListener(null);
            }

            if (orderBaseInformationConfig.getOrderRecordPattern().isNeedManage()) {
                cl_order_base_record_pattern.setVisibility(View.VISIBLE);
                tv_order_base_record_pattern.setText(orderBaseInformationConfig.getOrderRecordPattern().getItemName());
                ctv_order_base_record_pattern.setOnClickListener(orderBaseOnNonDoubleClickListener);
            } else {
                cl_order_base_record_pattern.setVisibility(View.GONE);
                ctv_order_base_record_pattern.setOnClickListener(null);
            }

            // Record type, create time and record time are display-only here: neither branch
            // attaches a listener or watcher to them.
            if (orderBaseInformationConfig.getOrderRecordType().isNeedManage()) {
                cl_order_base_record_type.setVisibility(View.VISIBLE);
                tv_order_base_record_type.setText(orderBaseInformationConfig.getOrderRecordType().getItemName());
            } else {
                cl_order_base_record_type.setVisibility(View.GONE);

            }

            if (orderBaseInformationConfig.getOrderBQItem().isNeedManage()) {
                cl_order_base_bq_item.setVisibility(View.VISIBLE);
                tv_order_base_bq_item.setText(orderBaseInformationConfig.getOrderBQItem().getItemName());
                setOrderBaseEditTextChangedListener(et_order_base_bq_item);
            } else {
                cl_order_base_bq_item.setVisibility(View.GONE);
            }

            if (orderBaseInformationConfig.getOrderIdentificationCode().isNeedManage()) {
                cl_order_base_identification_code.setVisibility(View.VISIBLE);
                tv_order_base_identification_code.setText(orderBaseInformationConfig.getOrderIdentificationCode().getItemName());
                setOrderBaseEditTextChangedListener(et_order_base_identification_code);
            } else {
                cl_order_base_identification_code.setVisibility(View.GONE);
            }

            if (orderBaseInformationConfig.getOrderCreateTime().isNeedManage()) {
                cl_order_base_create_time.setVisibility(View.VISIBLE);
                tv_order_base_create_time.setText(orderBaseInformationConfig.getOrderCreateTime().getItemName());
            } else {
                cl_order_base_create_time.setVisibility(View.GONE);
            }

            if (orderBaseInformationConfig.getOrderRecordTime().isNeedManage()) {
                cl_order_base_record_time.setVisibility(View.VISIBLE);
                tv_order_base_record_time.setText(orderBaseInformationConfig.getOrderRecordTime().getItemName());
            } else {
                cl_order_base_record_time.setVisibility(View.GONE);
            }


            // Remote-record authorization is a choice row, wired to the shared click listener when
            // managed and cleared when not.
            if (orderBaseInformationConfig.getOrderRemoteRecordAuthorized().isNeedManage()) {
                cl_order_base_remote_record_authorized.setVisibility(View.VISIBLE);
                tv_order_base_remote_record_authorized.setText(orderBaseInformationConfig.getOrderRemoteRecordAuthorized().getItemName());
                ctv_order_base_remote_record_authorized.setOnClickListener(orderBaseOnNonDoubleClickListener);
            } else {
                cl_order_base_remote_record_authorized.setVisibility(View.GONE);
                ctv_order_base_remote_record_authorized.setOnClickListener(null);
            }

            if (orderBaseInformationConfig.getOrderOrderSource().isNeedManage()) {
                cl_order_base_order_source.setVisibility(View.VISIBLE);
                tv_order_base_order_source.setText(orderBaseInformationConfig.getOrderOrderSource().getItemName());
                ctv_order_base_order_source.setOnClickListener(orderBaseOnNonDoubleClickListener);
            } else {
                cl_order_base_order_source.setVisibility(View.GONE);
                ctv_order_base_order_source.setOnClickListener(null);
            }

            if (orderBaseInformationConfig.getOrderFirstYearPremium().isNeedManage()) {
                cl_order_base_order_first_year_premium.setVisibility(View.VISIBLE);
                tv_order_base_order_first_year_premium.setText(orderBaseInformationConfig.getOrderFirstYearPremium().getItemName());
                setOrderBaseEditTextChangedListener(et_order_base_order_first_year_premium);
            } else {
                cl_order_base_order_first_year_premium.setVisibility(View.GONE);
            }

            if (orderBaseInformationConfig.getOrderSurrenderMoney().isNeedManage()) {
                cl_order_base_order_surrender_money.setVisibility(View.VISIBLE);
                tv_order_base_order_surrender_money.setText(orderBaseInformationConfig.getOrderSurrenderMoney().getItemName());
                setOrderBaseEditTextChangedListener(et_order_base_order_surrender_money);
            } else {
                cl_order_base_order_surrender_money.setVisibility(View.GONE);
            }

            // The last typed base field; as with the others, its watcher is only attached when the
            // field is managed.
            if (orderBaseInformationConfig.getOrderSurrenderMoneyPercentage().isNeedManage()) {
                cl_order_base_order_surrender_money_percentage.setVisibility(View.VISIBLE);
                tv_order_base_order_surrender_money_percentage.setText(orderBaseInformationConfig.getOrderSurrenderMoneyPercentage().getItemName());
                setOrderBaseEditTextChangedListener(et_order_base_order_surrender_money_percentage);
            } else {
                cl_order_base_order_surrender_money_percentage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Salesman section. Every value is display-only except the honorific title, which is the one
     * field written back to the order.
     */
    private class SalesmanViewHolder extends RecyclerView.ViewHolder {
        /**
         * Taken from globalConfig when the holder is created; drives every row's visibility and
         * label in setData.
         */
        private final SalesmanBaseInformationConfig salesmanBaseInformationConfig = globalConfig.getSalesmanBaseInformationConfig();
        /**
         * Row containers, set VISIBLE or GONE per config field.
         */
        private final ConstraintLayout cl_salesman_full_name;
        private final ConstraintLayout cl_salesman_job_number;
        private final ConstraintLayout cl_salesman_gender;
        private final ConstraintLayout cl_salesman_age;
        private final ConstraintLayout cl_salesman_honorific_title;
        private final ConstraintLayout cl_salesman_birthday;
        private final ConstraintLayout cl_salesman_vocational_certificate_number;
        private final ConstraintLayout cl_salesman_id_number;
        private final ConstraintLayout cl_salesman_job_status;
        private final ConstraintLayout cl_salesman_branch_office_name;
        private final ConstraintLayout cl_salesman_branch_office_code;
        private final ConstraintLayout cl_salesman_branch_company_name;
        private final ConstraintLayout cl_salesman_branch_company_code;
        private final ConstraintLayout cl_salesman_organization_name;
        private final ConstraintLayout cl_salesman_branch_company_address;
        private final ConstraintLayout cl_salesman_distribution_channel;
        /**
         * Labels filled with the config's item names.
         */
        private final TextView tv_salesman_full_name;
        private final TextView tv_salesman_job_number;
        private final TextView tv_salesman_gender;
        private final TextView tv_salesman_age;
        private final TextView tv_salesman_honorific_title;
        private final TextView tv_salesman_birthday;
        private final TextView tv_salesman_vocational_certificate_number;
        private final TextView tv_salesman_id_number;
        private final TextView tv_salesman_job_status;
        private final TextView tv_salesman_branch_office_name;
        private final TextView tv_salesman_branch_office_code;
        private final TextView tv_salesman_branch_company_name;
        private final TextView tv_salesman_branch_company_code;
        private final TextView tv_salesman_organization_name;
        private final TextView tv_salesman_branch_company_address;
        private final TextView tv_salesman_distribution_channel;
        /**
         * Value views; only et_salesman_honorific_title is editable, the rest are ColorfulTextView
         * set from the bean.
         */
        private final ColorfulTextView ctv_salesman_full_name;
        private final ColorfulTextView ctv_salesman_job_number;
        private final ColorfulTextView ctv_salesman_gender;
        private final ColorfulTextView ctv_salesman_age;
        private final EditText et_salesman_honorific_title;
        private final ColorfulTextView ctv_salesman_birthday;
        private final ColorfulTextView ctv_salesman_vocational_certificate_number;
        private final ColorfulTextView ctv_salesman_id_number;
        private final ColorfulTextView ctv_salesman_job_status;
        private final ColorfulTextView ctv_salesman_branch_office_name;
        private final ColorfulTextView ctv_salesman_branch_office_code;
        private final ColorfulTextView ctv_salesman_branch_company_name;
        private final ColorfulTextView ctv_salesman_branch_company_code;
        private final ColorfulTextView ctv_salesman_organization_name;
        private final ColorfulTextView ctv_salesman_branch_company_address;
        private final ColorfulTextView ctv_salesman_distribution_channel;

        public SalesmanViewHolder(View itemView) {
            super(itemView);
            cl_salesman_full_name = itemView.findViewById(R.id.cl_salesman_full_name);
            cl_salesman_job_number = itemView.findViewById(R.id.cl_salesman_job_number);
            cl_salesman_gender = itemView.findViewById(R.id.cl_salesman_gender);
            cl_salesman_age = itemView.findViewById(R.id.cl_salesman_age);
            cl_salesman_honorific_title = itemView.findViewById(R.id.cl_salesman_honorific_title);
            cl_salesman_birthday = itemView.findViewById(R.id.cl_salesman_birthday);
            cl_salesman_vocational_certificate_number = itemView.findViewById(R.id.cl_salesman_vocational_certificate_number);
            cl_salesman_id_number = itemView.findViewById(R.id.cl_salesman_id_number);
            cl_salesman_job_status = itemView.findViewById(R.id.cl_salesman_job_status);
            cl_salesman_branch_office_name = itemView.findViewById(R.id.cl_salesman_branch_office_name);
            cl_salesman_branch_office_code = itemView.findViewById(R.id.cl_salesman_branch_office_code);
            cl_salesman_branch_company_name = itemView.findViewById(R.id.cl_salesman_branch_company_name);
            cl_salesman_branch_company_code = itemView.findViewById(R.id.cl_salesman_branch_company_code);
            cl_salesman_organization_name = itemView.findViewById(R.id.cl_salesman_organization_name);
            cl_salesman_branch_company_address = itemView.findViewById(R.id.cl_salesman_branch_company_address);
            cl_salesman_distribution_channel = itemView.findViewById(R.id.cl_salesman_distribution_channel);
            tv_salesman_full_name = itemView.findViewById(R.id.tv_salesman_full_name);
            tv_salesman_job_number = itemView.findViewById(R.id.tv_salesman_job_number);
            tv_salesman_gender = itemView.findViewById(R.id.tv_salesman_gender);
            tv_salesman_age = itemView.findViewById(R.id.tv_salesman_age);
            tv_salesman_honorific_title = itemView.findViewById(R.id.tv_salesman_honorific_title);
            tv_salesman_birthday = itemView.findViewById(R.id.tv_salesman_birthday);
            tv_salesman_vocational_certificate_number = itemView.findViewById(R.id.tv_salesman_vocational_certificate_number);
            tv_salesman_id_number = itemView.findViewById(R.id.tv_salesman_id_number);
            tv_salesman_job_status = itemView.findViewById(R.id.tv_salesman_job_status);
            tv_salesman_branch_office_name = itemView.findViewById(R.id.tv_salesman_branch_office_name);
            tv_salesman_branch_office_code = itemView.findViewById(R.id.tv_salesman_branch_office_code);
            tv_salesman_branch_company_name = itemView.findViewById(R.id.tv_salesman_branch_company_name);
            tv_salesman_branch_company_code = itemView.findViewById(R.id.tv_salesman_branch_company_code);
            tv_salesman_organization_name = itemView.findViewById(R.id.tv_salesman_organization_name);
            tv_salesman_branch_company_address = itemView.findViewById(R.id.tv_salesman_branch_company_address);
            tv_salesman_distribution_channel = itemView.findViewById(R.id.tv_salesman_distribution_channel);
            ctv_salesman_full_name = itemView.findViewById(R.id.ctv_salesman_full_name);
            ctv_salesman_job_number = itemView.findViewById(R.id.ctv_salesman_job_number);
            ctv_salesman_gender = itemView.findViewById(R.id.ctv_salesman_gender);
            ctv_salesman_age = itemView.findViewById(R.id.ctv_salesman_age);
            et_salesman_honorific_title = itemView.findViewById(R.id.et_salesman_honorific_title);
            ctv_salesman_birthday = itemView.findViewById(R.id.ctv_salesman_birthday);
            ctv_salesman_vocational_certificate_number = itemView.findViewById(R.id.ctv_salesman_vocational_certificate_number);
            ctv_salesman_id_number = itemView.findViewById(R.id.ctv_salesman_id_number);
            ctv_salesman_job_status = itemView.findViewById(R.id.ctv_salesman_job_status);
            ctv_salesman_branch_office_name = itemView.findViewById(R.id.ctv_salesman_branch_office_name);
            ctv_salesman_branch_office_code = itemView.findViewById(R.id.ctv_salesman_branch_office_code);
            ctv_salesman_branch_company_name = itemView.findViewById(R.id.ctv_salesman_branch_company_name);
            ctv_salesman_branch_company_code = itemView.findViewById(R.id.ctv_salesman_branch_company_code);
            ctv_salesman_organization_name = itemView.findViewById(R.id.ctv_salesman_organization_name);
            ctv_salesman_branch_company_address = itemView.findViewById(R.id.ctv_salesman_branch_company_address);
            ctv_salesman_distribution_channel = itemView.findViewById(R.id.ctv_salesman_distribution_channel);
        }

        /**
         * 设置EditText内容变化监听
         *
         * @param editText 编辑框
         */
        private void setSalesmanEditTextChangedListener(EditText editText, String itemName) {
            // Registered through setTextWatcher so a rebind replaces, rather than adds to, the
            // watcher on the honorific title field.
            setTextWatcher(editText, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @SuppressLint("DefaultLocale")
                @Override
                public void afterTextChanged(Editable editable) {
                    // Dispatches on the id although this method is only called for the honorific
                    // title field.
                    int editTextId = editText.getId();
                    if (editTextId == R.id.et_salesman_honorific_title) {    //      业务员 业务员敬称
                        // Returning early when the title is unmanaged leaves any watcher still on
                        // the view without effect.
                        if (!salesmanBaseInformationConfig.getSalesmanHonorificTitle().isNeedManage()) {
                            return;
                        }
                        // Writes to the order's salesman bean, not to the bean passed to setData.
                        paperOrderInformationBean.getSalesmanInformationBean().setSalesmanHonorificTitle(editable.toString().trim());
                    }
                }
            });
        }

        /**
         * Fills all values first, then shows or hides each row and sets its label from the
         * salesman config.
         */
        public void setData(SalesmanInformationBean salesmanInformationBean) {
            ctv_salesman_full_name.setContent(salesmanInformationBean.getSalesmanFullName());
            ctv_salesman_job_number.setContent(salesmanInformationBean.getSalesmanJobNumber());
            ctv_salesman_gender.setContent(salesmanInformationBean.getSalesmanGender());
            ctv_salesman_age.setContent(salesmanInformationBean.getSalesmanAge());
            et_salesman_honorific_title.setText(salesmanInformationBean.getSalesmanHonorificTitle());
            ctv_salesman_birthday.setContent(salesmanInformationBean.getSalesmanBirthday());
            ctv_salesman_vocational_certificate_number.setContent(salesmanInformationBean.getSalesmanVocationalCertificateNumber());
            ctv_salesman_id_number.setContent(salesmanInformationBean.getSalesmanIDNumber());
            ctv_salesman_job_status.setContent(salesmanInformationBean.getSalesmanJobStatus());
            ctv_salesman_branch_office_name.setContent(salesmanInformationBean.getSalesmanBranchOfficeName());
            ctv_salesman_branch_office_code.setContent(salesmanInformationBean.getSalesmanBranchOfficeCode());
            ctv_salesman_branch_company_name.setContent(salesmanInformationBean.getSalesmanBranchCompanyName());
            ctv_salesman_branch_company_code.setContent(salesmanInformationBean.getSalesmanBranchCompanyCode());
            ctv_salesman_organization_name.setContent(salesmanInformationBean.getSalesmanOrganizationName());
            ctv_salesman_branch_company_address.setContent(salesmanInformationBean.getSalesmanBranchCompanyAddress());
            ctv_salesman_distribution_channel.setContent(salesmanInformationBean.getSalesmanDistributionChannel());

            // 设置各个输入框的提示语---------------start----------------- //
            // 业务员 姓名
            if (salesmanBaseInformationConfig.getSalesmanFullName().isNeedManage()) {
                // Display rows only toggle visibility and label; none of them gets a listener in
                // either branch.
                cl_salesman_full_name.setVisibility(View.VISIBLE);
                tv_salesman_full_name.setText(salesmanBaseInformationConfig.getSalesmanFullName().getItemName());
            } else {
                cl_salesman_full_name.setVisibility(View.GONE);
            }

            // 业务员 工号
            if (salesmanBaseInformationConfig.getSalesmanJobNumber().isNeedManage()) {
                cl_salesman_job_number.setVisibility(View.VISIBLE);
                tv_salesman_job_number.setText(salesmanBaseInformationConfig.getSalesmanJobNumber().getItemName());
            } else {
                cl_salesman_job_number.setVisibility(View.GONE);
            }

            // 业务员 性别
            if (salesmanBaseInformationConfig.getSalesmanGender().isNeedManage()) {
                cl_salesman_gender.setVisibility(View.VISIBLE);
                tv_salesman_gender.setText(salesmanBaseInformationConfig.getSalesmanGender().getItemName());
            } else {
                cl_salesman_gender.setVisibility(View.GONE);
            }

            // 业务员 年龄
            if (salesmanBaseInformationConfig.getSalesmanAge().isNeedManage()) {
                cl_salesman_age.setVisibility(View.VISIBLE);
                tv_salesman_age.setText(salesmanBaseInformationConfig.getSalesmanAge().getItemName());
            } else {
                cl_salesman_age.setVisibility(View.GONE);
            }

            // 业务员 敬称
            if (salesmanBaseInformationConfig.getSalesmanHonorificTitle().isNeedManage()) {
                // The honorific title is the only salesman row that attaches a watcher, and only
                // when managed.
                cl_salesman_honorific_title.setVisibility(View.VISIBLE);
                tv_salesman_honorific_title.setText(salesmanBaseInformationConfig.getSalesmanHonorificTitle().getItemName());
                setSalesmanEditTextChangedListener(et_salesman_honorific_title, salesmanBaseInformationConfig.getSalesmanHonorificTitle().getItemName());
            } else {
                cl_salesman_honorific_title.setVisibility(View.GONE);
            }

            // 业务员 出生日期
            if (salesmanBaseInformationConfig.getSalesmanBirthday().isNeedManage()) {
                cl_salesman_birthday.setVisibility(View.VISIBLE);
                tv_salesman_birthday.setText(salesmanBaseInformationConfig.getSalesmanBirthday().getItemName());
            } else {
                cl_salesman_birthday.setVisibility(View.GONE);
            }

            // 业务员 从业证书编号
            if (salesmanBaseInformationConfig.getSalesmanVocationalCertificateNumber().isNeedManage()) {
                cl_salesman_vocational_certificate_number.setVisibility(View.VISIBLE);
                tv_salesman_vocational_certificate_number.setText(salesmanBaseInformationConfig.getSalesmanVocationalCertificateNumber().getItemName());
            } else {
                cl_salesman_vocational_certificate_number.setVisibility(View.GONE);
            }

            // 业务员 身份证号码
            if (salesmanBaseInformationConfig.getSalesmanIDNumber().isNeedManage()) {
                cl_salesman_id_number.setVisibility(View.VISIBLE);
                tv_salesman_id_number.setText(salesmanBaseInformationConfig.getSalesmanIDNumber().getItemName());
            } else {
                cl_salesman_id_number.setVisibility(View.GONE);
            }

            // 业务员 职业状态
            if (salesmanBaseInformationConfig.getSalesmanJobStatus().isNeedManage()) {
                cl_salesman_job_status.setVisibility(View.VISIBLE);
                tv_salesman_job_status.setText(salesmanBaseInformationConfig.getSalesmanJobStatus().getItemName());
            } else {
                cl_salesman_job_status.setVisibility(View.GONE);
            }

            // 业务员 所属分公司名称
            if (salesmanBaseInformationConfig.getSalesmanBranchOfficeName().isNeedManage()) {
                cl_salesman_branch_office_name.setVisibility(View.VISIBLE);
                tv_salesman_branch_office_name.setText(salesmanBaseInformationConfig.getSalesmanBranchOfficeName().getItemName());
            } else {
                cl_salesman_branch_office_name.setVisibility(View.GONE);
            }

            // 业务员 所属分公司编号
            if (salesmanBaseInformationConfig.getSalesmanBranchOfficeCode().isNeedManage()) {
                cl_salesman_branch_office_code.setVisibility(View.VISIBLE);
                tv_salesman_branch_office_code.setText(salesmanBaseInformationConfig.getSalesmanBranchOfficeCode().getItemName());
            } else {
                cl_salesman_branch_office_code.setVisibility(View.GONE);
            }

            // 业务员 所属分公司名称
            if (salesmanBaseInformationConfig.getSalesmanBranchCompanyName().isNeedManage()) {
                cl_salesman_branch_company_name.setVisibility(View.VISIBLE);
                tv_salesman_branch_company_name.setText(salesmanBaseInformationConfig.getSalesmanBranchCompanyName().getItemName());
            } else {
                cl_salesman_branch_company_name.setVisibility(View.GONE);
            }

            // 业务员 所属分公司编号
            if (salesmanBaseInformationConfig.getSalesmanBranchCompanyCode().isNeedManage()) {
                cl_salesman_branch_company_code.setVisibility(View.VISIBLE);
                tv_salesman_branch_company_code.setText(salesmanBaseInformationConfig.getSalesmanBranchCompanyCode().getItemName());
            } else {
                cl_salesman_branch_company_code.setVisibility(View.GONE);
            }

            // 业务员 所属组织名称
            if (salesmanBaseInformationConfig.getSalesmanOrganizationName().isNeedManage()) {
                cl_salesman_organization_name.setVisibility(View.VISIBLE);
                tv_salesman_organization_name.setText(salesmanBaseInformationConfig.getSalesmanOrganizationName().getItemName());
            } else {
                cl_salesman_organization_name.setVisibility(View.GONE);
            }

            // 业务员 所属分公司地址
            if (salesmanBaseInformationConfig.getSalesmanBranchCompanyAddress().isNeedManage()) {
                cl_salesman_branch_company_address.setVisibility(View.VISIBLE);
                tv_salesman_branch_company_address.setText(salesmanBaseInformationConfig.getSalesmanBranchCompanyAddress().getItemName());
            } else {
                cl_salesman_branch_company_address.setVisibility(View.GONE);
            }

            // 业务员 销售渠道
            if (salesmanBaseInformationConfig.getSalesmanDistributionChannel().isNeedManage()) {
                // Distribution channel is the last row; like the other display rows it only gets a
                // label.
                cl_salesman_distribution_channel.setVisibility(View.VISIBLE);
                tv_salesman_distribution_channel.setText(salesmanBaseInformationConfig.getSalesmanDistributionChannel().getItemName());
            } else {
                cl_salesman_distribution_channel.setVisibility(View.GONE);
            }
            // 设置各个输入框的提示语---------------end----------------- //
            // 业务员设置 END ----------------------------------------------------//
        }
    }

    /*
     * 投保人、被保人 信息项
     */
    private class ApplicantViewHolder extends RecyclerView.ViewHolder {
        /**
         * The insured config is read here as well, because the relation picker copies applicant
         * fields into insured persons only where the insured form manages them.
         */
        private final ApplicantBaseInformationConfig applicantBaseInformationConfig = globalConfig.getApplicantBaseInformationConfig();  // 投保人配置
        private final InsuredBaseInformationConfig insuredBaseInformationConfig = globalConfig.getInsuredBaseInformationConfig();  // 被保人配置
        
        /** 投保人(applicant) */
        private final ConstraintLayout cl_applicant_full_name;
        /**
         * Row containers for applicant fields, toggled by the applicant config in setData.
         */
        private final ConstraintLayout cl_applicant_honorific_title;
        private final ConstraintLayout cl_applicant_age;
        private final ConstraintLayout cl_applicant_job;
        private final ConstraintLayout cl_applicant_document_type;
        private final ConstraintLayout cl_applicant_identification_number;
        private final ConstraintLayout cl_applicant_gender;
        private final ConstraintLayout cl_applicant_birthday;
        private final ConstraintLayout cl_applicant_phone_number;
        private final ConstraintLayout cl_applicant_postal_address;
        private final ConstraintLayout cl_applicant_relation;
        private final ConstraintLayout cl_applicant_is_need_sign_other_insurance_documents;
        private final ConstraintLayout cl_applicant_is_need_copy;
        private final ConstraintLayout cl_applicant_is_salesman;
        /**
         * Labels filled with the applicant config's item names.
         */
        private final TextView tv_applicant_full_name;
        private final TextView tv_applicant_honorific_title;
        private final TextView tv_applicant_age;
        private final TextView tv_applicant_job;
        private final TextView tv_applicant_document_type;
        private final TextView tv_applicant_identification_number;
        private final TextView tv_applicant_gender;
        private final TextView tv_applicant_birthday;
        private final TextView tv_applicant_phone_number;
        private final TextView tv_applicant_postal_address;
        private final TextView tv_applicant_relation;
        private final TextView tv_applicant_is_need_sign_other_insurance_documents;
        private final TextView tv_applicant_is_need_copy;
        private final TextView tv_applicant_is_salesman;
        /**
         * Value views: EditText for typed fields and ColorfulTextView for job, document type,
         * gender, birthday and relation, which open pickers or the host's job flow.
         */
        private final EditText et_applicant_full_name;
        private final EditText et_applicant_honorific_title;
        private final EditText et_applicant_age;
        private final ColorfulTextView ctv_applicant_job;
        private final ColorfulTextView ctv_applicant_document_type;
        private final EditText et_applicant_identification_number;
        private final ColorfulTextView ctv_applicant_gender;
        private final ColorfulTextView ctv_applicant_birthday;
        /**
         * Arrow icons next to gender and birthday; this holder only ever sets them VISIBLE, when a
         * document type other than 身份证 (ID card) is chosen.
         */
        private final ImageView iv_applicant_gender_arrow;
        private final ImageView iv_applicant_birthday_arrow;
        private final EditText et_applicant_phone_number;
        private final EditText et_applicant_postal_address;
        private final ColorfulTextView ctv_applicant_relation;
        private final EditText et_applicant_is_need_sign_other_insurance_documents;
        private final EditText et_applicant_is_need_copy;
        private final EditText et_applicant_is_salesman;

        // 投保人信息区的可点击控件共用同一个监听器
        private final OnNonDoubleClickListener applicantOnNonDoubleClickListener = new OnNonDoubleClickListener() {
            @Override
            @SuppressLint({"DefaultLocale", "NotifyDataSetChanged"})
            public void onNonDoubleClick(View v) {
                // Dispatches on view id: relation, document type and gender use the shared options
                // picker, birthday the shared date picker, and job is handed to the host.
                int viewId = v.getId();
                // Relation choice; picking self (本人) also fills insured persons from the
                // applicant.
                if (viewId == R.id.ctv_applicant_relation) {
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }
                    // The callback maps options1 into getApplicantRelationList, the list handed to
                    // setPicker below.
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, options2, options3, view) -> {
                        // 回调：与被保人关系选项选择完毕。
                        // 获取选择的与被保人关系
                        String applicantRelationText = PaperOrderInfoInputOptions.getApplicantRelationList().get(options1);
                        // 获取选项之后，把选项内容赋值给对应的字段和控件
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantRelation(applicantRelationText);// 赋值给投保人信息中的与被保人关系字段
                        ctv_applicant_relation.setContent(applicantRelationText); // 并且显示在控件上
                        // 如果被保人与投保人关系为本人，则把后面的内容复制给被保人
                        if ("本人".equals(applicantRelationText)) {
                            // For each insured field the insured config manages, a non-empty
                            // applicant value overwrites that field in every insured person of the
                            // order, not only the first one. An empty applicant value leaves the
                            // insured values as they were.
                            if (insuredBaseInformationConfig.getInsuredFullName().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantFullName())) {
                                // 获取投保人姓名信息，赋值给被保人姓名字段
                                for (InsuredPersonInformationBean item : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    // Writes only to the order's insured list; the rows pick the
                                    // values up when notifyDataSetChanged rebinds them below.
                                    item.setInsuredFullName(paperOrderInformationBean.getApplicantInformationBean().getApplicantFullName());
                                }
                            }
                            // Gender is copied as stored for the applicant, whether it was derived
                            // from the number or picked by hand.
                            if (insuredBaseInformationConfig.getInsuredGender().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantGender())) {
                                for (InsuredPersonInformationBean item : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    item.setInsuredGender(paperOrderInformationBean.getApplicantInformationBean().getApplicantGender());
                                }
                            }
                            // Each field is checked and copied on its own, so a missing applicant
                            // value skips just that one field.
                            if (insuredBaseInformationConfig.getInsuredHonorificTitle().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantHonorificTitle())) {
                                for (InsuredPersonInformationBean item : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    item.setInsuredHonorificTitle(paperOrderInformationBean.getApplicantInformationBean().getApplicantHonorificTitle());
                                }
                            }
                            // Age is copied as the same text the applicant typed; nothing converts
                            // or checks it.
                            if (insuredBaseInformationConfig.getInsuredAge().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantAge())) {
                                for (InsuredPersonInformationBean item : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    item.setInsuredAge(paperOrderInformationBean.getApplicantInformationBean().getApplicantAge());
                                }
                            }
                            // Job is copied as the text stored through updateApplicantJob.
                            if (insuredBaseInformationConfig.getInsuredJob().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantJob())) {
                                for (InsuredPersonInformationBean item : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    item.setInsuredJob(paperOrderInformationBean.getApplicantInformationBean().getApplicantJob());
                                }
                            }
                            // Phone number is copied unchanged.
                            if (insuredBaseInformationConfig.getInsuredPhoneNumber().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantPhoneNumber())) {
                                for (InsuredPersonInformationBean item : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    item.setInsuredPhoneNumber(paperOrderInformationBean.getApplicantInformationBean().getApplicantPhoneNumber());
                                }
                            }
                            // Birthday is copied as text without being derived again from the
                            // insured person's number.
                            if (insuredBaseInformationConfig.getInsuredBirthday().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantBirthday())) {
                                for (InsuredPersonInformationBean item : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    item.setInsuredBirthday(paperOrderInformationBean.getApplicantInformationBean().getApplicantBirthday());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredPostalAddress().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantPostalAddress())) {
                                for (InsuredPersonInformationBean item : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    item.setInsuredPostalAddress(paperOrderInformationBean.getApplicantInformationBean().getApplicantPostalAddress());
                                }
                            }
                            // Document type and identification number are checked separately, so
                            // one can be copied without the other when the applicant has filled
                            // only one.
                            if (insuredBaseInformationConfig.getInsuredDocumentType().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantDocumentType())) {
                                for (InsuredPersonInformationBean item : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    item.setInsuredDocumentType(paperOrderInformationBean.getApplicantInformationBean().getApplicantDocumentType());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredIdentificationNumber().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantIdentificationNumber())) {
                                for (InsuredPersonInformationBean item : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    item.setInsuredIdentificationNumber(paperOrderInformationBean.getApplicantInformationBean().getApplicantIdentificationNumber());
                                }
                            }
                            // The three yes-or-no style text fields are copied the same way, each
                            // only when non-empty and managed on the insured side.
                            if (insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedSignOtherInsuranceDocuments())) {
                                for (InsuredPersonInformationBean item : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    item.setInsuredIsNeedSignOtherInsuranceDocuments(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedSignOtherInsuranceDocuments());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredIsNeedCopy().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedCopy())) {
                                for (InsuredPersonInformationBean item : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    item.setInsuredIsNeedCopy(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedCopy());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredIsSalesman().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsSalesman())) {
                                for (InsuredPersonInformationBean item : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    item.setInsuredIsSalesman(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsSalesman());
                                }
                            }

                            // Runs only for the self relation, rebinding every row so the insured
                            // rows show the copied values. Other relations change only this row's
                            // view, which was already updated above.
                            notifyDataSetChanged(); // 刷新页面
                        }
                    });
                    // Items are set before show so the dialog opens with the relation choices.
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getApplicantRelationList());
                    mOptionsPickerView.show();
                } else if (viewId == R.id.ctv_applicant_document_type) {
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }
                    // options1 maps into getApplicantIdTypeList, the list given to setPicker
                    // below.
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, options2, options3, view) -> {
                        // 获取选择的证件类型
                        String applicantIdTypeText = PaperOrderInfoInputOptions.getApplicantIdTypeList().get(options1);
                        // 获取选项之后，把选项内容赋值给对应的字段和控件
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantDocumentType(applicantIdTypeText);// 赋值给投保人信息中的证件类型字段
                        ctv_applicant_document_type.setContent(applicantIdTypeText); // 并且显示在控件上
                        // 切换证件类型后，应当把性别、生日清空，交给新的逻辑进行重新填值/获取输入值
                        if (applicantIdTypeText.equals("身份证")){
                            //证件类型为身份证时，性别、生日两个选择框不可点击
                            ctv_applicant_gender.setEnabled(false);
                            // With 身份证 (ID card) both gender and birthday views are disabled, so
                            // they can only be filled from the number.
                            ctv_applicant_birthday.setEnabled(false);

                        }else {//非身份证时，性别、生日两个选择框可点击
                            //获取相应的箭头view显示
                            iv_applicant_gender_arrow.setVisibility(View.VISIBLE);
                            // The arrows are shown only here and in the watcher in setData; no
                            // branch hides them.
                            iv_applicant_birthday_arrow.setVisibility(View.VISIBLE);
                            //获取性别、生日两个view设置为可点击
                            ctv_applicant_gender.setEnabled(true);
                            ctv_applicant_birthday.setEnabled(true);

                        }
                        // Gender and birthday are cleared on every document-type choice, even when
                        // the same type is picked again, and are refilled below if the number
                        // allows it.
                        ctv_applicant_gender.setContentToSelect("请选择");
                        ctv_applicant_birthday.setContentToSelect("请选择");
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantGender("");
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantBirthday("");
                        // 选择证件类型后，直接尝试通过逻辑识别出性别，而不是等待用户点击性别框手动选择后效验通过，
                        // 如果能自动识别出性别，就直接赋值；如果依然失败，则同样需要用户选择性别框
                        // 0、初始化尝试获取的证件号
                        String applicantIdentificationNumberEncrypted = et_applicant_identification_number.getText().toString().trim();
                        // 1、证件类型为身份证，并且证件号长度为18，尝试进行性别和生日的获取
                        try {
                            // The type is read back from the bean just written and the number from
                            // the visible field. Any other type, or a length other than 18, goes
                            // to the else branch, which keeps whatever the gender and birthday
                            // views show when it is neither empty nor the 请选择 (please select)
                            // prompt.
                            if ("身份证".equals(paperOrderInformationBean.getApplicantInformationBean().getApplicantDocumentType()) && applicantIdentificationNumberEncrypted.length() == 18) {
                                // 2、判断证件号第17位是否为奇，计算奇偶数
                                int isOddNumber = applicantIdentificationNumberEncrypted.charAt(16) % 2;
                                // The character at index 16 decides: '3' has code 51, odd, so 男
                                // (male); '4' has code 52, even, so 女 (female). For digits the
                                // code's parity equals the digit's, because '0' is 48.
                                ctv_applicant_gender.setContent(isOddNumber == 0 ? "女" : "男"); // 在控件上显示性别
                                paperOrderInformationBean.getApplicantInformationBean().setApplicantGender(isOddNumber == 0 ? "女" : "男"); // 赋值到实体类里
                                // 3、身份证号第7至14位为出生日期（共8位，格式为拼接后的xxxx-xx-xx）。
                                // 闰年特殊情况忽略，毕竟只是选框默认值
                                int year = Integer.parseInt(applicantIdentificationNumberEncrypted.substring(6, 10));
                                int month = Integer.parseInt(applicantIdentificationNumberEncrypted.substring(10, 12));
                                int dayOfMonth = Integer.parseInt(applicantIdentificationNumberEncrypted.substring(12, 14));
                                // 4、判断日期是否合法，例如是否未来的生日，不合法则直接不提取生日，等用户自行手动选择
                                if (year <= Calendar.getInstance().get(Calendar.YEAR) && year >= 1900 && month >= 1 && month <= 12 && dayOfMonth >= 1 && dayOfMonth <= 31) {
                                    // %4d pads years below 1000 with spaces while %02d zero-pads
                                    // month and day, giving 1990-05-21 for the example above. The
                                    // check only limits the day to 1..31, independent of the
                                    // month.
                                    ctv_applicant_birthday.setContent(String.format("%4d-%02d-%02d", year, month, dayOfMonth)); // 在控件上显示出生日期
                                    paperOrderInformationBean.getApplicantInformationBean().setApplicantBirthday(String.format("%4d-%02d-%02d", year, month, dayOfMonth)); // 赋值到实体类里
                                }
                            } else {
                                // 非身份证类型性别和生日选择框已设置可编辑,需要手动选择，选择之后需要保存值
                                if(!(ctv_applicant_birthday.getContent().length()<=0)&&!(ctv_applicant_birthday.getContent().equals("请选择"))){
                                    // Only a value other than empty or the prompt is copied back
                                    // to the bean.
                                    paperOrderInformationBean.getApplicantInformationBean().setApplicantBirthday(ctv_applicant_birthday.getContent());
                                }
                                if(!(ctv_applicant_gender.getContent().length()<=0)&&!(ctv_applicant_gender.getContent().equals("请选择"))){
                                    paperOrderInformationBean.getApplicantInformationBean().setApplicantGender(ctv_applicant_gender.getContent());
                                }
                            }
                        } catch (NumberFormatException e) {//身份证生日提取，若存在异常进入
                            // The catch repeats the else-branch fallback; the gender derived
                            // before the failed parse is what the gender view holds by now, so it
                            // is kept.
                            if(!(ctv_applicant_birthday.getContent().length()<=0)&&!(ctv_applicant_birthday.getContent().equals("请选择"))){
                                paperOrderInformationBean.getApplicantInformationBean().setApplicantBirthday(ctv_applicant_birthday.getContent());//保存用户选择的值
                            }
                            if(!(ctv_applicant_gender.getContent().length()<=0)&&!(ctv_applicant_gender.getContent().equals("请选择"))){
                                paperOrderInformationBean.getApplicantInformationBean().setApplicantGender(ctv_applicant_gender.getContent());
                            }
                            // Printing the stack trace is the only report; the user sees no
                            // message and can pick the birthday by hand.
                            e.printStackTrace();
                        }

                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getApplicantIdTypeList());
                    mOptionsPickerView.show();
                } else if (viewId == R.id.ctv_applicant_gender) {
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }
                    // Manual gender choice. The document-type handlers disable this view for 身份证,
                    // which stops it from being clicked.
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, options2, options3, view) -> {
                        // 回调：性别选择框选择完毕。
                        String applicantGenderText = PaperOrderInfoInputOptions.getApplicantGenderList().get(options1);
                        // 获取选项之后，把选项内容赋值给对应的字段和控件
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantGender(applicantGenderText);// 赋值给投保人信息中的性别字段
                        // Writes the bean before updating the view, matching the other picker
                        // callbacks in this holder.
                        ctv_applicant_gender.setContent(applicantGenderText); // 并且显示在控件上
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getApplicantGenderList());
                    mOptionsPickerView.show();
                } else if (viewId == R.id.ctv_applicant_birthday) {
                    if (mTimePickerView != null) {
                        mTimePickerView.dismiss();
                    }
                    // The chosen Date is broken into fields through a Calendar in the device's
                    // default time zone.
                    mTimePickerView = TimePickerViewFactory.createTimePickerViewDialog(mContext, (date, view) -> {
                        // 将选择的日期转换为年、月、日
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        int year = calendar.get(Calendar.YEAR);
                        // Calendar.MONTH counts from 0, hence the +1: a March date yields 2 and is
                        // stored as 03.
                        int month = calendar.get(Calendar.MONTH) + 1;
                        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                        // Same yyyy-MM-dd text layout as the dates derived from the identification
                        // number.
                        String applicantBirthdayText = String.format("%4d-%02d-%02d", year, month, dayOfMonth);

                        // 获取选项之后，把选项内容赋值给对应的字段和控件
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantBirthday(applicantBirthdayText);// 赋值给投保人信息中的出生日期字段
                        ctv_applicant_birthday.setContent(applicantBirthdayText); // 并且显示在控件上
                    });
                    // No setPicker call is needed; the date picker is ready once created by the
                    // factory.
                    mTimePickerView.show();
                } else if (viewId == R.id.ctv_applicant_job) {
                    // Passes the adapter position, because updateApplicantJob indexes the item
                    // list directly when isSelectApplicant is true.
                    if (mItemOperationListener != null) {
                        // 职业选择交给外部处理，并传入当前条目位置
                        mItemOperationListener.onJobSelectedButtonClick(true, getBindingAdapterPosition());
                    }
                }
            }
        };

        /**
         * Looks up every row view once for reuse across binds.
         */
        public ApplicantViewHolder(View itemView) {
            super(itemView);
            cl_applicant_full_name = itemView.findViewById(R.id.cl_applicant_full_name);
            cl_applicant_honorific_title = itemView.findViewById(R.id.cl_applicant_honorific_title);
            cl_applicant_age = itemView.findViewById(R.id.cl_applicant_age);
            cl_applicant_job = itemView.findViewById(R.id.cl_applicant_job);
            cl_applicant_document_type = itemView.findViewById(R.id.cl_applicant_document_type);
            cl_applicant_identification_number = itemView.findViewById(R.id.cl_applicant_identification_number);
            cl_applicant_gender = itemView.findViewById(R.id.cl_applicant_gender);
            cl_applicant_birthday = itemView.findViewById(R.id.cl_applicant_birthday);
            cl_applicant_phone_number = itemView.findViewById(R.id.cl_applicant_phone_number);
            cl_applicant_postal_address = itemView.findViewById(R.id.cl_applicant_postal_address);
            cl_applicant_relation = itemView.findViewById(R.id.cl_applicant_relation);
            cl_applicant_is_need_sign_other_insurance_documents = itemView.findViewById(R.id.cl_applicant_is_need_sign_other_insurance_documents);
            cl_applicant_is_need_copy = itemView.findViewById(R.id.cl_applicant_is_need_copy);
            cl_applicant_is_salesman = itemView.findViewById(R.id.cl_applicant_is_salesman);
            tv_applicant_full_name = itemView.findViewById(R.id.tv_applicant_full_name);
            tv_applicant_honorific_title = itemView.findViewById(R.id.tv_applicant_honorific_title);
            tv_applicant_age = itemView.findViewById(R.id.tv_applicant_age);
            tv_applicant_job = itemView.findViewById(R.id.tv_applicant_job);
            tv_applicant_document_type = itemView.findViewById(R.id.tv_applicant_document_type);
            tv_applicant_identification_number = itemView.findViewById(R.id.tv_applicant_identification_number);
            tv_applicant_gender = itemView.findViewById(R.id.tv_applicant_gender);
            tv_applicant_birthday = itemView.findViewById(R.id.tv_applicant_birthday);
            tv_applicant_phone_number = itemView.findViewById(R.id.tv_applicant_phone_number);
            tv_applicant_postal_address = itemView.findViewById(R.id.tv_applicant_postal_address);
            tv_applicant_relation = itemView.findViewById(R.id.tv_applicant_relation);
            tv_applicant_is_need_sign_other_insurance_documents = itemView.findViewById(R.id.tv_applicant_is_need_sign_other_insurance_documents);
            tv_applicant_is_need_copy = itemView.findViewById(R.id.tv_applicant_is_need_copy);
            tv_applicant_is_salesman = itemView.findViewById(R.id.tv_applicant_is_salesman);
            et_applicant_full_name = itemView.findViewById(R.id.et_applicant_full_name);
            et_applicant_honorific_title = itemView.findViewById(R.id.et_applicant_honorific_title);
            et_applicant_age = itemView.findViewById(R.id.et_applicant_age);
            ctv_applicant_job = itemView.findViewById(R.id.ctv_applicant_job);
            ctv_applicant_document_type = itemView.findViewById(R.id.ctv_applicant_document_type);
            et_applicant_identification_number = itemView.findViewById(R.id.et_applicant_identification_number);
            ctv_applicant_gender = itemView.findViewById(R.id.ctv_applicant_gender);
            ctv_applicant_birthday = itemView.findViewById(R.id.ctv_applicant_birthday);
            iv_applicant_gender_arrow = itemView.findViewById(R.id.iv_applicant_gender_arrow);
            iv_applicant_birthday_arrow = itemView.findViewById(R.id.iv_applicant_birthday_arrow);
            et_applicant_phone_number = itemView.findViewById(R.id.et_applicant_phone_number);
            et_applicant_postal_address = itemView.findViewById(R.id.et_applicant_postal_address);
            ctv_applicant_relation = itemView.findViewById(R.id.ctv_applicant_relation);
            et_applicant_is_need_sign_other_insurance_documents = itemView.findViewById(R.id.et_applicant_is_need_sign_other_insurance_documents);
            et_applicant_is_need_copy = itemView.findViewById(R.id.et_applicant_is_need_copy);
            et_applicant_is_salesman = itemView.findViewById(R.id.et_applicant_is_salesman);
        }

        /** 设置投保人(applicant)的 EditText 监听 */
        private void setApplicantEditTextChangedListener(EditText e, String title) {
            // One watcher per EditText, dispatching on the view's id; each managed field stores
            // its trimmed text in the order's applicant bean.
            setTextWatcher(e, new TextWatcher() {
                @SuppressLint("DefaultLocale")
                @Override
                public void afterTextChanged(Editable s) {
                    // 投保人信息
                    int id = e.getId();
                    // The id is read when the text changes, from the EditText captured at attach
                    // time.
                    if (id == R.id.et_applicant_full_name) {
                        // 全名
                        if (!applicantBaseInformationConfig.getApplicantFullName().isNeedManage())
                            return;
                        // Trimmed, so surrounding spaces never reach the bean.
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantFullName(s.toString().trim());
                    } else if (id == R.id.et_applicant_honorific_title) {
                        // 尊称
                        if (!applicantBaseInformationConfig.getApplicantHonorificTitle().isNeedManage())
                            return;
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantHonorificTitle(s.toString().trim());
                    } else if (id == R.id.et_applicant_age) {
                        // 年龄
                        if (!applicantBaseInformationConfig.getApplicantAge().isNeedManage())
                            return;
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantAge(s.toString().trim());
                    } else if (id == R.id.et_applicant_identification_number) {
                        // 证件编号
                        if (!applicantBaseInformationConfig.getApplicantIdentificationNumber().isNeedManage())
                            return;
                        // The number is stored before any derivation, so a partial or malformed
                        // number is still kept as typed.
                        String applicantIdentificationNumber = s.toString().trim();
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantIdentificationNumber(applicantIdentificationNumber);

                        // 如果证件类型为身份证，则当证件编号为18位时，需要联动修改性别和出生日期
                        try {
                            // Gender and birthday are derived only when the stored document type
                            // equals this escaped literal and the number has exactly 18
                            // characters. Any other length leaves them untouched, so deleting one
                            // character keeps the values derived earlier.
                            if ("\u8eab\u4efd\u8bc1".equals(paperOrderInformationBean.getApplicantInformationBean().getApplicantDocumentType())) {
                                if (applicantIdentificationNumber.length() == 18) {
                                    // 性别
                                    ctv_applicant_gender.setContent(applicantIdentificationNumber.charAt(16) % 2 == 0
                                            ? "\u5973" : "\u7537");
                                    paperOrderInformationBean.getApplicantInformationBean().setApplicantGender(applicantIdentificationNumber.charAt(16) % 2 == 0
                                            ? "\u5973" : "\u7537");

                                    // 出生日期（增加合法性检测）
                                    int year = Integer.parseInt(applicantIdentificationNumber.substring(6,10));
                                    int month = Integer.parseInt(applicantIdentificationNumber.substring(10,12));
                                    int day = Integer.parseInt(applicantIdentificationNumber.substring(12,14));
                                    // Unlike the picker path, an out-of-range date returns from
                                    // afterTextChanged here, after the gender has already been
                                    // written. Example: a slice reading 19901301 has month 13, so
                                    // the birthday is skipped.
                                    if (year > Calendar.getInstance().get(Calendar.YEAR)
                                            || year < 1900 || month < 1 || month > 12 || day < 1 || day > 31)
                                        return;
                                    ctv_applicant_birthday.setContent(String.format("%4d-%02d-%02d", year, month, day));
                                    paperOrderInformationBean.getApplicantInformationBean().setApplicantBirthday(String.format("%4d-%02d-%02d", year, month, day));
                                }
                            }

                        } catch (NumberFormatException exception) {
                            // A non-digit in the date slice ends up here; the gender written just
                            // before stays in place.
                            exception.printStackTrace();
                        }
                    } else if (id == R.id.et_applicant_phone_number) {
                        // 电话号码
                        if (!applicantBaseInformationConfig.getApplicantPhoneNumber().isNeedManage())
                            return;
                        // Phone number is stored as trimmed text with no format check.
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantPhoneNumber(s.toString().trim());
                    } else if (id == R.id.et_applicant_postal_address) {
                        // 邮寄地址
                        if (!applicantBaseInformationConfig.getApplicantPostalAddress().isNeedManage())
                            return;
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantPostalAddress(s.toString().trim());
                    } else if (id == R.id.et_applicant_is_need_sign_other_insurance_documents) {
                        // 是否需要签署其他保险资料
                        if (!applicantBaseInformationConfig.getApplicantIsNeedSignOtherInsuranceDocuments().isNeedManage())
                            return;
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantIsNeedSignOtherInsuranceDocuments(s.toString().trim());
                    } else if (id == R.id.et_applicant_is_need_copy) {
                        if (!applicantBaseInformationConfig.getApplicantIsNeedCopy().isNeedManage())
                            return;
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantIsNeedCopy(s.toString().trim());
                    } else if (id == R.id.et_applicant_is_salesman) {
                        // 是否为销售人员
                        if (!applicantBaseInformationConfig.getApplicantIsSalesman().isNeedManage())
                            return;
                        // The last applicant field handled by this watcher; any other id falls
                        // through without storing anything.
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantIsSalesman(s.toString().trim());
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
         * Fills values first, then applies config-driven visibility, labels and listeners. Values
         * come from this row's bean, while edits and picker choices go to the order's applicant
         * bean.
         */
        public void setData(ApplicantInformationBean applicantInformationBean) {

            // On a rebind, watchers from the previous bind are still attached while these setText
            // calls run, so they fire and store the values being shown.
            et_applicant_full_name.setText(applicantInformationBean.getApplicantFullName());
            et_applicant_honorific_title.setText(applicantInformationBean.getApplicantHonorificTitle());
            et_applicant_age.setText(applicantInformationBean.getApplicantAge());
            ctv_applicant_job.setContent(applicantInformationBean.getApplicantJob());
            ctv_applicant_document_type.setContent(applicantInformationBean.getApplicantDocumentType());
            et_applicant_identification_number.setText(applicantInformationBean.getApplicantIdentificationNumber());
            ctv_applicant_gender.setContent(applicantInformationBean.getApplicantGender());
            ctv_applicant_birthday.setContent(applicantInformationBean.getApplicantBirthday());
            et_applicant_phone_number.setText(applicantInformationBean.getApplicantPhoneNumber());
            et_applicant_postal_address.setText(applicantInformationBean.getApplicantPostalAddress());
            ctv_applicant_relation.setContent(applicantInformationBean.getApplicantRelation());
            et_applicant_is_need_sign_other_insurance_documents.setText(applicantInformationBean.getApplicantIsNeedSignOtherInsuranceDocuments());
            et_applicant_is_need_copy.setText(applicantInformationBean.getApplicantIsNeedCopy());
            et_applicant_is_salesman.setText(applicantInformationBean.getApplicantIsSalesman());

            // Typed fields get their watcher only when managed; hidden ones keep whatever watcher
            // an earlier bind left, which the early return in afterTextChanged makes inert.
            if (applicantBaseInformationConfig.getApplicantFullName().isNeedManage()) {
                cl_applicant_full_name.setVisibility(View.VISIBLE);
                tv_applicant_full_name.setText(applicantBaseInformationConfig.getApplicantFullName().getItemName());
                setApplicantEditTextChangedListener(et_applicant_full_name, applicantBaseInformationConfig.getApplicantFullName().getItemName());
            } else {
                cl_applicant_full_name.setVisibility(View.GONE);
            }

            if (applicantBaseInformationConfig.getApplicantHonorificTitle().isNeedManage()) {
                cl_applicant_honorific_title.setVisibility(View.VISIBLE);
                tv_applicant_honorific_title.setText(applicantBaseInformationConfig.getApplicantHonorificTitle().getItemName());
                setApplicantEditTextChangedListener(et_applicant_honorific_title, applicantBaseInformationConfig.getApplicantHonorificTitle().getItemName());
            } else {
                cl_applicant_honorific_title.setVisibility(View.GONE);
            }

            if (applicantBaseInformationConfig.getApplicantAge().isNeedManage()) {
                cl_applicant_age.setVisibility(View.VISIBLE);
                tv_applicant_age.setText(applicantBaseInformationConfig.getApplicantAge().getItemName());
                setApplicantEditTextChangedListener(et_applicant_age, applicantBaseInformationConfig.getApplicantAge().getItemName());
            } else {
                cl_applicant_age.setVisibility(View.GONE);
            }

            if (applicantBaseInformationConfig.getApplicantJob().isNeedManage()) {
                cl_applicant_job.setVisibility(View.VISIBLE);
                tv_applicant_job.setText(applicantBaseInformationConfig.getApplicantJob().getItemName());
                ctv_applicant_job.setOnClickListener(applicantOnNonDoubleClickListener);
            } else {
                // The listener is cleared before hiding, so a recycled row cannot open the host's
                // job flow.
                ctv_applicant_job.setOnClickListener(null);
                cl_applicant_job.setVisibility(View.GONE);
            }

            if (applicantBaseInformationConfig.getApplicantDocumentType().isNeedManage()) {
                cl_applicant_document_type.setVisibility(View.VISIBLE);
                tv_applicant_document_type.setText(applicantBaseInformationConfig.getApplicantDocumentType().getItemName());
                ctv_applicant_document_type.setOnClickListener(applicantOnNonDoubleClickListener);

                // A single-element array lets the anonymous watcher keep the text captured before
                // each change and read it later.
                final String[] documentTypeValue = new String[1];
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // Captures the text before the change so onTextChanged can tell a real
                        // change from setting the same value again.
                        documentTypeValue[0]=s.toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Enablement is updated on every change, including when the value stays
                        // the same.
                        if(s.toString().trim().equals("身份证")){
                            ctv_applicant_gender.setEnabled(false);
                            ctv_applicant_birthday.setEnabled(false);
                        }else{
                            iv_applicant_gender_arrow.setVisibility(View.VISIBLE);
                            iv_applicant_birthday_arrow.setVisibility(View.VISIBLE);
                            ctv_applicant_gender.setEnabled(true);
                            ctv_applicant_birthday.setEnabled(true);

                        }

                        // Same text as before: gender and birthday are kept. Any different value
                        // clears them in the views and in the order's applicant bean.
                        if(documentTypeValue[0].equals(s.toString())) {
                            return;
                        }
                        //证件类型变化时重置性别和生日字段
                        ctv_applicant_gender.setContentToSelect("请选择");
                        // The prompt text goes back into both views so the user sees that a new
                        // choice is needed.
                        ctv_applicant_birthday.setContentToSelect("请选择");
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantGender("");
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantBirthday("");
                    }

                    @Override
                    public void afterTextChanged(Editable s) {


                    }
                };
                // Registered through setTextWatcher, which accepts the ColorfulTextView as a
                // TextView, so a rebind replaces this watcher instead of adding another.
                setTextWatcher(ctv_applicant_document_type, textWatcher);

            } else {
                // Hidden document type: the click listener is cleared, while the watcher from an
                // earlier bind, if any, stays on the view.
                cl_applicant_document_type.setVisibility(View.GONE);
                ctv_applicant_document_type.setOnClickListener(null);
            }

            // The identification number's watcher is what derives gender and birthday while
            // typing, so it must be attached for that linkage to work.
            if (applicantBaseInformationConfig.getApplicantIdentificationNumber().isNeedManage()) {
                cl_applicant_identification_number.setVisibility(View.VISIBLE);
                tv_applicant_identification_number.setText(applicantBaseInformationConfig.getApplicantIdentificationNumber().getItemName());
                setApplicantEditTextChangedListener(et_applicant_identification_number, applicantBaseInformationConfig.getApplicantIdentificationNumber().getItemName());
            } else {
                cl_applicant_identification_number.setVisibility(View.GONE);
            }

            // Gender and birthday rows accept clicks only when managed and, through setEnabled,
            // only while the document type is not 身份证.
            if (applicantBaseInformationConfig.getApplicantGender().isNeedManage()) {
                cl_applicant_gender.setVisibility(View.VISIBLE);
                tv_applicant_gender.setText(applicantBaseInformationConfig.getApplicantGender().getItemName());
                ctv_applicant_gender.setOnClickListener(applicantOnNonDoubleClickListener);
            } else {
                cl_applicant_gender.setVisibility(View.GONE);
                ctv_applicant_gender.setOnClickListener(null);
            }

            if (applicantBaseInformationConfig.getApplicantBirthday().isNeedManage()) {
                cl_applicant_birthday.setVisibility(View.VISIBLE);
                tv_applicant_birthday.setText(applicantBaseInformationConfig.getApplicantBirthday().getItemName());
                ctv_applicant_birthday.setOnClickListener(applicantOnNonDoubleClickListener);
            } else {
                cl_applicant_birthday.setVisibility(View.GONE);
                ctv_applicant_birthday.setOnClickListener(null);
            }

            if (applicantBaseInformationConfig.getApplicantPhoneNumber().isNeedManage()) {
                cl_applicant_phone_number.setVisibility(View.VISIBLE);
                tv_applicant_phone_number.setText(applicantBaseInformationConfig.getApplicantPhoneNumber().getItemName());
                setApplicantEditTextChangedListener(et_applicant_phone_number, applicantBaseInformationConfig.getApplicantPhoneNumber().getItemName());
            } else {
                cl_applicant_phone_number.setVisibility(View.GONE);
            }

            if (applicantBaseInformationConfig.getApplicantPostalAddress().isNeedManage()) {
                cl_applicant_postal_address.setVisibility(View.VISIBLE);
                tv_applicant_postal_address.setText(applicantBaseInformationConfig.getApplicantPostalAddress().getItemName());
                setApplicantEditTextChangedListener(et_applicant_postal_address, applicantBaseInformationConfig.getApplicantPostalAddress().getItemName());
            } else {
                cl_applicant_postal_address.setVisibility(View.GONE);
            }

            // Relation is the row whose self choice copies applicant data into every insured
            // person.
            if (applicantBaseInformationConfig.getApplicantRelation().isNeedManage()) {
                cl_applicant_relation.setVisibility(View.VISIBLE);
                tv_applicant_relation.setText(applicantBaseInformationConfig.getApplicantRelation().getItemName());
                ctv_applicant_relation.setOnClickListener(applicantOnNonDoubleClickListener);
            } else {
                cl_applicant_relation.setVisibility(View.GONE);
                ctv_applicant_relation.setOnClickListener(null);
            }

            if (applicantBaseInformationConfig.getApplicantIsNeedSignOtherInsuranceDocuments().isNeedManage()) {
                cl_applicant_is_need_sign_other_insurance_documents.setVisibility(View.VISIBLE);
                tv_applicant_is_need_sign_other_insurance_documents.setText(applicantBaseInformationConfig.getApplicantIsNeedSignOtherInsuranceDocuments().getItemName());
                setApplicantEditTextChangedListener(et_applicant_is_need_sign_other_insurance_documents, applicantBaseInformationConfig.getApplicantIsNeedSignOtherInsuranceDocuments().getItemName());
            } else {
                cl_applicant_is_need_sign_other_insurance_documents.setVisibility(View.GONE);
            }

            if (applicantBaseInformationConfig.getApplicantIsNeedCopy().isNeedManage()) {
                cl_applicant_is_need_copy.setVisibility(View.VISIBLE);
                tv_applicant_is_need_copy.setText(applicantBaseInformationConfig.getApplicantIsNeedCopy().getItemName());
                setApplicantEditTextChangedListener(et_applicant_is_need_copy, applicantBaseInformationConfig.getApplicantIsNeedCopy().getItemName());
            } else {
                cl_applicant_is_need_copy.setVisibility(View.GONE);
            }

            // Last applicant row; after it setData ends without further state changes.
            if (applicantBaseInformationConfig.getApplicantIsSalesman().isNeedManage()) {
                cl_applicant_is_salesman.setVisibility(View.VISIBLE);
                tv_applicant_is_salesman.setText(applicantBaseInformationConfig.getApplicantIsSalesman().getItemName());
                setApplicantEditTextChangedListener(et_applicant_is_salesman, applicantBaseInformationConfig.getApplicantIsSalesman().getItemName());
            } else {
                cl_applicant_is_salesman.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Insured-person section, one per insured person. Every edit is written twice: into the
     * order's insured list at the insured index and into this row's bean at the adapter position.
     * It also carries the delete, add and next-step controls, the latter two shown only on the
     * last insured row.
     */
    private class InsuredPersonViewHolder extends RecyclerView.ViewHolder {
        /**
         * 被保人基本信息配置
         */
        private final InsuredBaseInformationConfig insuredBaseInformationConfig = globalConfig.getInsuredBaseInformationConfig();
        /**
         * Gates the resets in the document-type watchers. It starts false, setData sets it false
         * while filling and restores the earlier value afterwards, and the relation callback turns
         * it true, so only a holder whose relation was picked lets a type change clear gender and
         * birthday.
         */
        private boolean isReadToChange;

        /**
         * Title showing the insured number when multiple insured persons are supported.
         */
        private final TextView tv_insured_title;
        private final TextView tv_delete;
        private final TextView tv_add_insured_person;
        /**
         * Next-step button, visible only on the last insured row.
         */
        private final Button btn_next_step;

        /**
         * Row containers, set VISIBLE or GONE per insured config field.
         */
        private final ConstraintLayout cl_insured_full_name;
        private final ConstraintLayout cl_insured_honorific_title;
        private final ConstraintLayout cl_insured_age;
        private final ConstraintLayout cl_insured_job;
        private final ConstraintLayout cl_insured_document_type;
        private final ConstraintLayout cl_insured_guardian_document_type;
        private final ConstraintLayout cl_insured_identification_number;
        private final ConstraintLayout cl_insured_guardian_identification_number;
        private final ConstraintLayout cl_insured_gender;
        private final ConstraintLayout cl_insured_guardian_gender;
        private final ConstraintLayout cl_insured_birthday;
        private final ConstraintLayout cl_insured_phone_number;
        private final ConstraintLayout cl_insured_postal_address;
        private final ConstraintLayout cl_insured_relation;
        private final ConstraintLayout cl_insured_guardian_name;
        private final ConstraintLayout cl_insured_is_need_sign_other_insurance_documents;
        private final ConstraintLayout cl_insured_is_need_copy;
        private final ConstraintLayout cl_insured_is_salesman;

        /**
         * Labels filled with the insured config's item names.
         */
        private final TextView tv_insured_full_name;
        private final TextView tv_insured_honorific_title;
        private final TextView tv_insured_age;
        private final TextView tv_insured_job;
        private final TextView tv_insured_document_type;
        private final TextView tv_insured_guardian_document_type;
        private final TextView tv_insured_identification_number;
        private final TextView tv_insured_guardian_identification_number;
        private final TextView tv_insured_gender;
        private final TextView tv_insured_guardian_gender;
        private final TextView tv_insured_birthday;
        private final TextView tv_insured_phone_number;
        private final TextView tv_insured_postal_address;
        private final TextView tv_insured_relation;
        private final TextView tv_insured_guardian_name;
        private final TextView tv_insured_is_need_sign_other_insurance_documents;
        private final TextView tv_insured_is_need_copy;
        private final TextView tv_insured_is_salesman;

        /**
         * Value views: EditText for typed fields and ColorfulTextView for job, document types,
         * genders, birthday and relation.
         */
        private final EditText et_insured_full_name;
        private final EditText et_insured_honorific_title;
        private final EditText et_insured_age;
        private final ColorfulTextView ctv_insured_job;
        private final ColorfulTextView ctv_insured_document_type;
        private final ColorfulTextView ctv_insured_guardian_document_type;
        private final EditText et_insured_identification_number;
        private final EditText et_insured_guardian_identification_number;
        private final ColorfulTextView ctv_insured_gender;
        private final ColorfulTextView ctv_insured_guardian_gender;
        private final ColorfulTextView ctv_insured_birthday;
        /**
         * Arrows are only set VISIBLE in this holder, when a document type other than 身份证 is
         * chosen.
         */
        private final ImageView iv_insured_gender_arrow;
        private final ImageView iv_insured_guardian_gender_arrow;
        private final ImageView iv_insured_birthday_arrow;
        private final EditText et_insured_phone_number;
        private final EditText et_insured_postal_address;
        private final ColorfulTextView ctv_insured_relation;
        private final EditText et_insured_guardian_name;
        private final EditText et_insured_is_need_sign_other_insurance_documents;
        private final EditText et_insured_is_need_copy;
        private final EditText et_insured_is_salesman;

        private final OnNonDoubleClickListener insuredOnNonDoubleClickListener = new OnNonDoubleClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onNonDoubleClick(View v) {
                // Dispatches on view id over all pickers, the job flow and the delete, add and
                // next-step controls.
                int id = v.getId();
                if (id == R.id.ctv_insured_relation) {
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }

                    // The callback maps options1 into getInsuredRelationList, the list given to
                    // setPicker below.
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, options2, options3, v1) -> {
                        String insuredRelationListContent = PaperOrderInfoInputOptions.getInsuredRelationList().get(options1);
                        // Both writes use indexes computed when the callback runs; they require
                        // the holder to still be bound, or the insured index becomes negative.
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredRelation(insuredRelationListContent);
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredRelation(insuredRelationListContent);
                        // Cleared before any view is filled, so the document-type watchers
                        // attached in setData do not wipe the gender and birthday copied below
                        // when the document-type view changes.
                        isReadToChange = false;
                        ctv_insured_relation.setContent(insuredRelationListContent);
                        // Insured is the applicant: copy the applicant's filled-in fields over
                        if ("本人".equals(insuredRelationListContent)) {
                            // Unlike the applicant-side copy, this fills only this insured person
                            // and updates the views directly instead of rebinding.
                            if (insuredBaseInformationConfig.getInsuredFullName().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantFullName())) {
                                // setText also fires this row's full-name watcher, which stores
                                // the same value in both lists again.
                                et_insured_full_name.setText(paperOrderInformationBean.getApplicantInformationBean().getApplicantFullName());
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredFullName(paperOrderInformationBean.getApplicantInformationBean().getApplicantFullName());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredFullName(paperOrderInformationBean.getApplicantInformationBean().getApplicantFullName());
                            }
                            // Gender and birthday are copied before the document type, which is
                            // why isReadToChange must stay false until the end.
                            if (insuredBaseInformationConfig.getInsuredGender().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantGender())) {
                                ctv_insured_gender.setContent(paperOrderInformationBean.getApplicantInformationBean().getApplicantGender());
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGender(paperOrderInformationBean.getApplicantInformationBean().getApplicantGender());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGender(paperOrderInformationBean.getApplicantInformationBean().getApplicantGender());
                            }
                            if (insuredBaseInformationConfig.getInsuredHonorificTitle().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantHonorificTitle())) {
                                et_insured_honorific_title.setText(paperOrderInformationBean.getApplicantInformationBean().getApplicantHonorificTitle());
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredHonorificTitle(paperOrderInformationBean.getApplicantInformationBean().getApplicantHonorificTitle());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredHonorificTitle(paperOrderInformationBean.getApplicantInformationBean().getApplicantHonorificTitle());
                            }
                            if (insuredBaseInformationConfig.getInsuredAge().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantAge())) {
                                et_insured_age.setText(paperOrderInformationBean.getApplicantInformationBean().getApplicantAge());
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredAge(paperOrderInformationBean.getApplicantInformationBean().getApplicantAge());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredAge(paperOrderInformationBean.getApplicantInformationBean().getApplicantAge());
                            }
                            // Job is copied as text; the host's job flow is not involved.
                            if (insuredBaseInformationConfig.getInsuredJob().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantJob())) {
                                ctv_insured_job.setContent(paperOrderInformationBean.getApplicantInformationBean().getApplicantJob());
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredJob(paperOrderInformationBean.getApplicantInformationBean().getApplicantJob());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredJob(paperOrderInformationBean.getApplicantInformationBean().getApplicantJob());
                            }
                            if (insuredBaseInformationConfig.getInsuredPhoneNumber().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantPhoneNumber())) {
                                et_insured_phone_number.setText(paperOrderInformationBean.getApplicantInformationBean().getApplicantPhoneNumber());
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredPhoneNumber(paperOrderInformationBean.getApplicantInformationBean().getApplicantPhoneNumber());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredPhoneNumber(paperOrderInformationBean.getApplicantInformationBean().getApplicantPhoneNumber());
                            }
                            // Birthday is copied as the applicant's text, not derived from any
                            // number.
                            if (insuredBaseInformationConfig.getInsuredBirthday().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantBirthday())) {
                                ctv_insured_birthday.setContent(paperOrderInformationBean.getApplicantInformationBean().getApplicantBirthday());
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredBirthday(paperOrderInformationBean.getApplicantInformationBean().getApplicantBirthday());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredBirthday(paperOrderInformationBean.getApplicantInformationBean().getApplicantBirthday());
                            }
                            if (insuredBaseInformationConfig.getInsuredPostalAddress().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantPostalAddress())) {
                                et_insured_postal_address.setText(paperOrderInformationBean.getApplicantInformationBean().getApplicantPostalAddress());
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredPostalAddress(paperOrderInformationBean.getApplicantInformationBean().getApplicantPostalAddress());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredPostalAddress(paperOrderInformationBean.getApplicantInformationBean().getApplicantPostalAddress());
                            }
                            // With isReadToChange false, the document-type watcher only adjusts
                            // enablement and arrows here and keeps the copied gender and birthday.
                            if (insuredBaseInformationConfig.getInsuredDocumentType().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantDocumentType())) {
                                ctv_insured_document_type.setContent(paperOrderInformationBean.getApplicantInformationBean().getApplicantDocumentType());
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredDocumentType(paperOrderInformationBean.getApplicantInformationBean().getApplicantDocumentType());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredDocumentType(paperOrderInformationBean.getApplicantInformationBean().getApplicantDocumentType());
                            }
                            if (insuredBaseInformationConfig.getInsuredIdentificationNumber().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantIdentificationNumber())) {
                                // Setting the number fires its watcher, which derives gender and
                                // birthday from the number again if the type just stored is 身份证
                                // and the number has 18 characters.
                                et_insured_identification_number.setText(paperOrderInformationBean.getApplicantInformationBean().getApplicantIdentificationNumber());
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredIdentificationNumber(paperOrderInformationBean.getApplicantInformationBean().getApplicantIdentificationNumber());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredIdentificationNumber(paperOrderInformationBean.getApplicantInformationBean().getApplicantIdentificationNumber());
                            }
                            if (insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedSignOtherInsuranceDocuments())) {
                                et_insured_is_need_sign_other_insurance_documents.setText(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedSignOtherInsuranceDocuments());
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredIsNeedSignOtherInsuranceDocuments(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedSignOtherInsuranceDocuments());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredIsNeedSignOtherInsuranceDocuments(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedSignOtherInsuranceDocuments());
                            }
                            if (insuredBaseInformationConfig.getInsuredIsNeedCopy().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedCopy())) {
                                et_insured_is_need_copy.setText(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedCopy());
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredIsNeedCopy(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedCopy());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredIsNeedCopy(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedCopy());
                            }
                            // The final copied field; afterwards the flag is set true whatever
                            // relation was chosen.
                            if (insuredBaseInformationConfig.getInsuredIsSalesman().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsSalesman())) {
                                et_insured_is_salesman.setText(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsSalesman());
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredIsSalesman(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsSalesman());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredIsSalesman(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsSalesman());
                            }
                        }
                        // Set true only here and after the copy completes; from then on a
                        // document-type change in this row resets gender and birthday through the
                        // watchers in setData.
                        isReadToChange = true;
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getInsuredRelationList());
                    mOptionsPickerView.show();
                } else if (id == R.id.ctv_insured_document_type) {
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }

                    // options1 maps into getInsuredIdTypeList, the list handed to setPicker below.
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, options2, options3, v1) -> {
                        String choicesString = PaperOrderInfoInputOptions.getInsuredIdTypeList().get(options1);
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredDocumentType(choicesString);
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredDocumentType(choicesString);
                        ctv_insured_document_type.setContent(choicesString);
                        // 身份证 disables manual gender and birthday, since they are meant to come
                        // from the number.
                        if (choicesString.equals("身份证")) {
                            ctv_insured_gender.setEnabled(false);
                            ctv_insured_birthday.setEnabled(false);
                        } else {
                            iv_insured_gender_arrow.setVisibility(View.VISIBLE);
                            iv_insured_birthday_arrow.setVisibility(View.VISIBLE);
                            ctv_insured_gender.setEnabled(true);
                            ctv_insured_birthday.setEnabled(true);
                        }
                        // Cleared on every choice, even the same type again, in the views and in
                        // both lists.
                        ctv_insured_gender.setContentToSelect("请选择");
                        ctv_insured_birthday.setContentToSelect("请选择");
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGender("");
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredBirthday("");
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGender("");
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredBirthday("");

                        // The number is read from the visible field, which may still hold text
                        // from before the type change.
                        String insuredIdentificationNumber = et_insured_identification_number.getText().toString().trim();
                        try {
                            // 18-digit ID number: the 17th digit's parity gives the gender, digits 7-14 the birth date
                            if ("身份证".equals(paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).getInsuredDocumentType()) && insuredIdentificationNumber.length() == 18) {
                                // Same parity rule as the applicant: an odd character code at
                                // index 16 gives 男, an even one 女.
                                ctv_insured_gender.setContent(insuredIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGender(insuredIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGender(insuredIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                // Date slice at characters 6 to 13; a non-digit throws and goes to
                                // the catch with the gender already stored.
                                int year = Integer.parseInt(insuredIdentificationNumber.substring(6, 10));
                                int month = Integer.parseInt(insuredIdentificationNumber.substring(10, 12));
                                int day = Integer.parseInt(insuredIdentificationNumber.substring(12, 14));

                                // Year must lie between 1900 and the current year, month 1..12 and
                                // day 1..31; a failing date leaves the birthday cleared.
                                if (year <= Calendar.getInstance().get(Calendar.YEAR) && year >= 1900 && month >= 1 && month <= 12 && day >= 1 && day <= 31) {
                                    ctv_insured_birthday.setContent(String.format("%4d-%02d-%02d", year, month, day));
                                    paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredBirthday(String.format("%4d-%02d-%02d", year, month, day));
                                    applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredBirthday(String.format("%4d-%02d-%02d", year, month, day));
                                }
                            } else {
                                // Fallback for other types or lengths: a view value that is
                                // neither empty nor the prompt is copied back into both lists.
                                if (ctv_insured_birthday.getContent().length() > 0 && !ctv_insured_birthday.getContent().equals("请选择")) {
                                    paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredBirthday(ctv_insured_birthday.getContent());
                                    applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredBirthday(ctv_insured_birthday.getContent());
                                }
                                if (ctv_insured_gender.getContent().length() > 0 && !ctv_insured_gender.getContent().equals("请选择")) {
                                    paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGender(ctv_insured_gender.getContent());
                                    applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGender(ctv_insured_gender.getContent());
                                }
                            }
                        } catch (NumberFormatException e) {
                            // The catch repeats that fallback, so the gender derived before the
                            // failed parse is kept.
                            if (ctv_insured_birthday.getContent().length() > 0 && !ctv_insured_birthday.getContent().equals("请选择")) {
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredBirthday(ctv_insured_birthday.getContent());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredBirthday(ctv_insured_birthday.getContent());
                            }
                            if (ctv_insured_gender.getContent().length() > 0 && !ctv_insured_gender.getContent().equals("请选择")) {
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGender(ctv_insured_gender.getContent());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGender(ctv_insured_gender.getContent());
                            }
                            // Printing is the only report of a failed parse.
                            e.printStackTrace();
                        }
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getInsuredIdTypeList());
                    mOptionsPickerView.show();
                } else if (id == R.id.ctv_insured_guardian_document_type) {
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }

                    // options1 maps into getInsuredGuardianIdTypeList, the list given to setPicker
                    // below.
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, options2, options3, v1) -> {
                        String insuredGuardianDocumentTypeContent = PaperOrderInfoInputOptions.getInsuredGuardianIdTypeList().get(options1);
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGuardianDocumentType(insuredGuardianDocumentTypeContent);
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGuardianDocumentType(insuredGuardianDocumentTypeContent);
                        ctv_insured_guardian_document_type.setContent(insuredGuardianDocumentTypeContent);
                        // Only the guardian gender view changes enablement; the guardian arrow is
                        // shown for non-ID types.
                        if (insuredGuardianDocumentTypeContent.equals("身份证")) {
                            ctv_insured_guardian_gender.setEnabled(false);
                        } else {
                            iv_insured_guardian_gender_arrow.setVisibility(View.VISIBLE);
                            ctv_insured_guardian_gender.setEnabled(true);
                        }
                        // The guardian gender is cleared on every choice in the view and both
                        // lists.
                        ctv_insured_guardian_gender.setContentToSelect("请选择");
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGuardianGender("");
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGuardianGender("");

                        String insuredGuardianIdentificationNumber = et_insured_guardian_identification_number.getText().toString().trim();
                        try {
                            // Example: an 18-character guardian number whose character at index 16
                            // is '7' (code 55, odd) stores 男.
                            if ("身份证".equals(paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).getInsuredGuardianDocumentType()) && insuredGuardianIdentificationNumber.length() == 18) {
                                ctv_insured_guardian_gender.setContent(insuredGuardianIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGuardianGender(insuredGuardianIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGuardianGender(insuredGuardianIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                            } else if (ctv_insured_guardian_gender.getContent().length() > 0 && !ctv_insured_guardian_gender.getContent().equals("请选择")) {
                                // When the number does not allow derivation, a guardian gender
                                // already shown, not empty and not the prompt, is kept.
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGuardianGender(ctv_insured_guardian_gender.getContent());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGuardianGender(ctv_insured_guardian_gender.getContent());
                            }
                        } catch (NumberFormatException e) {
                            // No parsing happens in this branch, so the catch repeats the same
                            // keep-the-view fallback.
                            if (ctv_insured_guardian_gender.getContent().length() > 0 && !ctv_insured_guardian_gender.getContent().equals("请选择")) {
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGuardianGender(ctv_insured_guardian_gender.getContent());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGuardianGender(ctv_insured_guardian_gender.getContent());
                            }
                            e.printStackTrace();
                        }
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getInsuredGuardianIdTypeList());
                    mOptionsPickerView.show();
                } else if (id == R.id.ctv_insured_gender) {
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }

                    // Manual insured gender; the document-type handlers disable the view for 身份证.
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, options2, options3, v12) -> {
                        String insuredGenderContent = PaperOrderInfoInputOptions.getInsuredGenderList().get(options1);
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGender(insuredGenderContent);
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGender(insuredGenderContent);
                        ctv_insured_gender.setContent(insuredGenderContent);
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getInsuredGenderList());
                    mOptionsPickerView.show();
                } else if (id == R.id.ctv_insured_guardian_gender) {
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }

                    // Manual guardian gender, written to both lists and the view.
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, options2, options3, v13) -> {
                        String insuredGuardianGenderContent = PaperOrderInfoInputOptions.getInsuredGuardianGenderList().get(options1);
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGuardianGender(insuredGuardianGenderContent);
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGuardianGender(insuredGuardianGenderContent);
                        ctv_insured_guardian_gender.setContent(insuredGuardianGenderContent);
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getInsuredGuardianGenderList());
                    mOptionsPickerView.show();
                } else if (id == R.id.ctv_insured_birthday) {
                    if (mTimePickerView != null) {
                        mTimePickerView.dismiss();
                    }

                    // Date chosen by hand; converted through Calendar as in the applicant holder.
                    mTimePickerView = TimePickerViewFactory.createTimePickerViewDialog(mContext, (date, v1) -> {
                        Calendar instance = Calendar.getInstance();
                        instance.setTime(date);
                        int year = instance.get(Calendar.YEAR);
                        // Calendar.MONTH counts from 0, hence +1.
                        int month = instance.get(Calendar.MONTH) + 1;
                        int day = instance.get(Calendar.DAY_OF_MONTH);

                        // yyyy-MM-dd text with zero-padded month and day, the same layout as the
                        // derived birthdays.
                        String insuredBirthdayContent = String.format("%4d-%02d-%02d", year, month, day);

                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredBirthday(insuredBirthdayContent);
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredBirthday(insuredBirthdayContent);
                        ctv_insured_birthday.setContent(insuredBirthdayContent);
                    });
                    mTimePickerView.show();
                } else if (id == R.id.ctv_insured_job) {
                    if (mItemOperationListener != null) {
                        // Passes the insured index; updateApplicantJob adds the offset to this
                        // same kind of index when isSelectApplicant is false.
                        mItemOperationListener.onJobSelectedButtonClick(false, getInsuredPersonBindPosition());
                    }
                } else if (id == R.id.tv_delete) {
                    // At least one insured person must remain: with one or zero entries the toast
                    // 至少添加一个被保人 (add at least one insured person) appears and nothing is removed.
                    if (paperOrderInformationBean.getInsuredPersonInformationBeans().size() <= 1) {
                        StToastUtil.showShort(mContext, "至少添加一个被保人");
                    } else {
                        if (mItemOperationListener != null) {
                            // The host decides about removal; the adapter removes nothing until
                            // removeInsuredPerson is called.
                            mItemOperationListener.onItemPrepareToRemove(getInsuredPersonBindPosition());
                        }
                    }
                } else if (id == R.id.tv_add_insured_person) {
                    // Adds directly, without asking the host; setData hides this button at ten
                    // entries when multiple insured persons are supported.
                    addInsuredPerson();
                } else if (id == R.id.btn_next_step) {
                    // Forwarded only if a listener is set; this button is visible only on the last
                    // insured row.
                    if (mItemOperationListener != null) {
                        mItemOperationListener.onButtonNextStepClick();
                    }
                }
            }
        };

        /**
         * Looks up every view once, including the controls shared with the section's footer.
         */
        public InsuredPersonViewHolder(View itemView) {
            super(itemView);

            tv_insured_title = itemView.findViewById(R.id.tv_insured_title);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            tv_add_insured_person = itemView.findViewById(R.id.tv_add_insured_person);

            btn_next_step = itemView.findViewById(R.id.btn_next_step);

            cl_insured_full_name = itemView.findViewById(R.id.cl_insured_full_name);
            cl_insured_honorific_title = itemView.findViewById(R.id.cl_insured_honorific_title);
            cl_insured_age = itemView.findViewById(R.id.cl_insured_age);
            cl_insured_job = itemView.findViewById(R.id.cl_insured_job);
            cl_insured_document_type = itemView.findViewById(R.id.cl_insured_document_type);
            cl_insured_guardian_document_type = itemView.findViewById(R.id.cl_insured_guardian_document_type);
            cl_insured_identification_number = itemView.findViewById(R.id.cl_insured_identification_number);
            cl_insured_guardian_identification_number = itemView.findViewById(R.id.cl_insured_guardian_identification_number);
            cl_insured_gender = itemView.findViewById(R.id.cl_insured_gender);
            cl_insured_guardian_gender = itemView.findViewById(R.id.cl_insured_guardian_gender);
            cl_insured_birthday = itemView.findViewById(R.id.cl_insured_birthday);
            cl_insured_phone_number = itemView.findViewById(R.id.cl_insured_phone_number);
            cl_insured_postal_address = itemView.findViewById(R.id.cl_insured_postal_address);
            cl_insured_relation = itemView.findViewById(R.id.cl_insured_relation);
            cl_insured_guardian_name = itemView.findViewById(R.id.cl_insured_guardian_name);
            cl_insured_is_need_sign_other_insurance_documents = itemView.findViewById(R.id.cl_insured_is_need_sign_other_insurance_documents);
            cl_insured_is_need_copy = itemView.findViewById(R.id.cl_insured_is_need_copy);
            cl_insured_is_salesman = itemView.findViewById(R.id.cl_insured_is_salesman);

            tv_insured_full_name = itemView.findViewById(R.id.tv_insured_full_name);
            tv_insured_honorific_title = itemView.findViewById(R.id.tv_insured_honorific_title);
            tv_insured_age = itemView.findViewById(R.id.tv_insured_age);
            tv_insured_job = itemView.findViewById(R.id.tv_insured_job);
            tv_insured_document_type = itemView.findViewById(R.id.tv_insured_document_type);
            tv_insured_guardian_document_type = itemView.findViewById(R.id.tv_insured_guardian_document_type);
            tv_insured_identification_number = itemView.findViewById(R.id.tv_insured_identification_number);
            tv_insured_guardian_identification_number = itemView.findViewById(R.id.tv_insured_guardian_identification_number);
            tv_insured_gender = itemView.findViewById(R.id.tv_insured_gender);
            tv_insured_guardian_gender = itemView.findViewById(R.id.tv_insured_guardian_gender);
            tv_insured_birthday = itemView.findViewById(R.id.tv_insured_birthday);
            tv_insured_phone_number = itemView.findViewById(R.id.tv_insured_phone_number);
            tv_insured_postal_address = itemView.findViewById(R.id.tv_insured_postal_address);
            tv_insured_relation = itemView.findViewById(R.id.tv_insured_relation);
            tv_insured_guardian_name = itemView.findViewById(R.id.tv_insured_guardian_name);
            tv_insured_is_need_sign_other_insurance_documents = itemView.findViewById(R.id.tv_insured_is_need_sign_other_insurance_documents);
            tv_insured_is_need_copy = itemView.findViewById(R.id.tv_insured_is_need_copy);
            tv_insured_is_salesman = itemView.findViewById(R.id.tv_insured_is_salesman);

            et_insured_full_name = itemView.findViewById(R.id.et_insured_full_name);
            et_insured_honorific_title = itemView.findViewById(R.id.et_insured_honorific_title);
            et_insured_age = itemView.findViewById(R.id.et_insured_age);
            ctv_insured_job = itemView.findViewById(R.id.ctv_insured_job);
            ctv_insured_document_type = itemView.findViewById(R.id.ctv_insured_document_type);
            ctv_insured_guardian_document_type = itemView.findViewById(R.id.ctv_insured_guardian_document_type);
            et_insured_identification_number = itemView.findViewById(R.id.et_insured_identification_number);
            et_insured_guardian_identification_number = itemView.findViewById(R.id.et_insured_guardian_identification_number);
            ctv_insured_gender = itemView.findViewById(R.id.ctv_insured_gender);
            ctv_insured_guardian_gender = itemView.findViewById(R.id.ctv_insured_guardian_gender);
            ctv_insured_birthday = itemView.findViewById(R.id.ctv_insured_birthday);
            iv_insured_gender_arrow = itemView.findViewById(R.id.iv_insured_gender_arrow);
            iv_insured_guardian_gender_arrow = itemView.findViewById(R.id.iv_insured_guardian_gender_arrow);
            iv_insured_birthday_arrow = itemView.findViewById(R.id.iv_insured_birthday_arrow);
            et_insured_phone_number = itemView.findViewById(R.id.et_insured_phone_number);
            et_insured_postal_address = itemView.findViewById(R.id.et_insured_postal_address);
            ctv_insured_relation = itemView.findViewById(R.id.ctv_insured_relation);
            et_insured_guardian_name = itemView.findViewById(R.id.et_insured_guardian_name);
            et_insured_is_need_sign_other_insurance_documents = itemView.findViewById(R.id.et_insured_is_need_sign_other_insurance_documents);
            et_insured_is_need_copy = itemView.findViewById(R.id.et_insured_is_need_copy);
            et_insured_is_salesman = itemView.findViewById(R.id.et_insured_is_salesman);

        }

        /**
         * 将适配器中的位置转换为被保人列表中的索引
         */
        private int getInsuredPersonBindPosition() {
            // Adapter position minus the non-insured count: with 3 such rows, position 4 is
            // insured index 1. If the holder is not bound, getBindingAdapterPosition returns
            // RecyclerView.NO_POSITION (-1), giving a negative index, so callers must only use it
            // while bound.
            return getBindingAdapterPosition() - itemCountsWithOutInsuredList;
        }

        /**
         * 被保人信息的输入.
         *
         * @param editText        EditText.
         * @param mEditTextSource EditText的来源.
         */
        private void setInsuredEditTextChangedListener(final EditText editText, final String mEditTextSource) {
            // One watcher per EditText, dispatching on the view's id; mEditTextSource is passed in
            // with the field's item name.
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @SuppressLint("DefaultLocale")
                @Override
                public void afterTextChanged(Editable s) {
                    // The id is read when text changes, from the EditText captured at attach time.
                    int id = editText.getId();
                    if (id == R.id.et_insured_full_name) {// 被保人姓(名)
                        if (!insuredBaseInformationConfig.getInsuredFullName().isNeedManage()) {
                            return;
                        }

                        // Both indexes are computed when the text changes, so a watcher left from
                        // an earlier bind writes to whichever row this holder is bound to now.
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).
                                setInsuredFullName(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().
                                setInsuredFullName(s.toString().trim());

                    } else if (id == R.id.et_insured_honorific_title) {// 被保人尊称
                        if (!insuredBaseInformationConfig.getInsuredHonorificTitle().isNeedManage()) {
                            return;
                        }

                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).
                                setInsuredHonorificTitle(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().
                                setInsuredHonorificTitle(s.toString().trim());

                    } else if (id == R.id.et_insured_age) {// 被保人年龄.
                        if (!insuredBaseInformationConfig.getInsuredAge().isNeedManage()) {
                            return;
                        }

                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition())
                                .setInsuredAge(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean()
                                .setInsuredAge(s.toString().trim());

                    } else if (id == R.id.et_insured_identification_number) {// 被保人证件号.
                        if (!insuredBaseInformationConfig.getInsuredIdentificationNumber().isNeedManage()) {
                            return;
                        }

                        // The number is stored in both lists before any derivation, so a partial
                        // number is still kept as typed.
                        final String mInsuredIdentificationNumber = s.toString().trim();
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition())
                                .setInsuredIdentificationNumber(mInsuredIdentificationNumber);
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean()
                                .setInsuredIdentificationNumber(s.toString().trim());

                        // Derivation needs the order's stored type to be 身份证 and the number to
                        // have exactly 18 characters; any other length leaves gender and birthday
                        // untouched.
                        try {
                            // 解析性别和出生日期.
                            if ("身份证".equals(paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition())
                                    .getInsuredDocumentType())) {
                                //取18位证件号
                                if (18 == mInsuredIdentificationNumber.length()) {
                                    //根据证件号显示当前性别
                                    ctv_insured_gender.setContent(mInsuredIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                    // Gender uses the same parity rule on the character at index
                                    // 16 and is written to the view and both lists.
                                    paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition())
                                            .setInsuredGender(mInsuredIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                    applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean()
                                            .setInsuredGender(mInsuredIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");

                                    // Date slice at characters 6 to 13; a non-digit throws,
                                    // leaving the gender already written.
                                    int year = Integer.parseInt(mInsuredIdentificationNumber.substring(6, 10));
                                    int month = Integer.parseInt(mInsuredIdentificationNumber.substring(10, 12));
                                    int day = Integer.parseInt(mInsuredIdentificationNumber.substring(12, 14));

                                    // 判断年月日是否在合理范围内.
                                    boolean maxYear = (year <= Calendar.getInstance().get(Calendar.YEAR));
                                    // Example: a slice reading 19900521 passes every check and
                                    // yields 1990-05-21; 18991231 fails the year check and leaves
                                    // the birthday as it was, though the gender was still set.
                                    boolean minYear = (year >= 1900);
                                    boolean validYear = maxYear && minYear;

                                    boolean maxMonth = (month <= 12);
                                    boolean minMonth = (month >= 1);
                                    boolean validMonth = minMonth && maxMonth;

                                    boolean maxDay = (day <= 31);
                                    boolean minDay = (day >= 1);
                                    boolean validDay = minDay && maxDay;

                                    if (validYear && validMonth && validDay) {
                                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition())
                                                .setInsuredBirthday(String.format("%4d-%02d-%02d", year, month, day));
                                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean()
                                                .setInsuredBirthday(String.format("%4d-%02d-%02d", year, month, day));
                                        // The view is updated after both lists, unlike the picker
                                        // paths, which set the view last as well.
                                        ctv_insured_birthday.setContent(String.format("%4d-%02d-%02d", year, month, day));
                                    }
                                }
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                    } else if (id == R.id.et_insured_guardian_identification_number) {// 被保人监护人证件号.
                        // Guardian number: only the guardian gender is derived from it.
                        if (!insuredBaseInformationConfig.getInsuredGuardianIdentificationNumber().isNeedManage()) {
                            return;
                        }

                        // Stored in both lists first, whatever its length.
                        final String mInsuredGuardianIdentificationNumber = s.toString().trim();
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition())
                                .setInsuredGuardianIdentificationNumber(mInsuredGuardianIdentificationNumber);
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean()
                                .setInsuredGuardianIdentificationNumber(s.toString().trim());

                        try {
                            // 解析性别.
                            if ("身份证".equals(paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition())
                                    .getInsuredGuardianDocumentType())) {
                                //取18位证件号
                                if (18 == mInsuredGuardianIdentificationNumber.length()) {
                                    //根据证件号显示当前性别
                                    ctv_insured_guardian_gender.setContent(mInsuredGuardianIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                    // Guardian gender by parity of the character at index 16,
                                    // written to both lists.
                                    paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition())
                                            .setInsuredGuardianGender(mInsuredGuardianIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                    applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean()
                                            .setInsuredGuardianGender(mInsuredGuardianIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                }
                            }
                        } catch (NumberFormatException e) {
                            // Logged through CLog rather than printed.
                            CLog.e("exception", e.getMessage());
                        }

                    } else if (id == R.id.et_insured_phone_number) {// 被保人联系电话.
                        // Phone number is stored as trimmed text without a format check.
                        if (!insuredBaseInformationConfig.getInsuredPhoneNumber().isNeedManage()) {
                            return;
                        }

                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).
                                setInsuredPhoneNumber(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().
                                setInsuredPhoneNumber(s.toString().trim());

                    } else if (id == R.id.et_insured_postal_address) {// 被保人通讯地址.
                        if (!insuredBaseInformationConfig.getInsuredPostalAddress().isNeedManage()) {
                            return;
                        }

                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).
                                setInsuredPostalAddress(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().
                                setInsuredPostalAddress(s.toString().trim());

                    } else if (id == R.id.et_insured_guardian_name) {// 被保人监护人姓名.
                        // Guardian name is stored as typed, trimmed.
                        if (!insuredBaseInformationConfig.getInsuredGuardianName().isNeedManage()) {
                            return;
                        }

                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).
                                setInsuredGuardianName(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().
                                setInsuredGuardianName(s.toString().trim());

                    } else if (id == R.id.et_insured_is_need_sign_other_insurance_documents) {// 被保人是否需要签署其他保险文件.
                        if (!insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().isNeedManage()) {
                            return;
                        }

                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).
                                setInsuredIsNeedSignOtherInsuranceDocuments(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().
                                setInsuredIsNeedSignOtherInsuranceDocuments(s.toString().trim());

                    } else if (id == R.id.et_insured_is_need_copy) {// 被保人是否需要复印件.
                        if (!insuredBaseInformationConfig.getInsuredIsNeedCopy().isNeedManage()) {
                            return;
                        }

                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).
                                setInsuredIsNeedCopy(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().
                                setInsuredIsNeedCopy(s.toString().trim());

                    } else if (id == R.id.et_insured_is_salesman) {// 被保人是否为业务员本人.
                        // The last insured field; any other id falls through without storing.
                        if (!insuredBaseInformationConfig.getInsuredIsSalesman().isNeedManage()) {
                            return;
                        }

                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).
                                setInsuredIsSalesman(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().
                                setInsuredIsSalesman(s.toString().trim());
                    }

                }
            };

            setTextWatcher(editText, textWatcher);
        }

        @SuppressLint("SetTextI18n")
        public void setData(InsuredPersonInformationBean insuredPersonInformationBean) {
            // Filling the views from the bean is not a user change of the document type, so the
            // document-type watchers must keep the stored gender and birthday while it runs.
            boolean readToChange = isReadToChange;
            isReadToChange = false;
            // With multiple insured persons supported the title gets a colon and a 1-based number:
            // insured index 0 shows 1. Otherwise it is the plain title.
            tv_insured_title.setText("被保人信息" + (globalConfig.isSupportMultiInsuredPerson() ? "：" + (getInsuredPersonBindPosition() + 1) : ""));
            // On a rebind, watchers from the previous bind are still attached while these setText
            // calls run, so they fire and store the values being shown.
            et_insured_full_name.setText(insuredPersonInformationBean.getInsuredFullName());
            et_insured_honorific_title.setText(insuredPersonInformationBean.getInsuredHonorificTitle());
            et_insured_age.setText(insuredPersonInformationBean.getInsuredAge());
            ctv_insured_job.setContent(insuredPersonInformationBean.getInsuredJob());
            // The document-type views are filled while isReadToChange is false, so their watchers
            // only set enablement and keep the stored gender and birthday.
            ctv_insured_document_type.setContent(insuredPersonInformationBean.getInsuredDocumentType());
            ctv_insured_guardian_document_type.setContent(insuredPersonInformationBean.getInsuredGuardianDocumentType());
            // Filling the number may fire its watcher, which can derive gender and birthday from
            // it; the gender and birthday filled below then come from the bean.
            et_insured_identification_number.setText(insuredPersonInformationBean.getInsuredIdentificationNumber());
            et_insured_guardian_identification_number.setText(insuredPersonInformationBean.getInsuredGuardianIdentificationNumber());
            ctv_insured_gender.setContent(insuredPersonInformationBean.getInsuredGender());
            ctv_insured_guardian_gender.setContent(insuredPersonInformationBean.getInsuredGuardianGender());
            ctv_insured_birthday.setContent(insuredPersonInformationBean.getInsuredBirthday());
            et_insured_phone_number.setText(insuredPersonInformationBean.getInsuredPhoneNumber());
            et_insured_postal_address.setText(insuredPersonInformationBean.getInsuredPostalAddress());
            ctv_insured_relation.setContent(insuredPersonInformationBean.getInsuredRelation());
            et_insured_guardian_name.setText(insuredPersonInformationBean.getInsuredGuardianName());
            et_insured_is_need_sign_other_insurance_documents.setText(insuredPersonInformationBean.getInsuredIsNeedSignOtherInsuranceDocuments());
            et_insured_is_need_copy.setText(insuredPersonInformationBean.getInsuredIsNeedCopy());
            et_insured_is_salesman.setText(insuredPersonInformationBean.getInsuredIsSalesman());

            // The same shared listener serves delete, add and next step; the branch is chosen by
            // view id.
            tv_delete.setOnClickListener(insuredOnNonDoubleClickListener);
            tv_add_insured_person.setOnClickListener(insuredOnNonDoubleClickListener);
            btn_next_step.setOnClickListener(insuredOnNonDoubleClickListener);

            // Delete is offered only when multiple insured persons are supported.
            if (globalConfig.isSupportMultiInsuredPerson()) {
                tv_delete.setVisibility(View.VISIBLE);
            } else {
                tv_delete.setVisibility(View.GONE);
            }

            // Last insured row: its insured index equals the list size minus one. Example: with
            // three insured persons only index 2 shows next step.
            if (getInsuredPersonBindPosition() == paperOrderInformationBean.getInsuredPersonInformationBeans().size() - 1) {
                //是最后一页
                tv_add_insured_person.setEnabled(globalConfig.isSupportMultiInsuredPerson());
                // With multiple insured persons supported, the add button disappears at exactly
                // ten entries; without support it is disabled and its visibility is left as it
                // was.
                if (globalConfig.isSupportMultiInsuredPerson()) {
                    //支持多被保人
                    tv_add_insured_person.setVisibility(paperOrderInformationBean.getInsuredPersonInformationBeans().size() == 10 ? View.GONE : View.VISIBLE);
                }
                btn_next_step.setVisibility(View.VISIBLE);
            } else {
                //是非最后一页
                // 不需要添加被保人、不需要下一步（这两个按钮放在最后一页）
                tv_add_insured_person.setVisibility(View.GONE);
                // Rows before the last hide both footer controls, so a recycled holder moved up
                // the list loses them.
                btn_next_step.setVisibility(View.GONE);
            }

            //被保人姓名
            if (insuredBaseInformationConfig.getInsuredFullName().isNeedManage()) {
                cl_insured_full_name.setVisibility(View.VISIBLE);
                tv_insured_full_name.setText(insuredBaseInformationConfig.getInsuredFullName().getItemName());
                // Watchers are attached only for managed typed fields; a watcher left by an
                // earlier bind on a now-hidden field returns early in afterTextChanged.
                setInsuredEditTextChangedListener(et_insured_full_name, insuredBaseInformationConfig.getInsuredFullName().getItemName());
            } else {
                cl_insured_full_name.setVisibility(View.GONE);
            }
            //被保人尊称
            if (insuredBaseInformationConfig.getInsuredHonorificTitle().isNeedManage()) {
                cl_insured_honorific_title.setVisibility(View.VISIBLE);
                tv_insured_honorific_title.setText(insuredBaseInformationConfig.getInsuredHonorificTitle().getItemName());
                setInsuredEditTextChangedListener(et_insured_honorific_title, insuredBaseInformationConfig.getInsuredHonorificTitle().getItemName());
            } else {
                cl_insured_honorific_title.setVisibility(View.GONE);
            }
            //被保人年龄
            if (insuredBaseInformationConfig.getInsuredAge().isNeedManage()) {
                cl_insured_age.setVisibility(View.VISIBLE);
                tv_insured_age.setText(insuredBaseInformationConfig.getInsuredAge().getItemName());
                setInsuredEditTextChangedListener(et_insured_age, insuredBaseInformationConfig.getInsuredAge().getItemName());
            } else {
                cl_insured_age.setVisibility(View.GONE);
            }
            //被保人职业
            if (insuredBaseInformationConfig.getInsuredJob().isNeedManage()) {
                cl_insured_job.setVisibility(View.VISIBLE);
                tv_insured_job.setText(insuredBaseInformationConfig.getInsuredJob().getItemName());
                // Job clicks reach the host only when managed; otherwise the listener is cleared.
                ctv_insured_job.setOnClickListener(insuredOnNonDoubleClickListener);
            } else {
                cl_insured_job.setVisibility(View.GONE);
                ctv_insured_job.setOnClickListener(null);
            }
            //被保人监护人证件类型
            if (insuredBaseInformationConfig.getInsuredGuardianDocumentType().isNeedManage()) {
                // Guardian document type gets both the click listener and a watcher that keeps the
                // guardian gender in step with it.
                cl_insured_guardian_document_type.setVisibility(View.VISIBLE);
                tv_insured_guardian_document_type.setText(insuredBaseInformationConfig.getInsuredGuardianDocumentType().getItemName());
                ctv_insured_guardian_document_type.setOnClickListener(insuredOnNonDoubleClickListener);
                // A single-element array holds the text captured before each change for the
                // comparison in onTextChanged.
                String[] capture = new String[1];
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        capture[0] = s.toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int after) {
                        // Enablement and the arrow are updated on every change, before either
                        // early return.
                        if (s.toString().trim().equals("身份证")) {
                            ctv_insured_guardian_gender.setEnabled(false);
                        } else {
                            iv_insured_guardian_gender_arrow.setVisibility(View.VISIBLE);
                            ctv_insured_guardian_gender.setEnabled(true);
                        }
                        // While the flag is false, filling or copying values does not clear the
                        // guardian gender.
                        if (!isReadToChange) {
                            return;
                        }
                        // An unchanged value keeps the guardian gender.
                        if (capture[0].equals(s.toString())) {
                            return;
                        }
                        // Only the row's own bean is cleared here, not the order's insured list;
                        // the picker path clears both.
                        ctv_insured_guardian_gender.setContentToSelect("请选择");
                        applicantAndInsuredInformationTypeBeanList
                                .get(getBindingAdapterPosition())
                                .getInsuredPersonInformationBean()
                                .setInsuredGuardianGender("");
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };
                // Registered through setTextWatcher so a rebind replaces this watcher instead of
                // adding another.
                setTextWatcher(ctv_insured_guardian_document_type, textWatcher);
            } else {
                cl_insured_guardian_document_type.setVisibility(View.GONE);
                ctv_insured_guardian_document_type.setOnClickListener(null);
            }
            //被保人证件类型
            if (insuredBaseInformationConfig.getInsuredDocumentType().isNeedManage()) {
                // The insured document type follows the same pattern as the guardian one, but for
                // gender and birthday.
                cl_insured_document_type.setVisibility(View.VISIBLE);
                tv_insured_document_type.setText(insuredBaseInformationConfig.getInsuredDocumentType().getItemName());
                ctv_insured_document_type.setOnClickListener(insuredOnNonDoubleClickListener);
                // Holds the previous text for the same unchanged-value check.
                String[] capture = new String[1];
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        capture[0] = s.toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int after) {
                        // Enablement and arrows are updated on every change, before the early
                        // returns.
                        if (s.toString().trim().equals("身份证")) {
                            ctv_insured_gender.setEnabled(false);
                            ctv_insured_birthday.setEnabled(false);
                        } else {
                            iv_insured_gender_arrow.setVisibility(View.VISIBLE);
                            iv_insured_birthday_arrow.setVisibility(View.VISIBLE);
                            ctv_insured_gender.setEnabled(true);
                            ctv_insured_birthday.setEnabled(true);
                        }
                        // With the flag false, as during setData and the relation copy, gender and
                        // birthday stay as filled.
                        if (!isReadToChange) {
                            return;
                        }
                        // Picking the same type again through this watcher keeps gender and
                        // birthday.
                        if (capture[0].equals(s.toString())) {
                            return;
                        }
                        // Prompt text goes into both views so the user sees that a new choice is
                        // needed.
                        ctv_insured_gender.setContentToSelect("请选择");
                        ctv_insured_birthday.setContentToSelect("请选择");
                        // As in the guardian watcher, only the row's own bean is cleared here.
                        applicantAndInsuredInformationTypeBeanList
                                .get(getBindingAdapterPosition())
                                .getInsuredPersonInformationBean()
                                .setInsuredGender("");
                        applicantAndInsuredInformationTypeBeanList
                                .get(getBindingAdapterPosition())
                                .getInsuredPersonInformationBean()
                                .setInsuredBirthday("");
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };
                // Registered through setTextWatcher, replacing any watcher from an earlier bind.
                setTextWatcher(ctv_insured_document_type, textWatcher);
            } else {
                cl_insured_document_type.setVisibility(View.GONE);
                ctv_insured_document_type.setOnClickListener(null);
            }
            //被保人证件号码
            if (insuredBaseInformationConfig.getInsuredIdentificationNumber().isNeedManage()) {
                cl_insured_identification_number.setVisibility(View.VISIBLE);
                tv_insured_identification_number.setText(insuredBaseInformationConfig.getInsuredIdentificationNumber().getItemName());
                // The number's watcher is what links typing to gender and birthday, so it is
                // attached only when the number is managed.
                setInsuredEditTextChangedListener(et_insured_identification_number, insuredBaseInformationConfig.getInsuredIdentificationNumber().getItemName());
            } else {
                cl_insured_identification_number.setVisibility(View.GONE);
            }
            //被保人监护人证件号码
            if (insuredBaseInformationConfig.getInsuredGuardianIdentificationNumber().isNeedManage()) {
                cl_insured_guardian_identification_number.setVisibility(View.VISIBLE);
                tv_insured_guardian_identification_number.setText(insuredBaseInformationConfig.getInsuredGuardianIdentificationNumber().getItemName());
                // The guardian number's watcher derives only the guardian gender.
                setInsuredEditTextChangedListener(et_insured_guardian_identification_number, insuredBaseInformationConfig.getInsuredGuardianIdentificationNumber().getItemName());
            } else {
                cl_insured_guardian_identification_number.setVisibility(View.GONE);
            }
            //被保人性别
            if (insuredBaseInformationConfig.getInsuredGender().isNeedManage()) {
                cl_insured_gender.setVisibility(View.VISIBLE);
                tv_insured_gender.setText(insuredBaseInformationConfig.getInsuredGender().getItemName());
                // Gender clicks are wired only when managed; the document-type handlers may still
                // disable the view.
                ctv_insured_gender.setOnClickListener(insuredOnNonDoubleClickListener);
            } else {
                cl_insured_gender.setVisibility(View.GONE);
                ctv_insured_gender.setOnClickListener(null);
            }
            //被保人监护人性别
            if (insuredBaseInformationConfig.getInsuredGuardianGender().isNeedManage()) {
                cl_insured_guardian_gender.setVisibility(View.VISIBLE);
                tv_insured_guardian_gender.setText(insuredBaseInformationConfig.getInsuredGuardianGender().getItemName());
                ctv_insured_guardian_gender.setOnClickListener(insuredOnNonDoubleClickListener);
            } else {
                cl_insured_guardian_gender.setVisibility(View.GONE);
                ctv_insured_guardian_gender.setOnClickListener(null);
            }

            //被保人出生年月日
            if (insuredBaseInformationConfig.getInsuredBirthday().isNeedManage()) {
                cl_insured_birthday.setVisibility(View.VISIBLE);
                tv_insured_birthday.setText(insuredBaseInformationConfig.getInsuredBirthday().getItemName());
                // Birthday opens the shared date picker when managed and enabled.
                ctv_insured_birthday.setOnClickListener(insuredOnNonDoubleClickListener);
            } else {
                cl_insured_birthday.setVisibility(View.GONE);
                ctv_insured_birthday.setOnClickListener(null);
            }
            //被保人电话
            if (insuredBaseInformationConfig.getInsuredPhoneNumber().isNeedManage()) {
                cl_insured_phone_number.setVisibility(View.VISIBLE);
                tv_insured_phone_number.setText(insuredBaseInformationConfig.getInsuredPhoneNumber().getItemName());
                setInsuredEditTextChangedListener(et_insured_phone_number, insuredBaseInformationConfig.getInsuredPhoneNumber().getItemName());
            } else {
                cl_insured_phone_number.setVisibility(View.GONE);
            }
            //被保人邮寄地址
            if (insuredBaseInformationConfig.getInsuredPostalAddress().isNeedManage()) {
                cl_insured_postal_address.setVisibility(View.VISIBLE);
                tv_insured_postal_address.setText(insuredBaseInformationConfig.getInsuredPostalAddress().getItemName());
                setInsuredEditTextChangedListener(et_insured_postal_address, insuredBaseInformationConfig.getInsuredPostalAddress().getItemName());
            } else {
                cl_insured_postal_address.setVisibility(View.GONE);
            }
            //被保人关系
            if (insuredBaseInformationConfig.getInsuredRelation().isNeedManage()) {
                cl_insured_relation.setVisibility(View.VISIBLE);
                tv_insured_relation.setText(insuredBaseInformationConfig.getInsuredRelation().getItemName());
                // Relation is the row whose callback sets isReadToChange true.
                ctv_insured_relation.setOnClickListener(insuredOnNonDoubleClickListener);
            } else {
                cl_insured_relation.setVisibility(View.GONE);
                ctv_insured_relation.setOnClickListener(null);
            }
            //被保人监护人姓名
            if (insuredBaseInformationConfig.getInsuredGuardianName().isNeedManage()) {
                cl_insured_guardian_name.setVisibility(View.VISIBLE);
                tv_insured_guardian_name.setText(insuredBaseInformationConfig.getInsuredGuardianName().getItemName());
                setInsuredEditTextChangedListener(et_insured_guardian_name, insuredBaseInformationConfig.getInsuredGuardianName().getItemName());
            } else {
                cl_insured_guardian_name.setVisibility(View.GONE);
            }
            //被保人是否需要签署其他保险资料
            if (insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().isNeedManage()) {
                cl_insured_is_need_sign_other_insurance_documents.setVisibility(View.VISIBLE);
                tv_insured_is_need_sign_other_insurance_documents.setText(insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().getItemName());
                setInsuredEditTextChangedListener(et_insured_is_need_sign_other_insurance_documents, insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().getItemName());
            } else {
                cl_insured_is_need_sign_other_insurance_documents.setVisibility(View.GONE);
            }
            if (insuredBaseInformationConfig.getInsuredIsNeedCopy().isNeedManage()) {
                cl_insured_is_need_copy.setVisibility(View.VISIBLE);
                tv_insured_is_need_copy.setText(insuredBaseInformationConfig.getInsuredIsNeedCopy().getItemName());
                setInsuredEditTextChangedListener(et_insured_is_need_copy, insuredBaseInformationConfig.getInsuredIsNeedCopy().getItemName());
            } else {
                cl_insured_is_need_copy.setVisibility(View.GONE);
            }
            //被保人是否是业务员
            if (insuredBaseInformationConfig.getInsuredIsSalesman().isNeedManage()) {
                cl_insured_is_salesman.setVisibility(View.VISIBLE);
                tv_insured_is_salesman.setText(insuredBaseInformationConfig.getInsuredIsSalesman().getItemName());
                // The last config-driven row; the flag is restored right after it.
                setInsuredEditTextChangedListener(et_insured_is_salesman, insuredBaseInformationConfig.getInsuredIsSalesman().getItemName());
            } else {
                cl_insured_is_salesman.setVisibility(View.GONE);
            }
            // Restores the flag saved at the start, so a holder whose relation was never picked
            // keeps false and its document-type watchers never clear gender or birthday.
            isReadToChange = readToChange;
        }
    }

}
