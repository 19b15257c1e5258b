/*
 * Keeps a WebSocket connection alive in a started foreground service. onCreate registers the two
 * broadcast receivers and enters the foreground. Each start request reads the stored user, picks a
 * token and asks the shared WebSocketClient for a connection, and connects only when it is not yet
 * connected. The connection sits in a static field, so it outlives any single instance; onDestroy
 * disconnects it, unregisters the receivers and broadcasts a restart request.
 */
package com.fentano.lawyer.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.fentano.lawyer.activity.autobahn.WebSocketClient;
import com.fentano.lawyer.bean.UserLawFirmBean;
import com.fentano.lawyer.bean.UserLawyerBean;
import com.fentano.lawyer.broadcast.WebSocketBroadcast;
import com.fentano.lawyer.broadcast.WebSocketRestartBroadcast;
import com.fentano.lawyer.utils.UserDB;

import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketOptions;

public class WebSocketService extends Service {

    /**
     * Intent extra keys: TYPE carries TYPE_CONNECT or TYPE_SEND_MSG, and CONTENT carries the
     * message text handed on to the client.
     */
    public static final String TYPE = "TYPE";
    public static final String CONTENT = "CONTENT";
    public static final int TYPE_CONNECT = 1;
    public static final int TYPE_SEND_MSG = 2;
    private WebSocketOptions connectOptions;
    private int type;
    private String content;
    private static WebSocketConnection webSocketConnection;
    private WebSocketBroadcast webSocketBroadcast;
    private WebSocketRestartBroadcast restartBroadcast;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Clients get no binder; the service is driven only by start requests.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a restart by the system, is treated as a plain connect request with
        // no content.
        type = intent == null ? TYPE_CONNECT : intent.getIntExtra(TYPE,TYPE_CONNECT);
        content = intent == null ? null : intent.getStringExtra(CONTENT);

        userDB = new UserDB(this);
        userLawyer = userDB.getLawyerUser();
        userLawfirm = userDB.getLawFirmUser();
        // The lawyer token is read second, so when both users are stored it overwrites the
        // law-firm token.
        if (userLawfirm != null){
            token = userLawfirm.getToken();
        }
        if (userLawyer != null){
            token = userLawyer.getToken();
        }

        // With no stored user nothing connects, and webSocketConnection keeps whatever value it
        // held before.
        if (userLawyer!=null||userLawfirm!=null){
            WebSocketClient webSocketClient;
            webSocketClient = WebSocketClient.getInstance(this,token);
            webSocketConnection = webSocketClient.getWebSocketConnection(type,content);

            if (!webSocketConnection.isConnected()){
                webSocketClient.connect();
            }
        }
        return super.onStartCommand(intent, 0, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        webSocketBroadcast = new WebSocketBroadcast();
        restartBroadcast = new WebSocketRestartBroadcast();
        registerReceiver(webSocketBroadcast,new IntentFilter("com.fentano.lawyer.broadcast.websocket"));
        registerReceiver(restartBroadcast,new IntentFilter("com.fentano.lawyer.service.websocket.restart"));
        startForeground(-1213, new Notification());
    }

    @Override
    public void onDestroy() {
        // the connection only exists once a logged-in user has started the service
        if (webSocketConnection != null && webSocketConnection.isConnected()){
            webSocketConnection.disconnect();
        }
        if (webSocketBroadcast != null){
            unregisterReceiver(webSocketBroadcast);
        }
        // The restart broadcast is sent while this service's own restart receiver is still
        // registered; that receiver is unregistered only afterwards.
        sendBroadcast(new Intent("com.fentano.lawyer.service.websocket.restart"));
        if (restartBroadcast != null){
            unregisterReceiver(restartBroadcast);
        }
        super.onDestroy();
    }

    UserDB userDB;
    UserLawyerBean userLawyer;
    UserLawFirmBean userLawfirm;
    private String token;

}
