/*
 * Exercises the "see more" goods page on the test backend: narrowing by category and filter,
 * opening details, a flash-sale reminder, the sort toggles, the list/grid switch and the plain
 * type-1 page. open starts the page for a type and waits for a known row, so every test begins
 * from a loaded list. awaitOrder re-lays out the list on each poll and checks that the given names
 * appear as a subsequence of the rows. choose reaches a drop-down popup through its private field
 * and taps an option once it has rendered.
 */
package com.zenrotor.mall.module.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenrotor.mall.MyApplication;
import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestMember;
import com.zenrotor.mall.TestScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The "see more" list with sort, filter and category, and a flash-sale reminder from a list row;
 * then the sort toggles.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageMoreActivityTest {

    @Before
    public void setUp() {
        TestBackend.get();
    }

    private static HomePageMoreActivity open(int type) throws Exception {
        HomePageMoreActivity page = TestScreens.open(HomePageMoreActivity.class, host -> HomePageMoreActivity.jumpActivity(host, type));
        // Waiting for this row means callers never check a list that is still empty.
        TestScreens.awaitText(list(page), "声波电动牙刷");
        return page;
    }

    private static RecyclerView list(HomePageMoreActivity page) {
        return page.findViewById(R.id.rcy_home_page_more_list);
    }

    /** Waits until the rows show these goods in this order (other goods may come between). */
    private static void awaitOrder(HomePageMoreActivity page, String... names) throws Exception {
        TestBackend.await(() -> {
            // Each poll lays out the list before reading, so the rows read reflect the latest
            // data.
            TestScreens.layOut(list(page));
            List<String> rows = TestScreens.rows(list(page));
            int at = 0;
            for (String row : rows) {
                // The name is matched between pipes, so a short name is not matched inside a
                // longer one. Example: with names A, B and rows X, A, Y, B, at goes 0→1 at A and
                // 1→2 at B, so the result is true; with rows B, A it stops at 1, so the result is
                // false.
                if (at < names.length && row.contains("|" + names[at] + "|")) at++;
            }
            return at == names.length;
        });
    }

    /** Taps the option with this text in the drop-down popup the field holds. */
    private static void choose(HomePageMoreActivity page, String popupField, String option) throws Exception {
        // The popup sits in a private field, so it is read by reflection; the name must match the
        // field exactly, or getDeclaredField throws.
        java.lang.reflect.Field f = HomePageMoreActivity.class.getDeclaredField(popupField);
        f.setAccessible(true);
        View content = ((PopupWindow) f.get(page)).getContentView();
        // Options may render some time after the tap that opens the popup, so the test waits for
        // the option before tapping it.
        TestBackend.await(() -> TestScreens.find(content, option) != null);
        TestScreens.tap(TestScreens.find(content, option));
    }

    @Test
    public void theListNarrowsToTheChosenCategoryAndFilterAndOpensTheDetails() throws Exception {
        HomePageMoreActivity page = open(2);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_drop_down).getVisibility());
        awaitOrder(page, "纯棉圆领短袖T恤", "不锈钢保温杯500ml");

        TestScreens.tap(page.findViewById(R.id.tv_category));
        // The category is picked in two levels from the same popup: the parent first, then the
        // child.
        choose(page, "categoryPopupwindow", "服饰");
        choose(page, "categoryPopupwindow", "T恤");
        TestBackend.await(() -> {
            TestScreens.layOut(list(page));
            // Both conditions must hold: goods outside the category are gone and goods inside it
            // still show.
            return !TestScreens.anyRow(list(page), "声波电动牙刷") && TestScreens.anyRow(list(page), "模特同款碎花连衣裙");
        });
        assertEquals("T恤", ((TextView) page.findViewById(R.id.tv_category)).getText().toString());

        TestScreens.tap(page.findViewById(R.id.ll_filter));
        choose(page, "filterPopupWindow", "极速发货");
        // Filter options take effect only after the confirm option is tapped.
        choose(page, "filterPopupWindow", "确定");
        TestBackend.await(() -> {
            TestScreens.layOut(list(page));
            // Exactly one row left shows that the category and the filter narrow the list
            // together.
            return TestScreens.rows(list(page)).size() == 1 && TestScreens.anyRow(list(page), "纯棉圆领短袖T恤");
        });

        TestScreens.tap(list(page).getChildAt(0));
        Intent details = shadowOf(page).getNextStartedActivity();
        assertEquals("101", details.getStringExtra("goodsId"));
        // From this page, details open with source 2.
        assertEquals(2, details.getIntExtra("source", 0));
    }

    @Test
    public void aFlashSaleRowTakesAReminderOnceConfirmed() throws Exception {
        JsonObject member = TestMember.signIn();
        HomePageMoreActivity page = open(2);
        View row = null;
        // Scans the visible rows for the flash-sale goods; row stays null if that goods is not
        // laid out, and the next line then throws.
        for (int i = 0; i < list(page).getChildCount(); i++) {
            if (TestScreens.rows(list(page)).get(i).contains("|声波电动牙刷|")) row = list(page).getChildAt(i);
        }
        TextView warn = row.findViewById(R.id.tv_panic_buy_warn);
        assertEquals("提醒", warn.getText().toString());

        // The reminder asks for confirmation first; tapping yes in the latest dialog sends it.
        TestScreens.tap(warn);
        TestScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes));
        // Waits for the app's local list of reminded ids, then checks that the member on the
        // backend holds the id too.
        TestBackend.await(() -> MyApplication.isContainsId("106"));
        assertTrue(member.getAsJsonArray("remindGoodsIds").toString().contains("\"106\""));
        TestScreens.awaitText(list(page), "已提醒");
    }

    // ---- the sort toggles

    @Test
    public void priceSortAlternatesAcrossTheOtherSortsAndTypeOneHasNoSortBar() throws Exception {
        HomePageMoreActivity page = open(2);
        TestScreens.tap(page.findViewById(R.id.ll_price));
        // The expected order changes with each tap; the second price tap below puts 无线蓝牙耳机 first
        // where this one put it last, although sales was chosen in between.
        awaitOrder(page, "桌面收纳盒三件套", "纯棉圆领短袖T恤", "不锈钢保温杯500ml", "无线蓝牙耳机");
        TestScreens.tap(page.findViewById(R.id.tv_sales));
        awaitOrder(page, "防风连帽外套", "纯棉圆领短袖T恤", "不锈钢保温杯500ml", "桌面收纳盒三件套");
        TestScreens.tap(page.findViewById(R.id.ll_price));
        awaitOrder(page, "无线蓝牙耳机", "防风连帽外套", "不锈钢保温杯500ml", "桌面收纳盒三件套");
        TestScreens.tap(page.findViewById(R.id.tv_synthesis));
        // The synthesis sort starts again with the two goods that led the first load.
        awaitOrder(page, "纯棉圆领短袖T恤", "不锈钢保温杯500ml", "无线蓝牙耳机", "防风连帽外套");

        TestScreens.tap(page.findViewById(R.id.img_list_style_change));
        RecyclerView grid = page.findViewById(R.id.rcy_home_page_more_grid);
        TestScreens.awaitText(grid, "纯棉圆领短袖T恤");
        assertEquals(View.GONE, list(page).getVisibility());

        // Type 1 hides the drop-down sort bar; its search entry opens the search page with
        // homeType 1 and no coupon template id.
        HomePageMoreActivity plain = open(1);
        assertEquals(View.GONE, plain.findViewById(R.id.ll_drop_down).getVisibility());
        TestScreens.tap(plain.findViewById(R.id.ll_search));
        Intent search = shadowOf(plain).getNextStartedActivity();
        assertEquals(GoodsSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(1, search.getIntExtra("homeType", 0));
        assertFalse(search.hasExtra("couponTemplateId"));
    }
}
