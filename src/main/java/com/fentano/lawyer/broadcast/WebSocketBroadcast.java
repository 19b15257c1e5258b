/*
 * Receives broadcasts that carry JSON text in the extra "result". When some EventBus subscriber
 * takes String events, the text goes to it unchanged; otherwise the message's data object is saved
 * to UserDB. saveMessage writes the message row for the signed-in user, then creates or updates
 * the sender's chat-member row with the latest content and time.
 */
package com.fentano.lawyer.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fentano.lawyer.bean.MessageBean;
import com.fentano.lawyer.bean.SystemMessageBean;
import com.fentano.lawyer.bean.UserLawFirmBean;
import com.fentano.lawyer.bean.UserLawyerBean;
import com.fentano.lawyer.utils.CommonUtils;
import com.fentano.lawyer.utils.RequestBodyUtil;
import com.fentano.lawyer.utils.UserDB;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转发长连接收到的消息给聊天页面，没有打开的聊天页面时存到发送者名下
 */
public class WebSocketBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String result = intent.getStringExtra("result");
        // Any registered String subscriber wins: the text is posted and nothing is parsed or
        // stored here.
        if (EventBus.getDefault().hasSubscriberForEvent(String.class)) {
            EventBus.getDefault().post(result);
            return;
        }
        try {
            // Malformed text, or a missing data or content key, throws JSONException, which is
            // only printed, so the message is dropped.
            JSONObject data = new JSONObject(result).getJSONObject("data");
            if (!TextUtils.isEmpty(data.getString("content"))) {
                saveMessage(context, data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 把收到的消息存到发送者名下，并更新最近聊天的对方
     */
    public static void saveMessage(Context context, JSONObject data) throws JSONException {
        // If both a lawyer user and a law-firm user are stored, the law-firm id is used; with
        // neither, myuid stays null.
        UserDB userDB = new UserDB(context);
        UserLawyerBean userLawyer = userDB.getLawyerUser();
        UserLawFirmBean userLawfirm = userDB.getLawFirmUser();
        String myuid = null;
        if (userLawyer != null) {
            myuid = userLawyer.getUser_id();
        }
        if (userLawfirm != null) {
            myuid = userLawfirm.getUser_id();
        }
        String from = "" + data.getInt("from");
        // The decoded text, not the Base64 form, goes into both the message row and the chat row.
        String content = RequestBodyUtil.getFromBase64(data.getString("content"));

        MessageBean messageBean = new MessageBean();
        messageBean.setMsgid(data.getString("msgid"));
        messageBean.setTimestamp(data.getInt("timestamp"));
        messageBean.setTo(data.getInt("to"));
        messageBean.setFrom(data.getInt("from"));
        messageBean.setMtype(data.getString("mtype"));
        messageBean.setContent(content);
        messageBean.setFilesize(data.getInt("filesize"));
        messageBean.setFilename(data.getString("filename"));
        messageBean.setMsgType(0);
        messageBean.setOtheruid(from);
        messageBean.setMyuid(myuid);
        userDB.insertMessage(messageBean);

        // There is one chat row per sender and user pair: it is inserted with the first message
        // and updated with each later one.
        SystemMessageBean systemMessageBean = userDB.getChatMember(from, myuid);
        boolean isNew = systemMessageBean == null;
        if (isNew) {
            systemMessageBean = new SystemMessageBean();
            systemMessageBean.setOtherid(from);
            systemMessageBean.setMyuid(myuid);
        }
        systemMessageBean.setContent(content);
        // Seconds become milliseconds through a long factor. For example, 1700000000 times 1000L
        // is 1700000000000, which is beyond int range, where int arithmetic would wrap.
        systemMessageBean.setCreate_time(CommonUtils.formatMillis("" + 1000L * data.getInt("timestamp")));
        if (isNew) {
            userDB.insertChatMember(systemMessageBean);
        } else {
            userDB.updateChatMember(systemMessageBean);
        }
    }
}
