package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Stand-in for com.scwang.smartrefresh.layout.api.RefreshHeader (SmartRefreshLayout 1.0.x): the view shown
 * above the content while refreshing, tinted by SmartRefreshLayout.setPrimaryColors.
 */
public interface RefreshHeader {

    View getView();

    void setPrimaryColors(int... colors);
}
