package com.fentano.lawyer.message;

import android.app.Application;
import android.os.Looper;
import android.util.ArrayMap;
import android.widget.EditText;

import com.fentano.lawyer.R;
import com.fentano.lawyer.ServerTestCase;
import com.fentano.lawyer.activity.autobahn.WebSocketClient;
import com.fentano.lawyer.activity.login.LoginActivity;
import com.fentano.lawyer.utils.RequestBodyUtil;
import com.fentano.lawyer.utils.UserDB;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.robolectric.Shadows.shadowOf;

/** Logs in through LoginActivity, as the user would, and reaches the chat socket's client. */
abstract class MessageTestCase extends ServerTestCase {

    static final String PASSWORD = "secret123";

    /** Runs what the last click posted: ButterKnife's debouncer re-enables clicks (a static) that way. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs in on the login screen (type 2 lawyer, 3 law firm); returns when the user is stored. */
    void login(String mobile, int type) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(type == 2 ? R.id.login_type_lawyer : R.id.login_type_lawFirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.login_edittext_phonenumber)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_edittext_password)).setText(PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        final UserDB db = new UserDB(app());
        waitUntil(() -> (type == 2 ? db.getLawyerUser() : db.getLawFirmUser()) != null);
    }

    /** Sets a user's avatar on the server, as the user's own app would (updateInfo). */
    void setAvatar(String token, String avatar) throws Exception {
        ArrayMap<String, String> body = new ArrayMap<>();
        body.put("avatar", avatar);
        body.put("token", token);
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/updateInfo")
                .post(RequestBodyUtil.getRequest2(body, app())).build()).execute().close();
    }

    /**
     * WebSocketClient is a process-wide singleton keeping the first token and context; tests share one JVM,
     * so this drops it (and its socket) to stand for a fresh process.
     */
    static void freshProcess() throws Exception {
        if (client() != null) {
            client().getWebSocketConnection().disconnect();
        }
        Field f = WebSocketClient.class.getDeclaredField("webSocketClient");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** The process's chat client, or null while nothing has made one. */
    static WebSocketClient client() throws Exception {
        Field f = WebSocketClient.class.getDeclaredField("webSocketClient");
        f.setAccessible(true);
        return (WebSocketClient) f.get(null);
    }

    static boolean socketConnected() throws Exception {
        return client() != null && client().getWebSocketConnection().isConnected();
    }
}
