/*
 * Binds RegisterProtocolActivity's toolbar field to the register_toolbar view under a root view.
 * No listeners are set, so unbind() only clears that field, and a second call throws.
 */
package com.fentano.lawyer.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentano.lawyer.R;

public class RegisterProtocolActivity_ViewBinding implements Unbinder {
  private RegisterProtocolActivity target;

  @UiThread
  public RegisterProtocolActivity_ViewBinding(RegisterProtocolActivity target) {
    // Uses the decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterProtocolActivity_ViewBinding(RegisterProtocolActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if register_toolbar is absent or is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.register_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterProtocolActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
