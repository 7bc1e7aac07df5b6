// Stand-in for the app's backend: goods (details, SKUs, delivery check, follow, subscribe, flash-sale
// reminders, add to cart, search with eggs, the "see more" list, filters, categories, reviews, wish
// goods, smart recommend and the goods QR code), computed from the goods and member data.
package backend;

import static backend.Api.arr;
import static backend.Api.bool;
import static backend.Api.dbl;
import static backend.Api.has;
import static backend.Api.minPrice;
import static backend.Api.num;
import static backend.Api.obj;
import static backend.Api.page;
import static backend.Api.round;
import static backend.Api.str;

import backend.Backend.Fail;
import backend.Backend.Raw;
import backend.Backend.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Registers the goods endpoints on a Backend and answers them mostly by looping over the store's
 * lists: goods with their nested skus, subscriptions, carts, addresses, coupons, comments, eggs
 * and others. Most read endpoints build fresh JSON rows with obj and row and allow a visitor
 * through optMember. Writing endpoints require a member through member, change the stored objects
 * in place and set Req.message for the envelope. Refusals are thrown as Fail, which Backend turns
 * into an HTTP 200 reply with that code. Because Backend runs each handler under the store's lock,
 * these loops and edits never overlap. The QR code endpoint instead returns a Raw PNG drawn from a
 * ZXing bit matrix, black where a module is set and white elsewhere.
 */
final class GoodsApi {
    private GoodsApi() {
    }

    static void routes(Backend b) {
        b.route("GET", "/optimized/goods/detail/{id}", GoodsApi::detail);
        b.route("GET", "/optimized/goods/{id}/specs", GoodsApi::specs);
        b.route("GET", "/optimized/goods/address/drd", GoodsApi::drd);
        b.route("GET", "/intelligentRecommendation/intelligentRecommendationList", GoodsApi::smartRecommend);
        b.route("POST", "/goods/subscribeToInformation", GoodsApi::subscribe);
        b.route("POST", "/system/remind/{id}", GoodsApi::remind);
        b.route("POST", "/member/{id}/focus", GoodsApi::focus);
        b.route("POST", "/shoppingCart/{id}", GoodsApi::addCart);
        b.route("GET", "/goods/Search", GoodsApi::search);
        b.route("GET", "/goods", GoodsApi::list);
        b.route("GET", "/goods/public/screen", r -> r.store.list("goodsFilters"));
        b.route("GET", "/goods/cates", r -> r.store.list("categories"));
        b.route("GET", "/comments/summary", r -> comments(r, null));
        b.route("GET", "/comments/{id}/query", r -> comments(r, r.var("id")));
        b.route("GET", "/wish/goods/detail", GoodsApi::wishGoods);
        b.route("POST", "/wish/make", GoodsApi::wishMake);
        b.route("POST", "/system/wxApplet/goodsDetail/qrCode", GoodsApi::qrCode);
    }

    // ---- goods data

    static JsonObject goods(Req r, String mainGoodsId) {
        JsonObject g = r.store.find("goods", "mainGoodsId", mainGoodsId);
        if (g == null) throw new Fail(404, "商品不存在");
        return g;
    }

    /** {goods, sku} of a SKU id, or null. */
    static JsonObject[] sku(Req r, String skuId) {
        for (JsonElement e : r.store.list("goods")) {
            for (JsonElement s : arr(e.getAsJsonObject(), "skus")) {
                if (str(s.getAsJsonObject(), "goodsId").equals(skuId)) return new JsonObject[]{e.getAsJsonObject(), s.getAsJsonObject()};
            }
        }
        return null;
    }

    static int inventory(JsonObject g) {
        int sum = 0;
        for (JsonElement s : arr(g, "skus")) sum += Math.max(0, s.getAsJsonObject().get("inventory").getAsInt());
        return sum;
    }

    static double maxPrice(JsonObject g) {
        double max = 0;
        for (JsonElement s : arr(g, "skus")) max = Math.max(max, s.getAsJsonObject().get("price").getAsDouble());
        return max;
    }

    /** The member has asked for a restock or listing notice of the goods or of one of its SKUs. */
    static boolean subscribed(Req r, JsonObject member, JsonObject g) {
        if (member == null) return false;
        for (JsonElement e : r.store.list("subscriptions")) {
            JsonObject s = e.getAsJsonObject();
            if (!str(s, "memberId").equals(str(member, "id"))) continue;
            if (str(s, "goodsId").equals(str(g, "mainGoodsId"))) return true;
            for (JsonElement k : arr(g, "skus")) if (str(s, "goodsId").equals(str(k.getAsJsonObject(), "goodsId"))) return true;
        }
        return false;
    }

    static boolean skuSubscribed(Req r, JsonObject member, String skuId) {
        if (member == null) return false;
        for (JsonElement e : r.store.list("subscriptions")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "memberId").equals(str(member, "id")) && str(s, "goodsId").equals(skuId)) return true;
        }
        return false;
    }

    /** A goods as a list row (HomeGoodsBean.GoodsBean). */
    static JsonObject row(Req r, JsonObject g, JsonObject member) {
        return obj("goodsId", str(g, "mainGoodsId"), "mainGoodsId", str(g, "mainGoodsId"), "name", str(g, "name"),
                "goodsName", str(g, "name"), "pic", str(g, "pic"), "price", minPrice(g), "marketPrice", dbl(g, "marketPrice"),
                "payedCount", num(g, "payedCount"), "inventoryAmount", inventory(g), "stockFlag", bool(g, "stockFlag", false),
                "arrivalNoticeFlag", subscribed(r, member, g), "goodsStatus", str(g, "goodsStatus"),
                "goodsType", str(g, "goodsType"), "shiftedOn", num(g, "shiftedOn"), "unshiftedOn", num(g, "unshiftedOn"),
                "dateTime", System.currentTimeMillis());
    }

    /** How the page shows the goods: before sale, taken off, sold out or on sale. */
    static String showStatus(JsonObject g, long now) {
        if ("previous".equals(str(g, "goodsStatus"))) return num(g, "shiftedOn") > now ? "countDown" : "toLive";
        if ("off_shift".equals(str(g, "goodsStatus"))) return "soldOff";
        return inventory(g) <= 0 ? "inventoryOut" : "soldOn";
    }

    static JsonArray banner(JsonObject g) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(g, "banner")) {
            String url = e.getAsString();
            out.add(obj("imagePath", url, "imagePathSmall", url, "imagePathMiddle", url));
        }
        return out;
    }

    /** The member's default saved address (or the first one). */
    static JsonObject defaultAddress(Req r, JsonObject member) {
        JsonObject first = null;
        for (JsonElement e : r.store.list("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (!str(a, "memberId").equals(str(member, "id"))) continue;
            if (bool(a, "def", false)) return a;
            if (first == null) first = a;
        }
        return first;
    }

    /**
     * Same-day (1) when the warehouse of the address's province holds the goods, next-day (2) when
     * another warehouse does, else 0. Zhengzhou serves Henan (or an address flagged zzSendFlag),
     * Guangzhou serves Guangdong.
     */
    static int drdType(String province, boolean zzSendFlag, long zhengzhou, long guangzhou) {
        boolean nearZz = zzSendFlag || String.valueOf(province).startsWith("河南");
        boolean nearGz = String.valueOf(province).startsWith("广东");
        if (nearZz && zhengzhou > 0 || nearGz && guangzhou > 0) return 1;
        return zhengzhou > 0 || guangzhou > 0 ? 2 : 0;
    }

    /** drdType for goods kept in the fast-delivery warehouses (stockFlag), else 0. */
    static int drdType(JsonObject g, String province, boolean zzSendFlag) {
        return bool(g, "stockFlag", false) ? drdType(province, zzSendFlag, num(g, "zhengzhouInventory"), num(g, "guangzhouInventory")) : 0;
    }

    static int cartCount(Req r, JsonObject member) {
        int n = 0;
        for (JsonElement e : r.store.list("carts")) n += str(e.getAsJsonObject(), "memberId").equals(str(member, "id")) ? 1 : 0;
        return n;
    }

    /** The lowest price after the best coupon the member holds for the goods (0 when none applies). */
    static double couponUsedPrice(Req r, JsonObject member, JsonObject g) {
        if (member == null) return 0;
        double price = minPrice(g), best = 0;
        for (JsonElement e : r.store.list("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(c, "memberId").equals(str(member, "id")) || bool(c, "used", false) || !inRange(r, g, str(c, "goodsRange"))) continue;
            if (dbl(c, "fullPrice") <= price) best = Math.max(best, dbl(c, "discountPrice"));
        }
        return best > 0 ? round(price - best) : 0;
    }

    /** A coupon's goods range: "all", a category id (child or parent) or a goods id. */
    static boolean inRange(Req r, JsonObject g, String range) {
        return "all".equals(range) || range.equals(str(g, "mainGoodsId")) || inCategory(r, g, range);
    }

    /** The goods is in the category or in one of its children. */
    static boolean inCategory(Req r, JsonObject g, String category) {
        if (category.equals(str(g, "categoryId"))) return true;
        JsonObject parent = r.store.find("categories", "id", category);
        if (parent == null) return false;
        for (JsonElement c : arr(parent, "children")) if (str(c.getAsJsonObject(), "id").equals(str(g, "categoryId"))) return true;
        return false;
    }

    // ---- details, SKUs, delivery

    /** The goods page: goods data, member state (follow, subscribe, cart, address), recommendations. */
    static Object detail(Req r) {
        JsonObject g = goods(r, r.var("id"));
        JsonObject m = r.optMember(r.param("memberId"));
        long now = System.currentTimeMillis();
        JsonObject d = obj("goodsId", str(g, "mainGoodsId"), "name", str(g, "name"), "shortName", str(g, "shortName"),
                "price", minPrice(g), "minPrice", minPrice(g), "maxPrice", maxPrice(g), "mkPrice", dbl(g, "marketPrice"),
                "couponUsedPrice", couponUsedPrice(r, m, g), "postFee", str(g, "postFee").isEmpty() ? "0" : str(g, "postFee"),
                "soldOut", num(g, "payedCount"), "inventory", inventory(g), "stockFlag", bool(g, "stockFlag", false),
                "guangzhouInventory", num(g, "guangzhouInventory"), "zhengzhouInventory", num(g, "zhengzhouInventory"),
                "goodsType", str(g, "goodsType"), "goodsStatus", str(g, "goodsStatus"), "showStatus", showStatus(g, now),
                "countdown", Math.max(0, num(g, "shiftedOn") - now), "videoUrl", str(g, "videoUrl"), "banner", banner(g),
                "detailList", arr(g, "detailList"), "goodsLabel", arr(g, "goodsLabel"),
                "focusGoods", m != null && has(arr(m, "focusGoodsIds"), str(g, "mainGoodsId")),
                "arrivalNoticeFlag", subscribed(r, m, g), "superTeamFlag", bool(g, "superTeamFlag", false),
                "superTeamInfo", arr(g, "superTeamInfo"), "oneTeamActivityId", str(g, "oneTeamActivityId"),
                "oneTeamPrice", dbl(g, "oneTeamPrice"), "oneTeamInventory", num(g, "oneTeamInventory"),
                "oneTeamSoldOut", num(g, "oneTeamSoldOut"), "oneTeamTeamCount", num(g, "oneTeamTeamCount"),
                "oneTeamIdentityFlag", bool(g, "oneTeamIdentityFlag", false), "compensateType", num(g, "compensateType"),
                "shareUrlBrowse", r.base + "/static/goods-" + str(g, "mainGoodsId") + ".html",
                "shareUrlWx", r.base + "/static/goods-" + str(g, "mainGoodsId") + ".html?from=wx");
        double maxTeam = 0;
        for (JsonElement e : arr(g, "superTeamInfo")) maxTeam = Math.max(maxTeam, dbl(e.getAsJsonObject(), "amount"));
        d.addProperty("maxSuperTeamPrice", maxTeam);
        List<JsonObject> comments = commentsOf(r, str(g, "mainGoodsId"));
        d.addProperty("ctotal", comments.size());
        if (!comments.isEmpty()) {
            JsonObject c = comments.get(0);
            d.add("commentResult", obj("avatarImgUrl", str(c, "avatarImgUrl"), "nickName", str(c, "nickName"), "content", str(c, "content")));
        }

        JsonObject out = obj("goodsDetailResult", d, "contactFlag", bool(g, "contactFlag", false));
        JsonArray activities = new JsonArray();
        for (JsonElement e : arr(g, "activities")) activities.add(obj("content", e.getAsString()));
        out.add("activityList", activities);
        JsonArray recommend = new JsonArray(), match = new JsonArray();
        for (JsonElement e : r.store.list("goods")) {
            JsonObject o = e.getAsJsonObject();
            if (o == g || !"on_shift".equals(str(o, "goodsStatus")) || recommend.size() >= 6) continue;
            recommend.add(obj("goodsId", str(o, "mainGoodsId"), "mainGoodsId", str(o, "mainGoodsId"), "name", str(o, "name"),
                    "pic", str(o, "pic"), "price", minPrice(o)));
        }
        for (JsonElement e : arr(g, "matchGoodsIds")) {
            JsonObject o = r.store.find("goods", "mainGoodsId", e.getAsString());
            if (o != null) match.add(row(r, o, m));
        }
        out.add("recommendList", recommend);
        out.add("matchGoodsList", match);
        int drd = 0;
        if (m != null) {
            out.addProperty("cartCount", cartCount(r, m));
            JsonObject address = defaultAddress(r, m);
            if (address != null) {
                out.add("addressResult", address);
                drd = drdType(g, str(address, "province"), bool(address, "zzSendFlag", false));
            }
            JsonObject team = openSuperTeam(r, g, m);
            if (team != null) out.add("memberWithSuperTeam", teamOffer(r, team));
        }
        out.addProperty("drdType", drd);
        return out;
    }

    /** The newest super team of the goods that is not full and that the member is not in. */
    static JsonObject openSuperTeam(Req r, JsonObject g, JsonObject member) {
        JsonArray teams = r.store.list("superTeams");
        for (int i = teams.size() - 1; i >= 0; i--) {
            JsonObject t = teams.get(i).getAsJsonObject();
            if (str(t, "mainGoodsId").equals(str(g, "mainGoodsId")) && joinable(t, member)) return t;
        }
        return null;
    }

    static boolean joinable(JsonObject team, JsonObject member) {
        return arr(team, "memberIds").size() < num(team, "count") && !arr(team, "memberIds").contains(new JsonPrimitive(str(member, "id")));
    }

    /** The team offered to join: its starter's nickname, its size and its amount off. */
    static JsonObject teamOffer(Req r, JsonObject team) {
        return obj("nickName", str(r.store.member(str(team, "memberId")), "nickName"),
                "superTeamCount", num(team, "count"), "superTeamDiscountPrice", dbl(team, "amount"));
    }

    /** The SKUs with their stock and the member's notice flag; a one-team id sells at the team price. */
    static Object specs(Req r) {
        JsonObject g = goods(r, r.var("id"));
        JsonObject m = r.optMember(r.param("memberId"));
        boolean oneTeam = !r.param("oneActId", "").isEmpty() && r.param("oneActId", "").equals(str(g, "oneTeamActivityId"));
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(g, "skus")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("mainGoodsId", str(g, "mainGoodsId"));
            s.addProperty("arrivalNoticeFlag", skuSubscribed(r, m, str(s, "goodsId")));
            if (oneTeam) s.addProperty("price", dbl(g, "oneTeamPrice"));
            list.add(s);
        }
        return obj("activityList", String.join(",", strings(arr(g, "activities"))), "goodsList", list);
    }

    static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    /** Same-day / next-day delivery for the address and the goods' warehouse stock. */
    static Object drd(Req r) {
        return obj("drdType", drdType(r.param("province", ""), Boolean.parseBoolean(r.param("zzSendFlag", "false")),
                r.intParam("zhengzhouInventory", 0), r.intParam("guangzhouInventory", 0)));
    }

    /** Goods on sale, the most paid for first. */
    static Object smartRecommend(Req r) {
        JsonObject m = r.optMember(null);
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> all = onSale(r);
        all.sort(Comparator.comparingLong(g -> -num(g, "payedCount")));
        for (JsonObject g : all) rows.add(row(r, g, m));
        return page(r, rows);
    }

    static List<JsonObject> onSale(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : r.store.list("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (!"off_shift".equals(str(g, "goodsStatus"))) out.add(g);
        }
        return out;
    }

    // ---- follow, subscribe, remind, cart

    /** Follow or unfollow a goods. */
    static Object focus(Req r) {
        JsonObject m = r.member(r.var("id"));
        String id = str(goods(r, r.param("mainGoodsId", "")), "mainGoodsId");
        JsonArray ids = arr(m, "focusGoodsIds");
        boolean cancel = "cancel".equals(r.param("action"));
        for (int i = ids.size() - 1; i >= 0; i--) if (ids.get(i).getAsString().equals(id)) ids.remove(i);
        if (!cancel) ids.add(id);
        r.message = cancel ? "取消成功" : "关注成功";
        return null;
    }

    /** A restock or listing notice for a goods or SKU, once per member. */
    static Object subscribe(Req r) {
        JsonObject m = r.member(null);
        JsonObject body = r.body(false);
        String goodsId = str(body, "goodsId");
        if (!skuOrGoods(r, goodsId)) throw new Fail(400, "商品不存在");
        if (!skuSubscribed(r, m, goodsId)) {
            r.store.list("subscriptions").add(obj("memberId", str(m, "id"), "goodsId", goodsId, "goodsName", str(body, "goodsName"),
                    "createTime", System.currentTimeMillis()));
        }
        r.message = "订阅成功";
        return null;
    }

    static boolean skuOrGoods(Req r, String id) {
        for (JsonElement e : r.store.list("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (str(g, "mainGoodsId").equals(id)) return true;
            for (JsonElement s : arr(g, "skus")) if (str(s.getAsJsonObject(), "goodsId").equals(id)) return true;
        }
        return false;
    }

    /** A flash-sale reminder; the goods joins the member's remind ids. */
    static Object remind(Req r) {
        JsonObject m = r.member(r.var("id"));
        JsonObject g = goods(r, r.param("goodsId", ""));
        if (num(g, "shiftedOn") <= System.currentTimeMillis()) throw new Fail(400, "商品已开抢，无需提醒");
        JsonArray ids = arr(m, "remindGoodsIds");
        if (!has(ids, str(g, "mainGoodsId"))) {
            ids.add(str(g, "mainGoodsId"));
            r.store.list("reminds").add(obj("memberId", str(m, "id"), "goodsId", str(g, "mainGoodsId"), "title", r.param("title", ""),
                    "msgContent", r.param("msgContent", ""), "msgType", r.param("msgType", ""), "dateTime", r.param("dateTime", "")));
        }
        r.message = "设置提醒成功";
        return null;
    }

    /** A SKU into the member's cart (rows per member and SKU), within its stock. */
    static Object addCart(Req r) {
        JsonObject m = r.member(r.var("id"));
        String skuId = r.param("goodsId", "");
        JsonObject[] found = sku(r, skuId);
        if (found == null) throw new Fail(400, "商品规格不存在");
        JsonObject g = found[0], sku = found[1];
        int total = r.intParam("total", 0);
        if (total <= 0) throw new Fail(400, "商品数量有误");
        JsonObject cart = null;
        for (JsonElement e : r.store.list("carts")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "memberId").equals(str(m, "id")) && str(c, "goodsId").equals(skuId)) cart = c;
        }
        long inCart = cart == null ? 0 : num(cart, "total");
        if (inCart + total > sku.get("inventory").getAsInt()) throw new Fail(400, "商品库存不足");
        if (cart == null) {
            cart = obj("cartId", r.store.nextId("carts", "cartId"), "memberId", str(m, "id"), "goodsId", skuId,
                    "mainGoodsId", str(g, "mainGoodsId"), "total", 0, "price", sku.get("price").getAsDouble());
            r.store.list("carts").add(cart);
        }
        cart.addProperty("total", inCart + total);
        cart.addProperty("price", sku.get("price").getAsDouble());
        r.message = "加入购物车成功";
        return obj("cartCount", cartCount(r, m));
    }

    // ---- search, see more, filters, categories

    /**
     * Goods whose name holds the keywords, a page of them; with a coupon only
     * the goods in its range. A keyword the data marks brings the member's search egg.
     */
    static Object search(Req r) {
        String key = r.param("keyWords", "").trim();
        String range = r.param("couponTemplateId", "").isEmpty() ? "" : r.param("goodsRange", "all");
        JsonObject m = r.optMember(r.param("memberId"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : onSale(r)) {
            if (!(str(g, "name").contains(key) || str(g, "shortName").contains(key))) continue;
            if (!range.isEmpty() && !inRange(r, g, range)) continue;
            rows.add(row(r, g, m));
        }
        JsonObject out = page(r, rows);
        JsonObject egg = m == null || key.isEmpty() ? null : egg(r, m, key);
        if (egg != null && r.intParam("pageIndex", 1) == 1) out.add("eggsMap", egg);
        return out;
    }

    /**
     * The egg of the marked keyword for the member: type 1 with the member's egg while it is not
     * received, type 2 once it is received or the activity has no eggs left.
     */
    static JsonObject egg(Req r, JsonObject member, String key) {
        for (JsonElement e : r.store.list("searchEggs")) {
            JsonObject a = e.getAsJsonObject();
            if (!key.contains(str(a, "keyWords"))) continue;
            String activity = str(a, "eggsActivityId");
            JsonObject mine = null;
            int given = 0;
            for (JsonElement x : r.store.list("eggs")) {
                JsonObject egg = x.getAsJsonObject();
                if (!str(egg, "eggsActivityId").equals(activity)) continue;
                given++;
                if (str(egg, "memberId").equals(str(member, "id"))) mine = egg;
            }
            if (mine == null && given < num(a, "eggCount")) {
                mine = obj("eggsReceiveId", r.store.nextId("eggs", "eggsReceiveId"), "eggsActivityId", activity,
                        "memberId", str(member, "id"), "received", false, "coupons", arr(a, "coupons"));
                r.store.list("eggs").add(mine);
            }
            if (mine == null || bool(mine, "received", false)) return obj("eggsActType", 2, "eggsActivityId", activity);
            return obj("eggsActType", 1, "eggsReceiveId", str(mine, "eggsReceiveId"), "eggsActivityId", activity);
        }
        return null;
    }

    /**
     * The "see more" list: a category (child or parent id), a filter value
     * (otherType) and the order: homeType 5 by sales, 6 by price (sortType ASC or DESC), else the
     * stored order.
     */
    static Object list(Req r) {
        JsonObject m = r.optMember(r.param("memberId"));
        String category = r.param("goodCategory", ""), other = r.param("otherType", "");
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : onSale(r)) {
            if (!category.isEmpty() && !inCategory(r, g, category)) continue;
            if (!other.isEmpty() && !matches(g, other)) continue;
            goods.add(g);
        }
        boolean asc = "ASC".equalsIgnoreCase(r.param("sortType", "DESC"));
        if ("5".equals(r.param("homeType"))) {
            goods.sort(Comparator.comparingLong(g -> asc ? num(g, "payedCount") : -num(g, "payedCount")));
        } else if ("6".equals(r.param("homeType"))) {
            goods.sort(Comparator.comparingDouble(g -> asc ? minPrice(g) : -minPrice(g)));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : goods) rows.add(row(r, g, m));
        return page(r, rows);
    }

    /** A filter option value: stockFlag (fast delivery), inStock, or price_<from>_<to>. */
    static boolean matches(JsonObject g, String value) {
        if ("stockFlag".equals(value)) return bool(g, "stockFlag", false);
        if ("inStock".equals(value)) return inventory(g) > 0;
        if (value.startsWith("price_")) {
            String[] p = value.split("_");
            double price = minPrice(g);
            return price >= Double.parseDouble(p[1]) && (p.length < 3 || p[2].isEmpty() || price < Double.parseDouble(p[2]));
        }
        return true;
    }

    // ---- reviews

    /** The reviews of a goods (or of all goods), newest first, with the good rate. */
    static Object comments(Req r, String mainGoodsId) {
        List<JsonObject> all = commentsOf(r, mainGoodsId);
        int good = 0;
        for (JsonObject c : all) good += num(c, "star") >= 4 ? 1 : 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : all) {
            JsonObject row = c.deepCopy();
            row.remove("mainGoodsId");
            row.remove("star");
            rows.add(row);
        }
        String rate = all.isEmpty() ? "100%" : Math.round(good * 100.0 / all.size()) + "%";
        return obj("brandComment", obj("total", all.size(), "goodRate", rate), "commentPage", page(r, rows));
    }

    static List<JsonObject> commentsOf(Req r, String mainGoodsId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : r.store.list("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (mainGoodsId == null || str(c, "mainGoodsId").equals(mainGoodsId)) out.add(c);
        }
        out.sort(Comparator.comparing((JsonObject c) -> str(c, "commentDate")).reversed());
        return out;
    }

    // ---- wish goods

    static JsonObject wish(Req r, String id) {
        JsonObject w = r.store.find("wishGoods", "mainGoodsId", id);
        if (w == null) throw new Fail(404, "心愿商品不存在");
        return w;
    }

    /** A wish goods; focusId is set once the member wants it. */
    static Object wishGoods(Req r) {
        JsonObject w = wish(r, r.param("mainGoodsId", ""));
        JsonObject m = r.optMember(r.param("memberId"));
        JsonObject g = r.store.find("goods", "mainGoodsId", str(w, "mainGoodsId"));
        JsonObject out = w.deepCopy();
        out.remove("wantedBy");
        out.addProperty("wishCount", arr(w, "wantedBy").size() + num(w, "baseWishCount"));
        out.remove("baseWishCount");
        out.addProperty("focusId", m != null && has(arr(w, "wantedBy"), str(m, "id")) ? str(w, "mainGoodsId") + "-" + str(m, "id") : "");
        out.add("banner", banner(w));
        if (g != null) {
            out.addProperty("price", minPrice(g));
            out.addProperty("inventoryAmount", inventory(g));
        }
        return out;
    }

    /** The member wants the wish goods. */
    static Object wishMake(Req r) {
        JsonObject m = r.member(null);
        JsonObject w = wish(r, r.param("mainGoodsId", ""));
        if (has(arr(w, "wantedBy"), str(m, "id"))) throw new Fail(400, "您已想要过该商品");
        arr(w, "wantedBy").add(str(m, "id"));
        r.message = "想要成功";
        return null;
    }

    // ---- goods QR code

    /** A QR code (PNG) of the goods' mini-program page with the sharer and the source. */
    static Object qrCode(Req r) throws IOException, WriterException {
        JsonObject g = goods(r, r.param("goodsId", ""));
        JsonObject m = r.member(r.param("memberId"));
        String text = "pages/goods/details?goodsId=" + str(g, "mainGoodsId") + "&inviter=" + str(m, "id")
                + (r.param("goodBuyTemp", "").isEmpty() ? "" : "&goodBuyTemp=" + r.param("goodBuyTemp"))
                + (r.param("source", "").isEmpty() ? "" : "&source=" + r.param("source"));
        BitMatrix bits = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage img = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < bits.getHeight(); y++) {
            for (int x = 0; x < bits.getWidth(); x++) img.setRGB(x, y, bits.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Raw(200, "image/png", out.toByteArray());
    }
}
