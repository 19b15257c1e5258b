/*
 * Declares the View, Model and Presenter roles for the lawyer's grab-order request. The View hands
 * over the request body, the Model sends it, and the Presenter relays the answer back. Unlike the
 * confirm contract, only success and thrown-error outcomes are declared, with no separate
 * business-failure callback.
 */
package com.fentano.lawyer.activity.order.contract;

import com.fentano.frame.result.Result;
import com.fentano.lawyer.base.BaseView;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.rest.ApiManagerService;

import okhttp3.RequestBody;

/**
 * MVP :契约类
 * 律师抢单界面
 * LawyerGrabSinglePresenterImpl,LawyerGrabSingleModelImpl,LawyerGrabSingleContract.View
 * 初始化一个Model层,一个View层，一个Presenter层
 * 实现本契约中定义的所有接口
 * */

public interface LawyerGrabSingleContract {
    //----------------------------------逻辑层接口----------------------------------//
    interface Model {
        /**
         * The service, the activity that bounds the request's lifetime, the body and the Presenter
         * to notify are all passed in on each call, so the Model needs no fields.
         */
        void grabSingle(ApiManagerService mApiManagerService, FentanoLawyerBaseActivity activity,RequestBody mRequestBody,
                        Presenter mPresenter);
    }

    //----------------------------------View视图层接口---------------------------------//
    /**
     * onGrabSuccess:抢单接口成功后回调
     * onGrabError():接口异常后的回调
     * getGrabBody():获取请求体
     * */
    interface View extends BaseView {
        void onGrabSuccess(Result result);
        void onGrabError(Throwable t);
        /**
         * 获取抢单的请求体参数
         * */
        RequestBody getGrabBody();
    }
    //----------------------------------Presenter控制层接口------------------------------//
    /**
     * onGrabSuccess:抢单接口成功后回调,由Model层返回给Presenter
     * onGrabError():接口异常回调
     *
     * */
    interface Presenter {
        void onGrabSuccess(Result result);
        void onGrabError(Throwable t);
    }

}
