/*
 * Runs a phone-number one-key login through the JVerification SDK and opens Flutter login pages
 * through FlutterBoost when needed. The public oneKeyLogin builds a custom auth page and calls
 * loginAuth, and on success it hands the returned token to the private oneKeyLogin overload, which
 * posts the token to the backend. A code-0 reply goes to loginSuccess, which stores the session,
 * sets the push alias, tells Flutter about the login, loads the followed goods IDs into
 * MyApplication.remindIds and closes all activities except the main page. A 20004 reply opens the
 * Flutter bind/register page instead.
 */
package com.zenrotor.mall.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jpush.android.api.JPushInterface;

import com.zenrotor.mall.BQJMethodChannel;
import com.zenrotor.mall.MyApplication;
import com.zenrotor.mall.R;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.entity.RemindGoodsListEntity;
import com.zenrotor.mall.module.user.api.ModuleUserApi;
import com.zenrotor.mall.module.user.entity.LoginBean;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.view.dialog.AlarmDailog;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static-only helper with no fields of its own; its results land in MyApplication.remindIds,
 * BQJSPUtils storage and the Flutter side.
 */
public class LoginManager {
    /**
     * 跳转登录页面
     */
    public static void jumpLoginPage(Context context) {
        // The login page is opened with an empty argument map.
        Map<String, Object> map = new HashMap<>();
        FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                .arguments(map)
                .pageName("flutterroute://mall/user/login_page")
                .build();
        FlutterBoost.instance().open(options);
    }

    /**
     * 一键登录
     */
    public static void oneKeyLogin(Activity activity) {
        // The environment check runs before any UI is built, so on an unsupported network only the
        // toast appears and the SDK page is neither configured nor launched.
        boolean verifyEnable = JVerificationInterface.checkVerifyEnable(activity);
        if (!verifyEnable) {
            ToastUtils.showShortToast(activity, "当前网络环境不支持一键登录");
            return;
        }

        // This dialog is handed to enableHintToast below, so it is what the SDK shows when login
        // is tapped with the agreements unchecked.
        final AlarmDailog alarmDailog = new AlarmDailog(activity);
        alarmDailog.setShowText("请您仔细阅读并勾选用户协议");
        alarmDailog.setDuration(0);
        // Two agreement entries are listed; the third argument is the text placed after each name,
        // so "、" joins the first name to the second and the last is followed by nothing.
        List<PrivacyBean> privacyList = new ArrayList<>();
        privacyList.add(new PrivacyBean("《优选服务协议》", "https://legal.example/register/user_register_protocol.html", "、"));
        privacyList.add(new PrivacyBean("《隐私政策》", "https://legal.example/privacy/privacy_for_app.html", ""));

        // This is the custom "other login" link; its 400dp top margin puts it below the login
        // button, which the config places at offset 340 with height 40.
        TextView tvLoginOther = new TextView(activity);
        tvLoginOther.setTextColor(Color.parseColor("#767676"));
        tvLoginOther.setTextSize(14);
        tvLoginOther.setText("其他方式登录>");
        RelativeLayout.LayoutParams rlparams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlparams1.setMargins(0, DisplayUtils.dip2px(activity, 400), 0, 0);
        // Gravity 1 is Gravity.CENTER_HORIZONTAL, so the text is centred across the MATCH_PARENT
        // width.
        tvLoginOther.setGravity(1);
        tvLoginOther.setLayoutParams(rlparams1);

        TextView tvTitle = new TextView(activity);
        tvTitle.setText("优选\"\n做您身边的私人搭配师");
        tvTitle.setTextSize(21);
        tvTitle.setTextColor(activity.getResources().getColor(R.color.colorfff3e5));
        RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The left margin of 20 is raw pixels, while the top margin is converted from dp.
        tvParams.setMargins(20, DisplayUtils.dip2px(activity, 30), 0, 0);
        // Gravity 3 is Gravity.LEFT.
        tvTitle.setGravity(3);
        tvTitle.setLayoutParams(tvParams);

        // This config is set globally on the SDK and must be in place before loginAuth opens the
        // page. Resource IDs are passed as strings through String.valueOf. Vertical offsets stack
        // the number at 180, the slogan at 220, the agreements at 280 and the button at 340. The
        // agreement box starts unchecked. The button width is the screen width returned by px2dip
        // minus 50, leaving room for the 25 X offset on each side.
        JVerificationInterface.setCustomUIWithConfig(new JVerifyUIConfig.Builder()
                .setAuthBGImgPath(String.valueOf(R.drawable.shape_login_bg))
                .setNumFieldOffsetY(180)
                .setSloganOffsetY(220)
                .setPrivacyTopOffsetY(280)
                .setPrivacyOffsetX(25)
                .setLogBtnOffsetY(340)
                .setLogBtnOffsetX(25)
                .setNavReturnImgPath(String.valueOf(R.mipmap.ic_back))
                .setNavText("一键登录")
                .setNavTextSize(15)
                .setNavHidden(false)
                .setNavColor(0)
                .setNavReturnBtnHeight(20)
                .setNavReturnBtnWidth(20)
                .setStatusBarTransparent(true)
                .setLogoHidden(true)
                .setNumberColor(0xff333333)
                .setNumberSize(24)
                .setNumberTextBold(true)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(-1)
                .setLogBtnImgPath(String.valueOf(R.drawable.shape_login_btn))
                .setLogBtnHeight(40)
                .setLogBtnWidth(DisplayUtils.px2dip(activity, ScreenUtils.getScreenWidth(activity)) - 50)
                .setPrivacyState(false)
                .setPrivacyNameAndUrlBeanList(privacyList)
                .setAppPrivacyColor(0xff767676, 0xffeb6f82)
                .setPrivacyWithBookTitleMark(true)
                .setPrivacyNavTitleTextSize(12)
                .setPrivacyCheckboxSize(12)
                .setCheckedImgPath(String.valueOf(R.drawable.ic_protocol_checked))
                .setUncheckedImgPath(String.valueOf(R.drawable.ic_protocol_unchecked))
                .enableHintToast(true, alarmDailog)
                .addCustomView(tvTitle, true, null)
                .addCustomView(tvLoginOther, true, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        // Tapping the link only closes the SDK auth page; nothing here opens
                        // another login page.
                        JVerificationInterface.dismissLoginAuthActivity();
                    }
                })
                .setNavReturnBtnHidden(true)
                .build());

        JVerificationInterface.loginAuth(activity, true, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                // The pre-login cache is cleared after every result, success or not, so the next
                // attempt does not reuse it.
                JVerificationInterface.clearPreLoginCache();
                // 6000 is the SDK's token-obtained code, and content then carries the login token.
                // Any other code, such as a cancel, is dropped without feedback.
                if (code == 6000) {
                    oneKeyLogin(activity, content);
                }
            }
        });
    }

    /**
     * 获取关注商品的id
     */
    private static void getRemindGoodsIds(String userId) {
        ModuleMainApiManager.getRemindGoodsIdList(userId, new JsonCallback<BQJResponse<RemindGoodsListEntity>>() {
            @Override
            public void onSuccess(Response<BQJResponse<RemindGoodsListEntity>> response) {
                // Only a code-0 reply replaces the list; other codes leave the previous
                // MyApplication.remindIds in place.
                if (response != null) {
                    if (response.body().getCode() == 0) {
                        MyApplication.remindIds = response.body().getData().getGoodsList();
                    }
                }
            }
        });
    }

    /**
     * 登录成功后做的一些操作
     */
    private static void loginSuccess(Context context, LoginBean loginBean) {
        // The IDs are fetched now and again 200ms later below. Both requests write the same static
        // field, so whichever reply arrives last wins.
        getRemindGoodsIds(loginBean.getUser().getId());
        BQJSPUtils.login(context, loginBean.getUser().getId(), loginBean.getUser().getUserName(), loginBean.getJwt().getToken_type(), loginBean.getJwt().getAccess_token());
        // The alias sequence is the epoch millis cast to int, which keeps only the low 32 bits.
        // The alias is the user ID with hyphens turned into underscores, so "ab-12" becomes
        // "ab_12".
        JPushInterface.setAlias(context, (int) new Date().getTime(), loginBean.getUser().getId().replaceAll("-", "_"));

        // Flutter gets the token type and access token concatenated with no separator added here,
        // so "Bearer" and "xyz" arrive as "Bearerxyz".
        BQJMethodChannel.getInstance().nativeInvokeFlutterLogin(loginBean.getUser().getId(), loginBean.getJwt().getToken_type() + loginBean.getJwt().getAccess_token(), loginBean.getUser().getUserName());
        // A no-argument Handler posts to the looper of the thread calling loginSuccess.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getRemindGoodsIds(loginBean.getUser().getId());
            }
        }, 200);

        // This closes every activity but the main page, including the one that started the login.
        ActivityStackManager.getAppInstance().finishAllActivityExcludeMainPage();
    }

    /**
     * 访问后台接口操作一键登录
     */
    private static void oneKeyLogin(Context context, String loginToken) {
        // The push registration ID is sent together with the SDK token so the backend can link
        // this device to the account.
        ModuleUserApi.oneKeyLogin(JPushInterface.getRegistrationID(context), loginToken, new DialogCallback<BQJResponse<LoginBean>>(context) {
            @Override
            public void onSuccess(Response<BQJResponse<LoginBean>> response) {
                // Code 0 with null data does nothing at all, not even a toast.
                if (response.body().getCode() == 0) {
                    if (response.body().getData() != null) {
                        ToastUtils.showShortToast(context, response.body().getMessage());
                        loginSuccess(context, response.body().getData());
                    }
                } else if (response.body().getCode() == 20004) {
                    ToastUtils.showShortToast(context, "请先进行授权绑定");
                    Map<String, Object> map = new HashMap<>();
                    map.put("wxUnionId", "");
                    map.put("qqUnionId", "");
                    map.put("phone", response.body().getMessage());
                    FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                            .pageName("flutterroute://mall/user/fast_login_register_page")
                            .arguments(map)
                            .build();
                    FlutterBoost.instance().open(options);
                } else {
                    ToastUtils.showShortToast(context, response.body().getMessage());
                }
            }
        });
    }
}
