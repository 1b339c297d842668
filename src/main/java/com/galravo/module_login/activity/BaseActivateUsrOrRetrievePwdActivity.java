/*
 * Shared form for activating an account or recovering a password, with fields for account, phone,
 * SMS code, password and repeated password. initData3 binds the views through initContentViews,
 * and then initViews attaches one text watcher to all five inputs and one click listener to the
 * back icon and both buttons. Each keystroke refreshes the field icons, the send-code button and
 * the inline error hints. The send button requests an SMS after a graphic-code dialog and then
 * locks for 60 seconds, while confirm checks the phone and passwords before handing off to the
 * subclass's executeConfirmClickEvent.
 */
package com.galravo.module_login.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.galravo.ai.R;
import com.galravo.base.helper.StCountdownHelper;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StPhoneNoUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_login.helper.SmsVerificationCodeSendHelper;
import com.galravo.module_login.listener.ISmsVerificationCodeSendListener;

/**
 * 激活账号/找回密码基类
 */
public abstract class BaseActivateUsrOrRetrievePwdActivity extends StBaseActivity {
    /**
     * Business type sent with the SMS request; it stays -1 unless a subclass assigns it, as
     * AccountActivationActivity does with 1.
     */
    protected int bizType = -1;
    
    protected EditText accountInput;
    protected EditText phoneNumInput;
    protected TextView phoneNumErrorHint;
    protected EditText smsCodeInput;
    protected Button sendSmsCodeButton;
    protected EditText passwordInput;
    protected TextView pwdErrorHint;
    protected EditText pwdAgainInput;
    protected TextView pwdAgainErrorHint;
    protected Button confirmButton;
    private StCountdownHelper mCountdownHelper;
    /**
     * This is true from the countdown's onStart until onCompletion or stopCountdown, and it keeps
     * the text watcher from re-enabling the send button while the timer runs.
     */
    private boolean countingDown;

    /**
     * Called only after a confirm tap passes the phone-format, password-strength and
     * password-match checks.
     */
    public abstract void executeConfirmClickEvent();

    /**
     * Despite its name, this only swaps each input's left icon between its off and on drawable,
     * depending on whether the trimmed text is empty; it never enables or disables confirmButton.
     */
    private void changeConfirmButtonState(){
        String account = accountInput.getText().toString().trim();
        String phoneNum = phoneNumInput.getText().toString().trim();
        String smsVerificationCode = smsCodeInput.getText().toString().trim();
        String pwd = passwordInput.getText().toString().trim();
        String pwdAgain = pwdAgainInput.getText().toString().trim();

        accountInput.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), TextUtils.isEmpty(account) ? com.galravo.app.R.drawable.ic_login_work_number_off : com.galravo.app.R.drawable.ic_login_work_number_on, null), null, null, null);
        phoneNumInput.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), TextUtils.isEmpty(phoneNum) ? com.galravo.app.R.drawable.ic_phone_number_off : com.galravo.app.R.drawable.ic_phone_number_on, null), null, null, null);
        smsCodeInput.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), TextUtils.isEmpty(smsVerificationCode) ? com.galravo.app.R.drawable.ic_sms_verification_code_off : com.galravo.app.R.drawable.ic_sms_verification_code_on, null), null, null, null);
        passwordInput.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), TextUtils.isEmpty(pwd) ? com.galravo.app.R.drawable.ic_login_password_off : com.galravo.app.R.drawable.ic_login_password_on, null), null, null, null);
        pwdAgainInput.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), TextUtils.isEmpty(pwdAgain) ? com.galravo.app.R.drawable.ic_login_password_off : com.galravo.app.R.drawable.ic_login_password_on, null), null, null, null);
    }

    private void changeSendPhoneVerificationCodeButtonState(){
        // The button is enabled only when some phone text is present and no countdown is running;
        // the number's format is not checked here.
        boolean enable = !TextUtils.isEmpty(phoneNumInput.getText().toString().trim()) && !countingDown;
        sendSmsCodeButton.setBackgroundResource(enable ? com.galravo.app.R.drawable.bg_rounded_rect_main_theme_color_selector : com.galravo.app.R.drawable.bg_rounded_rect_red_disable);
        sendSmsCodeButton.setEnabled(enable);
    }

    /**
     * StBaseActivity calls this before initViews, so the views are bound here first.
     */
    @Override
    protected void initData3(){
        initContentViews();
        changeSendPhoneVerificationCodeButtonState();
        changeConfirmButtonState();
    }

    /**
     * Rejects a password containing any three consecutive characters whose two steps are equal and
     * are -1, 0 or +1. For example, in "x123y" at i=2 the steps '2'-'1' and '3'-'2' are both 1, so
     * the method returns false; "aaa" (step 0) and "cba" (step -1) also fail, while "135" (step 2)
     * passes. Empty strings and strings shorter than three characters return true.
     */
    private boolean isPwdValid(String pwd){
        if(!TextUtils.isEmpty(pwd)&&pwd.length()>=3){
            for(int i=1;i<=pwd.length()-2;i++){
                if(pwd.charAt(i)-pwd.charAt(i-1)==pwd.charAt(i+1)-pwd.charAt(i)&&Math.abs(pwd.charAt(i+1)-pwd.charAt(i))<=1){
                    return false;
                }
            }
        }
        return true;
    }

    private void sendSmsVerificationCode() {
        String phoneNum = phoneNumInput.getText().toString().trim();
        String usr = accountInput.getText().toString().trim();

        // Sends the trimmed phone number, bizType and account. The countdown starts only on
        // success, so a failed request leaves the button usable.
        SmsVerificationCodeSendHelper.config(this).addListener(new ISmsVerificationCodeSendListener() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.msg_loading));
            }

            @Override
            public void onSuccess() {
                closeLoadingDialog();

                startCountDown();

                StToastUtil.showShort(BaseActivateUsrOrRetrievePwdActivity.this, "短信验证码发送成功");
            }

            @Override
            public void onFailure(long errorCode, String errorMsg) {
                closeLoadingDialog();

                showAlertDialog(errorMsg, null);
            }
        }).sendSmsVerificationCode(phoneNum, bizType, usr);
    }

    private void showOrHideErrorHint(){
        String phoneNum = phoneNumInput.getText().toString().trim();
        // Each hint appears only for a non-empty field that fails its check, so clearing a field
        // hides its hint.
        phoneNumErrorHint.setVisibility(!TextUtils.isEmpty(phoneNum) && !StPhoneNoUtil.isMobilePhoneNO(phoneNum) ? View.VISIBLE : View.GONE);

        String pwd = passwordInput.getText().toString().trim();
        pwdErrorHint.setVisibility(!TextUtils.isEmpty(pwd)&&!isPwdValid(pwd)? View.VISIBLE : View.GONE);

        String pwdAgain = pwdAgainInput.getText().toString().trim();
        // The mismatch hint needs both passwords to be non-empty, and it compares the trimmed
        // texts.
        pwdAgainErrorHint.setVisibility(!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(pwdAgain) && !TextUtils.equals(pwd, pwdAgain) ? View.VISIBLE : View.GONE);
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RetrievePwdActivity.class);
        context.startActivity(intent);
    }

    private void startCountDown(){
        // A new helper is created for each successful send, and mCountdownHelper keeps the latest
        // one so stopCountdown can cancel it.
        mCountdownHelper = StCountdownHelper.config(this).setMaxTime(60).addListener(new StCountdownHelper.IStCountdownListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onStart() {
                sendSmsCodeButton.setEnabled(false);
                sendSmsCodeButton.setBackgroundResource(com.galravo.app.R.drawable.bg_rounded_rect_red_disable);
                // "60s" matches setMaxTime(60), so the label is correct before the first
                // onProgress tick.
                sendSmsCodeButton.setText("60s");

                countingDown = true;
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onProgress(long second) {
                sendSmsCodeButton.setEnabled(false);
                sendSmsCodeButton.setBackgroundResource(com.galravo.app.R.drawable.bg_rounded_rect_red_disable);
                sendSmsCodeButton.setText(second + "s");
            }

            @Override
            public void onCompletion() {
                // Re-enables the button even if the phone field was emptied meanwhile; the next
                // keystroke recomputes the state through the text watcher.
                sendSmsCodeButton.setBackgroundResource(com.galravo.app.R.drawable.bg_rounded_rect_main_theme_color_selector);
                sendSmsCodeButton.setEnabled(true);
                sendSmsCodeButton.setText("发送验证码");

                countingDown = false;
            }
        });
        mCountdownHelper.start();
    }

    private void stopCountdown() {
        // The helper is null until the first successful SMS send, and in that case there is
        // nothing to cancel.
        if (mCountdownHelper != null) {
            mCountdownHelper.cancel();
            countingDown = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_activate_usr_or_retrieve_pwd;
    }

    @Override
    protected void initViews() {
        accountInput.addTextChangedListener(mTextWatcher);
        phoneNumInput.addTextChangedListener(mTextWatcher);
        smsCodeInput.addTextChangedListener(mTextWatcher);
        passwordInput.addTextChangedListener(mTextWatcher);
        pwdAgainInput.addTextChangedListener(mTextWatcher);
        sendSmsCodeButton.setOnClickListener(mOnNonDoubleClickListener);
        confirmButton.setOnClickListener(mOnNonDoubleClickListener);
    }

    @Override
    protected void initTitleViews() {
        super.initTitleViews();
        showTitleLeftBackIcon();
        setTitleLeftClickListener(mOnNonDoubleClickListener);
        hideTitleRightImage();
    }

    /**
     * This runs from initData3 before initViews, so every field the listeners use is assigned
     * first. Subclasses override it to change the button text after calling super. The hints start
     * hidden until the user types.
     */
    protected void initContentViews() {
        // Title setup happens here, so a subclass's initTitleViews override runs as part of view
        // binding.
        initTitleViews();

        accountInput = findViewById(com.galravo.app.R.id.et_usr);
        phoneNumInput = findViewById(com.galravo.app.R.id.et_phoneNum);
        phoneNumErrorHint = findViewById(com.galravo.app.R.id.tv_phoneNumError);
        smsCodeInput = findViewById(com.galravo.app.R.id.et_smsVerificationCode);
        sendSmsCodeButton = findViewById(com.galravo.app.R.id.btn_sendSmsVerificationCode);
        passwordInput = findViewById(com.galravo.app.R.id.et_pwd);
        pwdErrorHint = findViewById(com.galravo.app.R.id.tv_pwdError);
        pwdAgainInput = findViewById(com.galravo.app.R.id.et_pwdAgain);
        pwdAgainErrorHint = findViewById(com.galravo.app.R.id.tv_pwdAgainError);
        confirmButton = findViewById(R.id.btn_confirm);

        phoneNumErrorHint.setVisibility(View.GONE);
        pwdErrorHint.setVisibility(View.GONE);
        pwdAgainErrorHint.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels any running countdown and clears countingDown when the screen is destroyed.
        stopCountdown();
    }

    /**
     * One listener serves the back icon and both buttons, and it dispatches on the view id.
     */
    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            int id = v.getId();

            if (id == R.id.iv_title_left) {
                onBackPressed();
            } else if (id == com.galravo.app.R.id.btn_sendSmsVerificationCode) {
                // An empty account shows a toast. If an account is present but the phone number
                // fails isMobilePhoneNO, the tap does nothing, and the inline hint is the only
                // feedback.
                if(accountInput.getText().toString().trim().length()>0){

                    if (StPhoneNoUtil.isMobilePhoneNO(phoneNumInput.getText().toString().trim())) {
                        // The SMS request is sent only when the graphic verification dialog's
                        // callback fires.
                        showGraphicVerificationCodeDialog(null, new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                sendSmsVerificationCode();
                            }
                        });
                    }
                }else{
                    StToastUtil.showShort("请先输入您的工号");
                }
            } else if (id == R.id.btn_confirm) {
                // No message is shown when a check fails here; the inline hints from
                // showOrHideErrorHint show which field is wrong.
                if (StPhoneNoUtil.isMobilePhoneNO(phoneNumInput.getText().toString().trim())) {
                    if(isPwdValid(passwordInput.getText().toString().trim())&&TextUtils.equals(passwordInput.getText().toString().trim(),pwdAgainInput.getText().toString().trim())){

                        executeConfirmClickEvent();
                    }
                }
            }
        }
    };

    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every edit to any of the five inputs reruns all three refreshes, so the icons, the
            // send-button state and the hints follow the current text.
            changeSendPhoneVerificationCodeButtonState();
            changeConfirmButtonState();
            showOrHideErrorHint();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
