/*
 * Backs a RecyclerView form that edits one paper order, with rows of type 0 to 3 showing base
 * order fields, salesman fields, applicant fields and one row per insured person, in list order.
 * Each row's setData fills its views from the row bean, then shows, labels or hides every field
 * from its section config and attaches listeners only to shown fields. Text watchers and picker
 * callbacks write user edits straight into the shared PaperOrderInformationBean, and for insured
 * rows also into the matching row bean. One options picker and one date picker are shared by every
 * row, and each is closed before the next one opens. Insured rows must come after all other rows,
 * because an insured index is turned into a row position by adding the count of non-insured rows
 * taken once in the constructor.
 */
package com.galravo.module_orderCreatePaper.temp.adapter;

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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Each row's type code picks both its layout and its holder class. The add, remove and job-update
 * methods below are the only places that change the row list or the order's insured list after
 * construction, and each of them ends with a full refresh.
 */
public class PaperBqApplicantAndInsuredInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows, to build the shared pickers and to show the toast that refuses
     * deleting the last insured person.
     */
    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * The order being edited. Rows read their values from the row beans, while watchers and
     * pickers write into this object. For insured people both this object's list and the row bean
     * are written, so whichever of the two the caller reads later holds the edit.
     */
    private final PaperOrderInformationBean paperOrderInformationBean;
    /**
     * Count of rows whose type is not 3, fixed in the constructor. Insured index i lives at row i
     * plus this count. Example: base, salesman and applicant rows give 3, so insured index 1 is
     * row 4. Only insured rows may be added or removed after construction, or every conversion
     * would be off by the difference.
     */
    private int itemCountsWithOutInsuredList;
    /**
     * Choices for the insured relation picker: the shared relation list without the "法定" entry,
     * built once in the constructor and never changed afterwards.
     */
    private List<String> insuredRelationList = new ArrayList<>();
    /**
     * Host callbacks for job selection, delete requests and the next-step button. Every call
     * through this field is guarded by a null check, so while it is unset those taps simply do
     * nothing.
     */
    private ItemOperationListener mItemOperationListener;
    /**
     * The caller's own list object, kept by reference. addInsuredPerson and removeInsuredPerson
     * change it in place, so the caller sees the new rows. getItemViewType returns each entry's
     * type code unchanged.
     */
    private final List<ApplicantAndInsuredInformationTypeBean> applicantAndInsuredInformationTypeBeanList;
    /**
     * Read once per adapter instance. Each holder also reads its section config from this object
     * when it is constructed, and then reuses it on every bind.
     */
    private final GlobalConfig globalConfig = MainApplication.getGlobalConfig();

    /**
     * One options picker shared by all rows and all picker fields. Every click branch dismisses
     * the current picker before creating and showing a new one, so two option dialogs from this
     * adapter never stay open together.
     */
    private OptionsPickerView<String> mOptionsPickerView;
    /**
     * Shared date picker for the applicant and insured birthdays. It follows the same
     * dismiss-then-replace rule as the options picker.
     */
    private TimePickerView mTimePickerView;

    /** 被保人最大添加数 */
    private static final int MAX_ADD_INSURED_PERSON_NUMBER = 10;

    /**
     * Stores references to the caller's order and row list, not copies, then derives the filtered
     * relation list and the fixed-row offset from the list as it is at this moment.
     */
    public PaperBqApplicantAndInsuredInfoAdapter(Context mContext, PaperOrderInformationBean paperOrderInformationBean,
                                                 List<ApplicantAndInsuredInformationTypeBean> applicantAndInsuredInformationTypeBeanList) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.paperOrderInformationBean = paperOrderInformationBean;
        this.applicantAndInsuredInformationTypeBeanList = applicantAndInsuredInformationTypeBeanList;

        // The local variable shadows the field. The loop below reads from the shared option list
        // and copies into the field, so the shared list itself is never modified.
        List<String> insuredRelationList = PaperOrderInfoInputOptions.getInsuredRelationList();
        this.insuredRelationList.clear();

        for (String relation : insuredRelationList) {
            // TextUtils.equals accepts nulls, so a null entry would be kept rather than throw.
            // Only the exact string "法定" is dropped; every other relation keeps its original
            // order.
            if (!TextUtils.equals(relation, "法定")) {
                this.insuredRelationList.add(relation);
            }
        }

        // 统计被保人以外的 item 数量
        for (ApplicantAndInsuredInformationTypeBean typeBean : applicantAndInsuredInformationTypeBeanList) {
            // Type 3 is the insured row in onCreateViewHolder. Every other type, including unknown
            // codes, adds to the offset, so the offset depends on the list handed in. Example:
            // types 0, 1, 2, 3, 3 give an offset of 3.
            if (typeBean.getType() != 3) {
                itemCountsWithOutInsuredList++;
            }
        }
    }

    /**
     * Replaces, rather than adds, the watcher that this adapter put on a view. The previous
     * watcher is read from a view tag and removed, and the new one is stored under the same tag.
     * setData runs on every bind of a recycled holder, so without this each bind would stack one
     * more watcher and a keystroke would be written once per past bind. Watchers added by other
     * code are left alone.
     */
    private void setTextWatcher(TextView textView, TextWatcher textWatcher) {
        Object tag = textView.getTag(R.id.id_paper_edit_text_watcher);
        // The instanceof test also covers the first call on a view, when the tag is still null and
        // nothing needs removing.
        if (tag instanceof TextWatcher) {
            textView.removeTextChangedListener((TextWatcher) tag);
        }
        // The tag is stored before the listener is added. The next call can then always find and
        // remove exactly this watcher, even though it is an anonymous object.
        textView.setTag(R.id.id_paper_edit_text_watcher, textWatcher);
        textView.addTextChangedListener(textWatcher);
    }

    /** 添加被保人 */
    @SuppressLint("NotifyDataSetChanged")
    public void addInsuredPerson() {
        // Appends a blank insured person to the order, then appends a type-3 row pointing at that
        // very same bean, so both stores hold one object and edits through either stay equal.
        // Appending keeps every insured row after the fixed rows, which the index offset relies
        // on. No count limit is checked here; setData's visibility rules on the add control are
        // what stop further additions.
        paperOrderInformationBean.getInsuredPersonInformationBeans().add(new InsuredPersonInformationBean());
        // Reads back the element just added, so the row bean and the order entry are the same
        // instance.
        InsuredPersonInformationBean insuredPersonInformationBean = paperOrderInformationBean.getInsuredPersonInformationBeans().get(paperOrderInformationBean.getInsuredPersonInformationBeans().size() - 1);
        applicantAndInsuredInformationTypeBeanList.add(new ApplicantAndInsuredInformationTypeBean(3, insuredPersonInformationBean));
        // A full refresh is needed because the previous last insured row must drop its add and
        // next-step controls, and the new row must gain them.
        notifyDataSetChanged();
    }

    /**
     * The count comes only from the row list. The order's insured list is never consulted here, so
     * the two lists stay equal in length only through this adapter's add and remove methods.
     */
    @Override
    public int getItemCount() {
        return applicantAndInsuredInformationTypeBeanList.size();
    }

    /**
     * Returns the stored code unchanged. onCreateViewHolder and onBindViewHolder switch on the
     * same four codes, so a new row type needs a case in both places.
     */
    @Override
    public int getItemViewType(int position) {
        return applicantAndInsuredInformationTypeBeanList.get(position).getType();
    }

    /**
     * Casts the holder by the row's type. This works because onCreateViewHolder built the matching
     * holder class for that same type. A row with an unknown type gets a base holder but no case
     * here, so it is inflated yet never filled.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        ApplicantAndInsuredInformationTypeBean applicantAndInsuredInformationTypeBean = applicantAndInsuredInformationTypeBeanList.get(position);
        switch (itemViewType) {
            case 0:
                // Each case passes the bean that matches the row type. The other getters of a type
                // bean are not used for that row.
                BaseInformationViewHolder baseInformationViewHolder = (BaseInformationViewHolder) holder;
                baseInformationViewHolder.setData(applicantAndInsuredInformationTypeBean.getBaseInformationBean());
                break;
            case 1:
                SalesmanViewHolder salesmanViewHolder = (SalesmanViewHolder) holder;
                salesmanViewHolder.setData(applicantAndInsuredInformationTypeBean.getSalesmanInformationBean());
                break;
            case 2:
                ApplicantViewHolder applicantViewHolder = (ApplicantViewHolder) holder;
                applicantViewHolder.setData(applicantAndInsuredInformationTypeBean.getApplicantInformationBean());
                break;
            case 3:
                InsuredPersonViewHolder insuredPersonViewHolder = (InsuredPersonViewHolder) holder;
                insuredPersonViewHolder.setData(applicantAndInsuredInformationTypeBean.getInsuredPersonInformationBean());
                break;
        }
    }

    /**
     * Inflates one layout per type: 0 base order, 1 salesman, 2 applicant, 3 insured person. A new
     * view is inflated for each holder, and attachment to the parent is left to RecyclerView.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new BaseInformationViewHolder(mInflater.inflate(R.layout.item_new_paper_custom_input_order_base_temp, parent, false));
            case 1:
                return new SalesmanViewHolder(mInflater.inflate(R.layout.item_new_paper_custom_input_salesman, parent, false));
            case 2:
                return new ApplicantViewHolder(mInflater.inflate(R.layout.item_new_paper_custom_input_applicant, parent, false));
            case 3:
                return new InsuredPersonViewHolder(mInflater.inflate(R.layout.item_new_paper_custom_input_insured, parent, false));
            // Unknown codes fall back to the base layout and holder. Because onBindViewHolder has
            // no matching case, such a row shows the layout unfilled.
            default:
                return new BaseInformationViewHolder(mInflater.inflate(R.layout.item_new_paper_custom_input_order_base_temp, parent, false));
        }
    }

    /** 删除被保人 */
    @SuppressLint("NotifyDataSetChanged")
    public void removeInsuredPerson(int position) {
        // Takes an insured index, not a row position. The same index removes the person from the
        // order and, shifted by the fixed-row count, the row from the row list. Example with three
        // fixed rows: index 1 removes order entry 1 and row 4. An index outside the insured list
        // throws on the first removal, before the row list is touched. The one-person minimum is
        // enforced only by the delete click.
        paperOrderInformationBean.getInsuredPersonInformationBeans().remove(position);
        applicantAndInsuredInformationTypeBeanList.remove(position + itemCountsWithOutInsuredList);
        // A full refresh renumbers the titles of every later insured row and recomputes which row
        // is last and therefore shows the add and next-step controls.
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier listener. Passing null turns off the job, delete and next-step
     * callbacks, because every use of the field is null-checked.
     */
    public void setItemOperationListener(ItemOperationListener itemOperationListener) {
        mItemOperationListener = itemOperationListener;
    }

    /** 更新投保人/被保人职业 */
    @SuppressLint("NotifyDataSetChanged")
    public void updateApplicantJob(boolean isApplicant, String job, int position) {
        // The meaning of position depends on the flag. For the applicant it is a row position, as
        // sent by the applicant job click from getBindingAdapterPosition. For an insured person it
        // is an insured index, as sent by the insured job click, and it is converted by adding the
        // fixed-row count.
        if (isApplicant) {
            paperOrderInformationBean.getApplicantInformationBean().setApplicantJob(job);
            applicantAndInsuredInformationTypeBeanList.get(position).getApplicantInformationBean().setApplicantJob(job);
        } else {
            // Example with three fixed rows: insured index 2 writes order entry 2 and row 5, the
            // same person in both stores.
            paperOrderInformationBean.getInsuredPersonInformationBeans().get(position).setInsuredJob(job);
            applicantAndInsuredInformationTypeBeanList.get(position + itemCountsWithOutInsuredList).getInsuredPersonInformationBean().setInsuredJob(job);
        }
        // Rebinds every row so the job view of the changed row shows the new value. That view has
        // no text watcher that could write it back a second time.
        notifyDataSetChanged();
    }

    /**
     * The host implements these callbacks. The adapter only reports the event and an index: for
     * job selection and delete requests it changes nothing itself, and the host is expected to
     * answer through updateApplicantJob or removeInsuredPerson.
     */
    public interface ItemOperationListener {

        /**
         * 投保人/被保人职业选择
         *
         * @param isApplicant true投保人,false被保人
         * @param position    被保人在集合中的位置
         */
        void onJobSelectedButtonClick(boolean isApplicant, int position);

        /** 准备删除 Item */
        void onItemPrepareToRemove(int position);

        /** 下一步按钮点击 */
        void onButtonNextStepClick();

    }

    /**
     * Row for the order's base fields. setData fills every view from the bean, then, field by
     * field, shows the container with its configured label or hides it. Free-text fields write
     * back through a per-field watcher. Choice fields open the shared picker through one click
     * handler. Fields with neither are display-only in this row.
     */
    private class BaseInformationViewHolder extends RecyclerView.ViewHolder {

        private final ConstraintLayout cl_order_base_order_order_number;//单证编号
        private final ConstraintLayout cl_order_base_channel_source;//渠道来源
        private final ConstraintLayout cl_order_organization_code;//机构代码
        private final ConstraintLayout cl_order_organization_name;//机构名称
        private final ConstraintLayout cl_order_base_policy_number;//保单号码
        private final ConstraintLayout cl_order_base_policy_type;//保单类型
        private final ConstraintLayout cl_order_base_recording_system;//录音系统
        private final ConstraintLayout cl_order_base_record_pattern;//录制模式
        private final ConstraintLayout cl_order_base_record_type;//录制类型
        private final ConstraintLayout cl_order_base_bq_item;//保全项目
        private final ConstraintLayout cl_order_base_identification_code;//操作唯一标识
        private final ConstraintLayout cl_order_base_create_time;//创建时间
        private final ConstraintLayout cl_order_base_record_time;//录制时间
        private final ConstraintLayout cl_order_base_remote_record_authorized;//远程授权
        private final ConstraintLayout cl_order_base_order_source;//导入渠道
        private final ConstraintLayout cl_order_base_order_first_year_premium;//首期保费
        private final ConstraintLayout cl_order_base_order_surrender_money;//退保金
        private final ConstraintLayout cl_order_base_order_surrender_money_percentage;//退保率
        /**
         * Label views. Their text is replaced on each bind by getItemName of the matching config
         * entry, so the layout's own label text is only what appears before the first bind.
         */
        private final TextView tv_order_base_order_order_number;
        private final TextView tv_order_base_channel_source;
        private final TextView tv_order_organization_code;
        private final TextView tv_order_organization_name;
        private final TextView tv_order_base_policy_number;
        private final TextView tv_order_base_policy_type;
        private final TextView tv_order_base_recording_system;
        private final TextView tv_order_base_record_pattern;
        private final TextView tv_order_base_record_type;
        private final TextView tv_order_base_bq_item;
        private final TextView tv_order_base_identification_code;
        private final TextView tv_order_base_create_time;
        private final TextView tv_order_base_record_time;
        private final TextView tv_order_base_remote_record_authorized;
        private final TextView tv_order_base_order_source;
        private final TextView tv_order_base_order_first_year_premium;
        private final TextView tv_order_base_order_surrender_money;
        private final TextView tv_order_base_order_surrender_money_percentage;
        /**
         * Input views. The EditText fields are typed into and written back by watchers. The
         * ColorfulTextView fields show values through setContent and change only through a picker
         * or the bean.
         */
        private final EditText et_order_base_order_order_number;
        private final ColorfulTextView ctv_order_base_channel_source;
        private final ColorfulTextView ctv_order_organization_code;
        private final ColorfulTextView ctv_order_organization_name;
        private final EditText et_order_base_policy_number;
        private final ColorfulTextView ctv_order_base_policy_type;
        private final ColorfulTextView ctv_order_base_recording_system;
        private final ColorfulTextView ctv_order_base_record_pattern;
        private final ColorfulTextView ctv_order_base_record_type;
        private final ColorfulTextView ctv_order_base_bq_item;
        private final EditText et_order_base_identification_code;
        private final ColorfulTextView ctv_order_base_create_time;
        private final ColorfulTextView ctv_order_base_record_time;
        private final ColorfulTextView ctv_order_base_remote_record_authorized;
        private final ColorfulTextView ctv_order_base_order_source;
        private final EditText et_order_base_order_first_year_premium;
        private final EditText et_order_base_order_surrender_money;
        private final EditText et_order_base_order_surrender_money_percentage;

        /**
         * Fetched once when the holder is created and reused on every bind and inside every
         * watcher callback of this holder.
         */
        private final OrderBaseInformationConfig orderBaseInformationConfig = globalConfig.getOrderBaseInformationConfig();

        /**
         * One click handler serves every picker field of this row and branches on the clicked
         * view's id. Each branch dismisses the shared picker, builds a new one whose callback maps
         * the chosen index back into the same option list that was given to setPicker, stores the
         * name in the order's base bean and shows it in the view.
         */
        private final OnNonDoubleClickListener orderBaseOnNonDoubleClickListener = new OnNonDoubleClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onNonDoubleClick(View v) {
                // Ids that match no branch are ignored. Only views that setData wires to this
                // handler can reach it.
                int vId = v.getId();
                if (vId == R.id.ctv_order_base_policy_type) {
                    // The field is shared with every other row, so this may close a picker that
                    // another row opened.
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }
                    // options1 is an index into the list passed to setPicker below. The callback
                    // reads the same getter again at pick time to turn that index into a name.
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, option2, options3, v1) -> {
                        String policyTypeName = PaperOrderInfoInputOptions.getPolicyTypeList().get(options1);
                        paperOrderInformationBean.getBaseInformationBean().setOrderPolicyType(policyTypeName);
                        ctv_order_base_policy_type.setContent(policyTypeName);
                    });

                    // The options are set after the picker is built and before it is shown, so the
                    // callback only ever sees indexes into this list.
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getPolicyTypeList());
                    mOptionsPickerView.show();
                } else if (vId == R.id.ctv_order_base_recording_system) {
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }
                    // Same flow as the policy type branch, using the recording-system list.
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, option2, options3, v1) -> {
                        String recordingSystemName = PaperOrderInfoInputOptions.getRecordingSystemList().get(options1);
                        paperOrderInformationBean.getBaseInformationBean().setOrderRecordingSystem(recordingSystemName);
                        ctv_order_base_recording_system.setContent(recordingSystemName);
                    });

                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getRecordingSystemList());
                    mOptionsPickerView.show();
                } else if (vId == R.id.ctv_order_base_record_pattern) {
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, option2, options3, v1) -> {
                        // Record pattern, remote authorization and order source all pick from
                        // getTestInformationList, so these three fields offer the same options.
                        String orderRecordPatternName = PaperOrderInfoInputOptions.getTestInformationList().get(options1);
                        paperOrderInformationBean.getBaseInformationBean().setOrderRecordPattern(orderRecordPatternName);
                        ctv_order_base_record_pattern.setContent(orderRecordPatternName);
                    });

                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getTestInformationList());
                    mOptionsPickerView.show();
                } else if (vId == R.id.ctv_order_base_remote_record_authorized) {
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, option2, options3, v1) -> {
                        // The chosen name is stored in the order's base bean, and the view is
                        // updated directly rather than by rebinding.
                        String remoteRecordAuthorizedName = PaperOrderInfoInputOptions.getTestInformationList().get(options1);
                        paperOrderInformationBean.getBaseInformationBean().setOrderRemoteRecordAuthorized(remoteRecordAuthorizedName);
                        ctv_order_base_remote_record_authorized.setContent(remoteRecordAuthorizedName);
                    });

                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getTestInformationList());
                    mOptionsPickerView.show();
                } else if (vId == R.id.ctv_order_base_order_source) {
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, option2, options3, v1) -> {
                        // The order-source branch stores into setOrderOrderSource and shows the
                        // name on this row only. Other rows are not refreshed.
                        String orderSourceName = PaperOrderInfoInputOptions.getTestInformationList().get(options1);
                        paperOrderInformationBean.getBaseInformationBean().setOrderOrderSource(orderSourceName);
                        ctv_order_base_order_source.setContent(orderSourceName);
                    });

                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getTestInformationList());
                    mOptionsPickerView.show();
                }
            }
        };

        /**
         * Looks up every view once per holder, so binds reuse these references. Containers, labels
         * and inputs are kept as separate fields because setData toggles the container and
         * relabels the label for each field.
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
            et_order_base_policy_number = itemView.findViewById(R.id.et_order_base_policy_number);
            et_order_base_identification_code = itemView.findViewById(R.id.et_order_base_identification_code);
            et_order_base_order_first_year_premium = itemView.findViewById(R.id.et_order_base_order_first_year_premium);
            et_order_base_order_surrender_money = itemView.findViewById(R.id.et_order_base_order_surrender_money);
            et_order_base_order_surrender_money_percentage = itemView.findViewById(R.id.et_order_base_order_surrender_money_percentage);

            ctv_order_base_channel_source = itemView.findViewById(R.id.ctv_order_base_channel_source);
            ctv_order_organization_code = itemView.findViewById(R.id.ctv_order_organization_code);
            ctv_order_organization_name = itemView.findViewById(R.id.ctv_order_organization_name);
            ctv_order_base_policy_type = itemView.findViewById(R.id.ctv_order_base_policy_type);
            ctv_order_base_recording_system = itemView.findViewById(R.id.ctv_order_base_recording_system);
            ctv_order_base_record_pattern = itemView.findViewById(R.id.ctv_order_base_record_pattern);
            ctv_order_base_record_type = itemView.findViewById(R.id.ctv_order_base_record_type);
            ctv_order_base_bq_item = itemView.findViewById(R.id.ctv_order_base_bq_item);
            ctv_order_base_create_time = itemView.findViewById(R.id.ctv_order_base_create_time);
            ctv_order_base_record_time = itemView.findViewById(R.id.ctv_order_base_record_time);
            ctv_order_base_remote_record_authorized = itemView.findViewById(R.id.ctv_order_base_remote_record_authorized);
            ctv_order_base_order_source = itemView.findViewById(R.id.ctv_order_base_order_source);
        }

        /**
         * 设置EditText改变事件
         *
         * @param editText EditText
         */
        private void setOrderBaseEditTextChangedListener(EditText editText) {
            // Replaces this field's previous watcher through setTextWatcher. The watcher branches
            // on the id of the field it is attached to at the moment the text changes, so one
            // anonymous class serves every free-text field of the row.
            setTextWatcher(editText, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @SuppressLint("DefaultLocale")
                @Override
                public void afterTextChanged(Editable editable) {
                    // Each branch first re-checks its config entry, so a watcher still attached to
                    // a field that is now hidden writes nothing. Values are trimmed before
                    // storing: typing " 123 " keeps the spaces in the view but stores "123".
                    int id = editText.getId();
                    if (id == R.id.et_order_base_order_order_number) {
                        if (!orderBaseInformationConfig.getOrderOrderNumber().isNeedManage()) {
                            return;
                        }
                        // Writes into the order's single base bean, not into the bean that was
                        // passed to setData. The two agree whenever the row bean is that same
                        // object.
                        paperOrderInformationBean.getBaseInformationBean().setOrderOrderNumber(editable.toString().trim());
                    } else if (id == R.id.et_order_base_policy_number) {
                        if (!orderBaseInformationConfig.getOrderPolicyNumber().isNeedManage()) {
                            return;
                        }
                        paperOrderInformationBean.getBaseInformationBean().setOrderPolicyNumber(editable.toString().trim());
                    } else if (id == R.id.et_order_base_bq_item) {
                        if (!orderBaseInformationConfig.getOrderBQItem().isNeedManage()) {
                            return;
                        }
                        paperOrderInformationBean.getBaseInformationBean().setOrderBQItem(editable.toString().trim());
                    } else if (id == R.id.et_order_base_identification_code) {
                        if (!orderBaseInformationConfig.getOrderIdentificationCode().isNeedManage()) {
                            return;
                        }
                        paperOrderInformationBean.getBaseInformationBean().setOrderIdentificationCode(editable.toString().trim());
                    } else if (id == R.id.et_order_base_order_first_year_premium) {
                        if (!orderBaseInformationConfig.getOrderFirstYearPremium().isNeedManage()) {
                            return;
                        }
                        // The first-year premium is stored as trimmed text. No number parsing or
                        // range check is done in this row.
                        paperOrderInformationBean.getBaseInformationBean().setOrderFirstYearPremium(editable.toString().trim());
                    } else if (id == R.id.et_order_base_order_surrender_money) {
                        if (!orderBaseInformationConfig.getOrderSurrenderMoney().isNeedManage()) {
                            return;
                        }
                        paperOrderInformationBean.getBaseInformationBean().setOrderSurrenderMoney(editable.toString().trim());
                    } else if (id == R.id.et_order_base_order_surrender_money_percentage) {
                        if (!orderBaseInformationConfig.getOrderSurrenderMoneyPercentage().isNeedManage()) {
                            return;
                        }
                        paperOrderInformationBean.getBaseInformationBean().setOrderSurrenderMoneyPercentage(editable.toString().trim());
                    }
                }
            });
        }

        /**
         * Values are pushed into the views before any watcher is re-attached. On a holder's first
         * bind these setText calls therefore write nothing back. On later binds, the watcher from
         * the earlier bind sees them and stores the shown value into the order's base bean.
         */
        public void setData(BaseInformationBean bean) {
            et_order_base_order_order_number.setText(bean.getOrderOrderNumber());
            ctv_order_base_channel_source.setContent(bean.getOrderChannelSource());
            ctv_order_organization_code.setContent(bean.getOrderOrganizationCode());
            ctv_order_organization_name.setContent(bean.getOrderOrganizationName());
            et_order_base_policy_number.setText(bean.getOrderPolicyNumber());
            ctv_order_base_policy_type.setContent(bean.getOrderPolicyType());
            ctv_order_base_recording_system.setContent(bean.getOrderRecordingSystem());
            ctv_order_base_record_pattern.setContent(bean.getOrderRecordPattern());
            ctv_order_base_record_type.setContent(bean.getOrderRecordType());
            ctv_order_base_bq_item.setContent(bean.getOrderBQItem());
            et_order_base_identification_code.setText(bean.getOrderIdentificationCode());
            ctv_order_base_create_time.setContent(bean.getOrderCreateTime());
            ctv_order_base_record_time.setContent(bean.getOrderRecordTime());
            ctv_order_base_remote_record_authorized.setContent(bean.getOrderRemoteRecordAuthorized());
            ctv_order_base_order_source.setContent(bean.getOrderOrderSource());
            et_order_base_order_first_year_premium.setText(bean.getOrderFirstYearPremium());
            et_order_base_order_surrender_money.setText(bean.getOrderSurrenderMoney());
            et_order_base_order_surrender_money_percentage.setText(bean.getOrderSurrenderMoneyPercentage());

            // The rule for every field below: if the config entry is managed, show the container,
            // set the configured label and attach the field's listener; otherwise set the
            // container to GONE.
            if (orderBaseInformationConfig.getOrderOrderNumber().isNeedManage()) {
                cl_order_base_order_order_number.setVisibility(View.VISIBLE);

                tv_order_base_order_order_number.setText(orderBaseInformationConfig.getOrderOrderNumber().getItemName());

                setOrderBaseEditTextChangedListener(et_order_base_order_order_number);
            } else {
                cl_order_base_order_order_number.setVisibility(View.GONE);
            }

            // Channel source and organization code and name receive no listener. They only display
            // what the bean holds.
            if (orderBaseInformationConfig.getOrderChannelSource().isNeedManage()) {
                cl_order_base_channel_source.setVisibility(View.VISIBLE);

                tv_order_base_channel_source.setText(orderBaseInformationConfig.getOrderChannelSource().getItemName());
            } else {
                cl_order_base_channel_source.setVisibility(View.GONE);
            }

            // The organization code follows the same show-or-hide rule, with the label taken from
            // its own config entry.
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

            // The policy number is free text. Its watcher is re-attached only while the field is
            // managed.
            if (orderBaseInformationConfig.getOrderPolicyNumber().isNeedManage()) {
                cl_order_base_policy_number.setVisibility(View.VISIBLE);

                tv_order_base_policy_number.setText(orderBaseInformationConfig.getOrderPolicyNumber().getItemName());

                setOrderBaseEditTextChangedListener(et_order_base_policy_number);
            } else {
                cl_order_base_policy_number.setVisibility(View.GONE);
            }

            // Picker fields get the shared click handler while managed and a null listener when
            // hidden, so a recycled view never opens a picker for an unmanaged field.
            if (orderBaseInformationConfig.getOrderPolicyType().isNeedManage()) {
                cl_order_base_policy_type.setVisibility(View.VISIBLE);

                tv_order_base_policy_type.setText(orderBaseInformationConfig.getOrderPolicyType().getItemName());

                ctv_order_base_policy_type.setOnClickListener(orderBaseOnNonDoubleClickListener);
            } else {
                cl_order_base_policy_type.setVisibility(View.GONE);

                // Clearing the listener matters because holders are recycled: this view may still
                // carry the handler from a bind under a config where the field was managed.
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

            // Record type is display-only: it is shown or hidden but has no listener or watcher.
            if (orderBaseInformationConfig.getOrderRecordType().isNeedManage()) {
                cl_order_base_record_type.setVisibility(View.VISIBLE);

                tv_order_base_record_type.setText(orderBaseInformationConfig.getOrderRecordType().getItemName());
            } else {
                cl_order_base_record_type.setVisibility(View.GONE);
            }

            // The BQ item is shown through a ColorfulTextView with no listener in this row. It is
            // filled only from the bean.
            if (orderBaseInformationConfig.getOrderBQItem().isNeedManage()) {
                cl_order_base_bq_item.setVisibility(View.VISIBLE);

                tv_order_base_bq_item.setText(orderBaseInformationConfig.getOrderBQItem().getItemName());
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

            // Create time and record time are display-only. They are filled from the bean and
            // toggled by config.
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

            // Remote authorization follows the picker-field pattern: the click handler is attached
            // while managed and cleared when hidden.
            if (orderBaseInformationConfig.getOrderRemoteRecordAuthorized().isNeedManage()) {
                cl_order_base_remote_record_authorized.setVisibility(View.VISIBLE);

                tv_order_base_remote_record_authorized.setText(orderBaseInformationConfig.getOrderRemoteRecordAuthorized().getItemName());

                ctv_order_base_remote_record_authorized.setOnClickListener(orderBaseOnNonDoubleClickListener);
            } else {
                cl_order_base_remote_record_authorized.setVisibility(View.GONE);

                ctv_order_base_remote_record_authorized.setOnClickListener(null);
            }

            // Order source follows the same picker-field pattern as remote authorization.
            if (orderBaseInformationConfig.getOrderOrderSource().isNeedManage()) {
                cl_order_base_order_source.setVisibility(View.VISIBLE);

                tv_order_base_order_source.setText(orderBaseInformationConfig.getOrderOrderSource().getItemName());

                ctv_order_base_order_source.setOnClickListener(orderBaseOnNonDoubleClickListener);
            } else {
                cl_order_base_order_source.setVisibility(View.GONE);

                ctv_order_base_order_source.setOnClickListener(null);
            }

            // The three amount fields below all use the free-text watcher. Each stores trimmed
            // text without any format check.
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

            // The surrender percentage is stored as typed, trimmed. No conversion between this and
            // the surrender money is done here.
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
     * 业务员基本信息
     */
    private class SalesmanViewHolder extends RecyclerView.ViewHolder {
        /**
         * Row for salesman details. Every value except the honorific title is display-only. The
         * honorific title is the one field written back, through a watcher. The config is read in
         * the constructor rather than at the field declaration, and is then reused on every bind.
         */
        private final SalesmanBaseInformationConfig salesmanBaseInformationConfig;

        /**
         * Containers toggled per config entry on each bind. A hidden container takes no layout
         * space because GONE is used.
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

        /**
         * Reads the config before the view lookups. Every later bind and watcher callback of this
         * holder uses this same object.
         */
        public SalesmanViewHolder(View itemView) {
            super(itemView);
            // Assigned once here, so the field can stay final.
            salesmanBaseInformationConfig = globalConfig.getSalesmanBaseInformationConfig();

            //cl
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

            //tv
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

            //ctv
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
         * The watcher acts only for the honorific-title id. It re-checks that entry's config
         * before writing the trimmed text into the order's salesman bean.
         */
        private void setSalesmanEditTextChangedListener(EditText editText, String itemName) {
            setTextWatcher(editText, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @SuppressLint("DefaultLocale")
                @Override
                public void afterTextChanged(Editable s) {
                    // A watcher put on any other field of this row would do nothing, because only
                    // this id has a branch.
                    if (editText.getId() == R.id.et_salesman_honorific_title) {
                        if (!salesmanBaseInformationConfig.getSalesmanHonorificTitle().isNeedManage()) {
                            return;
                        }
                        paperOrderInformationBean.getSalesmanInformationBean().setSalesmanHonorificTitle(s.toString().trim());
                    }
                }
            });
        }

        /**
         * Fills every view, then shows or hides each container by config. As in the other rows,
         * setText runs before the watcher is re-attached, so an older watcher can only store the
         * value that is being shown.
         */
        public void setData(SalesmanInformationBean salesmanInformationBean) {
            ctv_salesman_full_name.setContent(salesmanInformationBean.getSalesmanFullName());
            ctv_salesman_job_number.setContent(salesmanInformationBean.getSalesmanJobNumber());
            ctv_salesman_gender.setContent(salesmanInformationBean.getSalesmanGender());
            ctv_salesman_age.setContent(salesmanInformationBean.getSalesmanAge());
            // The only editable salesman value. The bean value is shown here, and edits come back
            // through the watcher attached further down.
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

            // Name, job number, gender, age and the rest below are toggled and labeled only. This
            // adapter attaches no listener to them.
            if (salesmanBaseInformationConfig.getSalesmanFullName().isNeedManage()) {
                cl_salesman_full_name.setVisibility(View.VISIBLE);
                tv_salesman_full_name.setText(salesmanBaseInformationConfig.getSalesmanFullName().getItemName());
            } else {
                cl_salesman_full_name.setVisibility(View.GONE);
            }

            if (salesmanBaseInformationConfig.getSalesmanJobNumber().isNeedManage()) {
                cl_salesman_job_number.setVisibility(View.VISIBLE);
                tv_salesman_job_number.setText(salesmanBaseInformationConfig.getSalesmanJobNumber().getItemName());
            } else {
                cl_salesman_job_number.setVisibility(View.GONE);
            }

            if (salesmanBaseInformationConfig.getSalesmanGender().isNeedManage()) {
                cl_salesman_gender.setVisibility(View.VISIBLE);
                tv_salesman_gender.setText(salesmanBaseInformationConfig.getSalesmanGender().getItemName());
            } else {
                cl_salesman_gender.setVisibility(View.GONE);
            }

            if (salesmanBaseInformationConfig.getSalesmanAge().isNeedManage()) {
                cl_salesman_age.setVisibility(View.VISIBLE);
                tv_salesman_age.setText(salesmanBaseInformationConfig.getSalesmanAge().getItemName());
            } else {
                cl_salesman_age.setVisibility(View.GONE);
            }

            // The only salesman field whose shown state also attaches a watcher. When hidden, the
            // old watcher stays on the view but its config check stops it writing.
            if (salesmanBaseInformationConfig.getSalesmanHonorificTitle().isNeedManage()) {
                cl_salesman_honorific_title.setVisibility(View.VISIBLE);
                tv_salesman_honorific_title.setText(salesmanBaseInformationConfig.getSalesmanHonorificTitle().getItemName());
                // The label passed as the second argument plays no part in what the watcher
                // stores.
                setSalesmanEditTextChangedListener(et_salesman_honorific_title, salesmanBaseInformationConfig.getSalesmanHonorificTitle().getItemName());
            } else {
                cl_salesman_honorific_title.setVisibility(View.GONE);
            }

            if (salesmanBaseInformationConfig.getSalesmanBirthday().isNeedManage()) {
                cl_salesman_birthday.setVisibility(View.VISIBLE);
                tv_salesman_birthday.setText(salesmanBaseInformationConfig.getSalesmanBirthday().getItemName());
            } else {
                cl_salesman_birthday.setVisibility(View.GONE);
            }

            // The certificate number, ID number, job status and the office and company fields
            // follow the same show-or-hide rule with no listener.
            if (salesmanBaseInformationConfig.getSalesmanVocationalCertificateNumber().isNeedManage()) {
                cl_salesman_vocational_certificate_number.setVisibility(View.VISIBLE);
                tv_salesman_vocational_certificate_number.setText(salesmanBaseInformationConfig.getSalesmanVocationalCertificateNumber().getItemName());
            } else {
                cl_salesman_vocational_certificate_number.setVisibility(View.GONE);
            }

            if (salesmanBaseInformationConfig.getSalesmanIDNumber().isNeedManage()) {
                cl_salesman_id_number.setVisibility(View.VISIBLE);
                tv_salesman_id_number.setText(salesmanBaseInformationConfig.getSalesmanIDNumber().getItemName());
            } else {
                cl_salesman_id_number.setVisibility(View.GONE);
            }

            if (salesmanBaseInformationConfig.getSalesmanJobStatus().isNeedManage()) {
                cl_salesman_job_status.setVisibility(View.VISIBLE);
                tv_salesman_job_status.setText(salesmanBaseInformationConfig.getSalesmanJobStatus().getItemName());
            } else {
                cl_salesman_job_status.setVisibility(View.GONE);
            }

            if (salesmanBaseInformationConfig.getSalesmanBranchOfficeName().isNeedManage()) {
                cl_salesman_branch_office_name.setVisibility(View.VISIBLE);
                tv_salesman_branch_office_name.setText(salesmanBaseInformationConfig.getSalesmanBranchOfficeName().getItemName());
            } else {
                cl_salesman_branch_office_name.setVisibility(View.GONE);
            }

            if (salesmanBaseInformationConfig.getSalesmanBranchOfficeCode().isNeedManage()) {
                cl_salesman_branch_office_code.setVisibility(View.VISIBLE);
                tv_salesman_branch_office_code.setText(salesmanBaseInformationConfig.getSalesmanBranchOfficeCode().getItemName());
            } else {
                cl_salesman_branch_office_code.setVisibility(View.GONE);
            }

            if (salesmanBaseInformationConfig.getSalesmanBranchCompanyName().isNeedManage()) {
                cl_salesman_branch_company_name.setVisibility(View.VISIBLE);
                tv_salesman_branch_company_name.setText(salesmanBaseInformationConfig.getSalesmanBranchCompanyName().getItemName());
            } else {
                cl_salesman_branch_company_name.setVisibility(View.GONE);
            }

            if (salesmanBaseInformationConfig.getSalesmanBranchCompanyCode().isNeedManage()) {
                cl_salesman_branch_company_code.setVisibility(View.VISIBLE);
                tv_salesman_branch_company_code.setText(salesmanBaseInformationConfig.getSalesmanBranchCompanyCode().getItemName());
            } else {
                cl_salesman_branch_company_code.setVisibility(View.GONE);
            }

            if (salesmanBaseInformationConfig.getSalesmanOrganizationName().isNeedManage()) {
                cl_salesman_organization_name.setVisibility(View.VISIBLE);
                tv_salesman_organization_name.setText(salesmanBaseInformationConfig.getSalesmanOrganizationName().getItemName());
            } else {
                cl_salesman_organization_name.setVisibility(View.GONE);
            }

            if (salesmanBaseInformationConfig.getSalesmanBranchCompanyAddress().isNeedManage()) {
                cl_salesman_branch_company_address.setVisibility(View.VISIBLE);
                tv_salesman_branch_company_address.setText(salesmanBaseInformationConfig.getSalesmanBranchCompanyAddress().getItemName());
            } else {
                cl_salesman_branch_company_address.setVisibility(View.GONE);
            }

            // The distribution channel is the last salesman field. Nothing in this row ties one
            // field's visibility to another's.
            if (salesmanBaseInformationConfig.getSalesmanDistributionChannel().isNeedManage()) {
                cl_salesman_distribution_channel.setVisibility(View.VISIBLE);
                tv_salesman_distribution_channel.setText(salesmanBaseInformationConfig.getSalesmanDistributionChannel().getItemName());
            } else {
                cl_salesman_distribution_channel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 投保人基本信息
     */
    private class ApplicantViewHolder extends RecyclerView.ViewHolder {
        /**
         * Drives which applicant fields are shown and which edits are stored. Each watcher branch
         * re-checks its entry here.
         */
        private final ApplicantBaseInformationConfig applicantBaseInformationConfig = globalConfig.getApplicantBaseInformationConfig();
        /**
         * Used only by the relation picker: when the relation becomes "本人", it decides which
         * applicant values are copied to insured persons.
         */
        private final InsuredBaseInformationConfig insuredBaseInformationConfig = globalConfig.getInsuredBaseInformationConfig();

        private final ConstraintLayout cl_applicant_full_name;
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
        private final EditText et_applicant_full_name;
        private final EditText et_applicant_honorific_title;
        private final EditText et_applicant_age;
        private final ColorfulTextView ctv_applicant_job;
        private final ColorfulTextView ctv_applicant_document_type;
        private final EditText et_applicant_identification_number;
        private final ColorfulTextView ctv_applicant_gender;
        private final ColorfulTextView ctv_applicant_birthday;
        private final ImageView iv_applicant_gender_arrow;
        private final ImageView iv_applicant_birthday_arrow;
        private final EditText et_applicant_phone_number;
        private final EditText et_applicant_postal_address;
        private final ColorfulTextView ctv_applicant_relation;
        private final EditText et_applicant_is_need_sign_other_insurance_documents;
        private final EditText et_applicant_is_need_copy;
        private final EditText et_applicant_is_salesman;

        /**
         * One handler serves every clickable field of the applicant row and branches on the view
         * id. Relation, document type and gender use the shared options picker, birthday uses the
         * shared date picker, and job defers to the host.
         */
        private final OnNonDoubleClickListener applicantOnNonDoubleClickListener = new OnNonDoubleClickListener() {
            @SuppressLint({"DefaultLocale", "NotifyDataSetChanged"})
            @Override
            public void onNonDoubleClick(View v) {
                // The id is read once and compared against each field's id in turn. Ids that match
                // no branch are ignored.
                int id = v.getId();
                if (id == R.id.ctv_applicant_relation) {
                    // Closes any picker from any row before this row opens its own.
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }
                    // Stores and shows the chosen relation. When it is "本人", each applicant value
                    // that is non-empty and managed for insured persons is copied into every
                    // insured person in the order, not just the first. The copy happens once, at
                    // pick time. Nothing in this adapter copies later applicant edits.
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, option2, options3, v1) -> {
                        String applicantRelation = PaperOrderInfoInputOptions.getApplicantRelationList().get(options1);
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantRelation(applicantRelation);

                        ctv_applicant_relation.setContent(applicantRelation);

                        // 若被保人的关系为本人，并且投保人的基本信息与被保人的基本信息匹配的话，就将投保人的信息传递给被保人
                        if ("本人".equals(applicantRelation)) {
                            // 采用循环进行内容赋值
                            if (insuredBaseInformationConfig.getInsuredFullName().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantFullName())) {
                                // Writes through the order's insured list only. Rows created by
                                // addInsuredPerson share these objects, so the rebind at the end
                                // shows the copied values in them.
                                for (InsuredPersonInformationBean bean : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    bean.setInsuredFullName(paperOrderInformationBean.getApplicantInformationBean().getApplicantFullName());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredGender().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantGender())) {
                                for (InsuredPersonInformationBean bean : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    bean.setInsuredGender(paperOrderInformationBean.getApplicantInformationBean().getApplicantGender());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredHonorificTitle().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantHonorificTitle())) {
                                for (InsuredPersonInformationBean bean : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    bean.setInsuredHonorificTitle(paperOrderInformationBean.getApplicantInformationBean().getApplicantHonorificTitle());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredAge().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantAge())) {
                                for (InsuredPersonInformationBean bean : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    bean.setInsuredAge(paperOrderInformationBean.getApplicantInformationBean().getApplicantAge());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredJob().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantJob())) {
                                for (InsuredPersonInformationBean bean : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    bean.setInsuredJob(paperOrderInformationBean.getApplicantInformationBean().getApplicantJob());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredPhoneNumber().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantPhoneNumber())) {
                                for (InsuredPersonInformationBean bean : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    bean.setInsuredPhoneNumber(paperOrderInformationBean.getApplicantInformationBean().getApplicantPhoneNumber());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredBirthday().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantBirthday())) {
                                for (InsuredPersonInformationBean bean : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    bean.setInsuredBirthday(paperOrderInformationBean.getApplicantInformationBean().getApplicantBirthday());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredPostalAddress().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantPostalAddress())) {
                                for (InsuredPersonInformationBean bean : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    bean.setInsuredPostalAddress(paperOrderInformationBean.getApplicantInformationBean().getApplicantPostalAddress());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredDocumentType().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantDocumentType())) {
                                for (InsuredPersonInformationBean bean : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    bean.setInsuredDocumentType(paperOrderInformationBean.getApplicantInformationBean().getApplicantDocumentType());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredIdentificationNumber().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantIdentificationNumber())) {
                                for (InsuredPersonInformationBean bean : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    bean.setInsuredIdentificationNumber(paperOrderInformationBean.getApplicantInformationBean().getApplicantIdentificationNumber());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedSignOtherInsuranceDocuments())) {
                                for (InsuredPersonInformationBean bean : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    bean.setInsuredIsNeedSignOtherInsuranceDocuments(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedSignOtherInsuranceDocuments());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredIsNeedCopy().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedCopy())) {
                                for (InsuredPersonInformationBean bean : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    bean.setInsuredIsNeedCopy(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedCopy());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredIsSalesman().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsSalesman())) {
                                for (InsuredPersonInformationBean bean : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    bean.setInsuredIsSalesman(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsSalesman());
                                }
                            }

                            // Rebinds all rows only in the "本人" case. Any other relation changes
                            // just the applicant bean and this view.
                            notifyDataSetChanged();
                        }
                    });
                    // The relation options come from the shared applicant list unfiltered. Only
                    // the insured picker uses the list without "法定".
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getApplicantRelationList());
                    mOptionsPickerView.show();

                } else if (id == R.id.ctv_applicant_document_type) {
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }

                    // After storing and showing the type, the callback resets gender and birthday
                    // in both the views and the bean, then tries to derive them again from the
                    // number already typed. With "身份证" and exactly 18 characters they are read
                    // from the number. Otherwise the views' current content is copied back, unless
                    // it is empty or "请选择".
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, option2, options3, v1) -> {
                        String applicantIdType = PaperOrderInfoInputOptions.getApplicantIdTypeList().get(options1);

                        // The type is stored before the checks below, which read it back from the
                        // bean rather than from the local variable.
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantDocumentType(applicantIdType);

                        ctv_applicant_document_type.setContent(applicantIdType);

                        // "身份证" disables gender and birthday because they will come from the
                        // number. Any other type enables both and shows their arrow icons.
                        if (applicantIdType.equals("身份证")) {
                            ctv_applicant_gender.setEnabled(false);
                            ctv_applicant_birthday.setEnabled(false);

                        } else {

                            // Arrows are made visible only in this branch and in the document-type
                            // watcher. This row has no code that hides them again.
                            iv_applicant_gender_arrow.setVisibility(View.VISIBLE);
                            iv_applicant_birthday_arrow.setVisibility(View.VISIBLE);

                            ctv_applicant_gender.setEnabled(true);
                            ctv_applicant_birthday.setEnabled(true);
                        }

                        // Both views drop to the placeholder even when the same type is picked
                        // again, and the stored values are cleared right after.
                        ctv_applicant_gender.setContentToSelect("请选择");
                        ctv_applicant_birthday.setContentToSelect("请选择");

                        // The stored values are cleared so a derivation that fails later leaves
                        // them empty rather than holding a value from the previous type.
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantGender("");
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantBirthday("");

                        // Despite its name, idType holds the trimmed text of the
                        // identification-number field, not a document type.
                        String idType = et_applicant_identification_number.getText().toString().trim();

                        // Everything that parses digits sits inside this try, so a non-numeric
                        // date part ends up in the catch below.
                        try {
                            if ("身份证".equals(paperOrderInformationBean.getApplicantInformationBean().getApplicantDocumentType())) {
                                // 判断是否是18位的身份证，若是不是18位的身份证，则不进行下面的操作
                                if (idType.length() == 18) {
                                    // charAt(16) % 2 tests the character code. The digits '0' to
                                    // '9' have codes 48 to 57, so this parity matches the digit's
                                    // parity. Example: 000000199001150035 has '3' at index 16,
                                    // code 51, which is odd, so the gender shown and stored is
                                    // "男".
                                    ctv_applicant_gender.setContent((idType.charAt(16) % 2) == 0 ? "女" : "男");
                                    paperOrderInformationBean.getApplicantInformationBean().setApplicantGender((idType.charAt(16) % 2) == 0 ? "女" : "男");

                                    // substring(6, 10), (10, 12) and (12, 14) give year, month and
                                    // day. For the example above: 1990, 1 and 15. Gender has
                                    // already been stored before these parses, so a failure here
                                    // keeps it.
                                    int year = Integer.parseInt(idType.substring(6, 10));
                                    int month = Integer.parseInt(idType.substring(10, 12));
                                    int day = Integer.parseInt(idType.substring(12, 14));

                                    // Read fresh on every pick, so the upper bound on the year
                                    // always follows the device's current date.
                                    Calendar currentCalendar = Calendar.getInstance();
                                    int currentYear = currentCalendar.get(Calendar.YEAR);

                                    // 判断出生日期是否合法
                                    if (year <= currentYear && year >= 1900 && month >= 1 && month <= 12 && day >= 1 && day <= 31) {
                                        // Only ranges are checked: year from 1900 up to the
                                        // current year, month 1 to 12, day 1 to 31. The example
                                        // formats to 1990-01-15 with %4d-%02d-%02d. An
                                        // out-of-range part leaves the birthday empty while the
                                        // derived gender stays.
                                        ctv_applicant_birthday.setContent(String.format("%4d-%02d-%02d", year, month, day));
                                        paperOrderInformationBean.getApplicantInformationBean().setApplicantBirthday(String.format("%4d-%02d-%02d", year, month, day));
                                    }
                                } else {
                                    // 要根据还是否需要将投保人的性别与出生日期进行输入
                                    if (ctv_applicant_birthday.getContent().length() > 0 && !ctv_applicant_birthday.getContent().equals("请选择")) {
                                        // A view value counts only when it is neither empty nor
                                        // the "请选择" placeholder. The same test is repeated in the
                                        // branch for other types and in the catch.
                                        paperOrderInformationBean.getApplicantInformationBean().setApplicantBirthday(ctv_applicant_birthday.getContent());
                                    }
                                    if (ctv_applicant_gender.getContent().length() > 0 && !ctv_applicant_gender.getContent().equals("请选择")) {
                                        paperOrderInformationBean.getApplicantInformationBean().setApplicantGender(ctv_applicant_gender.getContent());
                                    }
                                }
                            } else {
                                // 要根据还是否需要将投保人的性别与出生日期进行输入
                                if (ctv_applicant_birthday.getContent().length() > 0 && !ctv_applicant_birthday.getContent().equals("请选择")) {
                                    // For types other than "身份证", gender and birthday come only
                                    // from what the views show at this point.
                                    paperOrderInformationBean.getApplicantInformationBean().setApplicantBirthday(ctv_applicant_birthday.getContent());
                                }
                                if (ctv_applicant_gender.getContent().length() > 0 && !ctv_applicant_gender.getContent().equals("请选择")) {
                                    paperOrderInformationBean.getApplicantInformationBean().setApplicantGender(ctv_applicant_gender.getContent());
                                }
                            }
                        } catch (NumberFormatException e) {
                            // 要根据还是否需要将投保人的性别与出生日期进行输入
                            if (ctv_applicant_birthday.getContent().length() > 0 && !ctv_applicant_birthday.getContent().equals("请选择")) {
                                // By the time parsing fails, gender was already set from character
                                // 17, so this copy stores that same derived gender again.
                                paperOrderInformationBean.getApplicantInformationBean().setApplicantBirthday(ctv_applicant_birthday.getContent());
                            }
                            if (ctv_applicant_gender.getContent().length() > 0 && !ctv_applicant_gender.getContent().equals("请选择")) {
                                paperOrderInformationBean.getApplicantInformationBean().setApplicantGender(ctv_applicant_gender.getContent());
                            }

                            // The exception is only printed. Whatever number made parsing fail
                            // stays stored as the applicant's identification number.
                            e.printStackTrace();
                        }
                    });

                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getApplicantIdTypeList());
                    mOptionsPickerView.show();

                } else if (id == R.id.ctv_applicant_gender) {
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }
                    // Picking a gender writes the bean and the view directly. The view is enabled
                    // only when the document type is not "身份证", and a disabled view does not
                    // deliver clicks.
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, option2, options3, v1) -> {
                        String applicantGender = PaperOrderInfoInputOptions.getApplicantGenderList().get(options1);
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantGender(applicantGender);

                        ctv_applicant_gender.setContent(applicantGender);
                    });
                    // Options come from the applicant gender list, so the stored text is whatever
                    // that list contains.
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getApplicantGenderList());
                    mOptionsPickerView.show();

                } else if (id == R.id.ctv_applicant_birthday) {
                    if (mTimePickerView != null) {
                        mTimePickerView.dismiss();
                    }
                    // Calendar months are zero-based, hence the +1. Example: 15 March 1990 gives
                    // MONTH 2 and the stored text 1990-03-15, in the same format the ID derivation
                    // produces.
                    mTimePickerView = TimePickerViewFactory.createTimePickerViewDialog(mContext, (date, v1) -> {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        int year = calendar.get(Calendar.YEAR);
                        // Day of month needs no adjustment. Only the month field is zero-based.
                        int month = calendar.get(Calendar.MONTH) + 1;
                        int day = calendar.get(Calendar.DAY_OF_MONTH);

                        // Uses the same pattern as the ID path, so manual and derived birthdays
                        // compare as equal text.
                        String timeSelected = String.format("%4d-%02d-%02d", year, month, day);
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantBirthday(timeSelected);

                        ctv_applicant_birthday.setContent(timeSelected);
                    });
                    // show is called on the new picker only after the old one was dismissed and
                    // replaced.
                    mTimePickerView.show();
                } else if (id == R.id.ctv_applicant_job) {
                    // Passes the row position, not an insured index. updateApplicantJob with
                    // isApplicant true indexes the row list with exactly this value.
                    if (mItemOperationListener != null) {
                        mItemOperationListener.onJobSelectedButtonClick(true, getBindingAdapterPosition());
                    }
                }
            }
        };

        /**
         * Every view is looked up once here. Listeners and watchers are attached later, in
         * setData, depending on config.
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

        /**
         * Attaches one watcher per field, replacing the previous one through setTextWatcher. It
         * branches on the id of its field, re-checks that field's config entry, and writes the
         * trimmed text into the order's applicant bean.
         */
        private void setApplicantEditTextChangedListener(EditText editText, String type) {
            setTextWatcher(editText, new TextWatcher() {
                       @SuppressLint("DefaultLocale")
                       @Override
                       public void afterTextChanged(Editable editable) {
                           // Each branch returns early when its entry is unmanaged, so a watcher
                           // left on a hidden field writes nothing.
                           if (editText.getId() == R.id.et_applicant_full_name) {
                               if (!applicantBaseInformationConfig.getApplicantFullName().isNeedManage()) return;
                               paperOrderInformationBean.getApplicantInformationBean().setApplicantFullName(editable.toString().trim());
                           } else if (editText.getId() == R.id.et_applicant_honorific_title) {
                               if (!applicantBaseInformationConfig.getApplicantHonorificTitle().isNeedManage()) return;
                               paperOrderInformationBean.getApplicantInformationBean().setApplicantHonorificTitle(editable.toString().trim());
                           } else if (editText.getId() == R.id.et_applicant_age) {
                               if (!applicantBaseInformationConfig.getApplicantAge().isNeedManage()) return;
                               paperOrderInformationBean.getApplicantInformationBean().setApplicantAge(editable.toString().trim());
                           } else if (editText.getId() == R.id.et_applicant_identification_number) {
                               // The identification-number branch also derives gender and
                               // birthday, but only when the stored document type is "身份证" and the
                               // text is exactly 18 characters.
                               if (!applicantBaseInformationConfig.getApplicantIdentificationNumber().isNeedManage()) return;
                               String value = editable.toString().trim();
                               // The number is stored before any parsing, so a partial or
                               // malformed number is still kept as typed, trimmed.
                               paperOrderInformationBean.getApplicantInformationBean().setApplicantIdentificationNumber(value);
                               try {
                                   if ("身份证".equals(paperOrderInformationBean.getApplicantInformationBean().getApplicantDocumentType())) {
                                       if (value.length() == 18) {
                                           // Gender is written before the date is validated, and
                                           // the returns below skip only the birthday. Example:
                                           // 000000209901150035, entered in any year before 2099,
                                           // still stores "男" but leaves the birthday unchanged.
                                           ctv_applicant_gender.setContent(value.charAt(16) % 2 == 0 ? "女" : "男");
                                           paperOrderInformationBean.getApplicantInformationBean().setApplicantGender(value.charAt(16) % 2 == 0 ? "女" : "男");
                                           // Characters 7 to 14, by one-based count, form the
                                           // date, read here through zero-based substring bounds.
                                           int year = Integer.parseInt(value.substring(6, 10));
                                           int month = Integer.parseInt(value.substring(10, 12));
                                           int day = Integer.parseInt(value.substring(12, 14));
                                           // Each return ends the handler with the birthday left
                                           // as it was, not cleared.
                                           if (year > Calendar.getInstance().get(Calendar.YEAR) || year < 1900) {
                                               return;
                                           }
                                           if (month < 1 || month > 12) {
                                               return;
                                           }
                                           if (day < 1 || day > 31) {
                                               return;
                                           }
                                           // Reached only when all three range checks pass. The
                                           // view and the bean get the same formatted text.
                                           ctv_applicant_birthday.setContent(String.format("%4d-%02d-%02d", year, month, day));
                                           paperOrderInformationBean.getApplicantInformationBean().setApplicantBirthday(String.format("%4d-%02d-%02d", year, month, day));
                                       }
                                   }
                               } catch (NumberFormatException e) {
                                   // A non-numeric date part lands here. The number and the
                                   // derived gender have already been stored by then.
                                   e.printStackTrace();
                               }
                           } else if (editText.getId() == R.id.et_applicant_phone_number) {
                               // Phone, address and the three yes-or-no style fields below are
                               // stored as trimmed free text with no format check.
                               if (!applicantBaseInformationConfig.getApplicantPhoneNumber().isNeedManage()) return;
                               paperOrderInformationBean.getApplicantInformationBean().setApplicantPhoneNumber(editable.toString().trim());
                           } else if (editText.getId() == R.id.et_applicant_postal_address) {
                               if (!applicantBaseInformationConfig.getApplicantPostalAddress().isNeedManage()) return;
                               paperOrderInformationBean.getApplicantInformationBean().setApplicantPostalAddress(editable.toString().trim());
                           } else if (editText.getId() == R.id.et_applicant_is_need_sign_other_insurance_documents) {
                               if (!applicantBaseInformationConfig.getApplicantIsNeedSignOtherInsuranceDocuments().isNeedManage())
                                   return;
                               paperOrderInformationBean.getApplicantInformationBean().setApplicantIsNeedSignOtherInsuranceDocuments(editable.toString().trim());
                           } else if (editText.getId() == R.id.et_applicant_is_need_copy) {
                               if (!applicantBaseInformationConfig.getApplicantIsNeedCopy().isNeedManage())
                                   return;
                               paperOrderInformationBean.getApplicantInformationBean().setApplicantIsNeedCopy(editable.toString().trim());
                           } else if (editText.getId() == R.id.et_applicant_is_salesman) {
                               if (!applicantBaseInformationConfig.getApplicantIsSalesman().isNeedManage())
                                   return;
                               paperOrderInformationBean.getApplicantInformationBean().setApplicantIsSalesman(editable.toString().trim());
                           }
                       }

                       @Override
                       public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                       }

                       @Override
                       public void onTextChanged(CharSequence s, int start, int before, int count) {

                       }
                   }
            );
        }

        /**
         * Pushes the bean values into the views first, then applies config per field. Gender and
         * birthday get click listeners whatever the document type is. Whether a click does
         * anything depends on the enabled state set by the document-type logic.
         */
        public void setData(ApplicantInformationBean applicantInformationBean) {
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

            //姓名
            if (applicantBaseInformationConfig.getApplicantFullName().isNeedManage()) {
                // Full name, honorific title and age are free-text fields. Each is written back by
                // its watcher only while managed.
                cl_applicant_full_name.setVisibility(View.VISIBLE);
                tv_applicant_full_name.setText(applicantBaseInformationConfig.getApplicantFullName().getItemName());
                setApplicantEditTextChangedListener(et_applicant_full_name, applicantBaseInformationConfig.getApplicantFullName().getItemName());
            } else {
                cl_applicant_full_name.setVisibility(View.GONE);
            }
            //敬称
            if (applicantBaseInformationConfig.getApplicantHonorificTitle().isNeedManage()) {
                cl_applicant_honorific_title.setVisibility(View.VISIBLE);
                tv_applicant_honorific_title.setText(applicantBaseInformationConfig.getApplicantHonorificTitle().getItemName());
                setApplicantEditTextChangedListener(et_applicant_honorific_title, applicantBaseInformationConfig.getApplicantHonorificTitle().getItemName());
            } else {
                cl_applicant_honorific_title.setVisibility(View.GONE);
            }
            //年龄
            if (applicantBaseInformationConfig.getApplicantAge().isNeedManage()) {
                cl_applicant_age.setVisibility(View.VISIBLE);
                tv_applicant_age.setText(applicantBaseInformationConfig.getApplicantAge().getItemName());
                setApplicantEditTextChangedListener(et_applicant_age, applicantBaseInformationConfig.getApplicantAge().getItemName());
            } else {
                cl_applicant_age.setVisibility(View.GONE);
            }
            //投保人职业
            if (applicantBaseInformationConfig.getApplicantJob().isNeedManage()) {
                cl_applicant_job.setVisibility(View.VISIBLE);
                tv_applicant_job.setText(applicantBaseInformationConfig.getApplicantJob().getItemName());
                // Job is chosen by the host, so the click listener is the only link. It is cleared
                // when the field is hidden.
                ctv_applicant_job.setOnClickListener(applicantOnNonDoubleClickListener);
            } else {
                ctv_applicant_job.setOnClickListener(null);
                cl_applicant_job.setVisibility(View.GONE);
            }
            //证件类型
            if (applicantBaseInformationConfig.getApplicantDocumentType().isNeedManage()) {
                // The document type gets both the click handler for the picker and a text watcher
                // on the same view. The watcher reacts to every text change of this view, not only
                // to picks.
                cl_applicant_document_type.setVisibility(View.VISIBLE);
                tv_applicant_document_type.setText(applicantBaseInformationConfig.getApplicantDocumentType().getItemName());
                // The picker callback already resets gender and birthday on a pick. The watcher
                // below adds the same reset for any other change of the view's text.
                ctv_applicant_document_type.setOnClickListener(applicantOnNonDoubleClickListener);
                //投保人-监听-证件类型-start
                final String[] before_apt = new String[1];
                // The one-element array lets the anonymous watcher write the previous text, since
                // a captured local cannot be reassigned from an inner class. A new array is made
                // on each bind together with its watcher.
                TextWatcher apt = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // Records the text before each change, so onTextChanged can tell a real
                        // change from the same text being set again.
                        before_apt[0] = s.toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {


                        // The enabled state is updated whenever the watcher fires, even when the
                        // text is unchanged. A repeated setContent of the same type therefore
                        // still locks or unlocks gender and birthday, if it changes the view's
                        // text.
                        if (s.toString().trim().equals("身份证")) {
                            //性别
                            ctv_applicant_gender.setEnabled(false);
                            //生日
                            ctv_applicant_birthday.setEnabled(false);

                        } else {
                            iv_applicant_gender_arrow.setVisibility(View.VISIBLE);
                            iv_applicant_birthday_arrow.setVisibility(View.VISIBLE);
                            ctv_applicant_gender.setEnabled(true);

                            ctv_applicant_birthday.setEnabled(true);

                        }
                        // Same text as before ends the handler here. Any real change, whatever
                        // caused it, resets both views to "请选择" and clears the stored gender and
                        // birthday. This row has no flag that excludes changes made by code.
                        if (before_apt[0].equals(s.toString())) {
                            return;
                        }
                        //仅改变证件类型判断
                        //性别
                        ctv_applicant_gender.setContentToSelect("请选择");
                        //生日
                        ctv_applicant_birthday.setContentToSelect("请选择");
                        // Only the order's applicant bean is cleared. The row bean shown by
                        // setData is assumed to be that same object.
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantGender("");
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantBirthday("");
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                // Attached to the ColorfulTextView itself through the shared tag, so the previous
                // bind's watcher on this view is removed first.
                setTextWatcher(ctv_applicant_document_type, apt);
                //投保人-监听-证件类型-end
            } else {
                cl_applicant_document_type.setVisibility(View.GONE);
                ctv_applicant_document_type.setOnClickListener(null);
            }
            //证件号码
            if (applicantBaseInformationConfig.getApplicantIdentificationNumber().isNeedManage()) {
                // The number field's watcher does the ID derivation whenever the stored type is
                // "身份证", independently of the document-type watcher.
                cl_applicant_identification_number.setVisibility(View.VISIBLE);
                tv_applicant_identification_number.setText(applicantBaseInformationConfig.getApplicantIdentificationNumber().getItemName());
                setApplicantEditTextChangedListener(et_applicant_identification_number, applicantBaseInformationConfig.getApplicantIdentificationNumber().getItemName());
            } else {
                cl_applicant_identification_number.setVisibility(View.GONE);
            }
            //投保人性别
            if (applicantBaseInformationConfig.getApplicantGender().isNeedManage()) {
                cl_applicant_gender.setVisibility(View.VISIBLE);
                tv_applicant_gender.setText(applicantBaseInformationConfig.getApplicantGender().getItemName());
                // Gender opens the picker only while the view is enabled, that is, while the
                // document type is not "身份证".
                ctv_applicant_gender.setOnClickListener(applicantOnNonDoubleClickListener);
            } else {
                cl_applicant_gender.setVisibility(View.GONE);
                ctv_applicant_gender.setOnClickListener(null);
            }
            //投保人生日
            if (applicantBaseInformationConfig.getApplicantBirthday().isNeedManage()) {
                cl_applicant_birthday.setVisibility(View.VISIBLE);
                tv_applicant_birthday.setText(applicantBaseInformationConfig.getApplicantBirthday().getItemName());
                // Birthday uses the shared date picker under the same enabled-state rule as
                // gender.
                ctv_applicant_birthday.setOnClickListener(applicantOnNonDoubleClickListener);
            } else {
                cl_applicant_birthday.setVisibility(View.GONE);
                ctv_applicant_birthday.setOnClickListener(null);
            }
            //投保人手机号码
            if (applicantBaseInformationConfig.getApplicantPhoneNumber().isNeedManage()) {
                cl_applicant_phone_number.setVisibility(View.VISIBLE);
                tv_applicant_phone_number.setText(applicantBaseInformationConfig.getApplicantPhoneNumber().getItemName());
                setApplicantEditTextChangedListener(et_applicant_phone_number, applicantBaseInformationConfig.getApplicantPhoneNumber().getItemName());
            } else {
                cl_applicant_phone_number.setVisibility(View.GONE);
            }
            //投保人通讯地址
            if (applicantBaseInformationConfig.getApplicantPostalAddress().isNeedManage()) {
                cl_applicant_postal_address.setVisibility(View.VISIBLE);
                tv_applicant_postal_address.setText(applicantBaseInformationConfig.getApplicantPostalAddress().getItemName());
                setApplicantEditTextChangedListener(et_applicant_postal_address, applicantBaseInformationConfig.getApplicantPostalAddress().getItemName());
            } else {
                cl_applicant_postal_address.setVisibility(View.GONE);
            }
            //投保人和被保险人关系
            if (applicantBaseInformationConfig.getApplicantRelation().isNeedManage()) {
                cl_applicant_relation.setVisibility(View.VISIBLE);
                tv_applicant_relation.setText(applicantBaseInformationConfig.getApplicantRelation().getItemName());
                // While managed, the relation field is the trigger for copying applicant values to
                // every insured person.
                ctv_applicant_relation.setOnClickListener(applicantOnNonDoubleClickListener);
            } else {
                cl_applicant_relation.setVisibility(View.GONE);
                ctv_applicant_relation.setOnClickListener(null);
            }
            //投保人是否需要多签其它投保单
            if (applicantBaseInformationConfig.getApplicantIsNeedSignOtherInsuranceDocuments().isNeedManage()) {
                cl_applicant_is_need_sign_other_insurance_documents.setVisibility(View.VISIBLE);
                tv_applicant_is_need_sign_other_insurance_documents.setText(applicantBaseInformationConfig.getApplicantIsNeedSignOtherInsuranceDocuments().getItemName());
                setApplicantEditTextChangedListener(et_applicant_is_need_sign_other_insurance_documents, applicantBaseInformationConfig.getApplicantIsNeedSignOtherInsuranceDocuments().getItemName());
            } else {
                cl_applicant_is_need_sign_other_insurance_documents.setVisibility(View.GONE);
            }
            //投保人是否需要复印件
            if (applicantBaseInformationConfig.getApplicantIsNeedCopy().isNeedManage()) {
                cl_applicant_is_need_copy.setVisibility(View.VISIBLE);
                tv_applicant_is_need_copy.setText(applicantBaseInformationConfig.getApplicantIsNeedCopy().getItemName());
                setApplicantEditTextChangedListener(et_applicant_is_need_copy, applicantBaseInformationConfig.getApplicantIsNeedCopy().getItemName());
            } else {
                cl_applicant_is_need_copy.setVisibility(View.GONE);
            }
            //投保人是否是业务员本人
            if (applicantBaseInformationConfig.getApplicantIsSalesman().isNeedManage()) {
                // The last applicant field. Like the other free-text fields it keeps its watcher
                // when hidden, and the config check silences it.
                cl_applicant_is_salesman.setVisibility(View.VISIBLE);
                tv_applicant_is_salesman.setText(applicantBaseInformationConfig.getApplicantIsSalesman().getItemName());
                setApplicantEditTextChangedListener(et_applicant_is_salesman, applicantBaseInformationConfig.getApplicantIsSalesman().getItemName());
            } else {
                cl_applicant_is_salesman.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Row for one insured person. Its insured index is its adapter position minus the fixed-row
     * count. Every edit is written twice: into the order's insured list at that index and into
     * this row's bean in the row list. The row also carries the delete, add and next-step
     * controls, and isReadToChange keeps the document-type watchers from wiping gender and
     * birthday while code fills the views.
     */
    private class InsuredPersonViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_insured_title;
        private final TextView tv_delete;
        private final TextView tv_add_insured_person;
        private final Button btn_next_step;
        /**
         * Read at holder creation. It drives both field visibility and which applicant values the
         * relation "本人" copies into this person.
         */
        private final InsuredBaseInformationConfig insuredBaseInformationConfig = globalConfig.getInsuredBaseInformationConfig();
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
        /**
         * Gates the document-type watchers: while false they only update enabled states and never
         * clear values. It starts false, setData saves and restores it, and only the relation
         * picker callback sets it to true.
         */
        private boolean isReadToChange;

        /**
         * One handler for every clickable control of the row, branching on the view id. There are
         * picker fields, the job field for the host, and the delete, add and next-step controls.
         */
        private final OnNonDoubleClickListener insuredOnNonDoubleClickListener = new OnNonDoubleClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onNonDoubleClick(View v) {
                // Relation picking uses the filtered list, and only for this person. The applicant
                // row's relation picker updates every insured person instead.
                if(v.getId() == R.id.ctv_insured_relation){
                    // The picker is shared with every row, so opening one here closes any picker
                    // that another row left open.
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }
                    // The callback computes this row's indexes when the user picks, not when the
                    // picker opened, so it follows any rebinding in between.
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, options2, options3, v1) -> {
                        // options1 indexes the filtered relation list, the same list given to
                        // setPicker, so "法定" can never be chosen here.
                        String content = insuredRelationList.get(options1);

                        // The order entry is addressed by insured index, and the row bean by the
                        // row position in the line after.
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredRelation(content);
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition())
                                .getInsuredPersonInformationBean()
                                .setInsuredRelation(content);

                        // isReadToChange 为 false 期间，界面赋值不视为用户输入
                        isReadToChange = false;
                        // Shown while isReadToChange is false, so this assignment is not treated
                        // as a user change by the document-type watcher.
                        ctv_insured_relation.setContent(content);
                        // 被保人是投保人本人时，同步投保人信息
                        if ("本人".equals(content)) {
                            // Copies each applicant value that is non-empty and managed for
                            // insured persons into this row's views and into both stores. The
                            // views are updated directly instead of through a rebind.
                            if (insuredBaseInformationConfig.getInsuredFullName().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantFullName())) {
                                // setText also fires this field's watcher, if attached, which
                                // writes the same value, trimmed, into both stores.
                                et_insured_full_name.setText(paperOrderInformationBean.getApplicantInformationBean().getApplicantFullName());
                                //在把数据放入数据源里面
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredFullName(paperOrderInformationBean.getApplicantInformationBean().getApplicantFullName());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredFullName(paperOrderInformationBean.getApplicantInformationBean().getApplicantFullName());
                            }
                            if (insuredBaseInformationConfig.getInsuredGender().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantGender())) {
                                // Gender is copied before the document type. The type change then
                                // runs while isReadToChange is false, so the watcher does not
                                // clear this gender or the birthday copied below.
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
                            // Copying the document type, if it changes the view's text, fires the
                            // document-type watcher. The isReadToChange gate keeps it from
                            // resetting gender and birthday.
                            if (insuredBaseInformationConfig.getInsuredDocumentType().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantDocumentType())) {
                                // With the type "身份证", the watcher also disables gender and
                                // birthday, as a manual pick would.
                                ctv_insured_document_type.setContent(paperOrderInformationBean.getApplicantInformationBean().getApplicantDocumentType());

                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredDocumentType(paperOrderInformationBean.getApplicantInformationBean().getApplicantDocumentType());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredDocumentType(paperOrderInformationBean.getApplicantInformationBean().getApplicantDocumentType());
                            }
                            if (insuredBaseInformationConfig.getInsuredIdentificationNumber().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantIdentificationNumber())) {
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
                            if (insuredBaseInformationConfig.getInsuredIsSalesman().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsSalesman())) {
                                et_insured_is_salesman.setText(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsSalesman());

                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredIsSalesman(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsSalesman());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredIsSalesman(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsSalesman());
                            }
                        }


                        // Set to true whatever it was before the pick. This is the only place that
                        // turns it on, so the document-type watchers start clearing values only
                        // after a relation has been picked in this holder.
                        isReadToChange = true;
                    });
                    // The options are the constructor's filtered list, the same one the callback
                    // indexes.
                    mOptionsPickerView.setPicker(insuredRelationList);
                    mOptionsPickerView.show();
                }
                else if(v.getId() == R.id.ctv_insured_document_type){
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }

                    // Mirrors the applicant document-type flow, but every write goes to both the
                    // order's insured entry and this row's bean.
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, options2, options3, v1) -> {
                        String content = PaperOrderInfoInputOptions.getInsuredIdTypeList().get(options1);
                        // The type is stored first because the derivation below reads it back from
                        // the order's entry.
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredDocumentType(content);
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredDocumentType(content);
                        ctv_insured_document_type.setContent(content);

                        // "身份证" disables gender and birthday. Any other type enables them and
                        // shows their arrows.
                        if(content.equals("身份证")){
                            ctv_insured_gender.setEnabled(false);
                            ctv_insured_birthday.setEnabled(false);
                        }else {
                            iv_insured_gender_arrow.setVisibility(View.VISIBLE);
                            iv_insured_birthday_arrow.setVisibility(View.VISIBLE);
                            ctv_insured_gender.setEnabled(true);
                            ctv_insured_birthday.setEnabled(true);
                        }
                        // Gender and birthday are reset in the views and in both stores before any
                        // derivation, so a failed derivation leaves them empty.
                        ctv_insured_gender.setContentToSelect("请选择");
                        ctv_insured_birthday.setContentToSelect("请选择");
                        // Cleared in the order entry and, on the following lines, in the row bean.
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGender("");
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredBirthday("");
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGender("");
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredBirthday("");



                        // The number comes from the field as currently shown, trimmed, not from
                        // the stored value.
                        String identificationNumber = et_insured_identification_number.getText().toString().trim();
                        try {

                            // Derivation needs both the stored type "身份证" and exactly 18
                            // characters. With 17 characters, as while typing, only the else
                            // branch's restore from the views runs.
                            if ("身份证".equals(paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).getInsuredDocumentType()) && identificationNumber.length() == 18) {
                                ctv_insured_gender.setContent(identificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGender(identificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGender(identificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                int day;
                                int month;
                                // Same character positions and parity rule as for the applicant.
                                // Example: 000000199001150035 gives "男" and 1990-01-15.
                                int year = Integer.parseInt(identificationNumber.substring(6, 10));
                                month = Integer.parseInt(identificationNumber.substring(10, 12));
                                day = Integer.parseInt(identificationNumber.substring(12, 14));

                                // The nested checks use the same ranges as the applicant: year
                                // 1900 to the current year, month 1 to 12, day 1 to 31. Gender was
                                // already stored before them.
                                if (year <= Calendar.getInstance().get(Calendar.YEAR) && year >= 1900) {
                                    if (month >= 1 && month <= 12) {
                                        if (day >= 1 && day <= 31) {
                                            ctv_insured_birthday.setContent(String.format("%4d-%02d-%02d", year, month, day));
                                            paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredBirthday(String.format("%4d-%02d-%02d", year, month, day));
                                            applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredBirthday(String.format("%4d-%02d-%02d", year, month, day));
                                        }
                                    }
                                }
                            } else {
                                //如果当前不是身份证,或者身份证位数不完整
                                if (ctv_insured_birthday.getContent().length() > 0 && !ctv_insured_birthday.getContent().equals("请选择")) {
                                    // The view content is copied back only when it is not empty
                                    // and not the "请选择" placeholder.
                                    paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredBirthday(ctv_insured_birthday.getContent());
                                    applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredBirthday(ctv_insured_birthday.getContent());
                                }
                                if (ctv_insured_gender.getContent().length() > 0 && !ctv_insured_gender.getContent().equals("请选择")) {
                                    paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGender(ctv_insured_gender.getContent());
                                    applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGender(ctv_insured_gender.getContent());
                                }
                            }
                        } catch (NumberFormatException e) {


                            // Reached when the date digits do not parse. The gender derived just
                            // before has already been stored.
                            if (ctv_insured_birthday.getContent().length() > 0 && !ctv_insured_birthday.getContent().equals("请选择")) {
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredBirthday(ctv_insured_birthday.getContent());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredBirthday(ctv_insured_birthday.getContent());
                            }
                            if (ctv_insured_gender.getContent().length() > 0 && !ctv_insured_gender.getContent().equals("请选择")) {
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGender(ctv_insured_gender.getContent());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGender(ctv_insured_gender.getContent());
                            }
                            // The exception is only printed. The number in the field is left as it
                            // is.
                            e.printStackTrace();
                        }
                    });

                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getInsuredIdTypeList());

                    mOptionsPickerView.show();
                }
                else if(v.getId() == R.id.ctv_insured_guardian_document_type){
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }
                    // For a guardian, only gender is derived from the number. This row has no
                    // guardian birthday field.
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, options2, options3, v1) -> {
                        String content = PaperOrderInfoInputOptions.getInsuredGuardianIdTypeList().get(options1);
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGuardianDocumentType(content);
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGuardianDocumentType(content);
                        ctv_insured_guardian_document_type.setContent(content);

                        // "身份证" disables only the guardian gender view. Any other type enables it
                        // and shows its arrow.
                        if(content.equals("身份证")){
                            ctv_insured_guardian_gender.setEnabled(false);
                        }else {
                            iv_insured_guardian_gender_arrow.setVisibility(View.VISIBLE);
                            ctv_insured_guardian_gender.setEnabled(true);
                        }
                        // The guardian gender is reset in the view and in both stores before any
                        // derivation.
                        ctv_insured_guardian_gender.setContentToSelect("请选择");
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGuardianGender("");
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGuardianGender("");

                        // Reads the guardian's own number field, not the insured person's.
                        String identificationNumber = et_insured_guardian_identification_number.getText().toString().trim();
                        try {
                            // Only character 17 is read, by the same parity rule; no date is
                            // parsed for a guardian.
                            if ("身份证".equals(paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).getInsuredGuardianDocumentType()) && identificationNumber.length() == 18) {
                                ctv_insured_guardian_gender.setContent(identificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGuardianGender(identificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGuardianGender(identificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                            } else if (ctv_insured_guardian_gender.getContent().length() > 0 && !ctv_insured_guardian_gender.getContent().equals("请选择")) {
                                //如果当前不是身份证,或者身份证位数不完整
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGuardianGender(ctv_insured_guardian_gender.getContent());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGuardianGender(ctv_insured_guardian_gender.getContent());
                            }
                        } catch (NumberFormatException e) {
                            // The view content counts only if it is neither empty nor "请选择".
                            if (ctv_insured_guardian_gender.getContent().length() > 0 && !ctv_insured_guardian_gender.getContent().equals("请选择")) {
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGuardianGender(ctv_insured_guardian_gender.getContent());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGuardianGender(ctv_insured_guardian_gender.getContent());
                            }
                            e.printStackTrace();
                        }

                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getInsuredGuardianIdTypeList());
                    mOptionsPickerView.show();
                }
                else if(v.getId() == R.id.ctv_insured_gender){
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }
                    // Gender is stored in both places and shown directly. It is reachable only
                    // while the view is enabled by a type other than "身份证".
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, options2, options3, v1) -> {
                        String content = PaperOrderInfoInputOptions.getInsuredGenderList().get(options1);
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGender(content);
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGender(content);
                        ctv_insured_gender.setContent(content);
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getInsuredGenderList());
                    mOptionsPickerView.show();
                }
                else if(v.getId() == R.id.ctv_insured_guardian_gender){
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, options2, options3, v1) -> {
                        // The guardian gender uses its own option list and its own fields in both
                        // stores.
                        String content = PaperOrderInfoInputOptions.getInsuredGuardianGenderList().get(options1);
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGuardianGender(content);
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGuardianGender(content);
                        ctv_insured_guardian_gender.setContent(content);
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getInsuredGuardianGenderList());
                    mOptionsPickerView.show();
                }
                else if(v.getId() == R.id.ctv_insured_birthday){
                    // Closes any date picker that is open, including one opened by the applicant
                    // row.
                    if (mTimePickerView != null) {
                        mTimePickerView.dismiss();
                    }
                    // Month is zero-based in Calendar, hence the +1. The resulting text matches
                    // the format of the ID-derived birthday.
                    mTimePickerView = TimePickerViewFactory.createTimePickerViewDialog(mContext, (date, v1) -> {
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(date);
                        int year = cal.get(Calendar.YEAR);
                        int month = cal.get(Calendar.MONTH) + 1;
                        int day = cal.get(Calendar.DAY_OF_MONTH);
                        // Formatted once and reused for both stores and the view, so all three
                        // hold identical text.
                        String content = String.format("%4d-%02d-%02d", year, month, day);
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredBirthday(content);
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredBirthday(content);
                        ctv_insured_birthday.setContent(content);
                    });
                    mTimePickerView.show();
                }
                else if(v.getId() == R.id.ctv_insured_job){
                    // The host chooses the job and reports back through updateApplicantJob.
                    if (mItemOperationListener != null) {
                        // Passes the insured index. updateApplicantJob adds the fixed-row count
                        // back to reach this row.
                        mItemOperationListener.onJobSelectedButtonClick(false, getInsuredPersonBindPosition());
                    }
                }
                else if(v.getId() == R.id.tv_delete){
                    // The last remaining insured person cannot be deleted: a toast is shown and
                    // the host is not called.
                    if (paperOrderInformationBean.getInsuredPersonInformationBeans().size() <= 1) {
                        StToastUtil.showShort(mContext, "至少添加一个被保人");
                        return;
                    }

                    // Removal is left to the host, which receives the insured index that
                    // removeInsuredPerson takes.
                    if (mItemOperationListener != null) {
                        mItemOperationListener.onItemPrepareToRemove(getInsuredPersonBindPosition());
                    }
                }
                else if(v.getId() == R.id.tv_add_insured_person){
                    // Adds a person directly, without asking the host. setData hiding or disabling
                    // this control is what limits how many persons can be added.
                    addInsuredPerson();
                }
                else if(v.getId() == R.id.btn_next_step){
                    // The adapter does no validation before reporting next step. Checking the
                    // order is up to the host.
                    if (mItemOperationListener != null) {
                        mItemOperationListener.onButtonNextStepClick();
                    }
                }
            }
        };

        /**
         * Looks up every view once. Click listeners and watchers are attached per bind in setData,
         * depending on config.
         */
        public InsuredPersonViewHolder(View view){
            super(view);
            this.tv_insured_title = view.findViewById(R.id.tv_insured_title);
            this.tv_delete = view.findViewById(R.id.tv_delete);
            this.tv_add_insured_person = view.findViewById(R.id.tv_add_insured_person);
            this.btn_next_step = view.findViewById(R.id.btn_next_step);

            this.cl_insured_full_name = view.findViewById(R.id.cl_insured_full_name);
            this.cl_insured_honorific_title = view.findViewById(R.id.cl_insured_honorific_title);
            this.cl_insured_age = view.findViewById(R.id.cl_insured_age);
            this.cl_insured_job = view.findViewById(R.id.cl_insured_job);
            this.cl_insured_document_type = view.findViewById(R.id.cl_insured_document_type);
            this.cl_insured_guardian_document_type = view.findViewById(R.id.cl_insured_guardian_document_type);
            this.cl_insured_identification_number = view.findViewById(R.id.cl_insured_identification_number);
            this.cl_insured_guardian_identification_number = view.findViewById(R.id.cl_insured_guardian_identification_number);
            this.cl_insured_gender = view.findViewById(R.id.cl_insured_gender);
            this.cl_insured_guardian_gender = view.findViewById(R.id.cl_insured_guardian_gender);
            this.cl_insured_birthday = view.findViewById(R.id.cl_insured_birthday);
            this.cl_insured_phone_number = view.findViewById(R.id.cl_insured_phone_number);
            this.cl_insured_postal_address = view.findViewById(R.id.cl_insured_postal_address);
            this.cl_insured_relation = view.findViewById(R.id.cl_insured_relation);
            this.cl_insured_guardian_name = view.findViewById(R.id.cl_insured_guardian_name);
            this.cl_insured_is_need_sign_other_insurance_documents = view.findViewById(R.id.cl_insured_is_need_sign_other_insurance_documents);
            this.cl_insured_is_need_copy = view.findViewById(R.id.cl_insured_is_need_copy);
            this.cl_insured_is_salesman = view.findViewById(R.id.cl_insured_is_salesman);

            this.tv_insured_full_name = view.findViewById(R.id.tv_insured_full_name);
            this.tv_insured_honorific_title = view.findViewById(R.id.tv_insured_honorific_title);
            this.tv_insured_age = view.findViewById(R.id.tv_insured_age);
            this.tv_insured_job = view.findViewById(R.id.tv_insured_job);
            this.tv_insured_document_type = view.findViewById(R.id.tv_insured_document_type);
            this.tv_insured_guardian_document_type = view.findViewById(R.id.tv_insured_guardian_document_type);
            this.tv_insured_identification_number = view.findViewById(R.id.tv_insured_identification_number);
            this.tv_insured_guardian_identification_number = view.findViewById(R.id.tv_insured_guardian_identification_number);
            this.tv_insured_gender = view.findViewById(R.id.tv_insured_gender);
            this.tv_insured_guardian_gender = view.findViewById(R.id.tv_insured_guardian_gender);
            this.tv_insured_birthday = view.findViewById(R.id.tv_insured_birthday);
            this.tv_insured_phone_number = view.findViewById(R.id.tv_insured_phone_number);
            this.tv_insured_postal_address = view.findViewById(R.id.tv_insured_postal_address);
            this.tv_insured_relation = view.findViewById(R.id.tv_insured_relation);
            this.tv_insured_guardian_name = view.findViewById(R.id.tv_insured_guardian_name);
            this.tv_insured_is_need_sign_other_insurance_documents = view.findViewById(R.id.tv_insured_is_need_sign_other_insurance_documents);
            this.tv_insured_is_need_copy = view.findViewById(R.id.tv_insured_is_need_copy);
            this.tv_insured_is_salesman = view.findViewById(R.id.tv_insured_is_salesman);

            this.et_insured_full_name = view.findViewById(R.id.et_insured_full_name);
            this.et_insured_honorific_title = view.findViewById(R.id.et_insured_honorific_title);
            this.et_insured_age = view.findViewById(R.id.et_insured_age);
            this.ctv_insured_job = view.findViewById(R.id.ctv_insured_job);
            this.ctv_insured_document_type = view.findViewById(R.id.ctv_insured_document_type);
            this.ctv_insured_guardian_document_type = view.findViewById(R.id.ctv_insured_guardian_document_type);
            this.et_insured_identification_number = view.findViewById(R.id.et_insured_identification_number);
            this.et_insured_guardian_identification_number = view.findViewById(R.id.et_insured_guardian_identification_number);
            this.ctv_insured_gender = view.findViewById(R.id.ctv_insured_gender);
            this.ctv_insured_guardian_gender = view.findViewById(R.id.ctv_insured_guardian_gender);
            this.ctv_insured_birthday = view.findViewById(R.id.ctv_insured_birthday);
            this.iv_insured_gender_arrow = view.findViewById(R.id.iv_insured_gender_arrow);
            this.iv_insured_guardian_gender_arrow = view.findViewById(R.id.iv_insured_guardian_gender_arrow);
            this.iv_insured_birthday_arrow = view.findViewById(R.id.iv_insured_birthday_arrow);
            this.et_insured_phone_number = view.findViewById(R.id.et_insured_phone_number);
            this.et_insured_postal_address = view.findViewById(R.id.et_insured_postal_address);
            this.ctv_insured_relation = view.findViewById(R.id.ctv_insured_relation);
            this.et_insured_guardian_name = view.findViewById(R.id.et_insured_guardian_name);
            this.et_insured_is_need_sign_other_insurance_documents = view.findViewById(R.id.et_insured_is_need_sign_other_insurance_documents);
            this.et_insured_is_need_copy = view.findViewById(R.id.et_insured_is_need_copy);
            this.et_insured_is_salesman = view.findViewById(R.id.et_insured_is_salesman);
        }

        // 获取被保人类型绑定的position
        private int getInsuredPersonBindPosition(){
            // Row position minus the fixed-row count. Example: row 5 with three fixed rows gives
            // insured index 2. When the holder is not bound, getBindingAdapterPosition returns
            // RecyclerView.NO_POSITION, -1, and the result is negative.
            return getBindingAdapterPosition() - itemCountsWithOutInsuredList;
        }

        /**
         * One watcher per field, replaced on each bind through setTextWatcher. The field id picks
         * the branch, and each branch re-checks its config entry. Indexes are computed when the
         * text changes, so a recycled holder always writes into the person it is currently bound
         * to.
         */
        private void setInsuredEditTextChangedListener(EditText editText, String type) {
            setTextWatcher(editText, new TextWatcher() {
                @SuppressLint("DefaultLocale")
                @Override
                public void afterTextChanged(Editable s) {
                    // A field whose id has no branch is ignored. Only fields wired in setData
                    // carry this watcher.
                    int id = editText.getId();
                    if (id == R.id.et_insured_full_name) {
                        if (!insuredBaseInformationConfig.getInsuredFullName().isNeedManage())
                            return;
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredFullName(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredFullName(s.toString().trim());
                    } else if (id == R.id.et_insured_honorific_title) {
                        if (!insuredBaseInformationConfig.getInsuredHonorificTitle().isNeedManage())
                            return;
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredHonorificTitle(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredHonorificTitle(s.toString().trim());
                    } else if (id == R.id.et_insured_age) {
                        if (!insuredBaseInformationConfig.getInsuredAge().isNeedManage())
                            return;
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredAge(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredAge(s.toString().trim());
                    } else if (id == R.id.et_insured_identification_number) {
                        if (!insuredBaseInformationConfig.getInsuredIdentificationNumber().isNeedManage()) {
                            return;
                        }
                        // Stored in both places before parsing, so a partial or invalid number is
                        // still kept.
                        String etInsuredIdentificationNumber = s.toString().trim();
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredIdentificationNumber(etInsuredIdentificationNumber);
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredIdentificationNumber(etInsuredIdentificationNumber);

                        // Derivation runs on every change, so typing the eighteenth character sets
                        // gender and birthday right away.
                        try {
                            //18位身份证：第17位判断性别，第7-14位为出生日期
                            if ("身份证".equals(paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).getInsuredDocumentType())) {
                                if (etInsuredIdentificationNumber.length() == 18) {
                                    // Gender comes from the character parity, as for the
                                    // applicant, and is written before the date checks.
                                    ctv_insured_gender.setContent(etInsuredIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");

                                    paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGender(etInsuredIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                    applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGender(etInsuredIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");

                                    // The year, month and day parses can throw
                                    // NumberFormatException, for example on a letter. The catch
                                    // below only prints it.
                                    int year = Integer.parseInt(etInsuredIdentificationNumber.substring(6, 10));
                                    int month = Integer.parseInt(etInsuredIdentificationNumber.substring(10, 12));
                                    int day = Integer.parseInt(etInsuredIdentificationNumber.substring(12, 14));
                                    // Any date part out of range returns with the birthday
                                    // unchanged, while the gender derived just above stays.
                                    if (year > Calendar.getInstance().get(Calendar.YEAR) || year < 1900 || month < 1 || month > 12 || day < 1 || day > 31) {
                                        return;
                                    }

                                    // The birthday is written to both stores before the view. The
                                    // formatted text is the same in all three places.
                                    paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredBirthday(String.format("%4d-%02d-%02d", year, month, day));
                                    applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredBirthday(String.format("%4d-%02d-%02d", year, month, day));
                                    ctv_insured_birthday.setContent(String.format("%4d-%02d-%02d", year, month, day));
                                }
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else if (id == R.id.et_insured_guardian_identification_number) {
                        // The guardian number is stored even when the guardian type is not "身份证".
                        if (!insuredBaseInformationConfig.getInsuredGuardianIdentificationNumber().isNeedManage()) {
                            return;
                        }
                        String etInsuredGuardianIdentificationNumber = s.toString().trim();
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGuardianIdentificationNumber(etInsuredGuardianIdentificationNumber);
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGuardianIdentificationNumber(etInsuredGuardianIdentificationNumber);

                        try {
                            // Derives the guardian gender only from the guardian's own type and
                            // number. Other lengths leave it unchanged.
                            if ("身份证".equals(paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).getInsuredGuardianDocumentType()) && etInsuredGuardianIdentificationNumber.length() == 18) {
                                ctv_insured_guardian_gender.setContent(etInsuredGuardianIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGuardianGender(etInsuredGuardianIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGuardianGender(etInsuredGuardianIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                            }
                        } catch (NumberFormatException e) {
                            // Logs the message through CLog. The stored guardian number is already
                            // saved by this point.
                            CLog.e("exception", e.getMessage());
                        }
                    } else if (id == R.id.et_insured_phone_number) {
                        if (!insuredBaseInformationConfig.getInsuredPhoneNumber().isNeedManage()) {
                            return;
                        }
                        // Phone number, address and the remaining fields are stored as trimmed
                        // text in both places without any format check.
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredPhoneNumber(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredPhoneNumber(s.toString().trim());
                    } else if (id == R.id.et_insured_postal_address) {
                        if (!insuredBaseInformationConfig.getInsuredPostalAddress().isNeedManage())
                            return;
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredPostalAddress(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredPostalAddress(s.toString().trim());
                    } else if (id == R.id.et_insured_guardian_name) {
                        // The guardian name follows the same config-gated, two-store write as the
                        // other text fields.
                        if (!insuredBaseInformationConfig.getInsuredGuardianName().isNeedManage())
                            return;
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGuardianName(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGuardianName(s.toString().trim());
                    } else if (id == R.id.et_insured_is_need_sign_other_insurance_documents) {
                        if (!insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().isNeedManage()) {
                            return;
                        }
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredIsNeedSignOtherInsuranceDocuments(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredIsNeedSignOtherInsuranceDocuments(s.toString().trim());
                    } else if (id == R.id.et_insured_is_need_copy) {
                        if (!insuredBaseInformationConfig.getInsuredIsNeedCopy().isNeedManage()) {
                            return;
                        }
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredIsNeedCopy(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredIsNeedCopy(s.toString().trim());
                    } else if (id == R.id.et_insured_is_salesman) {
                        if (!insuredBaseInformationConfig.getInsuredIsSalesman().isNeedManage()) {
                            return;
                        }
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredIsSalesman(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredIsSalesman(s.toString().trim());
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
         * Saves isReadToChange, fills every view from the bean, sets the title and the row
         * controls, then applies config per field with its listeners, and finally restores the
         * flag.
         */
        @SuppressLint("SetTextI18n")
        public void setData(InsuredPersonInformationBean insuredPersonInformationBean) {
            // Filling the views from the bean is not a user change of the document type, so the
            // document-type watchers must keep the stored gender and birthday while it runs.
            boolean readToChange = isReadToChange;
            // Forced false for the whole fill, so document-type watchers attached on earlier binds
            // only update enabled states.
            isReadToChange = false;
            // The title is numbered only with multi-insured support, and from one. Example:
            // insured index 1 shows "被保人信息：2". Otherwise it shows just "被保人信息".
            tv_insured_title.setText("被保人信息" + (globalConfig.isSupportMultiInsuredPerson() ? ("：" + (getInsuredPersonBindPosition() + 1)) : ""));
            et_insured_full_name.setText(insuredPersonInformationBean.getInsuredFullName());
            et_insured_honorific_title.setText(insuredPersonInformationBean.getInsuredHonorificTitle());
            et_insured_age.setText(insuredPersonInformationBean.getInsuredAge());
            ctv_insured_job.setContent(insuredPersonInformationBean.getInsuredJob());
            ctv_insured_document_type.setContent(insuredPersonInformationBean.getInsuredDocumentType());
            ctv_insured_guardian_document_type.setContent(insuredPersonInformationBean.getInsuredGuardianDocumentType());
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
            // Delete, add and next step share the row's click handler. They are wired on every
            // row, and visibility decides which of them can be tapped.
            tv_delete.setOnClickListener(insuredOnNonDoubleClickListener);
            tv_add_insured_person.setOnClickListener(insuredOnNonDoubleClickListener);
            btn_next_step.setOnClickListener(insuredOnNonDoubleClickListener);
            // Delete is offered only with multi-insured support. The click handler adds its own
            // minimum of one person.
            if (globalConfig.isSupportMultiInsuredPerson()) {
                tv_delete.setVisibility(View.VISIBLE);
            } else {
                tv_delete.setVisibility(View.GONE);
            }
            // Only the last insured person shows the "add" and "next step" controls; at most 10 persons
            if (getInsuredPersonBindPosition() == paperOrderInformationBean.getInsuredPersonInformationBeans().size() - 1) {
                // Without multi support the add control is only disabled, and its visibility is
                // left as the layout or an earlier bind set it. With support it hides when the
                // count equals 10 exactly.
                tv_add_insured_person.setEnabled(globalConfig.isSupportMultiInsuredPerson());
                if (globalConfig.isSupportMultiInsuredPerson()) {
                    // The count is read from the order's insured list, the same list
                    // addInsuredPerson appends to.
                    tv_add_insured_person.setVisibility(paperOrderInformationBean.getInsuredPersonInformationBeans().size() == 10 ? View.GONE : View.VISIBLE);
                }
                btn_next_step.setVisibility(View.VISIBLE);
            } else {
                // Rows that are not last hide both controls. This is why adding or removing a
                // person refreshes every row.
                tv_add_insured_person.setVisibility(View.GONE);
                btn_next_step.setVisibility(View.GONE);
            }



            // For the rest of setData, each managed field is shown and labeled, and gets its
            // watcher or click listener. Each unmanaged field is set to GONE.
            if (insuredBaseInformationConfig.getInsuredFullName().isNeedManage()) {
                cl_insured_full_name.setVisibility(View.VISIBLE);
                tv_insured_full_name.setText(insuredBaseInformationConfig.getInsuredFullName().getItemName());
                setInsuredEditTextChangedListener(et_insured_full_name,
                        insuredBaseInformationConfig.getInsuredFullName().getItemName());
            } else {
                cl_insured_full_name.setVisibility(View.GONE);
            }
            if (insuredBaseInformationConfig.getInsuredHonorificTitle().isNeedManage()) {
                cl_insured_honorific_title.setVisibility(View.VISIBLE);
                tv_insured_honorific_title.setText(insuredBaseInformationConfig.getInsuredHonorificTitle().getItemName());
                setInsuredEditTextChangedListener(et_insured_honorific_title,
                        insuredBaseInformationConfig.getInsuredHonorificTitle().getItemName());
            } else {
                cl_insured_honorific_title.setVisibility(View.GONE);
            }
            if (insuredBaseInformationConfig.getInsuredAge().isNeedManage()) {
                cl_insured_age.setVisibility(View.VISIBLE);
                tv_insured_age.setText(insuredBaseInformationConfig.getInsuredAge().getItemName());
                setInsuredEditTextChangedListener(et_insured_age,
                        insuredBaseInformationConfig.getInsuredAge().getItemName());
            } else {
                cl_insured_age.setVisibility(View.GONE);
            }
            // Job is chosen by the host. Its click listener is cleared when the field is hidden.
            if (insuredBaseInformationConfig.getInsuredJob().isNeedManage()) {
                cl_insured_job.setVisibility(View.VISIBLE);
                tv_insured_job.setText(insuredBaseInformationConfig.getInsuredJob().getItemName());
                // The shared click handler sends the job tap to the host with this row's insured
                // index.
                ctv_insured_job.setOnClickListener(insuredOnNonDoubleClickListener);
            } else {
                cl_insured_job.setVisibility(View.GONE);
                ctv_insured_job.setOnClickListener(null);
            }
            // The guardian document type gets both the picker click and a text watcher, which
            // reacts to any change of the view's text.
            if (insuredBaseInformationConfig.getInsuredGuardianDocumentType().isNeedManage()) {
                cl_insured_guardian_document_type.setVisibility(View.VISIBLE);
                tv_insured_guardian_document_type.setText(insuredBaseInformationConfig.getInsuredGuardianDocumentType().getItemName());
                ctv_insured_guardian_document_type.setOnClickListener(insuredOnNonDoubleClickListener);
                // Text before the change, so a real change of document type can be told apart
                final String[] previousContent = new String[1];
                // A new watcher and holder array are made on each bind, and setTextWatcher removes
                // the one from the previous bind.
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                        // Records the old text so an unchanged value can be told apart from a real
                        // change.
                        previousContent[0] = s.toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        // The enabled state updates even while isReadToChange is false, so
                        // code-filled types still lock or unlock the guardian gender.
                        if (s.toString().trim().equals("身份证")) {
                            ctv_insured_guardian_gender.setEnabled(false);
                        } else {
                            iv_insured_guardian_gender_arrow.setVisibility(View.VISIBLE);
                            ctv_insured_guardian_gender.setEnabled(true);
                        }
                        // While isReadToChange is false, as during setData or the relation copy,
                        // the stored guardian gender is kept.
                        if (!isReadToChange) {
                            return;
                        }
                        // Setting the same type again changes nothing further.
                        if (previousContent[0].equals(s.toString())) {
                            return;
                        }
                        // Document type changed: the guardian gender has to be chosen again
                        ctv_insured_guardian_gender.setContentToSelect("请选择");
                        // Clears the row bean's guardian gender. The picker callback clears the
                        // order's entry on its own.
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).
                                getInsuredPersonInformationBean().setInsuredGuardianGender("");
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                // Replaces the previous bind's watcher on this view through the shared tag.
                setTextWatcher(ctv_insured_guardian_document_type,
                        textWatcher);
            } else {
                cl_insured_guardian_document_type.setVisibility(View.GONE);
                ctv_insured_guardian_document_type.setOnClickListener(null);
            }
            // The document type gets the same gated watcher, here covering gender and birthday.
            if (insuredBaseInformationConfig.getInsuredDocumentType().isNeedManage()) {
                cl_insured_document_type.setVisibility(View.VISIBLE);
                tv_insured_document_type.setText(insuredBaseInformationConfig.getInsuredDocumentType().getItemName());
                ctv_insured_document_type.setOnClickListener(insuredOnNonDoubleClickListener);
                // Text before the change, so a real change of document type can be told apart
                final String[] previousContent = new String[1];
                // Built per bind and replaced through the tag, as for the guardian type.
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                        previousContent[0] = s.toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        // "身份证" disables gender and birthday whenever the watcher fires. Other
                        // types enable them and show their arrows.
                        if (s.toString().trim().equals("身份证")) {
                            ctv_insured_gender.setEnabled(false);
                            ctv_insured_birthday.setEnabled(false);
                        } else {
                            iv_insured_gender_arrow.setVisibility(View.VISIBLE);
                            iv_insured_birthday_arrow.setVisibility(View.VISIBLE);
                            ctv_insured_gender.setEnabled(true);
                            ctv_insured_birthday.setEnabled(true);
                        }
                        // A change made while isReadToChange is false keeps the stored gender and
                        // birthday. This is what lets setData and the relation copy fill the type
                        // without losing them.
                        if (!isReadToChange) {
                            return;
                        }
                        // Re-setting the same type is ignored.
                        if (previousContent[0].equals(s.toString())) {
                            return;
                        }
                        // Document type changed: gender and birthday have to be chosen again
                        ctv_insured_gender.setContentToSelect("请选择");
                        ctv_insured_birthday.setContentToSelect("请选择");
                        // Gender and birthday are cleared in the row bean. The picker callback
                        // handles the order's entry.
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).
                                getInsuredPersonInformationBean().setInsuredGender("");
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).
                                getInsuredPersonInformationBean().setInsuredBirthday("");
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                // Attached to the ColorfulTextView through setTextWatcher, so exactly one such
                // watcher remains per view.
                setTextWatcher(ctv_insured_document_type,
                        textWatcher);
            } else {
                cl_insured_document_type.setVisibility(View.GONE);
                ctv_insured_document_type.setOnClickListener(null);
            }
            // The identification number's watcher does the ID derivation for this person.
            if (insuredBaseInformationConfig.getInsuredIdentificationNumber().isNeedManage()) {
                cl_insured_identification_number.setVisibility(View.VISIBLE);
                tv_insured_identification_number.setText(insuredBaseInformationConfig.getInsuredIdentificationNumber().getItemName());
                setInsuredEditTextChangedListener(et_insured_identification_number,
                        insuredBaseInformationConfig.getInsuredIdentificationNumber().getItemName());
            } else {
                cl_insured_identification_number.setVisibility(View.GONE);
            }
            // The guardian number's watcher derives only the guardian gender.
            if (insuredBaseInformationConfig.getInsuredGuardianIdentificationNumber().isNeedManage()) {
                cl_insured_guardian_identification_number.setVisibility(View.VISIBLE);
                tv_insured_guardian_identification_number.setText(insuredBaseInformationConfig.getInsuredGuardianIdentificationNumber().getItemName());
                setInsuredEditTextChangedListener(et_insured_guardian_identification_number,
                        insuredBaseInformationConfig.getInsuredGuardianIdentificationNumber().getItemName());
            } else {
                cl_insured_guardian_identification_number.setVisibility(View.GONE);
            }
            // Gender opens the picker only while enabled, that is, while the document type is not
            // "身份证".
            if (insuredBaseInformationConfig.getInsuredGender().isNeedManage()) {
                cl_insured_gender.setVisibility(View.VISIBLE);
                tv_insured_gender.setText(insuredBaseInformationConfig.getInsuredGender().getItemName());
                ctv_insured_gender.setOnClickListener(insuredOnNonDoubleClickListener);
            } else {
                cl_insured_gender.setVisibility(View.GONE);
                ctv_insured_gender.setOnClickListener(null);
            }
            // The guardian gender follows the same rule, tied to the guardian document type.
            if (insuredBaseInformationConfig.getInsuredGuardianGender().isNeedManage()) {
                cl_insured_guardian_gender.setVisibility(View.VISIBLE);
                tv_insured_guardian_gender.setText(insuredBaseInformationConfig.getInsuredGuardianGender().getItemName());
                ctv_insured_guardian_gender.setOnClickListener(insuredOnNonDoubleClickListener);
            } else {
                cl_insured_guardian_gender.setVisibility(View.GONE);
                ctv_insured_guardian_gender.setOnClickListener(null);
            }
            // Birthday uses the shared date picker under the same enabled-state rule.
            if (insuredBaseInformationConfig.getInsuredBirthday().isNeedManage()) {
                cl_insured_birthday.setVisibility(View.VISIBLE);
                tv_insured_birthday.setText(insuredBaseInformationConfig.getInsuredBirthday().getItemName());
                ctv_insured_birthday.setOnClickListener(insuredOnNonDoubleClickListener);
            } else {
                cl_insured_birthday.setVisibility(View.GONE);
                ctv_insured_birthday.setOnClickListener(null);
            }
            if (insuredBaseInformationConfig.getInsuredPhoneNumber().isNeedManage()) {
                cl_insured_phone_number.setVisibility(View.VISIBLE);
                tv_insured_phone_number.setText(insuredBaseInformationConfig.getInsuredPhoneNumber().getItemName());
                setInsuredEditTextChangedListener(et_insured_phone_number,
                        insuredBaseInformationConfig.getInsuredPhoneNumber().getItemName());
            } else {
                cl_insured_phone_number.setVisibility(View.GONE);
            }
            if (insuredBaseInformationConfig.getInsuredPostalAddress().isNeedManage()) {
                cl_insured_postal_address.setVisibility(View.VISIBLE);
                tv_insured_postal_address.setText(insuredBaseInformationConfig.getInsuredPostalAddress().getItemName());
                setInsuredEditTextChangedListener(et_insured_postal_address,
                        insuredBaseInformationConfig.getInsuredPostalAddress().getItemName());
            } else {
                cl_insured_postal_address.setVisibility(View.GONE);
            }
            // While managed, the relation field is where "本人" copies the applicant's values into
            // this person.
            if (insuredBaseInformationConfig.getInsuredRelation().isNeedManage()) {
                cl_insured_relation.setVisibility(View.VISIBLE);
                tv_insured_relation.setText(insuredBaseInformationConfig.getInsuredRelation().getItemName());
                ctv_insured_relation.setOnClickListener(insuredOnNonDoubleClickListener);
            } else {
                cl_insured_relation.setVisibility(View.GONE);
                ctv_insured_relation.setOnClickListener(null);
            }
            // The guardian name is free text with its own watcher branch.
            if (insuredBaseInformationConfig.getInsuredGuardianName().isNeedManage()) {
                cl_insured_guardian_name.setVisibility(View.VISIBLE);
                tv_insured_guardian_name.setText(insuredBaseInformationConfig.getInsuredGuardianName().getItemName());
                setInsuredEditTextChangedListener(et_insured_guardian_name,
                        insuredBaseInformationConfig.getInsuredGuardianName().getItemName());
            } else {
                cl_insured_guardian_name.setVisibility(View.GONE);
            }

            // The last three fields are stored as trimmed text in both places when edited.
            if (insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().isNeedManage()) {
                cl_insured_is_need_sign_other_insurance_documents.setVisibility(View.VISIBLE);
                tv_insured_is_need_sign_other_insurance_documents.setText(insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().getItemName());
                setInsuredEditTextChangedListener(et_insured_is_need_sign_other_insurance_documents,
                        insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().getItemName());
            } else {
                cl_insured_is_need_sign_other_insurance_documents.setVisibility(View.GONE);
            }
            if (insuredBaseInformationConfig.getInsuredIsNeedCopy().isNeedManage()) {
                cl_insured_is_need_copy.setVisibility(View.VISIBLE);
                tv_insured_is_need_copy.setText(insuredBaseInformationConfig.getInsuredIsNeedCopy().getItemName());
                setInsuredEditTextChangedListener(et_insured_is_need_copy,
                        insuredBaseInformationConfig.getInsuredIsNeedCopy().getItemName());
            } else {
                cl_insured_is_need_copy.setVisibility(View.GONE);
            }
            if (insuredBaseInformationConfig.getInsuredIsSalesman().isNeedManage()) {
                cl_insured_is_salesman.setVisibility(View.VISIBLE);
                tv_insured_is_salesman.setText(insuredBaseInformationConfig.getInsuredIsSalesman().getItemName());
                setInsuredEditTextChangedListener(et_insured_is_salesman,
                        insuredBaseInformationConfig.getInsuredIsSalesman().getItemName());
            } else {
                cl_insured_is_salesman.setVisibility(View.GONE);
            }
            // Restores the value saved at the start, so a bind never changes whether later
            // document-type changes count as user changes.
            isReadToChange = readToChange;

        }
    }

}
