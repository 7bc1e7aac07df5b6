/*
 * Runs the delegate that MyApplication gives FlutterBoost on a Phone that really starts pages, and
 * checks the routes Dart pushes: back and home, the Flutter and web containers, and a table of
 * every native route with what it opens. flutterPage puts a Flutter page in front first, because
 * pushes come from one. The table test relies on opened and seen. These push a route from a new
 * Flutter page, step the main looper for up to 10 s of wall time, and report the first sign of
 * what happened. The signs are checked in a fixed order: a started Intent, a share log, a toast, a
 * popup on the page, or the page finishing.
 */
package com.zenrotor.mall;

import static com.zenrotor.mall.ChannelHost.args;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.idlefish.flutterboost.Dart;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.lxj.xpopup.core.BasePopupView;
import com.zenrotor.mall.module.main.activity.MainPageActivity;
import com.zenrotor.mall.module.main.activity.WebActivity;
import com.zenrotor.mall.utils.ActivityStackManager;
import com.zenrotor.mall.utils.BQJSPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Going back and home, the Flutter and web page containers, and the route table: what Dart's
 * pushes of native and Flutter pages open, through the delegate MyApplication gives FlutterBoost.
 */
@RunWith(RobolectricTestRunner.class)
public class BQJFlutterBoostDelegateTest {
    private Application app;
    private Phone phone;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        phone = Phone.consented();
    }

    /** A Flutter page in front, as Dart's pushes come from one. */
    private FlutterBoostActivity flutterPage(String url) {
        // Started through FlutterBoost's cached-engine builder with the app's container class and
        // the route as its url, then taken from the front of the phone.
        phone.start(new FlutterBoostActivity.CachedEngineIntentBuilder(BQJFlutterBoostActivity.class).url(url).build(app));
        return (FlutterBoostActivity) phone.front();
    }

    private static int shownTab(MainPageActivity page) {
        // The main page's shown tab is the current item of its ViewPager2.
        return ((ViewPager2) page.findViewById(R.id.vp_home)).getCurrentItem();
    }

    @Test
    public void flutterGoesBackAndHome() throws Exception {
        // The main page opens first and sits under the later pages; jump_to_home and back_to_home
        // must bring back this same instance.
        MainPageActivity main = phone.openMainPage();
        FlutterBoostActivity details = flutterPage("flutterroute://mall/order/pay_success_page");
        Dart.pushNativeRoute("native://mall/me_webview", args("title", "说明", "url", TestBackend.get().baseUrl() + "/static/help.html"));
        phone.run(Duration.ofMillis(100));
        assertTrue(phone.front() instanceof WebActivity);

        // go_back closes the page in front.
        Dart.pushNativeRoute("native://mall/go_back", null);
        phone.run(Duration.ofMillis(100));
        assertEquals(details, phone.front());

        // jump_to_home closes the rest and shows the main page on the tab asked for.
        Thread.sleep(MainPageActivity.MIN_CLICK_DELAY_TIME + 10);
        // The sleep before this push is real time, not the looper time that phone.run advances, so
        // MIN_CLICK_DELAY_TIME plus 10 ms has passed on the wall clock.
        Dart.pushNativeRoute("native://mall/jump_to_home", args("tabPosition", 2));
        phone.run(Duration.ofMillis(100));
        assertEquals(main, phone.front());
        // Tab 2 is shown, and the Flutter page that was above the main page has been destroyed,
        // not just hidden.
        assertEquals(2, shownTab(main));
        assertTrue(details.isDestroyed());

        // back_to_home goes to the home tab and leaves only the main page.
        flutterPage("flutterroute://mall/order/pay_success_page");
        // Two Flutter pages are stacked above the main page so that back_to_home has more than one
        // page to close.
        flutterPage("flutterroute://mall/me/logistics_details_page");
        Thread.sleep(MainPageActivity.MIN_CLICK_DELAY_TIME + 10);
        Dart.pushNativeRoute("native://mall/back_to_home", null);
        phone.run(Duration.ofMillis(100));
        assertEquals(main, phone.front());
        assertEquals(0, shownTab(main));
        // ActivityStackManager must agree with the phone that the main page is the only page left.
        assertEquals(main, ActivityStackManager.getAppInstance().currentActivity());
    }

    @Test
    public void aFlutterPageOpensInItsOwnContainer() throws Exception {
        phone.openMainPage();
        Map<String, Object> params = args("orderId", "12");
        // Opened through FlutterBoost itself rather than a native route, with arguments that must
        // reach the page.
        FlutterBoost.instance().open("flutterroute://mall/order/pay_success_page", params);
        phone.run(Duration.ofMillis(200));
        Activity page = phone.front();
        assertTrue(page instanceof BQJFlutterBoostActivity);
        // The page's texts hold the route followed by its arguments, here "{orderId=12}", so both
        // reached the container.
        assertEquals("[Flutter page: flutterroute://mall/order/pay_success_page {orderId=12}]", TestScreens.texts(page.getWindow().getDecorView()).toString());
        assertEquals(page, ActivityStackManager.getAppInstance().currentActivity());
        // The recents label is read by reflection from the activity's mTaskDescription field, as
        // no public getter returns it here.
        ActivityManager.TaskDescription recents = ReflectionHelpers.getField(page, "mTaskDescription");
        assertEquals("优选商城", recents.getLabel());
    }

    @Test
    public void aWebPageOpensWithItsTitleAndGoesBackThroughItsHistory() throws Exception {
        flutterPage("flutterroute://mall/me/tab_me_page");
        String url = TestBackend.get().baseUrl() + "/static/privacy.html";
        // The title argument sets the header, and the url is loaded as given.
        Dart.pushNativeRoute("native://mall/me_webview", args("title", "隐私政策", "url", url));
        phone.run(Duration.ofMillis(100));
        WebActivity web = (WebActivity) phone.front();
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        WebView view = web.findViewById(R.id.webview);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // JavaScript is on and file access off in the WebView's settings.
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertFalse(view.getSettings().getAllowFileAccess());
        // With history to go back to, back steps the WebView back once and keeps the page open.
        shadowOf(view).setCanGoBack(true);
        web.onBackPressed();
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(web.isFinishing());

        // Without a title the page's own title shows.
        Dart.pushNativeRoute("native://mall/me_webview", args("url", url));
        phone.run(Duration.ofMillis(100));
        WebActivity untitled = (WebActivity) phone.front();
        WebView page = untitled.findViewById(R.id.webview);
        // Without a title argument, the title the page reports through the WebChromeClient goes
        // into the header.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "用户隐私政策");
        assertEquals("用户隐私政策", ((TextView) untitled.findViewById(R.id.tv_title)).getText().toString());
        // With no history, back finishes the page.
        untitled.onBackPressed();
        assertTrue(untitled.isFinishing());
    }

    /** What a push of the route opened from a Flutter page: the page started, or what showed instead. */
    private String opened(String route, Map<String, Object> arguments) throws Exception {
        // Each call opens a new Flutter page, so the push comes from a known page whose finishing
        // can be seen. Logs and toasts are cleared so that earlier ones don't count as this
        // route's result.
        FlutterBoostActivity host = flutterPage("flutterroute://mall/me/tab_me_page");
        ShadowLog.clear();
        ShadowToast.reset();
        Dart.pushNativeRoute("native://mall/" + route, arguments);
        // Only looked at, not started: the pages' own tests open them. Replies get 10 s.
        String seen = null;
        // Each step idles 20 ms of looper time, then sleeps 5 ms of real time for replies arriving
        // from other threads. The loop stops at the first non-null answer, or gives null after
        // 10000 ms.
        for (long end = System.currentTimeMillis() + 10000; seen == null && System.currentTimeMillis() < end; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            seen = seen(host);
        }
        return seen;
    }

    private String seen(FlutterBoostActivity host) {
        // The first matching sign wins. An Intent with no component is implicit and reads as
        // action plus data; for the hotline that is ACTION_DIAL followed by " tel:0000-00000000".
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null && next.getComponent() == null) return next.getAction() + " " + next.getData();
        // A Flutter container reads as the route in its "url" extra, which is why the login row
        // expects a flutterroute string.
        if (next != null && next.getComponent().getClassName().equals(BQJFlutterBoostActivity.class.getName())) {
            return next.getStringExtra("url");
        }
        // getShortClassName drops the package prefix, giving for example
        // ".module.main.activity.MainPageActivity".
        if (next != null) return next.getComponent().getShortClassName();
        // Any log line under the OnekeyShare tag counts as a share; the loop returns on the first
        // item.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OnekeyShare")) return "share";
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        ViewGroup content = host.findViewById(android.R.id.content);
        // Popups are children of the page's content view; the first one found is reported by
        // simple class name, such as MutilSkuChooseDialog.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof BasePopupView) return content.getChildAt(i).getClass().getSimpleName();
        }
        // null keeps opened polling; "finish" means the route closed the page it came from.
        return host.isFinishing() ? "finish" : null;
    }

    @Test
    public void everyRouteOpensItsPage() throws Exception {
        // The member is signed in, so the logout row at the end has someone to sign out; this is
        // checked after the loop.
        TestMember.signIn(app);
        String base = TestBackend.get().baseUrl();
        // Each row holds the arguments, or null, and the expected sign. LinkedHashMap keeps the
        // listed order, so logout runs last and the routes before it still run signed in.
        Map<String, Object[]> table = new LinkedHashMap<>();
        table.put("go_back", new Object[]{null, "finish"});
        table.put("jump_to_home", new Object[]{args("tabPosition", 2), ".module.main.activity.MainPageActivity"});
        table.put("clear_cache", new Object[]{null, "清除缓存成功"});
        table.put("feed_back", new Object[]{null, ".module.user.activity.FeedBackActivity"});
        table.put("jump_goods_details", new Object[]{args("goodsId", "101", "type", 2), ".module.main.activity.GoodsDetailsActivity"});
        table.put("safe_center", new Object[]{null, ".module.user.activity.SafetyCenterActivity"});
        table.put("user_logout", new Object[]{null, ".module.user.activity.UserLogoutActivity"});
        table.put("use_coupon", new Object[]{args("range", "11", "couponTemplateId", "2"), ".module.main.activity.GoodsSearchActivity"});
        table.put("show_sku", new Object[]{args("goodsId", "101", "goodsName", "纯棉圆领短袖T恤", "facePic", base + "/static/goods-101.png",
                "price", 59.0, "inventory", 47, "accessEntrance", 2, "type", 1), "MutilSkuChooseDialog"});
        table.put("shop_commission_with_draw", new Object[]{null, ".module.inside.activity.WithDrawActivity"});
        table.put("shop_share", new Object[]{args("shopId", "1"), "share"});
        table.put("blind_box_pay", new Object[]{args("boxOrderId", "B1", "price", "9.9", "countdown", "900"), ".module.order.activity.CashierDeskActivity"});
        table.put("blind_box_see_order", new Object[]{args("orderId", "1"), ".module.order.activity.OrderDetailsActivity"});
        table.put("blind_box_share", new Object[]{args("blindBoxId", "1", "price", "9.9"), "share"});
        table.put("blind_box_props_share", new Object[]{null, "share"});
        table.put("back_to_home", new Object[]{null, "finish"});
        table.put("add_address", new Object[]{null, ".module.user.activity.AddAddressActivity"});
        table.put("me/wish_list_leave", new Object[]{null, ".module.user.activity.WishListLeaveActivity"});
        table.put("me/wish_goods_details", new Object[]{args("goodsId", "1"), ".module.main.activity.WishGoodsDetailsActivity"});
        table.put("login", new Object[]{null, "flutterroute://mall/user/login_page"});
        table.put("me/task_short_video", new Object[]{null, ".module.user.activity.IntegralTaskShortVideoActivity"});
        table.put("me/modify_pay_pwd", new Object[]{null, ".module.user.activity.ModifyPayPasswordActivity"});
        table.put("me/task_order_evaluate", new Object[]{null, ".module.order.activity.OrderListActivity"});
        table.put("me/task_invite_new_friend", new Object[]{null, "share"});
        table.put("me/inside_sell_order", new Object[]{null, ".module.inside.activity.SellOrderActivity"});
        table.put("me/inside_with_draw_details", new Object[]{args("type", "commission"), ".module.inside.activity.WithDrawListActivity"});
        table.put("me/inside_mine_performance", new Object[]{null, ".module.user.activity.MinePerformanceActivity"});
        table.put("me/inside_team_performance", new Object[]{null, ".module.inside.activity.TeamPerformanceActivity"});
        table.put("me/inside_mine_team", new Object[]{null, ".module.user.activity.MineTeamActivity"});
        table.put("me/inside_mine_evaluate", new Object[]{null, ".module.inside.activity.MineEvaluateActivity"});
        table.put("me/inside_modify_agent", new Object[]{null, ".module.user.activity.ApplyModifyAgentListActivity"});
        table.put("me/inside_help_doc", new Object[]{null, ".module.user.activity.HelpDocActivity"});
        table.put("me/inside_with_draw", new Object[]{args("type", "commission"), ".module.inside.activity.WithDrawActivity"});
        table.put("me/inside_internal_referral", new Object[]{null, "share"});
        table.put("me/user_modify_phone", new Object[]{args("phone", "13800000001"), ".module.user.activity.VerificationPhoneActivity"});
        table.put("home/goods_search", new Object[]{args("searchType", 1, "homeType", 1), ".module.main.activity.GoodsSearchActivity"});
        table.put("me_call_phone", new Object[]{null, Intent.ACTION_DIAL + " tel:0000-00000000"});
        table.put("me_webview", new Object[]{args("title", "说明", "url", base + "/static/help.html"), ".module.main.activity.WebActivity"});
        table.put("play_video", new Object[]{args("url", base + "/static/video-1.mp4"), ".module.main.activity.VideoPlayerActivity"});
        table.put("play_audio", new Object[]{args("url", base + "/static/diary-3.mp4", "diaryId", "3", "content", "三分钟看懂T恤怎么挑",
                "faceImg", base + "/static/diary-3.png", "watchAuth", "all", "forwardTitle", "挑T恤"), ".module.main.activity.MediaPlayerActivity"});
        table.put("diary/ipDiaryPublish", new Object[]{args("official", false, "agent", true), ".module.main.activity.IpDiaryPublishActivity"});
        table.put("order/jump_order_list_pay_success", new Object[]{args("tabItem", 1), ".module.order.activity.OrderListActivity"});
        table.put("user/address_manager", new Object[]{null, ".module.user.activity.AddressManagerActivity"});
        table.put("user/search_agent", new Object[]{null, ".module.user.activity.SearchAgentActivity"});
        table.put("user/apply_agent_process", new Object[]{args("step", 1), ".module.inside.activity.ApplyAgentStepOneActivity"});
        table.put("user/apply_agent", new Object[]{args("userName", "小青"), ".module.inside.activity.ApplyAgentActivity"});
        table.put("home/jump_see_more_goods", new Object[]{args("homeType", 1), ".module.main.activity.HomePageMoreActivity"});
        table.put("order/order_details_page", new Object[]{args("orderId", "1"), ".module.order.activity.OrderDetailsActivity"});
        table.put("order/refund_order_details_page", new Object[]{args("orderId", "1"), ".module.order.activity.RefundOrderDetailsActivity"});
        table.put("logout", new Object[]{null, ".module.main.activity.MainPageActivity"});

        List<String> wrong = new ArrayList<>();
        // Every row runs even after a mismatch, and the mismatches are gathered into one list. The
        // final assert against an empty list then prints them all at once.
        for (Map.Entry<String, Object[]> row : table.entrySet()) {
            // Each row is typed as Object[], so its first cell is cast back to the argument map.
            @SuppressWarnings("unchecked")
            String seen = opened(row.getKey(), (Map<String, Object>) row.getValue()[0]);
            if (!row.getValue()[1].equals(seen)) wrong.add(row.getKey() + " opened " + seen);
        }
        // The second branch of two routes.
        String seen = opened("order/jump_order_list_pay_success", args("tabItem", 5));
        if (!".module.order.activity.RefundListActivity".equals(seen)) wrong.add("tabItem 5 opened " + seen);
        seen = opened("user/apply_agent_process", args("step", 3));
        if (!".module.inside.activity.ApplyAgentStepThreeActivity".equals(seen)) wrong.add("step 3 opened " + seen);
        assertEquals(new ArrayList<String>(), wrong);
        // logout signed the member out.
        assertFalse(BQJSPUtils.isLogin(app));
    }
}
