/*
 * Robolectric tests for monthly passes: choosing a lot and a start date, paying by balance or
 * another method with or without a coupon, renewing from the order list, and reading order
 * details, payment records and reservation screens. Screens are opened either through the home or
 * started directly with the extras their caller passes, and each step waits on the asynchronous
 * server answer before asserting. Date helpers build the expected yyyy/MM/dd strings from
 * tomorrow's date, and the wheel helpers turn those dates into wheel indexes. The server's balance
 * for an account is checked after each payment, so it must stay consistent with the amounts shown.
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
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.app.activity.BespeakOrderListActivity;
import com.alnolor.app.activity.BespeakOrderPayDetailListActivity;
import com.alnolor.app.activity.BespeakPlaceOrder;
import com.alnolor.app.activity.BespeakRenewOrder;
import com.alnolor.app.activity.DelayedOrderActivity;
import com.alnolor.app.activity.EdBoundPlateActivity;
import com.alnolor.app.activity.OrderDetailedActivity;
import com.alnolor.app.activity.ParkDetailActivity;
import com.alnolor.app.activity.PayImmaCouponActivity;
import com.alnolor.app.activity.PayMonthChargeActivity;
import com.alnolor.app.activity.RechargeDetailActivity;
import com.alnolor.app.bean.OrderDetailBean;
import com.alnolor.app.widget.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import thirdparty.com.handmark.pulltorefresh.library.PullToRefreshListView;

/** Monthly passes: buy, renew, review orders and their payments; reservation orders. */
public class MonthlyPassTest extends AppTestBase {
    /**
     * Accounts the server answers differently: the tests show that the first has no bound plate,
     * the second has enough orders for a second page, and the third has no orders.
     */
    private static final String NO_PLATE = "13600136000";
    private static final String MANY_ORDERS = "13700137000";
    private static final String POOR = "13900139000";

    @Test
    public void buyMonthlyPassByBalance() throws Exception {
        login(PHONE);
        Activity home = home();
        click(home, R.id.month_layout);
        Activity parks = next(home);
        ListView parkList = rows(parks, R.id.park_list);
        tapRow(parkList, rowWith(parkList, "福田中心区停车场"));
        final Activity detail = next(parks);
        assertTrue(detail instanceof ParkDetailActivity);
        // The lot name fills in only after the detail request returns, so it marks when the
        // monthly types are ready.
        Wait.until("the lot's monthly types", 10000, () -> text(detail, R.id.tvParkName).equals("福田中心区停车场"));
        click(detail, R.id.month_all);
        Activity place = next(detail);
        ListView types = rows(place, R.id.list);
        assertEquals("粤B12345", text(place, R.id.plate_num));
        // The default start shown is tomorrow.
        String first = tomorrow(0);
        assertEquals(first, text(place, R.id.date_text));

        // outside() gives a day the wheel can show but the screen must reject; the rejection toast
        // appears and the shown date is left unchanged.
        pickDate(place, outside());
        waitForToast("请选择正确的包月开始时间");
        assertEquals(first, text(place, R.id.date_text));

        tapRow(types, 0);
        Activity pay = next(place);
        assertTrue(pay instanceof PayMonthChargeActivity);
        // The order screen finishes itself as soon as the payment screen opens.
        assertTrue(place.isFinishing());
        assertEquals("1个月", text(pay, R.id.charge_name));
        // The validity runs from the start to one day before the same date a month later, computed
        // by monthEnd.
        assertEquals("有效期：" + first + " - " + monthEnd(0, 1), text(pay, R.id.park_content));
        assertEquals("已抵扣10.00元", text(pay, R.id.coupon_text));
        assertEquals("440.00", text(pay, R.id.pay_amout));
        assertTrue(pay.findViewById(R.id.btnBalance).isSelected());
        click(pay, R.id.btnPay);
        waitForToast("支付成功");
        final Activity order = next(pay);
        assertTrue(order instanceof OrderDetailedActivity);
        Wait.until("the new order", 10000, () -> text(order, R.id.order_status).equals("预约成功"));
        // The order detail shows the same dates with dashes in place of slashes.
        assertEquals("有效期：1个月 （" + first.replace("/", "-") + "-" + monthEnd(0, 1).replace("/", "-") + ")",
                text(order, R.id.park_content));
        assertEquals("60.00", server().balance(PHONE));
    }

    @Test
    public void startDateMustLieWithinTheBounds() throws Exception {
        login(PHONE);
        Activity place = placeOrder("T0011");
        ListView types = rows(place, R.id.list);
        // A bound is tried only when its year is on the wheel; for example, if tomorrow is
        // 2026/01/01, then tomorrow(-1) is 2025/12/31, which the year wheel cannot show, so that
        // bound is skipped.
        for (String day : new String[] {tomorrow(-1), tomorrow(31)}) {
            if (onWheel(day)) {
                ShadowToast.reset();
                pickDate(place, day);
                waitForToast("请选择正确的包月开始时间");
            }
        }
        ShadowToast.reset();
        pickDate(place, tomorrow(30));
        assertEquals(tomorrow(30), text(place, R.id.date_text));
        // Type rows are recomputed for the new start date, so the test waits until the first row's
        // validity begins with it.
        Wait.until("rows for the new start", 10000,
                () -> text(types.getAdapter().getView(0, null, types), R.id.valid_time).startsWith(tomorrow(30)));
        pickDate(place, tomorrow(0));
        assertEquals(tomorrow(0), text(place, R.id.date_text));
        assertFalse(ShadowToast.showedToast("请选择正确的包月开始时间"));
    }

    @Test
    public void withoutPlateTheOrderAsksForOne() throws Exception {
        login(NO_PLATE);
        Activity place = placeOrder("T0011");
        // Each call takes one queued start, so the loop empties the queue and the assertNull below
        // sees only what the row tap started.
        while (shadowOf(place).getNextStartedActivity() != null) {
            // the plate screen that a first login opens
        }
        ListView types = rows(place, R.id.list);
        assertEquals(View.VISIBLE, place.findViewById(R.id.add_plate).getVisibility());
        assertEquals(View.GONE, place.findViewById(R.id.plate_line).getVisibility());
        tapRow(types, 0);
        waitForToast("请选择车牌");
        assertNull(shadowOf(place).getNextStartedActivity());
        click(place, R.id.add_plate);
        assertTrue(next(place) instanceof EdBoundPlateActivity);
    }

    @Test
    public void couponLowersThePriceAndBalanceMustCoverIt() throws Exception {
        login(PHONE);
        Activity place = placeOrder("T0011");
        tapRow(rows(place, R.id.list), 0);
        PayMonthChargeActivity pay = (PayMonthChargeActivity) next(place);
        // The balance of 500.00 is shown before any coupon choice.
        assertEquals("(余额：500.00元)", text(pay, R.id.balance));

        click(pay, R.id.coupon_line);
        Activity coupons = next(pay);
        assertTrue(coupons instanceof PayImmaCouponActivity);
        ListView list = rows(coupons, R.id.list_coupon);
        tapRow(list, rowWith(list, "5.00"));
        // The coupon screen finishes with its result, which is handed back to the payment screen
        // by hand.
        returnResult(pay, coupons);
        assertEquals("已抵扣5.00元", text(pay, R.id.coupon_text));
        assertEquals("445.00", text(pay, R.id.pay_amout));
        assertTrue(pay.findViewById(R.id.btnBalance).isSelected());

        click(pay, R.id.coupon_line);
        coupons = next(pay);
        clickText(coupons, "不使用");
        returnResult(pay, coupons);
        assertEquals("450.00", text(pay, R.id.pay_amout));

        // a year costs more than the balance: balance refused, WeChat (absent) then Alipay (unpaid)
        place = placeOrder("T0011");
        // Row 3's price of 5390.00 is more than the balance, so WeChat is preselected and tapping
        // the balance row does not select it.
        tapRow(rows(place, R.id.list), 3);
        pay = (PayMonthChargeActivity) next(place);
        assertEquals("5390.00", text(pay, R.id.pay_amout));
        assertEquals("(余额不足)", text(pay, R.id.balance));
        assertTrue(pay.findViewById(R.id.btnWeixin).isSelected());
        click(pay, R.id.layoutBalance);
        assertFalse(pay.findViewById(R.id.btnBalance).isSelected());
        click(pay, R.id.btnPay);
        waitForToast("您没有安装微信，请安装微信");
        click(pay, R.id.layoutAlipay);
        click(pay, R.id.btnPay);
        waitForToast("支付失败");
        // The failed Alipay payment leaves the screen open and the balance untouched.
        assertFalse(pay.isFinishing());
        assertEquals("500.00", server().balance(PHONE));
    }

    @Test
    public void renewMonthlyPassFromTheOrderList() throws Exception {
        login(PHONE);
        Activity list = orderList(home());
        ListView orders = rows(list, R.id.bespeak_order);
        // The list's header takes adapter position 0, so position 1 is the first order.
        View row = orders.getAdapter().getView(1, null, orders);
        click(row.findViewById(R.id.renew_text));
        final Activity renew = next(list);
        assertTrue(renew instanceof BespeakRenewOrder);
        ListView types = rows(renew, R.id.list);
        assertEquals("粤B12345", text(renew, R.id.plate_num));
        // This order began 11 days before tomorrow and ran one month; the renewal starts the day
        // after it ends.
        String oldEnd = monthEnd(-11, 1);
        assertEquals(tomorrow(-11) + "-" + oldEnd, text(renew, R.id.old_date));
        String from = dayAfter(oldEnd);
        assertTrue(text(renew, R.id.renew_date).startsWith(from + "-"));
        tapRow(types, 0);
        Activity pay = next(renew);
        // The renewal pays into the existing order number rather than creating a new order.
        assertEquals("M202405010001", pay.getIntent().getStringExtra("monthly_order_id"));
        assertTrue(text(pay, R.id.park_content).startsWith("有效期：" + from));
        assertEquals("190.00", text(pay, R.id.pay_amout));
        click(pay, R.id.btnPay);
        waitForToast("支付成功");
        final Activity order = next(pay);
        Wait.until("the renewed order", 10000, () -> text(order, R.id.order_num).equals("订单号:M202405010001"));
        assertTrue(text(order, R.id.park_content).startsWith("有效期：2个月"));
        assertEquals("310.00", server().balance(PHONE));
    }

    @Test
    public void reviewOrderDetailAndPayments() throws Exception {
        login(PHONE);
        Activity list = orderList(home());
        ListView orders = rows(list, R.id.bespeak_order);
        View row = orders.getAdapter().getView(1, null, orders);
        assertEquals("订单执行中", text(row, R.id.statusText));
        assertEquals("200.00", text(row, R.id.charge_amout));
        assertEquals("荔枝公园停车场", text(row, R.id.park_name));
        assertEquals("粤B12345", text(row, R.id.car_num));
        assertEquals(View.VISIBLE, row.findViewById(R.id.renew_text).getVisibility());
        // This account has only one page, so pulling up answers that there is no more data.
        pullUp(list);
        waitForToast("没有更多数据");

        tapRow(orders, 1);
        Activity detail = next(list);
        assertEquals("订单执行中", text(detail, R.id.order_status));
        assertEquals("请在服务时间内停车", text(detail, R.id.status_note));
        assertEquals("订单号:M202405010001", text(detail, R.id.order_num));
        assertEquals("200.00", text(detail, R.id.parkingAmt));
        assertEquals("6.00", text(detail, R.id.timeoutAmt));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.month_part_all_line).getVisibility());
        assertEquals("18:00-09:00", text(detail, R.id.month_part_all_time));
        assertEquals("注：如产生超时费用，请到首页缴纳欠费", text(detail, R.id.outTime_note1));
        // Of the two status marks, only the first is selected for an order in progress.
        assertFalse(detail.findViewById(R.id.status2).isSelected());
        assertTrue(detail.findViewById(R.id.status1).isSelected());

        click(detail, R.id.pay_detail);
        Activity pays = next(detail);
        assertTrue(pays instanceof BespeakOrderPayDetailListActivity);
        ListView records = rows(pays, R.id.list);
        View record = records.getAdapter().getView(0, null, records);
        assertEquals("包月订单", text(record, R.id.statusText));
        assertEquals("200.00", text(record, R.id.charge_amout));
        assertEquals("1个月", text(record, R.id.order_time));
    }

    @Test
    public void orderListPagesAndShowsRenewOnlyForActiveOrders() throws Exception {
        login(MANY_ORDERS);
        Activity list = orderList(home());
        ListView orders = rows(list, R.id.bespeak_order);
        // The first page holds ten orders, and page 2 adds one, making 11.
        assertEquals(10, dataRows(orders));
        String[][] expected = {{"预约成功", "1"}, {"预约取消", "0"}, {"预约取消", "0"}, {"包月结束", "0"}};
        for (int i = 0; i < expected.length; i++) {
            View row = orders.getAdapter().getView(i + 1, null, orders);
            assertEquals(expected[i][0], text(row, R.id.statusText));
            // The renew button is visible only for the status marked "1"; the status text doubles
            // as the failure message.
            assertEquals(expected[i][0], "1".equals(expected[i][1]),
                    row.findViewById(R.id.renew_text).getVisibility() == View.VISIBLE);
        }
        pullUp(list);
        Wait.until("page 2", 10000, () -> dataRows(orders) == 11);
        assertEquals("M202403010001", orderNo(orders, 11));
        pullUp(list);
        waitForToast("没有更多数据");

        // Tapping each of the first four rows opens a detail whose status wording differs from the
        // list's.
        String[] details = {"预约成功", "订单取消中", "订单已取消", "订单完成"};
        for (int i = 0; i < details.length; i++) {
            tapRow(orders, i + 1);
            assertEquals(details[i], text(next(list), R.id.order_status));
        }

        ShadowToast.reset(); // login() waits for its own "code sent" toast
        login(POOR);
        // launch() starts the splash, whose next activity is the home, as on any start after the
        // first.
        final Activity none = orderList(next(launch())); // a later start: the splash opens the home
        Wait.until("no orders", 10000, () -> shows(none, "您暂无订单"));
    }

    @Test
    public void reservationOrderScreensShowTheirOrder() throws Exception {
        login(PHONE);
        Intent intent = new Intent();
        intent.putExtra("orderNo", "B202405010001");
        // The screen loads its reservation from the order number passed in the intent.
        final DelayedOrderActivity delayed = start(DelayedOrderActivity.class, intent);
        Wait.until("the reservation", 10000, () -> text(delayed, R.id.tvParkingName).equals("会展中心停车场"));
        assertEquals("预约成功", text(delayed, R.id.bespeak));
        assertEquals("闲", text(delayed, R.id.berthStatus));
        assertEquals("B202405010001", text(delayed, R.id.ordernumber));
        assertEquals("2小时", text(delayed, R.id.countTime));
        assertEquals("B2-018", text(delayed, R.id.Berth));
        assertEquals("16.00元", text(delayed, R.id.countPrice));
        assertTrue(text(delayed, R.id.startTime).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // Pressing renew before any time has been picked only warns and keeps the screen open.
        click(delayed, R.id.btnBespeak);
        waitForToast("请选择续约时间");
        assertFalse(delayed.isFinishing());
        // The renewal: a leave time two hours past the reserved end, turned on the wheel
        Calendar end = Calendar.getInstance();
        end.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(text(delayed, R.id.endTime)));
        click(delayed, R.id.layoutWallet);
        final Dialog picker = ShadowDialog.getLatestDialog();
        List<WheelView> wheels = new ArrayList<WheelView>();
        collect(picker.getWindow().getDecorView(), WheelView.class, wheels);
        // The picker's year wheel is indexed from the year one hour past the reserved end, and the
        // chosen time is two hours past it; for example, an end of 2025-12-31 23:30 gives a first
        // year of 2026 and indexes {0, 0, 0, 1, 2}, where months and days are zero-based and 30/15
        // selects the third quarter-hour.
        end.add(Calendar.HOUR_OF_DAY, 1);
        int firstYear = end.get(Calendar.YEAR);
        end.add(Calendar.HOUR_OF_DAY, 1);
        int[] at = {end.get(Calendar.YEAR) - firstYear, end.get(Calendar.MONTH), end.get(Calendar.DATE) - 1,
                end.get(Calendar.HOUR_OF_DAY), end.get(Calendar.MINUTE) / 15};
        for (int i = 0; i < at.length; i++) {
            wheels.get(i).setCurrentItem(at[i]);
        }
        picker.findViewById(R.id.dia_confirm).performClick();
        Wait.until("the renewal's price", 10000, () -> text(delayed, R.id.RenewPrice).equals("16.00元"));
        assertEquals("2小时", text(delayed, R.id.RenewcountTime));
        click(delayed, R.id.btnBespeak);
        // The payment sheet is a new dialog, told apart from the picker by its pay button.
        Wait.until("the payment sheet", 10000, () -> ShadowDialog.getLatestDialog() != picker
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnPay) != null);

        // RechargeDetailActivity shows the bean from its intent without a request; each amount
        // gets the ￥ sign, and the deduction also gets a minus.
        OrderDetailBean bean = new OrderDetailBean();
        bean.setFeeRule("每小时8.00元");
        bean.setReserveAmt("16.00");
        bean.setSubtractAmt("2.00");
        bean.setRealPayAmt("14.00");
        bean.setTimeoutAmt("3.00");
        bean.setSupplementAmt("1.00");
        bean.setUnPayAmt("4.00");
        intent = new Intent();
        intent.putExtra("order_detail_info", bean);
        Activity detail = start(RechargeDetailActivity.class, intent);
        assertEquals("每小时8.00元", text(detail, R.id.time_text));
        assertEquals("￥16.00", text(detail, R.id.bespeak_price));
        assertEquals("-￥2.00", text(detail, R.id.discount_amount));
        assertEquals("￥14.00", text(detail, R.id.final_amonut));
        assertEquals("￥3.00", text(detail, R.id.overtime_fee));
        assertEquals("￥1.00", text(detail, R.id.arrearage));
        assertEquals("￥4.00", text(detail, R.id.actual_amount));
    }

    // ---- helpers

    /** BespeakPlaceOrder as ParkDetailActivity opens it for one monthly type. */
    private static Activity placeOrder(String monthlyTypeId) {
        Intent intent = new Intent();
        intent.putExtra("monthly_type_id", monthlyTypeId);
        return start(BespeakPlaceOrder.class, intent);
    }

    /** The drawer's 包月订单 entry on the home screen. */
    private static Activity orderList(Activity home) throws Exception {
        click(home, R.id.bespeak_order);
        Activity list = next(home);
        assertTrue(list instanceof BespeakOrderListActivity);
        return list;
    }

    /** The day that is days after tomorrow, as the server writes it (yyyy/MM/dd). */
    private static String tomorrow(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1 + days);
        return new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(c.getTime());
    }

    /** The wheel offers the years from the first to the last allowed start. */
    private static boolean onWheel(String day) {
        return day.substring(0, 4).compareTo(tomorrow(0).substring(0, 4)) >= 0
                && day.substring(0, 4).compareTo(tomorrow(30).substring(0, 4)) <= 0;
    }

    /** A day outside the allowed starts that the wheel can show. */
    private static String outside() {
        return onWheel(tomorrow(-1)) ? tomorrow(-1) : tomorrow(31);
    }

    /**
     * For example, with tomorrow on 2025/01/15 and one month, the start becomes 2025/02/15 and one
     * day earlier gives 2025/02/14.
     */
    private static String monthEnd(int daysAfterTomorrow, int months) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1 + daysAfterTomorrow);
        c.add(Calendar.MONTH, months);
        c.add(Calendar.DAY_OF_MONTH, -1);
        return new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(c.getTime());
    }

    /**
     * Calendar handles month and year rollover, so 2025/02/28 becomes 2025/03/01.
     */
    private static String dayAfter(String ymd) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        Calendar c = Calendar.getInstance();
        c.setTime(f.parse(ymd));
        c.add(Calendar.DAY_OF_MONTH, 1);
        return f.format(c.getTime());
    }

    /** Opens the date wheel, turns it to the day (yyyy/MM/dd) and confirms. */
    private static void pickDate(Activity place, String ymd) {
        click(place, R.id.date_line);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<WheelView> wheels = new ArrayList<WheelView>();
        collect(dialog.getWindow().getDecorView(), WheelView.class, wheels);
        String[] p = ymd.split("/");
        wheels.get(0).setCurrentItem(Integer.parseInt(p[0]) - Integer.parseInt(tomorrow(0).substring(0, 4)));
        wheels.get(1).setCurrentItem(Integer.parseInt(p[1]) - 1);
        wheels.get(2).setCurrentItem(Integer.parseInt(p[2]) - 1);
        dialog.findViewById(R.id.dia_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A matching view is added without searching inside it; only non-matching groups are descended
     * into.
     */
    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    /**
     * isShown also requires every ancestor to be visible, so texts inside hidden layouts do not
     * count.
     */
    private static boolean shows(Activity a, String text) {
        List<TextView> texts = new ArrayList<TextView>();
        collect(a.getWindow().getDecorView(), TextView.class, texts);
        for (TextView t : texts) {
            if (t.isShown() && text.equals(t.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clicks the first TextView in depth-first order whose whole text equals the given text.
     */
    private static void clickText(Activity a, String text) {
        List<TextView> texts = new ArrayList<TextView>();
        collect(a.getWindow().getDecorView(), TextView.class, texts);
        for (TextView t : texts) {
            if (text.equals(t.getText().toString())) {
                click(t);
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** Hands the finished child's result to the screen that started it for a result. */
    private static void returnResult(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs a second of the main looper's clock before the tap, then runs whatever the tap posted.
     */
    private static void click(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Unwraps a pull-to-refresh list to its inner ListView and waits until the server's rows have
     * arrived.
     */
    private static ListView rows(Activity a, int id) throws Exception {
        View v = a.findViewById(id);
        final ListView lv = v instanceof ListView ? (ListView) v : ((PullToRefreshListView) v).getRefreshableView();
        Wait.until("rows", 10000, () -> lv.getAdapter() != null && dataRows(lv) > 0);
        return lv;
    }

    /**
     * Counts data rows only, leaving out the header and footer views that the adapter also
     * reports.
     */
    private static int dataRows(ListView lv) {
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /**
     * The position is an adapter position that includes the header, so 11 is the eleventh order.
     */
    private static String orderNo(ListView lv, int position) {
        return ((com.alnolor.app.bean.OrderListBean) lv.getAdapter().getItem(position)).getOrderNo();
    }

    /**
     * Returns the first adapter position, header included, where any TextView in the row contains
     * the given text.
     */
    private static int rowWith(ListView lv, String text) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            List<TextView> texts = new ArrayList<TextView>();
            collect(lv.getAdapter().getView(i, null, lv), TextView.class, texts);
            for (TextView t : texts) {
                if (t.getText().toString().contains(text)) {
                    return i;
                }
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /**
     * Builds the row view and performs the item click that a tap would, idling before and after as
     * click does.
     */
    private static void tapRow(ListView lv, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, lv.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the order list up past its end, as a person does to load the next page. */
    private static void pullUp(Activity list) {
        View v = list.findViewById(R.id.bespeak_order);
        ListView lv = ((PullToRefreshListView) v).getRefreshableView();
        for (int i = 0; i < 20 && lv.canScrollVertically(1); i++) {
            lv.scrollListBy(lv.getHeight());
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 600, 0));
        for (int y = 550; y >= 100; y -= 50) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
