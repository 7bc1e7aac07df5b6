/*
 * Checks where a tapped JPush notification takes the user. tap builds the opened-notification
 * broadcast with JSON extras, looks up the one receiver the manifest registers for it and calls
 * its onReceive directly. started drains the activities launched since its previous call into a
 * map keyed by class name. Because started empties Robolectric's queue, each tap is followed by
 * its own started call. The tests check the page and extras for each message type, the main page
 * started next to the goods page, and that only the splash page starts when the push process is
 * the only one running.
 */
package com.zenrotor.mall.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import cn.jpush.android.api.JPushInterface;

import com.zenrotor.mall.module.main.activity.GoodsDetailsActivity;
import com.zenrotor.mall.module.main.activity.MainPageActivity;
import com.zenrotor.mall.module.main.activity.SplashActivity;
import com.zenrotor.mall.module.order.activity.OrderDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A tapped notification, as JPush hands it to the app: the page its message type names, over the
 * main page.
 */
@RunWith(RobolectricTestRunner.class)
public class BqjPushReceiverTest {
    /**
     * Key of the main page in the maps that started returns.
     */
    private static final String MAIN = MainPageActivity.class.getName();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * JPush's broadcast of a tapped notification, delivered as the system does: to the receiver
     * the manifest names for it (Robolectric does not deliver to manifest receivers itself).
     */
    private void tap(String extras) throws Exception {
        Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .putExtra("notificationExtras", extras);
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        // Exactly one receiver must match; if none or several match, the test fails here instead
        // of picking one.
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, intent);
    }

    /** The classes of the activities started since the last look, and their intents by class. */
    private Map<String, Intent> started() {
        Map<String, Intent> out = new HashMap<>();
        // getNextStartedActivity removes each intent it returns and gives null once the queue is
        // empty, so the loop stops there and leaves nothing for the next call.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            // If one class was started twice, only its later intent is kept.
            out.put(i.getComponent().getClassName(), i);
        }
        return out;
    }

    @Test
    public void aGoodsPushOpensTheGoodsOverTheMainPage() throws Exception {
        tap("{\"messageType\":\"GOODS_DETAILS\",\"aid\":\"101\"}");
        Map<String, Intent> pages = started();
        // Exactly two pages start: the main page and the goods page.
        assertEquals(2, pages.size());
        assertTrue(pages.containsKey(MainPageActivity.class.getName()));
        Intent goods = pages.get(GoodsDetailsActivity.class.getName());
        assertEquals("101", goods.getStringExtra("goodsId"));
        // The extra must be present as 1; the default of 0 would show it missing.
        assertEquals(1, goods.getIntExtra("source", 0));
    }

    @Test
    public void eachMessageTypeReachesItsPage() throws Exception {
        tap("{\"messageType\":\"ORDER_DETAILS\",\"aid\":\"77\"}");
        // For ORDER_DETAILS, aid becomes the orderId extra of the order page.
        assertEquals("77", started().get(OrderDetailsActivity.class.getName()).getStringExtra("orderId"));
        tap("{\"messageType\":\"DIARY\"}");
        // DIARY opens the main page on tab 2.
        assertEquals(2, started().get(MAIN).getIntExtra("tabPosition", 0));
        tap("{\"messageType\":\"SIGN_IN\"}");
        // SIGN_IN and ONE_TEAM both go through the main page with a flutterroute jumpType, and
        // ONE_TEAM also passes aid on as aId.
        assertEquals("flutterroute://mall/me/integral", started().get(MAIN).getStringExtra("jumpType"));
        tap("{\"messageType\":\"ONE_TEAM\",\"aid\":\"5\"}");
        Intent team = started().get(MAIN);
        assertEquals("flutterroute://mall/activity/one_dollar_group_details_page", team.getStringExtra("jumpType"));
        assertEquals("5", team.getStringExtra("aId"));
        // NEWS starts the main page alone, with no jumpType.
        tap("{\"messageType\":\"NEWS\"}");
        Map<String, Intent> other = started();
        assertEquals(1, other.size());
        assertNull(other.get(MAIN).getStringExtra("jumpType"));
    }

    @Test
    public void withOnlyThePushProcessRunningTheAppIsStarted() throws Exception {
        ActivityManager.RunningAppProcessInfo push = new ActivityManager.RunningAppProcessInfo();
        // The only process listed is the push one, the package name plus :pushcore.
        push.processName = app.getPackageName() + ":pushcore";
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(push));
        tap("{\"messageType\":\"GOODS_DETAILS\",\"aid\":\"101\"}");
        // Only the splash page starts; neither the goods page nor the main page is opened
        // directly.
        assertEquals(Collections.singleton(SplashActivity.class.getName()), started().keySet());
    }
}
