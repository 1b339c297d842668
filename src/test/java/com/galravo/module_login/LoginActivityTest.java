package com.galravo.module_login;

import static com.galravo.module_login.LoginUi.click;
import static com.galravo.module_login.LoginUi.prefs;
import static com.galravo.module_login.LoginUi.type;
import static com.galravo.module_login.LoginUi.waitForDialog;
import static com.galravo.module_login.LoginUi.waitForStarted;
import static com.galravo.module_login.LoginUi.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.widget.TextView;

import com.galravo.app.R;
import com.galravo.module_base.helper.EnvironmentHelper;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_login.activity.LoginActivity;
import com.galravo.module_login.activity.LoginEventForwarder;
import com.galravo.module_login.activity.RetrievePwdActivity;
import com.galravo.module_orderShow.activity.MainActivity;
import com.galravo.testutil.Backend;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.framework.UMWorkDispatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stand.backend.BackendState;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Before
    public void setUp() {
        Backend.start();
        LoginUi.clearSession();
    }

    @After
    public void tearDown() {
        MainApplication.getGlobalConfig().setCustomInputInformationType(1);
    }

    private LoginActivity open() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginUi.settle();
        return activity;
    }

    private static String token() {
        return Backend.state().liveTokens().isEmpty() ? null : Backend.state().liveTokens().get(0);
    }

    private void passwordLogin(LoginActivity activity, String usr, String pwd) {
        click(activity, R.id.tvCodeTypeLogin);
        type(activity, R.id.et_usr, usr);
        type(activity, R.id.et_pwd, pwd);
        click(activity, R.id.btn_login);
    }

    @Test
    public void passwordLoginStoresTheSessionAndOpensHome() {
        LoginActivity activity = open();
        click(activity, R.id.tvCodeTypeLogin);
        type(activity, R.id.et_usr, Backend.USER);
        type(activity, R.id.et_pwd, Backend.PASSWORD);
        click(activity, R.id.cb_savePwd);
        click(activity, R.id.btn_login);

        Intent next = waitForStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, Backend.requests("system/app/version/update").size());
        assertEquals(token(), prefs().getToken());
        assertEquals(Backend.USER, prefs().getUsr());
        assertEquals(Backend.PASSWORD, prefs().getPwd());
        assertTrue(System.currentTimeMillis() - prefs().getLong("savePwdTime", 0L) < 60_000);
        assertTrue(activity.isFinishing());
    }

    /** The account Umeng holds as signed in: its InternalConfig (obfuscated com.umeng.analytics.c) answers {provider, uid}. */
    private static String umengUser() {
        String[] account = com.umeng.analytics.c.a(LoginUi.app());
        return account == null ? null : account[1];
    }

    /**
     * Waits until Umeng's worker (UMWorkDispatch's handler thread, where the sign-in and sign-off
     * calls are carried out) has done all it was sent before this call: a marker posted behind them
     * has run. The bound only stops a worker that hangs.
     */
    private static void umengDone() throws Exception {
        Field worker = UMWorkDispatch.class.getDeclaredField("mTaskHandler");
        worker.setAccessible(true);
        CountDownLatch done = new CountDownLatch(1);
        assertTrue(((Handler) worker.get(null)).post(done::countDown));
        assertTrue("Umeng's worker is stuck", done.await(5, TimeUnit.MINUTES));
    }

    @Test
    public void loginSignsInToTheStatisticsStartedWithTheApp() throws Exception {
        assertTrue(UMConfigure.getInitStatus());
        // Umeng's state lives as long as the test run, as a process's would: an earlier sign-in ends first
        MobclickAgent.onProfileSignOff();
        umengDone();
        assertNull(umengUser());

        LoginActivity activity = open();
        passwordLogin(activity, Backend.USER, Backend.PASSWORD);
        waitForStarted(activity);
        umengDone();
        assertEquals(Backend.USER, umengUser());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStoresNothing() {
        LoginActivity activity = open();
        passwordLogin(activity, Backend.USER, "wrong-password");

        waitForDialog("账号或密码错误");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", prefs().getToken());
        assertTrue(Backend.state().liveTokens().isEmpty());
    }

    @Test
    public void multiChannelLoginSendsTheChannelAndCompanyCodes() {
        LoginActivity activity = open();
        new LoginEventForwarder(activity).toLogin(1, "", "", Backend.USER, Backend.PASSWORD,
                "个险渠道", "2", "C01", "A01", true);

        waitForStarted(activity);
        String body = Backend.requests("auth/login").get(0).body;
        assertTrue(body, body.contains("\"channel\":\"2\"") && body.contains("\"companyCode\":\"C01\"")
                && body.contains("\"agentCompanyCode\":\"A01\""));
        assertEquals("个险渠道", prefs().getString("ST_MULTI_CHANNEL_SUPPORT_CHANNEL_NAME", ""));
        assertEquals(token(), prefs().getToken());
    }

    @Test
    public void smsLoginGoesFromCaptchaToSmsCodeToHome() {
        LoginActivity activity = open();
        type(activity, R.id.etPhone, Backend.USER);
        type(activity, R.id.etUserName, BackendState.SEED_NAME);
        click(activity, R.id.ivGraphValidateCode);
        waitUntil("the captcha", () -> Backend.lastCaptchaCode() != null);
        LoginUi.settle();
        type(activity, R.id.etGraphValidateCode, Backend.lastCaptchaCode());
        click(activity, R.id.tvVerificationCode);

        waitUntil("the SMS code", () -> Backend.lastSmsCode(Backend.USER) != null);
        TextView countdown = activity.findViewById(R.id.tvVerificationCode);
        waitUntil("the 60 s countdown", () -> countdown.getText().toString().matches("\\d+s") && !countdown.isEnabled());
        assertEquals("短信验证码发送成功", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.etVerificationCode, Backend.lastSmsCode(Backend.USER));
        click(activity, R.id.btnLogin);

        Intent next = waitForStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        String body = Backend.requests("auth/smsVerificationLogin").get(0).body;
        assertFalse("name and mobile go RSA-encrypted", body.contains(Backend.USER) || body.contains(BackendState.SEED_NAME));
        assertEquals(Backend.USER, prefs().getLoginPhone());
        assertEquals(BackendState.SEED_NAME, prefs().getLoginName());
        assertEquals(token(), prefs().getToken());
    }

    @Test
    public void emptyPhoneNumberIsCheckedBeforeAnyRequest() {
        LoginActivity activity = open();
        click(activity, R.id.tvVerificationCode);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.btnLogin);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());

        LoginUi.settle();
        assertTrue(Backend.requests("auth/login/checkCode").isEmpty());
        assertTrue(Backend.requests("auth/smsVerificationLogin").isEmpty());
    }

    @Test
    public void expiredSavedPasswordIsDroppedWhenSwitchingToPasswordLogin() {
        prefs().setUsr(Backend.USER);
        prefs().setPwd(Backend.PASSWORD);
        prefs().setLong("savePwdTime", System.currentTimeMillis() - 31 * DAY);
        LoginActivity activity = open();

        click(activity, R.id.tvCodeTypeLogin);
        waitForDialog("记住密码已过期，请重新输入密码");
        assertEquals("", prefs().getPwd());
        assertEquals(0L, prefs().getLong("savePwdTime", 0L));
    }

    @Test
    public void firstLoginMustResetThePasswordBeforeTheSessionIsKept() {
        MainApplication.getGlobalConfig().setCustomInputInformationType(3);
        LoginActivity activity = open();
        passwordLogin(activity, "A0000003", "init1357");

        Intent next = waitForStarted(activity);
        assertEquals(RetrievePwdActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isResetPassword", false));
        assertEquals("", prefs().getToken());
    }

    @Test
    public void newerVersionIsOfferedInsteadOfLoggingIn() {
        Backend.versions().publish("9.9.9", "new apk".getBytes(), "新版本");
        LoginActivity activity = open();
        passwordLogin(activity, Backend.USER, Backend.PASSWORD);

        waitForDialog("发现新版本,请确认安装");
        assertTrue(Backend.requests("auth/login").isEmpty());
    }

    @Test
    public void environmentSwitchPointsTheServiceAtTheEnteredAddress() {
        LoginActivity activity = open();
        TextView environment = activity.findViewById(R.id.tv_environment);
        assertTrue(environment.getText().toString().startsWith("测试版"));

        String other = Backend.baseUrl().replace("127.0.0.1", "localhost");
        assertTrue(environment.performLongClick());
        Dialog dialog = waitForDialog("请输入新域名");
        ((TextView) dialog.findViewById(com.galravo.sample.common.R.id.et_input)).setText(other);
        click(dialog.findViewById(com.galravo.sample.common.R.id.btn_confirm));

        assertEquals(other, EnvironmentHelper.getUrl());
        passwordLogin(activity, Backend.USER, Backend.PASSWORD);
        waitForStarted(activity);
    }
}
