/*
 * Verifies a code: verCode sends the view's API manager, activity and verCodeBody to a model
 * created in the constructor, registering this presenter as listener. The success or error
 * callback is passed back to the view as it comes.
 */
package com.fentano.lawyer.activity.register.presenter;

import com.fentano.frame.result.Result;
import com.fentano.lawyer.activity.register.contract.VerCodeContract;
import com.fentano.lawyer.activity.register.model.VerCodeModelImpl;
import com.fentano.lawyer.base.BasePresenter;

public class VerCodePresenterImpl extends BasePresenter<VerCodeContract.View> implements VerCodeContract.Presenter {

    VerCodeContract.View mVerCodeView;
    VerCodeContract.Model mVerCodeModel;
    public VerCodePresenterImpl(VerCodeContract.View view) {
        this.mVerCodeView = view;
        this.mVerCodeModel = new VerCodeModelImpl();
    }

    /**
     * Nothing here blocks a second call while one is pending, so each call sends its own request.
     */
    public void verCode() {
        mVerCodeModel.verCode(mVerCodeView.getApiManager(),mVerCodeView.getBaseActivity(),mVerCodeView.verCodeBody(),this);
    }

    @Override
    public void onVerCodeSuccess(Result result) {
        mVerCodeView.onVerCodeSuccess(result);
    }

    @Override
    public void onVerCodeError(Throwable e) {
        mVerCodeView.onVerCodeError(e);
    }
}
