/*
 * Rewrites integers of up to five digits into Chinese numerals when they are directly followed by
 * an age, time or money unit, and leaves other numbers as written. convertNumWithPeriodUnit finds
 * runs of a number followed by Chinese text and keeps those that pass the unit and length checks.
 * It passes each kept number to convertChinese, which parses it, spells it with convert, and then
 * trims a leading 一 from the 十 forms through processCase.
 */
package com.galravo.module_videoRecordBase.util;

import com.galravo.base.log.CLog;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * -- 该类是描述： 数字转中文 --
 */
public class NumToChiUtils {
    /**
     * Units allowed to trigger conversion. Each is compared against the entire run of Chinese text
     * after the number.
     */
    public static Set<String> PERIOD_UNIT_SET = new HashSet<>();
    
    static {
        PERIOD_UNIT_SET.add("岁");
        PERIOD_UNIT_SET.add("年");
        PERIOD_UNIT_SET.add("月");
        PERIOD_UNIT_SET.add("日");
        PERIOD_UNIT_SET.add("天");
        PERIOD_UNIT_SET.add("元");
        PERIOD_UNIT_SET.add("周");
    }
    
    /**
     * 整数转中文数字
     */
    private static String convert(int num) {
        String[] numArr = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        String[] rank = {"", "十", "百", "千", "万", "亿"};
        StringBuilder sb = new StringBuilder();
        
        // Divisor i pairs with rank[5 - count]: 100000000 with 亿, 10000 with 万, 1000 with 千, 100
        // with 百, 10 with 十. The ones digit left over is appended after the loop.
        int[] split = new int[]{100000000, 10000, 1000, 100, 10};
        // 当前位数的序号
        int count = 0;
        // 上一次追加的数字，用于避免连续的零
        int lastDigit = -1;
        int num1 = 0;
        for (int i : split) {
            num1 = num / i;
            num %= i;
            // Leading zero groups are skipped until the first nonzero quotient is written.
            if (sb.length() != 0 || num1 != 0) {
                if (num1 > 9) {
                    // A quotient above 9 is spelled recursively. For 123456 at the 10000 divisor
                    // it is 12, giving "一十二万".
                    sb.append(convert(num1));
                } else {
                    // A zero is written only after a nonzero digit, so a run of zeros yields a
                    // single 零. For 1005: "一千", "零", nothing for the tens, then "五".
                    if (num1 != 0 || lastDigit != 0) {
                        sb.append(numArr[num1]);
                    }
                    lastDigit = num1;
                }
                if (num1 != 0) {
                    sb.append(rank[5 - count]);
                }
            }
            count++;
        }
        if (num != 0) {
            sb.append(numArr[num]);
        }
        
        String output = sb.toString();
        // Only an input of 0 leaves the builder empty.
        if (output.length() == 0) {
            return "零";
        }
        String lastStr = String.valueOf(output.charAt(output.length() - 1));
        // For 100 the builder holds "一百零", which is trimmed to "一百".
        if ("零".equals(lastStr)) {
            //如果最后一位是0,则去掉最后的0
            return output.substring(0, output.length() - 1);
        }
        return output;
    }
    
    /**
     * 数字 转 中文
     */
    public static String convertChinese(String numStr) {
        //空返回空
        if (StringUtils.isBlank(numStr)) {
            return "";
        }
        // For 12, convert gives "一十二" and processCase gives "十二". Non-numeric text, values outside
        // int, and negatives throw inside this block. The catch then returns the original string,
        // because numStr is reassigned only after convert succeeds.
        try {
            //转中文
            numStr = convert(Integer.parseInt(numStr));
            
            // 去掉开头多余的“一”，如一十二转为十二
            numStr = processCase(numStr);
            
            return numStr;
        } catch (Exception e) {
            CLog.f("[StUtils] 数字转中文异常 数字 = {}; message = {};", numStr, e.getMessage());
            return numStr;
        }
    }
    
    /**
     * 该方法用于循环正则
     *
     * @param str 待替换的字符串
     * @return 返回替换结果
     */
    public static String convertNumWithPeriodUnit(String str) {
        // 正则符合 以下内容 1234.12 年
        //   整数|小数+单位
        Pattern pattern = Pattern.compile("((\\d+)(\\.(\\d){0,2})?)([\u4E00-\u9FA5]*)");
        
        Matcher matcher = pattern.matcher(str);
        // The pattern has five groups, so group(groupCount) is the trailing Chinese text and
        // group(1) is the number with any decimals.
        int groupCount = matcher.groupCount();
        // The matcher scans the original input while replacements go into result. Each
        // replacement is written at the position of the current match.
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            StringBuilder sb = new StringBuilder();
            String numberStr = matcher.group(1);
            String unit = matcher.group(groupCount);
            String originStr = numberStr + unit;
            //限制
            // 1. 单位： 岁 年 月...
            // 2. 纯整数
            // 3. 位数不超过5位
            if (PERIOD_UNIT_SET.contains(unit) && numberStr.length() <= 5 &&
                (numberStr.length() >= 1 && !numberStr.contains("."))) {
                // 转换数字
                String numberStrConvert = convertChinese(numberStr);
                // Only matches that pass the checks are replaced. Skipped matches are copied
                // unchanged by the next appendReplacement or by appendTail. For example, "3年,
                // 1.5年" becomes "三年, 1.5年", and "123456年" stays as written because it has six
                // digits.
                matcher.appendReplacement(result, Matcher.quoteReplacement(sb.append(numberStrConvert).append(unit).toString()));
            }
        }
        // Copies the text after the last replacement.
        matcher.appendTail(result);
        return result.toString();
    }
    
    /**
     * 处理一十 转 十 一十二 转 十二 一十五转十五
     */
    public static String processCase(String numStr) {
        // Changes only "一十" and three-character strings that start with it. So 一十五 becomes 十五,
        // while 一百一十 keeps its inner 一十.
        if (numStr.equals("一十")) {
            numStr = "十";
        } else if (numStr.length() == 3 && numStr.startsWith("一十")) {
            numStr = numStr.substring(1, 3);
        }
        return numStr;
    }
    
}
