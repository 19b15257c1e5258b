package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout 1.0.x): what the
 * refresh and load-more listeners get; SmartRefreshLayout implements it.
 */
public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();

    RefreshLayout setEnableLoadmore(boolean enable);

    boolean isRefreshing();

    boolean isLoading();

    boolean autoRefresh();

    boolean autoLoadmore();
}
