/*
 * Tests the home screen's drawer and toolbar message action logged out, as a stored lawyer and as
 * a stored law firm, plus back-button handling and the mode switch driven by login and logout
 * results. A separate MockWebServer serves the avatar picture so the image load can be watched; it
 * is shut down after each test. openDrawer opens the drawer through the toolbar's image button and
 * checks it opened. item and messages check which screen each entry starts, and item also checks
 * that the drawer closed.
 */
package com.fentano.lawyer.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toolbar;

import com.fentano.lawyer.R;
import com.fentano.lawyer.ServerTestCase;
import com.fentano.lawyer.activity.MainActivity;
import com.fentano.lawyer.activity.login.LoginActivity;
import com.fentano.lawyer.activity.message.MessageListActivity;
import com.fentano.lawyer.activity.message.SystemMessageListActivity;
import com.fentano.lawyer.activity.user.CustomerServiceActivity;
import com.fentano.lawyer.activity.user.FeedBackActivity;
import com.fentano.lawyer.activity.user.LawFirmAuthenticationActivity;
import com.fentano.lawyer.activity.user.LawFirmInfoActivity;
import com.fentano.lawyer.activity.user.LawyerAutherticationActivity;
import com.fentano.lawyer.activity.user.LawyerInfoActivity;
import com.fentano.lawyer.activity.user.SettingActivity;
import com.fentano.lawyer.bean.UserLawFirmBean;
import com.fentano.lawyer.bean.UserLawyerBean;
import com.fentano.lawyer.utils.UserDB;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import static com.fentano.lawyer.home.HomeOrdersTest.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's drawer and toolbar, and its switch between lawyer and law-firm mode. */
@RunWith(RobolectricTestRunner.class)
public class HomeDrawerTest extends ServerTestCase {

    /**
     * Separate from the app's server; only the avatar test enqueues a response and starts it.
     */
    private final MockWebServer images = new MockWebServer();

    @After
    public void stopImages() throws Exception {
        images.shutdown();
    }

    private static void openDrawer(MainActivity main) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The navigation button is found by type: each ImageButton child of the toolbar is
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(drawer(main).isDrawerOpen(Gravity.START));
    }

    private static DrawerLayout drawer(MainActivity main) {
        return main.findViewById(R.id.drawer_layout);
    }

    /** Opens the drawer, taps the item, and checks the screen it starts and that the drawer closed. */
    private static void item(MainActivity main, int id, Class<? extends Activity> opens) throws Exception {
        openDrawer(main);
        click(main, id);
        next(main, opens);
        // Choosing an entry must also close the drawer.
        assertFalse(drawer(main).isDrawerOpen(Gravity.START));
    }

    private static void messages(MainActivity main, Class<? extends Activity> opens) throws Exception {
        // The message action lives in the toolbar menu, not in the drawer.
        menu(main, R.id.toolbar, R.id.action_msg);
        next(main, opens);
    }

    @Test
    public void loggedOutTheDrawerAndMessagesAskForALogin() throws Exception {
        MainActivity main = home();
        openDrawer(main);
        // With no stored user, the nickname is empty and the photo shows the default_error mipmap.
        assertEquals("", text(main, R.id.user_nike));
        assertEquals(R.mipmap.default_error,
                shadowOf(((ImageView) main.findViewById(R.id.user_photo)).getDrawable()).getCreatedFromResId());
        // The cancel entry only closes the drawer and starts nothing.
        click(main, R.id.nav_cancel);
        assertFalse(drawer(main).isDrawerOpen(Gravity.START));
        assertNull(shadowOf(main).getNextStartedActivity());

        // Logged out, the personal data, auth, feedback, photo and message entries all lead to
        // login, while customer service and settings open directly.
        item(main, R.id.nav_personal_data, LoginActivity.class);
        item(main, R.id.nav_auth, LoginActivity.class);
        item(main, R.id.nav_feedback, LoginActivity.class);
        item(main, R.id.user_photo, LoginActivity.class);
        item(main, R.id.nav_service_center, CustomerServiceActivity.class);
        item(main, R.id.nav_config, SettingActivity.class);
        messages(main, LoginActivity.class);
    }

    @Test
    public void theDrawerShowsTheStoredUserAndOpensTheirScreens() throws Exception {
        // the avatar's picture on a web host of its own
        Buffer png = new Buffer();
        // A blank 40 by 40 bitmap encoded as PNG into the buffer, served once as image/png.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png.outputStream());
        images.enqueue(new MockResponse().setHeader("Content-Type", "image/png").setBody(png));
        // Started after the response is queued, so the first request gets the picture.
        images.start();
        server.createLawyer(HomeOrdersTest.LAWYER, "12345678", "王律师");
        // The avatar URL points at this image host, so the photo load can be confirmed from the
        // request it receives.
        setAvatar(server.login(HomeOrdersTest.LAWYER, "12345678"), images.url("/avatar.png").toString());
        HomeOrdersTest.store(HomeOrdersTest.LAWYER, UserLawyerBean.class);

        final MainActivity main = home();
        openDrawer(main);
        assertEquals("王律师", text(main, R.id.user_nike));
        final ImageView photo = main.findViewById(R.id.user_photo);
        // Waits until Glide has set its drawable, then the image host's request path is checked.
        waitUntil(() -> photo.getDrawable() instanceof GlideDrawable);
        assertEquals("/avatar.png", images.takeRequest().getPath());
        click(main, R.id.nav_cancel);
        // The lawyer label on the drawer's data entry; law-firm mode shows a different one.
        assertEquals("个人资料", text(main, R.id.text_nav));
        item(main, R.id.nav_personal_data, LawyerInfoActivity.class);
        item(main, R.id.user_photo, LawyerInfoActivity.class);
        item(main, R.id.nav_auth, LawyerAutherticationActivity.class);
        item(main, R.id.nav_feedback, FeedBackActivity.class);
        messages(main, MessageListActivity.class);

        // Logging out through settings clears the lawyer, so the law-firm user stored next is the
        // only one a fresh home sees.
        click(start(SettingActivity.class, null), R.id.setting_logout);
        server.createLawFirm("13900000002", "12345678", "大成律所");
        HomeOrdersTest.store("13900000002", UserLawFirmBean.class);
        MainActivity firm = home();
        openDrawer(firm);
        assertEquals("大成律所", text(firm, R.id.user_nike));
        item(firm, R.id.nav_personal_data, LawFirmInfoActivity.class);
        item(firm, R.id.nav_auth, LawFirmAuthenticationActivity.class);
        // In law-firm mode the message action opens the system message list instead of the chat
        // list.
        messages(firm, SystemMessageListActivity.class);
    }

    @Test
    public void backClosesTheDrawerThenTwiceLeaves() {
        MainActivity main = home();
        openDrawer(main);
        // The first back closes the open drawer, the second only shows the exit toast, and the
        // third finishes the home.
        main.onBackPressed();
        assertFalse(drawer(main).isDrawerOpen(Gravity.START));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertEquals("再按一次返回键退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void loginAndLogoutSwitchTheHomeBetweenLawyerAndLawFirm() throws Exception {
        server.createLawFirm("13900000002", "12345678", "大成律所");
        MainActivity main = home();
        click(main, R.id.main_order_action);
        // The home starts login for a result, so the Intent is taken from the for-result record
        // and used to deliver code 2 back.
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        final LoginActivity loginActivity = start(LoginActivity.class, login);
        login(loginActivity, 3, "13900000002", "12345678");
        shadowOf(main).receiveResult(login, 2, null);
        assertEquals("找好律所", text(main, R.id.toolbar_title));
        // Law-firm mode hides the top layout and the order button and changes the data label.
        assertEquals(View.GONE, main.findViewById(R.id.main_top_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.main_order_action).getVisibility());
        assertEquals("律所资料", text(main, R.id.text_nav));

        openDrawer(main);
        click(main, R.id.nav_config);
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        SettingActivity setting = start(SettingActivity.class, settings);
        click(setting, R.id.setting_logout);
        // Logout ends settings with result code 2, the same code the home treats as a change of
        // user.
        assertEquals(2, shadowOf(setting).getResultCode());
        shadowOf(main).receiveResult(settings, 2, null);
        assertEquals("找好律师", text(main, R.id.toolbar_title));
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_top_layout).getVisibility());
        assertEquals("开始抢单", text(main, R.id.main_order_action));
        assertEquals("个人资料", text(main, R.id.text_nav));
        // The stored law-firm user is gone after logout, and the home is back in lawyer mode.
        assertNull(new UserDB(main).getLawFirmUser());
    }
}
