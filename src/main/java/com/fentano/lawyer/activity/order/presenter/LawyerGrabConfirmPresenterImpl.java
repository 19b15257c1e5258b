/*
 * Relays between the grab-confirm View and Model. grabConfirm pulls the service, activity and
 * request body from the View and hands them, with itself, to the Model. The three callbacks pass
 * each outcome straight back to the View. It creates its own Model and keeps the View it was built
 * with.
 */
package com.fentano.lawyer.activity.order.presenter;

import com.fentano.frame.result.Result;
import com.fentano.lawyer.activity.order.contract.LawyerGrabConfirmContract;
import com.fentano.lawyer.activity.order.model.LawyerGrabConfirmModelImpl;
import com.fentano.lawyer.base.BasePresenter;

/**
 * MVP框架的Presenter层
 * LawyerGrabConfirmContract.View,
 * LawyerGrabConfirmContract.Model
 * 继承BasePresenter
 * 实现契约中定义的Presenter接口
 * 作为中转站，接收Model层操作后的数据，返回给视图层
 * */

public class LawyerGrabConfirmPresenterImpl extends BasePresenter<LawyerGrabConfirmContract.View> implements LawyerGrabConfirmContract
        .Presenter {
    /**
     * Set in the constructor and used by every method here; none of them reads anything from
     * BasePresenter.
     */
    LawyerGrabConfirmContract.View mGrabConfirmView;
    LawyerGrabConfirmContract.Model mGrabConfirmModel;

    public LawyerGrabConfirmPresenterImpl(LawyerGrabConfirmContract.View mGrabConfirmView) {
        this.mGrabConfirmView = mGrabConfirmView;
        this.mGrabConfirmModel = new LawyerGrabConfirmModelImpl();
    }

    /**
     * 确认抢单
     */

    public void grabConfirm()  {
        //请求律师确认抢单接口
        mGrabConfirmModel.grabConfirm(mGrabConfirmView.getApiManager(), mGrabConfirmView.getBaseActivity(),mGrabConfirmView.getGrabConfirmBody(),this);
    }

    @Override
    public void onGrabConfirmSuccess(Result result) {
        mGrabConfirmView.onGrabConfirmSuccess(result);
    }

    @Override
    public void onGrabConfirmError(Throwable t) {
        mGrabConfirmView.onGrabConfirmError(t);
    }

    @Override
    public void onGrabConfirmFail(Result result) {
        mGrabConfirmView.onGrabConfirmFail(result);
    }

}
