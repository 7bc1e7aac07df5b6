/*
 * Builds the empty-state view with a title on a plain activity, then waits until the backend's
 * recommended goods fill its grid. The grid is the view's first child, and adapter position 0 is
 * the header, so goods start at position 1. The test checks the header, the order and prices of
 * the first three goods, and that the number of rows equals the number of on_shift goods in the
 * store. It then checks the page and extras that a tap on a goods row starts.
 */
package com.zenrotor.mall.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestScreens;
import com.zenrotor.mall.module.main.activity.GoodsDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The empty state with the recommend grid, filled from the backend's recommend list.
 */
@RunWith(RobolectricTestRunner.class)
public class EmptyViewWithRecommendGoodsTest {

    /**
     * Reads a text view inside the row laid out at an adapter position; for a row that is not laid
     * out, findViewHolderForAdapterPosition gives null and this call throws.
     */
    private static String text(RecyclerView grid, int position, int id) {
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void theGridShowsTheGoodsOnSaleBestSellersFirstAndOpensTheTappedOne() throws Exception {
        TestBackend.get();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EmptyViewWithRecommendGoods emptyView = new EmptyViewWithRecommendGoods.Builder(activity).title("暂无订单").build();
        activity.setContentView(emptyView);
        RecyclerView grid = (RecyclerView) emptyView.getChildAt(0);
        TestBackend.await(() -> TestScreens.texts(grid).contains("防风连帽外套"));

        // Position 0 is the empty-state header.
        assertEquals("暂无订单", text(grid, 0, R.id.tv_title));
        List<String> shown = new ArrayList<>();
        // Starts at 1 to skip the header; each entry joins name and price, as in 防风连帽外套 ¥189.
        for (int i = 1; i < grid.getAdapter().getItemCount(); i++) {
            shown.add(text(grid, i, R.id.tv_goods_name) + " " + text(grid, i, R.id.tv_goods_price));
        }
        // Only the first three rows are checked for order.
        assertEquals(Arrays.asList("防风连帽外套 ¥189", "纯棉圆领短袖T恤 ¥59", "不锈钢保温杯500ml ¥79.9"), shown.subList(0, 3));
        // Goods not on sale (pre-sale, taken off) are left out.
        int onSale = 0;
        for (JsonElement goods : TestBackend.get().store().list("goods")) {
            if ("on_shift".equals(goods.getAsJsonObject().get("goodsStatus").getAsString())) onSale++;
        }
        // The row count must equal the number of on_shift goods in the store.
        assertEquals(onSale, shown.size());

        // Position 2 is the second goods row, expected to be goods 101, and its page is opened
        // with source 4.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("goodsId"));
        assertEquals(4, next.getIntExtra("source", 0));
    }
}
