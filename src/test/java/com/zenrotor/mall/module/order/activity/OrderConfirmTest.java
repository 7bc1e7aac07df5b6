package com.zenrotor.mall.module.order.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.module.main.entity.ShoppingCartBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

/**
 * O1 (confirm and submit an order), O2 (choose a coupon), O3 (redemption and matching goods).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmTest {
    private Context context;
    private JsonObject member;
    private Store store;

    @Before
    public void setUp() {
        store = TestBackend.get().store();
        context = RuntimeEnvironment.getApplication();
        member = Shop.signIn(context, false);
    }

    /** The cart row of count T-shirts (SKU 1012, 59.00) as the cart hands it to the page. */
    private static List<ShoppingCartBean.RowsBean.GoodsListBean> tShirts(int count) {
        List<ShoppingCartBean.RowsBean.GoodsListBean> list = new ArrayList<>();
        list.add(new Gson().fromJson("{\"cartId\":\"99\",\"goodsId\":\"1012\",\"mainGoodsId\":\"101\",\"goodsName\":\"纯棉圆领短袖T恤\","
                + "\"specTitle\":\"白;L\",\"price\":59.0,\"count\":" + count + ",\"commission1Rate\":\"0.10\",\"goodsType\":\"\"}",
                ShoppingCartBean.RowsBean.GoodsListBean.class));
        return list;
    }

    private OrderConfirmActivity confirm(int count) throws Exception {
        OrderConfirmActivity page = Shop.open(OrderConfirmActivity.class, host -> OrderConfirmActivity.jumpOrderConfirmActivity(host,
                tShirts(count), 59.0 * count, count, 0, null, null, 0, 0, null, null));
        TextView total = page.findViewById(R.id.tv_total_amount);
        TextView receiver = page.findViewById(R.id.tv_receiver_name);
        TestBackend.await(() -> total.getText().length() > 0 && receiver.getText().length() > 0);
        return page;
    }

    private static String text(OrderConfirmActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void theOrderIsPlacedItsStockTakenAndTheCashierOpens() throws Exception {
        OrderConfirmActivity page = confirm(2);
        assertEquals("118", text(page, R.id.tv_total_amount));
        assertEquals("共2件", text(page, R.id.tv_goods_count));
        int stock = sku("1012").get("inventory").getAsInt();

        Shop.tap(page.findViewById(R.id.btn_submit_order));
        TestBackend.await(page::isFinishing);

        JsonObject order = lastOrder();
        assertEquals("pending", order.get("status").getAsString());
        assertEquals(118.0, order.get("price").getAsDouble(), 0);
        assertEquals("文三路" + member.get("id").getAsString() + "号", order.get("address").getAsString());
        assertEquals(stock - 2, sku("1012").get("inventory").getAsInt());
        Intent cashier = shadowOf(page).getNextStartedActivity();
        assertEquals(CashierDeskActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals(order.get("orderId").getAsString(), cashier.getStringExtra("orderId"));
        assertEquals("118.0", cashier.getStringExtra("amount"));
    }

    @Test
    public void aChosenCouponTakesItsAmountOffTheOrder() throws Exception {
        JsonObject coupon = Shop.coupon(member, 99, 10);
        OrderConfirmActivity page = confirm(2);
        assertEquals("1张优惠券", text(page, R.id.tv_coupon_amount));

        Shop.tap(page.findViewById(R.id.ll_coupon));
        RecyclerView coupons = page.findViewById(R.id.rcv_coupon_list);
        shadowOf(Looper.getMainLooper()).idle();
        Shop.tap(coupons.getChildAt(0).findViewById(R.id.img_check));
        Shop.tap(page.findViewById(R.id.tv_ok));
        assertEquals("-¥10.0", text(page, R.id.tv_coupon_amount));
        assertEquals("108", text(page, R.id.tv_total_amount));

        Shop.tap(page.findViewById(R.id.btn_submit_order));
        TestBackend.await(page::isFinishing);
        assertEquals(108.0, lastOrder().get("price").getAsDouble(), 0);
        assertEquals(true, coupon.get("used").getAsBoolean());
    }

    @Test
    public void smallOrdersPayThePostFeeAgentsTheirDiscountAndTheServerAgrees() throws Exception {
        member = Shop.signIn(context, true);
        Shop.coupon(member, 99, 10);
        OrderConfirmActivity page = confirm(1);
        assertEquals("运费8.0元", text(page, R.id.tv_distribution));
        assertEquals("-¥5.9", text(page, R.id.tv_discount_amount));
        assertEquals("暂无优惠券", text(page, R.id.tv_coupon_amount));
        assertEquals("61.1", text(page, R.id.tv_total_amount));
        Shop.tap(page.findViewById(R.id.btn_submit_order));
        TestBackend.await(page::isFinishing);
        assertEquals(61.1, lastOrder().get("price").getAsDouble(), 0);
    }

    @Test
    public void goodsShortOfStockAreLeftOutListedAndTheRestCanBePaid() throws Exception {
        List<ShoppingCartBean.RowsBean.GoodsListBean> goods = tShirts(1);
        goods.add(new Gson().fromJson("{\"goodsId\":\"1013\",\"mainGoodsId\":\"101\",\"goodsName\":\"纯棉圆领短袖T恤\","
                + "\"price\":65.0,\"count\":999,\"goodsType\":\"\"}", ShoppingCartBean.RowsBean.GoodsListBean.class));
        OrderConfirmActivity page = Shop.open(OrderConfirmActivity.class, host -> OrderConfirmActivity.jumpOrderConfirmActivity(host,
                goods, 0, 0, 0, null, null, 0, 0, null, null));
        TextView receiver = page.findViewById(R.id.tv_receiver_name);
        TestBackend.await(() -> receiver.getText().length() > 0);
        Shop.tap(page.findViewById(R.id.btn_submit_order));
        TestBackend.await(() -> page.findViewById(R.id.tv_go_on_submit) != null);
        TextView goOn = page.findViewById(R.id.tv_go_on_submit);

        JsonObject order = lastOrder();
        assertEquals(1, order.getAsJsonArray("goodsList").size());
        assertEquals("1012", order.getAsJsonArray("goodsList").get(0).getAsJsonObject().get("goodsId").getAsString());
        RecyclerView shortOf = ((View) goOn.getParent()).findViewById(R.id.rcv_goods_list);
        assertEquals("x999", ((TextView) shortOf.getChildAt(0).findViewById(R.id.tv_goods_count)).getText().toString());
        assertEquals("继续支付:67.0元", goOn.getText().toString());
        Shop.tap(goOn);
        Intent cashier = shadowOf(page).getNextStartedActivity();
        assertEquals(order.get("orderId").getAsString(), cashier.getStringExtra("orderId"));
    }

    private JsonObject sku(String goodsId) {
        synchronized (store) {
            for (JsonElement g : store.list("goods")) {
                for (JsonElement s : g.getAsJsonObject().getAsJsonArray("skus")) {
                    if (s.getAsJsonObject().get("goodsId").getAsString().equals(goodsId)) return s.getAsJsonObject();
                }
            }
        }
        throw new AssertionError(goodsId);
    }

    private JsonObject lastOrder() {
        JsonObject last = null;
        synchronized (store) {
            for (JsonElement e : store.list("orders")) {
                if (e.getAsJsonObject().get("memberId").getAsString().equals(member.get("id").getAsString())) last = e.getAsJsonObject();
            }
        }
        return last;
    }
}
