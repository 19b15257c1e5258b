/*
 * Builds short Android Toasts, not Snackbars. The span setup colors the whole message text, and
 * show() displays a toast only while the given activity is not finishing.
 */
package com.fentano.frame.utils;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

/**
 * 底部短提示
 */
public class SnackBarUtil {

    public static Toast shortSnackbar(View view, String message, int messageColor) {
        SpannableString text = new SpannableString(message);
        // The span covers the whole text, from 0 to its length.
        text.setSpan(new ForegroundColorSpan(messageColor), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return Toast.makeText(view.getContext(), text, Toast.LENGTH_SHORT);
    }

    public static Toast shortSnackbar(View view, String message, int messageColor, int backgroundColor) {
        SpannableString text = new SpannableString(message);
        text.setSpan(new ForegroundColorSpan(messageColor), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // A BackgroundColorSpan paints only behind the characters, not the toast's own frame.
        text.setSpan(new BackgroundColorSpan(backgroundColor), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return Toast.makeText(view.getContext(), text, Toast.LENGTH_SHORT);
    }

    public static void show(Activity activity, Toast snackbar) {
        // A toast for a finishing activity is silently skipped.
        if (!activity.isFinishing()) {
            snackbar.show();
        }
    }
}
