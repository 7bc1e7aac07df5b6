/*
 * Robolectric tests of the sales order page for member 2. setUp signs in, opens the page through
 * its jump method and waits until the seeded order and the month amount have loaded, so every test
 * starts on the direct tab of the current month. Each test then taps tabs, the date picker, the
 * eye or the search icon. It polls the list's texts with TestBackend.await, because every reload
 * answers asynchronously. The search test takes the list of opened Flutter routes before it taps,
 * then checks the route and arguments of the receipt page.
 */
package com.zenrotor.mall.module.inside.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestMember;
import com.zenrotor.mall.TestScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The agent's sales orders by tab and month, the hidden details, and the search.
 */
@RunWith(RobolectricTestRunner.class)
public class SellOrderTest {
    private SellOrderActivity page;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestMember.signIn("2");
        page = TestScreens.open(SellOrderActivity.class, SellOrderActivity::jumpSellOrderActivity);
        list = page.findViewById(R.id.rcv_sell_order);
        TextView amount = page.findViewById(R.id.tv_total_money);
        // Both conditions are needed because the list and the amount are filled separately, and
        // the first test reads the amount without waiting again.
        TestBackend.await(() -> TestScreens.texts(list).contains("订单号: SO2024050212345678") && amount.getText().length() > 0);
    }

    /** Direct sales of this month newest first with the month's amount, then the other tabs and months. */
    @Test
    public void salesAreListedByTabAndMonth() throws Exception {
        List<String> direct = TestScreens.texts(list);
        // Newest first: order SO2024050500000002 sits above SO2024050212345678 in the list's
        // texts.
        assertTrue(direct.indexOf("订单号: SO2024050500000002") < direct.indexOf("订单号: SO2024050212345678"));
        assertTrue(direct.contains("盲盒"));
        assertEquals("386.9", ((TextView) page.findViewById(R.id.tv_total_money)).getText().toString());

        TestScreens.tap(page, R.id.ll_invalid);
        TestBackend.await(() -> TestScreens.texts(list).contains("已取消"));
        // The invalid tab shows cancelled orders, so the seeded direct order is no longer listed.
        assertFalse(TestScreens.texts(list).contains("订单号: SO2024050212345678"));

        TestScreens.tap(page, R.id.ll_culture);
        TestBackend.await(() -> TestScreens.texts(list).contains("暂无销售订单哦~"));
        TestScreens.tap(page, R.id.ll_choosed_date);
        // Picking index 1 selects the month TestScreens.month(1), as the title check below
        // confirms; that month's culture sales total 199.0.
        TestScreens.pick(1);
        TextView amount = page.findViewById(R.id.tv_total_money);
        // Waits for the new amount as well as the new rows, so the amount assertion below does not
        // read the value of the month shown before.
        TestBackend.await(() -> TestScreens.texts(list).contains("奖励等级：培育奖励  ") && "199.0".contentEquals(amount.getText()));
        assertEquals("199.0", ((TextView) page.findViewById(R.id.tv_total_money)).getText().toString());
        assertEquals(TestScreens.month(1) + " 销售额(元)", ((TextView) page.findViewById(R.id.tv_total_money_title)).getText().toString());
    }

    /** The eye hides the amount, the buyer's name, the level line and the order code. */
    @Test
    public void theEyeMasksTheDetails() throws Exception {
        TestScreens.tap(page, R.id.ll_team);
        TestBackend.await(() -> TestScreens.texts(list).contains("订单号: SO2024050300000003"));
        // Masking keeps an order code's first seven and last four characters around four stars:
        // SO2024050300000003 becomes SO20240****0003. The amount becomes ****, and the level line
        // is no longer shown in full.
        TestScreens.tap(page, R.id.img_sell_order_eye);
        List<String> hidden = TestScreens.texts(list);
        assertTrue(hidden.toString(), hidden.contains("订单号: SO20240****0003"));
        assertTrue(hidden.toString(), hidden.contains("老**学"));
        assertFalse(hidden.toString(), hidden.contains("分销等级： 二级分销  经由小满"));
        assertEquals("****", ((TextView) page.findViewById(R.id.tv_total_money)).getText().toString());

        // The mask survives a tab change: the direct tab's SO2024050212345678 loads already masked
        // as SO20240****5678.
        TestScreens.tap(page, R.id.ll_directly);
        TestBackend.await(() -> TestScreens.texts(list).contains("订单号: SO20240****5678"));
    }

    /** An order found by a goods name; its receipt opens in Flutter with the buyer as direct member. */
    @Test
    public void searchFindsAnOrderAndOpensItsReceipt() throws Exception {
        // Taken before the tap; the assertions at the end read the first route that the receipt
        // click adds to it.
        List<FlutterBoostRouteOptions> opened = TestScreens.flutterPages();
        TestScreens.tap(page, R.id.img_search);
        SellOrderSearchActivity search = TestScreens.next(page, SellOrderSearchActivity.class);
        EditText keyword = search.findViewById(R.id.et_serach_keyword);
        keyword.setText("保温杯");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.rcy_seach);
        TestBackend.await(() -> TestScreens.texts(found).contains("订单号: SO2024050500000002"));
        // The keyword matches only the goods of SO2024050500000002, so the other seeded order is
        // absent from the results.
        assertFalse(TestScreens.texts(found).contains("订单号: SO2024050212345678"));

        // The row at adapter position 0 is the found order; clicking its banner opens the Flutter
        // receipt with the buyer, member 3, as directMemberId.
        found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_create_banner).performClick();
        assertEquals("flutterroute://mall/order/direct_order_receipt_page", opened.get(0).pageName());
        assertEquals("3", opened.get(0).arguments().get("directMemberId"));
    }
}
