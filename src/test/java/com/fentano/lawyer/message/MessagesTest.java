/*
 * Tests the system message screens against a test server. Messages are posted on the server, a
 * lawyer or law firm logs in through the app, and the tests follow the message button to the lists
 * and read the RecyclerView rows. A lawyer's button leads to the message list, whose single system
 * row opens the system list; a law firm's button goes straight to the system list. Rows are newest
 * first and load ten a page through the refresh layout, and pull to refresh starts again at page
 * one.
 */
package com.fentano.lawyer.message;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.fentano.lawyer.R;
import com.fentano.lawyer.activity.MainActivity;
import com.fentano.lawyer.activity.message.MessageListActivity;
import com.fentano.lawyer.activity.message.SystemMessageListActivity;
import com.fentano.lawyer.activity.message.TextMsgDetailActivity;
import com.fentano.lawyer.activity.message.WebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends MessageTestCase {

    @Test
    public void messageListShowsTheNewestSystemMessageFirst() throws Exception {
        server.createLawyer("13800000001", PASSWORD, "张律师");
        server.postSystemMessage("旧通知", "旧内容", "平台通知", null, null);
        // Posted second, so this message is the newest.
        server.postSystemMessage("新版本上线", "内容", "平台通知", null, null);
        login(2, "13800000001", PASSWORD);

        MainActivity main = start(MainActivity.class, null);
        menu(main, R.id.toolbar, R.id.action_msg);
        MessageListActivity list = follow(main, MessageListActivity.class);
        final RecyclerView rows = list.findViewById(R.id.message_list_recycleview);
        // The single row carries the newest message's title as its content and the category as its
        // name.
        waitUntil(() -> text(rows.getChildAt(0), R.id.adapter_message_list_content).equals("新版本上线"));
        assertEquals(1, rows.getChildCount());
        assertEquals("平台通知", text(rows.getChildAt(0), R.id.adapter_message_list_name));
        rows.getChildAt(0).performClick();
        // Clicking the row must start SystemMessageListActivity.
        next(list, SystemMessageListActivity.class);
    }

    @Test
    public void systemMessagesOpenTheTextDetailOrTheLinkedPage() throws Exception {
        server.createLawFirm("13900000001", PASSWORD, "正义律所");
        // The content holds a backslash followed by n, which the detail screen must show as a real
        // line break; this message also carries an image URL.
        server.postSystemMessage("认证须知", "第一行\\n第二行", "平台通知", server.url() + "/notice.png", null);
        // This message carries a link instead of an image.
        server.postSystemMessage("活动", "点击查看", "平台通知", null, "https://www.example.com/event");
        login(3, "13900000001", PASSWORD);

        // a law firm's message button opens the system messages directly
        MainActivity main = start(MainActivity.class, null);
        menu(main, R.id.toolbar, R.id.action_msg);
        SystemMessageListActivity list = follow(main, SystemMessageListActivity.class);
        final RecyclerView rows = list.findViewById(R.id.system_message_list_recycleview);
        waitUntil(() -> rows.getChildCount() == 2);
        // Newest first: the linked message, posted last, is row 0.
        assertEquals("活动", text(rows.getChildAt(0), R.id.adapter_system_message_title));
        assertEquals("认证须知", text(rows.getChildAt(1), R.id.adapter_system_message_title));

        rows.getChildAt(1).performClick();
        TextMsgDetailActivity detail = follow(list, TextMsgDetailActivity.class);
        assertEquals("认证须知", text(detail, R.id.text_msg_detail_title));
        assertEquals("第一行\n第二行", text(detail, R.id.text_msg_detail_content));
        // The date is shown as year-month-day hour:minute:second.
        assertTrue(text(detail, R.id.text_msg_detail_date).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        // Glide keeps its request on the ImageView it loads into
        assertTrue(detail.findViewById(R.id.text_msg_detail_img).getTag() instanceof com.bumptech.glide.request.Request);

        // The details button inside the linked row opens WebActivity, whose WebView loads exactly
        // that link.
        rows.getChildAt(0).findViewById(R.id.adapter_system_message_details).performClick();
        WebActivity page = follow(list, WebActivity.class);
        assertEquals("https://www.example.com/event",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void systemMessagesComeTenAPageUpToTheTotal() throws Exception {
        server.createLawyer("13800000001", PASSWORD, "张律师");
        login(2, "13800000001", PASSWORD);

        for (int i = 1; i <= 12; i++) {
            server.postSystemMessage("通知" + i, "内容" + i, "平台通知", null, null);
        }
        SystemMessageListActivity list = start(SystemMessageListActivity.class, null);
        final RecyclerView rows = list.findViewById(R.id.system_message_list_recycleview);
        final SmartRefreshLayout refresh = list.findViewById(R.id.refresh_layout);
        // Twelve messages, but the first page shows ten, with 通知12, the newest, first.
        waitUntil(() -> rows.getChildCount() == 10);
        assertEquals("通知12", text(rows.getChildAt(0), R.id.adapter_system_message_title));
        // Loading more adds the last two, ending with the oldest at row 11; after that,
        // autoLoadmore returns false.
        assertTrue(refresh.autoLoadmore());
        waitUntil(() -> !refresh.isLoading());
        assertEquals(12, rows.getChildCount());
        assertEquals("通知1", text(rows.getChildAt(11), R.id.adapter_system_message_title));
        assertFalse(refresh.autoLoadmore());

        // pull to refresh starts again from the first page
        server.postSystemMessage("通知13", "内容13", "平台通知", null, null);
        // After a new post, refresh drops back to ten rows headed by the newest, and loading more
        // gives 13.
        assertTrue(refresh.autoRefresh());
        waitUntil(() -> !refresh.isRefreshing());
        assertEquals(10, rows.getChildCount());
        assertEquals("通知13", text(rows.getChildAt(0), R.id.adapter_system_message_title));
        assertTrue(refresh.autoLoadmore());
        waitUntil(() -> !refresh.isLoading());
        assertEquals(13, rows.getChildCount());
    }

    @Test
    public void pullingUpAfterAFailedFirstLoadShowsTheFirstPage() throws Exception {
        server.createLawyer("13800000001", PASSWORD, "张律师");
        login(2, "13800000001", PASSWORD);
        for (int i = 1; i <= 12; i++) {
            server.postSystemMessage("通知" + i, "内容" + i, "平台通知", null, null);
        }
        final SystemMessageListActivity[] list = new SystemMessageListActivity[1];
        // The activity is started offline, so its first load fails and the list stays empty; the
        // array lets the lambda hand the activity back.
        offline(() -> list[0] = start(SystemMessageListActivity.class, null));
        final RecyclerView rows = list[0].findViewById(R.id.system_message_list_recycleview);
        final SmartRefreshLayout refresh = list[0].findViewById(R.id.refresh_layout);
        assertEquals(0, rows.getChildCount());
        // Pulling up then loads page one rather than page two: ten rows headed by the newest.
        assertTrue(refresh.autoLoadmore());
        waitUntil(() -> !refresh.isLoading());
        assertEquals(10, rows.getChildCount());
        assertEquals("通知12", text(rows.getChildAt(0), R.id.adapter_system_message_title));
    }
}
