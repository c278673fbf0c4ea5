/*
 * Holds app-wide constants: keys for request maps, saved preferences and intent extras,
 * user-facing Chinese error and SMS messages, request and result codes, SMS type codes and
 * language choices. Most are static final. FRONT_CI_HAI, FRONT_SYSTEM, Wx_NIckName, FRONT_ACTION
 * and the MyCollection_ fields are plain static, so any code can reassign them while the app runs.
 * In MainActivity, ACCESS_TOKEN keys the area request map, and AREA_ID and AREA_NAME key the area
 * saved after a location match.
 */
package com.common.commonproject;

//调用接口的一些公共常量参数
public class DkConstant {
    /**
     * This field and FRONT_SYSTEM, Wx_NIckName and FRONT_ACTION are not final, so a value read
     * here may have been changed at runtime rather than being the literal shown.
     */
    public static String FRONT_CI_HAI = "SPTICIHAISONG2017.TTF"; //sdcard目录下的字体
    public static String FRONT_SYSTEM = "NotoSerif-Regular.ttf";//手机内部字体
    public final static String STATE_BUYSTATE = "STATE_BUYSTATE";
    public static String Wx_NIckName = "Wx_NIckName";
    public static String FRONT_ACTION = "font.TYPEFACE_CHANGE";
    public final static String FONT_SIZE = "font_size";
    public final static String MESSAGE_CONNECT_ERROR = "网络连接异常";
    public final static String MESSAGE_NET_ERROR = "网络异常";
    public final static String MESSAGE_TIMEOUT_ERROR = "网络请求超时";
    public final static String MESSAGE_DATA_ERROR = "数据解析异常";
    /**
     * PAGE_SIZE is a String rather than an int, so it can go straight into the String-valued
     * request maps without conversion.
     */
    public final static String PAGE_SIZE = "10";
    public final static String LATITUDE = "latitude";//纬度
    public final static String LONGITUDE = "longitude";//经度
    public final static String NET_IP = "net_ip";//ip地址
    public final static String LOCATION_ADDRESS = "location_address";//所在位置
    public final static String ACCESS_TOKEN = "access_token";
    public final static String TYPE = "type";
    public final static String CLIENT_TYPE = "android";
    public final static String MEMBER_ID = "member_id";
    public final static String TOKEN = "token";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public final static String WX_APP_SECRET = "YOUR_WX_APP_SECRET"; //请换成您自己的密钥
    public final static String PHOTO = "photo";
    public final static String PROTRAIT = "protrait";
    public final static String MOBILE = "mobile";
    public final static String STORE_COLLECT = "store_collect";
    public final static String STORE_PHOTO = "store_photo";
    public final static String CAPTCHA_KEY = "captchaKey";
    public final static String CAPTCHA_VAL = "captchaVal";
    public final static String SEARCH_HISTORY = "search_history";

    public final static String IS_FIRST = "isFirst";
    /**
     * The three language choices are the consecutive ints 0, 1 and 2, and 0 means following the
     * system locale.
     */
    public final static int LANGUAGE_FOLLOW_SYSTEM = 0;//选择语言
    public final static int LANGUAGE_EN = 1;//选择语言
    public final static int LANGUAGE_CHINESE_SIMPLIFIED = 2;//选择语言

    public final static String POSITION_IMG = "POSITION_IMG";

    /**
     * These result codes are negative. RESULT_CODE is -1, the same value as Android's
     * Activity.RESULT_OK, so a result handler cannot tell the two apart.
     */
    public final static int RESULT_CODE = -1;   //图片裁切
    public final static int RESULT_PHOTO_SUCCESS = -2;   //图片裁切
    public final static int RESULT_LOGIN_SUCCESS = -3;   //登录成功
    /**
     * The album and the camera share the single request code 101, so a result handler cannot tell
     * them apart by request code alone.
     */
    public final static int REQUEST_CODE = 101;//相册 + 相机

    public static final String SEND_CODE_SUCCESS = "验证码发送成功";
    public static final String SEND_CODE_FAILURE = "验证码发送失败";

    public final static String AREA_ID = "areaId";
    public final static String AREA_NAME = "areaName";
    public final static String OPEN_ID = "open_id";
    public final static String UNIONID = "unionid";

    /**
     * SMS type codes are sent as plain ints. The values jump from 5 to 10, so code must not treat
     * them as a dense range.
     */
    public static final int SMS_TYPE_REGISTER = 1;//短信类型 1注册
    public static final int SMS_TYPE_LOGIN = 2;//短信类型 2登陆
    public static final int SMS_TYPE_FINDPASSWORD = 3;//短信类型 3找回密码
    public static final int SMS_TYPE_BIND_PHONE = 4;//短信类型 4绑定手机号
    public static final int SMS_TYPE_SAVE_CHECK = 5;//短信类型 5保存校验
    public static final int SMS_TYPE_ACTICITY_REGISTER = 10;//短信类型 10活动报名
    public final static String HEADER_PIC = "header_pic";
    public final static String MODEL = "model";
    //    获取邀请规则
    public final static String INVITE_RULE = "invite_rule";
    public final static String UPLOAD_IMAGE = "upload_image";

    /**
     * These four counters have no initializer, so each starts at 0. As mutable statics, their
     * values are shared by every screen that reads or writes them.
     */
    public static int MyCollection_Articles;//文章
    public static int MyCollection_Goods;//商品
    public static int MyCollection_Stores;//门店
    public static int MyCollection_Florists;//花艺师

    public static final String IS_FAVORITE = "is_favorite";
    public static final String SEARCH_SELECT_CACHEBEAN = "SearchSelectCacheBean";

    public static final String OFFLINE_GOODID = "OFFLINE_GOODID";

    public static final String NEW_GOODS = "new_goods";
    public static final String HOME_GOODS = "home_goods";
    public static final String STORE_ID = "store_id";

    /**
     * Nested holder for the two extra keys, a bundle and a class name, read as
     * DkConstant.SHOW_ACTIVITY.BUNDLE and DkConstant.SHOW_ACTIVITY.CLASSNAME.
     */
    public static class SHOW_ACTIVITY {
        public final static String BUNDLE = "BUNDLE";
        public final static String CLASSNAME = "CLASSNAME";
    }

}
