package com.zenrotor.mall;

import android.content.Context;

import com.google.gson.JsonObject;
import com.zenrotor.mall.utils.BQJSPUtils;

import backend.Store;

/**
 * A fresh member of the backend stand-in, signed in on the app with a token the stand-in issued,
 * so what one test changes on the member no other test sees.
 */
public final class TestMember {
    private TestMember() {
    }

    public static JsonObject signIn(Context context) {
        Store store = TestBackend.get().store();
        JsonObject m = new JsonObject();
        synchronized (store) {
            String id = store.nextId("members", "id");
            m.addProperty("id", id);
            m.addProperty("userName", "1570000" + String.format("%04d", Integer.parseInt(id)));
            m.addProperty("mobile", m.get("userName").getAsString());
            m.addProperty("nickName", "新会员" + id);
            m.addProperty("agent", false);
            m.addProperty("diaryReadTime", 0);
            store.list("members").add(m);
        }
        String id = m.get("id").getAsString();
        BQJSPUtils.login(context, id, m.get("mobile").getAsString(), "Bearer ", store.newToken(id));
        return m;
    }
}
