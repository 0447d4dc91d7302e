/*
 * Runs the quiz and course-exam flows from the app's start against the stub server. Each test logs
 * a user in, reaches a paper by taps, answers it page by page with answer() and checks the
 * completion, analysis and record screens. It also checks what the server recorded in examResults,
 * faceChecks and feedback. Every new AnswerQuestionActivity goes through begin, which taps the
 * start dialog's button, before it is answered. press runs queued main-thread work before each
 * click, and tap climbs to the nearest parent that handles clicks.
 */
package com.telrenix.szwb.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.fastjson.JSONObject;
import com.telrenix.szwb.education.ui.MainActivity;
import com.telrenix.szwb.education.ui.answer.AnswerAnalysisActivity;
import com.telrenix.szwb.education.ui.answer.AnswerCompleteActivity;
import com.telrenix.szwb.education.ui.answer.AnswerMainActivity;
import com.telrenix.szwb.education.ui.answer.AnswerQuestionActivity;
import com.telrenix.szwb.education.ui.answer.AnswerRecordActivity;
import com.telrenix.szwb.education.ui.message.adapter.ComFragmentAdapter;
import com.telrenix.szwb.education.ui.study.CheckFaceActivity;
import com.telrenix.szwb.education.ui.study.CourseStageActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

/** The quiz jobs and the course exam, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class QuizJobsTest {
    /**
     * Gives stub.server, which starts the app and holds the lists the assertions read.
     */
    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void courseExamFromTheAssessmentRow() throws Exception {
        AnswerQuestionActivity paper = courseExam();
        // Five pages are answered in order; the third takes three options. The 下一题 on the last
        // page submits the paper and opens the completion screen.
        answer(paper, "A.安全帽");
        answer(paper, "B.119");
        answer(paper, "A.安全帽", "B.安全带", "C.防护手套");
        answer(paper, "B.2米");
        answer(paper, "B.错误");
        AnswerCompleteActivity done = Host.next(paper);
        Ui.text(done, "成绩优秀，继续保持");
        // All five answers are right here, so the score reads 100.
        assertEquals("100", text(done, R.id.txt_actualScore));

        // A fresh start of the app for the same user shows this attempt on the exam row: 剩余1次 left
        // and the exam passed.
        CourseStageActivity stage = openStage(Ui.startApp(stub.server, "13800000001"));
        assertEquals("剩余1次", rowText(stage, "安全生产基础考试", R.id.txt_examRemainingTitle));
        assertEquals("已通过", rowText(stage, "安全生产基础考试", R.id.txt_resultsTypeName));
    }

    @Test
    public void randomQuizFromTheHomeTab() throws Exception {
        AnswerMainActivity quiz = answerMain("13800000001");
        Ui.text(quiz, "69%"); // 16 of the 23 answers so far were right
        assertEquals("8", text(quiz, R.id.txt_questionsNum));
        // rlyt_sj opens the random quiz.
        press(quiz.findViewById(R.id.rlyt_sj));
        AnswerQuestionActivity paper = begin(Host.next(quiz));
        Ui.text(paper, "剩余时间：");
        // With no option chosen, 下一题 is refused with a toast.
        press(paper.findViewById(R.id.txt_next_question));
        assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());
        // The first four pages are each answered with their first option.
        for (int i = 0; i < 4; i++) answer(paper);
        ShadowToast.reset();
        press(paper.findViewById(R.id.txt_next_question)); // the last question, still unanswered, is not handed in
        assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());
        MainLooper.runFor(1000);
        // Element 4 of examResults is read as this attempt's record; it stays unsubmitted after
        // the refused tap.
        assertFalse(((JSONObject) stub.server.list("examResults").get(4)).getBooleanValue("submitted"));
        answer(paper);
        AnswerCompleteActivity done = Host.next(paper);
        Ui.text(done, "查看全部解析");
        JSONObject attempt = (JSONObject) stub.server.list("examResults").get(4);
        assertTrue(attempt.getBooleanValue("submitted"));
        // Once the fifth page is answered, the record is marked submitted and holds all 5 answers.
        assertEquals(5, attempt.getJSONArray("answers").size());
    }

    @Test
    public void challengeWithTheFaceCheckFirst() throws Exception {
        AnswerMainActivity quiz = answerMain("13800000004");
        MainLooper.idleUntil(() -> "8".equals(text(quiz, R.id.txt_questionsNum)), 15_000);
        // rlyt_tz opens the challenge, whose paper first sends the user to the face check and is
        // reopened from it after success.
        press(quiz.findViewById(R.id.rlyt_tz));
        AnswerQuestionActivity first = Host.next(quiz);
        CheckFaceActivity face = Host.next(first);
        Ui.text(face, "验证成功");
        AnswerQuestionActivity paper = begin(Host.next(face));
        Ui.text(paper, "挑战答题");
        // Exactly one face check reaches the server.
        assertEquals(1, stub.server.list("faceChecks").size());
    }

    @Test
    public void resultAnalysisWrongAnswersAndRetake() throws Exception {
        AnswerQuestionActivity paper = courseExam();
        answer(paper, "B.遮阳帽"); // wrong
        answer(paper, "B.119");
        answer(paper, "A.安全帽", "B.安全带", "C.防护手套");
        answer(paper, "B.2米");
        answer(paper, "B.错误");
        AnswerCompleteActivity done = Host.next(paper);
        // One wrong answer out of five gives 4/5, which is 80%.
        Ui.text(done, "80%");
        assertEquals("80", text(done, R.id.txt_actualScore));

        press(done.findViewById(R.id.rlyt_answer_error));
        AnswerAnalysisActivity wrong = Host.next(done);
        Ui.text(wrong, "进入施工现场必须正确佩戴安全帽。");
        Ui.text(wrong, "错误");
        assertEquals(R.mipmap.greed_lx, optionIcon(wrong, "A.安全帽")); // the right option
        assertEquals(R.mipmap.icon_select_error, optionIcon(wrong, "B.遮阳帽")); // the one chosen
        // The wrong-answer analysis holds only the one missed question, so the pager has a single
        // page.
        assertEquals(1, ((ViewPager) wrong.findViewById(R.id.view_pager)).getAdapter().getCount());

        press(done.findViewById(R.id.rlyt_jx));
        AnswerAnalysisActivity all = Host.next(done);
        Ui.text(all, "1.  进入施工现场必须佩戴什么？");
        press(all.findViewById(R.id.txt_next_question));
        Ui.text(all, "火警电话是119。");
        Ui.text(all, "正确");

        // The retake opens a new paper and closes the completion screen.
        press(done.findViewById(R.id.rlyt_answer_jx));
        begin(Host.next(done));
        assertTrue(done.isFinishing());
    }

    @Test
    public void recordsWrongBookAndAnErrorReport() throws Exception {
        AnswerMainActivity quiz = answerMain("13800000001");
        press(quiz.findViewById(R.id.rlyt_dtjl));
        AnswerRecordActivity records = Host.next(quiz);
        Ui.text(records, "用时：03:00 60%");
        Ui.text(records, "用时：05:12 80%");
        // The tabs switch the list between kinds of record: 课程考试 shows the course exam, 挑战答题 the
        // challenge attempts.
        Ui.click(records, "课程考试");
        Ui.text(records, "安全生产基础考试");
        Ui.click(records, "挑战答题");
        clickRow(records, "用时：08:30 87%");
        AnswerAnalysisActivity analysis = Host.next(records);
        Ui.text(analysis, "进入施工现场必须佩戴什么？");
        // the screen's list of report reasons (the dictionary reply) is in, as a user reading the question sees it
        MainLooper.idleUntil(() -> ReflectionHelpers.getField(analysis, "mDicList") != null, 15_000);

        press(analysis.findViewById(R.id.img_answer_error));
        Dialog report = ShadowDialog.getLatestDialog();
        // Sending an empty report is refused with a toast and the dialog stays open.
        report.findViewById(R.id.txt_sure).performClick();
        assertEquals("请输入纠错意见", ShadowToast.getTextOfLatestToast());
        View reasons = report.getWindow().getDecorView();
        MainLooper.idleUntil(() -> Ui.find(reasons, "答案有误") != null, 15_000);
        tap(Ui.find(reasons, "答案有误"));
        ((EditText) report.findViewById(R.id.edt_feedback)).setText("选项A的说法不完整");
        report.findViewById(R.id.txt_sure).performClick();
        MainLooper.idleUntil(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()), 15_000);
        JSONObject sent = (JSONObject) stub.server.list("feedback").get(stub.server.list("feedback").size() - 1);
        // The reason chosen and the typed text reach the server joined by a comma, as the content
        // of the latest feedback entry.
        assertEquals(5, sent.getIntValue("dataTypeId"));
        assertEquals(1, sent.getIntValue("dataId"));
        assertEquals("答案有误,选项A的说法不完整", sent.getString("content"));

        // The wrong book reuses AnswerRecordActivity; on the course tab a failed paper also shows
        // its count of wrong answers.
        press(quiz.findViewById(R.id.rlyt_ctb));
        AnswerRecordActivity wrongBook = Host.next(quiz);
        Ui.text(wrongBook, "用时：03:00 60%");
        Ui.click(wrongBook, "课程考试");
        Ui.text(wrongBook, "用时：10:00 40%  错题：3"); // a failed paper tells its wrong answers
    }

    /** The home tab's answer entry. */
    private AnswerMainActivity answerMain(String mobile) throws Exception {
        MainActivity main = Ui.startApp(stub.server, mobile);
        // Waits for the home tab's news title, so the home tab has loaded before the answer entry
        // is tapped.
        Ui.text(main, "公司召开安全生产工作会议");
        press(main.findViewById(R.id.llyt_answer));
        return Host.next(main);
    }

    /** Study tab → 安全生产基础: its stages. */
    private static CourseStageActivity openStage(MainActivity main) throws Exception {
        main.findViewById(R.id.navigation_student).performClick();
        clickRow(main, "安全生产基础");
        CourseStageActivity stage = Host.next(main);
        Ui.text(stage, "共2个阶段");
        ((RecyclerView) stage.findViewById(R.id.content_rv)).scrollToPosition(3);
        return stage;
    }

    /** The main user opens the exam of 安全生产基础 from its assessment row and starts it. */
    private AnswerQuestionActivity courseExam() throws Exception {
        CourseStageActivity stage = openStage(Ui.startApp(stub.server, "13800000001"));
        clickRow(stage, "安全生产基础考试");
        return begin(Host.next(stage));
    }

    /** Taps 开始答题 in the paper's start dialog. */
    private static AnswerQuestionActivity begin(AnswerQuestionActivity paper) throws InterruptedException {
        // Waits up to 15 s for the start dialog to be showing and to hold btn_answer.
        MainLooper.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_answer) != null, 15_000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_answer).performClick();
        return paper;
    }

    /** Chooses these options of the question shown (none given: its first option), then 下一题 (the last one submits). */
    private static void answer(AnswerQuestionActivity paper, String... options) throws InterruptedException {
        ViewPager pager = paper.findViewById(R.id.view_pager);
        // The page is the current pager item's fragment view, reached through ComFragmentAdapter.
        View page = ((ComFragmentAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        // With no options given, the first row of the option list is tapped.
        if (options.length == 0) tap(((RecyclerView) page.findViewById(R.id.recycler_view_option)).getChildAt(0));
        for (String option : options) tap(Ui.find(page, option));
        press(paper.findViewById(R.id.txt_next_question));
    }

    /** The icon of the option row that shows this text, on the analysis page shown. */
    private static int optionIcon(AnswerAnalysisActivity analysis, String option) throws InterruptedException {
        // Climbs from the option text up to the first ancestor that holds img_option, and reads
        // the resource its drawable was made from.
        View row = Ui.text(analysis, option);
        while (row.findViewById(R.id.img_option) == null) row = (View) row.getParent();
        return shadowOf(((ImageView) row.findViewById(R.id.img_option)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of view {@code id} in the list row that shows {@code text}. */
    private static String rowText(Activity activity, String text, int id) throws InterruptedException {
        // Climbs from the matching text up to the first ancestor that holds a view with this id.
        View v = Ui.text(activity, text);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void clickRow(Activity activity, String text) throws InterruptedException {
        tap(Ui.text(activity, text));
    }

    /** Taps a view as a user does, one tap per frame (ButterKnife takes no second tap before the next frame). */
    private static void press(View v) {
        // Runs pending main-thread work first, so the click lands on a later frame than the
        // previous one.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** Taps the view or its nearest parent that reacts to a tap. */
    private static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // Climbs until a view with a click listener is found, so a tap on an option's text reaches
        // its row.
        v.performClick();
    }

    /** The shown TextView under {@code root} whose text contains {@code text}. */
}
