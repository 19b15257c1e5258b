/*
 * Sends either a law-firm or a lawyer registration request and reports the result to one shared
 * pair of presenter callbacks. Both methods build the same pipeline. The request runs on an IO
 * thread, results arrive on the Android main thread, and the stream stops when the activity is
 * destroyed. Only the endpoint and the bean type inside Result differ.
 */
package com.fentano.lawyer.activity.register.model;

import com.fentano.frame.okhttp.ObserverWrapper;
import com.fentano.frame.result.Result;
import com.fentano.lawyer.activity.register.contract.RegisterContract;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.bean.RegisterLawFirmBean;
import com.fentano.lawyer.bean.RegisterLawyerBean;
import com.fentano.lawyer.rest.ApiManagerService;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class RegisterModelImpl implements RegisterContract.Model {
    /**
     * Registers a law firm. The typed Result holding a RegisterLawFirmBean is passed to the
     * presenter unchanged.
     */
    @Override
    public void registerLawFirm(ApiManagerService apiManagerService, FentanoLawyerBaseActivity fentanoLawyerBaseActivity, RequestBody requestBody, final RegisterContract.Presenter presenter) {
        apiManagerService.registerLawFirm(requestBody)
                .compose(fentanoLawyerBaseActivity.<Result<RegisterLawFirmBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverWrapper<Result<RegisterLawFirmBean>>(fentanoLawyerBaseActivity,fentanoLawyerBaseActivity,true) {
                    @Override
                    public void onSuccess(Result<RegisterLawFirmBean> response) {
                        presenter.onRegsiterSuccess(response);
                    }

                    // The wrapper's error handling runs first, then the shared registration error
                    // callback.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        presenter.onRegisterError(e);
                    }
                });
    }

    /**
     * This is the same pipeline as registerLawFirm, using the lawyer endpoint and bean. A
     * presenter receiving onRegsiterSuccess has to inspect the Result's content to know which
     * registration produced it.
     */
    @Override
    public void registerLawyer(ApiManagerService apiManagerService, FentanoLawyerBaseActivity fentanoLawyerBaseActivity, RequestBody requestBody, final RegisterContract.Presenter presenter) {
        apiManagerService.registerLawyer(requestBody)
                .compose(fentanoLawyerBaseActivity.<Result<RegisterLawyerBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverWrapper<Result<RegisterLawyerBean>>(fentanoLawyerBaseActivity,fentanoLawyerBaseActivity,true) {
                    @Override
                    public void onSuccess(Result<RegisterLawyerBean> response) {
                        presenter.onRegsiterSuccess(response);
                    }

                    // The order is the same as in the law-firm branch: the wrapper handles the
                    // error, then the presenter is notified.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        presenter.onRegisterError(e);
                    }
                });
    }
}
