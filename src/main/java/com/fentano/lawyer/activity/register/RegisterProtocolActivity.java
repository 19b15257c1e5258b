/*
 * Shows the user agreement screen, whose text comes entirely from the layout. The toolbar becomes
 * the action bar with no title, and its back icon finishes the activity.
 */
package com.fentano.lawyer.activity.register;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.fentano.lawyer.R;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;

/**
 * @description 用户协议界面（协议文字在布局里）
 */
public class RegisterProtocolActivity extends FentanoLawyerBaseActivity {
    @BindView(R.id.register_toolbar)
    Toolbar mToolbar;

    @Override
    protected int setContentView() {
        return R.layout.activity_register_protocol;
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(mToolbar);
        // Clears the default title so only the navigation icon shows.
        getSupportActionBar().setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes this screen; nothing is passed back to the caller.
                finish();
            }
        });
    }
}
