/*
 * Cleans up a payment amount string as the user types it, one edit at a time, and shows a short
 * toast whenever it has to cut the input. A lazily created singleton keeps the Context from the
 * first getInstance call for those toasts. The steps run in a fixed order: drop a leading zero,
 * drop a leading point, remove a second point, cut to two decimals, then cap the value at one
 * billion.
 */
package com.galravo.module_orderCreatePaper.base.util;

import android.content.Context;
import android.text.TextUtils;

import com.galravo.base.util.StToastUtil;

public class DigitalTools {
    private static DigitalTools instance;
    private final Context mContext;

    /**
     * 单例
     */
    private DigitalTools(Context context) {
        this.mContext = context;
    }


    /**
     * Double-checked creation; once the instance exists, the Context given on later calls is
     * ignored.
     */
    public static DigitalTools getInstance(Context context) {
        if (instance == null) {
            synchronized (DigitalTools.class) {
                if (instance == null) {
                    instance = new DigitalTools(context);
                }
            }
        }
        return instance;
    }

    /**
     * 处理单期缴费金额
     *
     * @param amountOfPaymentInPerPeriod 初始金额字符串
     * @return 处理后金额
     */
    public String dealWithAmountOfPaymentInPerPeriod(String amountOfPaymentInPerPeriod) {
        //去除首位0
        if (amountOfPaymentInPerPeriod.startsWith("0") && amountOfPaymentInPerPeriod.length() >= 2) {
            // A leading zero is kept when followed by a point, so "05" becomes "5" while "0.5"
            // stays; a lone "0" is kept by the length check.
            if (!amountOfPaymentInPerPeriod.startsWith("0.")) {
                amountOfPaymentInPerPeriod = amountOfPaymentInPerPeriod.substring(1);
            }
        }
        //去除首位.
        if (amountOfPaymentInPerPeriod.startsWith(".")) {
            amountOfPaymentInPerPeriod = amountOfPaymentInPerPeriod.substring(1);
        }
        //去除多余点
        if (amountOfPaymentInPerPeriod.indexOf(".") != amountOfPaymentInPerPeriod.lastIndexOf(".")) {
            // Only the last point is removed: "1.2.3" becomes "1.23", and "1.2." becomes "1.2".
            int p = amountOfPaymentInPerPeriod.lastIndexOf(".");
            if (p == (amountOfPaymentInPerPeriod.length() - 1)) {
                amountOfPaymentInPerPeriod = amountOfPaymentInPerPeriod.substring(0, p);
            } else {
                amountOfPaymentInPerPeriod = amountOfPaymentInPerPeriod.substring(0, p) + amountOfPaymentInPerPeriod.substring(p + 1);
            }
        }
        //保留最多两位小数
        if (-1 != amountOfPaymentInPerPeriod.lastIndexOf(".") && amountOfPaymentInPerPeriod.lastIndexOf(".") + 2 < amountOfPaymentInPerPeriod.length() - 1) {
            // The condition holds when more than two digits follow the point; "1.234" has its
            // point at 1, 1 + 2 < 4, so it is cut to "1.23".
            StToastUtil.showShort(mContext, "最多只能保留小数点后两位");
            amountOfPaymentInPerPeriod = amountOfPaymentInPerPeriod.substring(0, amountOfPaymentInPerPeriod.lastIndexOf(".") + 3);
        }

        String f = amountOfPaymentInPerPeriod;
        if (!TextUtils.isEmpty(f)) {
            if (f.endsWith(".")) {
                // The trailing point is removed only from the copy f, so "12." can be parsed while
                // the returned text keeps its point.
                f = f.substring(0, f.length() - 1);
            }
            //最多只能输入10亿
            if (Double.parseDouble(f) > 1000000000d) {
                // Over one billion, only the last character is dropped, so "10000000001" becomes
                // "1000000000"; the shortened value is not checked again, so one drop is enough
                // only when the value before the last keystroke was within the cap.
                amountOfPaymentInPerPeriod = amountOfPaymentInPerPeriod.substring(0, amountOfPaymentInPerPeriod.length() - 1);
                StToastUtil.showShort(mContext, "最大金额不能超过10个亿");
            }
        }
        return amountOfPaymentInPerPeriod;
    }

}
