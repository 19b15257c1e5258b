/*
 * Binds FeedBackActivity's toolbar, commit button, number text, phone and content fields and call
 * layout to views under a root view. Only the commit button gets a listener, which forwards to the
 * activity's onClick(View). Each lookup throws IllegalStateException when the id is missing or a
 * view has another type. unbind() nulls all six fields and detaches the listener, and may run only
 * once.
 */
package com.fentano.lawyer.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentano.lawyer.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Kept so unbind() can remove the commit button's listener.
   */
  private View view2131558812;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.feedback_toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.feedback_commit, "field 'mFeedback_commit' and method 'onClick'");
    target.mFeedback_commit = Utils.castView(view, R.id.feedback_commit, "field 'mFeedback_commit'", Button.class);
    view2131558812 = view;
    // The debouncing listener drops a click that comes before the previous click's re-enable has
    // run on the main thread, which stops a double tap from committing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFeedback_number = Utils.findRequiredViewAsType(source, R.id.feedback_number, "field 'mFeedback_number'", TextView.class);
    // The id is spelled feedbak_phone, so the layout must use that exact id.
    target.mFeedback_phone = Utils.findRequiredViewAsType(source, R.id.feedbak_phone, "field 'mFeedback_phone'", EditText.class);
    target.mFeedback_content = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'mFeedback_content'", EditText.class);
    // Only bound to a field, with no listener here; any click handling on it must come from the
    // activity itself.
    target.ll_feedback_call = Utils.findRequiredViewAsType(source, R.id.ll_feedback_call, "field 'll_feedback_call'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A repeated unbind() fails here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mFeedback_commit = null;
    target.mFeedback_number = null;
    target.mFeedback_phone = null;
    target.mFeedback_content = null;
    target.ll_feedback_call = null;

    // Removing the listener drops its reference to the activity.
    view2131558812.setOnClickListener(null);
    view2131558812 = null;
  }
}
