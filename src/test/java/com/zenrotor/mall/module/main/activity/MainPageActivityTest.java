/*
 * Tests the main page, with its five bottom-bar tabs, on the test backend, using a Phone helper
 * that opens pages, advances time and polls conditions. The helpers read the page ViewPager2
 * shows, the fragment placed for a position, the backend's short-video entry records and the
 * events and invocations sent to Dart. Tab taps go through tab, which waits past the bar's minimum
 * click gap and then lets the phone run. The tests cover switching tabs, the Flutter page routes,
 * the login handoff to Dart and the profile coming back, the diary badge, pages named by an
 * intent, the visitor case, and the privacy and login gating of two tabs.
 */
package com.zenrotor.mall.module.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.idlefish.flutterboost.Dart;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.zenrotor.mall.BQJFlutterBoostFragment;
import com.zenrotor.mall.FlutterHomeFragment;
import com.zenrotor.mall.FlutterMeFragment;
import com.zenrotor.mall.Phone;
import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestMember;
import com.zenrotor.mall.module.main.fragment.ShoppingCartFragment;
import com.zenrotor.mall.module.main.fragment.ShortVideoFragment;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.view.popupwindow.PrivacyConfirmPopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The main page the splash hands over to, its five tabs, the Flutter tab
 * pages, the login sync with Dart and the IP-diary dot.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPageActivityTest {
    private Application app;
    /**
     * The gated test replaces this with a freshly launched phone; the other tests use the one from
     * setUp.
     */
    private Phone phone;
    /**
     * Each test sets this once the main page is up; the helpers read from it.
     */
    private MainPageActivity page;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A phone with consent already given, so the privacy step does not hold up the main page.
        phone = Phone.consented();
    }

    /** Taps a bottom-bar item, after the 500 ms the bar waits between taps. */
    private void tab(int menuId) throws InterruptedException {
        // Sleeping past MIN_CLICK_DELAY_TIME keeps the bar from dropping this tap as too soon
        // after the last one; the run afterwards lets the switch settle.
        Thread.sleep(MainPageActivity.MIN_CLICK_DELAY_TIME + 10);
        page.findViewById(menuId).performClick();
        phone.run(Duration.ofMillis(100));
    }

    private int shownTab() {
        return ((ViewPager2) page.findViewById(R.id.vp_home)).getCurrentItem();
    }

    private Fragment tabPage(int position) {
        // FragmentStateAdapter tags its fragments "f" plus the item id, and by default the item id
        // is the position.
        return page.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    /** The text the Flutter stand-in shows for the tab's page. */
    private String flutterPage(int position) {
        // Reads the tab fragment's root view as a TextView.
        return ((TextView) tabPage(position).getView()).getText().toString();
    }

    private BottomNavigationView bar() {
        return page.findViewById(R.id.bottom_navigation);
    }

    /** The entries into the short videos the backend counted for the member ("" for visitors). */
    private static long videoClicks(String memberId) {
        long n = 0;
        for (JsonElement e : TestBackend.get().store().list("videoClicks")) {
            JsonObject c = e.getAsJsonObject();
            // Only type-1 records with exactly this member id count, so passing "" counts visitor
            // entries.
            if (memberId.equals(c.get("memberId").getAsString()) && c.get("type").getAsInt() == 1) n++;
        }
        return n;
    }

    private static int sent(String event) {
        int n = 0;
        for (Dart.Message m : Dart.sentEvents()) {
            // Counts every event with this name sent to Dart so far in the test, not just since
            // the last tap.
            if (event.equals(m.name)) n++;
        }
        return n;
    }

    @Test
    public void theBottomBarOpensTheFiveTabs() throws Exception {
        String id = TestMember.signIn(app).get("id").getAsString();
        page = phone.openMainPage();
        assertEquals(0, shownTab());
        assertEquals(R.id.menu_home, bar().getSelectedItemId());
        // Opening the page lands on home and sends tabHome once.
        assertEquals(1, sent("tabHome"));

        tab(R.id.menu_classfiy);
        assertEquals(1, shownTab());
        assertTrue(tabPage(1) instanceof ShortVideoFragment);
        // Entering the video tab records one entry for the member; until polls while the phone
        // runs.
        phone.until(() -> videoClicks(id) == 1);

        tab(R.id.menu_ip_diary);
        assertEquals(2, shownTab());
        tab(R.id.menu_carts);
        assertEquals(3, shownTab());
        assertTrue(tabPage(3) instanceof ShoppingCartFragment);
        tab(R.id.menu_me);
        assertEquals(4, shownTab());
        assertEquals(R.id.menu_me, bar().getSelectedItemId());
        tab(R.id.menu_home);
        assertEquals(0, shownTab());
        // Coming back to home sends tabHome a second time.
        assertEquals(2, sent("tabHome"));
    }

    @Test
    public void theFlutterTabsShowTheirPages() throws Exception {
        TestMember.signIn(app);
        page = phone.openMainPage();
        assertTrue(tabPage(0) instanceof FlutterHomeFragment);
        assertEquals("Flutter page: flutterroute://mall/home/tab_home_page {}", flutterPage(0));
        // Home gets empty params and asks for no reload on its first show.
        assertEquals(0, sent("refreshPageDate"));

        tab(R.id.menu_ip_diary);
        assertTrue(tabPage(2) instanceof BQJFlutterBoostFragment);
        assertEquals("Flutter page: flutterroute://mall/ip/tab_ip_diary_page {from=tab_diary}", flutterPage(2));
        // Each time the diary page comes back to the front it asks Dart to reload.
        assertEquals(1, sent("refreshPageDate"));
        tab(R.id.menu_me);
        assertTrue(tabPage(4) instanceof FlutterMeFragment);
        assertEquals("Flutter page: flutterroute://mall/me/tab_me_page {}", flutterPage(4));
        tab(R.id.menu_ip_diary);
        assertEquals(2, sent("refreshPageDate"));
    }

    @Test
    public void theNativeLoginReachesDartAndDartsProfileIsKept() throws Exception {
        TestMember.signIn(app);
        page = phone.openMainPage();
        Dart.Message told = null;
        for (Dart.Message m : Dart.invocations()) {
            // Keeps the last login invocation if more than one was sent.
            if ("nativeInvokeFlutterLogin".equals(m.method)) told = m;
        }
        assertNotNull(told);
        Map<String, Object> expected = new HashMap<>();
        expected.put("userId", BQJSPUtils.getMemberId(app));
        expected.put("token", BQJSPUtils.getToken(app));
        expected.put("phone", BQJSPUtils.getPhone(app));
        // The map must equal exactly the member id, token and phone from prefs, with no other
        // keys.
        assertEquals(expected, told.arguments);

        Map<Object, Object> profile = new HashMap<>();
        profile.put("staffId", "S-7");
        profile.put("agent", true);
        profile.put("nickName", "小新");
        // An "event" from Dart that carries a profile map is written into prefs, as the checks
        // below read back.
        Dart.fireEvent("event", profile);
        assertEquals("S-7", BQJSPUtils.getStaffId(app));
        assertTrue(BQJSPUtils.isAgent(app));
        assertEquals("小新", BQJSPUtils.getNickName(app));
    }

    @Test
    public void theDiaryDotShowsUntilTheDiaryTabIsOpened() throws Exception {
        JsonObject member = TestMember.signIn(app);
        page = phone.openMainPage();
        // The badge appears some time after the page opens, so the test polls for it.
        phone.until(() -> bar().getBadge(R.id.menu_ip_diary) != null);

        tab(R.id.menu_ip_diary);
        phone.until(() -> bar().getBadge(R.id.menu_ip_diary) == null);
        // Opening the tab clears the badge, and the backend stores a read time on the member.
        assertTrue(member.get("diaryReadTime").getAsLong() > 0);
    }

    /** A group or points page the intent names (as a push sends it) opens in Flutter over the main page. */
    @Test
    public void thePageTheIntentNamesOpensOverTheMainPage() throws Exception {
        // Starting with aId and a group route puts that Flutter page in front, with aId passed on
        // as superTeamId.
        phone.start(new Intent(app, MainPageActivity.class).putExtra("aId", "7")
                .putExtra("jumpType", "flutterroute://mall/activity/super_group_details_page"));
        FlutterBoostActivity group = (FlutterBoostActivity) phone.front();
        assertEquals("flutterroute://mall/activity/super_group_details_page", group.getUrl());
        assertEquals("7", group.getUrlParams().get("superTeamId"));

        // Back on the running main page, any page named opens, on the tab asked for.
        Thread.sleep(MainPageActivity.MIN_CLICK_DELAY_TIME + 10);
        phone.start(new Intent(app, MainPageActivity.class).putExtra("tabPosition", 2)
                .putExtra("jumpType", "flutterroute://mall/me/integral"));
        assertEquals("flutterroute://mall/me/integral", ((FlutterBoostActivity) phone.front()).getUrl());
        // The main page is still there, now showing the tab given by tabPosition.
        page = phone.find(MainPageActivity.class);
        assertEquals(2, shownTab());
    }

    /** Signed in or not: only a member's login reaches Dart, and only a member gets the diary dot. */
    @Test
    public void aVisitorsMainPageTellsDartNoLoginAndShowsNoDot() throws Exception {
        page = phone.openMainPage();
        // Runs for a second so any login call would already have been sent.
        phone.run(Duration.ofSeconds(1));
        for (Dart.Message m : Dart.invocations()) {
            assertFalse("nativeInvokeFlutterLogin".equals(m.method));
        }
        assertNull(bar().getBadge(R.id.menu_ip_diary));
        // The count is taken relative to visitor entries already stored, since earlier visitors
        // share the empty id.
        long before = videoClicks("");
        tab(R.id.menu_classfiy);
        phone.until(() -> videoClicks("") == before + 1);
    }

    /** The cart and "me" tabs ask for the privacy consent first, then for a login; quick taps are dropped. */
    @Test
    public void theCartAndMeTabsAreGated() throws Exception {
        // With the privacy dialog forced on, the launch goes through the dialog; cancelling it
        // still reaches the main page.
        BQJSPUtils.setShowPrivacyDialog(app, true);
        phone = Phone.launch();
        phone.front().findViewById(R.id.tv_cacel).performClick();
        phone.until(() -> phone.front() instanceof MainPageActivity);
        page = (MainPageActivity) phone.front();

        tab(R.id.menu_carts);
        // Without consent the cart tab does not switch, and a privacy confirm popup is shown
        // instead.
        assertEquals(0, shownTab());
        View confirm = page.findViewById(R.id.tv_content);
        // The popup is found by walking up from its content view.
        assertTrue(findPopup(confirm) instanceof PrivacyConfirmPopupWindow);
        page.findViewById(R.id.tv_agree).performClick();
        phone.run(Duration.ofMillis(100));
        assertFalse(BQJSPUtils.getShowPrivacyDialog(app));

        // Signed out: the login page opens instead, with the member's prefs cleared.
        String noStaff = BQJSPUtils.getStaffId(app);
        // S-1 is set so that the prefs clearing done by the gated tap can be seen afterwards.
        BQJSPUtils.setStaffId(app, "S-1");
        tab(R.id.menu_me);
        assertEquals(0, shownTab());
        assertTrue(phone.front() instanceof FlutterBoostActivity);
        assertEquals("flutterroute://mall/user/login_page", ((FlutterBoostActivity) phone.front()).getUrl());
        // The staff id is back to the value it had before S-1 was set.
        assertEquals(noStaff, BQJSPUtils.getStaffId(app));

        // Signed in: the tab opens; a second tap within 500 ms is dropped.
        phone.front().finish();
        // Lets the phone run after the login page finishes, so the main page is in front again.
        phone.run(Duration.ofMillis(100));
        TestMember.signIn(app);
        tab(R.id.menu_carts);
        assertEquals(3, shownTab());
        // This click skips the sleep in tab, so it falls inside the gap and the shown tab stays on
        // the cart.
        page.findViewById(R.id.menu_me).performClick();
        assertEquals(3, shownTab());
    }

    private static View findPopup(View view) {
        while (view != null && !(view instanceof PrivacyConfirmPopupWindow)) view = (View) view.getParent();
        // Returns null when no parent is the popup view.
        return view;
    }
}
