/*
 * Serves both the forgotten-password reset and the first-login reset, picked by the
 * isResetPassword extra, on top of the shared activation and retrieve form. The confirm action
 * reads the account, phone, SMS code and new password, sends them with the device ID, and closes
 * the screen only after the user acknowledges success.
 */
package com.galravo.module_login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StUuidFactory;
import com.galravo.module_login.helper.PwdRetrieveHelper;
import com.galravo.module_login.listener.IPwdRetrieveListener;

public class RetrievePwdActivity extends BaseActivateUsrOrRetrievePwdActivity {

    private String regex = "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[a-zA-Z\\d]{8,18}$";

    public static void startActivity(Context context, boolean isResetPwd) {
        context.startActivity(new Intent(context, RetrievePwdActivity.class).putExtra("isResetPassword", isResetPwd));
    }

    @Override
    protected void initTitleViews() {
        super.initTitleViews();
        // A missing extra defaults to false, so a plain launch shows the forgot-password title.
        if (getIntent().getBooleanExtra("isResetPassword", false)) {
            setTitleContent("重置密码");
        } else {
            setTitleContent("忘记密码");
        }
    }

    @Override
    protected void initData3() {
        super.initData3();
        confirmButton.setText("重置密码");
        if (getIntent().getBooleanExtra("isResetPassword", false)) {
            // Shown only on the first-login path started by LoginActivity when the salesman's
            // reset flag is 1.
            showAlertDialog("初次使用，请您重置密码！", null);
        }
    }

    @Override
    public void executeConfirmClickEvent() {
        // Every input is trimmed, so spaces at either end of the new password are dropped before
        // sending.
        String usernameStr = accountInput.getText().toString().trim();
        String phoneNumberStr = phoneNumInput.getText().toString().trim();
        String verificationStr = smsCodeInput.getText().toString().trim();
        String passwordStr = passwordInput.getText().toString().trim();
        String uuid = new StUuidFactory(this).getDeviceUuid().toString();
        PwdRetrieveHelper.config(this).addListener(new IPwdRetrieveListener() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.msg_loading));
            }

            @Override
            public void onFailure(long code, String msg) {
                closeLoadingDialog();
                showAlertDialog(msg, null);
            }

            @Override
            public void onSuccess() {
                closeLoadingDialog();
                // The screen closes only after the success dialog is tapped; a failure leaves the
                // form filled in for another try.
                showAlertDialog("重置密码成功", new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        finish();
                    }
                });
            }
        }).retrievePwd(usernameStr, phoneNumberStr, verificationStr, passwordStr, uuid);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after the base onCreate has run, so any read during super.onCreate still sees
        // the earlier value.
        bizType = 2;
    }
}
