/*
 * Drives the parking-record list, each kind of record's detail screen and the problem report
 * against the stub backend, through the app's own screens. Most tests log in as PHONE, open the
 * drawer's records entry and wait for the first page, then tap a record by id and start whatever
 * activity that tap requested. Small helpers read the list through the pull-to-refresh wrapper,
 * subtracting its header and footer rows, and find dialogs among those Robolectric has shown.
 * Amounts, park names and ids in the assertions come from the backend's seeded data, which
 * AppTestBase reloads before each test.
 */
package com.alnolor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.app.activity.BackQuestionActivity;
import com.alnolor.app.activity.BackQuestionSuccessActivity;
import com.alnolor.app.activity.HistoryCashCardActivity;
import com.alnolor.app.activity.HistoryLeavedActivity;
import com.alnolor.app.activity.HistoryMonthActivity;
import com.alnolor.app.activity.HistoryNotLeaveActivity;
import com.alnolor.app.activity.UserParkHistoryActivity;
import com.alnolor.app.bean.ParkHistoryInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import thirdparty.com.handmark.pulltorefresh.library.PullToRefreshListView;

/** Parking records, the detail screen of each kind of record, and reporting a problem. */
public class HistoryTest extends AppTestBase {

    /** Logged in as PHONE, home → drawer → 停车记录, with the records loaded. */
    private static UserParkHistoryActivity records() throws Exception {
        // Login comes before home() so the records entry opens the list of a logged-in user.
        login(PHONE);
        Activity main = home();
        click(main, R.id.layoutParkingHistory);
        final UserParkHistoryActivity list = (UserParkHistoryActivity) next(main);
        // The first page arrives asynchronously from the backend; returning before it would leave
        // tap() nothing to find.
        Wait.until("the records", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                return rows(list) > 0;
            }
        });
        return list;
    }

    private static ListView listView(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.history_list)).getRefreshableView();
    }

    private static int rows(Activity a) {
        ListView l = listView(a);
        // The adapter count includes the pull header and any footers, so they are subtracted: 11
        // adapter items with one header and no footer give 11 - 1 - 0 = 10 records.
        return l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    private static void waitRows(final Activity a, final int n) throws Exception {
        Wait.until(n + " records", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                return rows(a) == n;
            }
        });
    }

    /** Taps the record with this id and returns the intent it starts, or null. */
    private static Intent tap(Activity list, String id) {
        ListView l = listView(list);
        // Only positions between headers and footers are read, so getItem always yields a record
        // bean here.
        for (int pos = l.getHeaderViewsCount(); pos < l.getAdapter().getCount() - l.getFooterViewsCount(); pos++) {
            if (((ParkHistoryInfo) l.getAdapter().getItem(pos)).getId().equals(id)) {
                // performItemClick needs a row view, so one is built through getView; the position
                // doubles as the row id.
                l.performItemClick(l.getAdapter().getView(pos, null, l), pos, pos);
                // Null when the tap started no activity.
                return shadowOf(list).getNextStartedActivity();
            }
        }
        throw new AssertionError("no record " + id);
    }

    private static Activity tapRecord(Activity list, String id) throws Exception {
        return start(tap(list, id));
    }

    /** A finger scrolls the list to its top (or end), then drags it down to refresh (or up to load more). */
    private static void pull(View view, boolean down) {
        ListView l = ((PullToRefreshListView) view).getRefreshableView();
        // Idles a second first, as click() does, so the touch is not taken as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        int dir = down ? -1 : 1;
        // Scrolls 200 px per step, at most 50 steps, until the list cannot move further; dir -1
        // asks whether it can still move up, so a downward pull starts at the top.
        for (int k = 0; k < 50 && l.canScrollVertically(dir); k++) {
            l.scrollListBy(dir * 200);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
        long t = SystemClock.uptimeMillis();
        // Down means the finger moves from y 100 to 900 to refresh at the top; up reverses it to
        // load more at the end.
        float x = view.getWidth() / 2f, from = down ? 100 : 900, to = down ? 900 : 100;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        // Eight moves 20 ms apart, each advancing (to - from) / 8 = 100 px.
        for (int k = 1; k <= 8; k++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 20, MotionEvent.ACTION_MOVE, x, from + (to - from) * k / 8, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, to, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The newest dialog on screen that holds this view. */
    private static Dialog dialogWith(int id) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest shown dialog back and skips dismissed ones, so an older dialog
        // with the same view id is not returned.
        for (int k = shown.size() - 1; k >= 0; k--) {
            if (shown.get(k).isShowing() && shown.get(k).findViewById(id) != null) return shown.get(k);
        }
        throw new AssertionError("no dialog with " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
    }

    private static String dialogText(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    // ---- jobs

    @Test
    public void recordsArePagedAndEndWithNoMoreData() throws Exception {
        // 6 seeded records of PHONE's cars and 5 more: two pages of 10
        for (int k = 0; k < 5; k++) {
            // Adds ids 60000 to 60004; the two numeric arguments step by 100 per record so the
            // records differ.
            server().addCashParking("6000" + k, "粤B67890", "P006", 9000 + k * 100, 8950 + k * 100);
        }
        login(PHONE);
        Activity main = home();
        click(main, R.id.layoutParkingHistory);
        final Activity list = next(main);
        // 11 records in all, so the first page holds 10.
        waitRows(list, 10);
        View rows = list.findViewById(R.id.history_list);
        // Loading more fetches page 2, which holds the 11th record; a non-empty page must not
        // raise the no-more-data toast.
        pull(rows, false);
        waitRows(list, 11);
        assertFalse(ShadowToast.showedToast("没有更多数据"));
        // Page 3 is empty, so the toast appears and the list keeps its 11 rows.
        pull(rows, false);
        waitForToast("没有更多数据");
        assertEquals(11, rows(list));
        // Pulling down at the top reloads from page 1, so the list drops back to 10 rows.
        pull(rows, true);
        Wait.until("a reload to page 1", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                return rows(list) == 10;
            }
        });
    }

    @Test
    public void stillParkedRecordGrabsDiscountPaysWithCouponAndShares() throws Exception {
        // 50001 is still parked at a park with in-app pay, so the tap opens the not-left screen.
        final Activity d = tapRecord(records(), "50001");
        assertTrue(d instanceof HistoryNotLeaveActivity);
        waitText(d, R.id.pay_status, "计费中");
        assertEquals("18.00", text(d, R.id.show_view));
        // Total 33.00 less the 10.00 coupon leaves the 23.00 due below.
        assertEquals("33.00元", text(d, R.id.total_money));
        assertEquals("已抵扣10.00元", text(d, R.id.coupon));
        assertEquals("23.00", text(d, R.id.need_pay_money));
        // Grabbing the discount takes 3.00 off: show_view goes 18.00 to 15.00, the amount due
        // 23.00 to 20.00, and the button hides.
        click(d, R.id.btn_discount);
        waitText(d, R.id.prior_fee, "-3.00元");
        assertEquals("3.00", dialogText(dialogWith(R.id.coupon_total), R.id.coupon_total));
        assertEquals("15.00", text(d, R.id.show_view));
        assertFalse(shown(d, R.id.btn_discount));
        assertEquals("20.00", text(d, R.id.need_pay_money));
        dialogWith(R.id.coupon_total).findViewById(R.id.closeId).performClick();

        click(d, R.id.btnPay);
        Dialog sure = dialogWith(R.id.sureId);
        assertEquals("你确定要支付吗", dialogText(sure, R.id.contentId));
        // Cancelling the confirmation must not pay; the second press confirms.
        sure.findViewById(R.id.cancelId).performClick();
        click(d, R.id.btnPay);
        dialogWith(R.id.sureId).findViewById(R.id.sureId).performClick();
        waitText(d, R.id.pay_status, "支付成功");
        // The backend deducts the payment from PHONE's balance, which reads 480.00 afterwards.
        assertEquals("480.00", server().balance(PHONE));
        // After paying, an invite dialog names the 3.00 saved, and its share button opens the
        // sharing dialog.
        Dialog invite = dialogWith(R.id.btnShare);
        assertEquals("本次抢车位帮你减免3.00元", dialogText(invite, R.id.title));
        invite.findViewById(R.id.btnShare).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogWith(R.id.img_weixin).isShowing());
    }

    @Test
    public void leftAndPaidRecordShowsAmountsTimesAndPayWay() throws Exception {
        // 50003 has left and was paid from the balance.
        Activity d = tapRecord(records(), "50003");
        assertTrue(d instanceof HistoryLeavedActivity);
        waitText(d, R.id.pay_money_text, "余额支付");
        assertEquals("停车费用", text(d, R.id.detail_title));
        assertEquals("已出场", text(d, R.id.pay_status));
        assertEquals("会展中心停车场", text(d, R.id.park_name));
        assertEquals("16.00", text(d, R.id.show_view));
        assertEquals("16.00元", text(d, R.id.total_money));
        assertEquals("已抵扣0.00元", text(d, R.id.coupon));
        // Times here keep their seconds.
        assertTrue(text(d, R.id.arrive_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // Both are fixed-width yyyy-MM-dd HH:mm:ss strings, so string order equals time order.
        assertTrue(text(d, R.id.leave_time).compareTo(text(d, R.id.arrive_time)) > 0);
    }

    @Test
    public void cashExitAndUnpayableParkShowTheirDetail() throws Exception {
        Activity list = records();
        // 50005 is a cash exit, shown on the cash-card screen with its overtime note.
        Activity cash = tapRecord(list, "50005");
        assertTrue(cash instanceof HistoryCashCardActivity);
        waitText(cash, R.id.park_name, "深圳书城停车场");
        assertEquals("现金支付", text(cash, R.id.pay_money_text));
        assertEquals("*超时费用,出场后补缴", text(cash, R.id.note_text));
        assertEquals("10.00", text(cash, R.id.total_money));

        // 50004 is still parked at a park without in-app pay; it opens the same cash-card screen
        // with no fee yet, shown as "- -".
        Activity parked = tapRecord(list, "50004");
        assertTrue(parked instanceof HistoryCashCardActivity);
        waitText(parked, R.id.pay_status, "计费中");
        assertEquals("- -", text(parked, R.id.show_view));
        assertEquals("华强北路边停车位", text(parked, R.id.park_name));
        assertTrue(shown(parked, R.id.bottom_text));
    }

    @Test
    public void monthlyPassRecordOpensWithItsExtras() throws Exception {
        // The monthly screen is opened directly, so its extras are built by hand, with
        // is_leave_park as a string.
        login(PHONE);
        Intent i = new Intent();
        i.putExtra("parking_log_id", "50001");
        i.putExtra("is_leave_park", "1");
        Activity d = start(HistoryMonthActivity.class, i);
        waitText(d, R.id.pay_status, "计费中");
        assertEquals("18.00", text(d, R.id.show_view));
        assertEquals("福田中心区停车场", text(d, R.id.park_name));

        // a car that has left with no overtime fee gets the plain left layout, not the overtime one
        i.putExtra("parking_log_id", "50003");
        // Reusing the intent overwrites both extras, so the second screen gets 50003 and "0".
        i.putExtra("is_leave_park", "0");
        Activity left = start(HistoryMonthActivity.class, i);
        waitText(left, R.id.pay_status, "已出场");
        assertEquals("当前费用", text(left, R.id.detail_title));
    }

    @Test
    public void reportAProblemOnAPlateWithARecord() throws Exception {
        // The added car has no parking record; home shows its plate in the third slot.
        server().addCar(PHONE, "粤B55555");
        login(PHONE);
        Activity main = home();
        waitText(main, R.id.plate_num3, "粤B55555");
        click(main, R.id.plate_num3);
        click(main, R.id.question_back);
        // A plate without a record gets a dialog and no report screen.
        assertEquals("未检测到停车记录", dialogText(dialogWith(R.id.contentId), R.id.contentId));
        assertNull(shadowOf(main).getNextStartedActivity());
        dialogWith(R.id.sureId).findViewById(R.id.sureId).performClick();

        // The first slot holds 粤B12345, whose record at 福田中心区 fills the report screen.
        click(main, R.id.plate_num1);
        click(main, R.id.question_back);
        Activity q = next(main);
        assertTrue(q instanceof BackQuestionActivity);
        assertEquals("粤B12345", text(q, R.id.tvCarNumber));
        assertEquals("福田中心区停车场", text(q, R.id.tvParkName));
        assertTrue(text(q, R.id.tvArriveTime).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        click(q, R.id.price_error);
        // Choosing a problem type submits it, finishes the report screen and opens the success
        // screen.
        Activity ok = next(q);
        assertTrue(ok instanceof BackQuestionSuccessActivity);
        assertTrue(q.isFinishing());
        assertEquals(R.drawable.pic_successb, shadowOf(((ImageView) ok.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
        click(ok, R.id.phone_num);
        // Tapping the service number asks for a dial intent.
        Intent call = shadowOf(ok).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
    }

    // ---- rules

    @Test
    public void aRecordOpensTheScreenItsStatusPaySupportAndCheckoutChoose() throws Exception {
        Activity list = records();
        // Parallel arrays: tapping ids[k] must open screens[k] and pass ids[k] as parking_log_id.
        Class<?>[] screens = {HistoryCashCardActivity.class, HistoryNotLeaveActivity.class, HistoryLeavedActivity.class,
                HistoryLeavedActivity.class, HistoryLeavedActivity.class, HistoryCashCardActivity.class};
        // 50004 is first, so k == 0 is the only record whose park lacks in-app pay.
        String[] ids = {"50004", "50001", "50002", "50003", "50008", "50005"};
        for (int k = 0; k < screens.length; k++) {
            Intent started = tap(list, ids[k]);
            assertEquals(screens[k].getName(), started.getComponent().getClassName());
            assertEquals(ids[k], started.getStringExtra("parking_log_id"));
            // only a park without in-app pay marks its still-parked record
            assertEquals(k == 0, started.hasExtra("is_support_pay") && !started.getBooleanExtra("is_support_pay", true));
        }
    }

    @Test
    public void aUserWithoutRecordsSeesNoRecords() throws Exception {
        // A phone with no seeded records.
        login("13700137000");
        Activity main = home();
        click(main, R.id.layoutParkingHistory);
        final Activity list = next(main);
        Wait.until("the no-data view", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                View none = list.findViewById(R.id.text_description);
                return none != null && none.isShown();
            }
        });
        // The empty list shows the no-records text instead of rows.
        assertEquals("您暂无停车记录", text(list, R.id.text_description));
    }

    @Test
    public void durationsSplitIntoHoursAndMinutes() throws Exception {
        Activity list = records();
        // 50004 lasted under an hour, so the hour field hides and only 50 minutes show.
        Activity unpayable = tapRecord(list, "50004");
        waitText(unpayable, R.id.pay_status, "计费中");
        assertFalse(shown(unpayable, R.id.hour));
        assertTrue(shown(unpayable, R.id.minutes));
        assertEquals("50", text(unpayable, R.id.minutes));

        // 50002 has overtime of 2 h 50 min, shown split into hour and minute fields and as one
        // total line.
        Activity overtime = tapRecord(list, "50002");
        waitText(overtime, R.id.detail_title2, "超时时长");
        assertTrue(shown(overtime, R.id.hour));
        assertEquals("2", text(overtime, R.id.hour));
        assertEquals("50", text(overtime, R.id.minutes));
        assertEquals("15.00", text(overtime, R.id.show_view));
        assertEquals("总时长：2小时50分钟", text(overtime, R.id.total_time));
    }
}
