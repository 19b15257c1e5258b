/*
 * Shows the paged list of system messages with pull-to-refresh and load-more. onRefresh resets to
 * page 1 and has getSystemMsg build a fresh adapter; onLoadmore requests the following page and
 * has it appended. After each reply, load-more is switched off once the adapter holds as many rows
 * as the server's total. A tap on a row, from either adapter callback, opens its link in
 * WebActivity when it has one, and otherwise passes the whole message to TextMsgDetailActivity.
 */
package com.fentano.lawyer.activity.message;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.ArrayMap;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.fentano.frame.okhttp.ObserverWrapper;
import com.fentano.frame.okhttp.RetrofitManager;
import com.fentano.frame.result.Result;
import com.fentano.lawyer.R;
import com.fentano.lawyer.adapter.SystemMessageListAdapter;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.bean.SystemMessageBean;
import com.fentano.lawyer.bean.SystemMsgResult;
import com.fentano.lawyer.rest.ApiManagerService;
import com.fentano.lawyer.utils.RequestBodyUtil;
import com.fentano.library.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class SystemMessageListActivity extends FentanoLawyerBaseActivity implements SystemMessageListAdapter.OnClickListener, SystemMessageListAdapter.OnItemClickListener, OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.system_message_list_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.system_message_list_recycleview)
    RecyclerView mRecycleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    LinearLayoutManager mLayoutManager;

    private SystemMessageListAdapter mAdapter;
    /**
     * Last page successfully loaded. It is reset to 1 on refresh and advanced only after an
     * appended page arrives, so a failed load-more asks for the same page next time.
     */
    private int pageNum = 1;

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecycleView.setLayoutManager(mLayoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        // The first load goes through the refresh path, so the first page is what creates the
        // adapter.
        onRefresh(refreshLayout);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_system_message_list;
    }

    @Override
    public void onItemClick(View view, int position) {
        // mAdapter stays null until the first page arrives, and this guard covers calls before
        // then.
        if (mAdapter != null){
            SystemMessageBean systemMessageBean = mAdapter.getDataList().get(position);
            // A non-empty link takes priority over the text detail screen.
            if (!StringUtil.isEmpty(systemMessageBean.getLink())){
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", systemMessageBean.getLink());
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, TextMsgDetailActivity.class);
                // TextMsgDetailActivity reads this back with getSerializableExtra under the same
                // key.
                intent.putExtra("systemMessage",systemMessageBean);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View view, int position) {
        // Same routing as onItemClick, for the adapter's separate click callback.
        if (mAdapter != null){
            SystemMessageBean systemMessageBean = mAdapter.getDataList().get(position);
            if (!StringUtil.isEmpty(systemMessageBean.getLink())){
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", systemMessageBean.getLink());
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, TextMsgDetailActivity.class);
                intent.putExtra("systemMessage",systemMessageBean);
                startActivity(intent);
            }
        }
    }

    // action 0 replaces the list, any other value appends the next page
    private void getSystemMsg(final boolean showProgress, final SmartRefreshLayout smart, int pageNum, final int action) {
        Gson gson = new Gson();
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // Requests 10 rows per page, which sets how fast the item count approaches the total.
        arrayMap.put("page_size", "10");
        arrayMap.put("page_num", pageNum + "");
        RequestBody requestBody = RequestBodyUtil.getRequest(arrayMap, this);
        Logger.i(gson.toJson(arrayMap));
        apiManagerService = new ApiManagerService(RetrofitManager.getInstance(this, "https://api.account.example").getRetrofit(getDefaultHeader()));
        apiManagerService.systemMsg(requestBody)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverWrapper<Result<SystemMsgResult>>(this, this, showProgress, smart) {
                    @Override
                    public void onSuccess(Result<SystemMsgResult> response) {
                        SystemMsgResult systemMsgResult = response.getData();
                        // A refresh replaces the adapter instead of clearing the old list, so both
                        // click listeners must be registered again on the new instance.
                        if (action == 0) {
                            mAdapter = new SystemMessageListAdapter(systemMsgResult.getRows(), SystemMessageListActivity.this);
                            mRecycleView.setAdapter(mAdapter);
                            mAdapter.setOnItemClickListener(SystemMessageListActivity.this);
                            mAdapter.setClickListener(SystemMessageListActivity.this);
                        } else {
                            // Appends to the adapter's own list; pageNum increases by one only
                            // here, matching the pageNum + 1 that onLoadmore requested.
                            mAdapter.getDataList().addAll(systemMsgResult.getRows());
                            mAdapter.notifyDataSetChanged();
                            SystemMessageListActivity.this.pageNum++;
                        }

                        if (mAdapter != null) {
                            // Example: with a total of 25 and 10 rows per page, pages 1 and 2 give
                            // 20 rows, which is less than 25, so load-more stays on; page 3 brings
                            // the count to 25 and turns it off.
                            if (mAdapter.getItemCount() >= systemMsgResult.getTotal()) {
                                refreshLayout.setEnableLoadmore(false);
                            } else {
                                refreshLayout.setEnableLoadmore(true);
                            }
                        }
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reset before the request so that the next load-more asks for page 2.
        pageNum = 1;
        getSystemMsg(false, refreshLayout, pageNum, 0);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (mAdapter == null) {   // 首次加载失败，还没有列表：从第一页重新加载
            onRefresh(refreshlayout);
            return;
        }
        // Requests pageNum + 1 without changing pageNum; the success handler advances it.
        getSystemMsg(false, refreshLayout, pageNum + 1, 1);
    }
}
