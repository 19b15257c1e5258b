package com.fentano.lawyer.message;

import android.app.Application;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import com.fentano.lawyer.ServerTestCase;
import com.fentano.lawyer.bean.SystemMessageBean;
import com.fentano.lawyer.utils.RequestBodyUtil;

import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Message screens of a logged-in user, and the chat socket's client. */
abstract class MessageTestCase extends ServerTestCase {

    static final String PASSWORD = "secret123";

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The text of a view in a row of a list. */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A chat partner as an earlier chat leaves it in UserDB: the name stored then and the last message. */
    static SystemMessageBean partner(String myuid, String otherid, String name, String last) {
        SystemMessageBean m = new SystemMessageBean();
        m.setMyuid(myuid);
        m.setOtherid(otherid);
        m.setSubject(name);
        m.setContent(last);
        return m;
    }

    /** Sets a user's avatar on the server, as the user's own app would (updateInfo). */
    void setAvatar(String token, String avatar) throws Exception {
        ArrayMap<String, String> body = new ArrayMap<>();
        body.put("avatar", avatar);
        body.put("token", token);
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/updateInfo")
                .post(RequestBodyUtil.getRequest2(body, app())).build()).execute().close();
    }

    static boolean socketConnected() throws Exception {
        return client() != null && client().getWebSocketConnection().isConnected();
    }
}
