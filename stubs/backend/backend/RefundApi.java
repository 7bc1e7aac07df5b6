// Stand-in for the app's backend service: after-sales (refund only, return and refund, exchange). An
// application is an order of its own in "orders" (status safeguarding, code TKBQJ…, originalOrderId,
// reFundType, refundStatus, reFundPirce, images) holding the applied goods; the order's goods entry
// is marked with the application (refundId, defectHandle, refundState). Also the couriers.
package backend;

import static backend.Api.arr;
import static backend.Api.bool;
import static backend.Api.dbl;
import static backend.Api.num;
import static backend.Api.obj;
import static backend.Api.page;
import static backend.Api.round;
import static backend.Api.str;

import backend.Backend.Fail;
import backend.Backend.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

final class RefundApi {
    static final String SAFEGUARDING = "safeguarding", REFUND_ONLY = "refund_only", CANCEL = "cancel", REPLACE = "replace";
    /** The statuses after which the seller's answer is final (tab 2 of the list; the others are tab 1). */
    static final List<String> FINISHED = Arrays.asList("refund_successed", "replaced", "refused", "closed");
    /** The statuses an application can still be withdrawn in. */
    static final List<String> WITHDRAWABLE = Arrays.asList("applied", "need_reclaim", "refused", "refund_failed", "closed");

    private RefundApi() {
    }

    static void routes(Backend b) {
        b.route("GET", "/preApplyRefund/orderGoods/{id}", RefundApi::preRefund);
        b.route("PUT", "/apply/{id}/returned", RefundApi::apply);
        b.route("PUT", "/apply/{id}/writeExpress", RefundApi::writeExpress);
        b.route("PUT", "/apply/{id}/cancelReturned", RefundApi::withdraw);
        b.route("POST", "/apply/{id}/{token}/receive", RefundApi::receive);
        b.route("GET", "/post/expressNameList", RefundApi::expressNames);
        b.route("GET", "/post/companyByCode", RefundApi::companyByCode);
    }

    /** GET /order?status=refund_applied: the member's applications, all, in progress (1) or finished (2). */
    static Object orders(Req r, JsonObject m) {
        int progress = r.intParam("refundProgressType", 0);
        String id = r.param("orderId", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : OrderApi.ordersOf(r, m)) {
            if (!SAFEGUARDING.equals(str(o, "status")) || (!id.isEmpty() && !id.equals(str(o, "orderId")))) continue;
            boolean finished = FINISHED.contains(str(o, "refundStatus"));
            if (progress == 1 && finished || progress == 2 && !finished) continue;
            rows.add(OrderApi.row(o));
        }
        return page(r, rows);
    }

    /** An order goods of the member's orders (not of an application), with its order. */
    static final class Line {
        JsonObject order, goods;

        /** The goods' own status when they ship apart, else the order's. */
        String status() {
            return str(goods, "subStatus").isEmpty() ? str(order, "status") : str(goods, "subStatus");
        }
    }

    static Line line(Req r, JsonObject m, String orderGoodsId) {
        for (JsonObject o : OrderApi.ordersOf(r, m)) {
            if (SAFEGUARDING.equals(str(o, "status"))) continue;
            for (JsonElement e : arr(o, "goodsList")) {
                if (str(e.getAsJsonObject(), "id").equals(orderGoodsId)) {
                    Line l = new Line();
                    l.order = o;
                    l.goods = e.getAsJsonObject();
                    return l;
                }
            }
        }
        throw new Fail(400, "订单商品不存在");
    }

    /** The goods' share of what was paid for the order's goods (their price times count, over all lines). */
    static double share(Line l) {
        double all = 0;
        for (JsonElement e : arr(l.order, "goodsList")) all = OrderApi.add(all, amount(e.getAsJsonObject()));
        double paid = OrderApi.sub(dbl(l.order, "price"), dbl(l.order, "postFee"));
        return all == 0 ? 0 : round(paid * amount(l.goods) / all);
    }

    static double amount(JsonObject goods) {
        return OrderApi.mul(dbl(goods, "price"), num(goods, "count"));
    }

    /** The post fee comes back only with a refund before shipping that leaves no goods of the order unrefunded. */
    static double postFee(Line l) {
        if (!OrderApi.PAYED.equals(l.status())) return 0;
        for (JsonElement e : arr(l.order, "goodsList")) {
            JsonObject g = e.getAsJsonObject();
            if (g != l.goods && !active(g)) return 0;
        }
        return dbl(l.order, "postFee");
    }

    /** The goods are in an application that is not withdrawn. */
    static boolean active(JsonObject goods) {
        String state = str(goods, "refundState");
        return !state.isEmpty() && !"canceled".equals(state);
    }

    /** What the refund of an order goods comes to. */
    static Object preRefund(Req r) {
        Line l = line(r, r.member(null), r.var("id"));
        return obj("refundPrice", share(l), "postFee", postFee(l));
    }

    /**
     * A refund (before receipt), a return and refund or an exchange (once shipped) of one order
     * goods, for at most the goods' share of the payment. A refused application may be made again;
     * any other open one blocks a new one.
     */
    static Object apply(Req r) {
        JsonObject m = r.member(r.var("id"));
        JsonObject body = r.body(true);
        Line l = line(r, m, str(body, "orderGoodsId"));
        String type = str(body, "reFundType");
        JsonObject old = active(l.goods) ? r.store.find("orders", "orderId", str(l.goods, "refundId")) : null;
        if (!str(body, "orderId").equals(str(l.order, "orderId")) && (old == null || !str(body, "orderId").equals(str(old, "orderId")))) {
            throw new Fail(400, "订单不存在");
        }
        if (!bool(l.goods, "refundBtnShow", true)) throw new Fail(400, "该商品不支持售后");
        if (old != null && !"refused".equals(str(old, "refundStatus"))) throw new Fail(400, "该商品已在售后中");
        String status = l.status();
        boolean allowed = REFUND_ONLY.equals(type) ? OrderApi.PAYED.equals(status) || OrderApi.POSTED_OUT.equals(status)
                : (CANCEL.equals(type) || REPLACE.equals(type)) && (OrderApi.POSTED_OUT.equals(status) || OrderApi.RECEIVED.equals(status));
        if (!allowed) throw new Fail(400, "该订单当前不能申请" + desc(type));
        if (str(body, "reason").isEmpty()) throw new Fail(400, "请选择售后原因");
        int count = parseInt(str(body, "goodsNumber"));
        if (count <= 0 || count > num(l.goods, "count")) throw new Fail(400, "售后商品数量有误");
        double share = share(l), refund = 0;
        if (!REPLACE.equals(type)) {
            refund = parseAmount(str(body, "amount"));
            if (refund <= 0) throw new Fail(400, "退款金额有误");
            if (refund > share) throw new Fail(400, "退款金额不能超过¥" + String.format("%.2f", share));
        }
        JsonArray images = str(body, "imagesJson").isEmpty() ? new JsonArray() : JsonParser.parseString(str(body, "imagesJson")).getAsJsonArray();
        if (old != null) old.addProperty("deleted", true);

        String id = r.store.nextId("orders", "orderId");
        long now = System.currentTimeMillis();
        JsonObject goods = l.goods.deepCopy();
        goods.addProperty("orderId", id);
        goods.addProperty("refundId", id);
        goods.addProperty("refundTime", now);
        goods.addProperty("refundCount", count);
        goods.addProperty("reason", str(body, "reason"));
        goods.addProperty("buyerRemark", str(body, "describe"));
        goods.addProperty("defectHandle", type);
        goods.addProperty("originalOrderCode", str(l.order, "orderCode"));
        JsonElement refundAddress = r.store.get("refundAddress");
        goods.addProperty("refundAddress", refundAddress == null ? "" : refundAddress.getAsString());
        if (REPLACE.equals(type) && !bool(body, "addrFlag", false)) goods.addProperty("replaceAddress", str(body, "originalAddr"));
        JsonArray goodsList = new JsonArray();
        goodsList.add(goods);
        JsonObject a = obj("orderId", id, "orderCode", "TKBQJ" + new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + String.format("%06d", Long.parseLong(id)),
                "memberId", str(m, "id"), "status", SAFEGUARDING, "originalOrderId", str(l.order, "orderId"),
                "activityType", str(l.order, "activityType"), "agentFlag", bool(l.order, "agentFlag", false), "count", count,
                "originalPrice", amount(l.goods), "price", share, "postFee", REPLACE.equals(type) ? 0 : postFee(l),
                "commissionPrice", 0, "discountPrice", 0, "payType", str(l.order, "payType"), "createTime", now,
                "receiverName", str(l.order, "receiverName"), "receiverTelephone", str(l.order, "receiverTelephone"),
                "addressProvince", str(l.order, "addressProvince"), "addressCity", str(l.order, "addressCity"),
                "addressArea", str(l.order, "addressArea"), "address", str(l.order, "address"),
                "reFundType", type, "reFundPirce", refund, "images", images, "goodsList", goodsList);
        r.store.list("orders").add(a);
        l.goods.addProperty("refundId", id);
        l.goods.addProperty("defectHandle", type);
        state(r, a, "applied");
        r.message = "申请提交成功，请等待卖家审核";
        return obj();
    }

    static String desc(String type) {
        return REFUND_ONLY.equals(type) ? "仅退款" : CANCEL.equals(type) ? "退货退款" : REPLACE.equals(type) ? "换货" : "售后";
    }

    static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double parseAmount(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Moves an application to a status; its goods and the order's goods show it. */
    static void state(Req r, JsonObject application, String status) {
        application.addProperty("refundStatus", status);
        JsonObject goods = arr(application, "goodsList").get(0).getAsJsonObject();
        goods.addProperty("refundState", status);
        JsonObject order = r.store.find("orders", "orderId", str(application, "originalOrderId"));
        for (JsonElement e : arr(order, "goodsList")) {
            JsonObject g = e.getAsJsonObject();
            if (str(g, "id").equals(str(goods, "id"))) g.addProperty("refundState", status);
        }
    }

    /** An application of the member by its id. */
    static JsonObject application(Req r, JsonObject m, String id) {
        JsonObject a = r.store.find("orders", "orderId", id);
        if (a == null || !SAFEGUARDING.equals(str(a, "status")) || !str(a, "memberId").equals(str(m, "id")) || bool(a, "deleted", false)) {
            throw new Fail(400, "售后单不存在");
        }
        return a;
    }

    /** The return parcel of an application waiting for it (or a correction of it). */
    static Object writeExpress(Req r) {
        JsonObject body = r.body(true);
        JsonObject a = application(r, r.member(r.var("id")), str(body, "refundId"));
        String status = str(a, "refundStatus");
        if (!"need_reclaim".equals(status) && !"send_Confirmed".equals(status)) throw new Fail(400, "当前售后状态不能填写快递");
        if (str(body, "expressName").trim().isEmpty()) throw new Fail(400, "请选择快递公司");
        if (str(body, "sendcode").trim().isEmpty()) throw new Fail(400, "请填写快递单号");
        JsonObject goods = arr(a, "goodsList").get(0).getAsJsonObject();
        goods.addProperty("reclaimExpressName", str(body, "expressName").trim());
        goods.addProperty("reclaimSendcode", str(body, "sendcode").trim());
        state(r, a, "send_Confirmed");
        r.message = "退货快递提交成功";
        return obj();
    }

    /** Withdraws an application; the goods can be applied for again. */
    static Object withdraw(Req r) {
        JsonObject body = r.body(true);
        JsonObject a = application(r, r.member(r.var("id")), str(body, "orderId"));
        JsonObject goods = arr(a, "goodsList").get(0).getAsJsonObject();
        if (!str(goods, "id").equals(str(body, "orderGoodsId"))) throw new Fail(400, "售后单不存在");
        if (!WITHDRAWABLE.contains(str(a, "refundStatus"))) throw new Fail(400, "当前售后状态不能取消");
        state(r, a, "canceled");
        a.addProperty("deleted", true);
        r.message = "取消售后成功";
        return obj();
    }

    /** The member received the goods sent in exchange. */
    static Object receive(Req r) {
        JsonObject m = r.optMember(null);
        if (m == null) m = r.store.memberByToken(r.var("token"));
        if (m == null) throw new Fail(401, "请先登录");
        JsonObject a = application(r, m, r.var("id"));
        if (!"refund_posted_out".equals(str(a, "refundStatus"))) throw new Fail(400, "当前售后状态不能确认收货");
        state(r, a, "replaced");
        r.message = "确认收货成功";
        return obj();
    }

    /** The couriers' names. */
    static Object expressNames(Req r) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : r.store.list("expressCompanies")) names.add(str(e.getAsJsonObject(), "name"));
        return names;
    }

    /** The courier a tracking number belongs to, by its prefix. */
    static Object companyByCode(Req r) {
        String code = r.param("code", "").trim().toUpperCase();
        for (JsonElement e : r.store.list("expressCompanies")) {
            JsonObject c = e.getAsJsonObject();
            if (!code.isEmpty() && code.startsWith(str(c, "prefix"))) return str(c, "name");
        }
        throw new Fail(400, "未能识别快递公司，请手动选择");
    }
}
