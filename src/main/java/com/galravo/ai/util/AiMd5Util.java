/*
 * Produces lowercase hexadecimal MD5 digests of a file's bytes or a string's bytes, both going
 * through bytesToHexString, and reports failures as null instead of exceptions.
 */
package com.galravo.ai.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

/**
 * MD5的算法
 */
public class AiMd5Util {

    private AiMd5Util() {

    }

    private static String bytesToHexString(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            // Masking turns signed bytes into 0 to 255, so -1 becomes ff instead of ffffffff.
            int v = bytes[i] & 0xFF;
            String hexStr = Integer.toHexString(v);
            if (hexStr.length() < 2) {
                // Pads single digits, so byte 0x0A gives 0a and a 16-byte digest always gives 32
                // characters.
                stringBuilder.append(0);
            }
            stringBuilder.append(hexStr);
        }
        return stringBuilder.toString();
    }

    /**
     * 获取文件的MD5，如果获取到null说明获取过程出错
     * */
    public static String getFileMd5(File file) {
        // Null, missing paths and directories all return null before any stream is opened.
        if (file == null || !file.isFile()) {
            return null;
        }
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            MessageDigest digest = MessageDigest.getInstance("Md5");
            in = new FileInputStream(file);
            // Reads in 1024-byte chunks, so memory use does not grow with the file size.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            String dataHex = bytesToHexString(digest.digest());
            return dataHex;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 获取字符串的MD5
     * @param string 需要计算的字符串
     */
    public static String string2Md5(String string) {
        try {
            MessageDigest digest = MessageDigest.getInstance("Md5");
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // under another charset. A null string throws inside the try and yields null.
            byte[] bytes = digest.digest(string.getBytes());
            return bytesToHexString(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
