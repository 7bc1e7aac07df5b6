/*
 * Opens the short-video popup on a new AppCompat host with the from_open source, then waits until
 * the video titled 夏天就穿它 shows in its list. One test lets three seconds pass on the main looper,
 * closes the popup and expects the browse count of video "1" to go up by one. The other test adds
 * 21 home videos and expects a first page of 20. It then selects the last row and checks that the
 * next page is appended instead of the list starting over. tearDown removes the videos that
 * addHomeVideos added.
 */
package com.zenrotor.mall.view.popupwindow;

import static com.zenrotor.mall.TestScreens.anyRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.ShortVideos;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.module.main.adapter.HomeShortVideoListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The short-video popup the main page opens at start ("from_open").
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoPopupWindowTest {
    private ShortVideoPopupWindow popup;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestBackend.get();
    }

    private void open() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        popup = new ShortVideoPopupWindow(host, "from_open");
        popup.show();
        list = popup.findViewById(R.id.rv_tiktok);
        TestBackend.await(() -> anyRow(list, "夏天就穿它"));
    }

    @After
    public void tearDown() {
        ShortVideos.removeAddedVideos();
    }

    @Test
    public void theOpeningVideosPlayAndTheViewsAreReportedWhenClosed() throws Exception {
        open();
        // Without added videos the opening list holds one video, and its jump-home link is
        // visible.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.ll_jump_home).getVisibility());

        // The count is read before closing, so the check below is relative to it.
        long seen = ShortVideos.browseCount("1");
        // Three seconds pass on the main looper before the close button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        popup.findViewById(R.id.img_close_video).performClick();
        TestBackend.await(() -> ShortVideos.browseCount("1") == seen + 1);
        assertEquals(false, popup.isShowing());
    }

    @Test
    public void reachingTheLastVideoAppendsTheNextPageInsteadOfTheFirstAgain() throws Exception {
        // The 21 added videos and the one already there make 22, so the first page holds 20 and
        // the second the remaining 2.
        ShortVideos.addHomeVideos("from_open", 21);
        open();
        HomeShortVideoListAdapter adapter = (HomeShortVideoListAdapter) list.getAdapter();
        assertEquals(20, adapter.getData().size());

        // Selecting position 19, the last row of the first page, should load page two and append
        // it.
        popup.onPageSelected(19, true);
        TestBackend.await(() -> adapter.getData().size() == 22);
        // Positions 20 and 21 hold the new page's videos, not the first page repeated.
        assertEquals("p20", adapter.getData().get(20).getVideoId());
        assertEquals("p21", adapter.getData().get(21).getVideoId());
    }
}
