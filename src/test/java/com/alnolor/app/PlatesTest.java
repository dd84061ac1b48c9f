/*
 * Robolectric tests take a signed-in user through the plate screens: listing and deleting plates,
 * binding or editing one with the pop-up plate keyboard, picking brand and colour, and recovering
 * a plate by uploading a licence photo. Each test drives real views through clicks, key presses
 * and returned activity results, then checks toasts, dialogs, stored preferences and what the test
 * server recorded. The private helpers read screen state by rebuilding adapter rows with getView
 * and by walking view trees for a text, and several of them poll until a background load has
 * finished before anything is asserted. The Album provider and pickPhoto answer the gallery pick,
 * so a file written to disk reaches the screen through a content URI, and lastRecord reads the
 * server's write log by reflection.
 */
package com.alnolor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alnolor.app.activity.BrandListActivity;
import com.alnolor.app.activity.EdBoundPlateActivity;
import com.alnolor.app.activity.FindBackPlateActivity;
import com.alnolor.app.activity.FindBackPlateSuccessActivity;
import com.alnolor.app.activity.PlateListActivity;
import com.alnolor.app.utils.CharacterParser;
import com.alnolor.app.utils.SharedPreferencesUtil;
import com.alnolor.app.utils.ToolUtils;
import com.alnolor.app.widget.SectionedBaseAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** Plate list, bind/edit/delete, brand and colour pickers, plate recovery. */
public class PlatesTest extends AppTestBase {

    // ---- jobs

    @Test
    public void plateListShowsRowsAndDeletesAfterConfirm() throws Exception {
        Activity list = openPlateList();
        assertEquals(Arrays.asList("粤B12345", "粤B67890"), plates(list));
        // With two plates bound the add button shows; the bind test below checks that it hides
        // once a third plate is saved.
        assertEquals(View.VISIBLE, list.findViewById(R.id.btn_add).getVisibility());

        // mistake: delete tapped, then cancelled: nothing is posted
        row(list, 1).findViewById(R.id.delete_layout).performClick();
        // dialogText returns the contentId text of the latest dialog, or an empty string when no
        // dialog is showing.
        assertEquals("确认删除该车辆吗", dialogText());
        dialogButton(R.id.cancelId);
        // Running the main looper's queue lets any work posted by the cancel happen before the
        // count is checked, so an unwanted delete would show up here.
        idle();
        assertEquals(2, plates(list).size());

        row(list, 1).findViewById(R.id.delete_layout).performClick();
        dialogButton(R.id.sureId);
        // Deletion is asynchronous, so the test waits for the success toast and then polls until
        // only the first plate remains.
        waitForToast("删除成功");
        waitForPlates(list, "粤B12345");
    }

    @Test
    public void bindPlateSavesItAndHidesAddAtThree() throws Exception {
        Activity list = openPlateList();
        click(list, R.id.btn_add);
        Activity ed = next(list);
        assertTrue(ed instanceof EdBoundPlateActivity);
        // keyboard() fails unless a popup is already showing, so the editor must open its keyboard
        // by itself.
        View keys = keyboard();
        assertFalse(ed.findViewById(R.id.btnAddBankCard).isEnabled());

        // mistake: a 3-character plate
        press(keys, "京", "A", "1");
        // slots joins the seven slot views in order, so three key presses fill only the first
        // three.
        assertEquals("京A1", slots(ed));
        save(ed);
        assertEquals(ed.getString(R.string.plate_num_error), ShadowToast.getTextOfLatestToast());
        // The too-short plate is refused with the plate_num_error toast and the editor stays open.
        assertFalse(ed.isFinishing());

        // Typing resumes at slot four, giving 京A12345 across all seven slots.
        press(keys, "2", "3", "4", "5");
        // brand and colour through their rows and pickers
        click(ed, R.id.brand_layout);
        Activity brands = next(ed);
        ListView brandList = brandList(brands);
        tapRow(brandList, rowOf(brandList, "宝马"));
        // The picker was started for a result; returnResult hands its result back so the editor
        // can show the chosen brand.
        returnResult(ed, brands);
        assertEquals("宝马", text(ed, R.id.tvCarBrand));
        click(ed, R.id.color_layout);
        Activity colours = next(ed);
        ListView colourList = (ListView) colours.findViewById(R.id.list);
        // The colour picker offers eleven rows.
        assertEquals(11, colourList.getAdapter().getCount());
        tapRow(colourList, rowOf(colourList, "红色"));
        returnResult(ed, colours);
        assertEquals("红色", text(ed, R.id.tvCarColor));
        save(ed);
        waitForToast("上传成功");
        assertTrue(ed.isFinishing());
        // A successful save keeps the plate under local_plate_num in shared preferences as well as
        // on the server.
        assertEquals("京A12345", SharedPreferencesUtil.getString(ed, "local_plate_num"));
        assertEquals("宝马", server().carInfo("京A12345").getString("carBrand"));
        assertEquals("红色", server().carInfo("京A12345").getString("carColor"));
        // The finished editor's result reaches the list, which must reload to show the new plate.
        returnResult(list, ed);
        waitForPlates(list, "粤B12345", "粤B67890", "京A12345");
        // At three plates the add button is hidden.
        assertEquals(View.GONE, list.findViewById(R.id.btn_add).getVisibility());
    }

    @Test
    public void brandListGroupsByInitialAndHeadersAreNoPick() throws Exception {
        login(PHONE);
        BrandListActivity brands = start(BrandListActivity.class, new Intent());
        ListView listView = brandList(brands);
        // sections by pinyin initial, sorted
        SectionedBaseAdapter adapter = (SectionedBaseAdapter) listView.getAdapter();
        // Headers are built one by one through getSectionHeaderView, so this list holds what each
        // section heading displays.
        List<String> sections = new ArrayList<String>();
        for (int i = 0; i < adapter.getSectionCount(); i++) {
            sections.add(header(adapter, i));
        }
        // Fifteen letters: initials with no brand get no section.
        assertEquals(Arrays.asList("A", "B", "C", "D", "F", "G", "H", "J", "K", "L", "M", "R", "T", "W", "X"), sections);

        // the side bar jumps to a letter's header
        int cAt = rowOf(listView, "C");
        // C is index 2 of 15, so the touch lands at height × 2.5 / 15, the middle of the third
        // letter band.
        touch(brands.findViewById(R.id.choose_car_by_brand_filter), sections.indexOf("C"), sections.size());
        assertEquals(cAt, listView.getFirstVisiblePosition());

        // mistake: a letter header is not a brand
        tapRow(listView, rowOf(listView, "B"));
        // Tapping a letter header must not finish the picker as a brand tap would.
        assertFalse(brands.isFinishing());
    }

    @Test
    public void recoverPlateUploadsLicenceAndOpensSuccess() throws Exception {
        Activity list = openPlateList();
        // The recovery entry is found by its shown text anywhere in the list screen's view tree.
        byText(list.getWindow().getDecorView(), "找回车牌").performClick();
        Activity find = next(list);
        assertTrue(find instanceof FindBackPlateActivity);

        // mistake: submit before anything is filled in
        click(find, R.id.btnsubmit);
        // With nothing filled in, the missing licence photo is reported first.
        assertEquals("请上传行驶证", ShadowToast.getTextOfLatestToast());

        File photo = pickPhoto(find, "licence.jpg");
        // Tapping the plate field opens the same plate keyboard used by the editor.
        click(find, R.id.plate_num);
        press(keyboard(), "京", "A", "1", "2", "3", "4", "5");
        assertEquals("京A12345", ((TextView) find.findViewById(R.id.plate_num)).getText().toString());
        type(find, R.id.engine_num, "E778899");
        click(find, R.id.btnsubmit);
        Activity done = next(find);
        assertTrue(done instanceof FindBackPlateSuccessActivity);
        // A successful submit opens the success screen and closes the form.
        assertTrue(find.isFinishing());

        JSONObject upload = lastRecord("drivingLicense");
        assertEquals("京A12345", upload.getString("carNum"));
        assertEquals("E778899", upload.getString("engineNo"));
        assertEquals("licence.jpg", upload.getString("picName"));
        // verifyCode must equal the lower-case hex MD5 of the uploaded file's bytes.
        assertEquals(md5(photo), upload.getString("verifyCode"));
        assertTrue(upload.getIntValue("picSize") > 0);
    }

    // ---- rules and branches the jobs rest on

    @Test
    public void editSendsOldPlateAndServerRefusalKeepsTheScreen() throws Exception {
        Activity list = openPlateList();
        row(list, 0).findViewById(R.id.edit_layout).performClick();
        Activity ed = next(list);
        // The editor opens with the chosen row's plate already in its slots.
        assertEquals("粤B12345", slots(ed));
        View keys = keyboard();
        // the keyboard starts empty: the first key starts a new plate
        press(keys, "粤", "B", "8", "8", "8", "8", "8");
        save(ed);
        // The server refuses 粤B88888 with a dialog saying the plate is bound by another user; the
        // test waits for that text.
        Wait.until("refusal", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                return dialogText().contains("已被其他用户绑定");
            }
        });
        // After a refusal the editor stays open so the plate can be corrected.
        assertFalse(ed.isFinishing());
        dialogButton(R.id.sureId);

        // Four deletes clear slots seven to four, leaving 粤B8, and the next four keys make
        // 粤B81234.
        for (int i = 0; i < 4; i++) {
            keys.findViewById(R.id.delete).performClick();
        }
        press(keys, "1", "2", "3", "4");
        save(ed);
        waitForToast("上传成功");
        returnResult(list, ed);
        // 粤B81234 takes the place of 粤B12345 at the top, so the edit replaced the old plate rather
        // than adding a new one.
        waitForPlates(list, "粤B81234", "粤B67890");
    }

    @Test
    public void recoverPlateRefusesOtherPicturesAndMissingFields() throws Exception {
        login(PHONE);
        FindBackPlateActivity find = start(FindBackPlateActivity.class, new Intent());
        // pickPhoto writes both the .gif and the .png file as PNG data, so only the file name
        // tells them apart here.
        pickPhoto(find, "licence.gif");
        assertEquals("请选择jpg、png、jpeg类型图片", ShadowToast.getTextOfLatestToast());
        click(find, R.id.btnsubmit);
        // A refused pick leaves no photo, so submit still asks for the licence.
        assertEquals("请上传行驶证", ShadowToast.getTextOfLatestToast());

        pickPhoto(find, "licence.png");
        click(find, R.id.btnsubmit);
        // The form checks photo, then plate number, then engine number, one toast at a time.
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        click(find, R.id.plate_num);
        press(keyboard(), "京", "A", "1", "2", "3", "4", "5");
        click(find, R.id.btnsubmit);
        assertEquals("请输入发动机号", ShadowToast.getTextOfLatestToast());
        assertFalse(find.isFinishing());

        // a refused pick keeps the photo picked before it, and that photo is the one sent
        pickPhoto(find, "licence.gif");
        type(find, R.id.engine_num, "E778899");
        click(find, R.id.btnsubmit);
        next(find);
        assertEquals("licence.png", lastRecord("drivingLicense").getString("picName"));
    }

    @Test
    public void keyboardSwitchesGridsAndKeepsThePlateLength() throws Exception {
        // The keyboard test needs no sign-in; it only drives the editor's local views.
        Activity ed = start(EdBoundPlateActivity.class, new Intent());
        View keys = keyboard();
        String[] provinces = ed.getResources().getStringArray(R.array.city_shorthand);
        TextView toggle = (TextView) keys.findViewById(R.id.btn);
        assertEquals(Arrays.asList(provinces), labels(keys));
        // On opening, the grid shows province shorthands and the toggle reads 省份.
        assertEquals("省份", toggle.getText().toString());

        press(keys, "沪");
        // After a province key the grid switches to letters and digits by itself.
        assertEquals(Arrays.asList(ed.getResources().getStringArray(R.array.letter)), labels(keys));
        assertEquals("英文", toggle.getText().toString());
        toggle.performClick();
        assertEquals(Arrays.asList(provinces), labels(keys));
        toggle.performClick();

        // Seven keys after 沪 would make eight characters; only seven slots exist, so the final 6
        // is dropped and the slots read 沪A12345.
        press(keys, "A", "1", "2", "3", "4", "5", "6");
        assertEquals("沪A12345", slots(ed));
        // new energy: an eighth slot
        click(ed, R.id.is_new);
        assertEquals(View.VISIBLE, ed.findViewById(R.id.new_energy).getVisibility());
        // With new energy on, an eighth slot (text8) appears and takes the next key.
        press(keys, "6");
        assertEquals("沪A123456", slots(ed) + ((TextView) ed.findViewById(R.id.text8)).getText());
        click(ed, R.id.is_new);
        assertEquals(View.GONE, ed.findViewById(R.id.new_energy).getVisibility());
        // Turning new energy off hides the eighth slot and leaves the first seven unchanged.
        assertEquals("沪A12345", slots(ed));

        for (int i = 0; i < 7; i++) {
            keys.findViewById(R.id.delete).performClick();
        }
        assertEquals("", slots(ed));
        // Once all slots are empty the save button is disabled and the grid is back on provinces.
        assertFalse(ed.findViewById(R.id.btnAddBankCard).isEnabled());
        assertEquals(Arrays.asList(provinces), labels(keys));
    }

    @Test
    public void plateRule() {
        // Both lengths pass: one province, one letter and five characters, or one province, two
        // letters and five characters.
        for (String ok : new String[]{"粤B12345", "京AD12345"}) {
            assertTrue(ok, ToolUtils.carnumRegex(ok));
        }
        // Rejected cases: too short or too long, a lower-case letter, a digit in second place, 港
        // as the first character, no province, a hyphen, an empty string and null; null must
        // return false, not throw.
        for (String bad : new String[]{"京A1", "京A1234", "京A1234567", "京a12345", "京112345", "港A12345",
                "AA12345", "京A1234-", "", null}) {
            assertFalse(String.valueOf(bad), ToolUtils.carnumRegex(bad));
        }
    }

    @Test
    public void characterParserGivesPinyinInitials() {
        // getSelling turns each Chinese character into its lower-case pinyin initial and leaves
        // Latin text as it is, as 'Jeep' shows.
        CharacterParser p = CharacterParser.getInstance();
        assertEquals("ad", p.getSelling("奥迪"));
        assertEquals("bm", p.getSelling("宝马"));
        assertEquals("ca", p.getSelling("长安"));
        assertEquals("dz", p.getSelling("大众"));
        assertEquals("jl", p.getSelling("吉利"));
        assertEquals("tsl", p.getSelling("特斯拉"));
        assertEquals("xfl", p.getSelling("雪佛兰"));
        assertEquals("zz", p.getSelling("座做"));
        assertEquals("Jeep", p.getSelling("Jeep"));
        // the first character of each initial, and the last one before it
        assertEquals("ab", p.getSelling("啊芭"));
        assertEquals("bc", p.getSelling("簿擦"));
        // level-2 characters are kept as they are (hence the brand list's fixed "ouge" for 讴歌)
        assertEquals("讴g", p.getSelling("讴歌"));
    }

    // ---- helpers

    private static Activity openPlateList() throws Exception {
        login(PHONE);
        // The home screen is only tapped once tvPhone shows the signed-in number, meaning the user
        // info has loaded.
        final Activity main = home();
        Wait.until("user info", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                return PHONE.equals(((TextView) main.findViewById(R.id.tvPhone)).getText().toString());
            }
        });
        click(main, R.id.layoutCarNumber);
        Activity list = next(main);
        assertTrue(list instanceof PlateListActivity);
        // The anonymous condition needs a final reference to the list activity.
        final Activity l = list;
        Wait.until("plates", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                // Waiting for at least one row means the plates have loaded before any test
                // asserts on them.
                return !plates(l).isEmpty();
            }
        });
        return list;
    }

    private static List<String> plates(Activity list) {
        List<String> out = new ArrayList<String>();
        View v = list.findViewById(R.id.plate_list);
        // Returns an empty list while the view or its adapter is missing, so polling callers keep
        // waiting instead of failing.
        if (!(v instanceof ListView) || ((ListView) v).getAdapter() == null) {
            return out;
        }
        ListAdapter a = ((ListView) v).getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            // Each plate is read from a freshly bound row, not from whatever is currently on
            // screen.
            out.add(((TextView) row(list, i).findViewById(R.id.plate_num)).getText().toString());
        }
        return out;
    }

    private static void waitForPlates(final Activity list, final String... expected) throws Exception {
        Wait.until("plates " + Arrays.toString(expected), 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                return plates(list).equals(Arrays.asList(expected));
            }
        });
    }

    /** The row the list shows at this position, as the adapter binds it. */
    private static View row(Activity list, int position) {
        ListView lv = (ListView) list.findViewById(R.id.plate_list);
        // Passing a null convertView makes the adapter bind a new view, so the result does not
        // depend on scrolling or recycled rows.
        return lv.getAdapter().getView(position, null, lv);
    }

    private static void idle() {
        // Runs every task queued on the main looper, including clicks and results posted for
        // later.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            return "";
        }
        TextView t = (TextView) d.findViewById(R.id.contentId);
        return t == null ? "" : t.getText().toString();
    }

    private static void dialogButton(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails clearly if the dialog has already closed, instead of clicking on a hidden view.
        assertTrue(d.isShowing());
        d.findViewById(id).performClick();
        idle();
    }

    /** The keyboard popup last shown. */
    private static View keyboard() {
        // The popup may be shown by posted work, so the looper is run first.
        idle();
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("keyboard shown", w);
        assertTrue(w.isShowing());
        return w.getContentView();
    }

    private static List<String> labels(View keys) {
        AdapterView<?> grid = (AdapterView<?>) keys.findViewById(R.id.city_shorthand);
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Cells are rebuilt through the adapter, the same way row does for list rows.
            View cell = grid.getAdapter().getView(i, null, (ViewGroup) grid);
            out.add(((TextView) cell.findViewById(R.id.text)).getText().toString());
        }
        return out;
    }

    /** Taps the keys with these labels on the grid the keyboard shows at the time. */
    private static void press(View keys, String... labels) {
        AdapterView<?> grid = (AdapterView<?>) keys.findViewById(R.id.city_shorthand);
        for (String label : labels) {
            // Labels are re-read for every key because the grid switches from provinces to letters
            // after the first key.
            int i = labels(keys).indexOf(label);
            assertTrue("key " + label + " shown", i >= 0);
            // The position is passed as both position and id, matching what a real tap on the grid
            // reports.
            grid.performItemClick(grid.getAdapter().getView(i, null, (ViewGroup) grid), i, i);
        }
    }

    private static String slots(Activity ed) {
        StringBuilder sb = new StringBuilder();
        // Only the seven fixed slots are read; the new-energy eighth slot is read separately where
        // needed.
        int[] ids = {R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5, R.id.text6, R.id.text7};
        for (int id : ids) {
            sb.append(((TextView) ed.findViewById(id)).getText());
        }
        return sb.toString();
    }

    private static void save(Activity ed) {
        // Asserting the button is enabled makes a save with an incomplete plate fail here, not
        // later.
        assertTrue(ed.findViewById(R.id.btnAddBankCard).isEnabled());
        click(ed, R.id.btnAddBankCard);
    }

    /** The finished screen's result goes back to the screen that asked for it. */
    private static void returnResult(Activity to, Activity from) {
        ShadowActivity s = shadowOf(from);
        // The finished activity's own starting intent lets the shadow match the result to the
        // request the caller made.
        shadowOf(to).receiveResult(from.getIntent(), s.getResultCode(), s.getResultIntent());
    }

    /** The brand picker's list, once the brands have loaded. */
    private static ListView brandList(Activity brands) throws Exception {
        final ListView listView = (ListView) brands.findViewById(R.id.brand_list);
        Wait.until("brands", 10000, new Wait.Condition() {
            @Override
            public boolean ok() {
                // The adapter is set once the brands load, so the poll needs both a non-null
                // adapter and at least one row.
                return listView.getAdapter() != null && listView.getAdapter().getCount() > 0;
            }
        });
        return listView;
    }

    private static String header(SectionedBaseAdapter a, int section) {
        // A throwaway LinearLayout serves as the parent, since the header is built outside the
        // list.
        View v = a.getSectionHeaderView(section, null, new android.widget.LinearLayout(RuntimeEnvironment.getApplication()));
        return ((TextView) v.findViewById(R.id.header_text)).getText().toString();
    }

    private static int rowOf(ListView lv, String text) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Returns the first matching position; rows are rebuilt, so positions off screen are
            // found too.
            if (byText(lv.getAdapter().getView(i, null, lv), text) != null) {
                return i;
            }
        }
        // A missing row fails the test at once instead of returning a sentinel.
        throw new AssertionError("no row " + text);
    }

    private static void tapRow(ListView lv, int position) {
        // The adapter's own item id is passed, as a real row tap would report it.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, lv.getAdapter().getItemId(position));
        idle();
    }

    /** A finger on the side bar at the middle of the index-th of count letters. */
    private static void touch(View sideBar, int index, int count) {
        // With a 300-pixel bar, index 2 of 15 gives y = 300 × 2.5 / 15 = 50, the middle of the
        // third band.
        float y = sideBar.getHeight() * (index + 0.5f) / count;
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, sideBar.getWidth() / 2f, y, 0);
        MotionEvent up = MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, sideBar.getWidth() / 2f, y, 0);
        sideBar.dispatchTouchEvent(down);
        sideBar.dispatchTouchEvent(up);
        // Advancing the looper clock by one second also runs delayed work posted by the touch.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    private static View byText(View v, String text) {
        // Depth-first and in child order, so the first match in layout order is returned; an exact
        // text match is needed.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- the licence photo, picked from the album as a person would

    public static class Album extends ContentProvider {
        /**
         * Static so that pickPhoto can set the path before Robolectric builds the provider that
         * reads it.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Whatever the URI or projection, the cursor holds one row with the DATA column set to
            // the current path.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // The type is the same for every URI, whatever the file's name.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Writes a small JPEG under this name, then picks it through DrivePhotoDialog's album button. */
    private static File pickPhoto(Activity find, String name) throws Exception {
        // A fresh temporary directory per call means names repeated across picks never collide.
        File dir = Files.createTempDirectory("licence").toFile();
        File photo = new File(dir, name);
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        img.setRGB(3, 4, 0xff8800);
        // Only names ending in .jpg are written as JPEG; every other name, .gif included, is
        // written as PNG.
        ImageIO.write(img, name.endsWith(".jpg") ? "jpg" : "png", photo);
        Album.path = photo.getAbsolutePath();
        // The authority plates.album is the one used by the content URI returned below, so the
        // screen's query reaches this provider.
        Robolectric.buildContentProvider(Album.class).create("plates.album");

        click(find, R.id.update_img);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.btn_pick_photo).performClick();
        idle();
        // The album button must start an ACTION_PICK activity for a result.
        ShadowActivity.IntentForResult pick = shadowOf(find).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // the album is answered here, not started
        assertEquals(Intent.ACTION_PICK, shadowOf(find).getNextStartedActivity().getAction());
        // Returning a content URI makes the screen query the Album provider for the file path.
        shadowOf(find).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://plates.album/1")));
        idle();
        return photo;
    }

    private static String md5(File f) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(f.toPath()));
        // BigInteger drops leading zero bytes, so %032x pads the hex back to 32 digits.
        return String.format("%032x", new BigInteger(1, d));
    }

    @SuppressWarnings("unchecked")
    private static JSONObject lastRecord(String type) throws Exception {
        // The server's private model and its writeOnly list are read by reflection, since the test
        // has no other view of the upload records.
        Field mf = server().getClass().getDeclaredField("model");
        mf.setAccessible(true);
        Object model = mf.get(server());
        Field wf = model.getClass().getDeclaredField("writeOnly");
        wf.setAccessible(true);
        List<JSONObject> records = (List<JSONObject>) wf.get(model);
        // The list is searched from the end, so the newest record of this type is returned.
        for (int i = records.size() - 1; i >= 0; i--) {
            if (type.equals(records.get(i).getString("type"))) {
                return records.get(i);
            }
        }
        // With no record of the type the test fails with a message naming it.
        throw new AssertionError("no " + type + " record");
    }
}
