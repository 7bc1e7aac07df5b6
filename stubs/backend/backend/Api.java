// Stand-in for the app's backend service: the endpoints, each computing its answer from the stored
// data and the request (paths relative to /backend, as in UrlConfig).
package backend;

import backend.Backend.Fail;
import backend.Backend.Raw;
import backend.Backend.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class Api {
    private Api() {
    }

    static void routes(Backend b) {
        b.route("GET", "/static/{name}", Api::placeholder);
        b.route("GET", "/upload/{name}", Api::uploaded);
        b.route("POST", "/system/filesUploadForMany", Api::upload);
        b.route("POST", "/shm/onekeyLogin", Api::oneKeyLogin);
        b.route("GET", "/optimized/home/start", Api::advert);
        b.route("GET", "/video/short/list", Api::shortVideos);
        b.route("GET", "/system/remind/goods/list", Api::remindGoods);
        b.route("GET", "/member/{id}", Api::memberInfo);
        b.route("GET", "/diary/{id}/read", Api::diaryReadFlag);
        b.route("PUT", "/diary/{id}/read", Api::diaryRead);
        WithdrawApi.routes(b);
        ShareApi.routes(b);
        SharedApi.routes(b);
        UserApi.routes(b);
        AgentApi.routes(b);
        GoodsApi.routes(b);
        CartApi.routes(b);
        VideoApi.routes(b);
        OrderApi.routes(b);
        RefundApi.routes(b);
    }

    // ---- files

    /** A placeholder picture (a solid colour taken from the name) or, for other names, a small file. */
    static Object placeholder(Req r) throws IOException {
        String name = r.var("name");
        if (!name.endsWith(".png")) {
            String type = URLConnection.guessContentTypeFromName(name);
            return new Raw(200, type == null ? "application/octet-stream" : type, ("placeholder " + name).getBytes(StandardCharsets.UTF_8));
        }
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.9f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Raw(200, "image/png", out.toByteArray());
    }

    static Object uploaded(Req r) {
        Store.Upload f = r.store.upload(r.var("name"));
        return f == null ? new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)) : new Raw(200, f.contentType, f.bytes);
    }

    /** Keeps each "files" part and answers UploadFileBean objects whose URLs it then serves. */
    static Object upload(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (Store.Upload f : r.files) {
            if (!"files".equals(f.field)) continue;
            String url = r.base + "/upload/" + r.store.keep(f);
            BufferedImage img = picture(f.bytes);
            boolean video = f.contentType.startsWith("video/") || String.valueOf(URLConnection.guessContentTypeFromName(f.fileName)).startsWith("video/");
            out.add(obj("imagePath", url, "imagePathMiddle", url,
                    "imagePathSmall", video ? url.replace("/upload/", "/static/") + ".png" : url,
                    "width", img == null ? "" : String.valueOf(img.getWidth()),
                    "height", img == null ? "" : String.valueOf(img.getHeight()),
                    "videoWidth", "", "videoHeight", ""));
        }
        if (out.isEmpty()) throw new Fail(400, "请选择要上传的文件");
        return out;
    }

    static BufferedImage picture(byte[] bytes) {
        try {
            return ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }

    // ---- sign-in and member

    /** The JVerification stand-in's login token is "jv:" + the 11-digit phone number. */
    static Object oneKeyLogin(Req r) {
        String token = r.param("loginToken", "");
        if (!token.matches("jv:\\d{11}")) throw new Fail(400, "一键登录失败，请使用其他方式登录");
        String phone = token.substring(3);
        JsonObject m = r.store.memberByPhone(phone);
        if (m == null) {
            String id = r.store.nextId("members", "id");
            m = obj("id", id, "userName", phone, "mobile", phone, "nickName", "用户" + phone.substring(7),
                    "sex", "", "avatarUrl", r.base + "/static/avatar-" + id + ".png", "agent", false, "balance", 0,
                    "cashPwd", "", "inviterId", "");
            r.store.list("members").add(m);
        }
        if (r.param("registrationId") != null) m.addProperty("registrationId", r.param("registrationId"));
        String id = str(m, "id");
        r.message = "登录成功";
        return obj("user", obj("id", id, "userName", phone),
                "jwt", obj("token_type", "Bearer ", "access_token", r.store.newToken(id)));
    }

    static Object memberInfo(Req r) {
        JsonObject m = r.member(r.var("id"));
        return obj("id", str(m, "id"), "userName", str(m, "userName"), "mobile", str(m, "mobile"),
                "nickName", str(m, "nickName"), "sex", str(m, "sex"), "avatarUrl", str(m, "avatarUrl"),
                "agent", bool(m, "agent", false));
    }

    /** The goods ids the member asked to be reminded of. */
    static Object remindGoods(Req r) {
        return obj("goodsList", arr(r.member(r.param("memberId")), "remindGoodsIds"));
    }

    // ---- start page

    /** The first splash ad whose time window holds now; no ad is data null. */
    static Object advert(Req r) {
        long now = System.currentTimeMillis();
        for (JsonElement e : r.store.list("adverts")) {
            JsonObject ad = e.getAsJsonObject();
            long from = num(ad, "startTime"), to = num(ad, "endTime");
            if (from <= now && (to == 0 || now < to)) {
                JsonObject out = ad.deepCopy();
                out.addProperty("status", r.intParam("status", 1));
                return out;
            }
        }
        return null;
    }

    /** The home videos shown at fromType, with their goods and the member's likes and sound setting. */
    static Object shortVideos(Req r) {
        String from = r.param("fromType", "from_shop");
        JsonObject m = r.optMember(null);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : r.store.list("shortVideos")) {
            JsonObject v = e.getAsJsonObject();
            if (!"homeVideo".equals(str(v, "videoType")) || !has(arr(v, "fromTypes"), from)) continue;
            rows.add(video(r, v, m));
        }
        JsonObject page = page(r, rows);
        page.addProperty("sound", m == null || bool(m, "videoSound", true));
        return page;
    }

    static JsonObject video(Req r, JsonObject v, JsonObject member) {
        JsonObject o = v.deepCopy();
        o.remove("fromTypes");
        JsonObject g = r.store.find("goods", "mainGoodsId", str(v, "goodsId"));
        if (g != null) {
            o.addProperty("goodsName", str(g, "name"));
            o.addProperty("goodsPic", str(g, "pic"));
            o.addProperty("price", minPrice(g));
        }
        o.addProperty("likeStatus", member != null && has(arr(member, "likedVideoIds"), str(v, "videoId")));
        return o;
    }

    // ---- diary

    /** True while a diary the member may see is newer than the member's last look at the diary tab. */
    static Object diaryReadFlag(Req r) {
        JsonObject m = r.member(r.var("id"));
        boolean unread = false;
        for (JsonElement e : r.store.list("diaries")) {
            JsonObject d = e.getAsJsonObject();
            unread |= num(d, "createTime") > num(m, "diaryReadTime") && canSee(d, m) && !str(d, "memberId").equals(str(m, "id"));
        }
        return obj("readDiaryFlag", unread);
    }

    /** The member has looked at the diary tab now. */
    static Object diaryRead(Req r) {
        r.member(r.var("id")).addProperty("diaryReadTime", System.currentTimeMillis());
        return obj("readDiaryFlag", false);
    }

    static boolean canSee(JsonObject diary, JsonObject member) {
        return !"agent_auth".equals(str(diary, "watchAuth")) || bool(member, "agent", false);
    }

    // ---- helpers

    /** One page of rows by the 1-based pageIndex and pageSize (default 20). */
    static JsonObject page(Req r, List<? extends JsonElement> all) {
        int index = Math.max(1, r.intParam("pageIndex", 1)), size = Math.max(1, r.intParam("pageSize", 20));
        int from = Math.min(all.size(), (index - 1) * size), to = Math.min(all.size(), from + size);
        JsonArray rows = new JsonArray();
        for (JsonElement e : all.subList(from, to)) rows.add(e);
        return obj("rows", rows, "total", all.size(), "pageIndex", index, "pageSize", size, "hasNextPage", to < all.size());
    }

    /** The lowest SKU price of a goods. */
    static double minPrice(JsonObject goods) {
        double min = Double.MAX_VALUE;
        for (JsonElement s : arr(goods, "skus")) min = Math.min(min, s.getAsJsonObject().get("price").getAsDouble());
        return min == Double.MAX_VALUE ? 0 : min;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], Backend.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static double dbl(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    /** An amount of money rounded to the cent, half up. */
    static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static boolean bool(JsonObject o, String key, boolean def) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsBoolean();
    }

    /** The array under key, created empty when missing. */
    static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    static boolean has(JsonArray a, String value) {
        for (JsonElement e : a) if (e.getAsString().equals(value)) return true;
        return false;
    }
}
