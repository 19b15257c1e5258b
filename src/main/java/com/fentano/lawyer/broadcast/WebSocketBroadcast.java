package com.fentano.lawyer.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.greenrobot.event.EventBus;

/**
 * 转发长连接收到的消息给聊天页面
 */
public class WebSocketBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(intent.getStringExtra("result"));
    }
}
