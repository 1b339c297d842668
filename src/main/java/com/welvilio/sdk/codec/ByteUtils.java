package com.welvilio.sdk.codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * Encodes replay data as gzip. Encoded pieces can be joined as they are: the result is a
 * multi-member gzip stream that decodes to the pieces' texts one after the other.
 */
public final class ByteUtils {
    private ByteUtils() {
    }

    public static byte[] encode(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        }
        return out.toByteArray();
    }
}
