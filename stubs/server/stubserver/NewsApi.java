// Part of the stand-in for the app's REST backend and live chat (see EduStubServer); for tests and the start command.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static stubserver.Req.fail;
import static stubserver.Store.obj;

/** News (cms), ads, likes, favorites, message groups and reading rewards (NewsServiceImpl). */
final class NewsApi {

    static void register(EduStubServer s) {
        Store st = s.store;

        s.on("cms/category/getTop", r -> new JSONArray(st.where("categories", c -> c.getBooleanValue("top")).stream()
                .map(c -> (Object) obj("id", c.getIntValue("id"), "name", c.getString("name"), "imgUrl", c.getString("imgUrl"))).toList()));
        s.on("cms/category/getAll", r -> new JSONArray(st.where("categories", c -> true).stream()
                .map(c -> (Object) obj("id", c.getIntValue("id"), "name", c.getString("name"), "imgUrl", c.getString("imgUrl"))).toList()));
        s.on("cms/news/getNewsList", r -> {
            int cat = r.i("categoryId", 0);
            JSONArray out = new JSONArray();
            for (JSONObject n : Store.newest(st.where("news", n -> n.getIntValue("categoryId") == cat), "createTime")) out.add(item(st, n));
            return Store.page(out, r);
        });
        s.on("ad/position/getAd", r -> {
            int pos = r.i("positionId", 0);
            for (JSONObject ad : st.where("ads", a -> a.getIntValue("positionId") == pos)) return ad;
            return obj("id", 0, "name", "", "description", "", "status", 1, "imgWidth", 0, "imgHeight", 0, "adList", new JSONArray());
        });
        s.on("cms/news/getNewsView", r -> {
            JSONObject n = st.get("news", r.i("id", 0), "内容不存在");
            int id = n.getIntValue("id"), me = r.myId();
            n.put("readNum", n.getIntValue("readNum") + 1);
            st.visit(me, 1, id);
            JSONArray covers = n.getJSONArray("coverImgList");
            return obj("id", id, "title", n.getString("title"), "introduce", n.getString("introduce"), "content", n.getString("content"),
                    "videoUrl", n.getString("videoUrl") == null ? "" : n.getString("videoUrl"), "newsType", n.getIntValue("newsType"),
                    "categoryId", n.getIntValue("categoryId"), "likeNum", st.relCount("likes", 1, id), "goodNumlikeNum", 0,
                    "createTime", n.getString("createTime"), "readRewardValve", n.getIntValue("readRewardValve"),
                    "isLike", st.rel("likes", me, 1, id), "isFavorite", st.rel("favorites", me, 1, id),
                    "favoriteNum", st.relCount("favorites", 1, id), "readNum", n.getIntValue("readNum"), "replyNum", Comments.count(st, "news", id),
                    "shareContent", n.getString("introduce"), "shareTitle", n.getString("title"), "shareUrl", st.fileUrl("share.html"),
                    "shareImg", covers != null && !covers.isEmpty() ? covers.getJSONObject(0).getString("url") : st.fileUrl("logo.png"),
                    "belongTo", n.getString("belongTo"));
        });
        Comments.register(s, "cms/reply/", "news");
        s.on("cms/news/getRecommendList", r -> {
            int id = r.i("id", 0);
            JSONObject self = st.byId("news", id);
            int cat = r.i("categoryId", self == null ? 0 : self.getIntValue("categoryId"));
            JSONArray out = new JSONArray();
            for (JSONObject n : Store.newest(st.where("news", n -> n.getIntValue("categoryId") == cat && n.getIntValue("id") != id), "createTime"))
                if (out.size() < 5) out.add(item(st, n));
            return out;
        });
        s.on("account/like/createRemove", r -> {
            int id = r.i("dataId", 0), type = r.i("dataTypeId", 0);
            boolean found = switch (type) {
                case 1 -> st.byId("news", id) != null;
                case 2 -> Comments.exists(st, "news", id);
                case 3 -> st.byId("courses", id) != null;
                case 4 -> Comments.exists(st, "course", id);
                case 5 -> st.byId("posts", id) != null;
                case 6 -> Comments.exists(st, "bbs", id);
                case 7 -> st.byId("lives", id) != null;
                case 8 -> Comments.exists(st, "live", id);
                case 9 -> st.byId("signIns", id) != null;
                default -> false;
            };
            if (!found) throw fail(404, "内容不存在");
            return st.toggle("likes", r.myId(), type, id);
        });
        s.on("account/favorites/createRemove", r -> {
            int id = r.i("dataId", 0), type = r.i("dataTypeId", 0);
            if (type < 1 || type > 4 || st.byId(CircleApi.TYPE_LISTS[type], id) == null) throw fail(404, "内容不存在");
            return st.toggle("favorites", r.myId(), type, id);
        });
        s.on("message/group/getAllAccountId", r -> st.list("messageGroups"));
        s.on("account/integral/reward", r -> {
            String code = r.s("integralRulesCode");
            return code == null ? 0 : st.award(r.me, code, String.valueOf(r.s("dataId")), null);
        });
        s.on("message/body/read", r -> {
            st.add("messageReads", obj("accountId", r.myId(), "messageId", r.i("id", 0), "createTime", Store.now()));
            return null;
        });
    }

    static void publish(Store st, int categoryId, String title) {
        st.add("news", obj("categoryId", categoryId, "title", title, "introduce", title, "newsType", 1, "showType", 4,
                "coverImgList", new JSONArray(), "videoUrl", "", "content", "<p>" + title + "</p>", "readRewardValve", 0, "readNum", 0,
                "belongTo", "办公室", "createTime", Store.now()));
    }

    /** NewsBean of a list. */
    static JSONObject item(Store st, JSONObject n) {
        int id = n.getIntValue("id");
        JSONArray covers = n.getJSONArray("coverImgList");
        return obj("id", id, "title", n.getString("title"), "introduce", n.getString("introduce"), "newsType", n.getIntValue("newsType"),
                "showType", n.getIntValue("showType"), "coverImgList", covers == null ? new JSONArray() : covers,
                "videoUrl", n.getString("videoUrl") == null ? "" : n.getString("videoUrl"), "likeNum", st.relCount("likes", 1, id),
                "replyNum", Comments.count(st, "news", id), "createTime", n.getString("createTime"), "imgHeight", 0, "imgWidth", 0);
    }
}
