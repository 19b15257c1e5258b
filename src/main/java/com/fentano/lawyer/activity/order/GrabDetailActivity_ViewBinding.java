/*
 * Links GrabDetailActivity's annotated fields and click handler to the views of its layout. The
 * constructor finds each required view by id, casts it and stores it in the target's field. It
 * also attaches debounced click listeners to the grab and cancel views that forward to
 * target.onClick. unbind reverses all of this, may run only once, and leaves the target's view
 * fields null.
 */
package com.fentano.lawyer.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentano.lawyer.R;

public class GrabDetailActivity_ViewBinding implements Unbinder {
  private GrabDetailActivity target;

  /**
   * Holds the grab button so unbind can detach its listener.
   */
  private View view2131558582;

  /**
   * Holds the cancel view for the same reason; it has no matching field in the activity.
   */
  private View view2131558573;

  @UiThread
  public GrabDetailActivity_ViewBinding(GrabDetailActivity target) {
    // Binds against the window's decor view, so the layout must already be set on the window, or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrabDetailActivity_ViewBinding(final GrabDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that exception message.
    target.category = Utils.findRequiredViewAsType(source, R.id.order_details_category, "field 'category'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.order_details_name, "field 'name'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.order_details_photo, "field 'photo'", ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.order_details_description, "field 'description'", TextView.class);
    target.categoryTime = Utils.findRequiredViewAsType(source, R.id.order_details_category_time, "field 'categoryTime'", TextView.class);
    target.meetAddress = Utils.findRequiredViewAsType(source, R.id.order_details_meet_address, "field 'meetAddress'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.order_details_phone, "field 'phone'", TextView.class);
    target.meetInfoLayout = Utils.findRequiredViewAsType(source, R.id.order_details_meet_info_layout, "field 'meetInfoLayout'", LinearLayout.class);
    // Looked up once and reused, both for the mButton_grab field and for the click listener.
    view = Utils.findRequiredView(source, R.id.grab_single_now, "field 'mButton_grab' and method 'onClick'");
    target.mButton_grab = Utils.castView(view, R.id.grab_single_now, "field 'mButton_grab'", Button.class);
    view2131558582 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap does not start two grab requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_details_cancel, "method 'onClick'");
    view2131558573 = view;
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
    GrabDetailActivity target = this.target;
    // A second unbind reaches this check and throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.category = null;
    target.name = null;
    target.photo = null;
    target.description = null;
    target.categoryTime = null;
    target.meetAddress = null;
    target.phone = null;
    target.meetInfoLayout = null;
    target.mButton_grab = null;

    // Removing the listeners stops the views from holding the anonymous classes, and through them
    // the activity.
    view2131558582.setOnClickListener(null);
    view2131558582 = null;
    view2131558573.setOnClickListener(null);
    view2131558573 = null;
  }
}
