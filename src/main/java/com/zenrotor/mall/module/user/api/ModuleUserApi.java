/*
 * Static wrappers for the user module's HTTP calls: each method builds one OkGo request and passes
 * the caller's callback, typed to the expected BQJResponse payload, to execute, which runs the
 * request asynchronously. Most URLs come from UrlConfig templates with the member ID formatted in,
 * while a few append the ID or build the path by concatenation. Arguments travel either as form or
 * query params from a map, or as a Gson-serialized JSON body sent with the StringUtils.JSON media
 * type. Paged calls share one fixed page size, and the class holds no other state, so the methods
 * can be called in any order.
 */
package com.zenrotor.mall.module.user.api;

import android.content.Context;
import android.text.TextUtils;

import com.zenrotor.mall.model.BQJListResponse;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.inside.entity.MineEvaluateBean;
import com.zenrotor.mall.module.order.entity.AddressBean;
import com.zenrotor.mall.module.order.entity.UploadFileBean;
import com.zenrotor.mall.module.user.entity.AddAddressResultBean;
import com.zenrotor.mall.module.user.entity.AgentProcessBean;
import com.zenrotor.mall.module.user.entity.ApplyAgentBean;
import com.zenrotor.mall.module.user.entity.HelpDocBean;
import com.zenrotor.mall.module.user.entity.LoginBean;
import com.zenrotor.mall.module.user.entity.LogoutFailBean;
import com.zenrotor.mall.module.user.entity.MineTeamBean;
import com.zenrotor.mall.module.user.entity.ModifyUserInfoBean;
import com.zenrotor.mall.module.user.entity.OneKeyAddressBean;
import com.zenrotor.mall.module.user.entity.PerformanceTotalBean;
import com.zenrotor.mall.module.user.entity.SubmitWishListLeaveBean;
import com.zenrotor.mall.module.user.entity.SystemSettingBean;
import com.zenrotor.mall.module.user.entity.UserInfoBean;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.net.UrlConfig;
import com.zenrotor.mall.old.MyUtils.PutAddressBean;
import com.zenrotor.mall.old.MyUtils.StringUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class ModuleUserApi {
    /**
     * Page size sent with every paged request in this class; the callers supply pageIndex and it
     * is passed through unchanged.
     */
    private static final int PAGE_SIZE = 20;

    public static void userAddressList(String memberId, int pageIndex, JsonCallback<BQJResponse<BQJListResponse<AddressBean>>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        // The member ID fills the URL template, while paging goes as params, so a call with
        // pageIndex 2 sends pageIndex=2 and pageSize=20.
        OkGo.<BQJResponse<BQJListResponse<AddressBean>>>get(String.format(UrlConfig.USER_ADDRESS_LIST, memberId)).params(params).execute(callback);
    }

    public static void teamLevelDialogTodayShow(String memberId, JsonCallback<BQJResponse<Object>> callback) {
        Map<String, String> requestParams = new HashMap<>();
        // The params map stays empty, so the POST carries nothing beyond the member ID in its URL.
        OkGo.<BQJResponse<Object>>post(String.format(UrlConfig.TEAM_LEVEL_DIALOG_TODAY_SHOW, memberId)).params(requestParams).execute(callback);
    }

    public static void integralReceiver(JsonCallback<BQJResponse<Object>> callback) {
        Map<String, String> requestParams = new HashMap<>();
        // The type is fixed at 4 here; callers cannot choose another value.
        requestParams.put("type", String.valueOf(4));
        OkGo.<BQJResponse<Object>>post(UrlConfig.INTEGRAL_RECEIVER).params(requestParams).execute(callback);
    }

    public static void submitWishLeave(String content, String cate, List<UploadFileBean> imageList, DialogCallback<BQJResponse<Object>> callback) {
        SubmitWishListLeaveBean bean = new SubmitWishListLeaveBean();
        bean.setCate(cate);
        // The content argument is stored through setContext, so the JSON field comes from that
        // setter's property rather than one named content.
        bean.setContext(content);
        bean.setImages(imageList);
        Gson gson = new Gson();
        // The bean is serialized to a JSON string, which becomes the raw request body instead of
        // form params.
        String json = gson.toJson(bean);
        OkGo.<BQJResponse<Object>>post(UrlConfig.WISH_MESSAGE_SAVE).upRequestBody(RequestBody.create(StringUtils.JSON, json)).execute(callback);
    }

    public static void getSystemSetting(JsonCallback<BQJResponse<List<SystemSettingBean>>> callback) {
        // The key is fixed to WISH_CATE, so this call only fetches that one group of settings.
        OkGo.<BQJResponse<List<SystemSettingBean>>>get(UrlConfig.SYSTEM_SETTINGS).params("key", "WISH_CATE").execute(callback);
    }

    public static void getRegisterInviteCode(String mobile, JsonCallback<BQJResponse<String>> callback) {
        OkGo.<BQJResponse<String>>get(UrlConfig.REGISTER_INVITE_CODE).params("mobile", mobile).execute(callback);
    }

    public static void oneKeyParseAddress(String addressInfo, DialogCallback<BQJResponse<OneKeyAddressBean>> callback) {
        OkGo.<BQJResponse<OneKeyAddressBean>>get(UrlConfig.ADDRESS_ONE_KEY_PARSE).params("addressInfo", addressInfo).execute(callback);
    }


    /**
     * Sends the address as a JSON body with PUT, while addNewAddress POSTs form params to the same
     * URL template.
     */
    public static void modifyAddress(String memberId, PutAddressBean bean, DialogCallback<BQJResponse<AddAddressResultBean>> callback) {
        Gson gson = new Gson();
        String jsonObject = gson.toJson(bean);
        OkGo.<BQJResponse<AddAddressResultBean>>put(String.format(UrlConfig.ADDRESS_ADD_OR_MODIFY, memberId))
                .upRequestBody(RequestBody.create(StringUtils.JSON, jsonObject))
                .execute(callback);
    }

    public static void addNewAddress(String memberId, HashMap<String, String> params, DialogCallback<BQJResponse<AddAddressResultBean>> callback) {
        // Whatever keys the caller put into the map are sent as form params without any check
        // here.
        OkGo.<BQJResponse<AddAddressResultBean>>post(String.format(UrlConfig.ADDRESS_ADD_OR_MODIFY, memberId)).params(params).execute(callback);

    }

    public static void userLogout(String message, DialogCallback<BQJResponse<List<LogoutFailBean>>> callback) {
        // The reason is sent as cancelReason, and the response is typed as a list of
        // LogoutFailBean entries.
        OkGo.<BQJResponse<List<LogoutFailBean>>>post(UrlConfig.USER_LOG_OUT).params("cancelReason", message).execute(callback);
    }

    public static void feedBack(String memberId, String content, List<String> imagList, DialogCallback<BQJResponse<Object>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        // comefrom is always Android, whatever the caller passes.
        params.put("comefrom", "Android");
        // A null or empty list adds no urlList param, so text-only feedback sends just content and
        // comefrom.
        if (imagList != null && imagList.size() > 0) {
            // The list is flattened with toString, so for common List types the images u1 and u2
            // become the single string "[u1, u2]".
            params.put("urlList", imagList.toString());
        }
        OkGo.<BQJResponse<Object>>post(String.format(UrlConfig.FEEDBACK, memberId)).params(params).execute(callback);
    }

    /**
     * 关注商品
     *
     * @param memberId    用户ID
     * @param mainGoodsId 商品ID
     * @param price       商品价格
     * @param isCancel    取消还是添加关注
     */
    public static void goodsAttention(
            String memberId,
            String mainGoodsId,
            String price,
            boolean isCancel,
            JsonCallback<BQJResponse<Object>> callback
    ) {
        Map<String, String> params = new HashMap<>();
        params.put("mainGoodsId", mainGoodsId);
        params.put("price", price);
        // isCancel true sends action=cancel; false sends action=focus.
        params.put("action", isCancel ? "cancel" : "focus");

        // The path is built by concatenation, so memberId 123 yields BASE_URL followed by
        // /member/123/focus.
        OkGo.<BQJResponse<Object>>
                post(UrlConfig.BASE_URL + "/member/" + memberId + "/focus")
                .params(params)
                .execute(callback);
    }

    /**
     * 搜索代理
     */
    public static void searchAgent(String searchWord, String memberId, DialogCallback<BQJResponse<MineEvaluateBean>> callback) {
        // The member ID goes into the path and the search word into a query param.
        OkGo.<BQJResponse<MineEvaluateBean>>get(String.format(UrlConfig.SEARCH_AGENT, memberId)).params("searchWord", searchWord).execute(callback);
    }

    /**
     * 获取帮助文档
     */
    public static void getHelpDoc(DialogCallback<BQJResponse<List<HelpDocBean>>> callback) {
        // Takes no arguments; the response is a list of HelpDocBean.
        OkGo.<BQJResponse<List<HelpDocBean>>>get(UrlConfig.HELP_DOC).execute(callback);
    }

    /**
     * 一键登录
     *
     * @param registrationId 注册ID
     * @param loginToken     token
     */
    public static void oneKeyLogin(String registrationId, String loginToken, DialogCallback<BQJResponse<LoginBean>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("registrationId", registrationId);
        params.put("loginToken", loginToken);
        // Both values go as form params of a POST; neither is checked for null or empty here.
        OkGo.<BQJResponse<LoginBean>>post(UrlConfig.ONE_KEY_LOGIN).params(params).execute(callback);

    }

    /**
     * 绑定提现账号
     *
     * @param bean 用户信息
     */
    public static void bindWithDrawAccount(String memberId, ModifyUserInfoBean bean, DialogCallback<BQJResponse<Object>> callback) {
        Gson gson = new Gson();
        // Uses the same URL template, HTTP method and JSON body format as modifyPassword, so only
        // the fields set in the bean differ between the two requests.
        String jsonObject = gson.toJson(bean);
        OkGo.<BQJResponse<Object>>put(String.format(UrlConfig.MODIFY_PASSWORD, memberId))
                .upRequestBody(RequestBody.create(StringUtils.JSON, jsonObject))
                .execute(callback);
    }


    /**
     * 修改密码
     *
     * @param bean 用户信息
     */
    public static void modifyPassword(String memberId, ModifyUserInfoBean bean, DialogCallback<BQJResponse<Object>> callback) {
        Gson gson = new Gson();
        // The bean is serialized to JSON and sent with PUT to the member's MODIFY_PASSWORD URL.
        String jsonObject = gson.toJson(bean);
        OkGo.<BQJResponse<Object>>put(String.format(UrlConfig.MODIFY_PASSWORD, memberId))
                .upRequestBody(RequestBody.create(StringUtils.JSON, jsonObject))
                .execute(callback);
    }

    /**
     * 验证验证码
     */
    public static void checkAuthCode(String memberId, String smsCode, DialogCallback<BQJResponse<Object>> callback) {
        // The SMS code is sent as the code form param.
        OkGo.<BQJResponse<Object>>post(String.format(UrlConfig.CHECK_AUTH_CODE, memberId)).params("code", smsCode).execute(callback);
    }


    /**
     * 修改代理
     */
    public static void modifyAgent(
            String memberId,
            String applyId,
            String refusedReason,
            boolean modifTypeFlag,
            JsonCallback<BQJResponse<Object>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("applyId", applyId);
        params.put("refusedReason", refusedReason);
        // The boolean becomes the text "true" or "false" in typeFlag.
        params.put("typeFlag", String.valueOf(modifTypeFlag));
        OkGo.<BQJResponse<Object>>
                post(String.format(UrlConfig.APPALY_MODIFY_AGENT, memberId)).params(params).
                execute(callback);
    }

    /**
     * 升级列表
     */
    public static void applyModifyAgent(String memberId, int pageIndex, JsonCallback<BQJResponse<ApplyAgentBean>> callback) {
        // Paging params are chained one at a time instead of through a map; pageSize is the shared
        // 20.
        OkGo.<BQJResponse<ApplyAgentBean>>get(String.format(UrlConfig.APPALY_MODIFY_AGENT_LIST, memberId)).params("pageIndex", String.valueOf(pageIndex)).params("pageSize", String.valueOf(PAGE_SIZE)).execute(callback);
    }

    /**
     * 获取验证码
     */
    public static void getAuthCode(String memberId, DialogCallback<BQJResponse<Object>> callback) {
        // POST with no params; the member ID in the URL is the only input.
        OkGo.<BQJResponse<Object>>post(String.format(UrlConfig.GET_AUTH_CODE, memberId)).execute(callback);
    }

    /**
     * 我的 - 代理进度
     */
    public static void agentProcess(String memberId, JsonCallback<BQJResponse<AgentProcessBean>> callback) {
        // GET with the member ID formatted into the AGENT_PROCESS template.
        OkGo.<BQJResponse<AgentProcessBean>>get(String.format(UrlConfig.AGENT_PROCESS, memberId)).execute(callback);
    }

    /**
     * 获取个人信息
     */
    public static void getUserInfo(String memberId, final JsonCallback<BQJResponse<UserInfoBean>> callback) {
        // Fetches the profile for the member ID; the callback receives a UserInfoBean payload.
        OkGo.<BQJResponse<UserInfoBean>>get(String.format(UrlConfig.USER_INFO, memberId)).execute(callback);
    }

    /**
     * 退出登录
     */
    public static void logout(String memberId, DialogCallback<BQJResponse<Object>> callback) {
        // PUT with no body; the member ID in the URL is the only input.
        OkGo.<BQJResponse<Object>>put(String.format(UrlConfig.LOGOUT, memberId)).execute(callback);
    }


    /**
     * 添加团队成员备注 - 新增&修改
     */
    public static void addTeamRemark(MineTeamBean.RowsBean bean, String memberId, DialogCallback<BQJResponse<Object>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mid", bean.getMid());
        // The level is turned into text; the other remark fields are copied from the bean as they
        // are.
        params.put("level", String.valueOf(bean.getLevel()));
        params.put("remarkname", bean.getRemarkname());
        params.put("remarklabel", bean.getRemarklabel());
        params.put("remarkmobile", bean.getRemarkmobile());
        params.put("remarkaddress", bean.getRemarkaddress());
        params.put("remarkinfo", bean.getRemarkinfo());

        // The same call serves both adding and editing a remark, since one POST sends every remark
        // field each time.
        OkGo.<BQJResponse<Object>>post(String.format(UrlConfig.TEAM_ADD_REMARK, memberId)).params(params).execute(callback);
    }


    /**
     * 获取我的团队成员 & 直推用户列表
     *
     * @param type             查询级别，-1 时不传
     * @param keyWord          模糊搜索条件，为空时不传
     * @param orderByField     排序字段
     * @param orderByDirection 排序方向
     */
    public static void getMineTeamCount(
            String memberId,
            int type,
            boolean agentFlag,
            String keyWord,
            int pageIndex,
            String orderByField,
            String orderByDirection,
            JsonCallback<BQJResponse<MineTeamBean>> callback) {
        Map<String, String> params = new HashMap<>();
        // -1 means no level filter, so the type param is left out rather than sent as -1.
        if (type != -1) {
            params.put("type", String.valueOf(type));
        }
        // An empty or null keyword is left out, so type=2 with keyword "" sends type=2, agentFlag,
        // pageIndex, pageSize, orderByField and orderByDirection only.
        if (!TextUtils.isEmpty(keyWord)) {
            params.put("keyWord", keyWord);
        }
        params.put("agentFlag", String.valueOf(agentFlag));
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        // The sort field and direction are always put into the map, even when the caller passes
        // null.
        params.put("orderByField", orderByField);
        params.put("orderByDirection", orderByDirection);
        OkGo.<BQJResponse<MineTeamBean>>get(String.format(UrlConfig.MINE_TEAM, memberId)).params(params).execute(callback);
    }

    public static void deleteAddress(String memberId, String addressId, JsonCallback<BQJResponse<Object>> callback) {
        // The address ID goes into a query string appended by concatenation instead of through
        // params.
        OkGo.<BQJResponse<Object>>delete(String.format(UrlConfig.ADDRESS_LIST, memberId) + "?addressId=" + addressId).execute(callback);
    }

    public static void setDefaultAddress(String memberId, String addressId, boolean isSetDefault, final JsonCallback<BQJResponse<Object>> callback) {
        // A fresh bean gets only addressId and def, so the JSON body carries those two plus
        // whatever else Gson writes for unset fields.
        PutAddressBean bean = new PutAddressBean();
        bean.setAddressId(addressId);
        bean.setDef(isSetDefault);
        String jsonObj = new Gson().toJson(bean);
        // Uses the ADDRESS_LIST template with PUT, the same base URL that deleteAddress and
        // getAddressList use.
        OkGo.<BQJResponse<Object>>put(String.format(UrlConfig.ADDRESS_LIST, memberId))
                .upRequestBody(RequestBody.create(StringUtils.JSON, jsonObj))
                .execute(callback);
    }

    /**
     * 获取收货地址列表
     *
     * @param memberId  用户ID
     * @param searchKey 搜索关键字
     */
    public static void getAddressList(
            String memberId,
            String searchKey,
            int pageIndex,
            final JsonCallback<BQJResponse<com.zenrotor.mall.module.user.entity.AddressBean>> callback
    ) {
        Map<String, String> params = new HashMap<>();
        // Unlike getMineTeamCount, the keyword is put into the map even when it is empty.
        params.put("keyWord", searchKey);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        // The response type is the user module's AddressBean, not the order module's AddressBean
        // used by userAddressList.
        OkGo.<BQJResponse<com.zenrotor.mall.module.user.entity.AddressBean>>get(String.format(UrlConfig.ADDRESS_LIST, memberId)).params(params).execute(callback);
    }

    /**
     * 计算业绩
     */
    public static void getPerformanceTotal(Context context, String memberId, JsonCallback<BQJResponse<PerformanceTotalBean>> callback) {
        // The member ID is appended directly to PERFORMTOTAL, and the request is tagged with the
        // context so OkGo can cancel it by that tag.
        OkGo.<BQJResponse<PerformanceTotalBean>>get(UrlConfig.PERFORMTOTAL + memberId).tag(context).execute(callback);
    }

    /**
     * 业绩总计列表
     */
    public static void getPerformanceList(Context context, String memberId, String year, JsonCallback<BQJResponse<List<PerformanceTotalBean>>> callback) {
        // Like getPerformanceTotal, the ID is appended and the context is the tag; year goes as a
        // query param.
        OkGo.<BQJResponse<List<PerformanceTotalBean>>>get(UrlConfig.PERFORM_LIST + memberId).params("year", year).tag(context).execute(callback);
    }

}
