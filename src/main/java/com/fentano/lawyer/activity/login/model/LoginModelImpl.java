/*
 * Sends lawyer and law-firm login requests through ApiManagerService and forwards each outcome to
 * the presenter it is given. Both methods use the same Rx chain. The request runs on the IO
 * scheduler, and results are delivered on the Android main thread. The subscription is bound to
 * the activity's lifecycle. Success and error are handed to an ObserverWrapper, which relays them
 * to LoginContract.Presenter. The model keeps no state between calls.
 */
package com.fentano.lawyer.activity.login.model;

import com.fentano.frame.okhttp.ObserverWrapper;
import com.fentano.frame.result.Result;
import com.fentano.lawyer.activity.login.contract.LoginContract;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.bean.UserLawFirmBean;
import com.fentano.lawyer.bean.UserLawyerBean;
import com.fentano.lawyer.rest.ApiManagerService;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class LoginModelImpl implements LoginContract.Model {
    @Override
    public void loginLawyer(ApiManagerService apiManagerService, FentanoLawyerBaseActivity baseActivity,
                            RequestBody requestBody, final LoginContract.Presenter presenter) {
        // The subscription is disposed when the activity reaches DESTROY, so no presenter callback
        // fires after that. Because of observeOn, the presenter is always called on the main
        // thread and can update views directly.
        apiManagerService.loginLawyer(requestBody)
                .compose(baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverWrapper<Result<UserLawyerBean>>(baseActivity, baseActivity, true) {
                    @Override
                    public void onSuccess(Result<UserLawyerBean> response) {
                        presenter.onLoginSuccess(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The wrapper's own error handling runs first, then the presenter is told.
                        super.onError(e);
                        presenter.onLoginError(e);
                    }
                });
    }

    @Override
    public void loginLawFirm(ApiManagerService apiManagerService, FentanoLawyerBaseActivity baseActivity,
                             RequestBody requestBody, final LoginContract.Presenter presenter) {
        apiManagerService.loginLawFirm(requestBody)
                .compose(baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverWrapper<Result<UserLawFirmBean>>(baseActivity, baseActivity, true) {
                    @Override
                    public void onSuccess(Result<UserLawFirmBean> response) {
                        // Only the law-firm path logs the returned data before forwarding it.
                        Logger.i(response.getData().toString());
                        presenter.onLoginSuccess(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        presenter.onLoginError(e);
                    }
                });
    }

}
