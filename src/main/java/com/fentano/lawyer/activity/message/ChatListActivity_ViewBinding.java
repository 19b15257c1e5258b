/*
 * Binds ChatListActivity's title, refresh layout, list, input field and toolbar to views under a
 * root view. Clicks on the send and back views go to the activity's onClick(View), which must tell
 * them apart by the view. Neither clickable view gets a field, so only this class keeps a
 * reference to them. unbind() clears the fields and listeners once.
 */
package com.fentano.lawyer.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentano.lawyer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChatListActivity_ViewBinding implements Unbinder {
  private ChatListActivity target;

  /**
   * Holds the send view only so that unbind() can detach its listener.
   */
  private View view2131558805;

  private View view2131558806;

  @UiThread
  public ChatListActivity_ViewBinding(ChatListActivity target) {
    // Uses the decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatListActivity_ViewBinding(final ChatListActivity target, View source) {
    this.target = target;

    View view;
    target.mText_title = Utils.findRequiredViewAsType(source, R.id.chat_title, "field 'mText_title'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.chat_list_smart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.chat_list_view, "field 'listView'", ListView.class);
    target.mEdit_content = Utils.findRequiredViewAsType(source, R.id.chat_list_edit, "field 'mEdit_content'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Only a listener is attached here; the send view is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.chat_list_send, "method 'onClick'");
    view2131558805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view, like send, reaches the activity only through onClick.
    view = Utils.findRequiredView(source, R.id.chat_list_back, "method 'onClick'");
    view2131558806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatListActivity target = this.target;
    // A second unbind() fails here because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText_title = null;
    target.smartRefreshLayout = null;
    target.listView = null;
    target.mEdit_content = null;
    target.toolbar = null;

    // The listeners are detached so the views no longer hold the activity through the anonymous
    // listener classes.
    view2131558805.setOnClickListener(null);
    view2131558805 = null;
    view2131558806.setOnClickListener(null);
    view2131558806 = null;
  }
}
