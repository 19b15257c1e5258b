/*
 * Submits a lawyer authentication request and relays the outcome to a view. The constructor keeps
 * the view and builds its model. lawyerAuth gathers the API manager, activity and request body
 * from the view when it runs and passes them on to the model, with this presenter as the callback.
 * Both result methods pass their argument straight to the view.
 */
package com.fentano.lawyer.activity.user.presenter;

import com.fentano.frame.result.Result;
import com.fentano.lawyer.activity.user.contract.LawyerAuthContract;
import com.fentano.lawyer.activity.user.model.LawyerAuthModelImpl;
import com.fentano.lawyer.base.BasePresenter;

public class LawyerAuthPresenterImpl extends BasePresenter<LawyerAuthContract.View> implements LawyerAuthContract.Presenter {

    LawyerAuthContract.View mLawyerView;
    LawyerAuthContract.Model mLawyerModel;

    public LawyerAuthPresenterImpl(LawyerAuthContract.View mLawyerView) {
        this.mLawyerView = mLawyerView;
        mLawyerModel = new LawyerAuthModelImpl();
    }

    public void lawyerAuth() {
        mLawyerModel.lawyerAuth(mLawyerView.getApiManager(), mLawyerView.getBaseActivity(), mLawyerView.getLawyerAuthBody(), this);
    }

    @Override
    public void onLawyerAuthSuccess(Result result) {
        mLawyerView.onLawyerAuthSuccess(result);
    }


    @Override
    public void onLawyerAuthError(Throwable throwable) {
        mLawyerView.onLawyerAuthError(throwable);
    }
}
