package de.tavendo.autobahn;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Stand-in for de.tavendo.autobahn.WebSocketConnection (Autobahn|Android 0.5): a real WebSocket through
 * OkHttp 3 (OkHttpClient.newWebSocket; ws://, wss://, http:// and https:// addresses). The handler's
 * callbacks are posted to the main thread. isConnected() is true from the opening handshake until the
 * connection closes or fails; onClose comes once per connect(), also when the connection could not be made.
 * Close codes follow Autobahn's: 1 normal, 2 cannot connect, 3 connection lost.
 */
public class WebSocketConnection {

    /**
     * Only these three close codes are ever reported here; Autobahn also defines codes 4 to 7 for
     * protocol, internal and server errors and reconnects, which this class never sends.
     */
    private static final int CLOSE_NORMAL = 1;
    private static final int CLOSE_CANNOT_CONNECT = 2;
    private static final int CLOSE_CONNECTION_LOST = 3;

    private static OkHttpClient baseClient;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Session session;

    public WebSocketConnection() {
    }

    public synchronized void connect(String wsUri, WebSocketHandler handler, WebSocketOptions options)
            throws WebSocketException {
        if (isConnected()) {
            throw new WebSocketException("already connected");
        }
        Request request;
        try {
            // Autobahn refuses any scheme but ws and wss, while OkHttp's builder here also takes
            // http and https, so only an address OkHttp cannot read is refused.
            request = new Request.Builder().url(wsUri).build();
        } catch (RuntimeException e) {
            throw new WebSocketException("invalid WebSockets URI: " + wsUri, e);
        }
        // Of the options, only the connect timeout reaches the socket; read and write timeouts
        // stay at OkHttp's defaults.
        OkHttpClient client = client().newBuilder()
                .connectTimeout(options.getSocketConnectTimeout(), TimeUnit.MILLISECONDS)
                .build();
        Session previous = session;
        if (previous != null && !previous.opened && !previous.closed) {
            // 上一次 connect() 还在握手：安静地放弃它，免得它再回调
            previous.quiet = true;
            previous.socket.cancel();
        }
        Session s = new Session(handler);
        session = s;
        s.socket = client.newWebSocket(request, s);
    }

    public boolean isConnected() {
        Session s = session;
        return s != null && s.open;
    }

    public void sendTextMessage(String payload) {
        Session s = session;
        if (s != null && s.open) {
            s.socket.send(payload);
        }
    }

    public void disconnect() {
        Session s = session;
        if (s == null) {
            return;
        }
        if (s.open) {
            s.open = false;
            s.socket.close(1000, null);
        } else if (!s.opened) {
            s.socket.cancel();
        }
    }

    private static synchronized OkHttpClient client() {
        if (baseClient == null) {
            baseClient = new OkHttpClient();
        }
        return baseClient;
    }

    /** 一次 connect() 对应一个 Session：各自把回调交给自己的 handler */
    private class Session extends WebSocketListener {
        final WebSocketHandler handler;
        volatile WebSocket socket;
        volatile boolean open;
        volatile boolean opened;
        volatile boolean quiet;
        volatile boolean closed;

        Session(WebSocketHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
            opened = true;
            open = true;
            post(new Runnable() {
                @Override
                public void run() {
                    handler.onOpen();
                }
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, final String text) {
            post(new Runnable() {
                @Override
                public void run() {
                    handler.onTextMessage(text);
                }
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            final byte[] payload = bytes.toByteArray();
            post(new Runnable() {
                @Override
                public void run() {
                    handler.onBinaryMessage(payload);
                }
            });
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            open = false;
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            closed(CLOSE_NORMAL, reason);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            closed(opened ? CLOSE_CONNECTION_LOST : CLOSE_CANNOT_CONNECT, String.valueOf(t.getMessage()));
        }

        private void closed(final int code, final String reason) {
            open = false;
            synchronized (this) {
                if (closed) {
                    return;
                }
                closed = true;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    handler.onClose(code, reason);
                }
            });
        }

        private void post(final Runnable r) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!quiet) {
                        r.run();
                    }
                }
            });
        }
    }
}
