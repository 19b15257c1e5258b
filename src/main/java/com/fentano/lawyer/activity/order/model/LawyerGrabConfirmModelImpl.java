/*
 * Sends the grab-confirm request and routes its outcome to the Presenter. The call runs on an
 * RxJava IO thread, and its callbacks arrive on the Android main thread. The subscription is ended
 * when the passed activity is destroyed. ObserverWrapper sorts the response into onSuccess, onFail
 * or onError, and each override forwards to the matching Presenter method.
 */
package com.fentano.lawyer.activity.order.model;

import com.fentano.frame.okhttp.ObserverWrapper;
import com.fentano.frame.result.Result;
import com.fentano.lawyer.activity.order.contract.LawyerGrabConfirmContract;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.rest.ApiManagerService;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

/**
 * 确认抢单的Model层实现类
 * 请求接口并把结果返回给Presenter
 */

public class LawyerGrabConfirmModelImpl implements LawyerGrabConfirmContract.Model {

    @Override
    public void grabConfirm(ApiManagerService mApiManagerService, FentanoLawyerBaseActivity activity,RequestBody mRequestBody,final
                            LawyerGrabConfirmContract.Presenter mPresenter) {
        // bindUntilEvent(DESTROY) stops delivery once the activity is destroyed, so no Presenter
        // callback arrives for a finished screen.
        mApiManagerService.grabConfirm(mRequestBody)
                .compose(activity.<Result>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                                                                                                          ObserverWrapper<Result>(activity,activity,true) {
                    @Override
                    public void onSuccess(Result response) {
                        mPresenter.onGrabConfirmSuccess(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The wrapper's own error handling runs first, then the Presenter is told;
                        // onFail below keeps the same order.
                        super.onError(e);
                        mPresenter.onGrabConfirmError(e);
                    }

                    @Override
                    public void onFail(Result result) {
                        super.onFail(result);
                        mPresenter.onGrabConfirmFail(result);
                    }
                });
    }

}
