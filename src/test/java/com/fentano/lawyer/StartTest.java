/*
 * With no account created or logged in, checks that the launcher's go button opens the home screen
 * in lawyer mode. In that mode the toolbar and order buttons carry the lawyer labels and the
 * start-order button is visible.
 */
package com.fentano.lawyer;

import android.view.View;

import com.fentano.lawyer.activity.GuidanceActivity;
import com.fentano.lawyer.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTestCase {

    @Test
    public void launcherOpensTheLawyerHomeOnAFreshInstall() throws Exception {
        // A null Intent starts the launcher as the system would on a plain launch.
        GuidanceActivity guidance = start(GuidanceActivity.class, null);
        guidance.findViewById(R.id.view_go).performClick();
        MainActivity main = follow(guidance, MainActivity.class);
        assertEquals("找好律师", text(main, R.id.toolbar_title));
        assertEquals("一键抢单", text(main, R.id.main_one_key_down));
        assertEquals("我的订单", text(main, R.id.main_order));
        assertEquals("开始抢单", text(main, R.id.main_order_action));
        // Visible here, unlike law-firm mode, where the other tests expect this button to be GONE.
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_order_action).getVisibility());
    }
}
