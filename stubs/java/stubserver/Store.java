// Stand-in for the app's backend (user store part): the users and their profiles, held in memory and seeded
// from stubs/data/seed.json, with the option lists of stubs/data/config.json and the place names of
// stubs/data/location.json. Profile JSON is built here in the shapes the app reads.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    static final String[] SELECTS = {"educationType", "shapeType", "incomeType", "maritalType", "planMarryDateType",
            "fertilityType", "smokeType", "alcoholType", "petType"};
    static final String[] TEXTS = {"sign", "wechatNumber", "occupation", "undergraduateSchool", "graduateSchool"};
    static final String[] PLACE_CODES = {"workProCode", "workCityCode", "workAreaCode", "proCode", "cityCode", "areaCode"};

    public final Map<Long, User> users = new LinkedHashMap<>();
    final JsonObject config;
    final String base;
    private final Map<String, String> places = new HashMap<>();
    private long nextPhotoId = 1;

    public static class User {
        public final long id;
        public final String phone;
        /** Fixed per user, so a session stored on the phone outlives a server restart. */
        public final String token, imSign;
        /** user, detail and auth objects as the app reads them (detail also holds the place codes). */
        public final JsonObject user = new JsonObject(), detail = new JsonObject(), auth = new JsonObject();
        public final List<Photo> photos = new ArrayList<>();

        User(long id, String phone) {
            this.id = id;
            this.phone = phone;
            token = Api.md5("token:" + id + ":" + phone);
            // In this stub the IM signature is a fixed hash of the user id that never expires,
            // unlike a Tencent IM UserSig, which is signed with the app's secret key and carries
            // an expiry time.
            imSign = "sig-" + Api.md5("im:" + id);
        }

        public String imId() {
            return String.valueOf(id);
        }

        public int sex() {
            return user.get("sex").getAsInt();
        }

        public boolean isVip() {
            return user.get("vip").getAsInt() == 1 && user.get("vipEndTime").getAsLong() > System.currentTimeMillis();
        }

        /** Test hook: makes the user a VIP until endTime (ms), or takes VIP away. */
        public void setVip(boolean vip, long endTime) {
            user.addProperty("vip", vip ? 1 : 0);
            user.addProperty("vipEndTime", vip ? endTime : 0);
        }
    }

    public static class Photo {
        public final long photoId;
        public final String url;

        Photo(long photoId, String url) {
            this.photoId = photoId;
            this.url = url;
        }
    }

    Store(File dir, String base) throws IOException {
        this.base = base;
        config = read(dir, "config.json").getAsJsonObject();
        for (JsonElement p : read(dir, "location.json").getAsJsonArray()) {
            places.put(code(p), name(p));
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cityList")) {
                places.put(code(c), name(c));
                for (JsonElement a : c.getAsJsonObject().getAsJsonArray("areaList")) {
                    places.put(code(a), name(a));
                }
            }
        }
        for (JsonElement e : read(dir, "seed.json").getAsJsonObject().getAsJsonArray("users")) {
            JsonObject s = e.getAsJsonObject();
            User u = addUser(s.get("userId").getAsLong(), s.get("phone").getAsString());
            try {
                for (Map.Entry<String, JsonElement> f : s.entrySet()) {
                    String k = f.getKey();
                    if (k.endsWith("State")) {
                        u.auth.add(k, f.getValue());
                    } else if (k.equals("photos")) {
                        for (JsonElement url : f.getValue().getAsJsonArray()) {
                            addPhoto(u, url(url.getAsString()));
                        }
                    } else if (k.equals("work") || k.equals("home")) {
                        String[] codes = f.getValue().getAsString().split(",");
                        int o = k.equals("work") ? 0 : 3;
                        for (int i = 0; i < 3; i++) {
                            update(u, PLACE_CODES[o + i], codes[i]);
                        }
                    } else if (k.equals("loginMinutesAgo")) {
                        u.user.addProperty("loginTime", System.currentTimeMillis() - f.getValue().getAsLong() * 60000);
                    } else if (k.equals("face")) {
                        update(u, k, url(f.getValue().getAsString()));
                    } else if (!k.equals("userId") && !k.equals("phone")) {
                        update(u, k, f.getValue().getAsString());
                    }
                }
            } catch (Api.Fail fail) {
                throw new IOException("seed user " + u.id + ": " + fail.msg);
            }
        }
    }

    private static JsonElement read(File dir, String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8));
    }

    private static String code(JsonElement e) {
        return e.getAsJsonObject().get("code").getAsString();
    }

    private static String name(JsonElement e) {
        return e.getAsJsonObject().get("name").getAsString();
    }

    /** A path of this server ("files/c01.png") as a full URL. */
    String url(String path) {
        return base + path;
    }

    User addUser(long id, String phone) {
        User u = new User(id, phone);
        u.user.addProperty("userId", id);
        u.user.addProperty("userName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        u.user.addProperty("face", url("files/c18.png"));
        u.user.addProperty("sex", 1);
        u.user.addProperty("vip", 0);
        u.user.addProperty("vipEndTime", 0);
        u.user.addProperty("height", 0);
        u.user.addProperty("birthDate", "1995-01-01");
        u.user.addProperty("loginTime", System.currentTimeMillis());
        u.user.addProperty("userImId", u.imId());
        for (String k : TEXTS) {
            u.detail.addProperty(k, "");
        }
        u.detail.addProperty("hobbys", "");
        for (String k : SELECTS) {
            u.detail.addProperty(k, 0);
        }
        for (String k : PLACE_CODES) {
            u.detail.addProperty(k, "0");
        }
        for (String k : new String[]{"faceState", "houseState", "vehicleState", "educationState"}) {
            u.auth.addProperty(k, 0);
        }
        users.put(id, u);
        return u;
    }

    public User byPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    Photo addPhoto(User u, String url) {
        Photo p = new Photo(nextPhotoId++, url);
        u.photos.add(p);
        return p;
    }

    /** Applies one profile field as sent by api/user/update; false when the key is not a profile field. */
    boolean update(User u, String key, String v) throws Api.Fail {
        switch (key) {
            case "userName":
                if (v.trim().isEmpty()) {
                    throw new Api.Fail(10004, "昵称不能为空");
                }
            case "face":
            case "birthDate":
                u.user.addProperty(key, v);
                return true;
            case "sex":
                if (!v.trim().matches("[12]")) {
                    throw new Api.Fail(10004, "性别无效");
                }
            case "height":
                u.user.addProperty(key, Api.toInt(key, v));
                return true;
            case "hobbys":
                for (String pos : v.split(",")) {
                    if (!pos.isEmpty() && option(hobbyKey(u), Api.toInt(key, pos)) == null) {
                        throw new Api.Fail(10004, "爱好选项无效");
                    }
                }
                u.detail.addProperty(key, v);
                return true;
        }
        for (String k : TEXTS) {
            if (k.equals(key)) {
                u.detail.addProperty(key, v);
                return true;
            }
        }
        for (String k : SELECTS) {
            if (k.equals(key)) {
                int pos = Api.toInt(key, v);
                if (pos != 0 && option(listKey(u, key), pos) == null) {
                    throw new Api.Fail(10004, "选项无效");
                }
                u.detail.addProperty(key, pos);
                return true;
            }
        }
        for (String k : PLACE_CODES) {
            if (k.equals(key)) {
                if (!v.equals("0") && !places.containsKey(v)) {
                    throw new Api.Fail(10004, "地区编码无效");
                }
                u.detail.addProperty(key, v);
                return true;
            }
        }
        return false;
    }

    private static String hobbyKey(User u) {
        return u.sex() == 1 ? "hobbyMaleType" : "hobbyFemaleType";
    }

    private static String listKey(User u, String key) {
        return key.equals("shapeType") ? (u.sex() == 1 ? "shapeMaleType" : "shapeFemaleType") : key;
    }

    /** The config option with this pos in the named list, or null. */
    String option(String list, int pos) {
        for (JsonElement e : config.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("pos").getAsInt() == pos) {
                return e.getAsJsonObject().get("detail").getAsString();
            }
        }
        return null;
    }

    private String place(User u, int from) {
        StringBuilder b = new StringBuilder();
        for (int i = from; i < from + 3; i++) {
            String name = places.get(u.detail.get(PLACE_CODES[i]).getAsString());
            if (name != null) {
                b.append(b.length() > 0 ? "," : "").append(name);
            }
        }
        return b.toString();
    }

    JsonObject userJson(User u) {
        JsonObject o = u.user.deepCopy();
        String shape = option(listKey(u, "shapeType"), u.detail.get("shapeType").getAsInt());
        o.addProperty("shapeDesc", shape == null ? "" : shape);
        return o;
    }

    /** userDetail with the desc texts, place names and hobby names; another user's WeChat ID stays hidden. */
    JsonObject detailJson(User u, boolean own) {
        JsonObject o = u.detail.deepCopy();
        for (String k : SELECTS) {
            String d = option(listKey(u, k), u.detail.get(k).getAsInt());
            o.addProperty(k.substring(0, k.length() - 4) + "Desc", d == null ? "" : d);
        }
        o.addProperty("workAddress", place(u, 0));
        o.addProperty("nativePlace", place(u, 3));
        JsonArray hobbies = new JsonArray();
        for (String pos : u.detail.get("hobbys").getAsString().split(",")) {
            if (!pos.isEmpty()) {
                hobbies.add(option(hobbyKey(u), Integer.parseInt(pos)));
            }
        }
        o.add("hobbyList", hobbies);
        if (!own) {
            o.addProperty("wechatNumber", "");
        }
        return o;
    }

    JsonArray albumJson(User u) {
        JsonArray a = new JsonArray();
        for (Photo p : u.photos) {
            JsonObject o = new JsonObject();
            o.addProperty("photoId", p.photoId);
            o.addProperty("url", p.url);
            o.addProperty("seq", a.size() + 1);
            a.add(o);
        }
        return a;
    }

    JsonObject statsJson(User u) {
        int filled = u.photos.isEmpty() ? 0 : 1, total = 1;
        for (String k : new String[]{"face", "birthDate"}) {
            total++;
            filled += u.user.get(k).getAsString().isEmpty() ? 0 : 1;
        }
        total++;
        filled += u.user.get("height").getAsInt() > 0 ? 1 : 0;
        for (String k : new String[]{"sign", "wechatNumber", "occupation", "hobbys"}) {
            total++;
            filled += u.detail.get(k).getAsString().isEmpty() ? 0 : 1;
        }
        for (String k : SELECTS) {
            total++;
            filled += u.detail.get(k).getAsInt() > 0 ? 1 : 0;
        }
        for (String k : new String[]{"workProCode", "proCode"}) {
            total++;
            filled += u.detail.get(k).getAsString().equals("0") ? 0 : 1;
        }
        JsonObject o = new JsonObject();
        o.addProperty("infoRate", Math.round(100.0 * filled / total) / 100.0);
        JsonArray types = new JsonArray();
        int done = 0;
        for (int i = 0; i < 4; i++) {
            types.add(i);
        }
        for (Map.Entry<String, JsonElement> e : u.auth.entrySet()) {
            done += e.getValue().getAsInt() == 1 ? 1 : 0;
        }
        o.add("authTypes", types);
        o.addProperty("authFinishNum", done);
        return o;
    }

    /** user, userDetail, userAuth, userStats and photoAlbums of one user. */
    JsonObject profile(User u, boolean own) {
        JsonObject o = new JsonObject();
        o.add("user", userJson(u));
        o.add("userDetail", detailJson(u, own));
        o.add("userAuth", u.auth.deepCopy());
        o.add("userStats", statsJson(u));
        o.add("photoAlbums", albumJson(u));
        return o;
    }

    /** The logged-in bundle: own profile plus token and IM identity. */
    JsonObject bundle(User u) {
        JsonObject o = profile(u, true);
        JsonObject token = new JsonObject();
        token.addProperty("token", u.token);
        token.addProperty("imId", u.imId());
        token.addProperty("imSign", u.imSign);
        o.add("userTokenVO", token);
        JsonObject im = new JsonObject();
        im.addProperty("sdkappid", 1400000000L);
        im.addProperty("accountType", 36862);
        o.add("txImVo", im);
        o.addProperty("hasOpenVip", u.isVip());
        return o;
    }
}
