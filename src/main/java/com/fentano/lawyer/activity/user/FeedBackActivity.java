/*
 * Collects user feedback. A text watcher updates a character counter as the content is typed. On
 * submit, the code checks that a phone number and content are filled in and that the number passes
 * CommonUtils.isMobileNum. It then looks up the logged-in user's token by the stored user type and
 * posts the device, version, brand, model, contact and content with that token. On success it
 * shows a message and closes after a short delay; if no token is found, it asks the user to log in
 * again.
 */
package com.fentano.lawyer.activity.user;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentano.frame.okhttp.ObserverWrapper;
import com.fentano.frame.okhttp.RetrofitManager;
import com.fentano.frame.result.Result;
import com.fentano.frame.utils.SnackBarUtil;
import com.fentano.lawyer.R;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.rest.ApiManagerService;
import com.fentano.lawyer.utils.CommonUtils;
import com.fentano.lawyer.utils.RequestBodyUtil;
import com.fentano.lawyer.utils.SPUtil;
import com.fentano.lawyer.utils.UserDB;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class FeedBackActivity extends FentanoLawyerBaseActivity implements TextWatcher{

    @BindView(R.id.feedback_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.feedback_commit)
    Button mFeedback_commit;        //提交
    @BindView(R.id.feedback_number)
    TextView mFeedback_number;      //反馈内容输入框的内容数量显示
    @BindView(R.id.feedbak_phone)
    EditText mFeedback_phone;       //联系方式
    @BindView(R.id.feedback_content)
    EditText mFeedback_content;     //反馈内容输入框
    @BindView(R.id.ll_feedback_call)
    LinearLayout ll_feedback_call;  //拨打客服电话
    private ArrayMap<String, String> arrayMap;

    private String DeviceId = "";     //设备Id

    /**
     * Filled once in initData from the package info; it stays 0 if that lookup fails.
     */
    private int versionCode;        //version
    private String brand;           //brand  手机品牌
    private String model;            //model  手机型号
    /**
     * feedBack_phone and feedBack_content are refreshed from the input fields on every submit
     * click.
     */
    private String feedBack_phone;
    private String feedBack_content;

    @Override
    protected int setContentView() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
    }

    private void initData() {
        //监听输入框  更新反馈内容数量
        mFeedback_content.addTextChangedListener(this);

        try {
            // The version is read from the app's own package info; a NameNotFoundException is only
            // logged, which leaves versionCode at 0.
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        /**
         * 获取设备 品牌
         */
        brand = Build.BRAND;
        /**
         * 获取设备型号
         */
        model = Build.MODEL;

        /**
         * 拨打客服电话
         */
        ll_feedback_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:01055501234"));
                //打开拨号盘，不需要权限
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.feedback_commit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feedback_commit:
                // TextUtils.isEmpty treats only zero-length text as empty, so a field holding just
                // spaces goes on to the next check.
                feedBack_phone = mFeedback_phone.getText().toString();
                feedBack_content = mFeedback_content.getText().toString();
                //判断手机号 反馈内容 是否填写
                if (TextUtils.isEmpty(feedBack_phone) || TextUtils.isEmpty(feedBack_content)) {
                    // A single combined message covers either empty field, joining the two string
                    // resources with 或.
                    SnackBarUtil.shortSnackbar(getWindow().getDecorView(), getString(R.string.phone_not_empty) + "或" + getString(R.string.content_not_empty), getResources().getColor(R.color.darkgray)).show();
                } else {//存在手机号 和 反馈内容
                    //校验输入的手机号的合法性
                    if (CommonUtils.isMobileNum(feedBack_phone)) {
                        //查询用户的token
                        UserDB userDB = new UserDB(this);
                        // USER_TYPE decides whose token to use: LAWYER reads the lawyer user and
                        // LAWFIRM reads the law-firm user. Any other value, or no value, leaves
                        // token null and leads to the re-login message.
                        String userType = SPUtil.getString(this, "USER_TYPE");
                        String token = null;
                        if (!TextUtils.isEmpty(userType) && userType.equals("LAWYER")) {
                            token = userDB.getLawyerUser().getToken();
                        } else if (!TextUtils.isEmpty(userType) && userType.equals("LAWFIRM")) {
                            token = userDB.getLawFirmUser().getToken();
                        }
                        if (token != null) {
                            //设备ID,版本号,手机品牌,手机型号,联系方式,内容,个人token
                            ArrayMap<String, String> arrayMap = new ArrayMap<>();

                            arrayMap.put("device", "" + DeviceId);
                            // String concatenation turns the int versionCode into text, so 12
                            // becomes "12"; a null field would become the text null.
                            arrayMap.put("version", "" + versionCode);
                            arrayMap.put("phone_brand", "" + brand);
                            arrayMap.put("phone_system_ver", "" + model);
                            arrayMap.put("contact_way", feedBack_phone);
                            arrayMap.put("content", feedBack_content);
                            arrayMap.put("token", token);
                            //包装请求数据
                            RequestBody requestBody = RequestBodyUtil.getRequest(arrayMap, FeedBackActivity.this);
                            // A new ApiManagerService is built on every submit from
                            // RetrofitManager with the base URL and getDefaultHeader. It is stored
                            // in the apiManagerService field inherited from the base activity.
                            apiManagerService = new ApiManagerService(RetrofitManager.getInstance(FeedBackActivity.this, "https://api.account.example").getRetrofit(getDefaultHeader()));
                            // bindUntilEvent(DESTROY) ends the subscription when the activity is
                            // destroyed. The request runs on the io scheduler, and results arrive
                            // on the main thread, where snackbars and finish are allowed.
                            apiManagerService.feedback(requestBody)
                                    .compose(FeedBackActivity.this.<Result>bindUntilEvent(ActivityEvent.DESTROY))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ObserverWrapper<Result>(FeedBackActivity.this, this,true,null) {
                                        @Override
                                        public void onSuccess(Result response) {
                                            SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "反馈成功", getResources().getColor(R.color.darkgray)).show();
                                            // The 1500 ms delay keeps the success snackbar visible
                                            // before the screen closes. The no-argument Handler
                                            // binds to the main looper because observeOn delivers
                                            // this callback on the main thread.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    finish();
                                                }
                                            },1500);
                                        }
                                    });
                        } else {
                            // Reached when no token could be found for the stored user type.
                            SnackBarUtil.show(this, SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "请重新登录", getResources().getColor(R.color.white),
                                    getResources().getColor(R.color.black)));
                        }
                    } else {
                        SnackBarUtil.shortSnackbar(getWindow().getDecorView(), getString(R.string.phone_uncorrect), getResources().getColor(R.color.darkgray)).show();
                    }
                }
                break;
        }
    }

    /**
     * beforeTextChanged and afterTextChanged are required by TextWatcher but left empty; only
     * onTextChanged does any work.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * 监听输入反馈内容的输入框
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the current length over a fixed 100, so 37 typed characters display as 37/100.
        mFeedback_number.setText(s.length() + "/100");
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
