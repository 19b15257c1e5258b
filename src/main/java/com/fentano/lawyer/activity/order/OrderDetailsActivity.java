/*
 * Loads one order by the intent's "id" extra and shows its buyer and appointment details. initView
 * sends the id as order_no to the order-detail endpoint. The request runs on an IO thread and
 * delivers to the main thread, where setData fills the views. The subscription is tied to the
 * activity's DESTROY event. Tapping the phone text opens the dialer only after a response with a
 * non-empty buyer mobile has arrived.
 */
package com.fentano.lawyer.activity.order;

import android.content.Intent;
import android.net.Uri;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fentano.frame.okhttp.ObserverWrapper;
import com.fentano.frame.okhttp.RetrofitManager;
import com.fentano.frame.result.Result;
import com.fentano.frame.utils.GlideUtil;
import com.fentano.lawyer.R;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.bean.OrderDetail;
import com.fentano.lawyer.rest.ApiManagerService;
import com.fentano.lawyer.utils.DateUtil;
import com.fentano.lawyer.utils.RequestBodyUtil;
import com.fentano.library.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

/**
 * 订单详情展示
 */

public class OrderDetailsActivity extends FentanoLawyerBaseActivity {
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
    @BindView(R.id.order_detail_bottom_action_layout)
    LinearLayout bottomActionLayout;

    /**
     * Stays null until the detail request succeeds; toPhone relies on that to ignore taps made
     * before loading finishes.
     */
    private OrderDetail orderDetail;
    private String id;

    @OnClick(R.id.order_details_phone)
    void toPhone() {
        // The tap does nothing before the response arrives or when the buyer has no mobile number.
        if (orderDetail == null || StringUtil.isEmpty(orderDetail.getBuyer_mobile())) {
            return;
        }
        // ACTION_DIAL only fills in the number in the dialer, so the user still has to confirm the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + orderDetail.getBuyer_mobile()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected int setContentView() {
        return R.layout.order_details;
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing extra yields null, which is passed on unchanged as order_no.
        id = getIntent().getStringExtra("id");
        orderDetails(id);
    }

    private void setData(OrderDetail detail) {

        // Integer.valueOf throws on a non-numeric type. Types 1 and 4 share the same label and
        // show time and address. Type 2 hides the block, and type 3 shows only the time.
        switch (Integer.valueOf(detail.getOrder_type())) {
            case 1:
                category.setText("约见咨询");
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
                categoryTime.setText("约见时间：" + DateUtil.formatDate("yyyy-MM-dd HH:mm:ss", "yyyy年M月dd日 HH:mm", detail.getMeet_time()));

                meetInfoLayout.setVisibility(View.VISIBLE);
                // Phone consultations have no meeting place, so the address line is hidden while
                // the time stays visible.
                meetAddress.setVisibility(View.GONE);
                break;
            case 4:
                category.setText("约见咨询");
                meetInfoLayout.setVisibility(View.VISIBLE);
                categoryTime.setText("约见时间：" + DateUtil.formatDate("yyyy-MM-dd HH:mm:ss", "yyyy年M月dd日 HH:mm", detail.getMeet_time()));
                meetAddress.setText("约见地点：" + detail.getAddress());
                break;
        }
        name.setText(detail.getBuyer_user_name());
        // The number is shown in full here, and toPhone dials the same value.
        phone.setText(detail.getBuyer_mobile());
        GlideUtil.getInstance().loadCircleImage(this, photo, detail.getBuyer_avatar());
        description.setText(detail.getDesc());
    }

    private void orderDetails(String orderNo) {
        Gson gson = new Gson();
        ArrayMap<String, String> body = new ArrayMap<>();
        body.put("order_no", orderNo);
        // Logs the request body as JSON before it is encoded.
        Logger.i(gson.toJson(body));
        RequestBody requestBody = RequestBodyUtil.getRequest(body, this);
        // A new service with the default headers is built for each load and stored in the
        // inherited field.
        apiManagerService = new ApiManagerService(RetrofitManager.getInstance(this, "https://api.account.vendor.example").getRetrofit(getDefaultHeader()));
        // bindUntilEvent(DESTROY) disposes the request when the activity is destroyed, so setData
        // never runs on a dead screen. observeOn(mainThread) makes the view updates happen on the
        // UI thread.
        Observable<Result<OrderDetail>> orderDetailResultObservable = apiManagerService.orderDetail(requestBody).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Only onSuccess is overridden here; on any other outcome orderDetail stays null and the
        // views keep their layout defaults.
        orderDetailResultObservable.subscribe(new ObserverWrapper<Result<OrderDetail>>(this, this, true, null) {
            @Override
            public void onSuccess(Result<OrderDetail> result) {
                orderDetail = result.getData();
                setData(orderDetail);
            }
        });
    }

}
