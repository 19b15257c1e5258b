/*
 * Declares the roles for requesting a verification code. The view provides the request body, and
 * the model sends it and reports success or failure to the presenter.
 */
package com.fentano.lawyer.activity.register.contract;

import com.fentano.frame.result.Result;
import com.fentano.lawyer.base.BaseView;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.rest.ApiManagerService;

import okhttp3.RequestBody;

public interface GetVerificationCodeContract {
    interface View extends BaseView {
        RequestBody getCodeBody();
        void onGetCodeSuccess(Result result);
        void onGetCodeError(Throwable e);
    }

    /**
     * The error callback takes any Throwable the model's stream raises, not only network errors.
     */
    interface Presenter {
        void onGetCodeSuccess(Result result);
        void onGetCodeError(Throwable throwable);

    }

    interface Model   {
        void getVerificationCode(ApiManagerService apiManagerService, FentanoLawyerBaseActivity fentanoLawyerBaseActivity, RequestBody requestBody,Presenter presenter);

    }

}
