package com.galravo.module_videoRecordLocal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.galreza.asr.AsrHelper;
import com.galreza.asr.IAsrLoadListener;
import com.galreza.ffmpeg.cmd.FfmpegCmdUtil;
import com.galreza.ffmpeg.cmd.IMixProgressListener;
import com.galreza.ffmpeg.resample.AudioResampleProcessor;
import com.galreza.ffmpeg.resample.AudioResampleUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The speech and media helpers: resampling (native stand-in), FfmpegCmdUtil (hands on to ffmpeg)
 * and AsrHelper loading its offline model (Mobvoi stand-in). Needs stubs/native/lib on
 * java.library.path (or LD_LIBRARY_PATH) and the ffmpeg program.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechAndMediaHelpersTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** 16-bit little-endian PCM of a sine wave, interleaved over the channels. */
    private static byte[] sine(int rate, int channels, int millis) {
        int frames = rate * millis / 1000;
        ByteBuffer bb = ByteBuffer.allocate(frames * channels * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < frames; i++) {
            short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate));
            for (int c = 0; c < channels; c++) {
                bb.putShort(v);
            }
        }
        return bb.array();
    }

    @Test
    public void resamplesToSixteenKilohertzMonoThroughTheProcessor() throws Exception {
        AudioResampleUtil util = new AudioResampleUtil();
        ByteArrayOutputStream out48 = new ByteArrayOutputStream();
        AudioResampleProcessor processor = new AudioResampleProcessor(util,
                AudioResampleProcessor.RESAMPLE_TYPE_48K_2CHANNEL_TO_16K_1CHANNEL);
        util.set48k2channelTo16k1channelListener(data -> {
            synchronized (out48) {
                out48.write(data, 0, data.length);
            }
        });
        processor.start();
        byte[] second = sine(48000, 2, 1000);
        // Fed in 10 ms frames, as the room's audio arrives.
        for (int off = 0; off < second.length; off += 1920) {
            byte[] frame = new byte[1920];
            System.arraycopy(second, off, frame, 0, 1920);
            processor.setData(frame);
        }
        assertTrue(RecordTestUtil.waitFor(() -> {
            synchronized (out48) {
                return out48.size() >= 31990;
            }
        }, 5000));
        // One second at 16 kHz mono: 16000 samples of 2 bytes.
        assertEquals(32000, out48.size(), 8);

        List<byte[]> out44 = new ArrayList<>();
        util.set44k1channelTo16k1channelListener(out44::add);
        util.resampleAudioData44k1channel(sine(44100, 1, 1000), 88200);
        int total = 0;
        for (byte[] b : out44) {
            total += b.length;
        }
        assertEquals(32000, total, 8);
    }

    /** Stopped with no frame queued (the room is left in silence): the worker thread ends. */
    @Test
    public void stoppedProcessorThreadEndsWithoutAFurtherFrame() throws Exception {
        AudioResampleProcessor processor = new AudioResampleProcessor(new AudioResampleUtil(),
                AudioResampleProcessor.RESAMPLE_TYPE_48K_2CHANNEL_TO_16K_1CHANNEL);
        processor.start();
        assertTrue(RecordTestUtil.waitFor(() -> processor.getState() == Thread.State.WAITING, 5000));
        processor.stopResample();
        processor.join(5000);
        assertFalse(processor.isAlive());
    }

    private static void writeWav(File f, byte[] pcm, int rate) throws Exception {
        ByteBuffer bb = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        bb.put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVE".getBytes()).put("fmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(pcm.length);
        try (FileOutputStream os = new FileOutputStream(f)) {
            os.write(bb.array());
            os.write(pcm);
        }
    }

    @Test
    public void ffmpegCommandRunsAndReportsProgressOrFailure() throws Exception {
        File in = tmp.newFile("in.wav");
        writeWav(in, sine(16000, 1, 500), 16000);
        File out = new File(tmp.getRoot(), "out.aac");
        final List<String> failures = new ArrayList<>();
        final List<Integer> progress = new ArrayList<>();
        FfmpegCmdUtil.setListener(new IMixProgressListener() {
            @Override
            public void onFailed(String msg) {
                failures.add(msg);
            }

            @Override
            public void onProgress(int p) {
                progress.add(p);
            }
        });
        // The command runner's native side is the same library the resampler loads.
        new AudioResampleUtil();
        String[] cmd = {"ffmpeg", "-i", in.getAbsolutePath(), "-c:a", "aac", out.getAbsolutePath()};
        assertEquals(0, new FfmpegCmdUtil().exec(cmd.length, cmd));
        assertTrue(out.length() > 0);
        assertEquals(100, (int) progress.get(progress.size() - 1));

        String[] bad = {"ffmpeg", "-i", new File(tmp.getRoot(), "missing.wav").getAbsolutePath(), out.getAbsolutePath()};
        assertNotEquals(0, new FfmpegCmdUtil().exec(bad.length, bad));
        assertFalse(failures.isEmpty());
        FfmpegCmdUtil.setListener(null);
    }

    /** The helper is a process-wide singleton: an earlier screen may have loaded it already. */
    private static void resetAsr() throws Exception {
        java.lang.reflect.Field status = AsrHelper.class.getDeclaredField("initStatus");
        status.setAccessible(true);
        status.set(AsrHelper.getInstance(), AsrHelper.Status.READY);
    }

    private static void writeModelZip(File zip) throws Exception {
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip))) {
            zos.putNextEntry(new ZipEntry("mobvoi/model.bin"));
            zos.write(new byte[]{1, 2, 3});
            zos.closeEntry();
        }
    }

    /** A listener that adds "start", "success" and "failed" to events as they come. */
    private static IAsrLoadListener recording(List<String> events) {
        return new IAsrLoadListener() {
            @Override
            public void isAsrLoadStart() {
                events.add("start");
            }

            @Override
            public void asrLoadingProgress(int code) {
            }

            @Override
            public void isAsrLoadSuccess() {
                events.add("success");
            }

            @Override
            public void isAsrLoadFailed() {
                events.add("failed");
            }

            @Override
            public void isAsrLoadKeyword() {
            }
        };
    }

    @Test
    public void asrModelLoadsFromItsZipAndReportsSuccess() throws Exception {
        File dir = tmp.newFolder("resource");
        File zip = new File(dir, "asr.zip");
        writeModelZip(zip);
        final List<String> events = new ArrayList<>();
        resetAsr();
        AsrHelper.getInstance().addAsrLoadListener(recording(events)).register(RuntimeEnvironment.getApplication(),
                "{\"yes\":\"是、是的、对\",\"agree\":\"同意、可以\"}", zip);
        assertTrue(RecordTestUtil.waitFor(() -> events.contains("success") || events.contains("failed"), 10000));
        assertEquals("start", events.get(0));
        assertTrue(events.toString(), events.contains("success"));
        assertTrue(new File(dir, "mobvoi/model.bin").exists());
        // The md5 of the archive is kept beside the model so an unchanged zip is not unpacked again.
        assertEquals(32, new String(Files.readAllBytes(new File(dir, "mobvoi/md5sum.txt").toPath())).trim().length());
        AsrHelper.getInstance().removeListener();
    }

    @Test
    public void asrModelLoadCanBeRetriedAfterAFailedLoad() throws Exception {
        File dir = tmp.newFolder("retry");
        File zip = new File(dir, "asr.zip");
        resetAsr();
        final List<String> events = new ArrayList<>();
        IAsrLoadListener listener = recording(events);
        String answers = "{\"yes\":\"是、是的、对\"}";
        // The model file is not there yet: the load fails and the screen offers a retry.
        AsrHelper.getInstance().addAsrLoadListener(listener).register(RuntimeEnvironment.getApplication(), answers, zip);
        assertTrue(RecordTestUtil.waitFor(() -> events.contains("failed"), 10000));
        writeModelZip(zip);
        AsrHelper.getInstance().addAsrLoadListener(listener).register(RuntimeEnvironment.getApplication(), answers, zip);
        assertTrue(events.toString(), RecordTestUtil.waitFor(() -> events.contains("success"), 10000));
        AsrHelper.getInstance().removeListener();
    }
}
