/*
 * Lets a lawyer or law-firm account sign in with a mobile number and password. A type button first
 * sets user_type to "2" (lawyer) or "3" (law firm). The login button then validates the fields and
 * asks the presenter to log in for that type, and loginBody builds the request from values held in
 * fields. Results come back through onLoginSuccess or onLoginError. On success the activity
 * records the account type, stores the user in UserDB, connects the websocket if needed, and
 * finishes with result code 2 once the insert succeeds.
 */
package com.fentano.lawyer.activity.login;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.ArrayMap;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentano.frame.result.Result;
import com.fentano.frame.utils.SnackBarUtil;
import com.fentano.lawyer.R;
import com.fentano.lawyer.activity.autobahn.WebSocketClient;
import com.fentano.lawyer.activity.login.contract.LoginContract;
import com.fentano.lawyer.activity.login.presenter.LoginPresenterImpl;
import com.fentano.lawyer.activity.register.RegisterChooseTypeActivity;
import com.fentano.lawyer.application.MyApplication;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.bean.UserLawFirmBean;
import com.fentano.lawyer.bean.UserLawyerBean;
import com.fentano.lawyer.rest.ApiManagerService;
import com.fentano.lawyer.utils.CommonUtils;
import com.fentano.lawyer.utils.LocationUtils;
import com.fentano.lawyer.utils.PermissionsUtil;
import com.fentano.lawyer.utils.RequestBodyUtil;
import com.fentano.lawyer.utils.SPUtil;
import com.fentano.lawyer.utils.UserDB;

import de.tavendo.autobahn.WebSocketConnection;

import okhttp3.RequestBody;

public class LoginActivity extends FentanoLawyerBaseActivity implements Toolbar.OnMenuItemClickListener,
        LoginContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.login_type_lawyer)
    Button mButton_lawyer;
    @BindView(R.id.login_type_lawFirm)
    Button mButton_firm;
    @BindView(R.id.login_edittext_phonenumber)
    EditText mEdit_phone;
    @BindView(R.id.login_edittext_password)
    EditText mEdit_password;
    @BindView(R.id.login_button)
    Button mButton_login;
    @BindView(R.id.login_forgot_password)
    TextView mText_forgot;
    @BindView(R.id.login_imagebutton_show_pwd)
    ImageButton mImagebutton_show_pwd;

    /**
     * phone and password are copied from the edit texts only in setLoginInfo, so loginBody sends
     * what was typed at the last login press, not the live text.
     */
    String phone;
    String password;
    /**
     * Read once in initView from the push agent and sent unchanged as device_token with every
     * login request.
     */
    String device_token;

    /**
     * Starts false, so the first tap on the eye button reveals the password; setPasswordShow flips
     * it together with the icon and the transformation method.
     */
    private boolean isShowPassword = false;
    /**
     * Null until a type button is pressed, then "2" or "3". The same value is sent to the server,
     * picks the presenter call in setLoginInfo, and picks the bean type to cast to in
     * onLoginSuccess.
     */
    private String user_type;
    /**
     * Left at 0.0 when initView found no location, and the request then carries "0.0" for both
     * coordinates.
     */
    private double latitude;
    private double longitude;
    private LoginPresenterImpl mPresenter;
    private Location location;
    private WebSocketConnection webSocketConnection;
    WebSocketClient webSocketClient;


    /**
     * Coarse and fine location are checked and, if needed, requested again on every onResume.
     */
    String[] mPermissionList = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};


    @Override
    protected int setContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must come before getSupportActionBar, which returns the toolbar installed here; the
        // empty title hides the app name.
        setSupportActionBar(mToolbar);
        mToolbar.setOnMenuItemClickListener(this);
        getSupportActionBar().setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The registration id is taken once, so a token that changes while this screen is open is
        // not picked up.
        device_token = MyApplication.mPushAgent.getRegistrationId();

        mPresenter = new LoginPresenterImpl(this);
        // The location is a single snapshot taken at setup; the coordinates are not refreshed
        // before later login presses.
        location = LocationUtils.getInstance(this).showLocation();
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    @OnClick({R.id.login_type_lawyer, R.id.login_type_lawFirm, R.id.login_button, R.id.login_forgot_password,
            R.id.login_imagebutton_show_pwd})
    public void onClick(View view) {
        // Type buttons set the account type, the eye button toggles visibility, forgot-password
        // opens its own screen, and login is gated on a chosen type.
        switch (view.getId()) {
            case R.id.login_type_lawyer:
                setChooseType(2);
                break;
            case R.id.login_type_lawFirm:
                setChooseType(3);
                break;
            case R.id.login_imagebutton_show_pwd:
                setPasswordShow();
                break;
            case R.id.login_forgot_password:
                startActivity(new Intent(LoginActivity.this, LoginForgotPwdActivity.class));
                break;
            case R.id.login_button:
                // This guard is what lets setLoginInfo call equals on user_type without a null
                // check; without a choice the user only sees a snackbar.
                if (TextUtils.isEmpty(user_type)){
                    SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "请选择账户类型",
                            getResources().getColor(R.color.darkgray)).show();
                    return;
                }
                setLoginInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 选择账号类型
     *
     * @param chooseType
     */
    private void setChooseType(int chooseType) {
        // Keeps the two type buttons mutually exclusive; any value other than 2 or 3 changes
        // nothing and leaves the previous choice in place.
        switch (chooseType) {
            case 2:
                mButton_lawyer.setSelected(true);
                mButton_firm.setSelected(false);
                user_type = "2";
                break;
            case 3:
                mButton_lawyer.setSelected(false);
                mButton_firm.setSelected(true);
                user_type = "3";
                break;
            default:
                break;
        }

    }

    /**
     * The icon shows the state being switched to. PasswordTransformationMethod masks the
     * characters, and HideReturnsTransformationMethod shows them as plain text.
     */
    private void setPasswordShow() {
        if (isShowPassword) {
            mImagebutton_show_pwd.setBackgroundResource(R.mipmap.register_hidepassword);
            isShowPassword = false;
            mEdit_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            mImagebutton_show_pwd.setBackgroundResource(R.mipmap.register_showpassword);
            isShowPassword = true;
            mEdit_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

        }

    }

    /**
     * Checks run in order: an empty phone or password shows one message, a number rejected by
     * isMobileNum shows another, and only a valid number reaches the presenter.
     */
    public void setLoginInfo() {
        phone = mEdit_phone.getText().toString();
        password = mEdit_password.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            SnackBarUtil.shortSnackbar(getWindow().getDecorView(), getString(R.string.phone_password_not_empty),
                    getResources().getColor(R.color.darkgray)).show();
        } else if (CommonUtils.isMobileNum(phone)) {

            // A user_type other than "2" or "3" would fall through both branches and send nothing;
            // setChooseType only ever produces these two.
            if (user_type.equals("2")) {
                mPresenter.onLoginLawyer();
            }else if(user_type.equals("3")){
                mPresenter.onLoginLawFirm();
            }
        } else {
            SnackBarUtil.shortSnackbar(getWindow().getDecorView(), getString(R.string.phone_uncorrect),
                    getResources().getColor(R.color.darkgray)).show();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.login_register:
                Intent intent = new Intent(LoginActivity.this,
                        RegisterChooseTypeActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
        // Returns false after starting registration, so the click is reported as not consumed.
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated login_menu supplies the login_register item handled in onMenuItemClick.
        getMenuInflater().inflate(R.menu.login_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onLoginSuccess(Result result) {

        // The cast to the bean type depends on user_type still matching the type that was
        // requested, so the presenter's data must be a UserLawFirmBean for "3" and a
        // UserLawyerBean for "2".
        if (user_type.equals("3")) {
            UserLawFirmBean userLawFirmBean = (UserLawFirmBean) result.getData();
            if (userLawFirmBean != null) {
                // The preference records which kind of account is signed in before the local
                // database is written.
                SPUtil.put(this, "USER_TYPE", "LAWFIRM");
                //初始化本地数据库
                UserDB userDB = new UserDB(this);
                boolean isInsertSuccess = userDB.insertLawFirmUser(userLawFirmBean);

                //链接websokect
                webSocketClient = WebSocketClient.getInstance(this, userLawFirmBean.getToken());
                webSocketConnection = webSocketClient.getWebSocketConnection();
                // connect is called only when the connection does not already report itself
                // connected, which avoids opening a second session on a live one.
                if (!webSocketConnection.isConnected()) {
                    webSocketClient.connect();
                }

                // Leaving the screen depends on the local insert: if it fails, the activity stays
                // open even though the socket may already be connected.
                if (isInsertSuccess) {

                    // FROM is 4 after a law-firm login and 3 after a lawyer login; commit persists
                    // the value before result code 2 is returned to the caller.
                    sharedPreference.putInt("FROM", 4);
                    sharedPreference.commit();
                    setResult(2);
                    finish();
                }
            }
        } else if(user_type.equals("2")) {

            UserLawyerBean userLawyerBean = (UserLawyerBean) result.getData();
            if (userLawyerBean != null) {

                SPUtil.put(this, "USER_TYPE", "LAWYER");
                //初始化本地数据库
                UserDB userDB = new UserDB(this);
                boolean isInsertSuccess = userDB.insertLawyerUser(userLawyerBean);

                //链接websokect
                webSocketClient = WebSocketClient.getInstance(this, userLawyerBean.getToken());
                webSocketConnection = webSocketClient.getWebSocketConnection();
                if (!webSocketConnection.isConnected()) {
                    webSocketClient.connect();
                }

                if (isInsertSuccess) {

                    // Same sequence as the law-firm branch, but it writes FROM as 3.
                    sharedPreference.putInt("FROM", 3);
                    sharedPreference.commit();
                    setResult(2);
                    finish();
                }
            }
        }
    }

    @Override
    public void onLoginError(Throwable e) {

    }

    @Override
    public RequestBody loginBody() {
        // Every value is sent as a string; for example, latitude 31.23 becomes "31.23" through the
        // + "" concatenation, and device_token is put in whatever value the push agent returned.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("mobile", phone);
        map.put("password", password);
        map.put("device_token", device_token);
        map.put("user_type", user_type);
        map.put("latitude", latitude + "");
        map.put("longitude", longitude + "");
        return RequestBodyUtil.getRequest(map, this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is attached on every resume but detached only in onDestroy, so it stays
        // attached while the activity is paused.
        mPresenter.attach(this);
        PermissionsUtil.checkAndRequestPermissions(this, mPermissionList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detach();
        // Stops the location updates set up through LocationUtils when this screen goes away.
        LocationUtils.getInstance(this).removeLocationUpdatesListener();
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
