package com.galravo.module_orderShow.upload.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.module_orderShow.upload.entity.VideoUploadInformationBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 视频上传进度列表：每个视频一行，显示名称、进度、大小，中断后可点击继续上传
 */
public class UploadVideoListAdapter extends RecyclerView.Adapter<UploadVideoListAdapter.ItemViewHolder> {
    private final Context mContext;
    private final LayoutInflater mInflater;
    private final List<VideoUploadInformationBean> beanList = new ArrayList<>();
    private ItemOperationListener mItemOperationListener;

    public UploadVideoListAdapter(Context context, Map<Long, VideoUploadInformationBean> uploadInfoMap) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        if (uploadInfoMap != null) {
            beanList.addAll(uploadInfoMap.values());
        }
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.st_listitem_batch_order_upload, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        VideoUploadInformationBean bean = beanList.get(position);
        holder.tvName.setText(bean.getCustomerName());
        holder.tvProgress.setText(String.format(Locale.getDefault(), "%d%%", bean.getProgress()));
        holder.pbLoading.setProgress(bean.getProgress());
        holder.pbLoading.setProgressDrawable(mContext.getDrawable(bean.isInterrupted()
                ? R.drawable.st_progress_drawable_batch_order_upload_interrupted
                : R.drawable.st_progress_drawable_batch_order_upload_normal));
        holder.tvVideoSize.setText(bean.getVideoSize());
        holder.tvContinue.setText("继续上传");
        holder.tvContinue.setVisibility(bean.isInterrupted() ? View.VISIBLE : View.INVISIBLE);
        if (100 == bean.getProgress()) {
            holder.tvContinue.setVisibility(View.VISIBLE);
            holder.tvContinue.setText("上传成功");
        }
        holder.tvNotice.setVisibility(bean.isNeedShowNotice() ? View.VISIBLE : View.GONE);
        holder.tvNotice.setText(bean.isNeedShowNotice() ? bean.getErrorMessage() : "");
        if (bean.isInterrupted()) {
            holder.ivLoading.setBackground(null);
            holder.ivLoading.setImageResource(R.drawable.st_ic_batch_order_upload_interrupted);
        } else {
            holder.ivLoading.setBackgroundResource(R.drawable.st_bg_batch_order_upload_normal);
            holder.ivLoading.setImageResource(R.drawable.st_ic_batch_order_upload_normal);
        }
    }

    public void setItemOperationListener(ItemOperationListener itemOperationListener) {
        mItemOperationListener = itemOperationListener;
    }

    /**
     * Replaces the row of the same order record (or adds it) and redraws that row.
     */
    public void updateUploadInfo(VideoUploadInformationBean bean) {
        for (int i = 0; i < beanList.size(); i++) {
            if (beanList.get(i).getOrderRecordId() == bean.getOrderRecordId()) {
                beanList.set(i, bean);
                notifyItemChanged(i);
                return;
            }
        }
        beanList.add(bean);
        notifyItemInserted(beanList.size() - 1);
    }

    public List<VideoUploadInformationBean> getBeanList() {
        return beanList;
    }

    final class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final ProgressBar pbLoading;
        private final TextView tvProgress;
        private final TextView tvVideoSize;
        private final TextView tvContinue;
        private final TextView tvNotice;
        private final ImageView ivLoading;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            pbLoading = itemView.findViewById(R.id.pb_progress);
            tvProgress = itemView.findViewById(R.id.tv_progress);
            tvVideoSize = itemView.findViewById(R.id.tv_videoSize);
            tvContinue = itemView.findViewById(R.id.tv_continue);
            tvNotice = itemView.findViewById(R.id.tv_notice);
            ivLoading = itemView.findViewById(R.id.iv_loading);
            tvContinue.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View view) {
                    int position = getBindingAdapterPosition();
                    if (mItemOperationListener != null && position >= 0 && position < beanList.size()
                            && beanList.get(position).isInterrupted()) {
                        mItemOperationListener.onContinueUpload(beanList.get(position));
                    }
                }
            });
        }
    }

    /**
     * Receives the video whose "continue" text was tapped.
     */
    @FunctionalInterface
    public interface ItemOperationListener {
        void onContinueUpload(VideoUploadInformationBean videoUploadInformationBean);
    }
}
