/*
 * Connects the six view fields of a message-list row holder to the views in that row, and releases
 * them again. The constructor looks up each view by id inside the row and casts it to the field's
 * type. unbind may then be called only once, because it nulls the stored holder and all of its
 * fields.
 */
package com.fentano.lawyer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentano.lawyer.R;

public class MessageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageListAdapter.ViewHolder target;

  @UiThread
  public MessageListAdapter$ViewHolder_ViewBinding(MessageListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source, and it names the field in
    // the message. Every id here must therefore exist in the row layout.
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.adapter_message_list_icon, "field 'imageIcon'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.adapter_message_list_name, "field 'textName'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.adapter_message_list_content, "field 'textContent'", TextView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.adapter_message_list_date, "field 'textDate'", TextView.class);
    target.textType = Utils.findRequiredViewAsType(source, R.id.adapter_message_list_type, "field 'textType'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.adapter_message_list_linear, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIcon = null;
    target.textName = null;
    target.textContent = null;
    target.textDate = null;
    target.textType = null;
    target.linearLayout = null;
  }
}
