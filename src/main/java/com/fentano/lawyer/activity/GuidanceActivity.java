/*
 * Shows the guidance layout. Tapping view_go opens MainActivity and finishes this screen, so Back
 * from the main screen does not return here.
 */
package com.fentano.lawyer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.fentano.lawyer.R;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;

/**
 * @description 引导页（启动页），点击进入首页
 */
public class GuidanceActivity extends FentanoLawyerBaseActivity {
    @BindView(R.id.ll_guidance)
    LinearLayout ll_guidance;
    @BindView(R.id.view_go)
    View view_go;

    @Override
    protected int setContentView() {
        return R.layout.activity_guidance;
    }

    @Override
    protected void initView() {
        super.initView();
        view_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuidanceActivity.this, MainActivity.class));
                // Finishing right after the start removes this screen from the back stack.
                finish();
            }
        });
    }
}
