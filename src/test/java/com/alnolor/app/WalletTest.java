/*
 * Checks the wallet flows against the test server, then the rules they rest on: recharge presets
 * and channels, the Alipay result parser, bill row formatting, an empty bill list and a code that
 * is used twice. The helpers at the end act as a user or the system would. resume runs onPause and
 * onResume so screens that refresh on resume ask the server again, and pull scrolls a
 * PullToRefreshListView to one end and drags it. The waitFor helpers poll through Wait.until while
 * the main looper is idled. rows unwraps a HeaderViewListAdapter, so counts and positions leave
 * out the list's header and footer views.
 */
package com.alnolor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alnolor.app.activity.CouponActivity;
import com.alnolor.app.activity.CouponWebView;
import com.alnolor.app.activity.InvoiceRecordListActivity;
import com.alnolor.app.activity.UserExchangeCouponActivity;
import com.alnolor.app.activity.UserMyWalletActivity;
import com.alnolor.app.activity.UserParkBillsActivity;
import com.alnolor.app.activity.UserWalletRechargeActivity;
import com.alnolor.app.adapter.UserBillListAdapter;
import com.alnolor.app.bean.UserBean;
import com.alnolor.app.bean.UserBillBean;
import com.alnolor.app.utils.PayResult;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import thirdparty.com.handmark.pulltorefresh.library.PullToRefreshListView;

/** Wallet, recharge, bills, coupons and their rules page, redeeming a code. */
public class WalletTest extends AppTestBase {

    // ---- jobs

    @Test
    public void walletShowsBalanceAndCouponsOnResumeAndItsRowsOpenTheirScreens() throws Exception {
        // No login yet, so the wallet's first request is refused.
        Activity main = home();
        click(main, R.id.layoutWallet);
        Activity wallet = next(main);
        assertTrue(wallet instanceof UserMyWalletActivity);
        // logged out: the server refuses the profile and the app asks for a login
        waitForDialog("登录失效，请重新登录");

        login(PHONE);
        // The wallet only loads again on resume, so it is paused and resumed to send the request
        // again with the new login.
        resume(wallet);
        waitForText(wallet, R.id.money, "500.00");
        assertEquals("2", text(wallet, R.id.coupon_count));

        assertOpens(wallet, R.id.couponLayout, CouponActivity.class);
        assertOpens(wallet, R.id.exchangeLayout, UserExchangeCouponActivity.class);
        // The recharge screen is handed the wallet's user bean, whose balance it shows.
        Intent recharge = assertOpens(wallet, R.id.balanceLayout, UserWalletRechargeActivity.class);
        assertEquals("500.00", ((UserBean) recharge.getSerializableExtra("user_info")).getAccountBal());
        assertOpens(wallet, R.id.InvoiceLayout, InvoiceRecordListActivity.class);
    }

    @Test
    public void rechargeWithAlipayGoesToTheServerAndStaysUnpaid() throws Exception {
        Activity wallet = wallet();
        click(wallet, R.id.balanceLayout);
        Activity recharge = next(wallet);
        assertEquals("500.00", text(recharge, R.id.money));

        // With no amount chosen the toast is shown at once, with no server round trip.
        click(recharge, R.id.btnPay);
        assertEquals(recharge.getString(R.string.recharge_amount), ShadowToast.getTextOfLatestToast());

        // Preset position 1 fills the field with 100.
        pickPreset(recharge, 1);
        assertEquals("100", text(recharge, R.id.etAmount));
        click(recharge, R.id.layoutAlipay);
        click(recharge, R.id.btnPay);
        waitForToast("支付失败");
        // A payment that is not made leaves the server balance unchanged.
        assertEquals("500.00", server().balance(PHONE));

        tasks(3); // home, wallet, recharge
        // With three activities in the task, back finishes the recharge screen with result code 1.
        recharge.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(recharge.isFinishing());
        assertEquals(1, shadowOf(recharge).getResultCode());
        // Resuming the wallet makes it fetch the balance again.
        resume(wallet);
        waitForText(wallet, R.id.money, "500.00");
    }

    @Test
    public void billsPageIncomeAndExpenseRowsUntilTheEnd() throws Exception {
        Activity wallet = wallet();
        click(wallet, R.id.balanceLayout);
        Activity recharge = next(wallet);
        click(recharge, R.id.btnFinance);
        final Activity bills = next(recharge);
        assertTrue(bills instanceof UserParkBillsActivity);
        final PullToRefreshListView list = (PullToRefreshListView) bills.findViewById(R.id.ptrlParkRecord);
        // The first page holds 10 rows, with the newest bill first.
        waitForRows(list, 10);
        assertEquals(Arrays.asList("停车缴费", "-3元"), row(list, 0));
        assertEquals(Arrays.asList("账户充值", "+50元"), row(list, 2));
        assertEquals(Arrays.asList("停车缴费", "-12.5元"), row(list, 9));
        assertTrue(((TextView) rowView(list, 0).findViewById(R.id.tvTime)).getText().toString()
                .matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // With rows present, the empty text stays hidden.
        assertEquals(View.GONE, bills.findViewById(R.id.ntextview).getVisibility());

        // a pull-up that fails loses no page: the next one asks for that page again
        server().setDown(true);
        // While the server is down, a pull up gives the timeout toast and the list keeps its 10
        // rows.
        pull(list, false);
        waitForToast("连接超时，请检查网络状态");
        waitForRows(list, 10);
        server().setDown(false);
        pull(list, false);
        // With the server back, the same pull gets the second page, which adds 2 rows for a total
        // of 12.
        waitForRows(list, 12);
        assertEquals(Arrays.asList("账户充值", "+200元"), row(list, 11));

        pull(list, false);
        // A third pull finds no further page, and the count stays at 12.
        waitForToast("没有更多数据");
        assertEquals(12, rows(list).getCount());

        // A pull from the start reloads the first page only, so the list goes back to 10 rows.
        pull(list, true);
        waitForRows(list, 10);
        assertEquals(Arrays.asList("停车缴费", "-3元"), row(list, 0));
    }

    @Test
    public void couponsListWithStampsAndTheRulesPage() throws Exception {
        Activity wallet = wallet();
        click(wallet, R.id.couponLayout);
        Activity coupons = next(wallet);
        PullToRefreshListView list = (PullToRefreshListView) coupons.findViewById(R.id.bespeak_order);
        // Four coupons: row 0 is usable, row 2 is used and row 3 is expired.
        waitForRows(list, 4);
        View usable = rowView(list, 0);
        assertEquals("10.00", ((TextView) usable.findViewById(R.id.priceText)).getText().toString());
        assertEquals("新用户停车券", ((TextView) usable.findViewById(R.id.typeText)).getText().toString());
        assertTrue(((TextView) usable.findViewById(R.id.dateText)).getText().toString().matches("有效期至：\\d{4}-\\d\\d-\\d\\d"));
        assertEquals(View.GONE, usable.findViewById(R.id.code).getVisibility());
        // A usable coupon hides its stamp with INVISIBLE, which keeps the stamp's space in the
        // layout.
        assertEquals(View.INVISIBLE, usable.findViewById(R.id.statusText).getVisibility());
        assertStamp(rowView(list, 2), R.drawable.coupon_used);
        assertStamp(rowView(list, 3), R.drawable.coupon_expired);

        pull(list, false);
        waitForToast("没有更多数据");

        ViewGroup right = (ViewGroup) coupons.findViewById(R.id.title_view_right_layout);
        idle1s();
        // The last child of the title bar's right-hand area opens the rules page.
        right.getChildAt(right.getChildCount() - 1).performClick();
        Activity rules = next(coupons);
        assertTrue(rules instanceof CouponWebView);
        WebView page = (WebView) rules.findViewById(R.id.webview);
        assertEquals(server().baseUrl() + "/h5/coupon_rule.html", shadowOf(page).getLastLoadedUrl());
        // JavaScript is enabled on the rules page.
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void redeemACodeAddsTheCouponToTheListAndTheCount() throws Exception {
        Activity wallet = wallet();
        assertEquals("2", text(wallet, R.id.coupon_count));
        click(wallet, R.id.exchangeLayout);
        Activity exchange = next(wallet);
        // The button stays disabled while the code field is empty.
        assertFalse(exchange.findViewById(R.id.btnExchange).isEnabled());

        type(exchange, R.id.coupon_code, "PARK2025");
        assertTrue(exchange.findViewById(R.id.btnExchange).isEnabled());
        click(exchange, R.id.btnExchange);
        // The server turns down this code and answers with a dialog.
        waitForDialog("兑换码无效，请核对后重新输入");

        type(exchange, R.id.coupon_code, "PARK2024");
        click(exchange, R.id.btnExchange);
        waitForToast("兑换成功");

        // The wallet refreshes on resume, so the exchange screen is closed and the wallet resumed
        // before the count is read.
        exchange.finish();
        resume(wallet);
        waitForText(wallet, R.id.coupon_count, "3");
        click(wallet, R.id.couponLayout);
        PullToRefreshListView list = (PullToRefreshListView) next(wallet).findViewById(R.id.bespeak_order);
        waitForRows(list, 5);
        boolean found = false;
        // The redeemed coupon can be in any of the five rows, so all of them are searched.
        for (int i = 0; i < 5; i++) {
            found |= "停车券码：PARK2024".equals(((TextView) rowView(list, i).findViewById(R.id.code)).getText().toString());
        }
        assertTrue("the redeemed coupon is listed", found);
    }

    // ---- rules the jobs rest on

    @Test
    public void rechargeAmountAndChannelRules() throws Exception {
        login(PHONE);
        Activity recharge = start(UserWalletRechargeActivity.class, new Intent());
        // WeChat is the default channel, and there is no WeChat here
        pickPreset(recharge, 0);
        // WeChat is still the channel, so paying stops with the missing-app toast.
        click(recharge, R.id.btnPay);
        assertEquals("您没有安装微信，请安装微信", ShadowToast.getTextOfLatestToast());

        // the same preset again clears the choice and the field
        pickPreset(recharge, 0);
        // Picking the selected preset a second time deselects it and empties the field.
        assertEquals("", text(recharge, R.id.etAmount));
        pickPreset(recharge, 3);
        assertEquals("500", text(recharge, R.id.etAmount));
        type(recharge, R.id.etAmount, "");
        pickPreset(recharge, 3);
        // Once the field is cleared, picking preset 3 again fills it with 500 instead of toggling
        // the choice off.
        assertEquals("a cleared field forgets the preset", "500", text(recharge, R.id.etAmount));

        // a tap on a channel's icon picks it as a tap on its row does
        click(recharge, R.id.btnAlipay);
        assertTrue(recharge.findViewById(R.id.btnAlipay).isSelected());
        // "00" is zero and gets the same amount toast as an empty field.
        type(recharge, R.id.etAmount, "00");
        click(recharge, R.id.layoutAlipay);
        click(recharge, R.id.btnPay);
        assertEquals(recharge.getString(R.string.recharge_amount), ShadowToast.getTextOfLatestToast());

        // Alipay's answers other than unpaid, as a test sets them
        type(recharge, R.id.etAmount, "20");
        // PayTask.testResultStatus chooses what the Alipay stub answers: 9000 gives the success
        // toast and 8000 the pending toast.
        PayTask.testResultStatus = "9000";
        click(recharge, R.id.btnPay);
        waitForToast("支付成功");
        PayTask.testResultStatus = "8000";
        click(recharge, R.id.btnPay);
        waitForToast("支付结果确认中");
    }

    @Test
    public void payResultReadsAlipaysAnswer() {
        // Values sit in braces, and a semicolon inside nested braces stays part of its value, so
        // result keeps "sign={a;b}" whole.
        PayResult paid = new PayResult("resultStatus={9000};memo={处理成功};result={partner=\"1\"&sign={a;b}&success=\"true\"}");
        assertEquals("9000", paid.getResultStatus());
        assertEquals("处理成功", paid.getMemo());
        assertEquals("partner=\"1\"&sign={a;b}&success=\"true\"", paid.getResult());

        // The order of the keys does not matter, and empty braces give an empty string.
        PayResult reordered = new PayResult("memo={};result={};resultStatus={6001}");
        assertEquals("6001", reordered.getResultStatus());
        assertEquals("", reordered.getMemo());

        // Empty input, or a missing key, gives an empty string rather than null.
        assertEquals("", new PayResult("").getResultStatus());
        assertEquals("", new PayResult("memo={x}").getResultStatus());
    }

    @Test
    public void billAmountsAndNames() {
        // With both income and expense set, the row shows the income: 12.5 and 3 give "+12.5元". A
        // null or empty name falls back to the default name.
        UserBillBean both = bill(null, 12.5f, 3f);
        UserBillBean none = bill("", 0f, 0f);
        UserBillBean whole = bill("停车缴费", 0f, 8f);
        // No activity is involved; the adapter is given the application context.
        UserBillListAdapter adapter = new UserBillListAdapter(RuntimeEnvironment.getApplication(),
                Arrays.asList(both, none, whole));
        assertEquals(Arrays.asList("收支", "+12.5元"), texts(adapter.getView(0, null, null)));
        assertEquals(Arrays.asList("收支", ""), texts(adapter.getView(1, null, null)));
        // Expense alone shows as minus, and 8.0 prints as "8" with no decimal part.
        assertEquals(Arrays.asList("停车缴费", "-8元"), texts(adapter.getView(2, null, null)));
    }

    @Test
    public void noBillsShowTheEmptyText() throws Exception {
        // A second account whose bill list is empty.
        login("13900139000");
        Activity bills = start(UserParkBillsActivity.class, new Intent());
        waitForVisible(bills.findViewById(R.id.ntextview));
        // The adapter is empty while the empty text shows.
        assertEquals(0, rows((PullToRefreshListView) bills.findViewById(R.id.ptrlParkRecord)).getCount());
    }

    @Test
    public void aUsedCodeGetsTheServersMessage() throws Exception {
        login(PHONE);
        Activity exchange = start(UserExchangeCouponActivity.class, new Intent());
        type(exchange, R.id.coupon_code, "FREE20");
        click(exchange, R.id.btnExchange);
        waitForToast("兑换成功");
        // The same code a second time gets the server's already-used message.
        click(exchange, R.id.btnExchange);
        waitForDialog("该兑换码已被使用");
        type(exchange, R.id.coupon_code, "");
        // Clearing the field disables the button again.
        assertFalse(exchange.findViewById(R.id.btnExchange).isEnabled());
    }

    // ---- helpers

    private static Activity wallet() throws Exception {
        // Logs in, opens the wallet from home and waits for the balance, so callers start with the
        // wallet loaded.
        login(PHONE);
        Activity main = home();
        click(main, R.id.layoutWallet);
        Activity wallet = next(main);
        waitForText(wallet, R.id.money, "500.00");
        return wallet;
    }

    /** The system's task list, which the host leaves empty: one task of n activities. */
    private static void tasks(int n) {
        // One running task with n activities, set on the shadow ActivityManager.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = n;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Arrays.asList(task));
    }

    private static void idle1s() {
        // Moves the looper clock on by a second and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    private static void resume(Activity a) {
        // Drives the lifecycle calls directly on the activity that is already running.
        Instrumentation system = new Instrumentation();
        system.callActivityOnPause(a);
        system.callActivityOnResume(a);
    }

    private static void waitForText(final Activity a, final int id, final String want) throws Exception {
        // The timeout message names the view by its resource entry.
        Wait.until(want + " in " + a.getResources().getResourceEntryName(id), 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                return want.equals(text(a, id));
            }
        });
    }

    private static void waitForVisible(final View v) throws Exception {
        Wait.until("a visible view", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                return v.getVisibility() == View.VISIBLE;
            }
        });
    }

    private static void waitForDialog(final String msg) throws Exception {
        Wait.until("dialog " + msg, 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                Dialog d = ShadowDialog.getLatestDialog();
                // The null checks keep the condition false until the dialog exists and its content
                // view has been built.
                return d != null && d.isShowing() && d.findViewById(R.id.contentId) != null
                        && msg.equals(((TextView) d.findViewById(R.id.contentId)).getText().toString());
            }
        });
    }

    private static Intent assertOpens(Activity from, int id, Class<?> screen) {
        click(from, id);
        // Takes the intent off the started queue, so calls in a row each check their own tap and
        // the current screen stays in place.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    private static void pickPreset(Activity recharge, int position) {
        AdapterView<?> grid = (AdapterView<?>) recharge.findViewById(R.id.money_choose);
        // Passes the position as the item id too, then idles the looper so that posted updates to
        // the field and selection apply.
        grid.performItemClick(grid.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListAdapter rows(PullToRefreshListView list) {
        ListAdapter a = list.getRefreshableView().getAdapter();
        // Header and footer views would shift positions and counts, so the data adapter inside is
        // used.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    private static View rowView(PullToRefreshListView list, int i) {
        // Builds a fresh row view from the adapter, so rows outside the visible part of the list
        // can be checked too.
        return rows(list).getView(i, null, list.getRefreshableView());
    }

    private static java.util.List<String> row(PullToRefreshListView list, int i) {
        return texts(rowView(list, i));
    }

    private static java.util.List<String> texts(View bill) {
        return Arrays.asList(((TextView) bill.findViewById(R.id.tvFinanceName)).getText().toString(),
                ((TextView) bill.findViewById(R.id.tvAmount)).getText().toString());
    }

    private static void waitForRows(final PullToRefreshListView list, final int n) throws Exception {
        Wait.until(n + " rows", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                // Both the count and the end of refreshing are needed, so a load that is still
                // running never passes.
                return rows(list).getCount() == n && !list.isRefreshing();
            }
        });
    }

    private static void assertStamp(View row, int drawable) {
        ImageView stamp = (ImageView) row.findViewById(R.id.statusText);
        assertEquals(View.VISIBLE, stamp.getVisibility());
        // getCreatedFromResId reports which drawable resource the stamp was inflated from.
        assertEquals(drawable, shadowOf(stamp.getDrawable()).getCreatedFromResId());
    }

    /** A finger dragging the list down (pull from the start) or up (pull from the end). */
    private static void pull(PullToRefreshListView ptr, boolean fromStart) {
        ListView list = ptr.getRefreshableView();
        // scrolled to that end first, as a finger would
        int back = fromStart ? -1 : 1;
        while (list.canScrollVertically(back)) {
            // Scrolls by one list height at a time until the list can go no further that way.
            list.scrollListBy(back * list.getHeight());
        }
        idle1s();
        // The drag starts in the middle: dy is +300 px (down) from the start or -300 px (up) from
        // the end, reached in two moves 20 ms apart.
        float x = ptr.getWidth() / 2f, y = ptr.getHeight() / 2f, dy = (fromStart ? 1 : -1) * 300f;
        long t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy / 3, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Runs the refresh listener and anything else the gesture posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static UserBillBean bill(String name, float income, float expend) {
        // Builds a bill with only a name and the two amounts set, for the adapter test.
        UserBillBean b = new UserBillBean();
        b.setName(name);
        b.setIncomeAmount(income);
        b.setExpendAmount(expend);
        return b;
    }
}
