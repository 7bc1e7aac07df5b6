/*
 * Robolectric tests of the goods details page. open() starts the page through its jump method,
 * with a goods id and source number or with any jump, and waits for the goods name, so every test
 * reads a loaded page. Popups are awaited with TestScreens.awaitPopup and toasts are polled by
 * awaitToast. The backend's store is read under its lock to check follows, subscriptions, cart
 * rows and share counts, and it is written to seed a coupon and goods for the price and quantity
 * rules. Icon state is compared through the resource id a drawable was created from.
 */
package com.zenrotor.mall.module.main.activity;

import static com.zenrotor.mall.TestScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestMember;
import com.zenrotor.mall.TestScreens;
import com.zenrotor.mall.module.main.entity.ShoppingCartBean;
import com.zenrotor.mall.module.order.activity.OrderConfirmActivity;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.LocationUtils;
import com.zenrotor.mall.view.popupwindow.MutilSkuChooseDialog;
import com.zenrotor.mall.view.popupwindow.ShareGoodsPopupWindow;
import com.zenrotor.mall.view.popupwindow.SuperGroupNoticePopupWindow;
import com.zenrotor.mall.view.popupwindow.SuperGroupPopupWindow;
import com.zenrotor.mall.view.popupwindow.picker.AddressPickerPopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import backend.Store;

/**
 * The goods details page: delivery check, follow, restock notice, SKU and cart, super group,
 * saving a description video, share; then the price modes and the bottom bar states the page
 * rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActivityTest {
    private Store store;

    @Before
    public void setUp() {
        store = TestBackend.get().store();
    }

    /**
     * source is passed to the jump method unchanged; the tests use 2 for most cases, and 12 or 18
     * where an entrance mode is under test.
     */
    private static GoodsDetailsActivity open(String goodsId, int source) throws Exception {
        return open(host -> GoodsDetailsActivity.jumpGoodsDetailsActivity(host, goodsId, source));
    }

    private static GoodsDetailsActivity open(Consumer<Activity> jump) throws Exception {
        GoodsDetailsActivity page = TestScreens.open(GoodsDetailsActivity.class, jump);
        // The goods name filling in shows that the details response has been applied.
        TestBackend.await(() -> text(page, R.id.tv_goods_name).length() > 0);
        return page;
    }

    private static void awaitToast(String text) throws Exception {
        TestBackend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static int imageRes(ImageView view) {
        // The Robolectric shadow reports the resource a drawable was inflated from, so icons
        // compare by their R.mipmap id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Returns the first entry of the named store list matching both member id and goods id, or
     * null when there is none; callers assert on that null.
     */
    private JsonObject row(String list, String memberId, String goodsId) {
        synchronized (store) {
            for (JsonElement e : store.list(list)) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("memberId").getAsString().equals(memberId) && o.get("goodsId").getAsString().equals(goodsId)) return o;
            }
        }
        return null;
    }

    @Test
    public void theDetailsPageShowsTheGoodsItsReviewsDescriptionAndRecommendations() throws Exception {
        GoodsDetailsActivity page = open("101", 2);
        View root = page.findViewById(R.id.al_content);
        RecyclerView smart = page.findViewById(R.id.rcv_smart_recommend);
        // Also waits for the smart recommendations, which become visible only after their own
        // load.
        TestBackend.await(() -> smart.getVisibility() == View.VISIBLE);
        List<String> texts = TestScreens.texts(root);
        // Each expected text must match a whole text of the content view; 59.0—65.0 is the SKU
        // price range.
        for (String shown : Arrays.asList("1/2", "纯棉圆领短袖T恤", "59.0—65.0", "其他平台¥99.0", "立省¥40.0", "销售:128", "库存:47",
                " 包邮", "满2件9折", "全部评论(3)", "小*", "面料很舒服，尺码标准", "模特同款碎花连衣裙", "想要", "不锈钢保温杯500ml", "加入购物车", "立即购买")) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        // The description is matched by prefix because its text continues past this sentence.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("100%精梳棉，亲肤透气。")));
        assertTrue(TestScreens.anyRow(smart, "防风连帽外套"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_client_service).getVisibility());
    }

    @Test
    public void theSavedAddressDecidesTheDeliveryBadgeAndAnotherPickedAddressChecksAgain() throws Exception {
        JsonObject member = TestMember.signIn();
        // The page opens with the first of the two saved addresses and badge ic_next_day_arrive.
        // Picking the second (list child 1) checks delivery again, and the badge turns to
        // ic_today_arrive.
        TestMember.address(member, "浙江省", "杭州市", "西湖区", "文一路2号", false);
        TestMember.address(member, "河南省", "郑州市", "金水区", "花园路9号", true);
        GoodsDetailsActivity page = open("101", 2);
        assertEquals("浙江省杭州市西湖区文一路2号", text(page, R.id.tv_address_info));
        ImageView badge = page.findViewById(R.id.img_today_arrive);
        assertEquals(R.mipmap.ic_next_day_arrive, imageRes(badge));

        TestScreens.tap(page.findViewById(R.id.ll_address_info));
        AddressPickerPopupWindow picker = TestScreens.awaitPopup(page, AddressPickerPopupWindow.class);
        RecyclerView addresses = picker.findViewById(R.id.rcv_address_list);
        TestScreens.awaitText(addresses, "河南省郑州市金水区花园路9号");
        TestScreens.tap(addresses.getChildAt(1));
        TestBackend.await(() -> text(page, R.id.tv_address_info).equals("河南省郑州市金水区花园路9号"));
        TestBackend.await(() -> imageRes(badge) == R.mipmap.ic_today_arrive);
    }

    @Test
    public void onlyTheLocationGrantStartsLocatingTheDevice() throws Exception {
        GoodsDetailsActivity page = open("101", 2);
        AMapLocation located = new AMapLocation("gps");
        located.setProvince("河南省");
        located.setCity("郑州市");
        located.setDistrict("金水区");
        located.setAddress("河南省郑州市金水区经三路1号");

        // Request code 1 with only storage granted must not locate: the location update is ignored
        // and no province is saved.
        page.onPermissionsGranted(1, Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        LocationUtils.getInstance(page).onLocationChanged(located);
        assertTrue(BQJSPUtils.getProvince(page).isEmpty());

        page.onPermissionsGranted(2, Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION));
        LocationUtils.getInstance(page).onLocationChanged(located);
        // Request code 2 with fine location starts locating. The shown text is province, city and
        // district followed by the full address, which here repeats them: 河南省郑州市金水区 +
        // 河南省郑州市金水区经三路1号.
        TestBackend.await(() -> text(page, R.id.tv_address_info).equals("河南省郑州市金水区河南省郑州市金水区经三路1号"));
        assertEquals("河南省", BQJSPUtils.getProvince(page));
    }

    @Test
    public void followingTheGoodsIsKeptAndCanBeUndone() throws Exception {
        JsonObject member = TestMember.signIn();
        GoodsDetailsActivity page = open("101", 2);
        ImageView heart = page.findViewById(R.id.img_attention);
        assertEquals(R.mipmap.ic_un_attention, imageRes(heart));

        TestScreens.tap(page.findViewById(R.id.ll_attention));
        awaitToast("关注成功");
        assertEquals(R.mipmap.ic_attention, imageRes(heart));
        // The follow is read from the signed-in member's JSON, which the backend updates, and
        // undoing the follow empties the array again.
        assertTrue(member.getAsJsonArray("focusGoodsIds").toString().contains("\"101\""));

        TestScreens.tap(page.findViewById(R.id.ll_attention));
        awaitToast("取消成功");
        assertEquals(R.mipmap.ic_un_attention, imageRes(heart));
        assertEquals(0, member.getAsJsonArray("focusGoodsIds").size());
    }

    @Test
    public void soldOutGoodsTakeARestockNoticeOnce() throws Exception {
        JsonObject member = TestMember.signIn();
        GoodsDetailsActivity page = open("104", 2);
        assertEquals("有货通知", text(page, R.id.tv_sold_out));

        TestScreens.tap(page.findViewById(R.id.tv_sold_out));
        TestBackend.await(() -> text(page, R.id.tv_sold_out).equals("已订阅"));
        assertNotNull(row("subscriptions", member.get("id").getAsString(), "104"));
        // A freshly opened page also shows the subscribed label, so that state comes back from the
        // server rather than only from the tapped page.
        assertEquals("已订阅", text(open("104", 2), R.id.tv_sold_out));
    }

    @Test
    public void theChosenSkuGoesIntoTheCartAndTheBadgeFollows() throws Exception {
        JsonObject member = TestMember.signIn();
        GoodsDetailsActivity page = open("101", 2);
        assertEquals(View.GONE, page.findViewById(R.id.tv_cart_count).getVisibility());

        TestScreens.tap(page.findViewById(R.id.btn_add_shop_cat_now));
        MutilSkuChooseDialog dialog = TestScreens.awaitPopup(page, MutilSkuChooseDialog.class);
        int stock;
        synchronized (store) {
            // The first SKU's stock is read from the seeded goods under the store lock, so the
            // dialog's label is compared with the data.
            stock = store.find("goods", "mainGoodsId", "101").getAsJsonArray("skus").get(0).getAsJsonObject().get("inventory").getAsInt();
        }
        assertEquals("库存: " + stock, ((TextView) dialog.findViewById(R.id.tv_inventory)).getText().toString());
        // One tap on plus raises the count from 1 to 2, the total stored below. The badge reads 1,
        // the number of cart rows rather than of units.
        TestScreens.tap(dialog.findViewById(R.id.gwcpp_add));
        TestScreens.tap(dialog.findViewById(R.id.gwcpp_btn));
        awaitToast("成功加入购物车");
        assertEquals("1", text(page, R.id.tv_cart_count));
        JsonObject cart = row("carts", member.get("id").getAsString(), "1011");
        assertEquals(2, cart.get("total").getAsInt());
        assertEquals("101", cart.get("mainGoodsId").getAsString());
        // A successful add closes the SKU dialog.
        assertNull(TestScreens.popup(page, MutilSkuChooseDialog.class));
    }

    @Test
    public void aSuperGroupIsStartedWithTheChosenSizeAndGoesToTheOrder() throws Exception {
        TestMember.signIn();
        GoodsDetailsActivity page = open("102", 2);
        assertEquals("您可参与阿*的3人团", text(page, R.id.tv_join_super_group_notice));
        assertEquals("最高立减10元", text(page, R.id.tv_super_group_discount_price));

        TestScreens.tap(page.findViewById(R.id.ll_super_group));
        SuperGroupNoticePopupWindow notice = TestScreens.awaitPopup(page, SuperGroupNoticePopupWindow.class);
        TestScreens.tap(notice.findViewById(R.id.tv_start_super_group));
        SuperGroupPopupWindow sizes = TestScreens.awaitPopup(page, SuperGroupPopupWindow.class);
        RecyclerView rows = sizes.findViewById(R.id.rcv_group);
        TestScreens.awaitText(rows, "5姐妹\n此商品立减10元");
        // Child 1 is the five-member size, so the order intent carries superTeamCount 5 and
        // superTeamType 1.
        TestScreens.tap(rows.getChildAt(1));
        TestScreens.tap(sizes.findViewById(R.id.btn_next_step));
        MutilSkuChooseDialog dialog = TestScreens.awaitPopup(page, MutilSkuChooseDialog.class);
        TestScreens.tap(dialog.findViewById(R.id.gwcpp_btn));

        Intent order = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(1, order.getIntExtra("superTeamType", 0));
        assertEquals(5, order.getIntExtra("superTeamCount", 0));
        @SuppressWarnings("unchecked")
        List<ShoppingCartBean.RowsBean.GoodsListBean> goods = (List<ShoppingCartBean.RowsBean.GoodsListBean>) order.getSerializableExtra("goodsListBeans");
        // SKU 1021 of goods 102 goes to the order flagged as super team goods.
        assertEquals("1021", goods.get(0).getGoodsId());
        assertTrue(goods.get(0).isSuperTeamGoodsFlag());
    }

    @Test
    public void aDescriptionVideoIsSavedOnceStorageMayBeUsed() throws Exception {
        // Both storage permissions are granted up front, because this test expects the save to go
        // ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        GoodsDetailsActivity page = open("103", 2);
        assertEquals("1/2", text(page, R.id.tv_pager_indicator));
        View banner = page.findViewById(R.id.vp_banner);
        // Lays the banner out on each poll before looking for the MuteJzvd player of the video
        // slide.
        TestBackend.await(() -> {
            TestScreens.layOut(banner);
            return banner.findViewById(R.id.player) instanceof com.zenrotor.mall.module.main.fragment.holder.VideoHolder.MuteJzvd;
        });
        RecyclerView desc = page.findViewById(R.id.rcv_details_desc);
        TestBackend.await(() -> {
            TestScreens.layOut(desc);
            return desc.getChildCount() > 0 && desc.getChildAt(0).findViewById(R.id.img_video_download).getVisibility() == View.VISIBLE;
        });
        TestScreens.tap(desc.getChildAt(0).findViewById(R.id.img_video_download));
        awaitToast("视频下载成功，请前往相册查看");
        // The video lands under baiqiujie/download/video in external storage, with a name ending
        // in mallvideo.mp4.
        File[] saved = new File(android.os.Environment.getExternalStorageDirectory(), "baiqiujie/download/video").listFiles();
        assertTrue(saved != null && saved.length > 0 && saved[0].getName().endsWith("mallvideo.mp4"));
    }

    @Test
    public void sharingShowsTheGoodsCardWithItsQrCodeAndCountsTheShare() throws Exception {
        TestMember.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        GoodsDetailsActivity page = open("101", 2);
        TestScreens.tap(page.findViewById(R.id.tv_share));
        ShareGoodsPopupWindow share = TestScreens.awaitPopup(page, ShareGoodsPopupWindow.class);
        // The save button's visibility marks the card, with its QR code, as ready to read.
        TestBackend.await(() -> share.findViewById(R.id.tv_save_qr_code).getVisibility() == View.VISIBLE);
        List<String> texts = TestScreens.texts(share);
        assertTrue(texts.toString(), texts.contains("纯棉T恤") && texts.contains("销量:128") && texts.contains("59.0"));

        TestScreens.tap(share.findViewById(R.id.ll_share_wx));
        awaitToast("分享成功");
        // The share adds one to the forward count of goods 101; the count is polled because the
        // backend writes it asynchronously.
        TestBackend.await(() -> forwards("101") == 1);
    }

    @Test
    public void sharingStillOpensWhenTheShareInfoIsRefused() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // With the privacy dialog off and a login whose token is expired, the share info request
        // is refused; the popup must still open with the goods text.
        BQJSPUtils.setShowPrivacyDialog(RuntimeEnvironment.getApplication(), false);
        BQJSPUtils.login(RuntimeEnvironment.getApplication(), "1", "13800000001", "Bearer ", "expired");
        GoodsDetailsActivity page = open("101", 2);
        TestScreens.tap(page.findViewById(R.id.tv_share));
        ShareGoodsPopupWindow share = TestScreens.awaitPopup(page, ShareGoodsPopupWindow.class);
        assertTrue(TestScreens.texts(share).contains("纯棉T恤"));
    }

    /**
     * Returns the stored forward count for paramId with type "3", or 0 while no such row exists.
     */
    private long forwards(String paramId) {
        synchronized (store) {
            for (JsonElement e : store.list("forwardCounts")) {
                JsonObject c = e.getAsJsonObject();
                if (paramId.equals(c.get("paramId").getAsString()) && "3".equals(c.get("type").getAsString())) return c.get("count").getAsLong();
            }
        }
        return 0;
    }

    // ---- the rules the page rests on

    @Test
    public void thePriceShowsInTheModeOfTheGoodsAndTheEntrance() throws Exception {
        assertEquals("79.9", text(open("102", 2), R.id.tv_price));

        // The "new_enjoy" argument turns the price line into the newcomer price and hides the
        // sales price row. The same goods opened through source 18 alone shows the
        // returning-customer wording instead.
        GoodsDetailsActivity newcomer = open(host -> GoodsDetailsActivity.jumpGoodsDetailsActivity(host, "101", 18, "new_enjoy"));
        assertEquals("新人价59—65元", text(newcomer, R.id.tv_one_team_price));
        assertEquals(View.GONE, newcomer.findViewById(R.id.ll_sales_price).getVisibility());
        assertEquals("老客回归价59—65元", text(open("101", 18), R.id.tv_one_team_price));

        // Goods 107 is a one-yuan group: the group price, value, group size text, sales count and
        // group button replace the buy-now bar.
        GoodsDetailsActivity oneTeam = open("107", 2);
        assertEquals("开团价1元", text(oneTeam, R.id.tv_one_team_price));
        assertEquals("价值29.9元", text(oneTeam, R.id.tv_cost_price));
        assertEquals("3人成团，开团后多分享好友可以提高成团率哦！\n成团未中奖者，原路退款", text(oneTeam, R.id.tv_one_team_count));
        assertEquals("销售:10", text(oneTeam, R.id.tv_sales));
        assertEquals("1元开团", text(oneTeam, R.id.btn_one_team_buy));
        assertEquals(View.GONE, oneTeam.findViewById(R.id.all_buying_now).getVisibility());

        JsonObject member = TestMember.signIn();
        // A coupon for the signed-in member takes 10.0 off from 50.0. Goods 101's lowest price is
        // 59, which reaches 50, so 59 − 10 = 49 is shown as the price from 49. Goods 102 shows no
        // coupon line.
        JsonObject coupon = new JsonObject();
        coupon.addProperty("couponId", "c" + member.get("id").getAsString());
        coupon.addProperty("memberId", member.get("id").getAsString());
        coupon.addProperty("goodsRange", "11");
        coupon.addProperty("fullPrice", 50.0);
        coupon.addProperty("discountPrice", 10.0);
        synchronized (store) {
            store.list("coupons").add(coupon);
        }
        GoodsDetailsActivity withCoupon = open("101", 2);
        assertEquals("券后价:￥49起", text(withCoupon, R.id.tv_coupon_used_price));
        assertEquals(View.GONE, open("102", 2).findViewById(R.id.tv_coupon_used_price).getVisibility());
    }

    @Test
    public void theBottomBarFollowsTheSaleState() throws Exception {
        // Goods 106 is not on sale yet: a countdown button matching 还剩…开抢 replaces the buy bar.
        GoodsDetailsActivity countDown = open("106", 2);
        assertEquals(View.VISIBLE, countDown.findViewById(R.id.btn_panic_buying).getVisibility());
        assertTrue(text(countDown, R.id.btn_panic_buying), text(countDown, R.id.btn_panic_buying).matches("还剩.+开抢"));
        assertEquals(View.GONE, countDown.findViewById(R.id.all_buying_now).getVisibility());

        assertEquals("有货通知", text(open("104", 2), R.id.tv_sold_out));

        // Source 12 swaps the buy bar for the match buy button.
        GoodsDetailsActivity match = open("101", 12);
        assertEquals(View.VISIBLE, match.findViewById(R.id.btn_match_buy).getVisibility());
        assertEquals(View.GONE, match.findViewById(R.id.all_buying_now).getVisibility());

        GoodsDetailsActivity superTeam = open("102", 2);
        assertEquals(View.VISIBLE, superTeam.findViewById(R.id.ll_super_group_buy).getVisibility());
        // For super team goods the buy-now bar must not be visible, whether it is gone or
        // invisible.
        assertFalse(superTeam.findViewById(R.id.all_buying_now).getVisibility() == View.VISIBLE);
    }

    /**
     * A goods of the stand-in for the quantity rules, one SKU per stock given; with several SKUs
     * they are colours 色1, 色2, ...
     */
    private void stockedGoods(String id, int... inventories) {
        // Each SKU costs 10.0 and gets the id goods id, a dash and its index. A colour attribute
        // is added only when there are two or more SKUs, so single-SKU goods offer no choice.
        JsonObject goods = new JsonObject();
        goods.addProperty("mainGoodsId", id);
        goods.addProperty("name", "库存规则商品" + id);
        goods.addProperty("goodsStatus", "on_shift");
        goods.add("skus", new com.google.gson.JsonArray());
        for (int i = 0; i < inventories.length; i++) {
            JsonObject sku = new JsonObject();
            sku.addProperty("goodsId", id + "-" + i);
            sku.addProperty("price", 10.0);
            sku.addProperty("inventory", inventories[i]);
            sku.add("attr", new com.google.gson.JsonArray());
            if (inventories.length > 1) {
                JsonObject colour = new JsonObject();
                colour.addProperty("key", "颜色");
                colour.addProperty("value", "色" + (i + 1));
                sku.getAsJsonArray("attr").add(colour);
            }
            goods.getAsJsonArray("skus").add(sku);
        }
        synchronized (store) {
            // Added only when the id is absent, so seeding the same id again keeps the first
            // goods.
            if (store.find("goods", "mainGoodsId", id) == null) store.list("goods").add(goods);
        }
    }

    private static MutilSkuChooseDialog addToCart(String goodsId) throws Exception {
        GoodsDetailsActivity page = open(goodsId, 2);
        TestScreens.tap(page.findViewById(R.id.btn_add_shop_cat_now));
        return TestScreens.awaitPopup(page, MutilSkuChooseDialog.class);
    }

    /**
     * Returns the text as the field holds it after the dialog reacted to the new value, which is
     * how the clipping is observed.
     */
    private static String typeCount(MutilSkuChooseDialog dialog, String count) {
        android.widget.EditText field = dialog.findViewById(R.id.gwcpp_edt);
        field.setText(count);
        return field.getText().toString();
    }

    private static void tapValue(MutilSkuChooseDialog dialog, String value) {
        TestScreens.tap(TestScreens.find(dialog.findViewById(R.id.scroll_sku_list), value));
    }

    @Test
    public void theQuantityIsHeldToTheStockOfTheSkuAndToTheCap() throws Exception {
        TestMember.signIn();
        stockedGoods("q-one", 80);
        MutilSkuChooseDialog one = addToCart("q-one");
        // Typing 95 with 80 in stock comes back as 80 with the stock toast; an 11-digit count,
        // beyond int range, is also held to 80.
        assertEquals("80", typeCount(one, "95"));
        assertEquals("下单商品数量不能超过实际库存", ShadowToast.getTextOfLatestToast());
        assertEquals("80", typeCount(one, "99999999999"));

        stockedGoods("q-two", 30, 5);
        MutilSkuChooseDialog multi = addToCart("q-two");
        tapValue(multi, "色2");
        assertEquals("库存: 5", ((TextView) multi.findViewById(R.id.tv_inventory)).getText().toString());
        // After choosing 色2 the limit is that SKU's stock of 5, not the 30 of 色1, and the plus
        // button cannot pass it.
        assertEquals("5", typeCount(multi, "9"));
        assertEquals("商品最多只能购买5件", ShadowToast.getTextOfLatestToast());
        TestScreens.tap(multi.findViewById(R.id.gwcpp_add));
        assertEquals("5", ((TextView) multi.findViewById(R.id.gwcpp_edt)).getText().toString());

        stockedGoods("q-500", 500);
        // With 500 in stock, the cap of 100 applies first, so 150 becomes 100.
        assertEquals("100", typeCount(addToCart("q-500"), "150"));
        assertEquals("商品数量最多不能超过100件", ShadowToast.getTextOfLatestToast());

        // This goods id gets a higher cap: 150 stays, while 6000 becomes 5000 with its toast
        // although 9000 are in stock.
        stockedGoods("4ed22fe8-8075-f077-e12e-e2e9042e142b", 9000);
        MutilSkuChooseDialog special = addToCart("4ed22fe8-8075-f077-e12e-e2e9042e142b");
        assertEquals("150", typeCount(special, "150"));
        assertEquals("5000", typeCount(special, "6000"));
        assertEquals("商品数量最多不能超过5000件", ShadowToast.getTextOfLatestToast());
    }
}
