/*
 * Declares the view, presenter and model roles for requesting an image URL. The view supplies the
 * request body, and the model performs the call and reports to the presenter.
 */
package com.fentano.lawyer.activity.register.contract;

import com.fentano.frame.result.Result;
import com.fentano.lawyer.base.BaseView;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.rest.ApiManagerService;

import okhttp3.RequestBody;

public interface GetQiNiuUrlContract {
    interface View extends BaseView {
        RequestBody getUrlBody();
        void onGetUrlSuccess(Result result);
        void onGetUrlError(Throwable e);
    }
    interface Presenter {
        void onGetUrlSuccess(Result result);
        void onNext();
        void onGetUrlError(Throwable e);
    }
    /**
     * The method returns nothing, so a caller sees the outcome only through the presenter passed
     * in.
     */
    interface Model   {
        void getQINiuUrl(ApiManagerService apiManagerService, FentanoLawyerBaseActivity fentanoLawyerBaseActivity, RequestBody requestBody,Presenter presenter);
    }
}
