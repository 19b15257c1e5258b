/*
 * Retrofit facade for the server's POST endpoints. The constructor has Retrofit generate an
 * implementation of the nested Api interface, and each public method passes its RequestBody
 * unchanged to the Api method of the same name. Each endpoint path is a relative string resolved
 * against the Retrofit instance's base URL. Each call returns an RxJava 2 Observable of Result,
 * typed with a payload bean where one is parsed. With Retrofit's RxJava 2 adapter these
 * Observables are cold: nothing is sent until subscription, and each subscription sends a new
 * request.
 */
package com.fentano.lawyer.rest;

import com.fentano.frame.result.Result;
import com.fentano.lawyer.activity.register.bean.QiNiuTokenBean;
import com.fentano.lawyer.activity.register.bean.SkillBean;
import com.fentano.lawyer.bean.GrabSingleBean;
import com.fentano.lawyer.bean.OrderDetail;
import com.fentano.lawyer.bean.OrderResult;
import com.fentano.lawyer.bean.QiNiuPicBean;
import com.fentano.lawyer.bean.RegisterLawFirmBean;
import com.fentano.lawyer.bean.RegisterLawyerBean;
import com.fentano.lawyer.bean.SystemMsgResult;
import com.fentano.lawyer.bean.UserInfoBean;
import com.fentano.lawyer.bean.UserLawFirmBean;
import com.fentano.lawyer.bean.UserLawyerBean;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 服务端接口，请求体为RequestBodyUtil生成的JSON
 */
public class ApiManagerService {

    /**
     * Created once in the constructor and reused for every call; a Retrofit service proxy can be
     * shared across threads.
     */
    private Api api;

    /**
     * The Retrofit passed in needs an RxJava 2 call adapter and a response converter for Result.
     * Without them this constructor still succeeds, and the failure comes as an
     * IllegalArgumentException on the first call of the affected method.
     */
    public ApiManagerService(Retrofit retrofit) {
        api = retrofit.create(Api.class);
    }

    /** 律师登录 */
    public Observable<Result<UserLawyerBean>> loginLawyer(RequestBody body) {
        return api.loginLawyer(body);
    }

    /** 律所登录 */
    public Observable<Result<UserLawFirmBean>> loginLawFirm(RequestBody body) {
        return api.loginLawFirm(body);
    }

    /** 检查手机号是否注册 */
    public Observable<Result> checkMobileRegister(RequestBody body) {
        return api.checkMobileRegister(body);
    }

    /** 获取验证码 */
    public Observable<Result> getVerificationCode(RequestBody body) {
        return api.getVerificationCode(body);
    }

    /** 校验验证码 */
    public Observable<Result> verificationCode(RequestBody body) {
        return api.verificationCode(body);
    }

    /** 重置密码 */
    public Observable<Result> resetPassword(RequestBody body) {
        return api.resetPassword(body);
    }

    /** 律师注册 */
    public Observable<Result<RegisterLawyerBean>> registerLawyer(RequestBody body) {
        return api.registerLawyer(body);
    }

    /** 律所注册 */
    public Observable<Result<RegisterLawFirmBean>> registerLawFirm(RequestBody body) {
        return api.registerLawFirm(body);
    }

    /** 擅长领域 */
    public Observable<Result<List<SkillBean>>> getLawyerField(RequestBody body) {
        return api.getLawyerField(body);
    }

    /** 七牛上传token */
    public Observable<Result<QiNiuTokenBean>> getQiNiuToken(RequestBody body) {
        return api.getQiNiuToken(body);
    }

    /** 七牛私有图片地址 */
    public Observable<Result<QiNiuPicBean>> getQiNiuImgUrl(RequestBody body) {
        return api.getQiNiuImgUrl(body);
    }

    /** 律师信息 */
    public Observable<Result<UserLawyerBean>> lawyerInfo(RequestBody body) {
        return api.lawyerInfo(body);
    }

    /** 律所信息 */
    public Observable<Result<UserLawFirmBean>> lawfirmInfo(RequestBody body) {
        return api.lawfirmInfo(body);
    }

    /** 修改资料 */
    public Observable<Result> updateInfo(RequestBody body) {
        return api.updateInfo(body);
    }

    /** 律师实名认证 */
    public Observable<Result> lawyerAuth(RequestBody body) {
        return api.lawyerAuth(body);
    }

    /** 律所实名认证 */
    public Observable<Result> lawFirmAuth(RequestBody body) {
        return api.lawFirmAuth(body);
    }

    /** 抢单列表 */
    public Observable<Result<GrabSingleBean>> grabSingle(RequestBody body) {
        return api.grabSingle(body);
    }

    /** 确认抢单 */
    public Observable<Result> grabConfirm(RequestBody body) {
        return api.grabConfirm(body);
    }

    /** 我的订单 */
    public Observable<Result<OrderResult>> orderList(RequestBody body) {
        return api.orderList(body);
    }

    /** 订单详情 */
    public Observable<Result<OrderDetail>> orderDetail(RequestBody body) {
        return api.orderDetail(body);
    }

    /** 意见反馈 */
    public Observable<Result> feedback(RequestBody body) {
        return api.feedback(body);
    }

    /** 用户信息 */
    public Observable<Result<UserInfoBean>> userInfo(RequestBody body) {
        return api.userInfo(body);
    }

    /** 系统消息 */
    public Observable<Result<SystemMsgResult>> systemMsg(RequestBody body) {
        return api.systemMsg(body);
    }

    /**
     * Package-private, so code outside this package reaches these endpoints only through the
     * facade. Paths come from the annotations alone: renaming a method changes nothing on the
     * wire, while editing an annotation string changes the URL.
     */
    interface Api {
        /**
         * A RequestBody parameter is sent exactly as built, with its own media type and without
         * any request converter, so the caller decides the JSON content.
         */
        @POST("loginLawyer")
        Observable<Result<UserLawyerBean>> loginLawyer(@Body RequestBody body);

        @POST("loginLawFirm")
        Observable<Result<UserLawFirmBean>> loginLawFirm(@Body RequestBody body);

        @POST("checkMobileRegister")
        Observable<Result> checkMobileRegister(@Body RequestBody body);

        @POST("getVerificationCode")
        Observable<Result> getVerificationCode(@Body RequestBody body);

        @POST("verificationCode")
        Observable<Result> verificationCode(@Body RequestBody body);

        @POST("resetPassword")
        Observable<Result> resetPassword(@Body RequestBody body);

        @POST("registerLawyer")
        Observable<Result<RegisterLawyerBean>> registerLawyer(@Body RequestBody body);

        @POST("registerLawFirm")
        Observable<Result<RegisterLawFirmBean>> registerLawFirm(@Body RequestBody body);

        @POST("getLawyerField")
        Observable<Result<List<SkillBean>>> getLawyerField(@Body RequestBody body);

        @POST("getQiNiuToken")
        Observable<Result<QiNiuTokenBean>> getQiNiuToken(@Body RequestBody body);

        @POST("getQiNiuImgUrl")
        Observable<Result<QiNiuPicBean>> getQiNiuImgUrl(@Body RequestBody body);

        @POST("lawyerInfo")
        Observable<Result<UserLawyerBean>> lawyerInfo(@Body RequestBody body);

        @POST("lawfirmInfo")
        Observable<Result<UserLawFirmBean>> lawfirmInfo(@Body RequestBody body);

        @POST("updateInfo")
        Observable<Result> updateInfo(@Body RequestBody body);

        @POST("lawyerAuth")
        Observable<Result> lawyerAuth(@Body RequestBody body);

        @POST("lawFirmAuth")
        Observable<Result> lawFirmAuth(@Body RequestBody body);

        @POST("grabSingle")
        Observable<Result<GrabSingleBean>> grabSingle(@Body RequestBody body);

        @POST("grabConfirm")
        Observable<Result> grabConfirm(@Body RequestBody body);

        @POST("orderList")
        Observable<Result<OrderResult>> orderList(@Body RequestBody body);

        @POST("orderDetail")
        Observable<Result<OrderDetail>> orderDetail(@Body RequestBody body);

        @POST("feedback")
        Observable<Result> feedback(@Body RequestBody body);

        @POST("userInfo")
        Observable<Result<UserInfoBean>> userInfo(@Body RequestBody body);

        @POST("systemMsg")
        Observable<Result<SystemMsgResult>> systemMsg(@Body RequestBody body);
    }
}
