package com.galravo.module_orderShow;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StActivityManager;
import com.galravo.constants.GlobalConfig;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.Video;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.testutil.Backend;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Drives the order screens in tests: a logged-in session, waits, clicks, dialogs, local order files. */
final class OrdersUi {
    private OrdersUi() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferenceUtil prefs() {
        return SharedPreferenceUtil.getInstance(app());
    }

    /** Starts the backend stand-in with its seeded data and logs the seeded salesman in. */
    static void login() {
        Backend.start();
        // The COS stand-in stores into the backend stand-in's object storage.
        System.setProperty("hualife.cosEndpoint", Backend.server().ossEndpoint());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Internal storage of 64000 MB with 2560 MB left (4 KB blocks).
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16_384_000, 655_360, 655_360);
        StActivityManager.getInstance().finishAllActivity();
        // The SharedPreferenceUtil singleton would keep an earlier test's preferences (upload
        // status of the same seeded order ids): bind it to this test's application.
        try {
            Field instance = SharedPreferenceUtil.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        prefs().setUsr(Backend.USER);
        prefs().setToken(Backend.state().login(Backend.user(Backend.USER)));
        stand.backend.User user = Backend.user(Backend.USER);
        com.google.gson.JsonObject salesman = new com.google.gson.JsonObject();
        salesman.addProperty("name", user.name);
        salesman.addProperty("usr", user.username);
        salesman.addProperty("idType", user.idCardType);
        salesman.addProperty("idNum", user.idCardNo);
        prefs().setSalesman(salesman.toString());
    }

    /** Switches one of the app's GlobalConfig settings (read from global_config.json at start). */
    static void config(String field, Object value) {
        try {
            GlobalConfig config = MainApplication.getGlobalConfig();
            Field f = GlobalConfig.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(config, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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

    /** Lets pending work settle (for checks that something did NOT happen). */
    static void settle() {
        for (int i = 0; i < 30; i++) {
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

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for a showing dialog whose texts contain the given text, and returns it. */
    static Dialog waitForDialog(String text) {
        waitUntil("a dialog saying " + text, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text);
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the view in a dialog that shows exactly the given text. */
    static void clickText(Dialog dialog, String text) {
        View view = find(dialog.getWindow().getDecorView(), text);
        if (view == null) {
            fail("no \"" + text + "\" in the dialog");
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

    /**
     * A finished 60 s recording with three phases: identity (0 s, passed), risk notice (20 s, failed
     * by the machine check) and signature (40 s, left to a person).
     */
    static Video recordedVideo(long orderRecordId, long videoIndex) {
        StringBuilder phases = new StringBuilder();
        String[] names = {"投保人身份确认", "风险提示", "签字确认"};
        int[] codes = {LittlePhase.LITTLE_PHASE_RESULT_CODE_POSITIVE, LittlePhase.LITTLE_PHASE_RESULT_CODE_NEGATIVE,
                LittlePhase.LITTLE_PHASE_RESULT_CODE_ARTIFICIAL};
        for (int i = 0; i < names.length; i++) {
            phases.append(i == 0 ? "" : ",").append("{\"bigPhaseName\":\"").append(names[i]).append("\",\"bigPhaseBeginTime\":")
                    .append(i * 20).append(",\"bigPhaseEndTime\":").append(i * 20 + 20)
                    .append(",\"littlePhaseList\":[{\"littlePhaseTitle\":\"").append(names[i]).append("环节\",\"littlePhaseResultCode\":")
                    .append(codes[i]).append(",\"littlePhaseResultMsg\":\"").append(i == 1 ? "未完整朗读风险提示" : "").append("\"}]}");
        }
        long now = System.currentTimeMillis();
        return Video.json2Video("{\"orderRecordId\":" + orderRecordId + ",\"videoIndex\":" + videoIndex
                + ",\"videoCompleted\":true,\"recordBeginTime\":" + (now - 60000) + ",\"recordEndTime\":" + now
                + ",\"recordingTime\":60,\"twoPersonDetectList\":[],\"bigPhaseList\":[" + phases + "]}");
    }

    /**
     * Writes a finished recording of a server order into the salesman's local order files, the way
     * the record screens leave it: the order txt, the video txt and a video of the given size.
     */
    static Order recordLocally(long orderRecordId, long videoIndex, int videoBytes) throws IOException {
        String user = Backend.USER;
        Order order = Order.json2Order(Backend.orders().get(orderRecordId).toJson().toString());
        Video video = recordedVideo(orderRecordId, videoIndex);
        AiOrderFileManager files = AiOrderFileManager.getInstance();
        files.write2AiOrderTxtFile(user, String.valueOf(orderRecordId), order);
        files.write2AiOrderVideoTxtFile(user, String.valueOf(orderRecordId), videoIndex, video);
        File videoFile = files.addAiOrderVideoFile(user, String.valueOf(orderRecordId), videoIndex);
        byte[] data = new byte[videoBytes];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 31 + 7);
        }
        try (FileOutputStream out = new FileOutputStream(videoFile)) {
            out.write(data);
        }
        return order;
    }
}
