/*
 * Pins the after-sales rules through the real pages: how RefundActivity computes a goods line's
 * refund, which applications the backend refuses, and how the details page and the list show each
 * application state. Orders and applications come from Shop, and some are altered in place before
 * a page is opened. Each page is opened with its jump helper and awaited until its refund money or
 * info rows are filled. submit() picks a reason and clears earlier toasts, so a following toast
 * check sees only the submit's answer.
 */
package com.zenrotor.mall.module.order.activity;

import static com.zenrotor.mall.TestScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestScreens;
import com.zenrotor.mall.module.order.entity.OrderBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the after-sales pages rest on: what a refund comes to, which applications an order
 * allows, and how each state reads.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesRulesTest {
    private JsonObject member;

    @Before
    public void setUp() {
        member = Shop.signIn(false);
    }

    /** An order of the member with a second goods line (a cup, 79.90) beside the T-shirt. */
    private JsonObject twoGoodsOrder(String status, double couponPrice, double postFee) {
        JsonObject order = Shop.order(member, status);
        // Holding the store's monitor keeps these edits from interleaving with other store access
        // under the same lock. The cup is copied from the first goods line of store order "3", and
        // the copy gets the id orderId-2 and this order's status.
        synchronized (TestBackend.get().store()) {
            JsonObject cup = TestBackend.get().store().find("orders", "orderId", "3").getAsJsonArray("goodsList").get(0).getAsJsonObject().deepCopy();
            cup.addProperty("id", order.get("orderId").getAsString() + "-2");
            cup.addProperty("orderId", order.get("orderId").getAsString());
            cup.addProperty("subStatus", status);
            order.getAsJsonArray("goodsList").add(cup);
            // 138.9 is the T-shirt's 59 plus the cup's 79.9.
            order.addProperty("originalPrice", 138.9);
            order.addProperty("couponPrice", couponPrice);
            order.addProperty("postFee", postFee);
            // For example coupon 10 and post fee 0 give a payment of 128.9; coupon 0 and post fee
            // 8 give 146.9.
            order.addProperty("price", 138.9 - couponPrice + postFee);
        }
        return order;
    }

    private RefundActivity refund(JsonObject order, int goods, String mode) {
        // The chosen goods line becomes the app's bean, the form the refund page is opened with.
        OrderBean.RowsBean.GoodsListBean bean = new Gson().fromJson(order.getAsJsonArray("goodsList").get(goods), OrderBean.RowsBean.GoodsListBean.class);
        return TestScreens.open(RefundActivity.class, host -> RefundActivity.jumpRefundActivity(host, bean, order.get("orderId").getAsString(), mode,
                order.get("status").getAsString(), order.get("orderCode").getAsString(), ""));
    }

    private static String money(RefundActivity page) throws Exception {
        TextView money = page.findViewById(R.id.tv_refund_money);
        // The amount is filled in after the page loads, so callers also use this to wait before
        // submitting.
        TestBackend.await(() -> money.getText().length() > 0);
        return money.getText().toString();
    }

    private static void submit(RefundActivity page, String reason) {
        TestScreens.tap(page.findViewById(R.id.ll_refund_reason));
        TestScreens.tapText(page, reason);
        // Cleared after the reason is picked, so only a toast from the submit counts.
        ShadowToast.reset();
        TestScreens.tap(page.findViewById(R.id.tv_refund_submit));
    }

    @Test
    public void aRefundIsTheGoodsShareOfThePaymentWithThePostFeeOnlyForTheLastGoodsBeforeShipping() throws Exception {
        JsonObject discounted = twoGoodsOrder("posted_out", 10, 0);
        // Each line refunds its share of the 128.9 paid: 59 × 128.9 / 138.9 = 54.752, shown as
        // ¥54.75, and 79.9 × 128.9 / 138.9 = 74.148, shown as ¥74.15, together the whole payment.
        assertEquals("¥54.75", money(refund(discounted, 0, "cancel")));
        assertEquals("¥74.15", money(refund(discounted, 1, "cancel")));

        JsonObject payed = twoGoodsOrder("payed", 0, 8);
        // With the cup still unclaimed the T-shirt gets no postage; once the T-shirt is in an
        // application the cup is the last goods line, so it gets 79.9 + 8 = 87.9 and the fee is
        // named.
        assertEquals("¥59", money(refund(payed, 0, "refund_only")));
        Shop.apply(member, payed, "refund_only", "不想要了");
        assertEquals("¥87.9（含运费¥8）", money(refund(payed, 1, "refund_only")));
    }

    @Test
    public void goodsInAnOpenApplicationCannotBeAppliedForAgain() throws Exception {
        JsonObject order = Shop.order(member, "payed");
        // The T-shirt is already in an open application, so the submit is answered with a toast
        // and the page stays open.
        Shop.apply(member, order, "refund_only", "不想要了");
        RefundActivity page = refund(order, 0, "refund_only");
        // Called only to wait until the page is ready for submitting.
        money(page);
        submit(page, "其他");
        TestBackend.await(() -> ShadowToast.shownToastCount() > 0);

        assertEquals("该商品已在售后中", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    /** The seller answers the application; on the after-sales list its row's first button, showing this label, is tapped. */
    private static RefundListActivity answeredAndTapped(JsonObject application, String refundStatus, String button) throws Exception {
        Shop.seller(application, refundStatus);
        RefundListActivity list = TestScreens.open(RefundListActivity.class, RefundListActivity::jumpRefundListActivity);
        // Waiting for the answered state's own button label makes sure the row is bound in that
        // state before tv_btn1 is tapped.
        TestScreens.tap(Shop.afterSales(list, 0, button).getChildAt(0).findViewById(R.id.tv_btn1));
        return list;
    }

    @Test
    public void aRefusedReturnIsReappliedButAReceivedOrderGetsNoRefundOnly() throws Exception {
        JsonObject order = Shop.order(member, "received");
        JsonObject refused = Shop.apply(member, order, "cancel", "商品破损");
        RefundListActivity list = answeredAndTapped(refused, "refused", "重新申请");
        RefundOrChangeActivity types = TestScreens.next(list, RefundOrChangeActivity.class);
        // After a refusal the chooser does show refund-only for this received order, but the
        // backend refuses it on submit.
        assertEquals(View.VISIBLE, types.findViewById(R.id.lxxz_rl1).getVisibility());

        TestScreens.tap(types.findViewById(R.id.lxxz_rl1));
        RefundActivity refundOnly = TestScreens.next(types, RefundActivity.class);
        money(refundOnly);
        submit(refundOnly, "未收到货");
        TestBackend.await(() -> ShadowToast.shownToastCount() > 0);
        // The refund-only page stays open, and the chooser behind it is used again for a return.
        assertEquals("该订单当前不能申请仅退款", ShadowToast.getTextOfLatestToast());

        TestScreens.tap(types.findViewById(R.id.lxxz_rl2));
        RefundActivity again = TestScreens.next(types, RefundActivity.class);
        money(again);
        submit(again, "商品质量问题");
        TestBackend.await(again::isFinishing);
        // A successful reapplication marks the refused application deleted and links the goods to
        // a new one in state applied.
        assertTrue(refused.get("deleted").getAsBoolean());
        JsonObject application = Shop.application(Shop.goods(order).get("refundId").getAsString());
        assertEquals("applied", application.get("refundStatus").getAsString());
        assertEquals("商品质量问题", Shop.goods(application).get("reason").getAsString());
    }

    private RefundOrderDetailsActivity details(JsonObject application) throws Exception {
        String id = application.get("orderId").getAsString();
        RefundOrderDetailsActivity page = TestScreens.open(RefundOrderDetailsActivity.class, host -> RefundOrderDetailsActivity.jumpSafeguardOrderDeatilPage(host, id));
        RecyclerView info = page.findViewById(R.id.rcv_details_info);
        TestBackend.await(() -> TestScreens.anyRow(info, "退款金额"));
        return page;
    }

    @Test
    public void eachKindOfAfterSaleReadsItsStateOnTheDetailsPage() throws Exception {
        JsonObject admin = Shop.apply(member, Shop.order(member, "payed"), "refund_only", "协商一致退款");
        // The type is changed in place before the details page is opened, and the page reads it as
        // a platform refund.
        admin.addProperty("reFundType", "refund_admin");
        RefundOrderDetailsActivity adminPage = details(admin);
        assertEquals("平台退款审核中", text(adminPage, R.id.tv_safeguard_status));
        assertEquals("订单状态:平台介入退款", text(adminPage, R.id.tv_order_status));
        // This type shows no arrow on the details page.
        assertEquals(View.GONE, adminPage.findViewById(R.id.img_arrow_right).getVisibility());

        JsonObject refused = Shop.apply(member, Shop.order(member, "payed"), "refund_only", "不想要了");
        Shop.seller(refused, "refused");
        // With a refundReason set, the description ends with the link to view the rejection
        // reason.
        Shop.goods(refused).addProperty("refundReason", "商品已发出");
        RefundOrderDetailsActivity refusedPage = details(refused);
        assertEquals("驳回申请", text(refusedPage, R.id.tv_safeguard_status));
        assertTrue(text(refusedPage, R.id.tv_safeguard_desc).endsWith("【查看驳回原因】"));
        assertEquals("订单状态:仅退款处理中", text(refusedPage, R.id.tv_order_status));

        JsonObject exchange = Shop.apply(member, Shop.order(member, "received"), "replace", "尺码/规格不合适");
        Shop.seller(exchange, "refund_posted_out");
        // The courier name and number appear both in the status description and in the receiver
        // info rows.
        Shop.goods(exchange).addProperty("repostExpressName", "顺丰速运");
        Shop.goods(exchange).addProperty("repostSendcode", "SF3000000001");
        RefundOrderDetailsActivity exchangePage = details(exchange);
        assertEquals("卖家已发货", text(exchangePage, R.id.tv_safeguard_status));
        assertEquals("卖家已寄出换货商品（快递单号：顺丰速运  SF3000000001），请您注意查收。【查看物流】", text(exchangePage, R.id.tv_safeguard_desc));
        RecyclerView receiver = exchangePage.findViewById(R.id.rcv_order_receiver_info);
        assertTrue(TestScreens.anyRow(receiver, "快递单号|SF3000000001"));
        assertTrue(TestScreens.anyRow(receiver, "快递公司|顺丰速运"));
    }

    @Test
    public void exchangedGoodsReceivedFromTheListCompleteTheExchange() throws Exception {
        JsonObject order = Shop.order(member, "received");
        JsonObject exchange = Shop.apply(member, order, "replace", "商品破损");
        RefundListActivity list = answeredAndTapped(exchange, "refund_posted_out", "确认收货");
        // Confirming receipt in the dialog moves the row to the exchange-succeeded label and sets
        // both the application and the goods line to "replaced".
        TestScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes));
        Shop.afterSales(list, 0, "换货成功");

        assertEquals("replaced", exchange.get("refundStatus").getAsString());
        assertEquals("replaced", Shop.goods(order).get("refundState").getAsString());
    }
}
