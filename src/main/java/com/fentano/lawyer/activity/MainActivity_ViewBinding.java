/*
 * Wires the main screen's views to MainActivity fields and routes their events to the activity.
 * The constructor looks up each required view and casts it where a field holds it. It then
 * attaches either a debouncing click listener that calls click with the pressed view, or an item
 * listener that calls listClick with the row position. Every view given a listener is also kept in
 * a field of its own so that unbind can detach it. unbind nulls the activity's fields and those
 * listeners, and may run only once.
 */
package com.fentano.lawyer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentano.lawyer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind to mark the binding as released; a second unbind then sees null and
   * throws.
   */
  private MainActivity target;

  /**
   * Holds a view that received a listener so unbind can remove that listener; each view-named
   * field below follows the same pattern.
   */
  private View view2131558749;

  private View view2131558748;

  private View view2131558751;

  private View view2131558750;

  private View view2131558754;

  private View view2131558756;

  private View view2131558758;

  private View view2131558759;

  private View view2131558760;

  private View view2131558761;

  private View view2131558762;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing main_order view raises an
    // error mentioning both; castView then throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.main_order, "field 'order' and method 'click'");
    target.order = Utils.castView(view, R.id.main_order, "field 'order'", Button.class);
    view2131558749 = view;
    // The debouncing listener suppresses repeated clicks arriving in quick succession, so a fast
    // double tap does not call click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here shares click, which has to tell them apart by the view passed
        // in, for instance by its id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_one_key_down, "field 'oneKeyDown' and method 'click'");
    target.oneKeyDown = Utils.castView(view, R.id.main_one_key_down, "field 'oneKeyDown'", Button.class);
    view2131558748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_list, "field 'listView' and method 'listClick'");
    target.listView = Utils.castView(view, R.id.main_list, "field 'listView'", ListView.class);
    view2131558751 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.listClick(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_order_action, "field 'action' and method 'click'");
    target.action = Utils.castView(view, R.id.main_order_action, "field 'action'", Button.class);
    view2131558750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These views get no listener, so they need no field of their own here, and unbind only nulls
    // the matching activity fields.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.main_top_layout, "field 'topLayout'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", RelativeLayout.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.mText_name = Utils.findRequiredViewAsType(source, R.id.user_nike, "field 'mText_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_photo, "field 'mImage_icon' and method 'click'");
    target.mImage_icon = Utils.castView(view, R.id.user_photo, "field 'mImage_icon'", ImageView.class);
    view2131558754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mText_nav = Utils.findRequiredViewAsType(source, R.id.text_nav, "field 'mText_nav'", TextView.class);
    // Navigation entries are bound only for their clicks, so no activity field receives them.
    view = Utils.findRequiredView(source, R.id.nav_personal_data, "method 'click'");
    view2131558756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_auth, "method 'click'");
    view2131558758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_service_center, "method 'click'");
    view2131558759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_feedback, "method 'click'");
    view2131558760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_config, "method 'click'");
    view2131558761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_cancel, "method 'click'");
    view2131558762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order = null;
    target.oneKeyDown = null;
    target.listView = null;
    target.action = null;
    target.topLayout = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.refreshLayout = null;
    target.navigationView = null;
    target.drawer = null;
    target.mText_name = null;
    target.mImage_icon = null;
    target.mText_nav = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    view2131558749.setOnClickListener(null);
    view2131558749 = null;
    view2131558748.setOnClickListener(null);
    view2131558748 = null;
    ((AdapterView<?>) view2131558751).setOnItemClickListener(null);
    view2131558751 = null;
    view2131558750.setOnClickListener(null);
    view2131558750 = null;
    view2131558754.setOnClickListener(null);
    view2131558754 = null;
    view2131558756.setOnClickListener(null);
    view2131558756 = null;
    view2131558758.setOnClickListener(null);
    view2131558758 = null;
    view2131558759.setOnClickListener(null);
    view2131558759 = null;
    view2131558760.setOnClickListener(null);
    view2131558760 = null;
    view2131558761.setOnClickListener(null);
    view2131558761 = null;
    view2131558762.setOnClickListener(null);
    view2131558762 = null;
  }
}
