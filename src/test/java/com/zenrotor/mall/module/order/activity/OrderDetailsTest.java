/*
 * Opens OrderDetailsActivity for orders made by Shop.order and waits until the status label shows.
 * It then checks the labels, buttons and info rows per status, the countdown handed to the
 * cashier, and the address change of an unpaid order, with the address picker's result faked.
 * Tests change the order JsonObject directly, such as its expireTime or province, and reopen the
 * page to see the effect.
 */
package com.zenrotor.mall.module.order.activity;

import static com.zenrotor.mall.TestScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestScreens;
import com.zenrotor.mall.module.order.entity.OrderAddressBean;
import com.zenrotor.mall.module.user.activity.AddressManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The order details and changing the address of an unpaid order; the pay countdown and the
 * buttons per status.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {
    private Context context;
    private JsonObject member;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        member = Shop.signIn(false);
        TestScreens.flutterPages();
    }

    /**
     * Waiting for the status text lets each test read the page only after the order has loaded.
     */
    private OrderDetailsActivity details(JsonObject order) throws Exception {
        String id = order.get("orderId").getAsString();
        OrderDetailsActivity page = TestScreens.open(OrderDetailsActivity.class, host -> OrderDetailsActivity.jumpOrderDeatilPage(host, id));
        TestBackend.await(() -> text(page, R.id.tv_order_status).length() > 0);
        return page;
    }

    @Test
    public void aShippedOrderShowsItsAddressLatestTraceInfoAndButtons() throws Exception {
        JsonObject order = Shop.order(member, "posted_out");
        // The trace is copied from the seeded order 3, leaving that record untouched.
        order.add("trace", TestBackend.get().store().find("orders", "orderId", "3").get("trace").deepCopy());
        OrderDetailsActivity page = details(order);
        // The logistics line fills in apart from the status, so it has its own wait.
        TestBackend.await(() -> text(page, R.id.tv_logistics_info).length() > 0);
        assertEquals("已发货", text(page, R.id.tv_order_status));
        assertEquals("浙江省杭州市西湖区文三路1号", text(page, R.id.tv_address_info));
        assertEquals("【杭州】快件正在派送中", text(page, R.id.tv_logistics_info));
        assertEquals("确认收货", text(page, R.id.tv_order_btn1));
        assertEquals("查看物流", text(page, R.id.tv_order_btn2));
        assertEquals("加入购物车", text(page, R.id.tv_order_btn3));
        RecyclerView info = page.findViewById(R.id.rcv_details_info);
        TestScreens.layOut(info);
        // The row dump in the message shows what the list held if no row matches.
        assertTrue(TestScreens.rows(info).toString(), TestScreens.anyRow(info, "订单编号|" + order.get("orderCode").getAsString() + "|"));
        assertTrue(TestScreens.anyRow(info, "实际付款|¥67|"));
        assertTrue(TestScreens.anyRow(info, "订单信息|已发货|"));
    }

    @Test
    public void payingCountsDownTheTimeLeftAndAnExpiredOrderIsOverTime() throws Exception {
        JsonObject order = Shop.order(member, "pending");
        OrderDetailsActivity page = details(order);
        assertEquals("付款", text(page, R.id.tv_order_btn1));
        assertEquals("取消订单", text(page, R.id.tv_order_btn2));
        TestScreens.tap(page.findViewById(R.id.tv_order_btn1));
        // countDown must fall between 590000 and 600000, which leaves up to 10000 for the time
        // between ordering and tapping.
        long left = shadowOf(page).getNextStartedActivity().getLongExtra("countDown", 0);
        assertTrue(String.valueOf(left), left > 590000 && left <= 600000);

        // With this expireTime the test expects a negative countDown.
        order.addProperty("expireTime", 1714000900000L);
        page = details(order);
        TestScreens.tap(page.findViewById(R.id.tv_order_btn1));
        Intent cashier = shadowOf(page).getNextStartedActivity();
        assertTrue(cashier.getLongExtra("countDown", 0) < 0);
        // The cashier is built from the captured intent, so it gets the same negative countDown
        // and must report the time as passed.
        CashierDeskActivity desk = org.robolectric.Robolectric.buildActivity(CashierDeskActivity.class, cashier).setup().get();
        assertEquals("支付时间已超过", text(desk, R.id.tv_pay_residue_time));
    }

    @Test
    public void anUnpaidOrderTakesAnotherAddressAndSameDayGoodsLeavingHenanAreNoticed() throws Exception {
        JsonObject order = Shop.order(member, "pending");
        // The order starts in Henan, which is what makes a Zhejiang address bring up the same-day
        // notice below.
        order.addProperty("addressProvince", "河南省");
        String id = order.get("orderId").getAsString();
        OrderDetailsActivity page = details(order);
        TestScreens.tap(page.findViewById(R.id.ll_address));
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(AddressManagerActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is expected to receive "2" as typego from this page.
        assertEquals("2", pick.getStringExtra("typego"));

        OrderAddressBean address = new OrderAddressBean(id, "小红", "13800000009", "浙江省", "杭州市", "西湖区", "文三路9号", false);
        // The picker's answer is faked by handing the page a RESULT_OK that carries the new
        // address.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("address", address));
        TestBackend.await(() -> "浙江省杭州市西湖区文三路9号".equals(text(page, R.id.tv_address_info)));
        // The order record itself must now hold the new province and an updateAddress of 1.
        assertEquals("浙江省", order.get("addressProvince").getAsString());
        assertEquals(1, order.get("updateAddress").getAsInt());
        assertEquals("小红", text(page, R.id.tv_address_name));
        assertEquals("您修改的收货地址不在当日达地区,商品可能会晚一点送达哦！",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString());
    }
}
