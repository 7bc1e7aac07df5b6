// Stand-in for the app's backend service: short-video likes, browse records and sound setting, the
// points task "watch short videos for points", and IP diaries (publish, goods, share link).
package backend;

import backend.Backend.Fail;
import backend.Backend.Raw;
import backend.Backend.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static backend.Api.arr;
import static backend.Api.bool;
import static backend.Api.has;
import static backend.Api.minPrice;
import static backend.Api.num;
import static backend.Api.obj;
import static backend.Api.page;
import static backend.Api.str;

final class VideoApi {
    /** The points log type of the video task's reward, as the app claims it. */
    static final int TYPE_VIDEO_TASK = 4;
    /** The points log type of the one-time gift of the video task. */
    static final int TYPE_GIFT = 0;

    private VideoApi() {
    }

    static void routes(Backend b) {
        b.route("POST", "/video/short/like", VideoApi::like);
        b.route("POST", "/video/short/browse", VideoApi::browse);
        b.route("POST", "/video/short/sound/{flag}", VideoApi::sound);
        b.route("GET", "/points/task/video", VideoApi::taskVideos);
        b.route("GET", "/points/task/video/v2", VideoApi::task);
        b.route("POST", "/points/task/browse", VideoApi::taskReward);
        b.route("POST", "/diary/{id}/publish", VideoApi::publish);
        b.route("GET", "/diary/goods/list", VideoApi::diaryGoods);
        b.route("POST", "/diary/{type}/forward", VideoApi::forward);
        b.route("GET", "/share/diary/{id}", VideoApi::sharePage);
    }

    // ---- short videos

    /** The member likes a video or takes the like back; the count follows. */
    static Object like(Req r) {
        JsonObject m = r.member(null);
        JsonObject v = video(r, r.param("videoId"));
        boolean like = Boolean.parseBoolean(r.param("like", "false"));
        JsonArray liked = arr(m, "likedVideoIds");
        String id = str(v, "videoId");
        if (like != has(liked, id)) {
            if (like) {
                liked.add(id);
            } else {
                liked.remove(new JsonPrimitive(id));
            }
            v.addProperty("likeCount", Math.max(0, num(v, "likeCount") + (like ? 1 : -1)));
        }
        return obj("likeStatus", like, "likeCount", num(v, "likeCount"));
    }

    /** The views the app counted, added to each video (sent without any header, so by nobody in particular). */
    static Object browse(Req r) {
        JsonObject body = r.body(false);
        for (JsonElement e : arr(body, "videoList")) {
            JsonObject seen = e.getAsJsonObject();
            JsonObject v = r.store.find("shortVideos", "videoId", str(seen, "videoId"));
            if (v != null) v.addProperty("browseCount", num(v, "browseCount") + Math.max(0, num(seen, "browseCount")));
        }
        return null;
    }

    /** The member's sound setting of the short videos (the lists carry it back as "sound"). */
    static Object sound(Req r) {
        JsonObject m = r.member(null);
        m.addProperty("videoSound", Boolean.parseBoolean(r.var("flag")));
        return obj("sound", bool(m, "videoSound", true));
    }

    static JsonObject video(Req r, String videoId) {
        JsonObject v = r.store.find("shortVideos", "videoId", videoId);
        if (v == null) throw new Fail(400, "视频不存在");
        return v;
    }

    // ---- points task: watch short videos for points

    /** A page of the task's videos, with their goods, the member's likes and sound setting. */
    static Object taskVideos(Req r) {
        JsonObject m = r.member(null);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : r.store.list("shortVideos")) {
            JsonObject v = e.getAsJsonObject();
            if ("pointsVideo".equals(str(v, "videoType"))) rows.add(Api.video(r, v, m));
        }
        JsonObject page = page(r, rows);
        page.addProperty("sound", bool(m, "videoSound", true));
        return page;
    }

    /**
     * The task as the member stands today. The one-time gift is handed over with the first
     * answer that announces it: myPoints there is the balance before it (the app shows it plus
     * the gift).
     */
    static Object task(Req r) {
        JsonObject m = r.member(null);
        JsonObject t = settings(r);
        boolean gift = !bool(m, "pointGiftReceived", false) && num(t, "giftPoints") > 0;
        JsonObject out = obj("myPoints", num(m, "points"), "pointsUnit", num(t, "pointsUnit"),
                "rewardPoint", num(t, "rewardPoint"), "seconds", num(t, "seconds"),
                "pointVideoTaskFlag", bool(t, "open", true), "completeFlag", rewardsToday(r, m) >= num(t, "dailyTimes"),
                "pointPayStartFlag", bool(t, "pointPayStart", true), "pointGiftFlag", gift);
        if (gift) {
            m.addProperty("pointGiftReceived", true);
            addPoints(r, m, TYPE_GIFT, num(t, "giftPoints"));
        }
        return out;
    }

    /** The reward of one watched video (type 4), while the task is open and today's times last. */
    static Object taskReward(Req r) {
        JsonObject m = r.member(null);
        JsonObject t = settings(r);
        if (r.intParam("type", 0) != TYPE_VIDEO_TASK) throw new Fail(400, "任务类型有误");
        if (!bool(t, "open", true)) throw new Fail(400, "任务未开启");
        if (rewardsToday(r, m) >= num(t, "dailyTimes")) throw new Fail(400, "今日任务已完成");
        addPoints(r, m, TYPE_VIDEO_TASK, num(t, "rewardPoint"));
        r.message = "获得" + num(t, "rewardPoint") + "积分";
        return obj("points", num(m, "points"));
    }

    static JsonObject settings(Req r) {
        JsonElement t = r.store.get("pointsTask");
        return t == null ? new JsonObject() : t.getAsJsonObject();
    }

    static int rewardsToday(Req r, JsonObject member) {
        long dayStart = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        int n = 0;
        for (JsonElement e : r.store.list("pointsLogs")) {
            JsonObject log = e.getAsJsonObject();
            if (str(log, "memberId").equals(str(member, "id")) && num(log, "type") == TYPE_VIDEO_TASK && num(log, "time") >= dayStart) n++;
        }
        return n;
    }

    static void addPoints(Req r, JsonObject member, int type, long points) {
        member.addProperty("points", num(member, "points") + points);
        r.store.list("pointsLogs").add(obj("memberId", str(member, "id"), "type", type, "points", points,
                "time", System.currentTimeMillis()));
    }

    // ---- IP diaries

    /**
     * A new diary of the member (the path holds the member id), kept with the pictures or the
     * video uploaded for it. It needs some text or media, a type and a known audience.
     */
    static Object publish(Req r) {
        JsonObject m = r.member(r.var("id"));
        JsonObject body = r.body(false);
        String content = str(body, "content");
        String videoUrl = str(body, "videoUrl");
        JsonArray images = arr(body, "imagesList");
        if (content.trim().isEmpty() && images.size() == 0 && videoUrl.isEmpty()) throw new Fail(400, "发布的内容不能为空");
        long category = num(body, "category");
        if (category < 1 || category > 8) throw new Fail(400, "请选择类型");
        String watchAuth = str(body, "watchAuth").isEmpty() ? "all" : str(body, "watchAuth");
        if (!Arrays.asList("all", "agent_auth", "member_auth").contains(watchAuth)) throw new Fail(400, "可见范围有误");
        JsonObject diary = obj("diaryId", r.store.nextId("diaries", "diaryId"), "memberId", str(m, "id"), "content", content,
                "forwardTitle", str(body, "forwardTitle"), "watchAuth", watchAuth, "category", category,
                "commentFlag", bool(body, "commentFlag", true), "pushFlag", bool(body, "pushFlag", false),
                "shareImgUrl", str(body, "shareImgUrl"), "videoUrl", videoUrl, "createTime", System.currentTimeMillis(),
                "imagesList", images, "goodsIds", new JsonArray(), "forwardCount", 0);
        r.store.list("diaries").add(diary);
        r.message = "发布成功";
        return null;
    }

    /** The goods shown with a diary. */
    static Object diaryGoods(Req r) {
        JsonObject diary = diary(r, r.param("diaryId"));
        JsonArray rows = new JsonArray();
        for (JsonElement id : arr(diary, "goodsIds")) {
            JsonObject g = r.store.find("goods", "mainGoodsId", id.getAsString());
            if (g != null) rows.add(obj("goodsId", str(g, "mainGoodsId"), "name", str(g, "name"), "pic", str(g, "pic"), "price", minPrice(g)));
        }
        return obj("rows", rows);
    }

    /** One more forward of the diary (the path holds the share type) and the link to share. */
    static Object forward(Req r) {
        JsonObject diary = diary(r, r.param("diaryId"));
        diary.addProperty("forwardCount", num(diary, "forwardCount") + 1);
        return obj("shareUrl", r.base + "/share/diary/" + str(diary, "diaryId"), "shareType", r.var("type"));
    }

    /** The page a diary's share link opens: its title and text. */
    static Object sharePage(Req r) {
        JsonObject diary = diary(r, r.var("id"));
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(str(diary, "forwardTitle"))
                + "</title></head><body><h1>" + escape(str(diary, "forwardTitle")) + "</h1><p>" + escape(str(diary, "content"))
                + "</p></body></html>";
        return new Raw(200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static JsonObject diary(Req r, String diaryId) {
        JsonObject d = r.store.find("diaries", "diaryId", diaryId);
        if (d == null) throw new Fail(400, "日记不存在");
        return d;
    }
}
