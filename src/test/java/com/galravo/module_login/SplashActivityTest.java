package com.galravo.module_login;

import static com.galravo.module_login.LoginUi.click;
import static com.galravo.module_login.LoginUi.prefs;
import static com.galravo.module_login.LoginUi.waitForDialog;
import static com.galravo.module_login.LoginUi.waitForStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.galravo.app.R;
import com.galravo.module_launcher.activity.SplashActivity;
import com.galravo.module_login.activity.LoginActivity;
import com.galravo.module_orderShow.activity.MainActivity;
import com.galravo.testutil.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void setUp() {
        Backend.start();
        LoginUi.clearSession();
        LoginUi.grantStorage();
    }

    private static String startAndFollow() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return waitForStarted(splash).getComponent().getClassName();
    }

    @Test
    public void freshStartChecksTheVersionThenOpensLogin() {
        assertEquals(LoginActivity.class.getName(), startAndFollow());
        assertEquals(1, Backend.requests("system/app/version/update").size());
    }

    @Test
    public void storageIsNotAskedForOnAndroid13AndTheStartOpensLogin() {
        // Android 13+ grants the storage permissions to no app targeting 33+, and shows no prompt
        shadowOf(LoginUi.app()).denyPermissions(STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // asked, the request would wait for an answer that never comes, and no screen would follow
        assertEquals(LoginActivity.class.getName(), waitForStarted(splash).getComponent().getClassName());
    }

    @Test
    public void savedSessionOpensHome() {
        prefs().setToken("saved-token");
        prefs().setLong("savePwdTime", System.currentTimeMillis() - 2 * DAY);
        assertEquals(MainActivity.class.getName(), startAndFollow());
    }

    @Test
    public void passwordSavedOver30DaysAgoIsDroppedAndLoginOpens() {
        prefs().setToken("saved-token");
        prefs().setPwd("saved-password");
        prefs().setLong("savePwdTime", System.currentTimeMillis() - 31 * DAY);

        assertEquals(LoginActivity.class.getName(), startAndFollow());
        assertEquals("", prefs().getPwd());
        assertEquals(0L, prefs().getLong("savePwdTime", 0L));
    }

    @Test
    public void newerVersionIsDownloadedCheckedAndHandedToTheInstaller() throws Exception {
        byte[] apk = "the new apk".getBytes();
        Backend.versions().publish("9.9.9", apk, "新版本");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Dialog dialog = waitForDialog("发现新版本,请确认安装");
        click(dialog.findViewById(R.id.btn_confirm));
        Intent install = waitForStarted(splash);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri uri = install.getData();
        assertEquals("com.galravo.hualife.STFileProvider", uri.getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // the provider's "apk" path is the app's external files folder
        assertEquals("apk", uri.getPathSegments().get(0));
        File apkFile = new File(splash.getExternalFilesDir(null), uri.getLastPathSegment());
        assertArrayEquals(apk, Files.readAllBytes(apkFile.toPath()));
    }

    @Test
    public void downloadWithAWrongMd5IsRejectedAndRetried() {
        Backend.versions().publish("9.9.9", "the new apk".getBytes(), "新版本");
        Backend.versions().apkMd5 = "00000000000000000000000000000000";
        Robolectric.buildActivity(SplashActivity.class).setup();

        Dialog rejected = waitForDialog("安装包校验失败,请重试");
        // the server now gives the right MD5: confirming checks the version and downloads again
        Backend.versions().publish("9.9.9", "the new apk".getBytes(), "新版本");
        click(rejected.findViewById(R.id.btn_confirm));
        waitForDialog("发现新版本,请确认安装");
    }
}
