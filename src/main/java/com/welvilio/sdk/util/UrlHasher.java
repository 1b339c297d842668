/*
 * Turns a URL into a long token. The query part is dropped, the rest is MD5-hashed to 32 lowercase
 * hex digits, each 8-digit quarter is parsed into a number, the four numbers are multiplied and
 * truncated to int, and the seed is shifted into the upper 32 bits. hexSegmentToLong and md5Hex
 * are used only by hashWithSeed.
 */
package com.welvilio.sdk.util;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class UrlHasher {

    /**
     * 对去掉查询参数的URL计算MD5，将四段十六进制值相乘后截断为int，并与左移32位的seed相加
     *
     * @return str为null时返回-1，出现异常时返回0
     */
    private static long hashWithSeed(String str, long seed) {

        if (str == null) {
            return -1L;
        }

        long token = 0;
        try {
            // Everything from the first '?' onward is cut, so "a/b?x=1" hashes the same as "a/b".
            String urlWithoutParam = str.indexOf("?") >= 0 ? str.substring(0,
                    str.indexOf("?")) : str;

            String hashUrl = md5Hex(urlWithoutParam);

            String str1 = hashUrl.substring(0, 8);
            String str2 = hashUrl.substring(8, 16);
            String str3 = hashUrl.substring(16, 24);
            String str4 = hashUrl.substring(24, 32);

            long num1 = hexSegmentToLong(str1);
            long num2 = hexSegmentToLong(str2);
            long num3 = hexSegmentToLong(str3);
            long num4 = hexSegmentToLong(str4);

            // Four values of up to 0xFFFFFFFF overflow long when multiplied, and the cast then
            // keeps only the low 32 bits.
            int num = (int) (num1 * num2 * num3 * num4);
            // A negative int borrows from the seed bits; for example seed 1 with num -1 gives
            // 0xFFFFFFFF, not 0x1FFFFFFFF.
            token = (seed << 32) + num;
        } catch (Throwable e) {
        }
        return token;

    }

    private static long hexSegmentToLong(String segment) {
        long token = 0;

        final String[] numHex = {"a", "b", "c", "d", "e", "f"};

        // Walks from the last digit leftward, and factor grows 1, 16, 256 and so on; with 8 digits
        // the largest factor used is 16^7.
        for (int i = segment.length() - 1, factor = 1; i >= 0; i--, factor <<= 4) {

            String str = segment.substring(i,
                    i + 1);

            for (int j = 0; j < 6; j++) {
                if (str.equalsIgnoreCase(numHex[j])) {
                    // A letter becomes "1" plus its index, for example "c" becomes "12", so that
                    // parseLong yields its hex value.
                    str = "1" + String.valueOf(j);
                }
            }

            token += Long.parseLong(str) * factor;
        }
        return token;
    }

    private static String md5Hex(String str) {
        // If hashing fails, the input string comes back unchanged, and the substring calls in
        // hashWithSeed can then throw and yield 0.
        String md5Hex = str;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");

            md.update(str
                    .getBytes("UTF-8"));
            byte[] encoding = md.digest();

            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < encoding.length; i++) {
                // Bytes below 0x10 get a leading zero so that each byte takes two characters and
                // the digest is 32 characters long.
                if (Integer.toHexString(0xFF & encoding[i]).length() == 1) {
                    hexString.append("0")
                            .append(Integer
                                    .toHexString(0xFF & encoding[i]));
                } else {
                    hexString
                            .append(Integer.toHexString(0xFF & encoding[i]));
                }
            }

            md5Hex = hexString.toString();
        } catch (IOException | NoSuchAlgorithmException ignored) {
        }
        return md5Hex;
    }

}
