/*
 * Stand-in for the backend's chat socket (part of the FentanoServer stand-in; the real one can't be had):
 * /chat?token=T opens a socket for the token's user; a frame {"otheruid":N,"type":"text","content":"...",
 * sign_method, appid, timestamp, token, sign} is relayed to every socket of user N as
 * {"errcode":0,"errmsg":"ok","data":{msgid, timestamp, to, from, mtype, content (Base64), filesize, filename}}.
 * Messages for a user with no socket open wait and go out when one opens.
 */
package com.fentano.server;

import static com.fentano.server.FentanoServer.*;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

class ChatRelay {
    private final FentanoServer server;
    private final Map<Integer, List<WebSocket>> sockets = new HashMap<>();
    private final Map<Integer, List<String>> waiting = new HashMap<>();
    private int nextMsgId = 1;

    ChatRelay(FentanoServer server) {
        this.server = server;
    }

    MockResponse upgrade(String token) {
        FentanoServer.Account a = server.byToken(token);
        if (a == null) {
            return envelope(401, 40100, "请先登录", null);
        }
        final int uid = Integer.parseInt(a.id());
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                List<String> queued;
                synchronized (ChatRelay.this) {
                    sockets.computeIfAbsent(uid, k -> new ArrayList<>()).add(ws);
                    queued = waiting.remove(uid);
                }
                if (queued != null) {
                    for (String frame : queued) {
                        ws.send(frame);
                    }
                }
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                receive(ws, uid, text);
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(1000, null);
                forget(uid, ws);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                forget(uid, ws);
            }
        });
    }

    private synchronized void forget(int uid, WebSocket ws) {
        List<WebSocket> list = sockets.get(uid);
        if (list != null) {
            list.remove(ws);
        }
    }

    /** A frame from user uid's socket: checked like an API body, then relayed. Refusals go back to the sender. */
    private void receive(WebSocket ws, int uid, String text) {
        try {
            Map<String, String> p = parse(text);
            server.checkSign("/chat", p);
            FentanoServer.Account claimed = server.byToken(p.get("token"));
            if (claimed == null || Integer.parseInt(claimed.id()) != uid) {
                System.err.println("FentanoServer: chat frame token is not the socket's user " + uid);
            }
            refuseIf(!"text".equals(p.get("type")), 40000, "暂不支持该消息类型");
            String content = need(p, "content", "消息内容");
            int to = (int) number(p.get("otheruid"), -1);
            refuseIf(server.byId(String.valueOf(to)) == null, 40400, "用户不存在");
            deliver(uid, to, content);
        } catch (FentanoServer.Refusal r) {
            ws.send(GSON.toJson(map("errcode", r.code, "errmsg", r.getMessage())));
        }
    }

    synchronized void deliver(int from, int to, String text) {
        String content = Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
        String json = GSON.toJson(map("errcode", 0, "errmsg", "ok", "data", map("msgid", String.valueOf(nextMsgId++),
                "timestamp", (int) (System.currentTimeMillis() / 1000), "to", to, "from", from, "mtype", "text",
                "content", content, "filesize", 0, "filename", "")));
        List<WebSocket> targets = sockets.get(to);
        if (targets == null || targets.isEmpty()) {
            waiting.computeIfAbsent(to, k -> new ArrayList<>()).add(json);
        } else {
            for (WebSocket ws : targets) {
                ws.send(json);
            }
        }
    }

    synchronized void closeAll() {
        for (List<WebSocket> list : sockets.values()) {
            for (WebSocket ws : list) {
                ws.close(1001, "server shutdown");
            }
        }
        sockets.clear();
    }
}
