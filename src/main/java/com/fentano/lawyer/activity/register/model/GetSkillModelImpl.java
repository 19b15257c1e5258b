/*
 * Loads the list of skill entries from the service's lawyer-field endpoint and hands the result or
 * error to the presenter. The request runs on an IO thread and results are delivered on the
 * Android main thread. The stream ends when the activity is destroyed, so callbacks cannot reach a
 * destroyed screen.
 */
package com.fentano.lawyer.activity.register.model;

import com.fentano.frame.okhttp.ObserverWrapper;
import com.fentano.frame.result.Result;
import com.fentano.lawyer.activity.register.bean.SkillBean;
import com.fentano.lawyer.activity.register.contract.GetSkillContract;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.rest.ApiManagerService;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class GetSkillModelImpl implements GetSkillContract.Model {

    @Override
    public void getSkill(final ApiManagerService apiManagerService, final FentanoLawyerBaseActivity lawyerBaseActivity, final RequestBody requestBody, final GetSkillContract.Presenter presenter) {

        // The type argument on bindUntilEvent must match the endpoint's Result of a List of
        // SkillBean, or the compose call does not type-check.
        apiManagerService.getLawyerField(requestBody)
                .compose(lawyerBaseActivity.<Result<List<SkillBean>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverWrapper<Result<List<SkillBean>>>(lawyerBaseActivity,lawyerBaseActivity,true) {
                    // The list is not unpacked or checked for emptiness here, so an empty list
                    // reaches the presenter as a normal success.
                    @Override
                    public void onSuccess(Result response) {
                        presenter.getSkillSuccess(response);
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // super.onError is called first, and the presenter is notified afterwards.
                        super.onError(e);
                        presenter.getSkillError(e);
                    }
                });
    }
}
