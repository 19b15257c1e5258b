/*
 * Binds RegisterPickSkillActivity's RecyclerView and toolbar fields to views under a root view. No
 * listeners are attached, so unbind() only nulls the two fields, and a second call throws
 * IllegalStateException.
 */
package com.fentano.lawyer.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentano.lawyer.R;

public class RegisterPickSkillActivity_ViewBinding implements Unbinder {
  private RegisterPickSkillActivity target;

  @UiThread
  public RegisterPickSkillActivity_ViewBinding(RegisterPickSkillActivity target) {
    // Uses the decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterPickSkillActivity_ViewBinding(final RegisterPickSkillActivity target, View source) {
    this.target = target;

    // The id is recycleview_skill and the field is mRecycleView; both must stay in step with the
    // layout.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview_skill, "field 'mRecycleView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterPickSkillActivity target = this.target;
    // Stops repeated unbinding, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mToolbar = null;
  }
}
