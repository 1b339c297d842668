package com.galravo.module_login;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.widget.TextView;

import com.galravo.base.util.StActivityManager;
import com.galravo.module_base.router.RouterUtil;
import com.galravo.testutil.Ui;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** Drives the login screens in tests: a clean session, typing; waits, clicks and dialogs come from Ui. */
public final class LoginUi extends Ui {
    private LoginUi() {
    }

    /**
     * The prefs helper and the activity registry are process-wide singletons, so each test starts
     * from a clean session with no screens of an earlier test registered.
     */
    public static void clearSession() {
        StActivityManager.getInstance().finishAllActivity();
        RouterUtil.startIntent = null;
        // a device has its shared storage mounted (where the APK of an update goes) and room on it
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16_384_000, 655_360, 655_360);
        prefs().clearToken();
        prefs().setUsr("");
        prefs().setPwd("");
        prefs().setLong("savePwdTime", 0L);
        prefs().setLoginPhone("");
        prefs().setLoginName("");
    }

    public static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
