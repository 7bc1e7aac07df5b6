/*
 * Tests the IP diary publish form on the test backend, with a signed-in member flagged as agent.
 * setUp signs the member in, sets the flag and opens the page. Helpers write a small PNG to the
 * cache, put a picked file straight into the page's photo list and adapter, tap a type chip by its
 * text, and find the member's diary in the store. The publish test follows the diary to the stored
 * record and the uploaded bytes; the others check the form's rejection toasts and the media grid's
 * limits.
 */
package com.zenrotor.mall.module.main.activity;

import static com.zenrotor.mall.TestScreens.tap;
import static com.zenrotor.mall.TestScreens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestScreens;
import com.zenrotor.mall.TestMember;
import com.zenrotor.mall.module.main.entity.ChoosePhotoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import backend.Store;

/**
 * Publishing an IP diary, by a fresh agent; then the form's checks and its media grid (up to 9
 * pictures or 1 video). The gallery is a device page: a pick is put in the grid as its result
 * handler does.
 */
@RunWith(RobolectricTestRunner.class)
public class IpDiaryPublishActivityTest {
    private Context context;
    private Store store;
    private String memberId;
    private IpDiaryPublishActivity page;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        store = TestBackend.get().store();
        JsonObject member = TestMember.signIn(context);
        // The flag is set before the page opens, so the page starts with the member already marked
        // as agent.
        member.addProperty("agent", true);
        memberId = member.get("id").getAsString();
        page = TestScreens.open(IpDiaryPublishActivity.class, host -> IpDiaryPublishActivity.jumpIpDiaryPublishActivity(host, false, true));
    }

    private File picture(String name) throws Exception {
        File file = new File(context.getCacheDir(), name);
        // A 40×30 bitmap; its width of 40 is what the published image record must report.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The PNG bytes written here are compared byte for byte with the stored upload later.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** What the gallery's result handler does with one picked file. */
    private void pick(String path, String mimeType) {
        // A pick goes to the front of the list, ahead of the add cell, with type 1; the grid test
        // shows the add cell has type 0. The adapter is then given the list again.
        page.choosePhotoBeanList.add(0, new ChoosePhotoBean(1, path, path, mimeType));
        page.choosPhotoAdapter.setNewData(page.choosePhotoBeanList);
    }

    private JsonObject diaryOfMember() {
        // Iterates while holding the store's monitor. It returns null when this member has no
        // diary, which the rejected-publish test relies on.
        synchronized (store) {
            for (JsonElement e : store.list("diaries")) {
                if (e.getAsJsonObject().get("memberId").getAsString().equals(memberId)) return e.getAsJsonObject();
            }
            return null;
        }
    }

    private void tapType(String name) {
        ArrayList<View> found = new ArrayList<>();
        // Searches only inside the type flow layout; get(0) throws if no view there shows that
        // text.
        page.findViewById(R.id.fl_type).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void aDiaryIsPublishedWithItsUploadedPicture() throws Exception {
        type(page, R.id.et_share_title, "周末穿搭");
        type(page, R.id.et_content, "今天分享一件纯棉T恤");
        File picture = picture("diary.png");
        pick(picture.getPath(), "image/png");
        tapType("穿搭");
        tap(page.findViewById(R.id.ll_auth_look));
        // Idles the main looper so what the auth tap opened is shown before its option is clicked.
        shadowOf(page.getMainLooper()).idle();
        page.findViewById(R.id.ipfb_pprl2).performClick();
        assertEquals("代理", ((TextView) page.findViewById(R.id.tv_auth_look)).getText().toString());

        tap(page.findViewById(R.id.tv_publish));
        // The page finishes on a successful publish, so finishing marks the end of the request.
        TestBackend.await(page::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject diary = diaryOfMember();
        assertEquals("今天分享一件纯棉T恤", diary.get("content").getAsString());
        assertEquals("周末穿搭", diary.get("forwardTitle").getAsString());
        // Tapping 穿搭 stores category 3, and choosing 代理 stores agent_auth.
        assertEquals(3, diary.get("category").getAsInt());
        assertEquals("agent_auth", diary.get("watchAuth").getAsString());
        JsonObject image = diary.getAsJsonArray("imagesList").get(0).getAsJsonObject();
        assertEquals(40, image.get("width").getAsInt());
        String url = image.get("imagePath").getAsString();
        // The image path sits under the backend's /upload/ path, and its last segment names the
        // stored upload whose bytes must equal the local file.
        assertTrue(url, url.startsWith(TestBackend.get().baseUrl() + "/upload/"));
        assertArrayEquals(Files.readAllBytes(picture.toPath()), store.upload(url.substring(url.lastIndexOf('/') + 1)).bytes);
    }

    // ---- the form's checks and its media grid

    @Test
    public void aDiaryNeedsTextOrMediaAndAType() throws Exception {
        tap(page.findViewById(R.id.tv_publish));
        // An empty form is refused first, for having no content.
        assertEquals("发布的内容不能为空", ShadowToast.getTextOfLatestToast());

        type(page, R.id.et_content, "只有文字");
        tapType("日常分享");
        tap(page.findViewById(R.id.tv_publish));
        // With text and 日常分享 tapped, publish is still refused with the choose-type toast, and
        // after idling no diary exists.
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());
        shadowOf(page.getMainLooper()).idle();
        assertNull(diaryOfMember());
    }

    @Test
    public void theGridTakesNinePicturesOrOneVideoAndKeepsTheAddCellLast() throws Exception {
        RecyclerView grid = page.findViewById(R.id.rcv_add_picture);
        String path = picture("grid.png").getPath();
        // Eight picks plus the add cell fill nine slots, and the add cell (type 0) stays last.
        for (int i = 0; i < 8; i++) pick(path, "image/png");
        assertEquals(9, grid.getAdapter().getItemCount());
        assertEquals(0, page.choosPhotoAdapter.getData().get(8).getType());
        // A ninth pick fills the grid with pictures only; the add cell drops out and the count
        // stays at nine.
        pick(path, "image/png");
        assertEquals(9, grid.getAdapter().getItemCount());
        assertEquals(9, page.choosPhotoAdapter.getPictureCount());

        shadowOf(page.getMainLooper()).idle();
        // Deleting one picture brings the add cell back at the end, so there are still nine items.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_delete).performClick();
        assertEquals(9, grid.getAdapter().getItemCount());
        assertEquals(0, page.choosPhotoAdapter.getData().get(8).getType());

        // With the list emptied, one video takes the whole grid: one item, no add cell, no
        // pictures.
        page.choosePhotoBeanList.clear();
        pick(path.replace(".png", ".mp4"), "video/mp4");
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(1, page.choosPhotoAdapter.getVideoCount());
        assertEquals(0, page.choosPhotoAdapter.getPictureCount());
    }
}
