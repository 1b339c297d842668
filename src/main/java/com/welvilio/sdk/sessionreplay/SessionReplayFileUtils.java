package com.welvilio.sdk.sessionreplay;

import com.welvilio.sdk.agent.business.entity.sessionReplay.SessionReplayRequestBean;
import com.welvilio.sdk.codec.ByteUtils;
import com.welvilio.sdk.common.gson.Gson;
import com.welvilio.sdk.util.FileUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The files of a replay package directory: "deviceInfo" (the request as JSON), one
 * "{time}.image" per frame (encoded image JSON) and "touchEvent" (encoded touch records, each
 * with its length in front).
 */
final class SessionReplayFileUtils {
    private static final String DEVICE_INFO = "deviceInfo";
    private static final String TOUCH_EVENTS = "touchEvent";
    private static final String IMAGE_SUFFIX = ".image";

    private SessionReplayFileUtils() {
    }

    static byte[] concat(byte[] a, byte[] b) {
        if (a == null) {
            return b;
        }
        if (b == null) {
            return a;
        }
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    static void writeBytes(byte[] bytes, String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    /** Appends one record, its length first. */
    static void appendBytes(byte[] bytes, String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file, true))) {
            out.writeInt(bytes.length);
            out.write(bytes);
        }
    }

    static void writeRequest(SessionReplayRequestBean bean, String path) {
        try {
            writeBytes(Gson.getGson().toJson(bean).getBytes(StandardCharsets.UTF_8), path);
        } catch (IOException ignored) {
        }
    }

    static String readDeviceInfo(String dir) {
        byte[] bytes = readFile(new File(dir, DEVICE_INFO));
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    static void deleteFile(String path) {
        FileUtils.delete(new File(path));
    }

    /** The package's frames as one encoded "[image,image,...]", or null when it has none. */
    static byte[] readSessionImages(String dir) {
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return null;
        }
        List<File> images = new ArrayList<>();
        for (File f : files) {
            if (f.getName().endsWith(IMAGE_SUFFIX)) {
                images.add(f);
            }
        }
        if (images.isEmpty()) {
            return null;
        }
        images.sort((x, y) -> x.getName().compareTo(y.getName()));
        List<byte[]> pieces = new ArrayList<>();
        for (File f : images) {
            byte[] b = readFile(f);
            if (b != null) {
                pieces.add(b);
            }
        }
        return join(pieces, "[", "]");
    }

    /** The package's touches as one encoded {"msd":[...]}, or null when it has none. */
    static byte[] readSessionEvents(String dir) {
        File file = new File(dir, TOUCH_EVENTS);
        if (!file.isFile()) {
            return null;
        }
        List<byte[]> pieces = new ArrayList<>();
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            while (true) {
                int length;
                try {
                    length = in.readInt();
                } catch (EOFException end) {
                    break;
                }
                byte[] b = new byte[length];
                in.readFully(b);
                pieces.add(b);
            }
        } catch (IOException e) {
            return null;
        }
        return pieces.isEmpty() ? null : join(pieces, "{\"msd\":[", "]}");
    }

    private static byte[] join(List<byte[]> pieces, String prefix, String suffix) {
        try {
            byte[] comma = ByteUtils.encode(",".getBytes());
            byte[] out = ByteUtils.encode(prefix.getBytes());
            for (int i = 0; i < pieces.size(); i++) {
                if (i > 0) {
                    out = concat(out, comma);
                }
                out = concat(out, pieces.get(i));
            }
            return concat(out, ByteUtils.encode(suffix.getBytes()));
        } catch (IOException e) {
            return null;
        }
    }

    private static byte[] readFile(File file) {
        if (!file.isFile()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            return FileUtils.readAll(in);
        } catch (IOException e) {
            return null;
        }
    }
}
