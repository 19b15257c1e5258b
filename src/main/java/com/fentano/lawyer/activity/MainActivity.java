/*
 * Runs the main screen for a lawyer or law-firm account, sharing one ListView between a polled
 * list of orders open for grabbing (type 1) and a paged list of the user's own orders (type 2).
 * The role code, 3 for lawyer and 4 for law firm, comes from the launch intent or stored
 * preferences, and fromChange resets lists, polling and toolbar text for it. Grab data goes
 * through a presenter that calls back onGrabSuccess or onGrabError, while own-order pages are
 * fetched directly by getOrderList. Both paths end by finishing the shared refresh layout. A
 * Handler keeps one delayed message queued to poll while grab_status is 5, and the toolbar and
 * drawer route to profile, verification and message screens, sending users to login with request
 * code 2 when no stored account exists.
 */
package com.fentano.lawyer.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.gson.Gson;
import com.fentano.frame.okhttp.ObserverWrapper;
import com.fentano.frame.okhttp.RetrofitManager;
import com.fentano.frame.result.Result;
import com.fentano.frame.utils.GlideUtil;
import com.fentano.frame.utils.SnackBarUtil;
import com.fentano.lawyer.R;
import com.fentano.lawyer.activity.login.LoginActivity;
import com.fentano.lawyer.activity.message.MessageListActivity;
import com.fentano.lawyer.activity.message.SystemMessageListActivity;
import com.fentano.lawyer.activity.order.GrabDetailActivity;
import com.fentano.lawyer.activity.order.OrderDetailsActivity;
import com.fentano.lawyer.activity.order.contract.LawyerGrabSingleContract;
import com.fentano.lawyer.activity.order.presenter.LawyerGrabSinglePresenterImpl;
import com.fentano.lawyer.activity.user.CustomerServiceActivity;
import com.fentano.lawyer.activity.user.FeedBackActivity;
import com.fentano.lawyer.activity.user.LawFirmAuthenticationActivity;
import com.fentano.lawyer.activity.user.LawFirmInfoActivity;
import com.fentano.lawyer.activity.user.LawyerAutherticationActivity;
import com.fentano.lawyer.activity.user.LawyerInfoActivity;
import com.fentano.lawyer.activity.user.SettingActivity;
import com.fentano.lawyer.activity.user.contract.GetLawyerInfoContract;
import com.fentano.lawyer.activity.user.presenter.GetLawyerInfoPresenterImpl;
import com.fentano.lawyer.adapter.GrabSingleAdapter;
import com.fentano.lawyer.adapter.OrderAdapter;
import com.fentano.lawyer.application.MyApplication;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.bean.GrabSingleBean;
import com.fentano.lawyer.bean.Order;
import com.fentano.lawyer.bean.OrderResult;
import com.fentano.lawyer.bean.UserLawFirmBean;
import com.fentano.lawyer.bean.UserLawyerBean;
import com.fentano.lawyer.rest.ApiManagerService;
import com.fentano.lawyer.utils.RequestBodyUtil;
import com.fentano.lawyer.utils.UserDB;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

/**
 * 主页面
 */
public class MainActivity extends FentanoLawyerBaseActivity
        implements OnRefreshListener, OnLoadmoreListener, LawyerGrabSingleContract.View, AdapterView.OnItemClickListener, GetLawyerInfoContract.View {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.main_top_layout)
    LinearLayout topLayout;
    @BindView(R.id.main_one_key_down)
    Button oneKeyDown;
    @BindView(R.id.main_order)
    Button order;
    @BindView(R.id.main_order_action)
    Button action;
    @BindView(R.id.main_list)
    ListView listView;
    @BindView(R.id.text_nav)
    TextView mText_nav;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nav_view)
    RelativeLayout navigationView;
    @BindView(R.id.user_photo)
    ImageView mImage_icon;
    @BindView(R.id.user_nike)
    TextView mText_name;

    /**
     * Role code from fromChange: 3 configures the lawyer layout, 4 the law-firm layout, and any
     * other value leaves the UI unchanged.
     */
    private int from;
    /**
     * Active tab: 1 shows the grab list, 2 shows the user's own orders. onRefresh, onLoadmore and
     * onItemClick branch on it, and other values do nothing there.
     */
    private int type;
    /**
     * Grab state: 5 means grabbing is on and polling runs, 6 means it is off. fromChange resets it
     * to 6, and setGrabOrder toggles it.
     */
    private int grab_status = 6;
    /**
     * Last own-order page loaded. onRefresh resets it to 1, and a successful load-more advances it
     * by one.
     */
    private int pageOrderNum = 1;
    /**
     * Number of 10-row grab pages the user has scrolled through. getGrabBody turns it into one
     * larger first page, not a page index.
     */
    private int pageGrabNum = 1;
    /**
     * Runs the back-press reset task on a background thread. It is cancelled in onDestroy.
     */
    private Timer timer = new Timer();
    /**
     * Static, so it is shared by every instance. It is true for two seconds after the first back
     * press, and a second press during that time exits.
     */
    private static Boolean isQuit = false;
    private static int DEFAULT_INTERVAL = 3000;
    private static int ERROR_INTERVAL = 3000;
    /**
     * Static delay in milliseconds before the next poll. handleMessage sets it from the two
     * intervals, and it starts at DEFAULT_INTERVAL.
     */
    private static int interval = DEFAULT_INTERVAL;
    private static int LOOP_WHAT = 10;
    private boolean isFirstRequest = true;
    /**
     * While this flag is false, the poll loop keeps rescheduling at ERROR_INTERVAL but sends no
     * grab request.
     */
    private boolean isFirstRequestSuccess = true;
    /**
     * 定时轮询抢单列表，每3秒请求一次
     */
    private Handler loopRequestHandler = new Handler() {
        // Runs on the looper of the thread that builds the activity. Each message makes at most
        // one grab request and then queues the next one.
        @Override
        public void handleMessage(Message msg) {
            // Both branches currently pick 3000 ms, so the interval changes only if the two
            // constants differ.
            if (!isFirstRequestSuccess) {
                Logger.i("首次请求失败，需要将轮询时间设置为:" + ERROR_INTERVAL);
                interval = ERROR_INTERVAL;
            } else {
                interval = DEFAULT_INTERVAL;
            }
            Logger.i("轮询中-----当前轮询间隔：" + interval);
            // Drops any extra queued poll before re-posting. If startLoop ran twice, two messages
            // would be pending, and this collapses them back to one loop.
            loopRequestHandler.removeMessages(LOOP_WHAT);
            if (!isFirstRequestSuccess) {
                Logger.i("轮询中-----第一次请求结果：" + isFirstRequestSuccess);
            } else {
                mGrabPresenter.grabSingle();
            }
            // Re-posting unconditionally keeps the loop alive until stopLoop removes the message.
            // A poll that is skipped still schedules the next attempt.
            loopRequestHandler.sendEmptyMessageDelayed(LOOP_WHAT, interval);
        }
    };
    /**
     * Built anew on every first-page order load (action 0). It stays null until the first
     * successful own-order response, which is why several callers check it.
     */
    private OrderAdapter orderAdapter;
    private UserLawyerBean userLawyerBean;
    private UserLawFirmBean userLawFirmBean;

    @Override
    protected int setContentView() {
        return R.layout.main2;
    }

    /**
     * Backing list for mGrabAdapter. onGrabSuccess replaces its whole contents with each response,
     * and switching tabs or roles clears it.
     */
    List<GrabSingleBean.RowsBean> mGrabList;
    /**
     * Supplies grab results through onGrabSuccess and onGrabError, and reads its request body from
     * getGrabBody.
     */
    LawyerGrabSinglePresenterImpl mGrabPresenter;
    private GrabSingleAdapter mGrabAdapter;
    private GrabSingleBean grabSingleBean;
    private List<GrabSingleBean.RowsBean> rows;
    UserDB userDB;
    /**
     * Fetches the lawyer profile before grabbing is toggled. The result arrives in
     * getLawyerInfoSuccess.
     */
    GetLawyerInfoPresenterImpl mGetInfoPresenter;

    /**
     * Sets up the role, toolbar, drawer and list state. The lists and adapters are created after
     * fromChange runs.
     */
    @Override
    protected void initView() {
        super.initView();
        // The default of 3 also falls through to the stored preference. An explicit 3 in the
        // intent is treated like a missing extra, and only 4 or another value overrides the
        // preference.
        from = getIntent().getIntExtra("FROM", 3);
        if (from == 3) {
            from = sharedPreference.getInt("FROM");
        }
        // Runs before mGrabList and orderList exist, so its null checks skip the list clearing on
        // this first call. It only sets up the UI and stops any poll.
        fromChange(from);
        mGetInfoPresenter = new GetLawyerInfoPresenterImpl(this);
        //header Toolbar
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        toolbar.setNavigationIcon(R.mipmap.ic_mine);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(GravityCompat.START);
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_msg:
                        // Reloads the stored accounts on each tap, so the choice below reflects
                        // logins made since the screen opened.
                        userDB = new UserDB(MainActivity.this);
                        if (userDB.getLawyerUser() == null && userDB.getLawFirmUser() == null) {
                            startActivityForResult(new Intent(MainActivity.this, LoginActivity.class), 2);
                        } else {
                            // If both a lawyer and a law-firm record exist, both message screens
                            // are started, and the system one is started last.
                            if (userDB.getLawyerUser() != null) {
                                startActivity(new Intent(MainActivity.this, MessageListActivity.class));
                            }
                            if (userDB.getLawFirmUser() != null) {
                                startActivity(new Intent(MainActivity.this, SystemMessageListActivity.class));
                            }
                        }
                        break;
                }
                return true;
            }
        });
        userDB = new UserDB(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        //动态设置 抽屉
        ViewGroup.LayoutParams params = navigationView.getLayoutParams();
        // Integer math sets the drawer to half the screen width. For example, 1080 px gives 540
        // px.
        params.width = getResources().getDisplayMetrics().widthPixels * 1 / 2;
        navigationView.setLayoutParams(params);

        mGrabPresenter = new LawyerGrabSinglePresenterImpl(this);
        mGrabList = new ArrayList<>();
        orderList = new ArrayList<>();
        // The grab adapter is not attached to the ListView here. onGrabSuccess attaches it after
        // the first grab response arrives.
        mGrabAdapter = new GrabSingleAdapter(MainActivity.this, mGrabList);
        // Both this listener and the @OnItemClick binding below target the same list.
        listView.setOnItemClickListener(this);
        drawer.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Uses the account beans cached in fields, which click and onResume refresh from
                // UserDB, so the header shows the last loaded account.
                if (userLawyerBean == null && userLawFirmBean == null) {
                    mText_name.setText("");
                    mImage_icon.setImageResource(R.mipmap.default_error);
                } else {
                    if (userLawFirmBean != null) {
                        mText_name.setText(userLawFirmBean.getOrganiz_name());
                        GlideUtil.getInstance().loadCircleImage(MainActivity.this, mImage_icon, userLawFirmBean.getAvatar());
                    }
                    // Runs after the law-firm branch, so when both records exist the lawyer's name
                    // and avatar are what remain shown.
                    if (userLawyerBean != null) {
                        mText_name.setText(userLawyerBean.getTrue_name());
                        GlideUtil.getInstance().loadCircleImage(MainActivity.this, mImage_icon, userLawyerBean.getAvatar());
                    }
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    /**
     * Opens the details of the tapped own order, passing its order number as the "id" extra.
     */
    @OnItemClick(R.id.main_list)
    void listClick(int position) {
        Order order = orderAdapter.getOrders().get(position);
        Intent intent = new Intent(MainActivity.this, OrderDetailsActivity.class);
        if (orderAdapter != null && orderAdapter.getOrders() != null && orderAdapter.getOrders().size() > 0) {
            intent.putExtra("id", orderAdapter.getOrders().get(position).getOrder_no());
        }
        startActivity(intent);
    }

    /**
     * Reloads both stored accounts before branching. Each drawer entry that needs an account sends
     * a logged-out user to login with request code 2, and onActivityResult then reapplies the
     * role.
     */
    @OnClick({R.id.main_one_key_down, R.id.main_order, R.id.main_order_action, R.id.nav_personal_data,
            R.id.nav_auth, R.id.nav_service_center, R.id.nav_feedback, R.id.nav_config, R.id.nav_cancel,
            R.id.user_photo})
    void click(View view) {
        userDB = new UserDB(this);
        userLawyerBean = userDB.getLawyerUser();
        userLawFirmBean = userDB.getLawFirmUser();
        switch (view.getId()) {
            //一键抢单
            case R.id.main_one_key_down:
                // Switching to the grab tab empties the own-order list. The grab list stays empty
                // until the next poll or refresh fills it.
                orderList.clear();
                if (orderAdapter != null) {
                    orderAdapter.notifyDataSetChanged();
                }
                // Resumes polling only if grabbing was left on. The order tab stops the loop but
                // keeps grab_status at 5, so returning here continues grabbing, and the first poll
                // fires after one interval.
                if (grab_status == 5) {
                    startLoop();
                }
                oneKeyDown.setTextColor(Color.parseColor("#363636"));
                order.setTextColor(Color.parseColor("#999999"));
                type = 1;
                action.setVisibility(View.VISIBLE);
                break;
            //我的订单
            case R.id.main_order:
                // Clearing the grab list and stopping the loop keeps grab results from landing in
                // the ListView while orders are shown.
                mGrabList.clear();
                mGrabAdapter.notifyDataSetChanged();
                stopLoop();
                oneKeyDown.setTextColor(Color.parseColor("#999999"));
                order.setTextColor(Color.parseColor("#363636"));
                type = 2;
                action.setVisibility(View.GONE);
                // Without a stored account the order list is left empty and no request is made.
                if (userLawFirmBean == null && userLawyerBean == null) {
                    break;
                }
                // Triggers onRefresh, which with type 2 loads own-order page 1 through
                // getOrderList.
                refreshLayout.autoRefresh();
                break;
            //开始抢单
            case R.id.main_order_action:
                // Only a lawyer account can grab. A law-firm-only login is sent to the login
                // screen.
                if (userLawyerBean == null) {
                    startActivityForResult(new Intent(this, LoginActivity.class), 2);
                } else {
                    // Fetches the current profile so setGrabOrder can check the verification
                    // status from the server, not from a stale cached copy.
                    mGetInfoPresenter.getLawyerInfo();
                }
                break;

            //用户头像
            case R.id.user_photo:
                if (userLawyerBean == null && userLawFirmBean == null) {
                    startActivityForResult(new Intent(this, LoginActivity.class), 2);
                } else {
                    // As with the message menu, if both records exist both info screens open, and
                    // the lawyer screen ends up on top.
                    if (userLawFirmBean != null) {
                        startActivity(new Intent(this, LawFirmInfoActivity.class));
                    }
                    if (userLawyerBean != null) {
                        startActivity(new Intent(this, LawyerInfoActivity.class));
                    }
                }
                drawer.closeDrawer(Gravity.START);
                break;
            //个人资料
            case R.id.nav_personal_data:
                if (userLawyerBean == null && userLawFirmBean == null) {
                    startActivityForResult(new Intent(this, LoginActivity.class), 2);
                } else {
                    if (userLawFirmBean != null) {
                        startActivity(new Intent(this, LawFirmInfoActivity.class));
                    }
                    if (userLawyerBean != null) {
                        startActivity(new Intent(this, LawyerInfoActivity.class));
                    }
                }
                drawer.closeDrawer(Gravity.START);
                break;
            //实名认证
            case R.id.nav_auth:
                if (userLawyerBean == null && userLawFirmBean == null) {
                    startActivityForResult(new Intent(this, LoginActivity.class), 2);
                } else {
                    if (userLawFirmBean != null) {
                        startActivity(new Intent(this, LawFirmAuthenticationActivity.class));
                    }
                    if (userLawyerBean != null) {
                        startActivity(new Intent(this, LawyerAutherticationActivity.class));
                    }
                }
                drawer.closeDrawer(Gravity.START);
                break;
            //客服中心
            case R.id.nav_service_center:
                // The service center opens whether or not an account is stored.
                startActivity(new Intent(this, CustomerServiceActivity.class));
                drawer.closeDrawer(Gravity.START);
                break;
            //意见反馈
            case R.id.nav_feedback:
                if (userLawyerBean == null && userLawFirmBean == null) {
                    startActivityForResult(new Intent(this, LoginActivity.class), 2);
                } else {
                    startActivity(new Intent(this, FeedBackActivity.class));
                }
                drawer.closeDrawer(Gravity.START);
                break;
            //设置
            case R.id.nav_config:
                // Settings uses request code 2 too, so a result code of 2 from it also reapplies
                // the stored role.
                startActivityForResult(new Intent(this, SettingActivity.class), 2);
                drawer.closeDrawer(Gravity.START);
                break;
            //取消
            case R.id.nav_cancel:
                drawer.closeDrawer(Gravity.START);
                break;
        }
    }

    /**
     * Acts only for a lawyer with status "1". It toggles grabbing: 5 becomes 6 and stops the poll,
     * anything else becomes 5 and starts it. Status "3" and "2" show a notice, and other statuses
     * do nothing.
     */
    private void setGrabOrder() {
        if (userLawyerBean != null) {
            if ("1".equals(userLawyerBean.getStatus())) {
                // Stopping also ends any pull-to-refresh still showing, because the grab list will
                // no longer update it.
                if (grab_status == 5) {
                    grab_status = 6;
                    action.setText("开始抢单");
                    stopLoop();
                    refreshLayout.finishRefresh();
                } else {
                    grab_status = 5;
                    action.setText("停止抢单");
                    // Requests the grab list at once. startLoop then waits one interval before the
                    // first repeat, so results do not wait three seconds.
                    mGrabPresenter.grabSingle();
                    startLoop();
                }
            } else if ("3".equals(userLawyerBean.getStatus())) {
                SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "审核中!", R.color.darkgray).show();
            } else if ("2".equals(userLawyerBean.getStatus())) {
                SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "请先实名认证!", R.color.darkgray).show();
            }
        }
    }

    /**
     * orders is not read or written anywhere in this class.
     */
    private List<Order> orders;
    /**
     * Shared list behind orderAdapter. It is filled by getOrderList and cleared on tab switch,
     * role change or logout.
     */
    private List<Order> orderList;

    /**
     * action 0 replaces the list with page pageNum and rebuilds the adapter. action 1 appends that
     * page and advances pageOrderNum. The refreshLayout parameter shadows the field and is the one
     * passed to the observer.
     */
    private void getOrderList(final boolean showProgress, final SmartRefreshLayout refreshLayout, int pageNum, final int action) {
        Gson gson = new Gson();
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // Fixed page size of 10. The load-more check below relies on the server total, not on this
        // value.
        arrayMap.put("page_size", "10");
        arrayMap.put("page_num", pageNum + "");
        Logger.i(gson.toJson(arrayMap));
        RequestBody requestBody = RequestBodyUtil.getRequest(arrayMap, this);
        apiManagerService = new ApiManagerService(RetrofitManager.getInstance(this, "https://api.account.example")
                .getRetrofit(getDefaultHeader()));
        // The subscription ends on activity destroy, runs on an IO thread and delivers on the main
        // thread, so the view updates in onSuccess run on the UI thread.
        apiManagerService.orderList(requestBody)
                .compose(this.<Result<OrderResult>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverWrapper<Result<OrderResult>>(MainActivity.this, this, showProgress, refreshLayout) {
                    @Override
                    public void onSuccess(Result<OrderResult> response) {
                        OrderResult orderResult = response.getData();
                        // On refresh the old rows are dropped before the new page is added.
                        // Load-more keeps them and appends.
                        if (action == 0 && orderList != null && orderList.size() > 0) {
                            orderList.clear();
                        }
                        orderList.addAll(orderResult.getRows());
                        // A fresh adapter is set only on refresh. That also swaps the ListView
                        // away from the grab adapter when the order tab loads.
                        if (action == 0) {
                            orderAdapter = new OrderAdapter(MainActivity.this, orderList);
                            listView.setAdapter(orderAdapter);
                            orderAdapter.notifyDataSetChanged();
                        } else {
                            orderAdapter.notifyDataSetChanged();
                            // Counts a page as loaded only after it arrives. A failed load-more
                            // leaves pageOrderNum unchanged, so the same page is requested again
                            // next time.
                            pageOrderNum++;
                        }
                        if (orderAdapter != null) {
                            // Load-more stops once every row is shown. For example, with a total
                            // of 25, pages of 10, 10 and 5 give counts of 10, 20 and 25, and the
                            // third load disables it.
                            if (orderAdapter.getCount() >= orderResult.getTotal()) {
                                refreshLayout.setEnableLoadmore(false);
                            } else {
                                refreshLayout.setEnableLoadmore(true);
                            }
                        }
                    }
                });
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Both counters reset. For the grab tab this shrinks the polled page_size back to 10.
        pageOrderNum = 1;
        pageGrabNum = 1;
        switch (type) {
            case 1:
                // With grabbing off there is nothing to fetch, so the spinner is simply closed.
                if (grab_status == 5) {
                    mGrabPresenter.grabSingle();
                } else {
                    refreshLayout.finishRefresh();
                }
                break;
            case 2:
                // Refresh always loads page 1 with action 0, replacing the list.
                getOrderList(false, refreshLayout, pageOrderNum, 0);
                break;
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        switch (type) {
            case 1:
                // Load-more on the grab tab enlarges the single polled page by 10 rows and fetches
                // it now. Later polls keep that size.
                if (grab_status == 5) {
                    pageGrabNum++;
                    mGrabPresenter.grabSingle();
                } else {
                    refreshLayout.finishLoadmore();
                }
                break;
            case 2:
                if (orderAdapter == null) {   // 首次加载失败，还没有列表：从第一页重新加载
                    onRefresh(refreshlayout);
                    break;
                }
                // Asks for the page after the last one loaded. pageOrderNum itself advances only
                // in onSuccess.
                getOrderList(false, refreshLayout, pageOrderNum + 1, 1);
                break;
        }
    }

    /**
     * Returns the screen to a clean state for role 3 (lawyer) or 4 (law firm). Polling stops, both
     * lists empty and grabbing is off, so a role change never keeps the other role's data or loop.
     */
    private void fromChange(int from) {
        stopLoop();
        // Guarded because the lists and adapters may not exist yet, as on the call from initView.
        if (mGrabList != null && mGrabAdapter != null) {
            mGrabList.clear();
            mGrabAdapter.notifyDataSetChanged();
        }
        if (orderList != null && orderAdapter != null) {
            orderList.clear();
            orderAdapter.notifyDataSetChanged();
        }
        grab_status = 6;
        switch (from) {
            // The lawyer layout shows the two tabs and the grab button, and starts on the grab
            // tab.
            case 3://律师
                toolbarTitle.setText("找好律师");
                topLayout.setVisibility(View.VISIBLE);
                type = 1;
                action.setVisibility(View.VISIBLE);
                mText_nav.setText("个人资料");
                action.setText("开始抢单");
                break;
            // The law-firm layout hides the tabs and grab button and stays on the own-order tab.
            case 4://律所
                toolbarTitle.setText("找好律所");
                topLayout.setVisibility(View.GONE);
                type = 2;
                action.setVisibility(View.GONE);
                mText_nav.setText("律所资料");
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // The inflated menu supplies the action_msg item handled by the toolbar listener in
        // initView.
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Order of checks: an open drawer is closed first, then the first press arms exit, and a
     * second press within two seconds exits the app.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(Gravity.START);
        } else if (!isQuit) {
            isQuit = true;
            SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "再按一次返回键退出程序", getResources().getColor(R.color.darkgray)).show();
            // The reset runs on the Timer thread and writes the static flag directly.
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    isQuit = false;
                }
            };
            // The two-second window is measured from the first press.
            timer.schedule(task, 2 * 1000);
        } else {
            // The exit path also asks the system to kill this package's background processes and
            // finishes every activity tracked by the application class.
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            am.killBackgroundProcesses(getPackageName());
            MyApplication.getInstance();
            MyApplication.finishAllActivity();
            finish();
        }
    }

    @Override
    public ApiManagerService getApiManager() {
        return apiManagerService;
    }

    @Override
    public FentanoLawyerBaseActivity getBaseActivity() {
        return this;
    }

    /**
     * Closes both refresh and load-more indicators, because the poll, refresh and load-more all
     * end here. The response replaces the list whole, since getGrabBody always asks for page 1.
     */
    @Override
    public void onGrabSuccess(Result result) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        mGrabList.clear();
        grabSingleBean = (GrabSingleBean) result.getData();
        rows = grabSingleBean.getRows();
        mGrabList.addAll(rows);
        // Setting the adapter on every response makes the grab list show even if the ListView held
        // the order adapter.
        listView.setAdapter(mGrabAdapter);
        mGrabAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGrabError(Throwable throwable) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public RequestBody getGrabBody() {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("page_size", 10 * pageGrabNum + "");   // 轮询时刷新已加载的全部页
        arrayMap.put("page_num", "1");
        return RequestBodyUtil.getRequest(arrayMap, this);
    }

    /**
     * Queues the first poll after the current interval. If a poll is already queued, the next
     * handleMessage collapses the two.
     */
    private void startLoop() {
        Logger.i("页面onStart，需要开启轮询");
        loopRequestHandler.sendEmptyMessageDelayed(LOOP_WHAT, interval);
    }

    /**
     * Removing the queued message is enough to stop the loop, because only handleMessage re-posts
     * it.
     */
    private void stopLoop() {
        Logger.i("页面已onStop，需要停止轮询");
        loopRequestHandler.removeMessages(LOOP_WHAT);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (type == 1) {
            Intent intent = new Intent(this, GrabDetailActivity.class);
            GrabSingleBean.RowsBean rowsBean = mGrabList.get(position);
            intent.putExtra("GrabDetail", rowsBean);
            // Request code 1 lets onActivityResult refresh the current list after an order is
            // taken.
            startActivityForResult(intent, 1);
        } else if (type == 2) {
            Order order = orderAdapter.getOrders().get(position);
            if (order != null) {
                Intent intent = new Intent(this, OrderDetailsActivity.class);
                intent.putExtra("id", order.getOrder_no());
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //接单后刷新
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // autoRefresh goes through onRefresh, which re-polls the grab list or reloads order
            // page 1 depending on the tab.
            refreshLayout.autoRefresh();
        } else if (requestCode == 2 && resultCode == 2) {
            // Reads the role from preferences, since the login or settings screen may have changed
            // it.
            from = sharedPreference.getInt("FROM");
            fromChange(from);
        }
    }

    @Override
    public void getLawyerInfoSuccess(Result result) {
        userLawyerBean = (UserLawyerBean) result.getData();
        userDB = new UserDB(this);
        userDB.updateLawyerUser(userLawyerBean);
        if (userLawyerBean == null) {
            startActivityForResult(new Intent(MainActivity.this, LoginActivity.class), 2);
        } else {
            setGrabOrder();
        }
    }

    @Override
    public void getLawyerInfoError(Throwable throwable) {

    }

    @Override
    public RequestBody getLawyerInfoBody() {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        return RequestBodyUtil.getRequest(arrayMap, this);
    }

    /**
     * Reattaches both presenters and reloads the stored accounts on each resume, so a logout done
     * on another screen shows here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mGrabPresenter.attach(this);
        mGetInfoPresenter.attach(this);
        userLawyerBean = userDB.getLawyerUser();
        userLawFirmBean = userDB.getLawFirmUser();
        // With no stored account, own orders are cleared so a logged-out user sees no previous
        // user's orders.
        if (userLawyerBean == null && userLawFirmBean == null) {
            if (orderList != null) {
                orderList.clear();
                if (orderAdapter != null) {
                    orderAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mGetInfoPresenter.detach();
        mGrabPresenter.detach();
        stopLoop();
        timer.cancel();
    }

}
