/*
 * Base RecyclerView adapter for order lists: it holds the order list plus one extra slot for the
 * footer, and it builds and binds the footer and empty-list holders. The footer's text and
 * progress bar follow loadMoreStatus, which changeLoadMoreStatus sets and each bind reads. The
 * selection and removal hooks here do nothing and the selection getter returns null, so an
 * order-list adapter overrides them. Row events reach callers through an ItemOperationListener set
 * on the adapter.
 */
package com.galravo.module_orderShow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.app.R;
import com.galravo.module_base.entity.Order;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class BaseAiOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The same three values serve both as view types and as load-more states for the footer.
     */
    public static final int NORMAL = 0;
    public static final int LOADING = 1;
    public static final int DONE = 2;

    private final Context mContext;
    /**
     * Starts at 0, so the footer shows the NORMAL text until changeLoadMoreStatus is called.
     */
    private int loadMoreStatus;
    protected LayoutInflater inflater;
    protected ItemOperationListener itemOperationListener;
    /**
     * Kept by reference, so removals here change the caller's list. A null argument is replaced by
     * an empty list, so size() can always be called.
     */
    protected List<Order> orderList;

    protected BaseAiOrderListAdapter(Context context, List<Order> orderList) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        this.orderList = orderList != null ? orderList : new ArrayList<>();
    }

    public void changeLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
        // Full refresh so the footer in the last slot is rebound with the new status.
        notifyDataSetChanged();
    }

    public void clearSelectedOrder() {
    }

    /**
     * One slot more than the orders, for the footer or, with no orders, the empty layout; e.g. 0
     * orders give 1, 4 orders give 5.
     */
    @Override
    public int getItemCount() {
        // footerView的数量
        return orderList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (orderList.isEmpty()) {
            // 空布局
            return DONE;
        } else if (position + 1 == getItemCount()) {
            // 到达底部，且列表不为空，显示底部加载布局
            return LOADING;
        }
        return NORMAL;
    }

    public List<Order> getSelectedOrderList() {
        return null;
    }

    /**
     * Only footer holders bind anything: an empty holder has no fields, and a status outside the
     * three values leaves the footer as it was.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FootViewHolder) {
            switch (loadMoreStatus) {
                ///上拉加载更多
                case NORMAL:
                    FootViewHolder normalHolder = (FootViewHolder) holder;
                    normalHolder.progressbar.setVisibility(View.GONE);
                    normalHolder.tvFooter.setText("上拉加载更多");
                    break;
                //正加载中
                case LOADING:
                    FootViewHolder loadingHolder = (FootViewHolder) holder;
                    loadingHolder.progressbar.setVisibility(View.VISIBLE);
                    loadingHolder.tvFooter.setText("正在加载...");
                    break;
                //没有更多数据了
                case DONE:
                    FootViewHolder doneHolder = (FootViewHolder) holder;
                    doneHolder.progressbar.setVisibility(View.GONE);
                    doneHolder.tvFooter.setText("~已经到底了哦~");
                    break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the footer and empty types are built here; order-row view types must be built by
        // the overriding adapter.
        switch (viewType) {
            case LOADING:
                // 底布层
                return new FootViewHolder(inflater.inflate(R.layout.listitem_order_footer, parent, false));

            case DONE:
                // 空布局
                return new EmptyViewHolder(inflater.inflate(R.layout.listitem_ai_order_empty, parent, false));
        }
        return null;
    }

    /**
     * Position must be an order index, not the footer slot. Only that row is animated out, and the
     * footer moves up by one.
     */
    public void remove(int position) {
        orderList.remove(position);
        notifyItemRemoved(position);
    }

    public void removeSelectedOrder(long orderRecordId) {
    }

    public void setItemOperationListener(ItemOperationListener itemOperationListener) {
        this.itemOperationListener = itemOperationListener;
    }

    public void removeSelectedOrder(Order order) {
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FootViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressbar;
        public TextView tvFooter;

        public FootViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            tvFooter = itemView.findViewById(R.id.tv_footer);
            progressbar = itemView.findViewById(R.id.progressbar);
        }
    }

    /**
     * Every callback has an empty default, so a listener overrides only the events it needs; the
     * positions passed are indexes into orderList.
     */
    public abstract static class ItemOperationListener {
        public void onItemDurationClick(int pos) {
        }

        public void onLongClick(int pos) {
        }

        public void onDetailButtonClick(int pos, boolean isAvailable) {
        }

        public void onPlaybackButtonClick(int pos) {
        }

        public void onRecordButtonClick(int pos, boolean isAvailable) {
        }

        public void onItemSelectedStatusChanged() {
        }

        public void onItemReminderClick(int pos) {
        }

        public void onItemDisableListener() {
        }
    }
}
