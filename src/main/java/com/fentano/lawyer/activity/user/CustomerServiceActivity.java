/*
 * Shows a customer-service screen whose toolbar back arrow closes the activity and whose call row
 * opens the phone dialer with a fixed number. Each time the screen resumes, it asks
 * PermissionsUtil to check and request the CALL_PHONE permission.
 */
package com.fentano.lawyer.activity.user;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentano.lawyer.R;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.utils.PermissionsUtil;

public class CustomerServiceActivity extends FentanoLawyerBaseActivity {

    @BindView(R.id.customer_service_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.customer_service_call)
    LinearLayout mCustomer_call;    //联系客服电话

    /**
     * Only CALL_PHONE is listed, and this array is handed to PermissionsUtil on every resume.
     */
    String[] mPermissionList = new String[]{Manifest.permission.CALL_PHONE};

    @Override
    protected int setContentView() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(mToolbar);
        // The title is set to empty, so the toolbar shows no action-bar title next to the back
        // icon.
        getSupportActionBar().setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断权限
        PermissionsUtil.checkAndRequestPermissions(CustomerServiceActivity.this, mPermissionList);
    }

    @OnClick(R.id.customer_service_call)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.customer_service_call:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to press call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:010-55501234"));
                //打开拨号盘，不需要权限
                startActivity(intent);
                break;
        }
    }
}
