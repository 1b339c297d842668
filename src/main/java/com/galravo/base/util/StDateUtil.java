package com.galravo.base.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class StDateUtil {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private StDateUtil() {
    }

    public static String getCurrentTime() {
        return getCurrentTime(DEFAULT_PATTERN);
    }

    public static String getCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * 格式化毫秒时间，pattern 为空时用 yyyy-MM-dd HH:mm:ss
     */
    public static String formatTime(long millis, String pattern) {
        String p = TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern;
        return new SimpleDateFormat(p, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 两个毫秒时刻相差的秒数
     */
    public static long calTimeDiff(long startMillis, long endMillis) {
        return (endMillis - startMillis) / 1000;
    }

    /**
     * 身份证有效期截止日（如 20300101、2030.01.01、2030-01-01）是否未过期，今天仍有效
     */
    public static boolean checkIdCardEndTime(String endTime) {
        if (TextUtils.isEmpty(endTime)) {
            return false;
        }
        String digits = endTime.replaceAll("[^0-9]", "");
        if (digits.length() != 8) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        format.setLenient(false);
        try {
            Date end = format.parse(digits);
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            return end != null && !end.before(today.getTime());
        } catch (ParseException e) {
            return false;
        }
    }
}
