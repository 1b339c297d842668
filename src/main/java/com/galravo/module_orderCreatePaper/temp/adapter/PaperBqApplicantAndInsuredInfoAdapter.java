package com.galravo.module_orderCreatePaper.temp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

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

import java.util.ArrayList;
import java.util.List;

/**
 * One RecyclerView that shows base info (type 0), salesman (1), applicant (2) and one row per
 * insured person (3). Rows are driven by applicantAndInsuredInformationTypeBeanList, and edits are
 * also written to paperOrderInformationBean.
 */
public class PaperBqApplicantAndInsuredInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final LayoutInflater mInflater;
    private final PaperOrderInformationBean paperOrderInformationBean;
    private int itemCountsWithOutInsuredList;
    /**
     * The relation options offered for an insured person, without the "法定" entry.
     */
    private List<String> insuredRelationList = new ArrayList<>();
    private ItemOperationListener mItemOperationListener;
    private final List<ApplicantAndInsuredInformationTypeBean> applicantAndInsuredInformationTypeBeanList;
    private final GlobalConfig globalConfig = MainApplication.getGlobalConfig();

    private OptionsPickerView<String> mOptionsPickerView;
    private TimePickerView mTimePickerView;

    /** 被保人最大添加数 */
    private static final int MAX_ADD_INSURED_PERSON_NUMBER = 10;

    public PaperBqApplicantAndInsuredInfoAdapter(Context mContext, PaperOrderInformationBean paperOrderInformationBean,
                                                 List<ApplicantAndInsuredInformationTypeBean> applicantAndInsuredInformationTypeBeanList) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.paperOrderInformationBean = paperOrderInformationBean;
        this.applicantAndInsuredInformationTypeBeanList = applicantAndInsuredInformationTypeBeanList;

        List<String> insuredRelationList = PaperOrderInfoInputOptions.getInsuredRelationList();
        // The field starts empty, so this clear only matters if the constructor body is ever
        // reordered.
        this.insuredRelationList.clear();

        for (String relation : insuredRelationList) {
            // "法定" is left out of the relations this adapter offers.
            if (!TextUtils.equals(relation, "法定")) {
                this.insuredRelationList.add(relation);
            }
        }

        // 统计被保人以外的 item 数量
        for (ApplicantAndInsuredInformationTypeBean typeBean : applicantAndInsuredInformationTypeBeanList) {
            // Every non-insured row counts toward the offset that maps an insured index to an
            // adapter position. This assumes all type 3 rows come after the rest.
            if (typeBean.getType() != 3) {
                itemCountsWithOutInsuredList++;
            }
        }
    }

    /**
     * Recycled views keep the watcher from their previous binding. The old watcher is removed
     * through the tag before the new one is added. Without this, typing would also update the bean
     * of a row bound earlier.
     */
    private void setTextWatcher(TextView textView, TextWatcher textWatcher) {
        Object tag = textView.getTag(R.id.id_paper_edit_text_watcher);
        if (tag instanceof TextWatcher) {
            textView.removeTextChangedListener((TextWatcher) tag);
        }
        // The tag holds the current watcher so the next bind can find and remove it.
        textView.setTag(R.id.id_paper_edit_text_watcher, textWatcher);
        textView.addTextChangedListener(textWatcher);
    }

    /** 添加被保人 */
    @SuppressLint("NotifyDataSetChanged")
    public void addInsuredPerson() {
        // The new bean is added to the order first and then read back, so the order and the row
        // share one instance. Edits on the row therefore land in the order.
        paperOrderInformationBean.getInsuredPersonInformationBeans().add(new InsuredPersonInformationBean());
        InsuredPersonInformationBean insuredPersonInformationBean = paperOrderInformationBean.getInsuredPersonInformationBeans().get(paperOrderInformationBean.getInsuredPersonInformationBeans().size() - 1);
        // Type 3 is appended at the end, which keeps the rule that insured rows come last.
        applicantAndInsuredInformationTypeBeanList.add(new ApplicantAndInsuredInformationTypeBean(3, insuredPersonInformationBean));
        // A full refresh is used, so every visible row is rebound and its watchers are reattached.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return applicantAndInsuredInformationTypeBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The stored type is used directly as the view type, and onCreateViewHolder and
        // onBindViewHolder switch on the same values.
        return applicantAndInsuredInformationTypeBeanList.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        ApplicantAndInsuredInformationTypeBean applicantAndInsuredInformationTypeBean = applicantAndInsuredInformationTypeBeanList.get(position);
        // Types other than 0 to 3 fall through, so the holder is left without data.
        switch (itemViewType) {
            case 0:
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
            // Unknown view types get a base information holder, so creation never returns null.
            default:
                return new BaseInformationViewHolder(mInflater.inflate(R.layout.item_new_paper_custom_input_order_base_temp, parent, false));
        }
    }

    /** 删除被保人 */
    @SuppressLint("NotifyDataSetChanged")
    public void removeInsuredPerson(int position) {
        // position is the index in the insured list, not the adapter position. Both lists are cut
        // by the same index, so they stay aligned.
        paperOrderInformationBean.getInsuredPersonInformationBeans().remove(position);
        // Insured items sit after every non-insured item, so an insured index plus the offset
        // gives the adapter index. With base, salesman and applicant rows the offset is 3, and
        // insured index 1 is list entry 4.
        applicantAndInsuredInformationTypeBeanList.remove(position + itemCountsWithOutInsuredList);
        notifyDataSetChanged();
    }

    public void setItemOperationListener(ItemOperationListener itemOperationListener) {
        mItemOperationListener = itemOperationListener;
    }

    /** 更新投保人/被保人职业 */
    @SuppressLint("NotifyDataSetChanged")
    public void updateApplicantJob(boolean isApplicant, String job, int position) {
        // For the applicant, position is the adapter position of the applicant row. For an insured
        // person, it is the index in the insured list.
        if (isApplicant) {
            paperOrderInformationBean.getApplicantInformationBean().setApplicantJob(job);
            // The job is written both to the order's applicant and to the row bean.
            applicantAndInsuredInformationTypeBeanList.get(position).getApplicantInformationBean().setApplicantJob(job);
        } else {
            // Writes both to the order's insured bean and to the row bean, in case they are not
            // the same instance.
            paperOrderInformationBean.getInsuredPersonInformationBeans().get(position).setInsuredJob(job);
            // The offset holds only while the non-insured rows stay ahead of the insured rows and
            // their count does not change. It is counted once in the constructor and never
            // recomputed.
            applicantAndInsuredInformationTypeBeanList.get(position + itemCountsWithOutInsuredList).getInsuredPersonInformationBean().setInsuredJob(job);
        }
        notifyDataSetChanged();
    }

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
     * Binds the type 0 row of order base fields. The ConstraintLayout fields are the containers of
     * each field, and the tv_, et_ and ctv_ fields are the label, input and picker views inside
     * them.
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
         * Read once when the holder is created, so later changes to the global config are not seen
         * by existing holders.
         */
        private final OrderBaseInformationConfig orderBaseInformationConfig = globalConfig.getOrderBaseInformationConfig();

        /**
         * One click listener handles all picker fields of this row, told apart by view id.
         * OnNonDoubleClickListener is used so a rapid second tap does not open the same picker
         * twice.
         */
        private final OnNonDoubleClickListener orderBaseOnNonDoubleClickListener = new OnNonDoubleClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onNonDoubleClick(View v) {
                int vId = v.getId();
                if (vId == R.id.ctv_order_base_policy_type) {
                    // mOptionsPickerView belongs to the adapter and is shared by all rows. The
                    // previous dialog is dismissed before the field is replaced, so an earlier
                    // picker is not left open with nothing referring to it.
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, option2, options3, v1) -> {
                        // options1 indexes the same list passed to setPicker below. Both calls
                        // must use the same list, or the chosen name will not match the row the
                        // user picked.
                        String policyTypeName = PaperOrderInfoInputOptions.getPolicyTypeList().get(options1);
                        // The choice is stored in the order bean and shown on the view at once.
                        // The view is not refreshed through the adapter.
                        paperOrderInformationBean.getBaseInformationBean().setOrderPolicyType(policyTypeName);
                        ctv_order_base_policy_type.setContent(policyTypeName);
                    });

                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getPolicyTypeList());
                    mOptionsPickerView.show();
                } else if (vId == R.id.ctv_order_base_recording_system) {
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }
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
                        String orderSourceName = PaperOrderInfoInputOptions.getTestInformationList().get(options1);
                        paperOrderInformationBean.getBaseInformationBean().setOrderOrderSource(orderSourceName);
                        ctv_order_base_order_source.setContent(orderSourceName);
                    });

                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getTestInformationList());
                    mOptionsPickerView.show();
                }
            }
        };

    }

}
