package com.fentano.lawyer.message;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.fentano.lawyer.ServerTestCase;

import org.robolectric.RuntimeEnvironment;

/** Message screens of a logged-in user, and the chat socket's client. */
abstract class MessageTestCase extends ServerTestCase {

    /**
     * One password for every account these tests create.
     */
    static final String PASSWORD = "secret123";

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The text of a view in a row of a list. */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * False while no client exists, which is the case when no user is stored.
     */
    static boolean socketConnected() throws Exception {
        return client() != null && client().getWebSocketConnection().isConnected();
    }
}
