/*
 * Login contract for the screen. The view supplies the request body and receives the outcome. The
 * model sends the request and reports back through the presenter's success and error callbacks.
 */
package com.fentano.lawyer.activity.login.contract;

import com.fentano.frame.result.Result;
import com.fentano.lawyer.base.BaseView;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.rest.ApiManagerService;

import okhttp3.RequestBody;

public interface LoginContract {

    interface View extends BaseView {
        /**
         * Called on each login attempt, so the body reflects the view's input at that moment.
         */
        RequestBody loginBody();

        void onLoginSuccess(Result result);

        void onLoginError(Throwable e);
    }

    interface Presenter {
        void onLoginSuccess(Result result);

        void onLoginError(Throwable e);
    }

    interface Model {
        void loginLawyer(ApiManagerService apiManagerService, FentanoLawyerBaseActivity baseActivity, RequestBody requestBody, LoginContract.Presenter presenter);

        void loginLawFirm(ApiManagerService apiManagerService, FentanoLawyerBaseActivity baseActivity, RequestBody requestBody, LoginContract.Presenter presenter);
    }
}
