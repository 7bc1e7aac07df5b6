/*
 * Checks that native routes pushed from the Flutter side start the right Android activities with
 * the right extras. setUp signs in a member, sets up FlutterBoost with the app's delegate and
 * starts a bare Activity. push hands a route and its arguments to Dart.pushNativeRoute, then
 * returns the next started Intent read through that activity's shadow. Each test then compares the
 * Intent's component and extras with what the route's arguments should become.
 */
package com.zenrotor.mall.module.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.idlefish.flutterboost.Dart;
import com.idlefish.flutterboost.FlutterBoost;
import com.zenrotor.mall.BQJFlutterBoostDelegate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * The Flutter routes into the order pages: the order list (tab to evaluate, pay success), the
 * order details and the blind-box pay.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRoutesTest {
    /**
     * A bare Activity, created and resumed in setUp, whose shadow push reads started intents from.
     */
    private Activity front;

    @Before
    public void setUp() {
        // The order routes only need someone signed in, so a non-agent member is used.
        Shop.signIn(false);
        FlutterBoost.instance().setup(RuntimeEnvironment.getApplication(), new BQJFlutterBoostDelegate(), null);
        front = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Intent push(String route, Map<String, Object> args) {
        Dart.pushNativeRoute(route, args);
        // This returns null if the route started nothing, and the asserts below then fail on the
        // null.
        return shadowOf(front).getNextStartedActivity();
    }

    @Test
    public void theEvaluateTaskAndPaySuccessOpenTheirTabs() {
        // The evaluate task route takes no arguments and must still choose tab 4.
        Intent evaluate = push("native://mall/me/task_order_evaluate", null);
        assertEquals(OrderListActivity.class.getName(), evaluate.getComponent().getClassName());
        // The default of -1 makes a missing "tab" extra fail the assert instead of passing as 0.
        assertEquals(4, evaluate.getIntExtra("tab", -1));
        Map<String, Object> args = new HashMap<>();
        // The Flutter-side key tabItem must come out as the "tab" extra, here 2.
        args.put("tabItem", 2);
        assertEquals(2, push("native://mall/order/jump_order_list_pay_success", args).getIntExtra("tab", -1));
    }

    @Test
    public void orderDetailsAndBlindBoxPayOpenTheirPages() {
        Map<String, Object> args = new HashMap<>();
        args.put("orderId", "5");
        Intent details = push("native://mall/order/order_details_page", args);
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The order id is passed through unchanged as a String extra.
        assertEquals("5", details.getStringExtra("orderId"));

        args = new HashMap<>();
        args.put("boxOrderId", "1");
        // The types change on the way: price 29.9 as a double must arrive as the String extra
        // amount "29.9", and countdown "900000" as a string must arrive as the long extra
        // countDown 900000.
        args.put("price", 29.9);
        args.put("countdown", "900000");
        Intent pay = push("native://mall/blind_box_pay", args);
        assertEquals(CashierDeskActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getBooleanExtra("isBlindBoxOrder", false));
        assertEquals("29.9", pay.getStringExtra("amount"));
        assertEquals(900000L, pay.getLongExtra("countDown", 0));
    }
}
