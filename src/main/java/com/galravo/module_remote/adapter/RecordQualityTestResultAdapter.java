package com.galravo.module_remote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravo.app.R;
import com.galravo.app.databinding.ItemRecordQualityRestResultRootBinding;
import com.galravo.app.databinding.ItemRecordQualityTestLittlePhaseResultRootBinding;
import com.galravo.module_base.entity.BigPhase;
import com.galravo.module_base.entity.LittlePhase;

import java.util.ArrayList;
import java.util.List;

/**
 * The quality-test report: one row per big phase with its little phases and their results. A big
 * phase with a failed little phase (result code 2) can be ticked for additional recording; the
 * listener is told whether any is ticked (View.VISIBLE) or none (View.GONE).
 */
public class RecordQualityTestResultAdapter extends RecyclerView.Adapter<RecordQualityTestResultAdapter.ViewHolder> {

    public interface ItemOperationListener {
        void onItemOperation(int visibility);
    }

    private final Context context;
    private final List<BigPhase> bigPhaseList;
    private ItemOperationListener itemOperationListener;

    public RecordQualityTestResultAdapter(Context context, List<BigPhase> bigPhaseList) {
        this.context = context;
        this.bigPhaseList = bigPhaseList == null ? new ArrayList<>() : bigPhaseList;
    }

    public void setItemOperationListener(ItemOperationListener listener) {
        this.itemOperationListener = listener;
        notifySelection();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemRecordQualityRestResultRootBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BigPhase bigPhase = bigPhaseList.get(position);
        holder.binding.tvTitle.setText(bigPhase.getBigPhaseName());
        holder.binding.cbSelect.setOnCheckedChangeListener(null);
        boolean failed = hasFailedLittlePhase(bigPhase);
        holder.binding.cbSelect.setVisibility(failed ? View.VISIBLE : View.INVISIBLE);
        holder.binding.cbSelect.setChecked(failed && bigPhase.isAdditionalRecord());
        holder.binding.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            bigPhase.setAdditionalRecord(isChecked);
            notifySelection();
        });
        holder.binding.mlvRoot.setAdapter(new LittlePhaseAdapter(bigPhase.getLittlePhaseList()));
    }

    @Override
    public int getItemCount() {
        return bigPhaseList.size();
    }

    private static boolean hasFailedLittlePhase(BigPhase bigPhase) {
        if (bigPhase.getLittlePhaseList() == null) {
            return false;
        }
        for (LittlePhase littlePhase : bigPhase.getLittlePhaseList()) {
            if (littlePhase.getLittlePhaseResultCode() == 2) {
                return true;
            }
        }
        return false;
    }

    private void notifySelection() {
        if (itemOperationListener == null) {
            return;
        }
        boolean anySelected = false;
        for (BigPhase bigPhase : bigPhaseList) {
            if (bigPhase.isAdditionalRecord() && hasFailedLittlePhase(bigPhase)) {
                anySelected = true;
                break;
            }
        }
        itemOperationListener.onItemOperation(anySelected ? View.VISIBLE : View.GONE);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemRecordQualityRestResultRootBinding binding;

        ViewHolder(ItemRecordQualityRestResultRootBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private class LittlePhaseAdapter extends BaseAdapter {
        private final List<LittlePhase> littlePhases;

        LittlePhaseAdapter(List<LittlePhase> littlePhases) {
            this.littlePhases = littlePhases == null ? new ArrayList<>() : littlePhases;
        }

        @Override
        public int getCount() {
            return littlePhases.size();
        }

        @Override
        public Object getItem(int position) {
            return littlePhases.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemRecordQualityTestLittlePhaseResultRootBinding binding = convertView == null
                    ? ItemRecordQualityTestLittlePhaseResultRootBinding.inflate(LayoutInflater.from(context), parent, false)
                    : ItemRecordQualityTestLittlePhaseResultRootBinding.bind(convertView);
            LittlePhase littlePhase = littlePhases.get(position);
            binding.tvTitle.setText(littlePhase.getLittlePhaseTitle());
            binding.ivResult.setImageResource(littlePhase.getLittlePhaseResultCode() == 2
                    ? R.drawable.ic_ai_record_classify_failure : R.drawable.ic_checkbox_2_checked);
            return binding.getRoot();
        }
    }
}
