/*
 * Binds LawyerInfoActivity's annotated fields to the views in its layout and routes clicks on the
 * cancel view to the activity's onClick. The one-argument constructor searches the window's decor
 * view, and the two-argument constructor does the lookups. unbind reverses this by clearing every
 * field and the click listener, and it may run only once.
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

public class LawyerInfoActivity_ViewBinding implements Unbinder {
  private LawyerInfoActivity target;

  /**
   * Kept so unbind can remove the click listener from the cancel view.
   */
  private View view2131558586;

  @UiThread
  public LawyerInfoActivity_ViewBinding(LawyerInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LawyerInfoActivity_ViewBinding(final LawyerInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.user_info_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mUser_icon = Utils.findRequiredViewAsType(source, R.id.user_info_icon, "field 'mUser_icon'", CircleImageView.class);
    target.mUser_icon_bg = Utils.findRequiredViewAsType(source, R.id.user_info_icon_bg, "field 'mUser_icon_bg'", ImageView.class);
    target.mUser_name = Utils.findRequiredViewAsType(source, R.id.user_info_name, "field 'mUser_name'", TextView.class);
    target.mUser_sex = Utils.findRequiredViewAsType(source, R.id.user_info_sex, "field 'mUser_sex'", TextView.class);
    target.mUser_phone = Utils.findRequiredViewAsType(source, R.id.user_info_phone, "field 'mUser_phone'", TextView.class);
    target.mUser_card = Utils.findRequiredViewAsType(source, R.id.user_info_card, "field 'mUser_card'", TextView.class);
    target.mUser_skill = Utils.findRequiredViewAsType(source, R.id.user_info_field, "field 'mUser_skill'", TextView.class);
    // Found once and used twice: it is cast into mUser_cancel and also given the click listener.
    view = Utils.findRequiredView(source, R.id.user_info_cancel, "field 'mUser_cancel' and method 'onClick'");
    target.mUser_cancel = Utils.castView(view, R.id.user_info_cancel, "field 'mUser_cancel'", TextView.class);
    view2131558586 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so rapid taps
    // reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUser_college = Utils.findRequiredViewAsType(source, R.id.user_info_college, "field 'mUser_college'", TextView.class);
    target.mUser_lawfirm = Utils.findRequiredViewAsType(source, R.id.user_info_lawfirm, "field 'mUser_lawfirm'", TextView.class);
    target.mUser_introduce = Utils.findRequiredViewAsType(source, R.id.user_info_introduce, "field 'mUser_introduce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LawyerInfoActivity target = this.target;
    // A second call throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mUser_icon = null;
    target.mUser_icon_bg = null;
    target.mUser_name = null;
    target.mUser_sex = null;
    target.mUser_phone = null;
    target.mUser_card = null;
    target.mUser_skill = null;
    target.mUser_cancel = null;
    target.mUser_college = null;
    target.mUser_lawfirm = null;
    target.mUser_introduce = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131558586.setOnClickListener(null);
    view2131558586 = null;
  }
}
