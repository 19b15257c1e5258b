package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for com.scwang.smartrefresh.layout.listener.OnLoadmoreListener (SmartRefreshLayout 1.0.x).
 */
public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
