/*
 * Binds completed orders into a RecyclerView built on BaseAiOrderListAdapter, which supplies
 * orderList, the inflater and the footer handling. getItemViewType sorts positions into empty (2),
 * last position (1), unavailable order (3) or normal order (0). onCreateViewHolder inflates a
 * normal or a disabled row layout for types 0 and 3 and hands every other type to the base class.
 * onBindViewHolder fills each ItemViewHolder from its Order and from the global config, and passes
 * FootViewHolder to the base. The row root is disabled, and no click handler is attached here.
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
import com.galravo.constants.GlobalConfig;
import com.galravo.constants.bean.OrderBaseInformationConfig;
import com.galravo.module_base.entity.Order;
import com.galravo.module_launcher.app.MainApplication;

import java.util.List;

/**
 * Description: 已经完成的保单列表
 */
@Instrumented
public class AiOrderListCompletedAdapter extends BaseAiOrderListAdapter {

    public AiOrderListCompletedAdapter(Context context, List<Order> orderList) {
        super(context, orderList);
    }

    @Override
    public int getItemViewType(int position) {
        // The empty check comes first, so with an empty list every position is type 2 and
        // orderList.get is never reached.
        if (orderList.isEmpty()) {
            return 2;
        } else if (position + 1 == getItemCount()) {
            // 最后一个item
            return 1;
        } else {
            // 限制订单操作
            if (!orderList.get(position).isOrderAvailable()) {
                // For example, if getItemCount() is 4, position 3 becomes type 1, and positions 0
                // to 2 become 3 or 0 depending on isOrderAvailable.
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
                // XMLParseInstrumentation; otherwise it calls inflate directly. Both paths produce
                // the same row.
                return new ItemViewHolder(!(inflater instanceof LayoutInflater)
                        ? inflater.inflate(R.layout.listitem_ai_order_completed, parent, false)
                        : XMLParseInstrumentation.inflate(inflater, R.layout.listitem_ai_order_completed, parent, false));

            // An unavailable order gets the _disable layout but still binds through the same
            // ItemViewHolder, so that layout needs all eleven view ids.
            case 3:
                return new ItemViewHolder(!(inflater instanceof LayoutInflater)
                        ? inflater.inflate(R.layout.listitem_ai_order_completed_disable, parent, false)
                        : XMLParseInstrumentation.inflate(inflater, R.layout.listitem_ai_order_completed_disable, parent, false));

            // Footer and empty types (1 and 2) are built by the base class.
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
            // The value 2 is the only order type treated as BQ; every other value is shown as 新契约.
            int orderType = orderList.get(position).getOrderType();
            GlobalConfig globalConfig = MainApplication.getGlobalConfig();
            OrderBaseInformationConfig orderBaseInfromationConfig = globalConfig.getOrderBaseInformationConfig();
            //客户姓名
            itemHolder.tvCustomerName.setText(order.getCustomerName());
            //产品名称
            itemHolder.tvProductName.setText(order.getProductName());
            //录单时间
            itemHolder.tvCreateTime.setText(order.getCreateTime());
            //是否为保全
            boolean isBq = orderType == 2;
            //订单类型
            itemHolder.tvOrderTypeTip.setVisibility(globalConfig.isShowOrderTye() ? View.VISIBLE : View.GONE);
            itemHolder.tvOrderType.setVisibility(globalConfig.isShowOrderTye() ? View.VISIBLE : View.GONE);
            itemHolder.tvOrderType.setText(isBq ? "保全" : "新契约");
            //保全批单号
            itemHolder.tvBqCodeTip.setVisibility(isBq ? View.VISIBLE : View.GONE);
            itemHolder.tvBqCode.setVisibility(isBq ? View.VISIBLE : View.GONE);
            // The BQ code is cleared for other orders so a recycled row does not keep an earlier
            // order's number.
            itemHolder.tvBqCode.setText(isBq ? order.getSelfNo() : "");
            //保全项目
            itemHolder.tvBqItemTip.setVisibility(globalConfig.isShowBqItem() && isBq ? View.VISIBLE : View.GONE);
            itemHolder.tvBqItem.setVisibility(globalConfig.isShowBqItem() && isBq ? View.VISIBLE : View.GONE);
            // The text is set even when the view is hidden, which keeps recycled rows consistent.
            itemHolder.tvBqItem.setText(order.getQuotaType());
            //根据订单/保单编号修改
            itemHolder.tvOrderIdTip.setText((isBq ? orderBaseInfromationConfig.getOrderPolicyNumber() : orderBaseInfromationConfig.getOrderOrderNumber()).getItemName());
            //订单号/保单号
            itemHolder.tvOrderId.setText(isBq ? order.getPolicyNo() : order.getOrderId());
        } else if (holder instanceof FootViewHolder) {
            // Only footer holders reach the base bind; the empty-state holder is not bound by this
            // branch.
            super.onBindViewHolder(holder, position);
        }
    }


    // --------------------------------------------------------------------------
    private static final class ItemViewHolder extends RecyclerView.ViewHolder {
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
         * initView has to run before initListener, because the constructor depends on the fields
         * being looked up first.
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
            tvOrderTypeTip = itemView.findViewById(R.id.tv_orderTypeTip);
            tvOrderType = itemView.findViewById(R.id.tv_orderType);
            tvBqCodeTip = itemView.findViewById(R.id.tv_bqCodeTip);
            tvBqCode = itemView.findViewById(R.id.tv_bqCode);
            tvBqItemTip = itemView.findViewById(R.id.tv_bqItemTip);
            tvBqItem = itemView.findViewById(R.id.tv_bqItem);
        }

        private void initListener(View view) {
            // Disables the row root for both the normal and the disabled layout, so the row state
            // does not depend on availability.
            view.setEnabled(false);
        }
    }
}
