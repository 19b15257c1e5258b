package de.tavendo.autobahn;

/**
 * Stand-in for de.tavendo.autobahn.WebSocketOptions (Autobahn|Android 0.5): the socket connect timeout.
 */
public class WebSocketOptions {

    private int socketConnectTimeout = 6000;

    public WebSocketOptions() {
    }

    /** 建立 TCP 连接的超时（毫秒） */
    public void setSocketConnectTimeout(int timeoutMs) {
        if (timeoutMs >= 0) {
            socketConnectTimeout = timeoutMs;
        }
    }

    public int getSocketConnectTimeout() {
        return socketConnectTimeout;
    }
}
