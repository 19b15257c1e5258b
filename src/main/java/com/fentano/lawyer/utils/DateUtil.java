/*
 * Reformats a date string from one SimpleDateFormat pattern to another, using the China locale.
 */
package com.fentano.lawyer.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {

    /**
     * 日期格式转换，无法解析时返回原字符串
     */
    public static String formatDate(String fromPattern, String toPattern, String date) {
        // Null gives an empty string rather than null, so the result can be displayed without a
        // check.
        if (date == null) {
            return "";
        }
        // Only ParseException falls back to the input; an invalid pattern throws
        // IllegalArgumentException, which is not caught here.
        try {
            return new SimpleDateFormat(toPattern, Locale.CHINA)
                    .format(new SimpleDateFormat(fromPattern, Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
