package de.tavendo.autobahn;

/**
 * Stand-in for de.tavendo.autobahn.WebSocketException (Autobahn|Android 0.5): connect() refused.
 */
public class WebSocketException extends Exception {

    private static final long serialVersionUID = 1L;

    public WebSocketException(String message) {
        super(message);
    }

    public WebSocketException(String message, Throwable cause) {
        super(message, cause);
    }
}
