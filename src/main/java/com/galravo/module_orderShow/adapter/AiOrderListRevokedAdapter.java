/*
 * Binds revoked orders into the RecyclerView of BaseAiOrderListAdapter. getItemViewType is not
 * overridden here, so the base class decides which positions are order rows. Only type 0 gets the
 * revoked row layout, and every other type, including footer and empty, is created by the base.
 * onBindViewHolder fills each ItemViewHolder from its Order and the global config and passes
 * FootViewHolder to the base. There is no disabled layout variant and no click handler: the row
 * root is simply disabled.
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
 * Description: 已经撤销的订单列表
 */
@Instrumented
public class AiOrderListRevokedAdapter extends BaseAiOrderListAdapter {

    public AiOrderListRevokedAdapter(Context context, List<Order> orderList) {
        super(context,orderList);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                // When the inflater is a LayoutInflater the inflation goes through
                // XMLParseInstrumentation; otherwise it calls inflate directly.
                return new ItemViewHolder(!(inflater instanceof LayoutInflater)
                        ? inflater.inflate(R.layout.listitem_ai_order_revoked, parent, false)
                        : XMLParseInstrumentation.inflate(inflater, R.layout.listitem_ai_order_revoked, parent, false));

            // Any type other than 0, whatever the base assigns, is built by the base class.
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder=(ItemViewHolder) holder;
            // 具体订单
            Order order = orderList.get(position);
            // Only order type 2 counts as BQ; all other values show 新契约 and the plain order
            // number.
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
            // Clearing the text for non-BQ orders keeps a recycled row from showing an older batch
            // number.
            itemHolder.tvBqCode.setText(isBq ? order.getSelfNo() : "");
            //保全项目
            itemHolder.tvBqItemTip.setVisibility(globalConfig.isShowBqItem() && isBq ? View.VISIBLE : View.GONE);
            itemHolder.tvBqItem.setVisibility(globalConfig.isShowBqItem() && isBq ? View.VISIBLE : View.GONE);
            // The text is set even while hidden, because recycled holders must always carry the
            // current order's data.
            itemHolder.tvBqItem.setText(order.getQuotaType());
            //根据订单/保单编号修改
            itemHolder.tvOrderIdTip.setText((isBq?orderBaseInfromationConfig.getOrderPolicyNumber():orderBaseInfromationConfig.getOrderOrderNumber()).getItemName());
            //订单号/保单号
            itemHolder.tvOrderId.setText(isBq ? order.getPolicyNo() : order.getOrderId());
        } else if (holder instanceof FootViewHolder) {
            // Footer holders are bound by the base; other base-created holders are not bound in
            // this method.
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
         * The view lookups run before the root is disabled; no field depends on the listener step.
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
            // Disables the row root; revoked rows get no click handling in this adapter.
            view.setEnabled(false);
        }
    }

}
