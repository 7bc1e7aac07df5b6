// Stand-in for the app's backend service: withdrawals of commission, team subsidy and shop income,
// the WeChat withdrawal account, the withdrawal records and their details, the shop's income orders
// and the orders whose commission was recovered.
package backend;

import static backend.Api.dbl;
import static backend.Api.obj;
import static backend.Api.page;
import static backend.Api.round;
import static backend.Api.str;

import backend.Backend.Fail;
import backend.Backend.Req;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class WithdrawApi {
    private WithdrawApi() {
    }

    static void routes(Backend b) {
        b.route("POST", "/apply/{id}/cash/check", r -> check(r, r.member(r.var("id")), r.param("type", "")));
        b.route("GET", "/store/withdraw/check", r -> check(r, r.member(null), "shop"));
        b.route("POST", "/apply/{id}/cash", r -> withdraw(r, r.member(r.var("id")), "commission", r.param("type", "")));
        b.route("POST", "/teamSubsidy/withdraw", r -> withdraw(r, r.member(null), "teamsubsidy", r.param("type", "")));
        b.route("POST", "/store/withdraw", r -> withdraw(r, r.member(null), "shop", "with_drawal"));
        b.route("GET", "/apply/{id}/cash", WithdrawApi::records);
        b.route("GET", "/apply/{id}/details", WithdrawApi::details);
        b.route("GET", "/store/withdraw/list", WithdrawApi::shopOrders);
        b.route("GET", "/apply/{id}/cash/recoverOrder", WithdrawApi::recoveredOrders);
    }

    /**
     * What the member may withdraw of a kind (the sum of its incomes not withdrawn yet,
     * recovered commission included), the fee, the frozen rewards and the bound WeChat account.
     */
    static Object check(Req r, JsonObject m, String kind) {
        JsonObject account = account(r, m);
        JsonObject rule = r.store.get("withdrawRule").getAsJsonObject();
        boolean commission = "commission".equals(kind);
        return obj("mobile", str(m, "mobile"), "serviceMsg", str(rule, "shop".equals(kind) ? "shopServiceMsg" : "serviceMsg"),
                "canApplyAmount", sum(pending(r, m, kind), false), "serviceFee", fee(r, kind),
                "recoverCommission", sum(pending(r, m, kind), true),
                "rewardBlock", commission ? money(account, "rewardBlock") : 0,
                "campusRewardBlock", commission ? money(account, "campusRewardBlock") : 0,
                "cashAccount", str(account, "cashAccount"), "nicknameWechat", str(account, "nicknameWechat"),
                "imgWechat", str(account, "imgWechat"));
    }

    /**
     * Takes everything the member may withdraw of a kind, after the pay password, the
     * bound account and the minimum (amount less fee at least 1). To the wallet it is paid at once
     * and without fee; to WeChat it waits for review, less the fee (shop income pays none).
     */
    static Object withdraw(Req r, JsonObject m, String kind, String payout) {
        String cashPwd = str(m, "cashPwd");
        if (cashPwd.isEmpty()) throw new Fail(400, "请先设置支付密码");
        if (!cashPwd.equals(r.param("cashPwd", ""))) throw new Fail(400, "支付密码错误");
        JsonObject account = account(r, m);
        if (str(account, "cashAccount").isEmpty()) throw new Fail(400, "请先设置提现账户");
        List<JsonObject> incomes = pending(r, m, kind);
        BigDecimal amount = sum(incomes, false);
        BigDecimal fee = fee(r, kind);
        if (amount.subtract(fee).compareTo(BigDecimal.ONE) < 0) throw new Fail(400, "提现金额必须大于1元");
        boolean toBalance = "to_balance".equals(payout);
        if (!toBalance) payout = "teamsubsidy".equals(kind) ? "team_subsidy_withdrawal" : "with_drawal";
        if (toBalance) {
            fee = BigDecimal.ZERO;
            m.addProperty("balance", money(m, "balance").add(amount));
        }
        String id = r.store.nextId("withdraws", "withDrawId");
        r.store.list("withdraws").add(obj("withDrawId", id, "memberId", str(m, "id"), "withDrawType", kind,
                "type", payout, "amount", amount.subtract(sum(incomes, true)), "serviceFee", fee,
                "transferedAmount", amount.subtract(fee), "cashStatus", toBalance ? "successed" : "applied",
                "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        for (JsonObject income : incomes) income.addProperty("withDrawId", id);
        r.message = toBalance ? "提现成功，已转入钱包" : "提现申请已提交，请等待审核";
        return obj("withDrawId", id);
    }

    /** The withdrawal-account part of UserApi.privacy: binds the WeChat account the body names. */
    static Object bindAccount(Req r) {
        JsonObject m = r.member(r.var("id"));
        JsonObject body = r.body(false);
        if (body.has("cashAccount")) {
            if (str(body, "cashAccount").isEmpty()) throw new Fail(400, "提现账户不能为空");
            JsonObject account = account(r, m);
            for (String key : new String[]{"cashAccount", "nicknameWechat", "imgWechat"}) {
                account.addProperty(key, str(body, key));
            }
            r.message = "提现账户设置成功";
        }
        return obj();
    }

    /** The member's commission and team-subsidy withdrawals of a cashStatus ("" all), newest first. */
    static Object records(Req r) {
        JsonObject m = r.member(r.var("id"));
        String status = r.param("cashStatus", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : withdraws(r, m)) {
            if (!"shop".equals(str(w, "withDrawType")) && (status.isEmpty() || status.equals(str(w, "cashStatus")))) rows.add(w);
        }
        return page(r, rows);
    }

    /** The incomes one of the member's withdrawals paid out. */
    static Object details(Req r) {
        JsonObject m = r.member(r.var("id"));
        String id = r.param("exchangeId", "");
        JsonObject w = r.store.find("withdraws", "withDrawId", id);
        if (w == null || !str(w, "memberId").equals(str(m, "id"))) throw new Fail(404, "提现记录不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject income : incomes(r, m, str(w, "withDrawType"))) {
            if (id.equals(str(income, "withDrawId"))) rows.add(row(income));
        }
        return page(r, rows);
    }

    /**
     * The shop's income orders whose withdrawal stands at storeStatus ("" all; unapplied =
     * not withdrawn, else the withdrawal's cashStatus), with the keyword in the order code or
     * goods, newest first.
     */
    static Object shopOrders(Req r) {
        JsonObject m = r.member(null);
        String status = r.param("storeStatus", ""), keyWord = r.param("keyWord", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject income : incomes(r, m, "shop")) {
            JsonObject w = r.store.find("withdraws", "withDrawId", str(income, "withDrawId"));
            JsonObject row = row(income);
            row.addProperty("storeStatus", w == null ? "unapplied" : str(w, "cashStatus"));
            if ((status.isEmpty() || status.equals(str(row, "storeStatus")))
                    && (str(income, "orderCode").contains(keyWord) || str(income, "title").contains(keyWord))) {
                rows.add(row);
            }
        }
        return page(r, rows);
    }

    /** The member's orders whose commission was recovered, newest first. */
    static Object recoveredOrders(Req r) {
        JsonObject m = r.member(r.var("id"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject income : incomes(r, m, "commission")) {
            if (money(income, "amount").signum() < 0) rows.add(row(income));
        }
        return page(r, rows);
    }

    // ---- data

    /** The member's withdrawal data (frozen rewards, bound account), created empty when missing. */
    static JsonObject account(Req r, JsonObject m) {
        JsonObject a = r.store.find("withdrawAccounts", "memberId", str(m, "id"));
        if (a == null) {
            a = obj("memberId", str(m, "id"), "rewardBlock", 0, "campusRewardBlock", 0,
                    "cashAccount", "", "nicknameWechat", "", "imgWechat", "");
            r.store.list("withdrawAccounts").add(a);
        }
        return a;
    }

    /** The member's incomes of a kind, newest first. */
    static List<JsonObject> incomes(Req r, JsonObject m, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : r.store.list("incomes")) {
            JsonObject income = e.getAsJsonObject();
            if (str(income, "memberId").equals(str(m, "id")) && kind.equals(str(income, "kind"))) out.add(0, income);
        }
        return out;
    }

    static List<JsonObject> pending(Req r, JsonObject m, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject income : incomes(r, m, kind)) if (str(income, "withDrawId").isEmpty()) out.add(income);
        return out;
    }

    static List<JsonObject> withdraws(Req r, JsonObject m) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : r.store.list("withdraws")) {
            if (str(e.getAsJsonObject(), "memberId").equals(str(m, "id"))) out.add(0, e.getAsJsonObject());
        }
        return out;
    }

    /** The sum of the incomes' amounts, or of their negative amounts only. */
    static BigDecimal sum(List<JsonObject> incomes, boolean negativeOnly) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject income : incomes) {
            BigDecimal amount = money(income, "amount");
            if (!negativeOnly || amount.signum() < 0) total = total.add(amount);
        }
        return total;
    }

    /** The service fee of a WeChat payout; the shop side charges none. */
    static BigDecimal fee(Req r, String kind) {
        return "shop".equals(kind) ? BigDecimal.ZERO : money(r.store.get("withdrawRule").getAsJsonObject(), "serviceFee");
    }

    static BigDecimal money(JsonObject o, String key) {
        return BigDecimal.valueOf(round(dbl(o, key)));
    }

    static JsonObject row(JsonObject income) {
        return obj("orderCode", str(income, "orderCode"), "title", str(income, "title"),
                "amount", income.get("amount"), "createTime", str(income, "createTime"));
    }
}
