/*
 * Binds RegisterSetPwdActivity's two show-password image buttons, two password fields and toolbar
 * to views under a root view. Clicks on both image buttons and on the next button go to the
 * activity's onClick(View), which must tell them apart by the view. The next button has no field,
 * so it is reachable only through the listener. unbind() clears the fields and the three listeners
 * once.
 */
package com.fentano.lawyer.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentano.lawyer.R;

public class RegisterSetPwdActivity_ViewBinding implements Unbinder {
  private RegisterSetPwdActivity target;

  /**
   * Keeps the views that have listeners so unbind() can detach them after the activity fields are
   * gone.
   */
  private View view2131558808;

  private View view2131558809;

  private View view2131558810;

  @UiThread
  public RegisterSetPwdActivity_ViewBinding(RegisterSetPwdActivity target) {
    // Uses the decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSetPwdActivity_ViewBinding(final RegisterSetPwdActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once, then cast into the field and given the listener, so both refer to
    // one instance.
    view = Utils.findRequiredView(source, R.id.register_imagebutton_input_pwd, "field 'mImageButton_password' and method 'onClick'");
    target.mImageButton_password = Utils.castView(view, R.id.register_imagebutton_input_pwd, "field 'mImageButton_password'", ImageButton.class);
    view2131558808 = view;
    // The debouncing listener drops a second tap that comes before the first has been released on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_imagebutton_confirm_pwd, "field 'mImageButton_confirm_password' and method 'onClick'");
    target.mImageButton_confirm_password = Utils.castView(view, R.id.register_imagebutton_confirm_pwd, "field 'mImageButton_confirm_password'", ImageButton.class);
    view2131558809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdit_password = Utils.findRequiredViewAsType(source, R.id.register_edittext_password, "field 'mEdit_password'", EditText.class);
    target.mEdit_confirm_password = Utils.findRequiredViewAsType(source, R.id.register_edittext_confirm_password, "field 'mEdit_confirm_password'", EditText.class);
    // Uses register_toolbar, the same id the agreement screen binds, so each of those layouts must
    // define it.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.register_toolbar, "field 'mToolbar'", Toolbar.class);
    // Only a listener is attached; the activity keeps no field for the next button.
    view = Utils.findRequiredView(source, R.id.register_button_next, "method 'onClick'");
    view2131558810 = view;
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
    RegisterSetPwdActivity target = this.target;
    // A repeated unbind() fails here, since target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageButton_password = null;
    target.mImageButton_confirm_password = null;
    target.mEdit_password = null;
    target.mEdit_confirm_password = null;
    target.mToolbar = null;

    // Each of the three listeners is removed so no view keeps the activity reachable.
    view2131558808.setOnClickListener(null);
    view2131558808 = null;
    view2131558809.setOnClickListener(null);
    view2131558809 = null;
    view2131558810.setOnClickListener(null);
    view2131558810 = null;
  }
}
