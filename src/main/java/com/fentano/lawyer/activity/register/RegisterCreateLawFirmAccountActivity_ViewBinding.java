/*
 * Connects the layout's views to the registration activity's fields and forwards clicks from five
 * of them to its onClick. Construction looks up each required view by id under the source view,
 * casts it to the field's type, and stores it on the target. The five clickable views are also
 * kept here so unbind can remove their listeners. unbind may run only once: it nulls the target's
 * view fields and clears listeners, and throws if bindings were already cleared.
 */
package com.fentano.lawyer.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentano.lawyer.R;

public class RegisterCreateLawFirmAccountActivity_ViewBinding implements Unbinder {
  private RegisterCreateLawFirmAccountActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View imageIconView;
  private View fieldView;
  private View scaleView;
  private View readView;
  private View nextView;

  @UiThread
  public RegisterCreateLawFirmAccountActivity_ViewBinding(RegisterCreateLawFirmAccountActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterCreateLawFirmAccountActivity_ViewBinding(final RegisterCreateLawFirmAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.register_image_icon, "field 'mImage_icon' and method 'onClick'");
    target.mImage_icon = Utils.castView(view, R.id.register_image_icon, "field 'mImage_icon'", ImageView.class);
    imageIconView = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly, so a fast double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdit_Name = Utils.findRequiredViewAsType(source, R.id.register_edittext_name, "field 'mEdit_Name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_edittext_scale, "field 'mEdit_scale' and method 'onClick'");
    target.mEdit_scale = Utils.castView(view, R.id.register_edittext_scale, "field 'mEdit_scale'", EditText.class);
    scaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdit_no = Utils.findRequiredViewAsType(source, R.id.register_edittext_no, "field 'mEdit_no'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_edittext_field, "field 'mEdit_field' and method 'onClick'");
    target.mEdit_field = Utils.castView(view, R.id.register_edittext_field, "field 'mEdit_field'", EditText.class);
    fieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdit_address = Utils.findRequiredViewAsType(source, R.id.register_edittext_address, "field 'mEdit_address'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_textview_read, "field 'mText_read' and method 'onClick'");
    target.mText_read = Utils.castView(view, R.id.register_textview_read, "field 'mText_read'", TextView.class);
    readView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_button_next, "field 'mButton_next' and method 'onClick'");
    target.mButton_next = Utils.castView(view, R.id.register_button_next, "field 'mButton_next'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.register_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.register_checkbox_protocol, "field 'mCheckbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterCreateLawFirmAccountActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above catches any later call.
    this.target = null;

    target.mImage_icon = null;
    target.mEdit_Name = null;
    target.mEdit_scale = null;
    target.mEdit_no = null;
    target.mEdit_field = null;
    target.mEdit_address = null;
    target.mText_read = null;
    target.mButton_next = null;
    target.mToolbar = null;
    target.mCheckbox = null;

    // Removing the listeners drops the anonymous classes that capture the target activity.
    imageIconView.setOnClickListener(null);
    imageIconView = null;
    scaleView.setOnClickListener(null);
    scaleView = null;
    fieldView.setOnClickListener(null);
    fieldView = null;
    readView.setOnClickListener(null);
    readView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
