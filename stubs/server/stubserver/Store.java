// Part of the stand-in for the app's REST backend and live chat (see EduStubServer); for tests and the start command.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * The server's state: lists of JSON objects seeded from the data dir ("{base}" becomes the server's
 * address, "{host}" its host and port, "{date}" / "{date-3}" / "{date+1}" a date relative to today), sessions, SMS codes, uploads.
 * Callers hold the lock (synchronized on the store).
 */
final class Store {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern DATE = Pattern.compile("\\{date([+-]\\d+)?}");
    private static final long SESSION_MILLIS = 7L * 24 * 3600 * 1000, SMS_MILLIS = 5 * 60 * 1000;

    record Session(int accountId, long expires) {}

    record Sms(String code, long expires) {}

    final String base;
    final Path dir;
    final Map<String, JSONArray> lists = new HashMap<>();
    /** Seed values that are not lists: basic view, version, dicts, dept titles, remind defaults. */
    final JSONObject sys = new JSONObject();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    /** Live id → accounts in its chat room, kept by the chat server. */
    final Map<Integer, List<JSONObject>> online = new HashMap<>();

    Store(Path dir, String base) {
        this.dir = dir;
        this.base = base;
        try (Stream<Path> files = Files.list(dir)) {
            for (Path f : files.filter(x -> x.toString().endsWith(".json")).sorted().toList()) {
                String text = Files.readString(f).replace("{base}", base).replace("{host}", base.substring(base.indexOf("//") + 2));
                text = DATE.matcher(text).replaceAll(m ->
                        LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1))).toString());
                JSONObject o = JSON.parseObject(text, Feature.OrderedField);
                for (Map.Entry<String, Object> e : o.entrySet()) {
                    if (e.getValue() instanceof JSONArray a) list(e.getKey()).addAll(a);
                    else sys.put(e.getKey(), e.getValue());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- lists ----

    JSONArray list(String name) { return lists.computeIfAbsent(name, k -> new JSONArray()); }

    List<JSONObject> where(String name, Predicate<JSONObject> f) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : list(name)) if (f.test((JSONObject) o)) out.add((JSONObject) o);
        return out;
    }

    int count(String name, Predicate<JSONObject> f) { return where(name, f).size(); }

    JSONObject byId(String name, int id) {
        for (Object o : list(name)) if (((JSONObject) o).getIntValue("id") == id) return (JSONObject) o;
        return null;
    }

    JSONObject get(String name, int id, String missing) {
        JSONObject o = byId(name, id);
        if (o == null) throw Req.fail(404, missing);
        return o;
    }

    JSONObject add(String name, JSONObject o) {
        int max = 0;
        for (Object x : list(name)) max = Math.max(max, ((JSONObject) x).getIntValue("id"));
        o.put("id", max + 1);
        list(name).add(o);
        return o;
    }

    /** Newest first: by the given time field, then by id. */
    static List<JSONObject> newest(List<JSONObject> l, String timeKey) {
        l.sort((a, b) -> {
            int c = String.valueOf(b.getString(timeKey)).compareTo(String.valueOf(a.getString(timeKey)));
            return c != 0 ? c : Integer.compare(b.getIntValue("id"), a.getIntValue("id"));
        });
        return l;
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** PageHelper's PageInfo shape over the whole list. */
    static JSONObject page(List<?> all, Req r) {
        int num = r.pageNum(), size = r.pageSize(), total = all.size();
        int pages = (total + size - 1) / size;
        int from = Math.min(total, (num - 1) * size), to = Math.min(total, from + size);
        List<?> items = all.subList(from, to);
        boolean next = num < pages;
        JSONArray nums = new JSONArray();
        // Lists every page number from 1 to pages, whereas PageHelper's PageInfo lists at most
        // navigatePages numbers (8 here) in a window around the current page. For example, 20
        // items with pageSize 2 make this stub list 1 to 10, where PageInfo on page 1 would list 1
        // to 8. For the same reason, navigateLastPage below stays at pages rather than the
        // window's last number.
        for (int i = 1; i <= pages; i++) nums.add(i);
        return obj("pageNum", num, "pageSize", size, "size", items.size(), "startRow", items.isEmpty() ? 0 : from + 1,
                "endRow", items.isEmpty() ? 0 : to, "total", total, "pages", pages, "prePage", num > 1 ? num - 1 : 0,
                "nextPage", next ? num + 1 : 0, "isFirstPage", num == 1, "isLastPage", num >= pages,
                "hasPreviousPage", num > 1, "hasNextPage", next, "navigatePages", 8, "navigatepageNums", nums,
                "navigateFirstPage", pages > 0 ? 1 : 0, "navigateLastPage", pages, "firstPage", pages > 0 ? 1 : 0,
                "lastPage", pages, "list", new JSONArray(new ArrayList<>(items)));
    }

    // ---- time, files ----

    static String now() { return LocalDateTime.now().format(TIME); }

    static String today() { return LocalDate.now().toString(); }

    String fileUrl(String name) { return base + "/files/" + name; }

    static JSONArray covers(JSONArray uploads) {
        JSONArray out = new JSONArray();
        for (Object o : uploads) {
            JSONObject u = (JSONObject) o;
            String url = u.getString("url");
            out.add(obj("name", u.getString("name"), "url", u.getString("titleImgUrl") != null ? u.getString("titleImgUrl") : url, "urlMax", url));
        }
        return out;
    }

    // ---- relations: likes, favorites, follows, blocks, bookings (accountId, dataTypeId, dataId) ----

    boolean rel(String name, int user, int type, int id) {
        for (Object o : list(name)) {
            JSONObject j = (JSONObject) o;
            if (j.getIntValue("accountId") == user && j.getIntValue("dataTypeId") == type && j.getIntValue("dataId") == id) return true;
        }
        return false;
    }

    int relCount(String name, int type, int id) {
        return count(name, j -> j.getIntValue("dataTypeId") == type && j.getIntValue("dataId") == id);
    }

    /** Adds the relation (1) or removes it (-1). */
    int toggle(String name, int user, int type, int id) {
        if (rel(name, user, type, id)) {
            list(name).removeIf(o -> ((JSONObject) o).getIntValue("accountId") == user
                    && ((JSONObject) o).getIntValue("dataTypeId") == type && ((JSONObject) o).getIntValue("dataId") == id);
            return -1;
        }
        add(name, obj("accountId", user, "dataTypeId", type, "dataId", id, "createTime", now()));
        return 1;
    }

    void dropRelations(int type, int id) {
        for (String n : List.of("likes", "favorites", "history"))
            list(n).removeIf(o -> ((JSONObject) o).getIntValue("dataTypeId") == type && ((JSONObject) o).getIntValue("dataId") == id);
    }

    boolean blocked(int user, int other) { return rel("blocks", user, 0, other); }

    boolean follows(int user, int other) { return rel("follows", user, 0, other); }

    /** Records a view in the browsing history (1 news, 2 course, 3 live, 4 circle post). */
    void visit(int user, int type, int id) {
        for (JSONObject h : where("history", h -> h.getIntValue("accountId") == user && h.getIntValue("dataTypeId") == type && h.getIntValue("dataId") == id)) {
            h.put("updateTime", now());
            return;
        }
        add("history", obj("accountId", user, "dataTypeId", type, "dataId", id, "createTime", now(), "updateTime", now()));
    }

    // ---- accounts, sessions, SMS ----

    JSONObject account(int id) { return byId("accounts", id); }

    JSONObject accountByMobile(String mobile) {
        for (JSONObject a : where("accounts", a -> a.getString("mobile").equals(mobile))) return a;
        return null;
    }

    /** The account with this mobile; a new, not yet activated one when there is none. */
    JSONObject accountFor(String mobile) {
        JSONObject a = accountByMobile(mobile);
        if (a != null) return a;
        return add("accounts", obj("mobile", mobile, "name", "", "avatar", "", "sex", 0, "identity", "", "status", 1,
                "isActivate", false, "faceRecognitionSwitch", false, "typeOfWorkId", "", "typeOfWorkName", "", "deptId", "",
                "wxOpenId", "", "email", "", "qq", "", "weChat", "", "integral", 0, "integralBalance", 0,
                "jpushTags", new JSONArray(), "createTime", now()));
    }

    String newSession(JSONObject account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(account.getIntValue("id"), System.currentTimeMillis() + SESSION_MILLIS));
        return token;
    }

    JSONObject sessionAccount(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null) return null;
        if (s.expires < System.currentTimeMillis()) {
            sessions.remove(token);
            return null;
        }
        return account(s.accountId);
    }

    String name(int id) {
        JSONObject a = account(id);
        return a == null ? "已注销用户" : a.getString("name");
    }

    String avatar(int id) {
        JSONObject a = account(id);
        return a == null || a.getString("avatar") == null || a.getString("avatar").isEmpty() ? fileUrl("avatar0.png") : a.getString("avatar");
    }

    /** The account's department first, then its parents below the company (level 1), which shows only when it is the department itself. */
    JSONArray deptChain(String deptId) {
        JSONArray out = new JSONArray();
        JSONObject d = dept(deptId);
        while (d != null && out.size() < 10 && (out.isEmpty() || d.getIntValue("level") > 1)) {
            out.add(d);
            d = dept(d.getString("parentId"));
        }
        return out;
    }

    JSONObject dept(String id) {
        for (JSONObject d : where("depts", d -> d.getString("id").equals(id))) return d;
        return null;
    }

    String sendSms(String mobile, String type) {
        String code = String.format("%06d", new java.security.SecureRandom().nextInt(1_000_000));
        sms.put(mobile + ":" + type, new Sms(code, System.currentTimeMillis() + SMS_MILLIS));
        lastSms.put(mobile, code);
        System.out.println("[stub] SMS to " + mobile + " (type " + type + "): " + code);
        return code;
    }

    /** The purpose (type) of a live code sent to the mobile, among the given types, or null. */
    String smsType(String mobile, String code, String... types) {
        if (code == null) return null;
        for (String t : types) {
            Sms s = sms.get(mobile + ":" + t);
            if (s != null && s.code.equals(code) && s.expires >= System.currentTimeMillis()) return t;
        }
        return null;
    }

    void useSms(String mobile, String type) { sms.remove(mobile + ":" + type); }

    // ---- points ----

    JSONObject rule(String code) {
        for (JSONObject r : where("pointRules", r -> r.getString("code").equals(code))) return r;
        return null;
    }

    int earned(int user, String code, String since) {
        int sum = 0;
        for (JSONObject p : where("pointRecords", p -> p.getIntValue("accountId") == user && code.equals(p.getString("ruleCode"))
                && p.getString("createTime").compareTo(since) >= 0)) sum += p.getIntValue("integral");
        return sum;
    }

    /** Awards a rule's points (once per dataKey when given, up to the rule's daily cap); returns the points. */
    int award(JSONObject me, String code, String dataKey, String remarks) {
        JSONObject rule = rule(code);
        if (rule == null) return 0;
        int user = me.getIntValue("id");
        if (dataKey != null && count("pointRecords", p -> p.getIntValue("accountId") == user
                && code.equals(p.getString("ruleCode")) && dataKey.equals(p.getString("dataKey"))) > 0) return 0;
        int pts = Math.min(rule.getIntValue("point"), rule.getIntValue("maxValue") - earned(user, code, today()));
        if (pts <= 0) return 0;
        points(me, pts, remarks == null ? rule.getString("name") : remarks, code, dataKey);
        return pts;
    }

    /** Adds a points record; earnings also raise the earned total, every record moves the balance. */
    void points(JSONObject me, int pts, String remarks, String code, String dataKey) {
        add("pointRecords", obj("accountId", me.getIntValue("id"), "integral", pts, "remarks", remarks,
                "ruleCode", code, "dataKey", dataKey, "createTime", now()));
        if (pts > 0 && code != null) me.put("integral", me.getIntValue("integral") + pts);
        me.put("integralBalance", me.getIntValue("integralBalance") + pts);
    }

    static <T> List<T> reversed(List<T> l) {
        Collections.reverse(l);
        return l;
    }
}
