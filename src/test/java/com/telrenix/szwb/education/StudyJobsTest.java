package com.telrenix.szwb.education;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.telrenix.szwb.education.ui.MainActivity;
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
}
