/*
 * Binds TextMsgDetailActivity's toolbar, title, date, content and image fields to their views by
 * id and sets them back to null on unbind. The one-argument constructor searches the activity's
 * decor view. A second unbind finds target already null and throws IllegalStateException, so each
 * binding can be released only once.
 */
package com.fentano.lawyer.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentano.lawyer.R;

public class TextMsgDetailActivity_ViewBinding implements Unbinder {
  private TextMsgDetailActivity target;

  @UiThread
  public TextMsgDetailActivity_ViewBinding(TextMsgDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextMsgDetailActivity_ViewBinding(TextMsgDetailActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup fail, so all five views must exist
    // in text_msg_detail before initView runs.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.text_msg_detail_content, "field 'content'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.text_msg_detail_date, "field 'date'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.text_msg_detail_img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.text_msg_detail_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextMsgDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.content = null;
    target.date = null;
    target.img = null;
    target.title = null;
  }
}
