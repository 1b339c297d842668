/*
 * Binds rejected orders the same way as the completed list. It uses types 0 and 3 for normal and
 * disabled row layouts, defers the footer and empty types to BaseAiOrderListAdapter, and fills the
 * rows from each Order and the global config. Unlike the completed list, each row has a detail
 * text view whose click reports the row position and the order's availability to the base class's
 * itemOperationListener. For that reason the holder is a non-static inner class that reads
 * orderList and itemOperationListener from the adapter instance. The row root itself is disabled,
 * so the detail view is the only click target set here.
 */
package com.galravo.module_orderShow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.constants.GlobalConfig;
import com.galravo.constants.bean.OrderBaseInformationConfig;
import com.galravo.module_base.entity.Order;
import com.galravo.module_launcher.app.MainApplication;

import java.util.List;

/**
 * Description: 已经退件的保单列表
 */
@Instrumented
public class AiOrderListRejectedAdapter extends BaseAiOrderListAdapter {

    public AiOrderListRejectedAdapter(Context context, List<Order> orderList) {
        super(context, orderList);
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list every position is type 2, before any orderList access.
        if (orderList.isEmpty()) {
            return 2;
        } else if (position + 1 == getItemCount()) {
            // 最后一个item
            return 1;
        } else {
            // 限制订单操作
            if (!orderList.get(position).isOrderAvailable()) {
                // For example, with 4 items reported by getItemCount(), position 3 is the footer,
                // and an unavailable order at position 1 is type 3.
                return 3;
            } else {
                return 0;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                // When the inflater is a LayoutInflater the inflation goes through
                // XMLParseInstrumentation; otherwise it calls inflate directly.
                return new ItemViewHolder(!(inflater instanceof LayoutInflater)
                        ? inflater.inflate(R.layout.listitem_ai_order_rejected, parent, false)
                        : XMLParseInstrumentation.inflate(inflater, R.layout.listitem_ai_order_rejected, parent, false));

            // The disabled layout binds into the same ItemViewHolder, so it needs tv_detail too.
            // Otherwise tvDetail is null when initListener sets its listener.
            case 3:
                return new ItemViewHolder(!(inflater instanceof LayoutInflater)
                        ? inflater.inflate(R.layout.listitem_ai_order_rejected_disable, parent, false)
                        : XMLParseInstrumentation.inflate(inflater, R.layout.listitem_ai_order_rejected_disable, parent, false));

            // Types 1 and 2 (footer and empty) are created by the base class.
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder=(ItemViewHolder)holder;
            // 具体订单
            Order order = orderList.get(position);
            // Type 2 marks a BQ order; any other type is shown as 新契约 and uses the order-number
            // fields.
            int orderType = orderList.get(position).getOrderType();
            GlobalConfig globalConfig = MainApplication.getGlobalConfig();
            OrderBaseInformationConfig orderBaseInfromationConfig = globalConfig.getOrderBaseInformationConfig();
            //客户姓名
            itemHolder.tvCustomerName.setText(order.getCustomerName());
            //产品名称
            itemHolder.tvProductName.setText(order.getProductName());
            //录单时间
            itemHolder.tvCreateTime.setText(order.getCreateTime());
            //根据订单类型判断是保全还是新契约
            boolean isBq = orderType == 2;
            //订单类型
            itemHolder.tvOrderTypeTip.setVisibility(globalConfig.isShowOrderTye() ? View.VISIBLE : View.GONE);
            itemHolder.tvOrderType.setVisibility(globalConfig.isShowOrderTye() ? View.VISIBLE : View.GONE);
            itemHolder.tvOrderType.setText(isBq ? "保全" : "新契约");
            //保全批单号
            itemHolder.tvBqCodeTip.setVisibility(isBq ? View.VISIBLE : View.GONE);
            itemHolder.tvBqCode.setVisibility(isBq ? View.VISIBLE : View.GONE);
            // Clearing the text for non-BQ orders stops a recycled row from showing a previous
            // order's batch number.
            itemHolder.tvBqCode.setText(isBq ? order.getSelfNo() : "");
            //保全项目
            itemHolder.tvBqItemTip.setVisibility(globalConfig.isShowBqItem() && isBq ? View.VISIBLE : View.GONE);
            itemHolder.tvBqItem.setVisibility(globalConfig.isShowBqItem() && isBq ? View.VISIBLE : View.GONE);
            // The text is set regardless of visibility, so hidden rows still hold current data.
            itemHolder.tvBqItem.setText(order.getQuotaType());
            //根据订单/保单编号修改
            itemHolder.tvOrderIdTip.setText((isBq?orderBaseInfromationConfig.getOrderPolicyNumber():orderBaseInfromationConfig.getOrderOrderNumber()).getItemName());
            //订单号/保单号
            itemHolder.tvOrderId.setText(isBq ? order.getPolicyNo() : order.getOrderId());

        } else if (holder instanceof FootViewHolder) {
            // Only footer holders are passed to the base; empty-state holders are not bound here.
            super.onBindViewHolder(holder, position);
        }
    }

    // --------------------------------------------------------------------------
    private final class ItemViewHolder extends RecyclerView.ViewHolder {
        //客户姓名
        private TextView tvCustomerName;
        //产品名称
        private TextView tvProductName;
        //根据订单/保单编号修改
        private TextView tvOrderIdTip;
        //订单号/保单号
        private TextView tvOrderId;
        //录单时间
        private TextView tvCreateTime;
        //详情
        private TextView tvDetail;
        //订单类型
        private TextView tvOrderTypeTip;
        private TextView tvOrderType;
        //保全批单号
        private TextView tvBqCodeTip;
        private TextView tvBqCode;
        //保全项目
        private TextView tvBqItemTip;
        private TextView tvBqItem;


        /**
         * initView must come first, because initListener attaches a listener to tvDetail and would
         * get null otherwise.
         */
        private ItemViewHolder(View itemView) {
            super(itemView);
            initView();
            initListener(itemView);
        }

        private void initView() {
            tvCustomerName = itemView.findViewById(R.id.tv_customerName);
            tvProductName = itemView.findViewById(R.id.tv_productName);
            tvOrderIdTip = itemView.findViewById(R.id.tv_orderIdTip);
            tvOrderId = itemView.findViewById(R.id.tv_orderId);
            tvCreateTime = itemView.findViewById(R.id.tv_createTime);
            tvDetail = itemView.findViewById(R.id.tv_detail);
            tvOrderTypeTip = itemView.findViewById(R.id.tv_orderTypeTip);
            tvOrderType = itemView.findViewById(R.id.tv_orderType);
            tvBqCodeTip = itemView.findViewById(R.id.tv_bqCodeTip);
            tvBqCode = itemView.findViewById(R.id.tv_bqCode);
            tvBqItemTip = itemView.findViewById(R.id.tv_bqItemTip);
            tvBqItem = itemView.findViewById(R.id.tv_bqItem);
        }

        private void initListener(View view) {
            // Disables the row root, so touches act only through the detail view below.
            view.setEnabled(false);

            tvDetail.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    if (itemOperationListener != null) {
                        // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) while
                        // the holder is being rebound or removed. The range check then skips the
                        // callback, as it does for any position past the order list.
                        int position = getBindingAdapterPosition();
                        if (position >= 0 && position < orderList.size()) {
                            // Reports the order's availability along with its position, so the
                            // receiver can tell a disabled row from a normal one without reading
                            // the list.
                            itemOperationListener.onDetailButtonClick(position, orderList.get(position).isOrderAvailable());
                        }
                    }
                }
            });
        }
    }
}
