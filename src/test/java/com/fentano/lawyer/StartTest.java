package com.fentano.lawyer;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fentano.lawyer.activity.GuidanceActivity;
import com.fentano.lawyer.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTestCase {

    @Test
    public void launcherOpensTheLawyerHomeOnAFreshInstall() {
        GuidanceActivity guidance = Robolectric.buildActivity(GuidanceActivity.class).setup().get();
        guidance.findViewById(R.id.view_go).performClick();
        Intent next = shadowOf(guidance).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("找好律师", ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("一键抢单", ((Button) main.findViewById(R.id.main_one_key_down)).getText().toString());
        assertEquals("我的订单", ((Button) main.findViewById(R.id.main_order)).getText().toString());
        Button action = main.findViewById(R.id.main_order_action);
        assertEquals("开始抢单", action.getText().toString());
        assertEquals(View.VISIBLE, action.getVisibility());
    }
}
