package com.zenrotor.mall.module.main.activity;

import static com.zenrotor.mall.TestScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.jzvd.JzvdStd;

/**
 * V6: a video played full screen, and closed with the back arrow.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Test
    public void theVideoOfTheUrlPlaysUntilTheBackArrowClosesThePage() {
        String url = TestBackend.get().baseUrl() + "/static/goods-103.mp4";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayerActivity.jumpVideoPlayerActivity(host, url);
        VideoPlayerActivity page = Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        JzvdStd player = page.findViewById(R.id.jz_video);
        assertEquals(url, player.jzDataSource.getCurrentUrl());

        tap(page.findViewById(R.id.img_back));
        assertTrue(page.isFinishing());
    }
}
