// Stand-in for the app's backend service: checkout (address, post fee, discounts, coupons, redemption
// and matching goods), orders (submit, list, details, search, actions, logistics, evaluations) and pay.
package backend;

import static backend.Api.arr;
import static backend.Api.bool;
import static backend.Api.dbl;
import static backend.Api.minPrice;
import static backend.Api.num;
import static backend.Api.obj;
import static backend.Api.page;
import static backend.Api.round;
import static backend.Api.str;
import static backend.GoodsApi.inventory;

import backend.Backend.Fail;
import backend.Backend.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

final class OrderApi {
    static final String PENDING = "pending", PAYED = "payed", POSTED_OUT = "posted_out", RECEIVED = "received",
            CANCELED = "canceled", CLOSED = "closed";
    /** An order not paid within 15 minutes can no longer be paid. */
    static final long PAY_TIME = 15 * 60 * 1000L;
    /** A paid order's address can be changed within a day. */
    static final long ADDRESS_TIME = 24 * 60 * 60 * 1000L;
    static final long MONTH = 30L * 24 * 60 * 60 * 1000;
    /** Orders of at least this much ship free; below it the post fee is POST_FEE. */
    static final double FREE_POST = 99, POST_FEE = 8;

    private OrderApi() {
    }

    static void routes(Backend b) {
        b.route("GET", "/member/{id}/address/for/order", OrderApi::orderAddress);
        b.route("POST", "/new/postFeeNameFeeV2", OrderApi::postFee);
        b.route("POST", "/order/fullActivity/{id}", OrderApi::discounts);
        b.route("POST", "/order", OrderApi::submit);
        b.route("GET", "/order", OrderApi::orders);
        b.route("GET", "/searchOrder", OrderApi::search);
        b.route("GET", "/order/timeSearch/condition", OrderApi::timeConditions);
        b.route("DELETE", "/order/{id}/delete", OrderApi::delete);
        b.route("POST", "/order/{id}/addCart", OrderApi::addCart);
        b.route("POST", "/optimized/order/update", OrderApi::changeAddress);
        b.route("POST", "/optimized/order/warn", OrderApi::remind);
        b.route("POST", "/optimized/order/cancel", OrderApi::cancel);
        b.route("POST", "/optimized/order/receive", OrderApi::receive);
        b.route("GET", "/system/deliveryInfo/{id}/{member}", OrderApi::delivery);
        b.route("GET", "/order/comment/{id}", OrderApi::comment);
        b.route("POST", "/comments/{id}/create", OrderApi::evaluate);
        b.route("GET", "/system/balance", OrderApi::balance);
        b.route("POST", "/alipay/{x}/pay", OrderApi::aliPay);
        b.route("POST", "/WXPay/{x}/pay", OrderApi::wechatPay);
        b.route("POST", "/WalletPay/{x}/pay", OrderApi::walletPay);
        b.route("POST", "/boxOrder/pay", OrderApi::boxPay);
    }

    // ---- checkout

    /** The member's addresses for an order, the default first. */
    static Object orderAddress(Req r) {
        String id = str(r.member(r.var("id")), "id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : r.store.list("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (!id.equals(str(a, "memberId"))) continue;
            if (bool(a, "def", false)) rows.add(0, a);
            else rows.add(a);
        }
        return page(r, rows);
    }

    /**
     * Free from FREE_POST on, else POST_FEE, with a note per order. For an address served from
     * Zhengzhou the delivery note promises the day when every goods is same-day there, the next day
     * when only some are, and nothing when none ships from Zhengzhou.
     */
    static Object postFee(Req r) {
        JsonObject body = r.body(true);
        double total = 0;
        List<String> names = new ArrayList<>();
        int sameDay = 0;
        for (JsonElement e : arr(body, "goodsList")) {
            JsonObject l = e.getAsJsonObject();
            Line line = line(r, str(l, "goodsId"), (int) num(l, "count"), str(l, "goodsType"));
            total = add(total, line.amount());
            names.add(str(line.goods, "shortName"));
            if (GoodsApi.drdType(line.goods, str(body, "province"), true) == 1) sameDay++;
        }
        double fee = fee(total);
        JsonArray notes = new JsonArray();
        if (fee > 0) notes.add(obj("goodsDesc", String.join("、", names), "postFee", fee, "calculateDesc", "订单满" + (int) FREE_POST + "元包邮，不满收取" + (int) POST_FEE + "元"));
        String delivery = !bool(body, "zzSendFlag", false) || sameDay == 0 ? "" : "郑州仓发货，预计" + (sameDay == names.size() ? "当日" : "次日") + "送达";
        return obj("postFee", fee, "deliveryDesc", delivery,
                "templateTitle", "满" + (int) FREE_POST + "元包邮", "weight", 0, "postFeeInstructions", notes);
    }

    static double fee(double goodsTotal) {
        return goodsTotal >= FREE_POST ? 0 : POST_FEE;
    }

    /**
     * Discounts, usable coupons, points, redemption and matching goods of the goods to buy;
     * unless the member opens a super team, the open team it may join (memberWithSuperTeam, superTeamId).
     */
    static Object discounts(Req r) {
        JsonObject m = r.member(r.var("id"));
        JsonObject body = r.body(true);
        List<Line> lines = new ArrayList<>();
        for (JsonElement e : arr(body, "list")) {
            JsonObject l = e.getAsJsonObject();
            lines.add(line(r, str(l, "goodsId"), Integer.parseInt(str(l, "amount")), str(l, "goodsType")));
        }
        Price p = price(r, m, body, lines, null);
        JsonArray coupons = new JsonArray();
        for (JsonObject c : coupons(r, m)) if (usable(c, lines)) coupons.add(c);
        Set<String> inOrder = new LinkedHashSet<>();
        for (Line l : lines) inOrder.add(str(l.goods, "mainGoodsId"));
        JsonArray exchange = new JsonArray();
        for (JsonElement e : r.store.list("exchangeGoods")) {
            JsonObject x = e.getAsJsonObject();
            JsonObject g = r.store.find("goods", "mainGoodsId", str(x, "mainGoodsId"));
            if (g == null || p.goodsTotal < dbl(x, "fullPrice") || !inOrder.add(str(g, "mainGoodsId"))) continue;
            exchange.add(obj("mainGoodsId", str(g, "mainGoodsId"), "goodsName", str(g, "name"), "pic", str(g, "pic"),
                    "price", dbl(x, "price"), "inventoryAmount", inventory(g)));
        }
        JsonArray match = new JsonArray();
        for (Line l : lines) {
            JsonObject rel = r.store.find("matchGoods", "mainGoodsId", str(l.goods, "mainGoodsId"));
            if (rel == null) continue;
            for (JsonElement id : arr(rel, "matchIds")) {
                JsonObject g = r.store.find("goods", "mainGoodsId", id.getAsString());
                if (g == null || inventory(g) <= 0 || !"on_shift".equals(str(g, "goodsStatus")) || !inOrder.add(id.getAsString())) continue;
                String sku = str(arr(g, "skus").get(0).getAsJsonObject(), "goodsId");
                match.add(obj("goodsId", sku, "mainGoodsId", str(g, "mainGoodsId"), "name", str(g, "name"), "goodsName", str(g, "name"),
                        "pic", str(g, "pic"), "price", minPrice(g), "marketPrice", dbl(g, "marketPrice"), "inventoryAmount", inventory(g),
                        "stockFlag", bool(g, "stockFlag", false), "goodsStatus", str(g, "goodsStatus")));
            }
        }
        int count = 0;
        JsonObject team = null;
        for (Line l : lines) {
            count += l.count;
            if (team == null && num(body, "superTeamType") != 1 && !l.exchange && bool(l.goods, "superTeamFlag", false)) team = GoodsApi.openSuperTeam(r, l.goods, m);
        }
        JsonObject out = obj("price", sub(p.goodsTotal, p.discounts()), "amount", count, "totalCount", count, "totalPrice", p.goodsTotal,
                "discountPrice", p.discount, "commission", p.commission, "activityName", p.activityName,
                "pointsReductionFlag", p.pointsFlag, "pointsReductionFee", p.points, "goodsDiscountFee", p.goodsDiscount,
                "superTeamType", body.has("superTeamType") ? body.get("superTeamType").getAsInt() : 0, "superTeamCount", p.teamCount,
                "superTeamDiscountPrice", p.superTeam, "orderPoints", (int) Math.floor(sub(p.goodsTotal, p.discounts())),
                "validCouponList", coupons, "exchangeGoodsList", exchange, "matchGoodsList", match);
        if (team != null) {
            out.add("memberWithSuperTeam", GoodsApi.teamOffer(r, team));
            out.addProperty("superTeamId", str(team, "id"));
        }
        return out;
    }

    /**
     * A new order pending payment. Goods short of stock are left out and named in
     * notEnoughGoodsIds; the others' stock is taken, the chosen coupon and the points used.
     * drdRemindType tells goods promised same-day (1) or next-day (2) delivery that the address
     * no longer gets from the warehouses' stock. The super team chosen is stored or joined, and
     * the store discount is shared by the lines by their amounts, the last one taking the rest.
     */
    static Object submit(Req r) {
        JsonObject m = r.member(null);
        JsonObject body = r.body(true);
        if (str(body, "province").isEmpty() || str(body, "receiverName").isEmpty()) throw new Fail(400, "请先添加收货地址");
        List<Line> lines = new ArrayList<>();
        JsonArray shortOf = new JsonArray();
        int drdRemind = 0;
        for (JsonElement e : arr(body, "goodsList")) {
            JsonObject l = e.getAsJsonObject();
            Line line = line(r, str(l, "goodsId"), Integer.parseInt(str(l, "count")), str(l, "goodsType"));
            if (line.count > line.sku.get("inventory").getAsInt()) {
                shortOf.add(obj("goodsId", str(line.sku, "goodsId"), "goodsName", str(line.goods, "name"),
                        "pic", str(l, "pic").isEmpty() ? str(line.goods, "pic") : str(l, "pic"), "count", line.count));
            } else {
                line.specTitle = str(l, "specTitle");
                lines.add(line);
                drdRemind = lostDrd(drdRemind, (int) num(l, "drdType"), GoodsApi.drdType(line.goods, str(body, "province"), bool(body, "zzSendFlag", false)));
            }
        }
        if (lines.isEmpty()) throw new Fail(400, "商品库存不足，请重新选择");
        JsonObject coupon = null;
        for (JsonObject c : coupons(r, m)) if (str(c, "couponId").equals(str(body, "couponId")) && usable(c, lines)) coupon = c;
        Price p = price(r, m, body, lines, coupon);
        if (p.teamGone) throw new Fail(400, "该团已满员或不存在，请重新选择");
        if (p.pointsUsed > 0) m.addProperty("points", num(m, "points") - p.pointsUsed);
        String id = r.store.nextId("orders", "orderId");
        long now = System.currentTimeMillis();
        JsonArray goods = new JsonArray();
        int count = 0;
        double discountLeft = p.discount;
        for (Line l : lines) {
            l.sku.addProperty("inventory", l.sku.get("inventory").getAsInt() - l.count);
            count += l.count;
            double discount = goods.size() == lines.size() - 1 ? discountLeft : p.discount == 0 ? 0 : round(p.discount * l.amount() / p.goodsTotal);
            discountLeft = sub(discountLeft, discount);
            goods.add(obj("id", id + "-" + (goods.size() + 1), "orderId", id, "goodsId", str(l.sku, "goodsId"),
                    "mainGoodsId", str(l.goods, "mainGoodsId"), "goodsName", str(l.goods, "name"), "goodsPic", str(l.goods, "pic"),
                    "specTitle", l.specTitle, "price", l.price(), "count", l.count, "goodsType", l.exchange ? "exchange" : "",
                    "status", str(l.goods, "goodsStatus"), "subStatus", PENDING, "refundBtnShow", true, "refundState", "",
                    "commissions", l.commission, "discountPrice", discount));
            if (l.team == null) continue;
            if (num(body, "superTeamType") == 2) l.team.getAsJsonArray("memberIds").add(str(m, "id"));
            else r.store.list("superTeams").add(obj("id", r.store.nextId("superTeams", "id"), "mainGoodsId", str(l.goods, "mainGoodsId"),
                    "memberId", str(m, "id"), "count", num(l.team, "count"), "amount", dbl(l.team, "amount"), "memberIds", new String[]{str(m, "id")}));
        }
        if (coupon != null) coupon.addProperty("used", true);
        JsonObject o = obj("orderId", id, "orderCode", "BQJ" + new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + String.format("%06d", Long.parseLong(id)),
                "memberId", str(m, "id"), "status", PENDING, "activityType", "", "agentFlag", bool(m, "agent", false),
                "count", count, "originalPrice", p.goodsTotal, "price", p.pay(), "postFee", p.postFee,
                "commissionPrice", p.commission, "discountPrice", p.discount, "couponPrice", p.coupon,
                "goodsDiscountFee", p.goodsDiscount, "superTeamPrice", p.superTeam, "pointsReductionFee", p.points, "usedPoints", p.pointsUsed,
                "couponId", coupon == null ? "" : str(coupon, "couponId"), "createTime", now, "expireTime", now + PAY_TIME,
                "updateAddress", 0, "receiverName", str(body, "receiverName"), "receiverTelephone", str(body, "receiverPhone"),
                "addressProvince", str(body, "province"), "addressCity", str(body, "city"), "addressArea", str(body, "area"),
                "address", str(body, "houseNumber"), "zzSendFlag", bool(body, "zzSendFlag", false), "goodsList", goods);
        r.store.list("orders").add(o);
        r.message = "下单成功";
        return obj("orderId", id, "price", p.pay(), "drdRemindType", drdRemind, "notEnoughGoodsIds", shortOf);
    }

    /** The remind so far, or 1 when goods promised same-day delivery lost it, else 2 when goods promised next-day lost all. */
    static int lostDrd(int remind, int promised, int now) {
        if (promised == 1 && now != 1) return 1;
        return remind == 0 && promised == 2 && now == 0 ? 2 : remind;
    }

    /** One goods line of an order being priced: the SKU, its goods and the count. */
    static final class Line {
        JsonObject goods, sku;
        int count;
        boolean exchange;
        double exchangePrice, commission;
        /** The super team the line opens (a size of the goods' superTeamInfo) or joins. */
        JsonObject team;
        String specTitle = "";

        double price() {
            return exchange ? exchangePrice : sku.get("price").getAsDouble();
        }

        double amount() {
            return mul(sku.get("price").getAsDouble(), count);
        }
    }

    static Line line(Req r, String skuId, int count, String goodsType) {
        JsonObject[] found = GoodsApi.sku(r, skuId);
        if (found == null) throw new Fail(400, "商品不存在");
        Line l = new Line();
        l.goods = found[0];
        l.sku = found[1];
        if (count <= 0) throw new Fail(400, "商品数量有误");
        l.count = count;
        JsonObject x = r.store.find("exchangeGoods", "mainGoodsId", str(l.goods, "mainGoodsId"));
        l.exchange = "exchange".equals(goodsType) && x != null;
        if (l.exchange) l.exchangePrice = dbl(x, "price");
        return l;
    }

    /**
     * The amounts of an order: goods total, store discount, agent discount, time-limited discount,
     * super-team discount, points deduction (with the points it takes), coupon and post fee.
     */
    static final class Price {
        double goodsTotal, discount, commission, goodsDiscount, superTeam, points, coupon, postFee;
        long pointsUsed;
        boolean pointsFlag, teamGone;
        int teamCount;
        String activityName = "";

        double discounts() {
            return add(add(add(discount, commission), add(goodsDiscount, superTeam)), add(points, coupon));
        }

        double pay() {
            return Math.max(0, add(sub(goodsTotal, discounts()), postFee));
        }
    }

    /**
     * Store discount: the first activity whose threshold the goods reach, plus the markdown of
     * redemption goods. Agents get each goods' commission rate off (unless the request's
     * commissionFlag is false). Goods with a time-limited discountRate (in 折: 8 = 20% off) sell at
     * it; the super team (superTeam) takes its amount off; the member's points take whole yuan
     * off what is left, pointsUnit points (the points task's) a yuan: a member holding fewer sees
     * "积分不足". A coupon takes its amount off.
     */
    static Price price(Req r, JsonObject m, JsonObject body, List<Line> lines, JsonObject coupon) {
        Price p = new Price();
        double own = 0;
        for (Line l : lines) {
            p.goodsTotal = add(p.goodsTotal, l.amount());
            if (l.exchange) {
                p.discount = add(p.discount, mul(sub(l.sku.get("price").getAsDouble(), l.exchangePrice), l.count));
            } else {
                own = add(own, l.amount());
                double rate = dbl(l.goods, "discountRate");
                if (rate > 0) p.goodsDiscount = add(p.goodsDiscount, round(mul(l.amount(), sub(10, rate)) / 10));
                if (bool(m, "agent", false) && bool(body, "commissionFlag", true)) {
                    l.commission = round(mul(l.amount(), Double.parseDouble(str(l.sku, "commission1Rate").isEmpty() ? "0" : str(l.sku, "commission1Rate"))));
                    p.commission = add(p.commission, l.commission);
                }
            }
        }
        for (JsonElement e : r.store.list("activities")) {
            JsonObject a = e.getAsJsonObject();
            if (own >= dbl(a, "fullPrice")) {
                p.discount = add(p.discount, dbl(a, "discountPrice"));
                p.activityName = str(a, "name");
                break;
            }
        }
        superTeam(r, m, body, lines, p);
        long unit = num(VideoApi.settings(r), "pointsUnit"), points = num(m, "points");
        p.pointsFlag = unit > 0 && points > 0;
        if (p.pointsFlag) {
            p.points = Math.max(0, Math.min(points / unit, (long) Math.floor(sub(p.goodsTotal, p.discounts()))));
            p.pointsUsed = (long) p.points * unit;
        }
        p.coupon = coupon == null ? 0 : dbl(coupon, "discountPrice");
        p.postFee = fee(p.goodsTotal);
        return p;
    }

    /**
     * Opening a super team (superTeamType 1) takes off what the goods offers for the chosen
     * size (superTeamCount among its superTeamInfo), joining a team (2) that team's amount, once
     * for each super-team goods of the order. The team joined is the one superTeamId names, else
     * the goods' open team; when it is full or unknown, teamGone.
     */
    static void superTeam(Req r, JsonObject m, JsonObject body, List<Line> lines, Price p) {
        for (Line l : lines) {
            if (l.exchange || !bool(l.goods, "superTeamFlag", false)) continue;
            JsonObject team = null;
            if (num(body, "superTeamType") == 2) {
                team = str(body, "superTeamId").isEmpty() ? GoodsApi.openSuperTeam(r, l.goods, m) : r.store.find("superTeams", "id", str(body, "superTeamId"));
                if (team != null && !(str(team, "mainGoodsId").equals(str(l.goods, "mainGoodsId")) && GoodsApi.joinable(team, m))) team = null;
                p.teamGone |= team == null;
            }
            if (num(body, "superTeamType") == 1) {
                for (JsonElement e : arr(l.goods, "superTeamInfo")) {
                    if (num(e.getAsJsonObject(), "count") == num(body, "superTeamCount")) team = e.getAsJsonObject();
                }
            }
            l.team = team;
            if (team == null) continue;
            p.superTeam = add(p.superTeam, dbl(team, "amount"));
            p.teamCount = (int) num(team, "count");
        }
    }

    /** The member's coupons not used yet and within their dates. */
    static List<JsonObject> coupons(Req r, JsonObject m) {
        long now = System.currentTimeMillis();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : r.store.list("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(c, "memberId").equals(str(m, "id")) || bool(c, "used", false)) continue;
            if (num(c, "startTime") > now || (num(c, "endTime") != 0 && num(c, "endTime") < now)) continue;
            out.add(c);
        }
        return out;
    }

    /** A coupon applies when the goods in its range (all, or one category) reach its threshold. */
    static boolean usable(JsonObject coupon, List<Line> lines) {
        double sum = 0;
        for (Line l : lines) {
            if (!l.exchange && ("all".equals(str(coupon, "goodsRange")) || str(coupon, "goodsRange").equals(str(l.goods, "categoryId")))) {
                sum = add(sum, l.amount());
            }
        }
        return sum > 0 && sum >= dbl(coupon, "fullPrice");
    }

    // ---- orders

    /** The member's orders, newest first, by status and order date (orderTime = months back) or one by id. */
    static Object orders(Req r) {
        JsonObject m = r.member(null);
        String status = r.param("status", ""), id = r.param("orderId", "");
        if ("refund_applied".equals(status)) return RefundApi.orders(r, m);
        long since = r.param("orderTime", "").isEmpty() ? 0 : System.currentTimeMillis() - r.intParam("orderTime", 0) * MONTH;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : ordersOf(r, m)) {
            if (!status.isEmpty() && !status.equals(str(o, "status"))) continue;
            if (!id.isEmpty() && !id.equals(str(o, "orderId"))) continue;
            if (num(o, "createTime") < since) continue;
            rows.add(row(o));
        }
        return page(r, rows);
    }

    /** The member's orders whose code, receiver, phone or goods name holds the text. */
    static Object search(Req r) {
        JsonObject m = r.member(null);
        String code = r.param("code", "").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : ordersOf(r, m)) {
            StringBuilder text = new StringBuilder(str(o, "orderCode") + str(o, "receiverName") + str(o, "receiverTelephone"));
            for (JsonElement g : arr(o, "goodsList")) text.append(str(g.getAsJsonObject(), "goodsName"));
            if (!code.isEmpty() && text.indexOf(code) >= 0) rows.add(row(o));
        }
        return page(r, rows);
    }

    /** The order-date choices. */
    static Object timeConditions(Req r) {
        return r.store.list("orderTimeConditions");
    }

    /** The member's orders not deleted, newest first. */
    static List<JsonObject> ordersOf(Req r, JsonObject m) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : r.store.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "memberId").equals(str(m, "id")) && !bool(o, "deleted", false)) out.add(o);
        }
        out.sort((a, b) -> Long.compare(num(b, "createTime"), num(a, "createTime")));
        return out;
    }

    /** An order as the list shows it, with the time left to pay and to change the address. */
    static JsonObject row(JsonObject o) {
        JsonObject out = o.deepCopy();
        out.remove("trace");
        out.remove("comment");
        long now = System.currentTimeMillis();
        out.addProperty("lastExpireTime", PENDING.equals(str(o, "status")) ? Math.max(0, num(o, "expireTime") - now) : 0);
        out.addProperty("lastAddressTime", PAYED.equals(str(o, "status")) ? Math.max(0, num(o, "payedTime") + ADDRESS_TIME - now) : 0);
        return out;
    }

    static JsonObject own(Req r, JsonObject m, String orderId) {
        JsonObject o = r.store.find("orders", "orderId", orderId);
        if (o == null || !str(o, "memberId").equals(str(m, "id")) || bool(o, "deleted", false)) throw new Fail(400, "订单不存在");
        return o;
    }

    static void expect(JsonObject o, String message, String... statuses) {
        for (String s : statuses) if (s.equals(str(o, "status"))) return;
        throw new Fail(400, message);
    }

    static Object delete(Req r) {
        JsonObject o = own(r, r.member(null), r.var("id"));
        expect(o, "该订单不能删除", CANCELED, RECEIVED, CLOSED);
        o.addProperty("deleted", true);
        r.message = "删除订单成功";
        return obj();
    }

    /** The order's goods back into the member's cart (the path holds the member id). */
    static Object addCart(Req r) {
        JsonObject m = r.member(r.var("id"));
        int ok = 0, failed = 0;
        for (JsonElement e : arr(r.body(true), "orderCartList")) {
            JsonObject l = e.getAsJsonObject();
            Line line;
            try {
                line = line(r, str(l, "goodsId"), (int) num(l, "count"), "");
            } catch (Fail f) {
                failed++;
                continue;
            }
            if (!"on_shift".equals(str(line.goods, "goodsStatus")) || line.sku.get("inventory").getAsInt() <= 0) {
                failed++;
                continue;
            }
            JsonObject cart = null;
            for (JsonElement c : r.store.list("carts")) {
                JsonObject row = c.getAsJsonObject();
                if (str(row, "memberId").equals(str(m, "id")) && str(row, "goodsId").equals(str(line.sku, "goodsId"))) cart = row;
            }
            if (cart == null) {
                cart = obj("cartId", r.store.nextId("carts", "cartId"), "memberId", str(m, "id"), "goodsId", str(line.sku, "goodsId"),
                        "mainGoodsId", str(line.goods, "mainGoodsId"), "total", 0, "price", line.sku.get("price").getAsDouble());
                r.store.list("carts").add(cart);
            }
            cart.addProperty("total", Math.min(line.sku.get("inventory").getAsInt(), num(cart, "total") + line.count));
            ok++;
        }
        r.message = "加入购物车成功";
        return obj("successCount", ok, "failCount", failed);
    }

    /**
     * A new address for an unpaid order, or a paid one within a day, at most twice;
     * drdRemindType names the same-day (1) or next-day (2) delivery the goods lose there.
     */
    static Object changeAddress(Req r) {
        JsonObject o = own(r, r.member(null), r.param("orderId"));
        boolean payed = PAYED.equals(str(o, "status")) && num(row(o), "lastAddressTime") > 0;
        if (!PENDING.equals(str(o, "status")) && !payed) throw new Fail(400, "订单当前状态不能修改地址");
        if (num(o, "updateAddress") >= 2) throw new Fail(400, "收货地址最多修改两次");
        boolean zz = Boolean.parseBoolean(r.param("zzSendFlag", "false"));
        int drdRemind = 0;
        for (JsonElement e : arr(o, "goodsList")) {
            JsonObject g = r.store.find("goods", "mainGoodsId", str(e.getAsJsonObject(), "mainGoodsId"));
            if (g != null) drdRemind = lostDrd(drdRemind, GoodsApi.drdType(g, str(o, "addressProvince"), bool(o, "zzSendFlag", false)),
                    GoodsApi.drdType(g, r.param("province", ""), zz));
        }
        o.addProperty("receiverName", r.param("receiverName", ""));
        o.addProperty("receiverTelephone", r.param("receiverPhone", ""));
        o.addProperty("addressProvince", r.param("province", ""));
        o.addProperty("addressCity", r.param("city", ""));
        o.addProperty("addressArea", r.param("area", ""));
        o.addProperty("address", r.param("houseNumber", ""));
        o.addProperty("zzSendFlag", zz);
        o.addProperty("updateAddress", num(o, "updateAddress") + 1);
        return obj("drdRemindType", drdRemind);
    }

    static Object remind(Req r) {
        JsonObject o = own(r, r.member(null), r.param("orderId"));
        expect(o, "订单当前状态不能提醒发货", PAYED);
        o.addProperty("remindTime", System.currentTimeMillis());
        r.message = "已提醒卖家尽快发货";
        return obj();
    }

    /** The stock, the coupon and the points come back. */
    static Object cancel(Req r) {
        JsonObject m = r.member(null);
        JsonObject o = own(r, m, r.param("orderId"));
        expect(o, "订单当前状态不能取消", PENDING);
        o.addProperty("status", CANCELED);
        o.addProperty("closeReason", r.param("reason", ""));
        o.addProperty("closedTime", System.currentTimeMillis());
        for (JsonElement e : arr(o, "goodsList")) {
            JsonObject g = e.getAsJsonObject();
            Line l = line(r, str(g, "goodsId"), (int) num(g, "count"), "");
            l.sku.addProperty("inventory", l.sku.get("inventory").getAsInt() + l.count);
        }
        JsonObject coupon = r.store.find("coupons", "couponId", str(o, "couponId"));
        if (coupon != null) coupon.addProperty("used", false);
        if (num(o, "usedPoints") > 0) m.addProperty("points", num(m, "points") + num(o, "usedPoints"));
        r.message = "订单取消成功";
        return obj();
    }

    /** delayed=false confirms receipt, delayed=true extends it, once per order. */
    static Object receive(Req r) {
        JsonObject o = own(r, r.member(null), r.param("orderId"));
        expect(o, "订单当前状态不能确认收货", POSTED_OUT);
        if (Boolean.parseBoolean(r.param("delayed", "false"))) {
            if (bool(o, "delayedOnce", false)) throw new Fail(400, "每笔订单只能延长一次收货");
            o.addProperty("delayedOnce", true);
        } else {
            o.addProperty("status", RECEIVED);
            o.addProperty("receivedTime", System.currentTimeMillis());
            for (JsonElement g : arr(o, "goodsList")) g.getAsJsonObject().addProperty("subStatus", RECEIVED);
        }
        return obj();
    }

    /** The shipment trace of a posted order (the second segment is the member id the app sends). */
    static Object delivery(Req r) {
        JsonObject o = own(r, r.member(r.var("member")), r.var("id"));
        expect(o, "订单还未发货", POSTED_OUT, RECEIVED);
        return obj("traceDetailDO", arr(o, "trace"), "insertedOn", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(num(o, "postedOutTime"))));
    }

    static Object comment(Req r) {
        JsonObject o = own(r, r.member(null), r.var("id"));
        if (!o.has("comment")) throw new Fail(400, "该订单还没有评价");
        return o.get("comment");
    }

    /** The evaluation of a received order; the order is then complete. */
    static Object evaluate(Req r) {
        JsonObject m = r.member(null);
        JsonObject o = own(r, m, r.var("id"));
        expect(o, "该订单不能评价", RECEIVED);
        JsonObject body = r.body(true);
        JsonObject agent = body.has("agentComment") ? body.getAsJsonObject("agentComment") : obj();
        JsonObject inviter = r.store.member(str(m, "inviterId"));
        agent.addProperty("inviteCode", inviter == null ? 9999 : Integer.parseInt(str(inviter, "id")));
        body.add("agentComment", agent);
        o.add("comment", body);
        o.addProperty("status", CLOSED);
        o.addProperty("closedTime", System.currentTimeMillis());
        r.message = "评价成功";
        return obj();
    }

    // ---- pay

    /** The Alipay offer, password-free signing and the wallet of the member. */
    static Object balance(Req r) {
        JsonObject m = r.member(r.param("memberId"));
        JsonElement config = r.store.get("payConfig");
        return obj("discountMsg", config == null ? "" : str(config.getAsJsonObject(), "alipayDiscountMsg"), "aliSignFlag", bool(m, "aliSignFlag", false), "balancePay", !str(m, "cashPwd").isEmpty(),
                "agent", bool(m, "agent", false), "balance", dbl(m, "balance"));
    }

    /** An order of the member that can still be paid. */
    static JsonObject payable(Req r, JsonObject m, String orderId) {
        JsonObject o = own(r, m, orderId);
        expect(o, "订单当前状态不能支付", PENDING);
        if (num(o, "expireTime") < System.currentTimeMillis()) throw new Fail(400, "订单已超时，请重新下单");
        return o;
    }

    /** An Alipay order string; password-free deduction needs the signed agreement and Alipay itself, so it fails here. */
    static Object aliPay(Req r) {
        JsonObject m = r.member(null);
        JsonObject o = payable(r, m, r.param("orderId"));
        return aliOrder(m, o, str(o, "orderCode"), dbl(o, "price"), Boolean.parseBoolean(r.param("aliSignFlag", "false")));
    }

    /** The Alipay app order string of an order (o keeps its trade number); its notice never comes here. */
    static JsonObject aliOrder(JsonObject m, JsonObject o, String code, double amount, boolean signed) {
        if (signed) {
            if (!bool(m, "aliSignFlag", false)) throw new Fail(400, "您尚未开通支付宝免密支付");
            throw new Fail(400, "支付宝免密扣款失败，请选择其他支付方式");
        }
        o.addProperty("aliTradeNo", code);
        String content = "{\"out_trade_no\":\"" + code + "\",\"total_amount\":\"" + amount + "\",\"subject\":\"示例商城订单\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        return obj("aliPay", "app_id=0000000000000000&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2&version=1.0&biz_content="
                + java.net.URLEncoder.encode(content) + "&sign=" + UUID.randomUUID().toString().replace("-", ""));
    }

    /** The WeChat pay request fields for the order. */
    static Object wechatPay(Req r) {
        JsonObject m = r.member(null);
        JsonObject o = payable(r, m, r.param("orderId"));
        JsonObject req = wechatOrder();
        o.addProperty("prepayId", str(req, "prepayid"));
        return req;
    }

    /** The pay request of a prepay order opened for the WeChat app; its notice never comes here. */
    static JsonObject wechatOrder() {
        return obj("partnerid", "0000000000", "prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""),
                "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", UUID.randomUUID().toString().replace("-", "").toUpperCase());
    }

    /** Pays from the member's balance with the pay password. */
    static Object walletPay(Req r) {
        JsonObject m = r.member(null);
        JsonObject o = payable(r, m, r.param("orderId"));
        if (str(m, "cashPwd").isEmpty()) throw new Fail(400, "请先设置支付密码");
        if (!str(m, "cashPwd").equals(r.param("cashPwd", ""))) throw new Fail(400, "支付密码错误");
        double price = dbl(o, "price");
        if (dbl(m, "balance") < price) throw new Fail(400, "钱包余额不足");
        m.addProperty("balance", sub(dbl(m, "balance"), price));
        long now = System.currentTimeMillis();
        o.addProperty("status", PAYED);
        o.addProperty("payType", "balance");
        o.addProperty("payedTime", now);
        for (JsonElement g : arr(o, "goodsList")) g.getAsJsonObject().addProperty("subStatus", PAYED);
        r.message = "支付成功";
        return obj("orderId", str(o, "orderId"), "balance", dbl(m, "balance"));
    }

    /** A blind-box order through Alipay or WeChat. */
    static Object boxPay(Req r) {
        JsonObject m = r.member(null);
        JsonObject o = r.store.find("boxOrders", "boxOrderId", r.param("boxOrderId"));
        if (o == null || !str(o, "memberId").equals(str(m, "id"))) throw new Fail(400, "盲盒订单不存在");
        if (!PENDING.equals(str(o, "status"))) throw new Fail(400, "盲盒订单当前状态不能支付");
        if ("wechat".equals(r.param("payType"))) {
            JsonObject req = wechatOrder();
            o.addProperty("prepayId", str(req, "prepayid"));
            return req;
        }
        return aliOrder(m, o, "BOX" + str(o, "boxOrderId"), dbl(o, "price"), Boolean.parseBoolean(r.param("aliSignFlag", "false")));
    }

    // ---- helpers

    static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    static double sub(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    static double mul(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }
}
