/*
 * Tests the wish-list message page for a signed-in member. setUp opens the page and waits until
 * the category tags have loaded, and every test relies on that. The first test posts a message
 * with a category and finds it in the backend store under that category and the member's id. The
 * second test walks the three input checks in their order, and the third covers the storage
 * permission answer behind the first picture slot. submit clears the toast record before each tap,
 * so each assertion reads only the toast from that tap.
 */
package com.zenrotor.mall.module.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestMember;
import com.zenrotor.mall.TestScreens;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Leave a wish-list message in one of the wish categories.
 */
@RunWith(RobolectricTestRunner.class)
public class WishListLeaveTest {
    /**
     * Kept so the stored message can be matched to the signed-in member's id.
     */
    private JsonObject member;
    private WishListLeaveActivity page;
    private TagFlowLayout tags;

    @Before
    public void setUp() throws Exception {
        member = TestMember.signIn();
        page = TestScreens.open(WishListLeaveActivity.class, WishListLeaveActivity::jumpWishListLeaveActivity);
        tags = page.findViewById(R.id.tfl_cate);
        // 美妆 appearing among the tags marks the categories as loaded; the first test relies on it
        // being child 1.
        TestBackend.await(() -> TestScreens.texts(tags).contains("美妆"));
    }

    private void submit() {
        // Without this reset an earlier toast would still be the latest one, and an assertion
        // could pass on a stale message.
        ShadowToast.reset();
        TestScreens.tap(page.findViewById(R.id.tv_submit));
    }

    @Test
    public void theMessageIsKeptWithItsCategory() throws Exception {
        // Checked first so the tap below is known to pick the 美妆 category.
        assertEquals("美妆", ((TextView) tags.getChildAt(1)).getText().toString());
        ((EditText) page.findViewById(R.id.et_leave)).setText("想要一款保湿面霜");
        TestScreens.tap(tags.getChildAt(1));
        submit();
        // The page finishing is taken as the sign that the post has completed.
        TestBackend.await(page::isFinishing);
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());
        // Looking the message up by its text in the store proves it reached the backend, stored
        // with cate and memberId.
        JsonObject kept = TestBackend.get().store().find("wishMessages", "context", "想要一款保湿面霜");
        assertEquals("美妆", kept.get("cate").getAsString());
        assertEquals(member.get("id").getAsString(), kept.get("memberId").getAsString());
    }

    @Test
    public void aMessageNeedsTextOfAtMost100AndACategory() {
        // The checks run in this order on successive taps: empty text, then the 100-character
        // limit, then the category.
        submit();
        assertEquals("请输入留言内容", ShadowToast.getTextOfLatestToast());
        StringBuilder text = new StringBuilder();
        // 101 characters, one more than the limit.
        for (int i = 0; i < 101; i++) text.append('想');
        ((EditText) page.findViewById(R.id.et_leave)).setText(text);
        submit();
        assertEquals("留言内容最多100字", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.et_leave)).setText("想要");
        submit();
        assertEquals("请至少选择一个商品分类", ShadowToast.getTextOfLatestToast());
        // None of the refused taps left a message in the store.
        assertNull(TestBackend.get().store().find("wishMessages", "context", "想要"));
    }

    @Test
    public void theAlbumOpensOnceAndNotWithoutTheStorage() {
        TestScreens.albumReady();
        // Storage reading is denied, so the tap on the first picture slot makes the page ask for
        // permissions.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        TestScreens.tap(TestScreens.row(page.findViewById(R.id.rcv_add_picture), 0));
        // The names the page asked for are passed back in both replies below, each reply giving
        // three results.
        String[] asked = shadowOf(page).getLastRequestedPermission().requestedPermissions;
        // Drops anything started so far, so only a start caused by the permission replies is seen.
        shadowOf(page).clearNextStartedActivities();
        int granted = PackageManager.PERMISSION_GRANTED;
        // With its first result denied, this reply must start nothing.
        page.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED, granted, granted});
        assertNull(shadowOf(page).getNextStartedActivity());

        // Once storage is granted and every result is granted, the album is expected to start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        page.onRequestPermissionsResult(1, asked, new int[]{granted, granted, granted});
        assertNotNull(shadowOf(page).getNextStartedActivity());
        // The queue is empty after the one start, so the album opened only once.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
