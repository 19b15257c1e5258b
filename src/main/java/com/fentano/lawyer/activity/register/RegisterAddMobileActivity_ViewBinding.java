/*
 * Connects RegisterAddMobileActivity's annotated fields to views in its layout and routes
 * next-button clicks to its onClick. unbind reverses both and may be called only once.
 */
package com.fentano.lawyer.activity.register;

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

public class RegisterAddMobileActivity_ViewBinding implements Unbinder {
  private RegisterAddMobileActivity target;

  private View buttonNextView;

  @UiThread
  public RegisterAddMobileActivity_ViewBinding(RegisterAddMobileActivity target) {
    // With only the activity given, the lookup starts from the window's decor view, so the whole
    // layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAddMobileActivity_ViewBinding(final RegisterAddMobileActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.register_toolbar, "field 'mToolbar'",
        Toolbar.class);
    target.mEdit_phone = Utils.findRequiredViewAsType(source, R.id.register_edittext_phonenumber, "field 'mEdit_phone'",
        EditText.class);
    // The description string goes into the exception that is thrown when the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.register_button_next, "field 'mButton_next' and method 'onClick'");
    target.mButton_next = Utils.castView(view, R.id.register_button_next, "field 'mButton_next'",
        Button.class);
    buttonNextView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables on the next main-loop
    // pass, so a quick double tap starts only one phone check.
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
    RegisterAddMobileActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEdit_phone = null;
    target.mButton_next = null;

    buttonNextView.setOnClickListener(null);
    buttonNextView = null;
  }
}
