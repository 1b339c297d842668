/*
 * Binds orders waiting to be recorded into a RecyclerView, built on BaseAiOrderListAdapter, which
 * provides orderList, inflater, itemOperationListener and the holders for non-order rows. Rows are
 * typed and filled from each order and the global config, using either an enabled or a disabled
 * layout. The holder attaches its own listeners once at creation: long press, record, detail and
 * copy. The record and detail buttons report the current position and an enabled flag to
 * itemOperationListener. The copy button puts the displayed number on the clipboard through
 * ClipboardHelper.
 */
package com.galravo.module_orderShow.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.constants.GlobalConfig;
import com.galravo.constants.bean.OrderBaseInformationConfig;
import com.galravo.module_base.entity.Order;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderShow.helper.ClipboardHelper;

import java.util.List;

/**
 * 待录制订单列表
 */
public class AiOrderListWait2RecordAdapter extends BaseAiOrderListAdapter {
    // 复制辅助类
    ClipboardHelper clipboardHelper;

    public AiOrderListWait2RecordAdapter(Context context, List<Order> orderList) {
        super(context, orderList);
        // One helper per adapter, shared by every row's copy button.
        clipboardHelper = new ClipboardHelper(context);
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list gives type 2 and the last position gives type 1, both created by the base
        // class. Other rows are 0 when the order is available and 3 when it is not.
        if (orderList.isEmpty()){
            return 2;
        }
        if ((position + 1) == getItemCount()){
            return 1;
        }
        return orderList.get(position).isOrderAvailable() ? 0 : 3;
    }

    /**
     * 视图显示
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            Order order = orderList.get(position);
            int orderType = orderList.get(position).getOrderType();
            GlobalConfig config = MainApplication.getGlobalConfig();
            OrderBaseInformationConfig baseConfig = config.getOrderBaseInformationConfig();
            // 数据设置
            itemViewHolder.tvCustomerName.setText(order.getCustomerName());
            itemViewHolder.tvProductName.setText(order.getProductName());
            itemViewHolder.tvCreateTime.setText(order.getCreateTime());
            // 数据显示
            int type = orderType == 2 ? 1 : 0;
            // Order type 2 maps to type 1, which shows 保全, the self number, the policy-number
            // label and getPolicyNo(). For example, order type 1 maps to 0, which shows 新契约, hides
            // the self number, and uses the order-number label and getOrderId().
            itemViewHolder.tvOrderTypeTip.setVisibility(config.isShowOrderTye() ? View.VISIBLE : View.GONE);
            itemViewHolder.tvOrderType.setVisibility(config.isShowOrderTye() ? View.VISIBLE : View.GONE);
            itemViewHolder.tvOrderType.setText(type != 0 ? "保全" : "新契约");
            itemViewHolder.tvBqCodeTip.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
            itemViewHolder.tvBqCode.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
            // Cleared to empty for type 0, so a recycled holder does not keep an earlier self
            // number.
            itemViewHolder.tvBqCode.setText(type == 0 ? "" : order.getSelfNo());
            itemViewHolder.tvBqItemTip.setVisibility(config.isShowBqItem() && type != 0 ? View.VISIBLE : View.GONE);
            itemViewHolder.tvBqItem.setVisibility(!config.isShowBqItem() || type == 0 ? View.GONE : View.VISIBLE);
            itemViewHolder.tvBqItem.setText(order.getQuotaType());
            itemViewHolder.tvOrderIdTip.setText((type != 0 ? baseConfig.getOrderPolicyNumber() : baseConfig.getOrderOrderNumber()).getItemName());
            // The copy button later reads this text, so the copied value is the policy number or
            // the order id depending on type.
            itemViewHolder.tvOrderId.setText((type != 0 ? order.getPolicyNo() : order.getOrderId()));
        }else if (holder instanceof FootViewHolder){
            // Rows of types 1 and 2 are bound by the base class.
            super.onBindViewHolder(holder, position);
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both layouts must contain iv_record, tv_detail and tv_copy. The holder calls
        // setOnClickListener on these views at creation, so a missing id fails there.
        if (viewType == 3) {
            return new ItemViewHolder(inflater.inflate(R.layout.listitem_ai_order_wait2record_disable, parent, false));
        } else if (viewType == 0) {
            return new ItemViewHolder(inflater.inflate(R.layout.listitem_ai_order_wait2record_enable, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Not static, so its listeners can reach the adapter's orderList, itemOperationListener and
     * clipboardHelper. Listeners are attached once per holder, not on every bind.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tvCustomerName;
        private TextView tvProductName;
        private TextView tvOrderIdTip;
        private TextView tvOrderId;
        private TextView tvCreateTime;
        private ImageView ivRecord;
        private TextView tvCopy;
        private TextView tvDetail;
        private TextView tvOrderTypeTip;
        private TextView tvOrderType;
        private TextView tvBqCodeTip;
        private TextView tvBqCode;
        private TextView tvBqItemTip;
        private TextView tvBqItem;


        public ItemViewHolder(@NonNull View rootView) {
            super(rootView);

            // initView must run first, because initListener uses the views that it looks up.
            initView();

            initListener(rootView);
        }

        private void initListener(View rootView) {
            // A long press always returns true, so the event is consumed even when there is no
            // listener or the position is stale.
            rootView.setOnLongClickListener(view -> {
                if (itemOperationListener==null) {
                    return true;
                }
                // The position is resolved when the event happens. -1 (no position) or an index
                // past the end of the list is ignored.
                int position = getBindingAdapterPosition();
                if (position<0 || position>= orderList.size()) {
                    return true;
                }
                itemOperationListener.onLongClick(position);
                return true;
            });

            // 录制按钮点击监听
            ivRecord.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View view) {
                    // isEnable is true when the order is available, or when the config does not
                    // support disabling waiting items. For example, an unavailable order gives
                    // false only if isSupportDisableWaitToUploadItem() returns true; otherwise it
                    // gives true. Disabled rows still use this holder, so they report through the
                    // same callback.
                    if (itemOperationListener==null) {
                        return;
                    }
                    int position = getBindingAdapterPosition();
                    if (position<0 || position>= orderList.size()) {
                        return;
                    }
                    // 是否可用
                    boolean isEnable = orderList.get(position).isOrderAvailable() ||  !MainApplication.getGlobalConfig().isSupportDisableWaitToUploadItem();
                    // 录制按钮点击回调
                    itemOperationListener.onRecordButtonClick(position, isEnable);
                }
            });
            // 查看详情点击监听
            tvDetail.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View view) {
                    // Same guards and enabled rule as the record button, reported through
                    // onDetailButtonClick.
                    if (itemOperationListener==null) {
                        return;
                    }
                    int position = getBindingAdapterPosition();
                    if (position<0 || position>= orderList.size()) {
                        return;
                    }
                    // 是否可用
                    boolean isEnable = orderList.get(position).isOrderAvailable() ||  !MainApplication.getGlobalConfig().isSupportDisableWaitToUploadItem();
                    // 查看详情点击回调
                    itemOperationListener.onDetailButtonClick(position, isEnable);
                }
            });
            // 复制点击监听
            tvCopy.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View view) {
                    // 复制
                    clipboardHelper.copyText(tvOrderId.getText().toString());
                    // Copies whatever tvOrderId currently shows, then confirms with a short toast.
                    // This path checks neither itemOperationListener nor the position.
                    Toast.makeText(rootView.getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                }
            });
        }

        private void initView() {
            tvCustomerName = itemView.findViewById(R.id.tv_customerName);
            tvProductName  = itemView.findViewById(R.id.tv_productName);
            tvOrderIdTip   = itemView.findViewById(R.id.tv_orderIdTip);
            tvOrderId      = itemView.findViewById(R.id.tv_orderId);
            tvCreateTime   = itemView.findViewById(R.id.tv_createTime);
            ivRecord       = itemView.findViewById(R.id.iv_record);
            tvCopy         = itemView.findViewById(R.id.tv_copy);
            tvDetail       = itemView.findViewById(R.id.tv_detail);
            tvOrderTypeTip = itemView.findViewById(R.id.tv_orderTypeTip);
            tvOrderType    = itemView.findViewById(R.id.tv_orderType);
            tvBqCodeTip    = itemView.findViewById(R.id.tv_bqCodeTip);
            tvBqCode       = itemView.findViewById(R.id.tv_bqCode);
            tvBqItemTip    = itemView.findViewById(R.id.tv_bqItemTip);
            tvBqItem       = itemView.findViewById(R.id.tv_bqItem);
        }

    }
}
