/*
 * Computes MD5 digests of files and strings as lowercase hexadecimal text and returns null on any
 * failure. Both paths hash bytes with MessageDigest and format the 16-byte digest through
 * bytesToHexString, which yields 32 characters.
 */
package com.galravo.base.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class StMd5Util {

    private StMd5Util() {
    }

    /**
     * byte转HexString
     *
     * @param mBytes
     * @return
     */
    private static String bytesToHexString(byte[] mBytes) {
        // Masking with 0xFF makes negative bytes print as two hex digits, and single digits get a
        // leading 0. For example, -1 becomes "ff" and 10 becomes "0a". Null or empty input returns
        // null.
        StringBuilder mBuffer = new StringBuilder();

        if (mBytes == null || mBytes.length <= 0) {
            return null;
        }

        for (byte mB : mBytes) {
            int mInt = mB & 0xFF;
            String mStr = Integer.toHexString(mInt);
            if (mStr.length() < 2) {
                mBuffer.append(0);
            }
            mBuffer.append(mStr);
        }

        return mBuffer.toString();
    }

    /**
     * 返回某文件的代表码
     * Represent of MD5
     *
     * @param file 该文件
     * @return 该文件的代表码
     */
    public static String getFileMd5(File file) {
        final int read_size = 1024;
        FileInputStream fis = null;
        MessageDigest md5 = null;
        byte[] bytes = new byte[read_size];
        String fileMd5;
        int byteSize = -1;

        // Null, missing paths and directories return null before any digest is created.
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            md5 = MessageDigest.getInstance("Md5");
            fis = new FileInputStream(file);
            //跟with效果一样。finally中关闭
            while ((byteSize = fis.read(bytes, 0, read_size)) != -1) {
                md5.update(bytes, 0, byteSize);
            }

            fileMd5 = bytesToHexString(md5.digest());
        } catch (Exception e) {
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    // 关闭失败时忽略
                }
            }
        }
        return fileMd5;
    }

    public static String string2Md5(String s) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("Md5");
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on that encoding. A null string throws inside the try block and returns null.
            byte[] bytes = s.getBytes();
            return bytesToHexString(md.digest(bytes));
        } catch (Exception e) {
            return null;
        }
    }
}
