/*
 * Shows a message built from the phone number, checks the code the user types, and then forwards
 * to the password screen. The phone, verification type and user type come from the launching
 * intent. When code entry completes, the typed code is stored, and once it is six characters long
 * VerCodePresenterImpl is asked to verify it using verCodeBody. On success, all four values go to
 * RegisterSetPwdActivity and this screen closes. The resend link asks
 * GetVerificationCodePresenterImpl for a new code, with the request built by getCodeBody.
 */
package com.fentano.lawyer.activity.register;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.util.ArrayMap;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentano.frame.result.Result;
import com.fentano.lawyer.R;
import com.fentano.lawyer.activity.register.contract.GetVerificationCodeContract;
import com.fentano.lawyer.activity.register.contract.VerCodeContract;
import com.fentano.lawyer.activity.register.presenter.GetVerificationCodePresenterImpl;
import com.fentano.lawyer.activity.register.presenter.VerCodePresenterImpl;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.rest.ApiManagerService;
import com.fentano.lawyer.utils.RequestBodyUtil;
import com.fentano.lawyer.utils.defineview.IdentifyingCodeView;

import okhttp3.RequestBody;

/**
 * @description 获取验证码界面
 */
public class RegisterVerificationActivity extends FentanoLawyerBaseActivity implements Toolbar.OnMenuItemClickListener, GetVerificationCodeContract.View,VerCodeContract.View{
    @BindView(R.id.register_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.register_textview_content)
    TextView mText_content;
    @BindView(R.id.register_textview_reget)
    TextView mText_reget;
    @BindView(R.id.verification_code)
    IdentifyingCodeView verification;
    private GetVerificationCodePresenterImpl mGetCodePresenter;
    private VerCodePresenterImpl mVerCodePresenter;
    private String content;
    private Intent mIntent;
    String phone;
    StringBuilder sb;
    String codeNum;
    String type = "1";//验证码类型1 注册 2 忘记密码
    /**
     * Default user type; like type, it is replaced by the intent extra, which becomes null when
     * that extra is absent.
     */
    String user_type = "2";
    @Override
    protected int setContentView() {
        return R.layout.activity_register_verification;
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
        mVerCodePresenter = new VerCodePresenterImpl(this);
        mIntent = getIntent();
        if(mIntent!=null){
            type = mIntent.getStringExtra("intent_verification_type");
            phone = mIntent.getStringExtra("intent_register_phone");
            user_type = mIntent.getStringExtra("intent_register_type");
        }
        sb = new StringBuilder();
        content = getString(R.string.register_verification_content);
        // The resource string is used as a format pattern, with the phone as its argument.
        content = String.format(content,phone);
        mText_content.setText(content);
        verification.setInputCompleteListener(new IdentifyingCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                codeNum = verification.getTextContent();
                // Only a full six-character code triggers the check; shorter input waits for more
                // digits.
                if(codeNum.length()==6){
                    mVerCodePresenter.verCode();//调用校验验证码接口  codenum 是验证码

                }
            }

            @Override
            public void deleteContent() {
                // Keeps codeNum in step with the view after a deletion.
                codeNum = verification.getTextContent();
            }
        });

    }

    @OnClick({R.id.register_textview_reget})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_textview_reget:
                // Resend requests a new code for the same phone and type through getCodeBody.
                mGetCodePresenter.getVerificationCode();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {

            default:
                break;
        }
        // register_menu is inflated, but no item is handled here, so every click is reported as
        // unhandled.
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.register_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onGetCodeSuccess(Result result) {

    }

    @Override
    public void onGetCodeError(Throwable e) {

    }

    @Override
    public RequestBody getCodeBody() {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("mobile", phone);
        arrayMap.put("type", type);
        return RequestBodyUtil.getRequest(arrayMap, this);
    }

    @Override
    public void onVerCodeSuccess(Result result) {
        // The verified code is passed on because the password screen sends it again with the reset
        // request.
        Intent intent = new Intent();
        intent.putExtra("intent_register_phone",phone);
        intent.putExtra("intent_verification_type",type);
        intent.putExtra("intent_register_type",user_type);
        intent.putExtra("intent_register_codenum",codeNum);
        intent.setClass(this, RegisterSetPwdActivity.class);
        startActivity(intent);
        // Finishing here means back from the password screen skips the code entry.
        finish();
    }

    @Override
    public void onVerCodeError(Throwable e) {

    }

    @Override
    public RequestBody verCodeBody() {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("type", type);
        arrayMap.put("mobile", phone);
        // The code goes out under the key vcode here, while the reset request in the password
        // screen sends it as verify.
        arrayMap.put("vcode", codeNum);

        return RequestBodyUtil.getRequest(arrayMap, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mGetCodePresenter.attach(this);
        mVerCodePresenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mGetCodePresenter.detach();
        mVerCodePresenter.detach();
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
