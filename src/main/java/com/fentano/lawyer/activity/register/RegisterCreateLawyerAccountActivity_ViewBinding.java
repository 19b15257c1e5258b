/*
 * Connects the activity's annotated fields to views in its layout and routes taps on the avatar
 * image, skill field, agreement text and next button to its onClick. The constructor looks up and
 * casts each view by id, and unbind later clears those fields and detaches the four click
 * listeners. Unbinding works only once: a second call throws.
 */
package com.fentano.lawyer.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentano.lawyer.R;
import com.fentano.lawyer.utils.defineview.CircleImageView;

public class RegisterCreateLawyerAccountActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a repeated unbind is detected.
   */
  private RegisterCreateLawyerAccountActivity target;

  /**
   * Kept only for the views given click listeners, so that unbind can remove those listeners.
   */
  private View viewImageIcon;
  private View viewField;
  private View viewRead;
  private View viewNext;

  @UiThread
  public RegisterCreateLawyerAccountActivity_ViewBinding(RegisterCreateLawyerAccountActivity target) {
    // With no root given, the activity's decor view is searched, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterCreateLawyerAccountActivity_ViewBinding(final RegisterCreateLawyerAccountActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout lacks this id, so every bound view must exist in the layout.
    view = Utils.findRequiredView(source, R.id.register_image_icon, "field 'mImage_icon' and method 'onClick'");
    target.mImage_icon = Utils.castView(view, R.id.register_image_icon, "field 'mImage_icon'", CircleImageView.class);
    viewImageIcon = view;
    // The debouncing listener drops a tap that follows another too closely before it reaches
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.mEdit_Name = Utils.findRequiredViewAsType(source, R.id.register_edittext_name, "field 'mEdit_Name'", EditText.class);
    target.mEdit_no = Utils.findRequiredViewAsType(source, R.id.register_edittext_no, "field 'mEdit_no'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_edittext_field, "field 'mEdit_field' and method 'onClick'");
    target.mEdit_field = Utils.castView(view, R.id.register_edittext_field, "field 'mEdit_field'", EditText.class);
    viewField = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.register_radiogroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mRb_man = Utils.findRequiredViewAsType(source, R.id.register_rb_man, "field 'mRb_man'", RadioButton.class);
    target.mRb_women = Utils.findRequiredViewAsType(source, R.id.register_rb_women, "field 'mRb_women'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.register_textview_read, "field 'mText_read' and method 'onClick'");
    target.mText_read = Utils.castView(view, R.id.register_textview_read, "field 'mText_read'", TextView.class);
    viewRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_button_next, "field 'mButton_next' and method 'onClick'");
    target.mButton_next = Utils.castView(view, R.id.register_button_next, "field 'mButton_next'", Button.class);
    viewNext = view;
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
    RegisterCreateLawyerAccountActivity target = this.target;
    // Reading and clearing target first means a second call throws instead of running on an
    // already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage_icon = null;
    target.mEdit_Name = null;
    target.mEdit_no = null;
    target.mEdit_field = null;
    target.mRadioGroup = null;
    target.mRb_man = null;
    target.mRb_women = null;
    target.mText_read = null;
    target.mButton_next = null;
    target.mToolbar = null;
    target.mCheckbox = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    viewImageIcon.setOnClickListener(null);
    viewImageIcon = null;
    viewField.setOnClickListener(null);
    viewField = null;
    viewRead.setOnClickListener(null);
    viewRead = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
