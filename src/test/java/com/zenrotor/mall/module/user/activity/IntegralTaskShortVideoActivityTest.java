/*
 * Signs in a member, opens the short-video points task page from its jump intent, and checks the
 * reward countdown, the points before and after watching, and the browse count of video "3". The
 * ActivityController is kept so the test can drive the page through pause, stop and destroy at the
 * end; the browse count is checked only after that.
 */
package com.zenrotor.mall.module.user.activity;

import static com.zenrotor.mall.TestScreens.anyRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenrotor.mall.R;
import com.zenrotor.mall.ShortVideos;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestMember;
import com.zenrotor.mall.TestScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import backend.Store;

/**
 * The points task "watch short videos for points", for a fresh member (who also gets the
 * task's one-time gift of 1000 points).
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralTaskShortVideoActivityTest {

    @Test
    public void watchingATaskVideoForItsSecondsEarnsThePoints() throws Exception {
        Store store = TestBackend.get().store();
        JsonObject member = TestMember.signIn();
        String id = member.get("id").getAsString();
        ActivityController<IntegralTaskShortVideoActivity> controller = Robolectric.buildActivity(IntegralTaskShortVideoActivity.class,
                TestScreens.jumped(IntegralTaskShortVideoActivity::JumpIntegralTaskVideoActivity)).setup();
        IntegralTaskShortVideoActivity page = controller.get();
        RecyclerView list = page.findViewById(R.id.rv_tiktok);
        TextView reward = page.findViewById(R.id.tv_condition_and_reward);
        // The banner's 15 second countdown for 10 points is set once the task video row has
        // loaded.
        TestBackend.await(() -> anyRow(list, "看视频领积分") && reward.getText().toString().equals("15s后可获得10积分"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_integral_task_video).getVisibility());
        // Before any watching, the member has only the 1000 points noted in the class comment.
        assertEquals(1000, member.get("points").getAsLong());
        // The member's click record in "videoClicks" has to be in place before the countdown is
        // run.
        TestBackend.await(() -> clickedBy(store, id));

        // The browse count is taken before watching so the last check can look for exactly one
        // more.
        long seen = ShortVideos.browseCount("3");
        // Advancing the main looper by the full 15 seconds runs out the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("已获得10个积分", reward.getText().toString());
        // The 10 earned points are added to the 1000 already held, giving 1010.
        TestBackend.await(() -> member.get("points").getAsLong() == 1010);

        // The browse is checked only after pause, stop and destroy, since the count is expected to
        // rise by one once the page is torn down.
        controller.pause().stop().destroy();
        TestBackend.await(() -> ShortVideos.browseCount("3") == seen + 1);
    }

    private static boolean clickedBy(Store store, String memberId) {
        // The scan locks the store, so any writer locking the same object cannot change
        // "videoClicks" while it is being read.
        synchronized (store) {
            for (JsonElement e : store.list("videoClicks")) {
                if (e.getAsJsonObject().get("memberId").getAsString().equals(memberId)) return true;
            }
            return false;
        }
    }
}
