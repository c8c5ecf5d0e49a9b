/*
 * Stand-in for the app's real backend server (see StubBackend): sign-in (SMS code with slider
 * captcha, WeChat code, mall token), the user's profile, addresses, invoice titles, coupons, red
 * packets, favourites, messages, help and feedback, bank cards, withdrawals and distribution.
 * Login is a sign-in service: this issues and checks codes and tokens and does no more.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import static backend.Store.arr;
import static backend.Store.find;
import static backend.Store.fmt;
import static backend.Store.money;
import static backend.Store.num;
import static backend.Store.o;
import static backend.Store.obj;
import static backend.Store.objs;
import static backend.Store.page;
import static backend.Store.pick;
import static backend.Store.str;
import static backend.StubBackend.error;

final class ApiUser {
    private ApiUser() {
    }

    static void register(StubBackend s) {
        Store st = s.store;

        // --- SMS code, captcha and login -------------------------------------------------------

        s.route("sms/getVerifyImg", r -> {
            String phone = phone(r);
            if (st.smsSends.getOrDefault(phone, 0) < num(st.config, "captchaAfterSends")) {
                return o("islock", false);
            }
            return captcha(st, phone);
        });
        s.route("sms/sendcode", r -> {
            String phone = phone(r);
            if (st.smsSends.getOrDefault(phone, 0) >= num(st.config, "captchaAfterSends")) {
                JsonObject c = st.captchas.get(r.s("token", ""));
                if (c == null || !phone.equals(str(c, "phone"))) {
                    throw error("请先完成滑块验证");
                }
                if (Math.abs(num(c, "x") - r.i("x", -1000)) > num(st.config, "captchaTolerance")) {
                    throw error("滑块验证失败，请重试");
                }
                st.captchas.remove(r.s("token", "")); // kept for retries until solved or replaced
            }
            // a signed-in user's screens (change phone: four boxes) take the shorter code; login and bind take smsCodeLength
            int len = Math.max(4, Math.min(6, num(st.config, r.userOrNull() != null ? "signedInSmsCodeLength" : "smsCodeLength")));
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < len; i++) {
                code.append(st.rnd.nextInt(10));
            }
            st.smsCodes.put(phone, code + "|" + System.currentTimeMillis());
            st.lastCodes.put(phone, code.toString());
            st.smsSends.merge(phone, 1, Integer::sum);
            System.out.println("[stub-backend] SMS code for " + phone + ": " + code);
            return "验证码已发送";
        });
        s.route("user/login", r -> {
            String phone = phone(r);
            checkCode(st, phone, r.s("verifyCode"));
            JsonObject u = st.userByPhone(phone);
            if (u == null) {
                u = st.createUser(phone);
                u.addProperty("registerPageType", r.s("registerPageType", ""));
                u.addProperty("registerPageName", r.s("registerPageName", ""));
                u.addProperty("phoneModel", r.s("phoneModel", ""));
            }
            return st.userData(u, st.issueToken(str(u, "id"), "jp"));
        });
        s.route("custuser/mallLogin", r -> {
            // The platform token from user/login is exchanged here; it is sent as the token parameter.
            JsonObject u = st.userByToken(r.s("token"));
            u = u == null ? r.user() : u;
            return o("token", st.issueToken(str(u, "id"), "mall"));
        });
        s.route("user/authorizedLogin", r -> {
            String code = r.s("jsCode", "");
            if (code.isEmpty()) {
                throw error("微信授权失败");
            }
            JsonObject wx = wxAccount(st, code);
            JsonObject u = find(st.users, "wxUnionid", str(wx, "unionid"));
            if (u != null) {
                return o("userDto", st.userData(u, st.issueToken(str(u, "id"), "jp")));
            }
            st.wxPending.put(str(wx, "unionid"), wx);
            return o("userInfoJson", wx);
        });
        s.route("user/authorizedBindingPhone", r -> {
            String phone = phone(r);
            JsonObject wx = st.wxPending.get(r.s("unionid", ""));
            if (wx == null) {
                throw error("微信授权已失效，请重新授权");
            }
            checkCode(st, phone, r.s("verifyCode"));
            JsonObject u = st.userByPhone(phone);
            if (u == null) {
                u = st.createUser(phone);
                u.addProperty("nickname", str(wx, "nickname"));
                u.addProperty("fileKey", str(wx, "headimgurl"));
                u.addProperty("gender", num(wx, "sex"));
            }
            u.addProperty("wxUnionid", str(wx, "unionid"));
            u.addProperty("wxOpenid", str(wx, "openid"));
            st.wxPending.remove(str(wx, "unionid"));
            return st.userData(u, st.issueToken(str(u, "id"), "jp"));
        });
        s.route("user/logout", r -> {
            String uid = r.uid();
            st.tokens.values().removeIf(uid::equals);
            return "已退出登录";
        });
        s.route("user/getUserSig", r -> st.userSig("im" + r.uid()));

        // --- profile -------------------------------------------------------------------------

        s.route("user/getUserInfo", r -> st.userData(r.user(), null));
        s.route("user/modifyMobileStep1", r -> {
            JsonObject u = r.user();
            checkCode(st, str(u, "phone"), r.s("verifyCode"));
            String key = StubBackend.newId();
            st.phoneKeys.put(key, str(u, "id"));
            return o("modifyPhoneKey", key);
        });
        s.route("user/saveOrUpdateUser", r -> {
            JsonObject u = r.user();
            if (r.has("newPhone")) {
                String newPhone = r.s("newPhone");
                if (!newPhone.matches("1\\d{10}")) {
                    throw error("请输入正确的手机号");
                }
                if (!str(u, "id").equals(st.phoneKeys.get(r.s("modifyPhoneKey", "")))) {
                    throw error("请先验证原手机号");
                }
                if (st.userByPhone(newPhone) != null) {
                    throw error("该手机号已被注册");
                }
                checkCode(st, newPhone, r.s("verifyCode"));
                st.phoneKeys.remove(r.s("modifyPhoneKey"));
                u.addProperty("phone", newPhone);
                String uid = str(u, "id");
                st.tokens.values().removeIf(uid::equals);
                return "手机号已更新";
            }
            if (r.params.has("nickname")) {
                String nick = r.s("nickname", "").trim();
                if (nick.isEmpty() || nick.length() > 20) {
                    throw error("昵称长度为1-20个字符");
                }
                u.addProperty("nickname", nick);
            }
            for (String k : new String[]{"fileKey", "birthday", "userName", "email", "address"}) {
                if (r.has(k)) {
                    u.addProperty(k, r.s(k));
                }
            }
            if (r.has("gender")) {
                u.addProperty("gender", r.i("gender", 0));
            }
            return st.userData(u, null);
        });
        s.route("user/myAssets", r -> {
            JsonObject u = r.user();
            BigDecimal hongbao = BigDecimal.ZERO;
            for (JsonObject p : objs(st.list(str(u, "id"), "redPackets"))) {
                if (num(p, "status") == 1) {
                    hongbao = hongbao.add(money(str(p, "redPacketAmount")));
                }
            }
            return o("hongBaoAmount", fmt(hongbao), "totalIntegral", str(u, "integral"),
                    "jParkCurrency", str(u, "jParkCurrency"), "jParkCurrencyCount", num(u, "jParkCurrency"));
        });
        s.route("user/findUserEquityDto", r -> level(st, str(r.user(), "currentLevelType"), 0));
        s.route("user/memberUpgradeTips", r -> {
            JsonObject next = level(st, str(r.user(), "currentLevelType"), 1);
            JsonArray tips = new JsonArray();
            int id = 1;
            for (JsonObject e : objs(arr(next, "equityConfDtoList"))) {
                tips.add(o("id", id++, "equityName", str(e, "equityName"), "equityIcon", str(e, "equityLightIcon"),
                        "equityLightIcon", str(e, "equityLightIcon"), "equityDes", str(e, "equityDes"), "levelName", str(next, "levelName")));
            }
            return o("levelName", str(next, "levelName"), "equityDtoList", tips);
        });
        s.route("user/role/*", r -> {
            JsonObject role = obj(obj(r.user(), "roles"), r.arg(0, "type"));
            return role.size() == 0 ? o("isApply", false, "isHold", false) : role;
        });
        s.route("myAdviser/myAdviser", r -> {
            JsonObject a = find(arr(st.seed, "advisers"), "id", str(r.user(), "adviserId"));
            return a == null ? null : adviser(st, a, r.uid());
        });
        s.route("myAdviser/list", r -> {
            String uid = r.uid();
            JsonArray out = new JsonArray();
            for (JsonObject a : objs(arr(st.seed, "advisers"))) {
                out.add(adviser(st, a, uid));
            }
            return out;
        });
        s.route("myAdviser/update", r -> {
            JsonObject u = r.user();
            JsonObject a = find(arr(st.seed, "advisers"), "id", r.s("shopUserId"));
            if (a == null) {
                throw error("顾问不存在");
            }
            u.addProperty("adviserId", str(a, "id"));
            return adviser(st, a, str(u, "id"));
        });

        // --- addresses -----------------------------------------------------------------------

        s.route("user/getUserShippingAddressByUserId", r -> addresses(st, r.uid()));
        s.route("user/getUserDefaultShippingAddress", r -> {
            JsonArray all = addresses(st, r.uid());
            JsonArray out = new JsonArray();
            if (all.size() > 0 && num(all.get(0).getAsJsonObject(), "isDefault") == 1) {
                out.add(all.get(0));
            }
            return out;
        });
        s.route("user/saveUserShippingAddressById", r -> {
            String uid = r.uid();
            for (String k : new String[]{"consignee", "mobile", "address"}) {
                if (!r.has(k)) {
                    throw error("请填写完整的收货信息");
                }
            }
            if (!r.s("mobile").matches("1\\d{10}")) {
                throw error("请输入正确的手机号");
            }
            JsonArray list = st.list(uid, "addresses");
            JsonObject a = find(list, "id", r.s("id"));
            if (a == null) {
                a = o("id", String.valueOf(st.nextId()));
                list.add(a);
            }
            for (String k : new String[]{"consignee", "mobile", "province", "provinceCode", "city", "cityCode",
                    "area", "areaCode", "street", "streetCode", "address"}) {
                if (r.params.has(k)) {
                    a.addProperty(k, r.s(k, ""));
                }
            }
            a.addProperty("userId", uid);
            boolean def = r.i("isDefault", 2) == 1 || list.size() == 1;
            if (def) {
                for (JsonObject other : objs(list)) {
                    other.addProperty("isDefault", 2);
                }
            }
            a.addProperty("isDefault", def ? 1 : 2);
            return a;
        });
        s.route("user/deleteUserShippingAddressById", r -> {
            JsonArray list = st.list(r.uid(), "addresses");
            JsonObject a = find(list, "id", r.s("id"));
            if (a == null) {
                throw error("地址不存在");
            }
            list.remove(a);
            return "删除成功";
        });

        // --- invoice titles ------------------------------------------------------------------

        s.route("invoice/queryList", r -> st.list(r.uid(), "invoices"));
        s.route("invoice/queryDefault", r -> find(st.list(r.uid(), "invoices"), "tacitlyApprove", "1"));
        s.route("invoice/saveOrUpdate", r -> {
            String uid = r.uid();
            int title = r.i("invoiceTitle", 1);
            if (!r.has("drawer") && !r.has("companyName")) {
                throw error("请填写发票抬头");
            }
            if (title == 2 && (!r.has("companyName") || !r.has("dutyParagraph"))) {
                throw error("请填写单位名称和税号");
            }
            JsonArray list = st.list(uid, "invoices");
            JsonObject inv = find(list, "id", r.s("id"));
            if (inv == null) {
                inv = o("id", String.valueOf(st.nextId()), "userId", uid, "createTime", Store.now(), "status", 1);
                list.add(inv);
            }
            for (String k : new String[]{"drawer", "mobile", "companyName", "dutyParagraph", "email", "content"}) {
                if (r.params.has(k)) {
                    inv.addProperty(k, r.s(k, ""));
                }
            }
            inv.addProperty("invoiceTitle", title);
            inv.addProperty("type", r.i("type", 2));
            inv.addProperty("updateTime", Store.now());
            setDefault(list, inv, "tacitlyApprove", r.i("tacitlyApprove", 0) == 1, "1", "2");
            return inv;
        });
        s.route("invoice/setDefault", r -> {
            JsonArray list = st.list(r.uid(), "invoices");
            JsonObject inv = find(list, "id", r.s("id"));
            if (inv == null) {
                throw error("发票抬头不存在");
            }
            setDefault(list, inv, "tacitlyApprove", true, "1", "2");
            return inv;
        });
        s.route("invoice/delete", r -> {
            JsonArray list = st.list(r.uid(), "invoices");
            JsonObject inv = find(list, "id", r.s("id"));
            if (inv == null) {
                throw error("发票抬头不存在");
            }
            list.remove(inv);
            return "删除成功";
        });

        // --- coupons and red packets ---------------------------------------------------------

        s.route("coupon/getCoupon", r -> {
            String uid = r.uid();
            JsonObject t = find(arr(st.seed, "coupons"), "serialNo", r.s("serialNo"));
            if (t == null) {
                throw error("优惠券不存在");
            }
            int held = 0;
            for (JsonObject c : objs(st.list(uid, "coupons"))) {
                if (str(t, "serialNo").equals(str(c, "serialNo"))) {
                    held++;
                }
            }
            if (held >= Math.max(1, num(t, "limitPerUser"))) {
                throw error("您已领取过该优惠券");
            }
            return giveCoupon(st, uid, t);
        });
        s.route("coupon/listCouponUse", r -> {
            int status = r.i("queryStatus", 1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : objs(st.list(r.uid(), "coupons"))) {
                if (couponStatus(c) == status) {
                    out.add(coupon(c));
                }
            }
            return page(out, r.i("pageNum", 1), r.i("pageSize", 20));
        });
        s.route("coupon/countCouponUseNumber", r -> {
            int[] n = new int[4];
            for (JsonObject c : objs(st.list(r.uid(), "coupons"))) {
                n[couponStatus(c)]++;
            }
            return o("countNotUse", n[1], "countUsed", n[2], "countDisbled", n[3]);
        });
        s.route("coupon/couponRedemption", r -> {
            String uid = r.uid();
            String code = r.s("redeemCode", "").trim();
            JsonObject entry = find(arr(st.seed, "redeemCodes"), "code", code);
            if (entry == null) {
                throw error("兑换码无效");
            }
            for (JsonObject used : objs(st.list(uid, "redeemed"))) {
                if (code.equals(str(used, "code"))) {
                    throw error("该兑换码已使用");
                }
            }
            st.list(uid, "redeemed").add(o("code", code));
            return coupon(giveCoupon(st, uid, find(arr(st.seed, "coupons"), "serialNo", str(entry, "serialNo"))));
        });
        s.route("coupon/goodsList/*", r -> {
            JsonObject t = find(arr(st.seed, "coupons"), "serialNo", r.arg(0, "serialNo"));
            if (t == null) {
                throw error("优惠券不存在");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : st.goodsById.values()) {
                if (couponFits(t, g)) {
                    out.add(ApiMall.goodsView(st, g, r.userOrNull()));
                }
            }
            return page(out, r.i("pageNum", 1), r.i("pageSize", 10));
        });
        s.route("coupon/listCouponProductByGoodsIds", r -> {
            JsonObject u = r.userOrNull();
            JsonArray ids = r.body != null && r.body.isJsonArray() ? r.body.getAsJsonArray() : r.arr("goodsIds");
            JsonArray out = new JsonArray();
            for (JsonObject t : objs(arr(st.seed, "coupons"))) {
                for (JsonElement id : ids) {
                    JsonObject g = st.goods(id.getAsString());
                    if (g != null && couponFits(t, g)) {
                        JsonObject c = coupon(t);
                        boolean got = u != null && find(st.list(str(u, "id"), "coupons"), "serialNo", str(t, "serialNo")) != null;
                        c.addProperty("isGotten", got ? "true" : "false");
                        out.add(c);
                        break;
                    }
                }
            }
            return out;
        });
        s.route("activityRedPacket/myRedPackets", r -> {
            int status = r.i("status", 1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : objs(st.list(r.uid(), "redPackets"))) {
                if (num(p, "status") == status) {
                    out.add(p);
                }
            }
            return page(out, r.i("pageNum", 1), r.i("pageSize", 10));
        });
        s.route("activityRedPacket/countRedPacketUseNumber", r -> {
            int[] n = new int[4];
            for (JsonObject p : objs(st.list(r.uid(), "redPackets"))) {
                n[Math.min(3, Math.max(1, num(p, "status")))]++;
            }
            return o("countNotUse", n[1], "countUsed", n[2], "countDisbled", n[3]);
        });
        s.route("activityRedPacket/goodsUsableRedPackets", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : objs(st.list(r.uid(), "redPackets"))) {
                if (num(p, "status") == 1) {
                    out.add(p);
                }
            }
            return out;
        });
        s.route("activityRedPacket/goodsList/*", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : st.goodsById.values()) {
                out.add(ApiMall.goodsView(st, g, r.userOrNull()));
            }
            return page(out, r.i("pageNum", 1), r.i("pageSize", 10));
        });

        // --- favourites ----------------------------------------------------------------------

        s.route("collection/addCollection", r -> {
            String uid = r.uid();
            JsonArray favs = st.list(uid, "favourites");
            JsonObject g = st.goods(r.s("actId"));
            if (g == null) {
                throw error("商品不存在");
            }
            JsonObject have = find(favs, "actId", ApiMall.id(g));
            if (have != null) {
                favs.remove(have);
                return 0L;
            }
            long cid = st.nextId();
            favs.add(o("collectionId", cid, "actId", ApiMall.id(g), "createTime", Store.now()));
            return cid;
        });
        s.route("collection/addCollectionList", r -> {
            String uid = r.uid();
            JsonArray favs = st.list(uid, "favourites");
            int added = 0;
            for (JsonElement id : r.arr("actIdList")) {
                JsonObject g = st.goods(id.getAsString());
                if (g != null && find(favs, "actId", ApiMall.id(g)) == null) {
                    favs.add(o("collectionId", (long) st.nextId(), "actId", ApiMall.id(g), "createTime", Store.now()));
                    added++;
                }
            }
            return added;
        });
        s.route("collection/deleteCollection", r -> {
            JsonArray favs = st.list(r.uid(), "favourites");
            int removed = 0;
            for (JsonElement id : r.arr("collectionIdList")) {
                JsonObject f = find(favs, "collectionId", ApiMall.plain(id.getAsString()));
                if (f != null) {
                    favs.remove(f);
                    removed++;
                }
            }
            if (removed == 0) {
                throw error("请选择要取消收藏的商品");
            }
            return removed;
        });
        s.route("collection/queryMyCollection", r -> {
            JsonObject u = r.user();
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> favs = objs(st.list(str(u, "id"), "favourites"));
            for (int i = favs.size() - 1; i >= 0; i--) {
                JsonObject g = st.goods(str(favs.get(i), "actId"));
                if (g != null) {
                    out.add(ApiMall.goodsView(st, g, u));
                }
            }
            return page(out, r.i("pageNum", 1), r.i("pageSize", 10));
        });

        // --- messages ------------------------------------------------------------------------

        s.route("pushmsg/getMsgList", r -> {
            String uid = r.uid();
            String type = r.s("type", "");
            List<JsonObject> mine = new ArrayList<>();
            int notify = 0;
            int logistics = 0;
            for (JsonObject m : messages(st, uid)) {
                boolean unread = num(m, "readFlag") == 0;
                if ("notify".equals(str(m, "type")) && unread) {
                    notify++;
                } else if ("logistics".equals(str(m, "type")) && unread) {
                    logistics++;
                }
                if (type.isEmpty() || type.equals(str(m, "type"))) {
                    mine.add(m);
                }
            }
            int length = Math.max(r.i("length", 10), 1); // start is an offset, not a page number
            return o("notifyCount", notify, "logisticsCount", logistics, "chatCount", 0,
                    "msgs", Store.toArray(page(mine, r.i("start", 0) / length + 1, length)));
        });
        s.route("pushmsg/read", r -> {
            String uid = r.uid();
            String id = r.s("id");
            for (JsonObject m : messages(st, uid)) {
                if (id == null || id.equals(str(m, "id"))) {
                    st.list(uid, "readMsgs").add(str(m, "id"));
                }
            }
            return "已读";
        });
        s.route("pushmsg/liveOnlineNotify", r -> {
            r.user();
            return "ok";
        });

        // --- help, feedback, comments --------------------------------------------------------

        s.route("ContentInfo/GetFAQ", r -> arr(obj(st.seed, "help"), "faq"));
        for (String h : new String[]{"GetGemHelper", "GetOrderHelper", "GetLogisticsHelper", "GetCustomizeHelper"}) {
            s.route("ContentInfo/" + h, r -> arr(obj(obj(st.seed, "help"), "helpers"), h));
        }
        s.route("addQuestionFeedback/type/*", r -> {
            JsonArray out = new JsonArray();
            int id = 1;
            for (JsonElement t : arr(obj(obj(st.seed, "help"), "feedbackTypes"), r.arg(0, "module"))) {
                out.add(o("id", id++, "text", t.getAsString(), "name", t.getAsString(), "isSelected", false));
            }
            return out;
        });
        s.route("addQuestionFeedback/addQuestionFeedback", r -> {
            String uid = r.uid();
            if (!r.has("description") && !r.has("content") && !r.has("questionTypeName")) {
                throw error("请填写反馈内容");
            }
            JsonObject f = r.params.deepCopy();
            f.addProperty("id", st.nextId());
            f.addProperty("userId", uid);
            f.addProperty("createTime", Store.now());
            st.list(uid, "feedback").add(f);
            return "提交成功";
        });
        s.route("comment/getMyComments", r -> {
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> mine = objs(st.list(r.uid(), "reviews"));
            for (int i = mine.size() - 1; i >= 0; i--) {
                out.add(o("type", 1, "goodsComments", mine.get(i)));
            }
            return page(out, r.i("start", 1), r.i("length", 10));
        });

        // --- bank cards, withdrawals, distribution -------------------------------------------

        s.route("user/getBankCardInfo", r -> {
            String card = r.s("bankcard", "").replace(" ", "");
            if (!card.matches("\\d{15,19}")) {
                throw error("请输入正确的银行卡号");
            }
            for (JsonObject b : objs(arr(st.seed, "banks"))) {
                if (card.startsWith(str(b, "bin"))) {
                    JsonObject out = b.deepCopy();
                    out.remove("bin");
                    out.addProperty("bankcard", card);
                    return out;
                }
            }
            throw error("暂不支持该银行卡");
        });
        s.route("user/addBankCard", r -> {
            JsonObject u = r.user();
            String card = r.s("bankcard", "");
            checkCode(st, r.s("mobile", str(u, "phone")), r.s("code"));
            JsonArray cards = st.list(str(u, "id"), "bankCards");
            if (find(cards, "bankcard", card) != null) {
                throw error("银行卡已绑定");
            }
            JsonObject c = pick(r.params, "abbr", "attribution", "bankName", "bankcard", "type", "realName", "idCard", "mobile");
            c.addProperty("id", String.valueOf(st.nextId()));
            c.addProperty("isDefault", cards.size() == 0 ? 0 : 1); // the app's default card is 0
            cards.add(c);
            return c;
        });
        s.route("user/bankCardList", r -> st.list(r.uid(), "bankCards"));
        s.route("user/setDefaultBankCard", r -> {
            JsonArray cards = st.list(r.uid(), "bankCards");
            JsonObject c = find(cards, "id", r.s("id"));
            if (c == null) {
                throw error("银行卡不存在");
            }
            setDefault(cards, c, "isDefault", true, 0, 1);
            return c;
        });
        s.route("user/applyWithdrawal", r -> {
            JsonObject u = r.user();
            BigDecimal amount = money(r.s("applyAmount"));
            BigDecimal balance = money(str(u, "accountBalance"));
            if (amount.signum() <= 0) {
                throw error("提现金额不能为0");
            }
            if (amount.compareTo(balance) > 0) {
                throw error("提现金额超过可提现金额");
            }
            if (find(st.list(str(u, "id"), "bankCards"), "id", r.s("bankCardId")) == null) {
                throw error("请选择银行卡");
            }
            u.addProperty("accountBalance", fmt(balance.subtract(amount)));
            JsonObject w = o("userId", str(u, "id"), "applyAmount", fmt(amount), "applyTime", Store.now(),
                    "arrivalType", r.i("arrivalType", 2), "status", 1, "rejectionReason", "");
            st.list(str(u, "id"), "withdrawals").add(w);
            st.list(str(u, "id"), "funds").add(o("type", "1", "amount", fmt(amount), "createTime", Store.now())); // 1 withdrawal
            return w;
        });
        s.route("user/getWithdrawalsRecord", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : objs(st.list(r.uid(), "withdrawals"))) {
                if (!r.has("status") || r.i("status", 0) == 0 || r.i("status", 0) == num(w, "status")) {
                    out.add(w);
                }
            }
            return page(out, r.i("start", 1), r.i("length", 10));
        });
        s.route("user/getAllUserFundsRecord", r -> {
            List<JsonObject> all = objs(st.list(r.uid(), "funds"));
            Collections.reverse(all); // newest first
            return page(all, r.i("start", 1), r.i("length", 10));
        });
        s.route("user/getUserFundsRecord", r -> {
            List<JsonObject> out = new ArrayList<>();
            int i = 0;
            for (JsonObject f : objs(st.list(r.uid(), "funds"))) {
                if (!"1".equals(str(f, "type")) && !"2".equals(str(f, "type"))) { // commissions, not withdrawals
                    out.add(o("id", String.valueOf(++i), "type", str(f, "type"), "amount", str(f, "amount"),
                            "createTime", str(f, "createTime"), "level", "1", "businessNumber", str(f, "businessNumber")));
                }
            }
            return page(out, r.i("start", 1), r.i("length", 10));
        });
        s.route("user/getDistributionUserList", r -> page(objs(st.list(r.uid(), "distribution")), r.i("start", 1), r.i("length", 10)));
        s.route("user/updateDistributionUser", r -> {
            JsonObject d = find(st.list(r.uid(), "distribution"), "userId", r.s("userId"));
            if (d == null) {
                throw error("用户不存在");
            }
            d.addProperty("status", num(d, "status") == 1 ? 2 : 1);
            return d;
        });
        s.route("user/getJAmonntAndCheck", r -> {
            JsonObject u = r.user();
            BigDecimal total = money(r.s("orderTotalMoney"));
            int coins = num(u, "jParkCurrency");
            int rate = Math.max(1, num(st.config, "jCoinPerYuan"));
            BigDecimal cap = total.multiply(new BigDecimal(num(st.config, "jCoinMaxPercent"))).divide(new BigDecimal(100));
            BigDecimal usable = new BigDecimal(coins).divide(new BigDecimal(rate), 2, java.math.RoundingMode.DOWN).min(cap);
            int useCoins = usable.multiply(new BigDecimal(rate)).intValue();
            return o("count", coins, "availableUse", useCoins, "useCondition", num(st.config, "jCoinMinOrder"),
                    "availableAmount", fmt(usable), "useJCurrent", String.valueOf(useCoins),
                    "checkEquity", total.compareTo(new BigDecimal(num(st.config, "jCoinMinOrder"))) >= 0,
                    "jCurrentDeductedRule", rate + "J币抵扣1元，最多抵扣订单金额的" + num(st.config, "jCoinMaxPercent") + "%",
                    "key", Store.sha1(str(u, "id") + ":" + fmt(total)).substring(0, 16));
        });
    }

    // --- helpers -------------------------------------------------------------------------------

    /**
     * The WeChat account behind an auth code from the WeChat app (its stand-in): a seed
     * "wxAccounts" entry with that code, else one derived from the code itself.
     */
    static JsonObject wxAccount(Store st, String code) {
        JsonObject wx = find(arr(st.seed, "wxAccounts"), "code", code);
        if (wx != null) {
            wx = wx.deepCopy();
            wx.remove("code");
            return wx;
        }
        // Any non-empty code that is not in the seed still yields an account, and the same code
        // always gives the same account because the ids come from its hash. WeChat's own code
        // exchange, unlike this, rejects unknown codes and accepts each code only once.
        String h = Store.sha1("wx:" + code);
        return o("openid", "o" + h.substring(0, 27), "unionid", "u" + h.substring(12, 39),
                "nickname", "微信用户" + h.substring(0, 4), "sex", 0, "headimgurl", st.srv.base + "img/wx-" + h.substring(0, 8) + ".png",
                "country", "中国", "province", "", "city", "", "language", "zh_CN");
    }

    private static String phone(StubBackend.Req r) {
        String p = r.s("phone", "").trim();
        if (!p.matches("1\\d{10}")) {
            throw error("请输入正确的手机号");
        }
        return p;
    }

    /**
     * Checks and spends the SMS code last issued for phone. Codes asked for and not used count
     * towards the slider captcha (config captchaAfterSends); a code used clears that count.
     */
    static void checkCode(Store st, String phone, String code) {
        String held = phone == null ? null : st.smsCodes.get(phone);
        if (code == null || code.trim().isEmpty()) {
            throw error("请输入验证码");
        }
        if (held == null) {
            throw error("请先获取验证码");
        }
        String[] parts = held.split("\\|");
        if (System.currentTimeMillis() - Long.parseLong(parts[1]) > num(st.config, "smsCodeMinutes") * 60_000L) {
            st.smsCodes.remove(phone);
            throw error("验证码已过期，请重新获取");
        }
        if (!parts[0].equals(code.trim())) {
            throw error("验证码错误");
        }
        st.smsCodes.remove(phone);
        st.smsSends.remove(phone);
    }

    /**
     * A slider captcha: a background with a notch, the square piece cut out of it, and the
     * notch's top (y); the piece's left edge (x) is kept to check the slider position.
     */
    private static JsonObject captcha(Store st, String phone) {
        int w = 280;
        int h = 140;
        int size = 44;
        int x = 90 + st.rnd.nextInt(w - 100 - size);
        int y = 10 + st.rnd.nextInt(h - 20 - size);
        BufferedImage bg = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = bg.createGraphics();
        g.setPaint(new GradientPaint(0, 0, new Color(st.rnd.nextInt(0xffffff)), w, h, new Color(st.rnd.nextInt(0xffffff))));
        g.fillRect(0, 0, w, h);
        g.setStroke(new BasicStroke(3));
        for (int i = 0; i < 12; i++) {
            g.setColor(new Color(st.rnd.nextInt(0xffffff)));
            g.drawOval(st.rnd.nextInt(w), st.rnd.nextInt(h), 10 + st.rnd.nextInt(50), 10 + st.rnd.nextInt(50));
        }
        BufferedImage piece = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D pg = piece.createGraphics();
        pg.drawImage(bg.getSubimage(x, y, size, size), 0, 0, null);
        pg.setColor(Color.WHITE);
        pg.drawRect(0, 0, size - 1, size - 1);
        pg.dispose();
        g.setColor(new Color(0, 0, 0, 140));
        g.fillRect(x, y, size, size);
        g.dispose();
        String token = StubBackend.newId();
        st.captchas.values().removeIf(c -> phone.equals(str(c, "phone")));
        st.captchas.put(token, o("phone", phone, "x", x, "y", y));
        st.lastCaptchaX.put(phone, x);
        Base64.Encoder b64 = Base64.getEncoder();
        return o("islock", true, "token", token, "y", y, "bgImg", b64.encodeToString(Store.encode(bg)),
                "sliceImg", b64.encodeToString(Store.encode(piece)));
    }

    /** The member level of this type (step 0) or the one after it (step 1). */
    private static JsonObject level(Store st, String type, int step) {
        List<JsonObject> levels = objs(arr(st.config, "levels"));
        for (int i = 0; i < levels.size(); i++) {
            if (String.valueOf(type).equals(str(levels.get(i), "levelType"))) {
                return levels.get(Math.min(levels.size() - 1, i + step));
            }
        }
        return levels.isEmpty() ? new JsonObject() : levels.get(0);
    }

    private static JsonObject adviser(Store st, JsonObject a, String uid) {
        JsonObject out = a.deepCopy();
        int mine = 0;
        int all = 0;
        for (JsonObject u : objs(st.users)) {
            if (str(a, "id").equals(str(u, "adviserId"))) {
                all++;
                if (str(u, "id").equals(uid)) {
                    mine++;
                }
            }
        }
        out.addProperty("serviceAllNum", String.valueOf(all));
        out.addProperty("serviceMyNum", String.valueOf(mine));
        return out;
    }

    /** The user's addresses, the default first. */
    private static JsonArray addresses(Store st, String uid) {
        List<JsonObject> list = objs(st.list(uid, "addresses"));
        list.sort((a, b) -> num(a, "isDefault") == 1 ? -1 : num(b, "isDefault") == 1 ? 1 : 0);
        return Store.toArray(list);
    }

    private static void setDefault(JsonArray list, JsonObject chosen, String key, boolean on, Object yes, Object no) {
        if (on) {
            for (JsonObject o : objs(list)) {
                o.add(key, Store.tree(no));
            }
        }
        chosen.add(key, Store.tree(on ? yes : no));
    }

    private static JsonObject giveCoupon(Store st, String uid, JsonObject t) {
        JsonObject c = t.deepCopy();
        c.addProperty("couponNo", "C" + st.nextId());
        c.addProperty("status", 1);
        c.addProperty("getTime", Store.now());
        st.list(uid, "coupons").add(c);
        return c;
    }

    /** 1 unused, 2 used, 3 expired. */
    static int couponStatus(JsonObject c) {
        if (num(c, "status") == 2) {
            return 2;
        }
        String end = str(c, "useEndTime");
        return end != null && !end.isEmpty() && end.compareTo(Store.now()) < 0 ? 3 : 1;
    }

    /** The app's CouponItem view of a coupon or coupon template. */
    static JsonObject coupon(JsonObject c) {
        JsonObject out = pick(c, "serialNo", "couponNo", "name", "acount", "useContidion", "getStartTime", "getEndTime",
                "useStartTime", "useEndTime", "type");
        out.addProperty("couponAcount", str(c, "acount"));
        out.addProperty("isGotten", c.has("couponNo") ? "true" : "false"); // the app compares with "true"
        return out;
    }

    /** Whether the coupon (template) applies to goods g: no goods list means all goods. */
    static boolean couponFits(JsonObject t, JsonObject g) {
        JsonArray ids = arr(t, "goodsIds");
        if (ids.size() == 0) {
            return true;
        }
        for (JsonElement id : ids) {
            if (id.getAsString().equals(ApiMall.id(g))) {
                return true;
            }
        }
        return false;
    }

    /** Seed messages for everyone or for this user, plus the user's own notices, newest first, with readFlag. */
    private static List<JsonObject> messages(Store st, String uid) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject m : objs(arr(st.seed, "messages"))) {
            if (!m.has("userId") || uid.equals(str(m, "userId"))) {
                all.add(m.deepCopy());
            }
        }
        all.addAll(objs(st.list(uid, "notices")));
        JsonArray read = st.list(uid, "readMsgs");
        List<JsonObject> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject m = all.get(i).deepCopy();
            m.addProperty("readFlag", read.contains(new com.google.gson.JsonPrimitive(str(m, "id"))) ? 1 : 0);
            m.addProperty("userid", Long.parseLong(uid));
            out.add(m);
        }
        out.sort((a, b) -> String.valueOf(str(b, "createTime")).compareTo(String.valueOf(str(a, "createTime"))));
        return out;
    }
}
