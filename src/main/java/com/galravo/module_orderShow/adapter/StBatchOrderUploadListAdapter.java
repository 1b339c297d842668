/*
 * Shows one RecyclerView row per upload, with the customer name, percent, progress bar, video size
 * and a continue control. The caller supplies a SparseArray of UploadInfo at construction and can
 * replace it through updateUploadInfo, which redraws all rows. Each row reads its entry by a key
 * equal to its adapter position. Each ItemViewHolder finds its views once and wires the continue
 * control. A click on that control looks up the row's current entry and hands it to the listener
 * set through setItemOperationListener.
 */
package com.galravo.module_orderShow.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.module_base.entity.UploadInfo;

import java.util.Locale;

@Instrumented
public class StBatchOrderUploadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Entries are read with get(position), so the keys are expected to run from 0 to size()-1. The
     * array reference is shared with the caller as passed in.
     */
    private SparseArray<UploadInfo> orderUploadInfoSparseArray;
    /**
     * May stay null, in which case clicks on the continue control are ignored.
     */
    private ItemOperationListener mItemOperationListener;

    public StBatchOrderUploadListAdapter(Context context, SparseArray<UploadInfo> orderUploadInfoSparseArray) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.orderUploadInfoSparseArray = orderUploadInfoSparseArray;
    }

    @Override
    public int getItemCount() {
        // A null array shows an empty list instead of failing.
        return orderUploadInfoSparseArray == null ? 0 : orderUploadInfoSparseArray.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // SparseArray.get looks up by key, not by index. A missing key returns null, and the
            // early return leaves the recycled row showing its previous content.
            UploadInfo uploadInfo = orderUploadInfoSparseArray.get(position);
            if (uploadInfo == null) {
                return;
            }
            itemHolder.tvName.setText(uploadInfo.getCustomerName());
            // Example: progress 42 gives the text "42%". The %% prints a literal percent sign, and
            // the default locale formats the digits.
            itemHolder.tvProgress.setText(String.format(Locale.getDefault(), "%d%%", uploadInfo.getProgress()));
            itemHolder.pbLoading.setProgress(uploadInfo.getProgress());
            // The bar drawable is chosen on every bind, so a recycled row switches correctly
            // between the interrupted and normal looks.
            itemHolder.pbLoading.setProgressDrawable(mContext.getDrawable(uploadInfo.isInterrupted()
                    ? R.drawable.st_progress_drawable_batch_order_upload_interrupted
                    : R.drawable.st_progress_drawable_batch_order_upload_normal));
            itemHolder.tvVideoSize.setText(uploadInfo.getVideoSize());
            // Interrupted rows show the control. Progress 100 always shows it with the fixed
            // success text. Any other row hides it with INVISIBLE, which keeps its layout space.
            // Example: progress 40, not interrupted, leaves the control hidden.
            itemHolder.tvContinue.setVisibility(uploadInfo.isInterrupted() ? View.VISIBLE : View.INVISIBLE);
            if (100 == uploadInfo.getProgress()) {
                itemHolder.tvContinue.setVisibility(View.VISIBLE);
                itemHolder.tvContinue.setText("上传成功");
            } else {
                // Restores the text read from the layout, since a recycled row may still carry the
                // success text.
                itemHolder.tvContinue.setText(itemHolder.continueText);
            }
            if (uploadInfo.isInterrupted()) {
                // Clearing the background matters because a recycled row may still carry the
                // normal background set in the other branch.
                itemHolder.ivLoading.setBackground(null);
                itemHolder.ivLoading.setImageResource(R.drawable.st_ic_batch_order_upload_interrupted);
            } else {
                itemHolder.ivLoading.setBackgroundResource(R.drawable.st_bg_batch_order_upload_normal);
                itemHolder.ivLoading.setImageResource(R.drawable.st_ic_batch_order_upload_normal);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself. For any non-null
        // mInflater the instanceof test holds, so XMLParseInstrumentation.inflate is the path
        // used.
        View itemView = !(mInflater instanceof LayoutInflater) ? mInflater.inflate(R.layout.st_listitem_batch_order_upload, parent, false) : XMLParseInstrumentation.inflate(mInflater, R.layout.st_listitem_batch_order_upload, parent, false);
        return new ItemViewHolder(itemView);
    }

    public void setItemOperationListener(ItemOperationListener itemOperationListener) {
        mItemOperationListener = itemOperationListener;
    }

    /**
     * Swaps the whole data set and redraws every row; no per-item change is reported.
     */
    public void updateUploadInfo(SparseArray<UploadInfo> orderUploadInfoSparseArray) {
        this.orderUploadInfoSparseArray = orderUploadInfoSparseArray;
        notifyDataSetChanged();
    }

    private final class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private ProgressBar pbLoading;
        private TextView tvProgress;
        private TextView tvVideoSize;
        private TextView tvContinue;
        private ImageView ivLoading;
        /**
         * The layout's original continue-control text, captured before any bind changes it.
         */
        private CharSequence continueText;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // initView must run before initListener, because initListener sets a click listener on
            // tvContinue.
            initView();
            initListener();
        }

        private void initListener() {
            tvContinue.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View view) {
                    if (mItemOperationListener != null) {
                        // The position is read at click time, so it follows moves. NO_POSITION
                        // (-1) and out-of-range values are dropped by the bounds check. The entry
                        // passed on can still be null if its key is absent.
                        int position = getBindingAdapterPosition();
                        if (position >= 0 && position < orderUploadInfoSparseArray.size()) {
                            mItemOperationListener.onClick(orderUploadInfoSparseArray.get(position));
                        }
                    }
                }
            });
        }

        private void initView() {
            tvName = itemView.findViewById(R.id.tv_name);
            pbLoading = itemView.findViewById(R.id.pb_progress);
            tvProgress = itemView.findViewById(R.id.tv_progress);
            tvVideoSize = itemView.findViewById(R.id.tv_videoSize);
            tvContinue = itemView.findViewById(R.id.tv_continue);
            continueText = tvContinue.getText();
            ivLoading = itemView.findViewById(R.id.iv_loading);
        }
    }

    /**
     * Receives the UploadInfo of the row whose continue control was clicked.
     */
    @FunctionalInterface
    public interface ItemOperationListener {
        void onClick(UploadInfo uploadInfo);
    }
}
