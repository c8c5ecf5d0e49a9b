/*
 * Stand-in for the app's real backend server (see StubBackend): uploads (oss/getToken and the
 * Qiniu-style form upload it leads to, stored and served back by this server), version check,
 * share info and mini-program codes, custom jewellery (customise, gems, gallery, designers), live
 * rooms (the HTTP side; LiveSocket carries the room events), visual pages and content accounts.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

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

final class ApiMore {
    private ApiMore() {
    }

    static void register(StubBackend s) {
        Store st = s.store;

        // --- uploads -------------------------------------------------------------------------

        s.route("oss/getToken", r -> {
            r.user();
            String name = r.s("fileName", "file").replaceAll("[^A-Za-z0-9._-]", "_");
            String key = r.s("businessParam", "common") + "/" + Store.now().substring(0, 10).replace("-", "") + "/"
                    + StubBackend.newId().substring(0, 8) + "_" + name;
            String token = uploadToken(st, key);
            return new StubBackend.Raw(o("token", token, "key", key, "keyExtend", key,
                    "domain", st.srv.base + "files", "upHost", st.srv.base.substring(0, st.srv.base.length() - 1)).toString());
        });
        s.route("File/upload", r -> {
            r.user();
            JsonArray urls = new JsonArray();
            for (StubBackend.Part p : r.files.values()) {
                String key = "files/upload/" + StubBackend.newId().substring(0, 8) + "_" + safe(p.fileName);
                st.putFile(key, p.data, p.contentType);
                urls.add(st.srv.base + key);
            }
            if (urls.size() == 0) {
                throw error("请选择文件");
            }
            return urls.size() == 1 ? urls.get(0) : urls;
        });

        // --- app settings, share -------------------------------------------------------------

        s.route("version/queryVersionIsStart", r -> obj(st.config, "latestVersion"));
        s.route("index/getStaticPage", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : objs(arr(st.seed, "staticPages"))) {
                if (!r.has("type") || r.s("type").equals(str(p, "type"))) {
                    out.add(p);
                }
            }
            return out;
        });
        s.route("wechat/maCode/getCodeUnlimitBytes", r -> maCode(st, r.s("pagePath", "") + "?" + r.s("scene", "")));
        s.route("share/getShareInfoByUrl", r -> {
            JsonObject m = share(st, r.s("url", ""), r.userOrNull());
            m.addProperty("shareUrl", m.has("img") ? str(m, "img") : str(m, "shareCodeUrl")); // the app shows shareUrl as the share's picture
            return m;
        });
        s.route("distributionStore/getDistributionStoreShare", r -> {
            JsonObject u = r.user();
            JsonObject m = share(st, r.s("pathUrl", ""), u);
            m.addProperty("shopName", str(u, "nickname") + "的店铺");
            return m;
        });
        s.route("contentRecommendation/generateRecommendationCode", r -> share(st, r.s("pagePath", "") + "?id=" + r.s("id", ""), r.userOrNull()));
        s.route("appTopic/topicRecommendationCode", r -> share(st, r.s("pagePath", "") + "?id=" + r.s("id", ""), r.userOrNull()));
        s.route("contentRecommendation/getShopUserInfo", r -> {
            JsonObject u = r.user();
            return o("id", str(u, "myShopUserId"), "isActive", num(u, "isActive"));
        });

        // --- content accounts and posts ------------------------------------------------------

        s.route("contentRecommendation/contentRecommendationDetail", r -> {
            JsonObject c = find(arr(st.seed, "contents"), "id", r.s("id"));
            if (c == null) {
                for (JsonObject u : objs(st.users)) {
                    c = c == null ? find(st.list(str(u, "id"), "posts"), "id", r.s("id")) : c;
                }
            }
            if (c == null) {
                throw error("内容不存在");
            }
            return c;
        });
        s.route("contentRecommendation/hairRing", r -> post(st, r, "titleName"));
        s.route("topicUserPublish/edit", r -> post(st, r, "content"));
        s.route("appTopic/addUserTopic", r -> post(st, r, "content"));
        s.route("topicUserPublish/getOne", r -> {
            JsonObject p = find(st.list(r.uid(), "posts"), "id", r.s("id"));
            if (p == null) {
                throw error("内容不存在");
            }
            JsonObject u = r.user();
            JsonObject out = p.deepCopy();
            out.addProperty("userId", str(u, "id"));
            out.addProperty("userName", str(u, "nickname"));
            out.addProperty("userHeadSculpture", str(u, "fileKey"));
            out.addProperty("serverCurrentTime", Store.now());
            return out;
        });
        s.route("contentNumber/contentNumberDetails", r -> {
            JsonObject u = r.user();
            JsonObject c = obj(u, "contentNumber");
            return o("id", str(u, "contentNumberId"), "contentNumberName", str(c, "contentNumberName"),
                    "introduction", str(c, "introduction"), "headPortrait", str(c, "headPortrait"));
        });
        s.route("contentNumber/updateContentNumber", r -> {
            JsonObject u = r.user();
            String name = r.s("contentNumberName", "").trim();
            if (r.has("contentNumberName") && (name.isEmpty() || name.length() > 16)) {
                throw error("名称长度为1-16个字符");
            }
            JsonObject c = obj(u, "contentNumber");
            if (r.has("contentNumberName")) {
                c.addProperty("contentNumberName", name);
            }
            if (r.has("introduction")) {
                c.addProperty("introduction", r.s("introduction"));
            }
            if (r.has("headPortrait")) {
                c.addProperty("headPortrait", r.s("headPortrait"));
            }
            u.add("contentNumber", c);
            if (!u.has("contentNumberId") || u.get("contentNumberId").isJsonNull()) {
                u.addProperty("contentNumberId", String.valueOf(st.nextId()));
            }
            u.addProperty("contentNumberStatus", 1);
            return c;
        });
        s.route("contentNumber/hairRingRule", r -> str(obj(st.seed, "help"), "hairRingRule"));
        s.route("contentNumber/myAttentionContentNumbers", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement id : st.list(r.uid(), "follows")) {
                JsonObject room = find(arr(st.seed, "liveRooms"), "userid", id.getAsString());
                JsonObject anchor = find(arr(st.seed, "anchors"), "id", id.getAsString());
                if (anchor != null) {
                    JsonObject f = anchor.deepCopy();
                    f.addProperty("attentionStatus", "1");
                    f.addProperty("userId", id.getAsString());
                    if (room != null) {
                        f.addProperty("roomId", Integer.parseInt(str(room, "roomid")));
                        f.addProperty("roomName", str(room, "roomname"));
                    }
                    out.add(f);
                }
            }
            return page(out, r.i("pageNum", 1), r.i("pageSize", 10));
        });
        s.route("contentNumber/cancelAttention", r -> {
            JsonArray follows = st.list(r.uid(), "follows");
            for (JsonElement id : r.arr("contentNumberIds")) {
                setFollow(follows, id.getAsString(), r.i("attentionStatus", 0) == 1);
            }
            return "操作成功";
        });

        // --- custom jewellery ----------------------------------------------------------------

        JsonObject custom = obj(st.seed, "customize");
        s.route("customize/getCustomizeBanner", r -> arr(custom, "banners"));
        s.route("customize/getCustomizeEvaluate", r -> page(objs(arr(custom, "evaluates")), r.i("start", 1), r.i("length", 10)));
        s.route("customize/getCustomizeBaseDataByType", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : objs(arr(custom, "baseData"))) {
                if (r.s("type", "").equals(str(d, "type"))) {
                    out.add(d);
                }
            }
            return out;
        });
        s.route("customize/getCustomizeStatementByCode", r -> {
            JsonObject d = find(arr(custom, "statements"), "code", r.s("code"));
            if (d == null) {
                throw error("声明不存在");
            }
            return d;
        });
        s.route("customize/getGemClass", r -> arr(custom, "gemClasses"));
        s.route("search/getGemCategoryScreeningDate", r -> {
            int gemType = r.i("gemType", 0);
            int cls = 0;
            for (JsonObject c : objs(arr(custom, "gemClasses"))) {
                if (num(c, "gemType") == gemType) {
                    cls = num(c, "goodsClassId");
                }
            }
            BigDecimal[] price = {null, null};
            BigDecimal[] weight = {null, null};
            for (JsonObject gem : objs(arr(st.seed, "gems"))) {
                if (cls == 0 || num(gem, "classifyId") == cls) {
                    widen(price, money(str(gem, "labelPrice")));
                    widen(weight, money(str(obj(gem, "attrs"), "重量")));
                }
            }
            JsonArray out = new JsonArray();
            out.add(gemFilter("价格", new JsonArray(), price, weight));
            for (Map.Entry<String, Set<String>> e : ApiMall.gemAttrs(st, cls).entrySet()) {
                JsonArray items = new JsonArray();
                e.getValue().forEach(items::add);
                out.add(gemFilter(e.getKey(), items, price, weight));
            }
            return out;
        });
        s.route("search/getGemProductbyCondition", r -> {
            List<JsonObject> found = new ArrayList<>();
            JsonArray titles = r.arr("propertyTitles");
            JsonArray values = r.arr("propertyValues");
            for (JsonObject gem : objs(arr(st.seed, "gems"))) {
                if (r.has("classifyId") && r.i("classifyId", 0) != num(gem, "classifyId")) {
                    continue;
                }
                BigDecimal p = money(str(gem, "labelPrice"));
                if (r.has("minPrice") && p.compareTo(money(r.s("minPrice"))) < 0
                        || r.has("maxPrice") && p.compareTo(money(r.s("maxPrice"))) > 0) {
                    continue;
                }
                BigDecimal w = money(str(obj(gem, "attrs"), "重量"));
                if (r.has("minWeight") && w.compareTo(money(r.s("minWeight"))) < 0
                        || r.has("maxWeight") && w.compareTo(money(r.s("maxWeight"))) > 0) {
                    continue;
                }
                boolean ok = true;
                for (JsonElement v : values) {
                    ok &= obj(gem, "attrs").entrySet().stream().anyMatch(e -> e.getValue().getAsString().equals(v.getAsString()));
                }
                if (ok) {
                    found.add(gemView(gem));
                }
            }
            if (titles.size() < values.size()) {
                throw error("筛选条件有误");
            }
            Comparator<JsonObject> byPrice = Comparator.comparing((JsonObject g) -> money(str(g, "labelPrice")));
            String sort = r.s("sort", "");
            if ("2".equals(sort) || "4".equals(sort)) {
                found.sort(byPrice);
            } else if ("1".equals(sort) || "3".equals(sort)) {
                found.sort(byPrice.reversed());
            }
            return page(found, r.i("pageNum", 1), r.i("pageSize", 10));
        });
        s.route("customize/getGalleryClass", r -> arr(custom, "galleryClasses"));
        s.route("customize/getGallery", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : objs(arr(custom, "gallery"))) {
                if ((!r.has("category") || r.s("category").equals(str(g, "category")))
                        && (!r.has("material") || r.s("material").equals(str(g, "materialColor")))
                        && (!r.has("classify") || r.s("classify").equals(str(g, "classify")))) {
                    out.add(g);
                }
            }
            return page(out, r.i("start", 1), r.i("length", 10));
        });
        s.route("designer/listDesignerByCondition", r -> page(objs(arr(custom, "designers")), r.i("pageNum", 1), r.i("pageSize", 10)));
        s.route("customize/submitCustomize", r -> submitCustomize(st, r));
        s.route("customize/confirmCustomizeDesignStyle", r -> {
            JsonObject ord = customOrder(st, r, "customizeStyleId", r.s("customizeStyleId"));
            JsonObject dto = obj(ord, "customizeDto");
            JsonObject design = obj(obj(dto, "customizeStyleDto"), "customizeStyleDesignDto");
            JsonObject chosen = null;
            for (JsonObject p : objs(arr(design, "designProductionOutDtos"))) {
                if (r.s("productionId", "").equals(str(p, "productionId"))) {
                    chosen = p;
                }
            }
            if (chosen == null) {
                throw error("请选择设计稿");
            }
            design.addProperty("status", 1); // the app shows status 1 as the confirmed design
            design.addProperty("accepTime", Store.now());
            design.addProperty("productionId", str(chosen, "productionId"));
            dto.addProperty("status", 3);
            dto.addProperty("statText", "待支付定金");
            dto.addProperty("canPay", true);
            return dto;
        });
        s.route("customize/payZeroTailAmount", r -> {
            JsonObject ord = customOrder(st, r, "id", r.s("customizeId"));
            JsonObject dto = obj(ord, "customizeDto");
            if (money(str(dto, "estimateTailAmount")).signum() != 0) {
                throw error("尾款不为0，请在线支付");
            }
            dto.addProperty("status", 6);
            dto.addProperty("statText", "制作中");
            return dto;
        });
        s.route("customize/getCustomizeGemDetail", r -> {
            JsonObject gem = customGem(st, r);
            return o("id", num(gem, "id"), "type", num(gem, "type"), "isDelivery", num(gem, "isDelivery"),
                    "customizeStyleId", num(gem, "customizeStyleId"), "customizeExpressDtos", arr(gem, "expressDtos"),
                    "customizeGemQcDtos", new JsonArray());
        });
        s.route("customize/getSendGemAddress", r -> {
            customGem(st, r);
            return obj(st.seed, "gemReceiveAddress");
        });
        s.route("customize/sendGem", r -> {
            JsonObject gem = customGem(st, r);
            for (String k : new String[]{"expressCompany", "expressNo"}) {
                if (!r.has(k)) {
                    throw error("请填写物流信息");
                }
            }
            JsonArray sent = arr(gem, "expressDtos");
            sent.add(o("id", st.nextId(), "customizeGemId", num(gem, "id"), "address", r.s("address", ""), "consignee", r.s("consignee", ""),
                    "mobile", r.s("mobile", ""), "expressCompany", r.s("expressCompany"), "expressNo", r.s("expressNo"),
                    "sendTime", Store.now(), "customizeLinkDtos", new JsonArray()));
            gem.add("expressDtos", sent);
            gem.addProperty("isDelivery", 1);
            return "寄送信息已提交";
        });

        // --- live rooms ----------------------------------------------------------------------

        JsonArray rooms = arr(st.seed, "liveRooms");
        s.route("liveroom/getLiveRoomList", r -> {
            JsonObject u = r.userOrNull();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject room : objs(rooms)) {
                if (num(room, "auditStatus") != 1) {
                    continue;
                }
                if ("0".equals(r.s("isShowClose")) && num(room, "liveStatus") == 2) {
                    continue;
                }
                if (r.has("isLiving") && !"-1".equals(r.s("isLiving")) && r.i("isLiving", -1) != num(room, "liveStatus")) {
                    continue;
                }
                if (r.has("categoryId") && !r.s("categoryId").equals(str(room, "categoryid"))) {
                    continue;
                }
                if (r.has("userId") && !r.s("userId").equals(str(room, "userid"))) {
                    continue;
                }
                out.add(roomView(st, room, u));
            }
            out.sort(Comparator.comparingInt((JsonObject x) -> num(x, "liveStatus") == 0 ? 0 : num(x, "liveStatus") == 1 ? 1 : 2));
            return o("recordsTotal", out.size(), "data", Store.toArray(page(out, r.i("start", 1), r.i("length", 10))));
        });
        s.route("liveroom/getOwerLiveRoom", r -> {
            String uid = r.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject room : objs(rooms)) {
                if (uid.equals(str(room, "userid"))) {
                    out.add(roomView(st, room, r.userOrNull()));
                }
            }
            Collections.reverse(out);
            return o("recordsTotal", out.size(), "data", Store.toArray(page(out, r.i("start", 1), r.i("length", 10))));
        });
        s.route("liveroom/getRoomByid", r -> roomView(st, room(rooms, r.s("roomId")), r.userOrNull()));
        s.route("liveroom/queryLiveRoomAnchor", r -> {
            JsonObject room = room(rooms, r.s("roomId"));
            JsonObject anchor = find(arr(st.seed, "anchors"), "id", str(room, "userid"));
            return o("anchorIntroduction", str(room, "anchorIntroduction"), "liveIntroduction", str(room, "liveIntroduction"),
                    "totalAttention", String.valueOf(followers(st, str(room, "userid"))), "totalThumbUpQty", str(room, "totalThumbUpQty"),
                    "userName", anchor == null ? str(room, "nickname") : str(anchor, "contentNumberName"),
                    "userHeadPortrait", anchor == null ? null : str(anchor, "headPortrait"));
        });
        s.route("liveroom/getAllCategory", r -> arr(st.seed, "liveCategories"));
        s.route("liveroom/findProductList/*", r -> products(st, room(rooms, r.arg(0, "roomId")), r.userOrNull()));
        s.route("liveroom/checkShopGoodsExistsInLivingRoom", r -> {
            JsonObject room = room(rooms, r.s("roomId"));
            return arr(room, "productIds").contains(new com.google.gson.JsonPrimitive(ApiMall.plain(r.s("productId"))));
        });
        s.route("liveroom/addRoomChat", r -> {
            JsonArray msgs = r.body != null && r.body.isJsonArray() ? r.body.getAsJsonArray() : new JsonArray();
            if (r.body != null && r.body.isJsonObject()) {
                msgs.add(r.body);
            }
            int n = 0;
            for (JsonObject m : objs(msgs)) {
                JsonObject room = room(rooms, str(m, "roomId"));
                if (str(m, "chatContent") == null || str(m, "chatContent").trim().isEmpty()) {
                    continue;
                }
                JsonArray chat = st.list("room" + str(room, "roomid"), "chat");
                chat.add(pick(m, "roomId", "userId", "userName", "chatContent", "chatTime"));
                room.addProperty("commentqty", String.valueOf(chat.size()));
                n++;
            }
            return n;
        });
        s.route("liveroom/audienceInteraction", r -> {
            List<JsonObject> chat = objs(st.list("room" + str(room(rooms, r.s("roomId")), "roomid"), "chat"));
            int size = r.i("pageSize", 100);
            return Store.toArray(new ArrayList<>(chat.subList(Math.max(0, chat.size() - size), chat.size())));
        });
        s.route("liveroom/temporaryMute", r -> {
            JsonObject u = r.user();
            JsonObject room = room(rooms, r.s("roomId"));
            if (!str(u, "id").equals(str(room, "userid"))) {
                throw error("只有主播可以禁言");
            }
            st.list("room" + str(room, "roomid"), "muted").add(o("accId", r.s("muteAccId"), "name", r.s("muteName"), "time", Store.now()));
            return "禁言成功";
        });
        s.route("liveroom/cancleLiveAttention", r -> {
            setFollow(st.list(r.uid(), "follows"), r.s("userId", ""), false);
            return "已取消关注";
        });
        s.route("live/addLiveAttention", r -> {
            JsonObject room = room(rooms, r.s("roomId"));
            setFollow(st.list(r.uid(), "follows"), str(room, "userid"), true);
            st.srv.socket().send(str(room, "roomid"), o("method", "addLiveAttention", "roomid", str(room, "roomid"),
                    "msg", r.s("custName", str(r.user(), "nickname")) + " 关注了主播"));
            return roomView(st, room, r.user());
        });
        s.route("liveroom/addLiveRoom", r -> {
            JsonObject u = r.user();
            if (!r.has("roomName") || !r.has("bannerUrl") || !r.has("categoryId")) {
                throw error("请填写直播间名称、封面和分类");
            }
            String id = String.valueOf(st.nextId());
            JsonObject room = o("roomid", id, "roomname", r.s("roomName"), "roomtype", r.s("roomType", "0"),
                    "categoryid", r.s("categoryId"), "categoryname", r.s("categoryName", ""), "bannerUrl", r.s("bannerUrl"),
                    "userid", str(u, "id"), "username", str(u, "userName"), "nickname", str(u, "nickname"), "useraccid", r.s("accid", ""),
                    "liveStatus", 1, "auditStatus", 0, "liveTimeOption", r.s("liveTimeOption", "0"), "liveTime", r.s("liveTime", Store.now()),
                    "liveIntroduction", r.s("liveIntroduction", ""), "productIds", r.arr("productIds"), "thumbupqty", "0",
                    "totalThumbUpQty", 0, "chatRoomid", "chat" + id);
            room.addProperty("auditStatus", num(st.config, "liveAutoApprove") == 1 ? 1 : 0);
            rooms.add(room);
            return roomView(st, room, u);
        });
        s.route("liveroom/startLiveRoom", r -> {
            JsonObject u = r.user();
            JsonObject room = room(rooms, r.s("roomId"));
            if (!str(u, "id").equals(str(room, "userid"))) {
                throw error("只有主播可以开播");
            }
            if (num(room, "auditStatus") != 1) {
                throw error("直播间尚未通过审核");
            }
            String rid = str(room, "roomid");
            room.addProperty("liveStatus", 0);
            room.addProperty("pushurl", "rtmp://127.0.0.1/live/" + rid);
            room.addProperty("rtmppullurl", "rtmp://127.0.0.1/live/" + rid);
            room.addProperty("httppullurl", st.srv.base + "files/live/" + rid + ".flv");
            room.addProperty("hlspullurl", st.srv.base + "files/live/" + rid + ".m3u8");
            st.srv.socket().send(rid, o("method", "checkLiveStreamsOnline", "roomid", rid, "liveStreamsOnline", "0"));
            return roomView(st, room, u);
        });
        s.route("live/closeRoom", r -> {
            JsonObject u = r.user();
            JsonObject room = room(rooms, r.s("roomId"));
            if (!str(u, "id").equals(str(room, "userid"))) {
                throw error("只有主播可以关闭直播间");
            }
            room.addProperty("liveStatus", 2);
            room.addProperty("endTime", Store.now());
            st.srv.socket().send(str(room, "roomid"), o("method", "closeRoom", "roomid", str(room, "roomid"), "msg", "直播已结束"));
            return roomView(st, room, u);
        });
        s.route("live/thumbUp", r -> {
            JsonObject room = room(rooms, r.s("roomId"));
            long n = Long.parseLong(ApiMall.plain(String.valueOf(str(room, "totalThumbUpQty")))) + 1;
            room.addProperty("totalThumbUpQty", n);
            room.addProperty("thumbupqty", String.valueOf(n));
            st.srv.socket().send(str(room, "roomid"), o("method", "thumbUp", "roomid", str(room, "roomid"), "thumbUpNumber", String.valueOf(n)));
            return roomView(st, room, r.userOrNull());
        });
        s.route("live/shopping", r -> {
            JsonObject room = room(rooms, r.s("roomId"));
            String msg = r.s("nickname", "游客") + " 正在去购买";
            st.srv.socket().send(str(room, "roomid"), o("method", "shopping", "roomid", str(room, "roomid"), "msg", msg));
            return msg;
        });
        s.route("live/changeProduct", r -> {
            JsonObject u = r.user();
            JsonObject room = room(rooms, r.s("roomId"));
            if (!str(u, "id").equals(str(room, "userid"))) {
                throw error("只有主播可以切换商品");
            }
            JsonArray ids = new JsonArray();
            for (JsonElement id : r.arr("productIds")) {
                if (st.goods(id.getAsString()) != null) {
                    ids.add(ApiMall.plain(id.getAsString()));
                }
            }
            for (JsonElement id : arr(room, "productIds")) { // the sent ones first, shown; the room's others stay after them
                if (!ids.contains(id)) {
                    ids.add(id);
                }
            }
            room.add("productIds", ids);
            JsonArray products = products(st, room, null);
            st.srv.socket().send(str(room, "roomid"), o("method", "changeProduct", "roomid", str(room, "roomid"), "products", products));
            return products;
        });
        s.route("liveroom/top/*", r -> {
            JsonObject room = room(rooms, r.arg(0, "roomId"));
            String pid = ApiMall.plain(r.arg(1, "productId"));
            JsonArray ids = arr(room, "productIds");
            JsonElement hit = null;
            for (JsonElement id : ids) {
                hit = id.getAsString().equals(pid) ? id : hit;
            }
            if (hit == null) {
                throw error("商品不在直播间");
            }
            ids.remove(hit);
            JsonArray reordered = new JsonArray();
            reordered.add(hit);
            reordered.addAll(ids);
            room.add("productIds", reordered);
            JsonArray products = products(st, room, null);
            st.srv.socket().send(str(room, "roomid"), o("method", "topProduct", "roomid", str(room, "roomid"), "products", products));
            return products;
        });
        s.route("quickReply/listQuickReply", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject q : objs(arr(st.seed, "quickReplies"))) {
                if (!r.has("replyType") || r.s("replyType").equals(str(q, "replyType"))) {
                    out.add(q);
                }
            }
            return out;
        });

        // --- visual pages --------------------------------------------------------------------

        s.route("view/viewlayout-get", r -> {
            JsonObject p = find(arr(st.seed, "visualPages"), "id", r.s("id"));
            if (p == null) {
                throw error("页面不存在");
            }
            JsonObject out = p.deepCopy();
            for (JsonObject m : objs(arr(out, "moduleList"))) {
                JsonArray goods = new JsonArray();
                for (JsonElement id : arr(m, "goodsIds")) {
                    JsonObject g = st.goods(id.getAsString());
                    if (g != null) {
                        goods.add(o("detailId", Integer.parseInt(ApiMall.id(g)), "goodsId", Integer.parseInt(ApiMall.id(g)),
                                "goodsName", str(g, "goodsName"), "labelPrice", str(g, "labelPrice"), "masterPicUrl", str(g, "masterPicUrl"),
                                "skuId", g.get("skuId"), "skuName", str(g, "skuName"), "stockNum", num(g, "stockNum")));
                    }
                }
                m.remove("goodsIds");
                m.add("goodsList", goods);
            }
            for (String k : new String[]{"pageType", "scope", "location", "rank", "state"}) {
                out.remove(k);
            }
            return out;
        });
        s.route("view/view-query", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : objs(arr(st.seed, "visualPages"))) {
                if ((!r.has("pageType") || r.i("pageType", 0) == num(p, "pageType"))
                        && (!r.has("scope") || r.i("scope", 0) == num(p, "scope"))) {
                    JsonObject v = pick(p, "id", "pageName", "backgroundColor", "pageType", "scope", "location", "rank", "state");
                    v.addProperty("createTime", Store.now());
                    out.add(v);
                }
            }
            return out;
        });
    }

    // --- upload ------------------------------------------------------------------------------

    /** A Qiniu-format upload token (ak:sign:policy) whose policy allows exactly this key. */
    private static String uploadToken(Store st, String key) throws Exception {
        JsonObject policy = o("scope", str(st.config, "uploadBucket") + ":" + key,
                "deadline", System.currentTimeMillis() / 1000 + 3600);
        Base64.Encoder b64 = Base64.getUrlEncoder();
        String encoded = b64.encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(str(st.config, "uploadSecret").getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String sign = b64.encodeToString(mac.doFinal(encoded.getBytes(StandardCharsets.UTF_8)));
        String token = str(st.config, "uploadAccessKey") + ":" + sign + ":" + encoded;
        st.uploadTokens.add(token);
        return token;
    }

    /** The Qiniu-style form upload: multipart token, key and file; stores the bytes under files/KEY. */
    static Object qiniuUpload(StubBackend.Req r) {
        Store st = r.srv.store;
        String token = r.s("token", "");
        StubBackend.Raw raw;
        // Only tokens this server handed out, matched by exact string, pass here. Qiniu itself
        // checks the token's HMAC-SHA1 signature against the access key's secret. The signature
        // built in uploadToken is never checked again, and the policy's deadline is never read. So
        // a listed token keeps working after its hour, where Qiniu would reject it as expired.
        if (!st.uploadTokens.contains(token)) {
            raw = new StubBackend.Raw(o("error", "bad token").toString());
            raw.code = 401;
        } else {
            // Only the policy part after the last colon is decoded. The access key and signature
            // parts of the token are ignored.
            String policyJson = new String(Base64.getUrlDecoder().decode(token.substring(token.lastIndexOf(':') + 1)), StandardCharsets.UTF_8);
            String scope = str(com.google.gson.JsonParser.parseString(policyJson).getAsJsonObject(), "scope");
            StubBackend.Part file = r.files.get("file");
            // With no key in the form, this falls back to Store.sha1 of the bytes. Qiniu names
            // such uploads by its own etag hash of the file.
            String key = r.s("key", Store.sha1(new String(file.data, StandardCharsets.ISO_8859_1)));
            if (scope.contains(":") && !scope.substring(scope.indexOf(':') + 1).equals(key)) {
                raw = new StubBackend.Raw(o("error", "key doesn't match with scope").toString());
                raw.code = 403;
            } else {
                st.putFile("files/" + key, file.data, file.contentType);
                // Qiniu's default response body holds only hash and key. This one also returns
                // fsize and url, though the policy sets no returnBody.
                raw = new StubBackend.Raw(o("key", key, "hash", Store.sha1(new String(file.data, StandardCharsets.ISO_8859_1)),
                        "fsize", file.data.length, "url", st.srv.base + "files/" + key).toString());
            }
        }
        raw.headers.put("X-Reqid", StubBackend.newId().substring(0, 16));
        raw.headers.put("X-Log", "stub-backend");
        return raw;
    }

    private static String safe(String name) {
        return name == null ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    // --- share -------------------------------------------------------------------------------

    /** A mini-program code image for this page and scene, drawn from their hash and served here. */
    static String maCode(Store st, String what) {
        String h = Store.sha1(what);
        String key = "files/macode/" + h.substring(0, 16) + ".png";
        if (!st.files.containsKey(key)) {
            byte[] bits = h.getBytes(StandardCharsets.US_ASCII);
            st.putFile(key, Store.png(21 * 8, 21 * 8, Color.WHITE, g -> {
                g.setColor(Color.BLACK);
                for (int y = 0; y < 21; y++) {
                    for (int x = 0; x < 21; x++) {
                        boolean finder = (x < 7 || x > 13) && y < 7 || x < 7 && y > 13;
                        boolean on = finder ? (x % 14 == 0 || x % 14 == 6 || x == 20 || y % 14 == 0 || y % 14 == 6 || y == 20
                                || (x % 14 >= 2 && x % 14 <= 4 && y % 14 >= 2 && y % 14 <= 4))
                                : ((bits[(x * 21 + y) % bits.length] >> ((x + y) % 7)) & 1) == 1;
                        if (on) {
                            g.fillRect(x * 8, y * 8, 8, 8);
                        }
                    }
                }
            }), "image/png");
        }
        return st.srv.base + key;
    }

    /** Share info for a page: the seed entry whose "match" the url contains, else a plain link. */
    private static JsonObject share(Store st, String url, JsonObject u) {
        JsonObject m = null;
        for (JsonObject sh : objs(arr(st.seed, "shares"))) {
            if (m == null && url.contains(str(sh, "match"))) {
                m = sh.deepCopy();
                m.remove("match");
            }
        }
        if (m == null) {
            m = o("title", "精选好物", "shareTitle", "精选好物", "shareCopy", "快来看看吧", "intro", "", "classifyType", 0);
        }
        String shareUrl = url;
        if (u != null && !url.contains("shareUserId=")) {
            shareUrl = url + (url.contains("?") ? "&" : "?") + "shareUserId=" + str(u, "id");
        }
        m.addProperty("shareUrl", shareUrl);
        m.addProperty("shareId", Store.sha1(shareUrl).substring(0, 12));
        m.addProperty("shareCodeUrl", maCode(st, shareUrl));
        if (!m.has("shareImgVideoUrlDtos")) {
            JsonArray media = new JsonArray();
            if (m.has("img")) {
                media.add(o("type", 1, "url", str(m, "img"), "isSelect", true));
            }
            m.add("shareImgVideoUrlDtos", media);
        }
        return m;
    }

    private static Object post(Store st, StubBackend.Req r, String required) {
        String uid = r.uid();
        if (!r.has(required) && !r.has("content")) {
            throw error("请填写内容");
        }
        JsonArray posts = st.list(uid, "posts");
        JsonObject p = find(posts, "id", r.s("id"));
        if (p == null) {
            p = o("id", String.valueOf(st.nextId()), "createTime", Store.now(), "auditStatus", 0, "praiseCount", 0, "commentCount", 0);
            posts.add(p);
        }
        for (Map.Entry<String, JsonElement> e : r.params.entrySet()) {
            if (!"id".equals(e.getKey()) && !"token".equals(e.getKey())) {
                p.add(e.getKey(), e.getValue());
            }
        }
        return p;
    }

    private static void setFollow(JsonArray follows, String anchorId, boolean on) {
        JsonElement have = null;
        for (JsonElement f : follows) {
            have = f.getAsString().equals(anchorId) ? f : have;
        }
        if (on && have == null) {
            follows.add(anchorId);
        } else if (!on && have != null) {
            follows.remove(have);
        }
    }

    // --- custom jewellery --------------------------------------------------------------------

    private static JsonObject gemView(JsonObject gem) {
        JsonObject v = pick(gem, "barCode", "goodsName", "labelPrice", "skuId", "goodsId");
        v.addProperty("shopGoodsId", str(gem, "goodsId"));
        v.addProperty("price", str(gem, "labelPrice"));
        v.addProperty("type", 1);
        v.addProperty("selectIndex", -1);
        v.addProperty("createTime", Store.now());
        JsonArray props = new JsonArray();
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> e : obj(gem, "attrs").entrySet()) {
            props.add(e.getKey() + ":" + e.getValue().getAsString());
            list.add(o("name", e.getKey(), "value", e.getValue().getAsString()));
        }
        v.add("propertyList", props);
        v.add("list", list);
        return v;
    }

    private static void widen(BigDecimal[] range, BigDecimal v) {
        range[0] = range[0] == null || v.compareTo(range[0]) < 0 ? v : range[0];
        range[1] = range[1] == null || v.compareTo(range[1]) > 0 ? v : range[1];
    }

    /** One GemFilterData entry; every range field is filled, since the app parcels them all. */
    private static JsonObject gemFilter(String name, JsonArray items, BigDecimal[] price, BigDecimal[] weight) {
        String minW = weight[0] == null ? "0" : weight[0].toPlainString();
        String maxW = weight[1] == null ? "0" : weight[1].toPlainString();
        return o("name", name, "items", items, "selectIndex", -1,
                "minPrice", price[0] == null ? "0" : fmt(price[0]), "maxPrice", price[1] == null ? "0" : fmt(price[1]),
                "minWeight", minW, "maxWeight", maxW, "minDiamondWeight", minW, "maxDiamondWeight", maxW,
                "minStoneWeight", minW, "maxStoneWeight", maxW);
    }

    /** A customisation request becomes a custom order (type 3) waiting for the designer's quote. */
    private static Object submitCustomize(Store st, StubBackend.Req r) {
        JsonObject u = r.user();
        JsonObject req = obj(r.params, "customizeStyleDto");
        if (req.size() == 0) {
            throw error("请完善定制信息");
        }
        int type = num(req, "type");
        if (type != 4 && (str(req, "category") == null || str(req, "material") == null)) {
            throw error("请选择款式品类和材质");
        }
        int id = st.nextId();
        JsonObject style = pick(req, "category", "material", "size", "remark", "type", "customizeLinkDtos");
        style.addProperty("id", id);
        style.addProperty("customizeId", id);
        style.addProperty("designNo", "SJ" + id);
        JsonArray gems = new JsonArray();
        JsonElement reqGems = req.get("customizeGemDtos");
        if (reqGems != null && reqGems.isJsonArray()) {
            for (JsonObject g : objs(reqGems.getAsJsonArray())) {
                gems.add(o("id", st.nextId(), "goodsName", str(g, "goodsName"), "price", str(g, "labelPrice"), "type", 1,
                        "isDelivery", 0, "gemPropertyInfoDto", pick(g, "barCode", "goodsName", "labelPrice", "propertyList", "skuId", "goodsId")));
            }
        } else if (reqGems != null && reqGems.isJsonObject()) {
            gems.add(o("id", st.nextId(), "goodsName", "自带宝石", "price", "0.00", "type", 2, "isDelivery", 0,
                    "customizeLinkDtos", arr(reqGems.getAsJsonObject(), "customizeLinkDtos")));
        }
        style.add("customizeGemDtos", gems);
        JsonObject design = obj(req, "customizeStyleDesignDto");
        if (design.size() > 0) {
            style.add("customizeStyleDesignDto", o("id", id, "customizeStyleId", id, "designId", str(design, "designId"),
                    "designName", str(design, "designName"), "imId", str(design, "imId"), "status", 0,
                    "createTime", Store.now(), "designProductionOutDtos", new JsonArray()));
        }
        JsonObject dto = o("id", String.valueOf(id), "status", 1, "statText", "待报价", "customizeStyleDto", style,
                "canCancel", true, "canPay", false, "canApply", false, "canSend", gems.size() > 0 && type != 4,
                "minCost", r.s("minCost", "0"), "maxCost", r.s("maxCost", "0"), "amount", "0.00",
                "estimateDepositAmount", "0.00", "estimateTailAmount", "0.00", "canPayAmount", "0.00");
        String pic = null;
        for (JsonObject l : objs(arr(style, "customizeLinkDtos"))) {
            pic = pic == null ? str(l, "url") : pic;
        }
        String category = str(req, "category") == null ? "" : str(req, "category");
        String spec = ((str(req, "material") == null ? "" : str(req, "material")) + " "
                + (str(req, "size") == null ? "" : str(req, "size"))).trim();
        JsonObject line = o("goodsId", "0", "actId", "0", "skuId", "0", "lineId", id + "-1", "goodsName", "定制" + category,
                "skuName", spec, "price", "0.00", "num", 1, "masterPicUrl", pic, "status", 1, "activityType", 0);
        JsonArray lines = new JsonArray();
        lines.add(line);
        JsonObject ord = o("orderId", String.valueOf(id), "orderNo", "DZ" + id, "userId", str(u, "id"), "type", 3, "status", "1",
                "createTime", Store.now(), "amount", "0.00", "customizedId", String.valueOf(id), "customizeDto", dto,
                "orderSource", r.s("orderSource", "android"), "lines", lines, "address", new JsonObject());
        dto.addProperty("orderId", String.valueOf(id));
        st.orders.add(ord);
        ApiMall.notice(st, str(u, "id"), "notify", "定制申请已提交", "您的定制申请已提交，设计师将尽快与您联系", String.valueOf(id));
        return o("id", String.valueOf(id), "orderId", String.valueOf(id));
    }

    private static JsonObject customOrder(Store st, StubBackend.Req r, String key, String value) {
        String uid = r.uid();
        for (JsonObject ord : objs(st.orders)) {
            JsonObject dto = obj(ord, "customizeDto");
            JsonObject style = obj(dto, "customizeStyleDto");
            if (uid.equals(str(ord, "userId")) && value != null
                    && ("id".equals(key) ? value.equals(str(dto, "id")) : value.equals(str(style, "id")))) {
                return ord;
            }
        }
        throw error("定制单不存在");
    }

    private static JsonObject customGem(Store st, StubBackend.Req r) {
        String uid = r.uid();
        for (JsonObject ord : objs(st.orders)) {
            if (!uid.equals(str(ord, "userId"))) {
                continue;
            }
            JsonObject style = obj(obj(ord, "customizeDto"), "customizeStyleDto");
            for (JsonObject g : objs(arr(style, "customizeGemDtos"))) {
                if (r.s("customizeGemId", "").equals(str(g, "id"))) {
                    g.addProperty("customizeStyleId", num(style, "id"));
                    return g;
                }
            }
        }
        throw error("宝石信息不存在");
    }

    // --- live rooms --------------------------------------------------------------------------

    private static JsonObject room(JsonArray rooms, String id) {
        JsonObject room = find(rooms, "roomid", ApiMall.plain(id));
        if (room == null) {
            throw error("直播间不存在");
        }
        return room;
    }

    private static int followers(Store st, String anchorId) {
        int n = num(find(arr(st.seed, "anchors"), "id", anchorId), "baseFollowers");
        for (JsonObject u : objs(st.users)) {
            if (st.list(str(u, "id"), "follows").contains(new com.google.gson.JsonPrimitive(anchorId))) {
                n++;
            }
        }
        return n;
    }

    private static JsonArray products(Store st, JsonObject room, JsonObject u) {
        JsonArray out = new JsonArray();
        int at = 0;
        for (JsonElement id : arr(room, "productIds")) {
            JsonObject g = st.goods(id.getAsString());
            if (g != null) {
                JsonObject v = ApiMall.goodsView(st, g, u);
                v.addProperty("livingStartTime", at);
                at += 300;
                out.add(v);
            }
        }
        return out;
    }

    /** The app's LiveRoomData: follow state, viewers online, likes and the room's goods. */
    static JsonObject roomView(Store st, JsonObject room, JsonObject u) {
        JsonObject v = room.deepCopy();
        v.remove("productIds");
        v.remove("announcement");
        String anchor = str(room, "userid");
        v.addProperty("attentionStatus", u != null && st.list(str(u, "id"), "follows").contains(new com.google.gson.JsonPrimitive(anchor)));
        v.addProperty("totalAttention", followers(st, anchor));
        v.addProperty("viewingNumber", String.valueOf(num(room, "baseViewers") + st.srv.socket().online(str(room, "roomid"))));
        JsonArray products = products(st, room, u);
        v.add("products", products);
        v.add("goodsList", products);
        v.addProperty("productid", products.size() > 0 ? ApiMall.id(products.get(0).getAsJsonObject()) : null);
        JsonObject a = find(arr(st.seed, "anchors"), "id", anchor);
        if (a != null) {
            v.add("contentNumberDto", pick(a, "id", "headPortrait", "contentNumberName", "introduction"));
            v.addProperty("userUrl", str(a, "headPortrait"));
        }
        return v;
    }
}
