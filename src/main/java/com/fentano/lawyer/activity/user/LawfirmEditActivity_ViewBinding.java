/*
 * Connects a LawfirmEditActivity's views to its fields and click handling, and undoes that link in
 * unbind. The two-argument constructor looks up each required view by id in the source tree and
 * casts it into the activity's field. The icon, phone, field and cancel views also get a
 * DebouncingOnClickListener that forwards to target.onClick. Those four views are kept in this
 * object's own fields so unbind can strip their listeners after the activity's fields are nulled.
 * Binding must run on the UI thread once the layout is set, and unbind may be called only once.
 */
package com.fentano.lawyer.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentano.lawyer.R;
import com.fentano.lawyer.utils.defineview.CircleImageView;

public class LawfirmEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private LawfirmEditActivity target;

  /**
   * Each of these four fields holds a view that received a click listener, so unbind can clear it;
   * the cancel view has no activity field and is reachable only through the last one.
   */
  private View view2131558624;

  private View view2131558816;

  private View view2131558817;

  private View view2131558818;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity layout.
   */
  @UiThread
  public LawfirmEditActivity_ViewBinding(LawfirmEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup goes through a required-view call, so a missing id or a wrong view type throws at
   * bind time instead of leaving a null field.
   */
  @UiThread
  public LawfirmEditActivity_ViewBinding(final LawfirmEditActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.edit_user_info_toolbar, "field 'mToolbar'", Toolbar.class);
    // One lookup serves both the field and the listener; castView then checks that the view is a
    // CircleImageView.
    view = Utils.findRequiredView(source, R.id.edit_user_info_icon, "field 'mUser_icon' and method 'onClick'");
    target.mUser_icon = Utils.castView(view, R.id.edit_user_info_icon, "field 'mUser_icon'", CircleImageView.class);
    view2131558624 = view;
    // Suppresses rapid repeat clicks, then passes the clicked view to the single onClick that all
    // four listeners share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUser_name = Utils.findRequiredViewAsType(source, R.id.edit_user_info_name, "field 'mUser_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_user_info_phone, "field 'mUser_phone' and method 'onClick'");
    target.mUser_phone = Utils.castView(view, R.id.edit_user_info_phone, "field 'mUser_phone'", EditText.class);
    view2131558816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUser_no = Utils.findRequiredViewAsType(source, R.id.edit_user_info_no, "field 'mUser_no'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_user_info_field, "field 'mUser_field' and method 'onClick'");
    target.mUser_field = Utils.castView(view, R.id.edit_user_info_field, "field 'mUser_field'", EditText.class);
    view2131558817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUser_introduce = Utils.findRequiredViewAsType(source, R.id.edit_user_info_introduce, "field 'mUser_introduce'", EditText.class);
    // The cancel view is bound only for its click and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.edit_user_info_cancel, "method 'onClick'");
    view2131558818 = view;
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
    LawfirmEditActivity target = this.target;
    // Guards against a double unbind; target is cleared first, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mUser_icon = null;
    target.mUser_name = null;
    target.mUser_phone = null;
    target.mUser_no = null;
    target.mUser_field = null;
    target.mUser_introduce = null;

    // The anonymous listeners capture target, so they are removed from their views after the
    // fields are nulled; left set, they would keep the activity reachable from the views.
    view2131558624.setOnClickListener(null);
    view2131558624 = null;
    view2131558816.setOnClickListener(null);
    view2131558816 = null;
    view2131558817.setOnClickListener(null);
    view2131558817 = null;
    view2131558818.setOnClickListener(null);
    view2131558818 = null;
  }
}
