/*
 * Holds the backend endpoint addresses as static strings. Each one joins BASE_URL with a path.
 * Some can be used as they are, some end in a slash for appending a segment, and some carry a %s
 * placeholder to fill with String.format. BASE_URL is read from the "mall.baseUrl" system property
 * when the class initializes. All the other fields are built from it at that same moment, so the
 * property must be set before the class is first used. Reassigning BASE_URL later leaves the
 * derived fields unchanged. The fields are public and non-final, so any code can overwrite a
 * single endpoint at runtime.
 */
package com.zenrotor.mall.net;

/**
 * 接口路径配置
 */

public class UrlConfig {
    /**
     * System.getProperty returns the second argument only when the property is absent, so any
     * value set for "mall.baseUrl" replaces the whole prefix of every endpoint below.
     */
    public static String BASE_URL = System.getProperty("mall.baseUrl", "https://backend.shop.example/backend");
    /**
     * Static fields initialize top to bottom, and each field here reads BASE_URL by simple name,
     * so BASE_URL must stay declared above all of them.
     */
    public static String ORDER = BASE_URL + "/order";
    public static String APPLY = BASE_URL + "/apply";
    public static String SNAPUPNOTICE = BASE_URL + "/system/remind";
    /**
     * The trailing slash lets a segment be appended by plain concatenation, e.g. DELIVERYINFO +
     * "42" gives BASE_URL + "/system/deliveryInfo/42".
     */
    public static String DELIVERYINFO = BASE_URL + "/system/deliveryInfo/";
    public static String CHECK_VERSION = BASE_URL + "/android/version";
    public static String HOME_GOODS = BASE_URL + "/goods";
    public static String HOEM_PRESALE = BASE_URL + "/goods/PreSale";
    public static String ADV_INFO = BASE_URL + "/optimized/home/start";//splash infomation
    public static String HOME_BASE_INFO = BASE_URL + "/optimized/home/base";
    //商品详情
    public static String GOODS_DETAILS = BASE_URL + "/optimized/goods/detail";
    //修改订单信息
    public static String ORDER_UPDATE = BASE_URL + "/optimized/order/update";

    /**
     * The "/optimized" group has no placeholder, so these addresses are complete as they stand.
     */
    public static String ORDER_CANCEL = BASE_URL + "/optimized/order/cancel"; //取消订单
    public static String ORDER_WARN = BASE_URL + "/optimized/order/warn";//提醒发货
    public static String ORDER_RECEIVER = BASE_URL + "/optimized/order/receive";//确认收获

    public static String ORDER_SEARCH = BASE_URL + "/searchOrder"; //搜索订单

    /**
     * The %s is filled with String.format, e.g. String.format(USER_INFO, "7") gives BASE_URL +
     * "/member/7". An extra argument is ignored, and a missing one throws
     * MissingFormatArgumentException.
     */
    public static String USER_INFO = BASE_URL + "/member/%s"; //获取个人信息

    public static String DIARY_SHARE_URL = BASE_URL + "/diary/%s/forward"; //获取分享地址

    /**
     * Same path as SHOPPING_CART but with a trailing slash instead of %s. One is meant for
     * concatenation, the other for formatting.
     */
    public static String SHOPPING_CAT = BASE_URL + "/shoppingCart/"; //加入购物车
    public static String PERFORMTOTAL = BASE_URL + "/PerformTotal/";  //业绩统计接口
    public static String PERFORM_LIST = BASE_URL + "/Perform/";                //业绩列表
    public static String GOODS_FILTER = BASE_URL + "/goods/public/screen";    //商品筛选
    /**
     * ADDRESS_ADD_OR_MODIFY and USER_ADDRESS_LIST hold this same template, but they are separate
     * fields, so reassigning one does not change the others.
     */
    public static String ADDRESS_LIST = BASE_URL + "/member/%s/address";   //获取地址列表
    public static String MINE_TEAM = BASE_URL + "/agent/%s/agentTeam";//获取我的团队
    public static String TEAM_ADD_REMARK = BASE_URL + "/agent/%s/agentRemark"; //给做好添加备注
    public static String CATEGORY_LIST = BASE_URL + "/goods/cates";
    public static String LOGOUT = BASE_URL + "/member/%s/logout";
    public static String GOODS_SEARCH = BASE_URL + "/goods/Search";
    public static String DIARY_READ = BASE_URL + "/diary/%s/read";
    public static String WITHDRAW_DETAILS = BASE_URL + "/apply/%s/details";
    /**
     * WITH_DRAW holds the identical template, so both fields resolve to the same address for the
     * same argument.
     */
    public static String WITHDRAW_LIST = BASE_URL + "/apply/%s/cash";
    public static String AGENT_PROCESS = BASE_URL + "/apply/%s/agent/process"; //申请代理处理进度
    public static String ORDER_CHANGE_GOODS = BASE_URL + "/apply/%s/returned"; // 更换商品
    /**
     * Here the placeholder is the last path segment rather than a middle one, e.g. formatting with
     * "5" gives ".../preApplyRefund/orderGoods/5".
     */
    public static String ORDER_REFUND_GOODS_INFO = BASE_URL + "/preApplyRefund/orderGoods/%s"; //退款基本信息和明细
    public static String ORDER_ADD_CART = BASE_URL + "/order/%s/addCart";
    public static String ORDER_WATCH_EVALUATE = BASE_URL + "/order/comment/%s"; //查看评价
    public static String ORDER_EVALUATE = BASE_URL + "/comments/%s/create";

    public static String GET_AUTH_CODE = BASE_URL + "/system/mobileCode/%s"; //获取验证码
    public static String APPALY_MODIFY_AGENT_LIST = BASE_URL + "/agent/%s/applyList"; //获取修改代理申请列表
    public static String APPALY_MODIFY_AGENT = BASE_URL + "/agent/%s/processApply";
    /**
     * Formatting with "3" gives BASE_URL + "/shoppingCart/3". This is the same address that
     * SHOPPING_CAT + "3" produces.
     */
    public static String SHOPPING_CART = BASE_URL + "/shoppingCart/%s";
    public static String CHECK_AUTH_CODE = BASE_URL + "/system/mobileCode/%s/check";
    public static String MODIFY_PASSWORD = BASE_URL + "/member/%s/privacy";
    public static String CHECK_WITH_DRAW_ACCOUNT = BASE_URL + "/apply/%s/cash/check";
    /**
     * The store-side withdrawal endpoints (this one, WITH_DRAW_SHOP and STORE_WITH_DRAW_DETAILS)
     * take no placeholder, unlike the "/apply/%s/cash" forms.
     */
    public static String CHECK_WITH_DRAW_ACCOUNT_SHOP = BASE_URL + "/store/withdraw/check";

    public static String WITH_DRAW = BASE_URL + "/apply/%s/cash";
    public static String TEAM_SUBSIDY_WITH_DRAW = BASE_URL + "/teamSubsidy/withdraw";
    public static String WITH_DRAW_SHOP = BASE_URL + "/store/withdraw";
    public static String ONE_KEY_LOGIN = BASE_URL + "/shm/onekeyLogin";
    public static String GOODS_RECOMMEND = BASE_URL + "/goods/recommend";
    public static String DIARY_PUBLISH = BASE_URL + "/diary/%s/publish";
    public static String SELL_ORDER_AMOUNT = BASE_URL + "/agent/%s/sales/amount";
    public static String SELL_ORDER = BASE_URL + "/agent/%s/sales";
    public static String AGENT_SUBSALES = BASE_URL + "/agent/%s/subsales";
    public static String HELP_DOC = BASE_URL + "/system/help";
    public static String MINE_EALUATE = BASE_URL + "/agent/%s/comments";
    public static String SEARCH_AGENT = BASE_URL + "/agent/%s/searchAgent";
    public static String APPLY_AGENT = BASE_URL + "/apply/%s/agent/condition";
    public static String APPLY_AGENT_SUBMIT_INFO = BASE_URL + "/apply/%s/agent";
    public static String APPLY_AGENT_CANCEL = BASE_URL + "/apply/%s/agent/cancel";
    public static String FEEDBACK = BASE_URL + "/system/Opinion/%s";
    public static String SUMMARY_GOODS_EVALUATE = BASE_URL + "/comments/summary";
    public static String GOODS_EVALUATE = BASE_URL + "/comments/%s/query";
    public static String USER_LOG_OUT = BASE_URL + "/account/cancel/apply";
    public static String GET_EXPRESS_COMPANY_NAME = BASE_URL + "/post/companyByCode";
    public static String GET_BACK_TAX_ORDER_LIST = BASE_URL + "/apply/%s/cash/recoverOrder";

    public static String GOODS_SHORT_VIDEO_LIST = BASE_URL + "/video/short/list";
    public static String INTEGRAL_TASK_SHORT_VIDEO_LIST = BASE_URL + "/points/task/video";
    public static String GOODS_SHORT_VIDEO_LIKE = BASE_URL + "/video/short/like";
    /**
     * Same string as ORDER, kept as a separate field.
     */
    public static String ORDER_CONFIRM = BASE_URL + "/order";
    public static String DISCOUNTS_AND_ACTIVITY = BASE_URL + "/order/fullActivity/%s";
    public static String ADDRESS_FOR_ORDER = BASE_URL + "/member/%s/address/for/order";
    public static String ADDRESS_ONE_KEY_PARSE = BASE_URL + "/analy/address";
    public static String ADDRESS_ADD_OR_MODIFY = BASE_URL + "/member/%s/address";
    /**
     * The payment endpoints (this one, ORDER_ALIPAY and WALLETPAY) share the "/<channel>/%s/pay"
     * pattern, so each needs exactly one argument.
     */
    public static String ORDER_WECHAT_PAY = BASE_URL + "/WXPay/%s/pay";
    public static String ORDER_ALIPAY = BASE_URL + "/alipay/%s/pay";
    public static String SYSTEM_BALANCE = BASE_URL + "/system/balance";
    public static String REGISTER_INVITE_CODE = BASE_URL + "/invite/code/random";
    public static String GET_BIG_PACK = BASE_URL + "/payGift/receive/pack";
    public static String SHORT_VIDEO_MUTE = BASE_URL + "/video/short/sound/%s";
    public static String STORE_WITH_DRAW_DETAILS = BASE_URL + "/store/withdraw/list";
    public static String BLIND_BOX_ORDER_PAY = BASE_URL + "/boxOrder/pay";
    public static String SYSTEM_SETTINGS = BASE_URL + "/system/settings";
    public static String WISH_MAKE = BASE_URL + "/wish/make";
    public static String WISH_MESSAGE_SAVE = BASE_URL + "/wish/message/save";
    public static String WISH_GOODS_DETAILS = BASE_URL + "/wish/goods/detail";
    public static String SHARE_INFO = BASE_URL + "/system/share/info";
    /**
     * Its schedule variant below uses the same prefix plus "/schedule", so both must be formatted
     * with the same argument to address the same record.
     */
    public static String TEAM_PERFORMANCE = BASE_URL + "/agent/performance/%s";
    public static String TEAM_PERFORMANCE_SCHEDULE = BASE_URL + "/agent/performance/%s/schedule";
    public static String INTEGRAL_RECEIVER = BASE_URL + "/points/task/browse";
    public static String USER_V5INFO = BASE_URL + "/member/v5/info";
    public static String ORDER_FILTER_CONDITION = BASE_URL + "/order/timeSearch/condition";
    public static String SYSTEM_SHARE_COUNT = BASE_URL + "/system/forward/count";
    public static String EGGS_RECEIVE = BASE_URL + "/eggs/receive";
    public static String MEDIA_GOODS_LIST = BASE_URL + "/diary/goods/list";
    public static String GOODS_DETAILS_QR_CODE = BASE_URL + "/system/wxApplet/goodsDetail/qrCode";
    public static String SHORT_VIDEO_BROWSE = BASE_URL + "/video/short/browse";
    public static String EXPRESS_LIST = BASE_URL + "/post/expressNameList";
    public static String POST_FEE_V2 = BASE_URL + "/new/postFeeNameFeeV2";
    public static String REMIND_GOODS_LIST = BASE_URL + "/system/remind/goods/list";
    public static String GOODS_SUBSCRIBE = BASE_URL + "/goods/subscribeToInformation";
    public static String TEAM_LEVEL_DIALOG_TODAY_SHOW = BASE_URL + "/member/%s/levelShow";
    public static String WALLETPAY = BASE_URL + "/WalletPay/%s/pay";
    /**
     * Unlike the surrounding fields, this one has no space after the plus sign. The resulting
     * string is built the same way.
     */
    public static String GOODS_DETAILS_SMART_RECOMMEND = BASE_URL +"/intelligentRecommendation/intelligentRecommendationList";
    public static String SHORT_VIDEO_STATISTICS = BASE_URL +"/system/video/click/statistics";
    //商品详情地址drd
    public static String GOODS_ADDRESS_DRD = BASE_URL +"/optimized/goods/address/drd";
    //获取用户地址列表
    public static String USER_ADDRESS_LIST = BASE_URL +"/member/%s/address";
    /**
     * Formatting with "9" gives BASE_URL + "/diary/9/like", which matches the shape of DIARY_READ
     * and DIARY_PUBLISH.
     */
    public static String DIARY_LIKE = BASE_URL +"/diary/%s/like";
    public static String POINT_TASK_VIDEO_V2 = BASE_URL +"/points/task/video/v2";
}
