package com.galravo.module_remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.galravo.module_remote.helper.RemoteVideoCreateHelper;
import com.galravo.module_remote.listener.IRemoteCreateVideoListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The screen video and the room audio are merged into one mp4 through FfmpegCmdUtil (the
 * project's native library, handing on to the system's ffmpeg).
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteVideoCreateTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final List<String> events = new ArrayList<>();

    @Test
    public void screenVideoAndAudioBecomeOneMp4() throws Exception {
        File video = tmp.newFile("screen.mp4");
        File audio = tmp.newFile("audio.wav");
        run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10", "-t", "1",
                "-pix_fmt", "yuv420p", video.getAbsolutePath());
        run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "sine=frequency=440:sample_rate=16000", "-t", "1",
                audio.getAbsolutePath());
        File out = new File(tmp.getRoot(), "merged.mp4");

        merge(video, audio, out);

        assertEquals(events.toString(), "success", events.get(events.size() - 1));
        assertEquals("start", events.get(0));
        String streams = run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,codec_name", "-of", "csv=p=0",
                out.getAbsolutePath());
        assertTrue(streams, streams.contains("video"));
        assertTrue(streams, streams.contains("aac,audio"));
    }

    @Test
    public void missingAudioFails() throws Exception {
        File video = tmp.newFile("screen.mp4");
        run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10", "-t", "1",
                "-pix_fmt", "yuv420p", video.getAbsolutePath());
        File out = new File(tmp.getRoot(), "merged.mp4");

        merge(video, new File(tmp.getRoot(), "none.wav"), out);

        assertEquals(events.toString(), "fail", events.get(events.size() - 1));
        assertTrue(!out.exists() || out.length() == 0);
    }

    private void merge(File video, File audio, File out) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RemoteVideoCreateHelper.config(activity).setListener(new IRemoteCreateVideoListener() {
            @Override
            public void onCreateStart() {
                events.add("start");
            }

            @Override
            public void onCreateProgress(int progressRate) {
            }

            @Override
            public void onCreateFail() {
                events.add("fail");
            }

            @Override
            public void onCreateSuccess() {
                events.add("success");
            }
        }).setParams(video.getAbsolutePath(), audio.getAbsolutePath(), out.getAbsolutePath()).startCreate();
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end && !(events.contains("success") || events.contains("fail"))) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        StringBuilder sb = new StringBuilder();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            String line;
            while ((line = r.readLine()) != null) {
                sb.append(line).append('\n');
            }
        }
        assertEquals(sb.toString(), 0, p.waitFor());
        return sb.toString();
    }
}
