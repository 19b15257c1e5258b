/*
 * Links LawFirmInfoActivity's view fields to the views in a layout and routes clicks on the cancel
 * view to its onClick. The constructor looks up each required view by id and assigns it into the
 * activity's field, throwing if a view is missing or of the wrong type. unbind clears those fields
 * again and detaches the click listener.
 */
package com.fentano.lawyer.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentano.lawyer.R;
import com.fentano.lawyer.utils.defineview.CircleImageView;

public class LawFirmInfoActivity_ViewBinding implements Unbinder {
  private LawFirmInfoActivity target;

  private View cancelView;

  @UiThread
  public LawFirmInfoActivity_ViewBinding(LawFirmInfoActivity target) {
    // Searches the activity window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LawFirmInfoActivity_ViewBinding(final LawFirmInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.user_info_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mUser_icon = Utils.findRequiredViewAsType(source, R.id.user_info_icon, "field 'mUser_icon'", CircleImageView.class);
    target.mUser_icon_bg = Utils.findRequiredViewAsType(source, R.id.user_info_icon_bg, "field 'mUser_icon_bg'", ImageView.class);
    target.mUser_name = Utils.findRequiredViewAsType(source, R.id.user_info_name, "field 'mUser_name'", TextView.class);
    target.mUser_phone = Utils.findRequiredViewAsType(source, R.id.user_info_phone, "field 'mUser_phone'", TextView.class);
    target.mUser_card = Utils.findRequiredViewAsType(source, R.id.user_info_card, "field 'mUser_card'", TextView.class);
    target.mUser_skill = Utils.findRequiredViewAsType(source, R.id.user_info_field, "field 'mUser_skill'", TextView.class);
    // The cancel view is held as a plain View as well as cast into the field, so unbind can still
    // remove its listener after nulling the field.
    view = Utils.findRequiredView(source, R.id.user_info_cancel, "field 'mUser_cancel' and method 'onClick'");
    target.mUser_cancel = Utils.castView(view, R.id.user_info_cancel, "field 'mUser_cancel'", TextView.class);
    cancelView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUser_introduce = Utils.findRequiredViewAsType(source, R.id.user_info_introduce, "field 'mUser_introduce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LawFirmInfoActivity target = this.target;
    // A second unbind throws rather than clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mUser_icon = null;
    target.mUser_icon_bg = null;
    target.mUser_name = null;
    target.mUser_phone = null;
    target.mUser_card = null;
    target.mUser_skill = null;
    target.mUser_cancel = null;
    target.mUser_introduce = null;

    // Removing the listener breaks the view's reference back to the activity through the anonymous
    // listener.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
