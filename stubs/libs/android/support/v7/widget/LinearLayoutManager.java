package android.support.v7.widget;

import android.content.Context;

/**
 * Stand-in for android.support.v7.widget.LinearLayoutManager (recyclerview-v7 25.x): the RecyclerView
 * stand-in always lays its items out vertically, so this only records what the caller asked for.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = 1;

    final int orientation;
    final boolean reverseLayout;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }
}
