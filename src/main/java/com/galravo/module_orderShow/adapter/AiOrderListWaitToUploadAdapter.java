/*
 * Binds the wait-to-upload order rows of a RecyclerView and adds per-row checkbox, playback,
 * re-record and duration actions on top of the footer and empty layouts from
 * BaseAiOrderListAdapter. A row's view type depends on whether MainApplication's availability list
 * marks its orderRecordId available. Orders with no match, or marked unavailable, get view type 3
 * and the disabled layout, but they use the same ItemViewHolder. The row checkboxes fill
 * selectedOrderList with up to five orders, and the removal and clear methods keep it in step with
 * orderList before a full refresh. Row events go by adapter position to the ItemOperationListener
 * held by the base class, after unavailable orders are stopped with an alert on the owning
 * activity.
 */
package com.galravo.module_orderShow.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StDateUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.constants.GlobalConfig;
import com.galravo.constants.bean.OrderBaseInformationConfig;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.Video;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderShow.activity.AiOrderListWaitToUploadActivity;
import com.galravo.module_orderShow.result.AiOrderAvailableResult;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@Instrumented
public class AiOrderListWaitToUploadAdapter extends BaseAiOrderListAdapter {

    /**
     * Orders the user has ticked for upload. They are matched with contains and remove, so this
     * relies on Order equality; the checkbox listener caps it at five entries, and
     * getSelectedOrderList hands out this same list rather than a copy.
     */
    private final List<Order> selectedOrderList = new ArrayList<>();
    /**
     * Owning screen, used by isOrderAvailable to show the expired-task alert.
     */
    private AiOrderListWaitToUploadActivity mActivity;

    public AiOrderListWaitToUploadAdapter(Context context, List<Order> orderList) {
        super(context, orderList);
        // The context must be an AiOrderListWaitToUploadActivity; any other Context makes this
        // cast throw.
        mActivity = (AiOrderListWaitToUploadActivity) context;
    }

    @Override
    public void clearSelectedOrder() {
        selectedOrderList.clear();
        // Full refresh so every bound checkbox is reset from the now empty selection.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The item count always includes one extra slot after the orders. With no orders, the
        // single position 0 gets the empty layout; otherwise the last position is the footer, e.g.
        // with 3 orders positions 0 to 2 are rows and 3 is the footer.
        if (orderList.isEmpty()) {
            // 空布局
            return BaseAiOrderListAdapter.DONE;
        } else if (position + 1 == getItemCount()) {
            // 到达底部，且列表不为空，显示底部加载布局
            return BaseAiOrderListAdapter.LOADING;
        }

        // 不可录制任务单独展示
        if (!getItemAvailable(orderList.get(position))) {
            // View type 3 marks an order not found available, including one missing from the
            // availability list; onCreateViewHolder gives it the disabled layout.
            return 3;
        }

        return 0;   // NORMAL;
    }

    /**
     * 获取选择项的订单任务列表
     *
     * @return 选择项的订单任务列表
     */
    @Override
    public List<Order> getSelectedOrderList() {
        return this.selectedOrderList;
    }

    /**
     * Only order rows of both view types are bound here; footer and empty holders go to the base
     * class, which sets the footer from loadMoreStatus.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            Order order = orderList.get(position);
            int orderType = orderList.get(position).getOrderType();
            // Order type 2 selects the 保全 label, the policy-number fields and the 保全 code and item
            // rows; any other type shows 新契约 and the order id.
            boolean isPolicy = orderType == 2;
            GlobalConfig globalConfig = MainApplication.getGlobalConfig();
            OrderBaseInformationConfig orderBaseInformationConfig = globalConfig.getOrderBaseInformationConfig();
            viewHolder.tvCustomerName.setText(order.getCustomerName());
            viewHolder.tvProductName.setText(order.getProductName());
            viewHolder.tvCreateTime.setText(order.getCreateTime());
            
            // 基本信息部分
            // 订单类型配置控制
            viewHolder.tvOrderTypeTip.setVisibility(globalConfig.isShowOrderTye() ? View.VISIBLE : View.GONE);
            viewHolder.tvOrderType.setVisibility(globalConfig.isShowOrderTye() ? View.VISIBLE : View.GONE);
            viewHolder.tvOrderType.setText(isPolicy ? "保全" : "新契约");
            // 订单号配置控制
            viewHolder.tvOrderIdTip.setText(isPolicy ? orderBaseInformationConfig.getOrderPolicyNumber().getItemName() : orderBaseInformationConfig.getOrderOrderNumber().getItemName());
            viewHolder.tvOrderId.setText(isPolicy ? order.getPolicyNo() : order.getOrderId());
            // 保全编码配置控制
            viewHolder.tvBqCodeTip.setVisibility(isPolicy ? View.VISIBLE : View.GONE);
            viewHolder.tvBqCode.setVisibility(isPolicy ? View.VISIBLE : View.GONE);
            // Holders are recycled, so non-policy rows also clear the code text instead of only
            // hiding it.
            viewHolder.tvBqCode.setText(isPolicy ? order.getSelfNo() : "");
            // 保全事项配置控制
            viewHolder.tvBqItemTip.setVisibility(!globalConfig.isShowBqItem() ? View.GONE : (isPolicy ? View.VISIBLE : View.GONE));
            // The item row shows only when the global config enables it and the order is type 2;
            // its text is set either way.
            viewHolder.tvBqItem.setVisibility(!globalConfig.isShowBqItem() ? View.GONE : (isPolicy ? View.VISIBLE : View.GONE));
            viewHolder.tvBqItem.setText(order.getQuotaType());
            

            // Checkbox state is restored from selectedOrderList on every bind, because a holder is
            // reused for other positions.
            viewHolder.cbOrder.setChecked(selectedOrderList.contains(order));

            // The begin time and duration come from the order's latest video, which each bound
            // order must carry.
            Video latestVideo = orderList.get(position).getLatestVideo();
            viewHolder.tvVideoRecordTime.setText(StDateUtil.formatTime(latestVideo.getVideoBeginTime(), null));
            // Duration is split as seconds into two-digit minutes and seconds; e.g. 125 gives 125
            // / 60 = 2 and 125 % 60 = 5, shown as "02:05".
            String decimalMinute = new DecimalFormat("00").format(latestVideo.getVideoDuration() / 60);
            String decimalSecond = new DecimalFormat("00").format(latestVideo.getVideoDuration() % 60);
            String duration = decimalMinute + ":" + decimalSecond;
            viewHolder.tvVideoDuration.setText(duration);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Both order view types share ItemViewHolder and its listeners and differ only in layout; the
     * footer and empty types fall through to the base class.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case NORMAL:
                return new ItemViewHolder(inflater.inflate(R.layout.listitem_ai_order_wait2upload, parent, false));

            case 3:
                return new ItemViewHolder(inflater.inflate(R.layout.listitem_ai_order_wait2upload_disable, parent, false));
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void removeSelectedOrder(Order order) {
        orderList.remove(order);
        selectedOrderList.remove(order);
        notifyDataSetChanged();
    }

    /**
     * Drops every order with this orderRecordId, duplicates included, from both lists by filtering
     * into copies and then refilling the originals. Refilling keeps the same list objects, so the
     * list passed to the constructor and the one returned by getSelectedOrderList both see the
     * change.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void removeSelectedOrder(long orderRecordId) {
        List<Order> tempOrderList = new ArrayList<>();
        List<Order> tempSelectedOrderList = new ArrayList<>();
        for (Order tempOrder : orderList) {
            if (tempOrder.getOrderRecordId() != orderRecordId) {
                tempOrderList.add(tempOrder);
            }
        }
        for (Order tempSelectedOrder : selectedOrderList) {
            if (tempSelectedOrder.getOrderRecordId() != orderRecordId) {
                tempSelectedOrderList.add(tempSelectedOrder);
            }
        }
        orderList.clear();
        orderList.addAll(tempOrderList);
        selectedOrderList.clear();
        selectedOrderList.addAll(tempSelectedOrderList);
        notifyDataSetChanged();
    }

    /**
     * Scans MainApplication's availability results in order. The first non-null result with the
     * same orderRecordId decides, and an order with no match counts as unavailable.
     */
    private boolean getItemAvailable(Order order) {
        for (AiOrderAvailableResult result : MainApplication.getInstance().getOrderAvailableInfoList()) {
            if (result != null && result.getOrderRecordId() == order.getOrderRecordId()) {
                return result.isAvailable();
            }
        }

        return false;
    }

    /**
     * Same test as getItemAvailable, but an unavailable order also raises an alert on the
     * activity, so it belongs only where a user action is being answered.
     */
    private boolean isOrderAvailable(Order order) {
        boolean isAvailable = getItemAvailable(order);
        if (isAvailable) {
            return true;
        }

        if (mActivity != null) {
            mActivity.showAlertDialog("该任务已失效，请重新生成订单。", null);
        }

        return false;
    }

    /**
     * Row holder for both order view types. Listeners are set once here and look up the order
     * through getBindingAdapterPosition when the event fires, because the holder gets rebound to
     * other positions.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCustomerName;
        private TextView tvProductName;
        private TextView tvOrderType;
        private TextView tvOrderIdTip;
        private TextView tvOrderId;
        private TextView tvCreateTime;
        private TextView tvOrderTypeTip;
        private TextView tvBqCodeTip;
        private TextView tvBqCode;
        private TextView tvBqItemTip;
        private TextView tvBqItem;
        private TextView tvPlay;
        private TextView tvReRecord;
        private CheckBox cbOrder;
        private TextView tvVideoRecordTime;
        private TextView tvVideoDuration;

        public ItemViewHolder(View itemView) {
            super(itemView);
            initView();
            initListener();
        }

        private void initListener() {
            itemView.setOnLongClickListener(v -> {
                if (itemOperationListener != null) {
                    int adapterPosition = getBindingAdapterPosition();
                    // The range check skips holders no longer bound (position -1) and the footer
                    // slot past the last order.
                    if (adapterPosition >= 0 && adapterPosition < orderList.size()) {
                        itemOperationListener.onLongClick(adapterPosition);
                    }
                }
                return true;
            });
            tvPlay.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    if (itemOperationListener != null) {
                        int adapterPosition = getBindingAdapterPosition();
                        if (adapterPosition >= 0 && adapterPosition < orderList.size()) {
                            // Playback goes on only for available orders; an unavailable one gets
                            // the alert instead.
                            if (isOrderAvailable(orderList.get(adapterPosition))) {
                                itemOperationListener.onPlaybackButtonClick(adapterPosition);
                            }
                        }
                    }
                }
            });
            tvReRecord.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    if (itemOperationListener != null) {
                        int adapterPosition = getBindingAdapterPosition();
                        if (adapterPosition >= 0 && adapterPosition < orderList.size()) {
                            if (isOrderAvailable(orderList.get(adapterPosition))) {
                                // 所有订单任务均可录制判定规则调整为：所有任务可录制，不可录制任务单独展示，可通过配置关闭此功能
                                boolean isAvailable = getItemAvailable(orderList.get(adapterPosition));
                                // The flag passed on is true when the order is available or when
                                // the global config does not support disabled wait-to-upload
                                // items.
                                boolean isSupportDisableWaitToUploadItem = MainApplication.getGlobalConfig().isSupportDisableWaitToUploadItem();
                                itemOperationListener.onRecordButtonClick(adapterPosition, isAvailable || !isSupportDisableWaitToUploadItem);
                            }
                        }
                    }
                }
            });
            // Duration tip clicks are forwarded without the availability check used by playback
            // and re-record.
            itemView.findViewById(R.id.tv_videoDurationTip).setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    if (itemOperationListener != null) {
                        int adapterPosition = getBindingAdapterPosition();
                        if (adapterPosition >= 0 && adapterPosition < orderList.size()) {
                            itemOperationListener.onItemDurationClick(adapterPosition);
                        }
                    }
                }
            });
            // Ticking an unavailable order shows the alert and unticks the box. Each untick
            // re-enters this listener with isChecked false; the order is not in the selection, so
            // nothing changes and only onItemSelectedStatusChanged runs.
            cbOrder.setOnCheckedChangeListener((buttonView, isChecked) -> {
                int adapterPosition = getBindingAdapterPosition();
                if (adapterPosition < 0 || adapterPosition >= orderList.size()) return;
                Order order = orderList.get(adapterPosition);
                if (isChecked && !isOrderAvailable(orderList.get(adapterPosition))) {
                    cbOrder.setChecked(false);
                    return;
                }
                if (!selectedOrderList.contains(order) && isChecked) {
                    // At most five orders can be selected at once; with 5 already selected, a
                    // sixth tick shows a toast and is undone.
                    if (selectedOrderList.size() >= 5) {
                        StToastUtil.showShort(buttonView.getContext(), "单次最多上传5个视频");
                        cbOrder.setChecked(false);
                    } else {
                        selectedOrderList.add(order);
                    }
                } else if (selectedOrderList.contains(order) && !isChecked) {
                    selectedOrderList.remove(order);
                }
                itemOperationListener.onItemSelectedStatusChanged();
            });
        }

        /**
         * Every id looked up here must exist in both row layouts, since bind and initListener use
         * all of them for either view type.
         */
        private void initView() {
            tvCustomerName = itemView.findViewById(R.id.tv_customerName);
            tvProductName = itemView.findViewById(R.id.tv_productName);
            tvOrderIdTip = itemView.findViewById(R.id.tv_orderIdTip);
            tvOrderId = itemView.findViewById(R.id.tv_orderId);
            tvCreateTime = itemView.findViewById(R.id.tv_createTime);
            tvPlay = itemView.findViewById(R.id.tv_play);
            tvReRecord = itemView.findViewById(R.id.tv_reRecord);
            cbOrder = itemView.findViewById(R.id.cb_order);
            tvVideoRecordTime = itemView.findViewById(R.id.tv_videoRecordTime);
            tvVideoDuration = itemView.findViewById(R.id.tv_videoDuration);
            tvOrderType = itemView.findViewById(R.id.tv_orderType);
            tvOrderTypeTip = itemView.findViewById(R.id.tv_orderTypeTip);
            tvBqCodeTip = itemView.findViewById(R.id.tv_bqCodeTip);
            tvBqCode = itemView.findViewById(R.id.tv_bqCode);
            tvBqItemTip = itemView.findViewById(R.id.tv_bqItemTip);
            tvBqItem = itemView.findViewById(R.id.tv_bqItem);
        }
    }
}
