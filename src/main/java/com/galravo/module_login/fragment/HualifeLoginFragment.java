/*
 * Login screen with two modes, each in its own layout that the mode labels swap between: SMS login
 * (phone, name, image captcha and SMS code) and account-and-password login. loadData fills the
 * fields from saved preferences. A single shared TextWatcher refreshes every icon and clear button
 * after any edit. The SMS path runs in order: fetch a captcha image, which stores imageId; send
 * the SMS with the phone, the typed captcha and that imageId; then start a countdown. Both login
 * buttons check their fields locally and pass the values to the ILoginEventListener set by the
 * host; with no listener set, nothing is sent.
 */
package com.galravo.module_login.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.galravo.app.R;
import com.galravo.base.fragment.LazyLoadFragment;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StImageUtil;
import com.galravo.base.util.StPhoneNoUtil;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_login.activity.AccountActivationActivity;
import com.galravo.module_login.activity.RetrievePwdActivity;
import com.galravo.module_login.helper.GraphValidateCodeHelper;
import com.galravo.module_login.helper.SmsVerificationCodeSendHelper;
import com.galravo.module_login.listener.IAutoLoginListener;
import com.galravo.module_login.listener.IGraphValidateCodeListener;
import com.galravo.module_login.listener.ILoginEventListener;
import com.galravo.module_login.listener.ISmsVerificationCodeSendListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class HualifeLoginFragment extends LazyLoadFragment implements IAutoLoginListener {
    /**
     * Set by the host through setLoginEventListener; every use is null-checked, so both logins
     * silently do nothing until it is set.
     */
    private ILoginEventListener iLoginEventListener;

    /**
     * Subscription of the resend countdown started by getCaptcha; disposed in onDestroy so the
     * timer stops updating the views.
     */
    private Disposable mDisposable;
    /**
     * Id of the captcha image shown now. It is saved only when a non-empty image arrives, and
     * sendSmsVerificationCode gets it together with the typed captcha, so a captcha must be
     * fetched before an SMS can be sent.
     */
    private String imageId;

    // 验证码登录
    private ImageView ivPhone;
    private EditText etPhone;
    private ImageView ivPhoneDel;

    private ImageView ivUserName;
    private EditText etUserName;
    private ImageView ivUserNameDel;

    private ImageView ivGraphValidateCodeTip;
    private EditText etGraphValidateCode;
    private ImageView ivGraphValidateCodeDel;
    private ImageView ivGraphValidateCode;

    private ImageView ivVerificationCode;
    private EditText etVerificationCode;
    private ImageView ivVerificationCodeDel;
    private TextView tvVerificationCode;
    private Button btnCodeTypeLogin;

    // 密码登录

    private EditText etUsr;

    private EditText etPwd;

    private Button btnPasswordTypeLogin;
    private CheckBox cbSavePwd;

    private TextView tv_account_activation;
    private TextView tv_forget_password;
    private ConstraintLayout clCodeTypeLogin;
    private ConstraintLayout clPasswordTypeLogin;
    private TextView tvCodeTypeLogin;
    private TextView tvPasswordTypeLogin;

    /**
     * One watcher shared by all six text fields; it recomputes the state of every field, not only
     * the one that changed.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every keystroke, so icons and clear buttons follow the input at once.
            changeAllIconWhenInputContentChanged();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hualife_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        /*验证码登录 开始*/
        ivPhone = (ImageView) findView(R.id.ivPhone);
        etPhone = (EditText) findView(R.id.etPhone);
        ivPhoneDel = (ImageView) findView(R.id.ivPhoneDel);

        ivUserName = (ImageView) findView(R.id.ivUserName);
        etUserName = (EditText) findView(R.id.etUserName);
        ivUserNameDel = (ImageView) findView(R.id.ivUserNameDel);

        ivGraphValidateCodeTip = (ImageView) findView(R.id.ivGraphValidateCodeTip);
        etGraphValidateCode = (EditText) findView(R.id.etGraphValidateCode);
        ivGraphValidateCodeDel = (ImageView) findView(R.id.ivGraphValidateCodeDel);
        ivGraphValidateCode = (ImageView) findView(R.id.ivGraphValidateCode);

        ivVerificationCode = (ImageView) findView(R.id.ivVerificationCode);
        etVerificationCode = (EditText) findView(R.id.etVerificationCode);
        ivVerificationCodeDel = (ImageView) findView(R.id.ivVerificationCodeDel);
        tvVerificationCode = (TextView) findView(R.id.tvVerificationCode);
        btnCodeTypeLogin = (Button) findView(R.id.btnLogin);
        /*验证码登录 结束*/

        /*密码登录 开始*/
        etUsr = (EditText) findView(R.id.et_usr);
        etPwd = (EditText) findView(R.id.et_pwd);
        btnPasswordTypeLogin = (Button) findView(R.id.btn_login);
        cbSavePwd = (CheckBox) findView(R.id.cb_savePwd);
        tv_account_activation = (TextView) findView(R.id.tv_account_activation);
        tv_forget_password = (TextView) findView(R.id.tv_forget_password);
        /*密码登录 结束*/

        clCodeTypeLogin = (ConstraintLayout) findView(R.id.clCodeTypeLogin);
        clPasswordTypeLogin = (ConstraintLayout) findView(R.id.clPasswordTypeLogin);
        tvCodeTypeLogin = (TextView) findView(R.id.tvCodeTypeLogin);
        tvPasswordTypeLogin = (TextView) findView(R.id.tvPasswordTypeLogin);


    }

    @Override
    public void loadData() {
        // Phone and name come back in the SMS fields; account and password further down go to the
        // password fields.
        String loginPhone = SharedPreferenceUtil.getInstance(mContext).getLoginPhone();
        String loginName = SharedPreferenceUtil.getInstance(mContext).getLoginName();
        if (!TextUtils.isEmpty(loginPhone)) {
            etPhone.setText(loginPhone);
        }

        if (!TextUtils.isEmpty(loginName)) {
            etUserName.setText(loginName);
        }

        // The activation and forgot-password links follow the global config; the click handler
        // checks the same flags again before opening either screen.
        if (!MainApplication.getGlobalConfig().isNeedShowAccountActivation()) {
            tv_account_activation.setVisibility(View.GONE);
        }

        if (MainApplication.getGlobalConfig().isNeedShowForgetPassword()) {
            tv_forget_password.setVisibility(View.VISIBLE);
        } else {
            tv_forget_password.setVisibility(View.GONE);
        }

        String usr = SharedPreferenceUtil.getInstance(mContext).getUsr();
        String pwd = SharedPreferenceUtil.getInstance(mContext).getPwd();
        if (!TextUtils.isEmpty(usr)) {
            etUsr.setText(usr);
        }

        if (!TextUtils.isEmpty(pwd)) {
            etPwd.setText(pwd);
        }

        // The save-password box is ticked only when both an account and a password were stored;
        // for example, a saved account with an empty password leaves it unticked.
        if (usr.length() > 0 && pwd.length() > 0) {
            cbSavePwd.setChecked(true);
        }

        // Called directly because setText above may run before the watchers are attached, and the
        // icons must match the prefilled text.
        changeAllIconWhenInputContentChanged();
        // 只有当手机号不为空时，才获取图片验证码
        if (!TextUtils.isEmpty(loginPhone)) {
            // The captcha request needs a phone number, so without a saved phone the image stays a
            // refresh placeholder until the user types one and taps it.
            getGraphValidateCode(loginPhone);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * Reads all six fields and, for each one, picks the on or off icon depending on whether its
     * trimmed text is empty; whitespace alone counts as empty.
     */
    private void changeAllIconWhenInputContentChanged() {
        String phone = etPhone.getText().toString().trim();
        String userName = etUserName.getText().toString().trim();
        String graphCode = etGraphValidateCode.getText().toString().trim();
        String smsCode = etVerificationCode.getText().toString().trim();

        String usr = etUsr.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        boolean phoneIsEmpty = TextUtils.isEmpty(phone);
        boolean userNameIsEmpty = TextUtils.isEmpty(userName);
        boolean graphCodeIsEmpty = TextUtils.isEmpty(graphCode);
        boolean smsCodeIsEmpty = TextUtils.isEmpty(smsCode);
        ivPhone.setImageResource(phoneIsEmpty ? R.drawable.ic_phone_number_off : R.drawable.ic_phone_number_on);
        ivUserName.setImageResource(userNameIsEmpty ? R.drawable.ic_username_off : R.drawable.ic_username_on);
        ivGraphValidateCodeTip.setImageResource(graphCodeIsEmpty ? R.drawable.ic_pic_verification_code_off : R.drawable.ic_pic_verification_code_on);
        ivVerificationCode.setImageResource(smsCodeIsEmpty ? R.drawable.ic_sms_verification_code_off : R.drawable.ic_sms_verification_code_on);

        // The password-mode fields carry their icons as left compound drawables instead of
        // separate ImageViews.
        Drawable left = ResourcesCompat.getDrawable(getResources(), TextUtils.isEmpty(usr) ? R.drawable.ic_login_work_number_off : R.drawable.ic_login_work_number_on, null);
        Drawable right = ResourcesCompat.getDrawable(getResources(), TextUtils.isEmpty(pwd) ? R.drawable.ic_login_password_off : R.drawable.ic_login_password_on, null);
        etUsr.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
        etPwd.setCompoundDrawablesWithIntrinsicBounds(right, null, null, null);

        // Each clear button shows only while its field has text; tapping it empties the field,
        // which fires the watcher and hides the button again.
        ivPhoneDel.setVisibility(phoneIsEmpty ? View.GONE : View.VISIBLE);
        ivUserNameDel.setVisibility(userNameIsEmpty ? View.GONE : View.VISIBLE);
        ivGraphValidateCodeDel.setVisibility(graphCodeIsEmpty ? View.GONE : View.VISIBLE);
        ivVerificationCodeDel.setVisibility(smsCodeIsEmpty ? View.GONE : View.VISIBLE);
        // Emptying the phone swaps the captcha image for the refresh placeholder, but imageId
        // keeps its last value.
        if (phoneIsEmpty) {
            ivGraphValidateCode.setImageResource(R.drawable.ic_click_refresh);
        }
    }

    @Override
    public void tryAutoLogin() {
        loginAfterVerifyUsrAndPwd();
    }

    @Override
    public void setListener() {
        etPhone.addTextChangedListener(mTextWatcher);
        etUserName.addTextChangedListener(mTextWatcher);
        etGraphValidateCode.addTextChangedListener(mTextWatcher);
        etVerificationCode.addTextChangedListener(mTextWatcher);
        btnCodeTypeLogin.setOnClickListener(nonDoubleClickListener);

        ivPhoneDel.setOnClickListener(nonDoubleClickListener);
        ivUserNameDel.setOnClickListener(nonDoubleClickListener);
        ivGraphValidateCodeDel.setOnClickListener(nonDoubleClickListener);
        ivVerificationCodeDel.setOnClickListener(nonDoubleClickListener);

        ivGraphValidateCode.setOnClickListener(nonDoubleClickListener);
        tvVerificationCode.setOnClickListener(nonDoubleClickListener);
        tvCodeTypeLogin.setOnClickListener(nonDoubleClickListener);

        etUsr.addTextChangedListener(mTextWatcher);
        etPwd.addTextChangedListener(mTextWatcher);
        btnPasswordTypeLogin.setOnClickListener(nonDoubleClickListener);
        tv_account_activation.setOnClickListener(nonDoubleClickListener);
        tv_forget_password.setOnClickListener(nonDoubleClickListener);
        tvPasswordTypeLogin.setOnClickListener(nonDoubleClickListener);
    }

    /**
     * A single click handler for every button and link, chosen by view id; the listener base class
     * is expected to drop rapid repeat taps.
     */
    OnNonDoubleClickListener nonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.ivPhoneDel:
                    etPhone.setText("");
                    break;
                case R.id.ivUserNameDel:
                    etUserName.setText("");
                    break;
                case R.id.ivGraphValidateCodeDel:
                    etGraphValidateCode.setText("");
                    break;
                case R.id.ivVerificationCodeDel:
                    etVerificationCode.setText("");
                    break;
                case R.id.ivGraphValidateCode:
                    String phone = etPhone.getText().toString().trim();
                    // checkMobile returns true when the phone is invalid, after it has already
                    // shown the toast, so the handler just stops here.
                    if (checkMobile(phone)) return;

                    getGraphValidateCode(phone);
                    break;
                case R.id.tvVerificationCode:
                    phone = etPhone.getText().toString().trim();
                    // Sending the SMS needs a valid phone and a captcha of at least four
                    // characters before any request is made.
                    if (checkMobile(phone)) return;

                    String graphCode = etGraphValidateCode.getText().toString().trim();
                    if (checkGraphValidateCode(graphCode)) return;

                    getVerificationCode(phone, graphCode);
                    break;
                case R.id.btnLogin:
                    checkLogin();
                    break;
                case R.id.tvPasswordTypeLogin:
                    clCodeTypeLogin.setVisibility(View.VISIBLE);
                    clPasswordTypeLogin.setVisibility(View.GONE);
                    break;
                case R.id.btn_login:
                    loginAfterVerifyUsrAndPwd();
                    break;
                case R.id.tvCodeTypeLogin:

                    clCodeTypeLogin.setVisibility(View.GONE);
                    clPasswordTypeLogin.setVisibility(View.VISIBLE);
                    if (iLoginEventListener != null) {
                        iLoginEventListener.passwordExpired();
                    }
                    break;
                case R.id.tv_account_activation:
                    // The link is already hidden when the flag is off; this check still stops the
                    // screen from opening.
                    if (!MainApplication.getGlobalConfig().isNeedShowAccountActivation()) {
                        return;
                    }
                    AccountActivationActivity.startActivity(mContext);
                    break;
                case R.id.tv_forget_password:
                    if (!MainApplication.getGlobalConfig().isNeedShowForgetPassword()) {
                        return;
                    }
                    RetrievePwdActivity.startActivity(mContext, false);
                    break;
            }
        }
    };

    /**
     * Checks the fields in a fixed order: phone, name, captcha, SMS code. It stops at the first
     * failure, so only one toast shows per tap.
     */
    private void checkLogin() {
        String phone = etPhone.getText().toString().trim();
        String graphCode = etGraphValidateCode.getText().toString().trim();
        String verificationCode = etVerificationCode.getText().toString().trim();
        String userName = etUserName.getText().toString().trim();

        if (checkMobile(phone))
            return;
        if (checkNullToast(userName, "姓名不能为空"))
            return;
        if (checkGraphValidateCode(graphCode))
            return;
        if (checkVerificationCode(verificationCode))
            return;

        if (iLoginEventListener != null) {

            // The first argument is 2 here, while the password path passes 0. The name, SMS code
            // and phone take the first three string slots, and the remaining strings are empty.
            iLoginEventListener.toLogin(2, userName, verificationCode, phone, "", "", "", "", "", true);
        }
    }

    /**
     * 获取验证码
     *
     * @param phone 手机号
     */
    private void getVerificationCode(String phone, String graphCode) {
        // The loading dialog opens in onStart and is closed by both outcomes.
        SmsVerificationCodeSendHelper.config(mContext)
                .addListener(new ISmsVerificationCodeSendListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog(getString(com.galravo.ai.R.string.msg_loading));
                    }

                    @Override
                    public void onSuccess() {
                        closeLoadingDialog();
                        showToast("短信验证码发送成功");
                        // Only a successful send starts the countdown, so the resend link stays
                        // usable after a failure.
                        getCaptcha();
                    }

                    @Override
                    public void onFailure(long status, String message) {
                        closeLoadingDialog();
                        showToast(message);
                        // After a failure a fresh captcha is fetched, since the old captcha and
                        // imageId pair should not be sent again.
                        getGraphValidateCode(phone);
                    }
                })
                .sendSmsVerificationCode(phone, graphCode, imageId);
    }

    /**
     * 获取图形验证码图片Base64字符串
     *
     * @param phone 手机号
     */
    private void getGraphValidateCode(String phone) {
        // 获取图形验证码
        GraphValidateCodeHelper.config(mContext)
                .addListener(new IGraphValidateCodeListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog(null);
                    }

                    @Override
                    public void onSuccess(String image, String imageId) {
                        closeLoadingDialog();
                        etGraphValidateCode.setText("");
                        // An empty image keeps both the old bitmap and the old imageId. If
                        // decoding fails, imageId is still updated while the old bitmap stays on
                        // screen.
                        if (!TextUtils.isEmpty(image)) {
                            HualifeLoginFragment.this.imageId = imageId;
                            Bitmap bitmap = StImageUtil.base64ToBitmap(image);
                            if (bitmap != null) {
                                ivGraphValidateCode.setImageBitmap(bitmap);
                            }
                        }
                    }

                    @Override
                    public void onFailure(long status, String message) {
                        closeLoadingDialog();
                        showToast(message);
                    }
                })
                .getGraphValidateCode(phone);
    }

    public void setLoginEventListener(ILoginEventListener iLoginEventListener) {
        this.iLoginEventListener = iLoginEventListener;
    }

    /**
     * Countdown that blocks resending. interval(0, 1s) ticks 0, 1, …, take(61) stops after tick
     * 60, and the map turns each tick into 60 - tick, so the label reads "60s" at once and "0s"
     * about sixty seconds later.
     */
    private void getCaptcha() {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) {
                        return 60 - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        tvVerificationCode.setEnabled(false);
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Kept so onDestroy can stop the timer; observeOn ensures the label
                        // updates run on the main thread.
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        tvVerificationCode.setText(String.format("%ds", aLong));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        tvVerificationCode.setEnabled(true);
                        tvVerificationCode.setText("获取验证码");
                    }

                    // Completion after the "0s" tick re-enables the link and restores its original
                    // label, the same as the error path.
                    @Override
                    public void onComplete() {
                        tvVerificationCode.setEnabled(true);
                        tvVerificationCode.setText("获取验证码");
                    }
                });
    }

    /**
     * Returns true when the phone is rejected, either empty or failing the mobile-format check,
     * and shows the matching toast; false means the number is valid.
     */
    private boolean checkMobile(String phone) {
        if (checkNullToast(phone, "手机号码不能为空"))
            return true;
        // 手机号码格式校验
        if (!StPhoneNoUtil.isMobilePhoneNO(phone)) {
            showToast("手机号格式错误");
            return true;
        }

        return false;
    }

    /**
     * 短信验证码校验
     */
    private boolean checkVerificationCode(String verificationCode) {
        if (checkNullToast(verificationCode, "短信验证码不能为空"))
            return true;

        int codeLength = verificationCode.length();
        if (codeLength < 6) {
            showToast("短信验证码输入错误");
            return true;
        }
        return false;
    }

    /**
     * Shared helper for the check methods: true means the content was empty and the toast has
     * already been shown.
     */
    private boolean checkNullToast(String content, String toastStr) {
        if (TextUtils.isEmpty(content)) {
            showToast(toastStr);
            return true;
        }

        return false;
    }

    /**
     * Accepts at least four characters: "abc" is rejected and "abcd" passes; content is not
     * checked locally.
     */
    private boolean checkGraphValidateCode(String graphCode) {
        if (checkNullToast(graphCode, "图片验证码不能为空"))
            return true;

        if (graphCode.length() < 4) {
            showToast("图片验证码输入错误");
            return true;
        }

        return false;
    }

    /**
     * Both fields are trimmed before they are checked and sent, so surrounding spaces never reach
     * the listener.
     */
    private void loginAfterVerifyUsrAndPwd() {
        String usr = etUsr.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        if (checkNullToast(usr, "账号不能为空"))
            return;
        if (checkNullToast(pwd, "密码不能为空"))
            return;

        if (iLoginEventListener != null) {
            // Passes the account and password in the fourth and fifth slots and the save-password
            // checkbox state as the final flag.
            iLoginEventListener.toLogin(0, "", "", usr, pwd, "", "", "", "", cbSavePwd.isChecked());
        }
    }
}
