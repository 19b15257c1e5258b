/*
 * Binds SettingActivity's toolbar and cache-size text to its fields, and gives three more views
 * debounced click listeners that all call the activity's onClick. Those three views have no fields
 * on the activity, so their references live only in this object, and unbind uses them to detach
 * the listeners after clearing the two fields.
 */
package com.fentano.lawyer.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentano.lawyer.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * References to the three click-only views, needed because unbind can reach them nowhere else.
   */
  private View view2131558813;

  private View view2131558814;

  private View view2131558815;

  /**
   * Looks views up from the window's decor view, covering the whole activity layout.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong view type throws during lookup.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.setting_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSetting_cache_size = Utils.findRequiredViewAsType(source, R.id.setting_cache_size, "field 'mSetting_cache_size'", TextView.class);
    // Bound for its click alone; the next two views follow the same pattern.
    view = Utils.findRequiredView(source, R.id.setting_clear_cache, "method 'onClick'");
    view2131558813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_logout, "method 'onClick'");
    view2131558814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about, "method 'onClick'");
    view2131558815 = view;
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
    SettingActivity target = this.target;
    // Stops a second unbind; target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSetting_cache_size = null;

    // The listeners hold target, so they are removed before the references are nulled.
    view2131558813.setOnClickListener(null);
    view2131558813 = null;
    view2131558814.setOnClickListener(null);
    view2131558814 = null;
    view2131558815.setOnClickListener(null);
    view2131558815 = null;
  }
}
