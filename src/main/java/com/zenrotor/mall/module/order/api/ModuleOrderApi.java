/*
 * Static helpers send HTTP requests for orders, payments, addresses, refunds, after-sale
 * applications and uploads through OkGo, and each result reaches the caller only through the
 * callback it passed in. Each method takes a UrlConfig constant and uses it as is, adds path
 * segments to it, or fills it in with String.format. It then attaches query or form params, or a
 * JSON request body, and calls execute. That call queues the request and returns at once. The
 * class holds no state, so the methods can be called in any order, and each JSON body is built
 * with a new Gson instance.
 */
package com.zenrotor.mall.module.order.api;

import android.text.TextUtils;

import com.zenrotor.mall.model.BQJListResponse;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.order.entity.AddCartBean;
import com.zenrotor.mall.module.order.entity.AddressBean;
import com.zenrotor.mall.module.order.entity.AliPayBean;
import com.zenrotor.mall.module.order.entity.CalculatePostFeeBean;
import com.zenrotor.mall.module.order.entity.DeliveryInfoBean;
import com.zenrotor.mall.module.order.entity.DiscountsAndActivityBean;
import com.zenrotor.mall.module.order.entity.OrderAddCartBean;
import com.zenrotor.mall.module.order.entity.OrderBean;
import com.zenrotor.mall.module.order.entity.OrderConfirmBean;
import com.zenrotor.mall.module.order.entity.OrderEvaluateBean;
import com.zenrotor.mall.module.order.entity.OrderFilterConditionBean;
import com.zenrotor.mall.module.order.entity.PostFeeBean;
import com.zenrotor.mall.module.order.entity.PreRefundInfoBean;
import com.zenrotor.mall.module.order.entity.ReqDiscountsGoodsInfoBean;
import com.zenrotor.mall.module.order.entity.ReqOrderConfirmBean;
import com.zenrotor.mall.module.order.entity.UpdateAddressResultBean;
import com.zenrotor.mall.module.order.entity.UploadFileBean;
import com.zenrotor.mall.module.order.entity.WalletBalancePayBean;
import com.zenrotor.mall.module.order.entity.WalletPayResultBean;
import com.zenrotor.mall.module.order.entity.WechatPayBean;
import com.zenrotor.mall.module.user.entity.BackTaxBean;
import com.zenrotor.mall.module.user.entity.BigPackCouponList;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.net.UrlConfig;
import com.zenrotor.mall.old.MyUtils.StringUtils;
import com.zenrotor.mall.old.bean.PatchOrderBean;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Holds only static methods; callers choose JsonCallback or DialogCallback according to each
 * method's signature.
 */
public class ModuleOrderApi {

    /**
     * Plain GET with no params; the response body is parsed as a list of strings.
     */
    public static void getExpressList(JsonCallback<BQJResponse<List<String>>> jsonCallback) {
        OkGo.<BQJResponse<List<String>>>get(UrlConfig.EXPRESS_LIST)
                .execute(jsonCallback);
    }

    public static void getOrderFilterCondition(JsonCallback<BQJResponse<List<OrderFilterConditionBean>>> jsonCallback) {
        OkGo.<BQJResponse<List<OrderFilterConditionBean>>>get(UrlConfig.ORDER_FILTER_CONDITION)
                .execute(jsonCallback);
    }

    /**
     * Form POST; channelType is always the literal "app", and only activityId comes from the
     * caller.
     */
    public static void getBigPack(String activityId, JsonCallback<BQJResponse<BigPackCouponList>> jsonCallback) {
        OkGo.<BQJResponse<BigPackCouponList>>post(UrlConfig.GET_BIG_PACK)
                .params("activityId", activityId)
                .params("channelType", "app")
                .execute(jsonCallback);
    }

    /**
     * Queries the same ORDER endpoint as getOrderByStatus, but status is always "refund_applied"
     * and the page size is always 20. TextUtils.isEmpty treats both null and "" as empty, so
     * orderId is left out in either case. For example, orderId null, progress 2 and pageIndex 1
     * send pageIndex=1, pageSize=20, status=refund_applied, refundProgressType=2.
     */
    public static void getRefundOrderByStatus(String orderId, int progress, int pageIndex, JsonCallback<BQJResponse<OrderBean>> jsonCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(20));
        if (!TextUtils.isEmpty(orderId)) {
            params.put("orderId", orderId);
        }
        params.put("status", "refund_applied");
        params.put("refundProgressType", String.valueOf(progress));
        OkGo.<BQJResponse<OrderBean>>get(UrlConfig.ORDER)
                .params(params)
                .execute(jsonCallback);
    }

    /**
     * 获取支付宝折扣优惠信息
     *
     * @param memberId 用户id
     * @param callback 请求回调
     */
    public static void getAliPayDiscountMsg(String memberId, JsonCallback<BQJResponse<WalletBalancePayBean>> callback) {
        // Sends memberId as a query param to the SYSTEM_BALANCE endpoint and parses the reply as
        // WalletBalancePayBean.
        OkGo.<BQJResponse<WalletBalancePayBean>>get(UrlConfig.SYSTEM_BALANCE)
                .params("memberId", memberId)
                .execute(callback);
    }

    /**
     * 微信支付
     *
     * @param orderId  订单id
     */
    public static void wechatPay(String orderId, String tradeNos, JsonCallback<BQJResponse<WechatPayBean>> callback) {
        // tradeNos is never sent as a param; it only reaches the server through the
        // ORDER_WECHAT_PAY format template, and orderId goes in the form body.
        OkGo.<BQJResponse<WechatPayBean>>post(String.format(UrlConfig.ORDER_WECHAT_PAY, tradeNos))
                .params("orderId", orderId)
                .execute(callback);
    }

    /**
     * 支付宝支付
     *
     * @param orderId    订单id
     */
    public static void aliPay(String orderId, String icbcBranch, boolean aliSignFlag, DialogCallback<BQJResponse<AliPayBean>> callback) {
        // icbcBranch is formatted into the URL, while orderId and the boolean aliSignFlag go as
        // form params.
        OkGo.<BQJResponse<AliPayBean>>post(String.format(UrlConfig.ORDER_ALIPAY, icbcBranch))
                .params("orderId", orderId)
                .params("aliSignFlag", aliSignFlag)
                .execute(callback);
    }

    /**
     * 盲盒支付宝支付
     *
     * @param boxOrderId  盲盒订单id
     */
    public static void blindBoxOrderPayByAli(String boxOrderId, boolean aliSignFlag, JsonCallback<BQJResponse<AliPayBean>> callback) {
        // Shares BLIND_BOX_ORDER_PAY with blindBoxOrderPayWechat; the server tells the two apart
        // only by payType, so this literal must stay "alipay".
        OkGo.<BQJResponse<AliPayBean>>post(UrlConfig.BLIND_BOX_ORDER_PAY)
                .params("boxOrderId", boxOrderId)
                .params("payType", "alipay")
                .params("aliSignFlag", aliSignFlag)
                .execute(callback);
    }

    /**
     * 钱包余额支付
     *
     * @param orderId    订单id
     * @param cashPwd    钱包支付密码
     */
    public static void walletPay(String icbcBranch, String orderId, String cashPwd, JsonCallback<BQJResponse<WalletPayResultBean>> callback) {
        // icbcBranch is formatted into the WALLETPAY URL; orderId and cashPwd are posted as form
        // fields.
        OkGo.<BQJResponse<WalletPayResultBean>>post(String.format(UrlConfig.WALLETPAY, icbcBranch))
                .params("orderId", orderId)
                .params("cashPwd", cashPwd)
                .execute(callback);
    }

    /**
     * 盲盒微信支付
     * @param boxOrderId 盲盒订单id
     */
    public static void blindBoxOrderPayWechat(String boxOrderId, JsonCallback<BQJResponse<WechatPayBean>> jsonCallback) {
        // Same endpoint as blindBoxOrderPayByAli but with payType "wechat" and no aliSignFlag.
        OkGo.<BQJResponse<WechatPayBean>>post(UrlConfig.BLIND_BOX_ORDER_PAY)
                .params("boxOrderId", boxOrderId)
                .params("payType", "wechat")
                .execute(jsonCallback);
    }

    /**
     * 获取订单地址
     * @param userId 会员id
     */
    public static void getOrderAddress(String userId, JsonCallback<BQJResponse<BQJListResponse<AddressBean>>> callback) {
        // pageIndex 1 with pageSize 1 asks the paged address list for just its first entry; userId
        // is formatted into the URL.
        OkGo.<BQJResponse<BQJListResponse<AddressBean>>>get(String.format(UrlConfig.ADDRESS_FOR_ORDER,userId))
                .params("pageIndex",1)
                .params("pageSize",1)
                .execute(callback);
    }

    /**
     * 获取运费
     * @param bean JavaBean数据类型
     */
    public static void calculatePostFee(CalculatePostFeeBean bean, DialogCallback<BQJResponse<PostFeeBean>> callback){
        // The bean goes as a raw JSON body with the StringUtils.JSON media type, not as form
        // params, so its field names are the JSON keys the server reads.
        OkGo.<BQJResponse<PostFeeBean>>post(UrlConfig.POST_FEE_V2)
                .upRequestBody(RequestBody.create(StringUtils.JSON, new Gson().toJson(bean)))
                .execute(callback);
    }

    /**
     * 获取优惠券折扣和限时折扣
     * @param memberId  会员id
     * @param bean  JavaBean数据类型
     */
    public static void getDiscountAndActivity(String memberId, ReqDiscountsGoodsInfoBean bean, JsonCallback<BQJResponse<DiscountsAndActivityBean>> callback){
        // memberId fills the URL template and the goods bean is serialized to the JSON body.
        OkGo.<BQJResponse<DiscountsAndActivityBean>>post(String.format(UrlConfig.DISCOUNTS_AND_ACTIVITY,memberId))
                .upRequestBody(RequestBody.create(StringUtils.JSON, new Gson().toJson(bean)))
                .execute(callback);
    }

    /**
     * 获取退税列表
     */
    public static void getBackTaxOrderList(String memberId,int pageIndex,int pageSize,JsonCallback<BQJResponse<BQJListResponse<BackTaxBean>>>  jsonCallback){
        // Unlike the order lists, which always use a page size of 20, here the caller chooses the
        // page size; memberId goes into the URL.
        OkGo.<BQJResponse<BQJListResponse<BackTaxBean>>>get(String.format(UrlConfig.GET_BACK_TAX_ORDER_LIST,memberId))
                .params("pageIndex",String.valueOf(pageIndex))
                .params("pageSize",String.valueOf(pageSize))
                .execute(jsonCallback);
    }
    /**
     * Sends code as a query param; the reply body is parsed as a single string.
     */
    public static void getExpressCompany(String code,JsonCallback<BQJResponse<String>> callback) {
        OkGo.<BQJResponse<String>>get(UrlConfig.GET_EXPRESS_COMPANY_NAME)
                .params("code",code)
                .execute(callback);
    }
    public static void receive(String id, String token, JsonCallback<BQJResponse<Object>> callback) {
        // The path is built by plain concatenation, APPLY/id/token/receive, with no params or
        // body; a null id or token becomes the text "null" in the path.
        OkGo.<BQJResponse<Object>>post(UrlConfig.APPLY + "/" + id + "/" + token + "/receive")
                .execute(callback);
    }
    public static void writeExpress(String id,String body,DialogCallback<BQJResponse<Object>> callback) {
        // The caller supplies an already serialized JSON string; it is sent unchanged as the body
        // of a PUT.
        OkGo.<BQJResponse<Object>>put(UrlConfig.APPLY + "/" + id +"/writeExpress")
                .upRequestBody(RequestBody.create(StringUtils.JSON,body))
                .execute(callback);
    }
    public static void cancleAfterMarket(String id,String body,DialogCallback<BQJResponse<Object>> callback) {
        // isSpliceUrl(true) tells OkGo to put any params into the URL, because the request body is
        // taken up by the caller's JSON.
        OkGo.<BQJResponse<Object>>put(UrlConfig.APPLY + "/" + id +"/cancelReturned")
                .isSpliceUrl(true)
                .upRequestBody(RequestBody.create(StringUtils.JSON,body))
                .execute(callback);
    }
    /**
     * Each filter is added only when non-empty, so an empty status lists all statuses. beginTime
     * is sent under the key "orderTime". For example, status "" with orderId null and beginTime
     * "2020" sends only pageIndex, pageSize=20 and orderTime=2020.
     */
    public static void getOrderByStatus(String status,String beginTime,String orderId,int pageIndex, JsonCallback<BQJResponse<OrderBean>> jsonCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(20));
        if (!TextUtils.isEmpty(beginTime)) {
            params.put("orderTime", beginTime);
        }
        if (!TextUtils.isEmpty(orderId)) {
            params.put("orderId", orderId);
        }
        if (!TextUtils.isEmpty(status)) {
            params.put("status", status);
        }
        OkGo.<BQJResponse<OrderBean>>get(UrlConfig.ORDER)
                .params(params)
                .execute(jsonCallback);
    }

    public static void orderDelete(String orderId, DialogCallback<BQJResponse<Object>> callback) {
        // Uses the HTTP DELETE verb on ORDER/orderId/delete with no params.
        OkGo.<BQJResponse<Object>>delete(UrlConfig.ORDER + "/" + orderId + "/delete")
                .execute(callback);
    }

    /**
     * patchOrderBean must not be null because its getters are called directly. Values copied from
     * getters may be null, and HashMap stores nulls. The token goes as the access_token form
     * param, and zzSendFlag is sent as the text "true" or "false".
     */
    public static void orderUpdate(String token, PatchOrderBean patchOrderBean, DialogCallback<BQJResponse<UpdateAddressResultBean>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", token);
        params.put("orderId", patchOrderBean.getOrderId());
        params.put("province", patchOrderBean.getProvince());
        params.put("city", patchOrderBean.getCity());
        params.put("area", patchOrderBean.getArea());
        params.put("houseNumber", patchOrderBean.getHouseNumber());
        params.put("receiverName", patchOrderBean.getReceiverName());
        params.put("province", patchOrderBean.getProvince());
        params.put("receiverPhone", patchOrderBean.getReceiverPhone());
        params.put("zzSendFlag", String.valueOf(patchOrderBean.isZzSendFlag()));
        OkGo.<BQJResponse<UpdateAddressResultBean>>post(UrlConfig.ORDER_UPDATE)
                .params(params)
                .execute(callback);
    }

    /**
     * Posts only orderId to ORDER_WARN; nothing is returned beyond the generic Object payload.
     */
    public static void orderRemind(String orderId, DialogCallback<BQJResponse<Object>> callback) {
        OkGo.<BQJResponse<Object>>post(UrlConfig.ORDER_WARN)
                .params("orderId", orderId)
                .execute(callback);
    }

    /**
     * reason is passed through as given, with no empty check, next to orderId.
     */
    public static void orderCancle(String orderId, String reason, DialogCallback<BQJResponse<Object>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("reason", reason);
        OkGo.<BQJResponse<Object>>post(UrlConfig.ORDER_CANCEL)
                .params(params)
                .execute(callback);
    }

    /**
     * Overload that posts the request bean as JSON to ORDER_CONFIRM and returns an
     * OrderConfirmBean; Java picks between the two orderConfirm methods by argument types.
     */
    public static void orderConfirm(ReqOrderConfirmBean bean, DialogCallback<BQJResponse<OrderConfirmBean>> callback) {
        OkGo.<BQJResponse<OrderConfirmBean>>post(UrlConfig.ORDER_CONFIRM)
                .upRequestBody(RequestBody.create(StringUtils.JSON,new Gson().toJson(bean)))
                .execute(callback);
    }

    /**
     * Overload that posts to ORDER_RECEIVER instead; isDelayReceive becomes the form value "true"
     * or "false" under the key "delayed".
     */
    public static void orderConfirm(String orderId, boolean isDelayReceive, DialogCallback<BQJResponse<Object>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("delayed", String.valueOf(isDelayReceive));
        OkGo.<BQJResponse<Object>>post(UrlConfig.ORDER_RECEIVER)
                .params(params)
                .execute(callback);
    }

    /**
     * The search text is always sent under the key "code", even when null or empty, with a fixed
     * page size of 20.
     */
    public static void orderSearch(int pageIndex, String orderId, DialogCallback<BQJResponse<OrderBean>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(20));
        params.put("code", orderId);
        OkGo.<BQJResponse<OrderBean>>get(UrlConfig.ORDER_SEARCH)
                .params(params)
                .execute(callback);
    }

    /**
     * orderno is appended to DELIVERYINFO with no separator, so any slash before it must come from
     * the constant; deliveryno follows after a "/".
     */
    public static void getDeliveryInfo(String orderno, String deliveryno, JsonCallback<BQJResponse<DeliveryInfoBean>> callback) {
        OkGo.<BQJResponse<DeliveryInfoBean>>get(UrlConfig.DELIVERYINFO + orderno + "/" + deliveryno)
                .execute(callback);
    }

    /**
     * orderId is formatted into the URL template and the request has no params.
     */
    public static void orderWatchEvaluate(String orderId, DialogCallback<BQJResponse<OrderEvaluateBean>> callback) {
        OkGo.<BQJResponse<OrderEvaluateBean>>get(String.format(UrlConfig.ORDER_WATCH_EVALUATE,orderId))
                .execute(callback);
    }

    /**
     * Posts the caller's ready-made JSON string to the URL formatted with orderId.
     */
    public static void orderEvaluate(String orderId, String json, JsonCallback<BQJResponse<Object>> callback) {
        OkGo.<BQJResponse<Object>>post(String.format(UrlConfig.ORDER_EVALUATE,orderId))
                .upRequestBody(RequestBody.create(StringUtils.JSON,json))
                .execute(callback);
    }

    /**
     * The URL is formatted with orderId and the bean is serialized with Gson into the JSON body.
     */
    public static void orderAddCart(String orderId, OrderAddCartBean bean, JsonCallback<BQJResponse<AddCartBean>> callback) {
        OkGo.<BQJResponse<AddCartBean>>post(String.format(UrlConfig.ORDER_ADD_CART,orderId))
                .upRequestBody(RequestBody.create(StringUtils.JSON,new Gson().toJson(bean)))
                .execute(callback);
    }

    /**
     * The URL is BASE_URL plus a literal path rather than a UrlConfig constant; the reply is
     * parsed as one UploadFileBean per entry in a list.
     */
    public static void mutilyImageUpload(List<File> files, DialogCallback<BQJResponse<List<UploadFileBean>>> callback) {
        // Every file goes into a multipart body under the same "files" key.
        OkGo.<BQJResponse<List<UploadFileBean>>>post(UrlConfig.BASE_URL + "/system/filesUploadForMany")
                .addFileParams("files", files)
                .execute(callback);
    }

    /**
     * PUT of a caller-built JSON string to the URL formatted with orderId.
     */
    public static void orderChangeGoods(String orderId, String json, JsonCallback<BQJResponse<Object>> callback) {
        OkGo.<BQJResponse<Object>>put(String.format(UrlConfig.ORDER_CHANGE_GOODS,orderId))
                .upRequestBody(RequestBody.create(StringUtils.JSON,json))
                .execute(callback);
    }

    /**
     * GET with orderId only in the formatted URL; the reply is parsed as PreRefundInfoBean.
     */
    public static void orderRefundGoodsInfo(String orderId,JsonCallback<BQJResponse<PreRefundInfoBean>> callback) {
        OkGo.<BQJResponse<PreRefundInfoBean>>get(String.format(UrlConfig.ORDER_REFUND_GOODS_INFO,orderId))
                .execute(callback);
    }



}
