package com.welvilio.sdk.sessionreplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galravo.app.R;
import com.galravo.module_login.activity.LoginActivity;
import com.galravo.testutil.Backend;
import com.galravo.testutil.Ui;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.welvilio.sdk.input.InputSessionReplayEngine;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import stand.backend.CollectorHandlers;

/**
 * Session replay from the app's start: the collector's configuration turns it on, the login
 * screen is captured with its edit texts masked, and the package reaches the collector; a list's
 * scrolling and the keyboard's showing and hiding trigger captures.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SessionReplayFromStartTest {
    private ActivityController<? extends Activity> controller;

    @BeforeClass
    public static void collectorWithReplay() {
        Backend.start();
        CollectorHandlers.collector(Backend.state()).replayEnabled = true;
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        SessionReplayService.getInstance().isActive();
    }

    @AfterClass
    public static void collectorWithoutReplay() {
        CollectorHandlers.collector(Backend.state()).replayEnabled = false;
    }

    private static String gunzip(byte[] data) throws Exception {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static boolean dark(int pixel) {
        return Color.red(pixel) < 40 && Color.green(pixel) < 40 && Color.blue(pixel) < 40;
    }

    private static Rect rect(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect;
    }

    /** Frames captured into the current package. */
    private static int frames() {
        try {
            Field images = SessionReplayService.class.getDeclaredField("sessionReplayImages");
            images.setAccessible(true);
            return ((List<?>) images.get(SessionReplayService.getInstance())).size();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits out the one-frame-a-second limit, does the action and waits (clock still) for a new frame. */
    private static void capturedAfter(String what, Runnable action) {
        Ui.sleep(1100);
        int before = frames();
        action.run();
        assertTrue(what + " triggers a capture", Ui.idleUntil(() -> frames() > before, 5000));
    }

    @Test
    public void draggingAListTriggersACapture() {
        Ui.waitUntil("replay started", () -> SessionReplayService.getInstance().getLooper() != null);
        controller = Robolectric.buildActivity(Activity.class).create();
        RecyclerView list = new RecyclerView(controller.get());
        list.setLayoutManager(new LinearLayoutManager(controller.get()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("order " + position);
            }

            @Override
            public int getItemCount() {
                return 100;
            }
        });
        controller.get().setContentView(list);
        controller.start().postCreate(null).resume().visible();

        capturedAfter("a drag of the list", () -> slowDrag(list));
    }

    /** A slow drag up the list: a fast fling would move the clock into the once-a-second capture. */
    private static void slowDrag(View list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 100, 250, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 4000, MotionEvent.ACTION_UP, 100, 250, 0));
    }

    @Test
    public void draggingAListViewTriggersACapture() {
        Ui.waitUntil("replay started", () -> SessionReplayService.getInstance().getLooper() != null);
        controller = Robolectric.buildActivity(Activity.class).create();
        String[] rows = new String[100];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = "profession " + i;
        }
        ListView list = new ListView(controller.get());
        list.setAdapter(new ArrayAdapter<>(controller.get(), android.R.layout.simple_list_item_1, rows));
        controller.get().setContentView(list);
        controller.start().postCreate(null).resume().visible();

        capturedAfter("a drag of the list view", () -> slowDrag(list));
    }

    @Test
    public void pollingGoesOnAfterAPageRefusedByTheFrameLimit() {
        Ui.waitUntil("replay started", () -> SessionReplayService.getInstance().getLooper() != null);
        controller = Robolectric.buildActivity(Activity.class).setup();
        View page = controller.get().getWindow().getDecorView();
        capturedAfter("a page", () -> InputSessionReplayEngine.getInstance().sendViewEvent(page, controller.get().getWindow()));
        Ui.sleep(100);
        // within the second of the last frame: refused
        InputSessionReplayEngine.getInstance().sendViewEvent(page, controller.get().getWindow());
        int before = frames();
        Ui.sleep(1100);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue("the next poll captures", Ui.idleUntil(() -> frames() > before, 5000));
    }

    @Test
    public void keyboardShownAndHiddenEachTriggerACapture() {
        Ui.waitUntil("replay started", () -> SessionReplayService.getInstance().getLooper() != null);
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        IBinder window = controller.get().getWindow().getDecorView().getWindowToken();
        InputMethodManager imm = controller.get().getSystemService(InputMethodManager.class);
        // what the window reports to the input method service as the keyboard comes up and goes away
        capturedAfter("the keyboard shown", () -> imm.reportPerceptible(window, true));
        capturedAfter("the keyboard hidden", () -> imm.reportPerceptible(window, false));
    }

    @Test
    public void loginScreenIsCapturedWithItsPasswordMaskedAndUploaded() throws Exception {
        CollectorHandlers.Collector collector = CollectorHandlers.collector(Backend.state());
        Ui.waitUntil("replay started by the collector's configuration",
                () -> SessionReplayService.getInstance().getLooper() != null);
        // an earlier test's last frame may be under a second old: the capture at resume would be refused
        Ui.sleep(1100);

        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        Activity activity = controller.get();
        // the capture at resume is retried when the window is laid out; the next one (at most
        // one a second of real time) shows the password form
        Ui.click(activity, R.id.tvCodeTypeLogin);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Ui.sleep(1100);
        // the package goes up on the upload timer (every 15 s of the main clock)
        for (int i = 0; i < 400 && collector.replays().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Ui.sleep(10);
        }

        assertFalse("a replay package at the collector", collector.replays().isEmpty());
        CollectorHandlers.ReplayPackage pkg = collector.replays().get(0);
        assertEquals(SessionReplayService.getInstance().sessionId, pkg.fields.get("s"));
        JsonArray images = JsonParser.parseString(gunzip(pkg.files.get("image"))).getAsJsonArray();
        String image = images.get(images.size() - 1).getAsJsonObject().get("image").getAsString();
        byte[] webp = Base64.decode(image.substring(image.indexOf(',') + 1), Base64.DEFAULT);
        Bitmap frame = BitmapFactory.decodeByteArray(webp, 0, webp.length);
        Rect user = rect(activity.findViewById(R.id.et_usr));
        Rect password = rect(activity.findViewById(R.id.et_pwd));
        assertTrue(dark(frame.getPixel(user.left + 8, user.centerY())));
        assertTrue(dark(frame.getPixel(password.left + 8, password.centerY())));
        assertFalse(dark(frame.getPixel(password.centerX(), (user.bottom + password.top) / 2)));
    }
}
