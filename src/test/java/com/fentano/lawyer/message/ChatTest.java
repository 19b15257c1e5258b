package com.fentano.lawyer.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.widget.EditText;
import android.widget.ListView;

import com.fentano.lawyer.R;
import com.fentano.lawyer.activity.message.ChatListActivity;
import com.fentano.lawyer.activity.message.MessageListActivity;
import com.fentano.lawyer.bean.MessageBean;
import com.fentano.lawyer.service.WebSocketService;
import com.fentano.lawyer.utils.RequestBodyUtil;
import com.fentano.lawyer.utils.UserDB;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatTest extends MessageTestCase {

    private String me, wang, wangToken;
    private WebSocket wangSocket;
    private final BlockingQueue<String> wangGot = new LinkedBlockingQueue<>();
    private ServiceController<WebSocketService> service;

    /** A fresh app start: MyApplication has asked for the chat service, which runs it; nobody is logged in. */
    @Before
    public void startApp() throws Exception {
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(WebSocketService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(WebSocketService.class, started).create().startCommand(0, 1);
        assertNull(client());   // no stored user: no socket
        me = server.createLawyer("13800000001", PASSWORD, "张律师");
        wang = server.createLawyer("13800000002", PASSWORD, "王先生");
        wangToken = server.login("13800000002", PASSWORD);
    }

    @After
    public void closeSockets() throws Exception {
        if (wangSocket != null) {
            wangSocket.cancel();
        }
        freshProcess();
    }

    /** The other party: its own socket on the server, collecting what reaches it. */
    private void wangConnects() {
        wangSocket = new OkHttpClient().newWebSocket(new Request.Builder().url(server.chatUrl(wangToken)).build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket ws, String text) {
                        wangGot.add(text);
                    }
                });
    }

    /** A frame as the chat screen builds it (ChatListActivity.setSendMsgInfo). */
    private String frameFromWang(String text) {
        ArrayMap<String, Object> m = new ArrayMap<>();
        m.put("otheruid", Integer.parseInt(me));
        m.put("type", "text");
        m.put("content", text);
        m.put("sign_method", "1");
        m.put("appid", 302);
        m.put("timestamp", "" + System.currentTimeMillis() / 1000);
        m.put("token", wangToken);
        m.put("sign", RequestBodyUtil.getSign2(m));
        return new Gson().toJson(m);
    }

    /** The text of row i, drawn as sent (item_send_content) or received (item_response_content). */
    private static String shown(ListView list, int i, int textId) {
        return text(list.getAdapter().getView(i, null, list), textId);
    }

    @Test
    public void chatTextReachesTheOtherPartyTheAnswerShowsAndBothAreKept() throws Exception {
        setAvatar(wangToken, server.url() + "/wang.png");
        server.postSystemMessage("新版本上线", "内容", "平台通知", null, null);
        wangConnects();
        login(2, "13800000001", PASSWORD);
        new UserDB(app()).insertChatMember(partner(me, wang, "王", "上次聊到这里"));   // left by an earlier chat
        MessageListActivity list = start(MessageListActivity.class, null);
        final RecyclerView rows = list.findViewById(R.id.message_list_recycleview);
        // the rows show once the system message is in; the partner's name is refreshed through userInfo
        waitUntil(() -> rows.getChildCount() == 2
                && "王先生".equals(new UserDB(app()).getChatMember(wang, me).getSubject()));
        rows.getChildAt(1).performClick();
        Intent open = next(list, ChatListActivity.class);
        ActivityController<ChatListActivity> chat = Robolectric.buildActivity(ChatListActivity.class, open).setup();
        assertEquals("王先生", text(chat.get(), R.id.chat_title));
        waitUntil(() -> socketConnected());

        type(chat.get(), R.id.chat_list_edit, "你好 王先生");
        chat.get().findViewById(R.id.chat_list_send).performClick();
        JSONObject data = new JSONObject(wangGot.poll(10, TimeUnit.SECONDS)).getJSONObject("data");
        assertEquals(Integer.parseInt(me), data.getInt("from"));
        assertEquals("你好王先生", new String(Base64.getDecoder().decode(data.getString("content")),
                StandardCharsets.UTF_8));

        wangSocket.send(frameFromWang("在的，请讲"));
        final ListView messages = chat.get().findViewById(R.id.chat_list_view);
        waitUntil(() -> messages.getAdapter().getCount() == 2
                && "在的，请讲".equals(new UserDB(app()).getChatMember(wang, me).getContent()));
        assertEquals("你好王先生", shown(messages, 0, R.id.item_send_content));
        assertEquals("在的，请讲", shown(messages, 1, R.id.item_response_content));
        assertEquals(server.url() + "/wang.png", ((MessageBean) messages.getAdapter().getItem(1)).getUserAvatar());
        assertEquals(server.url() + "/wang.png", new UserDB(app()).getChatMember(wang, me).getPic());

        // back to the list, which shows the last message; the chat opened again shows both
        chat.get().onBackPressed();
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, null);
        chat.destroy();
        waitUntil(() -> text(rows.getChildAt(1), R.id.adapter_message_list_content).equals("在的，请讲"));
        rows.getChildAt(1).performClick();
        ActivityController<ChatListActivity> again = Robolectric.buildActivity(ChatListActivity.class,
                next(list, ChatListActivity.class)).setup();
        ListView kept = again.get().findViewById(R.id.chat_list_view);
        assertEquals(2, kept.getAdapter().getCount());
        assertEquals("你好王先生", shown(kept, 0, R.id.item_send_content));
        assertEquals("在的，请讲", shown(kept, 1, R.id.item_response_content));
        again.destroy();
    }

    @Test
    public void theServiceReconnectsWhenTheSocketClosesAndConnectsWithTheStoredUser() throws Exception {
        login(2, "13800000001", PASSWORD);
        waitUntil(() -> socketConnected());
        // the socket closes while the lawyer is stored: WebSocketRestartBroadcast starts the service again
        shadowOf(app()).clearStartedServices();
        client().getWebSocketConnection().disconnect();
        final Intent[] restart = new Intent[1];
        waitUntil(() -> (restart[0] = shadowOf(app()).getNextStartedService()) != null);
        assertEquals(WebSocketService.class.getName(), restart[0].getComponent().getClassName());
        service.withIntent(restart[0]).startCommand(0, 2);
        waitUntil(() -> socketConnected());

        // the app started again with the lawyer stored: the service makes the socket with the stored token
        freshProcess();
        service.withIntent(new Intent(app(), WebSocketService.class)).startCommand(0, 3);
        waitUntil(() -> socketConnected());
    }

    @Test
    public void incompleteFramesAreDroppedAndNothingIsSentWhileDisconnected() throws Exception {
        wangConnects();
        login(2, "13800000001", PASSWORD);
        Intent open = new Intent(app(), ChatListActivity.class).putExtra("chatUid", Integer.parseInt(wang))
                .putExtra("othername", "王先生");
        ActivityController<ChatListActivity> chat = Robolectric.buildActivity(ChatListActivity.class, open).setup();
        final ListView messages = chat.get().findViewById(R.id.chat_list_view);
        waitUntil(() -> socketConnected());

        String[] dropped = {
            "{\"errcode\":40400,\"errmsg\":\"用户不存在\"}",
            "{\"errcode\":0,\"data\":{\"msgid\":\"7\",\"timestamp\":1,\"to\":" + me + ",\"from\":" + wang
                    + ",\"mtype\":\"text\",\"content\":\"5L2g5aW9\",\"filesize\":0}}",
            "{\"errcode\":0,\"data\":{\"msgid\":\"8\",\"timestamp\":1,\"to\":" + me + ",\"from\":" + wang
                    + ",\"mtype\":\"text\",\"content\":\"\",\"filesize\":0,\"filename\":\"\"}}",
            "不是JSON"};
        for (String frame : dropped) {   // as WebSocketClient hands a received frame on
            app().sendBroadcast(new Intent("com.fentano.lawyer.broadcast.websocket").putExtra("result", frame));
        }
        server.sendChat(wang, me, "完整的消息");
        waitUntil(() -> messages.getAdapter().getCount() > 0);
        assertEquals(1, messages.getAdapter().getCount());
        assertEquals("完整的消息", shown(messages, 0, R.id.item_response_content));
        assertEquals(1, new UserDB(app()).getMessageBean(wang, me).size());

        client().getWebSocketConnection().disconnect();
        waitUntil(() -> !socketConnected());
        EditText input = chat.get().findViewById(R.id.chat_list_edit);
        input.setText("还在吗");
        chat.get().findViewById(R.id.chat_list_send).performClick();
        assertEquals(1, messages.getAdapter().getCount());
        assertEquals("还在吗", input.getText().toString());
        assertEquals(1, new UserDB(app()).getMessageBean(wang, me).size());
        assertNull(wangGot.poll(300, TimeUnit.MILLISECONDS));
        chat.destroy();
    }
}
