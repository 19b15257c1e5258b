/*
 * Fetches skill data: getSkill passes the view's API manager, activity and skill request body to a
 * model created in the constructor, with this presenter as listener. The model's success or error
 * callback then goes straight back to the view.
 */
package com.fentano.lawyer.activity.register.presenter;

import com.fentano.frame.result.Result;
import com.fentano.lawyer.activity.register.contract.GetSkillContract;
import com.fentano.lawyer.activity.register.model.GetSkillModelImpl;
import com.fentano.lawyer.base.BasePresenter;

public class GetSkillPresenterImpl extends BasePresenter<GetSkillContract.View> implements GetSkillContract.Presenter {

    GetSkillContract.View mSkillView;
    GetSkillContract.Model mSkillModel;
    public GetSkillPresenterImpl(GetSkillContract.View view) {
        this.mSkillView = view;
        this.mSkillView = mSkillView;
        // The model is created here, so each presenter has its own model instance.
        this.mSkillModel =  new GetSkillModelImpl();
    }

    public void getSkill() {
        mSkillModel.getSkill(mSkillView.getApiManager(),mSkillView.getBaseActivity(),mSkillView.getSkillRequestBody(),this);
    }

    @Override
    public void getSkillSuccess(Result response) {
        mSkillView.getSkillSuccess(response);
    }

    @Override
    public void getSkillError(Throwable e) {
        mSkillView.getSkillError(e);
    }
}
