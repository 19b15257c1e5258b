package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

/**
 * Stand-in for com.umeng.message.PushAgent (Umeng push SDK). There is no push server here: register()
 * makes a 44-character device token locally (random, kept in SharedPreferences so it stays the same for
 * this install, as a real token does) and reports it through the callback at once.
 * getRegistrationId() is "" until registered.
 */
public class PushAgent {

    private static final String PREFS = "umeng_push_agent";
    private static final String KEY_TOKEN = "device_token";

    private static PushAgent instance;

    private final Context appContext;
    private final SharedPreferences prefs;
    private String registrationId = "";

    private PushAgent(Context appContext) {
        this.appContext = appContext;
        prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** 每个 Application 一个实例 */
    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.appContext != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            byte[] bytes = new byte[33];
            new SecureRandom().nextBytes(bytes);
            token = Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.URL_SAFE);
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        registrationId = token;
        if (callback != null) {
            // Runs before register() returns; the real SDK answers later, once its server has
            // issued the token.
            callback.onSuccess(token);
        }
    }

    public String getRegistrationId() {
        return registrationId;
    }
}
