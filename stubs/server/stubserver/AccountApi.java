// Part of the stand-in for the app's REST backend and live chat (see EduStubServer); for tests and the start command.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.List;

import static stubserver.Req.fail;
import static stubserver.Store.obj;

/** Account, login, sign-in, follows, blocks, history, settings and system endpoints (LoginServiceImpl). */
final class AccountApi {

    /**
     * Registers every endpoint of this group. Each lambda reads its parameters from r and either
     * returns the response data (null when the call has none) or stops by throwing what fail
     * builds from a status code and a message. All handlers share the one Store and change its
     * objects in place, so each call sees what earlier calls wrote.
     */
    static void register(EduStubServer s) {
        Store st = s.store;

        s.open("sms/code/send", r -> {
            String mobile = r.s("mobile");
            // The mobile must be 11 digits beginning with 1, so 13800000000 passes and 23800000000
            // fails. A missing type is sent as "100", which is the type smsLogin checks.
            if (mobile == null || !mobile.matches("1\\d{10}")) throw fail(400, "请输入正确的手机号码");
            st.sendSms(mobile, r.s("type") == null ? "100" : r.s("type"));
            return null;
        });
        s.open("account/smsLogin", r -> {
            String mobile = String.valueOf(r.s("mobile"));
            // The code is checked against type "100" before the account is fetched, and useSms
            // runs only after the status check passes, so a login refused for a disabled account
            // never reaches useSms.
            if (st.smsType(mobile, r.s("smsCode"), "100") == null) throw fail(400, "验证码错误");
            JSONObject a = st.accountFor(mobile);
            if (a.getIntValue("status") != 1) throw fail(403, "账号已停用");
            st.useSms(mobile, "100");
            return st.newSession(a);
        });
        s.on("account/info", r -> userInfo(st, r.me));
        s.on("account/getChangeInfo", r -> {
            JSONObject titles = st.sys.getJSONObject("deptTitles");
            return obj("titleFirstDept", titles.getString("titleFirstDept"), "titleSecondDept", titles.getString("titleSecondDept"),
                    "deptLists", st.list("depts"), "typeOfWorkEntities", st.list("workTypes"));
        });
        // Only name is required. The other fields are overwritten only when they are sent, sex
        // defaults to its current value, and a deptId is stored only when st.dept finds it. The
        // account object is changed in place, so later reads of it see the change.
        s.on("account/activate", r -> {
            if (r.s("name") == null) throw fail(400, "请输入姓名");
            JSONObject a = r.me;
            a.put("name", r.s("name"));
            if (r.s("identity") != null) a.put("identity", r.s("identity"));
            if (r.s("avatar") != null) a.put("avatar", r.s("avatar"));
            a.put("sex", r.i("sex", a.getIntValue("sex")));
            if (r.s("typeOfWorkCode") != null) a.put("typeOfWorkId", r.s("typeOfWorkCode"));
            if (r.s("typeOfWorkName") != null) a.put("typeOfWorkName", r.s("typeOfWorkName"));
            if (r.s("deptId") != null && st.dept(r.s("deptId")) != null) a.put("deptId", r.s("deptId"));
            a.put("isActivate", true);
            return null;
        });
        s.on("oss/localPiecesUpload", r -> {
            // A missing upload and a zero-length one are both refused before StaticFiles.upload is
            // reached.
            if (r.file == null || r.file.length == 0) throw fail(400, "上传失败");
            return StaticFiles.upload(st, r.file, r.fileName, r.s("fileType"));
        });
        s.open("system/version/getNewVersion", r -> st.sys.get("version"));
        s.open("system/basic/getView", r -> st.sys.get("basic"));
        s.on("account/getAccountView", r -> {
            // Defaults to the caller's own id. The counts come from scanning the lists on every
            // call: in follows, accountId is the follower and dataId the account being followed.
            int id = r.i("id", r.myId());
            JSONObject a = st.get("accounts", id, "用户不存在");
            return obj("id", id, "avatar", st.avatar(id), "name", a.getString("name"), "sex", a.getIntValue("sex"),
                    "mobile", a.getString("mobile"), "qq", a.getString("qq"), "weChat", a.getString("weChat"), "email", a.getString("email"),
                    "typeOfWorkName", a.getString("typeOfWorkName"),
                    "followNum", st.count("follows", f -> f.getIntValue("accountId") == id),
                    "fansNum", st.count("follows", f -> f.getIntValue("dataId") == id),
                    "signInNum", st.count("signIns", x -> x.getIntValue("accountId") == id),
                    "integral", a.getIntValue("integral"), "deptList", st.deptChain(a.getString("deptId")));
        });

        // sign-in
        s.on("account/signIn/getLatestList", r -> Store.page(signIns(st, Store.newest(st.where("signIns", x -> true), "createTime"), r.myId()), r));
        s.on("account/signIn/getListByAccountId", r -> {
            // Filtered to one account, which defaults to the caller. The rows are still built for
            // r.myId(), so isLike tells whether the caller liked each entry, not the listed
            // account.
            int id = r.i("accountId", r.myId());
            return Store.page(signIns(st, Store.newest(st.where("signIns", x -> x.getIntValue("accountId") == id), "createTime"), r.myId()), r);
        });
        s.on("account/signIn/create", r -> {
            // A missing signInDate means today. A future day is refused with 400, so tomorrow
            // fails.
            LocalDate day = day(r.s("signInDate"));
            if (day.isAfter(LocalDate.now())) throw fail(400, "不能签到未来日期");
            boolean today = day.equals(LocalDate.now());
            // Each account gets one sign-in per day. A second attempt gives 409, and its wording
            // depends on whether the day is today.
            if (mySignIn(st, r.myId(), day.toString()) != null) throw fail(409, today ? "今日已签到" : "该日期已签到");
            // A back-filled day D is stamped "D HH:mm:ss" using the current clock time, so its
            // createTime sorts by that day.
            String time = today ? Store.now() : day + " " + LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss"));
            JSONObject x = st.add("signIns", obj("accountId", r.myId(), "content", r.s("content") == null ? "" : r.s("content"),
                    "signInDate", day.toString(), "createTime", time, "coverImgList", Store.covers(r.arr("coverImgList"))));
            // Only a same-day sign-in calls award, so a back-filled day adds a row but never
            // reaches award.
            if (today) st.award(r.me, "signIn", day.toString(), null);
            return signIn(st, x, r.myId());
        });
        s.on("account/signIn/getView", r -> {
            JSONObject x = mySignIn(st, r.myId(), Store.today());
            return x == null ? null : signIn(st, x, r.myId());
        });
        s.on("account/signIn/getMonthList", r -> {
            // Year and month default to the current ones. The loop runs from day 1 until plusDays
            // leaves the month, so February of a leap year gives 29 entries.
            LocalDate first = LocalDate.of(r.i("year", LocalDate.now().getYear()), r.i("month", LocalDate.now().getMonthValue()), 1);
            JSONArray out = new JSONArray();
            for (LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) {
                JSONObject x = mySignIn(st, r.myId(), d.toString());
                // isSignInCheck is true only for days that have no sign-in and are not in the
                // future, which are the days that can still be signed.
                out.add(obj("signInDate", d.toString(), "signInDay", d.getDayOfMonth(), "signInStatus", x != null,
                        "isSignInCheck", x == null && !d.isAfter(LocalDate.now()), "signInData", x == null ? null : signIn(st, x, r.myId())));
            }
            return out;
        });
        s.on("account/signIn/autoSign", r -> {
            String today = Store.today();
            // The dailyLogins row for the caller and today is what prevents a second award on the
            // same day, and it is added before award is called.
            if (st.count("dailyLogins", d -> d.getIntValue("accountId") == r.myId() && today.equals(d.getString("date"))) == 0) {
                st.add("dailyLogins", obj("accountId", r.myId(), "date", today));
                st.award(r.me, "login", today, null);
            }
            return null;
        });

        // follows and blocks
        s.on("account/follow/getList", r -> {
            // followType 1 lists fans: rows whose dataId is the caller, each showing the
            // follower's accountId. Any other value, including the default 2, lists the accounts
            // the caller follows.
            boolean fans = r.i("followType", 2) == 1;
            List<JSONObject> rows = Store.newest(st.where("follows", f -> (fans ? f.getIntValue("dataId") : f.getIntValue("accountId")) == r.myId()), "createTime");
            JSONArray out = new JSONArray();
            for (JSONObject f : rows) {
                int other = fans ? f.getIntValue("accountId") : f.getIntValue("dataId");
                out.add(obj("accountId", other, "name", st.name(other), "avatar", st.avatar(other), "createTime", f.getString("createTime"),
                        "fansNum", st.count("follows", x -> x.getIntValue("dataId") == other), "isFollow", st.follows(r.myId(), other)));
            }
            return Store.page(out, r);
        });
        s.on("account/follow/createRemove", r -> {
            int other = r.i("accountId", 0);
            // Following oneself is refused. st.get is called here only to check that the target
            // exists, and toggle's result is returned as it is.
            if (other == r.myId()) throw fail(400, "不能关注自己");
            st.get("accounts", other, "用户不存在");
            return st.toggle("follows", r.myId(), 0, other);
        });
        s.on("account/block/getList", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject b : Store.newest(st.where("blocks", b -> b.getIntValue("accountId") == r.myId()), "createTime")) {
                int other = b.getIntValue("dataId");
                out.add(obj("accountId", other, "name", st.name(other), "avatar", st.avatar(other), "createTime", b.getString("createTime")));
            }
            return Store.page(out, r);
        });
        s.on("account/block/createRemove", r -> {
            int other = r.i("accountId", 0);
            st.get("accounts", other, "用户不存在");
            return st.toggle("blocks", r.myId(), 0, other);
        });

        // growth, history, settings
        s.on("account/accountLog/getMyList", r -> {
            JSONArray out = new JSONArray();
            // Only point records with a positive integral are listed, in the order Store.reversed
            // gives, and each one is reported with typeCode 1.
            for (JSONObject p : Store.reversed(st.where("pointRecords", p -> p.getIntValue("accountId") == r.myId() && p.getIntValue("integral") > 0)))
                out.add(obj("id", p.getIntValue("id"), "accountId", r.myId(), "typeCode", 1, "remarks", p.getString("remarks"),
                        "integral", p.getIntValue("integral"), "createTime", p.getString("createTime")));
            return Store.page(out, r);
        });
        s.on("account/history/getList", r -> {
            // dataTypeId 0, the default, keeps every type. The entry's own type then picks both
            // the item lookup and the index into CircleApi.TYPE_NAMES.
            int type = r.i("dataTypeId", 0);
            JSONArray out = new JSONArray();
            for (JSONObject h : Store.newest(st.where("history", h -> h.getIntValue("accountId") == r.myId()
                    && (type == 0 || h.getIntValue("dataTypeId") == type)), "updateTime")) {
                JSONObject v = historyItem(st, h.getIntValue("dataTypeId"), h.getIntValue("dataId"));
                // Entries whose item no longer exists are dropped before paging, so they never
                // appear.
                if (v == null) continue;
                // The history fields are put after the item's own, so id is the history entry's id
                // and dataId points at the item.
                v.putAll(obj("id", h.getIntValue("id"), "dataId", h.getIntValue("dataId"), "dataTypeId", h.getIntValue("dataTypeId"),
                        "dataTypeName", CircleApi.TYPE_NAMES[h.getIntValue("dataTypeId")], "createTime", h.getString("createTime"),
                        "updateTime", h.getString("updateTime")));
                out.add(v);
            }
            return Store.page(out, r);
        });
        s.on("account/history/removeAll", r -> {
            // Removes rows from the stored list in place. Only the caller's rows go; every other
            // account's history stays.
            st.list("history").removeIf(h -> ((JSONObject) h).getIntValue("accountId") == r.myId());
            return null;
        });
        s.on("system/dict/getDicListByType", r -> {
            // String.valueOf turns a missing type into "null", so an unknown or missing type gives
            // an empty array instead of null.
            JSONArray d = st.sys.getJSONObject("dicts").getJSONArray(String.valueOf(r.s("type")));
            return d == null ? new JSONArray() : d;
        });
        s.on("system/help/getHelpList", r -> Store.page(st.list("helps"), r));
        s.on("system/help/getHelpView", r -> st.get("helps", r.i("id", 0), "内容不存在"));
        s.on("message/remindSetting/view", r -> {
            // The stored settings are copied into a new object so the derived week flags are not
            // written back to the account. For example, studyRemindWeek "135" sets week1, week3
            // and week5 to 1 and the rest to 0.
            JSONObject v = obj();
            v.putAll(remind(st, r.me));
            String week = v.getString("studyRemindWeek");
            for (int d = 1; d <= 7; d++) v.put("week" + d, week.contains(String.valueOf(d)) ? 1 : 0);
            return v;
        });
        s.on("message/remindSetting/modify", r -> {
            JSONObject m = remind(st, r.me);
            // Only keys present in the request are changed. The map is the one held by the
            // account, so the edits persist.
            for (String k : List.of("studyRemindTime", "studyRemindWeek", "studyRemindTitle", "clockInRemindTime", "clockInRemindWeek"))
                if (r.s(k) != null) m.put(k, r.s(k));
            for (String k : List.of("studyRemindFig", "clockInRemindFlg", "commentRemindFlg", "giveRemindFlg", "systemNoticeRemindFlg"))
                if (r.bool(k) != null) m.put(k, r.bool(k));
            return null;
        });

        // mobile, WeChat, face, profile, crash log, account removal
        s.on("account/changeMobile", r -> {
            String old = r.me.getString("mobile"), mobile = r.s("newMobile");
            // The old number's code may be of type 300, 500 or 600, and the type that matched is
            // kept so useSms gets exactly that one. Every check runs before either useSms call, so
            // a refused change runs none of them.
            String oldType = st.smsType(old, r.s("smsCode"), "300", "500", "600");
            if (oldType == null) throw fail(400, "原手机验证码错误");
            if (mobile == null || !mobile.matches("1\\d{10}")) throw fail(400, "请输入正确的新手机号码");
            if (mobile.equals(old)) throw fail(400, "新手机号不能与原手机号相同");
            if (st.accountByMobile(mobile) != null) throw fail(409, "该手机号已被使用");
            if (st.smsType(mobile, r.s("newSmsCode"), "400") == null) throw fail(400, "新手机验证码错误");
            st.useSms(old, oldType);
            st.useSms(mobile, "400");
            r.me.put("mobile", mobile);
            return null;
        });
        s.open("account/wxLogin", r -> {
            // Without an openId, one is built from the code, so code abc gives "wx_abc". The first
            // account with that wxOpenId gets a new session, and no match gives 404.
            String openId = r.s("openId") != null ? r.s("openId") : "wx_" + r.s("code");
            for (JSONObject a : st.where("accounts", a -> openId.equals(a.getString("wxOpenId")))) return st.newSession(a);
            throw fail(404, "该微信未绑定账号");
        });
        s.open("account/wxLoginBanding", r -> {
            String mobile = String.valueOf(r.s("mobile")), openId = r.s("openId");
            if (st.smsType(mobile, r.s("smsCode"), "200") == null) throw fail(400, "验证码错误");
            // Gives 409 only when the openId already belongs to an account with another mobile, so
            // binding it again to the same mobile is allowed.
            if (openId != null && st.count("accounts", a -> openId.equals(a.getString("wxOpenId")) && !mobile.equals(a.getString("mobile"))) > 0)
                throw fail(409, "该微信已绑定其他账号");
            JSONObject a = st.accountFor(mobile);
            if (a.getIntValue("status") != 1) throw fail(403, "账号已停用");
            st.useSms(mobile, "200");
            if (openId != null) a.put("wxOpenId", openId);
            return st.newSession(a);
        });
        s.on("account/closeWx", r -> {
            String mobile = r.me.getString("mobile");
            if (st.smsType(mobile, r.s("smsCode"), "600") == null) throw fail(400, "验证码错误");
            st.useSms(mobile, "600");
            // Unbinding stores an empty string rather than removing the key.
            r.me.put("wxOpenId", "");
            return null;
        });
        s.on("account/wxBanding", r -> {
            String mobile = r.me.getString("mobile");
            String openId = r.s("openId") != null ? r.s("openId") : "wx_" + r.s("code");
            if (st.smsType(mobile, r.s("smsCode"), "500") == null) throw fail(400, "验证码错误");
            // a != r.me compares object identity, so the caller's own current binding does not
            // count as a conflict.
            if (st.count("accounts", a -> openId.equals(a.getString("wxOpenId")) && a != r.me) > 0) throw fail(409, "该微信已绑定其他账号");
            st.useSms(mobile, "500");
            r.me.put("wxOpenId", openId);
            return null;
        });
        s.on("account/faceVerify", r -> {
            try {
                // Any non-empty payload that the MIME Base64 decoder accepts counts as a pass and
                // is logged to faceChecks. Missing, empty or undecodable input falls through to
                // the 400.
                if (r.s("faceImgBase64") != null && Base64.getMimeDecoder().decode(r.s("faceImgBase64")).length > 0) {
                    st.add("faceChecks", obj("accountId", r.myId(), "createTime", Store.now()));
                    return true;
                }
            } catch (IllegalArgumentException ignored) {
                // not Base64
            }
            throw fail(400, "人脸识别失败");
        });
        s.open("system/crashLog/create", r -> {
            JSONObject log = obj("createTime", Store.now());
            // The request params are copied after createTime is set, so a createTime sent by the
            // client replaces the server's.
            log.putAll(r.p);
            st.add("crashLogs", log);
            return null;
        });
        s.on("account/changeApply", r -> {
            JSONObject a = r.me;
            if (r.s("name") != null) a.put("name", r.s("name"));
            if (r.s("avatar") != null) a.put("avatar", r.s("avatar"));
            if (r.s("typeOfWorkId") != null) a.put("typeOfWorkId", r.s("typeOfWorkId"));
            if (r.s("typeOfWorkName") != null) a.put("typeOfWorkName", r.s("typeOfWorkName"));
            // A deptId is kept only when st.dept finds it, as in activate. Unlike activate, no
            // field is required and isActivate is left as it is.
            if (r.s("deptId") != null && st.dept(r.s("deptId")) != null) a.put("deptId", r.s("deptId"));
            return null;
        });
        s.on("account/destroyAccount", r -> {
            int id = r.myId();
            // The account object is removed from the list and every session with its id is
            // dropped. Rows in other lists that refer to this id are left in place.
            st.list("accounts").remove(r.me);
            st.sessions.values().removeIf(x -> x.accountId() == id);
            return null;
        });
    }

    /**
     * Builds the profile sent to the app. The id is sent as a string, pwd is always empty,
     * interfaceAddress always holds one fixed path, and a missing jpushTags becomes an empty
     * array.
     */
    static JSONObject userInfo(Store st, JSONObject a) {
        JSONArray paths = new JSONArray();
        paths.add("/api-app/circle/bbs/removeBbs");
        JSONArray tags = a.getJSONArray("jpushTags");
        return obj("id", String.valueOf(a.getIntValue("id")), "name", a.getString("name"), "mobile", a.getString("mobile"),
                "avatar", a.getString("avatar"), "sex", a.getIntValue("sex"), "status", a.getIntValue("status"),
                "isActivate", a.getBooleanValue("isActivate"), "faceRecognitionSwitch", a.getBooleanValue("faceRecognitionSwitch"),
                "identity", a.getString("identity"), "typeOfWorkId", a.getString("typeOfWorkId"), "typeOfWorkName", a.getString("typeOfWorkName"),
                "deptList", st.deptChain(a.getString("deptId")), "integral", a.getIntValue("integral"),
                "integralBalance", a.getIntValue("integralBalance"), "wxOpenId", a.getString("wxOpenId"), "email", a.getString("email"),
                "qq", a.getString("qq"), "weChat", a.getString("weChat"), "pwd", "", "interfaceAddress", paths,
                "jpushTags", tags == null ? new JSONArray() : tags);
    }

    /**
     * Shapes one sign-in for the viewer me. Likes are looked up under data type 9 with the
     * sign-in's id, so isLike is about me and likeNum counts likes from all accounts.
     */
    static JSONObject signIn(Store st, JSONObject x, int me) {
        int id = x.getIntValue("id"), who = x.getIntValue("accountId");
        JSONArray covers = x.getJSONArray("coverImgList");
        return obj("id", id, "accountId", who, "name", st.name(who), "avatar", st.avatar(who), "content", x.getString("content"),
                "createTime", x.getString("createTime"), "isLike", st.rel("likes", me, 9, id), "likeNum", st.relCount("likes", 9, id),
                "coverImgList", covers == null ? new JSONArray() : covers);
    }

    private static JSONArray signIns(Store st, List<JSONObject> rows, int me) {
        JSONArray out = new JSONArray();
        for (JSONObject x : rows) out.add(signIn(st, x, me));
        return out;
    }

    private static JSONObject mySignIn(Store st, int me, String day) {
        // Returns the first sign-in of that account whose signInDate equals day, in the yyyy-MM-dd
        // text that LocalDate.toString gives, or null when there is none.
        for (JSONObject x : st.where("signIns", x -> x.getIntValue("accountId") == me && day.equals(x.getString("signInDate")))) return x;
        return null;
    }

    /** The date in texts like "2024-3-5   19:19:02" or "2024-03-05"; today when absent. */
    private static LocalDate day(String text) {
        if (text == null) return LocalDate.now();
        // Keeps only the text before the first whitespace and splits it on dashes, so "Y-M-D
        // hh:mm:ss" becomes Y, M and D. A missing part, a non-number or an impossible day such as
        // month 13 throws a RuntimeException, which becomes a 400.
        String[] ymd = text.trim().split("\\s+")[0].split("-");
        try {
            return LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
        } catch (RuntimeException e) {
            throw fail(400, "签到日期格式错误");
        }
    }

    private static JSONObject remind(Store st, JSONObject a) {
        // The settings are created on first use by copying remindDefault into a new object stored
        // on the account, so later edits to top-level keys leave the defaults unchanged.
        JSONObject m = a.getJSONObject("remind");
        if (m == null) {
            m = obj();
            m.putAll(st.sys.getJSONObject("remindDefault"));
            a.put("remind", m);
        }
        return m;
    }

    /** Title, introduce and covers of a history entry's item, or null when the item is gone. */
    private static JSONObject historyItem(Store st, int type, int id) {
        // Types map as 1 to news, 2 to courses, 3 to lives and 4 to posts. Each maps its own field
        // names onto title, introduce and coverImgList, and a post's title is its author's name.
        // Any other type gives null, so that history entry is skipped.
        switch (type) {
            case 1: {
                JSONObject n = st.byId("news", id);
                return n == null ? null : obj("title", n.getString("title"), "introduce", n.getString("introduce"), "coverImgList", n.getJSONArray("coverImgList"));
            }
            case 2: {
                JSONObject c = st.byId("courses", id);
                return c == null ? null : obj("title", c.getString("name"), "introduce", c.getString("description"), "coverImgList", c.getJSONArray("coverImgList"));
            }
            case 3: {
                JSONObject l = st.byId("lives", id);
                return l == null ? null : obj("title", l.getString("name"), "introduce", l.getString("describe"),
                        "coverImgList", LiveApi.coverList(l));
            }
            case 4: {
                JSONObject p = st.byId("posts", id);
                return p == null ? null : obj("title", st.name(p.getIntValue("userId")), "introduce", p.getString("content"), "coverImgList", p.getJSONArray("imgList"));
            }
            default:
                return null;
        }
    }
}
