/*
 * Checks RefundListActivity and RefundOrderDetailsActivity against applications created directly
 * in the backend by Shop.apply and moved to a seller state by Shop.seller. Tabs are switched by
 * selecting the TabLayout tab, then Shop.afterSales waits for rows with the goods-count label, so
 * rows are read only once that tab's first page arrived. The contains checks match the
 * '|'-separated row strings returned by TestScreens.rows. The last test withdraws an application
 * through the list's confirm dialog and then applies again for the same goods.
 */
package com.zenrotor.mall.module.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The after-sales list, an after-sale's details, and withdrawing an application.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesListTest {
    private JsonObject member;

    @Before
    public void setUp() {
        member = Shop.signIn(false);
    }

    /** The list of the tab shown, once its first page arrived. */
    private static RecyclerView tab(RefundListActivity page, int index) throws Exception {
        ((TabLayout) page.findViewById(R.id.tab_refund)).getTabAt(index).select();
        // "件商品" is in every application row, so it marks a page as loaded on any tab.
        return Shop.afterSales(page, index, "件商品");
    }

    @Test
    public void theListShowsEachApplicationWithItsStateAndTheFinishedTabOnlyTheFinishedOnes() throws Exception {
        JsonObject refund = Shop.apply(member, Shop.order(member, "payed"), "refund_only", "不想要了");
        JsonObject returned = Shop.apply(member, Shop.order(member, "received"), "cancel", "商品破损");
        // Only the return is moved to a finished state, so the finished tab at index 2 must list
        // it alone.
        Shop.seller(returned, "refund_successed");
        RefundListActivity page = TestScreens.open(RefundListActivity.class, RefundListActivity::jumpRefundListActivity);

        List<String> all = TestScreens.rows(tab(page, 0));
        assertEquals(2, all.size());
        // The return, though applied for second, is the first row.
        assertTrue(all.get(0), all.get(0).contains("订单号:" + returned.get("orderCode").getAsString()));
        assertTrue(all.get(0), all.get(0).contains("|退款成功|") && all.get(0).contains("|查看详情|"));
        // Still awaiting the seller's review, this row offers cancelling and is marked as in
        // protection.
        assertTrue(all.get(1), all.get(1).contains("|待卖家审核|") && all.get(1).contains("|取消售后|维权中|"));
        // 67.0 is the paid order's whole payment, goods plus post fee.
        assertTrue(all.get(1), all.get(1).contains("实付款:¥67.0"));
        List<String> finished = TestScreens.rows(tab(page, 2));
        assertEquals(1, finished.size());
        assertTrue(finished.get(0).contains(returned.get("orderCode").getAsString()));
    }

    @Test
    public void theDetailsOfAReturnWaitingForTheGoodsShowWhereToSendThem() throws Exception {
        JsonObject returned = Shop.apply(member, Shop.order(member, "received"), "cancel", "商品破损");
        // In need_reclaim the buyer must send the goods back, so the description ends with the
        // store's refundAddress.
        Shop.seller(returned, "need_reclaim");
        String id = returned.get("orderId").getAsString();
        RefundOrderDetailsActivity page = TestScreens.open(RefundOrderDetailsActivity.class, host -> RefundOrderDetailsActivity.jumpSafeguardOrderDeatilPage(host, id));
        RecyclerView info = page.findViewById(R.id.rcv_details_info);
        TestBackend.await(() -> TestScreens.anyRow(info, "退款金额"));

        assertEquals("待买家退货", ((TextView) page.findViewById(R.id.tv_safeguard_status)).getText().toString());
        String desc = ((TextView) page.findViewById(R.id.tv_safeguard_desc)).getText().toString();
        assertEquals("请您保持商品完好，退回至以下地址：\n" + TestBackend.get().store().get("refundAddress").getAsString(), desc);
        assertEquals("订单状态:退货退款处理中", ((TextView) page.findViewById(R.id.tv_order_status)).getText().toString());
        assertTrue(TestScreens.anyRow(info, "维权编号|" + returned.get("orderCode").getAsString()));
        assertTrue(TestScreens.anyRow(info, "退款类型|退货退款"));
        // ¥59 is the goods price alone, with no postage.
        assertTrue(TestScreens.anyRow(info, "退款金额|¥59"));
        assertTrue(TestScreens.anyRow(info, "维权原因|商品破损"));
        assertTrue(TestScreens.anyRow(page.findViewById(R.id.rcv_order_goods), "纯棉圆领短袖T恤"));
    }

    @Test
    public void aWithdrawnApplicationLeavesTheListAndTheGoodsCanBeAppliedForAgain() throws Exception {
        JsonObject order = Shop.order(member, "posted_out");
        JsonObject application = Shop.apply(member, order, "replace", "商品破损");
        RefundListActivity page = TestScreens.open(RefundListActivity.class, RefundListActivity::jumpRefundListActivity);
        RecyclerView list = tab(page, 0);
        // tv_btn2 is the cancel button of an open application's row; nothing is sent until the
        // dialog's yes is tapped.
        TestScreens.tap(list.getChildAt(0).findViewById(R.id.tv_btn2));
        TestScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes));
        // The list rebinds to a single child without a cancel button, so the withdrawn
        // application's row is gone.
        TestBackend.await(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tv_btn2) == null);

        assertEquals("取消售后成功", ShadowToast.getTextOfLatestToast());
        assertTrue(application.get("deleted").getAsBoolean());
        assertEquals("canceled", Shop.goods(order).get("refundState").getAsString());
        assertFalse(TestScreens.anyRow(list, application.get("orderCode").getAsString()));
        // Applying again for the same goods has to succeed now that their refundState is canceled,
        // whereas goods in an open application are refused.
        Shop.apply(member, order, "cancel", "商品破损");
    }
}
