// Stand-in for the SoundTouch JNI wrapper (no artifact served): changes the tempo of a 16-bit PCM WAV file by overlap-add.
package net.surina.soundtouch;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class SoundTouch {

    private float tempo = 1.0f;

    public void setTempo(float tempo) {
        this.tempo = tempo;
    }

    public void close() {
    }

    /**
     * Reads a 16-bit PCM WAV, stretches it to 1/tempo of its length keeping the pitch, writes the
     * result as WAV. Returns 0 on success, -1 on failure.
     */
    public int processFile(String inputFile, String outputFile) {
        try {
            byte[] wav = readAll(new File(inputFile));
            ByteBuffer bb = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
            int channels = bb.getShort(22);
            int sampleRate = bb.getInt(24);
            int bits = bb.getShort(34);
            if (bits != 16 || channels < 1) {
                return -1;
            }
            int dataOffset = 12;
            int dataSize = 0;
            while (dataOffset + 8 <= wav.length) {
                int id = bb.getInt(dataOffset);
                int size = bb.getInt(dataOffset + 4);
                if (id == 0x61746164) { // "data"
                    dataOffset += 8;
                    dataSize = Math.min(size, wav.length - dataOffset);
                    break;
                }
                dataOffset += 8 + size;
            }
            int frames = dataSize / (2 * channels);
            short[] in = new short[frames * channels];
            bb.position(dataOffset);
            bb.asShortBuffer().get(in, 0, in.length);
            short[] out = stretch(in, channels, sampleRate, tempo <= 0 ? 1.0f : tempo);
            writeWav(new File(outputFile), out, channels, sampleRate);
            return 0;
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }

    private static short[] stretch(short[] in, int channels, int sampleRate, float tempo) {
        int frames = in.length / channels;
        int win = Math.max(64, sampleRate / 25);      // 40 ms window
        int hopOut = win / 2;
        float hopIn = hopOut * tempo;
        int outFrames = (int) (frames / tempo);
        float[] acc = new float[(outFrames + win) * channels];
        float[] norm = new float[outFrames + win];
        for (int k = 0; ; k++) {
            int src = (int) (k * hopIn);
            int dst = k * hopOut;
            if (src >= frames || dst >= outFrames) {
                break;
            }
            for (int i = 0; i < win && src + i < frames; i++) {
                float w = (float) (0.5 - 0.5 * Math.cos(2 * Math.PI * i / win));
                norm[dst + i] += w;
                for (int c = 0; c < channels; c++) {
                    acc[(dst + i) * channels + c] += w * in[(src + i) * channels + c];
                }
            }
        }
        short[] out = new short[outFrames * channels];
        for (int f = 0; f < outFrames; f++) {
            float n = norm[f] > 1e-3f ? norm[f] : 1f;
            for (int c = 0; c < channels; c++) {
                float v = acc[f * channels + c] / n;
                out[f * channels + c] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, v));
            }
        }
        return out;
    }

    private static void writeWav(File file, short[] samples, int channels, int sampleRate) throws IOException {
        int dataSize = samples.length * 2;
        ByteBuffer bb = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        bb.putInt(0x46464952).putInt(36 + dataSize).putInt(0x45564157);
        bb.putInt(0x20746d66).putInt(16).putShort((short) 1).putShort((short) channels);
        bb.putInt(sampleRate).putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16);
        bb.putInt(0x61746164).putInt(dataSize);
        for (short s : samples) {
            bb.putShort(s);
        }
        try (OutputStream os = new FileOutputStream(file)) {
            os.write(bb.array());
        }
    }

    private static byte[] readAll(File file) throws IOException {
        try (InputStream is = new FileInputStream(file)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) > 0) {
                bos.write(buf, 0, n);
            }
            return bos.toByteArray();
        }
    }
}
