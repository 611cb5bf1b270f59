/*
 * Collects app-wide static constants: a payment app id, the API base URL, request and result
 * codes, handler message codes, payment outcome codes, scan mode values and image base URLs.
 */
package com.lorvatec.constant;

/**
 * 类描述：常量类
 */
public class Constant {

    /**微信支付APP_ID*/
    public final static String APP_ID = "YOUR_WECHAT_APP_ID";

    //底层接口地址
    public final static String BASE_URL = "https://shop.example:1443/api";

    public static final int LA_RESULT_CODE = 0x1111;//LoginActivity的回调

    public static final int RA_RESULT_CODE = 0x1234;//richText的回调

    public static final int PF_REQUEST_CODE = 0x1111;//photoFragment的回调

    /**
     * Handler message codes: 0x11, then 0x21 to 0x23 for steps one to three, all distinct so one
     * handler can switch on them.
     */
    public static final int MSG_WHAT_WELLCOME_MAINACTIVITY = 0x11;

    public static final int MSG_WHAT_SHOW_STEP_ONE = 0x21;

    public static final int MSG_WHAT_SHOW_STEP_TWO = 0x22;

    public static final int MSG_WHAT_SHOW_STEP_THREE = 0x23;

    /**
     * Payment outcome codes: zero means success, and the negative values tell failure apart from
     * user cancellation.
     */
    public static final int PAY_SUCCESS = 0;//支付成功
    public static final int PAY_FAIL = -1;//支付失败
    public static final int PAY_USER_CANCELL = -2;//用户取消支付

    /**
     * Scan modes step by 0x0100, and all-mode 0x0300 equals barcode 0x0100 OR QR 0x0200 bitwise.
     */
    public static final int REQUEST_SCAN_MODE_ALL_MODE = 0x0300;
    public static final int REQUEST_SCAN_MODE_QRCODE_MODE = 0x0200;
    public static final int REQUEST_SCAN_MODE_BARCODE_MODE = 0x0100;
    public static final String REQUEST_SCAN_MODE = "ScanMode";

    /**
     * Each image base URL ends with a slash, so a file name can be appended directly.
     */
    public final static String BASE_URL_ICON_HOME = "https://shop.example:1443/CommodityCategoryImage/";//主页
    public final static String BASE_URL_ICON_GOODS = "https://shop.example:1443/CommodityImage/";
    public final static String BASE_URL_ICON_PHOTO = "https://shop.example:1443/UserPhoto/";//用户头像
    public final static String BASE_URL_ICON_VOUCHER = "https://shop.example:1443/VoucherImg/";
    public final static String BASE_URL_ICON_MESSAGE_IMAGE = "https://shop.example:1443/MessageImage/";
    public final static String BASE_URL_ICON_DEFAULT_BANNER_IMAGE = "https://shop.example:1443/PicUrl/";
    public final static String BASE_URL_ICON_BANNER_IMAGE = "https://shop.example:1443/PromotionImage/";

    public static final String FILE_CONTENT_FILEPROVIDER = "com.lorvatec.fileprovider";
}
