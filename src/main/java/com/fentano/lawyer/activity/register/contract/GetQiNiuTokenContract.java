/*
 * Declares the three roles for fetching an upload token. The view builds the request body, the
 * model sends it, and the presenter receives the outcome from the model.
 */
package com.fentano.lawyer.activity.register.contract;

import com.fentano.frame.result.Result;
import com.fentano.lawyer.base.BaseView;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.rest.ApiManagerService;

import okhttp3.RequestBody;

public interface GetQiNiuTokenContract {
    interface View extends BaseView {
        RequestBody qiNiuTokenBody();
        void onGetTokenSuccess(Result result);
        void onGetTokenError(Throwable e);
    }
    interface Presenter {
        void onGetTokenSuccess(Result result);
        void onGetTokenError(Throwable e);
    }
    /**
     * The activity is passed in so the model can tie the call to that activity's lifecycle.
     * Results come back only through the given presenter.
     */
    interface Model   {
        void getQiNiuToken(ApiManagerService apiManagerService, FentanoLawyerBaseActivity fentanoLawyerBaseActivity, RequestBody requestBody,Presenter presenter);
    }
}
