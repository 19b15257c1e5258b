/*
 * Covers the settings, customer service and feedback screens. The two settings tests log in, build
 * the home activity and open settings from its drawer. They keep the request intent so the logout
 * result, code 2, can be handed back to the home before it resumes; the home then reacts to the
 * cleared user. The first test also clears a cache file and checks that logout closes the socket
 * opened at login. The feedback test walks through the form's checks, is refused while logged out,
 * then succeeds after logging in and closes itself after a delay.
 */
package com.fentano.lawyer.user;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;

import com.fentano.lawyer.R;
import com.fentano.lawyer.activity.MainActivity;
import com.fentano.lawyer.activity.autobahn.WebSocketClient;
import com.fentano.lawyer.activity.login.LoginActivity;
import com.fentano.lawyer.activity.user.CustomerServiceActivity;
import com.fentano.lawyer.activity.user.FeedBackActivity;
import com.fentano.lawyer.activity.user.SettingActivity;
import com.fentano.lawyer.utils.UserDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import de.tavendo.autobahn.WebSocketConnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends UserTestCase {

    /** Opens SettingActivity from the home's drawer, the home paused meanwhile. */
    static SettingActivity openSettings(ActivityController<MainActivity> home, Intent[] request) throws Exception {
        // request is a one-slot out parameter: the intent that opened settings is stored in it so
        // the caller can later deliver the result to the home with receiveResult. The home is
        // paused before settings starts, as it would be when covered.
        click(home.get(), R.id.nav_config);
        request[0] = next(home.get(), SettingActivity.class);
        home.pause();
        return start(SettingActivity.class, request[0]);
    }

    @Test
    public void settingsClearTheCacheAndLogOutOfSocketAndHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.createLawyer("13800000005", "password1", "赵律师");
        login(2, "13800000005", "password1");
        final WebSocketConnection socket = WebSocketClient.getInstance(app, null).getWebSocketConnection();
        // Logging in connects the shared socket; logout is later expected to disconnect it.
        waitUntil(socket::isConnected);
        File cached = new File(app.getCacheDir(), "cached.bin");
        // 2048 bytes are expected to show as 2.00KB, that is 2048 / 1024 with two decimals.
        Files.write(cached.toPath(), new byte[2048]);

        ActivityController<MainActivity> home = buildActivity(MainActivity.class).setup();
        Intent[] request = new Intent[1];
        SettingActivity setting = openSettings(home, request);
        assertEquals("2.00KB", text(setting, R.id.setting_cache_size));
        click(setting, R.id.setting_clear_cache);
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定清除缓存", shadowOf(ask).getMessage().toString());
        // Clearing runs only from the dialog's positive button; idle then lets the main looper run
        // what that posts before the size is read again.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("0B", text(setting, R.id.setting_cache_size));
        assertFalse(cached.exists());

        click(setting, R.id.setting_logout);
        // Logout finishes settings at once with result code 2, clears the stored lawyer and
        // disconnects the socket, and all of this is checked without waiting.
        assertTrue(setting.isFinishing());
        assertEquals(2, shadowOf(setting).getResultCode());
        assertNull(new UserDB(app).getLawyerUser());
        assertFalse(socket.isConnected());

        // Result code 2 is delivered by hand, then the home resumes; with no user stored, personal
        // data leads to the login screen.
        shadowOf(home.get()).receiveResult(request[0], 2, null);
        home.resume();
        click(home.get(), R.id.nav_personal_data);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lawFirmLogoutTurnsTheHomeBackToLawyerMode() throws Exception {
        server.createLawFirm("13900000006", "password1", "天元律所");
        login(3, "13900000006", "password1");
        ActivityController<MainActivity> home = buildActivity(MainActivity.class).setup();
        // A logged-in law firm sees the title 找好律所; after logout the home shows 找好律师.
        assertEquals("找好律所", text(home.get(), R.id.toolbar_title));
        Intent[] request = new Intent[1];
        SettingActivity setting = openSettings(home, request);
        click(setting, R.id.setting_logout);
        assertEquals(2, shadowOf(setting).getResultCode());
        assertNull(new UserDB(setting).getLawFirmUser());
        shadowOf(home.get()).receiveResult(request[0], 2, null);
        home.resume();
        assertEquals("找好律师", text(home.get(), R.id.toolbar_title));
    }

    @Test
    public void customerServiceDialsTheServiceNumberWithoutTheCallPermission() {
        CustomerServiceActivity service = start(CustomerServiceActivity.class, null);
        // Opening the screen requests a permission straight away through the framework's
        // permission activity.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(service).getNextStartedActivity().getAction());
        click(service, R.id.customer_service_call);   // the dialer needs no permission
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number here carries a dash, unlike the one the feedback screen dials.
        assertEquals(Uri.parse("tel:010-55501234"), dial.getData());
    }

    @Test
    public void feedbackIsCheckedThenReachesTheServerForALoggedInUser() throws Exception {
        final FeedBackActivity feedback = start(FeedBackActivity.class, null);
        click(feedback, R.id.ll_feedback_call);   // the dialer needs no permission
        assertEquals("tel:01055501234", shadowOf(feedback).getNextStartedActivity().getDataString());
        type(feedback, R.id.feedback_content, "抢单按钮不灵");
        // The counter shows characters typed out of 100; the content has 6.
        assertEquals("6/100", text(feedback, R.id.feedback_number));
        click(feedback, R.id.feedback_commit);
        // An empty phone is refused first; 1380000 below has only 7 digits and is refused as
        // malformed.
        assertEquals("手机号不能为空或反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.feedbak_phone, "1380000");
        click(feedback, R.id.feedback_commit);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.feedbak_phone, "13800000007");
        click(feedback, R.id.feedback_commit);
        // A well-formed number while logged out yields 请重新登录, and nothing reaches the server.
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(server.feedbacks().isEmpty());

        String id = server.createLawyer("13800000007", "password1", "钱律师");
        login(2, "13800000007", "password1");
        // The same screen submits again after login, and the request now carries the user id.
        click(feedback, R.id.feedback_commit);
        waitUntil(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = server.feedbacks().get(0);
        assertEquals("抢单按钮不灵", sent.get("content"));
        assertEquals("13800000007", sent.get("contact_way"));
        assertEquals(id, sent.get("user_id"));
        assertEquals(Build.BRAND, sent.get("phone_brand"));
        // phone_system_ver is expected to carry Build.MODEL.
        assertEquals(Build.MODEL, sent.get("phone_system_ver"));
        assertFalse(feedback.isFinishing());
        // The screen closes itself only after 1500 ms of main-looper time; idleFor moves the clock
        // forward to run that delayed close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(feedback.isFinishing());
    }
}
