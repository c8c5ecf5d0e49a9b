/*
 * Stand-in for the app's real backend server (see StubBackend): the mall - home, banners and
 * adverts, categories, search, goods detail, cart, confirm order, orders, after-sale, logistics,
 * group red packets and the pay parameters for WeChat pay and Alipay. A payment itself stays
 * unpaid here unless a test marks the order paid (Store.markPaid), as the provider's notice would.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static backend.Store.arr;
import static backend.Store.card;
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

final class ApiMall {
    private ApiMall() {
    }

    static String id(JsonObject g) {
        return str(g, "id");
    }

    /** "12.0" -> "12". */
    static String plain(String s) {
        return s != null && s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }

    /** The full GoodsModel for this user: favourite state, applicable coupons and cart count. */
    static JsonObject goodsView(Store st, JsonObject g, JsonObject u) {
        JsonObject v = g.deepCopy();
        v.remove("sales");
        JsonArray coupons = new JsonArray();
        for (JsonObject t : objs(arr(st.seed, "coupons"))) {
            if (ApiUser.couponFits(t, g)) {
                coupons.add(ApiUser.coupon(t));
            }
        }
        v.add("coupon", coupons);
        JsonArray labels = new JsonArray(); // the names of its labels, which the detail screens list
        for (JsonElement labelId : arr(g, "labelIds")) {
            JsonObject label = find(arr(obj(st.seed, "home"), "label"), "labelId", labelId.getAsString());
            if (label != null) {
                labels.add(str(label, "labelName"));
            }
        }
        v.add("labelList", labels);
        long collectionId = 0;
        int cartNum = 0;
        if (u != null) {
            JsonObject fav = find(st.list(str(u, "id"), "favourites"), "actId", id(g));
            collectionId = fav == null ? 0 : Long.parseLong(plain(str(fav, "collectionId")));
            for (JsonObject c : objs(st.list(str(u, "id"), "cart"))) {
                cartNum += num(c, "addnum");
            }
        }
        v.addProperty("collectionId", collectionId);
        v.addProperty("isCollection", collectionId > 0);
        v.addProperty("shoppingCartNum", String.valueOf(cartNum));
        return v;
    }

    private static List<JsonObject> goodsViews(Store st, List<JsonObject> gs, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : gs) {
            out.add(goodsView(st, g, u));
        }
        return out;
    }

    private static List<JsonObject> bySales(Store st) {
        List<JsonObject> all = new ArrayList<>(st.goodsById.values());
        all.sort(Comparator.comparingInt((JsonObject g) -> -num(g, "sales")));
        return all;
    }

    /** Adverts for a position code; "A/B" asks for both positions. */
    static JsonArray adverts(Store st, String codes) {
        JsonArray out = new JsonArray();
        if (codes != null) {
            for (String code : codes.split("/")) {
                out.addAll(arr(obj(st.seed, "adverts"), code.trim()));
            }
        }
        return out;
    }

    static void register(StubBackend s) {
        Store st = s.store;

        // --- home, categories, search ------------------------------------------------------

        s.route("index/upperPart", r -> {
            JsonObject home = obj(st.seed, "home").deepCopy();
            List<JsonObject> hot = new ArrayList<>();
            for (JsonObject g : page(bySales(st), 1, 6)) {
                hot.add(card(g));
            }
            home.add("hot", Store.toArray(hot));
            JsonArray words = new JsonArray();
            for (String w : hotWords(st)) {
                words.add(w);
            }
            home.add("hotSearch", words);
            JsonArray vouchers = new JsonArray();
            JsonObject u = r.userOrNull();
            for (JsonObject t : objs(arr(st.seed, "coupons"))) {
                JsonObject v = pick(t, "serialNo", "name", "acount", "useContidion", "type", "getStartTime", "getEndTime",
                        "useStartTime", "useEndTime", "productType");
                // 0 to claim, 1 claimed (to use, with the user's coupon number)
                JsonObject held = u == null ? null : find(st.list(str(u, "id"), "coupons"), "serialNo", str(t, "serialNo"));
                v.addProperty("couponStatus", held != null ? 1 : 0);
                if (held != null) {
                    v.addProperty("couponNo", str(held, "couponNo"));
                }
                v.addProperty("quantity", num(t, "quantity"));
                vouchers.add(v);
            }
            home.add("voucherList", vouchers);
            home.add("advertIndex", adverts(st, r.s("codeValue")));
            home.add("groupBuy", groupBuyGoods(st));
            JsonArray live = new JsonArray();
            for (JsonObject room : objs(arr(st.seed, "liveRooms"))) {
                if (num(room, "liveStatus") == 0) {
                    live.add(ApiMore.roomView(st, room, null));
                }
            }
            home.add("liveHotList", live);
            return home;
        });
        s.route("index/advert", r -> adverts(st, r.s("codeValue")));
        s.route("miniapp/index/getClassifyList", r -> o("classifyList", arr(st.seed, "categories")));
        s.route("search/byCondition", r -> {
            List<JsonObject> found = search(st, r);
            if (r.has("keyword")) {
                st.searchCounts.merge(r.s("keyword").trim(), 1, Integer::sum);
            }
            return goodsViews(st, page(found, r.i("pageNum", 1), r.i("pageSize", 10)), r.userOrNull());
        });
        s.route("search/searchProperty", r -> {
            Map<String, Set<String>> props = new LinkedHashMap<>();
            for (JsonObject g : st.goodsById.values()) {
                if (!r.has("classifyId") || st.inClassify(g, r.i("classifyId", 0))) {
                    for (JsonObject p : objs(arr(obj(obj(g, "sku"), "skuBase"), "props"))) {
                        Set<String> values = props.computeIfAbsent(str(p, "name"), k -> new LinkedHashSet<>());
                        for (JsonObject c : objs(arr(p, "children"))) {
                            values.add(str(c, "name"));
                        }
                    }
                }
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, Set<String>> e : props.entrySet()) {
                JsonArray names = new JsonArray();
                e.getValue().forEach(names::add);
                out.add(o("name", e.getKey(), "nameList", names, "selectIndex", -1));
            }
            return out;
        });
        s.route("HotSearch/selectList", r -> {
            JsonArray out = new JsonArray();
            int rank = 0;
            for (String w : hotWords(st)) {
                out.add(o("keyword", w, "count", st.searchCounts.get(w), "heat", rank++ < 3));
            }
            return out;
        });
        s.route("index/findRecommendList", r -> goodsViews(st, page(bySales(st), r.i("pageNum", 1), r.i("pageSize", 10)), r.userOrNull()));
        s.route("index/findRandShopGoods", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : st.goodsById.values()) {
                if ((!r.has("classifyId") || st.inClassify(g, r.i("classifyId", 0)))
                        && (!r.has("goodsType") || r.i("goodsType", 0) == num(g, "goodsType"))) {
                    list.add(g);
                }
            }
            Collections.shuffle(list, st.rnd);
            return goodsViews(st, page(list, r.i("pageNum", 1), r.i("pageSize", 10)), r.userOrNull());
        });
        s.route("hot/getHot", r -> o("hotList", Store.toArray(goodsViews(st, page(bySales(st), 1, 10), r.userOrNull()))));
        s.route("index/getChannelList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : objs(arr(st.seed, "channels"))) {
                JsonObject v = c.deepCopy();
                v.remove("goodsIds");
                out.add(v);
            }
            return out;
        });
        s.route("index/queryChannelProducts", r -> {
            JsonObject ch = find(arr(st.seed, "channels"), "id", r.s("channelId"));
            if (ch == null) {
                throw error("频道不存在");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement id : arr(ch, "goodsIds")) {
                JsonObject g = st.goods(id.getAsString());
                if (g != null && inPrice(g, r)) {
                    list.add(g);
                }
            }
            boolean asc = "true".equals(r.s("asc")) || "1".equals(r.s("asc"));
            Comparator<JsonObject> cmp = r.i("sort", 0) == 1
                    ? Comparator.comparing((JsonObject g) -> money(str(g, "labelPrice")))
                    : Comparator.comparingInt((JsonObject g) -> num(g, "sales"));
            list.sort(asc ? cmp : cmp.reversed());
            return goodsViews(st, page(list, r.i("pageIndex", 1), r.i("pageSize", 10)), r.userOrNull());
        });
        s.route("index/spotMallIndex", r -> obj(st.seed, "spotMall"));
        s.route("index/gemIndex", r -> obj(st.seed, "gemIndex"));
        s.route("search/getGemParameter", r -> {
            int cls = r.i("classId", 0);
            JsonObject c = st.classify(cls);
            Map<String, Set<String>> attrs = gemAttrs(st, cls);
            JsonArray values = new JsonArray();
            for (Map.Entry<String, Set<String>> e : attrs.entrySet()) {
                JsonArray items = new JsonArray();
                JsonArray sub = new JsonArray();
                for (String v : e.getValue()) {
                    items.add(v);
                    sub.add(o("value", v, "isSelect", false));
                }
                values.add(o("key", e.getKey(), "name", e.getKey(), "items", items, "subItems", sub, "isSelect", false));
            }
            return o("category", cls, "categoryName", c == null ? "" : str(c, "name"), "attrValues", values);
        });
        s.route("groupBuy/loadGroupBuyGoodsList", r -> {
            List<JsonObject> out = new ArrayList<>(); // the goods whose detail is a group buy (type 3), not the red-pack group's
            for (JsonObject d : objs(groupBuyGoods(st))) {
                if (num(st.goods(str(d, "shopGoodsId")), "activityType") == 3) {
                    out.add(d);
                }
            }
            return page(out, r.i("start", 1), r.i("length", 10));
        });
        s.route("jcurrency/goodsList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : bySales(st)) {
                JsonObject c = card(g);
                c.addProperty("jCurrency", money(str(g, "labelPrice")).intValue() * Math.max(1, num(st.config, "jCoinPerYuan")));
                out.add(c);
            }
            return page(out, r.i("pageNum", 1), r.i("pageSize", 10));
        });

        // --- goods detail --------------------------------------------------------------------

        s.route("shopGoodsInfo/detail/*", r -> {
            JsonObject g = st.goods(r.arg(0, "id"));
            if (g == null) {
                throw error("商品不存在或已下架");
            }
            JsonObject v = goodsView(st, g, r.userOrNull());
            JsonObject gb = obj(g, "groupBuy");
            boolean group = num(g, "activityType") == 3; // a group buy's goods: its price and open groups, as the red-pack group's
            if (gb.size() > 0 && (group || r.i("activityType", 0) == 10)) { // or asked for as its red-pack group buy
                v.addProperty("activityType", group ? 3 : 10);
                v.addProperty("activityPrice", str(gb, "groupBuyPrice")); // the group's price, as buy now charges it
                if (group) {
                    v.addProperty("isGroupBuy", "1");
                }
                JsonArray goods = new JsonArray();
                for (JsonObject d : objs(groupBuyGoods(st))) {
                    if (id(g).equals(str(d, "shopGoodsId"))) {
                        goods.add(d);
                    }
                }
                v.add("groupBuyBase", o("activityId", num(gb, "activityId"), "groupMemberNumber", num(gb, "groupMemberNumber"),
                        group ? "groupBuyGoodsDtos" : "groupRedBuyGoodsDtos", goods));
                for (JsonObject sku : objs(arr(obj(v, "sku"), "skuList"))) {
                    sku.addProperty("activityPrice", str(gb, "groupBuyPrice"));
                }
                // Its open groups: the seed's members plus the paid orders that joined; isJoin 1 when the user is in one.
                JsonObject u = r.userOrNull();
                JsonArray records = new JsonArray();
                for (JsonObject seedGroup : objs(arr(gb, "groups"))) {
                    JsonObject rec = group(st, str(seedGroup, "groupNo"));
                    JsonArray members = arr(seedGroup, "members");
                    JsonObject leader = find(st.users, "id", members.get(0).getAsString());
                    boolean joined = false;
                    for (JsonElement m : members) {
                        joined |= u != null && m.getAsString().equals(str(u, "id"));
                    }
                    for (JsonObject ord : objs(st.orders)) {
                        joined |= u != null && str(rec, "groupNo").equals(str(ord, "groupNo")) && str(u, "id").equals(str(ord, "userId"));
                    }
                    rec.addProperty("groupMemberJoined", num(rec, "groupMemberJoined") + members.size());
                    rec.addProperty("activityId", num(gb, "activityId"));
                    rec.addProperty("userName", str(leader, "nickname"));
                    rec.addProperty("userPicUrl", str(leader, "fileKey"));
                    rec.addProperty("createBy", str(leader, "id"));
                    rec.addProperty("isJoin", joined ? 1 : 0);
                    records.add(rec);
                }
                v.add(group ? "groupBuyDtos" : "groupRedBuyRecordDtos", records);
            }
            JsonObject sn = obj(g, "snatch");
            if (sn.size() > 0) { // a flash sale: its state by the clock, and the units sold in it
                int sold = num(sn, "sold");
                for (JsonObject ord : objs(st.orders)) {
                    for (JsonObject l : objs(arr(ord, "lines"))) {
                        sold += num(ord, "activityType") == 4 && id(g).equals(str(l, "goodsId")) ? num(l, "num") : 0;
                    }
                }
                v.add("snatchDto", o("currentTime", Store.now(), "startTime", str(sn, "startTime"), "endTime", str(sn, "endTime"), "isEnd", snatchState(sn)));
                v.addProperty("snatchShopTotal", num(sn, "total"));
                v.addProperty("snatchShopNumber", sold);
            }
            return v;
        });
        s.route("shopGoodsInfo/checkSkuIfTakeOff", r -> {
            // true when any of the goods asked about (shopGoodsSkuDtos, or the parameters) is off the shelf.
            List<JsonObject> asked = objs(arr(r.params, "shopGoodsSkuDtos"));
            if (asked.isEmpty()) {
                asked.add(r.params);
            }
            for (JsonObject q : asked) {
                JsonObject g = st.goods(plain(str(q, "shopGoodsId")));
                if (g == null && str(q, "skuId") != null) {
                    g = st.goodsOfSku(plain(str(q, "skuId")));
                }
                if (g == null || !g.get("putaway").getAsBoolean()) {
                    return true;
                }
            }
            return false;
        });
        s.route("shopGoodsInfo/checkActivityGoods", r -> {
            JsonObject g = st.goods(plain(r.s("shopId")));
            if (g == null || !g.get("putaway").getAsBoolean()) {
                throw error("活动商品已下架");
            }
            return true;
        });
        s.route("shopGoodsInfo/getCustomGoods/*", r -> {
            JsonArray list = arr(obj(st.seed, "customGoods"), r.arg(0, "id"));
            if (list.size() == 0) {
                throw error("定制商品不存在");
            }
            return list;
        });
        s.route("shopGoodsRelevance/getShopGoodsRelevanceProductList", r -> {
            JsonObject g = st.goods(plain(r.s("shopGoodsId")));
            JsonArray out = new JsonArray();
            if (g != null) {
                for (JsonObject other : bySales(st)) {
                    if (other != g && num(other, "classifyId") == num(g, "classifyId")) {
                        out.add(o("shopGoodsId", Long.parseLong(id(other)), "relevanceId", Long.parseLong(id(g)),
                                "goodsName", str(other, "goodsName"), "masterPicUrl", str(other, "masterPicUrl"),
                                "relevanceType", 1, "activityType", num(other, "activityType"), "price", str(other, "labelPrice")));
                    }
                }
            }
            return out;
        });
        s.route("index/getCommentRecord", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : objs(arr(st.seed, "reviews"))) {
                if (plain(r.s("setId", "")).equals(str(c, "goodsId"))) {
                    all.add(c);
                }
            }
            for (JsonObject u : objs(st.users)) {
                for (JsonObject c : objs(st.list(str(u, "id"), "reviews"))) {
                    if (plain(r.s("setId", "")).equals(str(c, "goodsId"))) {
                        JsonObject v = c.deepCopy();
                        v.addProperty("nickName", str(u, "nickname"));
                        v.addProperty("userName", str(u, "userName"));
                        v.addProperty("headportrait", str(u, "fileKey"));
                        all.add(v);
                    }
                }
            }
            all.sort((a, b) -> String.valueOf(str(b, "commentTime")).compareTo(String.valueOf(str(a, "commentTime"))));
            return o("recordsTotal", all.size(), "data", Store.toArray(page(all, r.i("start", 1), r.i("length", 10))));
        });
        s.route("index/findDemonstrationList", r -> arr(obj(st.seed, "demonstrations"), r.s("type", "1")));
        s.route("order/recommendedProducts", r -> {
            Set<String> have = new LinkedHashSet<>();
            Set<Integer> classes = new LinkedHashSet<>();
            for (JsonElement id : r.arr("skuIdList")) {
                JsonObject g = st.goodsOfSku(plain(id.getAsString()));
                if (g != null) {
                    have.add(id(g));
                    classes.add(num(g, "classifyId"));
                }
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : bySales(st)) {
                if (!have.contains(id(g)) && (classes.isEmpty() || classes.contains(num(g, "classifyId")))) {
                    list.add(g);
                }
            }
            for (JsonObject g : bySales(st)) {
                if (!have.contains(id(g)) && !list.contains(g)) {
                    list.add(g);
                }
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : page(list, r.i("pageNum", 1), r.i("pageSize", 100))) {
                JsonObject c = card(g);
                c.addProperty("id", id(g));
                c.addProperty("spuId", id(g));
                c.addProperty("type", 1);
                c.addProperty("activityName", "");
                c.add("sku", o("name", str(g, "skuName"), "labelPrice", str(g, "labelPrice")));
                c.add("goodsInfoDto", o("id", id(g), "picList", arr(g, "picList"), "videoUrlList", arr(g, "videoUrlList")));
                out.add(c);
            }
            return out;
        });
        s.route("order/activityOrder", r -> {
            JsonObject g = st.goodsOfSku(plain(r.s("skuId")));
            if (g == null) {
                throw error("商品不存在");
            }
            JsonObject sku = st.sku(g, plain(r.s("skuId")));
            if (num(sku, "stock") < r.i("num", 1)) {
                throw error("库存不足");
            }
            return true;
        });

        // --- cart ----------------------------------------------------------------------------

        s.route("shoppingcart/add", r -> {
            String uid = r.uid();
            JsonObject g = st.goods(plain(r.s("actId", r.s("goodsId", r.s("shopGoodsId")))));
            if (g == null && r.has("skuId")) {
                g = st.goodsOfSku(plain(r.s("skuId")));
            }
            if (g == null || !g.get("putaway").getAsBoolean()) {
                throw error("商品已下架");
            }
            JsonObject sku = r.has("skuId") ? st.sku(g, plain(r.s("skuId"))) : null;
            if (sku == null) {
                sku = arr(obj(g, "sku"), "skuList").get(0).getAsJsonObject();
            }
            int n = Math.max(1, r.i("num", 1));
            JsonArray cart = st.list(uid, "cart");
            JsonObject line = find(cart, "skuId", str(sku, "skuId"));
            int total = (line == null ? 0 : num(line, "addnum")) + n;
            if (total > num(sku, "stock")) {
                throw error("库存不足");
            }
            if (line == null) {
                line = o("id", (long) st.nextId(), "skuId", sku.get("skuId"), "actId", Long.parseLong(id(g)),
                        "setid", Long.parseLong(id(g)), "goodsId", Long.parseLong(id(g)), "goodsid", Long.parseLong(id(g)),
                        "activityId", r.i("activityId", 0), "activityType", r.i("activityType", 0),
                        "periodsNo", r.s("periodsNo", "0"), "addTime", Store.now(), "createTime", Store.now());
                cart.add(line);
            }
            line.addProperty("addnum", total);
            int count = 0;
            for (JsonObject c : objs(cart)) {
                count += num(c, "addnum");
            }
            return o("shoppingCartNum", count);
        });
        s.route("shopping/cart/list", r -> {
            String uid = r.uid();
            JsonArray valid = new JsonArray();
            JsonArray invalid = new JsonArray();
            List<JsonObject> lines = objs(st.list(uid, "cart"));
            for (int i = lines.size() - 1; i >= 0; i--) {
                JsonObject v = cartView(st, lines.get(i));
                (v.get("soldOut").getAsBoolean() || !v.get("putaway").getAsBoolean() ? invalid : valid).add(v);
            }
            return o("valid", valid, "invalid", invalid, "validGroup", new JsonArray());
        });
        s.route("shoppingcart/updatenum", r -> {
            JsonObject line = find(st.list(r.uid(), "cart"), "id", plain(r.s("cartId")));
            if (line == null) {
                throw error("购物车商品不存在");
            }
            int n = r.i("num", 1);
            JsonObject g = st.goods(str(line, "actId"));
            JsonObject sku = g == null ? null : st.sku(g, str(line, "skuId"));
            if (n < 1) {
                throw error("数量不能小于1");
            }
            if (sku != null && n > num(sku, "stock")) {
                throw error("库存不足");
            }
            line.addProperty("addnum", n);
            return cartView(st, line);
        });
        s.route("shoppingcart/delete", r -> {
            JsonArray cart = st.list(r.uid(), "cart");
            JsonObject line = find(cart, "id", plain(r.s("cartId")));
            if (line == null) {
                throw error("购物车商品不存在");
            }
            cart.remove(line);
            return "删除成功";
        });
        s.route("shoppingcart/deletelist", r -> {
            JsonArray cart = st.list(r.uid(), "cart");
            JsonArray ids = r.body != null && r.body.isJsonArray() ? r.body.getAsJsonArray() : r.arr("cartIds");
            int removed = 0;
            for (JsonElement id : ids) {
                JsonObject line = find(cart, "id", plain(id.getAsString()));
                if (line != null) {
                    cart.remove(line);
                    removed++;
                }
            }
            if (removed == 0) {
                throw error("请选择要删除的商品");
            }
            return removed;
        });

        // --- confirm order -------------------------------------------------------------------

        s.route("deliveryMethod/findList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : objs(arr(st.seed, "deliveryMethods"))) {
                if (!"1".equals(r.s("free")) || num(d, "deliveryType") != 3) {
                    out.add(d);
                }
            }
            return out;
        });
        s.route("confirmOrder/listDiscountsByGoodsIds", r -> {
            JsonObject u = r.user();
            BigDecimal total = BigDecimal.ZERO;
            List<JsonObject> lineGoods = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : r.params.entrySet()) {
                if (e.getKey().matches("\\d+")) {
                    total = total.add(money(e.getValue().getAsString()));
                    JsonObject g = st.goodsOfSku(e.getKey());
                    if (g != null) {
                        lineGoods.add(g);
                    }
                }
            }
            for (JsonObject line : objs(arr(r.params, "goodsActivity"))) { // buy-now and activity lines: skuId and line amount
                total = total.add(money(str(line, "price")));
                JsonObject g = st.goodsOfSku(plain(str(line, "skuId")));
                if (g != null) {
                    lineGoods.add(g);
                }
            }
            JsonArray usable = new JsonArray();
            JsonObject best = null;
            for (JsonObject c : objs(st.list(str(u, "id"), "coupons"))) {
                if (ApiUser.couponStatus(c) == 1 && money(str(c, "useContidion")).compareTo(total) <= 0 && fitsAny(c, lineGoods)) {
                    JsonObject v = ApiUser.coupon(c);
                    usable.add(v);
                    if (best == null || money(str(c, "acount")).compareTo(money(str(best, "acount"))) > 0) {
                        best = v;
                    }
                }
            }
            JsonArray packets = new JsonArray();
            for (JsonObject p : objs(st.list(str(u, "id"), "redPackets"))) {
                if (num(p, "status") == 1 && money(str(p, "redPacketCondition")).compareTo(total) <= 0) {
                    packets.add(p);
                }
            }
            return o("couponUseDtos", usable, "couponDto", best, "userRedPacketDtos", packets);
        });
        s.route("order/buynow", r -> {
            JsonObject u = r.user();
            JsonObject g = st.goods(plain(r.s("actId")));
            if (g == null && r.has("skuId")) {
                g = st.goodsOfSku(plain(r.s("skuId")));
            }
            if (g == null) {
                throw error("商品不存在");
            }
            JsonObject sku = r.has("skuId") ? st.sku(g, plain(r.s("skuId"))) : arr(obj(g, "sku"), "skuList").get(0).getAsJsonObject();
            if (sku == null) {
                throw error("请选择商品规格");
            }
            List<JsonObject> lines = new ArrayList<>();
            lines.add(line(st, g, sku, Math.max(1, r.i("num", 1))));
            lines.get(0).addProperty("price", unitPrice(g, sku, r, Math.max(1, r.i("num", 1))));
            return createOrder(st, u, lines, r, null);
        });
        Handler2 submit = (r, multiple) -> {
            JsonObject u = r.user();
            JsonArray cart = st.list(str(u, "id"), "cart");
            List<JsonObject> lines = new ArrayList<>();
            List<JsonObject> used = new ArrayList<>();
            for (JsonElement id : r.arr("cartIds")) {
                JsonObject c = find(cart, "id", plain(id.getAsString()));
                if (c == null) {
                    throw error("购物车商品已失效，请刷新");
                }
                JsonObject g = st.goods(str(c, "actId"));
                JsonObject sku = g == null ? null : st.sku(g, str(c, "skuId"));
                if (sku == null) {
                    throw error("商品已下架");
                }
                lines.add(line(st, g, sku, num(c, "addnum")));
                used.add(c);
            }
            if (multiple) {
                for (JsonElement id : r.arr("skuIds")) {
                    JsonObject g = st.goodsOfSku(plain(id.isJsonObject() ? str(id.getAsJsonObject(), "skuId") : id.getAsString()));
                    if (g != null) {
                        lines.add(line(st, g, st.sku(g, plain(id.isJsonObject() ? str(id.getAsJsonObject(), "skuId") : id.getAsString())), 1));
                    }
                }
            }
            if (lines.isEmpty()) {
                throw error("请选择要结算的商品");
            }
            JsonObject result = createOrder(st, u, lines, r, null);
            for (JsonObject c : used) {
                cart.remove(c);
            }
            return result;
        };
        s.route("order/submitorder", r -> submit.handle(r, false));
        s.route("order/submitOrderMultipleGoods", r -> submit.handle(r, true));
        s.route("order/create3DOrder", r -> {
            JsonObject u = r.user();
            JsonArray custom = arr(obj(st.seed, "customGoods"), r.s("customizedId", ""));
            if (custom.size() == 0) {
                throw error("定制信息不存在");
            }
            List<JsonObject> lines = new ArrayList<>();
            for (JsonObject c : objs(custom)) {
                BigDecimal price = money(str(c, "retailReferencePrice")).divide(new BigDecimal(100), 2, java.math.RoundingMode.HALF_UP);
                lines.add(o("goodsId", str(c, "goodsId"), "actId", "0", "skuId", "0", "goodsName", str(c, "goodsName"),
                        "skuName", str(c, "skuName"), "price", fmt(price), "num", 1, "masterPicUrl", str(c, "picture")));
            }
            return createOrder(st, u, lines, r, r.s("customizedId"));
        });
        s.route("order/queryMyOrder", r -> {
            String uid = r.uid();
            String status = r.s("status", "0");
            int type = r.i("type", 0);
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> all = objs(st.orders);
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject ord = all.get(i);
                if (!uid.equals(str(ord, "userId"))) {
                    continue;
                }
                if ((type == 3 || type == 0) && num(ord, "type") != type || type != 2 && num(ord, "type") == 2) { // service orders (2) only when asked for
                    continue;
                }
                if (!"0".equals(status) && !status.isEmpty() && !status.equals(str(ord, "status"))) {
                    continue;
                }
                out.add(orderModel(ord));
            }
            return page(out, r.i("start", 1), r.i("length", 10));
        });
        s.route("order/detial", r -> orderDetail(st, myOrder(st, r, r.s("headId"))));
        s.route("order/countOrderHeadByCondition", r -> {
            int[] n = new int[5];
            for (JsonObject ord : objs(st.orders)) {
                int status = num(ord, "status");
                if (r.uid().equals(str(ord, "userId")) && num(ord, "type") != 2 && status >= 1 && status <= 4) { // service orders are not mall orders
                    n[status]++;
                }
            }
            return o("waitPayAmount", n[1], "waitSendAmount", n[2], "waitReceiveAmount", n[3], "waitEvaluateAmount", n[4]);
        });
        s.route("order/cancellationOfOrder", r -> {
            JsonObject ord = myOrder(st, r, r.s("orderId"));
            String cur = str(ord, "status");
            if ("5".equals(r.s("status"))) {
                if (!"1".equals(cur) && !"2".equals(cur)) {
                    throw error("当前订单状态不能取消");
                }
                ord.addProperty("status", "5");
                ord.addProperty("remark", r.s("remark", ""));
                restock(st, ord);
                notice(st, str(ord, "userId"), "notify", "订单已取消", "订单" + str(ord, "orderNo") + "已取消", str(ord, "orderId"));
            } else if ("4".equals(r.s("status"))) {
                if (!"3".equals(cur)) {
                    throw error("订单尚未发货");
                }
                ord.addProperty("status", "4");
                ord.addProperty("receiveTime", Store.now());
            } else {
                throw error("不支持的操作");
            }
            return orderModel(ord);
        });
        s.route("order/applyInvoiceByOrder", r -> {
            JsonObject ord = myOrder(st, r, r.s("headId"));
            JsonObject inv = find(st.list(r.uid(), "invoices"), "id", r.s("invoiceId"));
            if (inv == null) {
                throw error("发票抬头不存在");
            }
            ord.add("invoice", inv.deepCopy());
            return inv;
        });
        s.route("order/saveInvoiceAndAddress", r -> {
            JsonObject ord = myOrder(st, r, r.s("id", r.s("orderId")));
            if (!"1".equals(str(ord, "status")) && !"2".equals(str(ord, "status"))) {
                throw error("订单已发货，不能修改");
            }
            JsonObject a = find(st.list(r.uid(), "addresses"), "id", r.s("addressId"));
            if (a != null) {
                ord.add("address", a.deepCopy());
            }
            JsonObject inv = find(st.list(r.uid(), "invoices"), "id", r.s("invoiceId"));
            if (inv != null) {
                ord.add("invoice", inv.deepCopy());
            }
            return orderDetail(st, ord);
        });
        s.route("order/getLogisticsInfo", r -> logistics(find(st.orders, "orderNo", r.s("orderNo")), r.uid()));
        s.route("customize/getSendGemLogistics", r -> {
            String uid = r.uid();
            for (JsonObject ord : objs(st.orders)) {
                if (r.s("expressId", "").equals(str(ord, "expressId"))) {
                    return logistics(ord, uid);
                }
            }
            throw error("暂无物流信息");
        });
        s.route("order/commentRecordForMiniapp", r -> {
            String uid = r.uid();
            JsonObject ord = myOrder(st, r, r.s("orderId"));
            if (!"4".equals(str(ord, "status"))) {
                throw error("确认收货后才能评价");
            }
            JsonArray items = arr(r.params, "commentList");
            if (items.size() == 0) {
                items.add(r.params);
            }
            for (JsonObject c : objs(items)) {
                String text = str(c, "commentdtl");
                if (text == null || text.trim().isEmpty()) {
                    throw error("请填写评价内容");
                }
                JsonObject lineRow = find(arr(ord, "lines"), "lineId", str(c, "lineId"));
                if (lineRow == null) {
                    lineRow = arr(ord, "lines").get(0).getAsJsonObject();
                }
                JsonArray pics = new JsonArray();
                for (int i = 1; i <= 6; i++) {
                    String p = str(c, "pic" + i + "Url");
                    if (p != null && !p.isEmpty()) {
                        pics.add(p);
                    }
                }
                JsonObject review = o("commentRecordId", st.nextId(), "userId", Integer.parseInt(uid),
                        "goodsId", str(lineRow, "goodsId"), "goodsName", str(lineRow, "goodsName"), "orderNo", str(ord, "orderNo"),
                        "starVal", Math.max(1, Math.min(5, num(c, "starval"))), "commentTime", Store.now(), "commentDtl", text.trim(),
                        "price", str(lineRow, "price"), "picList", pics, "masterPicUrl", str(lineRow, "masterPicUrl"));
                st.list(uid, "reviews").add(review);
            }
            ord.addProperty("status", "7");
            return "评价成功";
        });
        s.route("order/issueOrderPayWelfareByOrderId", r -> {
            JsonObject ord = myOrder(st, r, r.s("orderId"));
            JsonObject u = r.user();
            int coins = money(str(ord, "amount")).intValue() * num(st.config, "jCoinRewardPerYuan");
            if ("1".equals(str(ord, "status")) || "5".equals(str(ord, "status")) || ord.has("welfare") || coins <= 0) {
                return new JsonObject();
            }
            u.addProperty("jParkCurrency", num(u, "jParkCurrency") + coins);
            ord.addProperty("welfare", coins);
            return o("jCuurecyDto", o("jCuurecyNum", String.valueOf(coins), "userImg", str(u, "fileKey")));
        });

        // --- pay -----------------------------------------------------------------------------

        s.route("weixin/wxAppPrePay", r -> {
            JsonObject ord = payable(st, r);
            JsonObject cfg = obj(st.config, "wxPay");
            String prepay = "wx" + StubBackend.newId().substring(0, 28);
            ord.addProperty("prepayId", prepay);
            return wxParams(cfg, prepay);
        });
        s.route("weixin/purchaseMemberPay", r -> {
            JsonObject u = r.user();
            JsonObject level = find(arr(st.config, "levels"), "levelType", r.s("memberLevelType"));
            if (level == null || !level.has("price")) {
                throw error("会员等级不存在");
            }
            String prepay = "wx" + StubBackend.newId().substring(0, 28);
            st.list(str(u, "id"), "memberOrders").add(o("prepayId", prepay, "levelType", str(level, "levelType"),
                    "amount", str(level, "price"), "status", "1"));
            return wxParams(obj(st.config, "wxPay"), prepay);
        });
        s.route("alipay/aliAppPay", r -> {
            JsonObject ord = payable(st, r);
            JsonObject cfg = obj(st.config, "aliPay");
            JsonObject biz = o("out_trade_no", str(ord, "orderNo"), "total_amount", str(ord, "amount"),
                    "subject", r.s("payName", "商城商品"), "product_code", "QUICK_MSECURITY_PAY", "timeout_express", "30m");
            Map<String, String> p = new TreeMap<>();
            p.put("app_id", str(cfg, "appId"));
            p.put("biz_content", biz.toString());
            p.put("charset", "utf-8");
            p.put("format", "json");
            p.put("method", "alipay.trade.app.pay");
            p.put("notify_url", st.srv.base + "alipay/notify");
            p.put("sign_type", "RSA2");
            p.put("timestamp", Store.now());
            p.put("version", "1.0");
            StringBuilder plainText = new StringBuilder();
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> e : p.entrySet()) {
                plainText.append(plainText.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
                body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                        .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8.name()));
            }
            // sign_type names RSA2, yet this stub's sign is the Base64 of the UTF-8 text
            // Store.sha1 returns for the sorted parameters plus the configured key. Alipay's RSA2
            // sign is an RSA signature over SHA-256, made with the merchant's private key.
            String sign = java.util.Base64.getEncoder().encodeToString(
                    Store.sha1(plainText + str(cfg, "key")).getBytes(StandardCharsets.UTF_8));
            body.append("&sign=").append(URLEncoder.encode(sign, StandardCharsets.UTF_8.name()));
            return o("body", body.toString());
        });
        s.route("order/groupRedPaymentVerify", r -> {
            JsonObject ord = find(st.orders, "orderId", r.s("orderId"));
            if (ord == null) {
                ord = find(st.orders, "groupNo", r.s("orderId"));
            }
            if (ord == null) {
                throw error("订单不存在");
            }
            if ("5".equals(str(ord, "status"))) {
                throw error("订单已取消或已退款");
            }
            // success while its group still has a place for it: the other paid members and the seed's are fewer than needed
            String groupNo = str(ord, "groupNo") == null ? "G" + str(ord, "orderId") : str(ord, "groupNo");
            JsonObject group = group(st, groupNo);
            int others = num(group, "groupMemberJoined") - (groupNo.equals(str(ord, "groupNo")) && !"1".equals(str(ord, "status")) ? 1 : 0);
            for (JsonObject g : st.goodsById.values()) {
                others += arr(find(arr(obj(g, "groupBuy"), "groups"), "groupNo", groupNo), "members").size();
            }
            if (others >= num(group, "groupMemberNumber")) {
                throw error("该团已满员");
            }
            return str(ord, "orderId");
        });

        // --- group red packets ---------------------------------------------------------------

        s.route("GroupRedPacketsBuy/groupRedBuying", r -> {
            String uid = r.uid();
            JsonObject g = st.goods(plain(r.s("shopGoodsId")));
            if (g == null && r.has("skuId")) {
                g = st.goodsOfSku(plain(r.s("skuId")));
            }
            JsonArray members = new JsonArray(); // a join sends only its group: the goods and members of the seed's group or its orders
            for (JsonObject x : st.goodsById.values()) {
                JsonObject seedGroup = find(arr(obj(x, "groupBuy"), "groups"), "groupNo", r.s("groupNo"));
                g = g == null && seedGroup != null ? x : g;
                members.addAll(arr(seedGroup, "members"));
            }
            JsonObject opened = find(st.orders, "groupNo", r.s("groupNo"));
            if (g == null && opened != null) {
                g = st.goods(str(arr(opened, "lines").get(0).getAsJsonObject(), "goodsId"));
            }
            if (g == null || !g.get("putaway").getAsBoolean()) {
                throw error("商品已下架");
            }
            if (r.has("groupNo")) {
                JsonObject group = group(st, r.s("groupNo"));
                if (group != null && num(group, "groupMemberJoined") >= num(group, "groupMemberNumber")) {
                    throw error("该团已满员");
                }
                for (JsonObject ord : objs(st.orders)) {
                    if (r.s("groupNo").equals(str(ord, "groupNo")) && !"1".equals(str(ord, "status")) && !"5".equals(str(ord, "status"))) {
                        members.add(str(ord, "userId"));
                    }
                }
                if (members.contains(new com.google.gson.JsonPrimitive(uid))) {
                    throw error("您已在该团中");
                }
            }
            return true;
        });
        s.route("GroupRedPacketsBuy/getGroupBuyAndGoodsInfoByGroupNo", r -> {
            JsonObject ord = r.has("orderId") ? find(st.orders, "orderId", r.s("orderId")) : null;
            String groupNo = ord != null ? str(ord, "groupNo") : r.s("groupNo");
            if (ord != null && groupNo == null) {
                groupNo = "G" + str(ord, "orderId");
                ord.addProperty("groupNo", groupNo);
            }
            JsonObject group = group(st, groupNo);
            JsonObject line = ord != null ? arr(ord, "lines").get(0).getAsJsonObject() : null;
            JsonArray names = new JsonArray();
            names.add(line != null ? str(line, "goodsName") : "拼团红包");
            JsonArray main = new JsonArray();
            main.add(group);
            return o("mainGroupBuys", main, "awardGoodsNameList", names,
                    "goodsInfoDto", line == null ? null : o("goodsName", str(line, "goodsName"), "masterPicUrl", str(line, "masterPicUrl"),
                            "labelPrice", str(line, "price"), "shopGoodsId", str(line, "goodsId")));
        });
        s.route("GroupRedPacketsBuy/groupRedawarding", r -> {
            r.user();
            JsonObject group = group(st, r.s("groupNo"));
            return group != null && num(group, "groupMemberJoined") >= num(group, "groupMemberNumber");
        });
        s.route("GroupRedPacketsBuy/queryBindOpenId", r -> r.user().has("wxOpenid"));
        s.route("GroupRedPacketsBuy/receiveHongbao", r -> receiveHongbao(st, r));
        s.route("GroupRedPacketsBuy/receiveHongbaoByCode", r -> receiveHongbao(st, r));
        s.route("userJCurrency/JcurrencyWithdraw", r -> {
            JsonObject u = r.user();
            bindWx(st, u, r);
            if (!u.has("wxOpenid")) {
                throw error("请先绑定微信");
            }
            int amount = r.i("jcurrencyWithdraw", r.i("amount", r.i("jCurrency", 0)));
            if (amount <= 0 || amount > num(u, "jParkCurrency")) {
                throw error("J币余额不足");
            }
            u.addProperty("jParkCurrency", num(u, "jParkCurrency") - amount);
            st.list(str(u, "id"), "funds").add(o("type", "J币提现", "amount", "-" + amount, "createTime", Store.now()));
            return "提现申请已提交";
        });

        // --- after-sale ----------------------------------------------------------------------
        // Statuses as the app reads them: 1-3 under review, 6/7 approved (send the goods back),
        // 8 (17 for an exchange) goods on their way back, 13 exchanging, 14 cancelled, 15 done.

        s.route("afterSaleReason/queryByType", r -> arr(obj(st.seed, "afterSaleReasons"), r.s("type", "1")));
        s.route("express/queryExpressCompany", r -> {
            String q = r.s("condition", "");
            JsonArray out = new JsonArray();
            for (JsonObject c : objs(arr(st.seed, "expressCompanies"))) {
                if (q.isEmpty() || str(c, "expressName").contains(q) || str(c, "expressCode").toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))) {
                    out.add(c);
                }
            }
            return out;
        });
        s.route("afterSale/applyAfterSale", r -> {
            String uid = r.uid();
            JsonObject ord = myOrder(st, r, r.s("orderHeadId"));
            JsonObject line = find(arr(ord, "lines"), "lineId", r.s("orderLineId"));
            if (line == null) {
                throw error("订单商品不存在");
            }
            int status = num(ord, "status");
            if (status < 2 || status == 5) {
                throw error("当前订单不能申请售后");
            }
            if (!r.has("reasonName")) {
                throw error("请选择售后原因");
            }
            for (JsonObject a : objs(st.list(uid, "afterSales"))) {
                if (str(line, "lineId").equals(str(obj(a, "orderLineDto"), "id")) && num(a, "status") != 14) {
                    throw error("该商品已申请售后");
                }
            }
            int n = Math.max(1, Math.min(num(line, "num"), r.i("num", 1)));
            JsonObject a = o("id", String.valueOf(st.nextId()), "afterSaleNo", "AS" + System.currentTimeMillis(), "status", 1,
                    "num", n, "mode", r.i("mode", 1), "reasonName", r.s("reasonName"), "accountfor", r.s("accountfor", ""),
                    "refundPrice", fmt(money(str(line, "price")).multiply(new BigDecimal(n))), "expressAmount", "0.00",
                    "createTime", Store.now(), "updateTime", Store.now(), "orderHeadId", str(ord, "orderId"),
                    "proofUrl1", r.s("proofUrl1"), "proofUrl2", r.s("proofUrl2"), "proofUrl3", r.s("proofUrl3"),
                    "merchantName", str(obj(st.seed, "merchant"), "name"), "merchantPhone", str(obj(st.seed, "merchant"), "phone"),
                    "merchantAddress", str(obj(st.seed, "merchant"), "address"),
                    "orderLineDto", o("id", str(line, "lineId"), "goodsName", str(line, "goodsName"), "masterPicUrl", str(line, "masterPicUrl"),
                            "prop", str(line, "skuName"), "price", str(line, "price"), "actId", Long.parseLong(plain(str(line, "actId"))),
                            "activityType", 0));
            st.list(uid, "afterSales").add(a);
            line.addProperty("status", 1);
            return a;
        });
        s.route("afterSale/queryList", r -> {
            List<JsonObject> all = objs(st.list(r.uid(), "afterSales"));
            Collections.reverse(all);
            return page(all, r.i("pageNo", 1), r.i("pageSize", 10));
        });
        s.route("afterSale/getById", r -> afterSale(st, r, "id", r.s("id")));
        s.route("afterSale/getAfterSaleDetailByOrderLineId", r -> {
            for (JsonObject a : objs(st.list(r.uid(), "afterSales"))) {
                if (r.s("orderLineId", "").equals(str(obj(a, "orderLineDto"), "id"))) {
                    return a;
                }
            }
            throw error("售后单不存在");
        });
        s.route("afterSale/revocationApply", r -> {
            JsonObject a = afterSale(st, r, "id", r.s("id"));
            if (num(a, "status") > 3) {
                throw error("售后已处理，不能撤销");
            }
            a.addProperty("status", 14);
            a.addProperty("updateTime", Store.now());
            return a;
        });
        s.route("afterSale/fillExpress", r -> {
            JsonObject a = afterSale(st, r, "id", r.s("id", r.s("orderNo")));
            if (!r.has("userExpressOrder") && !r.has("expressOrder")) {
                throw error("请填写物流单号");
            }
            a.addProperty("userExpressName", r.s("userExpressName", r.s("expressName", "")));
            a.addProperty("userExpressOrder", r.s("userExpressOrder", r.s("expressOrder")));
            a.addProperty("userExpressId", r.i("userExpressId", r.i("expressId", 0)));
            a.addProperty("status", num(a, "mode") == 2 ? 17 : 8);
            a.addProperty("updateTime", Store.now());
            return a;
        });
        s.route("afterSale/confirmReceipt", r -> {
            JsonObject a = afterSale(st, r, "id", r.s("id"));
            a.addProperty("status", 15);
            a.addProperty("updateTime", Store.now());
            return a;
        });

        // --- O2O jewellery service -----------------------------------------------------------

        s.route("index/loadZhubaoxiaogeIndex", r -> obj(st.seed, "o2o"));
        s.route("order/saveServiceOrder", r -> {
            JsonObject u = r.user();
            for (String k : new String[]{"buyerName", "phone", "shippingAddress", "serviceTime"}) {
                if (!r.has(k)) {
                    throw error("请填写完整的服务信息");
                }
            }
            int id = st.nextId();
            JsonObject ord = o("orderId", String.valueOf(id), "orderNo", "FW" + id, "userId", str(u, "id"), "type", 2,
                    "status", "1", "createTime", Store.now(), "amount", fmt(money(r.s("amount"))), "serviceTime", r.s("serviceTime"),
                    "serviceCode", String.valueOf(100000 + st.rnd.nextInt(900000)), "serviceType", 1,
                    "buyerName", r.s("buyerName"), "buyerPhone", r.s("phone"), "address", r.s("shippingAddress"),
                    "remark", r.s("remark", ""), "serviceDemand", r.s("serviceDemand", ""), "picList", r.arr("picList"),
                    "lines", new JsonArray());
            st.orders.add(ord);
            return o("orderId", str(ord, "orderId"), "orderNo", str(ord, "orderNo"));
        });
        s.route("order/detail", r -> {
            JsonObject ord = myOrder(st, r, r.s("headId"));
            JsonArray lines = new JsonArray();
            lines.add(o("lineId", str(ord, "orderId") + "-1", "serviceDemand", str(ord, "serviceDemand"), "maintainPicList", arr(ord, "picList")));
            return o("headId", str(ord, "orderId"), "orderNumber", str(ord, "orderNo"), "address", str(ord, "address"),
                    "buyerName", str(ord, "buyerName"), "buyerPhone", str(ord, "buyerPhone"), "createTime", str(ord, "createTime"),
                    "serviceTime", str(ord, "serviceTime"), "serviceCode", str(ord, "serviceCode"), "serviceType", num(ord, "serviceType"),
                    "remark", str(ord, "remark"), "lineList", lines, "finishTime", str(ord, "finishTime"),
                    "startServiceTime", str(ord, "startServiceTime"), "endServiceTime", str(ord, "endServiceTime"),
                    "zhuxiaogeUser", obj(st.seed, "o2oWorker"));
        });
        s.route("order/cancel", r -> {
            JsonObject ord = myOrder(st, r, r.s("headId"));
            if (!"1".equals(str(ord, "status"))) {
                throw error("服务已开始，不能取消");
            }
            ord.addProperty("status", "5");
            return "取消成功";
        });
        s.route("commentRecord/save", r -> {
            String uid = r.uid();
            JsonObject ord = myOrder(st, r, r.s("orderHeadId"));
            if (num(ord, "serviceType") != 5) {
                throw error("服务完成后才能评价");
            }
            if (r.i("score", 0) < 1 || r.i("score", 0) > 5) {
                throw error("请选择评分等级");
            }
            JsonObject c = r.params.deepCopy();
            c.addProperty("commentTime", Store.now());
            st.list(uid, "serviceReviews").add(c);
            ord.addProperty("serviceType", 7);
            ord.addProperty("finishTime", Store.now());
            return "评价成功";
        });
    }

    interface Handler2 {
        Object handle(StubBackend.Req r, boolean multiple) throws Exception;
    }

    // --- search ------------------------------------------------------------------------------

    private static List<JsonObject> search(Store st, StubBackend.Req r) {
        String kw = r.s("keyword", r.s("categoryName", "")).trim().toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.goodsById.values()) {
            if (!g.get("putaway").getAsBoolean()) {
                continue;
            }
            if (!kw.isEmpty()) {
                String text = (str(g, "goodsName") + " " + str(g, "subtitle") + " " + str(g, "classifyName")).toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String w : kw.split("\\s+")) {
                    all &= text.contains(w);
                }
                if (!all) {
                    continue;
                }
            }
            if (r.has("classifyId") && !st.inClassify(g, r.i("classifyId", 0))) {
                continue;
            }
            if (r.has("labelId") && !arr(g, "labelIds").contains(new com.google.gson.JsonPrimitive(r.s("labelId")))) {
                continue;
            }
            if (r.has("goodsType") && r.i("goodsType", 0) != num(g, "goodsType")) {
                continue;
            }
            if (r.has("property") && !hasProperty(g, r.s("property"))) {
                continue;
            }
            if (!inPrice(g, r)) {
                continue;
            }
            out.add(g);
        }
        String sort = r.s("sort", "1");
        Comparator<JsonObject> cmp;
        switch (sort) {
            case "2":
                cmp = Comparator.comparingInt((JsonObject g) -> num(g, "sales"));
                break;
            case "3":
                cmp = Comparator.comparing((JsonObject g) -> money(str(g, "labelPrice"))).reversed();
                break;
            case "4":
                cmp = Comparator.comparing((JsonObject g) -> money(str(g, "labelPrice")));
                break;
            default:
                cmp = Comparator.comparingInt((JsonObject g) -> -num(g, "sales"));
                break;
        }
        out.sort(cmp);
        return out;
    }

    private static boolean inPrice(JsonObject g, StubBackend.Req r) {
        BigDecimal p = money(str(g, "labelPrice"));
        return (!r.has("minPrice") || p.compareTo(money(r.s("minPrice"))) >= 0)
                && (!r.has("maxPrice") || p.compareTo(money(r.s("maxPrice"))) <= 0);
    }

    /** property is "value" or "value1,value2": each must name one of the goods' sku values. */
    private static boolean hasProperty(JsonObject g, String property) {
        Set<String> values = new LinkedHashSet<>();
        for (JsonObject p : objs(arr(obj(obj(g, "sku"), "skuBase"), "props"))) {
            for (JsonObject c : objs(arr(p, "children"))) {
                values.add(str(c, "name"));
            }
        }
        for (String v : property.split("[,;]")) {
            String val = v.contains(":") ? v.substring(v.indexOf(':') + 1) : v;
            if (!val.trim().isEmpty() && !values.contains(val.trim())) {
                return false;
            }
        }
        return true;
    }

    private static List<String> hotWords(Store st) {
        List<Map.Entry<String, Integer>> e = new ArrayList<>(st.searchCounts.entrySet());
        e.sort((a, b) -> b.getValue() - a.getValue());
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, Integer> x : e.subList(0, Math.min(10, e.size()))) {
            out.add(x.getKey());
        }
        return out;
    }

    static Map<String, Set<String>> gemAttrs(Store st, int cls) {
        Map<String, Set<String>> attrs = new LinkedHashMap<>();
        for (JsonObject gem : objs(arr(st.seed, "gems"))) {
            if (cls == 0 || num(gem, "classifyId") == cls) {
                for (Map.Entry<String, JsonElement> e : obj(gem, "attrs").entrySet()) {
                    attrs.computeIfAbsent(e.getKey(), k -> new LinkedHashSet<>()).add(e.getValue().getAsString());
                }
            }
        }
        return attrs;
    }

    /** A flash sale's state as the app reads it: "0" before its start, "1" running, "2" ended. */
    private static String snatchState(JsonObject sn) {
        String now = Store.now();
        return now.compareTo(str(sn, "startTime")) < 0 ? "0" : now.compareTo(str(sn, "endTime")) < 0 ? "1" : "2";
    }

    /** The unit price buy now charges: the price of the goods' activity the order names, where it applies. */
    private static String unitPrice(JsonObject g, JsonObject sku, StubBackend.Req r, int n) {
        int type = r.i("activityType", 0);
        JsonObject gb = obj(g, "groupBuy");
        if ((type == 3 || type == 10) && gb.size() > 0 && r.i("activityId", 0) == num(gb, "activityId")) {
            return str(gb, "groupBuyPrice");
        }
        if (type == 4 && obj(g, "snatch").size() > 0 && "1".equals(snatchState(obj(g, "snatch")))) {
            return str(sku, "activityPrice");
        }
        JsonObject d = find(arr(obj(sku, "activityDto"), "discountDtos"), "activityId", r.s("activityId"));
        BigDecimal price = money(str(sku, "price"));
        if (type == 5 && d != null && price.multiply(new BigDecimal(n)).compareTo(money(str(d, "couponThreshold"))) >= 0) {
            return fmt(price.multiply(money(str(d, "discountRate"))));
        }
        return str(sku, "price");
    }

    private static JsonArray groupBuyGoods(Store st) {
        JsonArray out = new JsonArray();
        for (JsonObject g : st.goodsById.values()) {
            JsonObject gb = obj(g, "groupBuy");
            if (gb.size() == 0) {
                continue;
            }
            JsonObject sku = arr(obj(g, "sku"), "skuList").get(0).getAsJsonObject();
            out.add(o("activityId", num(gb, "activityId"), "shopGoodsId", Integer.parseInt(id(g)), "goodsId", Long.parseLong(id(g)),
                    "skuId", sku.get("skuId"), "goodsName", str(g, "goodsName"), "masterPicUrl", str(g, "masterPicUrl"),
                    "labelPrice", str(g, "labelPrice"), "activityPrice", str(gb, "groupBuyPrice"), "groupBuyPrice", str(gb, "groupBuyPrice"),
                    "groupRedEnvelopePrice", str(gb, "groupRedEnvelopePrice"), "groupMemberNumber", num(gb, "groupMemberNumber"),
                    "activityStock", num(sku, "stock"), "totalStock", num(g, "stockNum"), "currentStock", num(sku, "stock"),
                    "saleCount", num(g, "sales"), "groupedAmount", num(gb, "groupedAmount"), "goodsSpecification", str(sku, "name")));
        }
        return out;
    }

    private static boolean fitsAny(JsonObject coupon, List<JsonObject> goods) {
        if (goods.isEmpty()) {
            return arr(coupon, "goodsIds").size() == 0;
        }
        for (JsonObject g : goods) {
            if (ApiUser.couponFits(coupon, g)) {
                return true;
            }
        }
        return false;
    }

    // --- cart and orders -----------------------------------------------------------------------

    private static JsonObject cartView(Store st, JsonObject c) {
        JsonObject v = c.deepCopy();
        JsonObject g = st.goods(str(c, "actId"));
        JsonObject sku = g == null ? null : st.sku(g, str(c, "skuId"));
        boolean on = g != null && g.get("putaway").getAsBoolean();
        v.addProperty("putaway", on);
        v.addProperty("soldOut", sku == null || num(sku, "stock") == 0);
        if (g != null) {
            v.addProperty("goodsName", str(g, "goodsName"));
            v.addProperty("goodsUrl", sku == null ? str(g, "masterPicUrl") : str(sku, "propertyPicUrl"));
        }
        if (sku != null) {
            v.addProperty("labelPrice", str(sku, "price"));
            v.addProperty("costPrice", str(sku, "price"));
            v.addProperty("propsel", str(sku, "name"));
            v.addProperty("specificationName", str(sku, "name"));
        }
        v.addProperty("isChoosed", false);
        return v;
    }

    private static JsonObject line(Store st, JsonObject g, JsonObject sku, int n) {
        if (sku == null) {
            throw error("请选择商品规格");
        }
        if (!g.get("putaway").getAsBoolean()) {
            throw error(str(g, "goodsName") + " 已下架");
        }
        if (n > num(sku, "stock")) {
            throw error(str(g, "goodsName") + " 库存不足");
        }
        return o("goodsId", id(g), "actId", id(g), "skuId", str(sku, "skuId"), "goodsName", str(g, "goodsName"),
                "skuName", str(sku, "name"), "price", str(sku, "price"), "num", n, "masterPicUrl", str(g, "masterPicUrl"),
                "activityType", num(g, "activityType"));
    }

    /**
     * Creates an order waiting for payment from its lines: goods total, delivery fee, coupon, red
     * packet and J-coin deduction; takes the stock and spends the coupon.
     */
    private static JsonObject createOrder(Store st, JsonObject u, List<JsonObject> lines, StubBackend.Req r, String customizedId) {
        String uid = str(u, "id");
        JsonObject address = find(st.list(uid, "addresses"), "id", plain(r.s("addressId")));
        if (address == null) {
            throw error("请选择收货地址");
        }
        BigDecimal goodsAmount = BigDecimal.ZERO;
        for (JsonObject l : lines) {
            goodsAmount = goodsAmount.add(money(str(l, "price")).multiply(new BigDecimal(num(l, "num"))));
        }
        JsonObject delivery = find(arr(st.seed, "deliveryMethods"), "id", r.s("expressMethodId"));
        if (delivery == null) {
            delivery = find(arr(st.seed, "deliveryMethods"), "whetherDefault", "1");
        }
        BigDecimal freight = num(delivery, "deliveryType") == 1 ? money(str(delivery, "freight")) : BigDecimal.ZERO; // as the app: express only
        BigDecimal couponAmount = BigDecimal.ZERO;
        JsonObject coupon = null;
        if (r.has("couponNo")) {
            coupon = find(st.list(uid, "coupons"), "couponNo", r.s("couponNo"));
            if (coupon == null || ApiUser.couponStatus(coupon) != 1) {
                throw error("优惠券不可用");
            }
            if (money(str(coupon, "useContidion")).compareTo(goodsAmount) > 0) {
                throw error("未满足优惠券使用条件");
            }
            couponAmount = money(str(coupon, "acount")).min(goodsAmount);
        }
        BigDecimal redPacketAmount = BigDecimal.ZERO;
        JsonObject packet = null;
        if (r.has("userRedPacketId")) {
            packet = find(st.list(uid, "redPackets"), "id", r.s("userRedPacketId"));
            if (packet == null || num(packet, "status") != 1) {
                throw error("红包不可用");
            }
            redPacketAmount = money(str(packet, "redPacketAmount")).min(goodsAmount.subtract(couponAmount));
        }
        BigDecimal deduct = money(r.s("deductibleAmount"));
        int rate = Math.max(1, num(st.config, "jCoinPerYuan"));
        int coins = deduct.multiply(new BigDecimal(rate)).intValue();
        if (coins > num(u, "jParkCurrency")) {
            throw error("J币余额不足");
        }
        deduct = deduct.min(goodsAmount.subtract(couponAmount).subtract(redPacketAmount));
        BigDecimal amount = goodsAmount.subtract(couponAmount).subtract(redPacketAmount).subtract(deduct).add(freight).max(BigDecimal.ZERO);

        for (JsonObject l : lines) {
            JsonObject g = st.goods(str(l, "goodsId"));
            JsonObject sku = g == null ? null : st.sku(g, str(l, "skuId"));
            if (sku != null) {
                sku.addProperty("stock", num(sku, "stock") - num(l, "num"));
                sku.addProperty("activityStock", num(sku, "stock"));
                g.addProperty("stockNum", num(g, "stockNum") - num(l, "num"));
                g.addProperty("sales", num(g, "sales") + num(l, "num"));
            }
        }
        if (coupon != null) {
            coupon.addProperty("status", 2);
        }
        if (packet != null) {
            packet.addProperty("status", 2);
        }
        u.addProperty("jParkCurrency", num(u, "jParkCurrency") - coins);

        int id = st.nextId();
        String orderNo = "JP" + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + id;
        int n = 0;
        for (JsonObject l : lines) {
            l.addProperty("lineId", id + "-" + (++n));
            l.addProperty("status", 0); // the line's after-sale state (the app's buyList): 0 none, 1 applied
        }
        JsonObject ord = o("orderId", String.valueOf(id), "orderNo", orderNo, "userId", uid, "status", "1",
                "type", 0, "createTime", Store.now(), "goodsAmount", fmt(goodsAmount),
                "amount", fmt(amount), "expressAmount", fmt(freight), "couponAmount", fmt(couponAmount),
                "redPacketAmount", fmt(redPacketAmount), "jParkAmount", fmt(deduct), "jCoins", coins,
                "couponNo", coupon == null ? null : str(coupon, "couponNo"),
                "expressType", r.s("expressType", "1"), "expressMethod", str(delivery, "shippingName"),
                "orderNote", r.s("orderNote", ""), "address", address.deepCopy(),
                "activityType", r.i("activityType", 0), "activityId", r.i("activityId", 0),
                "groupNo", r.s("groupNo"), "roomId", r.s("roomId"), "orderSource", r.s("orderSource", "android"),
                "customizedId", customizedId, "lines", Store.toArray(lines));
        JsonObject inv = find(st.list(uid, "invoices"), "id", r.s("invoiceId"));
        if (inv != null) {
            ord.add("invoice", inv.deepCopy());
        }
        if (amount.signum() == 0) {
            ord.addProperty("status", "2");
            ord.addProperty("payTime", Store.now());
            ord.addProperty("payType", 3);
        }
        st.orders.add(ord);
        notice(st, uid, "notify", "下单成功", "订单" + orderNo + "已提交，请尽快支付", str(ord, "orderId"));
        return o("orderId", str(ord, "orderId"), "orderNo", orderNo, "amount", fmt(amount));
    }

    private static void restock(Store st, JsonObject ord) {
        for (JsonObject l : objs(arr(ord, "lines"))) {
            JsonObject g = st.goods(str(l, "goodsId"));
            JsonObject sku = g == null ? null : st.sku(g, str(l, "skuId"));
            if (sku != null) {
                sku.addProperty("stock", num(sku, "stock") + num(l, "num"));
                sku.addProperty("activityStock", num(sku, "stock"));
                g.addProperty("stockNum", num(g, "stockNum") + num(l, "num"));
            }
        }
        String uid = str(ord, "userId");
        JsonObject coupon = find(st.list(uid, "coupons"), "couponNo", str(ord, "couponNo"));
        if (coupon != null) {
            coupon.addProperty("status", 1);
        }
        JsonObject u = find(st.users, "id", uid);
        if (u != null) {
            u.addProperty("jParkCurrency", num(u, "jParkCurrency") + num(ord, "jCoins"));
        }
    }

    static void notice(Store st, String uid, String type, String title, String content, String orderId) {
        st.list(uid, "notices").add(o("id", st.nextId(), "type", type, "kind", type, "title", title, "subTitle", content,
                "content", content, "createTime", Store.now(), "msgDate", Store.now().substring(0, 10), "orderId", orderId,
                "status", "1", "source", 1));
    }

    private static JsonObject myOrder(Store st, StubBackend.Req r, String orderId) {
        String uid = r.uid();
        JsonObject ord = find(st.orders, "orderId", orderId);
        if (ord == null) {
            ord = find(st.orders, "orderNo", orderId);
        }
        if (ord == null || !uid.equals(str(ord, "userId"))) {
            throw error("订单不存在");
        }
        return ord;
    }

    /** An order waiting for payment whose amount matches what the app asks to pay. */
    private static JsonObject payable(Store st, StubBackend.Req r) {
        JsonObject ord = find(st.orders, "orderId", r.s("orderId"));
        if (ord == null) {
            ord = find(st.orders, "orderNo", r.s("orderId"));
        }
        if (ord == null) {
            throw error("订单不存在");
        }
        if (!"1".equals(str(ord, "status"))) {
            throw error("订单状态已变更，请刷新");
        }
        if (r.has("payAmount") && money(r.s("payAmount")).compareTo(money(str(ord, "amount"))) != 0) {
            throw error("支付金额与订单金额不符");
        }
        return ord;
    }

    private static JsonObject wxParams(JsonObject cfg, String prepay) throws Exception {
        Map<String, String> p = new TreeMap<>();
        p.put("appid", str(cfg, "appId"));
        p.put("noncestr", StubBackend.newId().substring(0, 16));
        p.put("package", "Sign=WXPay");
        p.put("partnerid", str(cfg, "partnerId"));
        p.put("prepayid", prepay);
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.append("key=").append(str(cfg, "key"));
        StringBuilder sign = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) {
            sign.append(String.format("%02X", b));
        }
        return o("appid", p.get("appid"), "partnerid", p.get("partnerid"), "prepayid", prepay,
                "noncestr", p.get("noncestr"), "timestamp", p.get("timestamp"), "sign", sign.toString());
    }

    private static String statusName(String s) {
        switch (s) {
            case "1":
                return "待付款";
            case "2":
                return "待发货";
            case "3":
                return "待收货";
            case "4":
                return "待评价";
            case "5":
                return "已取消";
            case "7":
                return "已完成";
            default:
                return "处理中";
        }
    }

    /** The app's OrderModel (order list row). */
    static JsonObject orderModel(JsonObject ord) {
        JsonObject m = pick(ord, "orderId", "orderNo", "status", "createTime", "amount", "remark", "expressId",
                "couponAmount", "redPacketAmount", "type", "activityType", "activityId", "customizedId", "customizeDto");
        m.addProperty("shipping", str(ord, "expressAmount"));
        m.addProperty("discountAmount", str(ord, "jParkAmount"));
        m.addProperty("onePriceAmount", "0.00");
        m.addProperty("givePoint", "0");
        m.addProperty("payPoint", "0");
        m.addProperty("isGroupBuy", ord.has("groupNo") && !ord.get("groupNo").isJsonNull() ? 1 : 0);
        JsonArray goods = new JsonArray();
        int count = 0;
        for (JsonObject l : objs(arr(ord, "lines"))) {
            goods.add(o("actId", str(l, "actId"), "setId", str(l, "goodsId"), "goodId", str(l, "goodsId"), "lineId", str(l, "lineId"),
                    "actName", str(l, "goodsName"), "prop", str(l, "skuName"), "costPrice", str(l, "price"), "num", num(l, "num"),
                    "masterPicUrl", str(l, "masterPicUrl"), "orderNo", str(ord, "orderNo"), "skuId", Long.parseLong(plain(str(l, "skuId"))),
                    "givePoint", "0", "payPoint", "0", "periodsNo", "0", "areaType", "0"));
            count += num(l, "num");
        }
        m.add("goodsInfoList", goods);
        m.addProperty("count", count);
        if (num(ord, "type") == 3 && arr(ord, "lines").size() > 0) {
            m.addProperty("customizedImg", str(arr(ord, "lines").get(0).getAsJsonObject(), "masterPicUrl"));
        }
        return m;
    }

    /** The app's OrderDetailModel. */
    static JsonObject orderDetail(Store st, JsonObject ord) {
        JsonObject a = obj(ord, "address");
        JsonObject d = pick(ord, "orderNo", "status", "createTime", "expressType", "expressMethod", "expressAmount", "expressId",
                "couponAmount", "redPacketAmount", "jParkAmount", "payType", "payTime", "deliveryTime", "remark", "orderNote",
                "type", "activityType", "activityId", "customizedId");
        d.addProperty("headId", str(ord, "orderId"));
        d.addProperty("payAmount", str(ord, "amount"));
        d.addProperty("addressee", str(a, "consignee"));
        d.addProperty("phone", str(a, "mobile"));
        d.addProperty("site", String.join("", nz(str(a, "province")), nz(str(a, "city")), nz(str(a, "area")), nz(str(a, "street")), nz(str(a, "address"))));
        d.addProperty("jParkAmount", fmt(money(str(ord, "jParkAmount")))); // 0.00 for an order without J-coin
        d.addProperty("discountAmount", str(ord, "jParkAmount"));
        d.addProperty("onePriceAmount", "0.00");
        d.addProperty("statusName", statusName(str(ord, "status")));
        d.addProperty("isGroupBuy", ord.has("groupNo") && !ord.get("groupNo").isJsonNull() ? 1 : 0);
        JsonObject inv = obj(ord, "invoice");
        if (inv.size() > 0) {
            d.add("invoiceDto", inv);
            d.addProperty("invoice", num(inv, "invoiceTitle") == 2 ? str(inv, "companyName") : str(inv, "drawer"));
        }
        if (ord.has("customizeDto")) {
            d.add("customize", ord.get("customizeDto"));
        }
        JsonArray buy = new JsonArray();
        for (JsonObject l : objs(arr(ord, "lines"))) {
            buy.add(o("goodsName", str(l, "goodsName"), "masterPicUrl", str(l, "masterPicUrl"), "price", str(l, "price"),
                    "skuName", str(l, "skuName"), "shopId", str(l, "goodsId"), "num", num(l, "num"), "status", num(l, "status"),
                    "activityType", num(l, "activityType"), "orderLineId", str(l, "lineId"),
                    "payAmount", fmt(money(str(l, "price")).multiply(new BigDecimal(num(l, "num")))),
                    "goodsId", str(l, "goodsId"), "skuId", str(l, "skuId"), "actId", str(l, "actId")));
        }
        d.add("buyList", buy);
        return d;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    /** The logistics trace of a shipped order, from its own times. */
    private static JsonObject logistics(JsonObject ord, String uid) {
        if (ord == null || !uid.equals(str(ord, "userId"))) {
            throw error("订单不存在");
        }
        if (!ord.has("deliveryTime") || ord.get("deliveryTime").isJsonNull()) {
            throw error("订单尚未发货");
        }
        JsonArray data = new JsonArray();
        JsonObject a = obj(ord, "address");
        boolean signed = "4".equals(str(ord, "status")) || "7".equals(str(ord, "status"));
        if (signed) {
            String t = ord.has("receiveTime") ? str(ord, "receiveTime") : Store.now();
            data.add(o("time", t, "fTime", t, "context", "快件已签收，签收人：" + nz(str(a, "consignee"))));
        }
        String t = str(ord, "deliveryTime");
        data.add(o("time", t, "fTime", t, "context", "快件已发往" + nz(str(a, "city")) + "，收件地址：" + nz(str(a, "address"))));
        data.add(o("time", t, "fTime", t, "context", "商家已发货"));
        return o("com", "shunfeng", "expressName", "顺丰速运", "nu", str(ord, "expressId"), "expressOrder", str(ord, "expressId"),
                "state", signed ? 3 : 0, "ischeck", signed ? "1" : "0", "condition", "F00", "tel", "95338", "data", data);
    }

    private static JsonObject afterSale(Store st, StubBackend.Req r, String key, String value) {
        JsonObject a = find(st.list(r.uid(), "afterSales"), key, value);
        if (a == null) {
            throw error("售后单不存在");
        }
        return a;
    }

    /** A red-packet group: members are the paid orders that carry its group number. */
    private static JsonObject group(Store st, String groupNo) {
        if (groupNo == null) {
            return null;
        }
        int joined = 0;
        String first = null;
        for (JsonObject ord : objs(st.orders)) {
            if (groupNo.equals(str(ord, "groupNo")) && !"1".equals(str(ord, "status")) && !"5".equals(str(ord, "status"))) {
                joined++;
                first = first == null ? str(ord, "createTime") : first;
            }
        }
        int need = Math.max(2, num(st.config, "groupMembers"));
        long start = System.currentTimeMillis();
        return o("groupNo", groupNo, "groupMemberNumber", need, "groupMemberJoined", joined,
                "activityStartTime", first == null ? Store.now() : first, "currentTime", Store.now(),
                "groupEndTime", Store.time(start + 24 * 3600_000L), "activityEndTime", Store.time(start + 24 * 3600_000L));
    }

    /** A WeChat auth code in the request binds that WeChat account to the user. */
    private static void bindWx(Store st, JsonObject u, StubBackend.Req r) {
        if (r.has("code")) {
            JsonObject wx = ApiUser.wxAccount(st, r.s("code"));
            u.addProperty("wxOpenid", str(wx, "openid"));
            u.addProperty("wxUnionid", str(wx, "unionid"));
        }
    }

    private static Object receiveHongbao(Store st, StubBackend.Req r) {
        JsonObject u = r.user();
        bindWx(st, u, r);
        if (!u.has("wxOpenid")) {
            throw error("请先绑定微信");
        }
        String groupNo = r.s("groupNo", "");
        JsonObject group = group(st, groupNo);
        if (group == null || num(group, "groupMemberJoined") < num(group, "groupMemberNumber")) {
            throw error("拼团未成功，暂不能领取红包");
        }
        for (JsonObject p : objs(st.list(str(u, "id"), "redPackets"))) {
            if (groupNo.equals(str(p, "groupNo"))) {
                throw error("红包已领取");
            }
        }
        String amount = fmt(money(str(st.config, "groupRedPacket")));
        int pid = st.nextId();
        st.list(str(u, "id"), "redPackets").add(o("id", String.valueOf(pid), "couponNo", String.valueOf(pid), "groupNo", groupNo,
                "redPacketName", "拼团红包", "redPacketAmount", amount, "redPacketCondition", "0", "status", 1,
                "redPacketStartTime", Store.now(), "redPacketEndTime", Store.time(System.currentTimeMillis() + 30L * 86400_000L)));
        return amount;
    }
}
