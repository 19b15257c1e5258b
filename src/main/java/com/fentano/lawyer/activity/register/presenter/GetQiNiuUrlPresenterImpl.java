/*
 * Requests a QiNiu URL through a model created in the constructor, using the view's API manager,
 * activity and URL body. The model's success or error result is forwarded to the view unchanged,
 * with this presenter registered as the listener.
 */
package com.fentano.lawyer.activity.register.presenter;

import com.fentano.frame.result.Result;
import com.fentano.lawyer.activity.register.contract.GetQiNiuUrlContract;
import com.fentano.lawyer.activity.register.model.GetQiNiuUrlModelImpl;
import com.fentano.lawyer.base.BasePresenter;

public class GetQiNiuUrlPresenterImpl extends BasePresenter<GetQiNiuUrlContract.View> implements GetQiNiuUrlContract.Presenter {

    GetQiNiuUrlContract.View mUrlView;
    GetQiNiuUrlContract.Model mUrlModel;

    public GetQiNiuUrlPresenterImpl(GetQiNiuUrlContract.View mUrlView) {
        this.mUrlView = mUrlView;
        this.mUrlModel = new GetQiNiuUrlModelImpl();
    }

    public void getQiNiuUrl() {
        mUrlModel.getQINiuUrl(mUrlView.getApiManager(),mUrlView.getBaseActivity(),mUrlView.getUrlBody(),this);
    }

    @Override
    public void onGetUrlSuccess(Result result) {
        mUrlView.onGetUrlSuccess(result);
    }

    @Override
    public void onGetUrlError(Throwable throwable) {
        mUrlView.onGetUrlError(throwable);
    }

    @Override
    public void onNext() {
        mUrlModel.getQINiuUrl(mUrlView.getApiManager(),mUrlView.getBaseActivity(),mUrlView.getUrlBody(),this);
    }
}
