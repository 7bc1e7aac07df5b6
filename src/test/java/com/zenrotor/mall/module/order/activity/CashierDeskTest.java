/*
 * Drives CashierDeskActivity against the test backend for orders made by Shop, plus one order
 * placed through OrderConfirmActivity. cashier() opens the desk and waits for the Alipay discount
 * line, which marks the desk as loaded. Both pay() helpers clear earlier toasts, tap pay and wait
 * until a toast appears or the page finishes, the two ways a payment ends here. Outcomes are read
 * from the order and member JSON and from the Flutter routes that TestScreens.flutterPages
 * records.
 */
package com.zenrotor.mall.module.order.activity;

import static com.zenrotor.mall.TestScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestMember;
import com.zenrotor.mall.TestScreens;
import com.zenrotor.mall.module.main.entity.ShoppingCartBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The cashier desk and its ways to pay: Alipay, Alipay password-free, WeChat, the wallet; the
 * blind box.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierDeskTest {
    private Context context;
    private JsonObject member;
    /** The Flutter pages the app opened. */
    private List<FlutterBoostRouteOptions> flutterPages;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        member = Shop.signIn(true);
        // The list gains each Flutter page the app opens, so its last entry is the latest route.
        flutterPages = TestScreens.flutterPages();
    }

    private CashierDeskActivity cashier(String orderId, String amount, boolean blindBox) throws Exception {
        CashierDeskActivity page = TestScreens.open(CashierDeskActivity.class,
                host -> CashierDeskActivity.jumpCashierDeskActivity(host, orderId, amount, 600000L, blindBox, 0));
        TextView discount = page.findViewById(R.id.tv_alipay_discount_msg);
        TestBackend.await(() -> discount.getText().length() > 0);
        return page;
    }

    private static void pay(CashierDeskActivity page) throws Exception {
        ShadowToast.reset();
        TestScreens.tap(page.findViewById(R.id.btn_pay));
        // Whichever comes first ends the wait, so callers must check which one happened.
        TestBackend.await(() -> ShadowToast.getLatestToast() != null || page.isFinishing());
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderWaits() throws Exception {
        JsonObject order = Shop.order(member, "pending");
        CashierDeskActivity page = cashier(order.get("orderId").getAsString(), "67.0", false);
        // Without password-free signing, Alipay is checked by default.
        assertTrue(((RadioButton) page.findViewById(R.id.rb_alipay)).isChecked());
        pay(page);
        // The backend's Alipay answers unpaid, so the order keeps its pending status.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("pending", order.get("status").getAsString());
    }
    @Test
    public void theDeskShowsTheAmountTheTimeLeftAndTheWallet() throws Exception {
        JsonObject order = Shop.order(member, "pending");
        CashierDeskActivity page = cashier(order.get("orderId").getAsString(), "67.0", false);
        assertEquals("¥ 67.0", text(page, R.id.tv_pay_amount));
        assertEquals("支付剩余时间：", text(page, R.id.tv_pay_residue_time));
        assertEquals(9, ((CountdownView) page.findViewById(R.id.count_down_view)).getMinute());
        assertEquals("支付宝支付随机立减，最高5元", text(page, R.id.tv_alipay_discount_msg));
        // The password-free row is hidden without aliSignFlag, and WeChat stays hidden until the
        // fold is opened.
        assertEquals(View.GONE, page.findViewById(R.id.ll_alipay_non_secret).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_wallet_pay).getVisibility());
        // The member starts with 100 in the wallet, which the wallet test below also relies on.
        assertEquals("(当前可用钱包余额100元)", text(page, R.id.tv_wallet_blance_amount));
        assertTrue(page.findViewById(R.id.rb_wallet_pay).isEnabled());
        assertEquals(View.GONE, page.findViewById(R.id.ll_wechat_pay).getVisibility());
        TestScreens.tap(page.findViewById(R.id.ll_fold));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_wechat_pay).getVisibility());
    }

    @Test
    public void sameDayGoodsSnappedUpBeforeTheOrderIsPlacedAreNoticed() throws Exception {
        // Replaces the member with a fresh one with an address in 郑州市, so the order draws on the
        // goods' zhengzhouInventory.
        member = TestMember.signIn(context);
        TestMember.address(member, "河南省", "郑州市", "金水区", "花园路8号", true);
        List<ShoppingCartBean.RowsBean.GoodsListBean> cart = new ArrayList<>();
        // The cart line is built from a JSON literal instead of a real cart.
        cart.add(new Gson().fromJson("{\"goodsId\":\"1011\",\"mainGoodsId\":\"101\",\"price\":59.0,\"count\":1,\"goodsType\":\"\","
                + "\"stockFlag\":true,\"drdType\":1}", ShoppingCartBean.RowsBean.GoodsListBean.class));
        OrderConfirmActivity order = TestScreens.open(OrderConfirmActivity.class, host -> OrderConfirmActivity.jumpOrderConfirmActivity(host,
                cart, 0, 0, 0, null, null, 0, 0, null, null));
        TestBackend.await(() -> text(order, R.id.tv_receiver_name).length() > 0);
        // Stock is zeroed after the confirm page has loaded but before the submit, so the order is
        // placed while the goods are gone and the desk opens with the notice dialog.
        TestBackend.get().store().find("goods", "mainGoodsId", "101").addProperty("zhengzhouInventory", 0);

        TestScreens.tap(order.findViewById(R.id.btn_submit_order));
        TestBackend.await(order::isFinishing);
        TestScreens.next(order, CashierDeskActivity.class);
        assertEquals("您选择的当日达商品被抢光了，我们会安排其他仓库尽快发货。",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString());
    }

    @Test
    public void alipayPasswordFreeIsOfferedToSignedMembersAndFailsHere() throws Exception {
        // Set before the order and desk exist, so the desk offers password-free payment and checks
        // it by default.
        member.addProperty("aliSignFlag", true);
        JsonObject order = Shop.order(member, "pending");
        CashierDeskActivity page = cashier(order.get("orderId").getAsString(), "67.0", false);
        assertTrue(((RadioButton) page.findViewById(R.id.rb_alipay_non_secret)).isChecked());
        pay(page);
        assertEquals("支付宝免密扣款失败，请选择其他支付方式", ShadowToast.getTextOfLatestToast());
        assertEquals("pending", order.get("status").getAsString());
    }

    @Test
    public void wechatPayIsPreparedAndTheOrderWaitsForTheApp() throws Exception {
        JsonObject order = Shop.order(member, "pending");
        CashierDeskActivity page = cashier(order.get("orderId").getAsString(), "67.0", false);
        TestScreens.tap(page.findViewById(R.id.ll_fold));
        ((RadioButton) page.findViewById(R.id.rb_wechat_pay)).setChecked(true);
        TestScreens.tap(page.findViewById(R.id.btn_pay));
        // The backend stores a prepayId when it prepares the payment; the test waits for that, and
        // the order stays pending and the desk stays open.
        TestBackend.await(() -> order.has("prepayId"));
        assertEquals("pending", order.get("status").getAsString());
        assertFalse(page.isFinishing());
    }

    @Test
    public void theWalletPaysWithThePayPasswordAndOpensThePaySuccessPage() throws Exception {
        JsonObject order = Shop.order(member, "pending");
        String id = order.get("orderId").getAsString();
        CashierDeskActivity page = cashier(id, "67.0", false);
        ((RadioButton) page.findViewById(R.id.rb_wallet_pay)).setChecked(true);

        // A wrong password leaves both the order and the balance untouched; the right one pays 67
        // from the 100, leaving 33.
        pay(page, "111111");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("pending", order.get("status").getAsString());
        assertEquals(100.0, member.get("balance").getAsDouble(), 0);

        pay(page, "123456");
        assertTrue(page.isFinishing());
        assertEquals("payed", order.get("status").getAsString());
        assertEquals("balance", order.get("payType").getAsString());
        assertEquals(33.0, member.get("balance").getAsDouble(), 0);
        FlutterBoostRouteOptions success = flutterPages.get(flutterPages.size() - 1);
        assertEquals("flutterroute://mall/order/pay_success_page", success.pageName());
        assertEquals(id, success.arguments().get("orderId"));
    }

    /** Pays from the wallet, typing the password into the dialog the desk shows. */
    private static void pay(CashierDeskActivity page, String password) throws Exception {
        ShadowToast.reset();
        // With the wallet checked, pay opens the password dialog, and filling its field is all the
        // helper does before waiting.
        TestScreens.tap(page.findViewById(R.id.btn_pay));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_pwd)).setText(password);
        TestBackend.await(() -> ShadowToast.getLatestToast() != null || page.isFinishing());
    }

    @Test
    public void aBlindBoxIsPaidWithoutTheWalletAndAlipayAnswersUnpaid() throws Exception {
        // A 29.9 blind-box order; its boxOrderId goes to the desk as the order id, and with
        // blindBox true the wallet row is hidden.
        JsonObject box = Shop.boxOrder(member, 29.9);
        CashierDeskActivity page = cashier(box.get("boxOrderId").getAsString(), "29.9", true);
        assertEquals(View.GONE, page.findViewById(R.id.ll_wallet_pay).getVisibility());
        pay(page);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("pending", box.get("status").getAsString());
        // The Alipay attempt still stores a trade number on the box order, even though the payment
        // is answered unpaid.
        assertTrue(box.has("aliTradeNo"));
    }
}
