// Part of the stand-in for the app's REST backend and live chat (see EduStubServer); for tests and the start command.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;

import static stubserver.Store.obj;

/** Courses, lessons, lesson progress and course comments (StudyServiceImpl, and the course parts of NewsServiceImpl). */
final class StudyApi {

    static void register(EduStubServer s) {
        Store st = s.store;

        s.on("course/account/getCourseList", r -> {
            int type = r.i("listType", 1), me = r.myId();
            JSONArray out = new JSONArray();
            for (JSONObject c : st.where("courses", c -> type == 3 ? done(st, c, me) : c.getIntValue("type") == type)) {
                JSONObject res = courseResult(st, c, me);
                out.add(obj("id", c.getIntValue("id"), "courseId", c.getIntValue("id"), "name", c.getString("name"),
                        "description", c.getString("description"), "type", c.getIntValue("type"), "accountId", me,
                        "courseHoursNum", String.valueOf(lessons(st, c.getIntValue("id")).size()), "courseLastIndex", res.getIntValue("courseLastIndex"),
                        "courseLastSecond", res.getIntValue("courseLastSecond"), "examSchedule", 0, "startDataTime", c.getString("createTime"),
                        "lastDateTime", res.getString("updateTime").isEmpty() ? c.getString("createTime") : res.getString("updateTime"),
                        "isNew", c.getBooleanValue("isNew"), "coverImgList", c.getJSONArray("coverImgList"), "courseResults", res));
            }
            return Store.page(out, r);
        });
        s.on("course/account/getHoursList", r -> {
            JSONObject c = st.byId("courses", r.i("courseId", 0));
            JSONArray out = new JSONArray();
            if (c == null) return out;
            for (JSONObject l : lessons(st, c.getIntValue("id")))
                out.add(obj("id", l.getIntValue("id"), "courseId", c.getIntValue("id"), "title", l.getString("title"), "typeStatus", 1,
                        "dataIndex", l.getIntValue("dataIndex"), "timeLength", l.getLongValue("timeLength"), "timeLengthFormat", mmss(l.getLongValue("timeLength")),
                        "hoursType", l.getIntValue("hoursType"), "studentsNum", learners(st, l, "lessonId") + "人学习", "isPublic", c.getIntValue("type") == 4,
                        "mediaType", l.getString("mediaType"), "mediaUrl", l.getString("mediaUrl"), "courseResults", lessonResult(st, l, r.myId())));
            return out;
        });
        s.on("course/account/getCourseView", r -> {
            JSONObject c = st.get("courses", r.i("courseId", r.i("id", 0)), "课程不存在");
            int id = c.getIntValue("id"), me = r.myId();
            st.visit(me, 2, id);
            JSONArray video = new JSONArray(), read = new JSONArray();
            for (JSONObject l : lessons(st, id)) (l.getIntValue("hoursType") == 2 ? read : video).add(hours(st, l, me));
            JSONArray covers = c.getJSONArray("coverImgList");
            return obj("id", id, "name", c.getString("name"), "description", c.getString("description"), "type", c.getIntValue("type"),
                    "studentsNum", studentsNum(st, c) + "人在学", "accountId", me, "courseHoursNum", video.size() + read.size(),
                    "todayCourseDateTime", minutes(st, me, id, LocalDate.now()), "weekCourseDateTime", minutes(st, me, id, LocalDate.now().with(DayOfWeek.MONDAY)),
                    "isLike", st.rel("likes", me, 3, id), "isFavorite", st.rel("favorites", me, 2, id), "likeNum", st.relCount("likes", 3, id),
                    "favoriteNum", st.relCount("favorites", 2, id), "replyNum", Comments.count(st, "course", id),
                    "shareContent", c.getString("description"), "shareTitle", c.getString("name"), "shareUrl", st.fileUrl("share.html"),
                    "shareImg", covers.isEmpty() ? st.fileUrl("logo.png") : covers.getJSONObject(0).getString("url"),
                    "categoryNames", c.getJSONArray("categoryNames"), "categoryCodes", c.getJSONArray("categoryCodes"), "coverImgList", covers,
                    "accountHoursListEntities", video, "accountHoursReadListEntities", read, "courseResults", courseResult(st, c, me));
        });
        Comments.register(s, "course/courseReply/", "course");
        s.on("course/account/upCourseHours", r -> {
            JSONObject l = st.get("lessons", r.i("id", 0), "课时不存在");
            int me = r.myId();
            long pos = Math.max(0, r.i("secondsLast", 0));
            JSONObject p = progress(st, me, l.getIntValue("id"));
            if (p == null) p = st.add("progress", obj("accountId", me, "lessonId", l.getIntValue("id"), "courseId", l.getIntValue("courseId"),
                    "secondsLast", 0, "secondsMax", 0, "createTime", Store.now()));
            long gain = Math.max(0, pos - p.getLongValue("secondsMax"));
            p.put("secondsLast", pos);
            p.put("secondsMax", Math.max(pos, p.getLongValue("secondsMax")));
            p.put("updateTime", Store.now());
            if (gain > 0) st.add("studyLog", obj("accountId", me, "courseId", l.getIntValue("courseId"), "date", Store.today(), "seconds", gain));
            return lessonResult(st, l, me);
        });
        s.on("course/account/getHoursView", r -> hours(st, st.get("lessons", r.i("id", 0), "课时不存在"), r.myId()));

        // study teasers of the home and study tabs
        s.on("course/account/getHotCourseList", r -> {
            List<JSONObject> cs = st.where("courses", c -> true);
            cs.sort(Comparator.comparingInt((JSONObject c) -> studentsNum(st, c)).reversed());
            JSONArray out = new JSONArray();
            for (JSONObject c : cs.subList(0, Math.min(5, cs.size())))
                out.add(obj("id", c.getIntValue("id"), "name", c.getString("name"), "description", c.getString("description"),
                        "type", c.getIntValue("type"), "studentsNum", studentsNum(st, c), "coverImgList", c.getJSONArray("coverImgList")));
            return out;
        });
        s.on("course/account/getRecommendCourseList", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject c : st.where("courses", c -> c.getBooleanValue("recommend"))) out.add(recommendItem(st, c, r.myId()));
            return out;
        });
        s.on("course/account/getCourseStatistical", r -> {
            int me = r.myId(), doneLessons = 0, notDone = 0;
            for (JSONObject l : st.where("lessons", l -> true)) if (lessonDone(st, l, me)) doneLessons++;
            for (JSONObject c : st.where("courses", c -> true)) if (!done(st, c, me)) notDone++;
            int seconds = 0, pts = 0;
            for (JSONObject x : st.where("studyLog", x -> x.getIntValue("accountId") == me && Store.today().equals(x.getString("date"))))
                seconds += x.getIntValue("seconds");
            for (JSONObject p : st.where("pointRecords", p -> p.getIntValue("accountId") == me && p.getString("ruleCode") != null
                    && p.getString("createTime").startsWith(Store.today()))) pts += p.getIntValue("integral");
            return obj("myCourseNum", String.valueOf(st.list("courses").size()), "todayCourseDateNum", String.valueOf(seconds / 60),
                    "learnDayNum", String.valueOf(st.count("dailyLogins", d -> d.getIntValue("accountId") == me)),
                    "remainingCourseDateNum", String.valueOf(notDone), "learnScheduleNum", doneLessons,
                    "allScheduleNum", st.list("lessons").size(), "todayIntegralNum", String.valueOf(pts));
        });
    }

    /** RecommendCoursesBean (also the course bean of search and favorites). */
    static JSONObject recommendItem(Store st, JSONObject c, int me) {
        JSONObject res = st.count("progress", p -> p.getIntValue("accountId") == me && p.getIntValue("courseId") == c.getIntValue("id")) == 0
                ? null : courseResult(st, c, me);
        return obj("id", c.getIntValue("id"), "name", c.getString("name"), "description", c.getString("description"), "type", c.getIntValue("type"),
                "courseHoursNum", lessons(st, c.getIntValue("id")).size(), "studentsNum", studentsNum(st, c), "isNew", c.getBooleanValue("isNew"),
                "coverImgList", c.getJSONArray("coverImgList"), "courseResults", res);
    }

    private static List<JSONObject> lessons(Store st, int courseId) {
        List<JSONObject> l = st.where("lessons", x -> x.getIntValue("courseId") == courseId);
        l.sort(Comparator.comparingInt(x -> x.getIntValue("dataIndex")));
        return l;
    }

    private static JSONObject progress(Store st, int me, int lessonId) {
        for (JSONObject p : st.where("progress", p -> p.getIntValue("accountId") == me && p.getIntValue("lessonId") == lessonId)) return p;
        return null;
    }

    private static boolean lessonDone(Store st, JSONObject l, int me) {
        JSONObject p = progress(st, me, l.getIntValue("id"));
        return p != null && p.getLongValue("secondsMax") >= l.getLongValue("timeLength");
    }

    /** A course is complete when all its lessons are. */
    private static boolean done(Store st, JSONObject c, int me) {
        List<JSONObject> ls = lessons(st, c.getIntValue("id"));
        return !ls.isEmpty() && ls.stream().allMatch(l -> lessonDone(st, l, me));
    }

    private static int learners(Store st, JSONObject o, String key) {
        return (int) st.where("progress", p -> p.getIntValue(key) == o.getIntValue("id")).stream().map(p -> p.getIntValue("accountId")).distinct().count();
    }

    private static int studentsNum(Store st, JSONObject c) { return c.getIntValue("studentsNum") + learners(st, c, "courseId"); }

    private static String minutes(Store st, int me, int courseId, LocalDate since) {
        int sec = 0;
        for (JSONObject x : st.where("studyLog", x -> x.getIntValue("accountId") == me && x.getIntValue("courseId") == courseId
                && x.getString("date").compareTo(since.toString()) >= 0)) sec += x.getIntValue("seconds");
        return sec / 60 + "分钟";
    }

    static String mmss(long sec) { return String.format("%02d:%02d", sec / 60, sec % 60); }

    /** AccountHoursBean: a lesson with the caller's progress. */
    private static JSONObject hours(Store st, JSONObject l, int me) {
        return obj("id", l.getIntValue("id"), "courseId", l.getIntValue("courseId"), "title", l.getString("title"), "mediaType", l.getString("mediaType"),
                "mediaUrl", l.getString("mediaUrl"), "timeLength", l.getLongValue("timeLength"), "timeLengthFormat", mmss(l.getLongValue("timeLength")),
                "studentsNum", String.valueOf(learners(st, l, "lessonId")), "dataIndex", l.getIntValue("dataIndex"), "courseResults", lessonResult(st, l, me));
    }

    /** CourseRetBean of one lesson: caption 未学习 (0) / 学习中 (1) / 已学完 (2). */
    private static JSONObject lessonResult(Store st, JSONObject l, int me) {
        JSONObject p = progress(st, me, l.getIntValue("id"));
        long len = l.getLongValue("timeLength"), max = p == null ? 0 : p.getLongValue("secondsMax"), last = p == null ? 0 : p.getLongValue("secondsLast");
        int state = p == null ? 0 : max >= len ? 2 : 1;
        long pct = len == 0 ? (p == null ? 0 : 100) : Math.min(100, max * 100 / len);
        return obj("id", p == null ? 0 : p.getIntValue("id"), "timeLength", len, "courseId", l.getIntValue("courseId"),
                "courseTitle", state == 0 ? "未学习" : state == 2 ? "已学完" : "学习中", "accountId", me, "courseState", state,
                "courseLastIndex", l.getIntValue("dataIndex"), "secondsMax", len, "courseLastSecond", last, "courseLastHoursId", l.getIntValue("id"),
                "secondsLast", last, "secondsLastFormat", mmss(last), "examSchedule", 0, "courseHoursLearnedNum", state == 2 ? 1 : 0,
                "createTime", p == null ? "" : p.getString("createTime"), "updateTime", p == null ? "" : p.getString("updateTime"), "courseSchedule", String.valueOf(pct));
    }

    /** CourseRetBean of a course: lessons learned, and the lesson to resume (the last one studied). */
    private static JSONObject courseResult(Store st, JSONObject c, int me) {
        int id = c.getIntValue("id");
        List<JSONObject> ls = lessons(st, id);
        int learned = (int) ls.stream().filter(l -> lessonDone(st, l, me)).count();
        List<JSONObject> ps = Store.newest(st.where("progress", p -> p.getIntValue("accountId") == me && p.getIntValue("courseId") == id), "updateTime");
        JSONObject lastP = ps.isEmpty() ? null : ps.get(0);
        JSONObject last = lastP == null ? (ls.isEmpty() ? obj() : ls.get(0)) : st.byId("lessons", lastP.getIntValue("lessonId"));
        int state = !ls.isEmpty() && learned == ls.size() ? 2 : lastP == null ? 0 : 1;
        long total = ls.stream().mapToLong(l -> l.getLongValue("timeLength")).sum();
        long pos = lastP == null ? 0 : lastP.getLongValue("secondsLast");
        return obj("id", id, "timeLength", total, "courseId", id, "courseTitle", state == 0 ? "未学习" : state == 2 ? "已学完" : "学习中",
                "accountId", me, "courseState", state, "courseLastIndex", last.getIntValue("dataIndex"), "secondsMax", last.getLongValue("timeLength"),
                "courseLastSecond", pos, "courseLastHoursId", last.getIntValue("id"), "secondsLast", pos, "secondsLastFormat", mmss(pos),
                "examSchedule", 0, "courseHoursLearnedNum", learned, "createTime", lastP == null ? "" : lastP.getString("createTime"),
                "updateTime", lastP == null ? "" : lastP.getString("updateTime"), "courseSchedule", String.valueOf(ls.isEmpty() ? 0 : learned * 100 / ls.size()));
    }
}
