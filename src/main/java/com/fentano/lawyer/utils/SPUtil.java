/*
 * Reads and writes one private SharedPreferences file. Instance methods batch int writes in a
 * single editor until commit, while the static helpers store any value as text and commit it at
 * once.
 */
package com.fentano.lawyer.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存取
 */
public class SPUtil {

    private static final String NAME = "fentano_lawyer";
    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;

    public SPUtil(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * 未保存时默认3（律师）
     */
    public int getInt(String key) {
        return preferences.getInt(key, 3);
    }

    /**
     * Nothing is saved until commit() is called on this same instance.
     */
    public void putInt(String key, int value) {
        editor.putInt(key, value);
    }

    public void commit() {
        editor.commit();
    }

    public static void put(Context context, String key, Object value) {
        // String.valueOf turns null into the text "null". A key written here holds a String, so
        // reading it with getInt throws ClassCastException.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, String.valueOf(value)).commit();
    }

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
    }
}
