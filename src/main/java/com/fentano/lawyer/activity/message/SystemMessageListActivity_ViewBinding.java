/*
 * Binds SystemMessageListActivity's toolbar, RecyclerView and SmartRefreshLayout fields to their
 * views by id and sets them back to null on unbind. The one-argument constructor looks them up in
 * the activity's decor view. unbind may run only once, because it clears target and a second call
 * throws IllegalStateException.
 */
package com.fentano.lawyer.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentano.lawyer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SystemMessageListActivity_ViewBinding implements Unbinder {
  private SystemMessageListActivity target;

  @UiThread
  public SystemMessageListActivity_ViewBinding(SystemMessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMessageListActivity_ViewBinding(SystemMessageListActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has another type, so initView can use
    // these fields without null checks.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.system_message_list_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.system_message_list_recycleview, "field 'mRecycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecycleView = null;
    target.refreshLayout = null;
  }
}
