/*
 * Builds the full request URLs for the app's front server and returns them as strings; it does not
 * send them. Each getter joins BASE_IP, which is read once from the application config when the
 * class loads, with an endpoint path constant, the getter's own query parameters and a shared
 * suffix of device and session fields. AddParameter starts that suffix with "?" for endpoints that
 * have no query of their own, and ConParameter starts it with "&" so it can follow one. Both
 * suffix builders read shared static state in Constants.Variable and the stored user token on
 * every call, so each URL carries the values current at the moment it is built. Apart from the
 * search keyword and a device model containing a space, values are concatenated as given, without
 * URL encoding.
 */
package com.alnolor.app.http;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alnolor.app.AppConfig.ConfigFactory;
import com.alnolor.app.base.AlnoLorApplication;
import com.alnolor.app.constant.Constants;
import com.alnolor.app.utils.ToolUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 请求Urll拼合类
 *
 */
public class HttpUrlFactory {
    // 前置服务器IP
	public static final String BASE_IP = ConfigFactory.getApplicationConfig().getFrontServerURL();
	/**
	 * 参数拼接
	 * 
	 * @return
	 */
	public static String AddParameter() {

		// The platform value is fixed, and osVersion is the SDK level as a string, such as "28".
		String os = "ANDROID";
		String osVersion = Build.VERSION.SDK;
		String dId;
		// If no MAC has been cached yet, the application is asked to initialise it before reading.
		// dId then takes whatever Constants.Variable.MAC holds afterwards, which may still be
		// empty.
		if (TextUtils.isEmpty(Constants.Variable.MAC)) {
			AlnoLorApplication.getInstance().InitMac();
		}
		dId = Constants.Variable.MAC;
		// The request time is taken again on every call, so two URLs built at different moments
		// carry different reqTime values.
		String reqTime = ToolUtils.getNowTime();
		String dName = Build.MODEL;
		// Only model names containing a space are encoded. For example, "Pixel 7" becomes
		// "Pixel+7" because URLEncoder turns a space into "+". A name without spaces is appended
		// unchanged.
		if (dName.indexOf(" ") != -1) {
			try {
				dName = URLEncoder.encode(dName, "utf-8");
			} catch (UnsupportedEncodingException e) {
				// If encoding fails, dName keeps the raw model name. Java guarantees that UTF-8 is
				// supported, so this branch is not expected to run.
				e.printStackTrace();
			}
		}

		// These values are concatenated as doubles, so an unset location of zero is sent as "0.0".
		double pubLng = 0;
		double pubLat = 0;
		pubLng = Constants.Variable.LOCAL_LON;
		pubLat = Constants.Variable.LOCAL_LAT;
		// If the city code is null, string concatenation writes the text "null" into the query.
		String pubCity = Constants.Variable.CITYCODE;

		String pubToken = "";
		// The token is read from the application context on each call and appended as stored, with
		// no encoding.
		pubToken = ToolUtils.getUserToken(AlnoLorApplication.getInstance()
				.getApplicationContext());

		// The suffix begins with "?", so it must only follow a bare path, as in getHotPark,
		// getAdInfo and getActivityList.
		return "?os=" + os + "&osVersion=" + osVersion + "&dId=" + dId
				+ "&reqTime=" + reqTime + "&dName=" + dName + "&pubLng="
				+ pubLng + "&pubLat=" + pubLat + "&pubToken=" + pubToken
				+ "&pubCity=" + pubCity;
	}

	/**
	 * 参数拼接
	 * 
	 * @return
	 */
	public static String ConParameter() {

		// This method builds the same fields, in the same order and from the same sources, as
		// AddParameter. The differences are that it logs the model name and that its result starts
		// with "&" so it can extend an existing query.
		String os = "ANDROID";
		String osVersion = Build.VERSION.SDK;
		String dId;
		if (TextUtils.isEmpty(Constants.Variable.MAC)) {
			AlnoLorApplication.getInstance().InitMac();
		}
		dId = Constants.Variable.MAC;
		String reqTime = ToolUtils.getNowTime();
		String dName = Build.MODEL;
		// Logs the raw model name under the tag "dName" before any encoding is applied.
		Log.i("dName", dName);
		if (dName.indexOf(" ") != -1) {
			try {
				dName = URLEncoder.encode(dName, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		double pubLng = 0;
		double pubLat = 0;
		pubLng = Constants.Variable.LOCAL_LON;
		pubLat = Constants.Variable.LOCAL_LAT;
		String pubCity = Constants.Variable.CITYCODE;

		String pubToken = "";
		pubToken = ToolUtils.getUserToken(AlnoLorApplication.getInstance()
				.getApplicationContext());

		// Because the suffix starts with "&", every caller must already have opened the query with
		// "?".
		return "&os=" + os + "&osVersion=" + osVersion + "&dId=" + dId
				+ "&reqTime=" + reqTime + "&dName=" + dName + "&pubLng="
				+ pubLng + "&pubLat=" + pubLat + "&pubToken=" + pubToken
				+ "&pubCity=" + pubCity;
	}

	// 用户注册
	public static final String USER_REGIST = "/user/registration";
	// 找回密码
	public static final String EDIT_PWD = "/user/repwd";
	// 修改用户信息
	public static final String USER_SET = "/user/set";
	// 获取首页广告
	public static final String PIC_SPLASH = "/pic/splash/";
	// 用户头像
	public static final String USER_PIC = "/pic/user";
	// 用户登录
	public static final String USER_LOGIN = "/user/login";
	// 快捷用户登录
	public static final String USER_MOBILELOGIN = "/user/mobileLogin";
	// 注销登录
	public static final String LOGIN_OUT = "/user/logout";
	// 停车场列表
	public static final String PARK_LIST = "/park/page";
	// 预约停车场列表
	public static final String BESPEAK_PARK_LIST = "/park/orderList";
	// 获取充值信息
	public static final String ALI_PAY_INFO = "/user/recharge/handle";
	// 注册信息获取码
	public static final String RESGIN_MSG_CODE = "/sms/user";
	// 热门停车场
	public static final String PARK_HOT = "/park/keyword";
	// 搜索停车场
	public static final String PARK_FIND = "/park/find";

	// 用户信息
	public static final String USER_INFO = "/user/info";

	// 停车记录
	public static final String PARK_RECORD = "/parking/V2/list";

	// 充值记录
	public static final String RECHARGE_LIST = "/userFinance/page";

	// 停车场详情
	public static final String PARK_INFO = "/park/info";

	// 包月停车场详情
	public static final String PARK_MONTHLYDETAIL = "/park/monthlyDetail";

	// 包月类型详情
	public static final String PARK_MONTHLY_TYPE_DETAIL = "/park/monthlyTypeDetail";

	// 订单详情
	public static final String ORDER_DETAIL = "/order/detail";

	// 延长车位getExtinfo
	public static final String ORDER_GETEXTINFO = "/order/getExtInfo";

	// 我的预约列表
	public static final String ORDER_LIST = "/monthlyOrder/list";

	// 订单支付
	public static final String ORDER_PAY = "/order/pay";

	// 查看预约停车缴费明细
	public static final String MONTHLYORDER_PAYDETAIL = "/monthlyOrder/payDetail";

	// 预约车位
	public static final String ORDER_RESERVEPARKING = "/order/reserveParking";

	// 车位分配——预约车位
	public static final String ORDER_DISTRIBUTE = "/berth/distribute";

	// 启动图片，移动广告
	public static final String ACTIVITY_LIST = "/activity/list";

	// 车位分配——续约下单
	public static final String ORDER_CONTINUEPAY = "/order/continuePay";

	// 延长订单
	public static final String ORDER_EXTENSION = "/order/extension";

	// 车辆信息列表
	public static final String CAR_LIST = "/car/list";

	// 车辆品牌列表
	public static final String CARBRAND_LIST = "/carbrand/list";

	// 新增车辆信息
	public static final String CAR_ADD = "/car/add";

	// 修改车辆信息
	public static final String CAR_EDIT = "/car/edit";

	// 删除车辆信息
	public static final String CAR_DELETE = "/car/delete";

	// 上传行驶证
	public static final String CAR_DRIVINGLICENSE_UPLOAD = "/car/drivingLicense/upload";

	// 我的优惠券
	public static final String COUPONS_LIST = "/coupons/list";

	// 绑定优惠码
	public static final String COUPONS_EXCHANGE = "/coupons/exchange";

	// 我的欠费停车列表信息
	public static final String PAYLOG_UNPAYLIST = "/paylog/unPayList";

	// 我的欠费停车总应缴费金额，优惠金额，应缴金额
	public static final String PAYLOG_UNPAYCNT = "/paylog/unPayCnt";

	// 缴纳明细
	public static final String PAYLOG_UNPAYORDERPARKINGS = "/paylog/unPayOrderParkings";

	// 优惠券选择
	public static final String PAYLOG_CHOICECOUPONS = "/paylog/choiceCoupons";

	// 支付欠费
	public static final String PAYLOG_PAYARREARSAMT = "/paylog/payArrearsAmt";

	// 预约停车编辑接口
	public static final String MONTHLYORDER_DETAIL = "/monthlyOrder/detail";

	// 预约停车保存接口
	public static final String MONTHLY_ORDER_PAY = "/monthlyOrder/pay";

	// 取消订单
	public static final String ORDER_CANCEL = "/order/cancel";

	// 停车后未停满留在停车场
	public static final String PARKING_ADDREQUIRED = "/parking/addRequired";

	// 订单详情接口
	public static final String PARKING_DETAIL = "/parking/detail";

	// 意见反馈
	public static final String APP_PARKING_USER_FEEDBACK = "/parking/user/feedback";

	// 停车支付
	public static final String PARKING_PAY = "/parking/pay";

	// 停车后排队提醒
	public static final String PARKING_PAYINFO = "/parking/V2/payInfo";

	// 优惠活动详情接口
	public static final String PARKING_ACTIVITY_DETAIL = "/parking/activity/detail";

	// 抢车位成功
	public static final String PARKING_ACTIVITY_ROBBERTH = "/parking/activity/robBerth";

	// 活动停车场列表
	public static final String PARK_ACTIVITYPARKS = "/park/activityParks";
	
	// 票据记录
	public static final String RECEIPT_PARKINGLOG = "/receipt/parkingLog";
	
	// 已开票记录
	public static final String RECEIPT_HIS_LIST = "/receipt/list";
	
	// 开票用户
	public static final String RECEIPT_KPRINFO = "/receipt/kprInfo";
	
	// 发票详情
	public static final String RECEIPT_DETAIL = "/receipt/detail";
	
	//申请开票
	public static final String RECEIPT_APPLY = "/receipt/apply";
	
	//查看发票
	public static final String INVOICE_IMG = "/receipt/view";
	
	//		发送单张发票
	public static final String RECEIPT_SEND = "/receipt/send";
	
	/**
	 * 停车场列表（内停外停）
	 * 
	 * @return
	 */
	public static String GetParkListURL(int pageIndex, int pageSize, double lat,
			double lng) {
		// The lat and lng parameters come from the arguments, while pubLat and pubLng in the
		// suffix come from Constants.Variable, so the two pairs can differ. For example,
		// GetParkListURL(1, 20, 31.2, 121.5) yields BASE_IP +
		// "/park/page?pageIndex=1&pageSize=20&lat=31.2&lng=121.5&os=ANDROID…".
		String str = BASE_IP + PARK_LIST + "?pageIndex=" + pageIndex
				+ "&pageSize=" + pageSize + "&lat=" + lat + "&lng=" + lng
				+ ConParameter();
		// Prefixing the empty literal returns a string with the same content as str.
		return "" + str;
	}
	
	/**
	 * 预约停车场列表
	 * 
	 * @return
	 */
	public static String GetBespeakParkListURL(int pageIndex, int pageSize, double lat,
			double lng) {
		// This builds the same query as GetParkListURL but targets the reservation park list path.
		String str = BASE_IP + BESPEAK_PARK_LIST + "?pageIndex=" + pageIndex
				+ "&pageSize=" + pageSize + "&lat=" + lat + "&lng=" + lng
				+ ConParameter();
		return "" + str;
	}

	/**
	 * 搜索停车场列表
	 * 
	 * @param keyword
	 * @return
	 */
	public static String SearchParkList(String keyword) {
		// If encoding fails, the method returns the empty string left in str, so callers receive
		// "" instead of a URL.
		String str = "";
		StringBuilder strBui = new StringBuilder();
		try {
			// Only the keyword is URL-encoded. The page is fixed at 1 with a size of 100, and the
			// location is taken from Constants.Variable instead of from arguments.
			str = strBui.append(
					BASE_IP + PARK_FIND + "?keyword="
							+ URLEncoder.encode(keyword, "UTF-8")
							+ "&pageIndex=1" + "&pageSize=100" + "&lat="
							+ Constants.Variable.LOCAL_LAT + "&lng="
							+ Constants.Variable.LOCAL_LON + ConParameter())
					.toString();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * 注册信息获取码
	 * 
	 * @param mobile
	 * @param flag
	 * @return
	 */
	public static String getResginMsgCode(String mobile, int flag) {
		// The mobile number and flag are appended as given.
		String str = BASE_IP + RESGIN_MSG_CODE + "?mobile=" + mobile
				+ "&flag=" + flag + ConParameter();
		return "" + str;
	}

	/**
	 * 热门停车场
	 * 
	 * @return
	 */
	public static String getHotPark() {
		// This endpoint has no query of its own, so the suffix is attached with AddParameter,
		// which supplies the leading "?".
		String str = BASE_IP + PARK_HOT + AddParameter();
		return "" + str;
	}

	/**
	 * 个人信息列表
	 * 
	 * @return
	 */
	public static String getUserInfo(String token) {
		// The token passed in is sent as "token", while the suffix separately sends the stored
		// token as "pubToken". The two may differ.
		String str = BASE_IP + USER_INFO + "?token=" + token + ConParameter();
		return "" + str;
	}

	/**
	 * 停车记录
	 * 
	 * @param pageIndex
	 * @return
	 */
	public static String GetParkHistory(int pageIndex, String parkingType,
			String token) {
		// The page size is fixed at 10. The location is read from Constants.Variable, so it
		// appears both here and as pubLat/pubLng.
		String str = BASE_IP + PARK_RECORD + "?pageIndex=" + pageIndex
				+ "&pageSize=" + 10 + "&parkingType=" + parkingType + "&token="
				+ token + "&lat=" + Constants.Variable.LOCAL_LAT + "&lng="
				+ Constants.Variable.LOCAL_LON + ConParameter();
		return "" + str;
	}

	/**
	 * 充值记录
	 * 
	 * @param pageIndex
	 * @return
	 */
	public static String GetRechargeList(int pageIndex, String token) {
		// The page size is fixed at 10, in the same shape as GetParkHistory but without a
		// parkingType parameter.
		String str = BASE_IP + RECHARGE_LIST + "?pageIndex=" + pageIndex
				+ "&pageSize=" + 10 + "&token=" + token + "&lat="
				+ Constants.Variable.LOCAL_LAT + "&lng=" + Constants.Variable.LOCAL_LON
				+ ConParameter();
		return "" + str;
	}

	/**
	 * 停车场详情
	 * 
	 * @param parkId
	 * @return
	 */
	public static String GetParkInfo(String parkId, String token) {
		// The park id and token are appended without encoding.
		String str = BASE_IP + PARK_INFO + "?parkId=" + parkId + "&token="
				+ token + ConParameter();
		return "" + str;
	}
	
	/**
	 * 包月停车场详情
	 * 
	 * @param parkId
	 * @return
	 */
	public static String GetBespeakParkInfo(String parkId, String token,double lat,double lng) {
		// The lat and lng values come from the caller, unlike the pubLat and pubLng sent in the
		// suffix.
		String str = BASE_IP + PARK_MONTHLYDETAIL + "?parkId=" + parkId + "&token="
				+ token + "&lat="+lat +"&lng="+lng+ConParameter();
		return "" + str;
	}

	/**
	 * 订单详情
	 * 
	 * @param orderNo
	 * @return
	 */
	public static String GetOrderDetail(String orderNo, String token) {
		// This targets the general order detail path. getOrderDetail, spelled with a lowercase
		// "g", targets the monthly order detail path; Java treats the two names as separate
		// methods.
		String str = BASE_IP + ORDER_DETAIL + "?orderNo=" + orderNo
				+ "&token=" + token + ConParameter();
		return "" + str;
	}

	/**
	 * 延长车位getExtInfo
	 * 
	 * @param extLeaveTime
	 * @return
	 */
	public static String GetOrdergetExtinfo(String extLeaveTime, String orderNo,
			String token) {
		// extLeaveTime is inserted exactly as the caller formatted it.
		String str = BASE_IP + ORDER_GETEXTINFO + "?extLeaveTime="
				+ extLeaveTime + "&orderNo=" + orderNo + "&token=" + token
				+ ConParameter();
		return "" + str;
	}

	/**
	 * 我的预约列表
	 * 
	 * @param pageNum
	 * @return
	 */
	public static String GetOrderList(int pageNum, String pagesize, String token) {
		// This method sends "pageNum", while getCouponsList sends a page number under the name
		// "pageIndex". The page size arrives as a String.
		String str = BASE_IP + ORDER_LIST + "?pageNum=" + pageNum
				+ "&pageSize=" + pagesize + "&token=" + token + ConParameter();
		return "" + str;
	}

	/**
	 * 缴费明细
	 * 
	 * @param orderNo
	 * @return
	 */
	public static String GetOrderPayDeatilList(String orderNo, String token) {
		// This requests the payment detail of a monthly order, identified by its order number.
		String str = BASE_IP + MONTHLYORDER_PAYDETAIL + "?orderNo=" + orderNo
				+ "&token=" + token + ConParameter();
		return "" + str;
	}

	// arriveTime 到达时间
	// leaveTime 离开时间
	// parkId 停车场id

	/**
	 * 车位分配——预约车位
	 * 
	 */
	public static String getOrderExtInfo(String arriveTime, String leaveTime,
										 String parkId, String mReserveType, String mReserveValue,String token) {
		// The reserve type and value are passed through as strings, and all six arguments are
		// appended unencoded in the order shown.
		String str = BASE_IP + ORDER_DISTRIBUTE + "?arriveTime=" + arriveTime
				+ "&leaveTime=" + leaveTime + "&parkId=" + parkId
				+ "&mReserveType=" + mReserveType + "&mReserveValue="
				+ mReserveValue + "&token=" + token + ConParameter();
		return "" + str;
	}

	/**
	 * 获取首页广告
	 * 
	 * @param resolution
	 * @return
	 */
	public static String getAdInfo(int resolution) {
		// The resolution becomes a path segment after the trailing slash of PIC_SPLASH, so 1080
		// yields BASE_IP + "/pic/splash/1080?os=…".
		String str = BASE_IP + PIC_SPLASH + resolution + AddParameter();
		return "" + str;
	}

	/**
	 * 获取我的车辆
	 * 
	 * @return
	 */
	public static String getCarList(String token) {
		// The only query parameter of its own is the token.
		String str = BASE_IP + CAR_LIST + "?token=" + token + ConParameter();
		return "" + str;
	}

	/**
	 * 获取车辆品牌
	 * 
	 * @return
	 */
	public static String getCarbrandList(String token) {
		// This uses the same token-only query as getCarList, but targets the car brand list.
		String str = BASE_IP + CARBRAND_LIST + "?token=" + token
				+ ConParameter();
		return "" + str;
	}

	/**
	 * 获取移动广告信息
	 * 
	 * @return
	 */
	public static String getActivityList() {
		// This endpoint has no query of its own, so it uses AddParameter for the leading "?".
		String str = BASE_IP + ACTIVITY_LIST + AddParameter();
		return "" + str;
	}

	/**
	 * 停车后排队提醒（中心工号用户）
	 * 
	 * @param token
	 * @return
	 */
	public static String getParkingPayInfo(String token) {
		// This targets the V2 payInfo path, with the token as the only parameter of its own.
		String str = BASE_IP + PARKING_PAYINFO + "?token=" + token
				+ ConParameter();
		return "" + str;
	}

	/**
	 * 我的优惠券列表
	 * 
	 * @return
	 */
	public static String getCouponsList(int pageNum, String pagesize,
			String token) {
		// The pageNum argument is sent under the query name "pageIndex".
		String str = BASE_IP + COUPONS_LIST + "?pageIndex=" + pageNum
				+ "&pageSize=" + pagesize + "&token=" + token + ConParameter();
		return "" + str;
	}

	/**
	 * 我的欠费停车总应缴费金额，优惠金额，应缴金额
	 * 
	 * @return
	 */
	public static String getUnPayCnt(String token) {
		// This requests the unpaid totals for the given token.
		String str = BASE_IP + PAYLOG_UNPAYCNT + "?token=" + token
				+ ConParameter();
		return "" + str;
	}

	/**
	 * 我的欠费停车列表信息
	 * 
	 * @return
	 */
	public static String getUnPayList(String token) {
		// This requests the list of unpaid parking entries for the given token.
		String str = BASE_IP + PAYLOG_UNPAYLIST + "?token=" + token
				+ ConParameter();
		return "" + str;
	}

	/**
	 * 缴纳明细
	 * 
	 * @return
	 */
	public static String getunPayOrderParkings(String token, String orderNo) {
		// The token comes first and the order number second, the reverse of the argument order in
		// GetOrderDetail.
		String str = BASE_IP + PAYLOG_UNPAYORDERPARKINGS + "?token=" + token
				+ "&orderNo=" + orderNo + ConParameter();
		return "" + str;
	}

	/**
	 * 
	 * 优惠券选择
	 * 
	 * @return
	 */
	public static String getChoiceCoupons(String token, String couponsId) {
		// The selected coupon id is sent alongside the token.
		String str = BASE_IP + PAYLOG_CHOICECOUPONS + "?token=" + token
				+ "&couponsId=" + couponsId + ConParameter();
		return "" + str;
	}

	/**
	 * 
	 * 预约停车编辑接口
	 * 
	 * @return
	 */
	public static String getMonthlyTypeDetail(String token,
			String monthlyBeginDate, String monthlyTypeId, String orderNo) {
		// The begin date and the type id are passed through in whatever format the caller
		// supplies.
		String str = BASE_IP + PARK_MONTHLY_TYPE_DETAIL + "?token=" + token
				+ "&monthlyBeginDate=" + monthlyBeginDate + "&monthlyTypeId="
				+ monthlyTypeId + "&orderNo=" + orderNo + ConParameter();
		return "" + str;
	}

	/**
	 * 
	 * 停车纪录详情
	 * 
	 * @return
	 */
	public static String getHistoryInfo(String token, String parkingLogId) {
		// A parking log id is looked up on the parking detail path.
		String str = BASE_IP + PARKING_DETAIL + "?token=" + token
				+ "&parkingLogId=" + parkingLogId + ConParameter();
		return "" + str;
	}

	/**
	 * 
	 * 订单详情接口
	 * 
	 * @return
	 */
	public static String getOrderDetail(String token, String orderNo) {
		// This builds the same token and orderNo query as getunPayOrderParkings, but on the
		// monthly order detail path.
		String str = BASE_IP + MONTHLYORDER_DETAIL + "?token=" + token
				+ "&orderNo=" + orderNo + ConParameter();
		return "" + str;
	}

	/**
	 * 
	 * 优惠活动详情接口
	 * 
	 * @return
	 */
	public static String getDiscountDetail(String token, String parkingLogId) {
		// This uses the same parkingLogId query as getHistoryInfo, but targets the activity detail
		// path.
		String str = BASE_IP + PARKING_ACTIVITY_DETAIL + "?token=" + token
				+ "&parkingLogId=" + parkingLogId + ConParameter();
		return "" + str;
	}

	/**
	 * 活动停车场列表
	 * 
	 * @param pageIndex
	 * @return
	 */
	public static String GetActivityParksList(int pageIndex, int pageSize) {
		// No token is sent apart from the pubToken in the suffix, and the location comes from
		// Constants.Variable.
		String str = BASE_IP + PARK_ACTIVITYPARKS + "?pageIndex=" + pageIndex
				+ "&pageSize=" + pageSize + "&lat=" + Constants.Variable.LOCAL_LAT
				+ "&lng=" + Constants.Variable.LOCAL_LON + ConParameter();
		return "" + str;
	}
	
	/**
	 * 待开票记录
	 * 
	 * @param pageIndex
	 * @return
	 */
	public static String GetInvoiceRecord(int pageIndex,String token) {
		// The page size is fixed at 10, and the location is taken from Constants.Variable.
		String str = BASE_IP + RECEIPT_PARKINGLOG + "?pageIndex=" + pageIndex
				+ "&pageSize=" + 10 + "&token=" + token +"&lat=" + Constants.Variable.LOCAL_LAT
				+ "&lng=" + Constants.Variable.LOCAL_LON + ConParameter();
		return "" + str;
	}
	
	/**
	 * 已开票记录
	 * 
	 * @param pageIndex
	 * @return
	 */
	public static String GetInvoiceHistoryRecord(int pageIndex,String token) {
		// This builds the same query as GetInvoiceRecord but targets the issued receipt list path.
		String str = BASE_IP + RECEIPT_HIS_LIST + "?pageIndex=" + pageIndex
				+ "&pageSize=" + 10 + "&token=" + token +"&lat=" + Constants.Variable.LOCAL_LAT
				+ "&lng=" + Constants.Variable.LOCAL_LON + ConParameter();
		return "" + str;
	}
	
	/**
	 * 获取开票用户信息
	 * 
	 * @param token
	 * @return
	 */
	public static String getInvoiceUserInfo(String token) {
		// The only query parameter of its own is the token.
		String str = BASE_IP + RECEIPT_KPRINFO + "?token=" + token
				+ ConParameter();
		return "" + str;
	}
	
	/**
	 * 
	 * 发票详情接口
	 * 
	 * @return
	 */
	public static String getInvoiceDetailInfo(String token,String receiptId) {
		// The receiptId is placed after the token.
		String str = BASE_IP + RECEIPT_DETAIL + "?token=" + token+"&receiptId=" + receiptId
				+ ConParameter();
		return "" + str;
	}
	
	/**
	 * 查看发票
	 * 
	 * @param token
	 * @param receiptId
	 * @return
	 */
	public static String getInvoiceImg(String token,String receiptId) {
		// This builds the same query as getInvoiceDetailInfo but targets the receipt view path.
		String str = BASE_IP + INVOICE_IMG + "?token=" + token+"&receiptId=" + receiptId
				+ ConParameter();
		return "" + str;
	}
}
