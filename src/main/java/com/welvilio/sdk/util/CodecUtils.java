package com.welvilio.sdk.util;

import java.nio.charset.StandardCharsets;

/** Bytes to text. */
public final class CodecUtils {
    private CodecUtils() {
    }

    /** The UTF-8 text of the bytes from offset on. */
    public static String decodeToString(byte[] bytes, int offset) {
        if (bytes == null) {
            return null;
        }
        return new String(bytes, offset, bytes.length - offset, StandardCharsets.UTF_8);
    }
}
