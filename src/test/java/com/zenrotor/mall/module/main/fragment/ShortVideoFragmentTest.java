/*
 * Drives the short-video tab inside a bare Robolectric FragmentActivity against the test backend's
 * shared store. Each test first calls open(), which commits the fragment synchronously and then
 * waits until a row with the first shop video's title is shown, so every assertion sees a loaded
 * list. Like counts are read back from the store under its lock. The member JSON from TestMember
 * is checked for the liked id, and ShortVideos reports the views.
 */
package com.zenrotor.mall.module.main.fragment;

import static com.zenrotor.mall.TestScreens.anyRow;
import static com.zenrotor.mall.TestScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenrotor.mall.R;
import com.zenrotor.mall.ShortVideos;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestMember;
import com.zenrotor.mall.module.main.adapter.HomeShortVideoListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import backend.Store;

/**
 * The short-video tab, for a fresh signed-in member.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoFragmentTest {
    private Store store;
    private JsonObject member;
    /**
     * Set only by open(), so a test must call open() before it touches controller, fragment or
     * list.
     */
    private ActivityController<FragmentActivity> controller;
    private ShortVideoFragment fragment;
    private RecyclerView list;

    @Before
    public void setUp() {
        store = TestBackend.get().store();
        member = TestMember.signIn();
    }

    private void open() throws Exception {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        fragment = new ShortVideoFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        list = controller.get().findViewById(R.id.rv_tiktok);
        // Blocks until the first page has been bound; rows(list) called straight after commitNow
        // would see an empty list.
        TestBackend.await(() -> anyRow(list, "夏天就穿它"));
    }

    private long likes(String videoId) {
        // The read holds the store's monitor, so it cannot interleave with code that changes the
        // store under the same lock.
        synchronized (store) {
            return store.find("shortVideos", "videoId", videoId).get("likeCount").getAsLong();
        }
    }

    @Test
    public void theTabShowsTheShopVideosAndKeepsTheMembersLikeAndViews() throws Exception {
        // Read before the tab opens, so the later check for likesBefore + 1 measures only this
        // test's tap.
        long likesBefore = likes("1");
        open();
        String first = rows(list).get(0);
        assertTrue(first, first.contains("|" + likesBefore + "人喜欢|") && first.contains("|@阿峰|夏天就穿它|纯棉圆领短袖T恤|¥59.00|"));

        // Row 0 is video "1"; its like control both raises the stored count and updates the row's
        // label in place.
        list.getChildAt(0).findViewById(R.id.ll_short_video_like).performClick();
        TestBackend.await(() -> likes("1") == likesBefore + 1);
        assertTrue(member.getAsJsonArray("likedVideoIds").toString().contains("\"1\""));
        assertEquals((likesBefore + 1) + "人喜欢",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_short_video_like_count)).getText().toString());

        // A video counts as seen after 3 s on screen; the views are reported when the tab is left.
        long seen = ShortVideos.browseCount("1");
        // Advances the main looper past the 3 s threshold while the video is on screen; pausing
        // the activity then makes the report, so the count rises by exactly one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        controller.pause();
        TestBackend.await(() -> ShortVideos.browseCount("1") == seen + 1);
    }

    @Test
    public void scrollingToTheLastVideoAppendsTheNextPage() throws Exception {
        ShortVideos.addHomeVideos("from_shop", 21);
        open();
        HomeShortVideoListAdapter adapter = (HomeShortVideoListAdapter) list.getAdapter();
        assertEquals(20, adapter.getData().size());

        // Position 19 is the last of the 20 loaded rows, which makes the fragment fetch the next
        // page; the list then grows to 23 with p21 last and video "1" still first, so the page is
        // appended, not swapped in.
        fragment.onPageSelected(19, true);
        TestBackend.await(() -> adapter.getData().size() == 23);
        assertEquals("p21", adapter.getData().get(22).getVideoId());
        assertEquals("1", adapter.getData().get(0).getVideoId());
    }
}
