/*
 * Drives the app's park screens end to end under Robolectric, with data from the test server. It
 * covers the map search with its markers, filter and list, and the monthly park list with
 * pull-to-refresh and place search. It also covers a park's detail and its order, posting a
 * demand, the discount event, and the location fix. Each test starts from the home screen or
 * starts one screen directly, then follows each newly started screen with next. Place searches go
 * through pickPlace, which lets the search screen finish and then hands its result to the caller
 * by hand through returnFrom. Lists are read past a header row at position 0, and the monthly list
 * also has a footer row at its last position.
 */
package com.alnolor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.app.activity.BespeakParkListActivity;
import com.alnolor.app.activity.BespeakPlaceOrder;
import com.alnolor.app.activity.MainSearchParkActivity;
import com.alnolor.app.activity.MsgLoginActivity;
import com.alnolor.app.activity.ParkDetailActivity;
import com.alnolor.app.activity.ParkDiscountActivity;
import com.alnolor.app.activity.PublicParkRequientActivity;
import com.alnolor.app.activity.ReservedParkingActivity;
import com.alnolor.app.activity.SearchParkActivity;
import com.alnolor.app.bean.ParkInfo;
import com.alnolor.app.widget.AdRightView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import thirdparty.com.handmark.pulltorefresh.library.PullToRefreshListView;

/** Find a park, monthly parks and their detail, post a demand, the discount event. */
public class ParksTest extends AppTestBase {

    /**
     * The MapView must be in this activity's layout; if it is not, the cast result is null and
     * getMap throws.
     */
    private static BaiduMap map(Activity a) {
        return ((MapView) a.findViewById(R.id.mapView)).getMap();
    }

    /**
     * Park names in marker order, taken from the ParkInfo stored under "parkingInfo" in each
     * marker's extra info. A marker without that entry makes this throw. Tests compare the whole
     * list, so the nearest-first order is checked as well as the set of names.
     */
    private static List<String> markerNames(BaiduMap map) {
        List<String> names = new ArrayList<String>();
        for (Marker m : map.getMarkers()) {
            names.add(((ParkInfo) m.getExtraInfo().get("parkingInfo")).getName());
        }
        return names;
    }

    /** The screen the activity started for a result, run until it finishes; its result goes back to the caller. */
    private static Activity returnFrom(Activity caller, Activity child) {
        // The child must already be finishing, so the result it set is the one it ends with.
        assertTrue(child.isFinishing());
        // The child's own start intent serves as the request, and its result code and data reach
        // the caller's onActivityResult.
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Runs what the caller posted while handling the result, so the caller's screen has
        // settled when this returns.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return caller;
    }

    /** A place search: types the keyword and taps the first place found. */
    private static Activity pickPlace(Activity caller, String keyword) throws Exception {
        // The caller must just have started the place search; any other screen fails the
        // instanceof check.
        final Activity places = next(caller);
        assertTrue(places instanceof SearchParkActivity);
        type(places, R.id.etSeachParkingName, keyword);
        final ListView list = (ListView) places.findViewById(R.id.park_list);
        // Results arrive asynchronously; this allows up to ten seconds for at least one row.
        Wait.until("places", 10000, () -> list.getAdapter().getCount() > 0);
        // Clicks the first result without a row view, so the screen sees position 0 and id 0.
        list.performItemClick(null, 0, 0);
        return returnFrom(caller, places);
    }

    @Test
    public void findAParkOnTheMapAndInTheList() throws Exception {
        Activity home = home();
        click(home, R.id.search_layout);
        final Activity search = next(home);
        assertTrue(search instanceof MainSearchParkActivity);
        final BaiduMap map = map(search);
        Wait.until("markers", 10000, () -> map.getMarkers().size() > 0);
        // centred on the fix; payable parks only, nearest first
        assertEquals(22.5431, map.getMapStatus().target.latitude, 1e-6);
        assertEquals("[福田中心区停车场, 市民中心地下停车场, 会展中心停车场, 车公庙停车场, 荔枝公园停车场, 香蜜湖停车场, 南山科技园停车场]",
                markerNames(map).toString());
        // Tapping the first, nearest marker opens the prompt panel with that park's name, payment
        // support, price and distance.
        map.performMarkerClick(map.getMarkers().get(0));
        assertEquals(View.VISIBLE, search.findViewById(R.id.layoutParkPrompt).getVisibility());
        assertEquals("福田中心区停车场|支持电子支付|6.00|距您76m", text(search, R.id.park_name) + "|" + text(search, R.id.text_pay)
                + "|" + text(search, R.id.money) + "|" + text(search, R.id.tvDistance));
        // This toggle drops the payable-only filter: the map goes from seven markers to nine.
        click(search, R.id.btn_ispay);
        assertEquals(9, map.getMarkers().size());

        // a keyword with no place, then a place: the map moves there and reloads around it
        click(search, R.id.relate);
        Activity places = next(search);
        // A keyword with no match gives the no-result toast, and cancel then closes the place
        // search without picking anything.
        type(places, R.id.etSeachParkingName, "zzzzqqq");
        waitForToast("未找到结果");
        click(places, R.id.cancle);
        assertTrue(places.isFinishing());
        click(search, R.id.relate);
        pickPlace(search, "会展");
        // The map reloads around the picked place, and the park nearest to it comes first.
        Wait.until("parks around the place", 10000, () -> markerNames(map).get(0).equals("会展中心停车场"));
        assertEquals(22.5360, map.getMapStatus().target.latitude, 1e-6);
        assertEquals("深圳会展中心", text(search, R.id.etSeachParkingName));

        // the list shows the same parks
        click(search, R.id.btnFinance);
        assertEquals("地图", text(search, R.id.btnFinance));
        ListView list = (ListView) search.findViewById(R.id.park_list);
        List<String> rows = new ArrayList<String>();
        // Starts at 1 to skip the header row. The list rows must equal the marker names in the
        // same order.
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            rows.add(((ParkInfo) list.getAdapter().getItem(i)).getName());
        }
        assertEquals(markerNames(map), rows);
    }

    private static ListView rows(Activity a) throws Exception {
        // The park list is a pull-to-refresh wrapper; its inner ListView holds the rows.
        final ListView list = ((PullToRefreshListView) a.findViewById(R.id.park_list)).getRefreshableView();
        // More than two rows means at least one park besides the header and the footer.
        Wait.until("rows", 10000, () -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        return list;
    }

    /** Names of the rows between the loading header and footer. */
    private static List<String> rowNames(ListView list) {
        List<String> names = new ArrayList<String>();
        // Skips position 0 and the last position. With four parks the adapter count is 6, and i
        // runs from 1 to 4.
        for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
            names.add(((ParkInfo) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /** A finger drag on the pull-to-refresh view, down (dy > 0) or up, then let go. */
    private static void drag(Activity a, float dy) {
        View v = a.findViewById(R.id.park_list);
        long t = SystemClock.uptimeMillis();
        // The start point keeps the gesture inside the view. With dy 400 the finger runs from y 50
        // to 450; with dy -400 it runs from 450 to 50.
        float y = dy > 0 ? 50 : 50 - dy;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        // Ten moves of a tenth of dy each, 16 ms apart, so the view gets a gradual pull rather
        // than one jump. The finger then lifts at 200 ms.
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 100, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, y + dy, 0));
        // Runs whatever the release posted to the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void tapRow(ListView list, int position) {
        // Advances the main looper's clock by one second and runs anything due by then, before the
        // click.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(1, java.util.concurrent.TimeUnit.SECONDS);
        // Builds a real row view for the click, unlike pickPlace, with id 0.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void monthlyParksNearbyAndAroundAPlace() throws Exception {
        Activity home = home();
        click(home, R.id.month_layout);
        final Activity parks = next(home);
        assertTrue(parks instanceof BespeakParkListActivity);
        ListView list = rows(parks);
        assertEquals("[福田中心区停车场, 会展中心停车场, 荔枝公园停车场, 香蜜湖停车场]", rowNames(list).toString());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("6.00|深圳市福田区福华三路88号|76m", ((TextView) row.findViewById(R.id.tvPrice)).getText() + "|"
                + ((TextView) row.findViewById(R.id.tvRemainingParking)).getText() + "|" + ((TextView) row.findViewById(R.id.tvDistance)).getText());
        assertEquals(View.GONE, parks.findViewById(R.id.no_park).getVisibility());
        // A pull up on the single page asks for more rows and gets the no-more-data toast.
        drag(parks, -400);
        waitForToast("没有更多数据");
        // Clears recorded toasts, so the earlier toast cannot satisfy a later check.
        ShadowToast.reset();
        // A pull down must put the list into refreshing at once; the next line waits for it to
        // finish.
        drag(parks, 400);
        assertTrue(((PullToRefreshListView) parks.findViewById(R.id.park_list)).isRefreshing());
        Wait.until("reloaded", 10000, () -> !((PullToRefreshListView) parks.findViewById(R.id.park_list)).isRefreshing());

        click(parks, R.id.etSeachParkingName);
        pickPlace(parks, "机场");
        assertEquals("深圳宝安国际机场", text(parks, R.id.etSeachParkingName));
        // Around the airport the empty notice shows, yet the list still holds rows, the first of
        // them 香蜜湖停车场.
        Wait.until("no park within 5 km", 10000, () -> parks.findViewById(R.id.no_park).getVisibility() == View.VISIBLE);
        assertEquals("香蜜湖停车场", rowNames(list).get(0));
        // Clearing the place goes back to parks near the fix, which hides the notice again.
        click(parks, R.id.clear);
        Wait.until("parks near the fix", 10000, () -> parks.findViewById(R.id.no_park).getVisibility() == View.GONE);
        // Position 3 is the third park after the header, 荔枝公园停车场. Its ParkInfo, with id P004,
        // reaches the detail screen as a serializable extra.
        tapRow(list, 3);
        Intent detail = shadowOf(parks).getNextStartedActivity();
        assertEquals(ParkDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P004", ((ParkInfo) detail.getSerializableExtra("parkingInfo")).getId());
    }

    /** The monthly list from home, and the row of the park with this id opened as a person does. */
    private static Activity monthlyDetail(String parkId) throws Exception {
        Activity home = home();
        click(home, R.id.month_layout);
        Activity parks = next(home);
        ListView list = rows(parks);
        // Searches only the park rows between the header and the footer. If no row matches, the
        // test fails instead of returning null.
        for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
            if (((ParkInfo) list.getAdapter().getItem(i)).getId().equals(parkId)) {
                tapRow(list, i);
                // The detail screen that the row tap started.
                return next(parks);
            }
        }
        throw new AssertionError("no row " + parkId);
    }

    @Test
    public void monthlyParkDetailAndItsTypes() throws Exception {
        final Activity detail = monthlyDetail("P004");
        // The detail loads asynchronously; a non-empty park name means the data is in.
        Wait.until("detail", 10000, () -> text(detail, R.id.tvParkName).length() > 0);
        assertEquals("荔枝公园停车场|深圳市福田区红荔路1001号|距离3.9km", text(detail, R.id.tvParkName) + "|"
                + text(detail, R.id.tvAddress) + "|" + text(detail, R.id.distance));
        // The photo banner's inner layout holds two children for this park.
        assertEquals(2, ((AdRightView) detail.findViewById(R.id.photo)).mLinearLayout.getChildCount());
        assertEquals("380.00|200.00 18:00-09:00|150.00 00:00-23:59|300.00 08:00-19:00", text(detail, R.id.all_price) + "|"
                + text(detail, R.id.month_all_part_price) + " " + text(detail, R.id.month_part_all_time) + "|"
                + text(detail, R.id.holiday_price) + " " + text(detail, R.id.holiday_time) + "|"
                + text(detail, R.id.work_price) + " " + text(detail, R.id.work_time));
        assertEquals("注：如产生超时费用，请到首页缴纳欠费", text(detail, R.id.outTime_note1));
        assertEquals("注：如超时停车，请自行与停车场沟通", text(detail, R.id.outTime_note3));
        ListView agreements = (ListView) detail.findViewById(R.id.aggrement);
        assertEquals(3, agreements.getAdapter().getCount());

        // not logged in: the SMS login, and the page stays; logged in: the order of the chosen type
        click(detail, R.id.month_part3);
        // Without a login, the monthly type opens the SMS login and the detail screen stays open.
        assertEquals(MsgLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!detail.isFinishing());
        // After logging in, the same tap starts the order for type T0044 and finishes the detail
        // screen.
        login(PHONE);
        click(detail, R.id.month_part3);
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(BespeakPlaceOrder.class.getName(), order.getComponent().getClassName());
        assertEquals("T0044", order.getStringExtra("monthly_type_id"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void postADemandWhenNoParkIsNear() throws Exception {
        login(PHONE);
        Activity home = home();
        click(home, R.id.month_layout);
        final Activity parks = next(home);
        rows(parks);
        click(parks, R.id.etSeachParkingName);
        pickPlace(parks, "机场");
        Wait.until("no park within 5 km", 10000, () -> parks.findViewById(R.id.no_park).getVisibility() == View.VISIBLE);
        // With no park near the place, the demand button opens the demand form. An empty submit is
        // refused with a toast asking for the park name.
        click(parks, R.id.beg_park);
        Activity demand = next(parks);
        click(demand, R.id.btnSubmit);
        assertEquals("请输入您所需的停车场名称", ShadowToast.getTextOfLatestToast());
        type(demand, R.id.park_content, "宝安机场附近");
        // The phone number is typed with spaces.
        type(demand, R.id.tvPhone, "138 0013 8000");
        click(demand, R.id.btnSubmit);
        waitForToast("发布成功!\n如有合适的车位，优会停捷停将第一时间通知您");
        assertTrue(demand.isFinishing());
    }

    private static String sureDialogText() {
        // Message text of the newest dialog; this throws if no dialog has been shown.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.contentId)).getText().toString();
    }

    /** The event's state for the logged-in user as the server now has it. */
    private static String discountStatus() throws Exception {
        // Queries the test server directly with the stored user token, so the check reads server
        // state and not the screen.
        String token = com.alnolor.app.utils.ToolUtils.getUserToken(org.robolectric.RuntimeEnvironment.getApplication());
        java.net.URL url = new java.net.URL(server().baseUrl() + "/parking/activity/detail?parkingLogId=0&token=" + token);
        // The \A delimiter makes next() return the whole response body as one token.
        java.util.Scanner in = new java.util.Scanner(url.openStream(), "UTF-8").useDelimiter("\\A");
        // Reads data.status from the JSON reply.
        return com.alibaba.fastjson.JSON.parseObject(in.next()).getJSONObject("data").getString("status");
    }

    /** Swipes the home banner to the ad with this id and taps it. */
    private static void tapBanner(Activity home, String id) throws Exception {
        final AdRightView ads = (AdRightView) home.findViewById(R.id.ad_view);
        // Waits until the banner pager has more than one page.
        Wait.until("banners", 10000, () -> ads.mViewPager.getAdapter() != null && ads.mViewPager.getAdapter().getCount() > 1);
        // The page offset is the id divided by five: id "5" moves one page past the current item.
        int position = ads.mViewPager.getCurrentItem() + Integer.parseInt(id) / 5;
        ads.mViewPager.setCurrentItem(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (int i = 0; i < ads.mViewPager.getChildCount(); i++) {
            // Each page view is tagged with its position, and only the page whose tag equals the
            // target position is clicked. The target is boxed to an Integer, so a tag of another
            // type never matches.
            if (ads.mViewPager.getChildAt(i).getTag().equals(position)) {
                ads.mViewPager.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void discountEventGrabAndItsParks() throws Exception {
        login(PHONE);
        Activity home = home();
        tapBanner(home, "5");
        final Activity event = next(home);
        assertTrue(event instanceof ParkDiscountActivity);
        Wait.until("event", 10000, () -> text(event, R.id.show_text).length() > 0);
        assertEquals("您已驶入活动停车场，立抢优惠停车机会|抢", text(event, R.id.show_text) + "|" + text(event, R.id.rob_discount));
        assertEquals(3, ((ListView) event.findViewById(R.id.list)).getAdapter().getCount());

        // the confirmation turned down grabs nothing; confirmed, the space is grabbed
        click(event, R.id.rob_discount);
        assertEquals("抢到的优惠将为您保留半小时", sureDialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelId).performClick();
        // Cancelling leaves the server status at "3". Confirming moves it to "2", and the button
        // then offers payment.
        assertEquals("3", discountStatus());
        click(event, R.id.rob_discount);
        ShadowDialog.getLatestDialog().findViewById(R.id.sureId).performClick();
        Wait.until("grabbed", 10000, () -> text(event, R.id.rob_discount).equals("立即支付"));
        assertEquals("恭喜您，已获得停车优惠", text(event, R.id.show_text));
        assertEquals("2", discountStatus());

        // the parks of the event, one page
        click(event, R.id.discount_parks);
        Activity list = next(event);
        ListView rows = rows(list);
        assertEquals("[福田中心区停车场, 车公庙停车场]", rowNames(rows).toString());
        // The event's two parks fit on one page, so a pull up reports no more data.
        drag(list, -400);
        waitForToast("没有更多数据");
    }

    @Test
    public void discountEventNeedsLoginAndAnEventPark() throws Exception {
        Activity home = home();
        tapBanner(home, "5");
        // Without a login, the banner tap starts the SMS login instead of the event.
        assertEquals(MsgLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        login("13700137000");
        // A fresh launch after logging in as a user who is not in an event park; the grab button
        // is then disabled.
        home = next(launch());
        tapBanner(home, "5");
        final Activity event = next(home);
        Wait.until("event", 10000, () -> text(event, R.id.show_text).length() > 0);
        assertEquals("您未驶入活动停车场，无法参与本次活动", text(event, R.id.show_text));
        assertTrue(!event.findViewById(R.id.rob_discount).isEnabled());
    }

    @Test
    public void aGrabBeforeTheEventHasLoadedSendsNothing() throws Exception {
        login(PHONE);
        // With the server down, the event fails to load. Confirming a grab afterwards leaves the
        // button text unchanged.
        server().setDown(true);
        Activity event = start(ParkDiscountActivity.class, new Intent());
        waitForToast("连接超时，请检查网络状态");
        click(event, R.id.rob_discount);
        ShadowDialog.getLatestDialog().findViewById(R.id.sureId).performClick();
        assertEquals("抢", text(event, R.id.rob_discount));
    }

    @Test
    public void locationFailureShowsTheBannerAndNoParks() throws Exception {
        try {
            final Activity search = mapSearchWithFix("62");
            Wait.until("error", 10000, () -> search.findViewById(R.id.tvMapError).getVisibility() == View.VISIBLE);
            assertEquals("定位失败,可能没网络或者gps权限被禁止", text(search, R.id.tvMapError));
            assertEquals(0, map(search).getMarkers().size());
        } finally {
            // Cleared in finally, so later tests get the default location type even when this test
            // fails.
            System.clearProperty("baidu.location.type");
        }
    }

    @Test
    public void aGpsFixLoadsTheParksAroundIt() throws Exception {
        try {
            final Activity search = mapSearchWithFix("61");
            Wait.until("markers", 10000, () -> map(search).getMarkers().size() > 0);
            assertNotEquals(View.VISIBLE, search.findViewById(R.id.tvMapError).getVisibility());
        } finally {
            System.clearProperty("baidu.location.type");
        }
    }

    /** The home's map search, with the location client reporting a fix of this type (the caller clears it). */
    private static Activity mapSearchWithFix(String type) throws Exception {
        // Set before the home and search screens start.
        System.setProperty("baidu.location.type", type);
        Activity home = home();
        click(home, R.id.search_layout);
        return next(home);
    }

    @Test
    public void listFilterAndListSearch() throws Exception {
        Activity home = home();
        click(home, R.id.search_layout);
        final Activity search = next(home);
        final BaiduMap map = map(search);
        Wait.until("markers", 10000, () -> map.getMarkers().size() > 0);
        click(search, R.id.btnFinance);
        final ListView list = (ListView) search.findViewById(R.id.park_list);
        // Minus one for the header: seven payable parks. The unpay filter shows nine, and the pay
        // filter brings back seven.
        assertEquals(7, list.getAdapter().getCount() - 1);
        click(search, R.id.unpay_text);
        assertEquals(9, list.getAdapter().getCount() - 1);
        click(search, R.id.pay_text);
        assertEquals(7, list.getAdapter().getCount() - 1);

        // a place searched from the list reloads the list around it
        View box = null;
        // Several views can share this id; only a shown one is kept, the last if there are more.
        for (View v : search.findViewById(R.id.park_list).getRootView().getTouchables()) {
            if (v.getId() == R.id.etSeachParkingName && v.isShown()) box = v;
        }
        // Lets a second of queued time pass before clicking the box.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(1, java.util.concurrent.TimeUnit.SECONDS);
        box.performClick();
        pickPlace(search, "世界之窗");
        // The list reloads around the place; the nearest park there heads the rows.
        Wait.until("parks around the place", 10000, () -> ((ParkInfo) list.getAdapter().getItem(1)).getName().equals("南山科技园停车场"));
        assertEquals("世界之窗", ((TextView) box).getText().toString());
        assertEquals("the pay filter still holds", 7, list.getAdapter().getCount() - 1);
    }

    @Test
    public void aNewParkSearchStartsAtTheFix() throws Exception {
        Activity home = home();
        click(home, R.id.search_layout);
        Activity search = next(home);
        Wait.until("markers", 10000, () -> map(search).getMarkers().size() > 0);
        click(search, R.id.relate);
        pickPlace(search, "世界之窗");
        Wait.until("parks around the place", 10000, () -> markerNames(map(search)).get(0).equals("南山科技园停车场"));
        // After the first search closes, a new one must start near the fix again with an empty
        // search box, not at the last place.
        search.finish();
        click(home, R.id.search_layout);
        final Activity again = next(home);
        Wait.until("markers", 10000, () -> map(again).getMarkers().size() > 0);
        assertEquals("福田中心区停车场", markerNames(map(again)).get(0));
        assertEquals("", text(again, R.id.etSeachParkingName));
    }

    @Test
    public void demandNeedsAPhone() throws Exception {
        login(PHONE);
        Activity demand = start(PublicParkRequientActivity.class, new Intent());
        type(demand, R.id.park_content, "宝安机场附近");
        // Park content alone is refused with the phone prompt, and the form stays open.
        click(demand, R.id.btnSubmit);
        assertEquals("请输入您的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(!demand.isFinishing());
    }

    @Test
    public void reservedParkingShowsItsPark() throws Exception {
        Activity home = home();
        click(home, R.id.month_layout);
        ListView list = rows(next(home));
        // The first park of the monthly list goes straight into the reserved screen's intent,
        // without a tap.
        Intent intent = new Intent().putExtra("parkingInfo", (ParkInfo) list.getAdapter().getItem(1));
        Activity reserved = start(ReservedParkingActivity.class, intent);
        assertEquals("福田中心区停车场|深圳市福田区福华三路88号|6元/小时", text(reserved, R.id.tvParkName) + "|"
                + text(reserved, R.id.tvParkAddress) + "|" + text(reserved, R.id.tvAdvanceCost));
    }
}
