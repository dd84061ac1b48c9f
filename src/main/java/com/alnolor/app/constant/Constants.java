/*
 * Gathers the app's shared constants and some mutable global state in one interface, whose nested
 * classes are implicitly public and static. Other code reads the server result codes, HTTP method
 * ids, SharedPreferences keys, screen-to-screen value keys, payment and SMS ids and analytics
 * event names defined here. Variable and MapPark hold plain static fields that any class may read
 * and overwrite, so they act as process-wide state that lasts until the process ends. MapPark
 * reads Variable when it is first loaded, so the order in which the two are first touched matters.
 */
package com.alnolor.app.constant;

import android.os.Environment;

import com.baidu.mapapi.model.LatLng;
import com.alnolor.app.bean.ParkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 常量 变量类
 */
public interface Constants {
    String DOWN_LOAD_COMPLETE = "com.alnolor.downloadComplete";
    /**
     * Result codes are kept as strings, so six-digit values such as this one keep their leading
     * zeros; stored as numbers they would lose them.
     */
    String HTTP_SUCCESS_CODE = "000000";//交互成功
    String HTTP_FORCE_UPDATE = "900001";//版本强制升级
    String HTTP_SHOW_QR_DIALOG = "600019";//升级车型弹出dialog
    String HTTP_PAY_ZERO_CODE = "600008";//0元支付
    String HTTP_LOGIN_CODE = "200008";

    String AdName = "ad.png";
    /**
     * Built once, when the interface is first loaded, from the external storage root. With AdName
     * it gives the full ad image path, for example <root>/com.alnolor.app/ad/ad.png.
     */
    String AdDirStr = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.alnolor.app/ad/";

    /**
     * @Description: 基本数据求情等
     */

    class Config {
        /**
         * Unlike the interface's own fields, Config's fields are public static but not final, so
         * other code can overwrite them at run time; the version fields start at 1.0.0 and 0.
         */
        public static String VERSION_STRING = "1.0.0";//版本号
        public static int VERSION_INT = 0;//版本号
        public static int METHOD_GET = 1;//http回调处理
        /**
         * Each method id is the previous one plus one, giving GET 1, POST 2, PUT 3, DELETE 4 and
         * ENCRYPT_POST 5; inserting an id into the chain shifts every later value by one.
         */
        public static int METHOD_POST = METHOD_GET + 1;//http回调处理
        public static int METHOD_PUT = METHOD_POST + 1;//http回调处理
        public static int METHOD_DELETE = METHOD_PUT + 1;//http回调处理
        public static int ENCRYPT_POST = METHOD_DELETE + 1;//http回调处理
    }

    /**
     * @Description: 系统计算
     */

    class Variable {
        /**
         * These are boxed Doubles starting at 0, so until code stores a position the location
         * reads as latitude 0, longitude 0 rather than null.
         */
        public static Double LOCAL_LAT = 0d;// 当前位置纬度
        public static Double LOCAL_LON = 0d;// 当前位置经度

        public static String CITYCODE = "838";// 上海
        public static String CITYNAME = "上海";// 上海
        public static String LOCAL_ADDRESS = "";// 本地地址
        public static String MAC = "";// mac地址
        /**
         * The flag is static, so the once-only rule holds per process and the flag is false again
         * after every process restart.
         */
        public static boolean IsShowDialog = false;// 控制dialog弹出,只弹出一次
        public static String plateStr = "";// 车牌号；只保存第二个车牌号的数字部分
    }

    /**
     * 地图停车场列表使用的
     */
    class MapPark {
        /**
         * The list is shared and mutable, so every reader and writer sees the same instance; it
         * starts empty, not null.
         */
        public static List<ParkInfo> parkListInfo = new ArrayList<ParkInfo>();// 附近停车场
        /**
         * This value is evaluated once, when MapPark is first loaded, from whatever Variable holds
         * at that moment. If that happens before a location is stored, it is (0, 0), and later
         * changes to LOCAL_LAT or LOCAL_LON do not move it unless code assigns a new LatLng.
         */
        public static LatLng searchLatLng = new LatLng(Variable.LOCAL_LAT,Variable.LOCAL_LON);// 检索latlng；默认中心latlng=本地latlng
        public static String searchName = "";// 检索地点名称
        public static boolean onlyPayShow = true;// 是否只显示支付停车场
    }

    /**
     * @Description: 使用SharedPreferences label
     */
    class ShareInfoName {
        /**
         * The strings, not the constant names, are the keys stored on the device, so changing a
         * value leaves data saved under the old key unread.
         */
        public static final String SHARE_VERSION_CODE = "version_code";
        public static final String SHARE_VERSION_NAME = "version_name";
        public static final String PIC_PATH = "picPath";
        public static final String LOGIN_FLAG = "login_flag";
        public static final String LOGIN_NAME = "login_name";
        public static final String LOGIN_TOKEN = "login_token";
        public static final String HEAD_PIC_URL = "head_pic_url";
        public static final String LOCAL_PLATE_NUM = "local_plate_num";
        /**
         * 动画更新最新一版时间
         */
        public static final String SS_UPDATE_TIME = "ss_update_time";
        /**
         * 搜索地点历史记录
         */
        public static final String SEARCH_HISTORY_PARKLIST = "search_history_parklisT";
        /**
         * http存的cookie
         */
        public static final String HTTP_COOKIE = "cookie";

        public static final String LOCAL_UPDATE_TIME = "local_update_time";
        public static final String LOCAL_AD_SHOW_TIME = "local_ad_show_time";
        /**
         * 处理活动json，去掉已过期的活动
         */
        public static final String ACTIVITY_LIST_JSON = "activity_list_json";
    }

    /**
     * @Description: 各contect标示
     */
    class ContectType {
        /**
         * These are keys for values passed between screens, and both sides look values up by the
         * string. Two constants holding the same string therefore address one entry.
         */
        public static final String UP_VERSION_INFO = "up_version_info";

        /**
         * INVOICE_INFO_ID further down holds this same string, so both names read and write one
         * entry.
         */
        public static final String INVOICE_HISTORY_INFO = "invoice_history_info";

        public static final String ORDER_DETAIL_INFO = "order_detail_info";

        public static final String INVOICE_RECORD_INFO = "invoice_record_info";

        // 预约停车 坐标点
        public static final String SEARCH_POINT_LATLNG = "search_point_latlng";
        // 预约停车 地点名称
        public static final String SEARCH_POINT_NAME = "search_point_info";
        // 是否从注册界面跳转到登陆界面
        public static final String REGIST_FROM_BOOLEAN = "regist_flag";
        // 是否从找回密码界面跳转到登陆界面
        public static final String TAG_IS_UPDATE_PASSWORD = "isUpdatePassword";
        // login跳发票 标示
        public static final String COMMIT_FLAG = "commit_flag";

        // 动画是否显示
        public static final String IS_VOICE_SHOW = "is_voice_show";
        // 地图发票id
        public static final String INVOICE_INFO_ID = "invoice_history_info";

        // 个人中心余额传值
        public static final String USER_BALANCE = "user_balance";

        // 停车中找回车牌传值
        public static final String PLATE_NUM = "plate_num";

        // 停车中选择优惠券 传值
        public static final String UNPAY_CHOOSE_COUPON_INFO = "unpay_choose_coupon_info";
        // 停车中 间隔 停车费用 传值
        public static final String UNPAY_FREES_INFO = "unpay_frees_info";
        // 停车中 优惠券id 和 优惠金额
        public static final String MAX_COUPONS_ID = "max_coupons_id";
        public static final String MAX_COUPONS_AMT = "max_coupons_amt";
        // 停车中 离场标志
        public static final String IS_LEAVE_PARK = "is_leave_park";
        // 停车中 全额支付
        public static final String UNPAY_PAY_ALL_INFO = "unpay_pay_all_info";
        // 停车中 输入车牌 传值
        public static final String PLATE_NUM_INFO = "plate_num_info";

        // 月票预订标示
        public static final String MONTHLY_TYPE_ID = "monthly_type_id";
        // 月票预订人数
        public static final String MONTH_COUNT = "month_count";
        // 月票预订免单
        public static final String MONTH_FREES_ORDER = "month_frees_order";
        // 月票开始时间
        public static final String MONTH_START_TIME = "month_start_time";
        // 月票结束时间
        public static final String MONTH_END_TIME = "month_end_time";
        // 月票预订需要支付的价格
        public static final String MONTH_PRICE = "month_price";

        // 拍照传入的车牌号
        public static final String PARKING_PAY_CAR_NUM = "parking_pay_car_num";
        // WebViewActivity传入的url
        public static final String WEBVIEW_INFO = "webview_info";
        // 广告url
        public static final String AD_WEB_URL = "ad_web_url";

        // 跟车辆品牌有关的
        public static final String CAR_COLOR_ID = "car_color_id";
        public static final String CAR_COLOR = "car_color";

        // 停车记录 用到的 标示
        public static final String PARKING_INDEX = "parkingPosition";
        public static final String PARKING_INFO = "parkingInfo";

        // 是否是在地图 点停车点 详情过来的 park_detail_flag
        public static final String PARK_DETAIL_FROM = "park_detail_flag";
        // 是否是登陆界面过来的
        public static final String LOGIN_FROM_BOOLEAN = "login_flag";

        // 可以使用立即立减的金额
        public static final String PAY_IMMD_COUPON_INFO = "pay_immd_coupon_info";

        // 是否允许支付,用于注册界面返回判断
        public static final String IS_SUPPORT_PAY = "is_support_pay";

        // 停车记录id
        public static final String PARKING_LOG_ID = "parking_log_id";
        // 月票订单id
        public static final String MONTHLY_ORDER_ID = "monthly_order_id";

        // 订单信息
        public static final String ORDER_INFO = "order_info";

        // 预约订单号
        public static final String ORDER_NO = "order_no";
    }

    /**
     * @Description: 微信支付
     */

    class payWXConfig {
        public static final String APP_ID = "YOUR_WX_APP_ID";// 微信正式充值
    }

    /**
     * @Description: 图片类型
     */
    class PicType {
        public static final int HEAD_PIC = 1;// 头像更换图片
    }

    /**
     * @Description: 发送verifycode标示
     */
    class SMSCode {
        public static final int SMSCode_REGIST = 1;// 注册发送验证码
        public static final int SMSCode_EDPWD = 2;// 修改密码发送验证码
        public static final int SMSCode_LOGIN = 4;// 登陆
    }

    /**
     * These are analytics event id strings, and the values, not the names, identify each event.
     * Several values differ from their constant names; for example, BTN_FIRST_ACTIVITY holds
     * btn_home_activity. Renaming a constant keeps the id, while editing a value creates a new
     * one.
     */
    class UMCount {

        public static final String EVENT_REGISTER_SUCCESS = "event_register_success";//注册成功
        public static final String BTN_REGISTER = "btn_register";//注册按钮

        public static final String BTN_SIGN_IN = "btn_sign_in";//签到点击
        public static final String EVENT_SIGN_IN = "event_sign_in";//签到成功

        public static final String BTN_FIRST_ACTIVITY = "btn_home_activity";//爆炸点击
        public static final String BTN_FIRST_BESPEAK_MONT = "btn_home_monthly_order";//月票点击
        public static final String BTN_FIRST_PAY_PARKING = "btn_home_pay_parking";//支付停车点击
        public static final String BTN_FIRST_USER_CENTER = "btn_home_user_center";//个人中心点击

        public static final String BTN_HOME_FEEDBACK = "btn_home_feedback";//个人中心反馈点击
        public static final String BTN_HOME_CONTACT = "btn_home_contact";//个人中心联系客服点击
        public static final String BTN_HOME_SET = "btn_home_set";//个人中心设置点击

        public static final String BTN_CAR_BRAND = "btn_car_brand";//手动输车牌添加车辆品牌点击
        public static final String BTN_CAR_COLOR = "btn_car_color";//手动输车牌添加车辆颜色点击

        public static final String BTN_CAR_ADD = "btn_car_add";//确认添加车牌点击

        public static final String BTN_PARK_BESPEAK_SURE = "btn_order_pay";//确认支付点击
        public static final String BTN_WALLET_PAY_SURE = "btn_wallet_recharge";//钱包充钱点击
        public static final String BTN_WALLET_BILL = "btn_wallet_bill";//账单明细点击

        public static final String BTN_USER_PARK_RECORD = "btn_user_parking_record";//停车记录点击
        public static final String BTN_USER_COUPON = "btn_user_coupon";//优惠券点击
        public static final String BTN_USER_BESPEAK_ORDER = "btn_user_order";//订单列表点击
        public static final String BTN_USER_WALLET = "btn_user_wallet";//钱包点击
        public static final String BTN_USER_MANAGE_CAR = "btn_user_manage_car";//车辆管理点击
        public static final String BTN_USER_INVITE_FRIEND = "btn_user_invite_friend";//邀请好友点击

        public static final String BTN_SET_MSGSEND = "btn_set_msgSend";//设置信息推送点击
        public static final String BTN_SET_AMTAUTO = "btn_set_amtAuto";//设置余额自动支付
    }

}
