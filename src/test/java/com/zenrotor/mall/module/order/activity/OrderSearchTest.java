/*
 * Searches orders by their order code and edits the address of an order that was found. Each test
 * signs in a non-agent member, seeds orders through Shop, types a seeded orderCode ("BQJTEST" plus
 * the order id) into the keyword box and taps search. Results are counted through the
 * OrderListAdapter's data, because row views only exist once the list has been laid out.
 */
package com.zenrotor.mall.module.order.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestScreens;
import com.zenrotor.mall.module.order.adapter.OrderListAdapter;
import com.zenrotor.mall.module.order.entity.OrderAddressBean;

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
    /**
     * The member signed in before each test, owning every seeded order.
     */
    private JsonObject member;

    @Before
    public void setUp() {
        member = Shop.signIn(false);
    }

    @Test
    public void ordersAreFoundByTheirCodeAndAnEmptySearchIsRefused() throws Exception {
        // A payed order is seeded as well so that the search has an order to leave out; only the
        // posted_out order's code is typed.
        Shop.order(member, "payed");
        JsonObject wanted = Shop.order(member, "posted_out");
        OrderSearchActivity page = TestScreens.open(OrderSearchActivity.class, OrderSearchActivity::jumpOrderSearchActivity);
        // Tapping search while the keyword box is still empty must raise the prompt toast asserted
        // next.
        TestScreens.tap(page.findViewById(R.id.tv_search));
        assertEquals("请输入收件人姓名或手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.et_serach_keyword)).setText(wanted.get("orderCode").getAsString());
        TestScreens.tap(page.findViewById(R.id.tv_search));
        RecyclerView list = page.findViewById(R.id.rcy_seach);
        // Exactly one result shows that the search matched the code and left out the other order.
        TestBackend.await(() -> ((OrderListAdapter) list.getAdapter()).getData().size() == 1);
        // The list is measured and laid out by hand at 1080 by 4000 so that getChildAt(0) returns
        // a bound row; without this the RecyclerView may have no children at all.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals("已发货", ((TextView) list.getChildAt(0).findViewById(R.id.tv_order_status)).getText().toString());
    }

    @Test
    public void aFoundOrderShowsTheAddressItWasChangedTo() throws Exception {
        JsonObject order = Shop.order(member, "payed");
        OrderSearchActivity page = TestScreens.open(OrderSearchActivity.class, OrderSearchActivity::jumpOrderSearchActivity);
        ((EditText) page.findViewById(R.id.et_serach_keyword)).setText(order.get("orderCode").getAsString());
        TestScreens.tap(page.findViewById(R.id.tv_search));
        RecyclerView list = page.findViewById(R.id.rcy_seach);
        TestBackend.await(() -> ((OrderListAdapter) list.getAdapter()).getData().size() == 1);
        // Tapping the row's address area starts a picker for a result, which is taken from the
        // page's shadow on the next line.
        TestScreens.tap(TestScreens.row(list, 0).findViewById(R.id.ll_modify_address));
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;

        // The returned address carries the order's id, and its receiver name is what the row title
        // must show.
        OrderAddressBean address = new OrderAddressBean(order.get("orderId").getAsString(), "小红", "13800000009", "浙江省", "杭州市", "西湖区", "文三路9号", false);
        // The picker's answer is delivered as RESULT_OK with the address under the "address"
        // extra.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("address", address));
        TestBackend.await(() -> "收件人:小红".equals(TestScreens.text(TestScreens.row(list, 0), R.id.tv_order_title)));
        // The order's data is marked with updateAddress 1 once the change has gone through.
        assertEquals(1, ((OrderListAdapter) list.getAdapter()).getData().get(0).getUpdateAddress());
    }
}
