// Part of the stand-in for the app's REST backend and live chat (see EduStubServer); for tests and the start command.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.UUID;

import static stubserver.Req.fail;
import static stubserver.Store.obj;

/** Live classes (LiveServiceImpl): type 1 not started, 2 live, 3 playback, 4 ended. */
final class LiveApi {

    private static final String[] TYPE_NAMES = {"", "未开始", "直播中", "回放", "已结束"};

    static void register(EduStubServer s) {
        Store st = s.store;

        s.on("course/live/getLiveList", r -> {
            int type = r.i("type", 0);
            JSONArray out = new JSONArray();
            for (JSONObject l : Store.newest(st.where("lives", l -> type == 0 || l.getIntValue("type") == type), "startTime")) out.add(item(st, l));
            return Store.page(out, r);
        });
        s.on("course/live/getLiveView", r -> {
            JSONObject l = st.get("lives", r.i("id", 0), "直播不存在");
            int id = l.getIntValue("id"), me = r.myId(), type = l.getIntValue("type");
            st.visit(me, 3, id);
            JSONObject v = item(st, l);
            boolean host = l.getIntValue("accountId") == me;
            v.putAll(obj("videoUrl", l.getString("videoUrl") == null ? "" : l.getString("videoUrl"), "isChat", l.getIntValue("isChat"),
                    "token", "rtc" + UUID.randomUUID().toString().replace("-", ""), "shareTitle", l.getString("name"),
                    "shareContent", l.getString("describe"), "shareImg", l.getString("coverImg"), "shareUrl", st.fileUrl("share.html"),
                    "todayCourseDateTime", watched(st, me, LocalDate.now()), "weekCourseDateTime", watched(st, me, LocalDate.now().with(DayOfWeek.MONDAY)),
                    "isFavorite", st.rel("favorites", me, 3, id), "isFollow", st.follows(me, l.getIntValue("accountId")), "isLike", st.rel("likes", me, 7, id),
                    "isLiveBooking", type == 1 && !host && !st.rel("bookings", me, 0, id), "isLiveStartPlay", type == 1 && host));
            return v;
        });
        s.on("course/live/createBooking", r -> {
            JSONObject l = st.get("lives", r.i("id", 0), "直播不存在");
            if (l.getIntValue("type") != 1) throw fail(400, "直播已开始，无法预约");
            if (st.rel("bookings", r.myId(), 0, l.getIntValue("id"))) throw fail(409, "已预约");
            st.toggle("bookings", r.myId(), 0, l.getIntValue("id"));
            return null;
        });
        s.on("course/live/getLivePushPullUrl", r -> {
            int id = st.get("lives", r.i("id", 0), "直播不存在").getIntValue("id");
            long timeout = System.currentTimeMillis() / 1000 + 3600;
            String host = st.base.substring(st.base.indexOf("//") + 2, st.base.lastIndexOf(':'));
            return obj("push", obj("url", "rtmp://" + host + "/live/" + id + "?sign=" + UUID.randomUUID().toString().replace("-", ""), "timeout", timeout),
                    "pull", obj("rtmpUrl", "rtmp://" + host + "/live/" + id, "flvUrl", st.base + "/live/" + id + ".flv",
                            "m3u8Url", st.fileUrl("live.m3u8"), "timeout", timeout));
        });
        s.on("course/live/createOrModifyRecord", r -> {
            int id = st.get("lives", r.i("id", 0), "直播不存在").getIntValue("id");
            List<JSONObject> w = st.where("watches", x -> x.getIntValue("accountId") == r.myId() && x.getIntValue("dataId") == id);
            if (w.isEmpty()) st.add("watches", obj("accountId", r.myId(), "dataId", id, "createTime", Store.now(), "updateTime", Store.now()));
            else w.get(0).put("updateTime", Store.now());
            return null;
        });
        s.on("course/live/startOrEnd", r -> {
            JSONObject l = st.get("lives", r.i("id", 0), "直播不存在");
            if (l.getIntValue("accountId") != r.myId()) throw fail(403, "无权操作");
            int type = r.i("type", 0);
            if (type == 2) l.put("type", 2);
            else if (type == 4) l.put("type", l.getString("videoUrl") == null || l.getString("videoUrl").isEmpty() ? 4 : 3);
            else throw fail(400, "操作类型错误");
            return null;
        });
        Comments.register(s, "course/liveReply/", "live");
    }

    /** LiveBean of a list. */
    static JSONObject item(Store st, JSONObject l) {
        int id = l.getIntValue("id"), type = l.getIntValue("type"), host = l.getIntValue("accountId");
        JSONObject a = st.account(host);
        LocalDateTime start = LocalDateTime.parse(l.getString("startTime"), Store.TIME), end = LocalDateTime.parse(l.getString("endTime"), Store.TIME);
        int bookings = st.count("bookings", b -> b.getIntValue("dataId") == id), online = st.online.getOrDefault(id, List.of()).size();
        int viewers = l.getIntValue("userNum") + st.count("watches", w -> w.getIntValue("dataId") == id);
        String num = type == 1 ? bookings + "人预约" : type == 2 ? Math.max(viewers, online) + "人观看" : viewers + "人看过";
        return obj("id", id, "type", type, "typeName", TYPE_NAMES[type], "accountId", host, "accountName", st.name(host), "avatar", st.avatar(host),
                "professionalTitle", a == null || a.getString("professionalTitle") == null ? "" : a.getString("professionalTitle"),
                "name", l.getString("name"), "describe", l.getString("describe"), "coverImg", l.getString("coverImg"),
                "timeFormat", start.format(java.time.format.DateTimeFormatter.ofPattern("MM-dd HH:mm")), "startTime", l.getString("startTime"),
                "endTime", l.getString("endTime"), "startTimeFormat", l.getString("startTime").substring(11, 16),
                "endTimeFormat", l.getString("endTime").substring(11, 16), "timeLength", Duration.between(start, end).toMinutes() + "分钟",
                "numTitle", num, "createTime", l.getString("createTime"), "userNum", viewers, "bookingNum", bookings,
                "playbackNum", l.getIntValue("playbackNum"), "onlineNum", online, "likeNum", st.relCount("likes", 7, id),
                "favoriteNum", st.relCount("favorites", 3, id), "replyNum", Comments.count(st, "live", id));
    }

    static JSONArray coverList(JSONObject l) {
        JSONArray out = new JSONArray();
        out.add(obj("name", l.getString("name"), "url", l.getString("coverImg"), "urlMax", l.getString("coverImg")));
        return out;
    }

    /** Minutes of the lives the caller watched since the day. */
    private static String watched(Store st, int me, LocalDate since) {
        long min = 0;
        for (JSONObject w : st.where("watches", w -> w.getIntValue("accountId") == me && w.getString("updateTime").compareTo(since.toString()) >= 0)) {
            JSONObject l = st.byId("lives", w.getIntValue("dataId"));
            if (l != null) min += Duration.between(LocalDateTime.parse(l.getString("startTime"), Store.TIME), LocalDateTime.parse(l.getString("endTime"), Store.TIME)).toMinutes();
        }
        return min + "分钟";
    }
}
