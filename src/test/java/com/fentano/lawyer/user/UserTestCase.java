package com.fentano.lawyer.user;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toolbar;

import com.fentano.lawyer.R;
import com.fentano.lawyer.ServerTestCase;
import com.fentano.lawyer.activity.autobahn.WebSocketClient;
import com.fentano.lawyer.activity.login.LoginActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screens of a logged-in user: logs in through LoginActivity, answers gallery picks with real image files.
 */
public abstract class UserTestCase extends ServerTestCase {

    /** A 1x1 PNG. */
    static final byte[] PNG = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk"
            + "+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", Base64.DEFAULT);

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The device's gallery: MediaStore rows whose DATA is a file path. */
    public static class Gallery extends ContentProvider {
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{paths.get((int) ContentUris.parseId(uri))});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUpDevice() throws Exception {
        Gallery.paths.clear();
        Robolectric.setupContentProvider(Gallery.class, "media");
        // the chat client is an app-wide singleton keeping its first token: start each test without one
        Field client = WebSocketClient.class.getDeclaredField("webSocketClient");
        client.setAccessible(true);
        client.set(null, null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        idle();
        a.findViewById(id).performClick();
        idle();
    }

    /** Taps a toolbar menu item. */
    static void menu(Activity a, int toolbarId, int itemId) {
        idle();
        ((Toolbar) a.findViewById(toolbarId)).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    /** Logs in through LoginActivity (type "2" lawyer, "3" law firm). */
    static void login(String type, String mobile, String password) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, "2".equals(type) ? R.id.login_type_lawyer : R.id.login_type_lawFirm);
        type(login, R.id.login_edittext_phonenumber, mobile);
        type(login, R.id.login_edittext_password, password);
        click(login, R.id.login_button);
        waitUntil(login::isFinishing);
        while (shadowOf(login).getNextStartedActivity() != null) {
            // drop what the login screen started (its location permission request)
        }
    }

    /** Registers an account on the server as a client would (method registerLawyer/registerLawFirm). */
    void register(String method, String mobile, String... fields) throws Exception {
        call("getVerificationCode", "type", "1", "mobile", mobile);
        List<String> all = new ArrayList<>(Arrays.asList(fields));
        all.addAll(Arrays.asList("mobile", mobile, "vcode", server.lastCode(mobile), "password", "password1",
                "repassword", "password1"));
        call(method, all.toArray(new String[0]));
    }

    /** Uploads a PNG to the public bucket as the Qiniu SDK would; returns its URL (domain/key). */
    String uploadAvatar(String key) throws Exception {
        JsonObject token = call("getQiNiuToken", "key", "fentano-public").getAsJsonObject("data");
        RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token.get("token").getAsString()).addFormDataPart("key", key)
                .addFormDataPart("file", key, RequestBody.create(MediaType.parse("image/png"), PNG)).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.url()).post(form).build())
                .execute()) {
            assertTrue(response.isSuccessful());
        }
        return token.get("domain").getAsString() + "/" + key;
    }

    private JsonObject call(String method, String... kv) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("appid", "302");
        body.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        body.addProperty("sign", "-");
        for (int i = 0; i < kv.length; i += 2) {
            body.addProperty(kv[i], kv[i + 1]);
        }
        Request request = new Request.Builder().url(server.url() + "/" + method)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(reply.toString(), 0, reply.get("errcode").getAsInt());
            return reply;
        }
    }

    /** Taps the view, checks it asks the gallery for an image and picks a new PNG file there. */
    void pick(Activity a, int id) throws Exception {
        click(a, id);
        Intent request = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, request.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, request.getData());
        File file = tmp.newFile("photo" + Gallery.paths.size() + ".png");
        Files.write(file.toPath(), PNG);
        assertTrue(file.getPath().split("\\.").length == 2);   // the screens take the text after the one dot
        Gallery.paths.add(file.getPath());
        Uri picked = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Gallery.paths.size() - 1);
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
    }
}
