/*
 * Connects a login view to LoginModelImpl. Each onLoginLawyer or onLoginLawFirm call gathers the
 * API service, the activity and a fresh request body from the view. The presenter passes itself to
 * the model as the callback. Results are relayed to the view unchanged.
 */
package com.fentano.lawyer.activity.login.presenter;

import com.fentano.frame.result.Result;
import com.fentano.lawyer.activity.login.contract.LoginContract;
import com.fentano.lawyer.activity.login.model.LoginModelImpl;
import com.fentano.lawyer.base.BasePresenter;

public class LoginPresenterImpl extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    private LoginContract.Model mLoginModel;

    private LoginContract.View mLoginView;

    public LoginPresenterImpl(LoginContract.View loginView) {
        this.mLoginView = loginView;
        mLoginModel = new LoginModelImpl();
    }

    /**
     * Nothing is cached between attempts. A second call sends a new request with whatever
     * loginBody returns then.
     */
    public void onLoginLawyer() {
        mLoginModel.loginLawyer(mLoginView.getApiManager(), mLoginView.getBaseActivity(),
                mLoginView.loginBody(), this);
    }

    public void onLoginLawFirm() {
        mLoginModel.loginLawFirm(mLoginView.getApiManager(), mLoginView.getBaseActivity(),
                mLoginView.loginBody(), this);
    }

    @Override
    public void onLoginSuccess(Result result) {
        mLoginView.onLoginSuccess(result);
    }

    @Override
    public void onLoginError(Throwable e) {
        mLoginView.onLoginError(e);
    }
}
