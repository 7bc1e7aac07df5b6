/*
 * Exercises the buyer's after-sales applications in Robolectric: from an order's details page
 * through the type chooser to the refund and exchange forms, then reads the resulting application
 * back from the backend through the Shop helpers. details() opens OrderDetailsActivity from its
 * own jump helper, waits for the goods list to show the expected button label and taps it. It
 * keeps the controller so tearDown can pause, stop and destroy the page. Pages opened after that
 * are fetched with TestScreens.next. Assertions compare on-screen text with the stored
 * application, whose field names are used as the backend spells them.
 */
package com.zenrotor.mall.module.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestScreens;
import com.zenrotor.mall.module.order.entity.OrderBean;
import com.zenrotor.mall.module.user.activity.AddressManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Choosing the after-sales type, applying for a refund / return and refund, and applying for an
 * exchange.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesApplyTest {
    private Context context;
    private JsonObject member;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        member = Shop.signIn(false);
    }

    /** The details page, closed after the test so that it leaves the event bus. */
    private ActivityController<OrderDetailsActivity> details;

    @After
    public void tearDown() {
        // Null when a test opened no details page, as the exchange test does by opening the type
        // chooser directly.
        if (details != null) details.pause().stop().destroy();
    }

    /** Opens the order's details page and taps the after-sales button of its goods. */
    private OrderDetailsActivity details(JsonObject order, String button) throws Exception {
        String id = order.get("orderId").getAsString();
        // The intent comes from the page's own jump helper, so the page gets the same extras as
        // when the app opens it.
        details = Robolectric.buildActivity(OrderDetailsActivity.class, TestScreens.jumped(host -> OrderDetailsActivity.jumpOrderDeatilPage(host, id))).setup();
        OrderDetailsActivity page = details.get();
        RecyclerView goods = page.findViewById(R.id.rcv_order_goods);
        // The label differs by order state, "申请退款" for a paid order and "退换货" for a received one,
        // so waiting on it both lets the goods load and checks which flow the button leads to.
        TestBackend.await(() -> TestScreens.anyRow(goods, button));
        // Only row 0 is tapped; the chooser test below shows "共1件商品", one goods line per order.
        TestScreens.tap(goods.getChildAt(0).findViewById(R.id.btn_refund));
        return page;
    }

    @Test
    public void aPaidOrderIsRefundedWithReasonAndPictureAndTheDetailsShowIt() throws Exception {
        JsonObject order = Shop.order(member, "payed");
        OrderDetailsActivity details = details(order, "申请退款");
        RefundActivity page = TestScreens.next(details, RefundActivity.class);
        TextView money = page.findViewById(R.id.tv_refund_money);
        TestBackend.await(() -> money.getText().length() > 0);
        // 67 is the whole payment, the goods' 59 plus the 8 post fee, which the stored application
        // later keeps in two separate fields.
        assertEquals("¥67（含运费¥8）", money.getText().toString());

        TestScreens.tap(page.findViewById(R.id.ll_refund_reason));
        TestScreens.tapText(page, "拍错/多拍");
        ((EditText) page.findViewById(R.id.et_refund_desc)).setText("颜色拍错了");
        // The album is readied before the add-picture cell opens it; pickFromAlbum then answers
        // with one generated picture, which later appears once among the application's uploaded
        // images.
        TestScreens.albumReady();
        TestScreens.tap(((RecyclerView) page.findViewById(R.id.rcv_add_picture)).getChildAt(0));
        TestScreens.pickFromAlbum(TestScreens.picture(null));
        TestScreens.tap(page.findViewById(R.id.tv_refund_submit));
        // The test takes the form finishing as the sign that the submit went through before it
        // reads the store.
        TestBackend.await(page::isFinishing);

        // The order's goods line carries the new application's refundId, which is how the
        // application is found.
        JsonObject application = Shop.application(Shop.goods(order).get("refundId").getAsString());
        assertEquals("refund_only", application.get("reFundType").getAsString());
        assertEquals("applied", application.get("refundStatus").getAsString());
        // 59 refunded for the goods and 8 for postage, together the ¥67 the form showed.
        assertEquals(59.0, application.get("reFundPirce").getAsDouble(), 0);
        assertEquals(8.0, application.get("postFee").getAsDouble(), 0);
        JsonObject goods = Shop.goods(application);
        assertEquals("拍错/多拍", goods.get("reason").getAsString());
        assertEquals("颜色拍错了", goods.get("buyerRemark").getAsString());
        assertEquals(1, application.getAsJsonArray("images").size());
        assertTrue(application.getAsJsonArray("images").get(0).getAsString().contains("/upload/"));
        RecyclerView detailsGoods = details.findViewById(R.id.rcv_order_goods);
        // The details page stayed behind the form and refreshes its goods row to "维权中" without
        // being reopened.
        TestBackend.await(() -> TestScreens.anyRow(detailsGoods, "维权中"));
    }

    @Test
    public void aReceivedOrderOffersReturnAndExchangeButNoRefundOnly() throws Exception {
        JsonObject order = Shop.order(member, "received");
        RefundOrChangeActivity page = TestScreens.next(details(order, "退换货"), RefundOrChangeActivity.class);

        assertEquals("订单号：" + order.get("orderCode").getAsString(), ((TextView) page.findViewById(R.id.tv_order_num)).getText().toString());
        assertEquals("共1件商品  合计：¥59.0", ((TextView) page.findViewById(R.id.lxxz_all)).getText().toString());
        // For a received order the refund-only choice is hidden; rl2 opens RefundActivity in mode
        // "cancel" and rl3 opens ChangeActivity with type "replace".
        assertEquals(View.GONE, page.findViewById(R.id.lxxz_rl1).getVisibility());
        TestScreens.tap(page.findViewById(R.id.lxxz_rl2));
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // exchange intent.
        Intent refund = shadowOf(page).getNextStartedActivity();
        assertEquals(RefundActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals("cancel", refund.getStringExtra("mode"));
        TestScreens.tap(page.findViewById(R.id.lxxz_rl3));
        Intent change = shadowOf(page).getNextStartedActivity();
        assertEquals(ChangeActivity.class.getName(), change.getComponent().getClassName());
        assertEquals("replace", change.getStringExtra("type"));
    }

    @Test
    public void anExchangeGoesToANewAddressPickedFromTheAddressBook() throws Exception {
        JsonObject order = Shop.order(member, "posted_out");
        // Opens the chooser directly for a posted_out order, with the goods line converted to the
        // app's bean by Gson; the address text and the empty last argument are passed as they
        // stand.
        RefundOrChangeActivity types = TestScreens.open(RefundOrChangeActivity.class, host -> RefundOrChangeActivity.jumpRefundOrChangeActivity(host,
                order.get("orderId").getAsString(), "posted_out", order.get("orderCode").getAsString(), "小青 13800000001 浙江省杭州市西湖区文三路1号",
                new Gson().fromJson(Shop.goods(order), OrderBean.RowsBean.GoodsListBean.class), ""));
        TestScreens.tap(types.findViewById(R.id.lxxz_rl3));
        ChangeActivity page = TestScreens.next(types, ChangeActivity.class);
        // The exchange form comes with this reason already chosen.
        assertEquals("尺码/规格不合适", ((TextView) page.findViewById(R.id.tv_change_reason)).getText().toString());

        // rb_no declines the original address; only then does the address row lead to the address
        // book.
        TestScreens.tap(page.findViewById(R.id.rb_no));
        TestScreens.tap(page.findViewById(R.id.ll_is_origin_address));
        AddressManagerActivity book = TestScreens.next(page, AddressManagerActivity.class);
        RecyclerView rows = book.findViewById(R.id.rcv_address);
        TestBackend.await(() -> TestScreens.anyRow(rows, "文三路"));
        // Tapping the first address returns to the exchange form, whose receiver line becomes the
        // member's nickname and user name.
        TestScreens.tap(rows.getChildAt(0));
        String receiver = ((TextView) page.findViewById(R.id.tv_receiver_name_and_phone)).getText().toString();
        assertEquals(member.get("nickName").getAsString() + " " + member.get("userName").getAsString(), receiver);
        ((EditText) page.findViewById(R.id.et_change_desc)).setText("换大一码");
        TestScreens.tap(page.findViewById(R.id.tv_change_submit));
        TestBackend.await(page::isFinishing);

        JsonObject application = Shop.application(Shop.goods(order).get("refundId").getAsString());
        assertEquals("replace", application.get("reFundType").getAsString());
        JsonObject goods = Shop.goods(application);
        assertEquals("尺码/规格不合适", goods.get("reason").getAsString());
        assertEquals("换大一码", goods.get("buyerRemark").getAsString());
        // The expected address puts the member id in as the house number, so the book's entry on
        // 文三路 is built from the member's id, and replaceAddress is the receiver text followed
        // directly by that address.
        assertEquals(receiver + "浙江省杭州市西湖区文三路" + member.get("id").getAsString() + "号", goods.get("replaceAddress").getAsString());
    }
}
