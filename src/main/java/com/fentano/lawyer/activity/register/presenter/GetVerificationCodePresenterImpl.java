/*
 * Requests a verification code. The presenter takes the API manager, activity and code body from
 * the view and hands them to its own model with itself as the listener. The model's success or
 * error is relayed to the matching view callback.
 */
package com.fentano.lawyer.activity.register.presenter;

import com.fentano.frame.result.Result;
import com.fentano.lawyer.activity.register.contract.GetVerificationCodeContract;
import com.fentano.lawyer.activity.register.model.GetVerificationCodeModelImpl;
import com.fentano.lawyer.base.BasePresenter;

public class GetVerificationCodePresenterImpl extends BasePresenter<GetVerificationCodeContract.View> implements GetVerificationCodeContract.Presenter {

    private GetVerificationCodeContract.View getCodeView;
    private GetVerificationCodeContract.Model getCodeModel;

    public GetVerificationCodePresenterImpl(GetVerificationCodeContract.View getCodeView) {
        this.getCodeView = getCodeView;
        this.getCodeModel = new GetVerificationCodeModelImpl();
    }

    public void getVerificationCode() {
        // The body comes from getCodeBody at call time, so whatever the view holds at that moment
        // is what gets sent.
        getCodeModel.getVerificationCode(getCodeView.getApiManager(),getCodeView.getBaseActivity(),getCodeView.getCodeBody(),this);
    }

    @Override
    public void onGetCodeSuccess(Result response) {
        getCodeView.onGetCodeSuccess(response);
    }

    @Override
    public void onGetCodeError(Throwable e) {
        getCodeView.onGetCodeError(e);
    }
}
