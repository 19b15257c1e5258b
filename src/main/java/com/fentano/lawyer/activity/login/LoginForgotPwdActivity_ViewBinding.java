/*
 * Binds LoginForgotPwdActivity's annotated fields to the views in its window and sends Next clicks
 * to its onClick through a debouncing listener. unbind clears these links, and it can run only
 * once.
 */
package com.fentano.lawyer.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentano.lawyer.R;

public class LoginForgotPwdActivity_ViewBinding implements Unbinder {
  private LoginForgotPwdActivity target;

  private View mButtonNextView;

  @UiThread
  public LoginForgotPwdActivity_ViewBinding(LoginForgotPwdActivity target) {
    // The one-argument form uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginForgotPwdActivity_ViewBinding(final LoginForgotPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.login_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEdit_phone = Utils.findRequiredViewAsType(source, R.id.login_edittext_phonenumber, "field 'mEdit_phone'", EditText.class);
    // A missing view throws an error whose text names both the field and the onClick method that
    // need it.
    view = Utils.findRequiredView(source, R.id.login_button_next, "field 'mButton_next' and method 'onClick'");
    target.mButton_next = Utils.castView(view, R.id.login_button_next, "field 'mButton_next'", Button.class);
    mButtonNextView = view;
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
    LoginForgotPwdActivity target = this.target;
    // A second unbind throws instead of clearing again, because target is set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEdit_phone = null;
    target.mButton_next = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    mButtonNextView.setOnClickListener(null);
    mButtonNextView = null;
  }
}
