/*
 * Tests the chat path end to end against a test server. WebSocketService holds the app's socket,
 * incoming frames are stored per sender and receiver in UserDB, and they are shown in
 * MessageListActivity and ChatListActivity. Replies go out over the same socket to a second
 * account, whose own OkHttp socket records what arrives. Each test begins with the service the
 * application asked for at launch and no one logged in; it then logs the lawyer in and waits for
 * the socket before sending. Cleanup cancels the second socket and resets the process.
 */
package com.fentano.lawyer.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.widget.EditText;
import android.widget.ListView;

import com.fentano.lawyer.R;
import com.fentano.lawyer.activity.GuidanceActivity;
import com.fentano.lawyer.activity.MainActivity;
import com.fentano.lawyer.activity.login.LoginActivity;
import com.fentano.lawyer.activity.message.ChatListActivity;
import com.fentano.lawyer.activity.message.MessageListActivity;
import com.fentano.lawyer.activity.user.SettingActivity;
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

    /**
     * User ids of the lawyer under test and of the second account, as createLawyer returns them,
     * plus the second account's login token, which both opens its socket and signs its frames.
     */
    private String me, wang, wangToken;
    private WebSocket wangSocket;
    /**
     * Written on OkHttp's listener thread and read on the test thread, so a blocking queue with a
     * timed poll is used.
     */
    private final BlockingQueue<String> wangGot = new LinkedBlockingQueue<>();
    /**
     * Kept so that later start commands can be fed to the same service instance, as the restart
     * test does.
     */
    private ServiceController<WebSocketService> service;

    /** A fresh app start: MyApplication has asked for the chat service, which runs it; nobody is logged in. */
    @Before
    public void startApp() throws Exception {
        // The application has asked to start the service, but Robolectric only records the
        // request, so the test takes the intent and runs the service with it.
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(WebSocketService.class.getName(), started.getComponent().getClassName());
        // Start id 1; later commands use 2, 3 and 4 so that each start is distinct.
        service = Robolectric.buildService(WebSocketService.class, started).create().startCommand(0, 1);
        assertNull(client());   // no stored user: no socket
        me = server.createLawyer("13800000001", PASSWORD, "张律师");
        wang = server.createLawyer("13800000002", PASSWORD, "王先生");
        // Only the second account logs in on the server here; the lawyer under test logs in
        // through the app in each test.
        wangToken = server.login("13800000002", PASSWORD);
    }

    @After
    public void closeSockets() throws Exception {
        if (wangSocket != null) {
            // cancel drops the socket at once, so it cannot deliver frames into a later test.
            wangSocket.cancel();
        }
        freshProcess();
    }

    /** The other party: its own socket on the server, collecting what reaches it. */
    private void wangConnects() {
        // Connects directly with the token in the chat URL, outside the app, and queues every text
        // frame for the assertions.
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
        // Addresses the lawyer by numeric id, so me must parse as an integer.
        m.put("otheruid", Integer.parseInt(me));
        m.put("type", "text");
        m.put("content", text);
        m.put("sign_method", "1");
        m.put("appid", 302);
        // The timestamp is in whole seconds, and the sign is computed last over the fields already
        // in the map, so any field put in after it would not be covered.
        m.put("timestamp", "" + System.currentTimeMillis() / 1000);
        m.put("token", wangToken);
        m.put("sign", RequestBodyUtil.getMessageSign(m));
        return new Gson().toJson(m);
    }

    /** The text of row i, drawn as sent (item_send_content) or received (item_response_content). */
    private static String shown(ListView list, int i, int textId) {
        return text(list.getAdapter().getView(i, null, list), textId);
    }

    @Test
    public void aClientsFirstMessageReachesTheListAndTheChatAndTheReplyReachesTheClient() throws Exception {
        // The second account's avatar is set before anything is sent, so the received message
        // carries its URL.
        setAvatar(wangToken, server.url() + "/wang.png");
        wangConnects();
        GuidanceActivity guidance = start(GuidanceActivity.class, null);
        click(guidance, R.id.view_go);
        MainActivity main = follow(guidance, MainActivity.class);
        // With no one logged in, the message button asks for login; after logging in on that
        // screen, result code 2 is handed back to MainActivity, and the test waits for the
        // service's socket.
        menu(main, R.id.toolbar, R.id.action_msg);
        Intent request = next(main, LoginActivity.class);
        login(start(LoginActivity.class, request), 2, "13800000001", PASSWORD);
        shadowOf(main).receiveResult(request, 2, null);
        waitUntil(() -> socketConnected());

        // no chat screen is open: the message is kept under its sender
        wangSocket.send(frameFromWang("律师您好，想咨询劳动纠纷"));
        // The wait ends once UserDB holds a chat member for the pair of the second account and the
        // lawyer.
        waitUntil(() -> new UserDB(app()).getChatMember(wang, me) != null);
        menu(main, R.id.toolbar, R.id.action_msg);
        MessageListActivity list = follow(main, MessageListActivity.class);
        final RecyclerView rows = list.findViewById(R.id.message_list_recycleview);
        // The list has two rows, and the chat with the second account is row 1, not row 0.
        waitUntil(() -> rows.getChildCount() == 2
                && "王先生".equals(text(rows.getChildAt(1), R.id.adapter_message_list_name)));
        assertEquals("律师您好，想咨询劳动纠纷", text(rows.getChildAt(1), R.id.adapter_message_list_content));

        rows.getChildAt(1).performClick();
        ActivityController<ChatListActivity> chat = Robolectric.buildActivity(ChatListActivity.class,
                next(list, ChatListActivity.class)).setup();
        assertEquals("王先生", text(chat.get(), R.id.chat_title));
        ListView messages = chat.get().findViewById(R.id.chat_list_view);
        // The stored message is loaded into the chat as its only row, drawn as received, with the
        // sender's avatar.
        assertEquals(1, messages.getAdapter().getCount());
        assertEquals("律师您好，想咨询劳动纠纷", shown(messages, 0, R.id.item_response_content));
        assertEquals(server.url() + "/wang.png", ((MessageBean) messages.getAdapter().getItem(0)).getUserAvatar());

        type(chat.get(), R.id.chat_list_edit, "请讲 具体情况");
        chat.get().findViewById(R.id.chat_list_send).performClick();
        // Waits up to ten seconds for the reply on the second socket; in the frame's data, from is
        // the lawyer's numeric id and content is the text encoded as Base64 of its UTF-8 bytes.
        JSONObject data = new JSONObject(wangGot.poll(10, TimeUnit.SECONDS)).getJSONObject("data");
        assertEquals(Integer.parseInt(me), data.getInt("from"));
        assertEquals("请讲 具体情况",
                new String(Base64.getDecoder().decode(data.getString("content")), StandardCharsets.UTF_8));
        // The sent reply is appended as row 1 and drawn as sent.
        assertEquals("请讲 具体情况", shown(messages, 1, R.id.item_send_content));
        chat.destroy();
    }

    @Test
    public void aSecondClientsMessageStaysOutOfTheOpenChatAndGetsItsOwnRow() throws Exception {
        String li = server.createLawyer("13800000003", PASSWORD, "李女士");
        login(2, "13800000001", PASSWORD);
        waitUntil(() -> socketConnected());
        // sendChat pushes a message from the server side, without using the second account's
        // socket.
        server.sendChat(wang, me, "在吗");
        waitUntil(() -> new UserDB(app()).getChatMember(wang, me) != null);
        MessageListActivity list = start(MessageListActivity.class, null);
        final RecyclerView rows = list.findViewById(R.id.message_list_recycleview);
        waitUntil(() -> rows.getChildCount() == 2
                && "王先生".equals(text(rows.getChildAt(1), R.id.adapter_message_list_name)));
        rows.getChildAt(1).performClick();
        Intent open = next(list, ChatListActivity.class);
        ActivityController<ChatListActivity> chat = Robolectric.buildActivity(ChatListActivity.class, open).setup();
        // Text is typed but not sent, so the test can check that a message from another sender
        // leaves the draft alone.
        type(chat.get(), R.id.chat_list_edit, "稍等");

        server.sendChat(li, me, "我想咨询离婚");
        waitUntil(() -> new UserDB(app()).getMessageBean(li, me).size() == 1);
        ListView messages = chat.get().findViewById(R.id.chat_list_view);
        // The open chat still shows one row, the stored history with the second account is
        // unchanged, and the draft is intact.
        assertEquals(1, messages.getAdapter().getCount());
        assertEquals(1, new UserDB(app()).getMessageBean(wang, me).size());
        assertEquals("稍等", text(chat.get(), R.id.chat_list_edit));

        // Going back returns RESULT_OK to the message list, which then shows a third row for the
        // new sender after the existing one.
        chat.get().onBackPressed();
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, null);
        chat.destroy();
        waitUntil(() -> rows.getChildCount() == 3
                && "李女士".equals(text(rows.getChildAt(2), R.id.adapter_message_list_name)));
        assertEquals("王先生", text(rows.getChildAt(1), R.id.adapter_message_list_name));
        assertEquals("在吗", text(rows.getChildAt(1), R.id.adapter_message_list_content));
        assertEquals("我想咨询离婚", text(rows.getChildAt(2), R.id.adapter_message_list_content));
    }

    @Test
    public void theServiceReconnectsWhenTheSocketClosesAndConnectsWithTheStoredUser() throws Exception {
        login(2, "13800000001", PASSWORD);
        waitUntil(() -> socketConnected());
        // the socket closes while the lawyer is stored: WebSocketRestartBroadcast starts the service again
        shadowOf(app()).clearStartedServices();
        client().getWebSocketConnection().disconnect();
        final Intent[] restart = new Intent[1];
        // The lambda can only write into an element of an effectively final array, which carries
        // the found intent out of the wait.
        waitUntil(() -> (restart[0] = shadowOf(app()).getNextStartedService()) != null);
        assertEquals(WebSocketService.class.getName(), restart[0].getComponent().getClassName());
        // The restart is only recorded, so the test forwards the intent to the service itself.
        service.withIntent(restart[0]).startCommand(0, 2);
        waitUntil(() -> socketConnected());

        // the app started again with the lawyer stored: the service makes the socket with the stored token
        freshProcess();
        // A plain start intent with no extras: the service has to find the stored lawyer and token
        // on its own.
        service.withIntent(new Intent(app(), WebSocketService.class)).startCommand(0, 3);
        waitUntil(() -> socketConnected());

        // the system restarts the sticky service after killing it: no intent
        freshProcess();
        // onStartCommand is called with a null intent, and the service must still connect from the
        // stored user.
        service.get().onStartCommand(null, 0, 4);
        waitUntil(() -> socketConnected());
    }

    @Test
    public void aSecondUserLoggingInAfterALogoutGetsTheirOwnSocket() throws Exception {
        String zhao = server.createLawyer("13800000004", PASSWORD, "赵律师");
        login(2, "13800000001", PASSWORD);
        waitUntil(() -> socketConnected());
        // Logging out from the settings screen must close the socket.
        click(start(SettingActivity.class, null), R.id.setting_logout);
        waitUntil(() -> !socketConnected());

        // After the second login, a message addressed to the new user arrives and is stored for
        // that pair, so the new socket belongs to that user.
        login(2, "13800000004", PASSWORD);
        waitUntil(() -> socketConnected());
        server.sendChat(wang, zhao, "赵律师在吗");
        waitUntil(() -> new UserDB(app()).getMessageBean(wang, zhao).size() == 1);
    }

    @Test
    public void incompleteFramesAreDroppedAndNothingIsSentWhileDisconnected() throws Exception {
        wangConnects();
        login(2, "13800000001", PASSWORD);
        // Opens the chat directly, with the other party's numeric id and name as extras, and skips
        // the list.
        Intent open = new Intent(app(), ChatListActivity.class).putExtra("chatUid", Integer.parseInt(wang))
                .putExtra("othername", "王先生");
        ActivityController<ChatListActivity> chat = Robolectric.buildActivity(ChatListActivity.class, open).setup();
        final ListView messages = chat.get().findViewById(R.id.chat_list_view);
        waitUntil(() -> socketConnected());

        // Four frames the app must ignore: an error reply, a frame with no filename key, a frame
        // with empty content and filename, and text that is not JSON.
        String[] dropped = {
            "{\"errcode\":40400,\"errmsg\":\"用户不存在\"}",
            "{\"errcode\":0,\"data\":{\"msgid\":\"7\",\"timestamp\":1,\"to\":" + me + ",\"from\":" + wang
                    + ",\"mtype\":\"text\",\"content\":\"5L2g5aW9\",\"filesize\":0}}",
            "{\"errcode\":0,\"data\":{\"msgid\":\"8\",\"timestamp\":1,\"to\":" + me + ",\"from\":" + wang
                    + ",\"mtype\":\"text\",\"content\":\"\",\"filesize\":0,\"filename\":\"\"}}",
            "不是JSON"};
        for (String frame : dropped) {   // as WebSocketClient hands a received frame on
            // Each frame is broadcast under the same action, in the result extra.
            app().sendBroadcast(new Intent("com.fentano.lawyer.broadcast.websocket").putExtra("result", frame));
        }
        server.sendChat(wang, me, "完整的消息");
        // A complete message sent afterwards is the only row and the only stored message, so none
        // of the four frames was kept and the receiver still works.
        waitUntil(() -> messages.getAdapter().getCount() > 0);
        assertEquals(1, messages.getAdapter().getCount());
        assertEquals("完整的消息", shown(messages, 0, R.id.item_response_content));
        assertEquals(1, new UserDB(app()).getMessageBean(wang, me).size());

        // With the socket closed, send must change nothing: no row is added, the draft stays in
        // the box, nothing is stored, and the second socket receives nothing within 300 ms.
        client().getWebSocketConnection().disconnect();
        waitUntil(() -> !socketConnected());
        EditText input = chat.get().findViewById(R.id.chat_list_edit);
        input.setText("还在吗");
        chat.get().findViewById(R.id.chat_list_send).performClick();
        assertEquals(1, messages.getAdapter().getCount());
        assertEquals("还在吗", input.getText().toString());
        assertEquals(1, new UserDB(app()).getMessageBean(wang, me).size());
        assertNull(wangGot.poll(300, TimeUnit.MILLISECONDS));
        // Destroying the controller ends the chat screen before cleanup.
        chat.destroy();
    }
}
