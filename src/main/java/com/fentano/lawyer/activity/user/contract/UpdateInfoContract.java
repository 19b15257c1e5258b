/*
 * Declares the three roles of the info-update request. The View supplies the request body and
 * shows the outcome. The Model submits it. The Presenter receives the Model's success or error,
 * mirroring the View's callbacks.
 */
package com.fentano.lawyer.activity.user.contract;

import com.fentano.frame.result.Result;
import com.fentano.lawyer.base.BaseView;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.rest.ApiManagerService;

import okhttp3.RequestBody;

public interface UpdateInfoContract {

    interface View extends BaseView {
        RequestBody getUpdateBody();

        void updateInfoSuccess(Result result);

        void updateInfoError(Throwable throwable);
    }

    interface Model {
        /**
         * The activity lets the request be tied to its lifecycle, and the presenter is the target
         * of the single success or error callback.
         */
        void updateInfo(ApiManagerService apiManagerService, FentanoLawyerBaseActivity baseActivity, RequestBody requestBody, Presenter presenter);
    }

    interface Presenter {
        void updateInfoSuccess(Result result);

        void updateInfoError(Throwable throwable);
    }
}
