/*
 * Plays one video full screen. The caller passes a URL through jumpVideoPlayerActivity, and
 * initView turns the app proxy's URL for it into a data source, sets up the player view and starts
 * it. The lifecycle hooks forward back, pause, resume and destroy to the player library's static
 * methods, and no presenter is used.
 */
package com.zenrotor.mall.module.main.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.zenrotor.mall.MyApplication;
import com.zenrotor.mall.R;
import com.zenrotor.mall.base.BasePresenter;
import com.zenrotor.mall.base.KBaseActivity;

/**
 * 视频播放
 */
public class VideoPlayerActivity extends KBaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.jz_video)
    JzvdStd jzVideo;

    /**
     * The URL is carried in the "dataSourceUrl" extra and read back by getDataSourceUrl.
     */
    public static void jumpVideoPlayerActivity(Context context, String dataSourceUrl) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("dataSourceUrl", dataSourceUrl);
        context.startActivity(intent);
    }

    private String getDataSourceUrl() {
        return getIntent().getStringExtra("dataSourceUrl");
    }

    @Override
    public void onBackPressed() {
        // The player gets the back key first, such as to leave its own full screen, and only when
        // it does not take the key does the activity close.
        if (Jzvd.backPress()) return;

        super.onBackPressed();
    }

    /**
     * All videos are released on destroy. The player's own pause and resume hooks run as well.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void initView() {
        String proxyUrl = MyApplication.getProxy(this).getProxyUrl(getDataSourceUrl());

        // The second argument is the title, left empty.
        JZDataSource dataSource = new JZDataSource(proxyUrl, "");
        jzVideo.setUp(dataSource, 0);
        jzVideo.startVideoAfterPreloading();
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }

    @Override
    protected void initData() {

    }

    @Override
    public BasePresenter initPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_video_player;
    }
}
