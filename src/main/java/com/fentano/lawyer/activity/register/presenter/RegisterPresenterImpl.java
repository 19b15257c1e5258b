/*
 * Drives two kinds of registration through one model: registerLawFirm and registerLawyer both send
 * the same registerBody built by the view and differ only in which model method they call. Both
 * report back through the same success and error callbacks.
 */
package com.fentano.lawyer.activity.register.presenter;

import com.fentano.frame.result.Result;
import com.fentano.lawyer.activity.register.contract.RegisterContract;
import com.fentano.lawyer.activity.register.model.RegisterModelImpl;
import com.fentano.lawyer.base.BasePresenter;

public class RegisterPresenterImpl extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {

    private RegisterContract.View mRegisterView;
    private RegisterContract.Model mRegisterModel;

    public RegisterPresenterImpl(RegisterContract.View registerView) {
        this.mRegisterView = registerView;
        this.mRegisterModel = new RegisterModelImpl();
    }

    /**
     * The callbacks carry no flag saying which registration ran, so a view that starts both must
     * tell the results apart itself.
     */
    public void registerLawFirm() {
        mRegisterModel.registerLawFirm(mRegisterView.getApiManager(), mRegisterView.getBaseActivity(),mRegisterView.registerBody(), this);
    }

    public void registerLawyer() {
        mRegisterModel.registerLawyer(mRegisterView.getApiManager(),mRegisterView.getBaseActivity(),mRegisterView.registerBody(),this);
    }

    @Override
    public void onRegsiterSuccess(Result response) {
        mRegisterView.onRegsiterSuccess(response);
    }

    @Override
    public void onRegisterError(Throwable e) {
        mRegisterView.onRegisterError(e);
    }
}
