package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;

/**
 * Stand-in for cn.addapp.pickers.picker.SinglePicker (AndroidPicker, cn.addapp.pickers): instead of a wheel,
 * show() opens an AlertDialog list of the items (toString()), the selected index checked; a click closes it
 * and calls OnItemPickListener.onItemPicked(index, item). The look setters (colours, sizes, line, loop)
 * are accepted and not applied; the title text is the dialog title.
 * The list constructor takes List<?> so SkillSelectUtils' `new SinglePicker<List>(activity, List<String>)`
 * compiles; items are handed to the listener as they are (unchecked).
 */
public class SinglePicker<T> {

    private final Activity activity;
    private final List<?> items;
    private int selectedIndex = 0;
    private String titleText;
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, T[] items) {
        this(activity, Arrays.asList(items));
    }

    public SinglePicker(Activity activity, List<?> items) {
        this.activity = activity;
        this.items = items == null ? new ArrayList<>() : items;
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
        }
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.onItemPickListener = listener;
    }

    public void setTitleText(String text) {
        this.titleText = text;
    }

    public void setCanLoop(boolean canLoop) {
    }

    public void setTopBackgroundColor(int color) {
    }

    public void setTopHeight(int heightDp) {
    }

    public void setTopLineColor(int color) {
    }

    public void setTopLineHeight(int heightPx) {
    }

    public void setTitleTextColor(int color) {
    }

    public void setTitleTextSize(int sizeSp) {
    }

    public void setCancelTextColor(int color) {
    }

    public void setCancelTextSize(int sizeSp) {
    }

    public void setSubmitTextColor(int color) {
    }

    public void setSubmitTextSize(int sizeSp) {
    }

    public void setSelectedTextColor(int color) {
    }

    public void setUnSelectedTextColor(int color) {
    }

    public void setLineConfig(LineConfig config) {
    }

    public void setItemWidth(int widthDp) {
    }

    public void setBackgroundColor(int color) {
    }

    public void show() {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        int checked = selectedIndex < labels.length ? selectedIndex : -1;
        new AlertDialog.Builder(activity)
                .setTitle(titleText)
                .setSingleChoiceItems(labels, checked, new DialogInterface.OnClickListener() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        selectedIndex = which;
                        if (onItemPickListener != null) {
                            onItemPickListener.onItemPicked(which, (T) items.get(which));
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
