/*
 * Centered privacy-consent dialog that decides whether the app's third-party SDKs start. Agree
 * initializes the push, verification and Mob SDKs (plus the V5 client in the main process only),
 * records that the dialog need not appear again, and starts a pre-login when nothing is stored. It
 * then passes control to the listener or to the main page. Cancel withdraws collection consent.
 * hashNextStep decides whether either choice moves on to the main page, which also finishes the
 * host activity, or only closes the dialog. onCreate binds the views with ButterKnife before
 * styling them.
 */
package com.zenrotor.mall.view.popupwindow;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jpush.android.api.JPushInterface;

import com.zenrotor.mall.MyApplication;
import com.zenrotor.mall.R;
import com.zenrotor.mall.module.main.activity.MainPageActivity;
import com.zenrotor.mall.module.main.activity.WebActivity;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.DisplayUtils;
import com.zenrotor.mall.utils.ScreenUtils;
import com.zenrotor.mall.utils.ShapeUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.mob.MobSDK;
import com.orhanobut.logger.Logger;
import com.v5kf.client.lib.V5ClientAgent;
import com.v5kf.client.lib.V5ClientConfig;
import com.v5kf.client.lib.callback.V5InitCallback;

import java.util.List;

/**
 * 隐私确认弹窗
 */
public class PrivacyConfirmPopupWindow extends CenterPopupView {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_cacel)
    TextView tvCacel;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    OnAgreementListener onAgreementListener;
    /**
     * True when the dialog is one step of a launch flow, so a choice leads on to the main page
     * instead of only closing.
     */
    private boolean hashNextStep;

    private Activity activity;
    public PrivacyConfirmPopupWindow(Activity activity,boolean hashNextStep,OnAgreementListener listener) {
        super(activity);
        this.activity = activity;
        this.hashNextStep = hashNextStep;
        this.onAgreementListener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding has to come first because initView reads the bound TextViews.
        ButterKnife.bind(this);
        initView();
    }
    /**
     * Returns true only when a running process has this app's pid and is named exactly the package
     * name, which is the name of the app's default process.
     */
    public boolean isMainProcess() {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = manager.getRunningAppProcesses();
        String packageName = activity.getApplicationContext().getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : processInfos) {
            if (process.pid == myPid && packageName.equals(process.processName)) {
                return true;
            }
        }
        return false;
    }
    private void initThirdSdk() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(activity);
        JVerificationInterface.setDebugMode(false);
        JVerificationInterface.init(activity);
        MobSDK.init(activity);
        // Consent is reported to Mob only after its init, matching the false sent on cancel.
        MobSDK.submitPolicyGrantResult(true);
        JCollectionAuth.setAuth(activity,true);

        // The V5 client is set up only in the default process, so other processes of the app skip
        // it.
        if(isMainProcess()){
            V5ClientConfig.FILE_PROVIDER="com.zenrotor.mall.old.fileprovider1";
            V5ClientAgent.init(activity,"YOUR_V5_SITE_ID","YOUR_V5_APP_ID",new V5InitCallback(){
                @Override
                public void onSuccess(String result) {
                    Logger.d("V5ClientAgent.init(): " + result);

                }
                @Override
                public void onFailure(String errorMsg) {
                    Logger.d("V5ClientAgent.init(): " + errorMsg);
                }
            });
        }
    }
    @OnClick({R.id.tv_cacel, R.id.tv_agree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cacel:
                // Cancel withdraws collection consent and the Mob policy grant; no SDK is
                // initialized on this path.
                JCollectionAuth.setAuth(activity,false);
                MobSDK.submitPolicyGrantResult(false);
                if (hashNextStep) {
                    jumpNextPage();
                } else {
                    dismiss();
                }
                break;
            case R.id.tv_agree:
                // SDK init runs first because onkeyPreLogin calls JVerificationInterface, which
                // has to be initialized by then.
                initThirdSdk();
                BQJSPUtils.setShowPrivacyDialog(getContext(),false);
                onkeyPreLogin();
                if (hashNextStep) {
                    // A listener, when given, takes over what happens next; without one the dialog
                    // opens the main page itself.
                    if (null!=onAgreementListener){
                        onAgreementListener.onAgree();
                    }else{
                        jumpNextPage();
                    }
                    dismiss();
                } else {
                    dismiss();
                }
                break;
        }
    }
    public  interface OnAgreementListener{
        void  onAgree();
    }

    private void jumpNextPage() {
        // Opens the main page, plays the custom transition, and then finishes the host activity.
        MainPageActivity.jumpMainPageActivity(activity, true, MyApplication.hasShortVideo);
        activity.overridePendingTransition(R.anim.anim_view_page_show, R.anim.anim_view_page_hidden);
        activity.finish();
    }

    /**
     * 预登录
     */
    private void onkeyPreLogin() {
        //本地未存登录信息时，执行预登陆
        if (!BQJSPUtils.isLogin(activity)) {
            //判断当前网络环境是否支持认证,只有满足认证的网络环境才需要做预登陆
            if (JVerificationInterface.checkVerifyEnable(activity)) {
                // Waits up to 5000 ms; the result is not used, so a failed pre-login changes
                // nothing here.
                JVerificationInterface.preLogin(activity, 5000, new PreLoginListener() {
                    @Override
                    public void onResult(int code, String content) {
                    }
                });
            }
        }
    }

    private void initView() {
        SpannableStringBuilder builder=new SpannableStringBuilder();
        builder.append("我们将充分尊重并保护您的隐私，关于个人信息收集及使用的详细信息可查看《示例店隐私政策》。同意后可正常的使用登录、购买、联系客服、订单及分销功能。");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.jumpWebActivity(activity,"隐私政策","https://privacy.example/privacy_for_app.html");
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.coloreb6f82));
                ds.setUnderlineText(false);
            }
        },34,43,0);
        // ClickableSpan gets taps only when the TextView uses LinkMovementMethod.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(builder, TextView.BufferType.SPANNABLE);
        ShapeUtils.shapeFilletStroke(tvCacel,13, R.color.white,1,R.color.coloreb6f82);
        ShapeUtils.shapeFillet(tvAgree,13,R.color.coloreb6f82);
    }

    @Override
    protected int getMaxWidth() {
        // Width is capped at 85% of the screen; for example a 1080 px screen gives (int)918.0 =
        // 918 px.
        return (int) (ScreenUtils.getScreenWidth(activity)*0.85);
    }


    @Override
    protected int getMaxHeight() {
        // Height is capped at 300 dp, converted to pixels for the device density.
        return  DisplayUtils.dip2px(activity,300);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_privacy_confirm;
    }

}
