/*
 * Connects RegisterChooseTypeActivity's toolbar and three buttons to their layout views and sends
 * clicks from all three buttons to the one onClick method, which tells them apart by id. The
 * click-bearing views are also kept in fields so unbind can remove their listeners. unbind clears
 * everything and throws if called twice.
 */
package com.fentano.lawyer.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentano.lawyer.R;

public class RegisterChooseTypeActivity_ViewBinding implements Unbinder {
  private RegisterChooseTypeActivity target;

  private View lawyerView;

  private View lawFirmView;

  private View nextView;

  @UiThread
  public RegisterChooseTypeActivity_ViewBinding(RegisterChooseTypeActivity target) {
    // Uses the decor view as the search root when only the activity is supplied.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterChooseTypeActivity_ViewBinding(final RegisterChooseTypeActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'",
        Toolbar.class);
    // Each button is found as a plain View, cast to Button for the field, and that same View keeps
    // the listener. A missing id or a view that is not a Button causes an exception naming the
    // field.
    view = Utils.findRequiredView(source, R.id.choose_type_lawyer, "field 'mButton_lawyer' and method 'onClick'");
    target.mButton_lawyer = Utils.castView(view, R.id.choose_type_lawyer, "field 'mButton_lawyer'",
        Button.class);
    lawyerView = view;
    // Debounced: repeat taps before the next main-loop pass are dropped, so one double tap on Next
    // cannot open the phone screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_type_lawFirm, "field 'mButton_lawfirm' and method 'onClick'");
    target.mButton_lawfirm = Utils.castView(view, R.id.choose_type_lawFirm, "field 'mButton_lawfirm'",
        Button.class);
    lawFirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_type_next, "field 'mButton_next' and method 'onClick'");
    target.mButton_next = Utils.castView(view, R.id.choose_type_next, "field 'mButton_next'",
        Button.class);
    nextView = view;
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
    RegisterChooseTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.mToolbar = null;
    target.mButton_lawyer = null;
    target.mButton_lawfirm = null;
    target.mButton_next = null;

    lawyerView.setOnClickListener(null);
    lawyerView = null;
    lawFirmView.setOnClickListener(null);
    lawFirmView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
