/*
 * Shows insured persons as checkbox rows and reports which ones are selected. Each row is inflated
 * into an ItemViewHolder and bound from the bean at its position: a relation label chosen from
 * global config, the person's name, document type and ID number. The adapter keeps no selection
 * state of its own. The checkbox writes into each bean's checked flag, and getSelectedPersonList
 * reads those flags back, so the beans are the state shared between binding and querying.
 */
package com.galravo.module_orderCreatePaper.newOrder.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravo.app.R;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderCreatePaper.base.bean.ApplicantInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.InsuredPersonInformationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 被保险人选择列表适配器
 */
public class PaperInsuredPersonSelectedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mInflater;
    private final List<InsuredPersonInformationBean> insuredPersonList;
    /**
     * Reused result buffer: getSelectedPersonList clears and refills this same instance, so a list
     * a caller obtained earlier changes on the next call.
     */
    private final List<InsuredPersonInformationBean> selectedPersonList = new ArrayList<>();
    private final ApplicantInformationBean applicantInformationBean;

    public PaperInsuredPersonSelectedAdapter(Context context, ApplicantInformationBean applicantInformationBean, List<InsuredPersonInformationBean> list) {
        this.mInflater = LayoutInflater.from(context);
        // A null list becomes an empty one. A non-null list is kept as given, not copied, so
        // checkbox toggles write the checked flag onto the caller's own beans.
        this.insuredPersonList = list == null ? new ArrayList<>() : list;
        this.applicantInformationBean = applicantInformationBean;
    }

    @Override
    public int getItemCount() {
        return insuredPersonList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Keeps the default view type, so every row uses the single ItemViewHolder layout.
        return super.getItemViewType(position);
    }

    /**
     * 获取选中项
     *
     * @return 选中的被保人列表
     */
    public List<InsuredPersonInformationBean> getSelectedPersonList() {
        // Selection lives on each bean's checked flag, so the result is rebuilt by scanning in
        // list order. For example, with rows A, B, C and only A and C checked, it returns [A, C].
        selectedPersonList.clear();
        for (InsuredPersonInformationBean insuredPersonInformationBean : insuredPersonList) {
            if (insuredPersonInformationBean.isChecked()) {
                selectedPersonList.add(insuredPersonInformationBean);
            }
        }
        return selectedPersonList;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            InsuredPersonInformationBean insuredPersonInformationBean = insuredPersonList.get(position);
            // The applicant relation config wins: when it is managed, every row shows the same
            // applicant relation from applicantInformationBean. Only otherwise is the per-person
            // insured relation shown, and with neither flag set no relation text is written here.
            if (MainApplication.getGlobalConfig().getApplicantBaseInformationConfig().getApplicantRelation().isNeedManage()) {
                viewHolder.tvRelation.setText("投保人是被保人的（" + applicantInformationBean.getApplicantRelation() + "）");
            } else if (MainApplication.getGlobalConfig().getInsuredBaseInformationConfig().getInsuredRelation().isNeedManage()) {
                viewHolder.tvRelation.setText("被保人是投保人的（" + insuredPersonInformationBean.getInsuredRelation() + "）");
            }
            viewHolder.tvName.setText(insuredPersonInformationBean.getInsuredFullName());
            viewHolder.tvIdType.setText(insuredPersonInformationBean.getInsuredDocumentType() + "：");
            viewHolder.tvIdNum.setText(insuredPersonInformationBean.getInsuredIdentificationNumber());
            // The holder may be recycled from another row. Without removing the old listener
            // first, setChecked below would fire the previous row's lambda and write this row's
            // state into another person's bean.
            viewHolder.cbSelect.setOnCheckedChangeListener(null);
            viewHolder.cbSelect.setChecked(insuredPersonInformationBean.isChecked());
            // The new lambda captures this row's bean, so toggling the box updates that bean's
            // checked flag.
            viewHolder.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
                viewHolder.cbSelect.setChecked(isChecked);
                insuredPersonInformationBean.setChecked(isChecked);
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        holder = new ItemViewHolder(mInflater.inflate(R.layout.listitem_paper_ai_order_insured_person_select, parent, false));
        return holder;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvRelation;
        private TextView tvName;
        private TextView tvIdType;
        private TextView tvIdNum;
        private CheckBox cbSelect;

        public ItemViewHolder(View itemView) {
            super(itemView);
            initView();
        }

        private void initView() {
            tvRelation = itemView.findViewById(R.id.tv_relation);
            tvName = itemView.findViewById(R.id.tv_name);
            tvIdType = itemView.findViewById(R.id.tv_idType);
            tvIdNum = itemView.findViewById(R.id.tv_idNum);
            cbSelect = itemView.findViewById(R.id.cb_select);
        }
    }

}
