/*
 * Fetches a QiNiu token: getQiNiuToken reads the API manager, activity and token body from the
 * view and hands them to a model built in the constructor. The presenter is passed as the model's
 * listener, and the model's success or error callback goes straight back to the view.
 */
package com.fentano.lawyer.activity.register.presenter;

import com.fentano.frame.result.Result;
import com.fentano.lawyer.activity.register.contract.GetQiNiuTokenContract;
import com.fentano.lawyer.activity.register.model.GetQiNiuTokenModelImpl;
import com.fentano.lawyer.base.BasePresenter;

public class GetQiNiuTokenPresenterImpl extends BasePresenter<GetQiNiuTokenContract.View> implements GetQiNiuTokenContract.Presenter {

    GetQiNiuTokenContract.View mQiNiuView;
    GetQiNiuTokenContract.Model mQiNiuModel;

    public GetQiNiuTokenPresenterImpl(GetQiNiuTokenContract.View qiNiuView) {
        this.mQiNiuView = qiNiuView;
        this.mQiNiuModel = new GetQiNiuTokenModelImpl();
    }

    public void getQiNiuToken() {
        // All three inputs are read from the view at call time, so the view must be able to build
        // its body before this is called.
        mQiNiuModel.getQiNiuToken(mQiNiuView.getApiManager(), mQiNiuView.getBaseActivity(), mQiNiuView.qiNiuTokenBody(), this);
    }

    @Override
    public void onGetTokenSuccess(Result result) {
        mQiNiuView.onGetTokenSuccess(result);
    }

    @Override
    public void onGetTokenError(Throwable e) {
        mQiNiuView.onGetTokenError(e);
    }
}
