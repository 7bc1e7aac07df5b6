/*
 * Robolectric tests that call the app's channel through ChannelHost.call with the method names and
 * argument maps Dart would send. They then find the popups that appear and tap their views with
 * TestScreens. Each test checks what follows: texts, opened Flutter routes, started activities,
 * toasts, share logs or the coupon records in the TestBackend store. Results that depend on the
 * backend are waited for with TestBackend.await, and the store is read under its own lock. Several
 * tests end by checking that the pre-sale popup follows another popup, so the static pre-sale flag
 * is set back before each test.
 */
package com.zenrotor.mall;

import static com.zenrotor.mall.ChannelHost.args;
import static com.zenrotor.mall.TestScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.zenrotor.mall.module.main.activity.MainPageActivity;
import com.zenrotor.mall.view.FlipCardView;
import com.zenrotor.mall.view.popupwindow.AppletLivePopupWindow;
import com.zenrotor.mall.view.popupwindow.BirthdayWarnPopupWindow;
import com.zenrotor.mall.view.popupwindow.CampusCouponGiftPackPopupWindow;
import com.zenrotor.mall.view.popupwindow.CampusCouponPackListPopupWindow;
import com.zenrotor.mall.view.popupwindow.CouponGiftPackPopupWindow;
import com.zenrotor.mall.view.popupwindow.CouponPackListPopupWindow;
import com.zenrotor.mall.view.popupwindow.FlipCardPopupWindow;
import com.zenrotor.mall.view.popupwindow.PayGiftPopupWindow;
import com.zenrotor.mall.view.popupwindow.PreSalePopupWindow;
import com.zenrotor.mall.view.popupwindow.SearchEggOutPopupWindow;
import com.zenrotor.mall.view.popupwindow.SearchEggPopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Gift, coupon, live-room and birthday popups Dart asks for, and the pre-sale popup they lead to
 * once a session.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftChannelTest {
    /**
     * A fresh host for each test. Its activity is where popups are looked up, and it remembers the
     * Flutter page last opened with its arguments.
     */
    private ChannelHost host;

    @Before
    public void setUp() {
        host = new ChannelHost();
        // MyApplication.showPresaleDialog is a static field, so it is set back to true before each
        // test rather than keeping what an earlier test left. Every test that expects a pre-sale
        // popup starts from this value.
        MyApplication.showPresaleDialog = true;
    }

    /**
     * Waits until Robolectric's application shadow has recorded any popup window, then returns the
     * latest one. Its type is not checked here, so callers assert it is a PreSalePopupWindow or
     * only that it shows.
     */
    private static PopupWindow preSalePopup() throws Exception {
        TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static RecyclerView laidOut(View root, int listId) {
        // RecyclerView binds rows only during layout, so the root is measured at an exact 1080 px
        // width and at most 1920 px height and laid out before the list is looked up. Rows that
        // fall below that height get no view holder.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        return root.findViewById(listId);
    }

    private static List<String> names(RecyclerView list, int nameId) {
        List<String> out = new ArrayList<>();
        // Walks adapter positions rather than child views. A position with no bound holder, or
        // with no view of nameId, is skipped, so the result can be shorter than the item count.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            TextView name = row == null ? null : row.itemView.findViewById(nameId);
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }

    private static List<String> couponTemplatesOf(String memberId) {
        List<String> out = new ArrayList<>();
        // The store is locked while its coupon list is iterated, the same lock the other store
        // readers take. Templates come back in store order, which lets the gift-pack test compare
        // whole lists, order included.
        synchronized (TestBackend.get().store()) {
            for (JsonElement e : TestBackend.get().store().list("coupons")) {
                if (memberId.equals(e.getAsJsonObject().get("memberId").getAsString())) {
                    out.add(e.getAsJsonObject().get("couponTemplateId").getAsString());
                }
            }
        }
        return out;
    }

    @Test
    public void thePreSalePopupShowsTheOpenPreSalesOnceASession() throws Exception {
        host.call("showPreSales", null);
        PopupWindow popup = preSalePopup();
        assertTrue(popup instanceof PreSalePopupWindow && popup.isShowing());
        RecyclerView list = laidOut(popup.getContentView(), R.id.rcv_presale);
        assertEquals(Arrays.asList("秋季针织开衫", "复古帆布包"), names(list, R.id.xpyg_name));
        // Tapping the first row's picture opens the pre-sale detail route with that pre-sale's id
        // "1" and a source type of 1.
        TestScreens.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_goods_pic));
        assertEquals("flutterroute://mall/main/new_product_prediciton_details", host.openedFlutterPage());
        assertEquals(args("id", "1", "sourceType", 1), host.openedFlutterPageArguments());
        popup.dismiss();

        // A second request in the same session. The latest recorded popup is still the dismissed
        // one, so no new pre-sale popup was made.
        host.call("showPreSales", null);
        assertSame(popup, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void closingTheBirthdayPopupLeadsToThePreSalesButTheLiveRoomsNoMore() throws Exception {
        host.call("showBirthdayDialog", args("maxDiscountedPrice", "30"));
        BirthdayWarnPopupWindow birthday = TestScreens.popup(host.activity, BirthdayWarnPopupWindow.class);
        assertEquals("30", text(birthday, R.id.tv_coupon_amount));
        // While the birthday popup is up, no popup window has been recorded yet. The pre-sale
        // popup only comes once tv_know is tapped.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        TestScreens.tap(birthday.findViewById(R.id.tv_know));
        PopupWindow preSale = preSalePopup();
        preSale.dismiss();

        host.call("showLiveDialog", args("roomId", "7", "livePic", TestBackend.get().baseUrl() + "/static/live-7.png"));
        TestScreens.tap(TestScreens.popup(host.activity, AppletLivePopupWindow.class).findViewById(R.id.img_close));
        assertNull(TestScreens.popup(host.activity, AppletLivePopupWindow.class));
        // After the live-room popup closes, the earlier pre-sale popup is still the latest one, so
        // it was not shown a second time in the session.
        assertSame(preSale, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void aPayGiftRedPacketIsSharedWithItsId() throws Exception {
        TestMember.signIn("1");
        // receiverCount "3" shows as "3人红包". The WeChat share tap logs the outgoing message under
        // the OnekeyShare tag. Its first entry must carry payGiftId 9, the member's code and
        // inviter 1 for signed-in member 1.
        host.call("showPayGiftDialog", args("showType", "invite_gift", "payGiftId", "9", "receiverCount", "3"));
        PayGiftPopupWindow popup = TestScreens.popup(host.activity, PayGiftPopupWindow.class);
        assertEquals("3人红包", text(popup, R.id.tv_red_package_count));
        TestScreens.tap(popup.findViewById(R.id.img_share_weixin));
        TestBackend.await(() -> !ShadowLog.getLogsForTag("OnekeyShare").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("OnekeyShare").get(0).msg.contains("payGiftId=9&cd=M00001&source=bqj_pay_gift&inviter=1"));
    }

    @Test
    public void aPayGiftPackGivesItsCouponsToTheMemberOnce() throws Exception {
        TestMember.signIn("3");
        // Takes a snapshot of member 3's coupon templates before the pack. The later check then
        // asks for exactly templates 11 and 12 appended in that order, and after that, that
        // nothing more was added.
        List<String> coupons = couponTemplatesOf("3");
        host.call("showPayGiftDialog", args("showType", "gift_pack", "identityType", "0", "activityId", "1", "maxDiscountedPrice", "15"));
        CouponGiftPackPopupWindow pack = TestScreens.popup(host.activity, CouponGiftPackPopupWindow.class);
        assertEquals("15", text(pack, R.id.tv_coupon_amount));
        TestScreens.tap(pack.findViewById(R.id.img_get_big_pack));
        TestBackend.await(() -> TestScreens.popup(host.activity, CouponPackListPopupWindow.class) != null);
        RecyclerView list = laidOut(TestScreens.popup(host.activity, CouponPackListPopupWindow.class), R.id.rcv_big_pack);
        assertEquals(Arrays.asList("新人满50减10", "T恤无门槛5元券"), names(list, R.id.tv_coupon_name));
        coupons.addAll(Arrays.asList("11", "12"));
        assertEquals(coupons, couponTemplatesOf("3"));
        assertNull(TestScreens.popup(host.activity, CouponGiftPackPopupWindow.class));

        // identityType 1 shows the campus variant of the same pack. Member 3 already took activity
        // 1's pack, so the tap only toasts, leaves the popup open and adds no coupon.
        host.call("showPayGiftDialog", args("showType", "gift_pack", "identityType", "1", "activityId", "1", "maxDiscountedPrice", "15"));
        TestScreens.tap(TestScreens.popup(host.activity, CampusCouponGiftPackPopupWindow.class).findViewById(R.id.img_get_big_pack));
        TestBackend.await(() -> "您已领取过该礼包".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(TestScreens.popup(host.activity, CampusCouponGiftPackPopupWindow.class));
        assertEquals(coupons, couponTemplatesOf("3"));
    }

    @Test
    public void aGuestIsSentToLoginInsteadOfGettingThePack() {
        // No member is signed in, so the tap closes the pack and opens the Flutter login route
        // instead.
        host.call("showPayGiftDialog", args("showType", "gift_pack", "identityType", "0", "activityId", "1", "maxDiscountedPrice", "15"));
        TestScreens.tap(TestScreens.popup(host.activity, CouponGiftPackPopupWindow.class).findViewById(R.id.img_get_big_pack));
        assertNull(TestScreens.popup(host.activity, CouponGiftPackPopupWindow.class));
        assertEquals("flutterroute://mall/user/login_page", host.openedFlutterPage());
    }

    @Test
    public void thePayGiftCouponListShowsTheCampusPackOnce() throws Exception {
        TestMember.signIn("2");
        // Member 2 receives templates 11 and 12 along with the list. A second request for activity
        // 1 gets the already-received toast and no list.
        host.call("showPayGiftCouponList", args("activityId", "1"));
        TestBackend.await(() -> TestScreens.popup(host.activity, CouponPackListPopupWindow.class) != null);
        assertTrue(couponTemplatesOf("2").containsAll(Arrays.asList("11", "12")));
        TestScreens.tap(TestScreens.popup(host.activity, CouponPackListPopupWindow.class).findViewById(R.id.img_close));

        host.call("showPayGiftCouponList", args("activityId", "1"));
        TestBackend.await(() -> "您已领取过该礼包".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(TestScreens.popup(host.activity, CouponPackListPopupWindow.class));
    }

    @Test
    public void aRegisterGiftPackListsDartsCouponsAndUsingOneGoesHome() throws Exception {
        TestMember.signIn("1");
        // These coupons come from Dart's arguments, not from the backend store. Their row shows
        // discountPrice 5.0 as "¥5" and fullPrice 30.0 as "满30可用".
        Map<String, Object> coupon = args("couponId", "51", "couponTemplateId", "31", "name", "注册礼满30减5", "goodsRange", "all",
                "fullPrice", 30.0, "discountPrice", 5.0, "startTime", 0, "endTime", 0);
        host.call("showRegisterGift", args("showType", "gift_pack", "identityType", 0, "type", "register_gift",
                "maxDiscountedPrice", "5", "couponList", Arrays.asList(coupon)));
        CouponGiftPackPopupWindow pack = TestScreens.popup(host.activity, CouponGiftPackPopupWindow.class);
        // The close image is invisible, so the only way out of the register pack is to take it.
        assertEquals(View.INVISIBLE, pack.findViewById(R.id.img_close).getVisibility());
        TestScreens.tap(pack.findViewById(R.id.img_get_big_pack));
        CouponPackListPopupWindow list = TestScreens.popup(host.activity, CouponPackListPopupWindow.class);
        RecyclerView rows = laidOut(list, R.id.rcv_big_pack);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("注册礼满30减5", text(row, R.id.tv_coupon_name));
        assertEquals("¥5", text(row, R.id.tv_coupon_price));
        assertEquals("满30可用", text(row, R.id.tv_coupon_condition));
        // Using a coupon starts MainPageActivity and closes the list, after which the pre-sale
        // popup shows.
        TestScreens.tap(row.findViewById(R.id.tv_use_at_onece));
        Intent next = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(MainPageActivity.class.getName(), next.getComponent().getClassName());
        assertNull(TestScreens.popup(host.activity, CouponPackListPopupWindow.class));
        assertTrue(preSalePopup().isShowing());
    }

    @Test
    public void aCampusLoginGiftOpensTheCampusList() {
        TestMember.signIn("1");
        Map<String, Object> coupon = args("couponId", "52", "couponTemplateId", "32", "name", "校园满20减3", "goodsRange", "11",
                "fullPrice", 20.0, "discountPrice", 3.0);
        // identityType 1 picks the campus pack, and tapping it opens the campus list with the
        // single coupon from the arguments.
        host.call("showLoginGift", args("showType", "gift_pack", "identityType", 1, "maxDiscountedPrice", "3", "couponList", Arrays.asList(coupon)));
        TestScreens.tap(TestScreens.popup(host.activity, CampusCouponGiftPackPopupWindow.class).findViewById(R.id.img_get_big_pack));
        RecyclerView rows = laidOut(TestScreens.popup(host.activity, CampusCouponPackListPopupWindow.class), R.id.rcv_big_pack);
        assertEquals(Arrays.asList("校园满20减3"), names(rows, R.id.tv_coupon_name));
    }

    @Test
    public void aFlopGiftFlipsItsThreeCards() throws Exception {
        TestMember.signIn("1");
        List<Object> cards = new ArrayList<>();
        // The three cards get discountPrice 1.0, 2.0 and 3.0, so card two must read "¥2" once
        // flipped.
        for (int i = 1; i <= 3; i++) cards.add(args("name", "红包" + i, "discountPrice", (double) i, "fullPrice", 0.0));
        host.call("showLoginGift", args("showType", "flop", "type", "login_gift", "total", 3, "receiveDetail", cards));
        FlipCardPopupWindow flop = TestScreens.popup(host.activity, FlipCardPopupWindow.class);
        assertEquals(View.INVISIBLE, flop.findViewById(R.id.img_close).getVisibility());
        TestScreens.tap(flop.findViewById(R.id.img_btn_flip_card));
        // The flip runs on the main looper. Three seconds of looper time let it finish before the
        // card backs are checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        FlipCardView second = flop.findViewById(R.id.fc_card_two);
        assertEquals("¥2", text(second, R.id.tv_card_amount));
        assertEquals(View.VISIBLE, second.findViewById(R.id.ll_card_back).getVisibility());
        // total 3 gives the count line. The close image, hidden before the flip, is tapped
        // afterwards, and the pre-sale popup follows.
        assertEquals("恭喜你获得3个红包", text(flop, R.id.tv_coupon_count));
        TestScreens.tap(flop.findViewById(R.id.img_close));
        assertTrue(preSalePopup().isShowing());
    }

    @Test
    public void aSearchEggGivesItsCouponsOnce() throws Exception {
        TestMember.signIn("3");
        // Receive id 2 of activity 2 gives member 3 template 22, listed as a single coupon.
        // Receiving the same egg again only toasts and shows no list.
        host.call("showSearchEggsDialog", args("eggsReceiveId", "2", "eggsActivityId", "2", "eggsActType", 1));
        TestScreens.tap(TestScreens.popup(host.activity, SearchEggPopupWindow.class).findViewById(R.id.tv_receive_egg));
        TestBackend.await(() -> TestScreens.popup(host.activity, CouponPackListPopupWindow.class) != null);
        RecyclerView list = laidOut(TestScreens.popup(host.activity, CouponPackListPopupWindow.class), R.id.rcv_big_pack);
        assertEquals(Arrays.asList("彩蛋满50减8"), names(list, R.id.tv_coupon_name));
        assertTrue(couponTemplatesOf("3").contains("22"));
        TestScreens.tap(TestScreens.popup(host.activity, CouponPackListPopupWindow.class).findViewById(R.id.img_close));

        host.call("showSearchEggsDialog", args("eggsReceiveId", "2", "eggsActivityId", "2", "eggsActType", 1));
        TestScreens.tap(TestScreens.popup(host.activity, SearchEggPopupWindow.class).findViewById(R.id.tv_receive_egg));
        TestBackend.await(() -> "彩蛋已领取".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(TestScreens.popup(host.activity, CouponPackListPopupWindow.class));
    }

    @Test
    public void aGoneEggIsToldSo() {
        // An empty receive id with eggsActType 2 shows the egg-gone popup in place of the receive
        // popup.
        host.call("showSearchEggsDialog", args("eggsReceiveId", "", "eggsActivityId", "1", "eggsActType", 2));
        assertNotNull(TestScreens.popup(host.activity, SearchEggOutPopupWindow.class));
        assertNull(TestScreens.popup(host.activity, SearchEggPopupWindow.class));
    }

    @Test
    public void withoutWechatItsAppIsNotOpened() {
        // No WeChat package is installed in the Robolectric environment, so the call ends with a
        // toast.
        host.call("openWechatApp", null);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }
}
