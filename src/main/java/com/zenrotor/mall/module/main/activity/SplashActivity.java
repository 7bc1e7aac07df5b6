/*
 * Runs the app's launch screen. It first settles privacy consent, then starts the third-party SDKs
 * and asks the presenter for launch ad data, and it shows either a still picture or a video ad
 * with a skip countdown. Each exit through countdown end, playback error, skip or ad tap first
 * moves the stored first-enter flag from 0 to 1, then opens the main page or an ad detail page and
 * finishes. The player and the countdown are shared fields: the video path creates the player once
 * its surface is ready, and both are torn down in onDestroy.
 */
package com.zenrotor.mall.module.main.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocationClient;
import com.zenrotor.mall.MyApplication;
import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.module.main.contact.SplashView;
import com.zenrotor.mall.module.main.presenter.SplashPresenter;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ShapeUtils;
import com.zenrotor.mall.view.popupwindow.PrivacyPopupWindow;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.lxj.xpopup.XPopup;
import com.mob.MobSDK;
import com.orhanobut.logger.Logger;
import com.v5kf.client.lib.V5ClientAgent;
import com.v5kf.client.lib.V5ClientConfig;
import com.v5kf.client.lib.callback.V5InitCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * 启动页面
 */
public class SplashActivity extends KBaseActivity<SplashPresenter> implements SplashView {

    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.img_adv)
    ImageView imgAdv;
    @BindView(R.id.jz_video_adv)
    SurfaceView jzvdStdAdv;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.tv_jump_now)
    TextView tvJumpNow;
    @BindView(R.id.ll_mute)
    LinearLayout tvMute;
    @BindView(R.id.img_mute)
    ImageView imgMute;

    /**
     * Created in surfaceCreated once the video surface exists. It is released and nulled in
     * surfaceDestroyed or onDestroy, whichever runs first, so the other one sees null and skips
     * the release.
     */
    private MediaPlayer player;
    /**
     * True while the video is silent. It starts true because onPrepared sets the volume to 0, and
     * the mute tap flips it.
     */
    boolean mute = true;

    /**
     * Shared by the picture and video paths so that onDestroy can cancel whichever countdown is
     * running.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 解决启动App时出现重复进入MainActivity的情况
        if (!this.isTaskRoot()) {
            // When the splash is not the task root and the intent is a plain launcher start, the
            // app already has a running task, so this copy closes and the existing stack shows
            // instead.
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
            }
        }
        // Still called after finish(), because an activity must always call through to
        // super.onCreate.
        super.onCreate(savedInstanceState);

    }

    public boolean isMainProcess() {
        // Matches on both pid and package name. A secondary process of the app has a process name
        // that differs from the package name, so it gets false, and so does a scan that finds no
        // match.
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        String mainProcessName = getApplicationContext().getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs only once consent exists, either on agree in the dialog or when no dialog is due. The
     * grant calls here confirm consent to each SDK alongside its init.
     */
    private void initThirdSdk() {
        //JPush集成
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        // 极光一键登录
        JVerificationInterface.setDebugMode(false);
        JVerificationInterface.init(this);

        MobSDK.init(this);
        MobSDK.submitPolicyGrantResult(true);
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        JCollectionAuth.setAuth(this, true);
        if (isMainProcess()) {
            V5ClientConfig.FILE_PROVIDER = "com.zenrotor.mall.old.fileprovider1";
            // The callbacks only log the result, so a failed init does not hold up the launch.
            V5ClientAgent.init(this, "YOUR_V5_SITE_ID", "YOUR_V5_APP_ID", new V5InitCallback() {
                @Override
                public void onSuccess(String s) {
                    Logger.d("V5ClientAgent.init(): " + s);
                }

                @Override
                public void onFailure(String s) {
                    Logger.d("V5ClientAgent.init(): " + s);
                }
            });
        }
    }

    /**
     * Warms up one-tap login only for a user who is not logged in and whose device passes the
     * verify check. The 5000 is the timeout in ms, and the result is ignored, so a failure leaves
     * the launch flow unchanged.
     */
    private void onkeyPreLogin() {
        if (!BQJSPUtils.isLogin(SplashActivity.this) && JVerificationInterface.checkVerifyEnable(this)) {
            JVerificationInterface.preLogin(this, 5000, new PreLoginListener() {
                @Override
                public void onResult(int code, String message) {
                }
            });
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        MyApplication.showPresaleDialog = true;
        // While the stored flag says the privacy dialog is due, the popup cannot be closed by an
        // outside touch or by back, so the user must pick one of its two buttons.
        if (BQJSPUtils.getShowPrivacyDialog(getContext())) {
            AMapLocationClient.updatePrivacyShow(getContext(), true, true);
            new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(new PrivacyPopupWindow(SplashActivity.this, new PrivacyPopupWindow.onConfirmResultListenner() {
                        @Override
                        public void onCancel() {
                            // Refusal withdraws consent from the SDKs and skips initThirdSdk, but
                            // the launch ad is still requested so the splash can move on.
                            JCollectionAuth.setAuth(SplashActivity.this, false);
                            AMapLocationClient.updatePrivacyAgree(SplashActivity.this, false);
                            MobSDK.submitPolicyGrantResult(false);

                            presenter.getAdvInfo(BQJSPUtils.getFirstEnter(SplashActivity.this));
                        }

                        @Override
                        public void onAgree() {
                            AMapLocationClient.updatePrivacyAgree(SplashActivity.this, true);
                            presenter.getAdvInfo(BQJSPUtils.getFirstEnter(SplashActivity.this));
                            // Cleared only on agree, so a user who refused sees the dialog again
                            // on the next launch.
                            BQJSPUtils.setShowPrivacyDialog(getContext(), false);

                            initThirdSdk();
                            onkeyPreLogin();
                        }
                    })).show();
        } else {
            // With no dialog due, the ad request and SDK setup run at once.
            presenter.getAdvInfo(BQJSPUtils.getFirstEnter(this));

            initThirdSdk();
            onkeyPreLogin();
        }
    }

    /**
     * 广告图片
     *
     * @param resourceUrl
     */
    @Override
    public void showAdvPicture(String resourceUrl) {
        //先预加载广告图片
        Glide.with(this)
                .load(resourceUrl)
                .apply(new RequestOptions()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                ).preload();

        // The first Glide call only fills the caches. After 300 ms the container fades in over 500
        // ms, and the same URL loads into imgAdv, so the second load can come from the disk cache.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ShapeUtils.shapeFillet(tvJumpNow, 15, R.color.colorblack40);
                rlContainer.setVisibility(View.VISIBLE);
                imgAdv.setVisibility(View.VISIBLE);
                AlphaAnimation animation = new AlphaAnimation(0, 1);
                animation.setDuration(500);
                rlContainer.startAnimation(animation);

                Glide.with(SplashActivity.this)
                        .load(resourceUrl)
                        .apply(new RequestOptions()
                                .skipMemoryCache(false)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                        )
                        .into(imgAdv);
            }
        }, 300);

        // Five seconds, ticking each second. Integer division in onTick truncates, so a tick at
        // 4,999 ms left reads 4s.
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {
                tvJumpNow.setText(l / 1000 + "s 立即跳过");
            }

            @Override
            public void onFinish() {
                // The first-enter flag moves from 0 to 1 before each exit, so later launches pass
                // 1 to getAdvInfo.
                if (BQJSPUtils.getFirstEnter(SplashActivity.this) == 0) {
                    BQJSPUtils.setFirstEnter(SplashActivity.this, 1);
                }
                jumpToMainActivityPage();
            }
        }.start();
    }

    /**
     * 广告视频
     *
     * @param resourceUrl
     * @param duration
     */
    @Override
    public void showAdvVideo(String resourceUrl, int duration) {
        // Unlike the picture path there is no 300 ms delay: the container and mute toggle show at
        // once, and the countdown waits for onPrepared.
        ShapeUtils.shapeFillet(tvJumpNow, 15, R.color.colorblack40);
        rlContainer.setVisibility(View.VISIBLE);
        rlVideo.setVisibility(View.VISIBLE);
        tvMute.setVisibility(View.VISIBLE);
        //加载动画
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(500);
        rlContainer.startAnimation(animation);

        // The player can draw only once the surface exists, so all setup waits for surfaceCreated.
        // A recreated surface builds a new player, because surfaceDestroyed released the old one.
        jzvdStdAdv.getHolder().setKeepScreenOn(true);
        jzvdStdAdv.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Playback uses the app proxy's URL rather than resourceUrl itself.
                String proxyUrl = MyApplication.getProxy(SplashActivity.this).getProxyUrl(resourceUrl);

                player = new MediaPlayer();
                player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        // Fits the video inside the surface and keeps its aspect ratio. For
                        // example, a 1920x1080 video in a 1080x1920 view gives coefficients 1.78
                        // and 0.56; the larger one wins, so the size becomes about 1080x608, with
                        // 607.5 rounded up.
                        int videoWidth = mp.getVideoWidth();
                        int videoHeight = mp.getVideoHeight();
                        int layoutWidth = jzvdStdAdv.getWidth();
                        int layoutHeight = jzvdStdAdv.getHeight();

                        float widthCoef = (float) videoWidth / (float) layoutWidth;
                        float heightCoef = (float) videoHeight / (float) layoutHeight;
                        float maxCoef = Math.max(widthCoef, heightCoef);
                        int finalWidth = (int) Math.ceil(videoWidth / maxCoef);
                        int finalHeight = (int) Math.ceil(videoHeight / maxCoef);

                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(finalWidth, finalHeight);
                        // The new params replace the old ones and centre the surface vertically.
                        lp.addRule(RelativeLayout.CENTER_VERTICAL, rlVideo.getId());
                        jzvdStdAdv.setLayoutParams(lp);
                    }
                });
                try {
                    player.setDataSource(proxyUrl);
                    player.setDisplay(holder);
                    // prepareAsync returns at once, and playback and the countdown begin in
                    // onPrepared.
                    player.prepareAsync();
                    // An address that cannot be played goes on to the main page, as the countdown's end does.
                    player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            if (BQJSPUtils.getFirstEnter(SplashActivity.this) == 0) {
                                BQJSPUtils.setFirstEnter(SplashActivity.this, 1);
                            }
                            jumpToMainActivityPage();
                            // Returning true marks the error as handled, so the player does not
                            // also call a completion listener.
                            return true;
                        }
                    });
                    //准备完成回调
                    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            player.start();
                            // Starts silent, matching the initial mute=true.
                            player.setVolume(0, 0);
                            // The countdown uses the ad's duration in seconds, so 15 gives 15,000
                            // ms, and it falls back to 5 s when duration is 0 or negative. It
                            // starts only after preparing, so buffering time is not counted.
                            countDownTimer = new CountDownTimer(duration > 0 ? duration * 1000 : 5 * 1000, 1000) {
                                @Override
                                public void onTick(long l) {
                                    tvJumpNow.setText(l / 1000 + "s 立即跳过");
                                }

                                @Override
                                public void onFinish() {
                                    if (BQJSPUtils.getFirstEnter(SplashActivity.this) == 0) {
                                        BQJSPUtils.setFirstEnter(SplashActivity.this, 1);
                                    }
                                    jumpToMainActivityPage();
                                }
                            }.start();
                        }
                    });
                } catch (IOException e) {
                    // setDataSource can throw for a bad address, and the splash then leaves at
                    // once like the other exits.
                    e.printStackTrace();
                    if (BQJSPUtils.getFirstEnter(SplashActivity.this) == 0) {
                        BQJSPUtils.setFirstEnter(SplashActivity.this, 1);
                    }
                    jumpToMainActivityPage();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Nulling the field lets onDestroy skip a second release.
                if (player != null) {
                    player.release();
                    player = null;
                }
            }
        });
    }

    @Override
    public SplashPresenter initPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    public void jumpToMainActivityPage() {
        // Passes true and the app's hasShortVideo flag to the main page. The custom transition
        // then applies to this switch before the splash closes.
        MainPageActivity.jumpMainPageActivity(this, true, MyApplication.hasShortVideo);
        overridePendingTransition(R.anim.anim_view_page_show, R.anim.anim_view_page_hidden);
        finish();
    }

    @OnClick({R.id.rl_video, R.id.img_adv, R.id.tv_jump_now, R.id.ll_mute})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_adv:
            case R.id.rl_video:
                //广告点击
                if (BQJSPUtils.getFirstEnter(this) == 0) {
                    BQJSPUtils.setFirstEnter(this, 1);
                }

                // An ad tap leaves only when the ad info has at least one promotion resource.
                // Otherwise the tap only sets the flag, and the countdown keeps running.
                if (presenter.getAdvInfoBean() != null && presenter.getAdvInfoBean().getPromotionResources() != null
                        && presenter.getAdvInfoBean().getPromotionResources().size() != 0) {
                    HashMap<String, Object> params = new HashMap<>();
                    // Both values are passed to the route as strings.
                    params.put("resourceType", String.valueOf(presenter.getAdvInfoBean().getResourceType()));
                    params.put("status", String.valueOf(presenter.getAdvInfoBean().getStatus()));

                    FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                            .arguments(params)
                            .pageName("flutterroute://mall/inside/advertis_details_page")
                            .build();
                    FlutterBoost.instance().open(options);
                    // Finishes without opening the main page, so the Flutter route becomes the
                    // next screen.
                    finish();
                }
                break;
            case R.id.tv_jump_now:
                //跳过
                if (BQJSPUtils.getFirstEnter(this) == 0) {
                    BQJSPUtils.setFirstEnter(this, 1);
                }
                jumpToMainActivityPage();
                break;
            case R.id.ll_mute:
                // mute true means silent now, so the tap sets the volume to 0.5 and flips the
                // flag, and the next tap sets it back to 0. The icon follows the new state.
                player.setVolume(mute ? 0.5f : 0f, mute ? 0.5f : 0f);
                mute = !mute;
                imgMute.setImageResource(mute ? R.mipmap.ic_adv_mute : R.mipmap.ic_adv_not_mute);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Ends the whole process, not just this activity, so back on the splash closes the app.
        System.exit(0);
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (jzvdStdAdv != null) {
            jzvdStdAdv = null;
        }
        if (player != null) {
            player.release();
            player = null;
        }
        // Cancelling stops a pending onFinish from opening the main page after the splash is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
