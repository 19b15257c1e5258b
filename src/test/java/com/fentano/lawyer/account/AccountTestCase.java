package com.fentano.lawyer.account;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fentano.lawyer.R;
import com.fentano.lawyer.ServerTestCase;
import com.fentano.lawyer.activity.register.RegisterPickSkillActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drives the account screens: typing, clicking, following intents, the gallery. */
abstract class AccountTestCase extends ServerTestCase {

    /** A 1x1 PNG, the picture the gallery hands back. */
    static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8"
            + "z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    static String galleryPath;

    /** The gallery's MediaStore rows: every row's DATA is galleryPath. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{galleryPath});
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

    /** The user allows what the screens ask for (storage, location). */
    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity the given one started (waiting for it) and checks its class. */
    static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        return start(type, next(from, type));
    }

    static Intent next(final Activity from, Class<?> type) throws Exception {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks and checks that the screen answers with this message and starts nothing. */
    static void refused(Activity a, int id, String message) throws Exception {
        ShadowToast.reset();
        click(a, id);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(message, ShadowToast.getTextOfLatestToast().toString());
        assertNull(shadowOf(a).peekNextStartedActivity());
    }

    /** Types the code into the 6-digit code view, as the user does from the SMS. */
    static void enterCode(Activity verification, String code) {
        ((EditText) ((ViewGroup) verification.findViewById(R.id.verification_code)).getChildAt(0)).setText(code);
    }

    /** Opens the skill picker from the caller's field, picks the items at these positions, feeds the result back. */
    static void pickSkills(Activity caller, int... positions) throws Exception {
        click(caller, R.id.register_edittext_field);
        Intent request = next(caller, RegisterPickSkillActivity.class);
        final RegisterPickSkillActivity pick = start(RegisterPickSkillActivity.class, request);
        final ViewGroup list = pick.findViewById(R.id.recycleview_skill);
        waitUntil(() -> list.getChildCount() > 0);
        for (int p : positions) {
            list.getChildAt(p).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(pick.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
    }

    /** Picks galleryPath (a real PNG) in the gallery from the caller's avatar view. */
    static void pickAvatar(Activity caller) throws Exception {
        File dir = Files.createTempDirectory("gallery").toFile();
        File file = new File(dir, "avatar.png");
        Files.write(file.toPath(), PNG);
        file.deleteOnExit();
        dir.deleteOnExit();
        galleryPath = file.getPath();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        click(caller, R.id.register_image_icon);
        Intent request = shadowOf(caller).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, request.getAction());
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
    }

    /** A private field of a screen (what the screen holds but doesn't show). */
    static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
