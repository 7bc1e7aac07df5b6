package com.zenrotor.mall.module.order.activity;

import static com.zenrotor.mall.TestScreens.row;
import static com.zenrotor.mall.TestScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.zenrotor.mall.TestScreens;
import com.zenrotor.mall.module.main.entity.ShoppingCartBean;
import com.zenrotor.mall.utils.BQJSPUtils;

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
        member = Shop.signIn(false);
    }

    /** The cart row of count T-shirts (SKU 1012, 59.00) as the cart hands it to the page. */
    private static List<ShoppingCartBean.RowsBean.GoodsListBean> tShirts(int count, String cartId) {
        List<ShoppingCartBean.RowsBean.GoodsListBean> list = new ArrayList<>();
        list.add(new Gson().fromJson("{\"cartId\":" + (cartId == null ? "null" : "\"" + cartId + "\"") + ",\"goodsId\":\"1012\","
                + "\"mainGoodsId\":\"101\",\"goodsName\":\"纯棉圆领短袖T恤\",\"specTitle\":\"白;L\",\"price\":59.0,\"count\":" + count
                + ",\"commission1Rate\":\"0.10\",\"goodsType\":\"\"}", ShoppingCartBean.RowsBean.GoodsListBean.class));
        return list;
    }

    private OrderConfirmActivity confirm(int count) throws Exception {
        return confirm(tShirts(count, null));
    }

    private OrderConfirmActivity confirm(List<ShoppingCartBean.RowsBean.GoodsListBean> cart) throws Exception {
        return confirm(cart, 0, 0);
    }

    private OrderConfirmActivity confirm(List<ShoppingCartBean.RowsBean.GoodsListBean> cart, int superTeamType, int superTeamCount) throws Exception {
        OrderConfirmActivity page = TestScreens.open(OrderConfirmActivity.class, host -> OrderConfirmActivity.jumpOrderConfirmActivity(host,
                cart, 0, 0, 0, null, null, superTeamType, superTeamCount, null, null));
        TextView total = page.findViewById(R.id.tv_total_amount);
        TextView receiver = page.findViewById(R.id.tv_receiver_name);
        TestBackend.await(() -> total.getText().length() > 0 && receiver.getText().length() > 0);
        return page;
    }

    @Test
    public void theOrderIsPlacedItsStockTakenItsCartRowRemovedAndTheCashierOpens() throws Exception {
        JsonObject cartRow = new JsonObject();
        synchronized (store) {
            cartRow.addProperty("cartId", store.nextId("carts", "cartId"));
            cartRow.addProperty("memberId", member.get("id").getAsString());
            cartRow.addProperty("goodsId", "1012");
            cartRow.addProperty("mainGoodsId", "101");
            cartRow.addProperty("total", 2);
            cartRow.addProperty("price", 59.0);
            store.list("carts").add(cartRow);
        }
        OrderConfirmActivity page = confirm(tShirts(2, cartRow.get("cartId").getAsString()));
        assertEquals("118", text(page, R.id.tv_total_amount));
        assertEquals("共2件", text(page, R.id.tv_goods_count));
        int stock = sku("1012").get("inventory").getAsInt();

        TestScreens.tap(page.findViewById(R.id.btn_submit_order));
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
        TestBackend.await(() -> {
            synchronized (store) {
                return !store.list("carts").contains(cartRow);
            }
        });
    }

    @Test
    public void aChosenCouponTakesItsAmountOffTheOrder() throws Exception {
        JsonObject coupon = Shop.coupon(member, 99, 10);
        OrderConfirmActivity page = confirm(2);
        assertEquals("1张优惠券", text(page, R.id.tv_coupon_amount));

        TestScreens.tap(page.findViewById(R.id.ll_coupon));
        RecyclerView coupons = page.findViewById(R.id.rcv_coupon_list);
        shadowOf(Looper.getMainLooper()).idle();
        TestScreens.tap(coupons.getChildAt(0).findViewById(R.id.img_check));
        TestScreens.tap(page.findViewById(R.id.tv_ok));
        assertEquals("-¥10.0", text(page, R.id.tv_coupon_amount));
        assertEquals("108", text(page, R.id.tv_total_amount));

        TestScreens.tap(page.findViewById(R.id.btn_submit_order));
        TestBackend.await(page::isFinishing);
        assertEquals(108.0, lastOrder().get("price").getAsDouble(), 0);
        assertEquals(true, coupon.get("used").getAsBoolean());
    }

    @Test
    public void smallOrdersPayThePostFeeAgentsTheirDiscountAndTheServerAgrees() throws Exception {
        member = Shop.signIn(true);
        Shop.coupon(member, 99, 10);
        OrderConfirmActivity page = confirm(1);
        TestBackend.await(() -> text(page, R.id.tv_distribution).startsWith("运费")); // the post fee comes after the total
        assertEquals("运费8.0元", text(page, R.id.tv_distribution));
        assertEquals("-¥5.9", text(page, R.id.tv_discount_amount));
        assertEquals("暂无优惠券", text(page, R.id.tv_coupon_amount));
        assertEquals("61.1", text(page, R.id.tv_total_amount));
        TestScreens.tap(page.findViewById(R.id.btn_submit_order));
        TestBackend.await(page::isFinishing);
        assertEquals(61.1, lastOrder().get("price").getAsDouble(), 0);
    }

    @Test
    public void pointsASuperTeamAndATimeLimitedDiscountTakeTheirShareAndTheCashierAsksTheRest() throws Exception {
        member.addProperty("points", 1234);
        List<ShoppingCartBean.RowsBean.GoodsListBean> cart = new ArrayList<>();
        cart.add(new Gson().fromJson("{\"goodsId\":\"1021\",\"mainGoodsId\":\"102\",\"price\":79.9,\"count\":1,\"goodsType\":\"\","
                + "\"superTeamGoodsFlag\":true}", ShoppingCartBean.RowsBean.GoodsListBean.class));
        cart.add(new Gson().fromJson("{\"goodsId\":\"1071\",\"mainGoodsId\":\"107\",\"price\":29.9,\"count\":1,\"goodsType\":\"\"}",
                ShoppingCartBean.RowsBean.GoodsListBean.class));
        OrderConfirmActivity page = confirm(cart, 1, 3);
        TestBackend.await(() -> "86.82".equals(text(page, R.id.tv_total_amount)));
        // the 3-member team of the cup takes 5.00, the box's 8折 5.98 of 29.90, 1234 points 12 whole yuan
        assertEquals("-¥5.0", text(page, R.id.tv_super_group_discount_price));
        TestScreens.tap(page.findViewById(R.id.ll_super_group));
        assertEquals("您开了一个3人团,优惠5.0元", text(page, R.id.tv_content));
        assertEquals("-￥5.98", text(page, R.id.tv_time_limit_amount));
        assertEquals("-¥12", text(page, R.id.tv_points_reduction));

        TestScreens.tap(page.findViewById(R.id.btn_submit_order));
        TestBackend.await(page::isFinishing);
        CashierDeskActivity cashier = TestScreens.next(page, CashierDeskActivity.class);
        assertEquals("¥ 86.82", text(cashier, R.id.tv_pay_amount));
        assertEquals(86.82, lastOrder().get("price").getAsDouble(), 0);
        assertEquals(34, member.get("points").getAsInt());
    }

    @Test
    public void goodsShortOfStockAreLeftOutListedAndTheRestCanBePaid() throws Exception {
        List<ShoppingCartBean.RowsBean.GoodsListBean> cart = tShirts(1, null);
        cart.add(new Gson().fromJson("{\"goodsId\":\"1013\",\"mainGoodsId\":\"101\",\"goodsName\":\"纯棉圆领短袖T恤\","
                + "\"price\":65.0,\"count\":999,\"goodsType\":\"\"}", ShoppingCartBean.RowsBean.GoodsListBean.class));
        OrderConfirmActivity page = confirm(cart);
        TestScreens.tap(page.findViewById(R.id.btn_submit_order));
        TestBackend.await(() -> page.findViewById(R.id.tv_go_on_submit) != null);
        TextView goOn = page.findViewById(R.id.tv_go_on_submit);

        JsonObject order = lastOrder();
        assertEquals(1, order.getAsJsonArray("goodsList").size());
        assertEquals("1012", order.getAsJsonArray("goodsList").get(0).getAsJsonObject().get("goodsId").getAsString());
        RecyclerView shortOf = ((View) goOn.getParent()).findViewById(R.id.rcv_goods_list);
        assertEquals("x999", ((TextView) shortOf.getChildAt(0).findViewById(R.id.tv_goods_count)).getText().toString());
        assertEquals("继续支付:67.0元", goOn.getText().toString());
        TestScreens.tap(goOn);
        Intent cashier = shadowOf(page).getNextStartedActivity();
        assertEquals(order.get("orderId").getAsString(), cashier.getStringExtra("orderId"));
    }

    @Test
    public void redemptionGoodsJoinTheOrderAtTheirPriceAndLeaveAgain() throws Exception {
        OrderConfirmActivity page = confirm(2);
        RecyclerView offers = page.findViewById(R.id.rcv_redemption_goods);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_redeption_goods).getVisibility());
        TestScreens.tap(row(offers, 0).findViewById(R.id.tv_redeption));
        TestBackend.await(() -> page.findViewById(R.id.gwcpp_btn) != null);
        TestScreens.tap(page.findViewById(R.id.gwcpp_btn));
        TestBackend.await(() -> "157.9".equals(text(page, R.id.tv_total_amount)));
        assertEquals("共3件", text(page, R.id.tv_goods_count));

        RecyclerView goods = page.findViewById(R.id.rcv_goods_list);
        TestScreens.tap(row(goods, 1).findViewById(R.id.tv_cancel_redeption));
        TestBackend.await(() -> "118".equals(text(page, R.id.tv_total_amount)));
        assertEquals("共2件", text(page, R.id.tv_goods_count));
    }

    @Test
    public void matchingGoodsAreSuggestedUntilTheMemberOptsOut() throws Exception {
        BQJSPUtils.setShowSuggestedMatchDialog(context, true);
        OrderConfirmActivity page = confirm(1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_suggested_match).getVisibility());
        TestScreens.tap(page.findViewById(R.id.tv_not_notice));
        assertFalse(BQJSPUtils.getShowSuggestedMatchDialog(context));

        RecyclerView offers = page.findViewById(R.id.rcv_suggested_match);
        TestScreens.tap(row(offers, 0).findViewById(R.id.tv_suggested_buy));
        TestBackend.await(() -> page.findViewById(R.id.gwcpp_btn) != null);
        TestScreens.tap(page.findViewById(R.id.gwcpp_btn));
        TestBackend.await(() -> "138.9".equals(text(page, R.id.tv_total_amount)));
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
