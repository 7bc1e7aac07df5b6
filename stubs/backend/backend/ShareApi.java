// Stand-in for the app's backend: sharing, gift packs, eggs, the pre-sale popup list and the V5 chat
// profile (the requests of the Flutter channel).
package backend;

import static backend.Api.arr;
import static backend.Api.bool;
import static backend.Api.has;
import static backend.Api.num;
import static backend.Api.obj;
import static backend.Api.page;
import static backend.Api.str;

import backend.Backend.Fail;
import backend.Backend.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ShareApi {
    private static final long DAY = 24L * 60 * 60 * 1000;

    private ShareApi() {
    }

    static void routes(Backend b) {
        b.route("GET", "/system/share/info", ShareApi::shareInfo);
        b.route("POST", "/system/forward/count", ShareApi::forwardCount);
        b.route("POST", "/payGift/receive/pack", ShareApi::receivePack);
        b.route("POST", "/eggs/receive", ShareApi::receiveEggs);
        b.route("GET", "/goods/PreSale", ShareApi::preSales);
        b.route("GET", "/member/v5/info", ShareApi::v5Info);
    }

    /** The member's invite code (given on first ask and kept), nickname and shop. */
    static Object shareInfo(Req r) {
        JsonObject m = r.member(null);
        if (str(m, "inviteCode").isEmpty()) m.addProperty("inviteCode", String.format("M%05d", Long.parseLong(str(m, "id"))));
        return obj("userInviteCode", str(m, "inviteCode"), "nickName", str(m, "nickName"), "storeId", str(m, "storeId"));
    }

    /** One more share of paramId (1 pre-sale, 3 goods); sharers need not be signed in. */
    static Object forwardCount(Req r) {
        String paramId = r.param("paramId", ""), type = r.param("type", "");
        if (paramId.isEmpty() || type.isEmpty()) throw new Fail(400, "参数错误");
        JsonObject c = null;
        for (JsonElement e : r.store.list("forwardCounts")) {
            JsonObject o = e.getAsJsonObject();
            if (paramId.equals(str(o, "paramId")) && type.equals(str(o, "type"))) c = o;
        }
        if (c == null) {
            c = obj("paramId", paramId, "type", type, "count", 0);
            r.store.list("forwardCounts").add(c);
        }
        c.addProperty("count", num(c, "count") + 1);
        return null;
    }

    /** The pack's coupons given to the member, once per member and pack. */
    static Object receivePack(Req r) {
        JsonObject m = r.member(null);
        JsonObject pack = r.store.find("giftPacks", "activityId", r.param("activityId", ""));
        if (pack == null) throw new Fail(400, "礼包活动不存在");
        if (has(arr(pack, "receivedBy"), str(m, "id"))) throw new Fail(400, "您已领取过该礼包");
        arr(pack, "receivedBy").add(str(m, "id"));
        r.message = "领取成功";
        return obj("couponList", give(r, m, arr(pack, "coupons")));
    }

    /** The egg's coupons given to the member it was found by, once. */
    static Object receiveEggs(Req r) {
        JsonObject m = r.member(null);
        JsonObject egg = r.store.find("eggs", "eggsReceiveId", r.param("eggsReceiveId", ""));
        if (egg == null || !str(egg, "eggsActivityId").equals(r.param("eggsActivityId", "")) || !str(egg, "memberId").equals(str(m, "id"))) {
            throw new Fail(400, "彩蛋不存在");
        }
        if (bool(egg, "received", false)) throw new Fail(400, "彩蛋已领取");
        egg.addProperty("received", true);
        egg.addProperty("receiveType", r.param("type", "2"));
        r.message = "领取成功";
        return obj("couponList", give(r, m, arr(egg, "coupons")));
    }

    /** New coupons of the member from templates; validDays 0 means no time limit. */
    static List<JsonObject> give(Req r, JsonObject member, JsonArray templates) {
        long now = System.currentTimeMillis();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : templates) {
            JsonObject t = e.getAsJsonObject();
            long days = num(t, "validDays");
            JsonObject c = obj("couponId", r.store.nextId("coupons", "couponId"), "couponTemplateId", str(t, "couponTemplateId"),
                    "memberId", str(member, "id"), "name", str(t, "name"), "goodsRange", str(t, "goodsRange"),
                    "fullPrice", t.get("fullPrice").getAsDouble(), "discountPrice", t.get("discountPrice").getAsDouble(),
                    "startTime", days == 0 ? 0 : now, "endTime", days == 0 ? 0 : now + days * DAY, "used", false);
            r.store.list("coupons").add(c);
            out.add(c);
        }
        return out;
    }

    /**
     * Pre-sale goods by name (goodsName), a page of them; currentDay=1 keeps only those still
     * open (endTime 0 or later than now).
     */
    static Object preSales(Req r) {
        String name = r.param("goodsName", "");
        boolean current = r.intParam("currentDay", 0) == 1;
        long now = System.currentTimeMillis();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : r.store.list("preSales")) {
            JsonObject p = e.getAsJsonObject();
            long end = num(p, "endTime");
            if (!str(p, "goodsName").contains(name) || current && end != 0 && end <= now) continue;
            JsonObject row = p.deepCopy();
            row.remove("endTime");
            rows.add(row);
        }
        return page(r, rows);
    }

    /** The chat profile: gender from sex, new while the member has no order. */
    static Object v5Info(Req r) {
        JsonObject m = r.member(null);
        boolean ordered = false;
        for (JsonElement e : r.store.list("orders")) ordered |= str(e.getAsJsonObject(), "memberId").equals(str(m, "id"));
        String sex = str(m, "sex");
        return obj("memberId", str(m, "id"), "nickName", str(m, "nickName"),
                "gender", "男".equals(sex) ? "male" : "女".equals(sex) ? "female" : "",
                "avatarUrl", str(m, "avatarUrl"), "newFlag", !ordered, "v5Level", str(m, "v5Level"));
    }
}
