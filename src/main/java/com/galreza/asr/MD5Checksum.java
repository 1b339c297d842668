package com.galreza.asr;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a stream, as lower-case hex. The stream is read to its end and closed.
 */
public class MD5Checksum {

    public static byte[] createChecksum(InputStream fis) throws IOException {
        try {
            MessageDigest complete = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[4096];
            int numRead;
            while ((numRead = fis.read(buffer)) > 0) {
                complete.update(buffer, 0, numRead);
            }
            return complete.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        } finally {
            fis.close();
        }
    }

    public static String getMD5Checksum(InputStream fis) throws IOException {
        byte[] b = createChecksum(fis);
        StringBuilder result = new StringBuilder();
        for (byte value : b) {
            result.append(Integer.toString((value & 0xff) + 0x100, 16).substring(1));
        }
        return result.toString();
    }
}
