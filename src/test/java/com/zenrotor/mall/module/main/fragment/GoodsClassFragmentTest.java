/*
 * Hosts the category grid for class 21 in a bare FragmentActivity as member 1, waits for the
 * backend to fill the grid, and checks which goods appear. Tapping the first row's cart icon opens
 * the multi-SKU dialog with its stock, and tapping the row itself opens goods details with goods
 * 102 and source 2.
 */
package com.zenrotor.mall.module.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestMember;
import com.zenrotor.mall.TestScreens;
import com.zenrotor.mall.module.main.activity.GoodsDetailsActivity;
import com.zenrotor.mall.view.popupwindow.MutilSkuChooseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The goods grid of one category, hosted (as nothing in the app hosts it) in a plain activity.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsClassFragmentTest {

    @Test
    public void theGridListsTheCategorysGoodsAndOffersTheirSkus() throws Exception {
        TestBackend.get();
        TestMember.signIn("1");
        // A bare FragmentActivity is enough to host the fragment, since it needs only a fragment
        // manager and a content view.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, GoodsClassFragment.newInstances("21")).commitNow();
        RecyclerView grid = host.findViewById(R.id.rcv_goods_class);
        TestBackend.await(() -> TestScreens.texts(grid).contains("桌面收纳盒三件套"));
        assertTrue(TestScreens.anyRow(grid, "不锈钢保温杯500ml"));
        // The T-shirt is in another category, so it must not appear in this grid.
        assertFalse(TestScreens.anyRow(grid, "纯棉圆领短袖T恤"));

        // The first child view is the first goods row, goods 102, as the details intent below
        // shows.
        View row = grid.getChildAt(0);
        TestScreens.tap(row.findViewById(R.id.img_add_cart));
        MutilSkuChooseDialog skus = TestScreens.awaitPopup(host, MutilSkuChooseDialog.class);
        // The dialog opens after an asynchronous load, hence the wait; it shows that goods' stock,
        // 50.
        assertEquals("库存: 50", ((TextView) skus.findViewById(R.id.tv_inventory)).getText().toString());

        TestScreens.tap(row);
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("102", details.getStringExtra("goodsId"));
        // Source 2 marks entry from this category grid.
        assertEquals(2, details.getIntExtra("source", 0));
    }
}
