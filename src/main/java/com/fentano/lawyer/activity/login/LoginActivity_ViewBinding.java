/*
 * Connects LoginActivity's view fields to views found under a root view. It also routes clicks on
 * the two type buttons, the login button, the forgot-password text and the show-password button to
 * the activity's single onClick(View), which must tell the views apart itself. Each lookup throws
 * IllegalStateException when the id is missing or the view has another type, so the layout and the
 * field types must match. unbind() reverses the binding and may run only once.
 */
package com.fentano.lawyer.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentano.lawyer.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null means the bindings have already been
   * released.
   */
  private LoginActivity target;

  /**
   * Keeps the view whose listener was set, so unbind() can remove the listener even after the
   * activity field is cleared.
   */
  private View view2131558800;

  private View view2131558801;

  private View view2131558802;

  private View view2131558803;

  private View view2131558804;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window by using the decor view as root, so the content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The view is looked up once, then cast into the field and also used for the listener, so
    // field and click handler always refer to the same view.
    view = Utils.findRequiredView(source, R.id.login_type_lawyer, "field 'mButton_lawyer' and method 'onClick'");
    target.mButton_lawyer = Utils.castView(view, R.id.login_type_lawyer, "field 'mButton_lawyer'", Button.class);
    view2131558800 = view;
    // The debouncing listener drops a click that comes before the previous one's re-enable has run
    // on the main thread, which stops double taps from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_type_lawFirm, "field 'mButton_firm' and method 'onClick'");
    target.mButton_firm = Utils.castView(view, R.id.login_type_lawFirm, "field 'mButton_firm'", Button.class);
    view2131558801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdit_phone = Utils.findRequiredViewAsType(source, R.id.login_edittext_phonenumber, "field 'mEdit_phone'", EditText.class);
    target.mEdit_password = Utils.findRequiredViewAsType(source, R.id.login_edittext_password, "field 'mEdit_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_button, "field 'mButton_login' and method 'onClick'");
    target.mButton_login = Utils.castView(view, R.id.login_button, "field 'mButton_login'", Button.class);
    view2131558802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forgot_password, "field 'mText_forgot' and method 'onClick'");
    target.mText_forgot = Utils.castView(view, R.id.login_forgot_password, "field 'mText_forgot'", TextView.class);
    view2131558803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_imagebutton_show_pwd, "field 'mImagebutton_show_pwd' and method 'onClick'");
    target.mImagebutton_show_pwd = Utils.castView(view, R.id.login_imagebutton_show_pwd, "field 'mImagebutton_show_pwd'", ImageButton.class);
    view2131558804 = view;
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
    LoginActivity target = this.target;
    // this.target is cleared before the fields, so a second unbind() throws here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mButton_lawyer = null;
    target.mButton_firm = null;
    target.mEdit_phone = null;
    target.mEdit_password = null;
    target.mButton_login = null;
    target.mText_forgot = null;
    target.mImagebutton_show_pwd = null;

    // Removing each listener drops the anonymous class's reference to the activity, which would
    // otherwise stay reachable through the view.
    view2131558800.setOnClickListener(null);
    view2131558800 = null;
    view2131558801.setOnClickListener(null);
    view2131558801 = null;
    view2131558802.setOnClickListener(null);
    view2131558802 = null;
    view2131558803.setOnClickListener(null);
    view2131558803 = null;
    view2131558804.setOnClickListener(null);
    view2131558804 = null;
  }
}
