// Stand-in for the app's backend service: the member's account endpoints (address book, SMS codes,
// pay password and phone, account cancel, feedback, help, settings and wish-list messages).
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

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class UserApi {
    /** An SMS code can be used this long after it was sent. */
    static final long CODE_LIFE = 5 * 60 * 1000L;
    private static final Random RANDOM = new SecureRandom();
    private static final List<String> OPEN_ORDER = Arrays.asList("pending", "payed", "posted_out");
    private static final Pattern REGION = Pattern.compile(
            "^(.+?(?:省|自治区)|北京市|天津市|上海市|重庆市)?(.+?(?:市|自治州|地区|盟))?(.+?(?:区|县|旗|市))?(.*)$");

    private UserApi() {
    }

    static void routes(Backend b) {
        b.route("GET", "/member/{id}/address", UserApi::addresses);
        b.route("POST", "/member/{id}/address", UserApi::addAddress);
        b.route("PUT", "/member/{id}/address", UserApi::putAddress);
        b.route("DELETE", "/member/{id}/address", UserApi::deleteAddress);
        b.route("GET", "/analy/address", UserApi::parseAddress);
        b.route("POST", "/system/mobileCode/{phone}", UserApi::sendCode);
        b.route("POST", "/system/mobileCode/{phone}/check", UserApi::checkCode);
        b.route("PUT", "/member/{id}/privacy", UserApi::privacy);
        b.route("GET", "/invite/code/random", UserApi::inviteCode);
        b.route("POST", "/account/cancel/apply", UserApi::cancelAccount);
        b.route("POST", "/system/Opinion/{id}", UserApi::feedback);
        b.route("GET", "/system/help", UserApi::helpDocs);
        b.route("GET", "/system/settings", UserApi::settings);
        b.route("POST", "/wish/message/save", UserApi::wishMessage);
    }

    // ---- address book

    /** The member's addresses, the default first, filtered by keyWord, one page. */
    static Object addresses(Req r) {
        String id = str(r.member(r.var("id")), "id");
        String key = r.param("keyWord", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : addressesOf(r, id)) {
            String text = str(a, "receiveName") + str(a, "receivePhone") + str(a, "province") + str(a, "city") + str(a, "area") + str(a, "address");
            if (!text.contains(key)) continue;
            if (bool(a, "def", false)) rows.add(0, a);
            else rows.add(a);
        }
        return page(r, rows);
    }

    /** A new address from the form; the first one, or one marked def, becomes the default. */
    static Object addAddress(Req r) {
        String id = str(r.member(r.var("id")), "id");
        JsonObject a = obj("addressId", r.store.nextId("addresses", "addressId"), "memberId", id, "street", "");
        fill(a, r.param("receiveName", ""), r.param("receivePhone", ""), r.param("province", ""), r.param("city", ""),
                r.param("area", ""), r.param("address", ""));
        boolean def = Boolean.parseBoolean(r.param("def", "false")) || addressesOf(r, id).isEmpty();
        r.store.list("addresses").add(a);
        setDefault(r, id, a, def);
        r.message = "添加成功";
        return a;
    }

    /** A body with only addressId and def moves the default; any other body edits the whole address. */
    static Object putAddress(Req r) {
        String id = str(r.member(r.var("id")), "id");
        JsonObject body = r.body(false);
        JsonObject a = own(r, id, str(body, "addressId"));
        if (body.has("receiveName") || body.has("address")) {
            fill(a, str(body, "receiveName"), str(body, "receivePhone"), str(body, "province"), str(body, "city"),
                    str(body, "area"), str(body, "address"));
            r.message = "修改成功";
        } else {
            r.message = "设置成功";
        }
        setDefault(r, id, a, bool(body, "def", false));
        return a;
    }

    /** Deleting the default hands it to the next address left. */
    static Object deleteAddress(Req r) {
        String id = str(r.member(r.var("id")), "id");
        JsonObject a = own(r, id, r.param("addressId"));
        r.store.list("addresses").remove(a);
        List<JsonObject> left = addressesOf(r, id);
        if (bool(a, "def", false) && !left.isEmpty()) left.get(0).addProperty("def", true);
        r.message = "删除成功";
        return obj();
    }

    /** Finds the phone, a short name and province / city / area / detail in pasted text. */
    static Object parseAddress(Req r) {
        String text = r.param("addressInfo", "").trim();
        if (text.isEmpty()) throw new Fail(400, "请输入需要识别的地址");
        String mobile = "";
        Matcher phone = Pattern.compile("1\\d{10}").matcher(text);
        if (phone.find()) {
            mobile = phone.group();
            text = text.replace(mobile, " ");
        }
        text = text.replaceAll("(收货人|收件人|姓名|手机号码|手机号|联系电话|电话|详细地址|所在地区|地址)[:：]?", " ");
        String name = "";
        StringBuilder rest = new StringBuilder();
        for (String part : text.split("[\\s,，;；:：]+")) {
            if (part.isEmpty()) continue;
            if (name.isEmpty() && part.length() <= 4 && !part.matches(".*[省市区县路街道号村镇\\d].*")) name = part;
            else rest.append(part);
        }
        Matcher m = REGION.matcher(rest.toString());
        m.matches();
        String province = m.group(1) == null ? "" : m.group(1);
        String city = m.group(2) == null ? (province.endsWith("市") ? province : "") : m.group(2);
        return obj("name", name, "mobile", mobile, "province", province, "city", city,
                "area", m.group(3) == null ? "" : m.group(3), "addr", m.group(4));
    }

    static List<JsonObject> addressesOf(Req r, String memberId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : r.store.list("addresses")) {
            if (memberId.equals(str(e.getAsJsonObject(), "memberId"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static JsonObject own(Req r, String memberId, String addressId) {
        JsonObject a = r.store.find("addresses", "addressId", addressId);
        if (a == null || !memberId.equals(str(a, "memberId"))) throw new Fail(400, "地址不存在");
        return a;
    }

    /** Checks and writes the fields of an address; Henan addresses ship from the Zhengzhou store. */
    static void fill(JsonObject a, String name, String phone, String province, String city, String area, String detail) {
        if (name.trim().isEmpty()) throw new Fail(400, "请输入收货人姓名");
        checkPhone(phone);
        if (province.isEmpty() || city.isEmpty() || area.isEmpty()) throw new Fail(400, "请选择所在地区");
        if (detail.trim().isEmpty()) throw new Fail(400, "请输入详细地址");
        a.addProperty("receiveName", name.trim());
        a.addProperty("receivePhone", phone);
        a.addProperty("province", province);
        a.addProperty("city", city);
        a.addProperty("area", area);
        a.addProperty("address", detail.trim());
        a.addProperty("zzSendFlag", province.startsWith("河南"));
    }

    /** At most one default a member: making one the default clears it on the others. */
    static void setDefault(Req r, String memberId, JsonObject a, boolean def) {
        if (def) {
            for (JsonObject other : addressesOf(r, memberId)) other.addProperty("def", false);
        }
        a.addProperty("def", def);
    }

    // ---- SMS codes, pay password, phone

    static void checkPhone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Fail(400, "请输入正确的手机号");
    }

    /** "Sends" a 6-digit code: keeps it for the phone and prints it to the log. */
    static Object sendCode(Req r) {
        String phone = r.var("phone");
        checkPhone(phone);
        JsonObject sms = r.store.find("smsCodes", "phone", phone);
        if (sms == null) {
            sms = obj("phone", phone);
            r.store.list("smsCodes").add(sms);
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        sms.addProperty("code", code);
        sms.addProperty("sendTime", System.currentTimeMillis());
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        r.message = "验证码已发送";
        return obj();
    }

    /** The code must be the last one sent to the phone, within its life; it stays usable for the next step. */
    static Object checkCode(Req r) {
        useCode(r, r.var("phone"), r.param("code", ""), false);
        r.message = "验证成功";
        return obj();
    }

    static void useCode(Req r, String phone, String code, boolean consume) {
        JsonObject sms = r.store.find("smsCodes", "phone", phone);
        if (sms == null) throw new Fail(400, "请先获取验证码");
        if (System.currentTimeMillis() - num(sms, "sendTime") > CODE_LIFE) throw new Fail(400, "验证码已过期，请重新获取");
        if (!str(sms, "code").equals(code)) throw new Fail(400, "验证码错误");
        if (consume) r.store.list("smsCodes").remove(sms);
    }

    /**
     * Sets the pay password (six digits; with the SMS code of the member's phone, or with the old
     * pay password once one is set), or moves the member to a new phone with that phone's code;
     * anything else is the withdrawal account (WithdrawApi).
     */
    static Object privacy(Req r) {
        JsonObject m = r.member(r.var("id"));
        JsonObject body = r.body(false);
        if (body.has("cashPwd")) {
            String pwd = str(body, "cashPwd");
            if (!pwd.matches("\\d{6}")) throw new Fail(400, "支付密码为6位数字");
            if (body.has("code")) {
                useCode(r, str(m, "mobile"), str(body, "code"), true);
            } else if (!str(m, "cashPwd").isEmpty() && !str(m, "cashPwd").equals(str(body, "oldCashPwd"))) {
                throw new Fail(400, "原支付密码错误");
            }
            m.addProperty("cashPwd", pwd);
            r.message = "支付密码设置成功";
            return obj();
        }
        if (body.has("mobile")) {
            String phone = str(body, "mobile");
            checkPhone(phone);
            if (r.store.find("members", "mobile", phone) != null) throw new Fail(400, "该手机号已被注册");
            useCode(r, phone, str(body, "code"), true);
            m.addProperty("mobile", phone);
            m.addProperty("userName", phone);
            r.message = "手机号修改成功";
            return obj();
        }
        return WithdrawApi.bindAccount(r);
    }

    /** The invite code of an agent, for a newcomer who has none. */
    static Object inviteCode(Req r) {
        checkPhone(r.param("mobile"));
        List<String> codes = new ArrayList<>();
        for (JsonElement e : r.store.list("members")) {
            JsonObject m = e.getAsJsonObject();
            if (bool(m, "agent", false) && !str(m, "inviteCode").isEmpty()) codes.add(str(m, "inviteCode"));
        }
        if (codes.isEmpty()) throw new Fail(400, "暂无可用的邀请码");
        return codes.get(RANDOM.nextInt(codes.size()));
    }

    // ---- account cancel

    /** Refused while the member has open orders or money left, with those reasons as data. */
    static Object cancelAccount(Req r) {
        JsonObject m = r.member(null);
        String reason = r.param("cancelReason", "");
        if (reason.isEmpty()) throw new Fail(400, "请选择注销原因");
        int open = 0;
        for (JsonElement e : r.store.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(m, "id").equals(str(o, "memberId")) && OPEN_ORDER.contains(str(o, "status"))) open++;
        }
        List<JsonObject> reasons = new ArrayList<>();
        if (open > 0) reasons.add(obj("title", "存在未完成的订单", "content", "您还有" + open + "笔订单未完成，请在订单完成后再申请注销"));
        double balance = m.has("balance") ? m.get("balance").getAsDouble() : 0;
        if (balance > 0) reasons.add(obj("title", "账户余额未提现", "content", "您的账户还有¥" + balance + "，请提现后再申请注销"));
        if (!reasons.isEmpty()) throw new Fail(400, "暂时无法注销账号", reasons);
        m.addProperty("cancelled", true);
        m.addProperty("cancelReason", reason);
        m.addProperty("cancelTime", System.currentTimeMillis());
        r.message = "账号注销成功";
        return new JsonArray();
    }

    // ---- feedback, help, settings, wish list

    /** Keeps the text and the picture URLs (sent as "[a, b]"). */
    static Object feedback(Req r) {
        JsonObject m = r.member(r.var("id"));
        String content = r.param("content", "").trim();
        if (content.isEmpty()) throw new Fail(400, "请输入反馈内容");
        JsonArray urls = new JsonArray();
        for (String url : r.param("urlList", "").replaceAll("^\\[|]$", "").split(",\\s*")) {
            if (!url.isEmpty()) urls.add(url);
        }
        r.store.list("feedbacks").add(obj("feedbackId", r.store.nextId("feedbacks", "feedbackId"), "memberId", str(m, "id"),
                "content", content, "comefrom", r.param("comefrom", ""), "urlList", urls, "createTime", System.currentTimeMillis()));
        r.message = "感谢您的反馈";
        return obj();
    }

    static Object helpDocs(Req r) {
        return r.store.list("helpDocs");
    }

    /** The settings under key (all without one). */
    static Object settings(Req r) {
        String key = r.param("key", "");
        JsonArray out = new JsonArray();
        for (JsonElement e : r.store.list("settings")) {
            if (key.isEmpty() || key.equals(str(e.getAsJsonObject(), "key"))) out.add(e);
        }
        return out;
    }

    /** W: a wish-list message of 1 to 100 characters in one of the WISH_CATE categories, with its pictures. */
    static Object wishMessage(Req r) {
        JsonObject m = r.member(null);
        JsonObject body = r.body(false);
        String text = str(body, "context").trim();
        if (text.isEmpty()) throw new Fail(400, "请输入留言内容");
        if (text.length() > 100) throw new Fail(400, "留言内容最多100字");
        JsonObject cates = r.store.find("settings", "key", "WISH_CATE");
        if (cates == null || !has(arr(cates, "data"), str(body, "cate"))) throw new Fail(400, "请选择商品分类");
        r.store.list("wishMessages").add(obj("messageId", r.store.nextId("wishMessages", "messageId"), "memberId", str(m, "id"),
                "cate", str(body, "cate"), "context", text, "images", arr(body, "images"), "createTime", System.currentTimeMillis()));
        r.message = "留言成功";
        return obj();
    }
}
