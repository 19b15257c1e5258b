/*
 * Shows one grab-able order that the launching screen passes in as the serializable extra
 * "GrabDetail", filling the views once in initView. Its order_no and state are kept for later. The
 * state decides whether the grab button does anything. A tap in state 2 builds a fresh
 * ApiManagerService into the inherited field and asks the presenter to confirm the grab. Through
 * the contract's View methods this activity supplies that service and an order_no request body,
 * and receives success, failure or error. Each of those three outcomes ends by closing the screen.
 */
package com.fentano.lawyer.activity.order;

import android.content.Intent;
import android.os.Handler;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentano.frame.okhttp.RetrofitManager;
import com.fentano.frame.result.Result;
import com.fentano.frame.utils.GlideUtil;
import com.fentano.frame.utils.SnackBarUtil;
import com.fentano.lawyer.R;
import com.fentano.lawyer.activity.order.contract.LawyerGrabConfirmContract;
import com.fentano.lawyer.activity.order.presenter.LawyerGrabConfirmPresenterImpl;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.bean.GrabSingleBean;
import com.fentano.lawyer.rest.ApiManagerService;
import com.fentano.lawyer.utils.DateUtil;
import com.fentano.lawyer.utils.RequestBodyUtil;

import okhttp3.RequestBody;

/**
 * 抢单详情页面
 */

public class GrabDetailActivity extends FentanoLawyerBaseActivity implements LawyerGrabConfirmContract.View {

    @BindView(R.id.order_details_category)
    TextView category;
    @BindView(R.id.order_details_name)
    TextView name;
    @BindView(R.id.order_details_photo)
    ImageView photo;
    @BindView(R.id.order_details_description)
    TextView description;
    @BindView(R.id.order_details_category_time)
    TextView categoryTime;
    @BindView(R.id.order_details_meet_address)
    TextView meetAddress;
    @BindView(R.id.order_details_phone)
    TextView phone;
    @BindView(R.id.order_details_meet_info_layout)
    LinearLayout meetInfoLayout;
    @BindView(R.id.grab_single_now)
    Button mButton_grab;

    /**
     * Taken only from the intent extra, so it stays null when the extra is absent, and
     * getGrabConfirmBody then sends a null order_no.
     */
    private String order_no;

    LawyerGrabConfirmPresenterImpl mGrabConfirmPresenter;
    private GrabSingleBean.RowsBean mGrab_detail;
    private Intent intent;
    /**
     * Stays 0 unless setData sees state 2 or 3; onClick acts only on 2.
     */
    private int grab_status;

    @Override
    protected int setContentView() {
        return R.layout.activity_grab_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        intent = getIntent();
        if (intent != null) {
            // The extra must hold a GrabSingleBean.RowsBean, or the cast throws
            // ClassCastException.
            mGrab_detail = (GrabSingleBean.RowsBean) intent.getSerializableExtra("GrabDetail");
        }

        if (mGrab_detail != null) {
            order_no = mGrab_detail.getOrder_no();
            setData(mGrab_detail);
        }
        mGrabConfirmPresenter = new LawyerGrabConfirmPresenterImpl(this);
    }

    @OnClick({R.id.grab_single_now, R.id.order_details_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.grab_single_now://立即抢单
                // State 3 ("正在抢单"), or any state setData did not map, makes the tap do nothing.
                if (grab_status == 2){
                    // The service is rebuilt with the default headers on every tap and stored in
                    // the inherited field that getApiManager returns, so it must be assigned
                    // before grabConfirm runs.
                    apiManagerService = new ApiManagerService(RetrofitManager.getInstance(GrabDetailActivity.this, "https://api.find.vendor.example").getRetrofit(getDefaultHeader()));
                    mGrabConfirmPresenter.grabConfirm();
                }
                break;

            case R.id.order_details_cancel:
                finish();
                break;
        }
    }

    private void setData(GrabSingleBean.RowsBean detail) {
        // Integer.valueOf throws NumberFormatException on a non-numeric type. An unmatched number
        // leaves the category views as the layout declares them. Types 1 and 4 show time and
        // address, 2 hides the whole block, and 3 shows only the time.
        switch (Integer.valueOf(detail.getOrder_type())) {
            case 1:
                category.setText("约见咨询");
                // Reformats the server's "yyyy-MM-dd HH:mm:ss" text into the display pattern used
                // on screen.
                categoryTime.setText("约见时间：" + DateUtil.formatDate("yyyy-MM-dd HH:mm:ss", "yyyy年M月dd日 HH:mm", detail.getMeet_time()));
                meetInfoLayout.setVisibility(View.VISIBLE);
                meetAddress.setText("约见地点：" + detail.getAddress());
                break;
            case 2:
                category.setText("在线咨询");
                meetInfoLayout.setVisibility(View.GONE);
                break;
            case 3:
                category.setText("电话咨询");
                meetInfoLayout.setVisibility(View.VISIBLE);
                meetAddress.setVisibility(View.GONE);
                categoryTime.setText("通话时间：" + DateUtil.formatDate("yyyy-MM-dd HH:mm:ss", "yyyy年M月dd日 HH:mm", detail.getMeet_time()));
                break;
            case 4:
                category.setText("律所约见");
                meetInfoLayout.setVisibility(View.VISIBLE);
                categoryTime.setText("约见时间：" + DateUtil.formatDate("yyyy-MM-dd HH:mm:ss", "yyyy年M月dd日 HH:mm", detail.getMeet_time()));
                meetAddress.setText("约见地点：" + detail.getAddress());
                break;
        }
        name.setText(detail.getUser_name());
        // Masks the middle four digits of an 11-digit run, e.g. "12345678901" becomes
        // "123****8901". The regex keeps groups 1 and 2 and drops the four digits between them. A
        // string with no 11 consecutive digits is shown unchanged.
        phone.setText(detail.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        GlideUtil.getInstance().loadCircleImage(this, photo, detail.getAvatar());
        description.setText(detail.getDesc());

        // Any other state leaves the button text from the layout and grab_status at 0.
        switch (Integer.valueOf(detail.getState())) {
            case 2:
                grab_status = 2;
                mButton_grab.setText("立即抢单");
                break;
            case 3:
                mButton_grab.setText("正在抢单");
                grab_status = 3;
                break;
        }
    }

    @Override
    public ApiManagerService getApiManager() {
        return apiManagerService;
    }

    @Override
    public FentanoLawyerBaseActivity getBaseActivity() {
        return GrabDetailActivity.this;
    }

    @Override
    public void onGrabConfirmSuccess(Result result) {
        // Reports RESULT_OK to the activity that started this one before closing.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onGrabConfirmFail(Result result) {
        // The message is fixed and ignores the contents of result; the 1500 ms delay lets the
        // snackbar show before the screen closes.
        SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "订单不存在", getResources().getColor(R.color.darkgray)).show();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, 1500);
    }

    @Override
    public void onGrabConfirmError(Throwable e) {
        // Network or parsing errors close the screen without any message.
        finish();
    }

    @Override
    public RequestBody getGrabConfirmBody() {
        // The body carries only order_no, which RequestBodyUtil turns into the RequestBody the
        // presenter sends.
        ArrayMap<String, String> body = new ArrayMap<>();
        body.put("order_no", order_no);
        return RequestBodyUtil.getRequest(body, GrabDetailActivity.this);
    }
}
