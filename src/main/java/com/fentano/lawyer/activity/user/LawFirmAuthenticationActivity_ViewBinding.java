/*
 * Connects LawFirmAuthenticationActivity's view fields to the views of its layout, and sends
 * clicks on the image buttons, image views and cancel view to the activity's single onClick. A
 * constructor looks up each view under a root view and writes it into the activity's field. For
 * each clickable view it also keeps the view in one of the numbered view fields and attaches a
 * debounced listener. unbind undoes all of this exactly once: it nulls the activity's fields,
 * removes every listener and forgets the views. Construction needs the activity's content already
 * in place, and unbind may run only once per instance.
 */
package com.fentano.lawyer.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentano.lawyer.R;

/**
 * Implements Unbinder, whose unbind is the single place that releases everything the constructor
 * set up.
 */
public class LawFirmAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views; it is set in the constructor and nulled first thing
   * in unbind, so a null value means the bindings are already gone.
   */
  private LawFirmAuthenticationActivity target;

  /**
   * This and the following view fields each keep one clickable view for unbind to detach. The
   * activity's own field may be null by then, and the cancel view has no activity field at all, so
   * these are the only handle left.
   */
  private View view2131558830;

  private View view2131558831;

  private View view2131558832;

  private View view2131558833;

  private View view2131558834;

  private View view2131558835;

  private View view2131558836;

  private View view2131558837;

  private View view2131558838;

  private View view2131558839;

  private View view2131558840;

  private View view2131558841;

  private View view2131558842;

  private View view2131558843;

  private View view2131558844;

  private View view2131558845;

  private View view2131558846;

  private View view2131558847;

  private View view2131558848;

  /**
   * Binds against the activity's whole window, so the activity must already have its content view
   * set, or the required lookups fail.
   */
  @UiThread
  public LawFirmAuthenticationActivity_ViewBinding(LawFirmAuthenticationActivity target) {
    // The decor view is the window's root, so ids from the content layout, including the toolbar
    // inside it, are all found under it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. A missing id, or a view of another type, stops construction
   * with an exception naming the field, so the layout and these fields must change together.
   */
  @UiThread
  public LawFirmAuthenticationActivity_ViewBinding(final LawFirmAuthenticationActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which is found as a plain View first so it can be both cast
    // into a field and given a listener.
    View view;
    // Non-clickable views are found and cast in one step; the quoted description is only used in
    // the exception message when the lookup fails.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEdit_lisence = Utils.findRequiredViewAsType(source, R.id.auth_edit_license, "field 'mEdit_lisence'", EditText.class);
    target.mLinear_license_image = Utils.findRequiredViewAsType(source, R.id.auth_license_linear_image, "field 'mLinear_license_image'", LinearLayout.class);
    // Clickable views are looked up with a description naming both the field and onClick, so a
    // failure message points at both uses.
    view = Utils.findRequiredView(source, R.id.auth_license_button_one, "field 'mButton_license_one' and method 'onClick'");
    // The cast checks the type here: a view with this id that is not a Button fails now rather
    // than at first use.
    target.mButton_license_one = Utils.castView(view, R.id.auth_license_button_one, "field 'mButton_license_one'", Button.class);
    // Kept for unbind, which needs the view even after the activity's field has been nulled.
    view2131558830 = view;
    // DebouncingOnClickListener accepts one click and then ignores clicks on every debounced
    // listener until a task it posts to the main thread runs. So two fast taps on different
    // buttons here fire onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the captured constructor parameter rather than this.target, so each
        // listener keeps the activity reachable until unbind removes the listener from its view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_license_image_one, "field 'mImage_license_one' and method 'onClick'");
    target.mImage_license_one = Utils.castView(view, R.id.auth_license_image_one, "field 'mImage_license_one'", ImageView.class);
    view2131558831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_license_button_two, "field 'mButton_license_two' and method 'onClick'");
    target.mButton_license_two = Utils.castView(view, R.id.auth_license_button_two, "field 'mButton_license_two'", Button.class);
    view2131558832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_license_image_two, "field 'mImage_license_two' and method 'onClick'");
    target.mImage_license_two = Utils.castView(view, R.id.auth_license_image_two, "field 'mImage_license_two'", ImageView.class);
    view2131558833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The nianshen row repeats the license pattern: a container, then a button and an image, and
    // only the last two are clickable.
    target.mLinear_nianshen_image = Utils.findRequiredViewAsType(source, R.id.auth_license_linear_image_nianshen, "field 'mLinear_nianshen_image'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.auth_license_button_nianshen, "field 'mButton_nianshen' and method 'onClick'");
    target.mButton_nianshen = Utils.castView(view, R.id.auth_license_button_nianshen, "field 'mButton_nianshen'", Button.class);
    view2131558834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_license_image_nianshen, "field 'mImage_nianshen' and method 'onClick'");
    target.mImage_nianshen = Utils.castView(view, R.id.auth_license_image_nianshen, "field 'mImage_nianshen'", ImageView.class);
    view2131558835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The card section has EditTexts for cards one, two and three. Each card has a button and
    // image pair for the positive side and another for the opposite side, all sent to the same
    // onClick. Only cards one and two have a container.
    target.mEdit_card_one = Utils.findRequiredViewAsType(source, R.id.auth_edit_card_one, "field 'mEdit_card_one'", EditText.class);
    target.mLinear_card_image_one = Utils.findRequiredViewAsType(source, R.id.auth_card_linear_image_one, "field 'mLinear_card_image_one'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.auth_card_button_one_positive, "field 'mButton_card_one_positive' and method 'onClick'");
    target.mButton_card_one_positive = Utils.castView(view, R.id.auth_card_button_one_positive, "field 'mButton_card_one_positive'", Button.class);
    view2131558836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_card_image_one_positive, "field 'mImage_card_one_positive' and method 'onClick'");
    target.mImage_card_one_positive = Utils.castView(view, R.id.auth_card_image_one_positive, "field 'mImage_card_one_positive'", ImageView.class);
    view2131558837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_card_button_one_opposite, "field 'mButton_card_one_opposite' and method 'onClick'");
    target.mButton_card_one_opposite = Utils.castView(view, R.id.auth_card_button_one_opposite, "field 'mButton_card_one_opposite'", Button.class);
    view2131558838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_card_image_one_opposite, "field 'mImage_card_one_opposite' and method 'onClick'");
    target.mImage_card_one_opposite = Utils.castView(view, R.id.auth_card_image_one_opposite, "field 'mImage_card_one_opposite'", ImageView.class);
    view2131558839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLinear_card_image_two = Utils.findRequiredViewAsType(source, R.id.auth_card_linear_image_two, "field 'mLinear_card_image_two'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.auth_card_button_two_positive, "field 'mButton_card_two_positive' and method 'onClick'");
    target.mButton_card_two_positive = Utils.castView(view, R.id.auth_card_button_two_positive, "field 'mButton_card_two_positive'", Button.class);
    view2131558840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_card_image_two_positive, "field 'mImage_card_two_positive' and method 'onClick'");
    target.mImage_card_two_positive = Utils.castView(view, R.id.auth_card_image_two_positive, "field 'mImage_card_two_positive'", ImageView.class);
    view2131558841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_card_button_two_opposite, "field 'mButton_card_two_opposite' and method 'onClick'");
    target.mButton_card_two_opposite = Utils.castView(view, R.id.auth_card_button_two_opposite, "field 'mButton_card_two_opposite'", Button.class);
    view2131558842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_card_image_two_opposite, "field 'mImage_card_two_opposite' and method 'onClick'");
    target.mImage_card_two_opposite = Utils.castView(view, R.id.auth_card_image_two_opposite, "field 'mImage_card_two_opposite'", ImageView.class);
    view2131558843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdit_card_two = Utils.findRequiredViewAsType(source, R.id.auth_edit_card_two, "field 'mEdit_card_two'", EditText.class);
    target.mEdit_card_three = Utils.findRequiredViewAsType(source, R.id.auth_edit_card_three, "field 'mEdit_card_three'", EditText.class);
    view = Utils.findRequiredView(source, R.id.auth_card_button_three_positive, "field 'mButton_card_three_positive' and method 'onClick'");
    target.mButton_card_three_positive = Utils.castView(view, R.id.auth_card_button_three_positive, "field 'mButton_card_three_positive'", Button.class);
    view2131558844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_card_image_three_positive, "field 'mImage_card_three_positive' and method 'onClick'");
    target.mImage_card_three_positive = Utils.castView(view, R.id.auth_card_image_three_positive, "field 'mImage_card_three_positive'", ImageView.class);
    view2131558845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_card_button_three_opposite, "field 'mButton_card_three_opposite' and method 'onClick'");
    target.mButton_card_three_opposite = Utils.castView(view, R.id.auth_card_button_three_opposite, "field 'mButton_card_three_opposite'", Button.class);
    view2131558846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_card_image_three_opposite, "field 'mImage_card_three_opposite' and method 'onClick'");
    target.mImage_card_three_opposite = Utils.castView(view, R.id.auth_card_image_three_opposite, "field 'mImage_card_three_opposite'", ImageView.class);
    view2131558847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel view is looked up only to attach a listener and has no activity field, so its
    // type is never checked.
    view = Utils.findRequiredView(source, R.id.edit_user_info_cancel, "method 'onClick'");
    view2131558848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the activity's view fields so the activity stops referring to its views, then detaches
   * and forgets every listener view. Subclasses that override this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, because this.target is cleared before the activity's fields are.
    LawFirmAuthenticationActivity target = this.target;
    // A second call throws, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any activity code running after unbind sees these fields as null.
    target.mToolbar = null;
    target.mEdit_lisence = null;
    target.mLinear_license_image = null;
    target.mButton_license_one = null;
    target.mImage_license_one = null;
    target.mButton_license_two = null;
    target.mImage_license_two = null;
    target.mLinear_nianshen_image = null;
    target.mButton_nianshen = null;
    target.mImage_nianshen = null;
    target.mEdit_card_one = null;
    target.mLinear_card_image_one = null;
    target.mButton_card_one_positive = null;
    target.mImage_card_one_positive = null;
    target.mButton_card_one_opposite = null;
    target.mImage_card_one_opposite = null;
    target.mLinear_card_image_two = null;
    target.mButton_card_two_positive = null;
    target.mImage_card_two_positive = null;
    target.mButton_card_two_opposite = null;
    target.mImage_card_two_opposite = null;
    target.mEdit_card_two = null;
    target.mEdit_card_three = null;
    target.mButton_card_three_positive = null;
    target.mImage_card_three_positive = null;
    target.mButton_card_three_opposite = null;
    target.mImage_card_three_opposite = null;

    // Removing each listener drops the anonymous class that captures the activity, so the view no
    // longer reaches it. These fields are never null here, because an instance whose constructor
    // threw is never returned.
    view2131558830.setOnClickListener(null);
    view2131558830 = null;
    view2131558831.setOnClickListener(null);
    view2131558831 = null;
    view2131558832.setOnClickListener(null);
    view2131558832 = null;
    view2131558833.setOnClickListener(null);
    view2131558833 = null;
    view2131558834.setOnClickListener(null);
    view2131558834 = null;
    view2131558835.setOnClickListener(null);
    view2131558835 = null;
    view2131558836.setOnClickListener(null);
    view2131558836 = null;
    view2131558837.setOnClickListener(null);
    view2131558837 = null;
    view2131558838.setOnClickListener(null);
    view2131558838 = null;
    view2131558839.setOnClickListener(null);
    view2131558839 = null;
    view2131558840.setOnClickListener(null);
    view2131558840 = null;
    view2131558841.setOnClickListener(null);
    view2131558841 = null;
    view2131558842.setOnClickListener(null);
    view2131558842 = null;
    view2131558843.setOnClickListener(null);
    view2131558843 = null;
    view2131558844.setOnClickListener(null);
    view2131558844 = null;
    view2131558845.setOnClickListener(null);
    view2131558845 = null;
    view2131558846.setOnClickListener(null);
    view2131558846 = null;
    view2131558847.setOnClickListener(null);
    view2131558847 = null;
    view2131558848.setOnClickListener(null);
    view2131558848 = null;
  }
}
