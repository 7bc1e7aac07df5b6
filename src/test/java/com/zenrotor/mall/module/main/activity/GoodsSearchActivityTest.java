/*
 * Drives the goods search page on the test backend: keyword search with list/grid switching and
 * history, the search egg popup and its coupons, the type-2 search, and opening the page straight
 * onto a coupon's goods. The open helper starts the page with a type, and search types a keyword
 * and taps the search button. So a test calls open, then search, then waits for a known row before
 * checking. Results arrive after the tap, so the row checks come only after such a wait.
 */
package com.zenrotor.mall.module.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestMember;
import com.zenrotor.mall.TestScreens;
import com.zenrotor.mall.view.popupwindow.CouponPackListPopupWindow;
import com.zenrotor.mall.view.popupwindow.SearchEggOutPopupWindow;
import com.zenrotor.mall.view.popupwindow.SearchEggPopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/**
 * The keyword search with history, the search egg, the pre-sale search and the goods of a
 * coupon.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsSearchActivityTest {

    @Before
    public void setUp() {
        // Runs before each test so the backend helper is in place before any page is opened.
        TestBackend.get();
    }

    private static GoodsSearchActivity open(int type) {
        // The second argument passed to the jump method is always 1 in these tests; only the type
        // varies.
        return TestScreens.open(GoodsSearchActivity.class, host -> GoodsSearchActivity.jumpGoodsSearchActivity(host, type, 1));
    }

    private static void search(GoodsSearchActivity page, String keyword) {
        ((EditText) page.findViewById(R.id.et_serach_keyword)).setText(keyword);
        // Tapping the button after setting the text follows the same path a user takes.
        TestScreens.tap(page.findViewById(R.id.tv_search));
    }

    @Test
    public void aKeywordFindsItsGoodsIsRememberedAndOpensTheDetailsFromSearch() throws Exception {
        GoodsSearchActivity page = open(1);
        search(page, "T恤");
        RecyclerView list = page.findViewById(R.id.rcy_seach_list);
        TestScreens.awaitText(list, "纯棉圆领短袖T恤");
        // Once results are shown, the history block is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.ll_history_record).getVisibility());
        assertFalse(TestScreens.anyRow(list, "不锈钢保温杯500ml"));

        // Toggling the style swaps the list for the grid, and the same first goods must show there
        // too.
        TestScreens.tap(page.findViewById(R.id.img_list_style_change));
        RecyclerView grid = page.findViewById(R.id.rcy_seach_grid);
        TestScreens.awaitText(grid, "纯棉圆领短袖T恤");
        assertEquals(View.GONE, list.getVisibility());

        // Tapping the first grid cell starts the details page for goods 101 with source 6.
        TestScreens.tap(grid.getChildAt(0));
        Intent details = shadowOf(page).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("101", details.getStringExtra("goodsId"));
        assertEquals(6, details.getIntExtra("source", 0));

        // A second page opened afterwards lists the earlier keyword in its history flow layout, so
        // the keyword outlives the first page.
        assertTrue(TestScreens.texts(open(1).findViewById(R.id.flowlayout)).contains("T恤"));
    }

    @Test
    public void aMarkedKeywordBringsTheEggWhoseCouponsAreClaimedUntilTheEggsRunOut() throws Exception {
        Store store = TestBackend.get().store();
        // The egg record the store should flag as received is looked up by this member's id.
        JsonObject finder = TestMember.signIn();
        GoodsSearchActivity page = open(1);
        search(page, "保温杯");
        // This keyword brings up the egg popup as well as the usual result rows.
        SearchEggPopupWindow egg = TestScreens.awaitPopup(page, SearchEggPopupWindow.class);
        TestScreens.awaitText(page.findViewById(R.id.rcy_seach_list), "不锈钢保温杯500ml");
        TestScreens.tap(egg.findViewById(R.id.tv_receive_egg));
        CouponPackListPopupWindow coupons = TestScreens.awaitPopup(page, CouponPackListPopupWindow.class);
        TestScreens.awaitText(coupons, "彩蛋满99减20");
        // After the claim, the store's egg record for this member has received set to true.
        assertTrue(store.find("eggs", "memberId", finder.get("id").getAsString()).get("received").getAsBoolean());

        // Signing in again and searching the same keyword now brings the egg-out popup instead of
        // the egg.
        TestMember.signIn();
        GoodsSearchActivity late = open(1);
        search(late, "保温杯");
        TestScreens.awaitPopup(late, SearchEggOutPopupWindow.class);
    }

    @Test
    public void thePreSaleSearchListsTheComingGoods() throws Exception {
        // Type 2 searches pre-sale goods; the matching row shows its stock text, and goods that
        // don't match stay out.
        GoodsSearchActivity page = open(2);
        search(page, "开衫");
        RecyclerView list = page.findViewById(R.id.rcy_seach_list);
        TestScreens.awaitText(list, "秋季针织开衫");
        assertTrue(TestScreens.anyRow(list, " 库存100件 "));
        assertFalse(TestScreens.anyRow(list, "复古帆布包"));
    }

    @Test
    public void aCouponListsTheGoodsOfItsRangeAtOnce() throws Exception {
        // This overload passes type 3, -1 and two ids; no keyword is typed, and the list fills on
        // open.
        GoodsSearchActivity page = TestScreens.open(GoodsSearchActivity.class,
                host -> GoodsSearchActivity.jumpGoodsSearchActivity(host, 3, -1, "2", "11"));
        RecyclerView list = page.findViewById(R.id.rcy_seach_list);
        TestScreens.awaitText(list, "纯棉圆领短袖T恤");
        assertTrue(TestScreens.anyRow(list, "模特同款碎花连衣裙"));
        assertFalse(TestScreens.anyRow(list, "不锈钢保温杯500ml"));
        // Back in this mode finishes the page directly.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
