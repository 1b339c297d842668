package com.galravo.module_remote;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StActivityManager;
import com.galravo.module_base.entity.Order;
import com.galravo.testutil.Backend;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Test driving for the remote screens: a logged-in salesman, an order, waits, clicks, dialogs. */
final class RemoteUi {

    private RemoteUi() {
    }

    /** Starts the backend stand-in (seeded) and logs the seeded salesman in. */
    static void login() {
        Backend.start();
        StActivityManager.getInstance().finishAllActivity();
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        stand.backend.User user = Backend.user(Backend.USER);
        prefs.setUsr(Backend.USER);
        prefs.setToken(Backend.state().login(user));
        com.google.gson.JsonObject salesman = new com.google.gson.JsonObject();
        salesman.addProperty("name", user.name);
        salesman.addProperty("usr", user.username);
        salesman.addProperty("idType", user.idCardType);
        salesman.addProperty("idNum", user.idCardNo);
        prefs.setSalesman(salesman.toString());
    }

    /** A seeded order of the salesman where applicant and insured are different people (all four situations). */
    static Order order() {
        long id = Backend.orders(0).get(0).orderRecordId;
        return new Order().setOrderRecordId(id).setSingleInsuredPerson(0).setSamePersonForAppnt(0)
                .setSamePersonForInsured(0).setSamePerson(0);
    }

    static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out waiting for " + what);
        }
    }

    static Intent waitForStarted(Activity activity) {
        waitUntil("an activity started by " + activity.getClass().getSimpleName(),
                () -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        return Shadows.shadowOf(activity).peekNextStartedActivity();
    }

    static void click(View view) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        if (!view.performClick()) {
            throw new AssertionError("view " + view + " took no click");
        }
        ShadowLooper.idleMainLooper();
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
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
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
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
