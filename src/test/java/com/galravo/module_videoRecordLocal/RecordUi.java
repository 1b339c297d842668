package com.galravo.module_videoRecordLocal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StActivityManager;
import com.galravo.testutil.Backend;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Drives the recording screens in tests: a logged-in session, waits, clicks, dialogs. */
final class RecordUi {

    private RecordUi() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the backend stand-in (seeded) and logs the seeded salesman in. */
    static void login() {
        Backend.start();
        StActivityManager.getInstance().finishAllActivity();
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(app());
        prefs.setUsr(Backend.USER);
        prefs.setToken(Backend.state().login(Backend.user(Backend.USER)));
        stand.backend.User user = Backend.user(Backend.USER);
        com.google.gson.JsonObject salesman = new com.google.gson.JsonObject();
        salesman.addProperty("name", user.name);
        salesman.addProperty("usr", user.username);
        salesman.addProperty("idType", user.idCardType);
        salesman.addProperty("idNum", user.idCardNo);
        prefs.setSalesman(salesman.toString());
    }

    /**
     * Makes the wait-to-record orders local recordings whose allowed area is Beijing (province
     * check), and caches a location fixed there a moment ago, so no location fix is needed.
     */
    static void localOrdersInBeijing() {
        for (stand.backend.OrderHandlers.Order o : Backend.orders(stand.backend.OrderHandlers.WAIT2RECORD)) {
            o.fields.addProperty("systemType", 1);
            o.fields.addProperty("area", 3);
            o.fields.addProperty("range", "北京市-北京市");
        }
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(app());
        prefs.setAddress("北京市-北京市-朝阳区");
        prefs.setLong("addressGetTime", System.currentTimeMillis());
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }

    static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            if (condition.getAsBoolean()) {
                return;
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            sleep(20);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out waiting for " + what);
        }
    }

    static void settle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            sleep(20);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    static Intent waitForStarted(Activity activity) {
        waitUntil("an activity started by " + activity.getClass().getSimpleName(),
                () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static void click(View view) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        if (!view.performClick()) {
            throw new AssertionError("view " + view + " took no click");
        }
        ShadowLooper.idleMainLooper();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Dialog waitForDialog(String text) {
        waitUntil("a dialog saying " + text, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text);
        });
        return ShadowDialog.getLatestDialog();
    }

    static void clickText(Dialog dialog, String text) {
        View view = find(dialog.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in the dialog");
        }
        click(view);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                sb.append(texts(group.getChildAt(i)));
            }
        }
        return sb.toString();
    }

}
