// Stand-in for the app's backend service: the agent endpoints (applying as a distributor, changing agent, sales
// orders, performance, team and remarks, evaluations, agent search), computed from the stored data.
package backend;

import static backend.Api.arr;
import static backend.Api.bool;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class AgentApi {
    private AgentApi() {
    }

    static void routes(Backend b) {
        b.route("GET", "/apply/{id}/agent/condition", AgentApi::condition);
        b.route("GET", "/apply/{id}/agent", AgentApi::application);
        b.route("POST", "/apply/{id}/agent", AgentApi::apply);
        b.route("PUT", "/apply/{id}/agent", AgentApi::modifyApplication);
        b.route("PUT", "/apply/{id}/agent/cancel", AgentApi::cancelApplication);
        b.route("GET", "/apply/{id}/agent/process", AgentApi::process);
        b.route("GET", "/agent/{id}/applyList", AgentApi::changeApplies);
        b.route("POST", "/agent/{id}/processApply", AgentApi::processChange);
        b.route("GET", "/agent/{id}/sales", AgentApi::salesList);
        b.route("GET", "/agent/{id}/sales/amount", AgentApi::salesAmount);
        b.route("GET", "/PerformTotal/{id}", AgentApi::performanceTotal);
        b.route("GET", "/Perform/{id}", AgentApi::performanceByMonth);
        b.route("GET", "/agent/performance/{id}/schedule", AgentApi::levelSchedule);
        b.route("GET", "/agent/performance/{id}", AgentApi::teamPerformance);
        b.route("POST", "/member/{id}/levelShow", AgentApi::levelShown);
        b.route("GET", "/agent/{id}/agentTeam", AgentApi::team);
        b.route("GET", "/agent/{id}/subsales", AgentApi::memberSales);
        b.route("POST", "/agent/{id}/agentRemark", AgentApi::remark);
        b.route("GET", "/agent/{id}/comments", AgentApi::comments);
        b.route("GET", "/agent/{id}/searchAgent", AgentApi::searchAgent);
    }

    // ---- applying as a distributor

    /** The condition of becoming a distributor and how far the member's own purchases have got. */
    static Object condition(Req r) {
        JsonObject m = r.member(r.var("id"));
        JsonObject c = r.store.get("agentCondition").getAsJsonObject();
        int count = 0;
        double amount = 0;
        for (JsonObject s : sales(r)) {
            if (str(s, "memberId").equals(str(m, "id")) && valid(s)) {
                count++;
                amount += s.get("amount").getAsDouble();
            }
        }
        return obj("agentCondition", str(c, "agentCondition"), "mainGoodsId", str(c, "mainGoodsId"),
                "count", count, "countTarget", num(c, "countTarget"),
                "amount", round(amount), "amountTarget", c.get("amountTarget").getAsDouble());
    }

    /** The member's latest application, or null. */
    static Object application(Req r) {
        return latestApplication(r, r.member(r.var("id")));
    }

    /** A new application (form; idCardPic is a JSON array in one field). */
    static Object apply(Req r) {
        JsonObject m = r.member(r.var("id"));
        JsonObject last = latestApplication(r, m);
        if (last != null && "applying".equals(str(last, "status"))) throw new Fail(400, "您的申请正在审核中，请勿重复提交");
        JsonArray pics = new JsonArray();
        try {
            pics = com.google.gson.JsonParser.parseString(r.param("idCardPic", "[]")).getAsJsonArray();
        } catch (RuntimeException e) {
            // not an array: no pictures
        }
        if (pics.size() < 2) throw new Fail(400, "请上传身份证正反面照片");
        JsonObject a = obj("applyId", r.store.nextId("agentApplies", "applyId"), "memberId", str(m, "id"),
                "realName", r.param("realName", ""), "gender", r.param("gender", ""), "idCard", r.param("idCard", ""),
                "mobile", r.param("mobile", ""), "marry", Boolean.parseBoolean(r.param("isMarry", "false")),
                "education", r.param("education", ""), "job", r.param("job", ""), "location", r.param("location", ""),
                "idCardPic", pics);
        check(a);
        submitted(a);
        r.store.list("agentApplies").add(a);
        r.message = "提交成功";
        return null;
    }

    /** Changes the application named by applyId (JSON) and sends it back to review. */
    static Object modifyApplication(Req r) {
        JsonObject m = r.member(r.var("id"));
        JsonObject body = r.body(false);
        JsonObject a = ownApplication(r, m, str(body, "applyId"));
        for (String key : new String[]{"realName", "gender", "idCard", "mobile", "education", "job", "location"}) {
            if (body.has(key)) a.addProperty(key, str(body, key));
        }
        if (body.has("marry")) a.addProperty("marry", bool(body, "marry", false));
        check(a);
        submitted(a);
        r.message = "修改成功";
        return null;
    }

    /** Withdraws an application that is under review. */
    static Object cancelApplication(Req r) {
        JsonObject m = r.member(r.var("id"));
        JsonObject body = r.body(false);
        JsonObject a = ownApplication(r, m, str(body, "applyId"));
        if (!"applying".equals(str(a, "status"))) throw new Fail(400, "该申请不在审核中");
        a.addProperty("status", "canceled");
        r.message = "已取消申请";
        return null;
    }

    /** The progress of the latest application under review or refused; null otherwise. */
    static Object process(Req r) {
        JsonObject a = latestApplication(r, r.member(r.var("id")));
        if (a == null || !("applying".equals(str(a, "status")) || "failed".equals(str(a, "status")))) return null;
        return obj("status", str(a, "status"), "applyId", str(a, "applyId"), "applyTime", str(a, "applyTime"),
                "failedTime", str(a, "failedTime"), "reason", str(a, "reason"));
    }

    static void check(JsonObject a) {
        if (str(a, "realName").trim().isEmpty()) throw new Fail(400, "请输入真实姓名");
        if (str(a, "gender").isEmpty()) throw new Fail(400, "请选择性别");
        if (!str(a, "idCard").matches("\\d{17}[\\dXx]")) throw new Fail(400, "请输入正确的身份证号");
        if (str(a, "location").isEmpty()) throw new Fail(400, "请选择居住地");
    }

    static void submitted(JsonObject a) {
        a.addProperty("status", "applying");
        a.addProperty("applyTime", format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        a.addProperty("failedTime", "");
        a.addProperty("reason", "");
    }

    static JsonObject latestApplication(Req r, JsonObject m) {
        JsonObject found = null;
        for (JsonElement e : r.store.list("agentApplies")) {
            if (str(e.getAsJsonObject(), "memberId").equals(str(m, "id"))) found = e.getAsJsonObject();
        }
        return found;
    }

    static JsonObject ownApplication(Req r, JsonObject m, String applyId) {
        JsonObject a = r.store.find("agentApplies", "applyId", applyId);
        if (a == null || !str(a, "memberId").equals(str(m, "id"))) throw new Fail(404, "申请不存在");
        return a;
    }

    // ---- changing agent

    /** The members asking to move into this agent's team, newest first. */
    static Object changeApplies(Req r) {
        JsonObject agent = r.member(r.var("id"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : r.store.list("agentChangeApplies")) {
            JsonObject a = e.getAsJsonObject();
            if (!str(a, "agentId").equals(str(agent, "id"))) continue;
            JsonObject who = r.store.member(str(a, "memberId"));
            JsonObject row = a.deepCopy();
            row.addProperty("nickName", who == null ? "" : str(who, "nickName"));
            row.addProperty("headImg", who == null ? "" : str(who, "avatarUrl"));
            rows.add(0, row);
        }
        return page(r, rows);
    }

    /** Approves (typeFlag true: the member joins the team) or refuses (with the reason) a request. */
    static Object processChange(Req r) {
        JsonObject agent = r.member(r.var("id"));
        JsonObject a = r.store.find("agentChangeApplies", "applyId", r.param("applyId"));
        if (a == null || !str(a, "agentId").equals(str(agent, "id"))) throw new Fail(404, "申请不存在");
        if (!"applying".equals(str(a, "status"))) throw new Fail(400, "该申请已处理");
        if (Boolean.parseBoolean(r.param("typeFlag", "false"))) {
            a.addProperty("status", "agreed");
            JsonObject who = r.store.member(str(a, "memberId"));
            if (who != null) who.addProperty("inviterId", str(agent, "id"));
        } else {
            if (r.param("refusedReason", "").trim().isEmpty()) throw new Fail(400, "请输入拒绝原因");
            a.addProperty("status", "refused");
            a.addProperty("refusedReason", r.param("refusedReason"));
        }
        return null;
    }

    // ---- sales orders

    /**
     * The agent's sales, newest first. commissionLevel 1 direct, 2 team, 0 reward (culture), 4 the invalid
     * (cancelled or in after-sales) ones, 3 every order; saleDate "yyyy-MM" keeps that month; keyWord matches the
     * order code or a goods name.
     */
    static Object salesList(Req r) {
        JsonObject agent = r.member(r.var("id"));
        String level = r.param("commissionLevel", "3"), month = r.param("saleDate", ""), key = r.param("keyWord", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : sales(r)) {
            if (!str(s, "agentId").equals(str(agent, "id")) || !str(s, "orderTime").startsWith(month)) continue;
            if ("4".equals(level) ? valid(s) : !"3".equals(level) && (!valid(s) || !level.equals(str(s, "commissionLevel")))) continue;
            if (!key.isEmpty() && !str(s, "orderCode").contains(key) && !goodsNamed(s, key)) continue;
            JsonObject row = s.deepCopy();
            JsonObject buyer = r.store.member(str(s, "memberId"));
            row.addProperty("nickName", buyer == null ? "" : str(buyer, "nickName"));
            row.addProperty("avatarImage", buyer == null ? "" : str(buyer, "avatarUrl"));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject s) -> str(s, "orderTime")).reversed());
        return page(r, rows);
    }

    /** The amount of the agent's valid sales in the month saleDate (every month when empty). */
    static Object salesAmount(Req r) {
        JsonObject agent = r.member(r.var("id"));
        String month = r.param("saleDate", "");
        double amount = 0;
        for (JsonObject s : sales(r)) {
            if (str(s, "agentId").equals(str(agent, "id")) && str(s, "orderTime").startsWith(month) && valid(s)) {
                amount += s.get("amount").getAsDouble();
            }
        }
        return obj("amount", round(amount));
    }

    static boolean goodsNamed(JsonObject sale, String key) {
        for (JsonElement g : arr(sale, "salesGoods")) if (str(g.getAsJsonObject(), "goodsName").contains(key)) return true;
        return false;
    }

    static boolean valid(JsonObject sale) {
        return !"canceled".equals(str(sale, "orderStatus")) && !"safeguarding".equals(str(sale, "orderStatus"));
    }

    /** The sales with their times made real: "monthsAgo" and "day" in the data place each order relative to today. */
    static List<JsonObject> sales(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : r.store.list("sales")) {
            JsonObject s = e.getAsJsonObject();
            if (s.has("monthsAgo")) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.MONTH, -s.remove("monthsAgo").getAsInt());
                c.set(Calendar.DAY_OF_MONTH, Math.min(s.remove("day").getAsInt(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
                String day = format(c.getTime(), "yyyy-MM-dd");
                s.addProperty("orderTime", day + " " + str(s, "orderTime"));
                if (!str(s, "receivedTime").isEmpty()) s.addProperty("receivedTime", day + " " + str(s, "receivedTime"));
            }
            out.add(s);
        }
        return out;
    }

    // ---- performance

    /** The agent's totals over every valid sale; month is the first month with a sale. */
    static Object performanceTotal(Req r) {
        JsonObject agent = r.member(r.var("id"));
        String first = "";
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject s : sales(r)) {
            if (!str(s, "agentId").equals(str(agent, "id")) || !valid(s)) continue;
            own.add(s);
            String month = str(s, "orderTime").substring(0, 7);
            if (first.isEmpty() || month.compareTo(first) < 0) first = month;
        }
        return totals(first, own);
    }

    /** One row per month of the year, up to the current month, newest first. */
    static Object performanceByMonth(Req r) {
        JsonObject agent = r.member(r.var("id"));
        int year = r.intParam("year", Calendar.getInstance().get(Calendar.YEAR));
        Calendar now = Calendar.getInstance();
        int last = year < now.get(Calendar.YEAR) ? 12 : year == now.get(Calendar.YEAR) ? now.get(Calendar.MONTH) + 1 : 0;
        List<JsonObject> rows = new ArrayList<>();
        for (int month = last; month >= 1; month--) {
            String key = String.format(Locale.ROOT, "%d-%02d", year, month);
            List<JsonObject> in = new ArrayList<>();
            for (JsonObject s : sales(r)) {
                if (str(s, "agentId").equals(str(agent, "id")) && valid(s) && str(s, "orderTime").startsWith(key)) in.add(s);
            }
            rows.add(totals(key, in));
        }
        return rows;
    }

    static JsonObject totals(String month, List<JsonObject> sales) {
        double amount = 0, commission = 0;
        for (JsonObject s : sales) {
            amount += s.get("amount").getAsDouble();
            commission += s.get("commission").getAsDouble();
        }
        return obj("month", month, "sales", round(amount),
                "commission", round(commission), "orderCount", sales.size());
    }

    /** The agent's level and what the team has done this month toward the next one. */
    static Object levelSchedule(Req r) {
        JsonObject agent = r.member(r.var("id"));
        JsonObject level = r.store.find("agentLevels", "memberId", str(agent, "id"));
        if (level == null) throw new Fail(400, "您还不是分销商");
        JsonObject out = level.deepCopy();
        out.remove("memberId");
        String month = format(new Date(), "yyyy-MM");
        double self = 0, earned = 0;
        for (JsonObject s : sales(r)) {
            if (!str(s, "agentId").equals(str(agent, "id")) || !valid(s)) continue;
            earned += s.get("commission").getAsDouble();
            if ("1".equals(str(s, "commissionLevel")) && str(s, "orderTime").startsWith(month)) self += s.get("amount").getAsDouble();
        }
        int agents = 0, met = 0;
        for (JsonObject m : team(r, agent)) {
            if (num(m, "level") != 1 || !bool(m, "agent", false)) continue;
            agents++;
            if (monthSales(r, str(m, "mid"), month) > 0) met++;
        }
        out.addProperty("selfSalesMoney", round(self));
        out.addProperty("totalEarend", round(earned));
        out.addProperty("agentNum", agents);
        out.addProperty("agentMeetNum", met);
        return out;
    }

    /** The agent's earnings day by day in the month paramDate; type 1 counts direct sales only. */
    static Object teamPerformance(Req r) {
        JsonObject agent = r.member(r.var("id"));
        String month = r.param("paramDate", format(new Date(), "yyyy-MM"));
        boolean directOnly = r.intParam("type", 0) == 1;
        List<String> days = new ArrayList<>();
        List<double[]> sums = new ArrayList<>();
        double earned = 0;
        int orders = 0;
        for (JsonObject s : sales(r)) {
            if (!str(s, "agentId").equals(str(agent, "id")) || !valid(s) || !str(s, "orderTime").startsWith(month)) continue;
            if (directOnly && !"1".equals(str(s, "commissionLevel"))) continue;
            String day = str(s, "orderTime").substring(0, 10);
            int at = days.indexOf(day);
            if (at < 0) {
                days.add(day);
                sums.add(new double[2]);
                at = days.size() - 1;
            }
            sums.get(at)[0] += s.get("commission").getAsDouble();
            sums.get(at)[1]++;
            earned += s.get("commission").getAsDouble();
            orders++;
        }
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < days.size(); i++) {
            list.add(obj("pfDate", days.get(i), "earned", round(sums.get(i)[0]), "orderCount", (int) sums.get(i)[1]));
        }
        list.sort(Comparator.comparing((JsonObject o) -> str(o, "pfDate")).reversed());
        JsonObject level = r.store.find("agentLevels", "memberId", str(agent, "id"));
        return obj("earnedTotal", round(earned), "orderTotal", orders,
                "lastLevelDate", level == null ? null : str(level, "lastLevelDate"), "performanceList", list);
    }

    /** The level notice was shown today. */
    static Object levelShown(Req r) {
        r.member(r.var("id")).addProperty("levelShowDate", format(new Date(), "yyyy-MM-dd"));
        return null;
    }

    // ---- team

    /** The team by level (type 1 direct, 2 their members) and agentFlag, searched and sorted. */
    static Object team(Req r) {
        JsonObject agent = r.member(r.var("id"));
        int type = r.intParam("type", -1);
        String key = r.param("keyWord", "");
        boolean agents = Boolean.parseBoolean(r.param("agentFlag", "false"));
        List<JsonObject> rows = new ArrayList<>();
        int[] counts = new int[4];
        for (JsonObject m : team(r, agent)) {
            int level = (int) num(m, "level");
            counts[(level - 1) * 2 + (bool(m, "agent", false) ? 0 : 1)]++;
            if (type != -1 && (level != type || bool(m, "agent", false) != agents)) continue;
            if (!key.isEmpty() && !str(m, "nickname").contains(key) && !str(m, "mobile").contains(key)) continue;
            rows.add(m);
        }
        String field = r.param("orderByField", "ordertotal");
        Comparator<JsonObject> order = Comparator.comparingDouble((JsonObject m) -> m.has(field) ? m.get(field).getAsDouble() : 0);
        rows.sort("asc".equals(r.param("orderByDirection", "desc")) ? order : order.reversed());
        JsonObject out = page(r, rows);
        out.addProperty("firstAgentCount", counts[0]);
        out.addProperty("firstMemberCount", counts[1]);
        out.addProperty("secondAgentCount", counts[2]);
        out.addProperty("secondMemberCount", counts[3]);
        return out;
    }

    /** The agent's team: the members it invited (level 1) and those they invited (level 2), as team rows. */
    static List<JsonObject> team(Req r, JsonObject agent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : r.store.list("members")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "inviterId").equals(str(agent, "id"))) {
                out.add(teamRow(r, agent, m, 1, agent));
                for (JsonElement e2 : r.store.list("members")) {
                    JsonObject m2 = e2.getAsJsonObject();
                    if (str(m2, "inviterId").equals(str(m, "id"))) out.add(teamRow(r, agent, m2, 2, m));
                }
            }
        }
        return out;
    }

    static JsonObject teamRow(Req r, JsonObject agent, JsonObject m, int level, JsonObject inviter) {
        JsonObject info = r.store.find("teamMembers", "memberId", str(m, "id"));
        double total = 0, recent = 0, commission = 0;
        int orders = 0;
        Calendar from = Calendar.getInstance();
        from.add(Calendar.MONTH, -3);
        String since = format(from.getTime(), "yyyy-MM-dd");
        for (JsonObject s : sales(r)) {
            if (!str(s, "memberId").equals(str(m, "id")) || !valid(s)) continue;
            total += s.get("amount").getAsDouble();
            orders++;
            if (str(s, "orderTime").compareTo(since) >= 0) recent += s.get("amount").getAsDouble();
            if (str(s, "agentId").equals(str(agent, "id"))) commission += s.get("commission").getAsDouble();
        }
        JsonObject row = obj("mid", str(m, "id"), "nickname", str(m, "nickName"), "headimage", str(m, "avatarUrl"),
                "mobile", str(m, "mobile"), "joindate", info == null ? 0 : num(info, "joinTime"),
                "commission", round(commission), "ordernum", orders,
                "ordertotal", round(total), "lastthreemonthordertotal", round(recent),
                "agent", bool(m, "agent", false), "agentid", str(inviter, "id"), "level", level,
                "registerinvitecodetype", info == null ? "" : str(info, "registerInviteCodeType"),
                "agentinvitecode", str(inviter, "inviteCode"), "lastactiveon", info == null ? "" : str(info, "lastActiveOn"));
        JsonObject remark = remarkOf(r, agent, str(m, "id"));
        for (String k : REMARK_KEYS) row.addProperty(k, remark == null ? "" : str(remark, k));
        return row;
    }

    static final String[] REMARK_KEYS = {"remarkname", "remarklabel", "remarkmobile", "remarkaddress", "remarkinfo"};

    static JsonObject remarkOf(Req r, JsonObject agent, String mid) {
        for (JsonElement e : r.store.list("teamRemarks")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "agentId").equals(str(agent, "id")) && str(o, "mid").equals(mid)) return o;
        }
        return null;
    }

    static double monthSales(Req r, String memberId, String month) {
        double sum = 0;
        for (JsonObject s : sales(r)) {
            if (str(s, "memberId").equals(memberId) && valid(s) && str(s, "orderTime").startsWith(month)) sum += s.get("amount").getAsDouble();
        }
        return sum;
    }

    /** Keeps the agent's remark on a team member (form). */
    static Object remark(Req r) {
        JsonObject agent = r.member(r.var("id"));
        String mid = r.param("mid", "");
        boolean inTeam = false;
        for (JsonObject m : team(r, agent)) inTeam |= str(m, "mid").equals(mid);
        if (!inTeam) throw new Fail(404, "该成员不在您的团队中");
        JsonObject o = remarkOf(r, agent, mid);
        if (o == null) {
            o = obj("agentId", str(agent, "id"), "mid", mid);
            r.store.list("teamRemarks").add(o);
        }
        for (String k : REMARK_KEYS) o.addProperty(k, r.param(k, ""));
        r.message = "保存成功";
        return null;
    }

    /** A team member's orders that earned the agent something, newest first. */
    static Object memberSales(Req r) {
        JsonObject agent = r.member(r.var("id"));
        String mid = r.param("subMemberId", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : sales(r)) {
            if (!str(s, "agentId").equals(str(agent, "id")) || !str(s, "memberId").equals(mid)) continue;
            JsonObject g = arr(s, "salesGoods").size() == 0 ? new JsonObject() : arr(s, "salesGoods").get(0).getAsJsonObject();
            rows.add(obj("orderCode", str(s, "orderCode"), "orderTime", str(s, "orderTime"),
                    "orderStatus", str(s, "orderStatus"), "goodsName", str(g, "goodsName"), "goodsPic", str(g, "goodsPic"),
                    "orderAmount", s.get("amount").getAsDouble(), "commission", s.get("commission").getAsDouble()));
        }
        rows.sort(Comparator.comparing((JsonObject o) -> str(o, "orderTime")).reversed());
        return page(r, rows);
    }

    // ---- evaluations

    /** The evaluations the agent received as service agent, with the score summary. */
    static Object comments(Req r) {
        return evaluation(r, r.member(r.var("id")));
    }

    /** An agent found by phone number or invite code, with its evaluations. */
    static Object searchAgent(Req r) {
        r.member(r.var("id"));
        String word = r.param("searchWord", "");
        for (JsonElement e : r.store.list("members")) {
            JsonObject m = e.getAsJsonObject();
            if (bool(m, "agent", false) && !word.isEmpty() && (word.equals(str(m, "mobile")) || word.equalsIgnoreCase(str(m, "inviteCode")))) {
                return evaluation(r, m);
            }
        }
        throw new Fail(404, "没有找到该客服");
    }

    static JsonObject evaluation(Req r, JsonObject agent) {
        double[] sum = new double[4];
        double all = 0;
        int allCount = 0;
        JsonArray rows = new JsonArray();
        String[] keys = {"replySpeed", "handleQuestion", "handleManner", "returnVisit"};
        for (JsonElement e : r.store.list("agentComments")) {
            JsonObject c = e.getAsJsonObject();
            double mean = 0;
            for (String k : keys) mean += c.get(k).getAsDouble() / keys.length;
            all += mean;
            allCount++;
            if (!str(c, "agentId").equals(str(agent, "id"))) continue;
            for (int i = 0; i < keys.length; i++) sum[i] += c.get(keys[i]).getAsDouble();
            JsonObject who = r.store.member(str(c, "memberId"));
            rows.add(obj("nickName", who == null ? "" : str(who, "nickName"), "avatarImg", who == null ? "" : str(who, "avatarUrl"),
                    "content", str(c, "content"), "score", Math.round(mean * 10) / 10.0, "createTime", str(c, "createTime")));
        }
        int n = rows.size();
        double own = 0;
        JsonObject score = obj("nickName", str(agent, "nickName"), "avatarImg", str(agent, "avatarUrl"),
                "inviteCode", str(agent, "inviteCode"));
        for (int i = 0; i < keys.length; i++) {
            double v = n == 0 ? 0 : sum[i] / n;
            score.addProperty(keys[i], Math.round(v * 10) / 10.0);
            own += v / keys.length;
        }
        JsonObject inviter = r.store.member(str(agent, "inviterId"));
        score.addProperty("inviterNickName", inviter == null ? "" : str(inviter, "nickName"));
        score.addProperty("averageScore", Math.round(own * 10) / 10.0);
        score.addProperty("totalScore", allCount == 0 ? 0 : Math.round(all / allCount * 10) / 10.0);
        score.addProperty("honorScore", (int) Math.round(own * n));
        return obj("commentScore", score, "commentContent", obj("rows", rows));
    }

    static String format(Date d, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(d);
    }
}
