/*
 * Submits the info-update request and routes its outcome to the presenter. The service call is
 * bound to the activity's lifecycle and run off the main thread. An ObserverWrapper then hands
 * either the response or the error to the presenter.
 */
package com.fentano.lawyer.activity.user.model;

import com.fentano.frame.okhttp.ObserverWrapper;
import com.fentano.frame.result.Result;
import com.fentano.lawyer.activity.user.contract.UpdateInfoContract;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.rest.ApiManagerService;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class UpdateInfoModelImpl implements UpdateInfoContract.Model {
    @Override
    public void updateInfo(ApiManagerService apiManagerService, FentanoLawyerBaseActivity baseActivity, RequestBody requestBody, final UpdateInfoContract.Presenter presenter) {
        // bindUntilEvent(DESTROY) drops the subscription when the activity is destroyed, so no
        // callback reaches a destroyed screen. The request runs on an io thread and the callbacks
        // on the Android main thread.
        apiManagerService.updateInfo(requestBody)
                .compose(baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverWrapper<Result>(baseActivity, baseActivity, true) {
                    // The response is passed on as the untyped Result the wrapper was declared
                    // with.
                    @Override
                    public void onSuccess(final Result response) {
                        presenter.updateInfoSuccess(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The wrapper's own error handling runs first, and only then does the
                        // presenter hear of the failure.
                        super.onError(e);
                        presenter.updateInfoError(e);
                    }
                });
    }
}
