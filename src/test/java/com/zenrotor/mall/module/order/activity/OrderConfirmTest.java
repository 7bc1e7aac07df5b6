/*
 * Drives OrderConfirmActivity through its jump method with cart rows built from JSON, then waits
 * until no HTTP call is left on OkGo's client. It then checks the totals and discount labels and,
 * after the submit, the order, stock, coupon, points and team records in the backend's Store.
 * tShirts, goods and cup supply the rows, the confirm overloads open and settle a page, and sku
 * and lastOrder read the store back. Most direct reads and writes of the store's lists hold the
 * store's monitor.
 */
package com.zenrotor.mall.module.order.activity;

import static com.zenrotor.mall.TestScreens.row;
import static com.zenrotor.mall.TestScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestMember;
import com.zenrotor.mall.TestScreens;
import com.zenrotor.mall.module.main.activity.GoodsDetailsActivity;
import com.zenrotor.mall.module.main.entity.ShoppingCartBean;
import com.zenrotor.mall.utils.BQJSPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Store;
import okhttp3.Dispatcher;

/**
 * Confirming and submitting an order, choosing a coupon, redemption and matching goods.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmTest {
    private Context context;
    private JsonObject member;
    /**
     * The backend's store: read for stock, orders, carts and teams, and written to seed a cart
     * row.
     */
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
        // A null cartId is written as JSON null and any other as a quoted string; tShirts(2, "7")
        // gives a row with cartId "7" and count 2 at 59.0 each.
        list.add(new Gson().fromJson("{\"cartId\":" + (cartId == null ? "null" : "\"" + cartId + "\"") + ",\"goodsId\":\"1012\","
                + "\"mainGoodsId\":\"101\",\"goodsName\":\"纯棉圆领短袖T恤\",\"specTitle\":\"白;L\",\"price\":59.0,\"count\":" + count
                + ",\"commission1Rate\":\"0.10\",\"goodsType\":\"\"}", ShoppingCartBean.RowsBean.GoodsListBean.class));
        return list;
    }

    /** One goods of a cart row: a cup (SKU 1021, 79.90, a super-team goods) or a box (SKU 1071, 29.90). */
    private static ShoppingCartBean.RowsBean.GoodsListBean goods(String goodsId) {
        // mainGoodsId is the first three characters of the id, so "1021" gives "102". The boolean
        // is concatenated straight into the JSON, so only "1021" gets 79.9 and a true
        // superTeamGoodsFlag, and every other id gets 29.9 and false.
        return new Gson().fromJson("{\"goodsId\":\"" + goodsId + "\",\"mainGoodsId\":\"" + goodsId.substring(0, 3) + "\",\"price\":"
                + ("1021".equals(goodsId) ? "79.9" : "29.9") + ",\"count\":1,\"goodsType\":\"\",\"superTeamGoodsFlag\":" + "1021".equals(goodsId) + "}",
                ShoppingCartBean.RowsBean.GoodsListBean.class);
    }

    /**
     * Returns a fresh list on each call, so a test may add rows to it without touching another
     * cart.
     */
    private static List<ShoppingCartBean.RowsBean.GoodsListBean> cup() {
        List<ShoppingCartBean.RowsBean.GoodsListBean> list = new ArrayList<>();
        list.add(goods("1021"));
        return list;
    }

    /**
     * These shirts carry no cartId, unlike the row the first test seeds into the store's carts.
     */
    private OrderConfirmActivity confirm(int count) throws Exception {
        return confirm(tShirts(count, null));
    }

    private OrderConfirmActivity confirm(List<ShoppingCartBean.RowsBean.GoodsListBean> cart) throws Exception {
        return confirm(cart, 0, 0);
    }

    /**
     * Every other jump argument is zero or null. The tests pass type 1 with count 3 to open a team
     * and type 2 with count 0 to join one. The page is returned only once its labels are final.
     */
    private OrderConfirmActivity confirm(List<ShoppingCartBean.RowsBean.GoodsListBean> cart, int superTeamType, int superTeamCount) throws Exception {
        OrderConfirmActivity page = TestScreens.open(OrderConfirmActivity.class, host -> OrderConfirmActivity.jumpOrderConfirmActivity(host,
                cart, 0, 0, 0, null, null, superTeamType, superTeamCount, null, null));
        TextView total = page.findViewById(R.id.tv_total_amount);
        TextView receiver = page.findViewById(R.id.tv_receiver_name);
        // Waiting for these texts first keeps the idle-dispatcher check below from passing before
        // the page has started loading.
        TestBackend.await(() -> total.getText().length() > 0 && receiver.getText().length() > 0);
        // the discounts and the post fee answer in either order: wait until no call is left, then take its answer
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        TestBackend.await(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        // Runs what the finished calls posted to the main looper, so their answers are on screen
        // before the page is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void theOrderIsPlacedItsStockTakenItsCartRowRemovedAndTheCashierOpens() throws Exception {
        // The row gets the id store.nextId gives for carts, and the same id goes into the page's
        // row, so the test can find this row in the store afterwards.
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
        // 2 × 59.00 = 118, with nothing added for post.
        assertEquals("118", text(page, R.id.tv_total_amount));
        assertEquals("共2件", text(page, R.id.tv_goods_count));
        // Stock is read before the submit so the test can check that it drops by exactly the 2
        // shirts ordered.
        int stock = sku("1012").get("inventory").getAsInt();

        TestScreens.tap(page.findViewById(R.id.btn_submit_order));
        TestBackend.await(page::isFinishing);

        JsonObject order = lastOrder();
        assertEquals("pending", order.get("status").getAsString());
        assertEquals(118.0, order.get("price").getAsDouble(), 0);
        // The expected address embeds the member id, so the order must carry this member's own
        // address.
        assertEquals("文三路" + member.get("id").getAsString() + "号", order.get("address").getAsString());
        assertEquals(stock - 2, sku("1012").get("inventory").getAsInt());
        Intent cashier = shadowOf(page).getNextStartedActivity();
        assertEquals(CashierDeskActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals(order.get("orderId").getAsString(), cashier.getStringExtra("orderId"));
        assertEquals("118.0", cashier.getStringExtra("amount"));
        // The removal of the cart row is awaited rather than asserted, as it may land after the
        // page has finished.
        TestBackend.await(() -> {
            synchronized (store) {
                return !store.list("carts").contains(cartRow);
            }
        });
    }

    @Test
    public void aChosenCouponTakesItsAmountOffTheOrder() throws Exception {
        // The last argument matches the amount taken off: 118 - 10 = 108 below.
        JsonObject coupon = Shop.coupon(member, 99, 10);
        OrderConfirmActivity page = confirm(2);
        assertEquals("1张优惠券", text(page, R.id.tv_coupon_amount));

        TestScreens.tap(page.findViewById(R.id.ll_coupon));
        RecyclerView coupons = page.findViewById(R.id.rcv_coupon_list);
        // Idling lets the coupon list bind its rows before the first one is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        TestScreens.tap(coupons.getChildAt(0).findViewById(R.id.img_check));
        TestScreens.tap(page.findViewById(R.id.tv_ok));
        assertEquals("-¥10.0", text(page, R.id.tv_coupon_amount));
        assertEquals("108", text(page, R.id.tv_total_amount));

        TestScreens.tap(page.findViewById(R.id.btn_submit_order));
        TestBackend.await(page::isFinishing);
        assertEquals(108.0, lastOrder().get("price").getAsDouble(), 0);
        // The coupon object is read after the submit, so the test expects it to be the store's own
        // record.
        assertEquals(true, coupon.get("used").getAsBoolean());
    }

    @Test
    public void smallOrdersPayThePostFeeAgentsTheirDiscountAndTheServerAgrees() throws Exception {
        // An agent member replaces the one from setUp. The coupon shows it is not offered on a
        // 59.00 order, though the same kind of coupon is offered at 118.
        member = Shop.signIn(true);
        Shop.coupon(member, 99, 10);
        OrderConfirmActivity page = confirm(1);
        TestBackend.await(() -> text(page, R.id.tv_distribution).startsWith("运费")); // the post fee comes after the total
        assertEquals("运费8.0元", text(page, R.id.tv_distribution));
        assertEquals("-¥5.9", text(page, R.id.tv_discount_amount));
        assertEquals("暂无优惠券", text(page, R.id.tv_coupon_amount));
        // 59.00 + 8.0 post fee - 5.9 discount = 61.1, and the stored order price must agree.
        assertEquals("61.1", text(page, R.id.tv_total_amount));
        TestScreens.tap(page.findViewById(R.id.btn_submit_order));
        TestBackend.await(page::isFinishing);
        assertEquals(61.1, lastOrder().get("price").getAsDouble(), 0);
    }

    @Test
    public void pointsASuperTeamAndATimeLimitedDiscountTakeTheirShareAndTheCashierAsksTheRest() throws Exception {
        member.addProperty("points", 1234);
        List<ShoppingCartBean.RowsBean.GoodsListBean> cart = cup();
        cart.add(goods("1071"));
        OrderConfirmActivity page = confirm(cart, 1, 3);
        // Cup 79.90 + box 29.90 = 109.80; less 5.00, 5.98 and 12 this gives 86.82.
        TestBackend.await(() -> "86.82".equals(text(page, R.id.tv_total_amount)));
        // the 3-member team of the cup takes 5.00, the box's 8折 5.98 of 29.90, 1234 points 12 whole yuan
        assertEquals("-¥5.0", text(page, R.id.tv_super_group_discount_price));
        // Tapping the super-group row shows its explanation in tv_content.
        TestScreens.tap(page.findViewById(R.id.ll_super_group));
        assertEquals("您开了一个3人团,优惠5.0元", text(page, R.id.tv_content));
        // This label uses the full-width ￥ sign, unlike the other amounts.
        assertEquals("-￥5.98", text(page, R.id.tv_time_limit_amount));
        assertEquals("-¥12", text(page, R.id.tv_points_reduction));

        TestScreens.tap(page.findViewById(R.id.btn_submit_order));
        TestBackend.await(page::isFinishing);
        CashierDeskActivity cashier = TestScreens.next(page, CashierDeskActivity.class);
        assertEquals("¥ 86.82", text(cashier, R.id.tv_pay_amount));
        assertEquals(86.82, lastOrder().get("price").getAsDouble(), 0);
        // 1234 - 34 = 1200 points were spent for the 12 yuan, 100 points a yuan.
        assertEquals(34, member.get("points").getAsInt());
    }

    @Test
    public void aTeamOpenedInTheAppIsOfferedToOthersWhoJoinItUntilItIsFull() throws Exception {
        synchronized (store) { // the teams open so far fill up
            // Joiners later see this nickname masked with its first and last characters kept:
            // "团**王".
            member.addProperty("nickName", "团长小王");
            for (JsonElement e : store.list("superTeams")) {
                JsonArray ids = e.getAsJsonObject().getAsJsonArray("memberIds");
                while (ids.size() < e.getAsJsonObject().get("count").getAsInt()) ids.add("1");
            }
        }
        OrderConfirmActivity open = confirm(cup(), 1, 3);
        TestScreens.tap(open.findViewById(R.id.btn_submit_order));
        TestBackend.await(open::isFinishing);
        // The team is found by its opener's member id once the opening order is placed.
        JsonObject team = store.find("superTeams", "memberId", member.get("id").getAsString());
        List<String> members = new ArrayList<>();
        members.add(member.get("id").getAsString());
        // Each pass signs in a new member, who joins with type 2 and count 0, until the team holds
        // 3. The member field is not reassigned, so it keeps the opener.
        for (int i = 0; i < 2; i++) {
            members.add(Shop.signIn(false).get("id").getAsString());
            OrderConfirmActivity join = confirm(cup(), 2, 0);
            assertEquals("您可参与团**王的3人团", text(join, R.id.tv_join_super_group_notice));
            assertEquals("-¥5.0", text(join, R.id.tv_super_group_discount_price));
            TestScreens.tap(join.findViewById(R.id.btn_submit_order));
            TestBackend.await(join::isFinishing);
        }
        // memberIds must list the opener first, then the joiners in the order they joined.
        assertEquals(new Gson().toJson(members), team.get("memberIds").toString());

        // A fourth member finds the 3-member team full: neither the confirm page nor the goods
        // page offers it, and the submit is refused with a toast.
        Shop.signIn(false);
        OrderConfirmActivity late = confirm(cup(), 2, 0);
        assertEquals(View.GONE, late.findViewById(R.id.tv_join_super_group_notice).getVisibility());
        GoodsDetailsActivity goods = TestScreens.open(GoodsDetailsActivity.class, host -> GoodsDetailsActivity.jumpGoodsDetailsActivity(host, "102", 2));
        TestBackend.await(() -> text(goods, R.id.tv_goods_name).length() > 0);
        assertEquals(View.GONE, goods.findViewById(R.id.tv_join_super_group_notice).getVisibility());
        TestScreens.tap(late.findViewById(R.id.btn_submit_order));
        TestBackend.await(() -> "该团已满员或不存在，请重新选择".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aStoreDiscountIsSharedByTheLinesAndTheDetailsShowIt() throws Exception {
        // 3 × 59.00 + 65.00 = 242.00.
        List<ShoppingCartBean.RowsBean.GoodsListBean> cart = tShirts(3, null);
        cart.add(new Gson().fromJson("{\"goodsId\":\"1013\",\"mainGoodsId\":\"101\",\"price\":65.0,\"count\":1,\"goodsType\":\"\"}",
                ShoppingCartBean.RowsBean.GoodsListBean.class));
        OrderConfirmActivity page = confirm(cart);
        assertEquals("222", text(page, R.id.tv_total_amount)); // 满199减20 off 242.00
        TestScreens.tap(page.findViewById(R.id.btn_submit_order));
        TestBackend.await(page::isFinishing);

        JsonArray lines = lastOrder().getAsJsonArray("goodsList");
        // The 20 is split by line amount and rounded to cents: 177/242 × 20 = 14.63 and 65/242 ×
        // 20 = 5.37, which add back to 20.
        assertEquals(14.63, lines.get(0).getAsJsonObject().get("discountPrice").getAsDouble(), 0);
        assertEquals(5.37, lines.get(1).getAsJsonObject().get("discountPrice").getAsDouble(), 0);
        String id = lastOrder().get("orderId").getAsString();
        // The details page of the same order must list the store discount as one of its rows.
        OrderDetailsActivity details = TestScreens.open(OrderDetailsActivity.class, host -> OrderDetailsActivity.jumpOrderDeatilPage(host, id));
        RecyclerView info = details.findViewById(R.id.rcv_details_info);
        TestBackend.await(() -> info.getAdapter() != null && info.getAdapter().getItemCount() > 0);
        TestScreens.layOut(info);
        // The rows are put in the failure message so that a miss shows what the list held.
        assertTrue(TestScreens.rows(info).toString(), TestScreens.anyRow(info, "店铺优惠|¥20|"));
    }

    /** The Zhengzhou delivery note once the post fee is in, or "" when none shows. */
    private String zhengzhouNote(List<ShoppingCartBean.RowsBean.GoodsListBean> cart) throws Exception {
        OrderConfirmActivity page = confirm(cart);
        TestBackend.await(() -> text(page, R.id.tv_distribution).startsWith("运费"));
        // The note counts only when its container is visible; otherwise the text view is not read.
        return page.findViewById(R.id.ll_delivery_desc).getVisibility() == View.VISIBLE ? text(page, R.id.tv_delivery_desc) : "";
    }

    @Test
    public void theZhengzhouNoteFollowsTheGoods() throws Exception {
        // TestMember replaces the member from setUp with one who has a Zhengzhou address.
        member = TestMember.signIn(context);
        TestMember.address(member, "河南省", "郑州市", "金水区", "花园路8号", true);
        assertEquals("郑州仓发货，预计当日送达", zhengzhouNote(tShirts(1, null)));
        List<ShoppingCartBean.RowsBean.GoodsListBean> mixed = tShirts(1, null);
        mixed.add(goods("1071"));
        // Shirts alone go out the same day, adding the box makes it next day, and the cup alone
        // shows no note.
        assertEquals("郑州仓发货，预计次日送达", zhengzhouNote(mixed));
        assertEquals("", zhengzhouNote(cup()));
    }

    @Test
    public void goodsShortOfStockAreLeftOutListedAndTheRestCanBePaid() throws Exception {
        List<ShoppingCartBean.RowsBean.GoodsListBean> cart = tShirts(1, null);
        // This row asks 999 of SKU 1013, so the submit is expected to leave it out.
        cart.add(new Gson().fromJson("{\"goodsId\":\"1013\",\"mainGoodsId\":\"101\",\"goodsName\":\"纯棉圆领短袖T恤\","
                + "\"price\":65.0,\"count\":999,\"goodsType\":\"\"}", ShoppingCartBean.RowsBean.GoodsListBean.class));
        OrderConfirmActivity page = confirm(cart);
        TestScreens.tap(page.findViewById(R.id.btn_submit_order));
        // The continue-paying view appears only after the submit answers, so the test waits for it
        // to exist.
        TestBackend.await(() -> page.findViewById(R.id.tv_go_on_submit) != null);
        TextView goOn = page.findViewById(R.id.tv_go_on_submit);

        JsonObject order = lastOrder();
        assertEquals(1, order.getAsJsonArray("goodsList").size());
        assertEquals("1012", order.getAsJsonArray("goodsList").get(0).getAsJsonObject().get("goodsId").getAsString());
        // The list of goods left out sits under the same parent as the button.
        RecyclerView shortOf = ((View) goOn.getParent()).findViewById(R.id.rcv_goods_list);
        assertEquals("x999", ((TextView) shortOf.getChildAt(0).findViewById(R.id.tv_goods_count)).getText().toString());
        // 59.00 for the one shirt + 8.0 post fee = 67.0.
        assertEquals("继续支付:67.0元", goOn.getText().toString());
        TestScreens.tap(goOn);
        // Continuing opens the cashier for the order already saved with the shirt alone.
        Intent cashier = shadowOf(page).getNextStartedActivity();
        assertEquals(order.get("orderId").getAsString(), cashier.getStringExtra("orderId"));
    }

    @Test
    public void redemptionGoodsJoinTheOrderAtTheirPriceAndLeaveAgain() throws Exception {
        OrderConfirmActivity page = confirm(2);
        RecyclerView offers = page.findViewById(R.id.rcv_redemption_goods);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_redeption_goods).getVisibility());
        // The first offer is chosen, then confirmed with gwcpp_btn, which appears only once the
        // choice is made.
        TestScreens.tap(row(offers, 0).findViewById(R.id.tv_redeption));
        TestBackend.await(() -> page.findViewById(R.id.gwcpp_btn) != null);
        TestScreens.tap(page.findViewById(R.id.gwcpp_btn));
        // 157.9 - 118 = 39.9, the price the offer joins at.
        TestBackend.await(() -> "157.9".equals(text(page, R.id.tv_total_amount)));
        assertEquals("共3件", text(page, R.id.tv_goods_count));

        RecyclerView goods = page.findViewById(R.id.rcv_goods_list);
        // The redemption line sits after the shirts at row 1; cancelling it brings back 118 and 2
        // pieces.
        TestScreens.tap(row(goods, 1).findViewById(R.id.tv_cancel_redeption));
        TestBackend.await(() -> "118".equals(text(page, R.id.tv_total_amount)));
        assertEquals("共2件", text(page, R.id.tv_goods_count));
    }

    @Test
    public void matchingGoodsAreSuggestedUntilTheMemberOptsOut() throws Exception {
        // The preference is set first so the panel shows whatever an earlier test left stored.
        BQJSPUtils.setShowSuggestedMatchDialog(context, true);
        OrderConfirmActivity page = confirm(1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_suggested_match).getVisibility());
        TestScreens.tap(page.findViewById(R.id.tv_not_notice));
        // Opting out turns the stored flag off but leaves the open panel usable.
        assertFalse(BQJSPUtils.getShowSuggestedMatchDialog(context));

        RecyclerView offers = page.findViewById(R.id.rcv_suggested_match);
        TestScreens.tap(row(offers, 0).findViewById(R.id.tv_suggested_buy));
        TestBackend.await(() -> page.findViewById(R.id.gwcpp_btn) != null);
        TestScreens.tap(page.findViewById(R.id.gwcpp_btn));
        // 138.9 is 79.90 above the shirt's 59.00.
        TestBackend.await(() -> "138.9".equals(text(page, R.id.tv_total_amount)));
    }

    /**
     * Walks the skus of every goods for the id, and fails the test with that id if none matches.
     */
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

    /**
     * Gives the member's last order in the store's list order, or null if there is none. It reads
     * the member field, so it follows the tests that sign in someone else.
     */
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
