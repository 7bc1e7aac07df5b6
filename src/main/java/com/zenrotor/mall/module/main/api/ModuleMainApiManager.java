/*
 * Wraps the home, goods, cart, diary, wish and short-video HTTP endpoints as static methods, each
 * building one OkGo request and handing it to a callback. The class has no fields, and no method
 * returns a value; results come back only through the callback argument, except in videoBrowse,
 * which supplies its own callback. Parameters go out in one of three ways: as query or form params
 * (often collected in a HashMap first), as a JSON body serialized by Gson under the
 * StringUtils.JSON media type, or inside the URL through String.format or concatenation. Calls are
 * independent of one another and need no set order.
 */
package com.zenrotor.mall.module.main.api;

import android.content.Context;
import android.text.TextUtils;

import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.entity.AdvInfoBean;
import com.zenrotor.mall.module.main.entity.CategoryBean;
import com.zenrotor.mall.module.main.entity.DiaryReadBean;
import com.zenrotor.mall.module.main.entity.DiaryShareUrlBean;
import com.zenrotor.mall.module.main.entity.GoodsAddressDrdBean;
import com.zenrotor.mall.module.main.entity.GoodsDetailsBean;
import com.zenrotor.mall.module.main.entity.GoodsEvaluateBean;
import com.zenrotor.mall.module.main.entity.GoodsFilterBean;
import com.zenrotor.mall.module.main.entity.GoodsShortVideoBean;
import com.zenrotor.mall.module.main.entity.GoodsSkuBean;
import com.zenrotor.mall.module.main.entity.HomeBaseInfoBean;
import com.zenrotor.mall.module.main.entity.HomeGoodsBean;
import com.zenrotor.mall.module.main.entity.MediaGoodsBannerBean;
import com.zenrotor.mall.module.main.entity.PointsTaskVideoBean;
import com.zenrotor.mall.module.main.entity.PreSaleBean;
import com.zenrotor.mall.module.main.entity.RemindGoodsListEntity;
import com.zenrotor.mall.module.main.entity.ShareInfoBean;
import com.zenrotor.mall.module.main.entity.ShoppingCartBean;
import com.zenrotor.mall.module.main.entity.ShortVideoResponseBean;
import com.zenrotor.mall.module.main.entity.V5InfoBean;
import com.zenrotor.mall.module.main.entity.WishGoodsDetailsBean;
import com.zenrotor.mall.module.user.entity.BigPackCouponList;
import com.zenrotor.mall.net.ByteCallback;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.net.UrlConfig;
import com.zenrotor.mall.old.MyUtils.StringUtils;
import com.zenrotor.mall.old.bean.PutIpFbBean;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.EmptyUtils;
import com.zenrotor.mall.view.entity.AddCartsBean;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 首页涉及到的接口
 */
public class ModuleMainApiManager {

    /**
     * 客户端视频任务获取积分
     *
     * @param callback
     */
    public static void videoTaskGetIntegral(JsonCallback<BQJResponse<PointsTaskVideoBean>> callback) {
        // Plain GET with no parameters; the typed callback turns the reply into a BQJResponse
        // holding a PointsTaskVideoBean.
        OkGo.<BQJResponse<PointsTaskVideoBean>>get(UrlConfig.POINT_TASK_VIDEO_V2).execute(callback);
    }

    /**
     * 根据当前地址查询drd状态
     *
     * @param memberId
     * @param provinceStockStatus 省_广州发货库存
     * @param cityStockStatus     市_郑州发货库存
     * @param provinceAddress     省
     * @param cityAddress         市
     * @param areaAddress         区
     */
    public static void goodsAddressDrd(String memberId, int provinceStockStatus, int cityStockStatus,
                                       String provinceAddress, String cityAddress, String areaAddress, boolean entireStockFlag, JsonCallback<BQJResponse<GoodsAddressDrdBean>> callback) {
        // The stock flags are sent under fixed warehouse keys: cityStockStatus goes out as
        // zhengzhouInventory and provinceStockStatus as guangzhouInventory, so swapping the two
        // int arguments swaps the warehouses. Ints and the boolean are turned into strings first,
        // e.g. cityStockStatus 1 becomes zhengzhouInventory=1 and entireStockFlag true becomes
        // zzSendFlag=true.
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("zhengzhouInventory", String.valueOf(cityStockStatus));
        map.put("guangzhouInventory", String.valueOf(provinceStockStatus));
        map.put("province", provinceAddress);
        map.put("city", cityAddress);
        map.put("area", areaAddress);
        map.put("zzSendFlag", String.valueOf(entireStockFlag));

        OkGo.<BQJResponse<GoodsAddressDrdBean>>get(UrlConfig.GOODS_ADDRESS_DRD).params(map).execute(callback);
    }

    /**
     * 首页商品分页数据,智能推荐请求
     *
     * @param pageIndex
     * @param pageSize
     */
    public static void smartRecommendGoodsList(int pageIndex, int pageSize, JsonCallback<BQJResponse<HomeGoodsBean>> callback) {
        // Both paging values are sent as decimal strings, e.g. pageIndex 2 and pageSize 10 give
        // pageIndex=2 and pageSize=10 on the GET.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        OkGo.<BQJResponse<HomeGoodsBean>>get(UrlConfig.GOODS_DETAILS_SMART_RECOMMEND).params(map).execute(callback);
    }

    /**
     * 订阅商品
     *
     * @param goodId
     * @param goodName
     * @param callback
     */
    public static void goodsSubcribe(String goodId, String goodName, JsonCallback<BQJResponse<Object>> callback) {
        // Unlike the form-param methods, this request sends a JSON object body with the keys
        // goodsId and goodsName, built by Gson from this map.
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsId", goodId);
        map.put("goodsName", goodName);
        PostRequest<BQJResponse<Object>> request = OkGo.<BQJResponse<Object>>post(UrlConfig.GOODS_SUBSCRIBE);
        // RequestBody.create pairs the Gson text with the StringUtils.JSON media type, so the
        // server receives a JSON payload rather than form fields.
        request.upRequestBody(RequestBody.create(StringUtils.JSON, new Gson().toJson(map)));
        request.execute(callback);
    }

    /**
     * 查询提醒商品商品id列表
     *
     * @param memberId
     * @param callback
     */
    public static void getRemindGoodsIdList(String memberId, JsonCallback<BQJResponse<RemindGoodsListEntity>> callback) {
        // memberId is the only query parameter on this GET.
        OkGo.<BQJResponse<RemindGoodsListEntity>>get(UrlConfig.REMIND_GOODS_LIST)
                .params("memberId", memberId)
                .execute(callback);
    }

    /**
     * 购物车推荐获取广告信息
     *
     * @param callback
     */
    public static void getAdvInfo(String type, JsonCallback<BQJResponse<AdvInfoBean>> callback) {
        // The type argument is sent under the key status, not type.
        OkGo.<BQJResponse<AdvInfoBean>>get(UrlConfig.ADV_INFO)
                .params("status", type)
                .execute(callback);
    }


    /**
     * 短视频浏览成功后上报
     *
     * @param videoList
     * @param videoType
     */
    public static void videoBrowse(List<HashMap<String, Object>> videoList, String videoType) {
        // videoList is nested as a list of maps, so Gson writes it as a JSON array of objects
        // inside the same body as videoType.
        HashMap<String, Object> map = new HashMap<>();
        map.put("videoType", videoType);
        map.put("videoList", videoList);
        // removeAllHeaders clears the headers on this request object before the body is attached.
        PostRequest<BQJResponse<Object>> request = OkGo.<BQJResponse<Object>>post(UrlConfig.SHORT_VIDEO_BROWSE).removeAllHeaders();
        request.upRequestBody(RequestBody.create(StringUtils.JSON, new Gson().toJson(map)));
        // 上报结果无需处理
        request.execute(new AbsCallback<BQJResponse<Object>>() {
            // The anonymous callback parses nothing: convertResponse returns null and onSuccess
            // does nothing, so no caller learns the outcome of this report.
            @Override
            public BQJResponse<Object> convertResponse(Response response) throws Throwable {
                return null;
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BQJResponse<Object>> response) {

            }
        });

    }

    /**
     * 获取晒单分享链接
     *
     * @param diaryId
     * @param shareType
     * @param callback
     */
    public static void getIPDiaryShareUrl(String diaryId, final String shareType, JsonCallback<BQJResponse<DiaryShareUrlBean>> callback) {
        // shareType is formatted into the DIARY_SHARE_URL template and so picks the path, while
        // diaryId travels as a request parameter of the POST.
        PostRequest<BQJResponse<DiaryShareUrlBean>> request = OkGo.<BQJResponse<DiaryShareUrlBean>>post(String.format(UrlConfig.DIARY_SHARE_URL, shareType))
                .params("diaryId", diaryId);
        request.execute(callback);
    }

    /**
     * 获取商品微信小程序码
     *
     * @param context
     * @param memberId
     * @param goodsId
     * @param goodBuyTemp  可为空
     * @param activityType 8、9:积分来源 10:盲盒来源
     * @param callback
     */
    public static void getWxApplet(Context context, String memberId, String goodsId,
                                   String goodBuyTemp, int activityType, ByteCallback callback) {
        // goodBuyTemp is added only when TextUtils.isEmpty is false, which treats null and an
        // empty string alike, so the key is either present with text or absent.
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("memberId", memberId);
        if (!TextUtils.isEmpty(goodBuyTemp)) {
            map.put("goodBuyTemp", goodBuyTemp);
        }
        //按活动类型区分来源
        if (activityType == 8 || activityType == 9) {
            // The source key is set only for activity types 8, 9 and 10; any other type leaves it
            // out. The two conditions can't both hold, so at most one source value is written.
            map.put("source", "BQJ_points");
        }
        if (activityType == 10) {
            map.put("source", "BQJ_blindBox");
        }
        // A raw PostRequest is used because the reply goes to a ByteCallback, not a typed JSON
        // bean.
        PostRequest request = OkGo.post(UrlConfig.GOODS_DETAILS_QR_CODE).params(map);
        // The token is read through BQJSPUtils with the given context and set as the Authorization
        // header on this request explicitly.
        request.headers("Authorization", BQJSPUtils.getToken(context));
        request.execute(callback);
    }

    /**
     * 分享晒单商品详情页
     *
     * @param diaryId   晒单id
     * @param callback
     */
    public static void mediaGoodsBanner(String diaryId, JsonCallback<BQJResponse<MediaGoodsBannerBean>> callback) {
        // GET with diaryId as its single query parameter.
        OkGo.<BQJResponse<MediaGoodsBannerBean>>get(UrlConfig.MEDIA_GOODS_LIST)
                .params("diaryId", diaryId)
                .execute(callback);
    }

    /**
     * 蛋蛋领取
     *
     * @param isAutoType true表示 自动
     * @param callback
     */
    public static void receiverEggs(boolean isAutoType, String eggsActivityId, String eggsReceiveId, JsonCallback<BQJResponse<BigPackCouponList>> callback) {
        final HashMap<String, String> map = new HashMap<>();
        // isAutoType becomes type "1" when true and "2" when false; the two ids pass through
        // unchanged.
        map.put("type", isAutoType ? "1" : "2");
        map.put("eggsActivityId", eggsActivityId);
        map.put("eggsReceiveId", eggsReceiveId);
        PostRequest<BQJResponse<BigPackCouponList>> request = OkGo.<BQJResponse<BigPackCouponList>>post(UrlConfig.EGGS_RECEIVE).params(map);
        request.execute(callback);
    }

    //分享次数
    public static void shareCount(String paramId, int type, JsonCallback<BQJResponse<Object>> callback) {
        // type is sent as its decimal string next to paramId as form params of the POST.
        final HashMap<String, String> map = new HashMap<>();
        map.put("paramId", paramId);
        map.put("type", String.valueOf(type));
        PostRequest<BQJResponse<Object>> request = OkGo.<BQJResponse<Object>>post(UrlConfig.SYSTEM_SHARE_COUNT).params(map);
        request.execute(callback);
    }

    //许愿gif
    public static void getV5Info(JsonCallback<BQJResponse<V5InfoBean>> callback) {
        OkGo.<BQJResponse<V5InfoBean>>get(UrlConfig.USER_V5INFO).execute(callback);
    }

    //许愿分享内容信息
    public static void getShareInfo(JsonCallback<BQJResponse<ShareInfoBean>> callback) {
        OkGo.<BQJResponse<ShareInfoBean>>get(UrlConfig.SHARE_INFO)
                .execute(callback);
    }

    //许愿商品详情
    public static void getWishGoodsDetails(String mainGoodsId, String memberId, JsonCallback<BQJResponse<WishGoodsDetailsBean>> callback) {
        // Both ids go as query parameters; each chained params call adds to the same GET.
        OkGo.<BQJResponse<WishGoodsDetailsBean>>get(UrlConfig.WISH_GOODS_DETAILS)
                .params("mainGoodsId", mainGoodsId)
                .params("memberId", memberId)
                .execute(callback);
    }

    //文件下载
    public static void downloadFile(String downloadUrl, FileCallback callback) {
        // downloadUrl is used as the complete address, not joined with a base URL; FileCallback
        // receives the body as a File, which is why the request is typed as File.
        OkGo.<File>get(downloadUrl).execute(callback);
    }

    //商品评价评价汇总
    public static void getEvaluateSummary(int pageIndex, JsonCallback<BQJResponse<GoodsEvaluateBean>> callback) {
        // pageSize is fixed at 20 and passed as an int, while pageIndex is turned into a string
        // first; both end up as request params, as in getEvaluate.
        OkGo.<BQJResponse<GoodsEvaluateBean>>get(UrlConfig.SUMMARY_GOODS_EVALUATE)
                .params("pageIndex", String.valueOf(pageIndex))
                .params("pageSize", 20)
                .execute(callback);
    }

    //商品评价列表
    public static void getEvaluate(String mainGoodsId, int pageIndex, JsonCallback<BQJResponse<GoodsEvaluateBean>> callback) {
        // mainGoodsId is formatted into the GOODS_EVALUATE template, so it is part of the path
        // rather than a parameter.
        OkGo.<BQJResponse<GoodsEvaluateBean>>get(String.format(UrlConfig.GOODS_EVALUATE, mainGoodsId))
                .params("pageIndex", String.valueOf(pageIndex))
                .params("pageSize", 20)
                .execute(callback);
    }

    /**
     * 获取新品商品  预售接口
     */
    public static void getPreSale(String memberId, JsonCallback<BQJResponse<PreSaleBean>> callback) {
        // currentDay and sourceType are fixed at 1 here; getNewProductByPage calls the same
        // HOEM_PRESALE address but sends paging and goodsName instead.
        OkGo.<BQJResponse<PreSaleBean>>get(UrlConfig.HOEM_PRESALE)
                .params("currentDay", 1)
                .params("sourceType", 1)
                .params("memberId", memberId)
                .execute(callback);
    }

    //商品sku信息
    public static void goodsSku(String goodsId, String memberId, JsonCallback<BQJResponse<GoodsSkuBean>> callback) {
        // goodsId is concatenated into the path, e.g. id 42 gives BASE_URL followed by
        // /optimized/goods/42/specs; memberId rides as a query parameter.
        OkGo.<BQJResponse<GoodsSkuBean>>get(UrlConfig.BASE_URL + "/optimized/goods/" + goodsId + "/specs")
                .params("memberId", memberId)
                .execute(callback);
    }

    /**
     * Same specs address as the two-argument overload, plus oneActId only when oneFullActivityId
     * is non-empty; null or empty leaves the key out, so the request then carries the same
     * parameters as the simpler overload.
     */
    public static void goodsSku(String goodsIdStr, String memberId, String oneFullActivityId, JsonCallback<BQJResponse<GoodsSkuBean>> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        if (!TextUtils.isEmpty(oneFullActivityId)) {
            map.put("oneActId", oneFullActivityId);
        }
        OkGo.<BQJResponse<GoodsSkuBean>>get(UrlConfig.BASE_URL + "/optimized/goods/" + goodsIdStr + "/specs")
                .params(map)
                .execute(callback);
    }

    /*
    提交预约抢购
     */
    public static void snapUpNotice(String snapUpNoticeId, Map<String, String> paramsBody, JsonCallback<BQJResponse<Object>> callback) {
        // snapUpNoticeId becomes the last path segment after SNAPUPNOTICE and a slash; the
        // caller's paramsBody map is sent as-is as form params.
        OkGo.<BQJResponse<Object>>post(UrlConfig.SNAPUPNOTICE + "/" + snapUpNoticeId)
                .params(paramsBody).execute(callback);

    }

    /**
     * 首页基础信息
     *
     * @param memberId
     * @param storeId
     * @param callback
     */
    public static void getHomePageBaseInfo(String memberId, String storeId, JsonCallback<BQJResponse<HomeBaseInfoBean>> callback) {
        // Both ids are put unconditionally, unlike the optional keys in goodsSku and getWxApplet.
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("storeId", storeId);
        OkGo.<BQJResponse<HomeBaseInfoBean>>get(UrlConfig.HOME_BASE_INFO).params(map).execute(callback);
    }

    /**
     * 获取商品详情信息
     *
     * @param goodId            商品id
     * @param callback
     */
    public static void getGoodsDetails(String goodId, String oneActId, int accessEntrance, String memberId, DialogCallback<BQJResponse<GoodsDetailsBean>> callback) {
        // oneActId is put unconditionally here, whereas goodsSku adds it only when non-empty;
        // goodId is appended to the path after GOODS_DETAILS and a slash.
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("oneActId", oneActId);
        map.put("accessEntrance", String.valueOf(accessEntrance));
        OkGo.<BQJResponse<GoodsDetailsBean>>get(UrlConfig.GOODS_DETAILS + "/" + goodId).params(map).execute(callback);
    }


    /*
    提交许愿
     */
    public static void wishMake(String mainGoodsId, JsonCallback<BQJResponse<Object>> callback) {
        // POST with mainGoodsId as its only form param.
        HashMap<String, String> map = new HashMap<>();
        map.put("mainGoodsId", mainGoodsId);
        OkGo.<BQJResponse<Object>>post(UrlConfig.WISH_MAKE).params(map).execute(callback);
    }

    /**
     * 发布晒单
     *
     * @param diaryId
     * @param bean
     * @param callback
     */
    public static void publishDiary(String diaryId, PutIpFbBean bean, DialogCallback<BQJResponse<Object>> callback) {
        // diaryId is formatted into the DIARY_PUBLISH path, and the whole PutIpFbBean is
        // serialized by Gson into the JSON body, so the bean's Gson mapping decides the keys the
        // server sees.
        PostRequest<BQJResponse<Object>> request = OkGo.<BQJResponse<Object>>post(String.format(UrlConfig.DIARY_PUBLISH, diaryId));
        request.upRequestBody(RequestBody.create(StringUtils.JSON, new Gson().toJson(bean)));
        request.execute(callback);
    }

    /**
     * 删除购物车商品
     *
     * @param memberId
     * @param cartIdList
     * @param callback
     */
    public static void shoppingCartDelete(String memberId, String cartIdList, JsonCallback<BQJResponse<Object>> callback) {
        // The path is SHOPPING_CART formatted with memberId, and cartIdList is appended as the
        // cartIdArray query string exactly as the caller passes it, so it must already be in the
        // form the server expects.
        DeleteRequest<BQJResponse<Object>> request = OkGo.<BQJResponse<Object>>delete(String.format(UrlConfig.SHOPPING_CART, memberId) + "?cartIdArray=" + cartIdList);
        request.execute(callback);
    }

    /**
     * 修改购物车商品数量
     *
     * @param memberId
     * @param cartData
     * @param callback
     */
    public static void modifyShoppingCartGoods(String memberId, String cartData, JsonCallback<BQJResponse<Object>> callback) {
        // cartData is sent verbatim as the PUT body under the JSON media type; it is not
        // reserialized, so it must already be JSON text.
        PutRequest<BQJResponse<Object>> request = OkGo.<BQJResponse<Object>>put(String.format(UrlConfig.SHOPPING_CART, memberId)).upRequestBody(RequestBody.create(StringUtils.JSON, cartData));
        request.execute(callback);
    }

    /**
     * 获取购物车列表
     *
     * @param memberId
     * @param callback
     */
    public static void getShoppingCart(String memberId, JsonCallback<BQJResponse<ShoppingCartBean>> callback) {
        // Paging is fixed at pageIndex 1 and pageSize 100; the same formatted SHOPPING_CART
        // address serves the DELETE and PUT calls above.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(1));
        map.put("pageSize", String.valueOf(100));
        OkGo.<BQJResponse<ShoppingCartBean>>get(String.format(UrlConfig.SHOPPING_CART, memberId)).params(map).execute(callback);
    }

    /**
     * 空请求,获取晒单系数
     *
     * @param diaryId
     * @param callback
     */
    public static void diaryRead(String diaryId, JsonCallback<BQJResponse<DiaryReadBean>> callback) {
        // An empty string body under the JSON media type still gives the PUT a body, of zero
        // length, on the formatted DIARY_READ address.
        PutRequest<BQJResponse<DiaryReadBean>> request = OkGo.<BQJResponse<DiaryReadBean>>put(String.format(UrlConfig.DIARY_READ, diaryId)).upRequestBody(RequestBody.create(StringUtils.JSON, ""));
        request.execute(callback);
    }

    /**
     * GET counterpart of diaryRead: same DIARY_READ address formatted with diaryId and same
     * DiaryReadBean reply, but no body.
     */
    public static void getdiaryRead(String diaryId, JsonCallback<BQJResponse<DiaryReadBean>> callback) {
        GetRequest<BQJResponse<DiaryReadBean>> request = OkGo.<BQJResponse<DiaryReadBean>>get(String.format(UrlConfig.DIARY_READ, diaryId));
        request.execute(callback);
    }

    /**
     * 商品搜索
     *
     * @param keywords
     * @param pageIndex
     * @param memberId
     * @param callback
     */
    public static void goodsSearch(String keywords, int pageIndex, String memberId, String couponTemplateId, String suitGoods, JsonCallback<BQJResponse<HomeGoodsBean>> callback) {
        // The keyword goes out under keyWords with a capital W, and pageSize is fixed at 20.
        HashMap<String, String> map = new HashMap<>();
        map.put("keyWords", keywords);//搜索关键词
        map.put("memberId", memberId);
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(20));
        // couponTemplateId and goodsRange are added together, and only when EmptyUtils finds
        // couponTemplateId non-empty; otherwise suitGoods is not sent at all.
        if (!EmptyUtils.isEmpty(couponTemplateId)) {
            map.put("couponTemplateId", couponTemplateId);
            //适用商品
            map.put("goodsRange", suitGoods);
        }
        OkGo.<BQJResponse<HomeGoodsBean>>get(UrlConfig.GOODS_SEARCH).params(map).execute(callback);
    }

    /**
     * 获取新品商品 分页查询
     */
    public static void getNewProductByPage(int pageIndex, String name, String memberId, DialogCallback<BQJResponse<PreSaleBean>> callback) {
        // goodsName carries the name filter, with pageSize fixed at 20 and pageIndex from the
        // caller.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(20));
        map.put("memberId", memberId);
        map.put("goodsName", name);
        OkGo.<BQJResponse<PreSaleBean>>get(UrlConfig.HOEM_PRESALE).params(map).execute(callback);
    }

    /**
     * 分页获取商品列表
     *
     * @param pageIndex
     * @param homeType            0-新品,1-爆款,2-特卖,其他-全部
     * @param sortType
     * @param otherType           其他条件筛选
     * @param goodSearchParamsDto
     * @param callback
     */
    public static void getGoodsListByFilter(String memberId, int pageIndex, String homeType, String sortType,
                                            String otherType, String goodSearchParamsDto, String goodCategory, JsonCallback<BQJResponse<HomeGoodsBean>> callback) {
        // Argument and key names differ: goodSearchParamsDto goes out as goodSearchType. All eight
        // keys are put whether or not they hold a value, and pageSize is fixed at 20; homeType,
        // sortType and otherType must already be strings.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(20));
        map.put("homeType", homeType);
        map.put("goodSearchType", goodSearchParamsDto);//搜索商品的时候关键词
        map.put("sortType", sortType);
        map.put("otherType", otherType);
        map.put("goodCategory", goodCategory);//商品分类的品类
        map.put("memberId", memberId);
        OkGo.<BQJResponse<HomeGoodsBean>>get(UrlConfig.HOME_GOODS).params(map).execute(callback);
    }

    /**
     * 获取分类列表
     *
     * @param callback
     */
    public static void getCategoryList(JsonCallback<BQJResponse<List<CategoryBean>>> callback) {
        // No parameters; the reply is typed as a list of CategoryBean inside BQJResponse, like
        // getGoodsFilter's list of GoodsFilterBean.
        OkGo.<BQJResponse<List<CategoryBean>>>get(UrlConfig.CATEGORY_LIST).execute(callback);
    }

    /**
     * 获取筛选列表
     *
     * @param callback
     */
    public static void getGoodsFilter(JsonCallback<BQJResponse<List<GoodsFilterBean>>> callback) {
        OkGo.<BQJResponse<List<GoodsFilterBean>>>get(UrlConfig.GOODS_FILTER).execute(callback);
    }


    /**
     * 添加购物车
     *
     * @param memberId
     * @param goodsId
     * @param price
     * @param total
     * @param callback
     */
    public static void addShoppingCart(String memberId, String goodsId, String goodsMainId, String price, String total, DialogCallback<BQJResponse<AddCartsBean>> callback) {
        // goodsMainId goes out as mainGoodsId, and price and total are sent as the caller's
        // strings with no formatting or checks.
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("mainGoodsId", goodsMainId);
        map.put("price", price);
        map.put("total", total);
        // memberId is appended to SHOPPING_CAT as it stands, with no separator added here.
        PostRequest<BQJResponse<AddCartsBean>> params = OkGo.<BQJResponse<AddCartsBean>>post(UrlConfig.SHOPPING_CAT + memberId).params(map);
        params.execute(callback);
    }

    /**
     * 获取视频列表
     *
     * @param callback
     */
    public static void getGoodsShortVideList(String fromType, JsonCallback<BQJResponse<ShortVideoResponseBean<GoodsShortVideoBean>>> callback) {
        // Delegates to the paged overload with pageIndex 1, the first page.
        getGoodsShortVideList(fromType, 1, callback);
    }

    /**
     * One page (1-based) of the video list; hasNextPage in the reply tells whether more follow.
     */
    public static void getGoodsShortVideList(String fromType, int pageIndex, JsonCallback<BQJResponse<ShortVideoResponseBean<GoodsShortVideoBean>>> callback) {
        // pageIndex goes as a string and no pageSize is sent, unlike getIntegralTaskShortVideList,
        // which fixes it at 20.
        OkGo.<BQJResponse<ShortVideoResponseBean<GoodsShortVideoBean>>>get(UrlConfig.GOODS_SHORT_VIDEO_LIST)
                .params("fromType", fromType)
                .params("pageIndex", String.valueOf(pageIndex))
                .execute(callback);
    }

    /**
     * 短视频进入移除
     *
     * @param memberId memberId
     * @param type     1:进入 2:离开
     * @param callback callback
     */
    public static void shortVideoStatistics(String memberId, int type, JsonCallback<BQJResponse<Object>> callback) {
        // type is passed as an int param and is not checked, so any value reaches the server.
        OkGo.<BQJResponse<Object>>post(UrlConfig.SHORT_VIDEO_STATISTICS)
                .params("memberId", memberId)
                .params("type", type)
                .execute(callback);
    }

    /**
     * 获取积分任务短视频列表
     *
     * @param pageIndex pageIndex
     * @param callback  callback
     */
    public static void getIntegralTaskShortVideList(int pageIndex, JsonCallback<BQJResponse<ShortVideoResponseBean<GoodsShortVideoBean>>> callback) {
        // pageSize is fixed at 20 and pageIndex comes from the caller; both are sent as strings.
        OkGo.<BQJResponse<ShortVideoResponseBean<GoodsShortVideoBean>>>get(UrlConfig.INTEGRAL_TASK_SHORT_VIDEO_LIST)
                .params("pageSize", String.valueOf(20))
                .params("pageIndex", String.valueOf(pageIndex))
                .execute(callback);
    }

    /**
     * 短视频点赞或取消
     *
     * @param videoId  videoId
     * @param isLike   true 点赞或者false 取消
     * @param callback callback
     */
    public static void goodsShortVideoLike(String videoId, boolean isLike, JsonCallback<BQJResponse<Object>> callback) {
        // isLike is sent as the param like, giving like=true or like=false.
        OkGo.<BQJResponse<Object>>post(UrlConfig.GOODS_SHORT_VIDEO_LIKE)
                .params("videoId", videoId)
                .params("like", isLike)
                .execute(callback);
    }

    /**
     * isMute is formatted into the SHORT_VIDEO_MUTE template through String.format, so the path
     * carries true or false; the POST sends no params or body.
     */
    public static void settingVideoMute(boolean isMute, JsonCallback<BQJResponse<Object>> callback) {
        OkGo.<BQJResponse<Object>>post(String.format(UrlConfig.SHORT_VIDEO_MUTE, isMute))
                .execute(callback);
    }
}
