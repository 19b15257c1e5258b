package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Stand-in for com.scwang.smartrefresh.header.MaterialHeader (SmartRefreshLayout 1.0.x): a spinning
 * progress circle; with the bezier wave on, the header is filled with the first primary colour
 * (the real one draws a wave in it). The second primary colour tints the circle.
 */
public class MaterialHeader extends FrameLayout implements RefreshHeader {

    private final ProgressBar progress;
    private boolean showBezierWave;
    private int[] primaryColors;

    public MaterialHeader(Context context) {
        super(context);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        int margin = size / 4;
        LayoutParams lp = new LayoutParams(size, size, Gravity.CENTER);
        lp.setMargins(margin, margin, margin, margin);
        addView(progress, lp);
    }

    public MaterialHeader setShowBezierWave(boolean show) {
        showBezierWave = show;
        applyColors();
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        primaryColors = colors;
        applyColors();
    }

    private void applyColors() {
        if (primaryColors == null || primaryColors.length == 0) {
            return;
        }
        if (showBezierWave) {
            setBackgroundColor(primaryColors[0]);
        }
        if (primaryColors.length > 1) {
            progress.setIndeterminateTintList(ColorStateList.valueOf(primaryColors[1]));
        }
    }
}
