package com.galravo.module_orderCreatePaper.base.adapter;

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
import com.galravo.module_base.entity.Applicant;
import com.galravo.module_base.entity.InsuredPerson;

import java.util.ArrayList;
import java.util.List;

/**
 * 被保人选择列表适配器（PaperOrder 实体版本）
 */
public class PaperAiOrderInsuredPersonSelectListAdapter extends RecyclerView.Adapter<PaperAiOrderInsuredPersonSelectListAdapter.ItemViewHolder> {

    private final LayoutInflater mInflater;
    private final Applicant applicant;
    private final List<InsuredPerson> insuredPersonList;
    private final List<InsuredPerson> selectedPersonList = new ArrayList<>();

    public PaperAiOrderInsuredPersonSelectListAdapter(Context context, Applicant applicant, List<InsuredPerson> list) {
        this.mInflater = LayoutInflater.from(context);
        this.applicant = applicant;
        this.insuredPersonList = list == null ? new ArrayList<>() : list;
    }

    /**
     * 获取选中项，按列表顺序返回
     */
    public List<InsuredPerson> getSelectedPersonList() {
        List<InsuredPerson> result = new ArrayList<>();
        for (InsuredPerson person : insuredPersonList) {
            if (selectedPersonList.contains(person)) {
                result.add(person);
            }
        }
        return result;
    }

    @Override
    public int getItemCount() {
        return insuredPersonList.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.listitem_paper_ai_order_insured_person_select, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        InsuredPerson person = insuredPersonList.get(position);
        holder.tvRelation.setText("被保人是投保人的（" + person.getRelationship() + "）");
        holder.tvName.setText(person.getName());
        holder.tvIdType.setText(person.getIdType() + "：");
        holder.tvIdNum.setText(person.getIdNum());
        holder.cbSelect.setOnCheckedChangeListener(null);
        holder.cbSelect.setChecked(selectedPersonList.contains(person));
        holder.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (!selectedPersonList.contains(person)) {
                    selectedPersonList.add(person);
                }
            } else {
                selectedPersonList.remove(person);
            }
        });
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvRelation;
        private final TextView tvName;
        private final TextView tvIdType;
        private final TextView tvIdNum;
        private final CheckBox cbSelect;

        ItemViewHolder(View itemView) {
            super(itemView);
            tvRelation = itemView.findViewById(R.id.tv_relation);
            tvName = itemView.findViewById(R.id.tv_name);
            tvIdType = itemView.findViewById(R.id.tv_idType);
            tvIdNum = itemView.findViewById(R.id.tv_idNum);
            cbSelect = itemView.findViewById(R.id.cb_select);
        }
    }
}
