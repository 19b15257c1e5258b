package com.fentano.lawyer;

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
import android.util.ArrayMap;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toolbar;

import com.fentano.lawyer.activity.autobahn.WebSocketClient;
import com.fentano.lawyer.activity.login.LoginActivity;
import com.fentano.lawyer.activity.register.RegisterPickSkillActivity;
import com.fentano.lawyer.utils.RequestBodyUtil;
import com.fentano.lawyer.utils.UserDB;
import com.fentano.server.FentanoServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh server stand-in, with fentano.server pointing at it, and drives the screens:
 * clicking, typing, following intents, logging in, the gallery.
 */
public abstract class ServerTestCase {

    /** A 1x1 PNG, the picture the gallery hands back. */
    protected static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJ"
            + "AAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    protected FentanoServer server;
    /**
     * Registered on the first pick() of a test and kept for the rest of it, so row ids keep
     * counting up.
     */
    private Gallery gallery;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void startServer() throws Exception {
        server = new FentanoServer();
        server.start();
        System.setProperty("fentano.server", server.url());
    }

    /**
     * WebSocketClient is a process-wide singleton keeping its socket; tests share one JVM,
     * so this drops it (and its socket) to stand for a fresh process.
     */
    @Before
    public void freshProcess() throws Exception {
        if (client() != null) {
            // Disconnects the old socket before dropping the singleton, so the socket doesn't
            // outlive the test that opened it.
            client().getWebSocketConnection().disconnect();
        }
        clientField().set(null, null);
    }

    @After
    public void stopServer() throws Exception {
        idle();   // runs what the last click posted: ButterKnife's debouncer re-enables clicks (a static) that way
        System.clearProperty("fentano.server");
        server.shutdown();
    }

    /** The process's chat client, or null while nothing has made one. */
    protected static WebSocketClient client() throws Exception {
        return (WebSocketClient) clientField().get(null);
    }

    private static Field clientField() throws Exception {
        Field f = WebSocketClient.class.getDeclaredField("webSocketClient");
        f.setAccessible(true);
        return f;
    }

    /** A private field of a screen (what the screen holds but doesn't show). */
    protected static Object field(Object o, String name) throws Exception {
        // Looks only at the object's own class, not its superclasses. An unknown name throws
        // NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Sets a user's avatar on the server, as the user's own app would (updateInfo). */
    protected void setAvatar(String token, String avatar) throws Exception {
        ArrayMap<String, String> body = new ArrayMap<>();
        body.put("avatar", avatar);
        body.put("token", token);
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/updateInfo")
                .post(RequestBodyUtil.getRequestWithoutToken(body, RuntimeEnvironment.getApplication())).build()).execute().close();
    }

    /** A step of a test. */
    protected interface Step {
        void run() throws Exception;
    }

    /** Takes the step with no network (a closed port) until the screen says so, then brings the server back. */
    protected void offline(Step step) throws Exception {
        // Cleared first so that a network error shown before this step can't satisfy the wait.
        ShadowToast.reset();
        // Port 1 on loopback normally refuses at once, so the request fails fast instead of timing
        // out.
        System.setProperty("fentano.server", "http://127.0.0.1:1");
        step.run();
        waitUntil(() -> "网络错误，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // Left unrestored if the wait times out; stopServer clears the property anyway.
        System.setProperty("fentano.server", server.url());
    }

    /** Runs the main looper until the condition holds (requests answer on background threads). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Gives up after 10 seconds. The condition is checked after each idle so that results
        // posted by background threads are seen, and the 20 ms sleep lets those threads run.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are ready to click.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity the given one started (waiting for it) and checks its class. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        return start(type, next(from, type));
    }

    /** Waits for the next activity started, checks its class and returns its intent. */
    protected static Intent next(final Activity from, Class<?> type) throws Exception {
        // Polls because the start may come only after a request answers.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        // Idling first runs the re-enable posted after an earlier click, which would otherwise
        // swallow this one. Idling afterwards runs what this click posted.
        idle();
        a.findViewById(id).performClick();
        idle();
    }

    /** Taps a toolbar menu item. */
    protected static void menu(Activity a, int toolbarId, int itemId) {
        idle();
        ((Toolbar) a.findViewById(toolbarId)).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    /**
     * Logs in on the screen (type 2 lawyer, 3 law firm): waits until the user is stored and the screen closes,
     * and checks that it closes with result 2.
     */
    protected static void login(LoginActivity login, int type, String mobile, String password) throws Exception {
        click(login, type == 2 ? R.id.login_type_lawyer : R.id.login_type_lawFirm);
        type(login, R.id.login_edittext_phonenumber, mobile);
        type(login, R.id.login_edittext_password, password);
        click(login, R.id.login_button);
        final UserDB db = new UserDB(login);
        waitUntil(() -> login.isFinishing() && (type == 2 ? db.getLawyerUser() : db.getLawFirmUser()) != null);
        assertEquals(2, shadowOf(login).getResultCode());
    }

    /** Logs in through a LoginActivity of its own, dropping what that screen started. */
    protected static void login(int type, String mobile, String password) throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        login(login, type, mobile, password);
        // getNextStartedActivity removes each intent it returns, so this loop empties the queue.
        while (shadowOf(login).getNextStartedActivity() != null) {
            // drop what the login screen started (its location permission request)
        }
    }

    /**
     * Opens the skill picker from the caller's field, taps the rows at these positions (ticking or unticking them),
     * checks that the picker closes with the third skill ticked and feeds the choice back.
     */
    protected static void pickSkills(Activity caller, int field, int... rows) throws Exception {
        click(caller, field);
        Intent request = next(caller, RegisterPickSkillActivity.class);
        final RegisterPickSkillActivity pick = start(RegisterPickSkillActivity.class, request);
        final ViewGroup list = pick.findViewById(R.id.recycleview_skill);
        // The list fills in later, not at start. Ten rows are expected, so every tapped position
        // must be below ten.
        waitUntil(() -> list.getChildCount() == 10);
        for (int row : rows) {
            list.getChildAt(row).performClick();
            idle();
        }
        assertTrue(pick.isFinishing());
        // Hands the picker's result to the caller under the original request, as if returning from
        // the picker.
        shadowOf(caller).receiveResult(request, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
    }

    /** The device's gallery: MediaStore rows whose DATA is a file path, the row's id its index in paths (no row else). */
    public static class Gallery extends ContentProvider {
        final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // An id past the end of paths gives an empty cursor; pickMissing relies on this.
            if (ContentUris.parseId(uri) < paths.size()) {
                c.addRow(new Object[]{paths.get((int) ContentUris.parseId(uri))});
            }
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

    /** Taps the view, checks it asks the gallery for an image and picks a new PNG file there. */
    protected void pick(Activity a, int id) throws Exception {
        click(a, id);
        Intent request = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, request.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, request.getData());
        if (gallery == null) {
            gallery = Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        }
        // Named by index (photo0.png, photo1.png and so on), so each pick writes a new file.
        File file = tmp.newFile("photo" + gallery.paths.size() + ".png");
        Files.write(file.toPath(), PNG);
        assertTrue(file.getPath().split("\\.").length == 2);   // the screens take the text after the one dot
        gallery.paths.add(file.getPath());
        // The row id equals the new path's index, which query() turns back into the path.
        Uri picked = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.paths.size() - 1);
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** Taps the view and picks a photo the gallery has no row for (deleted meanwhile). */
    protected static void pickMissing(Activity a, int id) {
        click(a, id);
        // 999 stays past the end of paths while a test picks fewer than 1000 photos, so query()
        // returns no row.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 999)));
    }

    /** Clicks at once, before what waits on the main thread (an upload's answer) runs; returns the message shown. */
    protected static String clickNow(Activity a, int id) {
        ShadowToast.reset();
        // With no idle before or after, queued main-thread work hasn't run yet when the message is
        // read.
        a.findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Checks that the URL is domain/key of a file uploaded to the stand-in with the picked PNG; returns the key. */
    protected String assertUploaded(String url) {
        assertTrue(url, url.startsWith(server.url() + "/"));
        // The key is everything after the domain and its slash.
        String key = url.substring(server.url().length() + 1);
        assertArrayEquals(PNG, server.file(key));
        return key;
    }
}
