/*
 * Binds OrderDetailsActivity's text, image and layout fields to views under a root view. The phone
 * text view alone is clickable: its clicks call the activity's toPhone() without passing the view.
 * Lookups throw when an id is missing or a view has an unexpected type. unbind() clears every
 * field and detaches the phone listener once.
 */
package com.fentano.lawyer.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentano.lawyer.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  private OrderDetailsActivity target;

  /**
   * Kept so unbind() can remove the phone view's listener.
   */
  private View view2131558807;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Uses the decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.category = Utils.findRequiredViewAsType(source, R.id.order_details_category, "field 'category'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.order_details_name, "field 'name'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.order_details_photo, "field 'photo'", ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.order_details_description, "field 'description'", TextView.class);
    target.categoryTime = Utils.findRequiredViewAsType(source, R.id.order_details_category_time, "field 'categoryTime'", TextView.class);
    target.meetAddress = Utils.findRequiredViewAsType(source, R.id.order_details_meet_address, "field 'meetAddress'", TextView.class);
    // The same view instance fills the phone field and receives the click listener.
    view = Utils.findRequiredView(source, R.id.order_details_phone, "field 'phone' and method 'toPhone'");
    target.phone = Utils.castView(view, R.id.order_details_phone, "field 'phone'", TextView.class);
    view2131558807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so toPhone must read what it needs from the activity's
        // own fields.
        target.toPhone();
      }
    });
    target.meetInfoLayout = Utils.findRequiredViewAsType(source, R.id.order_details_meet_info_layout, "field 'meetInfoLayout'", LinearLayout.class);
    // The id here is order_detail_bottom_action_layout, not order_details_..., so the layout must
    // use exactly that spelling.
    target.bottomActionLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_bottom_action_layout, "field 'bottomActionLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // A second unbind() fails here because target is already null.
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
    target.bottomActionLayout = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    view2131558807.setOnClickListener(null);
    view2131558807 = null;
  }
}
