/*
 * Binds RegisterVerificationActivity's views and its resend click handler, and undoes that on
 * unbind. The two-argument constructor finds each required view by id in source and stores it in
 * the matching activity field. Clicks on the resend text are routed through a
 * DebouncingOnClickListener to target.onClick. The one-argument form uses the window's decor view
 * as source.
 */
package com.fentano.lawyer.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentano.lawyer.R;
import com.fentano.lawyer.utils.defineview.IdentifyingCodeView;

public class RegisterVerificationActivity_ViewBinding implements Unbinder {
  private RegisterVerificationActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity field has been cleared.
   */
  private View mText_regetView;

  @UiThread
  public RegisterVerificationActivity_ViewBinding(RegisterVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterVerificationActivity_ViewBinding(final RegisterVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.register_toolbar, "field 'mToolbar'", Toolbar.class);
    target.verification = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'verification'", IdentifyingCodeView.class);
    view = Utils.findRequiredView(source, R.id.register_textview_reget, "field 'mText_reget' and method 'onClick'");
    target.mText_reget = Utils.castView(view, R.id.register_textview_reget, "field 'mText_reget'", TextView.class);
    mText_regetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mText_content = Utils.findRequiredViewAsType(source, R.id.register_textview_content, "field 'mText_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterVerificationActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.verification = null;
    target.mText_reget = null;
    target.mText_content = null;

    mText_regetView.setOnClickListener(null);
    mText_regetView = null;
  }
}
