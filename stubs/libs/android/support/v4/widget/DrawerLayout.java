package android.support.v4.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for android.support.v4.widget.DrawerLayout (support-core-ui 25.x): a FrameLayout whose children
 * with a horizontal layout_gravity (start/left/end/right) are drawers. A drawer stays hidden (GONE) until
 * openDrawer(gravity) shows it over the content; closeDrawer hides it again. No slide animation: the
 * listener gets onDrawerSlide(0/1), onDrawerOpened/onDrawerClosed and onDrawerStateChanged(STATE_IDLE).
 * A touch outside an open drawer closes it, as the real scrim does.
 */
public class DrawerLayout extends FrameLayout {

    public static final int STATE_IDLE = 0;

    private DrawerListener listener;

    public DrawerLayout(Context context) {
        this(context, null);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawer(child)) {
            child.setVisibility(GONE);
        }
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    public void openDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + Gravity.toString(gravity));
        }
        if (drawer.getVisibility() == VISIBLE) {
            return;
        }
        drawer.setVisibility(VISIBLE);
        drawer.bringToFront();
        if (listener != null) {
            listener.onDrawerSlide(drawer, 1f);
            listener.onDrawerOpened(drawer);
            listener.onDrawerStateChanged(STATE_IDLE);
        }
    }

    public void closeDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + Gravity.toString(gravity));
        }
        close(drawer);
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    private void close(View drawer) {
        if (drawer.getVisibility() != VISIBLE) {
            return;
        }
        drawer.setVisibility(GONE);
        if (listener != null) {
            listener.onDrawerSlide(drawer, 0f);
            listener.onDrawerClosed(drawer);
            listener.onDrawerStateChanged(STATE_IDLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // This stub closes the drawer on the first ACTION_DOWN outside it and consumes the
        // gesture. The support library's DrawerLayout instead closes on a tap released over the
        // scrim.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                if (isDrawer(child) && child.getVisibility() == VISIBLE) {
                    Rect bounds = new Rect();
                    child.getHitRect(bounds);
                    if (!bounds.contains((int) ev.getX(), (int) ev.getY())) {
                        close(child);
                        return true;
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /** 抽屉的水平方向（LEFT/RIGHT，已按布局方向解析 start/end） */
    private int absoluteHorizontal(int gravity) {
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private boolean isDrawer(View child) {
        int h = absoluteHorizontal(((LayoutParams) child.getLayoutParams()).gravity);
        return h == Gravity.LEFT || h == Gravity.RIGHT;
    }

    private View findDrawer(int gravity) {
        int wanted = absoluteHorizontal(gravity);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && absoluteHorizontal(((LayoutParams) child.getLayoutParams()).gravity) == wanted) {
                return child;
            }
        }
        return null;
    }

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }
}
