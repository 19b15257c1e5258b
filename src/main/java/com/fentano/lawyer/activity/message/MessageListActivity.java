/*
 * Shows a conversation list whose first row summarises system messages and whose remaining rows
 * are the chat members stored locally for the signed-in user. initView sets up the toolbar and
 * RecyclerView, reads the current user id from UserDB, loads that user's chat members and then
 * calls initData. initData rebuilds dataList, sends one user-info request per member to fill in
 * the avatar and real name and save them back to UserDB, and requests the first page of system
 * messages so the newest one can replace row 0. Tapping row 0 opens SystemMessageListActivity, and
 * any other row opens ChatListActivity. An OK result from ChatListActivity reloads the members and
 * runs initData again.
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
import com.fentano.lawyer.adapter.MessageListAdapter;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.bean.SystemMessageBean;
import com.fentano.lawyer.bean.SystemMsgResult;
import com.fentano.lawyer.bean.UserInfoBean;
import com.fentano.lawyer.bean.UserLawFirmBean;
import com.fentano.lawyer.bean.UserLawyerBean;
import com.fentano.lawyer.rest.ApiManagerService;
import com.fentano.lawyer.utils.RequestBodyUtil;
import com.fentano.lawyer.utils.UserDB;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class MessageListActivity extends FentanoLawyerBaseActivity implements MessageListAdapter.OnItemClickListener {
    @BindView(R.id.message_list_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.message_list_smart)
    SmartRefreshLayout mSmart;
    @BindView(R.id.message_list_recycleview)
    RecyclerView mRecycleView;
    MessageListAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    /**
     * Backing list that mAdapter receives as this same instance, so it is cleared and refilled in
     * place rather than replaced; row 0 is reserved and the rest mirror chatMembers.
     */
    ArrayList<SystemMessageBean> dataList;
    UserDB userDB;
    private UserLawFirmBean lawFirmUser;
    private UserLawyerBean lawyerUser;
    /**
     * Id of the signed-in user, used as the key for reading and saving chat members; it stays null
     * when UserDB holds neither user type, and then no members are loaded.
     */
    private String myuid;
    /**
     * Chat members read from UserDB for myuid; the same bean objects are added to dataList, so
     * changes made to them in the user-info callbacks appear in the list directly.
     */
    private List<SystemMessageBean> chatMembers;

    @Override
    protected int setContentView() {
        return R.layout.activity_message_list;
    }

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
        dataList = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mAdapter = new MessageListAdapter(dataList, this);
        mRecycleView.setLayoutManager(mLayoutManager);
        mRecycleView.setAdapter(mAdapter);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each row gets 5 px of space above and 20 px below, with no side insets.
                outRect.set(0, 5, 0, 20);
            }
        });
        mAdapter.setOnItemClickListener(this);
        userDB = new UserDB(this);
        // When both a law firm user and a lawyer user are stored, the lawyer check runs second, so
        // the lawyer's id wins.
        lawFirmUser = userDB.getLawFirmUser();
        lawyerUser = userDB.getLawyerUser();
        if (lawFirmUser != null) {
            myuid = lawFirmUser.getUser_id();
        }
        if (lawyerUser != null) {
            myuid = lawyerUser.getUser_id();
        }
        if (myuid != null) {
            chatMembers = userDB.getChatMembers(myuid);
        }
        // initData relies on dataList, mAdapter, userDB and myuid being set above, so it has to
        // run last.
        initData();
    }

    private void initData() {
        // Clearing first keeps a repeat call from onActivityResult from stacking duplicate rows.
        dataList.clear();
        // Position 0 is always the system message entry
        SystemMessageBean messageListBean = new SystemMessageBean();
        messageListBean.setSubject("系统消息");
        dataList.add(0, messageListBean);
        if (chatMembers != null) {
            dataList.addAll(chatMembers);
            // This issues one request per member: for 3 members, 3 user-info calls run at once,
            // and each one triggers its own full-list refresh when it returns, in whatever order
            // that happens.
            for (int i=0;i<chatMembers.size();i++) {
                final SystemMessageBean systemMessageBean = chatMembers.get(i);
                // Declared final so the callback updates this exact bean and looks up this member
                // in UserDB after the loop has moved on.
                final String otherid = systemMessageBean.getOtherid();
                ArrayMap<String, String> arrayMap = new ArrayMap<>();
                arrayMap.put("user_id", otherid+"");
                // Only the real name and avatar are requested, and those are the only two values
                // the callback uses.
                String field = "true_name,avatar";
                arrayMap.put("field", field);
                apiManagerService = new ApiManagerService(RetrofitManager.getInstance(this, "https://api.account.example").getRetrofit(getDefaultHeader()));
                // Sent without a token. bindUntilEvent(DESTROY) drops the reply if the activity is
                // destroyed first, and results arrive on the main thread, where mAdapter may be
                // touched.
                apiManagerService.userInfo(RequestBodyUtil.getRequestWithoutToken(arrayMap, this))
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverWrapper<Result<UserInfoBean>>(this, this, true) {
                            @Override
                            public void onSuccess(Result<UserInfoBean> response) {
                                UserInfoBean userInfoBean = response.getData();
                                systemMessageBean.setPic(userInfoBean.getAvatar());
                                systemMessageBean.setSubject(userInfoBean.getTrue_name());
                                // Updates the stored row when one exists for this other user and
                                // myuid, and inserts one otherwise, so the next getChatMembers
                                // call returns the refreshed name and avatar.
                                if (userDB.getChatMember(otherid + "", myuid) != null) {
                                    userDB.updateChatMember(systemMessageBean);
                                } else {
                                    userDB.insertChatMember(systemMessageBean);
                                }
                                // The bean was changed in place and no rows move, so a full
                                // refresh is enough.
                                mAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                super.onError(e);
                            }
                        });
            }
        }

        // Only page 1 is fetched, because row 0 shows just the newest system message.
        getSystemMsg(true, mSmart, 1);
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.adapter_message_list_linear:
                // Row 0 is the system-message entry that initData always puts first.
                if (position == 0) {
                    Intent intent = new Intent(this, SystemMessageListActivity.class);
                    startActivity(intent);
                } else {
                    startChat(position);
                }
                break;
        }
    }

    public void startChat(int position) {
        Intent intent = new Intent(this, ChatListActivity.class);
        // otherid is stored as a string but passed as an Integer extra, so Integer.valueOf
        // requires it to be a decimal number.
        intent.putExtra("chatUid", Integer.valueOf(dataList.get(position).getOtherid()));
        intent.putExtra("chatAvatar", dataList.get(position).getPic());
        intent.putExtra("othername", dataList.get(position).getSubject());
        // Request code 1 is the one onActivityResult checks for.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a chat that returns RESULT_OK causes a reload; members are read again from UserDB
        // so anything saved during the chat appears.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            chatMembers = userDB.getChatMembers(myuid);
            initData();
        }
    }

    private void getSystemMsg(final boolean showProgress, final SmartRefreshLayout smart, int pageNum) {
        Gson gson = new Gson();
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // Asks for 10 rows per page; initData always passes page 1, and only the first returned
        // row is used.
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
                        List<SystemMessageBean> rows = systemMsgResult.getRows();
                        // A missing or empty rows list leaves the placeholder subject in row 0.
                        if (rows != null && rows.size() > 0) {
                            SystemMessageBean systemMessageBean = rows.get(0);
                            // Uses set, not add, so the member rows keep their positions.
                            dataList.set(0, systemMessageBean);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
