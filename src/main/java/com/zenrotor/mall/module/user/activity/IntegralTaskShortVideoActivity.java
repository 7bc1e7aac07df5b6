/*
 * Shows a vertical feed of short videos, one page per screen, for a points task: it plays the
 * video on the selected page and counts down to a points reward. initData asks the presenter for
 * the first page of videos and for the task state, and the presenter answers through
 * bindShortVideoDataToUI and bindIntegralTaskDataToUI. The layout manager's callbacks drive
 * playback. onInitComplete and onPageSelected start a video and queue a message that MHandler
 * turns into an entry in record three seconds later, unless onPageRelease removes it first.
 * onDestroy sends the collected record, then clears it and stops the timer.
 */
package com.zenrotor.mall.module.user.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.module.main.activity.GoodsDetailsActivity;
import com.zenrotor.mall.module.main.adapter.HomeShortVideoListAdapter;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.entity.GoodsShortVideoBean;
import com.zenrotor.mall.module.user.presenter.IntegralTaskShortVideoPresenter;
import com.zenrotor.mall.module.user.presenter.IntegralTaskShortVideoView;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.LoginManager;
import com.zenrotor.mall.utils.ShapeUtils;
import com.zenrotor.mall.view.CustomRefreshHeader;
import com.zenrotor.mall.view.IntegralBuyGoodsAnimView;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the presenter's view, the pager listener of the list's layout manager and the refresh
 * listener of the pull-to-refresh layout, so all three share the paging and playback state below.
 */
public class IntegralTaskShortVideoActivity extends KBaseActivity<IntegralTaskShortVideoPresenter> implements IntegralTaskShortVideoView, OnViewPagerListener, OnRefreshListener {

    @BindView(R.id.rv_tiktok)
    RecyclerView rvTiktok;
    @BindView(R.id.swr_tiktok)
    SmartRefreshLayout swrTiktok;
    @BindView(R.id.img_close_video)
    ImageView imgCloseVideo;
    @BindView(R.id.tv_condition_and_reward)
    TextView tvConditionAndReward;
    @BindView(R.id.ll_integral_task_video)
    LinearLayout llIntegralTaskVideo;
    @BindView(R.id.rl_short_video)
    RelativeLayout rlShortVideo;
    @BindView(R.id.tv_empty_go_to_task)
    TextView tvEmptyGoToTask;
    @BindView(R.id.ll_integral_video_empty)
    LinearLayout llIntegralVideoEmpty;
    @BindView(R.id.view_integral_anim)
    IntegralBuyGoodsAnimView viewIntegralAnim;

    private ViewPagerLayoutManager mViewPagerLayoutManager;
    private HomeShortVideoListAdapter homeShortVideoListAdapter;
    /**
     * -1 means no page has been played yet. onPageSelected ignores a repeat of this position, and
     * onPageRelease stops playback only for this position.
     */
    private int mCurrentPosition = -1;
    /**
     * One-based page number. 1 makes bindShortVideoDataToUI replace the list, and higher values
     * append to it. onRefresh resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * Used only when the animation view is not doing the countdown. It is dropped in its own
     * onFinish and cancelled in onDestroy.
     */
    CountDownTimer timer;
    /**
     * Copied from the last non-empty response. It gates the next-page request in onPageSelected.
     */
    private boolean isEnableLoadMore;

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_integral_short_video;
    }


    //有积分动画时由动画控件倒计时，否则用CountDownTimer倒计时，结束后领取积分
    @Override
    public void bindIntegralTaskDataToUI(int dateNumber, int completeNumber, boolean isTaskCountdown, boolean taskIsEnd, int intervalTime, int credits, boolean isUpdatePointBalance) {
        // The points animation view appears only when isUpdatePointBalance is set.
        viewIntegralAnim.setVisibility(isUpdatePointBalance ? View.VISIBLE : View.GONE);
        // The reward bar shows only for a countdown task that has not ended: isTaskCountdown true
        // and taskIsEnd false give VISIBLE, and every other pair gives GONE.
        llIntegralTaskVideo.setVisibility(taskIsEnd || !isTaskCountdown ? View.GONE : View.VISIBLE);
        if (isTaskCountdown && !taskIsEnd) {
            // taskIsEnd is already false inside the outer check, so this choice rests on
            // isUpdatePointBalance alone.
            if (!taskIsEnd && isUpdatePointBalance) {
                viewIntegralAnim.setData(intervalTime, credits, dateNumber, completeNumber, taskIsEnd, new IntegralBuyGoodsAnimView.CallbackListenner() {

                    @Override
                    public void onTick(int second) {
                        // Clamps the shown value to at least 1, so the text never reads 0s before
                        // onFinished.
                        second = second <= 1 ? 1 : second;
                        tvConditionAndReward.setText(second + "s后可获得" + credits + "积分");
                    }

                    @Override
                    public void onFinished() {
                        tvConditionAndReward.setText("已获得" + credits + "个积分");
                        // The reward is claimed only after the countdown completes. The text is
                        // switched first, so it shows the earned amount while the request runs.
                        presenter.integralReceiver();
                    }
                });
            } else {
                // intervalTime is in seconds, with one tick per second. For example, 15 gives
                // 15000 ms and ticks at about 15, 14, ... seconds left.
                timer = new CountDownTimer(intervalTime * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division truncates, so 14600 ms shows 14 and anything under 1000
                        // ms gives 0, which the next line raises to 1.
                        int second = (int) (millisUntilFinished / 1000);
                        second = second <= 1 ? 1 : second;
                        tvConditionAndReward.setText(second + "s后可获得" + credits + "积分");
                    }

                    @Override
                    public void onFinish() {
                        tvConditionAndReward.setText("已获得" + credits + "个积分");
                        presenter.integralReceiver();
                        // Drops the field so that onDestroy finds no timer to cancel after the
                        // countdown has already run out.
                        timer.cancel();
                        timer = null;
                    }
                }.start();
            }
        }
    }

    /**
     * 当前Activity跳转
     *
     * @param mContext mContext
     */
    public static void JumpIntegralTaskVideoActivity(Activity mContext) {
        // Starts the screen with a bare intent. It carries no extras, because all data is fetched
        // in initData.
        mContext.startActivity(new Intent(mContext, IntegralTaskShortVideoActivity.class));
    }

    /**
     * A Handler built with no arguments attaches to the looper of the thread creating the
     * activity, so MHandler runs its messages on that thread and can touch record there.
     */
    private Handler handler = new MHandler();
    /**
     * Message code for the delayed "watched" record of a video.
     */
    private final static int MESSAGA_RECORD = 1;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending record messages are removed before record is sent and nulled, so none can be
        // added afterwards.
        handler.removeMessages(MESSAGA_RECORD);
        // Reports the videos kept on screen for at least three seconds, tagged "pointsVideo".
        // Nothing is sent when the list is empty.
        if (record != null && record.size() > 0) {
            ModuleMainApiManager.videoBrowse(record, "pointsVideo");
        }
        // Releases the players only when the player in this layout holds the active video and is
        // not fullscreen.
        Jzvd jzvd = findViewById(R.id.videoplayer);
        if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null
                && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
            if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                Jzvd.releaseAllVideos();
            }
        }
        // After this point MHandler's null check drops any message that still arrives.
        if (record != null) {
            record.clear();
            record = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only when this screen's player owns the active video and is not in fullscreen.
        Jzvd jzvd = findViewById(R.id.videoplayer);
        if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null
                && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
            if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                Jzvd.goOnPlayOnPause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same ownership and fullscreen check as onPause, here to resume the paused video.
        Jzvd jzvd = findViewById(R.id.videoplayer);
        if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null
                && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
            if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                Jzvd.goOnPlayOnResume();
            }
        }
    }

    /**
     * Turns a MESSAGA_RECORD message whose obj holds a video id into a record entry {videoId,
     * browseCount: 1}. A video watched twice therefore yields two entries, not a count of 2.
     */
    class MHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGA_RECORD) {
                if (msg.obj != null) {
                    String videoId = (String) msg.obj;
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("videoId", videoId);
                    map.put("browseCount", 1);
                    if (record != null) {
                        record.add(map);
                    }
                }
            }
        }
    }


    @Override
    protected void initView() {
        // Styles the empty-state button with a rounded stroke.
        ShapeUtils.shapeStrokeRadiu10Eb6f82(tvEmptyGoToTask, 15);
        swrTiktok.setRefreshHeader(new CustomRefreshHeader(this));
        swrTiktok.setOnRefreshListener(this);
        /**
         * 设置显示方向
         * OrientationHelper.HORIZONTAL 横向
         * OrientationHelper.VERTICAL 列表方向
         */
        mViewPagerLayoutManager = new ViewPagerLayoutManager(this,OrientationHelper.VERTICAL);
        rvTiktok.setLayoutManager(mViewPagerLayoutManager);
        //关闭连续滑动
        mViewPagerLayoutManager.setScrollEnabled(false);
        // This registration is what triggers onInitComplete, onPageSelected and onPageRelease
        // below.
        mViewPagerLayoutManager.setOnViewPagerListener(this);
        imgCloseVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        homeShortVideoListAdapter = new HomeShortVideoListAdapter(false, false);
        rvTiktok.setAdapter(homeShortVideoListAdapter);
        // Handles two child targets in each page: the goods link and the like toggle.
        homeShortVideoListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                // A click on a position with no item is ignored.
                GoodsShortVideoBean item = (GoodsShortVideoBean) baseQuickAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                int viewId = view.getId();
                if (viewId == R.id.ll_jump_goods_details) {
                    // Opens goods details with the item's goodsId, the fixed value 9, its videoId
                    // and the "pointsVideo" tag.
                    GoodsDetailsActivity.jumpGoodsDetailsActivity(IntegralTaskShortVideoActivity.this,
                            item.getGoodsId(), 9, item.getVideoId(), "pointsVideo");
                } else if (viewId == R.id.ll_short_video_like) {
                    // Liking needs a login. A user who is not logged in is sent to the login page,
                    // and like state is left unchanged.
                    if (!BQJSPUtils.isLogin(IntegralTaskShortVideoActivity.this)) {
                        LoginManager.jumpLoginPage(IntegralTaskShortVideoActivity.this);
                    } else {
                        // These views are looked up inside the clicked like container, not the
                        // whole page.
                        ImageView imgLike = view.findViewById(R.id.img_short_video_like);
                        ImageView imgGifLike = view.findViewById(R.id.img_gif_like);
                        TextView tvLikeCount = view.findViewById(R.id.tv_short_video_like_count);

                        // If the item is already liked, it is unliked: the count drops by one, and
                        // the heart shrinks and fades to 0 and back over 500 ms. The icon is
                        // swapped to the unliked one when that animation ends.
                        if (item.isLikeStatus()) {
                            // The change goes into the adapter's own list, so a page bound again
                            // later shows the new state.
                            homeShortVideoListAdapter.getData().get(position).setLikeStatus(false);
                            homeShortVideoListAdapter.getData().get(position).setLikeCount(homeShortVideoListAdapter.getData().get(position).getLikeCount() - 1);
                            ObjectAnimator a1 = ObjectAnimator.ofFloat(imgLike, "scaleX", new float[]{1, 0, 1});
                            ObjectAnimator a2 = ObjectAnimator.ofFloat(imgLike, "scaleY", new float[]{1, 0, 1});
                            ObjectAnimator a3 = ObjectAnimator.ofFloat(imgLike, "alpha", new float[]{1, 0, 1});
                            AnimatorSet animatorSet = new AnimatorSet();
                            animatorSet.playTogether(a1, a2, a3);
                            animatorSet.setDuration(500);
                            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                            animatorSet.start();
                            // The listener is added just after start, but the end event is still
                            // delivered because it arrives 500 ms later.
                            animatorSet.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    imgLike.setImageResource(R.mipmap.ic_short_video_unlike);
                                }
                            });

                            // For example, a count of 10 becomes 9 and the label reads "9人喜欢".
                            tvLikeCount.setText(homeShortVideoListAdapter.getData().get(position).getLikeCount() + "人喜欢");
                            // The server is told after the local change.
                            presenter.shortVideoLike(item.getVideoId(), false);

                        } else {
                            // If the item is not yet liked, it is liked: the count rises by one,
                            // the icon is swapped at once, and the heart grows in from 0 over 1500
                            // ms.
                            homeShortVideoListAdapter.getData().get(position).setLikeStatus(true);
                            homeShortVideoListAdapter.getData().get(position).setLikeCount(homeShortVideoListAdapter.getData().get(position).getLikeCount() + 1);
                            imgLike.setImageResource(R.mipmap.ic_short_video_like);
                            ObjectAnimator a1 = ObjectAnimator.ofFloat(imgLike, "scaleX", new float[]{0, 1});
                            ObjectAnimator a2 = ObjectAnimator.ofFloat(imgLike, "scaleY", new float[]{0, 1});
                            ObjectAnimator a3 = ObjectAnimator.ofFloat(imgLike, "alpha", new float[]{0, 1});
                            AnimatorSet animatorSet = new AnimatorSet();
                            animatorSet.playTogether(a1, a2, a3);
                            animatorSet.setDuration(1500);
                            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                            animatorSet.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                    // The static heart is hidden while the animation runs, so only
                                    // the gif overlay shows. It comes back at the animation's end.
                                    imgLike.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    imgLike.setVisibility(View.VISIBLE);
                                }
                            });
                            animatorSet.start();

                            imgGifLike.setVisibility(View.VISIBLE);
                            // The gif is loaded with no disk cache into the overlay view shown
                            // just above.
                            Glide.with(mContext).asGif().load(R.mipmap.gif_like).diskCacheStrategy(DiskCacheStrategy.NONE).into(new SimpleTarget<GifDrawable>() {
                                @Override
                                public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                                    if (resource.isRunning()) {
                                        // Stopping a running drawable first, together with a loop
                                        // count of 1, makes the gif play once from the start. The
                                        // callback then hides the overlay.
                                        resource.stop();
                                    }
                                    imgGifLike.setImageDrawable(resource);
                                    resource.setLoopCount(1);
                                    resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                        @Override
                                        public void onAnimationEnd(Drawable drawable1) {
                                            super.onAnimationEnd(drawable1);
                                            imgGifLike.setVisibility(View.GONE);
                                        }
                                    });
                                    resource.start();
                                }
                            });

                            tvLikeCount.setText(homeShortVideoListAdapter.getData().get(position).getLikeCount() + "人喜欢");
                            presenter.shortVideoLike(item.getVideoId(), true);
                        }
                    }
                }


            }
        });

    }

    @Override
    protected void initData() {
        // Three independent requests are made, and no order of their responses is relied on.
        presenter.getShortVideoList(pageIndex);
        presenter.videoTaskGetIntegral();
        presenter.shortVideoStatistics();

    }

    @Override
    public IntegralTaskShortVideoPresenter initPresenter() {
        return new IntegralTaskShortVideoPresenter(this);
    }

    @Override
    public void onInitComplete() {
        // Plays the first page. Setting mCurrentPosition to 0 makes a later onPageSelected(0) a
        // no-op.
        autoPlayVideo(0);
        mCurrentPosition = 0;
    }

    private void autoPlayVideo(int position) {
        // Plays the player found in the list's first attached child. position only picks the video
        // id to record, and it must lie inside the adapter's data.
        if (rvTiktok != null && rvTiktok.getChildAt(0) != null) {
            JzvdStdTikTok jzvdStdTikTok = rvTiktok.getChildAt(0).findViewById(R.id.videoplayer);
            if (jzvdStdTikTok != null) {
                jzvdStdTikTok.startVideoAfterPreloading();
                // The progress timer is started through the player's media interface right after
                // playback begins.
                jzvdStdTikTok.mediaInterface.jzvd.startProgressTimer();
                //记录该视频id
                Message msg = new Message();
                msg.what = MESSAGA_RECORD;
                msg.obj = homeShortVideoListAdapter.getData().get(position).getVideoId();
                // The record fires only if the page stays for 3000 ms. onPageRelease removes every
                // pending MESSAGA_RECORD, so a quick swipe records nothing.
                handler.sendMessageDelayed(msg, 3000);
            }
        }
    }

    /**
     * Browse entries filled by MHandler, then sent and nulled in onDestroy.
     */
    List<HashMap<String, Object>> record = new ArrayList<>();

    @Override
    public void onPageRelease(boolean isNext, int position) {
        // Acts only when the released page is the one playing: it stops all videos and cancels its
        // pending record.
        if (mCurrentPosition == position) {
            Jzvd.releaseAllVideos();
            handler.removeMessages(MESSAGA_RECORD);
        }
    }

    @Override
    public void onPageSelected(int position, boolean isBottom) {
        // Repeat selection of the playing page is ignored, so the video is not restarted.
        if (mCurrentPosition == position) return;
        autoPlayVideo(position);
        mCurrentPosition = position;
        //滑到底部且可加载更多时请求下一页
        if (isBottom && isEnableLoadMore) {
            // For example, reaching the bottom of page 1 while more pages are available asks for
            // page 2, and the response is appended.
            pageIndex++;
            presenter.getShortVideoList(pageIndex);
        }
    }

    @Override
    public void bindShortVideoDataToUI(List<GoodsShortVideoBean> dataList, boolean isEnableLoadMore) {
        // An empty first page swaps in the empty state and stops. An empty later page changes
        // nothing, because the block below is skipped.
        if (pageIndex == 1 && (dataList == null || dataList.size() == 0)) {
            rlShortVideo.setVisibility(View.GONE);
            llIntegralVideoEmpty.setVisibility(View.VISIBLE);
            return;
        }
        //数据不为空 就调用上下滑动动能
        if (dataList != null && dataList.size() > 0) {
            // isEnableLoadMore is updated only here, so an empty later page keeps the previous
            // value.
            mViewPagerLayoutManager.setScrollEnabled(true);
            this.isEnableLoadMore = isEnableLoadMore;
            // Page 1 replaces the list, as after a refresh, and later pages append to it.
            if (pageIndex == 1) {
                homeShortVideoListAdapter.setNewData(dataList);
            } else {
                homeShortVideoListAdapter.addData(dataList);
            }
            homeShortVideoListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Going back to page 1 makes the response replace the list rather than append to it.
        pageIndex = 1;
        presenter.getShortVideoList(pageIndex);
        // Closes the refresh header after a fixed 2000 ms, whether or not the response has
        // arrived.
        swrTiktok.finishRefresh(2000);
    }


    /**
     * The view binding class routes clicks on these two views here.
     */
    @OnClick({R.id.tv_empty_go_to_task, R.id.view_integral_anim})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_empty_go_to_task) {
            // The empty-state button only closes this screen.
            finish();
        } else if (viewId == R.id.view_integral_anim) {

            HashMap<String, Object> params = new HashMap<>();
            // Opens a Flutter route through FlutterBoost with empty params, then closes this
            // screen.
            FlutterBoost.instance().open("flutterroute://mall/me/integral_buy_goods_page", params);
            finish();
        }
    }
}
