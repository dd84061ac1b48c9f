// Stand-in for the app's own backend (state of the server replacement): users, tokens, SMS codes,
// cars, parks, parking sessions, arrears, coupons, monthly orders, ledger and receipts, seeded from
// the class-path resource /backend/data.json. Times in the seed are relative to the server's start.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

class Model {
    static final long MIN = 60000L;
    static final long DAY = 24 * 60 * MIN;
    final SecureRandom random = new SecureRandom();
    final long started = System.currentTimeMillis();

    JSONObject config;
    JSONArray banners, brands;
    final Map<String, JSONObject> parks = new LinkedHashMap<String, JSONObject>();
    final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
    /** carBrand and carColor of each plate, as /car/add and /car/edit send them. */
    final Map<String, JSONObject> carInfo = new HashMap<String, JSONObject>();
    final Map<String, String> tokens = new HashMap<String, String>();
    final Map<String, JSONObject> smsCodes = new HashMap<String, JSONObject>();
    final Map<String, String> lastSms = new HashMap<String, String>();
    final List<JSONObject> coupons = new ArrayList<JSONObject>();
    final Map<String, JSONObject> exchangeCodes = new HashMap<String, JSONObject>();
    final List<JSONObject> logs = new ArrayList<JSONObject>();
    final List<JSONObject> orders = new ArrayList<JSONObject>();
    final List<JSONObject> reserveOrders = new ArrayList<JSONObject>();
    final List<JSONObject> bills = new ArrayList<JSONObject>();
    final List<JSONObject> receipts = new ArrayList<JSONObject>();
    final List<JSONObject> writeOnly = new ArrayList<JSONObject>();
    final Map<String, byte[]> pictures = new HashMap<String, byte[]>();
    long seq = 90000;
    String base = "";

    Model(String resource) throws Exception {
        InputStream in = Model.class.getResourceAsStream(resource);
        if (in == null) throw new IllegalStateException("missing resource " + resource);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        in.close();
        JSONObject d = JSON.parseObject(new String(bos.toByteArray(), "UTF-8"));
        config = d.getJSONObject("config");
        banners = d.getJSONArray("banners");
        brands = d.getJSONArray("brands");
        for (Object o : d.getJSONArray("parks")) {
            JSONObject p = (JSONObject) o;
            parks.put(p.getString("id"), p);
        }
        for (Object o : d.getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            u.put("balance", cents(u.getString("balance")));
            if (u.getJSONArray("cars") == null) u.put("cars", new JSONArray());
            users.put(u.getString("mobile"), u);
        }
        for (Object o : d.getJSONArray("coupons")) {
            JSONObject c = (JSONObject) o;
            c.put("endTime", ymd(started + c.getIntValue("validDays") * DAY));
            coupons.add(c);
        }
        for (Object o : d.getJSONArray("exchangeCodes")) {
            JSONObject c = (JSONObject) o;
            exchangeCodes.put(c.getString("code").toUpperCase(), c);
        }
        for (Object o : d.getJSONArray("bills")) {
            JSONObject b = (JSONObject) o;
            bill(users.get(b.getString("mobile")), b.getString("name"), cents(b.getString("income")),
                    cents(b.getString("expend")), null, null, ago(b.getLongValue("minutesAgo")));
        }
        for (Object o : d.getJSONArray("parkings")) {
            JSONObject s = (JSONObject) o;
            JSONObject l = new JSONObject();
            l.put("id", s.getString("id"));
            l.put("carNum", s.getString("carNum"));
            l.put("parkId", s.getString("parkId"));
            l.put("arrive", ago(s.getLongValue("arriveMinutesAgo")));
            l.put("leave", s.containsKey("leaveMinutesAgo") ? ago(s.getLongValue("leaveMinutesAgo")) : 0L);
            l.put("payWay", s.containsKey("payWay") ? s.getString("payWay") : "");
            l.put("payType", s.containsKey("payType") ? s.getString("payType") : "1");
            l.put("checkoutType", s.containsKey("checkoutType") ? s.getString("checkoutType") : "1");
            if (s.containsKey("payMinutesAgo")) {
                long pt = ago(s.getLongValue("payMinutesAgo"));
                long fee = fee(parks.get(l.getString("parkId")), l.getLongValue("arrive"), pt);
                long paid = s.containsKey("paidAmt") ? cents(s.getString("paidAmt")) : fee;
                l.put("payTime", pt);
                l.put("parkFee", paid);
                l.put("paid", paid);
            }
            logs.add(l);
        }
        for (Object o : d.getJSONArray("receipts")) {
            JSONObject r = (JSONObject) o;
            long amount = 0;
            for (Object x : r.getJSONArray("parkingLogList")) {
                JSONObject v = (JSONObject) x;
                v.put("arriveTime", time(ago(v.getLongValue("arriveMinutesAgo"))));
                v.put("leaveTime", time(ago(v.getLongValue("leaveMinutesAgo"))));
                amount += cents(v.getString("amount"));
            }
            r.put("createTime", time(ago(r.getLongValue("applyMinutesAgo"))));
            r.put("applyTime", r.getString("createTime"));
            r.put("content", "停车服务费");
            r.put("amount", money(amount));
            r.put("pdfUrl", "/receipt/download?receiptId=" + r.getString("id"));
            receipts.add(r);
        }
        for (Object o : d.getJSONArray("monthlyOrders")) {
            JSONObject s = (JSONObject) o;
            JSONObject type = monthlyType(s.getString("monthlyTypeId"));
            long price = cents(type.getString("monthlyPrice")) * s.getIntValue("months");
            long coupon = cents(s.getString("couponAmt"));
            Calendar begin = dayCal(started + s.getIntValue("beginDaysFromNow") * DAY);
            JSONObject ord = newOrder(s.getString("orderNo"), s.getString("mobile"), type, s.getString("carNum"));
            extendOrder(ord, begin, s.getIntValue("months"), price, coupon, "1", started);
            JSONArray ot = new JSONArray();
            for (Object x : s.getJSONArray("overtime")) {
                JSONObject t = (JSONObject) x;
                JSONObject r = new JSONObject();
                r.put("arrive", ago(t.getLongValue("arriveMinutesAgo")));
                r.put("leave", ago(t.getLongValue("leaveMinutesAgo")));
                r.put("amount", cents(t.getString("amount")));
                r.put("paid", false);
                ot.add(r);
            }
            ord.put("overtime", ot);
            if (s.getBooleanValue("cancelled")) {
                ord.put("cancelled", true);
                ord.put("refundStatus", s.getString("refundStatus"));
            }
            orders.add(ord);
        }
        for (Object o : d.getJSONArray("reserveOrders")) {
            JSONObject r = (JSONObject) o;
            long arrive = started + r.getLongValue("arriveMinutesFromNow") * MIN;
            r.put("arrive", arrive);
            r.put("leave", arrive + r.getLongValue("hours") * 60 * MIN);
            reserveOrders.add(r);
        }
    }

    /** A seed path ("/img/x.png") as an absolute URL on this server. */
    String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : base + path;
    }

    long ago(long minutes) {
        return started - minutes * MIN;
    }

    // ---- users, tokens, codes

    JSONObject userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        String mobile = tokens.get(token);
        return mobile == null ? null : users.get(mobile);
    }

    String newToken(String mobile) {
        String t = randomId(32);
        tokens.put(t, mobile);
        return t;
    }

    String randomId(int len) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    JSONObject owner(String carNum) {
        for (JSONObject u : users.values()) {
            if (u.getJSONArray("cars").contains(carNum)) return u;
        }
        return null;
    }

    List<String> cars(JSONObject u) {
        List<String> l = new ArrayList<String>();
        for (Object o : u.getJSONArray("cars")) l.add((String) o);
        return l;
    }

    // ---- parks

    JSONObject monthlyType(String id) {
        for (JSONObject p : parks.values()) {
            JSONArray types = p.getJSONArray("monthlyTypes");
            if (types == null) continue;
            for (Object o : types) {
                JSONObject t = (JSONObject) o;
                if (t.getString("monthlyTypeId").equals(id)) {
                    t.put("parkId", p.getString("id"));
                    return t;
                }
            }
        }
        return null;
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** Parking fee: the park's hourly price for every started hour between from and to. */
    long fee(JSONObject park, long from, long to) {
        String price = park.getString("price");
        if (price == null || price.isEmpty() || to <= from) return 0;
        long hours = (to - from + 60 * MIN - 1) / (60 * MIN);
        return hours * cents(price);
    }

    // ---- parking sessions

    long freeLeave() {
        return config.getLongValue("freeLeaveMinutes") * MIN;
    }

    JSONObject log(String id) {
        for (JSONObject l : logs) if (l.getString("id").equals(id)) return l;
        return null;
    }

    List<JSONObject> logsOf(JSONObject u) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        List<String> cars = cars(u);
        for (JSONObject s : logs) if (cars.contains(s.getString("carNum"))) l.add(s);
        Collections.sort(l, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.getLongValue("arrive"), a.getLongValue("arrive"));
            }
        });
        return l;
    }

    JSONObject currentLog(String carNum) {
        JSONObject cur = null;
        for (JSONObject s : logs) {
            if (s.getString("carNum").equals(carNum) && s.getLongValue("leave") == 0
                    && (cur == null || s.getLongValue("arrive") > cur.getLongValue("arrive"))) cur = s;
        }
        return cur;
    }

    long reduce(JSONObject l, long gross) {
        if (!l.getBooleanValue("grabbed")) return 0;
        return Math.min(cents(parks.get(l.getString("parkId")).getString("reduceAmt")), gross);
    }

    /** Amount (cents) the session still owes: its unpaid fee, or the overtime after a payment. */
    long owed(JSONObject l, long now) {
        if (l.getBooleanValue("settled")) return 0;
        JSONObject park = parks.get(l.getString("parkId"));
        long t = l.getLongValue("leave") > 0 ? l.getLongValue("leave") : now;
        long payTime = l.getLongValue("payTime");
        if (!"1".equals(park.getString("isSupportPay"))) return 0;
        if (payTime == 0) {
            long gross = fee(park, l.getLongValue("arrive"), t);
            return gross - reduce(l, gross);
        }
        return t > payTime + freeLeave() ? fee(park, payTime, t) : 0;
    }

    /** Left sessions that still owe money: the arrears. */
    List<JSONObject> arrears(JSONObject u, String carNum, long now) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (JSONObject s : logsOf(u)) {
            if (s.getLongValue("leave") > 0 && (carNum == null || carNum.equals(s.getString("carNum")))
                    && owed(s, now) > 0) l.add(s);
        }
        return l;
    }

    List<JSONObject> ordersWithArrears(JSONObject u) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (JSONObject o : ordersOf(u)) if (orderArrears(o) > 0) l.add(o);
        return l;
    }

    long orderArrears(JSONObject o) {
        long sum = 0;
        for (Object x : o.getJSONArray("overtime")) {
            JSONObject t = (JSONObject) x;
            if (!t.getBooleanValue("paid")) sum += t.getLongValue("amount");
        }
        return sum;
    }

    /** The session as the app's ParkingPayInfoBean. */
    JSONObject payInfo(JSONObject l, JSONObject u, long now) {
        JSONObject park = parks.get(l.getString("parkId"));
        boolean left = l.getLongValue("leave") > 0;
        long arrive = l.getLongValue("arrive"), t = left ? l.getLongValue("leave") : now;
        long payTime = l.getLongValue("payTime");
        boolean supportPay = "1".equals(park.getString("isSupportPay"));
        long gross = fee(park, arrive, t);
        long reduce = payTime == 0 ? reduce(l, gross) : l.getLongValue("reduceApplied");
        long parkingAmt = payTime == 0 ? gross - reduce : l.getLongValue("parkFee");
        long timeout = 0, timeoutLen = 0;
        if (payTime > 0 && t > payTime + freeLeave()) {
            timeout = fee(park, payTime, t);
            timeoutLen = t - payTime;
        }
        long unPay = 0;
        if (!left) for (JSONObject a : arrears(u, l.getString("carNum"), now)) unPay += owed(a, now);
        String status;
        int free = 0;
        if (left) {
            status = owed(l, now) > 0 ? "2" : "6";
            if (payTime == 0 && supportPay) {
                timeout = parkingAmt;
                timeoutLen = t - arrive;
            }
        } else if (!supportPay) {
            status = "5";
        } else if (payTime == 0) {
            status = "1";
        } else if (now <= payTime + freeLeave()) {
            status = "3";
            free = (int) ((payTime + freeLeave() - now) / 1000);
        } else {
            status = "2";
        }
        JSONObject b = new JSONObject(true);
        b.put("parkingLogId", l.getString("id"));
        b.put("carNum", l.getString("carNum"));
        b.put("parkId", park.getString("id"));
        b.put("parkName", park.getString("name"));
        b.put("status", status);
        b.put("isSupportPay", park.getString("isSupportPay"));
        b.put("isNetworking", park.getString("isNetworking"));
        b.put("isJoinDiscount", !left && payTime == 0 && park.getBooleanValue("activity")
                && !l.getBooleanValue("grabbed") ? "1" : "0");
        b.put("parkingType", l.getBooleanValue("grabbed") ? "3" : "0");
        b.put("reduceAmt", money(reduce));
        b.put("arriveTime", time(arrive));
        b.put("leaveTime", left ? time(t) : "");
        b.put("parkingTimeLength", length(t - arrive));
        b.put("amount", money(parkingAmt));
        b.put("parkingAmt", money(parkingAmt));
        b.put("realParkingAmt", money(parkingAmt));
        b.put("timeoutAmt", money(timeout));
        b.put("timeoutTimeLength", length(timeoutLen));
        b.put("payTime", payTime > 0 ? time(payTime) : "");
        b.put("payTimeLength", payTime > 0 ? length(payTime - arrive) : "0分钟");
        b.put("payAmt", money(l.getLongValue("paid")));
        b.put("discountAmt", money(l.getLongValue("coupon")));
        b.put("serviceFee", "0.00");
        b.put("unPayAmt", money(unPay));
        b.put("totalAmt", money("1".equals(status) ? parkingAmt + unPay : payTime == 0 ? parkingAmt : parkingAmt + timeout));
        b.put("freeSurplusTime", free);
        b.put("payWay", l.getString("payWay"));
        b.put("payType", l.getString("payType"));
        b.put("checkoutType", l.getString("checkoutType"));
        JSONArray usable = usableCoupons(u, now);
        JSONObject best = bestCoupon(usable);
        b.put("couponsUserList", usable);
        b.put("maxCouponsId", best == null ? "" : best.getString("id"));
        b.put("maxCouponsAmt", best == null ? "" : best.getString("amt"));
        JSONObject invite = config.getJSONObject("invite");
        for (String k : new String[]{"activityTitle", "activityContent", "shareTotalCouponsAmt",
                "shareMinCouponsAmt", "shareMaxCouponsAmt"}) b.put(k, invite.getString(k));
        b.put("activityUrl", url(invite.getString("activityUrl")));
        b.put("inviteCount", u.getIntValue("inviteCount"));
        return b;
    }

    // ---- coupons

    String couponStatus(JSONObject c, long now) {
        if ("1".equals(c.getString("status")) && c.getString("endTime").compareTo(ymd(now)) < 0) return "3";
        return c.getString("status");
    }

    JSONObject couponView(JSONObject c, long now) {
        JSONObject v = new JSONObject(true);
        v.put("id", c.getString("id"));
        v.put("amt", c.getString("amt"));
        v.put("name", c.getString("name"));
        v.put("endTime", c.getString("endTime"));
        v.put("couponsCode", c.getString("couponsCode"));
        v.put("status", couponStatus(c, now));
        return v;
    }

    List<JSONObject> couponsOf(JSONObject u) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (JSONObject c : coupons) if (c.getString("mobile").equals(u.getString("mobile"))) l.add(c);
        return l;
    }

    JSONArray usableCoupons(JSONObject u, long now) {
        JSONArray a = new JSONArray();
        for (JSONObject c : couponsOf(u)) if ("1".equals(couponStatus(c, now))) a.add(couponView(c, now));
        return a;
    }

    JSONObject bestCoupon(JSONArray usable) {
        JSONObject best = null;
        for (Object o : usable) {
            JSONObject c = (JSONObject) o;
            if (best == null || cents(c.getString("amt")) > cents(best.getString("amt"))) best = c;
        }
        return best;
    }

    /** The user's usable coupon for an id sent as 0/"0"/"" (none) or the coupon's id. */
    JSONObject usableCoupon(JSONObject u, String id, long now) {
        if (id == null || id.isEmpty() || "0".equals(id)) return null;
        for (JSONObject c : couponsOf(u)) {
            if (c.getString("id").equals(id) && "1".equals(couponStatus(c, now))) return c;
        }
        return null;
    }

    // ---- monthly orders

    List<JSONObject> ordersOf(JSONObject u) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).getString("mobile").equals(u.getString("mobile"))) l.add(orders.get(i));
        }
        return l;
    }

    JSONObject order(JSONObject u, String orderNo) {
        for (JSONObject o : ordersOf(u)) if (o.getString("orderNo").equals(orderNo)) return o;
        return null;
    }

    JSONObject newOrder(String orderNo, String mobile, JSONObject type, String carNum) {
        JSONObject o = new JSONObject();
        o.put("orderNo", orderNo);
        o.put("mobile", mobile);
        o.put("monthlyTypeId", type.getString("monthlyTypeId"));
        o.put("parkId", type.getString("parkId"));
        o.put("carNum", carNum);
        o.put("monthCount", 0);
        o.put("parkingAmt", 0L);
        o.put("subtractAmt", 0L);
        o.put("reserveAmt", 0L);
        o.put("pays", new JSONArray());
        o.put("overtime", new JSONArray());
        return o;
    }

    /** Adds a paid period of months starting at begin (new order or renewal). */
    void extendOrder(JSONObject o, Calendar begin, int months, long price, long coupon, String payOrderType, long now) {
        Calendar end = (Calendar) begin.clone();
        end.add(Calendar.MONTH, months);
        end.add(Calendar.DAY_OF_MONTH, -1);
        if (!o.containsKey("begin")) o.put("begin", begin.getTimeInMillis());
        o.put("end", end.getTimeInMillis());
        o.put("monthCount", o.getIntValue("monthCount") + months);
        long paid = Math.max(0, price - coupon);
        o.put("parkingAmt", o.getLongValue("parkingAmt") + price);
        o.put("subtractAmt", o.getLongValue("subtractAmt") + price - paid);
        o.put("reserveAmt", o.getLongValue("reserveAmt") + paid);
        JSONObject p = new JSONObject(true);
        p.put("payOrderType", payOrderType);
        p.put("payAmt", money(paid));
        p.put("monthCount", String.valueOf(months));
        p.put("tradeTime", time(now));
        p.put("validBeginTime", ymd(begin.getTimeInMillis()));
        p.put("validEndTime", ymd(end.getTimeInMillis()));
        o.getJSONArray("pays").add(p);
    }

    JSONObject orderView(JSONObject o, long now) {
        JSONObject type = monthlyType(o.getString("monthlyTypeId"));
        JSONObject park = parks.get(o.getString("parkId"));
        String today = ymd(now);
        String status = o.getBooleanValue("cancelled") ? "6"
                : today.compareTo(ymd(o.getLongValue("begin"))) < 0 ? "1"
                : today.compareTo(ymd(o.getLongValue("end"))) <= 0 ? "2" : "4";
        long timeout = 0;
        for (Object x : o.getJSONArray("overtime")) timeout += ((JSONObject) x).getLongValue("amount");
        JSONObject v = new JSONObject(true);
        v.put("orderNo", o.getString("orderNo"));
        v.put("status", status);
        v.put("refundStatus", o.containsKey("refundStatus") ? o.getString("refundStatus") : "0");
        v.put("parkId", park.getString("id"));
        v.put("parkName", park.getString("name"));
        v.put("carNum", o.getString("carNum"));
        v.put("monthlyTypeId", type.getString("monthlyTypeId"));
        v.put("monthlyType", type.getString("monthlyType"));
        v.put("timeoutFeeType", type.getString("timeoutFeeType"));
        v.put("unitPrice", type.getString("monthlyPrice"));
        v.put("serviceBeginTime", hhmm(type.getString("startTime")));
        v.put("serviceEndTime", hhmm(type.getString("endTime")));
        v.put("monthCount", String.valueOf(o.getIntValue("monthCount")));
        v.put("validBeginDate", ymd(o.getLongValue("begin")));
        v.put("validEndDate", ymd(o.getLongValue("end")));
        v.put("parkingAmt", money(o.getLongValue("parkingAmt")));
        v.put("subtractAmt", money(o.getLongValue("subtractAmt")));
        v.put("reserveAmt", money(o.getLongValue("reserveAmt")));
        v.put("timeoutAmt", money(timeout));
        v.put("supplementAmt", money(timeout - orderArrears(o)));
        v.put("arrearsAmt", money(orderArrears(o)));
        return v;
    }

    static String hhmm(String s) {
        return s != null && s.length() >= 4 ? s.substring(0, 2) + ":" + s.substring(2, 4) : "";
    }

    // ---- ledger

    void bill(JSONObject u, String name, long income, long expend, String parkingLogId, String orderNo, long now) {
        JSONObject b = new JSONObject(true);
        b.put("id", ++seq);
        b.put("userId", Math.abs((long) u.getString("mobile").hashCode()));
        b.put("mobile", u.getString("mobile"));
        b.put("name", name);
        b.put("incomeAmount", income / 100.0);
        b.put("expendAmount", expend / 100.0);
        b.put("settleAmount", (income > 0 ? income : expend) / 100.0);
        b.put("currentAmount", u.getLongValue("balance") / 100.0);
        b.put("payLogId", String.valueOf(seq));
        b.put("parkingLogId", parkingLogId == null ? "" : parkingLogId);
        b.put("orderLogId", orderNo == null ? "" : orderNo);
        b.put("tradeTime", time(now));
        bills.add(0, b);
    }

    // ---- formats

    static long cents(String yuan) {
        if (yuan == null || yuan.trim().isEmpty()) return 0;
        return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).longValue();
    }

    static String money(long cents) {
        return new BigDecimal(cents).movePointLeft(2).setScale(2).toPlainString();
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String ymd(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    static String slashDate(long ms) {
        return new SimpleDateFormat("yyyy/MM/dd").format(new Date(ms));
    }

    static Calendar dayCal(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** "2小时5分钟" or "5分钟". */
    static String length(long ms) {
        long m = Math.max(0, ms) / MIN;
        return m >= 60 ? (m / 60) + "小时" + (m % 60) + "分钟" : m + "分钟";
    }

    // ---- pictures

    /** A small PNG: a light background in the given colour with a frame and text-like bars. */
    static byte[] png(int w, int h, int rgb, boolean invoice) {
        try {
            int r = (rgb >> 16) & 255, g = (rgb >> 8) & 255, b = rgb & 255;
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    int pr = 255, pg = 255, pb = 255;
                    boolean frame = x < 6 || y < 6 || x >= w - 6 || y >= h - 6;
                    boolean bar = invoice ? (y > 40 && y % 36 < 10 && x > 24 && x < w - 24 - ((y / 36) * 37 % 90))
                            : (y > h / 3 && y < h * 2 / 3 && x > w / 6 && x < w * 5 / 6);
                    if (frame) { pr = r; pg = g; pb = b; }
                    else if (bar) { pr = invoice ? 150 : (r + 255) / 2; pg = invoice ? 150 : (g + 255) / 2; pb = invoice ? 150 : (b + 255) / 2; }
                    else if (!invoice) { pr = (r + 765) / 4; pg = (g + 765) / 4; pb = (b + 765) / 4; }
                    raw.write(pr); raw.write(pg); raw.write(pb);
                }
            }
            Deflater def = new Deflater();
            def.setInput(raw.toByteArray());
            def.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!def.finished()) z.write(buf, 0, def.deflate(buf));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            int4(ihdr, w); int4(ihdr, h);
            ihdr.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void int4(ByteArrayOutputStream o, int v) {
        o.write(v >>> 24); o.write(v >>> 16); o.write(v >>> 8); o.write(v);
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        int4(out, data.length);
        byte[] t = type.getBytes("US-ASCII");
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int4(out, (int) crc.getValue());
    }
}
