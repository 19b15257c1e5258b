/*
 * Requests lawyer information and relays the outcome to a view. The constructor keeps the view and
 * builds a model. getLawyerInfo takes the API manager, activity and request body from the view
 * when it runs and passes them to that model, giving this presenter as the callback. The success
 * and error handlers hand their argument straight back to the view.
 */
package com.fentano.lawyer.activity.user.presenter;

import com.fentano.frame.result.Result;
import com.fentano.lawyer.activity.user.contract.GetLawyerInfoContract;
import com.fentano.lawyer.activity.user.model.GetLawyerInfoModelImpl;
import com.fentano.lawyer.base.BasePresenter;

public class GetLawyerInfoPresenterImpl extends BasePresenter<GetLawyerInfoContract.View> implements GetLawyerInfoContract.Presenter {

    GetLawyerInfoContract.View mInfoView;
    GetLawyerInfoContract.Model mInfoModel;

    public GetLawyerInfoPresenterImpl(GetLawyerInfoContract.View mInfoView) {
        this.mInfoView = mInfoView;
        mInfoModel = new GetLawyerInfoModelImpl();
    }

    public void getLawyerInfo() {
        mInfoModel.getLawyerInfo(mInfoView.getApiManager(), mInfoView.getBaseActivity(), mInfoView.getLawyerInfoBody(), this);
    }

    @Override
    public void getLawyerInfoSuccess(Result result) {
        mInfoView.getLawyerInfoSuccess(result);
    }

    @Override
    public void getLawyerInfoError(Throwable throwable) {
        mInfoView.getLawyerInfoError(throwable);
    }
}
