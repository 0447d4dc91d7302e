// Part of the stand-in for the app's REST backend and live chat (see EduStubServer); for tests and the start command.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import static stubserver.Req.fail;
import static stubserver.Store.obj;

/**
 * Quizzes (AnswerService): examType 1 random practice and 2 challenge draw from the question bank,
 * 3 is a course's exam with a limited number of attempts. Each attempt is an "examResults" entry;
 * scores are worked out from its answers.
 */
final class AnswerApi {

    private static final String[] TYPE_NAMES = {"", "随机答题", "挑战答题", "课程考试"};

    static void register(EduStubServer s) {
        Store st = s.store;

        s.on("course/examResults/openExam", r -> {
            int type = r.i("examType", 1), me = r.myId();
            List<JSONObject> qs = new ArrayList<>();
            JSONObject exam = null;
            if (type == 3) {
                exam = st.get("exams", r.i("id", 0), "考试不存在");
                if (remaining(st, exam, me) <= 0) throw fail(400, "考试次数已用完");
                for (Object id : exam.getJSONArray("questionIds")) qs.add(st.byId("questions", (Integer) id));
            } else {
                qs = st.where("questions", q -> true);
                if (qs.isEmpty()) throw fail(400, "题库暂无题目");
                Collections.shuffle(qs);
                qs = new ArrayList<>(qs.subList(0, Math.min(type == 2 ? 10 : 5, qs.size())));
            }
            int total = qs.stream().mapToInt(q -> q.getIntValue("questionScore")).sum();
            int minutes = exam != null ? exam.getIntValue("timeLength") : type == 2 ? 20 : 10;
            JSONArray ids = new JSONArray();
            qs.forEach(q -> ids.add(q.getIntValue("id")));
            JSONObject a = st.add("examResults", obj("accountId", me, "examType", type, "examId", exam == null ? 0 : exam.getIntValue("id"),
                    "examName", exam == null ? TYPE_NAMES[type == 2 ? 2 : 1] : exam.getString("examName"), "questionIds", ids,
                    "totalScore", total, "passScore", exam != null ? exam.getIntValue("passScore") : (total * 6 + 9) / 10,
                    "examStartTime", Store.now(), "submitted", false, "answers", new JSONArray()));
            JSONArray list = new JSONArray();
            for (JSONObject q : qs) {
                JSONArray opts = new JSONArray();
                for (Object o : q.getJSONArray("options")) {
                    JSONObject op = (JSONObject) o;
                    opts.add(obj("id", op.getIntValue("id"), "answerVal", op.getString("answerVal"), "answerText", op.getString("answerText"), "isSelect", false));
                }
                list.add(obj("id", q.getIntValue("id"), "questionSubjectId", q.getIntValue("id"), "questionScore", q.getIntValue("questionScore"),
                        "examSoure", total, "title", q.getString("title"), "categoryCode", q.getString("categoryCode"),
                        "categoryName", q.getString("categoryName"), "coverImgList", q.getJSONArray("coverImgList"), "questionOptionsEntities", opts));
            }
            return obj("id", a.getIntValue("id"), "examType", type, "examId", a.getIntValue("examId"), "accountId", me,
                    "examNumber", takers(st, type, a.getIntValue("examId")), "questionsNum", qs.size(), "examScore", total,
                    "timeLength", minutes * 60_000L, "examName", a.getString("examName"), "examDate", Store.today(),
                    "examTime", minutes + "分钟", "accountName", r.me.getString("name"), "questionEntityList", list);
        });
        s.on("course/examResults/submitExam", r -> {
            JSONObject a = st.byId("examResults", r.i("id", 0));
            if (a == null || a.getIntValue("accountId") != r.myId()) throw fail(404, "考试记录不存在");
            if (a.getBooleanValue("submitted")) throw fail(400, "试卷已提交");
            JSONArray answers = new JSONArray();
            for (Object o : r.arr("questionEntityList")) {
                JSONObject x = (JSONObject) o;
                int qid = x.getIntValue("questionSubjectId") != 0 ? x.getIntValue("questionSubjectId") : x.getIntValue("id");
                answers.add(obj("id", qid, "answerList", x.getJSONArray("answerList") == null ? new JSONArray() : x.getJSONArray("answerList")));
            }
            String end = Store.now();
            a.putAll(obj("answers", answers, "submitted", true, "examEndTime", end,
                    "examTimeCost", Duration.between(LocalDateTime.parse(a.getString("examStartTime"), Store.TIME), LocalDateTime.now()).toSeconds()));
            JSONObject v = summary(st, a);
            a.put("integral", v.getIntValue("resultsType") == 1 ? st.award(r.me, "exam", "exam" + a.getIntValue("id"), "答题奖励") : 0);
            return obj("id", a.getIntValue("id"), "accountId", r.myId(), "examId", a.getIntValue("examId"), "actualScore", v.getIntValue("actualScore"),
                    "resultsType", v.getIntValue("resultsType"), "examTimeCost", a.getIntValue("examTimeCost"), "passScore", a.getIntValue("passScore"),
                    "totalScore", a.getIntValue("totalScore"), "accuracy", v.getString("accuracy"), "accountName", r.me.getString("name"),
                    "examStartTime", a.getString("examStartTime"), "examEndTime", end, "examTime", v.getString("examTime"),
                    "comment", v.getIntValue("resultsType") == 1 ? "成绩优秀，继续保持" : "继续加油", "integral", String.valueOf(a.getIntValue("integral")));
        });
        s.on("course/examResults/getExamResultsView", r -> {
            JSONObject a = mine(st, r);
            boolean wrongOnly = r.i("resultsType", 0) == 2;
            JSONObject v = summary(st, a);
            JSONArray list = new JSONArray();
            for (Object o : v.getJSONArray("graded")) {
                JSONObject g = (JSONObject) o, q = g.getJSONObject("q");
                boolean ok = g.getBooleanValue("ok");
                if (wrongOnly && ok) continue;
                JSONArray given = g.getJSONArray("given"), opts = new JSONArray();
                for (Object x : q.getJSONArray("options")) {
                    JSONObject op = (JSONObject) x;
                    String val = op.getString("answerVal");
                    opts.add(obj("id", op.getIntValue("id"), "answerVal", val, "answerText", op.getString("answerText"),
                            "isSelected", given.contains(val), "isCorrect", q.getJSONArray("answer").contains(val)));
                }
                list.add(obj("id", q.getIntValue("id"), "questionSubjectId", q.getIntValue("id"), "actualScore", ok ? q.getIntValue("questionScore") : 0,
                        "resultsType", ok ? 1 : 2, "title", q.getString("title"), "answer", q.getJSONArray("answer"),
                        "answerAnalysis", q.getJSONArray("answerAnalysis"), "answerImgList", new JSONArray(), "coverImgList", q.getJSONArray("coverImgList"),
                        "questionScore", q.getIntValue("questionScore"), "examSoure", a.getIntValue("totalScore"), "categoryCode", q.getString("categoryCode"),
                        "categoryName", q.getString("categoryName"), "questionOptionsEntities", opts));
            }
            return obj("id", a.getIntValue("id"), "accountId", a.getIntValue("accountId"), "examId", a.getIntValue("examId"),
                    "accountName", r.me.getString("name"), "examName", a.getString("examName"), "examTypeName", TYPE_NAMES[a.getIntValue("examType")],
                    "actualScore", v.getIntValue("actualScore"), "examTimeCost", a.getIntValue("examTimeCost"), "resultsType", v.getIntValue("resultsType"),
                    "totalScore", a.getIntValue("totalScore"), "passScore", a.getIntValue("passScore"), "questionEntityList", list);
        });
        s.on("course/examResults/getExamResultsByAccountId", r -> {
            int right = 0, all = 0, pts = 0, bank = st.list("questions").size();
            for (JSONObject a : submitted(st, r.myId())) {
                JSONObject v = summary(st, a);
                right += v.getIntValue("right");
                all += v.getJSONArray("graded").size();
            }
            for (JSONObject p : st.where("pointRecords", p -> p.getIntValue("accountId") == r.myId() && "exam".equals(p.getString("ruleCode"))))
                pts += p.getIntValue("integral");
            return obj("questionsNum", bank, "randomExamQuestionNum", Math.min(5, bank), "challengeExamQuestionNum", Math.min(10, bank),
                    "accuracy", all == 0 ? 0 : right * 100 / all, "integral", pts, "examMsg", "题库暂无题目");
        });
        s.on("course/examResults/getExamResultsList", r -> {
            int type = r.i("examType", 1);
            boolean wrongOnly = r.i("resultsType", 0) == 2;
            JSONArray out = new JSONArray();
            for (JSONObject a : Store.newest(submitted(st, r.myId()), "examEndTime")) {
                if (a.getIntValue("examType") != type) continue;
                JSONObject v = summary(st, a);
                int n = v.getJSONArray("graded").size(), wrong = n - v.getIntValue("right");
                if (wrongOnly && wrong == 0) continue;
                out.add(obj("id", a.getIntValue("id"), "accountId", a.getIntValue("accountId"), "examId", a.getIntValue("examId"),
                        "examName", a.getString("examName"), "examYear", a.getString("examEndTime").substring(0, 10), "examTime", v.getString("examTime"),
                        "accuracy", v.getString("accuracy"), "actualScore", v.getIntValue("actualScore"), "resultsType", v.getIntValue("resultsType"),
                        "totalScore", a.getIntValue("totalScore"), "passScore", a.getIntValue("passScore"), "examTimeCost", a.getLongValue("examTimeCost"),
                        "examStartTime", a.getString("examStartTime"), "examEndTime", a.getString("examEndTime"),
                        "allQuestionsNum", n, "errorQuestionsNum", wrong));
            }
            return Store.page(out, r);
        });
        s.on("course/examResults/getExamCourseResults", r -> {
            int course = r.i("id", 0), me = r.myId();
            for (JSONObject e : st.where("exams", e -> e.getIntValue("courseId") == course)) {
                List<JSONObject> mine = Store.newest(st.where("examResults", a -> a.getBooleanValue("submitted") && a.getIntValue("accountId") == me
                        && a.getIntValue("examType") == 3 && a.getIntValue("examId") == e.getIntValue("id")), "examEndTime");
                int left = remaining(st, e, me), passed = (int) mine.stream().filter(a -> summary(st, a).getIntValue("resultsType") == 1).count();
                int last = mine.isEmpty() ? -1 : summary(st, mine.get(0)).getIntValue("resultsType");
                return obj("examId", e.getIntValue("id"), "examName", e.getString("examName"), "examRemainingTitle", "剩余" + left + "次",
                        "examRemainingNum", left, "examNum", String.valueOf(e.getIntValue("examNum")),
                        "examQuestionNum", String.valueOf(e.getJSONArray("questionIds").size()), "timeLength", e.getIntValue("timeLength") + "分钟",
                        "rateName", e.getString("rateName"), "totalScore", total(st, e) + "分", "passingScore", e.getIntValue("passScore") + "分",
                        "passingNumber", String.valueOf(passed), "resultsType", last, "resultsTypeName", last == 1 ? "已通过" : last == 2 ? "未通过" : "未考试");
            }
            return null;
        });
    }

    private static JSONObject mine(Store st, Req r) {
        JSONObject a = st.byId("examResults", r.i("id", 0));
        if (a == null || a.getIntValue("accountId") != r.myId() || !a.getBooleanValue("submitted")) throw fail(404, "考试记录不存在");
        return a;
    }

    /** How many people have taken this quiz type (a course exam: this exam). */
    private static long takers(Store st, int type, int examId) {
        return st.where("examResults", a -> a.getBooleanValue("submitted") && a.getIntValue("examType") == type
                && a.getIntValue("examId") == examId).stream().map(a -> a.getIntValue("accountId")).distinct().count();
    }

    private static List<JSONObject> submitted(Store st, int me) {
        return st.where("examResults", a -> a.getBooleanValue("submitted") && a.getIntValue("accountId") == me);
    }

    private static int remaining(Store st, JSONObject exam, int me) {
        return exam.getIntValue("examNum") - st.count("examResults", a -> a.getBooleanValue("submitted") && a.getIntValue("accountId") == me
                && a.getIntValue("examType") == 3 && a.getIntValue("examId") == exam.getIntValue("id"));
    }

    private static int total(Store st, JSONObject exam) {
        int t = 0;
        for (Object id : exam.getJSONArray("questionIds")) t += st.byId("questions", (Integer) id).getIntValue("questionScore");
        return t;
    }

    /** Grades an attempt: a question is right when the chosen set equals the answer set. */
    private static JSONObject summary(Store st, JSONObject a) {
        JSONArray graded = new JSONArray();
        int score = 0, right = 0;
        for (Object id : a.getJSONArray("questionIds")) {
            JSONObject q = st.byId("questions", (Integer) id);
            if (q == null) continue;
            JSONArray given = new JSONArray();
            for (Object x : a.getJSONArray("answers"))
                if (((JSONObject) x).getIntValue("id") == q.getIntValue("id")) given = ((JSONObject) x).getJSONArray("answerList");
            boolean ok = new TreeSet<>(given.toJavaList(String.class)).equals(new TreeSet<>(q.getJSONArray("answer").toJavaList(String.class)));
            if (ok) {
                score += q.getIntValue("questionScore");
                right++;
            }
            graded.add(obj("q", q, "given", given, "ok", ok));
        }
        int n = graded.size();
        return obj("graded", graded, "right", right, "actualScore", score, "resultsType", score >= a.getIntValue("passScore") ? 1 : 2,
                "accuracy", (n == 0 ? 0 : right * 100 / n) + "%", "examTime", StudyApi.mmss(a.getLongValue("examTimeCost")));
    }
}
