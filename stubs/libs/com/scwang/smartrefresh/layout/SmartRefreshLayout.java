/*
 * Tracks refresh and load-more state around one content view, starting either from a drag past
 * 60dp or from a direct auto call.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.0.x): a FrameLayout
 * around one content view (its first child that is not a RefreshHeader).
 * - Refresh: pulling the content down while it is at its top, or autoRefresh(), runs the OnRefreshListener;
 *   the header (setRefreshHeader) shows until finishRefresh().
 * - Load more (enabled by default, setEnableLoadmore): pulling the content up while it is at its end,
 *   scrolling an AbsListView content to its last item, or autoLoadmore(), runs the OnLoadmoreListener;
 *   it counts as loading until finishLoadmore(). (For an AbsListView the layout takes its OnScrollListener.)
 * Only one of the two runs at a time. No animation: listeners run at once, on the calling thread.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private View content;
    private RefreshHeader header;
    private int[] primaryColors;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;

    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private int dragDirection; // 1 下拉刷新，-1 上拉加载，0 无

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    /** 第一个不是刷新头的子 View 就是内容 */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content != null || child instanceof RefreshHeader) {
            return;
        }
        content = child;
        if (content instanceof AbsListView) {
            ((AbsListView) content).setOnScrollListener(new AbsListView.OnScrollListener() {
                private int scrollState = SCROLL_STATE_IDLE;

                @Override
                public void onScrollStateChanged(AbsListView view, int state) {
                    scrollState = state;
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    // 只在用户滚动（或惯性滑动）到最后一项时触发
                    if (scrollState != SCROLL_STATE_IDLE && total > 0 && first + visible >= total) {
                        autoLoadmore();
                    }
                }
            });
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == content) {
            content = null;
        }
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        this.loadmoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        this.enableLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout setPrimaryColors(int... colors) {
        this.primaryColors = colors;
        if (header != null) {
            header.setPrimaryColors(colors);
        }
        return this;
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        if (header != null) {
            View view = header.getView();
            // The header sits over the top of the content and is only shown or hidden, whereas the
            // library slides it into view above the content as the content moves down.
            view.setVisibility(refreshing ? VISIBLE : GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
            if (primaryColors != null) {
                header.setPrimaryColors(primaryColors);
            }
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        if (header != null) {
            header.getView().setVisibility(VISIBLE);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
        return true;
    }

    @Override
    public boolean autoLoadmore() {
        if (!enableLoadmore || refreshing || loading) {
            return false;
        }
        loading = true;
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        } else {
            finishLoadmore();
        }
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        if (header != null) {
            header.getView().setVisibility(GONE);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        // Nothing is shown or hidden while loading; the library's load-more footer has no
        // counterpart here.
        loading = false;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                dragDirection = dragDirectionFor(ev.getY() - downY);
                return dragDirection != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    dragDirection = dragDirectionFor(dy);
                }
                if (dragDirection != 0 && content != null) {
                    content.setTranslationY(dragDirection > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (release && dragDirection > 0 && dy >= triggerDistance) {
                    autoRefresh();
                } else if (release && dragDirection < 0 && -dy >= triggerDistance) {
                    autoLoadmore();
                }
                dragDirection = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** 拖动超过 touchSlop 且内容已到顶（下拉）或到底（上拉）时才接管手势 */
    private int dragDirectionFor(float dy) {
        if (refreshing || loading || content == null) {
            return 0;
        }
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -touchSlop && enableLoadmore && !content.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }
}
