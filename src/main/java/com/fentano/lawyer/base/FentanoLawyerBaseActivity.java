/*
 * Base for the app's activities that sets the layout from the subclass, binds its views, creates
 * shared helpers and registers the activity in the application's list. onCreate fixes the order:
 * layout, view binding, preferences, API service, registration, then initView.
 */
package com.fentano.lawyer.base;

import android.os.Bundle;

import com.fentano.frame.okhttp.RetrofitManager;
import com.fentano.lawyer.application.MyApplication;
import com.fentano.lawyer.rest.ApiManagerService;
import com.fentano.lawyer.utils.SPUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有页面的基类
 */
public abstract class FentanoLawyerBaseActivity extends RxAppCompatActivity {

    protected ApiManagerService apiManagerService;
    protected SPUtil sharedPreference;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the overload taking a layout id, passing what the subclass returns.
        setContentView(setContentView());
        // Must follow setContentView, since binding looks up views in the layout just set.
        unbinder = ButterKnife.bind(this);
        sharedPreference = new SPUtil(this);
        // Each activity builds its own API service, with headers from getDefaultHeader, which
        // subclasses may override.
        apiManagerService = new ApiManagerService(RetrofitManager.getInstance(this, "https://api.account.example")
                .getRetrofit(getDefaultHeader()));
        MyApplication.addActivity(this);
        // Runs last so subclasses can use bound views and both helpers.
        initView();
    }

    /**
     * 页面布局
     */
    protected abstract int setContentView();

    protected void initView() {
    }

    /**
     * 请求头
     */
    protected Map<String, String> getDefaultHeader() {
        Map<String, String> header = new HashMap<>();
        header.put("Accept", "application/json");
        return header;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds and leaves the application list; unbind throws if it was already called.
        unbinder.unbind();
        MyApplication.removeActivity(this);
    }
}
