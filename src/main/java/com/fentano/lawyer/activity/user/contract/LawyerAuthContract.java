/*
 * Declares the three roles of the lawyer authentication request. The View supplies the request
 * body and shows the outcome. The Model submits it. The Presenter receives the Model's success or
 * error, mirroring the View's callbacks.
 */
package com.fentano.lawyer.activity.user.contract;

import com.fentano.frame.result.Result;
import com.fentano.lawyer.base.BaseView;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.rest.ApiManagerService;

import okhttp3.RequestBody;

public interface LawyerAuthContract {

    interface View extends BaseView {
        RequestBody getLawyerAuthBody();

        void onLawyerAuthSuccess(Result result);

        void onLawyerAuthError(Throwable throwable);
    }

    interface Model {
        /**
         * The activity lets the request be tied to its lifecycle, and the presenter is the target
         * of the single success or error callback.
         */
        void lawyerAuth(ApiManagerService apiManagerService, FentanoLawyerBaseActivity baseActivity, RequestBody requestBody, Presenter presenter);
    }

    interface Presenter {
        void onLawyerAuthSuccess(Result result);

        void onLawyerAuthError(Throwable throwable);
    }
}
