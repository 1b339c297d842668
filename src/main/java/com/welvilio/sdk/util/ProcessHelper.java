package com.welvilio.sdk.util;

import java.io.Closeable;
import java.io.InputStream;

/** Stream chores around child processes. */
public final class ProcessHelper {
    private ProcessHelper() {
    }

    /** Reads a stream to its end so the process cannot block on a full pipe, then closes it. */
    public static void consumeStream(InputStream in) {
        if (in == null) {
            return;
        }
        byte[] buffer = new byte[4096];
        try {
            while (in.read(buffer) != -1) {
                // discard
            }
        } catch (Exception ignored) {
        } finally {
            closeQuietly(in);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
