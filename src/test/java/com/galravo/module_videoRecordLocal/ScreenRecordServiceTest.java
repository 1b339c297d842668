package com.galravo.module_videoRecordLocal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaFormat;
import android.os.IBinder;

import com.galravo.sdk.screen.service.STCodecRecordService;
import com.galravo.sdk.screen.service.ScreenRecordService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaCodec;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The screen recording services as the recording screens start them, with a granted capture:
 * the engine is prepared without an error broadcast, and the codec service announces its start.
 * (No frames are rendered here: EGL has no device behind it.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowProjectionManager.class)
public class ScreenRecordServiceTest {

    private static List<String> listen(Activity activity, String action) {
        final List<String> got = new ArrayList<>();
        activity.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(String.valueOf(intent.getStringExtra("errorMsg")));
            }
        }, new IntentFilter(action));
        return got;
    }

    /** The codec service's start as the recording screens send it, with a granted capture. */
    private static Intent codecServiceIntent(Activity activity) {
        return new Intent(activity, STCodecRecordService.class)
                .putExtra("code", Activity.RESULT_OK).putExtra("data", new Intent())
                .putExtra("screenVideoPath", new File(activity.getCacheDir(), "screen.mp4").getAbsolutePath())
                .putExtra("mainVideoFilePath", new File(activity.getCacheDir(), "main.mp4").getAbsolutePath());
    }

    @Test
    public void bindingPreparesTheCodecEngineWithoutError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> errors = listen(activity, "record.screen.error");
        File video = new File(activity.getCacheDir(), "screen.mp4");
        Intent intent = ScreenRecordService.newScreenRecordService(activity, Activity.RESULT_OK,
                new Intent(), video.getAbsolutePath(), false);
        ServiceController<ScreenRecordService> controller = Robolectric.buildService(ScreenRecordService.class, intent).create();
        ScreenRecordService.IService service = (ScreenRecordService.IService) controller.get().onBind(intent);
        assertNotNull(service);
        RecordTestUtil.waitFor(() -> !errors.isEmpty(), 1000);
        assertTrue(errors.toString(), errors.isEmpty());
        assertFalse(service.recordFinish());
        // A screenshot asked for before any frame is encoded is dropped.
        service.doScreenshot(new File(activity.getCacheDir(), "shot.jpg").getAbsolutePath());
        assertFalse(new File(activity.getCacheDir(), "shot.jpg").exists());
    }

    @Test
    public void codecServiceStartBroadcastsTheStart() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> errors = listen(activity, "record.screen.error");
        List<String> started = listen(activity, "record.screen.start");
        Intent intent = codecServiceIntent(activity).putExtra("isAudioRecord", false);
        ServiceController<STCodecRecordService> controller = Robolectric.buildService(STCodecRecordService.class, intent)
                .create().startCommand(0, 1);
        assertTrue(RecordTestUtil.waitFor(() -> !started.isEmpty(), 5000));
        assertTrue(errors.toString(), errors.isEmpty());
    }

    @Test
    public void aVideoFileThatCannotBeOpenedIsReportedAsAnError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> errors = listen(activity, "record.screen.error");
        File video = new File(activity.getCacheDir(), "missing/screen.mp4");
        Intent intent = ScreenRecordService.newScreenRecordService(activity, Activity.RESULT_OK,
                new Intent(), video.getAbsolutePath(), false);
        Robolectric.buildService(ScreenRecordService.class, intent).create().get().onBind(intent);
        assertTrue(RecordTestUtil.waitFor(() -> !errors.isEmpty(), 3000));
    }

    /** A sticky restart after the process died brings no intent: the service stops itself. */
    @Test
    public void aRestartWithoutItsIntentStopsTheService() {
        ScreenRecordService service = Robolectric.buildService(ScreenRecordService.class, null).create().get();
        service.onStartCommand(null, 0, 1);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aRestartWithoutItsIntentStopsTheCodecService() {
        STCodecRecordService service = Robolectric.buildService(STCodecRecordService.class, null).create().get();
        service.onStartCommand(null, 0, 1);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** Stopping the started codec service ends its recording: the microphone is read no more. */
    @Test
    public void stoppingTheCodecServiceEndsTheRecording() {
        // The AAC encoder takes a whole microphone frame per input buffer, as device encoders do.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC,
                new ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024, (in, out) -> out.put(in)));
        AtomicInteger reads = new AtomicInteger();
        // recorders that earlier tests left running read too: only this service's threads count
        Set<Thread> earlier = new HashSet<>(Thread.getAllStackTraces().keySet());
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int size, boolean blocking) {
                if (!earlier.contains(Thread.currentThread())) {
                    reads.incrementAndGet();
                }
                return size;
            }
        });
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            Intent intent = codecServiceIntent(activity);
            ServiceController<STCodecRecordService> controller = Robolectric.buildService(STCodecRecordService.class, intent)
                    .create().startCommand(0, 1);
            assertTrue(RecordTestUtil.waitFor(() -> reads.get() > 0, 3000));
            controller.destroy();
            // the reads stop: no new one for 300 ms
            long[] last = {-1, 0};
            assertTrue(RecordTestUtil.waitFor(() -> {
                if (reads.get() != last[0]) {
                    last[0] = reads.get();
                    last[1] = System.currentTimeMillis();
                }
                return System.currentTimeMillis() - last[1] >= 300;
            }, 5000));
        } finally {
            ShadowAudioRecord.clearSource();
            ShadowMediaCodec.clearCodecs();
        }
    }
}
