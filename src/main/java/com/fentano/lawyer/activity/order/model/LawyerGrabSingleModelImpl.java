/*
 * Sends the grab-order request with the same threading and lifecycle binding as the confirm model:
 * work on an IO thread, callbacks on the main thread, and delivery stopped at activity destroy.
 * The observer is typed for Result<GrabSingleBean>, but onSuccess takes the raw Result and passes
 * it on unchanged.
 */
package com.fentano.lawyer.activity.order.model;

import com.fentano.frame.okhttp.ObserverWrapper;
import com.fentano.frame.result.Result;
import com.fentano.lawyer.activity.order.contract.LawyerGrabSingleContract;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.bean.GrabSingleBean;
import com.fentano.lawyer.rest.ApiManagerService;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

/**
 * 抢单的Model层实现类
 * 请求接口并把结果返回给Presenter
 */

public class LawyerGrabSingleModelImpl implements LawyerGrabSingleContract.Model {

    @Override
    public void grabSingle(ApiManagerService mApiManagerService, FentanoLawyerBaseActivity activity,RequestBody mRequestBody,final
                           LawyerGrabSingleContract.Presenter mPresenter) {
        //抢单网络请求
        mApiManagerService.grabSingle(mRequestBody)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                                                                                                          ObserverWrapper<Result<GrabSingleBean>>(activity,activity,true) {
                    @Override
                    public void onSuccess(Result response) {
                        mPresenter.onGrabSuccess(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Only thrown errors are forwarded here. onFail is not overridden, so a
                        // failure result stays with ObserverWrapper's own handling and the
                        // Presenter is not told.
                        super.onError(e);
                        mPresenter.onGrabError(e);
                    }
                });
    }

}
