package de.tavendo.autobahn;

/**
 * Stand-in for de.tavendo.autobahn.WebSocketHandler (Autobahn|Android 0.5): the connection's callbacks,
 * all no-ops to override; WebSocketConnection calls them on the main thread.
 */
public class WebSocketHandler {

    public void onOpen() {
    }

    public void onClose(int code, String reason) {
    }

    public void onTextMessage(String payload) {
    }

    /**
     * Never called in this stub, unlike Autobahn, which calls it instead of onTextMessage when raw
     * text messages are enabled.
     */
    public void onRawTextMessage(byte[] payload) {
    }

    public void onBinaryMessage(byte[] payload) {
    }
}
