/*
 * Declares the three roles of the law-firm-info request. The View supplies the request body and
 * shows the outcome. The Model sends the request. The Presenter receives the Model's success or
 * error, mirroring the View's callbacks.
 */
package com.fentano.lawyer.activity.user.contract;

import com.fentano.frame.result.Result;
import com.fentano.lawyer.base.BaseView;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.rest.ApiManagerService;

import okhttp3.RequestBody;

public interface GetLawfirmInfoContract {

    interface View extends BaseView {
        RequestBody getLawfirmInfoBody();

        void getLawfirmInfoSuccess(Result result);

        void getLawfirmInfoError(Throwable throwable);
    }

    interface Model {
        /**
         * The activity lets the request be tied to its lifecycle, and the presenter is the target
         * of the single success or error callback.
         */
        void getLawfirmInfo(ApiManagerService apiManagerService, FentanoLawyerBaseActivity baseActivity, RequestBody requestBody, Presenter presenter);
    }

    interface Presenter {
        void getLawfirmInfoSuccess(Result result);

        void getLawfirmInfoError(Throwable throwable);
    }
}
