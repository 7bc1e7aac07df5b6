// Stand-in for the app's backend service: the endpoints of the shared pieces (the recommend grid, the
// main page's short-video click statistics).
package backend;

import backend.Backend.Req;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Api.minPrice;
import static backend.Api.num;
import static backend.Api.obj;
import static backend.Api.page;
import static backend.Api.str;

final class SharedApi {
    private SharedApi() {
    }

    static void routes(Backend b) {
        b.route("GET", "/goods/recommend", SharedApi::goodsRecommend);
        b.route("POST", "/system/video/click/statistics", SharedApi::videoClickStatistics);
    }

    /** The goods on sale, best sellers first, one page of GoodsRecommendBean. */
    static Object goodsRecommend(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement e : r.store.list("goods")) goods.add(e.getAsJsonObject());
        goods.sort(Comparator.comparingLong((JsonObject g) -> num(g, "payedCount")).reversed());
        for (JsonObject g : goods) {
            if (!"on_shift".equals(str(g, "goodsStatus"))) continue;
            rows.add(obj("goodsId", str(g, "mainGoodsId"), "name", str(g, "name"), "pic", str(g, "pic"), "price", minPrice(g)));
        }
        return page(r, rows);
    }

    /** One click on the short-video tab (type 1 enter, 2 leave), kept with its member and time. */
    static Object videoClickStatistics(Req r) {
        r.store.list("videoClicks").add(obj("memberId", r.param("memberId", ""), "type", r.intParam("type", 1),
                "time", System.currentTimeMillis()));
        return null;
    }
}
