// Stands in for the platform's HTTP API: every path the Retrofit services in
// src/main/java/com/qualeria/culturalPt/service name, for all their hosts (platform, common-api,
// live-api, checkin, account-api) on one root, and for the OSS bucket the avatar is uploaded to
// (path-style PUT/GET /<bucket>/<key>). The app reaches it through the system property
// "culturalPt.api" (NetWorkManager). State lives in memory, seeded from stubs/data.json.
package com.qualeria.culturalPt.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

/**
 * Serves one in-memory copy of the seed file over the JDK HttpServer. The constructor reads the
 * JSON once, turns each {"cols","rows"} table into a list of row objects, and fills in the icon
 * URLs and ledger dates. handle sends each request either to the object store (any PUT, or a GET
 * of a stored key) or to api, which reads and changes those lists in place. Every api answer is a
 * JSON object with a "status" string and usually a "data" field, both built by result. handle and
 * the public test hooks synchronize on the instance, so a test can change state between requests.
 */
public class StubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Ledger dates are compared as strings in this year-first format, whose text order is also
     * time order; this lets a plain compareTo stand for date order.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final HttpServer server;
    private final JsonObject data;
    /**
     * Built once from the data tables and then changed in place (new users, tags, points,
     * passwords); nothing is written back to the file.
     */
    private final List<JsonObject> users, activities, venues, clubs, clubTypes, banners, navs,
            adverts, news, booking, reviews;
    /**
     * Maps a mobile number to the last 6-digit code issued to it. A new request replaces the old
     * code, and a successful register or reset removes it.
     */
    private final Map<String, String> codes = new HashMap<>();
    /**
     * Maps an uploaded body to its object key, with the bucket name dropped.
     */
    private final Map<String, byte[]> objects = new HashMap<>();
    /**
     * Maps a path to a one-shot status; api removes the entry the first time that path is called.
     */
    private final Map<String, String> nextStatus = new HashMap<>();
    /**
     * Unseeded, so the codes differ on every run; tests read them with lastCode.
     */
    private final Random random = new Random();

    /** Starts on the given port (0 = a free one) with the data of stubs/data.json. */
    public static StubServer start(int port) throws IOException {
        return start(port, "stubs/data.json");
    }

    public static StubServer start(int port, String dataFile) throws IOException {
        return new StubServer(port, dataFile);
    }

    private StubServer(int port, String dataFile) throws IOException {
        // The file is read whole as UTF-8 and must hold every table named below; a missing one, or
        // a ledger row without "ago", makes the constructor throw.
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        users = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            for (JsonElement l : u.getAsJsonArray("ledger")) {
                JsonObject row = l.getAsJsonObject();
                // Each seed ledger row stores "ago", a count of days back; it is replaced by that
                // day at 09:00:00, so ago 0 becomes today. This keeps the seed relative to the run
                // day for signedToday and the 30-day detail filter.
                row.addProperty("date", LocalDate.now().minusDays(row.remove("ago").getAsLong())
                        .atTime(9, 0).format(TIME));
            }
            users.add(u);
        }
        // icons overwrites each row's icon field with imgBase + id + ".jpg"; for example,
        // activityId 7 gives "<imgBase>7.jpg".
        activities = icons(table("activities"), "activityId", "activityIconUrl");
        venues = icons(table("venues"), "venueId", "venueIconUrl");
        clubs = icons(table("clubs"), "id", "clubLogo");
        clubTypes = table("clubTypes");
        banners = table("banners");
        navs = table("navs");
        // indexAdvert is an object that holds its own "type" next to an "items" table.
        adverts = rows(data.getAsJsonObject("indexAdvert").getAsJsonObject("items"));
        news = table("news");
        booking = table("booking");
        reviews = table("reviews");
        // Bound to loopback only; a backlog of 0 leaves the queue length to the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // A single context at "/" sends every path to handle. With no executor set, exchanges run
        // on the server's own thread, while the test hooks run on the caller's thread, which is
        // why both sides lock on this instance.
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        // Ends with a slash because Retrofit requires base URLs to end in one.
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        // A delay of 0 stops at once, without waiting for open exchanges to finish.
        server.stop(0);
    }

    /** The last code issued to this number (register or password reset), or null. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** Changes the latest app version that checkAppVersionNo.do compares with. */
    public synchronized void setLatestVersion(String version, String updateType) {
        // This edits the stored version object itself; checkAppVersionNo deep-copies it on each
        // call, so the change shows from the next request.
        JsonObject v = data.getAsJsonObject("version");
        v.addProperty("updateVersion", version);
        v.addProperty("updateType", updateType);
    }

    /** Turns the app's remote grey mode (checkAppVersionNo.do's isOpenGrey) on or off. */
    public synchronized void setGrey(boolean grey) {
        // Stored as the string "1" or "0", not as a boolean.
        data.getAsJsonObject("version").addProperty("isOpenGrey", grey ? "1" : "0");
    }

    /** The next call of this path (e.g. "appVenue/appVenueList.do") answers only this status. */
    public synchronized void answerNext(String path, String status) {
        // Only one pending status is kept per path, so a second call before the request replaces
        // the first. Because api checks it before routing, it also answers paths the switch does
        // not know, and the answer has no data.
        nextStatus.put(path, status);
    }

    /** The bytes uploaded under this object key, or null. */
    public synchronized byte[] object(String key) {
        return objects.get(key);
    }

    // ---- data

    private List<JsonObject> table(String name) {
        return rows(data.getAsJsonObject(name));
    }

    /** A table is {"cols":[names], "rows":[[values]]}; each row becomes one object. */
    private static List<JsonObject> rows(JsonObject table) {
        // Each row is an array in cols order; a row shorter than cols throws, and extra values are
        // ignored.
        JsonArray cols = table.getAsJsonArray("cols");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement r : table.getAsJsonArray("rows")) {
            JsonObject o = new JsonObject();
            for (int i = 0; i < cols.size(); i++) {
                o.add(cols.get(i).getAsString(), r.getAsJsonArray().get(i));
            }
            list.add(o);
        }
        return list;
    }

    private List<JsonObject> icons(List<JsonObject> list, String id, String field) {
        for (JsonObject o : list) {
            // The base is re-read from data for each row, and any icon field already in the data
            // is replaced.
            o.addProperty(field, data.get("imgBase").getAsString() + s(o, id) + ".jpg");
        }
        return list;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // A missing field or JSON null gives "", so callers never compare against null; numbers
        // come back as their text, so 4.5 gives "4.5".
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static List<String> strings(JsonArray a) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : a) {
            list.add(e.getAsString());
        }
        return list;
    }

    private JsonObject user(String userId) {
        for (JsonObject u : users) {
            // The default userId "" used by api finds no one unless some user has no userId field.
            if (s(u, "userId").equals(userId)) return u;
        }
        return null;
    }

    private JsonObject userByMobile(String mobile) {
        for (JsonObject u : users) {
            // An empty number never matches, so users created by appOpenUser, whose mobile is "",
            // can never be found by number.
            if (!mobile.isEmpty() && s(u, "userMobileNo").equals(mobile)) return u;
        }
        return null;
    }

    private JsonObject newUser(String name, String mobile, String pwd, String sex, String head) {
        // New ids start at 1001 and go one past the highest: with ids 1001 and 1005 the next is
        // 1006. Any userId that is not an integer makes parseInt throw.
        int max = 1000;
        for (JsonObject u : users) {
            max = Math.max(max, Integer.parseInt(s(u, "userId")));
        }
        JsonObject u = new JsonObject();
        u.addProperty("userId", String.valueOf(max + 1));
        u.addProperty("userName", name);
        u.addProperty("userMobileNo", mobile);
        u.addProperty("pwd", pwd);
        u.addProperty("userSex", sex);
        // Numbers are kept as strings, the same as in the seed users, which addPoints and info
        // depend on.
        u.addProperty("userIntegral", "0");
        u.addProperty("userType", "1");
        u.addProperty("teamUserSize", "0");
        u.addProperty("sourceCode", "1");
        u.addProperty("userHeadImgUrl", head);
        // Empty tags, favourites and ledger let the later handlers read these members without null
        // checks.
        u.add("tags", new JsonArray());
        u.add("fav", new JsonObject());
        u.add("ledger", new JsonArray());
        users.add(u);
        return u;
    }

    /** The user as UserBean.Userinfo (no password, ledger, tags or favourites). */
    private static JsonObject info(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"userId", "userName", "userHeadImgUrl", "userMobileNo", "userSex",
                "userIntegral", "userType", "teamUserSize", "sourceCode"}) {
            o.addProperty(k, s(u, k));
        }
        return o;
    }

    private static JsonObject userBean(JsonObject u) {
        JsonArray list = new JsonArray();
        if (u != null) list.add(info(u));
        // With no user the answer is status 500 and an empty list; otherwise it is 200 and a
        // one-element list.
        return result(u != null ? "200" : "500", list);
    }

    private static boolean signedToday(JsonObject u) {
        // LocalDate.toString gives yyyy-MM-dd, the prefix of the TIME format, so startsWith
        // matches any time on that day.
        String today = LocalDate.now().toString();
        for (JsonElement e : u.getAsJsonArray("ledger")) {
            JsonObject l = e.getAsJsonObject();
            // Only ledger rows named 每日签到 count; share points earned today do not.
            if ("每日签到".equals(s(l, "name")) && s(l, "date").startsWith(today)) return true;
        }
        return false;
    }

    /** Adds points to the user's total and a row to the ledger. */
    private static void addPoints(JsonObject u, String name, String description, int points) {
        JsonObject l = new JsonObject();
        l.addProperty("name", name);
        l.addProperty("description", description);
        l.addProperty("date", LocalDateTime.now().format(TIME));
        // changeType is written as a JSON number, while integralChange is a string.
        l.addProperty("changeType", 0);
        l.addProperty("integralChange", String.valueOf(points));
        u.getAsJsonArray("ledger").add(l);
        // The total is parsed from its string and written back; a userIntegral that is not an
        // integer throws, which handle turns into a 500.
        u.addProperty("userIntegral", String.valueOf(Integer.parseInt(s(u, "userIntegral")) + points));
    }

    private static boolean samePwd(JsonObject u, String md5) {
        // Compares the stored pwd with the sent value, ignoring case, so hex digests match in
        // either case; a missing parameter never matches.
        return md5 != null && s(u, "pwd").equalsIgnoreCase(md5);
    }

    // ---- answers

    private static JsonObject result(String status, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        // String data becomes a JSON string and anything else goes through Gson (lists of rows,
        // JsonArray, JsonElement); null data leaves "data" out.
        if (data instanceof String) o.addProperty("data", (String) data);
        else if (data != null) o.add("data", GSON.toJsonTree(data));
        return o;
    }

    private static int num(String v, int def) {
        try {
            // Integer.parseInt(null) also throws NumberFormatException, so a missing parameter
            // gets def as well.
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** pageIndex is the row offset, pageNum the page size. */
    private static <T> List<T> page(List<T> list, Map<String, String> p) {
        // Example: with 45 rows, pageIndex 40 and pageNum 20 give from 40 and to min(45, 60) = 45,
        // so 5 rows; pageIndex 50 clamps to 45 and gives none. Negative values count as 0, and the
        // slice is copied so the caller gets its own list.
        int from = Math.min(list.size(), Math.max(0, num(p.get("pageIndex"), 0)));
        int to = Math.min(list.size(), from + Math.max(0, num(p.get("pageNum"), 20)));
        return new ArrayList<>(list.subList(from, to));
    }

    /** True when the parameter is absent or empty, or the row's field equals it. */
    private static Predicate<JsonObject> eq(Map<String, String> p, String param, String field) {
        // The parameter is read once, when the predicate is built, not for each row.
        String want = p.get(param);
        return o -> want == null || want.isEmpty() || want.equals(s(o, field));
    }

    private static Predicate<JsonObject> contains(Map<String, String> p, String param, String field) {
        String want = p.get(param);
        // Unlike eq, an empty value is not special-cased, but contains("") is true, so it still
        // matches every row.
        return o -> want == null || s(o, field).contains(want);
    }

    @SafeVarargs
    private static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject>... tests) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            boolean ok = true;
            // Every test runs on every row, with no short-circuit; a row is kept only when all of
            // them pass.
            for (Predicate<JsonObject> t : tests) ok &= t.test(o);
            if (ok) out.add(o);
        }
        return out;
    }

    private static Comparator<JsonObject> desc(String field) {
        // The field must parse as a number; a missing one gives "", whose parse throws, and handle
        // turns that into a 500.
        return Comparator.comparingDouble((JsonObject o) -> Double.parseDouble(s(o, field))).reversed();
    }

    private JsonObject api(String path, Map<String, String> p) {
        String userId = p.getOrDefault("userId", "");
        // Many handlers rely on u being null for an unknown or absent userId and answer 500.
        JsonObject u = user(userId);
        String mobile = p.getOrDefault("userMobileNo", "");
        // The one-shot override wins before any routing.
        if (nextStatus.containsKey(path)) return result(nextStatus.remove(path), null);
        switch (path) {
            case "appActivity/appActivityList.do": {
                // sortType 1 智能排序 (data order), 2 即将开始, 3 最新发布, 4 人气最高, 5 评价最好
                List<JsonObject> list = filter(activities, eq(p, "extTagName", "extTagName"),
                        eq(p, "extBusinessName", "extBusinessName"), eq(p, "venueType", "venueType"),
                        eq(p, "activityIsReservation", "activityIsReservation"),
                        contains(p, "activityName", "activityName"));
                String sort = p.getOrDefault("sortType", "");
                String today = LocalDate.now().toString();
                // Started rows (start time before today) get key prefix "1", upcoming ones "0", so
                // upcoming rows come first and each group is ordered by start time. A start time
                // on today, such as "<today> 19:00", compares greater than the bare date, so it
                // counts as upcoming.
                if (sort.equals("2")) list.sort(Comparator.comparing(o -> // not yet started first
                        (s(o, "activityStartTime").compareTo(today) < 0 ? "1" : "0") + s(o, "activityStartTime")));
                // 最新发布 simply reverses the data order after filtering.
                if (sort.equals("3")) Collections.reverse(list);
                if (sort.equals("4")) list.sort(desc("hot"));
                if (sort.equals("5")) list.sort(desc("score"));
                return result("200", page(list, p));
            }
            case "appActivity/appRecommendActivityList.do": {
                List<JsonObject> list = new ArrayList<>(activities);
                list.sort(desc("hot"));
                // The six hottest rows, unfiltered and without paging.
                return result("200", list.subList(0, Math.min(6, list.size())));
            }
            case "appVenue/appVenueList.do":
                return result("200", page(filter(venues, eq(p, "extTagName", "extTagName"),
                        eq(p, "extBusinessName", "extBusinessName"), eq(p, "venueIsReserve", "venueIsReserve"),
                        contains(p, "venueName", "venueName")), p));
            case "appTag/appTagList.do": {
                // Any type other than "2", including none, gets the raw venueTags array.
                if (!"2".equals(p.get("type"))) return result("200", data.get("venueTags"));
                // activity tags: the user's chosen ones are "1", the others "2"; with no choice
                // stored (or no user) all are "1"
                List<String> chosen = u == null ? new ArrayList<>() : strings(u.getAsJsonArray("tags"));
                JsonArray list = new JsonArray();
                for (String tag : strings(data.getAsJsonArray("actTags"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("tagName", tag);
                    // Example: actTags A, B, C and user tags [B] give A "2", B "1", C "2".
                    o.addProperty("status", chosen.isEmpty() || chosen.contains(tag) ? "1" : "2");
                    list.add(o);
                }
                return result("200", list);
            }
            case "appTag/addUserTags.do": {
                if (u == null) return result("500", "用户不存在");
                JsonArray tags = new JsonArray();
                // A comma list in which empty pieces are dropped, so an empty value clears the
                // choice, and appTagList then marks every tag "1" again.
                for (String t : p.getOrDefault("userSelectTag", "").split(",")) {
                    if (!t.isEmpty()) tags.add(t);
                }
                u.add("tags", tags);
                return result("200", "已修改");
            }
            case "appDict/getAllArea.do": {
                // Type "3" wraps each area as {"dictName": area}; every other type gets the plain
                // strings.
                if (!"3".equals(p.get("type"))) return result("200", data.get("areas"));
                JsonArray list = new JsonArray();
                for (String a : strings(data.getAsJsonArray("areas"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("dictName", a);
                    list.add(o);
                }
                return result("200", list);
            }
            case "appClub/getClubTagList.do":
                return result("200", clubTypes);
            case "appClub/queryClubList.do":
            case "appClub/queryRecruitClubList.do": {
                // orderBy 1 智能排序 (data order), 2 发布时间, 3 人气最高, 4 招募中 (the recruit path)
                List<JsonObject> list = filter(clubs, eq(p, "clubType", "clubType"),
                        eq(p, "activityAreaName", "activityAreaName"),
                        o -> path.endsWith("queryClubList.do") || "1".equals(s(o, "recruit")));
                String order = p.getOrDefault("orderBy", "");
                // Compared as text, newest first, which holds for year-first timestamps.
                if (order.equals("2")) list.sort(Comparator.comparing((JsonObject o) -> s(o, "clubCreateTime")).reversed());
                if (order.equals("3")) list.sort(desc("hot"));
                return result("200", page(list, p));
            }
            case "appReview/queryReviewList.do":
                return result("200", page(filter(reviews, eq(p, "reviewTypeId", "reviewTypeId"),
                        eq(p, "activityAreaId", "activityAreaId")), p));
            case "appAdvert/loadAdvertIndex.do": {
                List<JsonObject> list = filter(banners, eq(p, "advertPostion", "advertPostion"),
                        eq(p, "advertType", "advertType"));
                // advertSort is compared as text, so "10" sorts before "2".
                list.sort(Comparator.comparing(o -> s(o, "advertSort")));
                return result("200", list);
            }
            case "appIndex/loadIndexAdvert.do": {
                // Here "data" is the type string, and the rows go in a sibling "data1" field.
                JsonObject o = result("200", data.getAsJsonObject("indexAdvert").get("type").getAsString());
                o.add("data1", GSON.toJsonTree(adverts));
                return o;
            }
            case "appIndex/queryIndexCulturalBrand.do":
                return result("200", null);
            case "wechat/homeNavigationBarList.do": {
                String loc = p.getOrDefault("locationType", "");
                // A nav's locationType may list several comma-separated values; wrapping both
                // sides in commas matches whole values only, so "1,12" matches loc "12", but "12"
                // does not match loc "1".
                return result("200", filter(navs, o -> ("," + s(o, "locationType") + ",").contains("," + loc + ",")));
            }
            case "wechatInformation/list.do":
                return result("200", page(news, p));
            case "wechatVenue/subscribeData.do":
                return result("200", booking);
            case "appUser/checkAppVersionNo.do": {
                // Deep-copied so the per-request updateType change below never reaches the stored
                // version.
                JsonObject v = data.getAsJsonObject("version").deepCopy();
                // A leading v or V is dropped on both sides, so "v2.1" equals "2.1" and gets
                // updateType "0"; any other version, older or newer, keeps the stored updateType.
                String sent = p.getOrDefault("versionNo", "").replaceFirst("^[vV]", "");
                if (sent.equals(s(v, "updateVersion").replaceFirst("^[vV]", ""))) v.addProperty("updateType", "0");
                return result("200", v);
            }
            case "login/doLogin.do": {
                JsonObject found = userByMobile(mobile);
                if (found == null || !samePwd(found, p.get("userPwd"))) {
                    JsonObject o = result("500", null);
                    // Either message comes with status 500 and no data; only success returns the
                    // userId.
                    o.addProperty("msg", found == null ? "该手机号未注册" : "密码错误");
                    return o;
                }
                JsonObject d = new JsonObject();
                d.addProperty("userId", s(found, "userId"));
                JsonObject o = result("200", d);
                o.addProperty("msg", "登录成功");
                return o;
            }
            case "login/userCode.do":
            case "appUser/editTerminalUserByMobile.do": {
                if (mobile.isEmpty()) return result("500", "请输入手机号");
                // The editTerminalUserByMobile path is the reset case and needs a registered
                // number; userCode issues codes even for registered numbers, and doRegister
                // refuses those later.
                boolean reset = path.startsWith("appUser");
                if (reset && userByMobile(mobile) == null) return result("500", "该手机号未注册");
                // nextInt gives 0 to 999999 and %06d pads to six digits, so 4821 becomes "004821".
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                return result("200", "验证码已发送");
            }
            case "login/doRegister.do": {
                // The code is checked before the duplicate number, so a wrong code for a
                // registered number reports 验证码错误; the code is only used up on success.
                if (mobile.isEmpty() || !p.getOrDefault("code", "").equals(codes.get(mobile))) {
                    return result("500", "验证码错误");
                }
                if (userByMobile(mobile) != null) return result("500", "该手机号已注册");
                codes.remove(mobile);
                // The password is stored as sent; new users get sex "1" and no avatar.
                newUser(p.getOrDefault("userName", ""), mobile, p.getOrDefault("userPwd", ""), "1", "");
                return result("200", "注册成功");
            }
            case "appUser/editTerminalUserByPwd.do": {
                JsonObject found = userByMobile(mobile);
                // An unknown number also reports 验证码错误, so the two cases are not told apart.
                if (found == null || !p.getOrDefault("code", "").equals(codes.get(mobile))) {
                    return result("500", "验证码错误");
                }
                codes.remove(mobile);
                found.addProperty("pwd", p.getOrDefault("newPassword", ""));
                return result("200", "修改成功");
            }
            case "appUser/appValidatePwd.do":
                // An unknown user and a wrong old password both report 原密码错误.
                if (u == null || !samePwd(u, p.get("password"))) return result("500", "原密码错误");
                u.addProperty("pwd", p.getOrDefault("newPassword", ""));
                return result("200", "修改成功");
            case "login/appOpenUser.do": {
                // The identity is registerOrigin:operId, so the same operId under another origin
                // makes a second user; an empty operId gets userBean(null), which is status 500.
                String openId = p.getOrDefault("registerOrigin", "") + ":" + p.getOrDefault("operId", "");
                if (p.getOrDefault("operId", "").isEmpty()) return userBean(null);
                for (JsonObject o : users) {
                    if (openId.equals(s(o, "openId"))) return userBean(o);
                }
                // Open users get an empty mobile and password, so they cannot use doLogin.
                JsonObject o = newUser(p.getOrDefault("userNickName", ""), "", "",
                        p.getOrDefault("userSex", "1"), p.getOrDefault("userHeadImgUrl", ""));
                o.addProperty("openId", openId);
                return userBean(o);
            }
            case "appUser/queryTerminalUserById.do":
                return userBean(u);
            case "appUser/editTerminalUser.do": {
                if (u == null) return result("500", "用户不存在");
                // Maps each parameter to its stored field; userTelephone writes userMobileNo. Only
                // the parameters sent are changed, and an empty value sets the field to "".
                String[][] fields = {{"userSex", "userSex"}, {"userName", "userName"},
                        {"userTelephone", "userMobileNo"}, {"userHeadImgUrl", "userHeadImgUrl"}};
                for (String[] f : fields) {
                    if (p.containsKey(f[0])) u.addProperty(f[1], p.get(f[0]));
                }
                return result("200", "修改成功");
            }
            case "appUser/ptUserSignCheck.do":
                if (u == null) return result("500", "用户不存在");
                // 300 means already signed today and 200 means not yet; checking does not sign.
                return signedToday(u) ? result("300", "今日已签到") : result("200", "今日未签到");
            case "appUser/ptUserSign.do": {
                if (u == null) return result("500", "用户不存在");
                if (signedToday(u)) return result("300", "今日已签到");
                // The points come from the data's signPoints; a second sign on the same day gets
                // 300 and nothing is added.
                int points = data.get("signPoints").getAsInt();
                addPoints(u, "每日签到", "签到获得" + points + "积分", points);
                return result("200", "签到成功，获得" + points + "积分");
            }
            case "appUser/appUserIntegralDetail.do":
            case "appUser/appUserIntegralDetailList.do": {
                if (u == null) return result("500", null);
                String since = LocalDate.now().minusDays(30).toString();
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : u.getAsJsonArray("ledger")) {
                    JsonObject l = e.getAsJsonObject();
                    // The Detail path keeps rows dated within the last 30 days (date text at or
                    // after that day's yyyy-MM-dd), while the List path keeps all rows. Both are
                    // sorted newest first, paged, and answered with status "1" rather than "200".
                    if (path.endsWith("List.do") || s(l, "date").compareTo(since) >= 0) list.add(l);
                }
                list.sort(Comparator.comparing((JsonObject o) -> s(o, "date")).reversed());
                JsonObject d = new JsonObject();
                d.addProperty("integralNow", s(u, "userIntegral"));
                d.add("userIntegralDetails", GSON.toJsonTree(page(list, p)));
                return result("1", d);
            }
            case "appUser/forwardingIntegral.do": {
                if (u == null) return result("500", "用户不存在");
                // There is no daily limit here: each call adds sharePoints and a ledger row.
                int points = data.get("sharePoints").getAsInt();
                addPoints(u, "分享", "分享获得" + points + "积分", points);
                return result("200", "分享成功，获得" + points + "积分");
            }
            case "appUserCollect/userAppCollectByUser.do": {
                if (u == null) return result("500", new JsonArray());
                // collectType "2" = activities, "1" = venues
                String type = p.getOrDefault("collectType", "");
                // fav maps a collectType to an array of ids; a type with no array gives an empty
                // list, and any type other than "2" is looked up in venues.
                JsonArray ids = u.getAsJsonObject("fav").getAsJsonArray(type);
                List<JsonObject> list = new ArrayList<>();
                for (String id : ids == null ? new ArrayList<String>() : strings(ids)) {
                    boolean act = type.equals("2");
                    for (JsonObject o : act ? activities : venues) {
                        // Ids with no matching row are dropped, and the result follows the order
                        // of the fav array.
                        if (!id.equals(s(o, act ? "activityId" : "venueId"))) continue;
                        JsonObject f = new JsonObject();
                        f.addProperty("relateId", id);
                        f.addProperty("name", s(o, act ? "activityName" : "venueName"));
                        f.addProperty("info", act ? s(o, "activityStartTime") + " " + s(o, "activityAddress")
                                : s(o, "venueAddress"));
                        f.addProperty("iconUrl", s(o, act ? "activityIconUrl" : "venueIconUrl"));
                        list.add(f);
                    }
                }
                return result("200", page(list, p));
            }
            case "appUserCollect/appDelCollectByType.do": {
                JsonArray ids = u == null ? null : u.getAsJsonObject("fav").getAsJsonArray(p.getOrDefault("collectType", ""));
                // Removes the first entry equal to relateId as a JSON string; no user, no array
                // for the type, or no match all report 未收藏.
                if (ids == null || !ids.remove(GSON.toJsonTree(p.getOrDefault("relateId", "")))) {
                    return result("500", "未收藏");
                }
                return result("200", "已取消");
            }
            case "liveActivity/toDetail": {
                for (JsonObject o : activities) {
                    // Answers the activity's name as data when liveActivityId equals its
                    // activityId.
                    if (s(o, "activityId").equals(p.get("liveActivityId"))) return result("200", s(o, "activityName"));
                }
                return result("500", "活动不存在");
            }
            default:
                // handle answers an unknown path with 404.
                return null;
        }
    }

    // ---- HTTP

    /** Query string and form or JSON body, body values winning. */
    private static Map<String, String> params(String query, byte[] body, String type) {
        Map<String, String> p = new HashMap<>();
        form(query, p);
        String text = new String(body, StandardCharsets.UTF_8);
        // The body is read as JSON only when Content-Type mentions json and the text starts with
        // "{"; otherwise it is parsed as a form. Its values are put after the query's, so they win
        // on a clash, and JSON null becomes "".
        if (type != null && type.contains("json") && text.trim().startsWith("{")) {
            JsonObject o = JsonParser.parseString(text).getAsJsonObject();
            for (String k : o.keySet()) {
                p.put(k, o.get(k).isJsonNull() ? "" : o.get(k).getAsString());
            }
        } else {
            form(text, p);
        }
        return p;
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            // A pair without "=" gives the key with value "", and "a=b=c" gives a the value "b=c";
            // decoding also turns "+" into a space.
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            // Leading slashes are stripped, so "/appUser/x.do" becomes the switch key
            // "appUser/x.do".
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] body = ex.getRequestBody().readAllBytes();
            String method = ex.getRequestMethod();
            // OSS path-style object: /<bucket>/<key>, stored under the key
            String key = path.substring(path.indexOf('/') + 1);
            // Every PUT is stored whatever its path, and the bucket is ignored, so the same key
            // under two buckets shares one entry.
            if (method.equals("PUT")) {
                synchronized (this) {
                    objects.put(key, body);
                }
                StringBuilder etag = new StringBuilder();
                // Two uppercase hex digits per byte of the MD5 digest, 32 in all, sent in quotes.
                for (byte b : MessageDigest.getInstance("MD5").digest(body)) etag.append(String.format("%02X", b));
                ex.getResponseHeaders().set("ETag", "\"" + etag + "\"");
                send(ex, 200, new byte[0], null);
                return;
            }
            // Only a GET of a stored key returns bytes; every other request, including a GET of a
            // missing key, falls through to api.
            byte[] object = method.equals("GET") ? object(key) : null;
            if (object != null) {
                send(ex, 200, object, "application/octet-stream");
                return;
            }
            JsonObject answer;
            // Parsing and the api call run under the same lock as the test hooks, so a request
            // sees no half-made change.
            synchronized (this) {
                answer = api(path, params(ex.getRequestURI().getRawQuery(), body,
                        ex.getRequestHeaders().getFirst("Content-Type")));
            }
            if (answer == null) {
                send(ex, 404, "{\"status\":\"404\"}".getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
            } else {
                send(ex, 200, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
            }
        } catch (Exception e) {
            // Any exception (a bad number, a missing field, malformed JSON) becomes a 500 whose
            // body is the exception's text.
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain;charset=UTF-8");
        }
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        // -1 tells the JDK server there is no body; 0 would mean a chunked body of unknown length.
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        ex.close();
    }
}
