/*
 * Takes an order number typed by the user, checks that it is not empty, queries the electronic
 * order through QrCodeOrderInfoQueryHelper, and on success opens the order detail screen with the
 * returned order id. initData3 reads the isContract flag, sets up the title bar and looks up the
 * two views; initViews then wires the shared click listener onto the next button. The flag only
 * decides which config supplies the field name in the empty-input toast. A failed query shows the
 * server message in an alert that closes this screen, and a login timeout shows the base
 * login-timeout dialog.
 */
package com.galravo.module_orderShow.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StToastUtil;
import com.galravo.constants.GlobalConfig;
import com.galravo.constants.bean.OrderBaseInformationConfig;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderCreateQrCode.activity.QrCodeAiOrderCreateActivity;
import com.galravo.module_orderCreateQrCode.helper.QrCodeOrderInfoQueryHelper;
import com.galravo.module_orderCreateQrCode.listener.IQrCodeOrderInfoQueryListener;

/**
 * Description: 电子入件
 */
public class ElectronicInputActivity extends StBaseActivity {

    //订单编号
    private EditText etOrderNum;
    //下一步
    private Button btnNextStep;

    //是否为保险合同
    private boolean isContract;

    /**
     * Stores the flag under the extra key "IS_CONTACT", which initData reads back with the same
     * key, so the two strings must stay identical.
     */
    public static void startActivity(Context context, boolean isContract){
        context.startActivity(new Intent(context,ElectronicInputActivity.class)
                .putExtra("IS_CONTACT",isContract));
    }

    private void initData() {
        Intent intent = getIntent();
        // Defaults to true when the extra is missing, so a launch without the flag behaves as the
        // contract case and preCheckInput reads the contract config.
        isContract = intent.getBooleanExtra("IS_CONTACT", true);
    }

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_electric_input;
    }

    @Override
    protected void initViews() {
        // btnNextStep is only assigned in initData3, so this needs initData3 to have run already;
        // otherwise the field is still null here.
        btnNextStep.setOnClickListener(mOnNonDoubleClickListener);
    }

    @Override
    protected void initTitleViews() {
        super.initTitleViews();
        showTitleLeftBackIcon();
        setTitleLeftClickListener(mOnNonDoubleClickListener);
        setTitleContent("电子入件");
    }

    @Override
    protected void initData3() {
        // Runs first so isContract is set before anything that reads it.
        initData();

        initTitleViews();

        etOrderNum = findViewById(com.galravo.app.R.id.et_orderNum);
        btnNextStep = findViewById(com.galravo.app.R.id.btn_nextStep);
    }

    /**
     * One listener serves both the title back icon and the next button, told apart by view id. The
     * back icon id comes from com.galravo.ai.R and the button id from com.galravo.app.R.
     */
    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.iv_title_left) {
                showLeftBackButtonDialog();
            }

            else if (viewId == com.galravo.app.R.id.btn_nextStep) {
                // TextUtils.isEmpty is false for whitespace, so text such as a single space passes
                // the check and is sent untrimmed.
                if (preCheckInput()) {
                    queryQrCodeOrderInfo(etOrderNum.getText().toString());
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // The hardware back key leaves at once, without the confirm dialog that the title back
        // icon shows.
        super.onBackPressed();
    }

    private void showLeftBackButtonDialog() {
        // The cancel handler is empty, so only the confirm button finishes the activity and drops
        // the typed input.
        showConfirmDialog("温馨提示", "退出后不会保存当前已录入信息，您确认要退出吗？", "取消", "确定", new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {

            }
        }, new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                finish();
            }
        });
    }

    /**
     * 操作预检验输入框
     */
    private boolean preCheckInput() {
        // 订单号
        String orderNum = etOrderNum.getText().toString();
        if (TextUtils.isEmpty(orderNum)) {
            GlobalConfig globalConfig = MainApplication.getGlobalConfig();
            // For example, if the chosen config's order-number item name is "订单号", the toast reads
            // "订单号不能为空" and no query is sent.
            OrderBaseInformationConfig config = isContract ? globalConfig.getOrderBaseInformationConfig() : globalConfig.getOrderBQBaseInformationConfig();
            String orderNumName = config.getOrderOrderNumber().getItemName();
            StToastUtil.showShort(this, orderNumName + "不能为空");
            return false;
        }

        return true;
    }

    /**
     * 查询电子入件数据
     */
    private void queryQrCodeOrderInfo(String orderNum) {
        // showLoadingDialog in onStart is paired with closeLoadingDialog in each of the three
        // outcomes, so a new outcome callback must also close it.
        QrCodeOrderInfoQueryHelper.config(this)
                .addListener(new IQrCodeOrderInfoQueryListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog(getString(R.string.msg_loading));
                    }

                    @Override
                    public void onSuccess(String orderId) {
                        closeLoadingDialog();
                        jumpToActivity(orderId);
                    }

                    @Override
                    public void onLoginTimeout() {
                        closeLoadingDialog();
                        showLoginTimeoutDialog();
                    }

                    @Override
                    public void onFailure(long code, String message) {
                        closeLoadingDialog();
                        // The numeric code is ignored and only the server message is shown.
                        showServerErrorMsgAndReturnToMainActivity(message);
                    }
                })
                .queryElectricOrderInfo(orderNum);
    }

    private void showServerErrorMsgAndReturnToMainActivity(String message) {
        // Confirming the alert finishes this activity rather than keeping the user on the input
        // screen.
        showAlertDialog(message, new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                finish();
            }
        });
    }

    /**
     * 跳转到由于接口ID获取订单详情的界面
     */
    private void jumpToActivity(String orderId) {
        // The id returned by the query is passed unchanged to the detail screen.
        QrCodeAiOrderCreateActivity.startActivityOrderDetail(this, orderId);
    }


}
