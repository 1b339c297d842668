/*
 * Shows a read-only insurance order detail page and creates an order from it. The detail JSON
 * comes either from the "orderDetail" extra or from a server lookup using the "qrCodeInfo" extra,
 * and it is stored in orderInfo once loaded. Confirm parses orderInfo again and sends it to a
 * create request. If the task already exists, a dialog offers to cover it or cancel, and that
 * choice goes to a second request. A successful creation reports an event and offers to go to the
 * waiting list or start recording. Every exit path, including back, sets RESULT_OK.
 */
package com.galravo.module_orderCreateQrCode.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StDateUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.EventInfo;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.helper.EventLogReportHelper;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderCreateBase.helper.AiOrderCoverOrCancelCreateHelper;
import com.galravo.module_orderCreateBase.listener.IAiOrderCoverOrCancelCreateListener;
import com.galravo.module_orderCreateQrCode.helper.QrCodeAiOrderCreateHelper;
import com.galravo.module_orderCreateQrCode.helper.QrCodeOrderInfoQueryHelper;
import com.galravo.module_orderCreateQrCode.listener.IQrCodeAiOrderCreateListener;
import com.galravo.module_orderCreateQrCode.listener.IQrCodeOrderInfoQueryListener;
import com.galravo.module_orderShow.activity.AiOrderListWait2RecordActivity;
import com.galravo.module_videoRecordBase.activity.AiOrderPrepareRecordActivity;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc:AI保单创建
 */
public class QrCodeAiOrderCreateActivity extends StBaseActivity {
    protected LinearLayout contentLayout;
    protected Button confirmButton;
    /**
     * Holds the raw detail JSON that confirm sends. It stays null when the lookup fails or returns
     * empty text, and in both of those cases the confirm button is hidden.
     */
    private String orderInfo;
    /**
     * 确认监听
     */
    private final View.OnClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            // orderInfo is parsed and serialised again before sending. Text that does not parse
            // sends no request and shows a message instead.
            try {
                JSONObject param = new JSONObject(orderInfo);
                createAiOrder(JSONObjectInstrumentation.toString(param));
            } catch (JSONException e) {
                StToastUtil.showShort(QrCodeAiOrderCreateActivity.this, "保单信息格式错误，无法创建");
            }
        }
    };

    /**
     * A state of 1 ends in the success dialog and any other state only shows a toast. The exists
     * dialog passes 2 from its first listener and 1 from its second.
     */
    private void coverOrCancelCreateAiOrder(Order order, int state) {
        AiOrderCoverOrCancelCreateHelper.config(QrCodeAiOrderCreateActivity.this)
                .addListener(new IAiOrderCoverOrCancelCreateListener() {
                    @Override
                    public void onFailure(long code, String msg) {
                        closeLoadingDialog();
                        showServerErrorMsgAndReturnToMainActivity(msg);
                    }

                    @Override
                    public void onLoginTimeout() {
                        closeLoadingDialog();
                        showLoginTimeoutDialog();
                    }

                    @Override
                    public void onStart() {
                        showLoadingDialog(getString(R.string.msg_loading));
                    }

                    @Override
                    public void onSuccess(Order order) {
                        closeLoadingDialog();
                        if (state == 1) {
                            showCreateSuccessDialog(order);
                        } else {
                            StToastUtil.showShort(QrCodeAiOrderCreateActivity.this, "已取消成功");
                        }
                    }
                })
                .coverOrCancelCreateAiOrder(order.getOrderRecordId(), state);
    }

    private void createAiOrder(String orderInfo) {
        // Only when the custom input type is 9 and the text contains the marker is every
        // occurrence of it replaced by "0". The marker has no regex metacharacters, so replaceAll
        // matches it literally. Otherwise the text is sent unchanged.
        String orderInfoStr = MainApplication.getGlobalConfig().getCustomInputInformationType() == 9 && orderInfo != null && orderInfo.contains("huaxia_weitou") ? orderInfo.replaceAll("huaxia_weitou", "0") : orderInfo;
        QrCodeAiOrderCreateHelper.config(QrCodeAiOrderCreateActivity.this)
                .addListener(new IQrCodeAiOrderCreateListener() {
                    @Override
                    public void onFailure(long code, String msg) {
                        closeLoadingDialog();
                        showServerErrorMsgAndReturnToMainActivity(msg);
                    }

                    @Override
                    public void onLoginTimeout() {
                        closeLoadingDialog();
                        showLoginTimeoutDialog();
                    }

                    @Override
                    public void onStart() {
                        showLoadingDialog(getString(R.string.msg_loading));
                    }

                    @Override
                    public void onSuccess(boolean isExist, Order order) {
                        closeLoadingDialog();
                        if (isExist) {//提示是否覆盖
                            showConfirmDialog(getString(R.string.tip),
                                    "任务已存在,继续创建任务会覆盖当前信息,您确定要覆盖吗?",
                                    getString(R.string.cancel),
                                    getString(R.string.confirm),
                                    new OnNonDoubleClickListener() {
                                        @Override
                                        public void onNonDoubleClick(View v) {
                                            coverOrCancelCreateAiOrder(order, 2);
                                        }
                                    },
                                    new OnNonDoubleClickListener() {
                                        @Override
                                        public void onNonDoubleClick(View v) {
                                            coverOrCancelCreateAiOrder(order, 1);
                                        }
                                    });
                        } else {
                            showCreateSuccessDialog(order);
                        }
                    }
                })
                .createQrCodeAiOrder(orderInfoStr);
    }

    private void initData() {
        // When both extras are present, "orderDetail" wins and no lookup is made. Each start
        // helper sets only one of them.
        String orderDetailJson = getIntent().getStringExtra("orderDetail");
        String qrCodeInfo = getIntent().getStringExtra("qrCodeInfo");
        if (orderDetailJson != null) {
            orderInfo = orderDetailJson;
            jsonToView(orderDetailJson);
        } else {
            queryQrCodeOrderInfo(qrCodeInfo);
        }
    }

    /**
     * Expects {"orderDetails":[{"title":...,"content":[{"title":...,"content":...}]}]} and adds a
     * title row per block and a disabled detail row per entry. Missing arrays are skipped, and
     * missing titles become empty text through optString. A JSONException stops the rendering but
     * keeps the rows already added.
     */
    private void jsonToView(String orderDetailJson) {
        try {
            JSONObject jsonObject = new JSONObject(orderDetailJson);
            JSONArray jsonArray = jsonObject.optJSONArray("orderDetails");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // optString turns an object element into its JSON text, so elements work
                    // whether they are objects or strings holding JSON. An element that is not
                    // JSON ends the whole loop.
                    JSONObject json = new JSONObject(jsonArray.optString(i));
                    String blockTitle = json.optString("title");
                    addTitleItem(blockTitle);
                    JSONArray jsonArray2 = json.optJSONArray("content");
                    if (jsonArray2 != null) {
                        for (int j = 0; j < jsonArray2.length(); j++) {
                            JSONObject json2 = new JSONObject(jsonArray2.optString(j));
                            String blockContentTitle = json2.optString("title");
                            String blockContentContent = json2.optString("content");
                            addDetailItem(blockContentTitle, blockContentContent, false);
                        }
                    }
                }
            }
        } catch (JSONException ignored) {
        }
    }

    private void queryQrCodeOrderInfo(String qrCodeInfo) {
        QrCodeOrderInfoQueryHelper.config(QrCodeAiOrderCreateActivity.this)
                .addListener(new IQrCodeOrderInfoQueryListener() {
                    @Override
                    public void onFailure(long code, String msg) {
                        closeLoadingDialog();
                        showServerErrorMsgAndReturnToMainActivity(msg);
                        // Hiding confirm keeps a create request from being sent with no order
                        // info.
                        confirmButton.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoginTimeout() {
                        closeLoadingDialog();
                        showLoginTimeoutDialog();
                    }

                    @Override
                    public void onStart() {
                        showLoadingDialog(getString(R.string.msg_loading));
                    }

                    @Override
                    public void onSuccess(String content) {
                        closeLoadingDialog();
                        if (TextUtils.isEmpty(content)) {
                            confirmButton.setVisibility(View.GONE);
                        } else {
                            // orderInfo is stored even when the content did not render, so confirm
                            // stays visible. If the text does not parse, confirm then shows the
                            // format error toast.
                            jsonToView(content);
                            orderInfo = content;
                        }
                    }
                })
                .queryQrCodeOrderInfo(qrCodeInfo);
    }

    /**
     * The event content is the current time as well, and the trace id is the order record id as
     * text, so events for the same order can be matched.
     */
    private void reportOrderCreateSuccessEvent(Order order) {//上报保单创建成功事件
        EventLogReportHelper.config(this)
                .reportEventLog(new EventInfo()
                        .setEventTime(StDateUtil.getCurrentTime())
                        .setEventType(101)
                        .setEventId(UUID.randomUUID().toString())
                        .setEventContent(StDateUtil.getCurrentTime())
                        .setTraceId(String.valueOf(order.getOrderRecordId())));
    }

    /**
     * The event is reported when the dialog is shown, before the user picks an option. The cover
     * path with state 1 also reaches this method.
     */
    private void showCreateSuccessDialog(Order order) {
        showConfirmDialog("创建成功",
                "是否立即开始录制？",
                "返回列表",
                getString(R.string.confirm),
                new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        AiOrderListWait2RecordActivity.startActivity(QrCodeAiOrderCreateActivity.this);
                        setResult(RESULT_OK);
                        finish();
                    }
                },
                new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        // The order is written to a file keyed by its record id before the
                        // recording screen opens.
                        AiOrderFileManager.getInstance()
                                .write2AiOrderTxtFile(user, String.valueOf(order.getOrderRecordId()), order);
                        AiOrderPrepareRecordActivity.startActivity(QrCodeAiOrderCreateActivity.this, order, true, false);
                        setResult(RESULT_OK);
                        finish();
                    }
                });
        reportOrderCreateSuccessEvent(order);
    }

    /**
     * Only shows msg as a short toast; the activity stays open.
     */
    private void showServerErrorMsgAndReturnToMainActivity(String msg) {
        StToastUtil.showShort(QrCodeAiOrderCreateActivity.this, msg);
    }

    public static void startActivity(Activity activity, String qrCodeInfo) {
        activity.startActivity(new Intent(activity, QrCodeAiOrderCreateActivity.class).putExtra("qrCodeInfo", qrCodeInfo));
    }

    public static void startActivityForResult(Activity activity, String qrCodeInfo, int requestCode) {
        activity.startActivityForResult(new Intent(activity, QrCodeAiOrderCreateActivity.class).putExtra("qrCodeInfo", qrCodeInfo), requestCode);
    }

    public static void startActivityOrderDetail(Activity activity, String orderDetail) {
        activity.startActivity(new Intent(activity, QrCodeAiOrderCreateActivity.class).putExtra("orderDetail", orderDetail));
    }

    /**
     * 创建详情内容的item
     *
     * @param title     title
     * @param content   content
     * @param isEnabled isEnabled
     * @return 自定义UI的EditText输入框
     */
    protected EditText addDetailItem(String title, String content, boolean isEnabled) {
        // Inflated without a parent and added to contentLayout. The value box is returned so a
        // caller can read or change it.
        View view = XMLParseInstrumentation.inflate(getLayoutInflater(), com.galravo.app.R.layout.listitem_ai_order_detail_content, null);
        TextView tvKey = view.findViewById(com.galravo.app.R.id.tv_key);
        EditText etValue = view.findViewById(com.galravo.app.R.id.et_value);
        tvKey.setText(title);
        etValue.setText(content);
        // jsonToView always passes false, so the shown details cannot be edited.
        etValue.setEnabled(isEnabled);
        contentLayout.addView(view);
        return etValue;
    }

    /**
     * 创建详情标题的item
     *
     * @param title title
     */
    protected void addTitleItem(String title) {
        View view = XMLParseInstrumentation.inflate(getLayoutInflater(), com.galravo.app.R.layout.listitem_ai_order_detail_title, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        contentLayout.addView(view);
    }

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_qrcode_ai_order_create;
    }

    @Override
    protected void initViews() {
        // confirmButton is assigned in initData3, so that method has to have run before this one.
        confirmButton.setOnClickListener(mOnNonDoubleClickListener);
    }

    @Override
    protected void initTitleViews() {
        super.initTitleViews();
        showTitleLeftBackIcon();
        setTitleLeftClickListener(null);
        hideTitleRightImage();
        setTitleContent("保单详情");
    }

    @Override
    protected void initData3() {
        initTitleViews();
        // The content container id comes from a library R class, not from the app's own.
        contentLayout = findViewById(com.chad.library.R.id.content);
        confirmButton = findViewById(R.id.btn_confirm);
    }


    @Override
    public void onBackPressed() {
        // Back also reports RESULT_OK, so a caller waiting for a result gets the same code whether
        // or not an order was created.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate because it fills contentLayout and may use confirmButton, and
        // both have to be assigned by then.
        initData();
        ActivityInfo.endTraceActivity(getClass().getName());
    }
}
