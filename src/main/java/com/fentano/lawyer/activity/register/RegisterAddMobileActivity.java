/*
 * Second step of registration: the user enters a phone number, which is checked locally and then
 * sent to a server check for prior registration. Only on success is a verification code requested
 * through GetVerificationCodePresenterImpl. When that succeeds, the screen opens
 * RegisterVerificationActivity with the phone and both type values. The activity acts as the
 * presenter's View. phone and apiManagerService are set by the check step and read later by the
 * View callbacks.
 */
package com.fentano.lawyer.activity.register;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentano.frame.okhttp.ObserverWrapper;
import com.fentano.frame.okhttp.RetrofitManager;
import com.fentano.frame.result.Result;
import com.fentano.frame.utils.SnackBarUtil;
import com.fentano.lawyer.R;
import com.fentano.lawyer.activity.login.LoginActivity;
import com.fentano.lawyer.activity.register.contract.GetVerificationCodeContract;
import com.fentano.lawyer.activity.register.presenter.GetVerificationCodePresenterImpl;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.rest.ApiManagerService;
import com.fentano.lawyer.utils.CommonUtils;
import com.fentano.lawyer.utils.RequestBodyUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class RegisterAddMobileActivity extends FentanoLawyerBaseActivity implements Toolbar.OnMenuItemClickListener,
        GetVerificationCodeContract.View{
    @BindView(R.id.register_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.register_edittext_phonenumber)
    EditText mEdit_phone;
    @BindView(R.id.register_button_next)
    Button mButton_next;

    /**
     * Both defaults are overwritten in initData from the launching intent's extras.
     * RegisterChooseTypeActivity sends "2" or "3" for user_type and "1" for type.
     */
    String type = "1";//注册验证码类型
    String user_type = "2";//注册用户类型
    /**
     * Trimmed input saved by setPhoneInfo. checkMobile, getCodeBody and onGetCodeSuccess all read
     * it, so it must be set before any of them runs.
     */
    String phone;
    Intent intent;
    private GetVerificationCodePresenterImpl mGetCodePresenter;
    @Override
    protected int setContentView() {
        return R.layout.activity_register_add_mobile;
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
        mGetCodePresenter = new GetVerificationCodePresenterImpl(this);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        if(intent!=null){
            // getStringExtra returns null for an absent key, and that null then replaces the
            // default value.
            user_type = intent.getStringExtra("intent_register_type");
            type = intent.getStringExtra("intent_verification_type");
        }
    }

    @OnClick({R.id.register_button_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_button_next:
                setPhoneInfo();
                break;
        }
    }

    /**
     * 注册的手机号
     * 请求接口，判断该手机号是否已经被注册过
     * 检查通过后获取验证码，再跳转到验证码界面
     *
     * */
    private void setPhoneInfo() {
        // Checks run in order: empty input shows one message, a wrongly formatted number shows
        // another, and only a number that passes CommonUtils.isMobileNum goes on to the server
        // check.
        phone = mEdit_phone.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            SnackBarUtil.shortSnackbar(getWindow().getDecorView(), getString(R.string.phone_not_empty), getResources().getColor(R.color
                                                                                                                                        .darkgray)).show();
            return;
        }
        if(CommonUtils.isMobileNum(phone)){
            checkMobile();
        }else{
            SnackBarUtil.shortSnackbar(getWindow().getDecorView(), getString(R.string.phone_uncorrect), getResources().getColor(R.color
                                                                                                                                        .darkgray)).show();
        }
    }

    /**
     * 检查手机号是否注册
     * */
    private void checkMobile() {
        ArrayMap<String,String> arrayMap = new ArrayMap<>();
        arrayMap.put("mobile",phone);
        // A fresh service is built on every check against the account host with the default
        // headers. It is stored in the inherited field that getApiManager returns, so the code
        // request made afterwards uses this same instance.
        apiManagerService = new ApiManagerService(RetrofitManager.getInstance(this, "https://api.account.example").getRetrofit(getDefaultHeader()));
        //检查手机号接口，成功后获取验证码
        apiManagerService.checkMobileRegister(RequestBodyUtil.getRequest(arrayMap, this))
                .compose(this.<Result>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                        ObserverWrapper<Result>(RegisterAddMobileActivity.this,this, true) {
                    @Override
                    public void onSuccess(Result response) {
                       // Success means the number passed the registration check, so only then is a
                       // code requested. Error and fail just run ObserverWrapper's handling, and
                       // nothing further happens.
                       mGetCodePresenter.getVerificationCode();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFail(Result result) {
                        super.onFail(result);
                    }
                });
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.register_have_account:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.register_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onGetCodeSuccess(Result result) {
        result.getData();
        // Passes on the same extra keys initData reads, plus the phone. This activity is not
        // finished, so going back returns to number entry.
        intent = new Intent();
        intent.putExtra("intent_register_phone",phone);
        intent.putExtra("intent_verification_type",type);
        intent.putExtra("intent_register_type",user_type);
        intent.setClass(this, RegisterVerificationActivity.class);
        startActivity(intent);
    }

    @Override
    public RequestBody getCodeBody() {
        ArrayMap<String,String> arrayMap = new ArrayMap<>();
        arrayMap.put("type",type);//1:注册 2:修改密码
        arrayMap.put("mobile",phone);
        return RequestBodyUtil.getRequest(arrayMap, this);
    }

    @Override
    public void onGetCodeError(Throwable throwable) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // attach runs on every resume while detach runs only once at destroy. It relies on
        // initView having created the presenter before the first resume.
        mGetCodePresenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mGetCodePresenter.detach();
    }
    @Override
    public ApiManagerService getApiManager() {
        // Null until checkMobile has run once, since that is the only place in this class that
        // assigns apiManagerService.
        return apiManagerService;
    }

    @Override
    public FentanoLawyerBaseActivity getBaseActivity() {
        return this;
    }
}
