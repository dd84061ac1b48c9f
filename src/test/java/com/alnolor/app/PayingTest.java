/*
 * Tests the home's per-plate parking state and the payment screens against the test server, whose
 * figures the assertions depend on. Most tests log in, open the pay screen from the home pager's
 * current-cost page, and confirm or cancel dialogs through tap. Tap advances the main looper by
 * one second, clicks, and then idles it. Some tests first write to the server through post, which
 * sends a request with the app's own HttpControll and waits for the result code. Others feed JSON
 * straight into the home fragment's callback to set each plate's parking status. Balances read
 * back from the server show whether money moved.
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
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.app.activity.MsgLoginActivity;
import com.alnolor.app.fragment.FirstMainFragment;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.utils.ToolUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/** Paying: the home's parking state, paying the current fee, paying arrears. */
public class PayingTest extends AppTestBase {

    @Test
    public void homeShowsEachPlatesParkingStateAndUnpaidBar() throws Exception {
        final Activity main = home();
        click(main, R.id.user_center);
        // Without a login, the user centre opens the SMS login.
        assertEquals(MsgLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        login(PHONE);
        // Adds a third plate on the server; after the refresh it shows in the third slot.
        post(main, "/car/add", "carNum", "粤B55555");
        click(main, R.id.updateLyaout);
        waitText(main, R.id.plate_num3, "粤B55555");
        waitText(main, R.id.charge_txt, "亲，你有3条待缴记录");
        assertEquals(View.VISIBLE, main.findViewById(R.id.charge_view).getVisibility());
        assertEquals("粤B12345", text(main, R.id.plate_num1));
        assertEquals("粤B67890", text(main, R.id.plate_num2));
        // The page holding img_qiang is the current-cost page: 18.00 for 2 h 15 min.
        View current = page(main, R.id.img_qiang);
        assertEquals("18.00", text(current, R.id.charge_amout));
        assertEquals("2", text(current, R.id.hours));
        assertEquals("15", text(current, R.id.minutes));
        // Another page in the pager says the park takes no electronic payment; the third plate has
        // no record.
        assertTrue(findText(pager(main), "该停车场暂不支持电子支付"));
        click(main, R.id.plate_num3);
        assertTrue(findText(pager(main), "当前车辆暂无停车记录"));
        // With no parking record, the question button only shows a dialog and starts nothing.
        click(main, R.id.question_back);
        assertEquals("未检测到停车记录", text(ShadowDialog.getLatestDialog(), R.id.contentId));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void payCurrentFeeByBalanceThenFreeTimeCountsDown() throws Exception {
        login(PHONE);
        Activity main = home();
        Activity pay = payScreen(main);
        assertEquals("18.00", text(pay, R.id.show_view));
        assertEquals("2", text(pay, R.id.hour));
        assertEquals("15", text(pay, R.id.minutes));
        assertEquals("计费中", text(pay, R.id.pay_status));
        // The pay screen's figures agree with 18.00 fee + 15.00 overtime + 0.00 service - 10.00
        // coupon = 23.00.
        assertEquals("已抵扣10.00元", text(pay, R.id.coupon));
        assertEquals("15.00", text(pay, R.id.overtime_price));
        assertEquals("0.00", text(pay, R.id.service_price));
        assertEquals("23.00", text(pay, R.id.need_pay_money));
        click(pay, R.id.btnPay);
        Dialog sure = ShadowDialog.getLatestDialog();
        assertEquals("你确定要支付吗", text(sure, R.id.contentId));
        // Cancelling the confirmation leaves the balance at 500.00. Confirming takes 23.00, which
        // leaves 477.00.
        tap(sure.findViewById(R.id.cancelId));
        assertEquals("500.00", server().balance(PHONE));
        click(pay, R.id.btnPay);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sureId));
        waitText(pay, R.id.pay_status, "支付成功");
        assertEquals("477.00", server().balance(PHONE));
        // Looked up among showing dialogs by a view id, since more than one dialog can be open.
        Dialog invite = dialogWith(R.id.dis_amt);
        assertEquals("车位没抢到，咋还有福利", text(invite, R.id.title));
        assertEquals("已抵扣10.00元", text(pay, R.id.coupon));
        assertEquals("8.00元", text(pay, R.id.total_money));
        final TextView clock = (TextView) pay.findViewById(R.id.show_view);
        // The clock now counts down free time. The pattern takes 15 or 14 minutes with a
        // full-width colon, such as "14：59", so a tick during the wait still passes.
        Wait.until("free-time countdown", 5000, new Wait.Condition() {
            @Override
            public boolean ok() {
                return clock.getText().toString().matches("1[45]：[0-5]\\d");
            }
        });
    }

    @Test
    public void couponDeductionIsCappedAtTheParkingFee() throws Exception {
        login(PHONE);
        Activity main = home();
        // Redeems a coupon code on the server before the pay screen opens; the code's coupon is
        // the 20.00 one the pay screen preselects.
        post(main, "/coupons/exchange", "exchangeCode", "FREE20");
        Activity pay = payScreen(main);
        // the best coupon (20) is preselected; it deducts no more than the parking fee of 18
        assertEquals("已抵扣18.00元", text(pay, R.id.coupon));
        // With the fee capping the coupon at 18: 18 + 15 - 18 = 15.00.
        assertEquals("15.00", text(pay, R.id.need_pay_money));
        click(pay, R.id.coupon_line);
        Intent request = shadowOf(pay).getNextStartedActivity();
        // Starts the coupon picker from the pay screen's recorded intent, and the next lines hand
        // its result back by hand.
        Activity picker = start(request);
        pickRow(picker, R.id.list_coupon, "5.00");
        shadowOf(pay).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("已抵扣5.00元", text(pay, R.id.coupon));
        // With the 5.00 coupon: 18 + 15 - 5 = 28.00.
        assertEquals("28.00", text(pay, R.id.need_pay_money));
        click(pay, R.id.coupon_line);
        request = shadowOf(pay).getNextStartedActivity();
        picker = start(request);
        // The picker's first title-bar action comes back with no deduction, so the full 18 + 15 =
        // 33.00 is due.
        tap(((ViewGroup) picker.findViewById(R.id.title_view_right_layout)).getChildAt(0));
        shadowOf(pay).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("33.00", text(pay, R.id.need_pay_money));
    }

    @Test
    public void grabTheDiscountAndShare() throws Exception {
        login(PHONE);
        Activity pay = payScreen(home());
        // The prior-fee line stays hidden until the grab. After it, -3.00 shows, the fee drops
        // from 18.00 to 15.00, and the grab button is gone.
        assertEquals(View.GONE, pay.findViewById(R.id.prior_fee_line).getVisibility());
        click(pay, R.id.btn_discount);
        waitText(pay, R.id.prior_fee, "-3.00元");
        assertEquals("3.00", text(dialogWith(R.id.coupon_total), R.id.coupon_total));
        assertEquals("15.00", text(pay, R.id.show_view));
        assertEquals(View.GONE, pay.findViewById(R.id.btn_discount).getVisibility());
        tap(((ViewGroup) pay.findViewById(R.id.title_view_right_layout)).getChildAt(0));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertTrue(findText(share.getWindow().getDecorView(), "朋友圈"));
    }

    @Test
    public void theShareIconWaitsForThePagesData() throws Exception {
        login(PHONE);
        // With the server down the pay screen gets no data; tapping share must then leave the
        // screen open.
        server().setDown(true);
        Intent i = new Intent();
        i.putExtra("parking_pay_car_num", "粤B12345");
        Activity pay = start(com.alnolor.app.activity.PayImmediateLyActivity.class, i);
        waitForToast("连接超时，请检查网络状态");
        tap(((ViewGroup) pay.findViewById(R.id.title_view_right_layout)).getChildAt(0));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void balanceShortOpensThePaySheetWhoseChannelsAnswerUnpaid() throws Exception {
        login("13900139000");
        Activity pay = payScreen(home());
        // This user owes 42.00 with a balance of 8.00. Confirming opens the channel sheet instead
        // of paying from the balance.
        assertEquals("42.00", text(pay, R.id.need_pay_money));
        click(pay, R.id.btnPay);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sureId));
        Wait.until("pay sheet", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                Dialog d = ShadowDialog.getLatestDialog();
                // The sheet is recognised as a showing dialog that contains layoutAlipay.
                return d != null && d.isShowing() && d.findViewById(R.id.layoutAlipay) != null;
            }
        });
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Alipay is preselected. Both channels fail, the sheet stays open, and the balance stays
        // 8.00.
        assertTrue(sheet.findViewById(R.id.btnAlipay).isSelected());
        tap(sheet.findViewById(R.id.btnPay));
        waitForToast("支付失败");
        tap(sheet.findViewById(R.id.layoutWeixin));
        tap(sheet.findViewById(R.id.btnPay));
        waitForToast("您没有安装微信，请安装微信");
        assertTrue(sheet.isShowing());
        assertEquals("8.00", server().balance("13900139000"));
        assertFalse(ShadowToast.showedToast("支付成功"));
    }

    @Test
    public void payArrearsWithACouponByBalance() throws Exception {
        login(PHONE);
        Activity main = home();
        click(main, R.id.updateLyaout);
        waitText(main, R.id.charge_txt, "亲，你有3条待缴记录");
        click(main, R.id.charge_detail);
        Activity fees = next(main);
        // The arrears total 33.00 across three records.
        waitText(fees, R.id.total_money, "33.00");
        // Each row opens its own screen: the monthly park shows one overtime row, a paid record
        // shows its amount, and an ended record shows 12.00.
        pickRow(fees, R.id.list, "荔枝公园停车场");
        Activity month = next(fees);
        Wait.until("monthly overtime rows", 10000, listRows(month, 1));
        pickRow(fees, R.id.list, "市民中心地下停车场");
        Activity after = next(fees);
        assertEquals("粤B12345", text(after, R.id.plate_num));
        assertEquals("15.00元", text(after, R.id.payed_money));
        pickRow(fees, R.id.list, "福田中心区停车场");
        Activity detail = next(fees);
        waitText(detail, R.id.pay_status, "已出场");
        assertEquals("12.00", text(detail, R.id.show_view));

        click(fees, R.id.pay_imm);
        // Pay-now is started by hand from the recorded intent, so its result can be returned to
        // the fees screen later.
        Intent request = shadowOf(fees).getNextStartedActivity();
        Activity charge = start(request);
        assertEquals("33.00", text(charge, R.id.pay_amout));
        click(charge, R.id.layoutWeixin);
        click(charge, R.id.btnPay);
        waitForToast("您没有安装微信，请安装微信");
        assertFalse(charge.isFinishing());
        click(charge, R.id.coupon_line);
        Intent pick = shadowOf(charge).getNextStartedActivity();
        Activity coupons = start(pick);
        pickRow(coupons, R.id.list_coupon, "10.00");
        // The picker finishes once a coupon is picked; its result then reduces 33.00 by 10.00 to
        // 23.00.
        waitFinished(coupons);
        shadowOf(charge).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("23.00", text(charge, R.id.pay_amout));
        assertEquals("-10.00元", text(charge, R.id.coupon_text));
        click(charge, R.id.layoutBalance);
        click(charge, R.id.btnPay);
        waitForToast("支付成功");
        waitFinished(charge);
        // Balance pays 23.00: 500.00 - 23.00 = 477.00.
        assertEquals("477.00", server().balance(PHONE));
        // Returning the charge screen's result finishes the arrears list. A refresh then makes the
        // unpaid bar INVISIBLE, not GONE.
        shadowOf(fees).receiveResult(request, shadowOf(charge).getResultCode(), shadowOf(charge).getResultIntent());
        assertTrue(fees.isFinishing());
        click(main, R.id.updateLyaout);
        Wait.until("unpaid bar hidden", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                return main.findViewById(R.id.charge_view).getVisibility() == View.INVISIBLE;
            }
        });
    }

    @Test
    public void theScreensNoCodeOpensWorkAsTheirCodeDoes() throws Exception {
        login(PHONE);
        Activity main = home();
        click(main, R.id.updateLyaout);
        waitText(main, R.id.charge_txt, "亲，你有3条待缴记录");
        click(main, R.id.charge_detail);
        Activity fees = next(main);
        waitText(fees, R.id.total_money, "33.00");
        click(fees, R.id.pay_imm);
        // the order's payment screen takes what the arrears list hands its payment screen
        Intent request = shadowOf(fees).getNextStartedActivity();
        // A copy of the arrears list's pay intent starts the order payment screen. It shows the
        // same 33.00 and pays it all from the balance: 500.00 - 33.00 = 467.00.
        Activity order = start(com.alnolor.app.activity.PayMonthOrderActivity.class, new Intent(request));
        assertEquals("33.00", text(order, R.id.pay_amout));
        click(order, R.id.layoutBalance);
        click(order, R.id.btnPay);
        waitForToast("支付成功");
        assertEquals("467.00", server().balance(PHONE));
        assertTrue(next(order) instanceof com.alnolor.app.activity.BespeakOrderListActivity);

        // Started with an empty intent, the arrears list still shows its title.
        Activity arrears = start(com.alnolor.app.activity.ArrearsListActivity.class, new Intent());
        assertEquals(arrears.getString(R.string.arrears_list), text(arrears, R.id.title_view_title_text));
    }

    @Test
    public void eachStatusGetsItsHomePage() throws Exception {
        Activity main = home();
        FirstMainFragment home = homeFragment(main);
        // Calls the home fragment's callback directly with request type 1, the JSON, the result
        // code and the message. Status 2 gives an overtime page of 7.00 with 1 h 5 min split from
        // the length text, and status 6 a paid page. The third plate, with no parkingInfo, has no
        // record.
        home.reslut(1, "{'resCode':'000000','data':[{'carNum':'粤A00001','parkingInfo':{'status':'2','carNum':'粤A00001',"
                + "'timeoutAmt':'7.00','parkingTimeLength':'1小时5分钟'}},{'carNum':'粤A00002','parkingInfo':{'status':'6'}},"
                + "{'carNum':'粤A00003'}]}", "000000", "");
        // Runs what the callback posted before the views are read.
        idle();
        assertEquals("粤A00003", text(main, R.id.plate_num3));
        View overtime = page(main, R.id.charge_amout);
        assertEquals("7.00", text(overtime, R.id.charge_amout));
        assertEquals("1", text(overtime, R.id.hours));
        assertEquals("5", text(overtime, R.id.minutes));
        assertTrue(findText(pager(main), "本次停车已缴费"));
        click(main, R.id.plate_num3);
        assertTrue(findText(pager(main), "当前车辆暂无停车记录"));
        // Two plates with statuses 4 and 5 between them show the no-record and no-e-payment pages,
        // and the third slot is hidden.
        home.reslut(1, "{'data':[{'carNum':'粤A00001','parkingInfo':{'status':'4'}},"
                + "{'carNum':'粤A00002','parkingInfo':{'status':'5'}}]}", "000000", "");
        idle();
        assertTrue(findText(pager(main), "当前车辆暂无停车记录"));
        assertTrue(findText(pager(main), "该停车场暂不支持电子支付"));
        assertEquals(View.GONE, main.findViewById(R.id.plate_num3).getVisibility());
        // Result code 200008 clears the plates: the first slot shows 无 and the second is hidden.
        home.reslut(1, "{'resCode':'200008'}", "200008", "");
        idle();
        assertEquals("无", text(main, R.id.plate_num1));
        assertEquals(View.GONE, main.findViewById(R.id.plate_num2).getVisibility());
    }

    @Test
    public void freeTimeCountsDownThenTheHomeReloads() throws Exception {
        login(PHONE);
        final Activity main = home();
        waitText(main, R.id.plate_num1, "粤B12345");
        // Status 3 with freeSurplusTime 2 gives a free-time countdown page showing 8.00.
        homeFragment(main).reslut(1, "{'data':[{'carNum':'粤B12345','parkingInfo':{'status':'3','carNum':'粤B12345',"
                + "'payAmt':'8.00','freeSurplusTime':2}}]}", "000000", "");
        final View free = page(main, R.id.second);
        assertEquals("8.00", text(free, R.id.money));
        // The countdown reaches 00:01 within five seconds.
        Wait.until("00:01", 5000, new Wait.Condition() {
            @Override
            public boolean ok() {
                return "00".equals(text(free, R.id.min)) && "01".equals(text(free, R.id.second));
            }
        });
        // When the free time runs out the home reloads from the server. Its two pages then hold no
        // countdown, and the current-cost page shows 18.00 again.
        Wait.until("reload after the free time", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                ViewGroup p = pager(main);
                return p.getChildCount() == 2 && p.getChildAt(0).findViewById(R.id.second) == null
                        && p.getChildAt(1).findViewById(R.id.second) == null;
            }
        });
        assertEquals("18.00", text(page(main, R.id.img_qiang), R.id.charge_amout));
    }

    // ---- helpers

    /** From the home, the current-cost page's button opens the pay screen of that plate. */
    private static Activity payScreen(Activity main) throws Exception {
        final Activity m = main;
        // Waits until some pager child holds img_qiang, then taps that page's bottom button.
        Wait.until("current-cost page", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                ViewGroup p = pager(m);
                for (int i = 0; i < p.getChildCount(); i++) {
                    if (p.getChildAt(i).findViewById(R.id.img_qiang) != null) return true;
                }
                return false;
            }
        });
        tap(page(main, R.id.img_qiang).findViewById(R.id.btn_bottom));
        final Activity pay = next(main);
        // Returns only once the pay screen shows its billing status, so its figures have loaded.
        waitText(pay, R.id.pay_status, "计费中");
        return pay;
    }

    /** Posts to the backend as the app does for the logged-in user, and waits for the answer. */
    private static void post(Activity a, String url, String key, String value) throws Exception {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(key, value);
        map.put("token", ToolUtils.getUserToken(a));
        // A one-element array lets the anonymous callback store the result code for the wait
        // below; null means no answer yet.
        final String[] code = new String[1];
        new HttpControll(a).doPost(url, new HttpControll.HttpCallListener() {
            @Override
            public void reslut(int requestType, String json, String resCode, String resMsg) {
                code[0] = resCode;
            }
        }, 9, false, false, map);
        Wait.until(url, 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                return code[0] != null;
            }
        });
        // Any code other than 000000 fails the test.
        assertEquals("000000", code[0]);
    }

    private static FirstMainFragment homeFragment(Activity main) {
        // The fragment placed in R.id.content; main must be a FragmentActivity.
        return (FirstMainFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static void waitFinished(final Activity a) throws Exception {
        Wait.until(a.getClass().getSimpleName() + " closes", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                return a.isFinishing();
            }
        });
    }

    private static Wait.Condition listRows(final Activity a, final int n) {
        return new Wait.Condition() {
            @Override
            public boolean ok() {
                // An exact count, so the wait ends only when the list holds n rows.
                return ((ListView) a.findViewById(R.id.list)).getAdapter().getCount() == n;
            }
        };
    }

    /** Taps the row of a list that shows this text. */
    private static void pickRow(Activity a, int listId, String text) {
        ListView list = (ListView) a.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Builds each row's view to search its text; the first row whose views hold exactly
            // this text is clicked.
            View row = list.getAdapter().getView(i, null, list);
            if (findText(row, text)) {
                shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The last dialog shown and still showing that holds a view with this id. */
    private static Dialog dialogWith(int id) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Newest first, so the most recently shown match is returned.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        // The failure names the id's resource entry.
        throw new AssertionError("no dialog showing " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View v) {
        // Advances the looper clock by one second and runs what is due, then clicks and runs what
        // the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        v.performClick();
        idle();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static ViewGroup pager(Activity main) {
        return (ViewGroup) main.findViewById(R.id.vPager);
    }

    /** The home page (a child of the pager) that holds a view with this id. */
    private static View page(Activity main, int id) {
        ViewGroup pager = pager(main);
        // Pages are searched in child order, and the first one holding the id is returned.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(id) != null) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no home page with " + main.getResources().getResourceEntryName(id));
    }

    private static boolean findText(View v, String text) {
        // Depth-first search for a TextView whose text equals this exactly.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (findText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
