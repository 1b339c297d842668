/*
 * Binds orders awaiting audit into a RecyclerView on top of BaseAiOrderListAdapter, which supplies
 * orderList, inflater, itemOperationListener and the holders for non-order rows. getItemViewType
 * picks the row kind. onCreateViewHolder inflates an enabled or disabled layout for order rows and
 * defers every other type to the base class. onBindViewHolder fills ItemViewHolder from the order
 * and MainApplication's global config. It also wires the reminder tap back to
 * itemOperationListener with the row's current position.
 */
package com.galravo.module_orderShow.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.constants.GlobalConfig;
import com.galravo.constants.bean.OrderBaseInformationConfig;
import com.galravo.module_base.entity.Order;
import com.galravo.module_launcher.app.MainApplication;

import java.util.List;

/**
 * 待审核订单列表
 */
public class AiOrderListWait2AuditAdapter extends BaseAiOrderListAdapter {

    /**
     * Kept so onBindViewHolder can resolve the reminder text colors from resources.
     */
    private Context context;

    public AiOrderListWait2AuditAdapter(Context context, List<Order> orderList) {
        super(context, orderList);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list yields type 2 for every position, and that holder is created by the base
        // onCreateViewHolder.
        if (orderList.isEmpty()) {
            return 2;
        }
        // The last position is type 1, which the base class creates and binds. For example, if
        // getItemCount() returns 4, positions 0 to 2 are orders and 3 is type 1. Other rows are 0
        // when the order is available and 3 when it is not.
        if ((position + 1) == getItemCount()) {
            return 1;
        }
        return orderList.get(position).isOrderAvailable()
                ? 0
                : 3;
    }

    /**
     * 视图显示
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            Order order = orderList.get(position);
            int orderType = orderList.get(position).getOrderType();
            GlobalConfig config = MainApplication.getGlobalConfig();
            OrderBaseInformationConfig baseConfig = config.getOrderBaseInformationConfig();
            // 数据设置
            viewHolder.tvCustomerName.setText(order.getCustomerName());
            viewHolder.tvProductName.setText(order.getProductName());
            viewHolder.tvCreateTime.setText(order.getCreateTime());
            // 数据显示
            int type = orderType == 2 ? 1 : 0;
            // type reduces getOrderType() to two cases. Order type 2 becomes 1, which shows 保全,
            // the self number, the policy-number label and getPolicyNo(). Any other value becomes
            // 0, which shows 新契约, hides the self number, and uses the order-number label and
            // getOrderId(). The order-type label pair appears only when the global config enables
            // it.
            viewHolder.tvOrderTypeTip.setVisibility(config.isShowOrderTye() ? View.VISIBLE : View.GONE);
            viewHolder.tvOrderType.setVisibility(config.isShowOrderTye() ? View.VISIBLE : View.GONE);
            viewHolder.tvOrderType.setText(type != 0 ? "保全" : "新契约");
            // 是否显示催单
            if (order.getShowReminder()) {
                // The reminder label appears only when the order asks for it. Its text and color
                // then show whether a reminder was already sent.
                viewHolder.tvReminder.setVisibility(View.VISIBLE);
                if (order.getReminderStatus()) {
                    viewHolder.tvReminder.setText("已催单");
                    viewHolder.tvReminder.setTextColor(context.getResources().getColor(R.color.color_silver_chalice));
                } else {
                    viewHolder.tvReminder.setText("催单");
                    viewHolder.tvReminder.setTextColor(context.getResources().getColor(R.color.azure_radiance));
                }
            } else {
                // Hidden explicitly so that a recycled holder does not keep the label from a
                // previously bound order.
                viewHolder.tvReminder.setVisibility(View.GONE);
            }
            // 催单点击
            viewHolder.tvReminder.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View view) {
                    if (itemOperationListener == null) {
                        return;
                    }
                    // The holder's position is read at click time instead of the bind-time
                    // position. Out-of-range values, such as -1 after the row was removed, are
                    // ignored.
                    int currentPosition = viewHolder.getAdapterPosition();
                    if (currentPosition < 0 || currentPosition >= orderList.size()) {
                        return;
                    }
                    // order is the one captured at the latest bind, because the listener is
                    // replaced on every bind. An order that was already reminded does not fire the
                    // callback again.
                    if (order.getReminderStatus()) {
                        return;
                    }
                    // 催单点击回调
                    itemOperationListener.onItemReminderClick(currentPosition);
                }
            });
            viewHolder.tvBqCodeTip.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
            viewHolder.tvBqCode.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
            viewHolder.tvBqCode.setText(type == 0 ? "" : order.getSelfNo());
            // The quota-type row needs both the config flag and type 1. The tip and value
            // conditions are written differently but give the same result.
            viewHolder.tvBqItemTip.setVisibility(config.isShowBqItem() && type != 0 ? View.VISIBLE : View.GONE);
            viewHolder.tvBqItem.setVisibility(!config.isShowBqItem() || type == 0 ? View.GONE : View.VISIBLE);
            viewHolder.tvBqItem.setText(order.getQuotaType());
            viewHolder.tvOrderIdTip.setText((type != 0 ? baseConfig.getOrderPolicyNumber() : baseConfig.getOrderOrderNumber()).getItemName());
            viewHolder.tvOrderId.setText((type != 0 ? order.getPolicyNo() : order.getOrderId()));
        } else if (holder instanceof FootViewHolder) {
            // Rows created by the base class are bound there. Holders of any other kind are left
            // untouched here.
            super.onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 3 (unavailable order) uses the disabled layout and type 0 the normal one. Both
        // layouts must contain every id looked up in initView, because binding calls setText and
        // setVisibility on those views.
        if (viewType == 3) {
            return new ItemViewHolder(
                    inflater.inflate(R.layout.listitem_ai_order_wait2audit_disable, parent, false)
            );
        } else if (viewType == 0) {
            return new ItemViewHolder(
                    inflater.inflate(R.layout.listitem_ai_order_wait2audit, parent, false)
            );
        }
        return super.onCreateViewHolder(parent, viewType);
    }


    /**
     * Caches the row's views once at creation, so binding does no view lookups.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tvCustomerName;
        private TextView tvProductName;
        private TextView tvOrderIdTip;
        private TextView tvOrderId;
        private TextView tvCreateTime;
        private TextView tvReminder;
        private ImageView ivAudit;
        private TextView tvOrderTypeTip;
        private TextView tvOrderType;
        private TextView tvBqCodeTip;
        private TextView tvBqCode;
        private TextView tvBqItemTip;
        private TextView tvBqItem;

        public ItemViewHolder (@NonNull View rootView) {
            super(rootView);

            initView();

            initListener(rootView);
        }

        private void initListener(View rootView) {
            // The row root is set disabled. In this adapter, clicks are handled only by the
            // reminder listener attached during binding.
            rootView.setEnabled(false);
        }

        private void initView() {
            tvCustomerName = itemView.findViewById(R.id.tv_customerName);
            tvProductName  = itemView.findViewById(R.id.tv_productName);
            tvOrderIdTip   = itemView.findViewById(R.id.tv_orderIdTip);
            tvOrderId      = itemView.findViewById(R.id.tv_orderId);
            tvCreateTime   = itemView.findViewById(R.id.tv_createTime);

            tvReminder     = itemView.findViewById(R.id.tv_reminder);
            ivAudit        = itemView.findViewById(R.id.iv_audit);

            tvOrderTypeTip = itemView.findViewById(R.id.tv_orderTypeTip);
            tvOrderType    = itemView.findViewById(R.id.tv_orderType);
            tvBqCodeTip    = itemView.findViewById(R.id.tv_bqCodeTip);
            tvBqCode       = itemView.findViewById(R.id.tv_bqCode);
            tvBqItemTip    = itemView.findViewById(R.id.tv_bqItemTip);
            tvBqItem       = itemView.findViewById(R.id.tv_bqItem);
        }

    }

}
