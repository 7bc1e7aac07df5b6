/*
 * Pushes account routes as Dart would and checks what the app does in answer: the Intent started
 * next and, for logout, the stored sign-in state, the reminder ids and an unread-count event. Each
 * test first sets FlutterBoost up with the app's delegate and a resumed Flutter page. push then
 * sends a route and drains the main looper, so the delegate's posted work is done before the
 * started Intent is read.
 */
package com.zenrotor.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.idlefish.flutterboost.Dart;
import com.idlefish.flutterboost.FlutterBoost;
import com.zenrotor.mall.event.ChangeUnReadCountEvent;
import com.zenrotor.mall.module.main.activity.MainPageActivity;
import com.zenrotor.mall.module.user.activity.VerificationPhoneActivity;
import com.zenrotor.mall.utils.BQJSPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The account routes Dart pushes: log out, and what the routes to the phone check and the address
 * book hand on (BQJFlutterBoostDelegateTest's route table opens every account page and calls the
 * hotline).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRoutesTest {
    private Activity flutterPage;

    @Before
    public void setUp() {
        // The engine callback adds no plugin here, unlike ChannelHost, which adds
        // BQJCommonMethodPlugin; these routes go through the delegate alone.
        FlutterBoost.instance().setup(RuntimeEnvironment.getApplication(), new BQJFlutterBoostDelegate(), engine -> {
        });
        // setup() takes the page to resumed, so it is the page in front that the pushes start
        // activities from.
        flutterPage = Robolectric.buildActivity(BQJFlutterBoostActivity.class).setup().get();
    }

    /**
     * Returns null when the route started nothing from this page. getNextStartedActivity also
     * removes the Intent from the shadow's queue, so each push reads only what it started itself.
     */
    private Intent push(String route, Map<String, Object> args) {
        Dart.pushNativeRoute(route, args);
        // Without idling, work the delegate posted to the main looper would not have run and no
        // Intent would be recorded yet.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(flutterPage).getNextStartedActivity();
    }

    /** The account pages open from Dart as the route table says; two of them take what the route hands on. */
    @Test
    public void theAddressBookManagesAndThePhoneRouteVerifiesTheGivenPhone() {
        assertEquals("-1", push("native://mall/user/address_manager", null).getStringExtra("typego"));
        // The phone handed in the arguments must come out unchanged as the "phone" extra, with the
        // type marking a phone change.
        Intent verify = push("native://mall/me/user_modify_phone", Collections.singletonMap("phone", "13800000001"));
        assertEquals(VerificationPhoneActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("13800000001", verify.getStringExtra("phone"));
        assertEquals(VerificationPhoneActivity.CHANGE_PHONE, verify.getStringExtra("type"));
    }

    @Test
    public void loggingOutForgetsTheMemberButNotTheFirstStart() {
        // The member, the first-start flag and a reminder id are set beforehand, so the asserts
        // can show which of them logout clears and which it keeps.
        TestMember.signIn("1");
        BQJSPUtils.setFirstEnter(flutterPage, 1);
        MyApplication.remindIds.add("1031");
        List<ChangeUnReadCountEvent> unread = new ArrayList<>();
        // Registered on the default bus to record every ChangeUnReadCountEvent posted while logout
        // runs.
        Object mePage = new Object() {
            @Subscriber
            private void unreadChanged(ChangeUnReadCountEvent event) {
                unread.add(event);
            }
        };
        EventBus.getDefault().register(mePage);
        try {
            Intent next = push("native://mall/logout", null);
            assertFalse(BQJSPUtils.isLogin(flutterPage));
            assertEquals(1, BQJSPUtils.getFirstEnter(flutterPage));
            assertTrue(MyApplication.remindIds.isEmpty());
            assertEquals(MainPageActivity.class.getName(), next.getComponent().getClassName());
            // The default of -1 makes a missing tabPosition extra fail rather than read as tab 0.
            assertEquals(0, next.getIntExtra("tabPosition", -1));
            assertTrue(flutterPage.isFinishing());
            // Logout must post at least one event, and the first carries -1; an empty list fails
            // here with an index error.
            assertEquals(-1, unread.get(0).getUnReadCount());
        } finally {
            // Unregistered in finally because the default bus outlives the test, and a stray
            // subscriber would keep collecting in later tests.
            EventBus.getDefault().unregister(mePage);
        }
    }
}
