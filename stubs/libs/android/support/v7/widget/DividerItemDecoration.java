/*
 * Sizes and draws the theme's listDivider between items; unlike the library, any orientation but
 * VERTICAL is drawn horizontally instead of throwing, and a divider with no intrinsic size takes
 * 1px instead of none.
 */
package android.support.v7.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Stand-in for android.support.v7.widget.DividerItemDecoration (recyclerview-v7 25.x): the theme's
 * android:listDivider below each item (VERTICAL) or to its right (any other orientation).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int VERTICAL = 1;

    private final Drawable divider;
    private final int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == VERTICAL) {
                int top = child.getBottom();
                divider.setBounds(child.getLeft(), top, child.getRight(), top + size());
            } else {
                int left = child.getRight();
                divider.setBounds(left, child.getTop(), left + size(), child.getBottom());
            }
            divider.draw(c);
        }
    }

    /** 分割线粗细；没有固有尺寸的 drawable 画 1px */
    private int size() {
        int size = orientation == VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        return size > 0 ? size : 1;
    }
}
