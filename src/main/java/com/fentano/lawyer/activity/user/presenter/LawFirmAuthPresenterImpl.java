/*
 * Submits a law-firm authentication request and reports the outcome to a view. The constructor
 * stores the view and creates the model. lawFirmAuth reads the API manager, activity and request
 * body from the view at the moment it is called and passes them to the model, with this presenter
 * as the callback. onLawFirmAuthSuccess and onLawFirmAuthError forward their argument to the view
 * unchanged.
 */
package com.fentano.lawyer.activity.user.presenter;

import com.fentano.frame.result.Result;
import com.fentano.lawyer.activity.user.contract.LawFirmAuthContract;
import com.fentano.lawyer.activity.user.model.LawFirmAuthModelImpl;
import com.fentano.lawyer.base.BasePresenter;

public class LawFirmAuthPresenterImpl extends BasePresenter<LawFirmAuthContract.View> implements LawFirmAuthContract.Presenter {

    LawFirmAuthContract.View mLawFirmView;
    LawFirmAuthContract.Model mLawFirmModel;

    public LawFirmAuthPresenterImpl(LawFirmAuthContract.View mLawFirmView) {
        this.mLawFirmView = mLawFirmView;
        mLawFirmModel = new LawFirmAuthModelImpl();
    }

    public void lawFirmAuth() {
        mLawFirmModel.lawFirmAuth(mLawFirmView.getApiManager(), mLawFirmView.getBaseActivity(), mLawFirmView.getLawFirmBody(), this);
    }

    @Override
    public void onLawFirmAuthSuccess(Result result) {
        mLawFirmView.onLawFirmAuthSuccess(result);
    }


    @Override
    public void onLawFirmAuthError(Throwable throwable) {
        mLawFirmView.onLawFirmAuthError(throwable);
    }
}
