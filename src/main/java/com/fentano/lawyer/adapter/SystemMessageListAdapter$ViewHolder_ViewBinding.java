/*
 * Wires a SystemMessageListAdapter.ViewHolder to its row: the constructor looks up five views in
 * the row by id and assigns them to the holder's fields, and unbind clears those fields again.
 * Each lookup goes through ButterKnife's findRequiredViewAsType. That call fails when the view is
 * absent or of another type, and it uses the quoted field name in its message.
 */
package com.fentano.lawyer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentano.lawyer.R;

public class SystemMessageListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SystemMessageListAdapter.ViewHolder target;

    @UiThread
    public SystemMessageListAdapter$ViewHolder_ViewBinding(SystemMessageListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mImage = Utils.findRequiredViewAsType(source, R.id.adapter_system_message_image, "field 'mImage'", ImageView.class);
        target.textContent = Utils.findRequiredViewAsType(source, R.id.adapter_system_message_content, "field 'textContent'", TextView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.adapter_system_message_title, "field 'textTitle'", TextView.class);
        target.textDetail = Utils.findRequiredViewAsType(source, R.id.adapter_system_message_details, "field 'textDetail'", TextView.class);
        target.textDate = Utils.findRequiredViewAsType(source, R.id.adapter_system_message_date, "field 'textDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemMessageListAdapter.ViewHolder target = this.target;
        // A second unbind call throws, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImage = null;
        target.textContent = null;
        target.textTitle = null;
        target.textDetail = null;
        target.textDate = null;
    }
}
