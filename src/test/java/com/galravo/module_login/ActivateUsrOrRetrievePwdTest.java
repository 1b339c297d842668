package com.galravo.module_login;

import static com.galravo.module_login.LoginUi.click;
import static com.galravo.module_login.LoginUi.type;
import static com.galravo.module_login.LoginUi.waitForDialog;
import static com.galravo.module_login.LoginUi.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galravo.app.R;
import com.galravo.base.util.StGraphicVerificationCode;
import com.galravo.module_login.activity.AccountActivationActivity;
import com.galravo.module_login.activity.BaseActivateUsrOrRetrievePwdActivity;
import com.galravo.module_login.activity.RetrievePwdActivity;
import com.galravo.testutil.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stand.backend.User;

/** Account activation and password retrieval: graphic code, SMS code, then the confirm call. */
@RunWith(RobolectricTestRunner.class)
public class ActivateUsrOrRetrievePwdTest {

    @Before
    public void setUp() {
        Backend.start();
        LoginUi.clearSession();
    }

    /** Account and phone, the graphic-code dialog answered, the SMS code sent and typed. */
    private void passGraphicAndSmsCodes(Activity activity, String usr, String phone, String graphicCode) {
        type(activity, R.id.et_usr, usr);
        type(activity, R.id.et_phoneNum, phone);
        Button send = activity.findViewById(R.id.btn_sendSmsVerificationCode);
        assertTrue(send.isEnabled());
        click(send);
        Dialog dialog = waitForDialog("请输入图形验证码");
        ((TextView) dialog.findViewById(R.id.et_graphicVerificationCode))
                .setText(graphicCode != null ? graphicCode : StGraphicVerificationCode.getInstance().getCode());
        click(dialog.findViewById(R.id.btn_confirm));
    }

    private void typePasswords(Activity activity, String pwd) {
        type(activity, R.id.et_smsVerificationCode, Backend.lastSmsCode());
        type(activity, R.id.et_pwd, pwd);
        type(activity, R.id.et_pwdAgain, pwd);
    }

    @Test
    public void accountActivationSetsThePassword() {
        AccountActivationActivity activity = Robolectric.buildActivity(AccountActivationActivity.class).setup().get();
        assertEquals("账号激活", ((TextView) activity.findViewById(R.id.tv_title_content)).getText().toString());
        assertEquals("立即激活", ((Button) activity.findViewById(R.id.btn_confirm)).getText().toString());

        passGraphicAndSmsCodes(activity, "A0000002", "13900000000", null);
        waitUntil("the activation SMS", () -> Backend.lastSmsCode("13900000000") != null);
        Button send = activity.findViewById(R.id.btn_sendSmsVerificationCode);
        waitUntil("the countdown", () -> !send.isEnabled() && send.getText().toString().endsWith("s"));
        assertTrue(Backend.requests("system/send/sms").get(0).body.contains("\"type\":1"));

        typePasswords(activity, "Ab13579x");
        click(activity, R.id.btn_confirm);
        Dialog done = waitForDialog("账号激活成功");
        User user = Backend.user("A0000002");
        assertTrue(user.activated);
        assertEquals("Ab13579x", user.password);

        click(done.findViewById(R.id.btn_confirm));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongGraphicCodeKeepsTheDialogAndSendsNoSms() {
        AccountActivationActivity activity = Robolectric.buildActivity(AccountActivationActivity.class).setup().get();
        passGraphicAndSmsCodes(activity, "A0000002", "13900000000", "####");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_graphicVerificationCodeError).getVisibility());
        LoginUi.settle();
        assertTrue(Backend.requests("system/send/sms").isEmpty());
    }

    @Test
    public void passwordRetrievalResetsThePassword() {
        RetrievePwdActivity activity = Robolectric.buildActivity(RetrievePwdActivity.class).setup().get();
        assertEquals("忘记密码", ((TextView) activity.findViewById(R.id.tv_title_content)).getText().toString());
        assertEquals("重置密码", ((Button) activity.findViewById(R.id.btn_confirm)).getText().toString());

        passGraphicAndSmsCodes(activity, Backend.USER, Backend.USER, null);
        waitUntil("the reset SMS", () -> Backend.lastSmsCode(Backend.USER) != null);
        assertTrue(Backend.requests("system/send/sms").get(0).body.contains("\"type\":2"));
        typePasswords(activity, "Qw13579e");
        click(activity, R.id.btn_confirm);

        waitForDialog("重置密码成功");
        assertEquals("Qw13579e", Backend.user(Backend.USER).password);
    }

    @Test
    public void forcedResetAfterLoginSaysSo() {
        Intent intent = new Intent(LoginUi.app(), RetrievePwdActivity.class).putExtra("isResetPassword", true);
        RetrievePwdActivity activity = Robolectric.buildActivity(RetrievePwdActivity.class, intent).setup().get();
        assertEquals("重置密码", ((TextView) activity.findViewById(R.id.tv_title_content)).getText().toString());
        waitForDialog("初次使用，请您重置密码！");
    }

    @Test
    public void weakOrMismatchedPasswordsShowTheirHintsAndSendNothing() {
        RetrievePwdActivity activity = Robolectric.buildActivity(RetrievePwdActivity.class).setup().get();
        type(activity, R.id.et_usr, Backend.USER);
        type(activity, R.id.et_phoneNum, "1380000");
        type(activity, R.id.et_smsVerificationCode, "123456");
        type(activity, R.id.et_pwd, "abc135");
        type(activity, R.id.et_pwdAgain, "abc136");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_phoneNumError).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_pwdError).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_pwdAgainError).getVisibility());

        click(activity, R.id.btn_confirm);
        type(activity, R.id.et_phoneNum, Backend.USER);
        click(activity, R.id.btn_confirm);
        LoginUi.settle();
        assertTrue(Backend.requests("system/reset/password").isEmpty());
    }

    @Test
    public void baseStartActivityOpensAConcreteScreen() {
        AccountActivationActivity from = Robolectric.buildActivity(AccountActivationActivity.class).setup().get();
        BaseActivateUsrOrRetrievePwdActivity.startActivity(from);
        Intent next = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        assertFalse(next.getComponent().getClassName().equals(BaseActivateUsrOrRetrievePwdActivity.class.getName()));
        Robolectric.buildActivity(RetrievePwdActivity.class, next).setup();
    }
}
