/*
 * Opens the full-screen video page for a backend clip URL and checks that the Jzvd player is given
 * that URL and that the back arrow finishes the page.
 */
package com.zenrotor.mall.module.main.activity;

import static com.zenrotor.mall.TestScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jzvd.JzvdStd;

/**
 * A video played full screen, and closed with the back arrow.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Test
    public void theVideoOfTheUrlPlaysUntilTheBackArrowClosesThePage() {
        String url = TestBackend.get().baseUrl() + "/static/goods-103.mp4";
        VideoPlayerActivity page = TestScreens.open(VideoPlayerActivity.class, host -> VideoPlayerActivity.jumpVideoPlayerActivity(host, url));
        JzvdStd player = page.findViewById(R.id.jz_video);
        // jzDataSource holds the URL handed to the player, so this proves the page passed the
        // intent's URL through unchanged.
        assertEquals(url, player.jzDataSource.getCurrentUrl());

        tap(page.findViewById(R.id.img_back));
        // isFinishing is true as soon as finish is called, so the page counts as closed without
        // moving the lifecycle forward.
        assertTrue(page.isFinishing());
    }
}
