/*
 * Shows goods videos one per screen in a vertical pager, with pull-to-refresh, a like toggle and a
 * points task countdown. The presenter fetches pages through getShortVideoList and calls back
 * bindShortVideoDataToUI, which replaces or appends adapter data depending on pageIndex. The
 * ViewPagerLayoutManager then reports page changes through onInitComplete, onPageSelected and
 * onPageRelease, which start and release Jzvd playback. A page that stays playing for 3 seconds
 * queues a browse entry into record through the handler, and onPause sends that batch and clears
 * it. onResume asks the presenter for task state when logged in, and bindIntegralTaskDataToUI
 * starts either the animated view's timer or a CountDownTimer that claims the reward when it ends.
 */
package com.zenrotor.mall.module.main.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseFragment;
import com.zenrotor.mall.module.main.activity.GoodsDetailsActivity;
import com.zenrotor.mall.module.main.adapter.HomeShortVideoListAdapter;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.contact.ShortVideoView;
import com.zenrotor.mall.module.main.entity.GoodsShortVideoBean;
import com.zenrotor.mall.module.main.presenter.ShortVideoPresenter;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.LoginManager;
import com.zenrotor.mall.utils.ShapeUtils;
import com.zenrotor.mall.view.CustomRefreshHeader;
import com.zenrotor.mall.view.IntegralBuyGoodsAnimView;
import com.zenrotor.mall.view.popupwindow.GiveIntegralPopupWindow;
import com.zenrotor.mall.view.video.JzvdStdTikTok;
import com.zenrotor.mall.view.video.OnViewPagerListener;
import com.zenrotor.mall.view.video.ViewPagerLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.idlefish.flutterboost.FlutterBoost;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 短视频
 */

public class ShortVideoFragment extends KBaseFragment<ShortVideoPresenter> implements ShortVideoView, OnViewPagerListener, OnRefreshListener {

    /**
     * The "what" code of the delayed browse message. autoPlayVideo removes pending ones before
     * posting, so at most one browse message waits at a time.
     */
    private static final int MESSAGA_RECORD = 1;
    @BindView(R.id.rv_tiktok)
    RecyclerView rvTiktok;
    @BindView(R.id.swr_tiktok)
    SmartRefreshLayout swrTiktok;
    @BindView(R.id.img_close_video)
    ImageView imgCloseVideo;
    @BindView(R.id.ll_empty_video)
    LinearLayout llEmptyVideo;
    @BindView(R.id.tv_reload_video)
    TextView tvReloadVideo;
    @BindView(R.id.tv_condition_and_reward)
    TextView tvConditionAndReward;
    @BindView(R.id.ll_integral_task_video)
    LinearLayout llIntegralTaskVideo;
    @BindView(R.id.view_integral_anim)
    IntegralBuyGoodsAnimView viewIntegralAnim;
    /**
     * Position of the page now playing. It starts at -1 so that the first onPageSelected(0) is not
     * skipped by the equality check there.
     */
    private int mCurrentPosition = -1;
    private ViewPagerLayoutManager mViewPagerLayoutManager;
    private HomeShortVideoListAdapter homeShortVideoListAdapter;
    /**
     * Page number sent to getShortVideoList. A value of 1 makes bindShortVideoDataToUI replace the
     * list, and higher values append to it. It is reset to 1 on refresh and reload, and
     * incremented when the last page is selected.
     */
    private int pageIndex = 1;
    /**
     * Taken from the last non-empty response. It decides whether selecting the bottom page fetches
     * another page.
     */
    private boolean isEnableLoadMore;
    /**
     * Countdown used when the animated task view is not shown. It is cancelled and set to null
     * when it finishes and in onPause, so a later start always creates a new one.
     */
    CountDownTimer timer;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_goods_short_video;
    }

    @Override
    protected void initView() {
        ShapeUtils.shapeFilletStroke(tvReloadVideo, 20f, R.color.white, 1, R.color.coloreb6f82);
        imgCloseVideo.setVisibility(View.GONE);
        swrTiktok.setRefreshHeader(new CustomRefreshHeader(getActivity()));
        swrTiktok.setOnRefreshListener(this);
        mViewPagerLayoutManager = new ViewPagerLayoutManager(getActivity(), OrientationHelper.VERTICAL);
        rvTiktok.setLayoutManager(mViewPagerLayoutManager);
        // Swiping stays off until a non-empty page arrives in bindShortVideoDataToUI, so an empty
        // list cannot be paged.
        mViewPagerLayoutManager.setScrollEnabled(false);
        mViewPagerLayoutManager.setOnViewPagerListener(this);
        // When a page leaves the window, playback is released only if that page's player holds the
        // current global player's URL and that player is not fullscreen. This way a video kept
        // fullscreen survives the detach.
        rvTiktok.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        homeShortVideoListAdapter = new HomeShortVideoListAdapter(false, true);
        rvTiktok.setAdapter(homeShortVideoListAdapter);
        homeShortVideoListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks on positions without an item do nothing.
                GoodsShortVideoBean goodsShortVideoBean = (GoodsShortVideoBean) adapter.getItem(position);
                if (goodsShortVideoBean == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.ll_jump_goods_details:
                        //点击商品 跳转到商品详情
                        GoodsDetailsActivity.jumpGoodsDetailsActivity(getActivity(),
                                goodsShortVideoBean.getGoodsId(), 1, goodsShortVideoBean.getVideoId(), "homeVideo");
                        break;
                    case R.id.ll_short_video_like:
                        //是否需要登陆
                        if (!BQJSPUtils.isLogin(getActivity())) {
                            LoginManager.jumpLoginPage(getActivity());
                            return;
                        }
                        ImageView img_short_video_like = view.findViewById(R.id.img_short_video_like);
                        ImageView img_gif_like = view.findViewById(R.id.img_gif_like);
                        TextView tv_short_video_like_count = view.findViewById(R.id.tv_short_video_like_count);
                        // The like is applied optimistically. The local status and count change
                        // first, the view and text update, then the presenter sends the new state.
                        // For example, 12 likes become 11 on unlike and 13 on like.
                        if (goodsShortVideoBean.isLikeStatus()) {
                            //当前点赞状态   点赞转成未点赞
                            homeShortVideoListAdapter.getData().get(position).setLikeStatus(false);
                            homeShortVideoListAdapter.getData().get(position)
                                    .setLikeCount(homeShortVideoListAdapter.getData().get(position).getLikeCount() - 1);
                            //属性动画 缩小放大
                            ObjectAnimator anim_one = ObjectAnimator.ofFloat(img_short_video_like, "scaleX", 1f, 0f, 1f);
                            ObjectAnimator anim_two = ObjectAnimator.ofFloat(img_short_video_like, "scaleY", 1f, 0f, 1f);
                            ObjectAnimator anim_three = ObjectAnimator.ofFloat(img_short_video_like, "alpha", 1f, 0f, 1f);
                            AnimatorSet animatorSet = new AnimatorSet();
                            animatorSet.playTogether(anim_one, anim_two, anim_three);
                            animatorSet.setDuration(500);
                            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                            animatorSet.start();
                            animatorSet.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    img_short_video_like.setImageResource(R.mipmap.ic_short_video_unlike);
                                }
                            });
                            tv_short_video_like_count.setText(homeShortVideoListAdapter.getData().get(position).getLikeCount() + "人喜欢");
                            //更新数据
                            presenter.shortVideoLike(goodsShortVideoBean.getVideoId(), false);
                        } else {
                            //点赞
                            homeShortVideoListAdapter.getData().get(position).setLikeStatus(true);
                            homeShortVideoListAdapter.getData().get(position)
                                    .setLikeCount(homeShortVideoListAdapter.getData().get(position).getLikeCount() + 1);
                            // The liked image is set before the 1500 ms grow-in. The listener
                            // hides the icon at the start and shows it again at the end, while the
                            // gif overlay plays.
                            img_short_video_like.setImageResource(R.mipmap.ic_short_video_like);
                            //属性动画 缩小放大
                            ObjectAnimator anim_one = ObjectAnimator.ofFloat(img_short_video_like, "scaleX", 0f, 1f);
                            ObjectAnimator anim_two = ObjectAnimator.ofFloat(img_short_video_like, "scaleY", 0f, 1f);
                            ObjectAnimator anim_three = ObjectAnimator.ofFloat(img_short_video_like, "alpha", 0f, 1f);
                            AnimatorSet animatorSet = new AnimatorSet();
                            animatorSet.playTogether(anim_one, anim_two, anim_three);
                            animatorSet.setDuration(1500);
                            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                            animatorSet.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                    img_short_video_like.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    img_short_video_like.setVisibility(View.VISIBLE);
                                }
                            });
                            animatorSet.start();
                            //执行gif动画
                            img_gif_like.setVisibility(View.VISIBLE);
                            // The gif is loaded without disk caching. If it is already running it
                            // is stopped, then it is set to play a single loop and started. Its
                            // view is hidden when that loop ends.
                            Glide.with(mContext)
                                    .asGif()
                                    .load(R.mipmap.gif_like)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(new SimpleTarget<GifDrawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                                            if (resource.isRunning()) {
                                                resource.stop();
                                            }
                                            img_gif_like.setImageDrawable(resource);
                                            resource.setLoopCount(1);
                                            resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                                @Override
                                                public void onAnimationEnd(Drawable drawable) {
                                                    super.onAnimationEnd(drawable);
                                                    img_gif_like.setVisibility(View.GONE);
                                                }
                                            });
                                            resource.start();
                                        }
                                    });
                            tv_short_video_like_count.setText(homeShortVideoListAdapter.getData().get(position).getLikeCount() + "人喜欢");
                            //更新数据
                            presenter.shortVideoLike(goodsShortVideoBean.getVideoId(), true);
                        }
                        break;
                }
            }
        });
    }


    @Override
    protected void initData() {
    }


    @Override
    protected void firstLoad() {
        super.firstLoad();
        // Loads the first page. Further pages are requested from onPageSelected.
        presenter.getShortVideoList(pageIndex);
    }

    @OnClick({R.id.tv_reload_video, R.id.view_integral_anim})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reload_video:
                // Reloading from the empty view restarts at page 1, so the response replaces the
                // adapter data.
                pageIndex = 1;
                presenter.getShortVideoList(pageIndex);
                break;
            case R.id.view_integral_anim:
                // Opens the points purchase page through FlutterBoost with an empty parameter map.
                FlutterBoost.instance().open("flutterroute://mall/me/integral_buy_goods_page", new HashMap<String, Object>());
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Task state is requested on every resume for logged-in users. Logged-out users get both
        // task views hidden and no request.
        if (BQJSPUtils.isLogin(getActivity())) {
            presenter.videoTaskGetIntegral();
        } else {
            llIntegralTaskVideo.setVisibility(View.GONE);
            viewIntegralAnim.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定数据
     */
    @Override
    public void bindIntegralTaskDataToUI(final int dayMaxVideoCount, final int currentNum, boolean status, final boolean isReceived, final int targetSecond, final int integralSum, boolean isShow) {
        // isShow alone controls the animated view. The task bar shows only while the task is
        // active (status) and not yet received.
        viewIntegralAnim.setVisibility(isShow ? View.VISIBLE : View.GONE);
        llIntegralTaskVideo.setVisibility(isReceived || !status ? View.GONE : View.VISIBLE);
        // Inside this branch isReceived is already false, so the inner test reduces to isShow.
        // When shown, the animated view runs its own timer through the callbacks. Otherwise a
        // CountDownTimer drives the same text.
        if (status && !isReceived) {
            if (!isReceived && isShow) {
                viewIntegralAnim.setData(targetSecond, integralSum, dayMaxVideoCount, currentNum, isReceived, new IntegralBuyGoodsAnimView.CallbackListenner() {
                    @Override
                    public void onTick(int s) {
                        // Seconds below 1 are shown as 1, so the text never reads 0s before
                        // onFinished.
                        tvConditionAndReward.setText((s <= 1 ? 1 : s) + "s后可获得" + integralSum + "积分");
                    }

                    @Override
                    public void onFinished() {
                        tvConditionAndReward.setText("已获得" + integralSum + "个积分");
                        // Claims the reward once the animated view's countdown ends.
                        presenter.integralReceiver();
                    }
                });
            } else {
                // Counts targetSecond * 1000 ms in 1 s ticks. Integer division truncates, so 29999
                // ms left shows 29. Anything under 2 s shows 1.
                timer = new CountDownTimer(targetSecond * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        long s = millisUntilFinished / 1000;
                        int sSS = (int) (s <= 1 ? 1 : s);
                        tvConditionAndReward.setText(sSS + "s后可获得" + integralSum + "积分");
                    }

                    @Override
                    public void onFinish() {
                        tvConditionAndReward.setText("已获得" + integralSum + "个积分");
                        // The reward is claimed through the presenter, then the timer is dropped
                        // so that onPause has nothing left to cancel.
                        presenter.integralReceiver();
                        timer.cancel();
                        timer = null;
                    }
                }.start();
            }
        }
    }

    @Override
    public void showGiftPopupWindow() {
        // The reward popup cannot be closed by touching outside it.
        XPopup.Builder builder = new XPopup.Builder(getActivity()).dismissOnTouchOutside(false);
        builder.asCustom(new GiveIntegralPopupWindow(getActivity())).show();
    }

    @Override
    public void bindShortVideoDataToUI(List<GoodsShortVideoBean> goodsShortVideoBeanList, boolean enableloadMore) {
        // The empty view appears only when page 1 returns null or no items. An empty later page
        // leaves the list, paging and load-more flag unchanged.
        llEmptyVideo.setVisibility(pageIndex == 1 && (goodsShortVideoBeanList == null || goodsShortVideoBeanList.size() == 0)
                ? View.VISIBLE : View.GONE);
        if (goodsShortVideoBeanList != null && goodsShortVideoBeanList.size() > 0) {
            mViewPagerLayoutManager.setScrollEnabled(true);
            isEnableLoadMore = enableloadMore;
            // Page 1 replaces the adapter data (first load, refresh, reload). Later pages append
            // to it.
            if (pageIndex == 1) {
                homeShortVideoListAdapter.setNewData(goodsShortVideoBeanList);
            } else {
                homeShortVideoListAdapter.addData(goodsShortVideoBeanList);
            }
            homeShortVideoListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onInitComplete() {
        // Starts the first page once the layout manager reports its initial layout.
        autoPlayVideo(0);
    }

    @Override
    public void onPageRelease(boolean isNext, int position) {
        // Only the page that is playing releases all videos, so releasing some other page does not
        // stop the current one.
        if (mCurrentPosition == position) {
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public void onPageSelected(int position, boolean isBottom) {
        // A repeat selection of the same page is ignored, so its video does not restart and no
        // extra browse message is posted.
        if (mCurrentPosition == position) {
            return;
        }
        autoPlayVideo(position);
        mCurrentPosition = position;
        // Selecting the bottom page while more data exists fetches the next page, which
        // bindShortVideoDataToUI appends.
        if (isBottom && isEnableLoadMore) {
            pageIndex++;
            presenter.getShortVideoList(pageIndex);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        presenter.getShortVideoList(pageIndex);
        // The refresh indicator closes after 2000 ms, independent of when the response arrives.
        swrTiktok.finishRefresh(2000);
    }


    private void autoPlayVideo(int position) {
        // The first attached child of the RecyclerView is taken as the page to play. Nothing
        // happens until that child exists.
        if (rvTiktok == null || rvTiktok.getChildAt(0) == null) {
            return;
        }
        JzvdStdTikTok jzvdStdTikTok = rvTiktok.getChildAt(0).findViewById(R.id.videoplayer);
        if (jzvdStdTikTok != null) {
            jzvdStdTikTok.startVideoAfterPreloading();
            // record the video as browsed once it has been shown for 3 seconds
            handler.removeMessages(MESSAGA_RECORD);
            // The message carries the video id at position, so that MHandler can record it after
            // the 3 s delay. If another page starts first, removeMessages drops it and nothing is
            // recorded.
            Message message = new Message();
            message.what = MESSAGA_RECORD;
            message.obj = homeShortVideoListAdapter.getData().get(position).getVideoId();
            handler.sendMessageDelayed(message, 3 * 1000);
        }
    }

    @Override
    public ShortVideoPresenter initPresenter() {
        return new ShortVideoPresenter(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        if (viewIntegralAnim != null) {
            // Both task countdowns stop on pause. The next onResume requests task state again, and
            // bindIntegralTaskDataToUI starts a fresh countdown.
            viewIntegralAnim.cancelTimer();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The videos watched so far are reported in one batch when the tab is left.
        if (record.size() > 0) {
            // Sends every browse entry gathered since the last pause in one call, tagged
            // "homeVideo", then empties the list.
            ModuleMainApiManager.videoBrowse(record, "homeVideo");
            record.clear();
        }
        // Playback is paused rather than released, and only when this fragment's player holds the
        // current global URL and is not fullscreen.
        Jzvd jzvd = getView().findViewById(R.id.videoplayer);
        if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                jzvd.jzDataSource != null &&
                jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
            if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                Jzvd.goOnPlayOnPause();
            }
        }
    }

    /**
     * Receives the delayed MESSAGA_RECORD messages posted by autoPlayVideo.
     */
    private Handler handler = new MHandler();

    /**
     * Browse entries gathered since the last pause. Each is a map of videoId and browseCount 1,
     * and the same video can appear several times.
     */
    List<HashMap<String, Object>> record = new ArrayList<>();

    /**
     * Turns each browse message with a non-null id into one entry in record. Other message codes
     * are ignored.
     */
    class MHandler extends Handler {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGA_RECORD) {
                if (msg.obj != null) {
                    String videoId = (String) msg.obj;
                    HashMap<String, Object> object = new HashMap<>();
                    object.put("videoId", videoId);
                    object.put("browseCount", 1);
                    record.add(object);
                }
            }
        }
    }
}
