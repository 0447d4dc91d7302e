// Part of the stand-in for the app's REST backend and live chat (see EduStubServer); for tests and the start command.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Req.fail;
import static stubserver.Store.obj;

/** Circle (bbs) posts and boards, search, the favorites list and feedback (FriendsServiceImpl). */
final class CircleApi {

    /** By dataTypeId of favorites, history and search: 1 news, 2 course, 3 live, 4 circle post. */
    static final String[] TYPE_NAMES = {"全部", "资讯", "课程", "直播", "圈子"};
    static final String[] TYPE_LISTS = {null, "news", "courses", "lives", "posts"};

    static void register(EduStubServer s) {
        Store st = s.store;

        s.on("circle/bbs/getBbsBoard", r -> {
            JSONArray out = new JSONArray();
            if (r.i("type", 1) == 1) out.add(obj("id", 0, "name", "关注"));
            out.addAll(st.list("boards"));
            return out;
        });
        s.on("circle/bbs/getBbsList", r -> {
            int me = r.myId(), type = r.i("listType", 1), board = r.i("bbsBoardId", 0), author = r.i("accountId", me);
            JSONArray out = new JSONArray();
            for (JSONObject p : Store.newest(st.where("posts", p -> !st.blocked(me, p.getIntValue("userId")) && switch (type) {
                case 2 -> st.follows(me, p.getIntValue("userId"));
                case 3 -> p.getIntValue("userId") == author;
                default -> p.getIntValue("bbsBoardId") == board;
            }), "createTime")) out.add(post(st, p, me));
            return Store.page(out, r);
        });
        s.on("circle/bbs/create", r -> {
            int board = r.i("bbsBoardId", 0);
            st.get("boards", board, "板块不存在");
            JSONObject p = st.add("posts", obj("userId", r.myId(), "bbsBoardId", board, "content", r.s("content") == null ? "" : r.s("content"),
                    "createTime", Store.now(), "forwardsNum", 0, "imgList", Store.covers(r.arr("imgList"))));
            return post(st, p, r.myId());
        });
        s.on("circle/bbs/getBbsView", r -> {
            JSONObject p = st.get("posts", r.i("id", 0), "内容不存在");
            st.visit(r.myId(), 4, p.getIntValue("id"));
            return post(st, p, r.myId());
        });
        Comments.register(s, "circle/reply/", "bbs");
        s.on("circle/bbs/removeBbs", r -> {
            JSONObject p = st.get("posts", r.i("id", 0), "内容不存在");
            if (p.getIntValue("userId") != r.myId()) throw fail(403, "无权删除");
            int id = p.getIntValue("id");
            st.list("posts").remove(p);
            Comments.removeAll(st, "bbs", id);
            st.dropRelations(5, id);
            st.dropRelations(4, id);
            return null;
        });
        s.on("search/getDataList", r -> {
            String word = r.s("keyWord");
            int type = r.i("dataTypeId", 0), me = r.myId();
            if (word != null) {
                List<JSONObject> k = st.where("keywords", x -> word.equals(x.getString("keyWord")));
                if (k.isEmpty()) st.add("keywords", obj("keyWord", word, "num", 1));
                else k.get(0).put("num", k.get(0).getIntValue("num") + 1);
            }
            List<JSONObject> hits = new ArrayList<>();
            for (int t = 1; t <= 4; t++) {
                if (type != 0 && type != t) continue;
                for (JSONObject o : st.where(TYPE_LISTS[t], o -> true)) {
                    String text = o.getString("title") + " " + o.getString("introduce") + " " + o.getString("name") + " "
                            + o.getString("description") + " " + o.getString("describe") + " " + o.getString("content");
                    if (word != null && !text.contains(word)) continue;
                    if (t == 4 && st.blocked(me, o.getIntValue("userId"))) continue;
                    hits.add(result(st, t, o, me, o.getString(t == 3 ? "startTime" : "createTime")));
                }
            }
            return Store.page(Store.newest(hits, "createTime"), r);
        });
        s.on("search/getKeyWordList", r -> {
            List<JSONObject> k = st.where("keywords", x -> true);
            k.sort((a, b) -> b.getIntValue("num") - a.getIntValue("num"));
            return new JSONArray(new ArrayList<>(k.subList(0, Math.min(10, k.size()))));
        });
        s.on("account/favorites/getList", r -> {
            int type = r.i("dataTypeId", 1);
            JSONArray out = new JSONArray();
            if (type < 1 || type > 4) return Store.page(out, r);
            for (JSONObject f : Store.newest(st.where("favorites", f -> f.getIntValue("accountId") == r.myId() && f.getIntValue("dataTypeId") == type), "createTime")) {
                JSONObject o = st.byId(TYPE_LISTS[type], f.getIntValue("dataId"));
                if (o != null) out.add(result(st, type, o, r.myId(), f.getString("createTime")));
            }
            return Store.page(out, r);
        });
        s.on("system/feedback/create", r -> {
            st.add("feedback", obj("accountId", r.myId(), "dataId", r.i("dataId", 0), "dataTypeId", r.i("dataTypeId", 0),
                    "dataName", r.s("dataName"), "content", r.s("content"), "createTime", Store.now()));
            return null;
        });
    }

    /** SearchRetBean: the item's type and its list bean. */
    private static JSONObject result(Store st, int type, JSONObject o, int me, String time) {
        JSONObject data = switch (type) {
            case 1 -> NewsApi.item(st, o);
            case 2 -> StudyApi.recommendItem(st, o, me);
            case 3 -> LiveApi.item(st, o);
            default -> post(st, o, me);
        };
        return obj("dataTypeId", type, "dataTypeName", TYPE_NAMES[type], "createTime", time, "data", data);
    }

    static JSONObject post(Store st, JSONObject p, int me) {
        int id = p.getIntValue("id"), user = p.getIntValue("userId");
        JSONArray imgs = p.getJSONArray("imgList") == null ? new JSONArray() : p.getJSONArray("imgList");
        return obj("id", id, "userId", user, "userName", st.name(user), "userHeadImg", st.avatar(user), "createTime", p.getString("createTime"),
                "bbsBoardId", p.getIntValue("bbsBoardId"), "content", p.getString("content"), "likeNum", st.relCount("likes", 5, id),
                "favoriteNum", st.relCount("favorites", 4, id), "replyNum", Comments.count(st, "bbs", id), "forwardsNum", p.getIntValue("forwardsNum"),
                "isLike", st.rel("likes", me, 5, id), "isFavorite", st.rel("favorites", me, 4, id), "isFollow", st.follows(me, user),
                "shareTitle", st.name(user) + "的圈子", "shareContent", p.getString("content"),
                "shareImg", imgs.isEmpty() ? st.fileUrl("logo.png") : imgs.getJSONObject(0).getString("url"), "shareUrl", st.fileUrl("share.html"),
                "imgList", imgs);
    }
}
