package com.zenrotor.mall.module.order.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestScreens;
import com.zenrotor.mall.module.order.adapter.OrderListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The order search.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSearchTest {
    private JsonObject member;

    @Before
    public void setUp() {
        member = Shop.signIn(false);
    }

    @Test
    public void ordersAreFoundByTheirCodeAndAnEmptySearchIsRefused() throws Exception {
        Shop.order(member, "payed");
        JsonObject wanted = Shop.order(member, "posted_out");
        OrderSearchActivity page = TestScreens.open(OrderSearchActivity.class, OrderSearchActivity::jumpOrderSearchActivity);
        TestScreens.tap(page.findViewById(R.id.tv_search));
        assertEquals("请输入收件人姓名或手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.et_serach_keyword)).setText(wanted.get("orderCode").getAsString());
        TestScreens.tap(page.findViewById(R.id.tv_search));
        RecyclerView list = page.findViewById(R.id.rcy_seach);
        TestBackend.await(() -> ((OrderListAdapter) list.getAdapter()).getData().size() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals("已发货", ((TextView) list.getChildAt(0).findViewById(R.id.tv_order_status)).getText().toString());
    }
}
