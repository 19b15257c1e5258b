/*
 * Starts password recovery by sending a verification code to a mobile number. When Next is
 * pressed, setPhoneInfo validates the number and asks the presenter for a code. getCodeBody
 * supplies the request body with the fixed type and the captured phone. On success, the screen
 * opens RegisterVerificationActivity in forgot-password mode. The presenter is created in
 * initView, attached on each resume and detached in onDestroy.
 */
package com.fentano.lawyer.activity.login;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentano.frame.result.Result;
import com.fentano.frame.utils.SnackBarUtil;
import com.fentano.lawyer.R;
import com.fentano.lawyer.activity.register.RegisterVerificationActivity;
import com.fentano.lawyer.activity.register.contract.GetVerificationCodeContract;
import com.fentano.lawyer.activity.register.presenter.GetVerificationCodePresenterImpl;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.rest.ApiManagerService;
import com.fentano.lawyer.utils.CommonUtils;
import com.fentano.lawyer.utils.RequestBodyUtil;

import okhttp3.RequestBody;

public class LoginForgotPwdActivity extends FentanoLawyerBaseActivity implements GetVerificationCodeContract.View {


    @BindView(R.id.login_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.login_edittext_phonenumber)
    EditText mEdit_phone;
    @BindView(R.id.login_button_next)
    Button mButton_next;

    /**
     * Captured in setPhoneInfo and reused both in getCodeBody and as the extra handed to the
     * verification screen, so both see the same number.
     */
    String phone;
    Intent mIntent;

    /**
     * Never changed in this class, so every code request from this screen is sent with type "3".
     */
    String type = "3";

    private GetVerificationCodePresenterImpl mGetCodePresenter;

    @Override
    protected int setContentView() {
        return R.layout.activity_login_forgot_pwd;
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // One Intent is created here and reused; each success overwrites the same two extras
        // before it is started again.
        mIntent = new Intent();

        mGetCodePresenter = new GetVerificationCodePresenterImpl(this);
    }

    @OnClick({R.id.login_button_next})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.login_button_next:
                setPhoneInfo();

                break;

            default:
                break;
        }

    }

    private void setPhoneInfo() {
        phone = mEdit_phone.getText().toString();
        // Order matters: an empty field gets its own message, a number rejected by isMobileNum
        // gets another, and only a valid number triggers the request.
        if (TextUtils.isEmpty(phone)) {
            SnackBarUtil.shortSnackbar(getWindow().getDecorView(), getString(R.string.phone_not_empty),
                    getResources().getColor(R.color.darkgray)).show();
        } else if (CommonUtils.isMobileNum(phone)) {
            mGetCodePresenter.getVerificationCode();
        } else {
            SnackBarUtil.shortSnackbar(getWindow().getDecorView(), getString(R.string.phone_uncorrect),
                    getResources().getColor(R.color.darkgray)).show();
        }
    }

    @Override
    public ApiManagerService getApiManager() {
        return apiManagerService;
    }

    @Override
    public FentanoLawyerBaseActivity getBaseActivity() {
        return this;
    }


    @Override
    public void onGetCodeSuccess(Result result) {
        // The first extra marks the forgot-password flow and the second carries the number the
        // code was sent to.
        mIntent.putExtra("intent_verification_type", "intent_verification_type_forgot_password");
        mIntent.putExtra("intent_register_phone", phone);
        mIntent.setClass(LoginForgotPwdActivity.this, RegisterVerificationActivity.class);
        startActivity(mIntent);
    }

    @Override
    public void onGetCodeError(Throwable e) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mGetCodePresenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mGetCodePresenter.detach();
    }

    @Override
    public RequestBody getCodeBody() {
        // For example, phone "13800000000" produces a body with type "3" and mobile "13800000000".
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("type", type);
        map.put("mobile", phone);
        return RequestBodyUtil.getRequest(map, this);
    }
}
