/*
 * Fixtures shared by the order and after-sale tests in this package. Each helper that edits the
 * backend store holds the store's monitor while it takes new ids and appends records. The records
 * returned are the store's own objects, so tests can assert on fields that the app changes later.
 * order clones template order 1 under a fresh id and reads the member's agent flag, so the member
 * must come from signIn. apply goes through the HTTP endpoint with the saved token, so signIn must
 * also have run before it.
 */
package com.zenrotor.mall.module.order.activity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestMember;
import com.zenrotor.mall.TestScreens;
import com.zenrotor.mall.utils.BQJSPUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.Store;

/**
 * What the order pages' tests share: a member with an address signed in, and orders, coupons and
 * after-sales applications of that member in the backend stand-in, with the seller's side of them.
 */
final class Shop {
    /**
     * No instances; every helper is static.
     */
    private Shop() {
    }

    /** A new member with an address, a 100.00 balance and the pay password 123456, signed in. */
    static JsonObject signIn(boolean agent) {
        JsonObject m = TestMember.signIn();
        synchronized (TestBackend.get().store()) {
            // order reads this flag with getAsBoolean, which fails on a member that lacks it.
            m.addProperty("agent", agent);
            m.addProperty("balance", 100.0);
            m.addProperty("cashPwd", "123456");
            m.addProperty("inviterId", "2");
        }
        // The street carries the member id, so member 7 gets "文三路7号" and each member's address
        // differs.
        TestMember.address(m, "浙江省", "杭州市", "西湖区", "文三路" + m.get("id").getAsString() + "号", false);
        return m;
    }

    /** An order of the member in the given status: one T-shirt (SKU 1011, 59.00) plus 8.00 post fee. */
    static JsonObject order(JsonObject member, String status) {
        Store store = TestBackend.get().store();
        synchronized (store) {
            // deepCopy leaves template order 1 untouched; without it every seeded order would be
            // the same object with one shared goods list.
            JsonObject o = store.find("orders", "orderId", "1").deepCopy();
            String id = store.nextId("orders", "orderId");
            long now = System.currentTimeMillis();
            o.addProperty("orderId", id);
            o.addProperty("orderCode", "BQJTEST" + id);
            o.addProperty("memberId", member.get("id").getAsString());
            o.addProperty("status", status);
            o.addProperty("agentFlag", member.get("agent").getAsBoolean());
            // Times are relative to now: created a minute ago, paid 30 seconds ago and expiring in
            // ten minutes, which keeps a pending order payable and inside a one-month filter.
            o.addProperty("createTime", now - 60000);
            o.addProperty("expireTime", now + 600000);
            o.addProperty("payedTime", now - 30000);
            // The receiver is the member's nickname, which is the value a search by receiver can
            // match.
            o.addProperty("receiverName", member.get("nickName").getAsString());
            JsonArray goods = o.getAsJsonArray("goodsList");
            // Only the first goods entry is rewritten with the new order id and with the status as
            // its subStatus.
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
            // The name uses the amounts cut to whole numbers, so coupon(m, 99.9, 10) is named
            // "满99减10".
            c.addProperty("name", "满" + (int) full + "减" + (int) discount);
            c.addProperty("goodsRange", "all");
            c.addProperty("fullPrice", full);
            c.addProperty("discountPrice", discount);
            // New coupons start unused, with goodsRange "all".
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
            // A new blind-box order always starts as pending.
            o.addProperty("status", "pending");
            store.list("boxOrders").add(o);
            return o;
        }
    }

    /** Applies for the order's first goods as the app does (PUT /apply/{id}/returned) and returns the application. */
    static JsonObject apply(JsonObject member, JsonObject order, String type, String reason) throws IOException {
        JsonObject goods = order.getAsJsonArray("goodsList").get(0).getAsJsonObject();
        JsonObject body = new JsonObject();
        body.addProperty("orderId", order.get("orderId").getAsString());
        body.addProperty("orderGoodsId", goods.get("id").getAsString());
        body.addProperty("goodsId", goods.get("goodsId").getAsString());
        // The count and price are sent as strings taken from the goods record.
        body.addProperty("goodsNumber", goods.get("count").getAsString());
        body.addProperty("amount", goods.get("price").getAsString());
        body.addProperty("channel", "APP");
        body.addProperty("reason", reason);
        body.addProperty("reFundType", type);
        body.addProperty("addrFlag", true);
        // The member id goes in the path: a member with id 7 is sent to baseUrl plus
        // "/apply/7/returned".
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.get().baseUrl() + "/apply/" + member.get("id").getAsString() + "/returned").openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // The token is read from the app's saved preferences, so the call only succeeds for a
        // member who is signed in.
        c.setRequestProperty("Authorization", BQJSPUtils.getToken(RuntimeEnvironment.getApplication()));
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws an IOException here on an error HTTP status, before any code is
        // parsed.
        JsonObject reply = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        // Any reply code other than 0 throws with the whole reply, stopping the test at setup.
        if (reply.get("code").getAsInt() != 0) throw new IllegalStateException(reply.toString());
        // The application is found through the refundId that the backend wrote onto the live goods
        // record while handling the call.
        return application(goods.get("refundId").getAsString());
    }

    static JsonObject application(String id) {
        // Applications are looked up in the "orders" list by orderId, without taking the store
        // lock.
        return TestBackend.get().store().find("orders", "orderId", id);
    }

    static JsonObject goods(JsonObject order) {
        // The first goods entry of an order or an application, as a live object.
        return order.getAsJsonArray("goodsList").get(0).getAsJsonObject();
    }

    /** The seller moves the application on (the order's goods follow it). */
    static void seller(JsonObject application, String refundStatus) {
        Store store = TestBackend.get().store();
        synchronized (store) {
            // The status is written in three places so that both the application and the original
            // order show it; the application must carry an originalOrderId.
            application.addProperty("refundStatus", refundStatus);
            goods(application).addProperty("refundState", refundStatus);
            goods(store.find("orders", "orderId", application.get("originalOrderId").getAsString())).addProperty("refundState", refundStatus);
        }
    }

    /** The rows of the after-sales list's tab, once one of them shows the text. */
    static RecyclerView afterSales(RefundListActivity page, int tab, String shown) throws Exception {
        // Waits until the tab's fragment, tagged "f" plus the index, has a view whose list shows
        // the text.
        TestBackend.await(() -> {
            Fragment f = page.getSupportFragmentManager().findFragmentByTag("f" + tab);
            return f != null && f.getView() != null && TestScreens.anyRow(f.getView().findViewById(R.id.ordreturn_rv), shown);
        });
        // The fragment is found again after the wait, when it is known to exist.
        return page.getSupportFragmentManager().findFragmentByTag("f" + tab).getView().findViewById(R.id.ordreturn_rv);
    }
}
