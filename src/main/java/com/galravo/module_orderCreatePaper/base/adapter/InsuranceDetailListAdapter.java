package com.galravo.module_orderCreatePaper.base.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravo.app.databinding.ListitemInsuranceDetailBinding;
import com.galravo.app.databinding.ListitemOrderFooterBinding;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.module_orderCreatePaper.base.entity.InsuranceProduct;

import java.util.List;

/**
 * 保险产品列表适配器：每个产品一行，末尾一行加载更多状态。
 */
public class InsuranceDetailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 加载更多状态：0 上拉加载更多，1 正在加载，2 已加载全部 */
    public static final int LOAD_MORE_NORMAL = 0;
    public static final int LOAD_MORE_LOADING = 1;
    public static final int LOAD_MORE_DONE = 2;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    public interface ItemOperationListener {
        void onItemClick(InsuranceProduct product);
    }

    private final LayoutInflater mInflater;
    private final List<InsuranceProduct> mList;
    private ItemOperationListener mItemOperationListener;
    private int loadMoreStatus = LOAD_MORE_NORMAL;
    private int selectedPosition = -1;

    public InsuranceDetailListAdapter(Context context, List<InsuranceProduct> list) {
        this.mInflater = LayoutInflater.from(context);
        this.mList = list;
    }

    public void setItemOperationListener(ItemOperationListener itemOperationListener) {
        this.mItemOperationListener = itemOperationListener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void changeLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clearSelectedOrder() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == mList.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(ListitemOrderFooterBinding.inflate(mInflater, parent, false));
        }
        return new ItemViewHolder(ListitemInsuranceDetailBinding.inflate(mInflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            ListitemOrderFooterBinding binding = ((FooterViewHolder) holder).binding;
            switch (loadMoreStatus) {
                case LOAD_MORE_LOADING:
                    binding.progressbar.setVisibility(View.VISIBLE);
                    binding.tvFooter.setText("正在加载...");
                    break;
                case LOAD_MORE_DONE:
                    binding.progressbar.setVisibility(View.GONE);
                    binding.tvFooter.setText(mList.isEmpty() ? "暂无产品" : "~已经到底了哦~");
                    break;
                default:
                    binding.progressbar.setVisibility(View.GONE);
                    binding.tvFooter.setText("上拉加载更多");
                    break;
            }
            return;
        }
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        InsuranceProduct product = mList.get(position);
        itemViewHolder.binding.typeDescription.setText(product.getProductName());
        itemViewHolder.binding.typeIcon.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        itemViewHolder.itemView.setOnClickListener(new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                int adapterPosition = itemViewHolder.getBindingAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION || adapterPosition >= mList.size()) {
                    return;
                }
                int old = selectedPosition;
                selectedPosition = adapterPosition;
                notifyItemChanged(old);
                notifyItemChanged(adapterPosition);
                if (mItemOperationListener != null) {
                    mItemOperationListener.onItemClick(mList.get(adapterPosition));
                }
            }
        });
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final ListitemInsuranceDetailBinding binding;

        ItemViewHolder(ListitemInsuranceDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        final ListitemOrderFooterBinding binding;

        FooterViewHolder(ListitemOrderFooterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
