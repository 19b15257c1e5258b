/*
 * Sends an update of user information and reports the outcome to a view. The constructor stores
 * the view and creates the model. updateInfo reads the API manager, activity and update body from
 * the view at call time and hands them to the model, giving this presenter as the callback. The
 * success and error methods forward their argument to the view unchanged.
 */
package com.fentano.lawyer.activity.user.presenter;

import com.fentano.frame.result.Result;
import com.fentano.lawyer.activity.user.contract.UpdateInfoContract;
import com.fentano.lawyer.activity.user.model.UpdateInfoModelImpl;
import com.fentano.lawyer.base.BasePresenter;

public class UpdateInfoPresenterImpl extends BasePresenter<UpdateInfoContract.View> implements UpdateInfoContract.Presenter{

    UpdateInfoContract.View mUpdateView;
    UpdateInfoContract.Model mUpdateModel;

    public UpdateInfoPresenterImpl(UpdateInfoContract.View mUpdateView) {
        this.mUpdateView = mUpdateView;
        mUpdateModel = new UpdateInfoModelImpl();
    }

    public void updateInfo() {
        mUpdateModel.updateInfo(mUpdateView.getApiManager(), mUpdateView.getBaseActivity(), mUpdateView.getUpdateBody(), this);
    }

    @Override
    public void updateInfoSuccess(Result result) {
        mUpdateView.updateInfoSuccess(result);
    }

    @Override
    public void updateInfoError(Throwable throwable) {
        mUpdateView.updateInfoError(throwable);
    }
}
