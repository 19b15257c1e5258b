/*
 * Declares the roles for checking a verification code. The view supplies the request body, and the
 * model submits it and reports the outcome to the presenter.
 */
package com.fentano.lawyer.activity.register.contract;

import com.fentano.frame.result.Result;
import com.fentano.lawyer.base.BaseView;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.rest.ApiManagerService;

import okhttp3.RequestBody;

public interface VerCodeContract {
    interface View extends BaseView {
        RequestBody verCodeBody();
        void onVerCodeSuccess(Result result);
        void onVerCodeError(Throwable e);
    }

    /**
     * The presenter is the model's only channel back, because the model method returns nothing.
     */
    interface Presenter {
        void onVerCodeSuccess(Result result);
        void onVerCodeError(Throwable throwable);

    }

    interface Model   {
        void verCode(ApiManagerService apiManagerService, FentanoLawyerBaseActivity fentanoLawyerBaseActivity, RequestBody requestBody,Presenter presenter);

    }

}
