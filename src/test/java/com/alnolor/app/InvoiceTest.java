/*
 * Runs the invoice flows against the stub backend: choosing paid records, the buyer form, invoice
 * history and detail, the issued image and resending by email. Tests reach each screen through the
 * app's buttons or by starting it with the extras its caller would pass, then read rows straight
 * from the adapters. Every invoice list sits in a pull-to-refresh wrapper whose header is adapter
 * position 0, so the row helpers shift positions by one and count only the wrapped adapter. The
 * record-list screen opens a note dialog on start, which closeNote must dismiss before rows are
 * tapped. Taps idle a second first, as AppTestBase.click does, to pass the app's double-tap guard.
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
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.app.activity.InvoiceDoneDetailActivity;
import com.alnolor.app.activity.InvoiceHistoryActivity;
import com.alnolor.app.activity.InvoiceNoteActivity;
import com.alnolor.app.activity.InvoiceRecordListActivity;
import com.alnolor.app.activity.InvoiceRepeatSendActivity;
import com.alnolor.app.activity.InvoicingActivity;
import com.alnolor.app.activity.InvoicingDetailActivity;
import com.alnolor.app.activity.SeeInvoiceActivity;
import com.alnolor.app.activity.UserMyWalletActivity;
import com.alnolor.app.activity.UserParkHistoryActivity;
import com.alnolor.app.bean.InvoiceHistoryBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

import thirdparty.com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Invoices: apply from the paid parking records, history and detail, the invoice image, resend.
 * Seeded for PHONE: invoiceable 会展中心 16.00 (50003) and 福田中心区 (50008); receipts 80002 (pending,
 * 荔枝公园 6.00) and 80001 (issued, 福田中心区 8.00).
 */
public class InvoiceTest extends AppTestBase {
    /**
     * The buyer title the backend returns for PHONE; the form loads it, and one test types it in.
     */
    private static final String TITLE = "深圳市示例科技有限公司";

    @Test
    public void applyForAnInvoiceFromTheParkingRecords() throws Exception {
        login(PHONE);
        Activity home = home();
        click(home, R.id.layoutParkingHistory);
        Activity parked = next(home);
        assertTrue(parked instanceof UserParkHistoryActivity);
        // The records list offers invoicing through a view found by its text.
        clickText(parked, "开发票");
        Activity list = next(parked);
        assertTrue(list instanceof InvoiceRecordListActivity);
        // The record list opens with a note dialog that must be closed before its rows are used.
        closeNote();
        // PHONE has two invoiceable seeded records.
        rows(list, 2);

        // With nothing selected, next is refused by toast and starts nothing.
        click(list, R.id.btnNext);
        waitForToast("至少选择一个停车记录开具发票");
        assertNull(shadowOf(list).getNextStartedActivity());

        // Row 0 is the 16.00 record 50003.
        tapRow(list, 0);
        assertEquals("16.00", text(list, R.id.pay_amout));
        click(list, R.id.btnNext);
        final Activity form = next(list);
        assertTrue(form instanceof InvoicingActivity);
        assertEquals("16.00", text(form, R.id.invoice_amt));
        // The buyer's saved data loads asynchronously; the title arriving shows the other fields
        // are filled.
        Wait.until("the buyer's data", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                return text(form, R.id.invoice_title).equals(TITLE);
            }
        });
        assertEquals(PHONE, text(form, R.id.telephone_num));
        assertEquals("demo@example.com", text(form, R.id.email));
        // The taxpayer number is the one field typed by hand before submitting.
        type(form, R.id.taxpayer_num, "91440300TEST00001X");
        click(form, R.id.sureBtn);

        // Submitting finishes the form and opens the history, now with the two seeded invoices and
        // the new one as row 0.
        Activity history = next(form);
        assertTrue(history instanceof InvoiceHistoryActivity);
        assertTrue(form.isFinishing());
        rows(history, 3);
        assertEquals("￥16.00", text(row(history, 0), R.id.invoice_amt));
        assertEquals("已开具", text(row(history, 0), R.id.status));
        // the record list reloads without the invoiced record
        rows(list, 1);
        // Only 50008 remains, and the selection total is back to 0.00.
        assertEquals("福田中心区停车场", text(row(list, 0), R.id.tvParkName));
        assertEquals("0.00", text(list, R.id.pay_amout));
    }

    @Test
    public void onlyRecordsOfOneParkAreSummedAndSentInTapOrder() throws Exception {
        // Adds paid record 50020 for 3.00 at the same park as row 0, so three records are
        // invoiceable and row 1 is the only one at another park.
        server().addPaidParking("50020", "粤B12345", "P003", 6000, 5900, "3.00");
        login(PHONE);
        Activity home = home();
        click(home, R.id.layoutWallet);
        Activity wallet = next(home);
        assertTrue(wallet instanceof UserMyWalletActivity);
        click(wallet, R.id.InvoiceLayout);
        Activity list = next(wallet);
        closeNote();
        rows(list, 3);

        // Trace: row 2 gives 3.00; row 1 is refused and stays unselected; row 0 adds 16.00 for
        // 19.00.
        tapRow(list, 2);
        assertEquals("3.00", text(list, R.id.pay_amout));
        tapRow(list, 1);
        waitForToast("不能开具不同停车场的发票哦");
        assertEquals("3.00", text(list, R.id.pay_amout));
        assertFalse(row(list, 1).findViewById(R.id.btnBalance).isSelected());
        tapRow(list, 0);
        assertEquals("19.00", text(list, R.id.pay_amout));
        assertTrue(row(list, 0).findViewById(R.id.btnBalance).isSelected());
        // a second tap deselects; the park of what stays selected still rules
        tapRow(list, 2);
        // Deselecting row 2 gives 19.00 - 3.00 = 16.00, and row 1 is still refused while row 0
        // stays selected.
        assertEquals("16.00", text(list, R.id.pay_amout));
        // Clears old toasts so showedToast sees only the next tap's.
        ShadowToast.reset();
        tapRow(list, 1);
        assertTrue(ShadowToast.showedToast("不能开具不同停车场的发票哦"));
        tapRow(list, 0);
        // With nothing left selected, row 1's park becomes acceptable; its total is its own
        // amount, and a second tap deselects it.
        assertEquals("0.00", text(list, R.id.pay_amout));
        tapRow(list, 1);
        assertEquals(text(row(list, 1), R.id.tvParkAmount), text(list, R.id.pay_amout));
        tapRow(list, 1);

        // 3.00 then 16.00 are sent as "50020_2|50003_2": the invoice covers both, in that order
        tapRow(list, 2);
        tapRow(list, 0);
        // Rows 2 and 0 are selected in that order, 3.00 + 16.00 = 19.00.
        click(list, R.id.btnNext);
        Activity form = next(list);
        assertEquals("19.00", text(form, R.id.invoice_amt));
        // All four required fields are typed, since this path does not wait for the saved buyer
        // data.
        type(form, R.id.invoice_title, TITLE);
        type(form, R.id.telephone_num, PHONE);
        type(form, R.id.email, "demo@example.com");
        type(form, R.id.taxpayer_num, "91440300TEST00001X");
        click(form, R.id.sureBtn);
        Activity history = next(form);
        // The new invoice is row 0; its detail must list both covered records in tap order.
        rows(history, 3);
        tapRow(history, 0);
        Activity detail = next(history);
        final ListView records = (ListView) detail.findViewById(R.id.history_list);
        Wait.until("the covered records", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                // The adapter stays null until the detail loads.
                return records.getAdapter() != null && records.getAdapter().getCount() == 2;
            }
        });
        assertEquals("3.00", text(records.getAdapter().getView(0, null, records), R.id.tvParkAmount));
        assertEquals("16.00", text(records.getAdapter().getView(1, null, records), R.id.tvParkAmount));
    }

    @Test
    public void theFormRefusesEachEmptyRequiredFieldInOrder() throws Exception {
        login(PHONE);
        // The record list is started directly; row 1 is tapped to reach the form.
        Activity list = start(InvoiceRecordListActivity.class, new Intent());
        closeNote();
        rows(list, 2);
        tapRow(list, 1);
        click(list, R.id.btnNext);
        final Activity form = next(list);
        Wait.until("the buyer's data", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                return text(form, R.id.invoice_title).equals(TITLE);
            }
        });
        click(form, R.id.invoice_note);
        // The note link opens the note screen; next takes that start, leaving later checks to the
        // submit presses.
        assertTrue(next(form) instanceof InvoiceNoteActivity);

        int[] fields = {R.id.invoice_title, R.id.telephone_num, R.id.email, R.id.taxpayer_num};
        String[] refusals = {"发票抬头不能为空", "手机号不能为空", "邮箱不能为空", "纳税人识别号不能为空"};
        // Empties all four fields; each press must then name the first empty field, and filling it
        // moves the refusal to the next.
        for (int id : fields) type(form, id, "");
        for (int i = 0; i < fields.length; i++) {
            click(form, R.id.sureBtn);
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            // Phone and email get well-formed values, the title and taxpayer number just "X".
            type(form, fields[i], i == 2 ? "a@example.com" : i == 1 ? PHONE : "X");
        }
        // After the loop every field is filled but sure was last pressed with the taxpayer number
        // empty, so nothing may start and the form stays open.
        shadowOf(Looper.getMainLooper()).idleFor(2, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(form.isFinishing());
    }

    @Test
    public void historyShowsEachInvoiceAndItsDetail() throws Exception {
        login(PHONE);
        Activity list = start(InvoiceRecordListActivity.class, new Intent());
        closeNote();
        // History is reached through its text link.
        clickText(list, "开票历史");
        Activity history = next(list);
        rows(history, 2);
        // Seeded receipt 80002, pending, is row 0; 80001, issued, is row 1.
        assertEquals("开具中", text(row(history, 0), R.id.status));
        assertEquals("￥6.00", text(row(history, 0), R.id.invoice_amt));
        assertEquals(TITLE, text(row(history, 0), R.id.invoice_title));
        assertEquals("已开具", text(row(history, 1), R.id.status));

        tapRow(history, 0);
        final Activity pending = next(history);
        assertTrue(pending instanceof InvoiceDoneDetailActivity);
        final ListView records = (ListView) pending.findViewById(R.id.history_list);
        Wait.until("the detail", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                return records.getAdapter() != null;
            }
        });
        assertEquals("电子邮箱：demo@example.com", text(pending, R.id.email));
        assertEquals("停车服务费", text(pending, R.id.content));
        // The detail shows the same apply time as its history row.
        assertEquals(text(row(history, 0), R.id.applyTime), text(pending, R.id.applyTime));
        assertEquals(1, records.getAdapter().getCount());
        assertEquals("荔枝公园停车场", text(records.getAdapter().getView(0, null, records), R.id.tvParkName));
        // Resending a pending receipt only toasts that its image is still being made and starts
        // nothing.
        click(pending, R.id.repeat_send);
        assertEquals("电子发票图片开具中", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pending).getNextStartedActivity());

        tapRow(history, 1);
        final Activity issued = next(history);
        Wait.until("the issued detail", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                return ((ListView) issued.findViewById(R.id.history_list)).getAdapter() != null;
            }
        });
        // On the issued receipt the same button opens the image screen with 80001's download URL.
        click(issued, R.id.repeat_send);
        Intent see = shadowOf(issued).getNextStartedActivity();
        assertEquals(SeeInvoiceActivity.class.getName(), see.getComponent().getClassName());
        assertEquals(server().baseUrl() + "/receipt/download?receiptId=80001", see.getStringExtra("invoice_history_info"));
    }

    @Test
    public void theOlderDetailScreenShowsTheFirstRecord() throws Exception {
        login(PHONE);
        Activity history = start(InvoiceHistoryActivity.class, new Intent());
        rows(history, 2);
        // Adapter position 2, with the pull header at 0, is the second row, the issued 80001.
        InvoiceHistoryBean item = (InvoiceHistoryBean) listView(history).getAdapter().getItem(2);
        Intent intent = new Intent();
        intent.putExtra("invoice_history_info", item);
        final Activity detail = start(InvoicingDetailActivity.class, intent);
        Wait.until("the detail", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                return text(detail, R.id.tvParkName).equals("福田中心区停车场");
            }
        });
        assertEquals("8.00", text(detail, R.id.tvParkAmount));
        // The detail's apply time is the bean's create time.
        assertEquals(item.getCreateTime(), text(detail, R.id.applyTime));
        assertEquals("电子邮箱：demo@example.com", text(detail, R.id.email));
    }

    @Test
    public void anAccountWithoutInvoicesIsToldSo() throws Exception {
        // A phone with no invoiceable records and no invoices.
        login("13900139000");
        Activity list = start(InvoiceRecordListActivity.class, new Intent());
        closeNote();
        waitForText(list, "您暂无可开发票记录");
        // Next on an empty list is refused with its own toast.
        click(list, R.id.btnNext);
        assertEquals("暂无可开具发票停车记录", ShadowToast.getTextOfLatestToast());
        waitForText(start(InvoiceHistoryActivity.class, new Intent()), "您暂无开票记录");
    }

    @Test
    public void viewAndSaveTheIssuedInvoiceImage() throws Exception {
        login(PHONE);
        Intent intent = new Intent();
        intent.putExtra("invoice_history_info", server().baseUrl() + "/receipt/download?receiptId=80001");
        Activity see = start(SeeInvoiceActivity.class, intent);
        final ImageView picture = (ImageView) see.findViewById(R.id.picture);
        // the image that the backend serves for the receipt, fitted to the view: its shape, not the placeholder's
        final BufferedImage served = ImageIO.read(new URL(server().baseUrl() + "/receipt/view?receiptId=80001"));
        Wait.until("the invoice image", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                Drawable d = picture.getDrawable();
                if (!(d instanceof BitmapDrawable)) {
                    return false;
                }
                Bitmap shown = ((BitmapDrawable) d).getBitmap();
                // Compares aspect ratios by cross-multiplying: served 800x1000 and shown 400x500
                // give 500*800 - 400*1000 = 0; staying under served width keeps the shown height
                // within one pixel of the exact ratio.
                return Math.abs(shown.getHeight() * served.getWidth() - shown.getWidth() * served.getHeight()) < served.getWidth();
            }
        });
        // A long press asks whether to save; confirming saves and toasts success.
        picture.performLongClick();
        Dialog sure = ShadowDialog.getLatestDialog();
        assertEquals("是否保存图片", text(sure.findViewById(R.id.contentId)));
        sure.findViewById(R.id.sureId).performClick();
        waitForToast("成功保存到相册");

        // The same screen given the view URL instead of the download URL toasts 获取发票失败.
        intent.putExtra("invoice_history_info", server().baseUrl() + "/receipt/view?receiptId=80001");
        start(SeeInvoiceActivity.class, intent);
        assertEquals("获取发票失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resendAnInvoiceByEmail() throws Exception {
        login(PHONE);
        Intent intent = new Intent();
        // This screen's extra is the receipt id itself, not a URL.
        intent.putExtra("invoice_history_info", "80001");
        Activity resend = start(InvoiceRepeatSendActivity.class, intent);
        ShadowToast.reset();
        // With the email field empty, a press gives no toast and keeps the screen open.
        click(resend, R.id.sureBtn);
        shadowOf(Looper.getMainLooper()).idleFor(2, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(ShadowToast.getLatestToast());
        assertFalse(resend.isFinishing());

        // With an address typed, the resend succeeds, toasts and finishes the screen.
        type(resend, R.id.email, "finance@example.com");
        click(resend, R.id.sureBtn);
        waitForToast("发送成功");
        assertTrue(resend.isFinishing());
    }

    /**
     * Closes the first showing dialog that has a close button and fails the test when there is
     * none.
     */
    private static void closeNote() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.closeId) != null) {
                d.findViewById(R.id.closeId).performClick();
                assertFalse(d.isShowing());
                return;
            }
        }
        throw new AssertionError("no invoice note dialog");
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Reads a text view inside any view, such as a built row or a dialog's content.
     */
    private static String text(View v, int id) {
        return text(v.findViewById(id));
    }

    private static void waitForText(final Activity a, final String text) throws Exception {
        Wait.until(text, 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                // Searches the whole window, so the text may be in any part of the screen.
                return find(a.getWindow().getDecorView(), text) != null;
            }
        });
    }

    private static ListView listView(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.history_list)).getRefreshableView();
    }

    /** Waits until the list shows n rows. */
    private static void rows(final Activity a, final int n) throws Exception {
        Wait.until(n + " rows", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                // Counts the wrapped adapter, so the pull header and any footers are left out.
                return ((HeaderViewListAdapter) listView(a).getAdapter()).getWrappedAdapter().getCount() == n;
            }
        });
    }

    /** Row i of the list (the pull header is position 0). */
    private static View row(Activity a, int i) {
        ListView lv = listView(a);
        // Position i + 1 skips the pull header; getView builds a fresh row rather than returning
        // the one on screen.
        return lv.getAdapter().getView(i + 1, null, lv);
    }

    private static void tapRow(Activity a, int i) {
        // Idles past the double-tap guard first; the row index doubles as the item id.
        shadowOf(Looper.getMainLooper()).idleFor(1, java.util.concurrent.TimeUnit.SECONDS);
        listView(a).performItemClick(row(a, i), i + 1, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickText(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no view showing " + text);
        // Idles past the double-tap guard, then idles again after the click so its work runs.
        shadowOf(Looper.getMainLooper()).idleFor(1, java.util.concurrent.TimeUnit.SECONDS);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        // Depth-first, returning the first TextView whose text matches exactly and that is shown,
        // so hidden views or views in hidden parents are passed over.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
