package com.welvilio.sdk.sessionreplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import com.galravo.app.R;
import com.galravo.module_login.activity.LoginActivity;
import com.galravo.testutil.Backend;
import com.galravo.testutil.Ui;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.zip.GZIPInputStream;

import stand.backend.CollectorHandlers;

/**
 * Session replay from the app's start: the collector's configuration turns it on, the login
 * screen is captured with its edit texts masked, and the package reaches the collector.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SessionReplayFromStartTest {
    private ActivityController<LoginActivity> controller;

    @BeforeClass
    public static void collectorWithReplay() {
        Backend.start();
        System.setProperty("welvilio.configAddress", "http://127.0.0.1:" + Backend.server().port() + CollectorHandlers.PREFIX);
        CollectorHandlers.collector(Backend.state()).replayEnabled = true;
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        SessionReplayService.getInstance().isActive();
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

    @Test
    public void loginScreenIsCapturedWithItsPasswordMaskedAndUploaded() throws Exception {
        CollectorHandlers.Collector collector = CollectorHandlers.collector(Backend.state());
        Ui.waitUntil("replay started by the collector's configuration",
                () -> SessionReplayService.getInstance().getLooper() != null);

        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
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
