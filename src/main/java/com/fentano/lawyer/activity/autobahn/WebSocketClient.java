/*
 * Keeps one process-wide WebSocket connection, turning incoming text into broadcasts and
 * broadcasting a restart request when the socket closes. Callers get the singleton with
 * getInstance, create the connection through a getWebSocketConnection overload, and then call
 * connect. When the link opens, onOpen sends the stored content if the stored type is
 * WebSocketService.TYPE_SEND_MSG. Each received text frame is saved as responseMessage and
 * rebroadcast under the result extra.
 */
package com.fentano.lawyer.activity.autobahn;

import android.content.Context;
import android.content.Intent;

import com.fentano.frame.okhttp.RetrofitManager;
import com.fentano.lawyer.service.WebSocketService;
import com.fentano.library.utils.StringUtil;

import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketException;
import de.tavendo.autobahn.WebSocketHandler;
import de.tavendo.autobahn.WebSocketOptions;

public class WebSocketClient {

    private static WebSocketClient webSocketClient = null;
    private WebSocketOptions connectOptions;
    private WebSocketConnection webSocketConnection;
    private String responseMessage = "";
    private Context context;
    private String token;
    private String content;
    private int type;
    private Intent intent;//转发接收到的消息的广播
    private Intent intent_restart;//发送消息启动服务的广播

    private WebSocketClient(Context context, String token) {
        // Keeping the application context means the singleton does not hold on to an Activity.
        this.context = context.getApplicationContext();
        this.token = token;
        intent = new Intent("com.fentano.lawyer.broadcast.websocket");
        intent_restart = new Intent("com.fentano.lawyer.service.websocket.restart");
    }

    /**
     * Only the first call's context is used; later calls just replace the token, which the next
     * connect puts into the URL.
     */
    public static WebSocketClient getInstance(Context context, String token) {
        if (webSocketClient == null) {
            webSocketClient = new WebSocketClient(context, token);
        }
        webSocketClient.token = token;
        return webSocketClient;
    }

    public WebSocketOptions getConnectOptions() {
        if (connectOptions == null) {
            connectOptions = new WebSocketOptions();
        }

        // The 30000 ms timeout, i.e. 30 seconds, is reapplied on every call.
        connectOptions.setSocketConnectTimeout(30000);
        return connectOptions;
    }

    public void connect() {
        try {
            // webSocketConnection must already exist from a getWebSocketConnection call, since it
            // is used here without a null check.
            webSocketConnection.connect(RetrofitManager.address("wss://api.im.service.example/chat?token=" + token), new WebSocketHandler() {
                @Override
                public void onOpen() {
                    System.out.println("WebSocketClient----连接成功");
                    if (type == WebSocketService.TYPE_SEND_MSG && !StringUtil.isEmpty(content)) {
                        webSocketConnection.sendTextMessage(content);
                    }
                }

                @Override
                public void onClose(int code, String reason) {
                    System.out.println("WebSocketClient----连接关闭" + "(code:" + code + ",reason" + reason + ")");
                    // With a non-null token, a close broadcasts the restart intent to start the
                    // service again; passing a null token through getInstance beforehand
                    // suppresses this.
                    if (token != null)
                        context.sendBroadcast(intent_restart);
                }

                @Override
                public void onTextMessage(String payload) {
                    System.out.println("WebSocketClient----onTextMessage" + payload);
                    responseMessage = payload;

                    // The same Intent object is reused, so each message overwrites the previous
                    // result extra before it is broadcast.
                    intent.putExtra("result", payload);
                    context.sendBroadcast(intent);
                }

                @Override
                public void onRawTextMessage(byte[] payload) {
                    System.out.println("WebSocketClient----onRawTextMessage:" + payload.toString());
                }

                @Override
                public void onBinaryMessage(byte[] payload) {
                    System.out.println("onBinaryMessage:" + payload.toString());
                }
            }, getConnectOptions());
        } catch (WebSocketException e) {
            e.printStackTrace();
        }
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public boolean sendMsg(String msg) {
        boolean flag = false;
        // Returns false without sending when the message is empty, or when there is no connection
        // or it is not connected.
        if (!StringUtil.isEmpty(msg) && webSocketConnection != null && webSocketConnection.isConnected()) {
            webSocketConnection.sendTextMessage(msg);
            flag = true;
        }
        return flag;
    }

    public WebSocketConnection getWebSocketConnection() {//获取WebSocketConnection
        this.type = type;
        if (webSocketConnection == null)
            webSocketConnection = new WebSocketConnection();
        return webSocketConnection;
    }

    public WebSocketConnection getWebSocketConnection(int type, String content) {//获取WebSocketConnection
        this.type = type;
        // onOpen reads type and content later, so they must be set before connect.
        this.content = content;
        if (webSocketConnection == null)
            webSocketConnection = new WebSocketConnection();
        return webSocketConnection;
    }
}
