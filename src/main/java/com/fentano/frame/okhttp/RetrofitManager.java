/*
 * Builds Retrofit instances for one base address. getInstance returns a new manager on every call
 * and caches nothing. The address first goes through address(), so a fentano.server system
 * property can redirect every request to another server. getRetrofit derives an OkHttp client from
 * one shared static client, sets 15-second connect and read timeouts, adds the caller's headers to
 * each request, and plugs in Gson conversion and RxJava2 call adaptation.
 */
package com.fentano.frame.okhttp;

import android.content.Context;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit构建，每个服务地址一个实例
 */
public class RetrofitManager {

    /**
     * Clients derived through newBuilder share this client's connection pool and dispatcher, so
     * every Retrofit built here reuses them.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private String baseUrl;

    private RetrofitManager(Context context, String baseUrl) {
        // The property is read once, here; changing it later does not affect an existing manager.
        this.baseUrl = address(baseUrl);
    }

    public static RetrofitManager getInstance(Context context, String baseUrl) {
        return new RetrofitManager(context, baseUrl);
    }

    /**
     * 设置了 fentano.server（如 http://127.0.0.1:8080）时，用它替换地址的协议和主机
     */
    public static String address(String url) {
        String server = System.getProperty("fentano.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int start = url.indexOf("://") + 3;
        int end = url.indexOf('/', start);
        // If there is no slash after the host, the path is empty and the result is the server
        // value alone.
        return server + (end < 0 ? "" : url.substring(end));
    }

    public Retrofit getRetrofit(final Map<String, String> headers) {
        OkHttpClient client = CLIENT.newBuilder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        // The map is read on every request, so later changes to a mutable map show
                        // up in later requests. A null map fails only when the first request runs.
                        // header() replaces any existing header of the same name.
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            builder.header(header.getKey(), header.getValue());
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
