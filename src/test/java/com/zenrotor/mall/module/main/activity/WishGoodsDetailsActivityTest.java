/*
 * Opens the wish goods page for goods 108 as a newly signed-in member, checks what the backend
 * returns, then taps the want button. It checks that the member's id is stored in the goods'
 * wantedBy list, that reopening the page shows the count raised by one and the wanted state, and
 * that the SKU dialog reprices when a spec is picked.
 */
package com.zenrotor.mall.module.main.activity;

import static com.zenrotor.mall.TestScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestMember;
import com.zenrotor.mall.TestScreens;
import com.zenrotor.mall.view.popupwindow.ShowSkuChooseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A wish-list goods, wanting it, and its SKUs.
 */
@RunWith(RobolectricTestRunner.class)
public class WishGoodsDetailsActivityTest {

    /**
     * Each call opens a new page and waits until the goods name is filled in, since every field
     * comes from an asynchronous backend fetch.
     */
    private static WishGoodsDetailsActivity open(String goodsId) throws Exception {
        WishGoodsDetailsActivity page = TestScreens.open(WishGoodsDetailsActivity.class,
                host -> WishGoodsDetailsActivity.jumpWishGoodsDetailsActivity(host, goodsId));
        // An empty name means the fetch has not answered yet.
        TestBackend.await(() -> text(page, R.id.tv_goods_name).length() > 0);
        return page;
    }

    @Test
    public void aWishGoodsIsWantedOnceAndShowsItsSkus() throws Exception {
        TestBackend.get();
        JsonObject member = TestMember.signIn();
        WishGoodsDetailsActivity page = open("108");
        assertEquals("心愿款·复古胶片相机", text(page, R.id.tv_goods_name));
        assertEquals("120人想买", text(page, R.id.tv_wish_count));
        assertEquals("299.0", text(page, R.id.tv_goods_price));
        assertTrue(text(page, R.id.tv_last_shift_on_date).startsWith("上次上架时间:2023-07-2"));
        List<String> texts = TestScreens.texts(page.findViewById(R.id.scroller_details));
        // The image pager shows its position as "1/2", meaning the first of two pictures; the
        // whole text list goes into the failure message.
        assertTrue(texts.toString(), texts.contains("1/2"));

        TestScreens.tap(page.findViewById(R.id.ll_wish_right_now));
        TestBackend.await(() -> text(page, R.id.tv_wish).equals("想要成功"));
        // After a successful want, the button is disabled so the same member cannot want the goods
        // twice.
        assertFalse(page.findViewById(R.id.ll_wish_right_now).isEnabled());
        // wantedBy is searched as JSON text with the id in quotes, so it matches only whole string
        // entries.
        assertTrue(TestBackend.get().store().find("wishGoods", "mainGoodsId", "108").getAsJsonArray("wantedBy")
                .toString().contains("\"" + member.get("id").getAsString() + "\""));
        // A second page reads the stored state again: the seeded 120 plus this member's want makes
        // 121.
        WishGoodsDetailsActivity again = open("108");
        assertEquals("121人想买", text(again, R.id.tv_wish_count));
        assertEquals("想要成功", text(again, R.id.tv_wish));

        TestScreens.tap(again.findViewById(R.id.rl_see_sku));
        ShowSkuChooseDialog skus = TestScreens.awaitPopup(again, ShowSkuChooseDialog.class);
        assertEquals("299.0", ((TextView) skus.findViewById(R.id.tv_price)).getText().toString());
        TestScreens.tap(TestScreens.find(skus, "黑"));
        // Picking the 黑 spec changes the shown price from the goods' 299.0 to that SKU's 319.0.
        assertEquals("319.0", ((TextView) skus.findViewById(R.id.tv_price)).getText().toString());
    }
}
