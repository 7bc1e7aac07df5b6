package com.zenrotor.mall.module.main.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenrotor.mall.AgentPages;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.utils.BQJSPUtils;

import org.robolectric.RuntimeEnvironment;

import backend.Store;

/**
 * What the goods pages' tests share: a new member of the backend stand-in signed in on the app
 * (with saved addresses), and the popup a page shows.
 */
final class Shoppers {
    private Shoppers() {
    }

    /**
     * A new member signed in (privacy terms agreed); each address is {province, city, area, address, zzSendFlag}, the
     * first one the default.
     */
    static JsonObject signIn(String[]... addresses) {
        Store store = TestBackend.get().store();
        JsonObject m = new JsonObject();
        synchronized (store) {
            String id = store.nextId("members", "id");
            m.addProperty("id", id);
            m.addProperty("userName", "1660000" + (1000 + Integer.parseInt(id)));
            m.addProperty("mobile", "1660000" + (1000 + Integer.parseInt(id)));
            m.addProperty("nickName", "买家" + id);
            store.list("members").add(m);
            for (int i = 0; i < addresses.length; i++) {
                String[] a = addresses[i];
                JsonObject row = new JsonObject();
                row.addProperty("addressId", store.nextId("addresses", "addressId"));
                row.addProperty("memberId", id);
                row.addProperty("receiveName", "买家" + id);
                row.addProperty("receivePhone", m.get("mobile").getAsString());
                row.addProperty("province", a[0]);
                row.addProperty("city", a[1]);
                row.addProperty("area", a[2]);
                row.addProperty("street", "");
                row.addProperty("address", a[3]);
                row.addProperty("zzSendFlag", Boolean.parseBoolean(a[4]));
                row.addProperty("def", i == 0);
                store.list("addresses").add(row);
            }
        }
        String id = m.get("id").getAsString();
        // A member has agreed to the privacy terms before signing in.
        BQJSPUtils.setShowPrivacyDialog(RuntimeEnvironment.getApplication(), false);
        BQJSPUtils.login(RuntimeEnvironment.getApplication(), id, m.get("mobile").getAsString(), "Bearer ", store.newToken(id));
        return m;
    }

    /**
     * Taps the view once the main looper has run what is pending (ButterKnife lets a click through
     * only after the previous one has been cleared there).
     */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under v showing exactly this text, or null. */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown popup of this class over the page, or null. */
    static <T extends View> T popup(Activity page, Class<T> type) {
        ViewGroup content = page.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(content.getChildAt(i))) return type.cast(content.getChildAt(i));
        }
        return null;
    }

    /** Waits for the popup of this class. */
    static <T extends View> T awaitPopup(Activity page, Class<T> type) throws Exception {
        TestBackend.await(() -> popup(page, type) != null);
        return popup(page, type);
    }

    /** Waits until the text shows under the view (the window laid out so list rows are bound). */
    static void awaitText(View root, String text) throws Exception {
        TestBackend.await(() -> AgentPages.texts(root).contains(text));
    }
}
