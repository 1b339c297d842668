package com.galravo.module_orderCreate;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StActivityManager;
import com.galravo.testutil.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Drives the order creation screens in tests: a logged-in salesman, waits, clicks, dialogs, form rows. */
final class CreationUi {
    private CreationUi() {
    }

    /** Starts the backend stand-in with its seeded data and logs the seeded salesman in. */
    static void login() {
        Backend.start();
        StActivityManager.getInstance().finishAllActivity();
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.setUsr(Backend.USER);
        prefs.setToken(Backend.state().login(Backend.user(Backend.USER)));
        stand.backend.User user = Backend.user(Backend.USER);
        com.google.gson.JsonObject salesman = new com.google.gson.JsonObject();
        salesman.addProperty("name", user.name);
        salesman.addProperty("usr", user.username);
        salesman.addProperty("channel", "个险渠道");
        salesman.addProperty("organization", "北京分公司");
        prefs.setSalesman(salesman.toString());
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity the given one asked to start (the way Android would) and returns it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent[] found = new Intent[1];
        // other intents (a permission request, a picture picker) may be started before it
        waitUntil(type.getSimpleName() + " started by " + from.getClass().getSimpleName(), () -> {
            Intent next;
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return start(type, found[0]);
    }

    /** Runs the main looper (moving its clock) until the condition holds, for up to 20 s. */
    static void waitUntil(String what, BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            sleep(20);
        }
        fail("timed out waiting for " + what);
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
            fail("view " + view + " took no click");
        }
        ShadowLooper.idleMainLooper();
    }

    /** Waits for a showing dialog whose texts contain the given text, and returns it. */
    static Dialog waitForDialog(String text) {
        waitUntil("a dialog saying " + text, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text);
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the shown view in the dialog whose text is exactly the given text. */
    static void clickText(Dialog dialog, String text) {
        View view = find(dialog.getWindow().getDecorView(), text);
        if (view == null) {
            fail("no \"" + text + "\" in the dialog");
        }
        click(view);
    }

    /** Opens a picker by clicking the view, then confirms it with its first option selected. */
    static void pickFirst(View picker) {
        click(picker);
        clickText(waitForDialog("确 定"), "确 定");
    }

    /** Opens a picker by clicking the view, turns its first wheel to the index and confirms it. */
    static void pick(View picker, int index) {
        click(picker);
        Dialog dialog = waitForDialog("确 定");
        com.galravo.stpickerview.view.WheelView wheel = wheel(dialog.getWindow().getDecorView());
        wheel.setCurrentItem(index);
        clickText(dialog, "确 定");
    }

    private static com.galravo.stpickerview.view.WheelView wheel(View view) {
        if (view instanceof com.galravo.stpickerview.view.WheelView) {
            return (com.galravo.stpickerview.view.WheelView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                com.galravo.stpickerview.view.WheelView found = wheel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View find(View view, String text) {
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
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The list row at the position (scrolled into view first). */
    static View itemView(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            fail("row " + position + " is not laid out");
        }
        return holder.itemView;
    }

    /** The view with the id inside the list row at the position (scrolled into view first). */
    @SuppressWarnings("unchecked")
    static <V extends View> V row(RecyclerView list, int position, int id) {
        return (V) itemView(list, position).findViewById(id);
    }

    static void type(TextView field, String text) {
        field.setText(text);
        ShadowLooper.idleMainLooper();
    }
}
