/*
 * Plays one media URL passed in through the launching intent and, beside it, shows a carousel of
 * goods fetched for the same diary id. The launch helper stores six string extras that the private
 * getters read back. initView sets the toolbar title and the share icon, onResume prepares the
 * player, and initData requests the goods list and swaps between the carousel and a fallback
 * image. Playback starts only on a tap of the controller icon, which also starts a 50 ms timer
 * that samples the position into the seek bar and the time label. A shared lock on the activity
 * and the isSeekBarChanging flag keep the timer, user drags and onDestroy from working on the
 * player at the same time.
 */
package com.zenrotor.mall.module.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.BasePresenter;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.entity.MediaGoodsBannerBean;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.view.popupwindow.SharePopupWindow;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

public class MediaPlayerActivity extends KBaseActivity {
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_current_duration)
    TextView tvCurrentDuration;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.img_media_controller)
    ImageView imgMediaController;
    @BindView(R.id.img_media)
    ImageView imgMedia;
    @BindView(R.id.img_page_left)
    ImageView imgPageLeft;
    @BindView(R.id.img_page_right)
    ImageView imgPageRight;
    @BindView(R.id.ll_banner_container)
    LinearLayout llBannerContainer;
    @BindView(R.id.banner_goods)
    Banner bannerGoodsImg;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    /**
     * Created with the activity, then released and set to null in onDestroy; the timer task and
     * updateUI check for null before using it.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Last playback position in milliseconds, sampled every 50 ms by the timer; a play tap seeks
     * back to it.
     */
    private int currentPosition = 0;
    /**
     * At most one sampling timer runs at a time: a play tap cancels the previous one before
     * creating a new one, and onDestroy cancels it.
     */
    private Timer timer;
    private boolean isPause = false;
    /**
     * Set while the user drags the seek bar so the timer does not overwrite the thumb position,
     * and set for good in onDestroy so a later timer tick skips the player.
     */
    private boolean isSeekBarChanging;//互斥变量，防止进度条与定时器冲突。
    /**
     * Replaced by the response rows in initData; the carousel, the name and price labels and the
     * click handler all index into this list by page position.
     */
    private List<MediaGoodsBannerBean.MediaBannerGoodsBean> bannerGoodsBeans = new ArrayList<>();

    /**
     * Stores the six strings as extras under the keys the private getters below read, then starts
     * the activity from the given one; a null argument comes back as null from its getter.
     */
    public static void jumpMediaPlayerActivity(Activity activity, String url, String diaryId, String content, String faceImg, String watchAuth, String forwardTitle) {
        Intent intent = new Intent(activity, MediaPlayerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("diaryId", diaryId);
        intent.putExtra("content", content);
        intent.putExtra("faceImg", faceImg);
        intent.putExtra("watchAuth", watchAuth);
        intent.putExtra("forwardTitle", forwardTitle);
        activity.startActivity(intent);
    }

    private String getUrl() {
        return getIntent().getStringExtra("url");
    }

    private String getDiaryId() {
        return getIntent().getStringExtra("diaryId");
    }

    private String getContent() {
        return getIntent().getStringExtra("content");
    }

    private String getFaceImg() {
        return getIntent().getStringExtra("faceImg");
    }

    private String getWatchAuth() {
        return getIntent().getStringExtra("watchAuth");
    }

    private String getForwardTitle() {
        return getIntent().getStringExtra("forwardTitle");
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_media_player;
    }


    @Override
    protected void initView() {
        initToolBar(true, getForwardTitle());
        seekBar.setOnSeekBarChangeListener(new MySeekBar());
        // The share icon is hidden only when the watch-auth extra equals agent_auth; a missing
        // extra leaves it visible.
        imgShare.setVisibility("agent_auth".equals(getWatchAuth()) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, not only the first; any exception thrown while setting the data
        // source is caught and printed inside initMediaPlayer.
        initMediaPlayer();
    }

    @Override
    protected void initData() {
        // Only the success callback is overridden, so a failed request changes neither container's
        // visibility here.
        ModuleMainApiManager.mediaGoodsBanner(getDiaryId(), new com.zenrotor.mall.net.JsonCallback<BQJResponse<MediaGoodsBannerBean>>() {
            @Override
            public void onSuccess(Response<BQJResponse<MediaGoodsBannerBean>> response) {
                // The carousel is shown only when the body's data is non-null and has at least one
                // row; otherwise the static media image is shown instead.
                if (response.body().getData() != null && response.body().getData().getRows() != null && response.body().getData().getRows().size() > 0) {
                    llBannerContainer.setVisibility(View.VISIBLE);
                    imgMedia.setVisibility(View.GONE);
                    bannerGoodsBeans = response.body().getData().getRows();
                    initBanner();
                } else {
                    llBannerContainer.setVisibility(View.GONE);
                    imgMedia.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops whenever the activity leaves the foreground, and the icon is switched to
        // the paused image to match.
        if (mediaPlayer != null) {
            imgMediaController.setImageResource(R.mipmap.ic_media_pause);
            mediaPlayer.pause();
        }
    }

    /**
     * Configures the carousel only when the list holds at least one goods item: a five-second auto
     * loop, one full-size image page per item, labels for the first item, and click-through to the
     * goods detail screen.
     */
    private void initBanner() {
        if (bannerGoodsBeans != null && bannerGoodsBeans.size() > 0) {
            bannerGoodsImg.setLoopTime(5000);
            bannerGoodsImg.isAutoLoop(true);
            bannerGoodsImg.setAdapter(new BannerAdapter<MediaGoodsBannerBean.MediaBannerGoodsBean, MediaPlayerActivity.BannerViewHolder>(bannerGoodsBeans) {
                @Override
                public MediaPlayerActivity.BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                    ImageView imageView = new ImageView(parent.getContext());
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    return new BannerViewHolder(imageView);
                }

                @Override
                public void onBindView(MediaPlayerActivity.BannerViewHolder holder, MediaGoodsBannerBean.MediaBannerGoodsBean data, int position, int size) {
                    // Loads each goods picture as a bitmap at its original pixel size rather than
                    // the view's size; CENTER_CROP then fits it to the page.
                    RequestOptions options = new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    Glide.with(MediaPlayerActivity.this)
                            .asBitmap()
                            .load(data.getPic())
                            .apply(options)
                            .into(holder.imageView);
                }
            });
            // Labels start on the first item; the page listener below keeps them in step as the
            // carousel scrolls.
            tvGoodsName.setText(bannerGoodsBeans.get(0).getName());
            tvGoodsPrice.setText("￥" + bannerGoodsBeans.get(0).getPrice());
            bannerGoodsImg.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Uses the position given by the page-scroll callback to index the goods list
                    // for the name and price.
                    tvGoodsName.setText(bannerGoodsBeans.get(position).getName());
                    tvGoodsPrice.setText("￥" + bannerGoodsBeans.get(position).getPrice());
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            bannerGoodsImg.setOnBannerListener(new OnBannerListener<MediaGoodsBannerBean.MediaBannerGoodsBean>() {
                @Override
                public void OnBannerClick(MediaGoodsBannerBean.MediaBannerGoodsBean data, int position) {
                    // A null entry is ignored; otherwise its goods id opens the detail screen
                    // together with the fixed value 21.
                    MediaGoodsBannerBean.MediaBannerGoodsBean indexGoodsHotBean = bannerGoodsBeans.get(position);
                    if (indexGoodsHotBean == null) {
                        return;
                    }
                    GoodsDetailsActivity.jumpGoodsDetailsActivity(MediaPlayerActivity.this, indexGoodsHotBean.getGoodsId(), 21);
                }
            });
            // Jumps without animation to item 1, which the page-arrow handlers treat as the first
            // real page, then starts auto-looping.
            bannerGoodsImg.setCurrentItem(1, false);
            bannerGoodsImg.start();
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }

    /**
     * Hands the intent URL to the player and prepares it off the UI thread. When preparation
     * finishes, the seek bar's maximum becomes the duration in milliseconds, so progress values
     * are playback positions in milliseconds. Any exception, such as one from setDataSource, is
     * printed and swallowed, leaving the duration labels unset.
     */
    private void initMediaPlayer() {
        try {
            mediaPlayer.setDataSource(getUrl());
            mediaPlayer.prepareAsync();
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    seekBar.setMax(mediaPlayer.getDuration());
                    tvDuration.setText(formatMillis(mediaPlayer.getDuration()) + "");
                    tvCurrentDuration.setText("00:00");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class MySeekBar implements SeekBar.OnSeekBarChangeListener {
        //当拖动条的滑块位置发生改变时触发该方法,第三个参数为true表示是人为触发的。false为代码改变。
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }
        //滑块按下时触发该方法

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isSeekBarChanging = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The flag is cleared first so the timer resumes updating. The seek happens only when
            // the drag ends, using the progress directly as milliseconds because the maximum was
            // set to the duration.
            isSeekBarChanging = false;
            mediaPlayer.seekTo(seekBar.getProgress());
        }
    }

    @OnClick({R.id.img_share, R.id.img_media_controller, R.id.img_page_left, R.id.img_page_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_share:
                // A new popup is built on each tap from the diary id, title, content and face
                // image extras, then shown anchored to the bottom of the root container.
                SharePopupWindow sharePopupWindow = new SharePopupWindow(this, getDiaryId(), getForwardTitle(), getContent(), getFaceImg());
                if (!sharePopupWindow.isShowing()) {
                    sharePopupWindow.showAtLocation(llContainer, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.img_media_controller:
                // Starting playback resumes from currentPosition and replaces any running timer
                // with a new one that fires immediately and then every 50 ms.
                if (!mediaPlayer.isPlaying()) {
                    imgMediaController.setImageResource(R.mipmap.ic_media_play);
                    mediaPlayer.start();
                    mediaPlayer.seekTo(currentPosition);
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer();
                    //Timer的schedule(任务,延迟,间隔毫秒值)方法
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Takes the same lock onDestroy holds while releasing the player, so a
                            // tick never reads a player that is being released.
                            synchronized (MediaPlayerActivity.this) {
                                if (!isSeekBarChanging && mediaPlayer != null) {
                                    currentPosition = mediaPlayer.getCurrentPosition();
                                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                                    //非ui线程不能改变ui，切回主线程更新ui
                                    runOnUiThread(updateUI);
                                }
                            }
                        }
                    }, 0, 50);
                } else {
                    // Pausing leaves the timer running; currentPosition then stays at the paused
                    // position, which the next play tap seeks to.
                    imgMediaController.setImageResource(R.mipmap.ic_media_pause);
                    mediaPlayer.pause();
                }
                break;
            case R.id.img_page_left:
                // Steps one page left among items 1 to getRealCount(), wrapping from the first to
                // the last. With three goods, item 1 goes to 3 and item 3 to 2. Restarting keeps
                // the auto loop running after the manual jump.
                bannerGoodsImg.setCurrentItem(
                        bannerGoodsImg.getCurrentItem() == 1 ? bannerGoodsImg.getRealCount() : bannerGoodsImg.getCurrentItem() - 1, false);
                bannerGoodsImg.start();
                break;
            case R.id.img_page_right:
                // Steps one page right with the mirrored wrap: with three goods, item 3 goes to 1
                // and item 1 to 2.
                bannerGoodsImg.setCurrentItem(
                        bannerGoodsImg.getCurrentItem() == bannerGoodsImg.getRealCount() ? 1 : 1 + bannerGoodsImg.getCurrentItem(), false);
                bannerGoodsImg.start();
                break;
        }
    }

    /**
     * Posted from the timer thread to the UI thread to refresh the elapsed-time label from the
     * player's current position.
     */
    Runnable updateUI = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                tvCurrentDuration.setText(formatMillis(mediaPlayer.getCurrentPosition()) + "");
            }
        }
    };

    /**
     * Formats milliseconds as minutes and seconds by treating them as an instant after the epoch
     * in UTC, so no local offset is added. For example, 125000 gives 02:05. Hours are not shown,
     * so 3725000 (1:02:05) also gives 02:05.
     */
    private static String formatMillis(int millis) {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(millis);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the flag before taking the lock makes any later timer tick skip the player;
        // stop, release and nulling happen under the same lock the timer task uses.
        isSeekBarChanging = true;
        synchronized (this) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        // The timer is cancelled after the player is nulled; a tick still running finds it null
        // and does nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
