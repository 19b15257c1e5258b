/*
 * Declares the registration roles, which come in two variants: a law firm and a lawyer. Both share
 * one request-body method and one pair of success and error callbacks.
 */
package com.fentano.lawyer.activity.register.contract;

import com.fentano.frame.result.Result;
import com.fentano.lawyer.base.BaseView;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.rest.ApiManagerService;

import okhttp3.RequestBody;

public interface RegisterContract {
    interface View extends BaseView {
        RequestBody registerBody();
        void onRegsiterSuccess(Result result);
        void   onRegisterError(Throwable e);
    }
    interface Presenter {
        void onRegsiterSuccess(Result result);
        void onRegisterError(Throwable e);
    }
    /**
     * Both methods report to the same presenter callbacks, so the presenter cannot tell from the
     * callback alone which variant ran.
     */
    interface Model   {
        void registerLawFirm(ApiManagerService apiManagerService, FentanoLawyerBaseActivity fentanoLawyerBaseActivity, RequestBody requestBody,Presenter presenter);
        void registerLawyer(ApiManagerService apiManagerService, FentanoLawyerBaseActivity fentanoLawyerBaseActivity, RequestBody requestBody,Presenter presenter);
    }
}
