/*
 * Builds a non-cancelable dialog from a layout and theme that the caller supplies, with the
 * dimming behind it removed. The three static fields keep the most recent dialog, root view and
 * inflater, so each call overwrites what the previous call stored.
 */
package com.fentano.frame.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * 创建自定义进度对话框
 */

public class ProgressDialogUtil {
    static Dialog progressDialog;
    static LinearLayout contentView;
    static LayoutInflater inflater;


    public static Dialog getProgressDialog(Context context,int layoutId,int styleId) {
        // 加载页面布局，并配置大小
        inflater = LayoutInflater.from(context);
        // The layout's root element must be a LinearLayout, or this cast throws
        // ClassCastException.
        contentView = (LinearLayout) inflater.inflate(layoutId, null);
        // 创建progressDialog并设置样式和大小
        progressDialog = new Dialog(context,styleId);
        // 取消对话框背后的变暗效果
        progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        progressDialog.setCancelable(false);
        progressDialog.setContentView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }
}
