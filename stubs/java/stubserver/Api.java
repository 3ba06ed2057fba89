// Stand-in for the app's backend (endpoint part): every DatingApi path and the IM relay paths, answered from
// the in-memory state and the request. Form keys follow stubs/CONTRACT.md. All calls run under the server's lock.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Api {
    static final String ADMIN = "admin";
    private static final String[] AUTH_KEYS = {"faceState", "houseState", "vehicleState", "educationState"};
    private static final String[] AUTH_NAMES = {"头像", "房产", "车产", "学历"};

    /** A failed call: error code, message, and the result still sent with it (login failures). */
    public static class Fail extends Exception {
        final int code;
        final String msg;
        final JsonElement result;

        Fail(int code, String msg) {
            this(code, msg, null);
        }

        Fail(int code, String msg, JsonElement result) {
            super(msg);
            this.code = code;
            this.msg = msg;
            this.result = result;
        }
    }

    /** One recorded act of a user towards another: like, profile view, WeChat card. */
    public static class Event {
        public final long from, to, tick;
        public final String text;

        Event(long from, long to, long tick, String text) {
            this.from = from;
            this.to = to;
            this.tick = tick;
            this.text = text;
        }
    }

    final Store store;
    final Relay relay;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    public final Map<String, String> codes = new HashMap<>();
    public final List<Event> likes = new ArrayList<>(), views = new ArrayList<>(), wechats = new ArrayList<>();
    public final List<JsonObject> orders = new ArrayList<>(), feedbacks = new ArrayList<>(), auths = new ArrayList<>();
    /** messageId of a chat message → {sender, receiver}. */
    private final Map<Long, long[]> chats = new HashMap<>();
    /** userId → ticks up to which likes-me, viewed-me and WeChat cards were seen. */
    private final Map<Long, long[]> seen = new HashMap<>();
    private long tick, messageId = 900000, orderNo = 1, authRecord = 1;

    Api(Store store, Relay relay) {
        this.store = store;
        this.relay = relay;
    }

    JsonElement call(String path, Map<String, String> f) throws Fail, InterruptedException {
        switch (path) {
            case "api/code/get":
                return getCode(f);
            case "api/user/register":
                return register(f);
            case "api/user/login":
                return login(f);
            case "api/global/config":
                return config();
            case "api/user/autoLogin":
                return autoLogin(f);
            case "api/user/auth":
                return auth(f);
            case "api/user/recommend/list":
                return recommend(f);
            case "api/pay/getVipItem": {
                JsonObject o = new JsonObject();
                o.add("data", store.config.get("vipItems").deepCopy());
                return o;
            }
            case "api/chat/init":
                return chatInit(f);
            case "api/user/detail":
                return detail(f);
            case "api/chat/private":
                return sendPrivate(f);
            case "api/update":
                JsonObject version = store.config.getAsJsonObject("latestVersion").deepCopy();
                version.addProperty("url", store.url(version.get("url").getAsString()));
                return version;
            case "api/user/auth/state":
                return target(f, me(f)).auth.deepCopy();
            case "api/feedback/add":
                return feedback(f);
            case "api/user/module/list":
                return moduleList(f);
            case "api/user/relation/add":
                return addRelation(f);
            case "api/user/photo/list":
                return store.albumJson(target(f, me(f)));
            case "api/user/photo/remove":
                return removePhoto(f);
            case "api/user/update":
                return update(f);
            case "api/pay/order":
                return payOrder(f);
            case "api/user/wechat/op":
                return opWechat(f);
            case "api/chat/wechat/list":
                return wechatList(f);
            case "api/user/face/auth":
                return faceAuth(f);
            case "api/behavior/add":
                return behavior(f);
            case "api/user/photo/update/seq":
                return photoSeq(f);
            case "api/user/photo/add":
                return addPhotos(f);
            case "im/login":
                imUser(f);
                return new JsonObject();
            case "im/sync":
                return relay.sync(imUser(f), num(f, "since"), num(f, "rev"), 15000);
            case "im/read": {
                String me = imUser(f);
                relay.markRead(me, str(f, "peer"), num(f, "seq"));
                return new JsonObject();
            }
            default:
                throw new Fail(404, "未知接口: " + path);
        }
    }

    // ---- request helpers ----

    static String str(Map<String, String> f, String key) {
        String v = f.get(key);
        return v == null ? "" : v;
    }

    static long num(Map<String, String> f, String key) throws Fail {
        try {
            return Long.parseLong(str(f, key).trim());
        } catch (NumberFormatException e) {
            throw new Fail(10004, "参数错误: " + key);
        }
    }

    static int toInt(String key, String v) throws Fail {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(10004, "参数错误: " + key);
        }
    }

    /** The caller, identified by the common userId + token. */
    private Store.User me(Map<String, String> f) throws Fail {
        Store.User u = store.users.get(num(f, "userId"));
        if (u == null || !u.token.equals(f.get("token"))) {
            throw new Fail(10003, "登录已失效，请重新登录");
        }
        return u;
    }

    private Store.User user(long id) throws Fail {
        Store.User u = store.users.get(id);
        if (u == null) {
            throw new Fail(10006, "用户不存在");
        }
        return u;
    }

    /** The user named by targetUserId, or the caller when it is absent or 0. */
    private Store.User target(Map<String, String> f, Store.User me) throws Fail {
        long id = f.containsKey("targetUserId") ? num(f, "targetUserId") : 0;
        return id == 0 ? me : user(id);
    }

    private String imUser(Map<String, String> f) throws Fail {
        Store.User u;
        try {
            u = store.users.get(Long.parseLong(str(f, "identifier")));
        } catch (NumberFormatException e) {
            u = null;
        }
        if (u == null || !u.imSign.equals(f.get("userSig"))) {
            throw new Fail(70001, "UserSig 无效");
        }
        return u.imId();
    }

    private static JsonObject ok() {
        return new JsonObject();
    }

    // ---- account ----

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes());
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonElement getCode(Map<String, String> f) throws Fail {
        String mobile = str(f, "mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail(10004, "手机号格式有误");
        }
        String sign = md5(mobile + str(f, "nonce") + str(f, "timestamp") + "86").toUpperCase();
        if (!sign.equals(f.get("sign"))) {
            throw new Fail(10004, "签名错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("[stubserver] code for " + mobile + ": " + code);
        return ok();
    }

    private void checkCode(String mobile, String code, JsonElement result) throws Fail {
        if (mobile.isEmpty() || code.isEmpty() || !code.equals(codes.get(mobile))) {
            throw new Fail(10002, "验证码错误", result);
        }
    }

    private JsonObject loggedIn(Store.User u) {
        codes.remove(u.phone);
        u.user.addProperty("loginTime", System.currentTimeMillis());
        return store.bundle(u);
    }

    private JsonElement register(Map<String, String> f) throws Fail {
        String mobile = str(f, "mobile");
        if (mobile.isEmpty()) {
            throw new Fail(10004, "一键注册暂不可用，请使用手机号注册");
        }
        checkCode(mobile, str(f, "code"), null);
        if (store.byPhone(mobile) != null) {
            throw new Fail(10005, "该手机号已注册，请直接登录");
        }
        long id = Collections.max(store.users.keySet()) + 1;
        Store.User u = store.addUser(id, mobile);
        if (f.containsKey("sex")) {
            store.update(u, "sex", f.get("sex"));
        }
        return loggedIn(u);
    }

    private JsonElement login(Map<String, String> f) throws Fail {
        JsonObject noRegister = new JsonObject();
        noRegister.addProperty("register", false);
        noRegister.addProperty("loginAuthRecordId", 0);
        String mobile = str(f, "mobile");
        if (mobile.isEmpty()) {
            throw new Fail(10004, str(f, "wechat").isEmpty() ? "一键登录暂不可用，请使用手机号登录" : "微信登录暂不可用", noRegister);
        }
        checkCode(mobile, str(f, "code"), noRegister);
        Store.User u = store.byPhone(mobile);
        if (u == null) {
            JsonObject r = new JsonObject();
            r.addProperty("register", true);
            r.addProperty("loginAuthRecordId", authRecord++);
            throw new Fail(10001, "该手机号未注册，请先注册", r);
        }
        return loggedIn(u);
    }

    private JsonElement config() {
        JsonObject o = store.config.deepCopy();
        o.remove("vipItems");
        o.remove("latestVersion");
        for (String k : new String[]{"hobbyMaleType", "hobbyFemaleType"}) {
            for (JsonElement e : o.getAsJsonArray(k)) {
                JsonObject h = e.getAsJsonObject();
                h.addProperty("posImageUrl", store.url(h.get("posImageUrl").getAsString()));
            }
        }
        o.addProperty("protocolAddress", store.url("data/agreement.html"));
        o.addProperty("locationDataUrl", store.url("data/location.json"));
        o.addProperty("schoolDataUrl", store.url("data/school.json"));
        o.addProperty("vehicleDataUrl", store.url("data/vehicle.json"));
        o.addProperty("occupationDataUrl", store.url("data/occupation.json"));
        return o;
    }

    private JsonElement autoLogin(Map<String, String> f) throws Fail {
        Store.User u = me(f);
        u.user.addProperty("loginTime", System.currentTimeMillis());
        return store.bundle(u);
    }

    private JsonElement update(Map<String, String> f) throws Fail {
        Store.User u = me(f);
        for (Map.Entry<String, String> e : f.entrySet()) {
            if (!e.getKey().equals("userId")) {
                store.update(u, e.getKey(), e.getValue());
            }
        }
        return ok();
    }

    // ---- certification ----

    private JsonElement auth(Map<String, String> f) throws Fail {
        submit(me(f), (int) num(f, "type"), str(f, "name"), str(f, "idNo"));
        return ok();
    }

    /** Face certification: submitted like the others; answers the new face state. */
    private JsonElement faceAuth(Map<String, String> f) throws Fail {
        Store.User u = me(f);
        if (str(f, "name").trim().isEmpty() || str(f, "cardId").trim().isEmpty()) {
            throw new Fail(10004, "请填写姓名和身份证号");
        }
        submit(u, 0, f.get("name"), f.get("cardId"));
        JsonObject o = new JsonObject();
        o.addProperty("faceState", u.auth.get("faceState").getAsInt());
        return o;
    }

    /** Records a certification request, marks it in review and tells the user through a system message. */
    private void submit(Store.User u, int type, String name, String idNo) throws Fail {
        if (type < 0 || type > 3) {
            throw new Fail(10004, "认证类型无效");
        }
        int state = u.auth.get(AUTH_KEYS[type]).getAsInt();
        if (state != 0) {
            throw new Fail(10004, state == 1 ? "已完成认证" : "正在认证中");
        }
        JsonObject record = new JsonObject();
        record.addProperty("userId", u.id);
        record.addProperty("type", type);
        record.addProperty("name", name);
        record.addProperty("idNo", idNo);
        auths.add(record);
        u.auth.addProperty(AUTH_KEYS[type], 2);
        systemMessage(u, "您的" + AUTH_NAMES[type] + "认证资料已提交，正在审核中");
    }

    /** Sends a system notice (messageType 1) from the admin account. */
    public void systemMessage(Store.User to, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("messageType", 1);
        o.addProperty("content", text);
        relay.send(ADMIN, to.imId(), ascii(gson.toJson(o)), false);
    }

    // ---- recommendations and profiles ----

    private JsonElement recommend(Map<String, String> f) throws Fail {
        long id = num(f, "userId");
        Store.User me = id == 0 ? null : me(f);
        int sex = me != null ? 3 - me.sex() : (int) num(f, "type");
        // startTime keeps later pages stable; page 1 of a new filter starts afresh
        long start = num(f, "pageIndex") > 1 ? num(f, "startTime") : 0;
        JsonObject screen = null;
        if (!str(f, "location").trim().isEmpty()) {
            try {
                screen = JsonParser.parseString(f.get("location")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(10004, "筛选条件无效");
            }
        }
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (u != me && u.sex() == sex && (start == 0 || u.user.get("loginTime").getAsLong() <= start) && matches(u, screen)) {
                list.add(u);
            }
        }
        list.sort((a, b) -> Long.compare(b.user.get("loginTime").getAsLong(), a.user.get("loginTime").getAsLong()));
        List<Store.User> p = page(list, f);
        if (p.isEmpty() && num(f, "pageIndex") > 1) {
            throw new Fail(10009, "没有更多推荐了");
        }
        JsonArray a = new JsonArray();
        for (Store.User u : p) {
            a.add(card(u, me));
        }
        return a;
    }

    /** The recommend filter (MyScreenVo JSON): province and city names of the work place, "" or absent = any. */
    private boolean matches(Store.User u, JsonObject s) {
        if (s == null) {
            return true;
        }
        String[] place = (store.detailJson(u, false).get("workAddress").getAsString() + ",").split(",", -1);
        return any(s, "province", place[0]) && any(s, "city", place[1]);
    }

    private static boolean any(JsonObject s, String key, String value) {
        JsonElement e = s.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() || e.getAsString().equals(value);
    }

    private boolean liked(Store.User from, Store.User to) {
        for (Event e : likes) {
            if (e.from == from.id && e.to == to.id) {
                return true;
            }
        }
        return false;
    }

    /** Another user's profile as the viewer sees it, with likeState. */
    private JsonObject card(Store.User u, Store.User viewer) {
        JsonObject o = store.profile(u, u == viewer);
        o.addProperty("likeState", viewer != null && liked(viewer, u) ? 1 : 0);
        return o;
    }

    private JsonElement detail(Map<String, String> f) throws Fail {
        Store.User me = me(f);
        return card(target(f, me), me);
    }

    private JsonElement addRelation(Map<String, String> f) throws Fail {
        Store.User me = me(f);
        Store.User to = user(num(f, "targetUserId"));
        if (to == me || num(f, "relationType") != 1) {
            throw new Fail(10004, "操作无效");
        }
        if (!liked(me, to)) {
            likes.add(new Event(me.id, to.id, ++tick, null));
        }
        return ok();
    }

    private long[] seen(Store.User u) {
        long[] s = seen.get(u.id);
        if (s == null) {
            s = new long[3];
            seen.put(u.id, s);
        }
        return s;
    }

    private static int countSince(List<Event> events, long to, long tick) {
        int n = 0;
        for (Event e : events) {
            n += e.to == to && e.tick > tick ? 1 : 0;
        }
        return n;
    }

    /** The message tab's head badges, in the order viewed me, WeChat cards received, likes me. */
    private JsonElement chatInit(Map<String, String> f) throws Fail {
        Store.User me = me(f);
        long[] s = seen(me);
        JsonArray a = new JsonArray();
        a.add(hint(countSince(views, me.id, s[1])));
        a.add(hint(countSince(wechats, me.id, s[2])));
        a.add(hint(countSince(likes, me.id, s[0])));
        return a;
    }

    private static JsonObject hint(long n) {
        JsonObject o = new JsonObject();
        o.addProperty("hintNum", n);
        return o;
    }

    private JsonElement moduleList(Map<String, String> f) throws Fail {
        Store.User me = me(f);
        int type = (int) num(f, "type");
        if (type < 1 || type > 3) {
            throw new Fail(10004, "参数错误: type");
        }
        List<Event> events = new ArrayList<>(type == 3 ? views : likes);
        Collections.reverse(events);
        List<Store.User> list = new ArrayList<>();
        for (Event e : events) {
            if (type == 2 ? e.from == me.id : e.to == me.id) {
                list.add(store.users.get(type == 2 ? e.to : e.from));
            }
        }
        if (type != 2) {
            seen(me)[type == 1 ? 0 : 1] = tick;
        }
        JsonArray a = new JsonArray();
        for (Store.User u : page(list, f)) {
            JsonObject o = new JsonObject();
            o.add("user", store.userJson(u));
            o.add("userDetail", store.detailJson(u, false));
            a.add(o);
        }
        return a;
    }

    private static <T> List<T> page(List<T> list, Map<String, String> f) throws Fail {
        int size = (int) num(f, "pageSize");
        int from = Math.max(0, ((int) num(f, "pageIndex") - 1) * size);
        return from >= list.size() || size <= 0 ? new ArrayList<T>() : list.subList(from, Math.min(list.size(), from + size));
    }

    private JsonElement behavior(Map<String, String> f) throws Fail {
        int behavior = (int) num(f, "behavior");
        if (behavior == 5) {
            return ok();
        }
        Store.User me = me(f);
        long target = num(f, "targetUserId");
        switch (behavior) {
            case 1:
                if (target != me.id) {
                    user(target);
                    for (Iterator<Event> it = views.iterator(); it.hasNext(); ) {
                        Event e = it.next();
                        if (e.from == me.id && e.to == target) {
                            it.remove();
                        }
                    }
                    views.add(new Event(me.id, target, ++tick, null));
                }
                break;
            case 2:
                seen(me)[2] = tick;
                break;
            case 3: {
                relay.markAllRead(me.imId(), user(target).imId());
                long[] chat = chats.get(num(f, "behaviorId"));
                if (chat != null && chat[1] == me.id) {
                    JsonObject cmd = new JsonObject();
                    cmd.addProperty("socketType", 3);
                    cmd.addProperty("messageId", num(f, "behaviorId"));
                    JsonObject o = new JsonObject();
                    o.addProperty("messageType", 3);
                    o.addProperty("content", gson.toJson(cmd));
                    relay.send(me.imId(), String.valueOf(chat[0]), gson.toJson(o), true);
                }
                break;
            }
            case 4:
                relay.markAllRead(me.imId(), null);
                break;
            default:
                throw new Fail(10004, "参数错误: behavior");
        }
        return ok();
    }

    // ---- chat ----

    private JsonObject chatUser(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        o.addProperty("userName", u.user.get("userName").getAsString());
        o.addProperty("face", u.user.get("face").getAsString());
        return o;
    }

    /** Sends a chat message (ChatModel JSON, messageType 2) through the relay to both peers. */
    private long chat(Store.User from, Store.User to, int contentType, String content) {
        long id = ++messageId;
        JsonObject o = new JsonObject();
        o.addProperty("messageType", 2);
        o.addProperty("contentType", contentType);
        o.addProperty("content", content);
        o.addProperty("messageId", id);
        o.add("chatUser", chatUser(from));
        o.add("toUser", chatUser(to));
        chats.put(id, new long[]{from.id, to.id});
        relay.send(from.imId(), to.imId(), ascii(gson.toJson(o)), false);
        return id;
    }

    /** Non-ASCII as \\uXXXX escapes, so the element's bytes read the same in any default charset. */
    static String ascii(String json) {
        StringBuilder b = new StringBuilder();
        for (char c : json.toCharArray()) {
            if (c < 0x80) {
                b.append(c);
            } else {
                b.append(String.format("\\u%04x", (int) c));
            }
        }
        return b.toString();
    }

    private JsonElement sendPrivate(Map<String, String> f) throws Fail {
        Store.User me = me(f);
        Store.User to = user(num(f, "toUserId"));
        int type = (int) num(f, "type");
        String content = str(f, "content");
        if (to == me || (type != 0 && type != 3) || content.trim().isEmpty()) {
            throw new Fail(10004, "消息无效");
        }
        if (!me.isVip()) {
            throw new Fail(11027, "开通会员即可发送消息");
        }
        JsonObject o = new JsonObject();
        o.addProperty("messageId", chat(me, to, type, content));
        return o;
    }

    private JsonElement opWechat(Map<String, String> f) throws Fail {
        Store.User me = me(f);
        Store.User to = user(num(f, "targetUserId"));
        String wechat = me.detail.get("wechatNumber").getAsString();
        JsonObject title = new JsonObject();
        if (num(f, "type") == 2 && to != me) {
            // An ask for the peer's WeChat number: the peer gets an ask card (contentType 5).
            title.addProperty("title", "对方想要你的微信号");
            chat(me, to, 5, gson.toJson(title));
            return ok();
        }
        if (num(f, "type") != 1 || to == me) {
            throw new Fail(10004, "操作无效");
        }
        if (wechat.isEmpty()) {
            throw new Fail(10004, "请先设置微信号");
        }
        title.addProperty("title", wechat);
        chat(me, to, 6, gson.toJson(title));
        wechats.add(new Event(me.id, to.id, ++tick, wechat));
        return ok();
    }

    private JsonElement wechatList(Map<String, String> f) throws Fail {
        Store.User me = me(f);
        List<JsonObject> list = new ArrayList<>();
        List<Long> senders = new ArrayList<>();
        for (int i = wechats.size() - 1; i >= 0; i--) {
            Event e = wechats.get(i);
            if (e.to == me.id && !senders.contains(e.from)) {
                senders.add(e.from);
                JsonObject o = chatUser(store.users.get(e.from));
                o.addProperty("wechatNumber", e.text);
                list.add(o);
            }
        }
        seen(me)[2] = tick;
        JsonArray a = new JsonArray();
        for (JsonObject o : page(list, f)) {
            a.add(o);
        }
        return a;
    }

    // ---- album ----

    private JsonElement addPhotos(Map<String, String> f) throws Fail {
        Store.User me = me(f);
        JsonArray list;
        try {
            list = JsonParser.parseString(str(f, "photoList")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Fail(10004, "参数错误: photoList");
        }
        for (JsonElement e : list) {
            JsonElement url = e.isJsonObject() ? e.getAsJsonObject().get("url") : null;
            if (url == null || url.getAsString().isEmpty()) {
                throw new Fail(10004, "参数错误: photoList");
            }
        }
        for (JsonElement e : list) {
            store.addPhoto(me, e.getAsJsonObject().get("url").getAsString());
        }
        return store.albumJson(me);
    }

    private Store.Photo photo(Store.User me, String id) throws Fail {
        for (Store.Photo p : me.photos) {
            if (String.valueOf(p.photoId).equals(id.trim())) {
                return p;
            }
        }
        throw new Fail(10006, "照片不存在");
    }

    private JsonElement removePhoto(Map<String, String> f) throws Fail {
        Store.User me = me(f);
        me.photos.remove(photo(me, str(f, "photoId")));
        return ok();
    }

    /** photoId carries the album's photo ids in their new order, comma-separated. */
    private JsonElement photoSeq(Map<String, String> f) throws Fail {
        Store.User me = me(f);
        List<Store.Photo> ordered = new ArrayList<>();
        for (String id : str(f, "photoId").split(",")) {
            Store.Photo p = photo(me, id);
            if (!ordered.contains(p)) {
                ordered.add(p);
            }
        }
        for (Store.Photo p : me.photos) {
            if (!ordered.contains(p)) {
                ordered.add(p);
            }
        }
        me.photos.clear();
        me.photos.addAll(ordered);
        return store.albumJson(me);
    }

    // ---- pay and feedback ----

    private JsonElement payOrder(Map<String, String> f) throws Fail {
        Store.User me = me(f);
        long itemId = num(f, "itemId");
        JsonObject item = null;
        for (JsonElement e : store.config.getAsJsonArray("vipItems")) {
            if (e.getAsJsonObject().get("itemId").getAsLong() == itemId) {
                item = e.getAsJsonObject();
            }
        }
        if (item == null) {
            throw new Fail(10006, "套餐不存在");
        }
        String no = String.format("VIP%08d", orderNo++);
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", no);
        order.addProperty("userId", me.id);
        order.addProperty("itemId", itemId);
        order.addProperty("payModeId", num(f, "payModeId"));
        order.addProperty("rmb", item.get("rmb").getAsString());
        order.addProperty("paid", false);
        orders.add(order);
        String nonce = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject wx = new JsonObject();
        wx.addProperty("appid", "wx0000000000000000");
        wx.addProperty("partnerid", "1900000000");
        wx.addProperty("prepayid", "wx" + no);
        wx.addProperty("package", "Sign=WXPay");
        wx.addProperty("noncestr", nonce);
        wx.addProperty("timestamp", time);
        wx.addProperty("sign", md5(no + nonce + time).toUpperCase());
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", no);
        o.addProperty("requestUrl", "app_id=2021000000000000&out_trade_no=" + no + "&total_amount="
                + item.get("rmb").getAsString() + "&sign=" + md5(no + time));
        o.add("weprepay", wx);
        return o;
    }

    private JsonElement feedback(Map<String, String> f) throws Fail {
        if (str(f, "content").trim().isEmpty() || str(f, "contact").trim().isEmpty()) {
            throw new Fail(10004, "请填写反馈内容和联系方式");
        }
        JsonObject o = new JsonObject();
        o.addProperty("userId", str(f, "userId"));
        o.addProperty("content", f.get("content"));
        o.addProperty("contact", f.get("contact"));
        feedbacks.add(o);
        return ok();
    }
}
