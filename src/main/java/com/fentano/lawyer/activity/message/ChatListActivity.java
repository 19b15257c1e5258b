/*
 * One-to-one chat screen with a single partner, whose uid, avatar and name arrive in the launching
 * Intent. initView restores the stored history from UserDB, obtains a WebSocket client using the
 * saved account's token, and registers with EventBus. Incoming socket text arrives as String
 * events in onEvent. setResponse parses it and acts by sender. Messages from other senders are
 * saved elsewhere. Messages from this partner are stored, appended to the list, and the partner's
 * name and avatar are refreshed in the chat-member summary. Sending builds a signed JSON payload
 * in setSendMsgInfo, pushes it over the socket, and records the message locally.
 */
package com.fentano.lawyer.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fentano.frame.okhttp.ObserverWrapper;
import com.fentano.frame.okhttp.RetrofitManager;
import com.fentano.frame.result.Result;
import com.fentano.lawyer.R;
import com.fentano.lawyer.activity.autobahn.WebSocketClient;
import com.fentano.lawyer.adapter.ChatAdapter;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.bean.MessageBean;
import com.fentano.lawyer.bean.SystemMessageBean;
import com.fentano.lawyer.bean.UserInfoBean;
import com.fentano.lawyer.bean.UserLawFirmBean;
import com.fentano.lawyer.bean.UserLawyerBean;
import com.fentano.lawyer.broadcast.WebSocketBroadcast;
import com.fentano.lawyer.rest.ApiManagerService;
import com.fentano.lawyer.utils.CommonUtils;
import com.fentano.lawyer.utils.RequestBodyUtil;
import com.fentano.lawyer.utils.UserDB;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.tavendo.autobahn.WebSocketConnection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatListActivity extends FentanoLawyerBaseActivity {
    private final static String TAG = "ChatListActivity";
    /**
     * Static flag that is true only between onResume and onPause of the most recent instance. It
     * can be read without holding an instance.
     */
    public static boolean isFront = false;

    @Override
    protected int setContentView() {
        return R.layout.chat_list;
    }

    /**
     * Every exit path (back key, toolbar arrow, chat_list_back button) ends here or repeats this,
     * so the caller always gets RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);  //通知Activity处理成功
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
    }

    @BindView(R.id.chat_title)
    TextView mText_title;

    @BindView(R.id.chat_list_smart)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.chat_list_view)
    ListView listView;

    @BindView(R.id.chat_list_edit)
    EditText mEdit_content;

    /**
     * History as loaded from UserDB at startup.
     */
    private List<MessageBean> recordList;
    /**
     * The adapter's backing list. It starts as a copy of recordList, and new incoming and outgoing
     * messages are appended here.
     */
    private List<MessageBean> dataList;
    private ChatAdapter chatAdapter;

    private SystemMessageBean systemMessageBean;

    private Intent intent;
    /**
     * Partner uid from the Intent. It stays 0 if the extra is absent.
     */
    private int chatUid;
    private String chatAvatar;
    private String othername;

    /**
     * Current account's user id, used with chatUid as the key for stored messages and chat
     * members.
     */
    private String myuid;

    private UserDB userDB;

    private UserLawyerBean userLawyer;
    private UserLawFirmBean userLawfirm;

    private String token;

    WebSocketClient webSocketClient;
    WebSocketConnection webSocketConnection;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void initView() {
        super.initView();

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("name");
        toolbar.setNavigationIcon(R.mipmap.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);  //通知Activity处理成功
                finish();
            }
        });

        // From here onEvent receives posted Strings. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        userDB = new UserDB(this);
        userLawyer = userDB.getLawyerUser();
        userLawfirm = userDB.getLawFirmUser();
        // When both a lawyer and a law-firm account are stored, the law-firm token and uid win
        // because they are assigned second. When neither is stored, no socket client is set up.
        if (userLawyer != null || userLawfirm != null) {
            if (userLawyer != null) {
                token = userLawyer.getToken();
                myuid = userLawyer.getUser_id();
            }
            if (userLawfirm != null) {
                token = userLawfirm.getToken();
                myuid = userLawfirm.getUser_id();
            }
            // Connects only if the returned client's connection is not already connected, so
            // reopening the screen does not reconnect an open socket.
            webSocketClient = WebSocketClient.getInstance(this, token);
            webSocketConnection = webSocketClient.getWebSocketConnection();
            if (!webSocketConnection.isConnected()) {
                webSocketClient.connect();
            }
        }

        intent = getIntent();
        if (intent != null) {
            chatUid = intent.getIntExtra("chatUid", 0);
            chatAvatar = intent.getStringExtra("chatAvatar");
            othername = intent.getStringExtra("othername");
        }

        smartRefreshLayout.setBackgroundColor(Color.parseColor("#fafafa"));
        smartRefreshLayout.setPrimaryColors(Color.parseColor("#fafafa"), Color.parseColor("#fafafa"));
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));

        // Messages are stored under the partner uid as a string. For example, chatUid 42 is looked
        // up as "42" together with myuid.
        recordList = userDB.getMessageBean("" + chatUid, myuid);

        if (!TextUtils.isEmpty(othername)) {
            mText_title.setText(othername);
        }

        // msgType 0 marks messages received from the partner, since setResponse stores incoming
        // ones as 0 and sends are stored as 1. Those rows take the avatar from the Intent, but
        // only when one was given.
        if (recordList.size() > 0 && !TextUtils.isEmpty(chatAvatar)) {
            for (int i = 0; i < recordList.size(); i++) {
                int msgType = recordList.get(i).getMsgType();
                if (msgType == 0) {
                    recordList.get(i).setUserAvatar(chatAvatar);
                }
            }
        }

        dataList = new ArrayList<>();
        dataList.addAll(recordList);

        chatAdapter = new ChatAdapter(this, dataList);
        listView.setAdapter(chatAdapter);
        // Scrolls to the newest message, which is at the end of the list.
        if (dataList.size() > 0) {
            chatAdapter.notifyDataSetChanged();
            listView.setSelection(dataList.size() - 1);
        }
    }

    /**
     * EventBus delivers every posted String to this method. Empty strings are ignored.
     */
    @Subscribe
    public void onEvent(final String responsemessage) {
        if (!TextUtils.isEmpty(responsemessage)) {
            setResponse(responsemessage);
        }
    }

    /**
     * Expects JSON shaped like {"data":{...}} with content, from, msgid, timestamp, to, mtype,
     * filesize and filename. Any missing key throws JSONException, which is caught and printed,
     * and the message is dropped without updating the list or database.
     */
    public void setResponse(String msg) {
        try {
            JSONObject object = new JSONObject(msg);
            JSONObject data = object.getJSONObject("data");
            if (data != null && !TextUtils.isEmpty(data.getString("content"))) {
                if (data.getInt("from") != chatUid) {
                    // 不是当前聊天对象发来的消息，存到发送者名下
                    WebSocketBroadcast.saveMessage(this, data);
                    return;
                }
                MessageBean messageBean = new MessageBean();
                messageBean.setMsgid(data.getString("msgid"));
                messageBean.setTimestamp(data.getInt("timestamp"));
                messageBean.setTo(data.getInt("to"));
                messageBean.setFrom(data.getInt("from"));
                messageBean.setMtype(data.getString("mtype"));
                // The wire content is Base64. It is decoded once for the stored message and again
                // for the summary.
                messageBean.setContent(RequestBodyUtil.getFromBase64(data.getString("content")));
                messageBean.setFilesize(data.getInt("filesize"));
                messageBean.setFilename(data.getString("filename"));
                messageBean.setMsgType(0);
                messageBean.setOtheruid("" + chatUid);
                messageBean.setMyuid(myuid);

                systemMessageBean = new SystemMessageBean();
                systemMessageBean.setOtherid("" + chatUid);
                systemMessageBean.setMyuid(myuid);
                systemMessageBean.setSubject(othername);
                systemMessageBean.setContent(RequestBodyUtil.getFromBase64(data.getString("content")));
                // The timestamp is in seconds. The 1000L factor makes the product a long before
                // formatting, so a value of 2000000 becomes "2000000000" without int overflow.
                systemMessageBean.setCreate_time(CommonUtils.formatMillis("" + 1000L * data.getInt("timestamp")));
                systemMessageBean.setPic(chatAvatar);

                final int from = data.getInt("from");
                ArrayMap<String, String> arrayMap = new ArrayMap<>();
                arrayMap.put("user_id", from + "");
                arrayMap.put("field", "true_name,avatar");
                // Replaces the inherited apiManagerService with one built for the account host,
                // using the default headers, before asking for the sender's true_name and avatar.
                apiManagerService = new ApiManagerService(
                        RetrofitManager.getInstance(this, "https://api.account.example")
                                .getRetrofit(getDefaultHeader()));
                apiManagerService.userInfo(RequestBodyUtil.getRequestWithoutToken(arrayMap, this))
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverWrapper<Result<UserInfoBean>>(this, this, true) {
                            // Stores the fetched name and avatar in the fields so later messages
                            // and sends use them. It then writes the summary row, updating the
                            // member if one exists for this pair and inserting it otherwise.
                            @Override
                            public void onSuccess(Result<UserInfoBean> response) {
                                UserInfoBean userInfoBean = response.getData();
                                othername = userInfoBean.getTrue_name();
                                chatAvatar = userInfoBean.getAvatar();
                                systemMessageBean.setPic(chatAvatar);
                                systemMessageBean.setSubject(othername);
                                if (userDB.getChatMember("" + chatUid, myuid) != null) {
                                    userDB.updateChatMember(systemMessageBean);
                                } else {
                                    userDB.insertChatMember(systemMessageBean);
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                super.onError(e);
                            }
                        });

                // This runs right after subscribing, before the user-info reply arrives. The
                // message therefore gets the avatar held at this moment, and the fetched one only
                // affects later messages.
                messageBean.setUserAvatar(chatAvatar);
                userDB.insertMessage(messageBean);

                dataList.add(messageBean);
                chatAdapter.notifyDataSetChanged();
                listView.setSelection(dataList.size() - 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Send does nothing while the socket is disconnected. The typed text stays in the box.
     */
    @OnClick({R.id.chat_list_send, R.id.chat_list_back})
    public void onClick(View v) {
        String msg = "";
        // A local is used here, so the field that the incoming path's callback updates is left
        // untouched.
        SystemMessageBean systemMessageBean;
        switch (v.getId()) {
            case R.id.chat_list_send:
                if (webSocketConnection.isConnected()) {
                    // Also stores the trimmed text in msgContent, which the rest of this branch
                    // reuses. It returns "" for blank input, so nothing is sent or stored.
                    msg = setSendMsgInfo("text");
                    if (!TextUtils.isEmpty(msg)) {
                        webSocketClient.sendMsg(msg);

                        MessageBean messageBean = new MessageBean();
                        // Seconds since epoch, matching the unit the incoming path reads.
                        messageBean.setTimestamp((int) (System.currentTimeMillis() / 1000));
                        messageBean.setTo(chatUid);
                        // The user ids must be numeric strings for Integer.valueOf. As in
                        // initView, the law-firm account overrides the lawyer account when both
                        // exist.
                        if (userLawyer != null) {
                            messageBean.setFrom(Integer.valueOf(userLawyer.getUser_id()));
                            messageBean.setUserAvatar(userLawyer.getAvatar());
                        }
                        if (userLawfirm != null) {
                            messageBean.setFrom(Integer.valueOf(userLawfirm.getUser_id()));
                            messageBean.setUserAvatar(userLawfirm.getAvatar());
                        }
                        messageBean.setMtype("text");
                        messageBean.setContent(msgContent);
                        // 1 marks an outgoing message, as opposed to 0 for received ones.
                        messageBean.setMsgType(1);
                        messageBean.setOtheruid("" + chatUid);
                        messageBean.setMyuid(myuid);
                        userDB.insertMessage(messageBean);
                        dataList.add(messageBean);
                        chatAdapter.notifyDataSetChanged();
                        listView.setSelection(dataList.size() - 1);
                        // The box is cleared only after the message has been stored and shown.
                        mEdit_content.setText("");

                        systemMessageBean = new SystemMessageBean();
                        systemMessageBean.setOtherid("" + chatUid);
                        systemMessageBean.setMyuid(myuid);
                        systemMessageBean.setSubject(othername);
                        systemMessageBean.setContent(msgContent);
                        // Outgoing summaries use the current local time. Incoming ones format the
                        // server timestamp instead.
                        systemMessageBean.setCreate_time(CommonUtils.getCurrentTime_format());
                        systemMessageBean.setPic(chatAvatar);
                        if (userDB.getChatMember("" + chatUid, myuid) != null) {
                            userDB.updateChatMember(systemMessageBean);
                        } else {
                            userDB.insertChatMember(systemMessageBean);
                        }
                    }
                }
                break;
            case R.id.chat_list_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Shared between setSendMsgInfo, which sets it, and the send branch of onClick, which reads it
     * right after.
     */
    private String msgContent;

    /**
     * Builds the socket payload as a JSON object of the map entries. The token is included only
     * when an account is stored.
     */
    public String setSendMsgInfo(String type) {
        msgContent = mEdit_content.getText().toString().trim();
        String msg = "";
        if (!TextUtils.isEmpty(msgContent)) {
            ArrayMap<String, Object> arrayMap = new ArrayMap<>();

            arrayMap.put("otheruid", chatUid);
            arrayMap.put("type", type);
            arrayMap.put("content", msgContent);
            arrayMap.put("sign_method", "1");
            arrayMap.put("appid", 302);
            // Sent as a string of seconds, unlike the send branch's stored int timestamp.
            arrayMap.put("timestamp", "" + System.currentTimeMillis() / 1000);
            if (userLawfirm != null || userLawyer != null) {
                arrayMap.put("token", token);
            }
            // The signature is computed over the map before "sign" is added, so it covers every
            // other field, including the token when present.
            arrayMap.put("sign", RequestBodyUtil.getMessageSign(arrayMap));
            Gson gson = new Gson();
            msg = gson.toJson(arrayMap);
        }
        return msg;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering to this destroyed instance.
        EventBus.getDefault().unregister(this);
    }
}
