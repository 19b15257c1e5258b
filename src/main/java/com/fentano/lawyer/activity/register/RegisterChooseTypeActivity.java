/*
 * First step of registration: the user picks lawyer or law firm, and Next passes that choice with
 * the code type to RegisterAddMobileActivity. The choice lives in user_type, which stays null
 * until one of the two buttons is tapped. The buttons' selected states show the current choice.
 */
package com.fentano.lawyer.activity.register;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentano.frame.utils.SnackBarUtil;
import com.fentano.lawyer.R;
import com.fentano.lawyer.activity.login.LoginActivity;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;

public class RegisterChooseTypeActivity extends FentanoLawyerBaseActivity implements Toolbar
        .OnMenuItemClickListener {

    @BindView(R.id.choose_type_lawyer)
    Button mButton_lawyer;
    @BindView(R.id.choose_type_lawFirm)
    Button mButton_lawfirm;
    @BindView(R.id.choose_type_next)
    Button mButton_next;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Holds "2" or "3" once chosen; Next refuses to continue while it is null or empty.
     */
    private String user_type;//注册用户类型
    /**
     * Never changed in this activity, so "1" is always sent on.
     */
    private String type = "1";//注册验证码类型

    @Override
    protected int setContentView() {
        return R.layout.activity_register_choose_type;
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(mToolbar);
        mToolbar.setOnMenuItemClickListener(this);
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
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.register_have_account:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                finish();
                break;
        }
        // Returning false reports the click as not consumed.
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.register_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @OnClick({R.id.choose_type_lawyer, R.id.choose_type_lawFirm, R.id.choose_type_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_type_lawyer:
                setChooseType(2);
                break;
            case R.id.choose_type_lawFirm:
                setChooseType(3);
                break;
            case R.id.choose_type_next:
                // Example: tapping the law-firm button sets user_type to "3", so Next starts
                // RegisterAddMobileActivity with the extras "3" and "1". With no prior choice, a
                // snackbar asks for one instead.
                if (!TextUtils.isEmpty(user_type)) {
                    Intent intent = new Intent(this, RegisterAddMobileActivity.class);
                    intent.putExtra("intent_register_type", user_type);
                    intent.putExtra("intent_verification_type", type);
                    startActivity(intent);
                } else {
                    SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "请选择注册类型",
                            getResources().getColor(R.color.darkgray)).show();
                }
                break;
        }
    }

    private void setChooseType(int chooseType) {
        // Selecting one button deselects the other, so exactly one shows as chosen after any call.
        switch (chooseType) {
            case 2://注册类型，2律师3律所
                mButton_lawyer.setSelected(true);
                mButton_lawfirm.setSelected(false);
                user_type = "2";
                break;
            case 3:
                mButton_lawyer.setSelected(false);
                mButton_lawfirm.setSelected(true);
                user_type = "3";
                break;
            // onClick passes only 2 or 3, so this branch is not reached from it. It selects the
            // lawyer button without setting user_type.
            default:
                mButton_lawyer.setSelected(true);
                mButton_lawfirm.setSelected(false);
                break;
        }
    }
}
