package com.zenrotor.mall.module.order.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostDelegate;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.utils.BQJSPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

/**
 * Test setup shared by the order pages: a fresh member of the backend stand-in signed in on the
 * app, orders of that member in the stand-in, and the page a jump method opens.
 */
final class Shop {
    private Shop() {
    }

    /** A new member with an address, a 100.00 balance and the pay password 123456, signed in. */
    static JsonObject signIn(Context context, boolean agent) {
        Store store = TestBackend.get().store();
        JsonObject m = new JsonObject();
        synchronized (store) {
            String id = store.nextId("members", "id");
            m.addProperty("id", id);
            m.addProperty("userName", "1660000" + String.format("%04d", Integer.parseInt(id)));
            m.addProperty("nickName", "买家" + id);
            m.addProperty("agent", agent);
            m.addProperty("balance", 100.0);
            m.addProperty("cashPwd", "123456");
            m.addProperty("inviterId", "2");
            store.list("members").add(m);
            JsonObject a = new JsonObject();
            a.addProperty("addressId", store.nextId("addresses", "addressId"));
            a.addProperty("memberId", id);
            a.addProperty("receiveName", "买家" + id);
            a.addProperty("receivePhone", m.get("userName").getAsString());
            a.addProperty("province", "浙江省");
            a.addProperty("city", "杭州市");
            a.addProperty("area", "西湖区");
            a.addProperty("address", "文三路" + id + "号");
            a.addProperty("def", true);
            a.addProperty("zzSendFlag", false);
            store.list("addresses").add(a);
        }
        String id = m.get("id").getAsString();
        BQJSPUtils.login(context, id, m.get("userName").getAsString(), "Bearer ", store.newToken(id));
        return m;
    }

    /** An order of the member in the given status: one T-shirt (SKU 1011, 59.00) plus 8.00 post fee. */
    static JsonObject order(JsonObject member, String status) {
        Store store = TestBackend.get().store();
        synchronized (store) {
            JsonObject o = store.find("orders", "orderId", "1").deepCopy();
            String id = store.nextId("orders", "orderId");
            long now = System.currentTimeMillis();
            o.addProperty("orderId", id);
            o.addProperty("orderCode", "BQJTEST" + id);
            o.addProperty("memberId", member.get("id").getAsString());
            o.addProperty("status", status);
            o.addProperty("agentFlag", member.get("agent").getAsBoolean());
            o.addProperty("createTime", now - 60000);
            o.addProperty("expireTime", now + 600000);
            o.addProperty("payedTime", now - 30000);
            o.addProperty("receiverName", member.get("nickName").getAsString());
            JsonArray goods = o.getAsJsonArray("goodsList");
            goods.get(0).getAsJsonObject().addProperty("orderId", id);
            goods.get(0).getAsJsonObject().addProperty("subStatus", status);
            store.list("orders").add(o);
            return o;
        }
    }

    /** A coupon of the member taking off discount from orders of at least full. */
    static JsonObject coupon(JsonObject member, double full, double discount) {
        Store store = TestBackend.get().store();
        synchronized (store) {
            JsonObject c = new JsonObject();
            c.addProperty("couponId", store.nextId("coupons", "couponId"));
            c.addProperty("memberId", member.get("id").getAsString());
            c.addProperty("name", "满" + (int) full + "减" + (int) discount);
            c.addProperty("goodsRange", "all");
            c.addProperty("fullPrice", full);
            c.addProperty("discountPrice", discount);
            c.addProperty("used", false);
            store.list("coupons").add(c);
            return c;
        }
    }

    /** A blind-box order of the member waiting for payment. */
    static JsonObject boxOrder(JsonObject member, double price) {
        Store store = TestBackend.get().store();
        synchronized (store) {
            JsonObject o = new JsonObject();
            o.addProperty("boxOrderId", store.nextId("boxOrders", "boxOrderId"));
            o.addProperty("memberId", member.get("id").getAsString());
            o.addProperty("price", price);
            o.addProperty("status", "pending");
            store.list("boxOrders").add(o);
            return o;
        }
    }

    /** Sets FlutterBoost up as the app does, with a delegate that records the Flutter pages opened. */
    static List<FlutterBoostRouteOptions> flutterPages() {
        List<FlutterBoostRouteOptions> pages = new ArrayList<>();
        FlutterBoost.instance().setup(RuntimeEnvironment.getApplication(), new FlutterBoostDelegate() {
            @Override
            public void pushNativeRoute(FlutterBoostRouteOptions options) {
            }

            @Override
            public void pushFlutterRoute(FlutterBoostRouteOptions options) {
                pages.add(options);
            }
        }, null);
        return pages;
    }

    /**
     * The goods as they are now. Placing or cancelling an order changes their stock; tests that do
     * put them back afterwards with restoreGoods, since other tests read the seeded stock.
     */
    static JsonArray goods() {
        Store store = TestBackend.get().store();
        synchronized (store) {
            return store.list("goods").deepCopy();
        }
    }

    static void restoreGoods(JsonArray goods) {
        Store store = TestBackend.get().store();
        synchronized (store) {
            JsonArray live = store.list("goods");
            while (live.size() > 0) live.remove(0);
            live.addAll(goods);
        }
    }

    static <T extends Activity> T open(Class<T> page, JumpFrom jump) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        jump.from(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /**
     * Taps a view. ButterKnife's click listeners let one click through until a message on the
     * main looper opens them again (for every listener of the process), so that gate is opened
     * first and the looper run after the tap.
     */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    interface JumpFrom {
        void from(Activity host);
    }
}
