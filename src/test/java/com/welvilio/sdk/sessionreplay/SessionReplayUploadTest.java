package com.welvilio.sdk.sessionreplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.galravo.testutil.Backend;
import com.welvilio.sdk.agent.business.entity.sessionReplay.SessionReplayRequestBean;
import com.welvilio.sdk.codec.ByteUtils;
import com.welvilio.sdk.thread.ThreadManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.zip.GZIPInputStream;

import stand.backend.CollectorHandlers;

/** A stored replay package goes to the collector as one multipart upload and then leaves the disk. */
@RunWith(RobolectricTestRunner.class)
public class SessionReplayUploadTest {

    @BeforeClass
    public static void collectorSetting() {
        Backend.start(); // also points welvilio.configAddress at the stand-in's collector
    }

    private static String gunzip(byte[] data) throws Exception {
        try (InputStream in = new GZIPInputStream(new java.io.ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void storedPackageIsUploadedWithItsFramesAndTouchesThenDeleted() throws Exception {
        Backend.start();
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sessionReplay/s-42/1");
        SessionReplayRequestBean request = new SessionReplayRequestBean();
        request.session = "s-42";
        request.version = "1.0.0";
        request.startTime = 1000000L;
        SessionReplayFileUtils.writeRequest(request, new File(dir, "deviceInfo").getPath());
        SessionReplayFileUtils.writeBytes(ByteUtils.encode("{\"image\":\"frame-1\"}".getBytes()), new File(dir, "2000.image").getPath());
        SessionReplayFileUtils.writeBytes(ByteUtils.encode("{\"image\":\"frame-2\"}".getBytes()), new File(dir, "3000.image").getPath());
        SessionReplayFileUtils.appendBytes(ByteUtils.encode("{\"type\":4}".getBytes()), new File(dir, "touchEvent").getPath());

        String url = System.getProperty("welvilio.configAddress") + "replay";
        SessionReplayExecutor.getInstance().init(url, true, true, "s-42");
        LinkedHashSet<String> paths = new LinkedHashSet<>();
        paths.add(dir.getAbsolutePath());
        SessionReplayExecutor.getInstance().postPendingPaths(paths);

        long end = System.currentTimeMillis() + 5000;
        List<CollectorHandlers.ReplayPackage> replays;
        while ((replays = CollectorHandlers.collector(Backend.state()).replays()).isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(1, replays.size());
        CollectorHandlers.ReplayPackage pkg = replays.get(0);
        assertEquals("s-42", pkg.fields.get("s"));
        assertEquals("1000000", pkg.fields.get("st"));
        assertEquals("[{\"image\":\"frame-1\"},{\"image\":\"frame-2\"}]", gunzip(pkg.files.get("image")));
        assertEquals("{\"msd\":[{\"type\":4}]}", gunzip(pkg.files.get("event")));
        assertTrue(pkg.fields.get("di") != null);

        end = System.currentTimeMillis() + 2000;
        while (dir.exists() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertFalse(dir.exists());
    }

    /** A package parked before the configuration came and gone since does not hold up the stored ones. */
    @Test
    public void storedPackageIsUploadedAfterAParkedPackageThatIsGone() throws Exception {
        Backend.start();
        File sessionDir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sessionReplay/s-gone");
        File dir = new File(sessionDir, "1");
        SessionReplayRequestBean request = new SessionReplayRequestBean();
        request.session = "s-gone";
        SessionReplayFileUtils.writeRequest(request, new File(dir, "deviceInfo").getPath());
        SessionReplayFileUtils.writeBytes(ByteUtils.encode("{\"image\":\"frame-1\"}".getBytes()), new File(dir, "2000.image").getPath());

        String url = System.getProperty("welvilio.configAddress") + "replay";
        SessionReplayExecutor executor = SessionReplayExecutor.getInstance();
        executor.init(url, true, false, "s-gone");
        executor.postUploadBean(new File(sessionDir, "2").getAbsolutePath(), request);
        shadowOf(ThreadManager.getInstance().getLooper("BR-SessionReplayExecutor")).idle();
        executor.init(url, true, true, "s-gone");
        executor.postScanCache(sessionDir.getAbsolutePath());

        long end = System.currentTimeMillis() + 5000;
        while (dir.exists() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(CollectorHandlers.collector(Backend.state()).replays().stream().anyMatch(p -> "s-gone".equals(p.fields.get("s"))));
        assertFalse(dir.exists());
    }
}
