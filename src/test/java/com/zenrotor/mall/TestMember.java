package com.zenrotor.mall;

import android.content.Context;

import com.google.gson.JsonObject;
import com.zenrotor.mall.utils.BQJSPUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import backend.Store;

/**
 * Members of the backend stand-in signed in on the app with a token the stand-in issued: a fresh
 * one, so that what one test changes on it no other test sees, or one of the seeded data.
 */
public final class TestMember {
    private static final AtomicInteger NEXT_PHONE = new AtomicInteger(1000);

    private TestMember() {
    }

    /** A mobile number no member has. */
    public static String newPhone() {
        return "1550000" + NEXT_PHONE.incrementAndGet();
    }

    /** A new member with its own mobile number, signed in. */
    public static JsonObject signIn() {
        return signIn(RuntimeEnvironment.getApplication());
    }

    public static JsonObject signIn(Context context) {
        Store store = TestBackend.get().store();
        JsonObject m = new JsonObject();
        String phone = newPhone();
        synchronized (store) {
            String id = store.nextId("members", "id");
            m.addProperty("id", id);
            m.addProperty("userName", phone);
            m.addProperty("mobile", phone);
            m.addProperty("nickName", "会员" + id);
            m.addProperty("agent", false);
            m.addProperty("diaryReadTime", 0);
            store.list("members").add(m);
        }
        login(context, m);
        return m;
    }

    /** The seeded member, signed in. */
    public static JsonObject signIn(String memberId) {
        JsonObject m = TestBackend.get().store().member(memberId);
        login(RuntimeEnvironment.getApplication(), m);
        return m;
    }

    /** Signs in as the app does after a login; a member has agreed to the privacy terms before. */
    private static void login(Context context, JsonObject m) {
        String id = m.get("id").getAsString();
        BQJSPUtils.setShowPrivacyDialog(context, false);
        BQJSPUtils.login(context, id, m.get("mobile").getAsString(), "Bearer ", TestBackend.get().store().newToken(id));
    }

    /** An address of the member's: the first one is the default. */
    public static JsonObject address(JsonObject member, String province, String city, String area, String address, boolean zzSendFlag) {
        Store store = TestBackend.get().store();
        synchronized (store) {
            String id = member.get("id").getAsString();
            JsonObject a = new JsonObject();
            a.addProperty("addressId", store.nextId("addresses", "addressId"));
            a.addProperty("memberId", id);
            a.addProperty("receiveName", member.get("nickName").getAsString());
            a.addProperty("receivePhone", member.get("mobile").getAsString());
            a.addProperty("province", province);
            a.addProperty("city", city);
            a.addProperty("area", area);
            a.addProperty("street", "");
            a.addProperty("address", address);
            a.addProperty("zzSendFlag", zzSendFlag);
            a.addProperty("def", store.find("addresses", "memberId", id) == null);
            store.list("addresses").add(a);
            return a;
        }
    }

    /** The SMS code the stand-in last "sent" to the phone. */
    public static String smsCode(String phone) throws Exception {
        Store store = TestBackend.get().store();
        TestBackend.await(() -> store.find("smsCodes", "phone", phone) != null);
        return store.find("smsCodes", "phone", phone).get("code").getAsString();
    }
}
