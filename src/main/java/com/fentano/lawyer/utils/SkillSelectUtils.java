/*
 * Shows a single-column wheel picker over the given strings, styled with fixed colours and sizes
 * and titled in Chinese or English.
 */
package com.fentano.lawyer.utils;

import android.app.Activity;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

import java.util.List;
import java.util.Locale;

public class SkillSelectUtils {

    public static void showSkill(Activity context, List<String> skills){
        // True when the default locale's language name, as shown in that locale, contains "中文";
        // this flag only picks the title text.
        boolean isChinese = Locale.getDefault().getDisplayLanguage().contains("中文");

        SinglePicker<List> picker = new SinglePicker<List>(context,skills);
        picker.setCanLoop(false);//禁用循环
        // Colours are ARGB ints with a full alpha byte.
        picker.setTopBackgroundColor(0xFFEEEEEE);
        picker.setTopHeight(50);
        picker.setTopLineColor(0xFF33B5E5);
        picker.setTopLineHeight(1);
        picker.setTitleText(isChinese ? "请选择" : "Please pick");
        picker.setTitleTextColor(0xFF999999);
        picker.setTitleTextSize(12);
        picker.setCancelTextColor(0xFF33B5E5);
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(0xFF33B5E5);
        picker.setSubmitTextSize(13);
        picker.setSelectedTextColor(0xFFEE0000);
        picker.setUnSelectedTextColor(0xFF999999);
        LineConfig config = new LineConfig();
        config.setColor(0xFFEE0000);//线颜色
        config.setAlpha(140);//线透明度
        config.setRatio(0.125f);//线比率
        picker.setLineConfig(config);
        picker.setItemWidth(200);
        picker.setBackgroundColor(0xFFE1E1E1);
        // The picker starts on the eighth entry, index 7.
        picker.setSelectedIndex(7);
        picker.setOnItemPickListener(new OnItemPickListener<List>() {
            @Override
            public void onItemPicked(int index, List item) {
            }
        });

        picker.show();
    }
}
