package com.telrenix.szwb.education;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.telrenix.szwb.education.ui.MainActivity;
import com.telrenix.szwb.education.ui.study.CourseStageActivity;
import com.telrenix.szwb.education.ui.study.MyCourseActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The study tab's jobs (E1-E8), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class StudyJobsTest {
    @Rule public StubServerRule stub = new StubServerRule();

    private static MainActivity studyTab(StubServerRule stub) throws Exception {
        MainActivity main = Ui.startApp(stub.server, "13800000001");
        main.findViewById(R.id.navigation_student).performClick();
        return main;
    }

    /** Taps the list row (the clickable parent) that shows this text. */
    private static void clickRow(Activity activity, String text) throws InterruptedException {
        View v = Ui.text(activity, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    @Test
    public void e1StudyTabShowsStatisticsAndRecommendedCourses() throws Exception {
        MainActivity main = studyTab(stub);
        Ui.text(main, "已学1节/共3节    学习进度33%");
        Ui.text(main, "施工现场用电安全");
        assertEquals("6", ((TextView) main.findViewById(R.id.txt_myCourseNum)).getText().toString());
        assertEquals("5/13", ((TextView) main.findViewById(R.id.txt_learn_rate)).getText().toString());
    }

    @Test
    public void e2MyCoursesListsEachTypeTab() throws Exception {
        MainActivity main = studyTab(stub);
        Ui.text(main, "安全生产基础");
        main.findViewById(R.id.llyt_my_course).performClick();
        MyCourseActivity my = Host.next(main);
        Ui.text(my, "施工现场用电安全");
        Ui.text(my, "已学1节/共3节    学习进度33%");
        Ui.click(my, "选修课程");
        Ui.text(my, "项目质量管理");
        Ui.click(my, "已完成");
        Ui.text(my, "混凝土施工技术");
    }

    @Test
    public void e3CourseStagesListLessonsAndTheExamResult() throws Exception {
        MainActivity main = studyTab(stub);
        clickRow(main, "安全生产基础");
        CourseStageActivity stage = Host.next(main);
        Ui.text(stage, "今日学习0分钟");
        Ui.text(stage, "第一课 安全生产法规");
        assertEquals("已学完", rowText(stage, "第一课 安全生产法规", R.id.txt_learn_time));
        Ui.text(stage, "共2个阶段");
        scrollList(stage, 1);
        assertEquals("学习中", rowText(stage, "第二课 危险源辨识", R.id.txt_learn_time));
        scrollList(stage, 2);
        assertEquals("未学习", rowText(stage, "安全生产手册", R.id.txt_learn_time));
        scrollList(stage, 3);
        assertEquals("剩余2次", rowText(stage, "安全生产基础考试", R.id.txt_examRemainingTitle));
        assertEquals("未通过", rowText(stage, "安全生产基础考试", R.id.txt_resultsTypeName));
    }

    /** Scrolls the screen's list (content_rv) as a user does, to show row {@code position}. */
    private static void scrollList(Activity activity, int position) {
        ((RecyclerView) activity.findViewById(R.id.content_rv)).scrollToPosition(position);
    }

    /** The text of view {@code id} in the list row that shows {@code text}. */
    private static String rowText(Activity activity, String text, int id) throws InterruptedException {
        View v = Ui.text(activity, text);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
