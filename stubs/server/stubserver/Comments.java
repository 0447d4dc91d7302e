// Part of the stand-in for the app's REST backend and live chat (see EduStubServer); for tests and the start command.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import static stubserver.Req.fail;
import static stubserver.Store.obj;

/** Comments on news, courses, lives and circle posts: one list "comments", told apart by "kind". */
final class Comments {

    /** kind → [list of the commented items, like type of the comments]. */
    private static final Map<String, Object[]> KINDS = Map.of("news", new Object[]{"news", 2}, "course", new Object[]{"courses", 4},
            "bbs", new Object[]{"posts", 6}, "live", new Object[]{"lives", 8});

    /** Registers createReply, getReplyListByDataId and getReplyListByReplyId under the prefix. */
    static void register(EduStubServer s, String prefix, String kind) {
        Store st = s.store;
        s.on(prefix + "createReply", r -> {
            int dataId = r.i("dataId", 0), parentId = r.i("parentReplyId", 0);
            if (r.s("content") == null) throw fail(400, "请输入评论内容");
            st.get((String) KINDS.get(kind)[0], dataId, "内容不存在");
            JSONObject parent = parentId == 0 ? null : st.byId("comments", parentId);
            if (parentId != 0 && (parent == null || !kind.equals(parent.getString("kind")))) throw fail(404, "评论不存在");
            int top = parent == null ? 0 : parent.getIntValue("topParentReplyId") != 0 ? parent.getIntValue("topParentReplyId") : parentId;
            JSONObject c = st.add("comments", obj("kind", kind, "dataId", dataId, "parentReplyId", parentId, "topParentReplyId", top,
                    "level", parent == null ? 1 : 2, "userId", r.myId(), "content", r.s("content"), "createTime", Store.now()));
            return view(st, c, r.myId());
        });
        s.on(prefix + "getReplyListByDataId", r -> {
            int dataId = r.i("dataId", 0);
            return Store.page(views(st, visible(st, r.myId(), kind, c -> c.getIntValue("dataId") == dataId && c.getIntValue("parentReplyId") == 0), r.myId()), r);
        });
        s.on(prefix + "getReplyListByReplyId", r -> {
            JSONObject top = st.byId("comments", r.i("replyId", 0));
            if (top == null || !kind.equals(top.getString("kind"))) throw fail(404, "评论不存在");
            int id = top.getIntValue("id");
            return obj("replyData", view(st, top, r.myId()),
                    "pageInfo", Store.page(views(st, visible(st, r.myId(), kind, c -> c.getIntValue("topParentReplyId") == id), r.myId()), r));
        });
    }

    /** Comments of this kind that pass the filter, oldest first; circle comments of blocked authors left out. */
    private static List<JSONObject> visible(Store st, int me, String kind, java.util.function.Predicate<JSONObject> f) {
        return st.where("comments", c -> kind.equals(c.getString("kind")) && f.test(c)
                && !(kind.equals("bbs") && st.blocked(me, c.getIntValue("userId"))));
    }

    private static JSONArray views(Store st, List<JSONObject> rows, int me) {
        JSONArray out = new JSONArray();
        for (JSONObject c : rows) out.add(view(st, c, me));
        return out;
    }

    static JSONObject view(Store st, JSONObject c, int me) {
        int id = c.getIntValue("id"), user = c.getIntValue("userId"), likeType = (Integer) KINDS.get(c.getString("kind"))[1];
        JSONArray likers = new JSONArray();
        for (JSONObject l : Store.reversed(st.where("likes", l -> l.getIntValue("dataTypeId") == likeType && l.getIntValue("dataId") == id)))
            likers.add(st.avatar(l.getIntValue("accountId")));
        return obj("id", id, "userId", user, "userName", st.name(user), "userHeadImg", st.avatar(user), "createTime", c.getString("createTime"),
                "dataId", c.getIntValue("dataId"), "topParentReplyId", c.getIntValue("topParentReplyId"),
                "parentReplyId", c.getIntValue("parentReplyId"), "level", c.getIntValue("level"), "content", c.getString("content"),
                "title", null, "isLike", st.rel("likes", me, likeType, id), "likeNum", likers.size(), "status", 0, "examineMsg", null,
                "examineAdminUserId", 0, "subReplyNum", st.count("comments", x -> x.getIntValue("topParentReplyId") == id), "likeTopImgList", likers);
    }

    /** All comments of an item (any level). */
    static int count(Store st, String kind, int dataId) {
        return st.count("comments", c -> kind.equals(c.getString("kind")) && c.getIntValue("dataId") == dataId);
    }

    /** Whether a comment of this kind exists (for likes). */
    static boolean exists(Store st, String kind, int id) {
        JSONObject c = st.byId("comments", id);
        return c != null && kind.equals(c.getString("kind"));
    }

    static void removeAll(Store st, String kind, int dataId) {
        for (JSONObject c : st.where("comments", c -> kind.equals(c.getString("kind")) && c.getIntValue("dataId") == dataId)) {
            st.list("comments").remove(c);
            st.dropRelations((Integer) KINDS.get(kind)[1], c.getIntValue("id"));
        }
    }
}
