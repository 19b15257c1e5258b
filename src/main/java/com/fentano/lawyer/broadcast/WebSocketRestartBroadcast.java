/*
 * Receiver that starts WebSocketService again whenever it gets a broadcast, ignoring the intent's
 * action and extras.
 */
package com.fentano.lawyer.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fentano.lawyer.service.WebSocketService;

/**
 * 长连接断开后重新启动服务
 */
public class WebSocketRestartBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, WebSocketService.class));
    }
}
