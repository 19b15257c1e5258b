/*
 * Declares the three roles of the lawyer's grab-confirm request. The View supplies the request
 * body and receives the outcome, the Model sends the request, and the Presenter sits between them.
 * Control runs from View to Presenter to Model to the network. The answer comes back through the
 * Presenter methods to the matching View callbacks, split three ways into success, business
 * failure and thrown error.
 */
package com.fentano.lawyer.activity.order.contract;

import com.fentano.frame.result.Result;
import com.fentano.lawyer.base.BaseView;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.rest.ApiManagerService;

import okhttp3.RequestBody;

/**
 * MVP :契约类
 * 律师确认抢单界面
 * LawyerGrabConfirmPresenterImpl,LawyerGrabConfirmModelImpl,LawyerGrabConfirmContract.View
 * 初始化一个Model层,一个View层，一个Presenter层
 * 实现本契约中定义的所有接口
 * */

public interface LawyerGrabConfirmContract {
    //----------------------------------逻辑层接口----------------------------------//
    interface Model {
        /**
         * Takes everything it needs as arguments and keeps no state of its own. The activity ties
         * the request to its lifecycle, and the outcome is reported to mPresenter.
         */
        void grabConfirm(ApiManagerService mApiManagerService, FentanoLawyerBaseActivity activity,RequestBody mRequestBody,
                         Presenter mPresenter);
    }
    //----------------------------------View视图层接口---------------------------------//
    /**
     * onGrabConfirmSuccess:抢单确认成功回调
     * onGrabConfirmFail:抢单确认失败
     * onGrabConfirmError:api异常
     * getGrabConfirmBody:获取请求体
     * */
    interface View extends BaseView {
        void onGrabConfirmSuccess(Result result);
        void onGrabConfirmFail(Result result);
        void onGrabConfirmError(Throwable t);
        RequestBody getGrabConfirmBody();
    }
    //----------------------------------Presenter控制层接口------------------------------//
    /**
     * onGrabConfirmSuccess:抢单确认成功后回调,由Model层返回给Presenter
     * onGrabConfirmFail:接口失败回调
     * onGrabConfirmError:接口异常回调
     *
     * */
    interface Presenter {
        void onGrabConfirmSuccess(Result result);
        void onGrabConfirmError(Throwable t);
        void onGrabConfirmFail(Result result);
    }

}
