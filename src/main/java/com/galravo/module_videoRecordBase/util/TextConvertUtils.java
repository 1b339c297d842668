/*
 * Rewrites script text into a form suited to reading aloud. It runs a fixed pipeline of regex and
 * literal replacements: years and a hotline number become Chinese digits read one by one, and
 * bracketed numbers are handed to NumToChiUtils. Marked spans are deleted or unwrapped, pinyin
 * hints are attached to chosen words, and percentages get a spoken prefix. Only convert ties the
 * steps together. Each step takes the output of the one before it, so their order decides what
 * later steps can still match.
 */
package com.galravo.module_videoRecordBase.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextConvertUtils {

    /**
     * Indexed by digit value, so index 0 gives 零 and index 9 gives 九.
     */
    static char[] chineseDigits = new char[]{'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'};

    private static String bracketsNumberConvert(String convert) {
        // Matches either full-width or ASCII brackets around digits only, so "(3a)" is left alone.
        String regex = "[（(](\\d+)[）)]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(convert);
        while (matcher.find()) {
            String group1 = matcher.group(0);
            String group = matcher.group(1);
            // The whole match, brackets included, is replaced, so the brackets are dropped.
            // String.replace also changes every identical occurrence, while the matcher keeps
            // scanning the original text.
            convert = convert.replace(group1, NumToChiUtils.convertChinese(group));
        }
        return convert;
    }

    public static String convert(String convert) {
        //1.年份
        convert = convertYears(convert);
        //2.服务热线
        convert = serviceHotlineConvert(convert);
        //3.括号内的数字
        convert = bracketsNumberConvert(convert);
        //4.删除@$$ $$@ 包裹的内容
        convert = delText(convert);
        //5.readText 去掉$@@ @@$ 标记
        convert = readText(convert);
        //6.将产品词转成朗读的样子
        convert = productWordCovert(convert);
        //7.percentConvert 百分号
        convert = percentConvert(convert);
        // Deletion runs before unwrapping, so a $@@...@@$ span inside an @$$...$$@ span is removed
        // together with it. Pinyin hints are added after the number steps, so their tone digits
        // are never converted.
        return convert;
    }

    public static String convertYears(String convert) {
        String regex = "(\\d{4})([年])";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(convert);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String group = matcher.group(1);
            // Only the four digits before 年 are replaced, digit by digit: "2023年" becomes
            // "二零二三年" and "0123年" becomes "零一二三年".
            matcher.appendReplacement(sb, foematInteger(group) + "年");
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    private static String delText(String convert) {
        // The non-greedy match removes "@$$a$$@x@$$b$$@" as two separate spans and keeps "x".
        // Since '.' does not match line breaks, a span that crosses lines is kept.
        String regex = "@\\$\\$(.*?)\\$\\$@";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(convert);
        while (matcher.find()) {
            String group1 = matcher.group(0);
            convert = convert.replace(group1, "");
        }
        return convert;
    }

    private static String foematInteger(String digits) {
        char[] str = digits.toCharArray();
        int length = str.length;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Each character must be an ASCII digit, or Integer.valueOf throws. The callers pass
            // only \d matches, and \d matches ASCII digits only.
            int j = Integer.valueOf("" + str[i]);
            sb.append(chineseDigits[j]);
        }
        return sb.toString();
    }

    public static String percentConvert(String convert) {
        String pattern = "\\d+(\\.\\d+)?\\%";
        Pattern p = Pattern.compile(pattern);
        Matcher matcher = p.matcher(convert);
        while (matcher.find()) {
            String group = matcher.group(0);
            // The digits stay as they are and only the sign moves to a spoken prefix: "12.5%"
            // becomes "百分之12.5".
            convert = convert.replaceFirst(group, "百分之" + group.replace("%", ""));
        }
        return convert;
    }

    public static String productWordCovert(String convert) {
        if (convert.contains("长相伴")) {
            convert = convert.replace("长相伴", "长[=chang2]相伴");
        }
        if (convert.contains("根据我行情况")) {
            convert = convert.replace("根据我行情况", "根据我行[=hang2]情况");
        }
        // Checked before plain 给付 because the tagged result "【给[=ji3]】付" no longer contains 给付,
        // which keeps the later step from tagging it twice.
        if (convert.contains("【给】付")) {
            convert = convert.replace("【给】付", "【给[=ji3]】付");
        }
        if (convert.contains("给付")) {
            convert = convert.replace("给付", "给[=ji3]付");
        }
        if (convert.contains("银行")) {
            convert = convert.replace("银行", "银[=yin2]行[=hang2]");
        }
        if (convert.contains("重庆")) {
            convert = convert.replace("重庆", "重[=chong2]庆");
        }

        return convert;
    }

    private static String readText(String convert) {
        String pattern = "\\$@@(.*?)@@\\$";
        Pattern p = Pattern.compile(pattern);
        Matcher matcher = p.matcher(convert);
        while (matcher.find()) {
            String group = matcher.group(0);
            String group1 = matcher.group(1);
            // Each matched span is printed to standard output. The replacement keeps only the
            // inner text, so "$@@abc@@$" becomes "abc".
            System.out.println(group);
            convert = convert.replace(group, group1);
        }
        return convert;
    }



    public static String serviceHotlineConvert(String convert) {
        // Any run of the characters 服, 务, 热 or 线 followed by digits matches, e.g. "热线4001234567"
        // becomes "热线四零零一二三四五六七". Only the first match is changed because this is an if, not a
        // loop.
        String regex = "([服务热线]+)(\\d+)";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(convert);
        if (matcher.find()) {
            String group = matcher.group(2);
            // 逐位转换，避免长号码超出 int 范围，并保留前导零
            convert = convert.substring(0, matcher.start(2)) + foematInteger(group) + convert.substring(matcher.end(2));
        }
        return convert;

    }

}
