/*
 * Static wrappers that send OkGo requests for the member's agent centre: team performance, agent
 * application, quota details, sales orders, goods recommendations and withdrawals. Most methods
 * fill a UrlConfig template with the member id through String.format, attach query or form
 * parameters or a JSON body, and hand the parsed BQJResponse to the caller's callback; nothing is
 * returned and the class holds no state. Calls run asynchronously, so results only arrive through
 * the callback. Paged lists other than goodsRecommend fix the page size at 20.
 */
package com.zenrotor.mall.module.inside.api;

import com.zenrotor.mall.model.BQJListResponse;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.inside.entity.ApplyAgentConditionBean;
import com.zenrotor.mall.module.inside.entity.ApplyAgentSubmitInfoBean;
import com.zenrotor.mall.module.inside.entity.GoodsRecommendBean;
import com.zenrotor.mall.module.inside.entity.MineEvaluateBean;
import com.zenrotor.mall.module.inside.entity.MineTeamDetailsBean;
import com.zenrotor.mall.module.inside.entity.SellAmountBean;
import com.zenrotor.mall.module.inside.entity.SellOrderBean;
import com.zenrotor.mall.module.inside.entity.ShopWithDrawBean;
import com.zenrotor.mall.module.inside.entity.TeamPerformanceBean;
import com.zenrotor.mall.module.inside.entity.TeamPerformanceHeaderBean;
import com.zenrotor.mall.module.inside.entity.WithDrawAccountBean;
import com.zenrotor.mall.module.inside.entity.WithDrawDetailsBean;
import com.zenrotor.mall.module.inside.entity.WithDrawListBean;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.net.UrlConfig;
import com.zenrotor.mall.old.MyUtils.StringUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ModuleInsideCenterApi {

    /**
     * 获取团队业绩头
     *  @param memberId
     * @param callback
     */
    public static void getTeamPerformanceHeaderData(String memberId,JsonCallback<BQJResponse<TeamPerformanceHeaderBean>> callback) {
        // The member id fills the template's format placeholder; no further parameters are sent.
        OkGo.<BQJResponse<TeamPerformanceHeaderBean>>get(String.format(UrlConfig.TEAM_PERFORMANCE_SCHEDULE, memberId)).execute(callback);
    }

    /**
     * 获取团队业绩
     *  @param memberId
     * @param type
     * @param paramDate
     * @param callback
     */
    public static void getTeamPerformance(String memberId, int type, String paramDate, JsonCallback<BQJResponse<TeamPerformanceBean>> callback) {
        // type is sent as decimal text and paramDate as given; on a GET, OkGo appends these as
        // query parameters.
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        map.put("paramDate", paramDate);

        OkGo.<BQJResponse<TeamPerformanceBean>>get(String.format(UrlConfig.TEAM_PERFORMANCE, memberId))
                .params(map)
                .execute(callback);
    }


    /**
     * 取消申请
     *  @param memberId
     * @param applyId
     * @param callback
     */
    public static void cancelApplyAgent(String memberId, String applyId, DialogCallback<BQJResponse<Object>> callback) {

        // Only applyId is set before serializing; Gson omits null fields by default, so unset
        // object fields are left out of the body.
        ApplyAgentSubmitInfoBean bean = new ApplyAgentSubmitInfoBean();
        bean.setApplyId(applyId);
        String json = new Gson().toJson(bean);

        // The body goes out as raw JSON with the StringUtils.JSON media type via PUT, not as form
        // parameters.
        RequestBody body = RequestBody.create(StringUtils.JSON, json);

        PutRequest<BQJResponse<Object>> request = OkGo.<BQJResponse<Object>>put(String.format(UrlConfig.APPLY_AGENT_CANCEL, memberId))
                .upRequestBody(body);
        request.execute(callback);
    }

    /**
     * 申请代理提交信息
     *  @param memberId
     * @param info
     * @param callback
     */
    public static void applyAgentSubmitInfo(String memberId, ApplyAgentSubmitInfoBean info, DialogCallback<BQJResponse<Object>> callback) {
        // Fields are posted as form parameters; isMarry becomes the text true or false.
        Map<String, String> map = new HashMap<>();
        map.put("realName", info.getRealName());
        map.put("gender", info.getGender());
        map.put("idCard", info.getIdCard());
        map.put("mobile", info.getMobile());
        map.put("isMarry", String.valueOf(info.isMarry()));
        map.put("education", info.getEducation());
        map.put("job", info.getJob());
        map.put("location", info.getLocation());
        // The picture data is serialized to a JSON string inside one form field; Gson turns a null
        // value into the text null.
        map.put("idCardPic", new Gson().toJson(info.getIdCardPic()));

        PostRequest<BQJResponse<Object>> request = OkGo.<BQJResponse<Object>>post(String.format(UrlConfig.APPLY_AGENT_SUBMIT_INFO, memberId))
                .params(map);
        request.execute(callback);
    }

    /**
     * 获取申请代理信息
     *  @param memberId
     * @param callback
     */
    public static void getApplyAgentInfo(String memberId, DialogCallback<BQJResponse<ApplyAgentSubmitInfoBean>> callback) {
        // Same URL as the submit call, read with GET; the modify call below uses it with PUT.
        OkGo.<BQJResponse<ApplyAgentSubmitInfoBean>>get(String.format(UrlConfig.APPLY_AGENT_SUBMIT_INFO, memberId)).execute(callback);
    }

    /**
     * 申请代理修改信息
     *  @param memberId
     * @param info
     * @param callback
     */
    public static void applyAgentModifyInfo(String memberId, ApplyAgentSubmitInfoBean info, DialogCallback<BQJResponse<Object>> callback) {
        // The whole bean is serialized and then idCardPic, agentFlag, failedTime, applyTime and
        // status are stripped, so only the remaining fields are sent in the PUT body.
        String json = new Gson().toJson(info);

        try {
            JSONObject jsonObject = new JSONObject(json);
            // isNull is true for absent keys and JSON nulls, so only keys carrying a value are
            // removed; absent keys need no removal.
            if (!jsonObject.isNull("idCardPic")) {
                jsonObject.remove("idCardPic");
            }
            if (!jsonObject.isNull("agentFlag")) {
                jsonObject.remove("agentFlag");
            }
            if (!jsonObject.isNull("failedTime")) {
                jsonObject.remove("failedTime");
            }
            if (!jsonObject.isNull("applyTime")) {
                jsonObject.remove("applyTime");
            }
            if (!jsonObject.isNull("status")) {
                jsonObject.remove("status");
            }

            json = jsonObject.toString();
        } catch (JSONException e) {
            // On a JSONException the unstripped JSON from Gson is still sent below.
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(StringUtils.JSON, json);

        PutRequest<BQJResponse<Object>> request = OkGo.<BQJResponse<Object>>put(String.format(UrlConfig.APPLY_AGENT_SUBMIT_INFO, memberId))
                .upRequestBody(body);
        request.execute(callback);
    }

    /**
     * 申请成为代理
     *  @param memberId
     * @param callback
     */
    public static void applyAgent(String memberId, DialogCallback<BQJResponse<ApplyAgentConditionBean>> callback) {
        // Despite the name, this is a GET that only fetches an ApplyAgentConditionBean for the
        // member; it submits nothing.
        OkGo.<BQJResponse<ApplyAgentConditionBean>>get(String.format(UrlConfig.APPLY_AGENT, memberId)).execute(callback);
    }

    /**
     * 获取我的额度
     *  @param memberId
     * @param callback
     */
    public static void getMineEvaluate(String memberId, JsonCallback<BQJResponse<MineEvaluateBean>> callback) {
        OkGo.<BQJResponse<MineEvaluateBean>>get(String.format(UrlConfig.MINE_EALUATE, memberId)).execute(callback);
    }

    /**
     * 我的额度明细
     *
     * @param memberId
     * @param subMemberId
     * @param pageIndex
     * @param callback
     */
    public static void mineTeamDetails(String memberId, String subMemberId, int pageIndex, JsonCallback<BQJResponse<MineTeamDetailsBean>> callback) {
        // subMemberId narrows the details to one sub-member; with the page size fixed at 20,
        // pageIndex steps through 20-row pages.
        Map<String, String> map = new HashMap<>();
        map.put("subMemberId", subMemberId);
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(20));

        OkGo.<BQJResponse<MineTeamDetailsBean>>get(String.format(UrlConfig.AGENT_SUBSALES, memberId))
                .params(map)
                .execute(callback);
    }

    /**
     * 销售订单搜索
     *  @param memberId
     * @param keyWord
     * @param pageIndex
     * @param callback
     */
    public static void sellOrderSearch(String memberId, String keyWord, int pageIndex, JsonCallback<BQJResponse<BQJListResponse<SellOrderBean>>> callback) {
        // Search reuses the SELL_ORDER endpoint of getSellOrderList, adding keyWord, fixing
        // commissionLevel at 3 and sending no saleDate.
        Map<String, String> map = new HashMap<>();
        map.put("keyWord", keyWord);
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(20));
        map.put("commissionLevel", String.valueOf(3));

        OkGo.<BQJResponse<BQJListResponse<SellOrderBean>>>get(String.format(UrlConfig.SELL_ORDER, memberId))
                .params(map)
                .execute(callback);
    }

    /**
     * 我的销售订单列表
     *  @param memberId
     * @param pageIndex
     * @param commissionLevel
     * @param saleDate
     * @param callback
     */
    public static void getSellOrderList(String memberId, int pageIndex, String commissionLevel, String saleDate, JsonCallback<BQJResponse<BQJListResponse<SellOrderBean>>> callback) {
        // commissionLevel and saleDate are passed through as the caller's strings.
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("commissionLevel", commissionLevel);
        map.put("pageSize", String.valueOf(20));
        map.put("saleDate", saleDate);

        OkGo.<BQJResponse<BQJListResponse<SellOrderBean>>>get(String.format(UrlConfig.SELL_ORDER, memberId))
                .params(map)
                .execute(callback);
    }


    /**
     * 我的销售额
     *  @param memberId
     * @param saleDate
     * @param callback
     */
    public static void getSellAmounts(String memberId, String saleDate, JsonCallback<BQJResponse<SellAmountBean>> callback) {
        // A single query parameter is added with the key-value form of params.
        OkGo.<BQJResponse<SellAmountBean>>get(String.format(UrlConfig.SELL_ORDER_AMOUNT, memberId))
                .params("saleDate", saleDate)
                .execute(callback);
    }


    /**
     * 商品推荐列表
     *
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public static void goodsRecommend(int pageIndex, int pageSize, JsonCallback<BQJResponse<BQJListResponse<GoodsRecommendBean>>> callback) {
        // Unlike the other list calls, the caller chooses the page size here.
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));

        OkGo.<BQJResponse<BQJListResponse<GoodsRecommendBean>>>get(UrlConfig.GOODS_RECOMMEND)
                .params(map)
                .execute(callback);
    }

    /**
     * 申请提现
     *  @param memberId
     * @param amount
     * @param type
     * @param cashPwd
     * @param transferedAmount
     * @param callback
     */
    public static void withDraw(String memberId, String amount, String type, String cashPwd, String transferedAmount, DialogCallback<BQJResponse<Object>> callback) {
        // cashWay is always wechat; amount and transferedAmount are sent as the caller formatted
        // them, together with the cash password, as form fields.
        Map<String, String> map = new HashMap<>();
        map.put("amount", amount);
        map.put("type", type);
        map.put("cashWay", "wechat");
        map.put("cashPwd", cashPwd);
        map.put("transferedAmount", transferedAmount);

        PostRequest<BQJResponse<Object>> request = OkGo.<BQJResponse<Object>>post(String.format(UrlConfig.WITH_DRAW, memberId))
                .params(map);
        request.execute(callback);
    }

    /**
     * 店铺申请提现
     *  @param cashPwd
     * @param callback
     */
    public static void withDrawShop(String cashPwd,  DialogCallback<BQJResponse<Object>> callback) {
        // No member id is used; the endpoint is a fixed URL and only the cash password is posted.
        Map<String, String> map = new HashMap<>();
        map.put("cashPwd", cashPwd);

        PostRequest<BQJResponse<Object>> request = OkGo.<BQJResponse<Object>>post(UrlConfig.WITH_DRAW_SHOP)
                .params(map);
        request.execute(callback);
    }

    /**
     * Withdraws the team subsidy with the cash password. The caller's type is mapped to the server
     * value: to_balance passes through unchanged, with_drawal becomes team_subsidy_withdrawal, and
     * any other value, null included, leaves type out so only cashPwd is posted. Calling equals on
     * the literals keeps a null type from throwing.
     */
    public static void teamSubsidyWithDraw(String cashPwd, String type, DialogCallback<BQJResponse<Object>> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("cashPwd", cashPwd);
        if ("to_balance".equals(type)) {
            map.put("type", "to_balance");
        } else if ("with_drawal".equals(type)) {
            map.put("type", "team_subsidy_withdrawal");
        }

        PostRequest<BQJResponse<Object>> request = OkGo.<BQJResponse<Object>>post(UrlConfig.TEAM_SUBSIDY_WITH_DRAW)
                .params(map);
        request.execute(callback);
    }

    /**
     * 检查是否可提现
     *  @param memberId
     * @param type
     * @param callback
     */
    public static void checkWithDrawAccount(String memberId, String type, DialogCallback<BQJResponse<WithDrawAccountBean>> callback) {
        // This member check is a POST carrying type, while the shop check below is a GET with no
        // parameters.
        OkGo.<BQJResponse<WithDrawAccountBean>>post(String.format(UrlConfig.CHECK_WITH_DRAW_ACCOUNT, memberId))
                .params("type", type)
                .execute(callback);
    }

    /**
     * 店铺检查是否可提现
     *
     * @param callback
     */
    public static void checkWithDrawAccountShop(DialogCallback<BQJResponse<WithDrawAccountBean>> callback) {
        OkGo.<BQJResponse<WithDrawAccountBean>>get(UrlConfig.CHECK_WITH_DRAW_ACCOUNT_SHOP)
                .execute(callback);
    }

    /**
     * 获取提现记录列表
     *  @param memberId
     * @param cashStatus
     * @param pageIndex
     * @param callback
     */
    public static void getWithDrawList(String memberId, String cashStatus, int pageIndex, JsonCallback<BQJResponse<WithDrawListBean>> callback) {
        // cashStatus filters the records and is sent as given, with 20 records per page.
        Map<String, String> map = new HashMap<>();
        map.put("cashStatus", cashStatus);
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(20));

        OkGo.<BQJResponse<WithDrawListBean>>get(String.format(UrlConfig.WITHDRAW_LIST, memberId))
                .params(map)
                .execute(callback);
    }

    /**
     * 平台审核订单列表（供应商提现）
     *
     * @param pageIndex
     * @param keyword
     * @param storeStatus
     * @param callback
     */
    public static void getShopWithDrawList(String keyword, String storeStatus, int pageIndex, JsonCallback<BQJResponse<BQJListResponse<ShopWithDrawBean>>> callback) {
        Map<String, String> map = new HashMap<>();
        // The caller's keyword is sent under the key keyWord; no member id is involved in this
        // request.
        map.put("keyWord", keyword);
        map.put("storeStatus", storeStatus);
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(20));

        OkGo.<BQJResponse<BQJListResponse<ShopWithDrawBean>>>get(UrlConfig.STORE_WITH_DRAW_DETAILS)
                .params(map)
                .execute(callback);
    }

    /**
     * 提现详情
     *  @param exchangeId
     * @param memberId
     * @param pageIndex
     * @param callback
     */
    public static void getWithDrawDetails(String exchangeId, String memberId, int pageIndex, JsonCallback<BQJResponse<BQJListResponse<WithDrawDetailsBean>>> callback) {
        Map<String, String> map = new HashMap<>();
        // exchangeId selects the withdrawal, and memberId goes into the URL path.
        map.put("exchangeId", exchangeId);
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(20));

        OkGo.<BQJResponse<BQJListResponse<WithDrawDetailsBean>>>get(String.format(UrlConfig.WITHDRAW_DETAILS, memberId))
                .params(map)
                .execute(callback);
    }
}
