/*
 * Account-activation screen built on the shared activation and password-retrieval form. It sets
 * its own title and button text, tags SMS requests with business type 1, and on confirm sends the
 * form to UsrActivateHelper. The base class checks the phone number and that both passwords match
 * before executeConfirmClickEvent runs, and the helper's listener shows a loading dialog and then
 * a result alert.
 */
package com.galravo.module_login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.module_login.helper.UsrActivateHelper;
import com.galravo.module_login.listener.IUsrActivateListener;

/**
 * 账号激活页
 */
public class AccountActivationActivity extends BaseActivateUsrOrRetrievePwdActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AccountActivationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void executeConfirmClickEvent() {
        // Only four fields are sent, because the base class has already checked that the repeated
        // password equals pwd before this method runs.
        String usr = accountInput.getText().toString().trim();
        String phoneNum = phoneNumInput.getText().toString().trim();
        String smsVerificationCode = smsCodeInput.getText().toString().trim();
        String pwd = passwordInput.getText().toString().trim();

        UsrActivateHelper.config(this).addListener(new IUsrActivateListener() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.msg_loading));
            }

            @Override
            public void onSuccess() {
                closeLoadingDialog();

                // Dismissing the success alert finishes the activity, which returns the user to
                // the previous screen.
                showAlertDialog("账号激活成功", new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        AccountActivationActivity.this.finish();
                    }
                });
            }

            @Override
            public void onFailure(long errorCode, String errorMsg) {
                closeLoadingDialog();

                showAlertDialog(errorMsg, null);
            }
        }).activateUsr(usr, phoneNum, smsVerificationCode, pwd);
    }

    @Override
    protected void initTitleViews() {
        super.initTitleViews();

        setTitleContent("账号激活");
    }

    @Override
    protected void initContentViews() {
        super.initContentViews();

        confirmButton.setText("立即激活");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is assigned after super.onCreate, but bizType is only read when the send-code
        // button is tapped, so every SMS request from this screen carries 1.
        bizType = 1;
    }
}
