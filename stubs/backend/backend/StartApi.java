// Stand-in for the app's backend: the requests of the start path and the main page that Api.java
// does not answer (the short-video tab statistics).
package backend;

import static backend.Api.num;
import static backend.Api.obj;
import static backend.Api.str;

import backend.Backend.Fail;
import backend.Backend.Req;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class StartApi {
    private StartApi() {
    }

    static void routes(Backend b) {
        b.route("POST", "/system/video/click/statistics", StartApi::videoClick);
    }

    /** V6: one more entry (type 1) or exit (type 2) of the short videos, counted per member; visitors count under "". */
    static Object videoClick(Req r) {
        String type = r.param("type", "");
        if (!"1".equals(type) && !"2".equals(type)) throw new Fail(400, "参数错误");
        String memberId = r.param("memberId", "");
        JsonObject c = null;
        for (JsonElement e : r.store.list("videoClicks")) {
            JsonObject o = e.getAsJsonObject();
            if (memberId.equals(str(o, "memberId")) && type.equals(str(o, "type"))) c = o;
        }
        if (c == null) {
            c = obj("memberId", memberId, "type", type, "count", 0);
            r.store.list("videoClicks").add(c);
        }
        c.addProperty("count", num(c, "count") + 1);
        return null;
    }
}
