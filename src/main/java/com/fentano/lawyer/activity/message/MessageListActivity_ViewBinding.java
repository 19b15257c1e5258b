/*
 * Binds MessageListActivity's toolbar, refresh layout and RecyclerView fields to their views by id
 * and clears them again on unbind. The one-argument constructor searches the activity's decor
 * view. unbind works only once: a second call finds target null and throws IllegalStateException.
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

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is missing or has a different type, so the layout
    // must contain all three ids.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.message_list_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSmart = Utils.findRequiredViewAsType(source, R.id.message_list_smart, "field 'mSmart'", SmartRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.message_list_recycleview, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSmart = null;
    target.mRecycleView = null;
  }
}
