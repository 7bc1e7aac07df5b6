/*
 * Seeds three cart lines for a freshly signed-in member with a Henan default address, hosts the
 * cart fragment in a bare FragmentActivity and waits for the lines to show. The tests then change
 * quantities, delete and check out through the views, and check each effect both on screen and in
 * the backend store. The lines start unselected; each tap on a check box toggles one, and the
 * footer totals and counts only what is selected.
 */
package com.zenrotor.mall.module.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestMember;
import com.zenrotor.mall.module.main.entity.ShoppingCartBean;
import com.zenrotor.mall.module.order.activity.OrderConfirmActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;

/**
 * The cart's lines, quantities, deletion and checkout, on a fresh member living in Henan whose
 * cart holds 2 × the white M T-shirt (1011, ¥59), 1 × the black L T-shirt (1013, ¥65, 5 in stock)
 * and 1 × the cup (1021, ¥79.9), then the cart's rules: the selected total and count, and the
 * quantity limits.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ShoppingCartFragmentTest {
    /**
     * The shared backend store; reads and edits are done while holding its lock.
     */
    private Store store;
    /**
     * Id of the member signed in by setUp, used to seed and find this member's cart lines.
     */
    private String memberId;
    private FragmentActivity host;
    /**
     * The fragment's root view, where every lookup starts.
     */
    private View page;

    @Before
    public void setUp() throws Exception {
        store = TestBackend.get().store();
        JsonObject member = TestMember.signIn();
        memberId = member.get("id").getAsString();
        TestMember.address(member, "河南省", "郑州市", "金水区", "花园路8号", true);
        // All three lines are added under the store's lock, so nothing can read the carts list
        // while it is half filled.
        synchronized (store) {
            addCart("1011", "101", 2, 59.0);
            addCart("1013", "101", 1, 65.0);
            addCart("1021", "102", 1, 79.9);
        }
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ShoppingCartFragment.getInstance()).commitNow();
        page = host.findViewById(R.id.ll_root_view);
        // The ready check needs both the header count of 3 lines and the 1013 row, since the
        // header can update before the rows are drawn.
        TestBackend.await(() -> text(R.id.tv_cart_count).equals("购物车(3)") && row("1013") != null);
    }

    private void addCart(String skuId, String mainGoodsId, int total, double price) {
        JsonObject c = new JsonObject();
        // nextId gives an unused cartId for the carts list, so seeded lines do not collide with
        // existing ones.
        c.addProperty("cartId", store.nextId("carts", "cartId"));
        c.addProperty("memberId", memberId);
        c.addProperty("goodsId", skuId);
        c.addProperty("mainGoodsId", mainGoodsId);
        c.addProperty("total", total);
        c.addProperty("price", price);
        store.list("carts").add(c);
    }

    /**
     * Returns this member's stored cart line for the SKU, or null once it has been deleted.
     */
    private JsonObject stored(String skuId) {
        synchronized (store) {
            for (com.google.gson.JsonElement e : store.list("carts")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("memberId").getAsString().equals(memberId) && c.get("goodsId").getAsString().equals(skuId)) return c;
            }
            return null;
        }
    }

    /**
     * Throws if the line has been deleted, so call it only for lines that exist.
     */
    private long storedTotal(String skuId) {
        return stored(skuId).get("total").getAsLong();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The shown cart line of a SKU (its spec names it: 白;M, 黑;L, 银). */
    private View row(String skuId) {
        ExpandableListView list = page.findViewById(R.id.elv_shopping_cart);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            TextView spec = v.findViewById(R.id.mallitem_guige);
            if (spec != null && spec.getText().toString().equals(spec(skuId))) return v;
        }
        return null;
    }

    private static String spec(String skuId) {
        // Any SKU other than 1011 and 1013 maps to the cup's spec 银.
        return "1011".equals(skuId) ? "白;M" : "1013".equals(skuId) ? "黑;L" : "银";
    }

    private void tap(String skuId, int id) {
        row(skuId).findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, so the view has been updated when
        // tap returns.
        shadowOf(host.getMainLooper()).idle();
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theCartShowsTheLinesGroupedByGoodsWithLowStockNamed() {
        ExpandableListView list = page.findViewById(R.id.elv_shopping_cart);
        // The goods added last come first: the cup's group, then the T-shirt's two lines.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(1));
        assertTrue(list.isGroupExpanded(0) && list.isGroupExpanded(1));
        View tshirt = row("1013");
        assertEquals("纯棉圆领短袖T恤", rowText(tshirt, R.id.mallitem_title));
        assertEquals("¥65.0", rowText(tshirt, R.id.mallitem_price));
        assertEquals("1", rowText(tshirt, R.id.mallitem_edt));
        // Only the line with low stock, 1013 with 5 left, shows its stock; the cup's label is
        // hidden.
        assertEquals("库存:5", rowText(tshirt, R.id.tv_inventory));
        assertEquals(View.GONE, row("1021").findViewById(R.id.tv_inventory).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_empty_shopping_cart).getVisibility());
    }

    @Test
    public void plusStoresTheNewQuantity() throws Exception {
        tap("1011", R.id.mallitem_add);
        // The plus button's change is saved asynchronously, so the stored total is polled until it
        // reaches 2 + 1 = 3.
        TestBackend.await(() -> storedTotal("1011") == 3);
        assertEquals("3", rowText(row("1011"), R.id.mallitem_edt));
    }

    @Test
    public void theSelectedLinesAreDeleted() throws Exception {
        // Lines start unselected, so this tap selects only the 1013 line for deletion.
        tap("1013", R.id.mallitem_check);
        page.findViewById(R.id.img_clear_shopping_cart).performClick();
        TestBackend.await(() -> "删除宝贝成功".equals(ShadowToast.getTextOfLatestToast()) && text(R.id.tv_cart_count).equals("购物车(2)"));
        assertNull(stored("1013"));
        // The other T-shirt line is left untouched, with its quantity still 2.
        assertEquals(2, storedTotal("1011"));
    }

    @Test
    public void checkingOutAllLinesOpensTheOrderPageWithTheirTotal() throws Exception {
        page.findViewById(R.id.ll_check_all).performClick();
        shadowOf(host.getMainLooper()).idle();
        // All lines selected: 2 × 59 + 65 + 79.9 = 262.90, shown with two decimals.
        assertEquals("¥262.90", text(R.id.tv_total_money));
        // The count sums the quantities (2 + 1 + 1 = 4), not the lines (3).
        assertEquals("结算(4)", text(R.id.btn_submit_order));

        page.findViewById(R.id.btn_submit_order).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(262.9, next.getDoubleExtra("totalPrice", 0), 1e-9);
        assertEquals(4, next.getIntExtra("totalNum", 0));
        // accessEntrance 3 marks a checkout started from the cart.
        assertEquals(3, next.getIntExtra("accessEntrance", 0));
        @SuppressWarnings("unchecked")
        List<ShoppingCartBean.RowsBean.GoodsListBean> goods = (List<ShoppingCartBean.RowsBean.GoodsListBean>) next.getSerializableExtra("goodsListBeans");
        assertEquals(3, goods.size());
        // to Henan the T-shirts ship the same day from Zhengzhou; the cup is kept in no such warehouse
        List<String> drd = new ArrayList<>();
        for (ShoppingCartBean.RowsBean.GoodsListBean g : goods) drd.add(g.getGoodsId() + ":" + g.getDrdType());
        // The lines come in the order shown, newest goods first, each with its same-day delivery
        // type: 1 for the T-shirts, 0 for the cup.
        assertEquals(Arrays.asList("1021:0", "1013:1", "1011:1"), drd);
    }

    // ---- the rules the cart rests on

    @Test
    public void theFooterSumsTheSelectedLinesOnlyAndNothingSelectedIsNotCheckedOut() {
        // Selecting both T-shirt lines gives 2 × 59 + 65 = 183.00 over 3 items.
        tap("1011", R.id.mallitem_check);
        tap("1013", R.id.mallitem_check);
        assertEquals("¥183.00", text(R.id.tv_total_money));
        assertEquals("结算(3)", text(R.id.btn_submit_order));
        // A second tap deselects 1011, leaving the single ¥65 line.
        tap("1011", R.id.mallitem_check);
        assertEquals("¥65.00", text(R.id.tv_total_money));
        assertEquals("结算(1)", text(R.id.btn_submit_order));

        // This deselects the last line, so both checkout and delete refuse with a toast, and no
        // activity is started.
        tap("1013", R.id.mallitem_check);
        page.findViewById(R.id.btn_submit_order).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.img_clear_shopping_cart).performClick();
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quantitiesStayBetweenOneAndTheStock() throws Exception {
        // At quantity 1 the minus button refuses and shows a toast instead of going lower.
        tap("1013", R.id.mallitem_delete);
        assertEquals("商品数量为1，不能再减了", ShadowToast.getTextOfLatestToast());

        tap("1013", R.id.mallitem_edt);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EditText input = popup.getContentView().findViewById(R.id.ppsz_edt);
        // The input clamps as it is typed: 9 is over the 5 in stock, so the text becomes 5 and a
        // toast explains why.
        input.setText("9");
        assertEquals("5", input.getText().toString());
        assertEquals("商品数量不能超过最大库存", ShadowToast.getTextOfLatestToast());
        // The popup's second button confirms the quantity, which is then saved as 5.
        popup.getContentView().findViewById(R.id.ppsz_btn2).performClick();
        TestBackend.await(() -> storedTotal("1013") == 5);

        tap("1013", R.id.mallitem_add);
        // At the stock limit, plus refuses with a toast, and both the shown and the stored
        // quantity stay 5.
        assertEquals("下单数量不能超过实际库存", ShadowToast.getTextOfLatestToast());
        assertEquals("5", rowText(row("1013"), R.id.mallitem_edt));
        assertEquals(5, storedTotal("1013"));
    }
}
