/*
 * Opens the media player page for diary 3 with its video URL, id, title, cover URL and the two
 * trailing strings, then waits for the backend to fill in the goods panel and checks the price,
 * banner, hidden image and title. It then takes the stored forward count, shares through the share
 * popup's moments entry and waits until the count has grown by one and the popup has closed.
 */
package com.zenrotor.mall.module.main.activity;

import static com.zenrotor.mall.TestScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

/**
 * The player of the seeded video diary 3, with the goods it shows, shared to WeChat Moments.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayerActivityTest {

    /**
     * Reads diary 3's forwardCount while holding the store's lock, so the read does not overlap
     * another locked read or edit of the same store; it throws if the diary or the field is
     * missing.
     */
    private static long forwards(Store store) {
        synchronized (store) {
            return store.find("diaries", "diaryId", "3").get("forwardCount").getAsLong();
        }
    }

    @Test
    public void theDiaryPlaysWithItsGoodsAndIsSharedWithItsLink() throws Exception {
        Store store = TestBackend.get().store();
        String base = TestBackend.get().baseUrl();
        MediaPlayerActivity page = TestScreens.open(MediaPlayerActivity.class, host -> MediaPlayerActivity.jumpMediaPlayerActivity(host,
                base + "/static/diary-3.mp4", "3", "三分钟看懂T恤怎么挑", base + "/static/diary-3.png", "all", "挑T恤"));
        TextView name = page.findViewById(R.id.tv_goods_name);
        // The goods arrive asynchronously, so the name stays empty until the backend answers; the
        // price assertion only holds after this wait.
        TestBackend.await(() -> name.getText().toString().equals("纯棉圆领短袖T恤"));
        assertEquals("￥59.0", ((TextView) page.findViewById(R.id.tv_goods_price)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_banner_container).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.img_media).getVisibility());
        assertEquals("挑T恤", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        // The count is read before the share so the check is relative: a stored 7 must become 8,
        // whatever earlier tests left behind.
        long before = forwards(store);
        tap(page.findViewById(R.id.img_share));
        // The share popup is not in the activity's view tree, so it is fetched from Robolectric's
        // record of the most recently shown popup window.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.ll_share_moments).performClick();
        // Both conditions are polled together because the forward is reported over the network,
        // and the popup may close only after the report completes.
        TestBackend.await(() -> forwards(store) == before + 1 && !share.isShowing());
        assertFalse(share.isShowing());
    }
}
