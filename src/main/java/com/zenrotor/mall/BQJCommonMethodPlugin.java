/*
 * Connects a Flutter method channel named bqj_common_method to native Android work: sharing,
 * third-party login, push settings, cache handling, Alipay signing and a series of XPopup dialogs.
 * onAttachedToEngine installs this object as the channel handler, and onMethodCall dispatches on
 * the method name, reads the arguments, then calls helpers in this class or in utility classes.
 * The activity kept in mContext by the ActivityAware callbacks is the context for every popup and
 * SDK call, so a call that arrives while no activity is attached sees null. Several popups call
 * getPreSale when dismissed, and getPreSale clears the shared MyApplication.showPresaleDialog flag
 * after its first successful response so that later calls return early. QQ and WeChat login hand
 * the Flutter result to listener objects, which answer it later on the main thread.
 */
package com.zenrotor.mall;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.OpenAuthTask;
import com.zenrotor.mall.emun.BQJPremissionEnum;
import com.zenrotor.mall.event.ChangeUnReadCountEvent;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.activity.MainPageActivity;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.entity.EggsMapBean;
import com.zenrotor.mall.module.main.entity.HomeCouponBean;
import com.zenrotor.mall.module.main.entity.PreSaleBean;
import com.zenrotor.mall.module.main.entity.RemindGoodsListEntity;
import com.zenrotor.mall.module.order.api.ModuleOrderApi;
import com.zenrotor.mall.module.order.entity.CreatPayGiftBean;
import com.zenrotor.mall.module.user.activity.BindWithDrawAccountActivity;
import com.zenrotor.mall.module.user.activity.VerificationPhoneActivity;
import com.zenrotor.mall.module.user.entity.BigPackCouponList;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.ActivityStackManager;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.CacheUtil;
import com.zenrotor.mall.utils.CommonUtils;
import com.zenrotor.mall.utils.DeviceUtils;
import com.zenrotor.mall.utils.EmptyUtils;
import com.zenrotor.mall.utils.LoginManager;
import com.zenrotor.mall.utils.ShareUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.dialog.PayPasswordDialog;
import com.zenrotor.mall.view.entity.MineCouponBean;
import com.zenrotor.mall.view.popupwindow.AppletLivePopupWindow;
import com.zenrotor.mall.view.popupwindow.BirthdayWarnPopupWindow;
import com.zenrotor.mall.view.popupwindow.CampusCouponGiftPackPopupWindow;
import com.zenrotor.mall.view.popupwindow.CommentPopupWindow;
import com.zenrotor.mall.view.popupwindow.CouponGiftPackPopupWindow;
import com.zenrotor.mall.view.popupwindow.CouponPackListPopupWindow;
import com.zenrotor.mall.view.popupwindow.FlipCardPopupWindow;
import com.zenrotor.mall.view.popupwindow.PayGiftPopupWindow;
import com.zenrotor.mall.view.popupwindow.PreSalePopupWindow;
import com.zenrotor.mall.view.popupwindow.PremissionPopupWindow;
import com.zenrotor.mall.view.popupwindow.SearchEggOutPopupWindow;
import com.zenrotor.mall.view.popupwindow.SearchEggPopupWindow;
import com.zenrotor.mall.view.popupwindow.SeedingAreaGuidePopupWindow;
import com.zenrotor.mall.view.popupwindow.TeamPerformanceDialog;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @ClassName BQJCommonMethodPlugin
 * @Description 与Native通信 获取平台信息
 */
public class BQJCommonMethodPlugin extends CommonMethodImpl implements ActivityAware,
        EasyPermissions.PermissionCallbacks, MethodChannel.MethodCallHandler {

    /**
     * mContext holds the activity from onAttachedToActivity or onReattachedToActivityForConfigChanges
     * and is set to null when detached; every popup and SDK call below uses it as context.
     */
    private MethodChannel channel;
    private Activity mContext;
    /**
     * Request code checked in onPermissionsDenied; a denial reported with this code shows the
     * storage permission explanation popup, and denials with any other code are ignored.
     */
    private static final int PRC_SAVE_PHOTO = 1;

    private List<String> imageList;
    private List<String> videoList;
    private String downLoadImgUrl;
    private String videoUrl;

    MethodChannel.Result mResult;


    /**
     * Passes the system result to EasyPermissions, which splits the permissions into granted and
     * denied and calls onPermissionsGranted or onPermissionsDenied on the callbacks object given
     * as the last argument, here this plugin.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantedResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantedResults, this);
    }

    /**
     * Only PRC_SAVE_PHOTO is handled. The popup tells the user why the write-storage permission is
     * needed, using the title and content stored on BQJPremissionEnum.WRITE_SD_CARD.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == PRC_SAVE_PHOTO) {
            CenterPopupView popupView = new PremissionPopupWindow(mContext, BQJPremissionEnum.WRITE_SD_CARD.getTitle(), BQJPremissionEnum.WRITE_SD_CARD.getContent());
            // The builder takes the popup's own context. Outside touches and the back key are both
            // disabled, so the user can leave only through the popup's own controls.
            new XPopup.Builder(popupView.getContext())
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(popupView)
                    .show();
        }
    }

    /**
     * Granting needs no follow-up here, so the callback does nothing.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        // The channel runs on the engine's binary messenger, and the Dart side must open a channel
        // with exactly this name to reach onMethodCall.
        channel = new MethodChannel(binding.getBinaryMessenger(), "bqj_common_method");
        channel.setMethodCallHandler(this);
    }

    /**
     * Runs one branch of the if/else chain chosen by exact, case-sensitive comparison of
     * call.method. Branches that return data call result.success. Branches that only perform an
     * action return without replying. A method name that matches no branch gets no reply.
     */
    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        if (call.method.equals("shareWechatForApplet")) {
            String title = call.argument("title");
            String content = call.argument("content");
            String faceImgUrl = call.argument("faceImgUrl");
            String contentUrl = call.argument("contentUrl");
            String path = call.argument("path");
            // The cover image may arrive as raw bytes in faceImgData alongside faceImgUrl, and
            // both are passed on to ShareUtils unchanged.
            byte[] faceImgData = call.argument("faceImgData");
            ShareUtils.shareWechatForApplet(mContext, title, content, faceImgUrl, contentUrl, path, faceImgData);
        } else if (call.method.equals("shareWechatForLink")) {
            String title = call.argument("title");
            String content = call.argument("content");
            String iconUrl = call.argument("iconUrl");
            String url = call.argument("url");
            // The Boolean argument is unboxed into a primitive, so Dart must always send
            // isWechatMoments; a missing key throws NullPointerException here. The same rule
            // applies to eggsActType, status, index, levelGradle and levelType below.
            boolean isWechatMoments = call.argument("isWechatMoments");
            ShareUtils.shareWechatForLink(mContext, title, content, iconUrl, url, isWechatMoments);
        } else if (call.method.equals("shareWechatForImage")) {
            String imageUrl = call.argument("imageUrl");
            boolean isWechatMoments = call.argument("isWechatMoments");
            ShareUtils.shareWechatForImage(mContext, imageUrl, isWechatMoments);
        } else if (call.method.equals("getVersion")) {
            // Replies with a fixed version literal, not with a value read from the installed
            // package.
            result.success("1.7.9");
        } else if (call.method.equals("getChannel")) {
            result.success(CommonUtils.getChannel(mContext));
        } else if (call.method.equals("getRegistrationId")) {
            // Replies with the JPush registration ID for this device, which may be empty if JPush
            // has not finished registering.
            result.success(JPushInterface.getRegistrationID(mContext));
        } else if (call.method.equals("isProxy")) {
            // The proxy queries always answer with no proxy: false here and an empty address in
            // the next branch.
            result.success(false);
        } else if (call.method.equals("proxyAddress")) {
            result.success("");
        } else if (call.method.equals("sharePreSaleDetails")) {
            String goodsName = call.argument("goodsName");
            String preSaleId = call.argument("preSaleId");
            String imgUrl = call.argument("imgUrl");
            sharePreSaleDetailsWechatMini(mContext, goodsName, preSaleId, imgUrl);
        } else if (call.method.equals("shareDiaryToMini")) {
            String diaryId = call.argument("diaryId");
            String title = call.argument("title");
            String faceImg = call.argument("faceImg");
            ShareUtils.shareDiaryWechat(mContext, diaryId, title, faceImg);
        } else if (call.method.equals("shareDiaryWechatTimeLine")) {
            String content = call.argument("content");
            String title = call.argument("title");
            String shareUrl = call.argument("shareUrl");
            String faceImg = call.argument("faceImg");
            ShareUtils.shareIpDiaryForWechat(true, mContext, title, content, shareUrl, faceImg);
        } else if (call.method.equals("showSearchEggsDialog")) {
            String eggsReceiveId = call.argument("eggsReceiveId");
            String eggsActivityId = call.argument("eggsActivityId");
            // Only two values do anything: 1 shows the egg search popup built from the two IDs, 2
            // shows SearchEggOutPopupWindow, and any other value shows nothing.
            int eggsActType = call.argument("eggsActType");
            if (eggsActType == 1) {
                new XPopup.Builder(mContext).dismissOnTouchOutside(true).dismissOnBackPressed(true)
                        .asCustom(new SearchEggPopupWindow(mContext, new EggsMapBean(eggsReceiveId, eggsActivityId))).show();
            } else if (eggsActType == 2) {
                new XPopup.Builder(mContext).dismissOnTouchOutside(true).dismissOnBackPressed(true)
                        .asCustom(new SearchEggOutPopupWindow(mContext)).show();
            }
        } else if (call.method.equals("loginSuccess")) {
            String userId = call.argument("userId");
            String phone = call.argument("phone");
            String tokenType = call.argument("token_type");
            String token = call.argument("token");
            // Credentials are saved before the steps below run, so that the JPush alias, the
            // remind-goods request and the main page all see a logged-in user.
            BQJSPUtils.login(mContext, userId, phone, tokenType, token);
            //设置JPush的别名
            JPushInterface.setAlias(mContext, (int) new Date().getTime(), userId.replaceAll("-", "_"));
            // Closes every activity except the main page, so the native screens opened during the
            // login flow are removed before the main page is shown.
            ActivityStackManager.getAppInstance().finishAllActivityExcludeMainPage();
            // Loads this user's remind-goods IDs into MyApplication.remindIds asynchronously; the
            // page jump below does not wait for the request.
            getRemindGoodsIds(userId);
            // Notifies ChangeUnReadCountEvent subscribers on the default EventBus that the login
            // state has changed.
            EventBus.getDefault().post(new ChangeUnReadCountEvent(0, true));
            // Brings MainPageActivity to the front with index 0.
            MainPageActivity.jumpMainPageActivity(mContext, 0);
        } else if (call.method.equals("registerSuccess")) {
            // Does the same session setup as loginSuccess, but ends by opening the Flutter user
            // guide page instead of the main page.
            String userId = call.argument("userId");
            String phone = call.argument("phone");
            String tokenType = call.argument("token_type");
            String token = call.argument("token");
            String userName = call.argument("userName");
            String registerTime = call.argument("registerTime");
            BQJSPUtils.login(mContext, userId, phone, tokenType, token);
            //设置JPush的别名
            JPushInterface.setAlias(mContext, (int) new Date().getTime(), userId.replaceAll("-", "_"));
            ActivityStackManager.getAppInstance().finishAllActivityExcludeMainPage();
            getRemindGoodsIds(userId);
            EventBus.getDefault().post(new ChangeUnReadCountEvent(0, true));
            Map<String, Object> mFlutterBoostMap = new HashMap<>();
            // The guide page receives the keys nikeName, registerTime and from, spelled exactly as
            // written here, so the Dart page must read those keys.
            mFlutterBoostMap.put("nikeName", userName);
            mFlutterBoostMap.put("registerTime", registerTime);
            mFlutterBoostMap.put("from", "register");
            FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder().arguments(mFlutterBoostMap).pageName("flutterroute://mall/user/user_guide_page").build();
            FlutterBoost.instance().open(options);
        } else if (call.method.equals("qqLogin")) {
            // Passes the pending result to qqLogin; it is answered later by QQSSOResultListenner,
            // not inside this method.
            qqLogin(mContext, result);
        } else if (call.method.equals("wechatLogin")) {
            wechatLogin(mContext, result);
        } else if (call.method.equals("wechatAuth")) {
            String phone = call.argument("phone");
            // WeChat authorization binds an account for withdrawals and opens a native activity,
            // so this branch does not answer the result.
            wechatAuth(mContext, phone);
        } else if (call.method.equals("linkService")) {
            linkService(mContext);
        } else if (call.method.equals("inviteNewFriend")) {
            ShareUtils.inviteFriend(mContext);
        } else if (call.method.equals("isOpenPush")) {
            // JPush reports whether push is stopped, so the answer is negated: true means push is
            // running.
            result.success(!JPushInterface.isPushStopped(mContext));
        } else if (call.method.equals("changePushStatus")) {
            // true resumes JPush and false stops it. No reply is sent, so Dart should read
            // isOpenPush again to confirm the state.
            boolean status = call.argument("status");
            if (status) {
                JPushInterface.resumePush(mContext);
            } else {
                JPushInterface.stopPush(mContext);
            }
        } else if (call.method.equals("oneKeyLoginEnable")) {
            // Replies with the JVerification check of whether one-key login can be used on this
            // device and network.
            result.success(JVerificationInterface.checkVerifyEnable(mContext));
        } else if (call.method.equals("oneKeyLogin")) {
            LoginManager.oneKeyLogin(mContext);
        } else if (call.method.equals("internalReferral")) {
            ShareUtils.shareInternalReferral(mContext);
        } else if (call.method.equals("showPayGiftDialog")) {
            // The whole argument object is cast to HashMap, so Dart must call this with a map; any
            // other type throws ClassCastException. A null map shows nothing.
            HashMap map = (HashMap) call.arguments;
            if (map != null) {
                // Serializes the map to JSON with fastjson and parses it into CreatPayGiftBean, so
                // the map keys must match the bean's property names. Keys with no matching
                // property are dropped.
                CreatPayGiftBean mCreatPayGiftBean = JSONObject.parseObject(
                        JSONObject.toJSONString(map), CreatPayGiftBean.class);
                showPayGift(mCreatPayGiftBean);
            }
        } else if (call.method.equals("skip_prefect_info")) {
            BQJSPUtils.setShowPrefectUserInfo(mContext, false);
        } else if (call.method.equals("show_pay_pwd_dialog")) {
            String withDrawAmount = call.argument("withDrawAmount");
            // The dialog answers the result only through onSubmit, with the entered pay password.
            // Choosing forgot-password opens phone verification in reset mode and leaves the
            // result unanswered.
            new PayPasswordDialog(mContext, withDrawAmount, "提现金额", new PayPasswordDialog.onSubmitWithDraw() {
                @Override
                public void onSubmit(String payPassword) {
                    result.success(payPassword);
                }

                @Override
                public void onForgetPayPassword() {
                    // Uses the phone number saved at login, so the user does not have to type it
                    // again for the reset.
                    VerificationPhoneActivity.jumpVerificationPhoneActivity(mContext, BQJSPUtils.getPhone(mContext), VerificationPhoneActivity.RESET_PAY_PASSWORD);
                }
            }).show();
        } else if (call.method.equals("showLiveDialog")) {
            String roomId = call.argument("roomId");
            String livePic = call.argument("livePic");
            // Closing the live popup in any way, by outside tap, back key or its own controls,
            // runs getPreSale, so the presale popup can follow.
            new XPopup.Builder(mContext).dismissOnTouchOutside(true).dismissOnBackPressed(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            getPreSale();
                        }
                    }).asCustom(new AppletLivePopupWindow(mContext, livePic, roomId)).show();
        } else if (call.method.equals("showBirthdayDialog")) {
            String maxDiscountedPrice = call.argument("maxDiscountedPrice");
            // Like showLiveDialog, dismissing the birthday reminder runs getPreSale.
            new XPopup.Builder(mContext).dismissOnTouchOutside(true).dismissOnBackPressed(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            getPreSale();
                        }
                    }).asCustom(new BirthdayWarnPopupWindow(mContext, maxDiscountedPrice)).show();
        } else if (call.method.equals("showRegisterGift")) {
            HashMap map = (HashMap) call.arguments;
            if (map != null) {
                // Same fastjson map-to-bean conversion as showPayGiftDialog. The bean's showType
                // selects the popup: gift_pack with identityType 0 shows the general gift pack, 1
                // shows the campus pack, flop shows the flip cards, and any other value shows
                // nothing.
                HomeCouponBean.CouponFlopResultBean mCouponBean = JSONObject.parseObject(
                        JSONObject.toJSONString(map), HomeCouponBean.CouponFlopResultBean.class);
                if ("gift_pack".equals(mCouponBean.getShowType())) {
                    if (mCouponBean.getIdentityType() == 0) {
                        showGiftPackPopupWindow(mCouponBean);
                    } else if (mCouponBean.getIdentityType() == 1) {
                        showCampusGiftPopWindow(mCouponBean);
                    }
                } else if ("flop".equals(mCouponBean.getShowType())) {
                    showFlowCardPopupWindow(mCouponBean);
                }
            }
        } else if (call.method.equals("showLoginGift")) {
            HashMap map = (HashMap) call.arguments;
            if (map != null) {
                // Same routing as showRegisterGift. The two method names lead to identical
                // handling.
                HomeCouponBean.CouponFlopResultBean mCouponBean = JSONObject.parseObject(
                        JSONObject.toJSONString(map), HomeCouponBean.CouponFlopResultBean.class);
                if ("gift_pack".equals(mCouponBean.getShowType())) {
                    if (mCouponBean.getIdentityType() == 0) {
                        showGiftPackPopupWindow(mCouponBean);
                    } else if (mCouponBean.getIdentityType() == 1) {
                        showCampusGiftPopWindow(mCouponBean);
                    }
                } else if ("flop".equals(mCouponBean.getShowType())) {
                    showFlowCardPopupWindow(mCouponBean);
                }
            }
        } else if (call.method.equals("showPreSales")) {
            // Presale fetch requested directly from Dart; it still returns early when the shared
            // flag is already cleared.
            getPreSale();
        } else if (call.method.equals("seeBigPhoto")) {
            int index = call.argument("index");
            List<String> imgUrlList = call.argument("imgUrlList");
            // Opens the XPopup image viewer at position index with no source view. index must fall
            // within imgUrlList, and image loading is done by SmartGlideImageLoader.
            new XPopup.Builder(mContext)
                    .asImageViewer(null, index, imgUrlList, null, new SmartGlideImageLoader())
                    .show(); // 最后才show
        } else if (call.method.equals("miniProgramLive")) {
            String path = call.argument("path");
            jumpToMiniProgram(path);
        } else if (call.method.equals("showCommentDialog")) {
            String hint = call.argument("hint");
            // The comment box opens the soft keyboard and moves up above it. Submitting answers
            // the result with the typed text, while dismissing without submitting leaves the
            // result unanswered.
            new XPopup.Builder(mContext).dismissOnTouchOutside(true).autoOpenSoftInput(true)
                    .moveUpToKeyboard(true).dismissOnBackPressed(true)
                    .asCustom(new CommentPopupWindow(mContext, hint, new CommentPopupWindow.OnSubmitResult() {
                        @Override

                        public void onSubmit(String commentContent) {
                            result.success(commentContent);
                        }
                    })).show();
        } else if (call.method.equals("openWechatApp")) {
            DeviceUtils.openWechatApp(mContext);
        } else if (call.method.equals("cacheSize")) {
            // getTotalCacheSize may throw. In that case the stack trace is printed and no reply is
            // sent to Dart.
            try {
                result.success(CacheUtil.getTotalCacheSize(mContext));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (call.method.equals("clearCache")) {
            // Clears the cache without replying, so Dart should call cacheSize again for the new
            // figure.
            CacheUtil.clearAllCache(mContext);
        } else if (call.method.equals("showTeamPerformanceDialog")) {
            String nickName = call.argument("nickName");
            String level = call.argument("level");
            int levelGradle = call.argument("levelGradle");
            int levelType = call.argument("levelType");
            TeamPerformanceDialog teamPerformanceDialog = new TeamPerformanceDialog(mContext,
                    nickName, level, levelGradle, levelType);
            // The team performance dialog cannot be closed by an outside tap or the back key.
            new XPopup.Builder(mContext).dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(teamPerformanceDialog).show();
        } else if (call.method.equals("getLocation")) {
            Map<String, String> param = new HashMap<>();
            // Province and city are returned only as a pair. If either stored value is empty, both
            // come back as "", so a saved province with an empty city yields {province: "", city:
            // ""}.
            if (!EmptyUtils.isEmpty(BQJSPUtils.getProvince(mContext)) && !EmptyUtils.isEmpty(BQJSPUtils.getCity(mContext))) {
                param.put("province", BQJSPUtils.getProvince(mContext));
                param.put("city", BQJSPUtils.getCity(mContext));
            } else {
                param.put("province", "");
                param.put("city", "");
            }
            result.success(param);
        } else if (call.method.equals("aliPayNonSecretSign")) {
            // A missing or null signParams skips the signing flow silently, with no reply.
            if (call.argument("signParams") != null) {
                String signParams = call.argument("signParams");
                aliPayNoSecretSign(signParams);
            }
        } else if (call.method.equals("showSeedingAreaGuide")) {
            // The seeding-area guide cannot be closed by an outside tap or the back key, so it
            // stays until its own controls close it.
            new XPopup.Builder(mContext).dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(new SeedingAreaGuidePopupWindow(mContext)).show();
        } else if (call.method.equals("showPayGiftCouponList")) {
            HashMap map = (HashMap) call.arguments;
            if (map != null) {
                CreatPayGiftBean mCreatPayGiftBean = JSONObject.parseObject(
                        JSONObject.toJSONString(map), CreatPayGiftBean.class);
                // Looks up the gift pack coupons with the bean's activityId. The list popup opens
                // only after this request succeeds.
                ModuleOrderApi.getBigPack(mCreatPayGiftBean.getActivityId(),
                        new JsonCallback<BQJResponse<BigPackCouponList>>() {
                            @Override
                            public void onSuccess(Response<BQJResponse<BigPackCouponList>> response) {
                                // The list popup needs code 0, non-empty data and a non-empty
                                // coupon list. Any other response shows the server's message as a
                                // toast.
                                if (response.body().getCode() == 0 && !EmptyUtils.isEmpty(response.body().getData()) && !EmptyUtils.isEmpty(response.body().getData().getCouponList())) {
                                    showPayGiftCouponList(mContext, response.body().getData().getCouponList());
                                } else {
                                    ToastUtils.showShortToast(mContext, response.body().getMessage());
                                }
                            }
                        });
            }
        }
    }

    /**
     * 礼包优惠券列表
     *
     * @param couponList
     */
    private void showPayGiftCouponList(Context mContext, List<MineCouponBean> couponList) {
        // The Context parameter shadows the activity field, so the popup uses whatever context the
        // caller passed. Its dismiss callback only calls super and does not chain into getPreSale.
        new XPopup.Builder(mContext)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                    }
                })
                .dismissOnTouchOutside(false)
                .asCustom(new CouponPackListPopupWindow(mContext, couponList))
                .show();
    }

    /**
     * 支付宝免密签约
     *
     * @param signParams
     */
    private void aliPayNoSecretSign(String signParams) {
        Map<String, String> params = new HashMap<>();
        // The Dart-supplied signing string is sent under the key sign_params, which OpenAuthTask
        // reads for the Deduct business type.
        params.put("sign_params", signParams);
        // The first argument is the app scheme that Alipay uses to return to this app.
        new OpenAuthTask(mContext).execute(
                "bqj://alipay.result",
                OpenAuthTask.BizType.Deduct,
                params, 
                new OpenAuthTask.Callback() {
                    public void onResult(int resultCode, String memo, Bundle bundle) {
                        // Only a non-9000 code produces a toast. 4001 asks the user to install the
                        // Alipay app, and every other code shows the memo returned by the SDK. No
                        // result goes back to Dart in any case.
                        if (resultCode != 9000) {
                            if (resultCode == 4001) {
                                ToastUtils.showShortToast(mContext, "请先安装支付宝App");
                            } else {
                                ToastUtils.showShortToast(mContext, "签约失败:" + memo);
                            }
                        }
                    }
                }, true);
    }

    /**
     * 跳到小程序页面
     */
    private void jumpToMiniProgram(String path) {
        // A new IWXAPI is created and registered with the app ID on every call, then the request
        // carries the mini program user name and the path sent from Dart.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = path;
        // 可选打开 开发版，体验版和正式版
        req.miniprogramType = 0;
        api.sendReq(req);
    }

    /**
     * 获取预售信息弹窗
     */
    public void getPreSale() {
        // MyApplication.showPresaleDialog is the shared guard. Once it is false, every call
        // returns before any network request.
        if (!MyApplication.showPresaleDialog) {
            return;
        }
        // The request is keyed by the member ID stored at login.
        ModuleMainApiManager.getPreSale(BQJSPUtils.getMemberId(mContext), new JsonCallback<BQJResponse<PreSaleBean>>() {
            @Override
            public void onSuccess(Response<BQJResponse<PreSaleBean>> response) {
                // Both the HTTP-level status 200 and business code 0 are required, otherwise
                // nothing changes and the flag stays set.
                if (response.body().getStatus() == 200 && response.body().getCode() == 0) {
                    // The activity may have detached while the request was pending. When mContext
                    // is null the flag is left set, so a later call can try again.
                    if (mContext != null) {
                        // The flag is cleared before the rows are checked, so an empty list also
                        // stops further presale requests.
                        MyApplication.showPresaleDialog = false;

                        if (response.body().getData() != null && response.body().getData().getRows() != null && response.body().getData().getRows().size() > 0) {
                            showPreSaleWindow(response.body().getData().getRows());
                        }
                    }
                }
            }
        });
    }

    /**
     * 预售弹窗
     *
     * @param preSaleList
     */
    public void showPreSaleWindow(List<PreSaleBean.RowsBean> preSaleList) {
        // Shown as a plain PopupWindow centred on the activity's decor view, not through XPopup.
        // It therefore needs an attached activity window.
        new PreSalePopupWindow(mContext, preSaleList).showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 显示翻卡活动
     */
    private void showFlowCardPopupWindow(HomeCouponBean.CouponFlopResultBean mBean) {
        // An empty receiveDetail shows no flip card. When the popup does appear, closing it chains
        // into getPreSale.
        if (!EmptyUtils.isEmpty(mBean.getReceiveDetail())) {
            FlipCardPopupWindow flipCardPopupWindow = new FlipCardPopupWindow(mContext, mBean);
            new XPopup.Builder(mContext)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            getPreSale();
                        }
                    })
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(flipCardPopupWindow)
                    .show();
        }
    }

    /**
     * 显示礼包红包提示
     */
    private void showCampusGiftPopWindow(HomeCouponBean.CouponFlopResultBean homeCouponBean) {
        // The campus pack is built from the home coupon bean, with null in the pay-gift slot. Its
        // onDismiss callback runs getPreSale.
        new XPopup.Builder(mContext)
                .dismissOnTouchOutside(false)
                .asCustom(new CampusCouponGiftPackPopupWindow(
                        mContext, null, homeCouponBean,
                        new CampusCouponGiftPackPopupWindow.OnGiftPackGetSuccessAndSuccess() {
                            @Override
                            public void onDismiss() {
                                getPreSale();
                            }
                        }))
                .show();
    }

    private void showGiftPackPopupWindow(HomeCouponBean.CouponFlopResultBean bean) {
        // General gift pack, built the same way as the campus version, with null for the pay-gift
        // bean and a dismiss callback that runs getPreSale.
        new XPopup.Builder(mContext)
                .dismissOnTouchOutside(false)
                .asCustom(new CouponGiftPackPopupWindow(mContext,
                        null, bean, new CouponGiftPackPopupWindow.OnGiftPackGetSuccessAndSuccess() {
                            @Override
                            public void onDismiss() {
                                getPreSale();
                            }
                        }))
                .show();
    }

    /**
     * 显示支付领取礼包/红包弹窗
     *
     * @param mCreatPayGiftBean
     */
    private void showPayGift(CreatPayGiftBean mCreatPayGiftBean) {
        // Nothing is shown for a null bean or an empty showType.
        if (EmptyUtils.isEmpty(mCreatPayGiftBean) || EmptyUtils.isEmpty(mCreatPayGiftBean.getShowType())) {
            return;
        }
        if ("invite_gift".equals(mCreatPayGiftBean.getShowType())) {
            // An invite gift needs a payGiftId. The popup receives that ID and the receiver count.
            if (!EmptyUtils.isEmpty(mCreatPayGiftBean.getPayGiftId())) {
                new XPopup.Builder(mContext).dismissOnTouchOutside(false)
                        .asCustom(new PayGiftPopupWindow(mContext, mCreatPayGiftBean.getPayGiftId(), mCreatPayGiftBean.getReceiverCount()))
                        .show();
            }
        } else if ("gift_pack".equals(mCreatPayGiftBean.getShowType())) {
            // identityType is compared here as the strings "0" and "1", while the coupon bean used
            // by showRegisterGift compares it as an int. These pack popups get a null callback and
            // do not chain into getPreSale.
            if ("0".equals(mCreatPayGiftBean.getIdentityType())) {
                new XPopup.Builder(mContext)
                        .dismissOnTouchOutside(false)
                        .asCustom(new CouponGiftPackPopupWindow(mContext, mCreatPayGiftBean, null, null))
                        .show();
            } else if ("1".equals(mCreatPayGiftBean.getIdentityType())) {
                new XPopup.Builder(mContext)
                        .dismissOnTouchOutside(false)
                        .asCustom(new CampusCouponGiftPackPopupWindow(mContext, mCreatPayGiftBean, null, null))
                        .show();
            }
        }
    }

    /**
     * 获取商品开抢提醒Id
     *
     * @param userId
     */
    private void getRemindGoodsIds(String userId) {
        ModuleMainApiManager.getRemindGoodsIdList(userId, new JsonCallback<BQJResponse<RemindGoodsListEntity>>() {
            @Override
            public void onSuccess(Response<BQJResponse<RemindGoodsListEntity>> response) {
                // On code 0 the goods list replaces MyApplication.remindIds. On any other code the
                // previous list is kept.
                if (response != null && response.body().getCode() == 0) {
                    MyApplication.remindIds = response.body().getData().getGoodsList();
                }
            }
        });
    }

    /**
     * 微信授权
     */
    private synchronized void wechatAuth(Activity mContext, String phone) {
        // Drops the stored WeChat account before requesting, then showUser(null) starts
        // authorization. The outcome arrives in the listener set just before.
        Platform mPlatform = ShareSDK.getPlatform(Wechat.NAME);
        mPlatform.removeAccount(true);
        mPlatform.SSOSetting(false);
        mPlatform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Reads openid, nickname and icon from the platform's stored data. An empty openId
                // ends the flow without a message.
                String openId = platform.getDb().get("openid"); //微信openId
                String nickName = platform.getDb().get("nickname"); //微信名称
                String wechatAvatar = platform.getDb().get("icon"); //微信头像
                if (TextUtils.isEmpty(openId))
                    return;
                HashMap<String, String> wxInfoMap = new HashMap<>();
                wxInfoMap.put("openId", openId);
                wxInfoMap.put("wechatAvator", wechatAvatar);
                wxInfoMap.put("nikeName", nickName);
                // The activity start is posted to the main handler, so it runs on the UI thread
                // whichever thread delivered the callback.
                ThreadManager.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        BindWithDrawAccountActivity.jumpBindWithDrawAccountActivity(mContext, openId, nickName, wechatAvatar, phone);
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Authorization failure and cancellation only show toasts, because this flow has
                // no Flutter result to answer.
                ToastUtils.showShortToast(mContext, "微信授权异常");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showShortToast(mContext, "取消微信授权");
            }

        });
        // 获取授权信息
        mPlatform.showUser(null);
    }

    /**
     * 微信登陆
     */
    public synchronized void wechatLogin(Context context, MethodChannel.Result result) {
        // Uses the same setup as wechatAuth, but a new WXSSOResultListenner captures this call's
        // result, so every login request is answered through its own listener.
        Platform mPlatform = ShareSDK.getPlatform(Wechat.NAME);
        mPlatform.removeAccount(true);
        mPlatform.SSOSetting(false);
        WXSSOResultListenner ssoResultListenner = new WXSSOResultListenner(result, context);
        mPlatform.setPlatformActionListener(ssoResultListenner);
        // 获取授权信息
        mPlatform.showUser(null);
    }

    /**
     * QQ登陆
     */
    public synchronized void qqLogin(Context context, MethodChannel.Result result) {
        // QQ version of wechatLogin. The result is answered by a new QQSSOResultListenner.
        Platform mPlatForm = ShareSDK.getPlatform(QQ.NAME);
        mPlatForm.removeAccount(true);
        mPlatForm.SSOSetting(false);
        QQSSOResultListenner ssoResultListenner = new QQSSOResultListenner(result, context);
        mPlatForm.setPlatformActionListener(ssoResultListenner);
        // 获取授权信息
        mPlatForm.showUser(null);
    }

    /**
     * 微信授权登陆
     */
    public class WXSSOResultListenner implements PlatformActionListener {
        /**
         * Holds the pending Dart result. onComplete answers it with openId, unionId and nikeName,
         * while error and cancel show a toast and answer it with an error.
         */
        MethodChannel.Result result;
        /**
         * Context used only for the failure and cancel toasts.
         */
        Context mContext;

        public WXSSOResultListenner(MethodChannel.Result result, Context context) {
            this.result = result;
            this.mContext = context;
        }

        @Override
        public synchronized void onComplete(Platform platform, final int i, HashMap<String, Object> hashMap) {
            // A null platform, or an empty openId or unionId below, returns without answering the
            // result, so Dart keeps waiting.
            if (platform == null) {
                return;
            }
            String openId = platform.getDb().get("openid"); //微信openId
            String unionId = platform.getDb().get("unionid"); //微信unionId
            String nickName = platform.getDb().get("nickname"); //微信名称
            if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(unionId)) {
                return;
            }
            HashMap<String, String> wxInfoMap = new HashMap<>();
            wxInfoMap.put("openId", openId);
            wxInfoMap.put("unionId", unionId);
            wxInfoMap.put("nikeName", nickName);
            // Flutter requires Result methods to be called on the platform main thread, so every
            // reply in these listeners is posted to the main handler.
            ThreadManager.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    result.success(wxInfoMap);
                }
            });

        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // The toast comes first, then the result fails with code WECHAT_LOGIN_ERROR so the
            // Dart call completes with an error.
            ToastUtils.showShortToast(mContext, "微信登录异常");
            ThreadManager.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    result.error("WECHAT_LOGIN_ERROR", "微信登录异常", null);
                }
            });
        }

        @Override
        public void onCancel(Platform platform, int i) {
            // Cancellation is reported separately as WECHAT_LOGIN_CANCEL, so Dart can tell a user
            // cancel from a failure.
            ToastUtils.showShortToast(mContext, "取消微信登录");
            ThreadManager.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    result.error("WECHAT_LOGIN_CANCEL", "取消微信登录", null);
                }
            });
        }

    }

    /**
     * QQ授权登陆
     */
    public class QQSSOResultListenner implements PlatformActionListener {
        /**
         * Holds the pending Dart result. onComplete answers it with openId and nickName, while
         * error and cancel show a toast and answer it with an error.
         */
        MethodChannel.Result result;
        Context mContext;

        public QQSSOResultListenner(MethodChannel.Result result, Context context) {
            this.result = result;
            this.mContext = context;
        }

        @Override
        public synchronized void onComplete(Platform platform, final int i, HashMap<String, Object> hashMap) {
            if (platform == null) {
                return;
            }
            HashMap<String, String> wxInfoMap = new HashMap<>();
            // The QQ map has no empty check, so openId or nickName may be null. Its key is
            // nickName, unlike nikeName in the WeChat map, so Dart must read the key per platform.
            wxInfoMap.put("openId", platform.getDb().getUserId());
            wxInfoMap.put("nickName", platform.getDb().getUserName());
            ThreadManager.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    result.success(wxInfoMap);
                }
            });

        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // Failure answers the result with QQ_LOGIN_ERROR after the toast.
            ToastUtils.showShortToast(mContext, "QQ登录异常");
            ThreadManager.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    result.error("QQ_LOGIN_ERROR", "QQ登录异常", null);
                }
            });
        }

        @Override
        public void onCancel(Platform platform, int i) {
            // Cancellation answers the result with QQ_LOGIN_CANCEL after the toast.
            ToastUtils.showShortToast(mContext, "取消QQ登录");
            ThreadManager.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    result.error("QQ_LOGIN_CANCEL", "取消QQ登录", null);
                }
            });
        }
    }


    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        // Removing the handler stops further Dart calls from reaching this object once the engine
        // is detached.
        channel.setMethodCallHandler(null);
    }


    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        // Every popup and SDK call uses this activity from now on.
        mContext = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivity() {
        // After full detach mContext is null until an activity is attached again.
        mContext = null;
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        // Cleared during a configuration change; onReattachedToActivityForConfigChanges supplies
        // the recreated activity.
        mContext = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        // Restores mContext to the activity that was recreated after the configuration change.
        mContext = binding.getActivity();
    }

}
