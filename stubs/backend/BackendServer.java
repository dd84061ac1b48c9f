// Stand-in for the app's own backend server (which can't be had): serves the app's API under /app
// on 127.0.0.1 with real state (see Model), using the app's transport: GET query strings, POST bodies
// gzip-compressed, encrypted ones AES/ECB/PKCS5 + Base64 with the key taken from the User-Agent.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {
    private static final String OK = "000000";
    private static final String LOGIN_EXPIRED = "200008";
    private static final String NO_BALANCE = "600008";
    private static final String BAD_PARAM = "100001";
    private static final String USER_ERROR = "200001";
    private static final String CODE_ERROR = "200002";
    private static final String CAR_ERROR = "300001";
    private static final String PAY_ERROR = "600001";
    private static final String NOT_FOUND = "400001";
    private static final long SMS_VALID = 10 * Model.MIN;
    private static final Set<String> PUBLIC = new HashSet<String>(Arrays.asList("/activity/list", "/park/page",
            "/park/orderList", "/park/monthlyDetail", "/park/activityParks", "/sms/user", "/user/login",
            "/user/mobileLogin", "/user/registration", "/user/repwd", "/user/logout"));

    private volatile Model model;
    /** While set, every connection is dropped unanswered, as when the network fails. */
    private volatile boolean down;
    private HttpServer server;
    private ExecutorService executor;

    private BackendServer(Model model) {
        this.model = model;
    }

    /** Loads /backend/data.json and starts serving on a free port of 127.0.0.1. */
    public static BackendServer start() throws Exception {
        BackendServer s = new BackendServer(new Model("/backend/data.json"));
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.executor = Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-http");
                t.setDaemon(true);
                return t;
            }
        });
        s.server.setExecutor(s.executor);
        final BackendServer self = s;
        s.server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) {
                self.handle(ex);
            }
        });
        s.server.start();
        s.model.base = s.baseUrl();
        System.out.println("[backend] serving " + s.baseUrl());
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/app", the API base the app is pointed at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/app";
    }

    /** Drops every change and reloads the seed data, so each test starts from the same state. */
    public void reset() throws Exception {
        down = false;
        Model fresh = new Model("/backend/data.json");
        fresh.base = baseUrl();
        model = fresh;
    }

    public void setDown(boolean down) {
        this.down = down;
    }

    /** The version announcement: whether an update is offered, and the lowest version code still served. */
    public void setVersion(String isUpdate, int minCode) {
        synchronized (model) {
            model.config.getJSONObject("version").put("IsUpdate", isUpdate);
            model.config.getJSONObject("version").put("minCode", minCode);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code sent to this phone (any purpose), or null. */
    public String lastSmsCode(String phone) {
        synchronized (model) {
            return model.lastSms.get(phone);
        }
    }

    /** The account balance of this phone's user in yuan ("12.50"), or null without such a user. */
    public String balance(String phone) {
        synchronized (model) {
            JSONObject u = model.users.get(phone);
            return u == null ? null : Model.money(u.getLongValue("balance"));
        }
    }

    /** Gives this phone's user one more plate, with no parking record. */
    public void addCar(String phone, String plate) {
        synchronized (model) {
            model.users.get(phone).getJSONArray("cars").add(plate);
        }
    }

    /** The carBrand and carColor last sent with this plate, or null. */
    public JSONObject carInfo(String plate) {
        synchronized (model) {
            return model.carInfo.get(plate);
        }
    }

    /** Adds a record of a car that left and paid in the app, as seed record 50003. */
    public void addPaidParking(String id, String carNum, String parkId, long arriveMinutesAgo, long leaveMinutesAgo, String paidAmt) {
        synchronized (model) {
            JSONObject l = new JSONObject();
            l.put("id", id);
            l.put("carNum", carNum);
            l.put("parkId", parkId);
            l.put("arrive", model.ago(arriveMinutesAgo));
            l.put("leave", model.ago(leaveMinutesAgo));
            l.put("payTime", model.ago(leaveMinutesAgo));
            l.put("payWay", "3");
            l.put("payType", "1");
            l.put("checkoutType", "1");
            l.put("parkFee", Model.cents(paidAmt));
            l.put("paid", Model.cents(paidAmt));
            model.logs.add(l);
        }
    }

    /** Adds a record of a car that left and paid cash, as seed record 50005. */
    public void addCashParking(String id, String carNum, String parkId, long arriveMinutesAgo, long leaveMinutesAgo) {
        synchronized (model) {
            JSONObject l = new JSONObject();
            l.put("id", id);
            l.put("carNum", carNum);
            l.put("parkId", parkId);
            l.put("arrive", model.ago(arriveMinutesAgo));
            l.put("leave", model.ago(leaveMinutesAgo));
            l.put("payWay", "");
            l.put("payType", "2");
            l.put("checkoutType", "2");
            l.put("settled", true);
            model.logs.add(l);
        }
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = start();
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    // ---- transport

    private void handle(HttpExchange ex) {
        if (down) {
            ex.close();
            return;
        }
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith("/app/")) {
                send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
                return;
            }
            path = path.substring(4);
            JSONObject q = query(ex.getRequestURI().getRawQuery());
            if (serveStatic(ex, path, q)) return;
            if ("POST".equals(ex.getRequestMethod())) {
                q.putAll(body(ex));
            }
            JSONObject res;
            synchronized (model) {
                int version = clientVersion(ex.getRequestHeaders().getFirst("User-Agent"));
                JSONObject v = model.config.getJSONObject("version");
                res = version > 0 && version < v.getIntValue("minCode") ? forceUpdate(v) : dispatch(path, q, System.currentTimeMillis());
            }
            if (res == null) {
                send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
                return;
            }
            send(ex, 200, "application/json;charset=UTF-8", JSON.toJSONString(res).getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
            } catch (Exception ignored) {
                ex.close();
            }
        }
    }

    /** The version code in "IPark_<code>:Android_<sdk>|..." (sent with POSTs), or 0. */
    private static int clientVersion(String ua) {
        Matcher m = ua == null ? null : Pattern.compile("^IPark_(\\d+)").matcher(ua);
        return m != null && m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    /** A client older than the lowest version still served must update first. */
    private JSONObject forceUpdate(JSONObject v) {
        JSONObject d = new JSONObject();
        d.put("downLink", url(v.getString("downLink")));
        JSONObject r = err("900001", "当前版本过低，请更新到最新版本后使用");
        r.put("data", d);
        return r;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    private static JSONObject query(String raw) {
        JSONObject q = new JSONObject();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            int i = part.indexOf('=');
            if (i <= 0) continue;
            String v = part.substring(i + 1);
            try {
                v = URLDecoder.decode(v, "UTF-8");
            } catch (Exception ignored) {
                // values are sent unencoded; keep the raw text
            }
            q.put(part.substring(0, i), v);
        }
        return q;
    }

    /** gunzip; plain JSON as is, else Base64 + AES/ECB/PKCS5 with the 16 chars after '|' of the User-Agent. */
    private static JSONObject body(HttpExchange ex) throws Exception {
        byte[] raw = readAll(ex.getRequestBody());
        if (raw.length > 1 && (raw[0] & 0xff) == 0x1f && (raw[1] & 0xff) == 0x8b) {
            raw = readAll(new GZIPInputStream(new ByteArrayInputStream(raw)));
        }
        String text = new String(raw, "UTF-8").trim();
        if (text.isEmpty()) return new JSONObject();
        if (!text.startsWith("{")) {
            String ua = ex.getRequestHeaders().getFirst("User-Agent");
            int bar = ua == null ? -1 : ua.indexOf('|');
            if (bar < 0 || ua.length() < bar + 17) throw new IllegalArgumentException("no key in User-Agent");
            byte[] key = ua.substring(bar + 1, bar + 17).getBytes("UTF-8");
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            text = new String(c.doFinal(Base64.getMimeDecoder().decode(text)), "UTF-8");
        }
        return JSON.parseObject(text);
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        in.close();
        return bos.toByteArray();
    }

    /** Pictures (generated, or uploaded avatars), the invoice image and the H5 pages. */
    private boolean serveStatic(HttpExchange ex, String path, JSONObject q) throws Exception {
        if (path.startsWith("/img/")) {
            int rgb = 0x2a8cd8 ^ (path.hashCode() & 0x7f7f7f);
            send(ex, 200, "image/png", Model.png(480, 240, rgb, false));
        } else if (path.equals("/receipt/view") || path.equals("/receipt/download")) {
            boolean issued = false;
            synchronized (model) {
                for (JSONObject r : model.receipts) issued |= r.getString("id").equals(s(q, "receiptId")) && r.getIntValue("status") == 1;
            }
            if (!issued) send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
            else send(ex, 200, "image/png", Model.png(360, 480, 0xd03030, true));
        } else if (path.startsWith("/pic/view/")) {
            byte[] pic;
            synchronized (model) {
                pic = model.pictures.get(path.substring("/pic/view/".length()));
            }
            if (pic == null) send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
            else send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", pic);
        } else if (path.startsWith("/h5/")) {
            String title = path.contains("coupon_rule") ? "停车券使用规则" : "停车服务";
            String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                    + "</h3><p>停车券可在手机支付停车费时抵扣，每次限用一张，过期作废。</p></body></html>";
            send(ex, 200, "text/html;charset=UTF-8", html.getBytes("UTF-8"));
        } else {
            return false;
        }
        return true;
    }

    // ---- envelope and helpers

    private static JSONObject ok(Object data) {
        JSONObject r = new JSONObject(true);
        r.put("resCode", OK);
        r.put("resMsg", "成功");
        if (data != null) r.put("data", data);
        return r;
    }

    private static JSONObject err(String code, String msg) {
        JSONObject r = new JSONObject(true);
        r.put("resCode", code);
        r.put("resMsg", msg);
        return r;
    }

    private static String s(JSONObject q, String k) {
        String v = q.getString(k);
        return v == null ? "" : v.trim();
    }

    private static int i(JSONObject q, String k, int def) {
        try {
            return Integer.parseInt(s(q, k));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static double d(JSONObject q, String k) {
        try {
            return Double.parseDouble(s(q, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String url(String path) {
        return model.url(path);
    }

    private static JSONObject page(List<?> items, int pageIndex, int pageSize) {
        if (pageSize <= 0) pageSize = 10;
        if (pageIndex <= 0) pageIndex = 1;
        JSONArray a = new JSONArray();
        for (int k = (pageIndex - 1) * pageSize; k < Math.min(items.size(), pageIndex * pageSize); k++) a.add(items.get(k));
        JSONObject p = new JSONObject(true);
        p.put("pageIndex", pageIndex);
        p.put("pageSize", pageSize);
        p.put("totalSize", items.size());
        p.put("totalPage", (items.size() + pageSize - 1) / pageSize);
        p.put("data", a);
        return p;
    }

    private static boolean validPlate(String plate) {
        return plate.matches("^[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}$");
    }

    private static boolean validMobile(String m) {
        return m.matches("^1\\d{10}$");
    }

    /** Answer for a third-party payment: the order string for Alipay, the WXPayInfoBean fields for WeChat. */
    private JSONObject thirdParty(boolean alipay, long amount, String subject, String tradeNo, String orderNo) {
        JSONObject d = new JSONObject(true);
        if (orderNo != null) d.put("orderNo", orderNo);
        long now = System.currentTimeMillis();
        if (alipay) {
            // The sign field is the MD5 hex digest of the trade number and amount, and partner and
            // seller_id are fixed values. Alipay, with sign_type RSA, signs the whole parameter
            // string with the merchant's RSA private key instead.
            d.put("payInfo", "partner=\"2088000000000000\"&seller_id=\"pay@parkservice.example\"&out_trade_no=\""
                    + tradeNo + "\"&subject=\"" + subject + "\"&body=\"" + subject + "\"&total_fee=\""
                    + Model.money(amount) + "\"&notify_url=\"" + baseUrl() + "/pay/notify\"&service=\"mobile.securitypay.pay\""
                    + "&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"&sign=\"" + md5(tradeNo + amount)
                    + "\"&sign_type=\"RSA\"");
        } else {
            String nonce = model.randomId(16), ts = String.valueOf(now / 1000), prepay = "wx" + model.randomId(28);
            d.put("appid", "wx0000000000000000");
            d.put("partnerid", "1900000109");
            d.put("prepayid", prepay);
            d.put("pkg", "Sign=WXPay");
            d.put("package", "Sign=WXPay");
            d.put("noncestr", nonce);
            d.put("timestamp", ts);
            // The sign is the upper-cased MD5 of the prepay id, nonce and timestamp alone, and
            // appid and partnerid are fixed. WeChat Pay signs the sorted appid, noncestr, package,
            // partnerid, prepayid and timestamp pairs together with the merchant's API key.
            d.put("sign", md5(prepay + nonce + ts).toUpperCase());
        }
        return d;
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String tradeNo(long now) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(now) + (100 + model.random.nextInt(900));
    }

    // ---- routing

    private JSONObject dispatch(String p, JSONObject q, long now) throws Exception {
        if (p.startsWith("/pic/splash/")) return splash();
        String token = s(q, "token").isEmpty() ? s(q, "pubToken") : s(q, "token");
        JSONObject u = model.userByToken(token);
        if (u == null && !PUBLIC.contains(p) && known(p)) return err(LOGIN_EXPIRED, "登录失效，请重新登录");
        switch (p) {
            case "/activity/list": return activityList();
            case "/park/page": return parkPage(q);
            case "/park/orderList": return parkList(q, "monthly");
            case "/park/activityParks": return parkList(q, "activity");
            case "/park/monthlyDetail": return monthlyDetail(q);
            case "/sms/user": return sms(q, now);
            case "/user/mobileLogin": return mobileLogin(q, now);
            case "/user/login": return login(q);
            case "/user/registration": return registration(q, now);
            case "/user/repwd": return repwd(q, now);
            case "/user/logout": tokens(token); return ok(null);
            case "/user/info": return userInfo(u, now);
            case "/user/set": return userSet(u, q);
            case "/pic/user": return picUser(u, q);
            case "/user/recharge/handle": return recharge(q, now);
            case "/userFinance/page": return finance(u, q);
            case "/coupons/list": return couponList(u, q, now);
            case "/coupons/exchange": return exchange(u, q, now);
            case "/car/list": return carList(u);
            case "/car/add": return carAdd(u, q);
            case "/car/edit": return carEdit(u, q);
            case "/car/delete": return carDelete(u, q);
            case "/car/drivingLicense/upload": return licenseUpload(u, q);
            case "/carbrand/list": return brands();
            case "/parking/V2/payInfo": return payInfo(u, now);
            case "/paylog/unPayCnt": return ok(model.arrears(u, null, now).size() + model.ordersWithArrears(u).size());
            case "/parking/V2/list": return parkingList(u, q, now);
            case "/parking/detail": return parkingDetail(u, q, now);
            case "/parking/pay": return parkingPay(u, q, now);
            case "/parking/activity/robBerth": return robBerth(u, q, now);
            case "/parking/activity/detail": return activityDetail(u, q, now);
            case "/parking/user/feedback": return feedback(u, q);
            case "/parking/addRequired": return addRequired(u, q);
            case "/paylog/unPayList": return unPayList(u, now);
            case "/paylog/unPayOrderParkings": return unPayOrderParkings(u, q);
            case "/paylog/choiceCoupons": return choiceCoupons(u, q, now);
            case "/paylog/payArrearsAmt": return payArrears(u, q, now);
            case "/park/monthlyTypeDetail": return monthlyTypeDetail(u, q, now);
            case "/monthlyOrder/pay": return monthlyPay(u, q, now);
            case "/monthlyOrder/list": return orderList(u, q, now);
            case "/monthlyOrder/detail": return orderDetail(u, q, now);
            case "/monthlyOrder/payDetail": return orderPayDetail(u, q);
            case "/receipt/parkingLog": return receiptLogs(u, q);
            case "/receipt/kprInfo": return kprInfo(u);
            case "/receipt/apply": return receiptApply(u, q, now);
            case "/receipt/list": return receiptList(u, q);
            case "/receipt/detail": return receiptDetail(u, q);
            case "/receipt/send": return receiptSend(u, q);
            case "/order/detail": return reserveDetail(u, q);
            case "/order/getExtInfo": return reserveExtInfo(u, q);
            case "/order/extension": return reserveExtension(u, q);
            case "/order/pay": return reservePay(u, q, now);
            default: return null;
        }
    }

    private static boolean known(String p) {
        return p.startsWith("/user/") || p.startsWith("/car") || p.startsWith("/parking/") || p.startsWith("/paylog/")
                || p.startsWith("/park/") || p.startsWith("/monthlyOrder/") || p.startsWith("/receipt/")
                || p.startsWith("/order/") || p.startsWith("/coupons/") || p.startsWith("/userFinance/")
                || p.equals("/pic/user");
    }

    private void tokens(String token) {
        if (!token.isEmpty()) model.tokens.remove(token);
    }

    // ---- start-up, home

    private JSONObject splash() {
        JSONObject c = model.config.getJSONObject("splash");
        JSONObject d = new JSONObject(true);
        d.put("interval", c.getIntValue("interval"));
        d.put("isShow", c.getString("isShow"));
        d.put("redirectUrl", url(c.getString("redirectUrl")));
        d.put("ssPic", url(c.getString("ssPic")));
        d.put("ssUpdateTime", c.getString("ssUpdateTime"));
        JSONObject version = (JSONObject) model.config.getJSONObject("version").clone();
        version.put("downLink", url(version.getString("downLink")));
        d.put("version", version);
        return ok(d);
    }

    private JSONObject activityList() {
        JSONArray a = new JSONArray();
        for (Object o : model.banners) {
            JSONObject b = (JSONObject) ((JSONObject) o).clone();
            b.put("picPath", url(b.getString("picPath")));
            b.put("redirectUrl", url(b.getString("redirectUrl")));
            a.add(b);
        }
        return ok(a);
    }

    private JSONObject payInfo(JSONObject u, long now) {
        JSONArray a = new JSONArray();
        List<String> cars = model.cars(u);
        for (int k = 0; k < Math.min(3, cars.size()); k++) {
            JSONObject item = new JSONObject(true);
            item.put("carNum", cars.get(k));
            JSONObject l = model.currentLog(cars.get(k));
            if (l != null) item.put("parkingInfo", model.payInfo(l, u, now));
            a.add(item);
        }
        return ok(a);
    }

    // ---- parks

    private JSONObject parkView(JSONObject p, double lat, double lng, boolean withDistance) {
        JSONObject v = new JSONObject(true);
        for (String k : new String[]{"id", "name", "address", "price", "isSupportPay", "capacity", "tempStock"}) {
            v.put(k, p.getString(k));
        }
        v.put("lat", p.getDoubleValue("lat"));
        v.put("lng", p.getDoubleValue("lng"));
        String dist = withDistance ? String.valueOf(Math.round(Model.distance(lat, lng, p.getDoubleValue("lat"),
                p.getDoubleValue("lng")))) : "";
        v.put("distance", dist);
        v.put("orderDistance", dist);
        v.put("chargeingDesc", p.getString("price").isEmpty() ? "" : "每小时" + p.getString("price") + "元");
        v.put("openHourStart", "00:00");
        v.put("openHourEnd", "23:59");
        v.put("orderFlag", p.containsKey("monthlyTypes") ? "1" : "0");
        JSONArray photos = new JSONArray();
        for (Object o : p.getJSONArray("photos")) photos.add(url((String) o));
        v.put("photos", photos);
        return v;
    }

    private List<JSONObject> sortedParks(final double lat, final double lng, String kind, double maxMetres) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (JSONObject p : model.parks.values()) {
            if ("monthly".equals(kind) && !p.containsKey("monthlyTypes")) continue;
            if ("activity".equals(kind) && !p.getBooleanValue("activity")) continue;
            JSONObject v = parkView(p, lat, lng, true);
            if (maxMetres > 0 && Double.parseDouble(v.getString("distance")) > maxMetres) continue;
            l.add(v);
        }
        Collections.sort(l, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                return Double.compare(Double.parseDouble(a.getString("distance")), Double.parseDouble(b.getString("distance")));
            }
        });
        return l;
    }

    private JSONObject parkPage(JSONObject q) {
        return ok(page(sortedParks(d(q, "lat"), d(q, "lng"), "all", 30000), i(q, "pageIndex", 1), i(q, "pageSize", 50)));
    }

    private JSONObject parkList(JSONObject q, String kind) {
        return ok(page(sortedParks(d(q, "lat"), d(q, "lng"), kind, 0), i(q, "pageIndex", 1), i(q, "pageSize", 10)));
    }

    private JSONObject monthlyDetail(JSONObject q) {
        JSONObject p = model.parks.get(s(q, "parkId"));
        if (p == null) return err(NOT_FOUND, "停车场不存在");
        double lat = d(q, "lat"), lng = d(q, "lng");
        JSONObject v = parkView(p, lat, lng, lat != 0 || lng != 0);
        v.put("urls", v.getJSONArray("photos"));
        JSONArray types = new JSONArray();
        if (p.getJSONArray("monthlyTypes") != null) {
            for (Object o : p.getJSONArray("monthlyTypes")) {
                JSONObject t = (JSONObject) ((JSONObject) o).clone();
                t.remove("parkId");
                types.add(t);
            }
        }
        v.put("monthlyTypes", types);
        v.put("monthlyAgreements", p.getJSONArray("monthlyAgreements") == null ? new JSONArray() : p.getJSONArray("monthlyAgreements"));
        return ok(v);
    }

    // ---- users

    private JSONObject sms(JSONObject q, long now) {
        String mobile = s(q, "mobile").replaceAll("\\s", "");
        String flag = s(q, "flag");
        if (!validMobile(mobile)) return err(BAD_PARAM, "请输入正确的手机号码");
        if (!Arrays.asList("1", "2", "4").contains(flag)) return err(BAD_PARAM, "验证码类型错误");
        boolean exists = model.users.containsKey(mobile);
        if ("1".equals(flag) && exists) return err(USER_ERROR, "该手机号已注册，请直接登录");
        if ("2".equals(flag) && !exists) return err(USER_ERROR, "该手机号未注册");
        String key = mobile + "#" + flag;
        JSONObject c = model.smsCodes.get(key);
        if (c == null || now - c.getLongValue("time") > 60000) {
            c = new JSONObject();
            c.put("code", String.format("%06d", model.random.nextInt(1000000)));
            c.put("time", now);
            model.smsCodes.put(key, c);
            System.out.println("[backend] SMS to " + mobile + " (flag " + flag + "): 您的验证码是" + c.getString("code")
                    + "，10分钟内有效。");
        }
        model.lastSms.put(mobile, c.getString("code"));
        return ok(null);
    }

    /** null when the code is right (and consumes it), else the error answer. */
    private JSONObject checkCode(String mobile, String flag, String code, long now) {
        JSONObject c = model.smsCodes.get(mobile + "#" + flag);
        if (code.isEmpty()) return err(CODE_ERROR, "请输入验证码");
        if (c == null) return err(CODE_ERROR, "验证码错误，请重新获取");
        if (now - c.getLongValue("time") > SMS_VALID) return err(CODE_ERROR, "验证码已过期，请重新获取");
        if (!c.getString("code").equals(code)) return err(CODE_ERROR, "验证码错误");
        model.smsCodes.remove(mobile + "#" + flag);
        return null;
    }

    private JSONObject newUser(String mobile, String pwd) {
        JSONObject u = new JSONObject();
        u.put("mobile", mobile);
        u.put("pwd", pwd);
        u.put("balance", 0L);
        u.put("cars", new JSONArray());
        u.put("smsRemindFlag", "1");
        u.put("walletPayFlag", "1");
        u.put("inviteCount", 0);
        model.users.put(mobile, u);
        return u;
    }

    private JSONObject mobileLogin(JSONObject q, long now) {
        String mobile = s(q, "mobile").replaceAll("\\s", "");
        if (!validMobile(mobile)) return err(BAD_PARAM, "请输入正确的手机号码");
        JSONObject e = checkCode(mobile, "4", s(q, "smsCode"), now);
        if (e != null) return e;
        JSONObject u = model.users.get(mobile);
        if (u == null) u = newUser(mobile, "");
        JSONObject d = new JSONObject(true);
        d.put("token", model.newToken(mobile));
        d.put("optType", u.getJSONArray("cars").isEmpty() ? "0" : "1");
        d.put("carNum", u.getJSONArray("cars").isEmpty() ? "" : u.getJSONArray("cars").getString(0));
        return ok(d);
    }

    private JSONObject login(JSONObject q) {
        String mobile = s(q, "mobile").replaceAll("\\s", "");
        JSONObject u = model.users.get(mobile);
        if (u == null) return err(USER_ERROR, "该手机号未注册");
        String pwd = s(q, "pwd");
        if (pwd.isEmpty() || !pwd.equals(u.getString("pwd"))) return err(USER_ERROR, "密码错误，请重新输入");
        JSONObject d = new JSONObject(true);
        d.put("token", model.newToken(mobile));
        d.put("carNum", u.getJSONArray("cars").isEmpty() ? "" : u.getJSONArray("cars").getString(0));
        return ok(d);
    }

    private JSONObject registration(JSONObject q, long now) {
        String mobile = s(q, "mobile").replaceAll("\\s", ""), pwd = s(q, "pwd"), car = s(q, "carNum").toUpperCase();
        if (!validMobile(mobile)) return err(BAD_PARAM, "请输入正确的手机号码");
        if (model.users.containsKey(mobile)) return err(USER_ERROR, "该手机号已注册，请直接登录");
        if (pwd.length() < 6) return err(BAD_PARAM, "密码长度不能少于6位");
        if (!car.isEmpty() && !validPlate(car)) return err(CAR_ERROR, "车牌号格式不正确");
        if (!car.isEmpty() && model.owner(car) != null) return err(CAR_ERROR, "该车牌已被其他用户绑定");
        JSONObject e = checkCode(mobile, "1", s(q, "smsCode"), now);
        if (e != null) return e;
        JSONObject u = newUser(mobile, pwd);
        if (!car.isEmpty()) u.getJSONArray("cars").add(car);
        JSONObject d = new JSONObject(true);
        d.put("token", model.newToken(mobile));
        d.put("carNum", car);
        return ok(d);
    }

    private JSONObject repwd(JSONObject q, long now) {
        String mobile = s(q, "mobile").replaceAll("\\s", ""), pwd = s(q, "pwd");
        JSONObject u = model.users.get(mobile);
        if (u == null) return err(USER_ERROR, "该手机号未注册");
        if (pwd.length() < 6) return err(BAD_PARAM, "密码长度不能少于6位");
        JSONObject e = checkCode(mobile, "2", s(q, "smsCode"), now);
        if (e != null) return e;
        u.put("pwd", pwd);
        model.tokens.values().removeAll(Collections.singleton(mobile));
        return ok(null);
    }

    private JSONObject userInfo(JSONObject u, long now) {
        JSONObject d = new JSONObject(true);
        d.put("username", u.getString("mobile"));
        d.put("mobile", u.getString("mobile"));
        d.put("portrait", u.containsKey("portrait") ? u.getString("portrait") : "");
        d.put("carNums", u.getJSONArray("cars"));
        d.put("accountBal", Model.money(u.getLongValue("balance")));
        d.put("couponsCount", String.valueOf(model.usableCoupons(u, now).size()));
        d.put("smsRemindFlag", u.getString("smsRemindFlag"));
        d.put("walletPayFlag", u.getString("walletPayFlag"));
        JSONObject invite = model.config.getJSONObject("invite");
        for (String k : invite.keySet()) d.put(k, invite.get(k));
        d.put("activityUrl", url(invite.getString("activityUrl")));
        d.put("inviteCount", u.getIntValue("inviteCount"));
        return ok(d);
    }

    private JSONObject userSet(JSONObject u, JSONObject q) {
        String type = s(q, "setType"), flag = s(q, "switchFlag");
        if (!"1".equals(flag) && !"0".equals(flag)) return err(BAD_PARAM, "参数错误");
        if ("1".equals(type)) u.put("walletPayFlag", flag);
        else if ("2".equals(type)) u.put("smsRemindFlag", flag);
        else return err(BAD_PARAM, "参数错误");
        return ok(null);
    }

    private JSONObject picUser(JSONObject u, JSONObject q) {
        String content = s(q, "picContent"), name = s(q, "picName").toLowerCase();
        if (content.isEmpty()) return err(BAD_PARAM, "请选择图片");
        byte[] pic;
        try {
            pic = Base64.getMimeDecoder().decode(content);
        } catch (IllegalArgumentException e) {
            return err(BAD_PARAM, "图片格式错误");
        }
        String file = "u" + model.nextId() + (name.endsWith(".png") ? ".png" : ".jpg");
        model.pictures.put(file, pic);
        u.put("portrait", baseUrl() + "/pic/view/" + file);
        JSONObject d = new JSONObject();
        d.put("pic", u.getString("portrait"));
        return ok(d);
    }

    // ---- wallet, bills, coupons

    private JSONObject recharge(JSONObject q, long now) {
        long amount;
        try {
            amount = Model.cents(s(q, "amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) return err(BAD_PARAM, "请输入正确的充值金额");
        String way = s(q, "payWay");
        if (!"1".equals(way) && !"2".equals(way)) return err(PAY_ERROR, "请选择支付方式");
        return ok(thirdParty("1".equals(way), amount, "账户余额充值", tradeNo(now), null));
    }

    private JSONObject finance(JSONObject u, JSONObject q) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (JSONObject b : model.bills) if (b.getString("mobile").equals(u.getString("mobile"))) l.add(b);
        return ok(page(l, i(q, "pageIndex", 1), i(q, "pageSize", 10)));
    }

    private JSONObject couponList(JSONObject u, JSONObject q, long now) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (JSONObject c : model.couponsOf(u)) l.add(model.couponView(c, now));
        Collections.sort(l, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                int c = a.getString("status").compareTo(b.getString("status"));
                return c != 0 ? c : b.getString("endTime").compareTo(a.getString("endTime"));
            }
        });
        return ok(page(l, i(q, "pageIndex", 1), i(q, "pageSize", 10)));
    }

    private JSONObject exchange(JSONObject u, JSONObject q, long now) {
        String code = s(q, "exchangeCode").toUpperCase();
        if (code.isEmpty()) return err(BAD_PARAM, "请输入兑换码");
        JSONObject c = model.exchangeCodes.get(code);
        if (c == null) return err(NOT_FOUND, "兑换码无效，请核对后重新输入");
        if (c.containsKey("usedBy")) return err(NOT_FOUND, "该兑换码已被使用");
        c.put("usedBy", u.getString("mobile"));
        JSONObject n = new JSONObject();
        n.put("id", model.nextId());
        n.put("mobile", u.getString("mobile"));
        n.put("amt", c.getString("amt"));
        n.put("name", c.getString("name"));
        n.put("endTime", Model.ymd(now + c.getIntValue("validDays") * Model.DAY));
        n.put("couponsCode", code);
        n.put("status", "1");
        model.coupons.add(n);
        return ok(null);
    }

    // ---- cars

    private JSONObject carList(JSONObject u) {
        JSONArray a = new JSONArray();
        for (String c : model.cars(u)) {
            JSONObject o = new JSONObject(true);
            o.put("carNum", c);
            o.put("getTitle", "编辑车辆");
            a.add(o);
        }
        return ok(a);
    }

    private JSONObject checkNewPlate(JSONObject u, String car) {
        if (!validPlate(car)) return err(CAR_ERROR, "车牌号格式不正确，请重新输入");
        JSONObject owner = model.owner(car);
        if (owner == u) return err(CAR_ERROR, "您已绑定该车牌");
        if (owner != null) return err(CAR_ERROR, "该车牌已被其他用户绑定，可通过“找回车牌”申请找回");
        return null;
    }

    private JSONObject carAdd(JSONObject u, JSONObject q) {
        String car = s(q, "carNum").toUpperCase();
        if (u.getJSONArray("cars").size() >= 3) return err(CAR_ERROR, "每个用户最多绑定3辆车");
        JSONObject e = checkNewPlate(u, car);
        if (e != null) return e;
        u.getJSONArray("cars").add(car);
        putCarInfo(car, q);
        JSONObject d = new JSONObject();
        d.put("carNum", car);
        return ok(d);
    }

    private JSONObject carEdit(JSONObject u, JSONObject q) {
        String car = s(q, "carNum").toUpperCase(), source = s(q, "sourceCarNum").toUpperCase();
        JSONArray cars = u.getJSONArray("cars");
        int idx = cars.indexOf(source);
        if (idx < 0) return err(CAR_ERROR, "未找到要修改的车辆");
        if (!car.equals(source)) {
            JSONObject e = checkNewPlate(u, car);
            if (e != null) return e;
            cars.set(idx, car);
            model.carInfo.remove(source);
        }
        putCarInfo(car, q);
        JSONObject d = new JSONObject();
        d.put("carNum", car);
        return ok(d);
    }

    private void putCarInfo(String car, JSONObject q) {
        JSONObject info = new JSONObject();
        info.put("carBrand", s(q, "carBrand"));
        info.put("carColor", s(q, "carColor"));
        model.carInfo.put(car, info);
    }

    private JSONObject carDelete(JSONObject u, JSONObject q) {
        if (!u.getJSONArray("cars").remove(s(q, "carNum").toUpperCase())) return err(CAR_ERROR, "未找到该车辆");
        return ok(null);
    }

    private JSONObject licenseUpload(JSONObject u, JSONObject q) {
        String car = s(q, "carNum").toUpperCase();
        if (!validPlate(car)) return err(CAR_ERROR, "车牌号格式不正确");
        if (s(q, "engineNo").isEmpty()) return err(BAD_PARAM, "请输入发动机号");
        if (s(q, "picContent").isEmpty()) return err(BAD_PARAM, "请上传行驶证照片");
        JSONObject r = new JSONObject();
        r.put("type", "drivingLicense");
        r.put("mobile", u.getString("mobile"));
        r.put("carNum", car);
        r.put("engineNo", s(q, "engineNo"));
        r.put("picName", s(q, "picName"));
        r.put("verifyCode", s(q, "verifyCode"));
        r.put("picSize", s(q, "picContent").length());
        model.writeOnly.add(r);
        System.out.println("[backend] driving licence for " + car + " from " + u.getString("mobile"));
        return ok(null);
    }

    private JSONObject brands() {
        JSONArray a = new JSONArray();
        for (Object o : model.brands) {
            JSONObject b = new JSONObject();
            b.put("brandName", o);
            a.add(b);
        }
        return ok(a);
    }

    // ---- parking records and payments

    private JSONObject parkingList(JSONObject u, JSONObject q, long now) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (JSONObject s : model.logsOf(u)) {
            JSONObject park = model.parks.get(s.getString("parkId"));
            boolean left = s.getLongValue("leave") > 0;
            JSONObject v = new JSONObject(true);
            v.put("id", s.getString("id"));
            v.put("carNum", s.getString("carNum"));
            v.put("parkName", park.getString("name"));
            v.put("arriveTimeStr", Model.time(s.getLongValue("arrive")));
            v.put("leaveTimeStr", left ? Model.time(s.getLongValue("leave")) : "");
            v.put("arrearsAmt", Model.money(left ? model.owed(s, now) : 0));
            v.put("checkoutType", s.getString("checkoutType"));
            v.put("parkingType", "0");
            v.put("status", left ? "2" : "1");
            v.put("isSupportPay", park.getString("isSupportPay"));
            l.add(v);
        }
        return ok(page(l, i(q, "pageIndex", 1), i(q, "pageSize", 10)));
    }

    private JSONObject ownLog(JSONObject u, String id) {
        JSONObject l = model.log(id);
        return l != null && model.cars(u).contains(l.getString("carNum")) ? l : null;
    }

    private JSONObject parkingDetail(JSONObject u, JSONObject q, long now) {
        JSONObject l = ownLog(u, s(q, "parkingLogId"));
        if (l == null) return err(NOT_FOUND, "停车记录不存在");
        return ok(model.payInfo(l, u, now));
    }

    /** Marks the coupon used and returns its deduction, at most max. */
    private long useCoupon(JSONObject c, long max) {
        if (c == null) return 0;
        c.put("status", "2");
        return Math.min(Model.cents(c.getString("amt")), max);
    }

    private JSONObject parkingPay(JSONObject u, JSONObject q, long now) {
        JSONObject l = ownLog(u, s(q, "parkingLogId"));
        if (l == null) return err(NOT_FOUND, "停车记录不存在");
        JSONObject info = model.payInfo(l, u, now);
        String status = info.getString("status");
        boolean left = l.getLongValue("leave") > 0;
        if ("5".equals(status)) return err(PAY_ERROR, "该停车场暂不支持手机支付");
        if ("3".equals(status) || "6".equals(status)) return err(PAY_ERROR, "该停车记录已支付，无需重复支付");
        JSONObject coupon = model.usableCoupon(u, s(q, "couponsId"), now);
        long parking = "1".equals(status) ? Model.cents(info.getString("parkingAmt")) : model.owed(l, now);
        List<JSONObject> carArrears = "1".equals(status) ? model.arrears(u, l.getString("carNum"), now) : new ArrayList<JSONObject>();
        long arrears = 0;
        for (JSONObject a : carArrears) arrears += model.owed(a, now);
        long deduct = coupon == null ? 0 : Math.min(Model.cents(coupon.getString("amt")), parking);
        long amount = parking + arrears - deduct;
        String way = s(q, "payWay");
        if ("1".equals(way) || "2".equals(way)) {
            return ok(thirdParty("1".equals(way), amount, "停车费", tradeNo(now), null));
        }
        if (!"3".equals(way)) return err(PAY_ERROR, "请选择支付方式");
        if (u.getLongValue("balance") < amount) return err(NO_BALANCE, "账户余额不足，请选择其他支付方式");
        useCoupon(coupon, parking);
        u.put("balance", u.getLongValue("balance") - amount);
        for (JSONObject a : carArrears) settle(a, now);
        if (left) {
            l.put("settled", true);
        } else {
            if ("1".equals(status)) {
                l.put("parkFee", parking);
                l.put("reduceApplied", Model.cents(info.getString("reduceAmt")));
            } else {
                l.put("parkFee", l.getLongValue("parkFee") + parking);
            }
            l.put("payTime", now);
        }
        l.put("paid", l.getLongValue("paid") + parking - deduct);
        l.put("coupon", l.getLongValue("coupon") + deduct);
        l.put("payWay", "3");
        l.put("payType", "1");
        model.bill(u, "停车缴费", 0, amount, l.getString("id"), null, now);
        return ok(null);
    }

    /** An arrears session paid off: the amount owed counts as paid. */
    private void settle(JSONObject a, long now) {
        long owed = model.owed(a, now);
        a.put("paid", a.getLongValue("paid") + owed);
        a.put("settled", true);
        if (a.getString("payWay").isEmpty()) a.put("payWay", "3");
    }

    private JSONObject robBerth(JSONObject u, JSONObject q, long now) {
        JSONObject l = ownLog(u, s(q, "parkingLogId"));
        if (l == null) return err(NOT_FOUND, "您当前没有停车记录");
        JSONObject park = model.parks.get(l.getString("parkId"));
        if (!park.getBooleanValue("activity")) return err(PAY_ERROR, "该停车场暂未参加抢车位优惠活动");
        if (l.getBooleanValue("grabbed")) return err(PAY_ERROR, "您已抢到本次停车优惠");
        if (l.getLongValue("leave") > 0 || l.getLongValue("payTime") > 0) return err(PAY_ERROR, "本次停车已结束，无法参加活动");
        l.put("grabbed", true);
        l.put("grabTime", now);
        return ok(null);
    }

    private JSONObject activityDetail(JSONObject u, JSONObject q, long now) {
        String id = s(q, "parkingLogId");
        JSONObject l = null;
        if (id.isEmpty() || "0".equals(id)) {
            for (String car : model.cars(u)) {
                JSONObject c = model.currentLog(car);
                if (c != null && (l == null || model.parks.get(c.getString("parkId")).getBooleanValue("activity"))) l = c;
            }
        } else {
            l = ownLog(u, id);
        }
        JSONObject d = new JSONObject(true);
        d.put("activityImgUrl", url(model.config.getString("activityImgUrl")));
        d.put("activityRules", model.config.getJSONArray("activityRules"));
        d.put("parkingLogId", l == null ? "0" : l.getString("id"));
        String status = "1";
        if (l != null && model.parks.get(l.getString("parkId")).getBooleanValue("activity")) {
            if (l.getBooleanValue("grabbed")) status = "2";
            else if (l.getLongValue("leave") == 0 && l.getLongValue("payTime") == 0) status = "3";
        }
        d.put("status", status);
        if (l != null) {
            d.put("parkName", model.parks.get(l.getString("parkId")).getString("name"));
            d.put("reduceAmt", Model.money(Model.cents(model.parks.get(l.getString("parkId")).getString("reduceAmt"))));
        }
        return ok(d);
    }

    private JSONObject feedback(JSONObject u, JSONObject q) {
        if (!Arrays.asList("1", "2", "3", "4").contains(s(q, "feedbackType"))) return err(BAD_PARAM, "请选择问题类型");
        if (ownLog(u, s(q, "parkingLogId")) == null) return err(NOT_FOUND, "停车记录不存在");
        JSONObject r = new JSONObject();
        r.put("type", "feedback");
        r.put("mobile", u.getString("mobile"));
        r.put("feedbackType", s(q, "feedbackType"));
        r.put("parkingLogId", s(q, "parkingLogId"));
        model.writeOnly.add(r);
        System.out.println("[backend] feedback " + r);
        return ok(null);
    }

    private JSONObject addRequired(JSONObject u, JSONObject q) {
        if (s(q, "parkingAddress").isEmpty()) return err(BAD_PARAM, "请输入停车地址");
        if (!validMobile(s(q, "mobile").replaceAll("\\s", ""))) return err(BAD_PARAM, "请输入正确的手机号码");
        JSONObject r = new JSONObject();
        r.put("type", "demand");
        r.put("mobile", s(q, "mobile"));
        r.put("parkingAddress", s(q, "parkingAddress"));
        model.writeOnly.add(r);
        System.out.println("[backend] parking demand " + r);
        return ok(null);
    }

    // ---- arrears

    private long arrearsTotal(JSONObject u, long now) {
        long total = 0;
        for (JSONObject a : model.arrears(u, null, now)) total += model.owed(a, now);
        for (JSONObject o : model.ordersWithArrears(u)) total += model.orderArrears(o);
        return total;
    }

    private JSONObject unPayList(JSONObject u, long now) {
        JSONArray orders = new JSONArray(), parkings = new JSONArray();
        for (JSONObject o : model.ordersWithArrears(u)) {
            JSONObject park = model.parks.get(o.getString("parkId"));
            long first = Long.MAX_VALUE, last = 0;
            for (Object x : o.getJSONArray("overtime")) {
                JSONObject t = (JSONObject) x;
                if (t.getBooleanValue("paid")) continue;
                first = Math.min(first, t.getLongValue("arrive"));
                last = Math.max(last, t.getLongValue("leave"));
            }
            JSONObject b = new JSONObject(true);
            b.put("parkingType", 2);
            b.put("orderNo", o.getString("orderNo"));
            b.put("parkId", park.getString("id"));
            b.put("parkName", park.getString("name"));
            b.put("carNum", o.getString("carNum"));
            b.put("amount", Model.money(model.orderArrears(o)));
            b.put("totalParkingAmt", Model.money(model.orderArrears(o)));
            b.put("alreadyAmount", "0.00");
            b.put("couponsAmt", "0.00");
            b.put("arriveTime", Model.time(first));
            b.put("leaveTime", Model.time(last));
            b.put("totalTimeLength", Model.length(last - first));
            b.put("payTimeLength", "0分钟");
            b.put("tradeTime", "");
            orders.add(b);
        }
        for (JSONObject a : model.arrears(u, null, now)) {
            JSONObject info = model.payInfo(a, u, now);
            JSONObject b = new JSONObject(true);
            // left without any payment: an after-fee item (1); overtime after a payment: a detail (0)
            b.put("parkingType", a.getLongValue("payTime") == 0 ? 1 : 0);
            b.put("parkingLogId", a.getString("id"));
            b.put("orderNo", "");
            b.put("parkId", info.getString("parkId"));
            b.put("parkName", info.getString("parkName"));
            b.put("carNum", info.getString("carNum"));
            b.put("amount", Model.money(model.owed(a, now)));
            b.put("totalParkingAmt", info.getString("totalAmt"));
            b.put("alreadyAmount", info.getString("payAmt"));
            b.put("couponsAmt", info.getString("discountAmt"));
            b.put("arriveTime", info.getString("arriveTime"));
            b.put("leaveTime", info.getString("leaveTime"));
            b.put("totalTimeLength", info.getString("parkingTimeLength"));
            b.put("payTimeLength", info.getString("payTimeLength"));
            b.put("tradeTime", info.getString("payTime"));
            parkings.add(b);
        }
        JSONObject d = new JSONObject(true);
        d.put("balance", Model.money(u.getLongValue("balance")));
        d.put("totalAmt", Model.money(arrearsTotal(u, now)));
        d.put("isUseCoupons", parkings.isEmpty() ? "0" : "1");
        d.put("couponsList", model.usableCoupons(u, now));
        d.put("unPayOrders", orders);
        d.put("unPayParkings", parkings);
        return ok(d);
    }

    private JSONObject unPayOrderParkings(JSONObject u, JSONObject q) {
        JSONObject o = model.order(u, s(q, "orderNo"));
        if (o == null) return err(NOT_FOUND, "订单不存在");
        String name = model.parks.get(o.getString("parkId")).getString("name");
        JSONArray a = new JSONArray();
        for (Object x : o.getJSONArray("overtime")) {
            JSONObject t = (JSONObject) x;
            if (t.getBooleanValue("paid")) continue;
            JSONObject b = new JSONObject(true);
            b.put("parkName", name);
            b.put("arriveTime", Model.time(t.getLongValue("arrive")));
            b.put("leaveTime", Model.time(t.getLongValue("leave")));
            b.put("amount", Model.money(t.getLongValue("amount")));
            a.add(b);
        }
        return ok(a);
    }

    /** The arrears session a coupon applies to: the one owing most. */
    private JSONObject couponTarget(JSONObject u, long now) {
        JSONObject best = null;
        for (JSONObject a : model.arrears(u, null, now)) {
            if (best == null || model.owed(a, now) > model.owed(best, now)) best = a;
        }
        return best;
    }

    private JSONObject choiceCoupons(JSONObject u, JSONObject q, long now) {
        JSONObject c = model.usableCoupon(u, s(q, "couponsId"), now);
        if (c == null) return err(NOT_FOUND, "优惠券不可用");
        JSONObject target = couponTarget(u, now);
        if (target == null) return err(PAY_ERROR, "优惠券仅可抵扣临时停车欠费");
        long owed = model.owed(target, now), cut = Math.min(Model.cents(c.getString("amt")), owed);
        JSONObject d = new JSONObject(true);
        d.put("couponsId", c.getString("id"));
        d.put("couponsAmt", Model.money(cut));
        d.put("parkingAmt", Model.money(owed));
        d.put("parkingLogId", target.getString("id"));
        d.put("totalAmt", Model.money(arrearsTotal(u, now) - cut));
        return ok(d);
    }

    private JSONObject payArrears(JSONObject u, JSONObject q, long now) {
        long total = arrearsTotal(u, now);
        if (total == 0) return err(PAY_ERROR, "您没有待缴费用");
        JSONObject coupon = model.usableCoupon(u, s(q, "couponsId"), now);
        JSONObject target = coupon == null ? null : ownLog(u, s(q, "parkingLogId"));
        if (target == null || model.owed(target, now) == 0) {
            target = coupon == null ? null : couponTarget(u, now);
        }
        long cut = target == null ? 0 : Math.min(Model.cents(coupon.getString("amt")), model.owed(target, now));
        long amount = total - cut;
        String way = s(q, "payWay");
        if ("1".equals(way) || "2".equals(way)) return ok(thirdParty("1".equals(way), amount, "停车欠费补缴", tradeNo(now), null));
        if (!"3".equals(way)) return err(PAY_ERROR, "请选择支付方式");
        if (u.getLongValue("balance") < amount) return err(PAY_ERROR, "账户余额不足，请充值或选择其他支付方式");
        if (target != null) {
            useCoupon(coupon, cut);
            target.put("coupon", target.getLongValue("coupon") + cut);
            target.put("paid", target.getLongValue("paid") - cut);
        }
        for (JSONObject a : model.arrears(u, null, now)) settle(a, now);
        for (JSONObject o : model.ordersWithArrears(u)) {
            for (Object x : o.getJSONArray("overtime")) ((JSONObject) x).put("paid", true);
        }
        u.put("balance", u.getLongValue("balance") - amount);
        model.bill(u, "欠费补缴", 0, amount, target == null ? null : target.getString("id"), null, now);
        return ok(null);
    }

    // ---- monthly passes

    private static Calendar parseDay(String s) {
        String[] patterns = {"yyyy/M/d", "yyyyMMdd", "yyyy-M-d"};
        for (String p : patterns) {
            SimpleDateFormat f = new SimpleDateFormat(p);
            f.setLenient(false);
            try {
                if (p.equals("yyyyMMdd") && !s.matches("\\d{8}")) continue;
                Calendar c = Calendar.getInstance();
                c.setTime(f.parse(s));
                return c;
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }

    private JSONObject monthlyTypeDetail(JSONObject u, JSONObject q, long now) {
        JSONObject type = model.monthlyType(s(q, "monthlyTypeId"));
        if (type == null) return err(NOT_FOUND, "包月类型不存在");
        String orderNo = s(q, "orderNo");
        JSONObject order = orderNo.isEmpty() ? null : model.order(u, orderNo);
        if (!orderNo.isEmpty() && order == null) return err(NOT_FOUND, "订单不存在");
        Calendar min = Model.dayCal(now + Model.DAY), max;
        if (order != null) {
            min = Model.dayCal(Math.max(order.getLongValue("end") + Model.DAY, min.getTimeInMillis()));
            max = (Calendar) min.clone();
        } else {
            max = (Calendar) min.clone();
            max.add(Calendar.DAY_OF_MONTH, 30);
        }
        Calendar begin = parseDay(s(q, "monthlyBeginDate"));
        if (begin == null || begin.before(min) || begin.after(max)) begin = min;
        JSONArray usable = model.usableCoupons(u, now);
        JSONObject best = model.bestCoupon(usable);
        JSONObject d = new JSONObject(true);
        d.put("minBeginDate", Model.slashDate(min.getTimeInMillis()));
        d.put("maxBeginDate", Model.slashDate(max.getTimeInMillis()));
        d.put("userBalance", Model.money(u.getLongValue("balance")));
        d.put("maxCouponsId", best == null ? "" : best.getString("id"));
        d.put("maxCouponsAmt", best == null ? "" : best.getString("amt"));
        d.put("parkName", model.parks.get(type.getString("parkId")).getString("name"));
        JSONArray rows = new JSONArray();
        for (int n : new int[]{1, 3, 6, 12}) {
            Calendar end = (Calendar) begin.clone();
            end.add(Calendar.MONTH, n);
            end.add(Calendar.DAY_OF_MONTH, -1);
            JSONObject r = new JSONObject(true);
            r.put("monthlyTypeId", type.getString("monthlyTypeId"));
            r.put("monthlyType", type.getString("monthlyType"));
            r.put("monthCount", String.valueOf(n));
            r.put("beginDate", Model.slashDate(begin.getTimeInMillis()));
            r.put("endDate", Model.slashDate(end.getTimeInMillis()));
            r.put("unitPrice", type.getString("monthlyPrice"));
            r.put("monthlyPrice", type.getString("monthlyPrice"));
            r.put("totalPrice", Model.money(Model.cents(type.getString("monthlyPrice")) * n));
            r.put("startTime", type.getString("startTime"));
            r.put("endTime", type.getString("endTime"));
            r.put("timeoutFeeType", type.getString("timeoutFeeType"));
            rows.add(r);
            if (n == 1 && order != null) d.put("extensionValidDate", Model.slashDate(begin.getTimeInMillis()) + "-"
                    + Model.slashDate(end.getTimeInMillis()));
        }
        if (order != null) {
            d.put("orderCarNum", order.getString("carNum"));
            d.put("oldValidDate", Model.slashDate(order.getLongValue("begin")) + "-" + Model.slashDate(order.getLongValue("end")));
            JSONArray one = new JSONArray();
            one.add(order.getString("carNum"));
            d.put("carNumList", one);
        } else {
            d.put("orderCarNum", "");
            d.put("oldValidDate", "");
            d.put("extensionValidDate", "");
            d.put("carNumList", u.getJSONArray("cars"));
        }
        d.put("monthlyTypes", rows);
        d.put("couponsUserList", usable);
        return ok(d);
    }

    private JSONObject monthlyPay(JSONObject u, JSONObject q, long now) {
        JSONObject type = model.monthlyType(s(q, "monthlyTypeId"));
        if (type == null) return err(NOT_FOUND, "包月类型不存在");
        String car = s(q, "carNum").toUpperCase(), orderNo = s(q, "orderNo");
        JSONObject order = orderNo.isEmpty() ? null : model.order(u, orderNo);
        if (!orderNo.isEmpty() && order == null) return err(NOT_FOUND, "订单不存在");
        if (order != null) car = order.getString("carNum");
        else if (!model.cars(u).contains(car)) return err(CAR_ERROR, "请先绑定车牌");
        Calendar begin = parseDay(s(q, "beginDate")), end = parseDay(s(q, "endDate"));
        if (begin == null || end == null) return err(BAD_PARAM, "包月日期错误");
        Calendar first = Model.dayCal(order == null ? now + Model.DAY : Math.max(now + Model.DAY, order.getLongValue("end") + Model.DAY));
        if (begin.before(first) || (order != null && begin.after(first))) return err(BAD_PARAM, "包月开始日期不可选，请重新选择");
        int months = 0;
        for (int n = 1; n <= 12 && months == 0; n++) {
            Calendar e = (Calendar) begin.clone();
            e.add(Calendar.MONTH, n);
            e.add(Calendar.DAY_OF_MONTH, -1);
            if (Model.ymd(e.getTimeInMillis()).equals(Model.ymd(end.getTimeInMillis()))) months = n;
        }
        if (months == 0) return err(BAD_PARAM, "包月时长错误");
        long price = Model.cents(type.getString("monthlyPrice")) * months;
        JSONObject coupon = model.usableCoupon(u, s(q, "couponsId"), now);
        long cut = coupon == null ? 0 : Math.min(Model.cents(coupon.getString("amt")), price);
        long amount = price - cut;
        String way = s(q, "payWay");
        if ("2".equals(way) || "3".equals(way)) {
            return ok(thirdParty("2".equals(way), amount, "包月停车费", tradeNo(now), order != null ? orderNo : "M" + tradeNo(now)));
        }
        if (!"1".equals(way)) return err(PAY_ERROR, "请选择支付方式");
        if (u.getLongValue("balance") < amount) return err(PAY_ERROR, "账户余额不足，请充值或选择其他支付方式");
        useCoupon(coupon, price);
        u.put("balance", u.getLongValue("balance") - amount);
        if (order == null) {
            order = model.newOrder("M" + tradeNo(now), u.getString("mobile"), type, car);
            model.orders.add(order);
            model.extendOrder(order, begin, months, price, cut, "1", now);
        } else {
            model.extendOrder(order, begin, months, price, cut, "2", now);
        }
        model.bill(u, order.getJSONArray("pays").size() > 1 ? "包月续费" : "包月缴费", 0, amount, null, order.getString("orderNo"), now);
        JSONObject d = new JSONObject();
        d.put("orderNo", order.getString("orderNo"));
        return ok(d);
    }

    private JSONObject orderList(JSONObject u, JSONObject q, long now) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (JSONObject o : model.ordersOf(u)) l.add(model.orderView(o, now));
        return ok(page(l, i(q, "pageNum", 1), i(q, "pageSize", 10)));
    }

    private JSONObject orderDetail(JSONObject u, JSONObject q, long now) {
        JSONObject o = model.order(u, s(q, "orderNo"));
        return o == null ? err(NOT_FOUND, "订单不存在") : ok(model.orderView(o, now));
    }

    private JSONObject orderPayDetail(JSONObject u, JSONObject q) {
        JSONObject o = model.order(u, s(q, "orderNo"));
        if (o == null) return err(NOT_FOUND, "订单不存在");
        JSONArray a = new JSONArray();
        for (int k = o.getJSONArray("pays").size() - 1; k >= 0; k--) a.add(o.getJSONArray("pays").get(k));
        return ok(a);
    }

    // ---- invoices

    private List<JSONObject> invoiceable(JSONObject u) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (JSONObject s : model.logsOf(u)) {
            if (s.getLongValue("paid") > 0 && !s.getBooleanValue("invoiced") && !"2".equals(s.getString("checkoutType"))) {
                l.add(s);
            }
        }
        return l;
    }

    private JSONObject invoiceRecord(JSONObject s) {
        JSONObject v = new JSONObject(true);
        v.put("parkingLogId", s.getString("id"));
        v.put("parkName", model.parks.get(s.getString("parkId")).getString("name"));
        v.put("carNum", s.getString("carNum"));
        v.put("arriveTime", Model.time(s.getLongValue("arrive")));
        v.put("leaveTime", s.getLongValue("leave") > 0 ? Model.time(s.getLongValue("leave")) : "0");
        v.put("amount", Model.money(s.getLongValue("paid")));
        return v;
    }

    private JSONObject receiptLogs(JSONObject u, JSONObject q) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (JSONObject s : invoiceable(u)) l.add(invoiceRecord(s));
        return ok(page(l, i(q, "pageIndex", 1), i(q, "pageSize", 10)));
    }

    private JSONObject kprInfo(JSONObject u) {
        JSONObject k = u.getJSONObject("kpr");
        JSONObject d = new JSONObject(true);
        d.put("title", k == null ? "" : k.getString("title"));
        d.put("mobile", k == null ? u.getString("mobile") : k.getString("mobile"));
        d.put("email", k == null ? "" : k.getString("email"));
        return ok(d);
    }

    private JSONObject receiptApply(JSONObject u, JSONObject q, long now) {
        if (s(q, "gmfMc").isEmpty()) return err(BAD_PARAM, "请填写发票抬头");
        if (!validMobile(s(q, "gmfSjh"))) return err(BAD_PARAM, "请填写正确的手机号码");
        if (!s(q, "gmfDzyx").matches("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")) return err(BAD_PARAM, "请填写正确的电子邮箱");
        if (s(q, "gmfNsrsbh").isEmpty()) return err(BAD_PARAM, "请填写纳税人识别号");
        List<JSONObject> chosen = new ArrayList<JSONObject>();
        List<JSONObject> open = invoiceable(u);
        for (String part : s(q, "orderNoAndOrderType").split("\\|")) {
            if (part.trim().isEmpty()) continue;
            JSONObject l = model.log(part.trim().split("_")[0]);
            if (l == null || !open.contains(l)) return err(NOT_FOUND, "所选停车记录不可开票");
            if (!chosen.contains(l)) chosen.add(l);
        }
        if (chosen.isEmpty()) return err(BAD_PARAM, "请选择开票记录");
        String park = chosen.get(0).getString("parkId");
        long amount = 0;
        JSONArray records = new JSONArray();
        for (JSONObject l : chosen) {
            if (!l.getString("parkId").equals(park)) return err(BAD_PARAM, "只能选择同一停车场的记录开票");
            amount += l.getLongValue("paid");
            records.add(invoiceRecord(l));
        }
        for (JSONObject l : chosen) l.put("invoiced", true);
        JSONObject kpr = new JSONObject();
        kpr.put("title", s(q, "gmfMc"));
        kpr.put("mobile", s(q, "gmfSjh"));
        kpr.put("email", s(q, "gmfDzyx"));
        u.put("kpr", kpr);
        String id = model.nextId();
        JSONObject r = new JSONObject(true);
        r.put("id", id);
        r.put("mobile", u.getString("mobile"));
        r.put("createTime", Model.time(now));
        r.put("applyTime", Model.time(now));
        r.put("title", s(q, "gmfMc"));
        r.put("email", s(q, "gmfDzyx"));
        r.put("taxpayerNo", s(q, "gmfNsrsbh"));
        r.put("content", "停车服务费");
        r.put("amount", Model.money(amount));
        r.put("status", 1);
        r.put("pdfUrl", "/receipt/download?receiptId=" + id);
        r.put("parkingLogList", records);
        model.receipts.add(0, r);
        System.out.println("[backend] invoice " + id + " (" + Model.money(amount) + "元) to " + s(q, "gmfDzyx"));
        return ok(null);
    }

    private JSONObject receiptList(JSONObject u, JSONObject q) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (JSONObject r : model.receipts) {
            if (!r.getString("mobile").equals(u.getString("mobile"))) continue;
            JSONObject v = (JSONObject) r.clone();
            v.remove("parkingLogList");
            v.remove("mobile");
            v.put("pdfUrl", model.url(r.getString("pdfUrl")));
            l.add(v);
        }
        return ok(page(l, i(q, "pageIndex", 1), i(q, "pageSize", 10)));
    }

    private JSONObject receipt(JSONObject u, String id) {
        for (JSONObject r : model.receipts) {
            if (r.getString("id").equals(id) && r.getString("mobile").equals(u.getString("mobile"))) return r;
        }
        return null;
    }

    private JSONObject receiptDetail(JSONObject u, JSONObject q) {
        JSONObject r = receipt(u, s(q, "receiptId"));
        if (r == null) return err(NOT_FOUND, "发票不存在");
        JSONObject v = (JSONObject) r.clone();
        v.put("pdfUrl", model.url(r.getString("pdfUrl")));
        return ok(v);
    }

    private JSONObject receiptSend(JSONObject u, JSONObject q) {
        JSONObject r = receipt(u, s(q, "receiptId"));
        if (r == null) return err(NOT_FOUND, "发票不存在");
        if (!s(q, "email").matches("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")) return err(BAD_PARAM, "请填写正确的电子邮箱");
        System.out.println("[backend] invoice " + r.getString("id") + " sent to " + s(q, "email"));
        return ok(null);
    }

    // ---- reservation orders

    private JSONObject reserve(JSONObject u, String orderNo) {
        for (JSONObject r : model.reserveOrders) {
            if (r.getString("orderNo").equals(orderNo) && r.getString("mobile").equals(u.getString("mobile"))) return r;
        }
        return null;
    }

    private JSONObject reserveDetail(JSONObject u, JSONObject q) {
        JSONObject r = reserve(u, s(q, "orderNo"));
        if (r == null) return err(NOT_FOUND, "订单不存在");
        JSONObject park = model.parks.get(r.getString("parkId"));
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmm");
        JSONObject d = new JSONObject(true);
        d.put("orderNo", r.getString("orderNo"));
        d.put("orderStatus", r.getString("orderStatus"));
        d.put("berthCode", r.getString("berthCode"));
        d.put("berthStatus", r.getString("berthStatus"));
        d.put("carNum", r.getString("carNum"));
        d.put("parkId", park.getString("id"));
        d.put("parkingName", park.getString("name"));
        d.put("parkingAddress", park.getString("address"));
        d.put("parkingLat", park.getDoubleValue("lat"));
        d.put("parkingLng", park.getDoubleValue("lng"));
        d.put("arriveTime", f.format(r.getLongValue("arrive")));
        d.put("leaveTime", f.format(r.getLongValue("leave")));
        d.put("orderTimeEnd", f.format(r.getLongValue("leave")));
        d.put("hours", String.valueOf((r.getLongValue("leave") - r.getLongValue("arrive")) / (60 * Model.MIN)));
        d.put("mReserveType", "1");
        d.put("feeRule", "每小时" + park.getString("price") + "元");
        d.put("reserveAmt", r.getString("reserveAmt"));
        d.put("realPayAmt", r.getString("reserveAmt"));
        d.put("supplementAmt", "0.00");
        d.put("timeoutAmt", "0.00");
        d.put("subtractAmt", "0.00");
        d.put("unPayAmt", "0.00");
        d.put("totalAmt", r.getString("reserveAmt"));
        return ok(d);
    }

    /** [hours, amount in cents] to extend the reservation to extLeaveTime, or null when invalid. */
    private long[] extension(JSONObject r, String extLeaveTime) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmm");
            f.setLenient(false);
            long ext = f.parse(extLeaveTime).getTime();
            if (ext <= r.getLongValue("leave")) return null;
            long hours = (ext - r.getLongValue("leave") + 60 * Model.MIN - 1) / (60 * Model.MIN);
            return new long[]{hours, hours * Model.cents(model.parks.get(r.getString("parkId")).getString("price")), ext};
        } catch (ParseException e) {
            return null;
        }
    }

    private JSONObject reserveExtInfo(JSONObject u, JSONObject q) {
        JSONObject r = reserve(u, s(q, "orderNo"));
        if (r == null) return err(NOT_FOUND, "订单不存在");
        long[] e = extension(r, s(q, "extLeaveTime"));
        if (e == null) return err(BAD_PARAM, "续约时间应大于预约结束时间");
        JSONObject d = new JSONObject(true);
        d.put("extHours", String.valueOf(e[0]));
        d.put("extAmt", Model.money(e[1]));
        return ok(d);
    }

    private JSONObject reserveExtension(JSONObject u, JSONObject q) {
        JSONObject r = reserve(u, s(q, "orderNo"));
        if (r == null) return err(NOT_FOUND, "订单不存在");
        long[] e = extension(r, s(q, "extLeaveTime"));
        if (e == null) return err(BAD_PARAM, "续约时间应大于预约结束时间");
        r.put("pendingExt", e[2]);
        r.put("pendingAmt", e[1]);
        JSONObject d = new JSONObject(true);
        d.put("orderNo", r.getString("orderNo"));
        d.put("reserveAmt", Model.cents(r.getString("reserveAmt")) / 100.0);
        d.put("extAmt", e[1] / 100.0);
        d.put("totalPayAmt", e[1] / 100.0);
        d.put("unPayAmt", e[1] / 100.0);
        return ok(d);
    }

    private JSONObject reservePay(JSONObject u, JSONObject q, long now) {
        JSONObject r = reserve(u, s(q, "orderNo"));
        if (r == null) return err(NOT_FOUND, "订单不存在");
        long amount = "2".equals(s(q, "payType")) ? r.getLongValue("pendingAmt") : Model.cents(r.getString("reserveAmt"));
        if (amount <= 0) return err(PAY_ERROR, "该订单无需支付");
        String way = s(q, "payWay");
        if (!"1".equals(way) && !"2".equals(way)) return err(PAY_ERROR, "请选择支付方式");
        return ok(thirdParty("1".equals(way), amount, "预约停车费", tradeNo(now), r.getString("orderNo")));
    }
}
