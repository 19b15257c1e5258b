/*
 * Binds two views from the activity's layout into its fields when constructed, and clears them in
 * unbind. The one-argument constructor searches the window's decor view. Since unbind nulls target
 * first, a second unbind call throws.
 */
package com.fentano.lawyer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentano.lawyer.R;

public class GuidanceActivity_ViewBinding implements Unbinder {
  private GuidanceActivity target;

  @UiThread
  public GuidanceActivity_ViewBinding(GuidanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuidanceActivity_ViewBinding(GuidanceActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks ll_guidance or it is not a LinearLayout, so the layout must
    // declare it with that type.
    target.ll_guidance = Utils.findRequiredViewAsType(source, R.id.ll_guidance, "field 'll_guidance'", LinearLayout.class);
    target.view_go = Utils.findRequiredView(source, R.id.view_go, "field 'view_go'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_guidance = null;
    target.view_go = null;
  }
}
