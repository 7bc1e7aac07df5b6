/*
 * Shows a full-screen, non-cancelable dialog that pages vertically through goods short videos, one
 * per screen, loaded from the server page by page. onCreate inflates and wires the views, sizes
 * the window, sends a view statistic when opened from home, then requests page 1. The
 * ViewPagerLayoutManager callbacks drive playback: onInitComplete and onPageSelected start a
 * player and post a browse record that MHandler stores 3 seconds later, and a forward page change
 * fetches the next page while the server reports more. pageIndex is shared by the fetch,
 * pull-to-refresh and bindShortVideoDataToUI, which replaces the list on page 1 and appends
 * otherwise. dismiss releases every Jzvd player and uploads the collected browse records in one
 * batch.
 */
package com.zenrotor.mall.view.popupwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import cn.jzvd.Jzvd;

import com.zenrotor.mall.MyApplication;
import com.zenrotor.mall.R;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.activity.GoodsDetailsActivity;
import com.zenrotor.mall.module.main.adapter.HomeShortVideoListAdapter;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.entity.GoodsShortVideoBean;
import com.zenrotor.mall.module.main.entity.ShortVideoResponseBean;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.CommonUtils;
import com.zenrotor.mall.utils.LoginManager;
import com.zenrotor.mall.utils.ScreenUtils;
import com.zenrotor.mall.view.CustomRefreshHeader;
import com.zenrotor.mall.view.video.JzvdStdTikTok;
import com.zenrotor.mall.view.video.OnViewPagerListener;
import com.zenrotor.mall.view.video.ViewPagerLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description 商品短视频弹窗
 */
public class ShortVideoPopupWindow extends Dialog implements OnViewPagerListener, OnRefreshListener {
    /**
     * What code for the delayed browse-record message; removeMessages matches on it, so a pending
     * record is dropped when another video starts within 3 seconds.
     */
    private static final int MESSAGA_RECORD = 1;
    private Context context;
    /**
     * Passed unchanged to the list request; the value "from_home" also triggers the statistics
     * call in onCreate.
     */
    private String fromType;
    private HomeShortVideoListAdapter homeShortVideoListAdapter;
    /**
     * Page last handled by onPageSelected; starting at -1 means no real position matches it before
     * the first selection.
     */
    private int mCurrentPosition = -1;
    /**
     * 1-based page number for the list request; onRefresh resets it to 1 and onPageSelected
     * increments it.
     */
    private int pageIndex = 1;
    /**
     * Copied from hasNextPage of the last successful response; onPageSelected fetches another page
     * only while it is true.
     */
    private boolean isEnableLoadMore;
    private ViewPagerLayoutManager mViewPagerLayoutManager;
    RecyclerView rvTiktok;
    SmartRefreshLayout swrTiktok;
    ImageView imgCloseVideo;

    public ShortVideoPopupWindow(@NonNull Context context, int themeResId, String fromType) {
        super(context, themeResId);
        this.context = context;
        this.fromType = fromType;
    }

    /**
     * Same as the three-argument constructor, with the FullScreenDialog style as the theme.
     */
    public ShortVideoPopupWindow(@NonNull Context context, String fromType) {
        super(context, R.style.FullScreenDialog);
        this.context = context;
        this.fromType = fromType;
    }

    public void show() {
        super.show();
    }

    /**
     * @Description: 首页短视频浏览统计
     */
    public void shortVideoStatistics() {
        // The request's result is ignored; the member id and the literal 1 are passed as they are.
        ModuleMainApiManager.shortVideoStatistics(BQJSPUtils.getMemberId(context), 1, new JsonCallback<BQJResponse<Object>>() {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent because the dialog window does not exist until setContentView.
        View contentView = LayoutInflater.from(context).inflate(R.layout.fragment_goods_short_video, null);
        initView(contentView);
        setContentView(contentView);
        // With both calls, neither an outside touch nor the back key closes the dialog; only paths
        // that call dismiss do (close button, avatar, home item).
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setDialogTheme();
        if ("from_home".equals(fromType)){
            shortVideoStatistics();
        }
        // pageIndex is still 1 here, so this first response replaces the adapter data.
        getShortVideoList();
    }

    /**
     * 设置dialog宽高，位置
     *
     */
    private void setDialogTheme() {
        //沉浸式状态栏
        if (Build.VERSION.SDK_INT < 19) {
            // Below API 19 the translucent bar flags are unavailable, so the status bar is hidden
            // instead.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            //透明状态栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //透明导航栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.TOP);
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // An empty ColorDrawable is transparent, which replaces the theme's default dialog
            // background.
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ScreenUtils.getScreenWidth(context);
            // Adds the status bar height because the top-anchored window draws under the
            // translucent status bar; for example, screen height 2000 plus status bar 60 gives a
            // window height of 2060.
            lp.height = ScreenUtils.getScreenHeight(context) + CommonUtils.getStatusBarHeight(context);
            dialogWindow.setAttributes(lp);
        }
    }

    private void initView(View view) {
        rvTiktok = view.findViewById(R.id.rv_tiktok);
        swrTiktok = view.findViewById(R.id.swr_tiktok);
        imgCloseVideo = view.findViewById(R.id.img_close_video);
        swrTiktok.setRefreshHeader(new CustomRefreshHeader(context));
        swrTiktok.setOnRefreshListener(this);
        mViewPagerLayoutManager = new ViewPagerLayoutManager(context, OrientationHelper.VERTICAL);
        rvTiktok.setLayoutManager(mViewPagerLayoutManager);
        // Paging stays off until bindShortVideoDataToUI receives a non-empty list.
        mViewPagerLayoutManager.setScrollEnabled(false);
        mViewPagerLayoutManager.setOnViewPagerListener(this);
        //正在播放的视频移出屏幕且未全屏时，释放播放器
        rvTiktok.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                // Releases all players only when the detached cell holds the URL now playing and
                // that player is not fullscreen, so a fullscreen video keeps playing after its
                // cell scrolls away.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null
                        && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())
                        && Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                    Jzvd.releaseAllVideos();
                }
            }
        });

        //点击关闭弹窗
        imgCloseVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        homeShortVideoListAdapter = new HomeShortVideoListAdapter(true,false);
        rvTiktok.setAdapter(homeShortVideoListAdapter);
        //视频点击事件
        homeShortVideoListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Items with no data are ignored.
                GoodsShortVideoBean goodsShortVideoBean = (GoodsShortVideoBean) adapter.getItem(position);
                if (goodsShortVideoBean == null) {
                    return;
                }
                switch (view.getId()) {
                    // The avatar and the home item both only close the dialog.
                    case R.id.img_video_user_head_pic:
                    case R.id.ll_jump_home:
                        dismiss();
                        break;
                    case R.id.ll_jump_goods_details://跳转商品详情页面
                        // Always passes 1 and "homeVideo", whatever fromType was given.
                        GoodsDetailsActivity.jumpGoodsDetailsActivity(context, goodsShortVideoBean.getGoodsId(), 1, goodsShortVideoBean.getVideoId(),"homeVideo");
                        break;
                    case R.id.ll_short_video_like://短视频喜欢
                        // A user who is not logged in goes to the login page, and the like state
                        // stays as it was.
                        if (!BQJSPUtils.isLogin(context)) {//没有登录
                            LoginManager.jumpLoginPage(context);
                            return;
                        }
                        ImageView imgLike = view.findViewById(R.id.img_short_video_like);
                        ImageView imgGifLike = view.findViewById(R.id.img_gif_like);
                        TextView tvLikeCount = view.findViewById(R.id.tv_short_video_like_count);
                        // Unlike: the adapter item is updated first, for example from 10 likes to
                        // 9, then the icon shrinks to zero and grows back over 500 ms.
                        if (goodsShortVideoBean.isLikeStatus()) {//取消点赞
                            homeShortVideoListAdapter.getData().get(position).setLikeStatus(false);
                            homeShortVideoListAdapter.getData().get(position).setLikeCount(homeShortVideoListAdapter.getData().get(position).getLikeCount() - 1);
                            ObjectAnimator animator1, animator2, animator3;
                            animator1 = ObjectAnimator.ofFloat(imgLike, "scaleX", 1f, 0f, 1f);
                            animator2 = ObjectAnimator.ofFloat(imgLike, "scaleY", 1f, 0f, 1f);
                            animator3 = ObjectAnimator.ofFloat(imgLike, "alpha", 1f, 0f, 1f);
                            AnimatorSet set = new AnimatorSet();
                            set.playTogether(animator1, animator2, animator3);
                            set.setDuration(500);
                            set.setInterpolator(new AccelerateDecelerateInterpolator());
                            set.start();
                            // Added right after start(); the end callback still fires 500 ms later
                            // and swaps in the unliked icon only then.
                            set.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    imgLike.setImageResource(R.mipmap.ic_short_video_unlike);
                                }
                            });
                            // The label shows the local count at once, and the server request
                            // follows without waiting for a reply.
                            tvLikeCount.setText(homeShortVideoListAdapter.getData().get(position).getLikeCount() + "人喜欢");
                            shortVideoLike(goodsShortVideoBean.getVideoId(), false);
                        } else {
                            // Like: the count goes up by one (10 becomes 11) and the liked icon is
                            // set right away; the icon is hidden while its 1500 ms grow animation
                            // runs, and the GIF plays in the meantime.
                            homeShortVideoListAdapter.getData().get(position).setLikeStatus(true);
                            homeShortVideoListAdapter.getData().get(position).setLikeCount(homeShortVideoListAdapter.getData().get(position).getLikeCount() + 1);
                            imgLike.setImageResource(R.mipmap.ic_short_video_like);
                            ObjectAnimator animator1, animator2, animator3;
                            animator1 = ObjectAnimator.ofFloat(imgLike, "scaleX", 0f, 1f);
                            animator2 = ObjectAnimator.ofFloat(imgLike, "scaleY", 0f, 1f);
                            animator3 = ObjectAnimator.ofFloat(imgLike, "alpha", 0f, 1f);
                            AnimatorSet set = new AnimatorSet();
                            set.playTogether(animator1, animator2, animator3);
                            set.setDuration(1500);
                            set.setInterpolator(new AccelerateDecelerateInterpolator());
                            set.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                    imgLike.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    imgLike.setVisibility(View.VISIBLE);
                                }
                            });
                            set.start();
                            imgGifLike.setVisibility(View.VISIBLE);
                            // The GIF bypasses the disk cache; once loaded it is stopped if
                            // already running, set on the overlay, limited to one loop and
                            // started, and its end callback hides the overlay.
                            Glide.with(getContext())
                                    .asGif()
                                    .load(R.mipmap.gif_like)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(new SimpleTarget<GifDrawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                                            if (resource.isRunning()) {
                                                resource.stop();
                                            }
                                            imgGifLike.setImageDrawable(resource);
                                            // Set before start() so the overlay animation plays a
                                            // single time.
                                            resource.setLoopCount(1);
                                            resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                                @Override
                                                public void onAnimationEnd(Drawable drawable) {
                                                    super.onAnimationEnd(drawable);
                                                    imgGifLike.setVisibility(View.GONE);
                                                }
                                            });
                                            resource.start();
                                        }
                                    });
                            tvLikeCount.setText(homeShortVideoListAdapter.getData().get(position).getLikeCount() + "人喜欢");
                            shortVideoLike(goodsShortVideoBean.getVideoId(), true);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onInitComplete() {
        // Plays the first page once the layout manager reports its initial layout.
        autoPlayVideo(0);
    }


    /**
     * Created with no looper argument, so it uses the looper of the thread that builds the dialog.
     */
    private Handler handler = new MHandler();
    /**
     * Browse entries collected by MHandler and uploaded by dismiss; after a dismiss with entries
     * it becomes null, and later messages are dropped.
     */
    List<HashMap<String, Object>> record = new ArrayList<>();

    /**
     * @Description: 播放视频
     * @param: position
     */
    private void autoPlayVideo(int position) {
        // Starts the player in the RecyclerView's first attached child, then swaps any pending
        // record message for one carrying the video id at position, delivered after 3000 ms.
        if (rvTiktok != null && rvTiktok.getChildAt(0) != null) {
            JzvdStdTikTok jzvdStd = rvTiktok.getChildAt(0).findViewById(R.id.videoplayer);
            if (jzvdStd != null) {
                jzvdStd.startVideoAfterPreloading();
                handler.removeMessages(MESSAGA_RECORD);
                Message message = new Message();
                message.what = MESSAGA_RECORD;
                // position indexes the adapter data directly, so it has to lie within the loaded
                // list.
                message.obj = homeShortVideoListAdapter.getData().get(position).getVideoId();
                handler.sendMessageDelayed(message, 3000);
            }
        }
    }

    @Override
    public void onPageRelease(boolean isNext, int position) {
        // Only the page currently being shown triggers the release.
        if (mCurrentPosition == position) {
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Players are released and records uploaded after the window is dismissed, whichever path
        // called dismiss.
        Jzvd.releaseAllVideos();
        if (record != null && record.size() > 0) {
            ModuleMainApiManager.videoBrowse(record,"homeVideo");
        }
        if (record != null && record.size() > 0) {
            record.clear();
            // Only a non-empty list is cleared and set to null; an empty list is left in place.
            record = null;
        }
    }

    //视频开始播放3秒后记录一次浏览
    class MHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after dismiss has set record to null are ignored.
            if (msg.what == MESSAGA_RECORD && msg.obj != null && record != null) {
                String videoId = (String) msg.obj;
                HashMap<String, Object> map = new HashMap<>();
                map.put("videoId", videoId);
                map.put("browseCount", 1);
                record.add(map);
            }
        }
    }

    @Override
    public void onPageSelected(int position, boolean isNext) {
        // Selecting the current page again does nothing, so playback and its record timer are not
        // restarted.
        if (mCurrentPosition == position) {
            return;
        }
        autoPlayVideo(position);
        mCurrentPosition = position;
        // Every forward page change while isEnableLoadMore is true fetches a page; for example, a
        // swipe from position 0 to 1 requests page 2.
        if (isNext && isEnableLoadMore) {
            pageIndex++;
            getShortVideoList();
        }

    }

    /**
     * @Description: 短视频点赞
     */
    private void shortVideoLike(String videoId, boolean likeStatus) {
        // The like state and count are already changed locally before this request is sent.
        ModuleMainApiManager.goodsShortVideoLike(videoId, likeStatus, new JsonCallback<BQJResponse<Object>>() {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                response.body().getCode();

            }
        });
    }


    /**
     * @Description: 短视频列表
     */
    public void getShortVideoList() {
        // pageIndex also picks replace or append in bindShortVideoDataToUI.
        ModuleMainApiManager.getGoodsShortVideList(fromType, pageIndex, new JsonCallback<BQJResponse<ShortVideoResponseBean<GoodsShortVideoBean>>>(context) {
            @Override
            public void onSuccess(Response<BQJResponse<ShortVideoResponseBean<GoodsShortVideoBean>>> response) {
                // Only code 0 updates isEnableLoadMore, the list and the volume flag, all from the
                // same response.
                if (response.body().getCode() == 0) {
                    isEnableLoadMore = response.body().getData().isHasNextPage();
                    bindShortVideoDataToUI(response.body().getData().getRows());
                    // Stores the sound setting in an application-wide static field.
                    MyApplication.shortVideoVolumeFlag = response.body().getData().isSound();
                }
            }
        });
    }

    /**
     * @Description: 绑定短视频数据到UI
     */
    private void bindShortVideoDataToUI(List<GoodsShortVideoBean> goodsShortVideoVOList) {
        // A null or empty page changes nothing, so an empty first page also leaves paging
        // disabled.
        if (goodsShortVideoVOList != null && goodsShortVideoVOList.size() > 0) {
            mViewPagerLayoutManager.setScrollEnabled(true);
            // Page 1, whether first load or refresh, replaces the list; later pages are appended.
            if (pageIndex == 1) {
                homeShortVideoListAdapter.setNewData(goodsShortVideoVOList);
            } else {
                homeShortVideoListAdapter.addData(goodsShortVideoVOList);
            }
            homeShortVideoListAdapter.notifyDataSetChanged();
        }

    }


    /**
     * @Description: 短视频下拉刷新
     * @param: refreshLayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to page 1 makes the response replace the list; the refresh header closes after
        // 2 seconds, whether or not the response has arrived.
        pageIndex = 1;
        getShortVideoList();
        swrTiktok.finishRefresh(2000);
    }
}
