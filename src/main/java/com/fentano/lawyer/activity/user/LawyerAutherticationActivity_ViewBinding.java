/*
 * Wires LawyerAutherticationActivity's toolbar, two edit boxes, five buttons and five images to
 * its fields, plus one more click-only view, and tears all of that down in unbind. Each clickable
 * view is found by id in the source tree, cast into its field, stored in a private field here and
 * given a debounced listener that forwards to the activity's single onClick. These eleven private
 * fields exist so unbind can detach the listeners; the toolbar and edit boxes need none because
 * they get no listener. Construction must happen on the UI thread once the layout is in place, and
 * unbind may run only once.
 */
package com.fentano.lawyer.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentano.lawyer.R;

public class LawyerAutherticationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null so a repeated unbind is caught.
   */
  private LawyerAutherticationActivity target;

  /**
   * References to the eleven views that receive click listeners, in binding order: five buttons,
   * five images, then the view with id edit_user_info_cancel.
   */
  private View view2131558819;

  private View view2131558820;

  private View view2131558821;

  private View view2131558822;

  private View view2131558823;

  private View view2131558824;

  private View view2131558825;

  private View view2131558826;

  private View view2131558827;

  private View view2131558828;

  private View view2131558829;

  /**
   * Searches from the window's decor view, so ids are resolved anywhere in the activity's content.
   */
  @UiThread
  public LawyerAutherticationActivity_ViewBinding(LawyerAutherticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any absent id, or a view of another type, makes the lookup throw here, so each field is
   * non-null once this returns.
   */
  @UiThread
  public LawyerAutherticationActivity_ViewBinding(final LawyerAutherticationActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar is bound by field only and gets no listener.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // For each clickable view the same lookup feeds the typed field, the private reference and the
    // listener, so all three point at one view.
    view = Utils.findRequiredView(source, R.id.auth_license_button_one, "field 'mButton_license_one' and method 'onClick'");
    target.mButton_license_one = Utils.castView(view, R.id.auth_license_button_one, "field 'mButton_license_one'", Button.class);
    view2131558819 = view;
    // Suppresses rapid repeat taps, then passes the tapped view to onClick, the one handler all
    // eleven listeners share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_license_button_two, "field 'mButton_license_two' and method 'onClick'");
    target.mButton_license_two = Utils.castView(view, R.id.auth_license_button_two, "field 'mButton_license_two'", Button.class);
    view2131558820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_license_button_nianshen, "field 'mButton_nianshen' and method 'onClick'");
    target.mButton_nianshen = Utils.castView(view, R.id.auth_license_button_nianshen, "field 'mButton_nianshen'", Button.class);
    view2131558821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_card_button_one_positive, "field 'mButton_card_one_positive' and method 'onClick'");
    target.mButton_card_one_positive = Utils.castView(view, R.id.auth_card_button_one_positive, "field 'mButton_card_one_positive'", Button.class);
    view2131558822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_card_button_one_opposite, "field 'mButton_card_one_opposite' and method 'onClick'");
    target.mButton_card_one_opposite = Utils.castView(view, R.id.auth_card_button_one_opposite, "field 'mButton_card_one_opposite'", Button.class);
    view2131558823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The image views are clickable too and route to the same onClick as the buttons, so that
    // handler receives either kind of view.
    view = Utils.findRequiredView(source, R.id.auth_license_image_one, "field 'mImage_license_one' and method 'onClick'");
    target.mImage_license_one = Utils.castView(view, R.id.auth_license_image_one, "field 'mImage_license_one'", ImageView.class);
    view2131558824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_license_image_two, "field 'mImage_license_two' and method 'onClick'");
    target.mImage_license_two = Utils.castView(view, R.id.auth_license_image_two, "field 'mImage_license_two'", ImageView.class);
    view2131558825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_license_image_nianshen, "field 'mImage_nianshen' and method 'onClick'");
    target.mImage_nianshen = Utils.castView(view, R.id.auth_license_image_nianshen, "field 'mImage_nianshen'", ImageView.class);
    view2131558826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_card_image_one_positive, "field 'mImage_card_one_positive' and method 'onClick'");
    target.mImage_card_one_positive = Utils.castView(view, R.id.auth_card_image_one_positive, "field 'mImage_card_one_positive'", ImageView.class);
    view2131558827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_card_image_one_opposite, "field 'mImage_card_one_opposite' and method 'onClick'");
    target.mImage_card_one_opposite = Utils.castView(view, R.id.auth_card_image_one_opposite, "field 'mImage_card_one_opposite'", ImageView.class);
    view2131558828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both edit boxes are bound as fields only, without listeners or private references.
    target.mEdit_lisence = Utils.findRequiredViewAsType(source, R.id.auth_edit_license, "field 'mEdit_lisence'", EditText.class);
    target.mEdit_card_one = Utils.findRequiredViewAsType(source, R.id.auth_edit_card_one, "field 'mEdit_card_one'", EditText.class);
    // This view has no field on the activity; the private reference set next is the only one kept.
    view = Utils.findRequiredView(source, R.id.edit_user_info_cancel, "method 'onClick'");
    view2131558829 = view;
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
    LawyerAutherticationActivity target = this.target;
    // Fails if bindings were already cleared; target is nulled before any field so a second call
    // stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all thirteen view fields on the activity so it no longer points at its old views.
    target.mToolbar = null;
    target.mButton_license_one = null;
    target.mButton_license_two = null;
    target.mButton_nianshen = null;
    target.mButton_card_one_positive = null;
    target.mButton_card_one_opposite = null;
    target.mImage_license_one = null;
    target.mImage_license_two = null;
    target.mImage_nianshen = null;
    target.mImage_card_one_positive = null;
    target.mImage_card_one_opposite = null;
    target.mEdit_lisence = null;
    target.mEdit_card_one = null;

    // Each listener captures target, so it is detached from its view before the reference is
    // dropped; otherwise the views would keep the activity reachable.
    view2131558819.setOnClickListener(null);
    view2131558819 = null;
    view2131558820.setOnClickListener(null);
    view2131558820 = null;
    view2131558821.setOnClickListener(null);
    view2131558821 = null;
    view2131558822.setOnClickListener(null);
    view2131558822 = null;
    view2131558823.setOnClickListener(null);
    view2131558823 = null;
    view2131558824.setOnClickListener(null);
    view2131558824 = null;
    view2131558825.setOnClickListener(null);
    view2131558825 = null;
    view2131558826.setOnClickListener(null);
    view2131558826 = null;
    view2131558827.setOnClickListener(null);
    view2131558827 = null;
    view2131558828.setOnClickListener(null);
    view2131558828 = null;
    view2131558829.setOnClickListener(null);
    view2131558829 = null;
  }
}
