package com.galravo.base.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 手机号校验
 */
public class StPhoneNoUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private StPhoneNoUtil() {
    }

    /**
     * 是否为 11 位大陆手机号
     */
    public static boolean isMobilePhoneNO(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }
}
