/*
 * Relays between the grab-order View and Model in the same way as the confirm presenter.
 * grabSingle reads the service, activity and request body from the View at call time and passes
 * itself as the callback target. The success and error callbacks forward unchanged to the View.
 */
package com.fentano.lawyer.activity.order.presenter;

import com.fentano.frame.result.Result;
import com.fentano.lawyer.activity.order.contract.LawyerGrabSingleContract;
import com.fentano.lawyer.activity.order.model.LawyerGrabSingleModelImpl;
import com.fentano.lawyer.base.BasePresenter;

/**
 * MVP框架的Presenter层
 * LawyerGrabSingleContract.View,
 * LawyerGrabSingleContract.Model
 * 继承BasePresenter
 * 实现契约中定义的Presenter接口
 * 作为中转站，接收Model层操作后的数据，返回给视图层
 * */

public class LawyerGrabSinglePresenterImpl extends BasePresenter<LawyerGrabSingleContract.View> implements LawyerGrabSingleContract
        .Presenter {
    LawyerGrabSingleContract.View mGrabView;
    LawyerGrabSingleContract.Model mGrabModel;

    /**
     * The View's getApiManager, getBaseActivity and getGrabBody are read when grabSingle runs, not
     * here, so they only need valid answers by then.
     */
    public LawyerGrabSinglePresenterImpl(LawyerGrabSingleContract.View mGrabView) {
        this.mGrabView = mGrabView;
        this.mGrabModel = new LawyerGrabSingleModelImpl();
    }

    /**
     * 抢单
     */

    public void grabSingle()  {
        //请求抢单接口
        mGrabModel.grabSingle(mGrabView.getApiManager(), mGrabView.getBaseActivity(),mGrabView.getGrabBody(),this);
    }

    @Override
    public void onGrabSuccess(Result result) {
        mGrabView.onGrabSuccess(result);
    }

    @Override
    public void onGrabError(Throwable t) {
        mGrabView.onGrabError(t);
    }

}
