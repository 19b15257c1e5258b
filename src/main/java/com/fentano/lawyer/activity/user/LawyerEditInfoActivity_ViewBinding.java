/*
 * Connects the activity's annotated fields to views found in a source view and routes clicks on
 * four of those views to its onClick. Each lookup throws if the view is absent or has the wrong
 * type. The clickable views are kept in fields so that unbind can remove their listeners. unbind
 * nulls the activity's view fields and may run only once.
 */
package com.fentano.lawyer.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentano.lawyer.R;
import com.fentano.lawyer.utils.defineview.CircleImageView;

public class LawyerEditInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the bindings as already cleared.
     */
    private LawyerEditInfoActivity target;

    private View view2131558624;
    private View view2131558682;
    private View view2131558628;
    private View view2131558595;

    @UiThread
    public LawyerEditInfoActivity_ViewBinding(LawyerEditInfoActivity target) {
        // When no source is given, views are searched in the window's decor view, so the layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LawyerEditInfoActivity_ViewBinding(final LawyerEditInfoActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.edit_user_info_toolbar, "field 'mToolbar'", Toolbar.class);
        // Its message names both the field and the method, because this view fills a field and
        // also gets a click listener.
        view = Utils.findRequiredView(source, R.id.edit_user_info_icon, "field 'mUser_icon' and method 'onClick'");
        target.mUser_icon = Utils.castView(view, R.id.edit_user_info_icon, "field 'mUser_icon'", CircleImageView.class);
        // Kept so unbind can remove the listener later.
        view2131558624 = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so onClick is not run twice for one tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mUser_name = Utils.findRequiredViewAsType(source, R.id.edit_user_info_name, "field 'mUser_name'", EditText.class);
        view = Utils.findRequiredView(source, R.id.edit_user_info_sex, "field 'mUser_sex' and method 'onClick'");
        target.mUser_sex = Utils.castView(view, R.id.edit_user_info_sex, "field 'mUser_sex'", EditText.class);
        view2131558682 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mUser_phone = Utils.findRequiredViewAsType(source, R.id.edit_user_info_phone, "field 'mUser_phone'", EditText.class);
        target.mUser_no = Utils.findRequiredViewAsType(source, R.id.edit_user_info_no, "field 'mUser_no'", EditText.class);
        view = Utils.findRequiredView(source, R.id.edit_user_info_field, "field 'mUser_field' and method 'onClick'");
        target.mUser_field = Utils.castView(view, R.id.edit_user_info_field, "field 'mUser_field'", EditText.class);
        view2131558628 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mUser_college = Utils.findRequiredViewAsType(source, R.id.edit_user_info_college, "field 'mUser_college'", EditText.class);
        target.mUser_lawfirm = Utils.findRequiredViewAsType(source, R.id.edit_user_info_lawfirm, "field 'mUser_lawfirm'", EditText.class);
        target.mUser_introduce = Utils.findRequiredViewAsType(source, R.id.edit_user_info_introduce, "field 'mUser_introduce'", EditText.class);
        // The cancel view is bound only for its click and is not stored in any activity field.
        view = Utils.findRequiredView(source, R.id.edit_user_info_cancel, "method 'onClick'");
        view2131558595 = view;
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
        LawyerEditInfoActivity target = this.target;
        // A second call fails here instead of clearing things again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeated call hits the check above.
        this.target = null;

        target.mToolbar = null;
        target.mUser_icon = null;
        target.mUser_name = null;
        target.mUser_sex = null;
        target.mUser_phone = null;
        target.mUser_no = null;
        target.mUser_field = null;
        target.mUser_college = null;
        target.mUser_lawfirm = null;
        target.mUser_introduce = null;

        // Removing the listeners drops the anonymous classes that hold a reference to the
        // activity.
        view2131558624.setOnClickListener(null);
        view2131558624 = null;
        view2131558682.setOnClickListener(null);
        view2131558682 = null;
        view2131558628.setOnClickListener(null);
        view2131558628 = null;
        view2131558595.setOnClickListener(null);
        view2131558595 = null;
    }
}
