package com.zenrotor.mall;

import android.content.Intent;
import android.net.Uri;

import cn.jpush.android.api.JPushInterface;

import com.zenrotor.mall.event.ChangeUnReadCountEvent;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.inside.activity.ApplyAgentActivity;
import com.zenrotor.mall.module.inside.activity.ApplyAgentStepOneActivity;
import com.zenrotor.mall.module.inside.activity.ApplyAgentStepThreeActivity;
import com.zenrotor.mall.module.inside.activity.MineEvaluateActivity;
import com.zenrotor.mall.module.inside.activity.SellOrderActivity;
import com.zenrotor.mall.module.inside.activity.TeamPerformanceActivity;
import com.zenrotor.mall.module.inside.activity.WithDrawActivity;
import com.zenrotor.mall.module.inside.activity.WithDrawListActivity;
import com.zenrotor.mall.module.main.activity.GoodsDetailsActivity;
import com.zenrotor.mall.module.main.activity.GoodsSearchActivity;
import com.zenrotor.mall.module.main.activity.HomePageMoreActivity;
import com.zenrotor.mall.module.main.activity.IpDiaryPublishActivity;
import com.zenrotor.mall.module.main.activity.MainPageActivity;
import com.zenrotor.mall.module.main.activity.MediaPlayerActivity;
import com.zenrotor.mall.module.main.activity.VideoPlayerActivity;
import com.zenrotor.mall.module.main.activity.WebActivity;
import com.zenrotor.mall.module.main.activity.WishGoodsDetailsActivity;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.entity.ChooseSpeceBean;
import com.zenrotor.mall.module.main.entity.GoodsSkuBean;
import com.zenrotor.mall.module.order.activity.CashierDeskActivity;
import com.zenrotor.mall.module.order.activity.OrderDetailsActivity;
import com.zenrotor.mall.module.order.activity.OrderListActivity;
import com.zenrotor.mall.module.order.activity.RefundListActivity;
import com.zenrotor.mall.module.order.activity.RefundOrderDetailsActivity;
import com.zenrotor.mall.module.user.activity.AddAddressActivity;
import com.zenrotor.mall.module.user.activity.AddressManagerActivity;
import com.zenrotor.mall.module.user.activity.ApplyModifyAgentListActivity;
import com.zenrotor.mall.module.user.activity.FeedBackActivity;
import com.zenrotor.mall.module.user.activity.HelpDocActivity;
import com.zenrotor.mall.module.user.activity.IntegralTaskShortVideoActivity;
import com.zenrotor.mall.module.user.activity.MinePerformanceActivity;
import com.zenrotor.mall.module.user.activity.MineTeamActivity;
import com.zenrotor.mall.module.user.activity.ModifyPayPasswordActivity;
import com.zenrotor.mall.module.user.activity.SafetyCenterActivity;
import com.zenrotor.mall.module.user.activity.SearchAgentActivity;
import com.zenrotor.mall.module.user.activity.UserLogoutActivity;
import com.zenrotor.mall.module.user.activity.VerificationPhoneActivity;
import com.zenrotor.mall.module.user.activity.WishListLeaveActivity;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.old.MyUtils.SharedPreferencesHelper;
import com.zenrotor.mall.old.bean.Event_Easy;
import com.zenrotor.mall.utils.ActivityStackManager;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.CacheUtil;
import com.zenrotor.mall.utils.LoginManager;
import com.zenrotor.mall.utils.ShareUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.popupwindow.MutilSkuChooseDialog;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostDelegate;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.util.Map;

import org.simple.eventbus.EventBus;

public class BQJFlutterBoostDelegate implements FlutterBoostDelegate {

    @Override
    public void pushNativeRoute(FlutterBoostRouteOptions options) {
        // Matching is exact string equality on the page name; a name with no case falls through
        // the switch with no effect.
        switch (options.pageName()) {
            case "native://mall/go_back":  //返回
                // Finishes whichever activity FlutterBoost reports as current, normally the page
                // that sent the request.
                FlutterBoost.instance().currentActivity().finish();
                break;
            case "native://mall/jump_to_home": //回到主页
                int tabPosition = 0;
                // tabPosition is optional and defaults to 0; when present it must arrive as an
                // Integer, e.g. {tabPosition: 2} opens tab 2.
                if (options.arguments().get("tabPosition") != null) {
                    tabPosition = (int) options.arguments().get("tabPosition");
                }
                // Order matters: other pages are cleared first, the main page is then launched
                // from the current activity, and only then is that activity finished, so it is
                // still usable as the launch context.
                ActivityStackManager.getAppInstance().finishAllActivityExcludeMainPage();
                MainPageActivity.jumpMainPageActivity(FlutterBoost.instance().currentActivity(), tabPosition);
                FlutterBoost.instance().currentActivity().finish();
                break;
            case "native://mall/clear_cache":  //清除缓存
                CacheUtil.clearAllCache(FlutterBoost.instance().currentActivity());
                // The toast is wrapped so that a failure while showing it cannot escape after the
                // cache has already been cleared.
                try {
                    ToastUtils.showShortToast(FlutterBoost.instance().currentActivity(), "清除缓存成功");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "native://mall/feed_back":  //意见反馈
                FeedBackActivity.jumpFeedBackActivity(FlutterBoost.instance().currentActivity());
                break;
            case "native://mall/logout":
                // The first-enter flag is read before the shared preferences are cleared and
                // written back afterwards, so logging out does not reset it.
                int first = BQJSPUtils.getFirstEnter(FlutterBoost.instance().currentActivity());
                MyApplication.remindIds.clear();
                // Its second argument is read from BQJSPUtils at this point, before the shared
                // preferences are cleared below.
                JPushInterface.deleteAlias(FlutterBoost.instance().currentActivity(), BQJSPUtils.getLoginTime(FlutterBoost.instance().currentActivity()));
                ActivityStackManager.getAppInstance().finishAllActivity();
                SharedPreferencesHelper.getInstance(FlutterBoost.instance().currentActivity()).clear();
                BQJSPUtils.setFirstEnter(FlutterBoost.instance().currentActivity(), first);
                // Like jump_to_home, the main page (tab 0) is launched before the current activity
                // is finished.
                MainPageActivity.jumpMainPageActivity(FlutterBoost.instance().currentActivity(), 0);
                FlutterBoost.instance().currentActivity().finish();
                EventBus.getDefault().post(new ChangeUnReadCountEvent(-1, false));//刷新个人中心的未读消息数量
                break;
            case "native://mall/jump_goods_details":
                // goodsId and an Integer type are required. The overload is chosen by the first
                // condition that holds, in order: oneActId, actType, then both prices, else the
                // plain call. For example, {goodsId:"12", type:1, oneActId:"5", actType:"2"} takes
                // the oneActId overload and ignores actType.
                String goodsId = options.arguments().get("goodsId").toString();
                int viewType = (int) options.arguments().get("type");
                if (options.arguments().get("oneActId") != null) {
                    String oneActId = options.arguments().get("oneActId").toString();
                    GoodsDetailsActivity.jumpGoodsDetailsActivity(FlutterBoost.instance().currentActivity(), goodsId, oneActId, viewType);
                } else if (options.arguments().get("actType") != null) {
                    String actType = options.arguments().get("actType").toString();
                    GoodsDetailsActivity.jumpGoodsDetailsActivity(FlutterBoost.instance().currentActivity(), goodsId, viewType, actType);
                } else if (options.arguments().get("payedPrice") != null && options.arguments().get("discountPrice") != null) {
                    // Both prices must arrive as Double values; an Integer here fails the cast.
                    double payedPrice = (double) options.arguments().get("payedPrice");
                    double discountPrice = (double) options.arguments().get("discountPrice");
                    GoodsDetailsActivity.jumpGoodsDetailsActivity(FlutterBoost.instance().currentActivity(), goodsId, payedPrice, discountPrice, viewType);
                } else {
                    GoodsDetailsActivity.jumpGoodsDetailsActivity(FlutterBoost.instance().currentActivity(), goodsId, viewType);
                }
                break;
            case "native://mall/safe_center":
                SafetyCenterActivity.jumpSafetyCenterActivity(FlutterBoost.instance().currentActivity());
                break;
            case "native://mall/user_logout":
                UserLogoutActivity.jumpUserLogoutActivity(FlutterBoost.instance().currentActivity());
                break;
            case "native://mall/use_coupon":
                useCoupon(options.arguments());
                break;
            case "native://mall/show_sku":
                getSkuSpece(options.arguments());
                break;
            case "native://mall/shop_commission_with_draw":
                // The current page is finished after the shop withdrawal screen is launched, so
                // backing out of it skips the page that sent the request.
                WithDrawActivity.jumpWithDrawActivity(FlutterBoost.instance().currentActivity(), WithDrawActivity.WITH_DRAW_TYPE_SHOP);
                FlutterBoost.instance().currentActivity().finish();
                break;
            case "native://mall/shop_share":
                String shopId = (String) options.arguments().get("shopId");
                ShareUtils.shareShop(FlutterBoost.instance().currentActivity(), shopId);
                break;
            case "native://mall/blind_box_pay":
                String boxOrderId = (String) options.arguments().get("boxOrderId");
                // String.valueOf accepts any value type, so a numeric or null price still becomes
                // text. countdown must be a numeric String, e.g. "900" becomes 900L, and other
                // text throws NumberFormatException.
                String price = String.valueOf(options.arguments().get("price"));
                long countDown = Long.parseLong((String) options.arguments().get("countdown"));
                CashierDeskActivity.jumpCashierDeskActivity(FlutterBoost.instance().currentActivity(), boxOrderId, price, countDown, true, 0);
                break;
            case "native://mall/blind_box_see_order":
                String boxDetailId = (String) options.arguments().get("orderId");
                OrderDetailsActivity.jumpOrderDeatilPage(FlutterBoost.instance().currentActivity(), boxDetailId);
                break;
            case "native://mall/blind_box_share":
                String shareBlindBoxId = (String) options.arguments().get("blindBoxId");
                // Unlike blind_box_pay, price here is cast, so it must already be a String.
                String drawPrice= (String) options.arguments().get("price");
                ShareUtils.shareBlindBox(FlutterBoost.instance().currentActivity(), shareBlindBoxId,drawPrice);
                break;
            case "native://mall/blind_box_props_share":
                ShareUtils.shareBlindBoxPropsCard(FlutterBoost.instance().currentActivity());
                break;
            case "native://mall/back_to_home":  //返回主页面
                // The simple EventBus delivers this only to subscribers registered for the tag
                // "my_tag". Unlike jump_to_home, no main page is launched; the stack is only
                // trimmed down to it.
                EventBus.getDefault().post(new Event_Easy(0), "my_tag");
                ActivityStackManager.getAppInstance().finishAllActivityExcludeMainPage();
                FlutterBoost.instance().currentActivity().finish();
                break;
            case "native://mall/add_address"://添加地址
                AddAddressActivity.jumpAddAddressActivity(FlutterBoost.instance().currentActivity(), null);
                break;
            case "native://mall/me/wish_list_leave": //愿望清单留言
                WishListLeaveActivity.jumpWishListLeaveActivity(FlutterBoost.instance().currentActivity());
                break;
            case "native://mall/me/wish_goods_details"://心愿清单具体商品
                WishGoodsDetailsActivity.jumpWishGoodsDetailsActivity(FlutterBoost.instance().currentActivity(), (String) options.arguments().get("goodsId"));
                break;
            case "native://mall/login": //跳转到登陆页
                LoginManager.jumpLoginPage(FlutterBoost.instance().currentActivity());
                break;
            case "native://mall/me/task_short_video": //到短视频任务页面
                IntegralTaskShortVideoActivity.JumpIntegralTaskVideoActivity(FlutterBoost.instance().currentActivity());
                break;
            case "native://mall/me/modify_pay_pwd": //到修改支付密码页面
                ModifyPayPasswordActivity.jumpModifyPayPasswordActivity(FlutterBoost.instance().currentActivity(), "", "");
                break;
            case "native://mall/me/task_order_evaluate": //订单评价
                OrderListActivity.launcheActivity(FlutterBoost.instance().currentActivity(), 4);
                break;
            case "native://mall/me/task_invite_new_friend": //邀请好友(任务)
                ShareUtils.shareTaskInviteNewFriend(FlutterBoost.instance().currentActivity());
                break;
            case "native://mall/me/inside_sell_order":  //推手销售占比
                SellOrderActivity.jumpSellOrderActivity(FlutterBoost.instance().currentActivity());
                break;
            case "native://mall/me/inside_with_draw_details": //跳转到提现明细页
                // Here "type" is cast to String, while jump_goods_details reads "type" as an int;
                // each route sets its own argument types.
                String lettersType = (String) options.arguments().get("type");
                WithDrawListActivity.jumpWithDrawListActivity(FlutterBoost.instance().currentActivity(), lettersType);
                break;
            case "native://mall/me/inside_mine_performance":  //我的业绩
                MinePerformanceActivity.jumpMinePerformanceActivity(FlutterBoost.instance().currentActivity());
                break;
            case "native://mall/me/inside_team_performance": //跳转到团队业绩
                TeamPerformanceActivity.jumpTeamPerformanceActivity(FlutterBoost.instance().currentActivity());
                break;
            case "native://mall/me/inside_mine_team"://跳转到我的团队
                MineTeamActivity.jumpMineTeamActivity(FlutterBoost.instance().currentActivity());
                break;
            case "native://mall/me/inside_mine_evaluate"://跳转到我的评价
                MineEvaluateActivity.jumpMineEvaluateActivity(FlutterBoost.instance().currentActivity());
                break;
            case "native://mall/me/inside_modify_agent"://跳转到变更代理
                ApplyModifyAgentListActivity.jumpApplyModifyAgentActivity(FlutterBoost.instance().currentActivity());
                break;
            case "native://mall/me/inside_help_doc"://跳转到帮助文档
                HelpDocActivity.jumpHelpDocActivity(FlutterBoost.instance().currentActivity());
                break;
            case "native://mall/me/inside_with_draw": //跳转到提现页面
                String withDrawType = (String) options.arguments().get("type");
                WithDrawActivity.jumpWithDrawActivity(FlutterBoost.instance().currentActivity(), withDrawType);
                break;
            case "native://mall/me/inside_internal_referral"://跳转到内部推荐
                ShareUtils.shareInternalReferral(FlutterBoost.instance().currentActivity());
                break;
            case "native://mall/me/user_modify_phone": //跳转更换手机号码页面
                String oldPhone = (String) options.arguments().get("phone");
                VerificationPhoneActivity.jumpVerificationPhoneActivity(FlutterBoost.instance().currentActivity(), oldPhone, VerificationPhoneActivity.CHANGE_PHONE);
                break;
            case "native://mall/home/goods_search": //跳转到商品搜索
                // Both values must be Integers; a missing key throws when the cast null is
                // unboxed.
                int searchType = (int) options.arguments().get("searchType");//搜索结果页的tabItem
                int homeType = (int) options.arguments().get("homeType");//搜索结果页是哪个列表
                GoodsSearchActivity.jumpGoodsSearchActivity(FlutterBoost.instance().currentActivity(), searchType, homeType);
                break;

            case "native://mall/me_call_phone": {
                //跳转到拨打电话界面
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in, and it needs no
                // runtime permission.
                intent.setData(Uri.parse("tel:0000-00000000"));
                // Started from an Activity context, so no new-task flag is needed.
                FlutterBoost.instance().currentActivity().startActivity(intent);
            }
            break;
            case "native://mall/me_webview": {
                //跳转到web页面
                String title = (String) options.arguments().get("title");
                // title and url are passed through unchecked; a missing key yields null.
                String url = (String) options.arguments().get("url");
                WebActivity.jumpWebActivity(FlutterBoost.instance().currentActivity(), title, url);
            }

            break;
            case "native://mall/play_video": {
                //播放视频
                String videoUrl = (String) options.arguments().get("url");
                VideoPlayerActivity.jumpVideoPlayerActivity(FlutterBoost.instance().currentActivity(), videoUrl);
                break;
            }

            case "native://mall/play_audio": {
                // The value under "url" is held in cid and passed as the first argument; all six
                // values must be Strings or absent.
                String cid = (String) options.arguments().get("url");
                String diaryId = (String) options.arguments().get("diaryId");
                String content = (String) options.arguments().get("content");
                String faceImg = (String) options.arguments().get("faceImg");
                String watchAuth = (String) options.arguments().get("watchAuth");
                String forwardTitle = (String) options.arguments().get("forwardTitle");
                MediaPlayerActivity.jumpMediaPlayerActivity(FlutterBoost.instance().currentActivity(), cid, diaryId, content, faceImg, watchAuth, forwardTitle);
            }
            break;

            case "native://mall/diary/ipDiaryPublish": {
                //ip 日记发布，是否官方、是否代理
                boolean official = (boolean) options.arguments().get("official");
                boolean agent = (boolean) options.arguments().get("agent");
                IpDiaryPublishActivity.jumpIpDiaryPublishActivity(FlutterBoost.instance().currentActivity(), official, agent);
            }
            break;

            case "native://mall/order/jump_order_list_pay_success": {
                int itemType = (int) options.arguments().get("tabItem");
                // tabItem 5 opens the refund list, and any other value opens that tab of the order
                // list, e.g. 2 opens OrderListActivity on tab 2.
                if (itemType != 5) {
                    OrderListActivity.launcheActivity(FlutterBoost.instance().currentActivity(), itemType);
                } else {
                    RefundListActivity.jumpRefundListActivity(FlutterBoost.instance().currentActivity());
                }

            }
            break;

            case "native://mall/user/address_manager"://地址管理页面
                AddressManagerActivity.jumpAddressManagerActivity(FlutterBoost.instance().currentActivity(), "-1");
                break;
            case "native://mall/user/search_agent": //搜索推手页面
                SearchAgentActivity.jumpSearchAgentActivity(FlutterBoost.instance().currentActivity());
                break;
            case "native://mall/user/apply_agent_process": { ///申请代理流程
                int step = (int) options.arguments().get("step");
                // Only steps 1 and 3 navigate; any other value, e.g. 2, leaves the current page as
                // it is.
                if (step == 1) {
                    ApplyAgentStepOneActivity.jumpApplyAgentStepOneActivity(FlutterBoost.instance().currentActivity());
                } else if (step == 3) {
                    ApplyAgentStepThreeActivity.jumpApplyAgentStepThreeActivity(FlutterBoost.instance().currentActivity());
                }
            }
            break;
            case "native://mall/user/apply_agent": { //申请成为代理
                // The value under the key "userName" is what is passed as the invite code.
                String inviteCode = (String) options.arguments().get("userName");
                ApplyAgentActivity.jumpApplyAgentActivity(FlutterBoost.instance().currentActivity(), inviteCode);
            }
            break;
            case "native://mall/home/jump_see_more_goods": {/// 去往更多页面
                int type = (int) options.arguments().get("homeType");
                HomePageMoreActivity.jumpActivity(FlutterBoost.instance().currentActivity(), type);
            }
            break;
            // Braced case blocks keep locals such as orderId scoped to one case, so the next case
            // can declare its own orderId.
            case "native://mall/order/order_details_page": {///订单详情
                String orderId = (String) options.arguments().get("orderId");
                OrderDetailsActivity.jumpOrderDeatilPage(FlutterBoost.instance().currentActivity(), orderId);
            }
            break;
            case "native://mall/order/refund_order_details_page": {
                String orderId = (String) options.arguments().get("orderId");
                RefundOrderDetailsActivity.jumpSafeguardOrderDeatilPage(FlutterBoost.instance().currentActivity(), orderId);
            }
            break;
        }
    }

    @Override
    public void pushFlutterRoute(FlutterBoostRouteOptions options) {
        // The page runs on the cached engine, and destroyEngineWithActivity(false) keeps that
        // engine alive after the activity closes, so later pages can reuse it. uniqueId links the
        // container to its Flutter-side page, url carries the page name and urlParams forwards the
        // arguments.
        Intent intent = new FlutterBoostActivity.CachedEngineIntentBuilder(
                BQJFlutterBoostActivity.class)
                .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.opaque)
                .destroyEngineWithActivity(false)
                .uniqueId(options.uniqueId())
                .url(options.pageName())
                .urlParams(options.arguments())
                .build(FlutterBoost.instance().currentActivity());
        // Launched from the current activity, so the new Flutter page stacks above it.
        FlutterBoost.instance().currentActivity().startActivity(intent);
    }

    /****
     * 使用优惠券
     */
    private void useCoupon(Map<String, Object> params) {
        // A null argument map returns quietly; getSkuSpece has no such check.
        if (params == null) {
            return;
        }
        //商品可用范围
        String range = (String) params.get("range");
        //优惠券id
        String couponTemplateId = (String) params.get("couponTemplateId");
        // The coupon template id is passed together with the range.
        GoodsSearchActivity.jumpGoodsSearchActivity(FlutterBoost.instance().currentActivity(), 3, -1, couponTemplateId, range);
    }

    /***
     * 获取对应商品的sku
     */
    private void getSkuSpece(Map<String, Object> params) {
        // All seven values are required and are read before the request is sent, so a bad argument
        // throws before any network call. price must be a Double and the three ints Integers.
        String goodsId = params.get("goodsId").toString();
        String goodsName = params.get("goodsName").toString();
        String facePic = params.get("facePic").toString();
        double price = (double) params.get("price");
        int inventory = (int) params.get("inventory");
        int accessEntrance = (int) params.get("accessEntrance");
        int type = (int) params.get("type");
        // The request is asynchronous; the dialog is built only in onSuccess, once the SKU data is
        // back.
        ModuleMainApiManager.goodsSku(goodsId, BQJSPUtils.getMemberId(FlutterBoost.instance().currentActivity()), new JsonCallback<BQJResponse<GoodsSkuBean>>(FlutterBoost.instance().currentActivity()) {
            @Override
            public void onSuccess(Response<BQJResponse<GoodsSkuBean>> response) {
                // The price is turned back into text here, e.g. 19.9 becomes "19.9" and 20.0
                // becomes "20.0".
                ChooseSpeceBean speceBean = new ChooseSpeceBean(type, goodsId, String.valueOf(price), facePic, inventory, goodsName, response.body().getData(), accessEntrance);
                // goodsAccessEntrance is optional and is applied only when the key exists; a
                // present key holding null throws when unboxed.
                if (params.containsKey("goodsAccessEntrance")) {
                    speceBean.setGoodsAccessEntrance((int) params.get("goodsAccessEntrance"));
                }
                // The current activity is read again when the response arrives, so the dialog
                // attaches to whatever page is on top then.
                MutilSkuChooseDialog skuChooseDialog = new MutilSkuChooseDialog(FlutterBoost.instance().currentActivity(), speceBean);
                // The keyboard-related options are turned off so the popup neither shifts up nor
                // opens the soft keyboard.
                new XPopup.Builder(FlutterBoost.instance().currentActivity())
                        .moveUpToKeyboard(false)
                        .autoFocusEditText(false)
                        .autoOpenSoftInput(false)
                        .asCustom(skuChooseDialog)
                        .show();
            }
        });


    }

}
