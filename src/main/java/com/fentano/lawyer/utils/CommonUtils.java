/*
 * Static helpers for checking and masking mobile numbers and for building time strings in the
 * China locale.
 */
package com.fentano.lawyer.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {

    /**
     * 是否为手机号
     */
    public static boolean isMobileNum(String mobile) {
        // Accepts exactly eleven digits, a 1 then a digit from 3 to 9: "13812345678" passes, while
        // "12812345678" and null fail.
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 当前时间，用作上传文件名前缀（不含"."）
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    public static String getCurrentTime_format() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    /**
     * @param millis 毫秒数
     */
    public static String formatMillis(String millis) {
        // Takes milliseconds as text; a non-numeric string throws NumberFormatException.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.valueOf(millis)));
    }

    /**
     * 隐藏手机号中间四位
     */
    public static String replaceMobile(String mobile) {
        // Masks every run of 3+4+4 digits, so "13812345678" becomes "138****5678".
        return mobile == null ? "" : mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }
}
