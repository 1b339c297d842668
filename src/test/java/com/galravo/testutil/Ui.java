package com.galravo.testutil;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StActivityManager;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stand.backend.User;

/**
 * Drives screens in tests: logs the seeded salesman in, waits for the app's worker threads and
 * main-looper posts, clicks (past the 500 ms double-click guard), reads texts and dialogs. Each
 * part's helper (LoginUi, OrdersUi, ...) extends it with its own session and screens, so
 * RecordUi.waitUntil(...) and the like work.
 */
public class Ui {
    /** The longest a wait runs (wall clock) before the test fails; the slowest wait of the suite takes ~1.5 s. */
    private static final long WAIT_MS = 20_000;

    protected Ui() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static SharedPreferenceUtil prefs() {
        return SharedPreferenceUtil.getInstance(app());
    }

    /** Starts the backend stand-in (seeded), closes the screens an earlier test left and logs the seeded salesman in. */
    public static void login() {
        Backend.start();
        StActivityManager.getInstance().finishAllActivity();
        User user = Backend.user(Backend.USER);
        prefs().setUsr(Backend.USER);
        prefs().setToken(Backend.state().login(user));
        JsonObject salesman = new JsonObject();
        salesman.addProperty("name", user.name);
        salesman.addProperty("usr", user.username);
        salesman.addProperty("idType", user.idCardType);
        salesman.addProperty("idNum", user.idCardNo);
        prefs().setSalesman(salesman.toString());
    }

    /** Runs the main looper (moving its clock) until the condition holds, for up to 20 s (wall clock). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < end) {
            if (condition.getAsBoolean()) {
                return;
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            sleep(20);
        }
        if (!condition.getAsBoolean()) {
            fail("timed out waiting for " + what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
        }
    }

    /**
     * Runs what is due on the main looper, its clock standing still, until the condition holds or
     * the time is up; tells whether it holds.
     */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** Lets pending work settle for a while (for checks that something did NOT happen). */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            sleep(20);
        }
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Takes the next screen the activity starts (the system's permission prompt is passed over). */
    public static Intent waitForStarted(Activity activity) {
        waitUntil("an activity started by " + activity.getClass().getSimpleName(), () -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                shadowOf(activity).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Clicks the view; a view with no click listener (a check box only toggles) fails the test. */
    public static void click(View view) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        if (!view.performClick() && !(view instanceof Checkable)) {
            fail("view " + view + " took no click");
        }
        ShadowLooper.idleMainLooper();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps the view by touch, as a finger does: a press and a release at its middle, where it lies in its window. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        long time = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * After a layout pass of its window, the view is shown, as tall as it asks to be (no parent
     * squeezes it), and once scrolled to (as a user scrolls the lists and pages it is in) it lies
     * wholly on the screen, cut off by none of them.
     */
    public static void assertOnScreen(View view) {
        layOut(view.getRootView());
        int height = view.getLayoutParams().height;
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), height >= 0
                ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY) : View.MeasureSpec.UNSPECIFIED);
        int asked = view.getMeasuredHeight();
        view.requestLayout();
        layOut(view.getRootView());
        if (view.getVisibility() != View.VISIBLE || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0
                || view.getHeight() < asked) {
            fail(view + " not shown with its size: " + view.getWidth() + "x" + view.getHeight() + " of " + asked + " high");
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Rect seen = new Rect();
        if (!view.getGlobalVisibleRect(seen) || seen.width() != view.getWidth() || seen.height() != view.getHeight()) {
            fail(view + " of " + view.getWidth() + "x" + view.getHeight() + " is cut to " + seen + " on the screen");
        }
    }

    /** A layout pass of the window, as a frame makes after a change. */
    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
    }

    /** Waits for a showing dialog whose texts contain the given text, and returns it. */
    public static Dialog waitForDialog(String text) {
        waitUntil("a dialog saying " + text, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text);
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the shown view in the dialog whose text is exactly the given text. */
    public static void clickText(Dialog dialog, String text) {
        View view = find(dialog.getWindow().getDecorView(), text);
        if (view == null) {
            fail("no \"" + text + "\" in the dialog");
        }
        click(view);
    }

    /** The shown text view under the view whose text is exactly the given text, or null. */
    public static View find(View view, String text) {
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

    /** The texts of the visible text views under the view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    public static void collect(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
