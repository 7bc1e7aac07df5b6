/*
 * Drives the order list screen against the test backend. Each test seeds orders for a freshly
 * signed-in member through Shop, opens the list on a tab, taps row buttons, dialogs or popups,
 * then waits for the seeded JSON records and the list's row count to change. The tab helper opens
 * the activity and finds that tab's RecyclerView by the fragment tag "f" plus the tab index. It
 * returns only once a row with the seeded T-shirt title is bound. Flutter page pushes are read
 * from the list fetched in setUp, by index in the order the taps opened them.
 */
package com.zenrotor.mall.module.order.activity;

import static com.zenrotor.mall.TestScreens.row;
import static com.zenrotor.mall.TestScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Store;

/**
 * The order list by status and date, and its actions: remind shipping, cancel, delete, confirm or
 * extend receipt, re-buy, logistics and the receipt page.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    private Context context;
    /**
     * The member signed in before each test. Every seeded order belongs to it, and tests read its
     * points and id back from this live record.
     */
    private JsonObject member;
    /**
     * The list returned by TestScreens.flutterPages() before each test; the logistics test reads
     * entries 0 and 1 as the first and second Flutter pages opened.
     */
    private List<FlutterBoostRouteOptions> flutterPages;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // signIn(true) makes the member an agent, so every order Shop.order seeds for it carries
        // agentFlag true.
        member = Shop.signIn(true);
        flutterPages = TestScreens.flutterPages();
    }

    /** The list opened on a tab, once the tab's orders (a T-shirt each) are shown. */
    private RecyclerView tab(int tab) throws Exception {
        OrderListActivity page = TestScreens.open(OrderListActivity.class, host -> OrderListActivity.launcheActivity(host, tab));
        // Both checks are needed: rows gives null until the tab's fragment has a view, and anyRow
        // holds off until the seeded goods title has actually been bound into a row.
        TestBackend.await(() -> rows(page, tab) != null && TestScreens.anyRow(rows(page, tab), "纯棉圆领短袖T恤"));
        // The list is looked up again here because the fragment can only be found by tag once the
        // wait has passed.
        return rows(page, tab);
    }

    private static RecyclerView rows(OrderListActivity page, int tab) {
        // The tag is "f" plus the tab index, so tab 3 is looked up as "f3". A missing fragment or
        // a fragment without a view gives null, which callers treat as not ready yet.
        androidx.fragment.app.Fragment f = page.getSupportFragmentManager().findFragmentByTag("f" + tab);
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.rcy_order);
    }

    @Test
    public void eachTabListsItsStatusAndShowsItsButtons() throws Exception {
        // Three orders in three statuses; each tab below must show only the one whose status it
        // lists.
        Shop.order(member, "pending");
        Shop.order(member, "payed");
        Shop.order(member, "posted_out");
        RecyclerView list = tab(1);
        // Only the pending order is counted on tab 1, although three orders exist.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals("待付款", text(row, R.id.tv_order_status));
        assertEquals("付款", text(row, R.id.tv_btn1));
        assertEquals("取消订单", text(row, R.id.tv_btn2));
        // An empty third label means a pending row offers just two actions.
        assertEquals("", text(row, R.id.tv_btn3));

        // Tab 3 holds the posted_out order, whose row has three labelled buttons plus the more
        // icon and a fourth button.
        row = row(tab(3), 0);
        assertEquals("已发货", text(row, R.id.tv_order_status));
        assertEquals("确认收货", text(row, R.id.tv_btn1));
        assertEquals("查看物流", text(row, R.id.tv_btn2));
        assertEquals("加入购物车", text(row, R.id.tv_btn3));
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_show_more).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_btn4).getVisibility());
    }

    @Test
    public void theDateFilterKeepsTheOrdersOfTheChosenMonths() throws Exception {
        Shop.order(member, "payed");
        // The second order gets a fixed createTime that the month filter excludes, while the first
        // keeps Shop.order's createTime of one minute ago; the count falling from 2 to 1 shows
        // which order was kept.
        Shop.order(member, "payed").addProperty("createTime", 1714100000000L);
        OrderListActivity page = TestScreens.open(OrderListActivity.class, host -> OrderListActivity.launcheActivity(host, 0));
        // Tab 0 starts out showing both payed orders.
        TestBackend.await(() -> rows(page, 0) != null && rows(page, 0).getAdapter().getItemCount() == 2);

        TestScreens.tap(page.findViewById(R.id.tv_filter));
        RecyclerView dates = page.findViewById(R.id.rcv_data);
        TestBackend.await(() -> TestScreens.anyRow(dates, "近1个月"));
        // The first row of the date list is chosen and then confirmed.
        row(dates, 0).performClick();
        TestScreens.tap(page.findViewById(R.id.tv_confirm));
        TestBackend.await(() -> rows(page, 0).getAdapter().getItemCount() == 1);
        // The chosen filter is kept in a static field of the activity, and picking the first row
        // leaves it at the string "1".
        assertEquals("1", OrderListActivity.orderFilterTime);
    }

    @Test
    public void aPaidOrderRemindsTheSeller() throws Exception {
        JsonObject order = Shop.order(member, "payed");
        // Tab 2 is where the payed order is listed.
        View row = row(tab(2), 0);
        // Earlier toasts are cleared so that the toast wait below can only pass on a toast raised
        // by this tap.
        ShadowToast.reset();
        TestScreens.tap(row.findViewById(R.id.tv_btn1));
        // The reminder is seen on the backend as a remindTime field added to the order, and this
        // is checked before the toast.
        TestBackend.await(() -> order.has("remindTime"));
        TestBackend.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("示例商城会尽快给你发货哦！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnpaidOrderIsCancelledWithAReasonAndThePointsItUsedComeBack() throws Exception {
        JsonObject order = Shop.order(member, "pending");
        // The order is marked as having used 1200 points, which is the balance the member must
        // hold once the cancel is done.
        order.addProperty("usedPoints", 1200);
        RecyclerView list = tab(1);
        TestScreens.tap(row(list, 0).findViewById(R.id.tv_btn2));
        // Cancel opens the reason picker as a PopupWindow, taken as the latest one from the
        // application's shadow.
        PopupWindow reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RadioGroup group = reasons.getContentView().findViewById(R.id.rg_cancle_reason);
        ((RadioButton) group.getChildAt(2)).setChecked(true);
        reasons.getContentView().findViewById(R.id.tv_cancle_confirm).performClick();
        TestBackend.await(() -> "canceled".equals(order.get("status").getAsString()));
        assertEquals("商品选错了", order.get("closeReason").getAsString());
        assertEquals(1200, member.get("points").getAsInt());
        // The tab reloads; with nothing left to pay it shows recommended goods instead.
        TestBackend.await(() -> list.getVisibility() == View.GONE);
    }

    @Test
    public void aCancelledOrderIsDeletedAfterTheQuestion() throws Exception {
        JsonObject order = Shop.order(member, "canceled");
        RecyclerView list = tab(0);
        // On a canceled order the first button is delete, which asks a question dialog before
        // acting.
        TestScreens.tap(row(list, 0).findViewById(R.id.tv_btn1));
        TestScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes));
        // Deletion shows up as a deleted field on the order record, not as the record's removal.
        TestBackend.await(() -> order.has("deleted"));
        // After the reload the deleted order is no longer counted in the list.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void receiptIsConfirmedOrExtendedOnce() throws Exception {
        JsonObject extended = Shop.order(member, "posted_out");
        RecyclerView list = tab(3);
        // The more icon opens a popup whose first child is the extend-receipt option.
        TestScreens.tap(row(list, 0).findViewById(R.id.img_show_more));
        TextView more = (TextView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        assertEquals("延迟收货", more.getText().toString());
        more.performClick();
        // Extending sets delayedOnce on the order, while the status asserted next stays
        // posted_out.
        TestBackend.await(() -> extended.has("delayedOnce") && extended.get("delayedOnce").getAsBoolean());
        assertEquals("posted_out", extended.get("status").getAsString());

        // The first button then confirms receipt through a yes/no dialog.
        TestScreens.tap(row(list, 0).findViewById(R.id.tv_btn1));
        TestScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes));
        TestBackend.await(() -> "received".equals(extended.get("status").getAsString()));
        // Once received, the order is no longer counted on tab 3.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void theGoodsGoBackIntoTheCart() throws Exception {
        Shop.order(member, "payed");
        // The third button of the payed row adds its goods to the cart.
        TestScreens.tap(row(tab(2), 0).findViewById(R.id.tv_btn3));
        Store store = TestBackend.get().store();
        // The cart line for goods 1011 must reach a total of 1 for the single seeded T-shirt.
        TestBackend.await(() -> cartTotal(store, "1011") == 1);
    }

    /**
     * Scans the carts list for the first line matching both this member's id and the goods id and
     * returns its total. It returns 0 when there is no such line, so the await keeps waiting until
     * the app's request has landed.
     */
    private int cartTotal(Store store, String goodsId) {
        // Holds the same store monitor that Shop's helpers hold while they edit the store.
        synchronized (store) {
            for (com.google.gson.JsonElement e : store.list("carts")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("memberId").getAsString().equals(member.get("id").getAsString()) && c.get("goodsId").getAsString().equals(goodsId)) {
                    return c.get("total").getAsInt();
                }
            }
        }
        return 0;
    }

    @Test
    public void logisticsAndTheReceiptOpenTheirFlutterPages() throws Exception {
        JsonObject order = Shop.order(member, "posted_out");
        String id = order.get("orderId").getAsString();
        View row = row(tab(3), 0);
        // The second button opens logistics and the fourth opens the receipt, so they land at
        // indexes 0 and 1 of flutterPages.
        TestScreens.tap(row.findViewById(R.id.tv_btn2));
        TestScreens.tap(row.findViewById(R.id.tv_btn4));
        assertEquals("flutterroute://mall/me/logistics_details_page", flutterPages.get(0).pageName());
        assertEquals(id, flutterPages.get(0).arguments().get("orderId"));
        assertEquals("flutterroute://mall/order/order_receipt_page", flutterPages.get(1).pageName());
        // The receipt page gets the member id under directMemberId, not the order id.
        assertEquals(member.get("id").getAsString(), flutterPages.get(1).arguments().get("directMemberId"));
    }
}
