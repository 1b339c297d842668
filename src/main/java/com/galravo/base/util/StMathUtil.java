/*
 * Offers null-tolerant equality and hashing wrappers, plus string-to-number parsers that return 0
 * instead of throwing on null, empty or malformed input. A parse exception is logged.
 */
package com.galravo.base.util;

import android.text.TextUtils;

import com.galravo.base.log.CLog;

import java.util.Arrays;
import java.util.Objects;

public class StMathUtil {

    public static boolean equals(Object o1, Object o2) {
        return Objects.equals(o1, o2);
    }

    public static int hash(Object... args) {
        // The varargs become an array. Calling with no arguments hashes an empty array, which
        // gives 1.
        return Arrays.hashCode(args);
    }

    /**
     * 字符串转float，万一有什么异常就捕获所有的异常，避免java.lang.NumberFormatException
     *
     * @param floatStr
     * @return
     */
    public static float parseFloat(String floatStr) {
        if (TextUtils.isEmpty(floatStr)) {
            return 0;
        }
        float floatNum = 0;
        try {
            floatNum = Float.parseFloat(floatStr);
        } catch (Exception e) {
            CLog.e("parseFloat" + e);
        }
        return floatNum;
    }

    public static int parseInt(String intStr) {
        // Null or empty text returns 0 without logging. Values outside int range, such as
        // "2147483648", fail to parse and also return 0, so 0 cannot tell failure from a real
        // zero.
        if (TextUtils.isEmpty(intStr)) {
            return 0;
        }
        int floatNum = 0;
        try {
            floatNum = Integer.parseInt(intStr);
        } catch (Exception e) {
            CLog.e("parseInt" + e);
        }
        return floatNum;
    }

    public static long parseLong(String longStr) {
        if (TextUtils.isEmpty(longStr)) {
            return 0;
        }
        long longNum = 0;
        try {
            longNum = Long.parseLong(longStr);
        } catch (Exception e) {
            CLog.e("parseLong" + e);
        }
        return longNum;
    }
}
