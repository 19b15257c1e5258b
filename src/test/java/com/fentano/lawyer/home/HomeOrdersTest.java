/*
 * Drives the home screen with Robolectric against a test server. The tests create a lawyer or law
 * firm account on the server, log it in through the login screen, place orders on the server, and
 * read the main list's adapter to check what the app shows. The grab button turns on polling for
 * open orders, and the tests advance the main looper's clock to fire or skip polls. The my-orders
 * button pages the lawyer's own orders through the refresh layout. A logged-in home screen needs
 * the account created and stored first, then MainActivity started.
 */
package com.fentano.lawyer.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fentano.lawyer.R;
import com.fentano.lawyer.ServerTestCase;
import com.fentano.lawyer.activity.MainActivity;
import com.fentano.lawyer.activity.login.LoginActivity;
import com.fentano.lawyer.activity.order.GrabDetailActivity;
import com.fentano.lawyer.activity.order.OrderDetailsActivity;
import com.fentano.lawyer.bean.GrabSingleBean;
import com.fentano.lawyer.bean.Order;
import com.fentano.lawyer.bean.UserLawFirmBean;
import com.fentano.lawyer.bean.UserLawyerBean;
import com.fentano.lawyer.utils.RequestBodyUtil;
import com.fentano.lawyer.utils.UserDB;
import com.fentano.server.FentanoServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's order jobs: grabbing clients' orders, confirming a grab, my orders, order details. */
@RunWith(RobolectricTestRunner.class)
public class HomeOrdersTest extends ServerTestCase {

    /**
     * Phone number of the lawyer account the tests create; the server account and the app's login
     * use the same number, so both refer to one user.
     */
    static final String LAWYER = "13900000001";

    /** Logs in on the login screen with an account created on the server; returns the user the app stored. */
    static <T> T store(String mobile, Class<T> type) throws Exception {
        // Login type 2 is used when a UserLawyerBean is asked for and type 3 otherwise, and the
        // stored record of the matching kind is read back.
        boolean lawyer = type == UserLawyerBean.class;
        login(lawyer ? 2 : 3, mobile, "12345678");
        // A new UserDB over the application reads what the login screen saved, so the result is
        // the app's stored copy rather than the server's record.
        UserDB db = new UserDB(RuntimeEnvironment.getApplication());
        return type.cast(lawyer ? db.getLawyerUser() : db.getLawFirmUser());
    }

    /**
     * With certified false the account stays uncertified, which the grab test needs to get the
     * certification toast; the my-orders tests also pass false and still list their orders.
     */
    static UserLawyerBean lawyer(FentanoServer server, boolean certified) throws Exception {
        server.createLawyer(LAWYER, "12345678", "王律师");
        if (certified) {
            server.certify(LAWYER);
        }
        return store(LAWYER, UserLawyerBean.class);
    }

    static MainActivity home() {
        // Started without an intent, then idled so work posted to the main looper at startup has
        // run before the test inspects the screen.
        MainActivity main = start(MainActivity.class, null);
        idle();
        return main;
    }

    static ListAdapter rows(MainActivity main) {
        // The adapter can be null before any list has been loaded.
        return ((ListView) main.findViewById(R.id.main_list)).getAdapter();
    }

    static int count(MainActivity main) {
        // Returns 0 while no adapter is set, so waitUntil conditions can poll before the first
        // load has finished.
        return rows(main) == null ? 0 : rows(main).getCount();
    }

    static void clickRow(MainActivity main, int position) {
        ListView list = main.findViewById(R.id.main_list);
        // Builds the row's view from the adapter and passes it to performItemClick, so the list's
        // item-click listener gets the position as it would from a tap; the position also serves
        // as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private String placeOpen(String name) {
        // Places an order through placeOrder, which takes no account, so it shows in the open grab
        // list; the description is built from the client name, and the returned string is the
        // order number.
        return server.placeOrder(1, name, "13800000009", null, name + "的咨询", "北京市朝阳区", "2026-12-20 10:00:00");
    }

    @Test
    public void grabbingListsOpenOrdersPollsEveryThreeSecondsAndStops() throws Exception {
        lawyer(server, true);
        placeOpen("张先生");
        placeOpen("李女士");
        final MainActivity main = home();
        final Button action = main.findViewById(R.id.main_order_action);

        // The first click starts grabbing: the open orders are fetched and the button switches to
        // the stop label.
        click(main, R.id.main_order_action);
        waitUntil(() -> count(main) == 2 && "停止抢单".equals(action.getText().toString()));
        assertEquals("李女士", text(main, R.id.order_item_name));   // newest first

        placeOpen("赵先生");
        // Advancing the main looper by three seconds fires one poll, which picks up the order
        // placed after the first fetch and takes the count from 2 to 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitUntil(() -> count(main) == 3);

        // A second click stops grabbing and restores the start label.
        click(main, R.id.main_order_action);
        waitUntil(() -> "开始抢单".equals(action.getText().toString()));
        placeOpen("钱女士");
        // Seven seconds spans more than two intervals, so a poll still running would pick up the
        // order placed just before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // The sleep and idle let any response still in flight on a network thread reach the list
        // before the count is checked.
        Thread.sleep(300);
        idle();
        assertEquals(3, count(main));
    }

    @Test
    public void grabbingLoadsMoreKeepingTheRowsShownAndPollingEndsWithTheScreen() throws Exception {
        lawyer(server, true);
        for (int i = 0; i < 12; i++) {
            placeOpen("客户" + i);
        }
        // Built through an ActivityController rather than start so that the test can drive pause,
        // stop and destroy at the end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = controller.get();
        click(main, R.id.main_order_action);
        // Twelve orders are open, but the first fetch shows only a page of ten.
        waitUntil(() -> count(main) == 10);
        // autoLoadmore returns true once a load-more starts, and the second page adds the
        // remaining two rows.
        assertTrue(((SmartRefreshLayout) main.findViewById(R.id.refresh_layout)).autoLoadmore());
        waitUntil(() -> count(main) == 12);
        // The last order placed heads the list, so newest-first order holds after the append.
        assertEquals("客户11", ((GrabSingleBean.RowsBean) rows(main).getItem(0)).getUser_name());

        placeOpen("客户12");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The poll adds the new order to the 12 rows already shown, giving 13; if the poll
        // replaced them with a first page, the count would be 10.
        waitUntil(() -> count(main) == 13);

        controller.pause().stop().destroy();
        // After destroy, the handler behind polling must hold no pending message with what 10, so
        // no poll runs for a screen that is gone; the handler is fetched from the activity by its
        // field name.
        assertFalse(((Handler) field(main, "loopRequestHandler")).hasMessages(10));
    }

    @Test
    public void grabbingNeedsALoggedInCertifiedLawyer() throws Exception {
        // With no one logged in, the grab button starts the login screen for a result instead of
        // fetching.
        MainActivity main = home();
        click(main, R.id.main_order_action);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // A lawyer who is logged in but not certified gets the certification toast instead.
        lawyer(server, false);
        main = home();
        click(main, R.id.main_order_action);
        waitUntil(() -> "请先实名认证!".equals(ShadowToast.getTextOfLatestToast()));

        // the lawyer hands in the certification papers: under review
        ArrayMap<String, String> papers = new ArrayMap<>();
        // Each paper field gets a value made from its key, and the ID card number is added
        // separately.
        for (String k : new String[]{"certify_num", "certify_front", "certify_back", "certify_check", "card_front",
                "card_back"}) {
            papers.put(k, "k-" + k);
        }
        papers.put("card_num", "110101199001011234");
        // The papers are posted straight to the server's lawyerAuth endpoint in a body built by
        // RequestBodyUtil.getRequest, without going through any certification screen.
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/lawyerAuth")
                .post(RequestBodyUtil.getRequest(papers, main)).build()).execute().close();
        // The server now holds status "3" for the lawyer, and the grab button then answers with
        // the review toast.
        assertEquals("3", server.user(LAWYER).get("status"));
        click(main, R.id.main_order_action);
        waitUntil(() -> "审核中!".equals(ShadowToast.getTextOfLatestToast()));
        // Grabbing never started: the button keeps its start label and no rows were fetched.
        assertEquals("开始抢单", text(main, R.id.main_order_action));
        assertEquals(0, count(main));
    }

    @Test
    public void grabbingAnOrderMakesItTheLawyersOnceOnly() throws Exception {
        UserLawyerBean me = lawyer(server, true);
        String no = placeOpen("张先生");
        final MainActivity main = home();
        click(main, R.id.main_order_action);
        waitUntil(() -> count(main) == 1);

        clickRow(main, 0);
        // The row opens GrabDetailActivity for a result; the same intent is used again later for
        // the second attempt.
        Intent grab = shadowOf(main).getNextStartedActivityForResult().intent;
        final GrabDetailActivity detail = start(GrabDetailActivity.class, grab);
        assertEquals("张先生", text(detail, R.id.order_details_name));
        assertEquals("立即抢单", text(detail, R.id.grab_single_now));
        click(detail, R.id.grab_single_now);
        // A successful grab finishes the detail screen with RESULT_OK.
        waitUntil(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // The server records the lawyer as the order's assignee and sets its state to 3.
        assertEquals(me.getUser_id(), server.order(no).get("assignee_id"));
        assertEquals(3, server.order(no).get("state"));

        // back home the grab list is fetched again: the order is no longer open
        shadowOf(main).receiveResult(grab, Activity.RESULT_OK, null);
        waitUntil(() -> count(main) == 0);

        // a stale row of the same order is refused
        final GrabDetailActivity again = start(GrabDetailActivity.class, grab);
        click(again, R.id.grab_single_now);
        // The server refuses the second grab and the app shows its message as a toast; the screen
        // finishes only after a delay, so the looper is advanced two seconds before the check.
        waitUntil(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(again.isFinishing());
        // The refused attempt leaves the assignee unchanged.
        assertEquals(me.getUser_id(), server.order(no).get("assignee_id"));
    }

    @Test
    public void myOrdersPageByTenAndStopAtTheTotal() throws Exception {
        lawyer(server, false);
        List<String> placed = new ArrayList<>();
        // Twenty-three orders for the lawyer, with types cycling through 1 to 4; each is inserted
        // at the front of placed, so placed ends up newest first, which is the order the list must
        // show.
        for (int i = 0; i < 23; i++) {
            placed.add(0, server.placeOrderFor(LAWYER, 1 + i % 4, "客户" + i, "13800000009", null, "咨询" + i,
                    "北京", "2026-12-20 10:00:00"));
        }
        final MainActivity main = home();
        final SmartRefreshLayout refresh = main.findViewById(R.id.refresh_layout);
        offline(() -> click(main, R.id.main_order));   // the first load fails
        // Pulling up after the failed first load must fetch page one and show 10 rows, not skip to
        // page two.
        assertTrue(refresh.autoLoadmore());
        waitUntil(() -> count(main) == 10);
        assertTrue(refresh.autoLoadmore());
        // Pages of ten: 10, then 20, then 23, because the third page holds only the last three
        // orders.
        waitUntil(() -> count(main) == 20);
        assertTrue(refresh.autoLoadmore());
        waitUntil(() -> count(main) == 23);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < count(main); i++) {
            shown.add(((Order) rows(main).getItem(i)).getOrder_no());
        }
        assertEquals(placed, shown);
        // With all 23 of 23 shown, no further page is loaded and autoLoadmore returns false.
        assertFalse(refresh.autoLoadmore());

        assertTrue(refresh.autoRefresh());
        // A pull to refresh goes back to a single first page of ten, and loading more works again
        // afterwards.
        waitUntil(() -> count(main) == 10 && !refresh.isRefreshing());
        assertTrue(refresh.autoLoadmore());
    }

    @Test
    public void myOrdersNeedALogin() throws Exception {
        // An order exists on the server, but nobody is logged in on the app.
        server.placeOrder(1, "张先生", "13800000009", null, "咨询", "北京", "2026-12-20 10:00:00");
        MainActivity main = home();
        click(main, R.id.main_order);
        // The sleep and idle give any request time to return; the list must stay empty and the
        // refresh layout must not be left refreshing.
        Thread.sleep(300);
        idle();
        assertEquals(0, count(main));
        assertFalse(((SmartRefreshLayout) main.findViewById(R.id.refresh_layout)).isRefreshing());
    }

    @Test
    public void lawFirmHomeListsTheFirmsOrders() throws Exception {
        server.createLawFirm("13900000002", "12345678", "大成律所");
        store("13900000002", UserLawFirmBean.class);
        server.placeOrderFor("13900000002", 4, "孙先生", "13800000009", null, "公司法务", "上海", "2026-12-22 09:00:00");
        final MainActivity main = home();
        // A stored law firm sets its own toolbar title, which is checked before any fetch.
        assertEquals("找好律所", text(main, R.id.toolbar_title));
        ((SmartRefreshLayout) main.findViewById(R.id.refresh_layout)).autoRefresh();
        // The firm's one order appears after a pull to refresh.
        waitUntil(() -> count(main) == 1);
        assertEquals("孙先生", text(main, R.id.order_item_name));
    }

    @Test
    public void anOrderRowOpensItsDetailsAndDials() throws Exception {
        lawyer(server, false);
        // A type 3 order with no address, which the details screen files under the category
        // checked below.
        String no = server.placeOrderFor(LAWYER, 3, "周女士", "13800000077", null, "劳动仲裁", null,
                "2026-12-21 15:30:00");
        final MainActivity main = home();
        click(main, R.id.main_order);
        waitUntil(() -> count(main) == 1);
        clickRow(main, 0);
        Intent open = next(main, OrderDetailsActivity.class);
        // The row hands the order number to the details screen as the "id" extra.
        assertEquals(no, open.getStringExtra("id"));

        final OrderDetailsActivity detail = start(OrderDetailsActivity.class, open);
        // The details load asynchronously, so the test waits for the client name before checking
        // the other fields.
        waitUntil(() -> "周女士".equals(text(detail, R.id.order_details_name)));
        assertEquals("电话咨询", text(detail, R.id.order_details_category));
        assertEquals("劳动仲裁", text(detail, R.id.order_details_description));
        // The phone button starts one ACTION_DIAL intent with the client's number, which opens the
        // dialer without placing a call, and it starts nothing else.
        click(detail, R.id.order_details_phone);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000077", dial.getDataString());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
