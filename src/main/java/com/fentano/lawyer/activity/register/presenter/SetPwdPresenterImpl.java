/*
 * Resets a password: resetPwd gathers the API manager, activity and reset body from the view and
 * passes them to a model created in the constructor, with this presenter as listener.
 * resetPwdSuccess or resetPwdError relays the outcome to the view.
 */
package com.fentano.lawyer.activity.register.presenter;

import com.fentano.frame.result.Result;
import com.fentano.lawyer.activity.register.contract.SetPwdContract;
import com.fentano.lawyer.activity.register.model.SetPwdModelImpl;
import com.fentano.lawyer.base.BasePresenter;

public class SetPwdPresenterImpl extends BasePresenter<SetPwdContract.View> implements SetPwdContract.Presenter {

    private SetPwdContract.View mSetPwdView;
    private SetPwdContract.Model mSetPwdModel;

    public SetPwdPresenterImpl(SetPwdContract.View setPwdView) {
        this.mSetPwdView = setPwdView;
        this.mSetPwdModel = new SetPwdModelImpl();
    }

    /**
     * No state is kept between calls; each call builds a fresh body from the view.
     */
    public void resetPwd() {
        mSetPwdModel.resetPwd(mSetPwdView.getApiManager(),mSetPwdView.getBaseActivity(),mSetPwdView.resetPwdBody(),this);
    }

    @Override
    public void resetPwdSuccess(Result response) {
        mSetPwdView.resetPwdSuccess(response);
    }

    @Override
    public void resetPwdError(Throwable e) {
        mSetPwdView.resetPwdError(e);
    }
}
