/*
 * Declares the roles for loading a list of skill entries. The view builds the request, and the
 * model fetches the list and hands the result or error to the presenter.
 */
package com.fentano.lawyer.activity.register.contract;

import com.fentano.frame.result.Result;
import com.fentano.lawyer.base.BaseView;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.rest.ApiManagerService;

import okhttp3.RequestBody;

public interface GetSkillContract {
    /**
     * The view and presenter use the same callback names and parameter types, so a presenter can
     * forward each outcome unchanged.
     */
    interface View extends BaseView {
        RequestBody getSkillRequestBody();
        void getSkillSuccess(Result result);
        void getSkillError(Throwable e);

    }

    interface Presenter {
        void getSkillSuccess(Result result);
        void getSkillError(Throwable e);
    }

    interface Model{
        void getSkill(ApiManagerService apiManagerService, FentanoLawyerBaseActivity lawyerBaseActivity, RequestBody requestBody,Presenter presenter);
    }
}
