/*
 * Asks the service to send a verification code and relays the response or the failure to the
 * presenter. The request is subscribed on an IO thread, observed on the Android main thread, and
 * cut off at the activity's DESTROY event.
 */
package com.fentano.lawyer.activity.register.model;

import com.fentano.frame.okhttp.ObserverWrapper;
import com.fentano.frame.result.Result;
import com.fentano.lawyer.activity.register.contract.GetVerificationCodeContract;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.rest.ApiManagerService;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class GetVerificationCodeModelImpl implements GetVerificationCodeContract.Model {
    @Override
    public void getVerificationCode(ApiManagerService apiManagerService, final FentanoLawyerBaseActivity lawyerBaseActivity, RequestBody requestBody, final GetVerificationCodeContract.Presenter codePresenter) {
        apiManagerService.getVerificationCode(requestBody)
                .compose(lawyerBaseActivity.<Result>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverWrapper<Result>(lawyerBaseActivity,lawyerBaseActivity,true) {
                    @Override
                    public void onSuccess(Result response) {
                        codePresenter.onGetCodeSuccess(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        codePresenter.onGetCodeError(e);
                    }
                });
    }
}
