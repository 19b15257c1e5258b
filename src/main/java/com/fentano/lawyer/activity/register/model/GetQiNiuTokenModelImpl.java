/*
 * Requests an upload token through the REST service and passes the result or error to the
 * presenter. The request runs on an IO thread and its callbacks arrive on the Android main thread.
 * The stream is bound to the activity's DESTROY event, so once the activity is destroyed the
 * subscription ends and neither presenter callback runs.
 */
package com.fentano.lawyer.activity.register.model;

import com.fentano.frame.okhttp.ObserverWrapper;
import com.fentano.frame.result.Result;
import com.fentano.lawyer.activity.register.bean.QiNiuTokenBean;
import com.fentano.lawyer.activity.register.contract.GetQiNiuTokenContract;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.rest.ApiManagerService;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class GetQiNiuTokenModelImpl implements GetQiNiuTokenContract.Model {
    @Override
    public void getQiNiuToken(final ApiManagerService apiManagerService, final FentanoLawyerBaseActivity lawyerBaseActivity, final RequestBody requestBody, final GetQiNiuTokenContract.Presenter presenter) {
        // The parameters are final because the anonymous observer below captures the activity and
        // the presenter.
        apiManagerService.getQiNiuToken(requestBody)
                .compose(lawyerBaseActivity.<Result<QiNiuTokenBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverWrapper<Result<QiNiuTokenBean>>(lawyerBaseActivity,lawyerBaseActivity,true) {
                    // The Result is handed over as received, and unpacking the token bean is left
                    // to the presenter.
                    @Override
                    public void onSuccess(Result response) {
                        presenter.onGetTokenSuccess(response);
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        presenter.onGetTokenError(e);
                    }
                });
    }
}
