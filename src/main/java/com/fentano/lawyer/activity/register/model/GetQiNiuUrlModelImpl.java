/*
 * Fetches an image URL through the REST service and forwards the outcome to the presenter. The
 * call is subscribed on an IO thread, observed on the Android main thread, and ended when the
 * activity emits DESTROY. Success and error each reach the presenter through exactly one callback.
 */
package com.fentano.lawyer.activity.register.model;

import com.fentano.frame.okhttp.ObserverWrapper;
import com.fentano.frame.result.Result;
import com.fentano.lawyer.activity.register.contract.GetQiNiuUrlContract;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.bean.QiNiuPicBean;
import com.fentano.lawyer.rest.ApiManagerService;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

/**
 * 功能:获取七牛url
 */

public class GetQiNiuUrlModelImpl implements GetQiNiuUrlContract.Model {
    @Override
    public void getQINiuUrl(final ApiManagerService apiManagerService, final FentanoLawyerBaseActivity lawyerBaseActivity, final RequestBody requestBody, final GetQiNiuUrlContract.Presenter presenter) {
        // compose comes first in the chain, so the lifecycle binding wraps the request itself and
        // stops delivery after the activity is destroyed.
        apiManagerService.getQiNiuImgUrl(requestBody)
                .compose(lawyerBaseActivity.<Result<QiNiuPicBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverWrapper<Result<QiNiuPicBean>>(lawyerBaseActivity,lawyerBaseActivity,true) {
                    // The whole Result goes to the presenter, and the URL bean inside it is not
                    // unpacked here.
                    @Override
                    public void onSuccess(Result response) {

                        presenter.onGetUrlSuccess(response);
                    }

                    // Each emission is first passed to the wrapper's onNext through super.
                    @Override
                    public void onNext(Result<QiNiuPicBean> response) {
                        super.onNext(response);
                        apiManagerService.getQiNiuImgUrl(requestBody);
                    }

                    // The wrapper handles the error before the presenter does, so both see every
                    // failure in that order.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        presenter.onGetUrlError(e);
                    }
                });

    }
}
