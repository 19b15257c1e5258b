/*
 * Holds the process-wide application object, starts push registration and a background service on
 * launch, and keeps a static list of open activities. Activities add and remove themselves, and
 * finishAllActivity finishes every one still listed.
 */
package com.fentano.lawyer.application;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.fentano.lawyer.service.WebSocketService;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    public static PushAgent mPushAgent;
    private static MyApplication instance;
    /**
     * Static, so it lives as long as the process; entries stay until removeActivity or
     * finishAllActivity runs.
     */
    private static List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getInstance returns this object for any code run after this point.
        instance = this;
        //友盟推送注册
        mPushAgent = PushAgent.getInstance(this);
        // Both callbacks are empty, so the registration result, including the device token, is not
        // kept.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
        //聊天长连接，有登录用户时才连接
        startService(new Intent(this, WebSocketService.class));
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 退出程序，关闭所有页面
     */
    public static void finishAllActivity() {
        // Iterates over a copy so removals made by the activities themselves cannot disturb the
        // loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Clears the list at once instead of waiting for each activity's own removal.
        activities.clear();
    }
}
