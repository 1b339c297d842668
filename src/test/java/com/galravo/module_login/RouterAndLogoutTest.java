package com.galravo.module_login;

import static com.galravo.module_login.LoginUi.click;
import static com.galravo.module_login.LoginUi.prefs;
import static com.galravo.module_login.LoginUi.waitForDialog;
import static com.galravo.module_login.LoginUi.waitForStarted;
import static com.galravo.module_login.LoginUi.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.galravo.app.R;
import com.galravo.module_base.router.RouterActivity;
import com.galravo.module_base.router.RouterUtil;
import com.galravo.module_launcher.activity.SplashActivity;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_login.activity.LoginActivity;
import com.galravo.module_orderCreateQrCode.activity.QrCodeAiOrderCreateActivity;
import com.galravo.module_orderShow.activity.MainActivity;
import com.galravo.testutil.Backend;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Deep links through RouterActivity and logout from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class RouterAndLogoutTest {
    private static final Uri ORDER_LINK = Uri.parse("hualife://router/order?orderNo=P2024001&agentNo=" + Backend.USER);

    @Before
    public void setUp() {
        Backend.start();
        LoginUi.clearSession();
    }

    @After
    public void tearDown() {
        MainApplication.getGlobalConfig().setSupportIncomingInformation(false);
    }

    private static RouterActivity route() {
        return Robolectric.buildActivity(RouterActivity.class, new Intent(Intent.ACTION_VIEW, ORDER_LINK)).setup().get();
    }

    private static void assertOrderIntent(Intent intent) {
        assertEquals(QrCodeAiOrderCreateActivity.class.getName(), intent.getComponent().getClassName());
        JsonObject info = JsonParser.parseString(intent.getStringExtra("qrCodeInfo")).getAsJsonObject();
        assertEquals("P2024001", info.get("orderNo").getAsString());
        assertEquals(Backend.USER, info.get("agentNo").getAsString());
    }

    private static MainActivity loginToHome() {
        return loginToHome(null);
    }

    /** Logs in with a password through the real screen (opened by toLogin) and returns the home screen it opens. */
    private static MainActivity loginToHome(Intent toLogin) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        LoginUi.settle();
        click(login, R.id.tvCodeTypeLogin);
        LoginUi.type(login, R.id.et_usr, Backend.USER);
        LoginUi.type(login, R.id.et_pwd, Backend.PASSWORD);
        click(login, R.id.btn_login);
        Intent home = waitForStarted(login);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        LoginUi.settle();
        return main;
    }

    @Test
    public void linkToAStoppedAppOpensTheSplashAndTheOrderAfterLogin() {
        // the home screen replays a kept link only where the app takes information from outside
        MainApplication.getGlobalConfig().setSupportIncomingInformation(true);
        RouterActivity router = route();
        assertTrue(router.isFinishing());
        assertOrderIntent(RouterUtil.startIntent);

        // no screen of the app is alive: the link opens the app's default screen, which opens login
        Intent launch = shadowOf(router).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Intent toLogin = waitForStarted(Robolectric.buildActivity(SplashActivity.class, launch).setup().get());
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        MainActivity main = loginToHome(toLogin);
        Intent next = waitForStarted(main);
        assertOrderIntent(next);
        assertNull(RouterUtil.startIntent);
    }

    @Test
    public void linkWhileTheLoginScreenIsOpenLogsInWithTheSavedPassword() {
        prefs().setUsr(Backend.USER);
        prefs().setPwd(Backend.PASSWORD);
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginUi.settle();

        Intent toLogin = waitForStarted(route());
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertTrue((toLogin.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        login.newIntent(toLogin);

        Intent home = waitForStarted(login.get());
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, Backend.requests("auth/login").size());
    }

    @Test
    public void linkWhenLoggedInOpensTheOrderOverTheApp() {
        loginToHome();
        RouterActivity router = route();

        // started together, the order screen over the app's launch screen (newest comes first)
        assertOrderIntent(shadowOf(router).getNextStartedActivity());
        assertEquals(SplashActivity.class.getName(), shadowOf(router).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() {
        MainActivity main = loginToHome();
        String token = prefs().getToken();

        click(main, R.id.ivFinish);
        Dialog dialog = waitForDialog("是否确认退出");
        click(dialog.findViewById(R.id.btn_confirm));

        Intent next = waitForStarted(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        waitUntil("auth/logout", () -> !Backend.requests("auth/logout").isEmpty());
        assertEquals(token, Backend.requests("auth/logout").get(0).headers.get("x-auth-token"));
        waitUntil("token cleared", () -> "".equals(prefs().getToken()));
        assertTrue(Backend.state().liveTokens().isEmpty());
    }
}
