/*
 * Collects and checks a new password, then either continues account registration or resets a
 * forgotten password. initView reads the phone, verification type, verification code and user type
 * from the launching intent. The next button runs setPasswordInfo, which validates both fields and
 * then branches on the verification type. For type "1" it forwards every value plus the password
 * to the lawyer or law-firm account screen chosen by user type. For any other type it calls the
 * presenter, which takes its parameters from resetPwdBody and reports back through
 * resetPwdSuccess. Eye buttons toggle whether each field shows its text, and the toolbar menu
 * offers a jump to login.
 */
package com.fentano.lawyer.activity.register;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.ArrayMap;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentano.frame.result.Result;
import com.fentano.frame.utils.SnackBarUtil;
import com.fentano.lawyer.R;
import com.fentano.lawyer.activity.login.LoginActivity;
import com.fentano.lawyer.activity.register.contract.SetPwdContract;
import com.fentano.lawyer.activity.register.presenter.SetPwdPresenterImpl;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.rest.ApiManagerService;
import com.fentano.lawyer.utils.RequestBodyUtil;

import okhttp3.RequestBody;

public class RegisterSetPwdActivity extends FentanoLawyerBaseActivity implements Toolbar.OnMenuItemClickListener, SetPwdContract.View {

    @BindView(R.id.register_imagebutton_input_pwd)
    ImageButton mImageButton_password;
    @BindView(R.id.register_imagebutton_confirm_pwd)
    ImageButton mImageButton_confirm_password;
    @BindView(R.id.register_edittext_password)
    EditText mEdit_password;
    @BindView(R.id.register_edittext_confirm_password)
    EditText mEdit_confirm_password;
    @BindView(R.id.register_toolbar)
    Toolbar mToolbar;
    Intent mIntent;
    /**
     * Current visibility of each field's text; setPasswordShow flips these together with the
     * field's transformation method and the button icon.
     */
    private boolean isShowPassword = false;
    private boolean isShowConfirmPassword = false;
    private String phone;
    private String type;
    /**
     * Verification code from the previous screen; it is sent with the reset request as verify and
     * forwarded on registration.
     */
    private String codeNum;
    private String user_type;
    /**
     * Set by setPasswordInfo before the presenter is called, so resetPwdBody reads the validated,
     * trimmed value.
     */
    String password;
    String confirm_password;
    SetPwdPresenterImpl mResetPwdPresenter;
    @Override
    protected int setContentView() {
        return R.layout.activity_register_set_pwd;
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
        mIntent = getIntent();
        if (mIntent!=null){
            phone = mIntent.getStringExtra("intent_register_phone");
            type = mIntent.getStringExtra("intent_verification_type");
            codeNum = mIntent.getStringExtra("intent_register_codenum");
            user_type = mIntent.getStringExtra("intent_register_type");
        }
        // The presenter is attached to this view in onResume and detached in onDestroy.
        mResetPwdPresenter = new SetPwdPresenterImpl(this);
    }

    /**
     * Lollipop is required because setPasswordShow uses the two-argument Resources.getDrawable.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @OnClick({R.id.register_button_next, R.id.register_imagebutton_input_pwd, R.id.register_imagebutton_confirm_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_button_next:
                setPasswordInfo();
                break;
            case R.id.register_imagebutton_input_pwd:
                setPasswordShow(0);
                break;
            case R.id.register_imagebutton_confirm_pwd:
                setPasswordShow(1);
                break;
            default:
                break;
        }
    }

    private void setPasswordInfo(){
        // Both values are trimmed, so surrounding spaces count neither toward the length nor
        // toward the match.
        password = mEdit_password.getText().toString().trim();
        confirm_password = mEdit_confirm_password.getText().toString().trim();
        // Checks run in order: empty, then shorter than 8, then mismatch. For example, "abc1234"
        // (7 chars) gets the too-short message even if both fields match, while "abc12345" (8
        // chars) goes on to the comparison.
        if (TextUtils.isEmpty(password)||TextUtils.isEmpty(confirm_password)) {
            SnackBarUtil.shortSnackbar(getWindow()
                    .getDecorView(), getString(R.string.password_not_empty), getResources()
                    .getColor(R.color.darkgray))
                    .show();
        }else if(password.length()<8||confirm_password.length()<8){
            SnackBarUtil.shortSnackbar(getWindow()
                    .getDecorView(), getString(R.string.password_not_enough), getResources()
                    .getColor(R.color.darkgray))
                    .show();
        }else {
            if(password.equals(confirm_password)){
                // Type "1" is the registration flow; any other value, including null from a
                // missing extra, takes the reset branch.
                if("1".equals(type)){
                    Intent intent = new Intent();
                    intent.putExtra("intent_register_phone",phone);
                    intent.putExtra("intent_register_password",password);
                    intent.putExtra("intent_register_codenum",codeNum);
                    intent.putExtra("intent_verification_type",type);
                    // User type "2" opens the lawyer account screen and "3" the law-firm one; the
                    // type itself is also forwarded so that screen receives it.
                    if("2".equals(user_type)){
                        intent.setClass(RegisterSetPwdActivity.this,RegisterCreateLawyerAccountActivity.class);
                    }else if("3".equals(user_type)){
                        intent.setClass(RegisterSetPwdActivity.this,RegisterCreateLawFirmAccountActivity.class);
                    }
                    intent.putExtra("intent_register_type",user_type);
                    startActivity(intent);
                }else{
                    // The presenter builds its request from resetPwdBody, which reads the password
                    // field set above.
                    mResetPwdPresenter.resetPwd();
                }

            }else {
                SnackBarUtil.shortSnackbar(getWindow()
                        .getDecorView(), getString(R.string.password_not_match), getResources()
                        .getColor(R.color.darkgray))
                        .show();
            }
        }

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.register_have_account:
                // Opens login and closes this screen, so back from login does not return here.
                startActivity(new Intent(RegisterSetPwdActivity.this, LoginActivity.class));
                finish();
            default:
                break;
        }
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setPasswordShow(int type) {
        switch (type) {
            case 0:
                if (isShowPassword) {
                    mImageButton_password.setBackground(getResources().getDrawable(R.mipmap
                            .register_hidepassword,null));
                    isShowPassword = false;
                    mEdit_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    mImageButton_password.setBackground(getResources().getDrawable(R.mipmap
                            .register_showpassword,null));
                    isShowPassword = true;
                    mEdit_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case 1:
                if (isShowConfirmPassword) {
                    mImageButton_confirm_password.setBackground(getResources().getDrawable(R.mipmap
                            .register_hidepassword,null));
                    isShowConfirmPassword = false;
                    mEdit_confirm_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    mImageButton_confirm_password.setBackground(getResources().getDrawable(R.mipmap
                            .register_showpassword,null));
                    isShowConfirmPassword = true;
                    mEdit_confirm_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds register_menu to the toolbar; its have-account item is handled in onMenuItemClick.
        getMenuInflater().inflate(R.menu.register_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void resetPwdSuccess(Result result) {
        // The success snackbar is shown on this window just before login opens and this screen
        // finishes.
        SnackBarUtil.shortSnackbar(getWindow()
                .getDecorView(), getString(R.string.reset_pwd_success), getResources()
                .getColor(R.color.darkgray))
                .show();
        startActivity(new Intent(RegisterSetPwdActivity.this, LoginActivity.class));
        finish();
    }

    @Override
    public void resetPwdError(Throwable e) {

    }

    @Override
    public RequestBody resetPwdBody() {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // The validated password is sent as both password and repassword, since setPasswordInfo
        // has already checked that the two fields match.
        arrayMap.put("mobile", phone);
        arrayMap.put("verify", codeNum);
        arrayMap.put("password", password);
        arrayMap.put("repassword", password);
        arrayMap.put("type", type);
        return RequestBodyUtil.getRequest(arrayMap, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attaching on every resume rebinds the presenter to this view; detach happens only in
        // onDestroy.
        mResetPwdPresenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mResetPwdPresenter.detach();
    }

    @Override
    public ApiManagerService getApiManager() {
        return apiManagerService;
    }

    @Override
    public FentanoLawyerBaseActivity getBaseActivity() {
        return this;
    }
}
