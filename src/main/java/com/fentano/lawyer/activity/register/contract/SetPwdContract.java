/*
 * Declares the roles for resetting a password. The view builds the request body, and the model
 * sends it and passes the result or error back to the presenter.
 */
package com.fentano.lawyer.activity.register.contract;

import com.fentano.frame.result.Result;
import com.fentano.lawyer.base.BaseView;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.rest.ApiManagerService;

import okhttp3.RequestBody;

public interface SetPwdContract {
    interface View extends BaseView {
        RequestBody resetPwdBody();
        void resetPwdSuccess(Result result);
        void resetPwdError(Throwable e);
    }

    /**
     * The presenter gets the whole Result object, and it is left to the presenter to read what it
     * needs from it.
     */
    interface Presenter {
        void resetPwdSuccess(Result result);
        void resetPwdError(Throwable throwable);

    }

    interface Model   {
        void resetPwd(ApiManagerService apiManagerService, FentanoLawyerBaseActivity fentanoLawyerBaseActivity, RequestBody requestBody,Presenter presenter);

    }

}
