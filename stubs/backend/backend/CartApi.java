// Stand-in for the app's backend service: the member's shopping cart (rows of the collection "carts",
// one per member and SKU: cartId, memberId, goodsId = the SKU id, mainGoodsId, total, price).
package backend;

import backend.Backend.Fail;
import backend.Backend.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Api.arr;
import static backend.Api.bool;
import static backend.Api.num;
import static backend.Api.obj;
import static backend.Api.page;
import static backend.Api.str;
import static backend.GoodsApi.sku;

final class CartApi {
    private CartApi() {
    }

    static void routes(Backend b) {
        b.route("GET", "/shoppingCart/{id}", CartApi::list);
        b.route("PUT", "/shoppingCart/{id}", CartApi::changeCount);
        b.route("DELETE", "/shoppingCart/{id}", CartApi::delete);
    }

    /**
     * The member's cart grouped by main goods (a page of groups, the newest goods first), each
     * line with what the cart shows and the order page reads; fiTotal counts the lines.
     */
    static Object list(Req r) {
        JsonObject m = r.member(r.var("id"));
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        int lines = 0;
        List<JsonObject> rows = rowsOf(r, m);
        JsonObject address = GoodsApi.defaultAddress(r, m);
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject cart = rows.get(i);
            JsonObject[] found = sku(r, str(cart, "goodsId"));
            if (found == null) continue;
            groups.computeIfAbsent(str(cart, "mainGoodsId"), k -> new JsonArray()).add(line(cart, found[0], found[1], address));
            lines++;
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) out.add(obj("mainGoodsId", g.getKey(), "goodsList", g.getValue()));
        JsonObject page = page(r, out);
        page.addProperty("fiTotal", lines);
        return page;
    }

    /**
     * One cart line (ShoppingCartBean.RowsBean.GoodsListBean) at the SKU's present price and stock,
     * with the same-day / next-day delivery to the member's default address (or none).
     */
    static JsonObject line(JsonObject cart, JsonObject goods, JsonObject sku, JsonObject address) {
        List<String> spec = new ArrayList<>();
        String pic = str(goods, "pic");
        int drd = address == null ? 0 : GoodsApi.drdType(goods, str(address, "province"), bool(address, "zzSendFlag", false));
        for (JsonElement a : arr(sku, "attr")) {
            JsonObject attr = a.getAsJsonObject();
            spec.add(str(attr, "value"));
            if (attr.has("skuImages")) pic = str(attr.getAsJsonObject("skuImages"), "imagePath");
        }
        return obj("cartId", str(cart, "cartId"), "goodsId", str(sku, "goodsId"), "mainGoodsId", str(goods, "mainGoodsId"),
                "goodsName", str(goods, "name"), "pic", pic,
                "specTitle", String.join(";", spec), "price", sku.get("price").getAsDouble(), "count", num(cart, "total"),
                "inventoryAmount", num(sku, "inventory"), "commission1Rate", str(sku, "commission1Rate"),
                "goodsType", str(goods, "goodsType"), "drdType", drd, "stockFlag", bool(goods, "stockFlag", false),
                "superTeamGoodsFlag", bool(goods, "superTeamFlag", false), "oneTeamGoodsFlag", goods.has("oneTeamActivityId"),
                "goodsAccessEntrance", "");
    }

    /** A new quantity for one of the member's lines, from 1 up to the SKU's stock. */
    static Object changeCount(Req r) {
        JsonObject m = r.member(r.var("id"));
        JsonObject body = r.body(false);
        JsonObject cart = own(r, m, str(body, "cartId"));
        int count;
        try {
            count = Integer.parseInt(str(body, "count").trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "商品数量有误");
        }
        if (count < 1) throw new Fail(400, "商品数量不能小于1");
        JsonObject[] found = sku(r, str(cart, "goodsId"));
        if (found == null || count > num(found[1], "inventory")) throw new Fail(400, "商品库存不足");
        cart.addProperty("total", count);
        return null;
    }

    /** The member's lines named in cartIdArray (ids joined by commas) leave the cart. */
    static Object delete(Req r) {
        JsonObject m = r.member(r.var("id"));
        List<String> ids = new ArrayList<>(Arrays.asList(r.param("cartIdArray", "").split(",")));
        ids.removeIf(String::isEmpty);
        if (ids.isEmpty()) throw new Fail(400, "请选择要删除的商品");
        List<JsonObject> gone = new ArrayList<>();
        for (String id : ids) gone.add(own(r, m, id));
        JsonArray carts = r.store.list("carts");
        for (JsonObject cart : gone) carts.remove(cart);
        r.message = "删除成功";
        return null;
    }

    static List<JsonObject> rowsOf(Req r, JsonObject member) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : r.store.list("carts")) {
            if (str(e.getAsJsonObject(), "memberId").equals(str(member, "id"))) rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    static JsonObject own(Req r, JsonObject member, String cartId) {
        for (JsonObject cart : rowsOf(r, member)) {
            if (str(cart, "cartId").equals(cartId)) return cart;
        }
        throw new Fail(400, "购物车中没有该商品");
    }
}
