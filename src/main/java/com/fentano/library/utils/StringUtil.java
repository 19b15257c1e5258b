/*
 * Treats null, "" and whitespace-only text such as "  " as empty.
 */
package com.fentano.library.utils;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
