/*
 * Stand-in for the app's real backend server (see StubBackend): the in-memory data behind its
 * answers - users and their tokens, SMS codes, goods, carts, orders, addresses and the rest - seeded
 * from seed.json (class path resource backend/seed.json, else the file stubs/backend/seed.json
 * relative to the working directory or one of its parents). "{base}" in the seed becomes the
 * server's own address, so every image and file URL points back at this server.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public final class Store {
    final StubBackend srv;
    final JsonObject seed;
    final JsonObject config;
    final JsonArray users = new JsonArray();
    final JsonArray goods = new JsonArray();
    final Map<String, JsonObject> goodsById = new LinkedHashMap<>();
    final JsonArray orders = new JsonArray();
    /** Per-user lists, keyed "userId:kind" (cart, addresses, coupons, favourites, ...). */
    final Map<String, JsonArray> lists = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, Integer> smsSends = new HashMap<>();
    final Map<String, JsonObject> captchas = new HashMap<>();
    final Map<String, Integer> lastCaptchaX = new HashMap<>();
    final Map<String, String> phoneKeys = new HashMap<>();
    final Map<String, JsonObject> wxPending = new HashMap<>();
    final Set<String> uploadTokens = new HashSet<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    final Map<String, Integer> searchCounts = new LinkedHashMap<>();
    final Random rnd = new Random();
    private int seq = 5000;

    Store(StubBackend srv) throws IOException {
        this.srv = srv;
        String text = readSeed().replace("{base}", srv.base);
        seed = JsonParser.parseString(text).getAsJsonObject();
        config = obj(seed, "config");
        for (JsonElement e : arr(seed, "goods")) {
            JsonObject g = normalizeGoods(e.getAsJsonObject());
            goods.add(g);
            goodsById.put(str(g, "id"), g);
        }
        for (JsonElement e : arr(seed, "users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            for (String kind : new String[]{"addresses", "coupons", "redPackets", "invoices", "bankCards",
                    "favourites", "funds", "distribution", "follows", "reviews"}) {
                if (u.has(kind)) {
                    list(str(u, "id"), kind).addAll(u.remove(kind).getAsJsonArray());
                }
            }
            users.add(u);
        }
        for (JsonElement e : arr(seed, "orders")) {
            orders.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : arr(seed, "hotSearch")) {
            JsonObject h = e.getAsJsonObject();
            searchCounts.put(str(h, "keyword"), num(h, "count"));
        }
        JsonObject v = obj(config, "latestVersion");
        String apkKey = "files/app/jpark-" + str(v, "versionNo") + ".apk";
        putFile(apkKey, apk(str(v, "versionNo")), "application/vnd.android.package-archive");
        v.addProperty("apkUrl", srv.base + apkKey);
    }

    private static String readSeed() throws IOException {
        ClassLoader[] loaders = {Thread.currentThread().getContextClassLoader(), Store.class.getClassLoader()};
        for (ClassLoader cl : loaders) {
            if (cl == null) {
                continue;
            }
            try (InputStream in = cl.getResourceAsStream("backend/seed.json")) {
                if (in != null) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        }
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null) {
            File f = new File(dir, "stubs/backend/seed.json");
            if (f.isFile()) {
                return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            }
            dir = dir.getParentFile();
        }
        throw new IOException("stub backend: seed.json not found (class path backend/seed.json or stubs/backend/seed.json)");
    }

    // --- ids, time, money ---------------------------------------------------------------------

    synchronized int nextId() {
        return ++seq;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static BigDecimal money(String s) {
        try {
            return s == null || s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String fmt(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // --- json helpers -------------------------------------------------------------------------

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String k) {
        try {
            String s = str(o, k);
            return s == null || s.isEmpty() ? 0 : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** An object from key/value pairs; values become JSON numbers, strings, booleans or trees. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], tree(kv[i + 1]));
        }
        return o;
    }

    static JsonElement tree(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof BigDecimal) {
            return new JsonPrimitive(fmt((BigDecimal) v));
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** Copies the named fields of src that are present. */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (src.has(k)) {
                o.add(k, src.get(k).deepCopy());
            }
        }
        return o;
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            if (e.isJsonObject()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }

    /** Page n (from 1) of size entries. */
    static List<JsonObject> page(List<JsonObject> all, int page, int size) {
        if (size <= 0) {
            size = 10;
        }
        int from = (Math.max(page, 1) - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static JsonObject find(JsonArray a, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject o : objs(a)) {
            if (value.equals(str(o, key))) {
                return o;
            }
        }
        return null;
    }

    JsonArray list(String uid, String kind) {
        return lists.computeIfAbsent(uid + ":" + kind, k -> new JsonArray());
    }

    // --- users and tokens ---------------------------------------------------------------------

    JsonObject userByToken(String token) {
        String uid = token == null ? null : tokens.get(token);
        return uid == null ? null : find(users, "id", uid);
    }

    JsonObject userByPhone(String phone) {
        return find(users, "phone", phone);
    }

    String issueToken(String uid, String prefix) {
        String t = prefix + StubBackend.newId();
        tokens.put(t, uid);
        return t;
    }

    JsonObject createUser(String phone) {
        JsonObject u = obj(config, "newUser").deepCopy();
        String id = String.valueOf(nextId());
        u.addProperty("id", id);
        u.addProperty("phone", phone);
        u.addProperty("userName", phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
        u.addProperty("nickname", "用户" + phone.substring(phone.length() - 4));
        u.addProperty("createTime", now());
        users.add(u);
        return u;
    }

    /** The user as the app's UserData, with the IM account derived from the id. */
    JsonObject userData(JsonObject u, String token) {
        JsonObject d = u.deepCopy();
        for (String k : new String[]{"wxOpenid", "wxUnionid", "roles", "createTime"}) {
            d.remove(k);
        }
        String im = "im" + str(u, "id");
        d.addProperty("imUserId", im);
        d.addProperty("imPassword", sha1(im + ":pwd").substring(0, 16));
        d.addProperty("userSig", userSig(im));
        if (token != null) {
            d.addProperty("token", token);
        }
        return d;
    }

    String userSig(String imUserId) {
        return sha1(imUserId + ":" + str(config, "imSecret") + ":" + (System.currentTimeMillis() / 86400000L));
    }

    // --- goods --------------------------------------------------------------------------------

    /** Builds the app's GoodsModel shape (sku list, sku base, prices, stock) from a seed entry. */
    private JsonObject normalizeGoods(JsonObject s) {
        JsonObject g = s.deepCopy();
        String id = str(g, "id");
        g.addProperty("goodsId", Long.parseLong(id));
        g.addProperty("shopId", Long.parseLong(id));
        JsonObject cls = classify(num(g, "classifyId"));
        if (cls != null) {
            g.addProperty("classifyName", str(cls, "name"));
        }
        if (!g.has("picList")) {
            JsonArray pics = new JsonArray();
            pics.add(str(g, "masterPicUrl"));
            g.add("picList", pics);
        }
        if (!g.has("videoUrlList")) {
            g.add("videoUrlList", new JsonArray());
        }
        if (!g.has("putaway")) {
            g.addProperty("putaway", true);
        }
        if (!g.has("activityType")) {
            g.addProperty("activityType", 0);
        }
        g.addProperty("status", "1");
        if (!g.has("createTime")) {
            g.addProperty("createTime", now());
        }
        JsonArray props = arr(g, "props");
        JsonArray skuList = new JsonArray();
        JsonArray baseSkus = new JsonArray();
        BigDecimal min = null;
        BigDecimal act = null; // the lowest activity price (a flash sale's), else the lowest price
        long stock = 0;
        for (JsonObject k : objs(arr(g, "skus"))) {
            JsonObject sku = k.deepCopy();
            sku.addProperty("actId", Long.parseLong(id));
            sku.addProperty("goodsId", Long.parseLong(id));
            sku.addProperty("name", propNames(props, str(k, "propPath")));
            if (!sku.has("activityPrice")) {
                sku.addProperty("activityPrice", str(k, "price"));
            }
            sku.addProperty("activityStock", num(k, "stock"));
            if (!sku.has("propertyPicUrl")) {
                sku.addProperty("propertyPicUrl", str(g, "masterPicUrl"));
            }
            sku.addProperty("skuCode", "SKU" + str(k, "skuId"));
            skuList.add(sku);
            baseSkus.add(o("skuId", k.get("skuId"), "propPath", str(k, "propPath")));
            BigDecimal p = money(str(k, "price"));
            min = min == null || p.compareTo(min) < 0 ? p : min;
            act = act == null || money(str(sku, "activityPrice")).compareTo(act) < 0 ? money(str(sku, "activityPrice")) : act;
            stock += num(k, "stock");
        }
        g.add("sku", o("skuList", skuList, "skuBase", o("props", props, "skus", baseSkus)));
        g.remove("props");
        g.remove("skus");
        g.addProperty("labelPrice", fmt(min == null ? BigDecimal.ZERO : min));
        g.addProperty("activityPrice", fmt(act == null ? BigDecimal.ZERO : act));
        g.addProperty("stockNum", stock);
        if (skuList.size() > 0) {
            JsonObject first = skuList.get(0).getAsJsonObject();
            g.add("skuId", first.get("skuId"));
            g.addProperty("skuName", str(first, "name"));
            g.addProperty("propsel", str(first, "name"));
        }
        return g;
    }

    private static String propNames(JsonArray props, String path) {
        List<String> names = new ArrayList<>();
        if (path != null) {
            for (String pair : path.split(";")) {
                String[] kv = pair.split(":");
                if (kv.length < 2) {
                    continue;
                }
                for (JsonObject p : objs(props)) {
                    if (kv[0].equals(str(p, "id"))) {
                        for (JsonObject c : objs(arr(p, "children"))) {
                            if (kv[1].equals(str(c, "id"))) {
                                names.add(str(c, "name"));
                            }
                        }
                    }
                }
            }
        }
        return String.join(" ", names);
    }

    /** A category or sub-category by id. */
    JsonObject classify(int id) {
        for (JsonObject c : objs(arr(seed, "categories"))) {
            if (num(c, "goodsClassId") == id) {
                return c;
            }
            for (JsonObject ch : objs(arr(c, "children"))) {
                if (num(ch, "goodsClassId") == id) {
                    return ch;
                }
            }
        }
        return null;
    }

    /** Whether goods g belongs to category id (itself or one of its sub-categories). */
    boolean inClassify(JsonObject g, int id) {
        int own = num(g, "classifyId");
        if (own == id) {
            return true;
        }
        JsonObject c = classify(own);
        return c != null && num(c, "parentId") == id;
    }

    /** Goods by its id (goods id and shop goods id are the same number here). */
    JsonObject goods(String id) {
        if (id == null) {
            return null;
        }
        if (id.endsWith(".0")) {
            id = id.substring(0, id.length() - 2);
        }
        return goodsById.get(id);
    }

    JsonObject sku(JsonObject g, String skuId) {
        for (JsonObject k : objs(arr(obj(g, "sku"), "skuList"))) {
            if (skuId != null && (skuId.equals(str(k, "skuId")) || skuId.equals(str(k, "skuId") + ".0"))) {
                return k;
            }
        }
        return null;
    }

    /** The goods that owns this sku. */
    JsonObject goodsOfSku(String skuId) {
        for (JsonObject g : goodsById.values()) {
            if (sku(g, skuId) != null) {
                return g;
            }
        }
        return null;
    }

    /** The compact goods card many lists use (RecomSkuItem, GoodsRelevance, GoodsData...). */
    static JsonObject card(JsonObject g) {
        JsonObject c = pick(g, "id", "goodsId", "shopId", "goodsName", "subtitle", "labelPrice", "oldlabelPrice",
                "activityPrice", "activityType", "masterPicUrl", "skuId", "skuName", "stockNum", "classifyId");
        c.addProperty("shopGoodsId", str(g, "id"));
        c.addProperty("price", str(g, "labelPrice"));
        return c;
    }

    // --- files and images ---------------------------------------------------------------------

    void putFile(String key, byte[] data, String type) {
        files.put(key, data);
        fileTypes.put(key, type);
    }

    /**
     * A stored file; "img/NAME.png" images are drawn on first use in a colour taken from NAME ("-photo" ones with grain
     * over it, as large as a photo's file).
     */
    byte[] file(String key) {
        byte[] b = files.get(key);
        if (b == null && key.startsWith("img/")) {
            int h = key.hashCode();
            java.util.Random grain = new java.util.Random(h);
            b = png(240, 240, new Color((h >> 16) & 0xff | 0x40, (h >> 8) & 0xff | 0x40, h & 0xff | 0x40), !key.endsWith("-photo.png") ? null
                    : g -> {
                        for (int i = 0; i < 240 * 240; i++) {
                            g.setColor(new Color(grain.nextInt(0x1000000)));
                            g.fillRect(i % 240, i / 240, 1, 1);
                        }
                    });
            putFile(key, b, "image/png");
        } else if (b == null && (key.startsWith("files/live/") || key.startsWith("files/video/"))) {
            b = ("FLV\u0001\u0005\u0000\u0000\u0000\u0009" + key).getBytes(StandardCharsets.ISO_8859_1);
            putFile(key, b, key.endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : "video/x-flv");
        }
        return b;
    }

    static byte[] png(int w, int h, Color c, java.util.function.Consumer<Graphics2D> draw) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        if (draw != null) {
            draw.accept(g);
        }
        g.dispose();
        return encode(img);
    }

    static byte[] encode(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A small installable-looking package for the version-update download. */
    private static byte[] apk(String version) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"vip.jpark.app\" android:versionName=\"" + version + "\"/>")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[4096]);
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    static String sha1(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // --- state for tests ----------------------------------------------------------------------

    /** An order by id, as stored (status "1" waiting for payment, "2" paid, ...), or null. */
    public synchronized JsonObject order(String orderId) {
        JsonObject o = find(orders, "orderId", orderId);
        return o == null ? null : o.deepCopy();
    }

    /** Marks an order paid, as the payment provider's notice would; payments here stay unpaid otherwise. */
    public synchronized boolean markPaid(String orderId) {
        JsonObject o = find(orders, "orderId", orderId);
        if (o == null || !"1".equals(str(o, "status"))) {
            return false;
        }
        o.addProperty("status", "2");
        o.addProperty("payTime", now());
        o.addProperty("payType", 1);
        return true;
    }

    /** Moves a paid order on to shipped ("3"), with its logistics trace. */
    public synchronized boolean ship(String orderId) {
        JsonObject o = find(orders, "orderId", orderId);
        if (o == null || !"2".equals(str(o, "status"))) {
            return false;
        }
        o.addProperty("status", "3");
        o.addProperty("deliveryTime", now());
        o.addProperty("expressId", "SF" + (1000000000L + nextId()));
        return true;
    }

    /** Sets an after-sale's status as the merchant's review does (6 approved: the user sends the goods back). */
    public synchronized boolean setAfterSaleStatus(String afterSaleId, int status) {
        for (Map.Entry<String, JsonArray> e : lists.entrySet()) {
            JsonObject a = e.getKey().endsWith(":afterSales") ? find(e.getValue(), "id", afterSaleId) : null;
            if (a != null) {
                a.addProperty("status", status);
                a.addProperty("updateTime", now());
                return true;
            }
        }
        return false;
    }

    /** The user for a phone, or null. */
    public synchronized JsonObject userOfPhone(String phone) {
        JsonObject u = userByPhone(phone);
        return u == null ? null : u.deepCopy();
    }

    /** A user's list of one kind ("memberOrders", "coupons", ...), as stored. */
    public synchronized JsonArray userList(String uid, String kind) {
        return list(uid, kind).deepCopy();
    }

    /** A user's stored list of a kind ("cart", "favourites", "addresses"), by phone. */
    public synchronized JsonArray listOf(String phone, String kind) {
        return userList(str(userByPhone(phone), "id"), kind);
    }

    /** Sends the user of a phone a notice ("notify" system, "logistics"), as the server does on events. */
    public synchronized void notice(String phone, String type, String title) {
        ApiMall.notice(this, str(userByPhone(phone), "id"), type, title, title, null);
    }

    /** Sets the release the version check reports (the seed's is the installed one: no update). */
    public synchronized void setLatestVersion(String versionNo, boolean forced) {
        JsonObject v = obj(config, "latestVersion");
        v.addProperty("versionNo", versionNo);
        v.addProperty("upgrade", forced ? 1 : 0);
        String key = "files/app/jpark-" + versionNo + ".apk";
        try {
            putFile(key, apk(versionNo), "application/vnd.android.package-archive");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        v.addProperty("apkUrl", srv.base + key);
    }
}
