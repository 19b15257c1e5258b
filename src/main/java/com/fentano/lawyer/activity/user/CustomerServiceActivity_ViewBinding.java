/*
 * Binds CustomerServiceActivity's toolbar and call layout to views under a root view. Clicks on
 * the call layout go to the activity's onClick(View). A missing id or a view of another type
 * throws IllegalStateException. unbind() clears both fields and the listener, and may run only
 * once.
 */
package com.fentano.lawyer.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentano.lawyer.R;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
  private CustomerServiceActivity target;

  /**
   * Kept so unbind() can detach the call layout's listener.
   */
  private View view2131558811;

  @UiThread
  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target) {
    // Uses the decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServiceActivity_ViewBinding(final CustomerServiceActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.customer_service_toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.customer_service_call, "field 'mCustomer_call' and method 'onClick'");
    // A plain LinearLayout is clickable here only because the listener is set on it.
    target.mCustomer_call = Utils.castView(view, R.id.customer_service_call, "field 'mCustomer_call'", LinearLayout.class);
    view2131558811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debounced, so a quick second tap is dropped before the activity sees it.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceActivity target = this.target;
    // target is nulled on the first call, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCustomer_call = null;

    view2131558811.setOnClickListener(null);
    view2131558811 = null;
  }
}
