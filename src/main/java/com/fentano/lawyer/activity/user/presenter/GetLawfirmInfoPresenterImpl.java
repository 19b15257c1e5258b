/*
 * Requests law-firm information and passes the outcome to a view. The constructor stores the view
 * and creates its own model. getLawfirmInfo reads the API manager, activity and request body from
 * the view at call time and hands them to the model, with this presenter as the callback. The
 * success and error methods forward what they receive to the view unchanged.
 */
package com.fentano.lawyer.activity.user.presenter;

import com.fentano.frame.result.Result;
import com.fentano.lawyer.activity.user.contract.GetLawfirmInfoContract;
import com.fentano.lawyer.activity.user.model.GetLawfirmInfoModelImpl;
import com.fentano.lawyer.base.BasePresenter;

public class GetLawfirmInfoPresenterImpl extends BasePresenter<GetLawfirmInfoContract.View> implements GetLawfirmInfoContract.Presenter {

    GetLawfirmInfoContract.View mInfoView;
    GetLawfirmInfoContract.Model mInfoModel;

    public GetLawfirmInfoPresenterImpl(GetLawfirmInfoContract.View mInfoView) {
        this.mInfoView = mInfoView;
        mInfoModel = new GetLawfirmInfoModelImpl();
    }

    public void getLawfirmInfo() {
        mInfoModel.getLawfirmInfo(mInfoView.getApiManager(), mInfoView.getBaseActivity(), mInfoView.getLawfirmInfoBody(), this);
    }

    @Override
    public void getLawfirmInfoSuccess(Result result) {
        mInfoView.getLawfirmInfoSuccess(result);
    }

    @Override
    public void getLawfirmInfoError(Throwable throwable) {
        mInfoView.getLawfirmInfoError(throwable);
    }
}
