package com.zenrotor.mall.module.user.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.utils.BQJSPUtils;

import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicInteger;

import backend.Store;

/**
 * Test setup shared by the account pages: a fresh member of the backend stand-in signed in on the
 * app, and the page a jump method opens from a plain host activity.
 */
final class Members {
    private static final AtomicInteger NEXT_PHONE = new AtomicInteger(1000);

    private Members() {
    }

    static String newPhone() {
        return "1550000" + NEXT_PHONE.incrementAndGet();
    }

    /** A new member with its own phone, signed in with a token the stand-in issued. */
    static JsonObject signIn(Context context) {
        Store store = TestBackend.get().store();
        JsonObject m = new JsonObject();
        String phone = newPhone();
        synchronized (store) {
            m.addProperty("id", store.nextId("members", "id"));
            m.addProperty("userName", phone);
            m.addProperty("mobile", phone);
            m.addProperty("nickName", "测试" + phone.substring(7));
            m.addProperty("balance", 0);
            m.addProperty("cashPwd", "");
            store.list("members").add(m);
        }
        String id = m.get("id").getAsString();
        BQJSPUtils.login(context, id, phone, "Bearer ", store.newToken(id));
        return m;
    }

    /** The intent a jump method started from a plain activity. */
    static Intent jumped(JumpFrom jump) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        jump.from(host);
        return shadowOf(host).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> page, JumpFrom jump) {
        return Robolectric.buildActivity(page, jumped(jump)).setup().get();
    }

    /** The SMS code the stand-in last "sent" to the phone. */
    static String smsCode(String phone) throws Exception {
        Store store = TestBackend.get().store();
        TestBackend.await(() -> store.find("smsCodes", "phone", phone) != null);
        return store.find("smsCodes", "phone", phone).get("code").getAsString();
    }

    /**
     * Taps a view. ButterKnife's click listeners let one click through until a message on the
     * main looper opens them again; a test's looper drops that message when the test ends, so the
     * gate is opened here first.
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
    }

    interface JumpFrom {
        void from(Activity host);
    }
}
