/*
 * Drives the study tab's screens end to end under Robolectric, against the stub server from
 * StubServerRule, with each stub account chosen for its data. For example, one account resumes a
 * lesson partway through and another has the face check on. A test starts at the study tab through
 * studyTab, follows started screens with Host.next, and finds rows by their text with Ui.text. It
 * scrolls each RecyclerView to a row before reading it, and rowText, clickRow and rowPlaying walk
 * up from the matched text to the row's container. press idles the main looper before each click
 * so that ButterKnife accepts repeated taps, while this file's tap only climbs to the nearest
 * clickable parent. Some checks read the server's stored lists after the screens are done.
 */
package com.telrenix.szwb.education;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.telrenix.szwb.education.jpush.MyReceiver;
import com.telrenix.szwb.education.ui.MainActivity;
import com.telrenix.szwb.education.ui.WebViewActvity;
import com.telrenix.szwb.education.ui.friends.PersonalHomeActivity;
import com.telrenix.szwb.education.ui.order.RankListActivity;
import com.telrenix.szwb.education.ui.study.CheckFaceActivity;
import com.telrenix.szwb.education.ui.study.CourseDetailsActivity;
import com.telrenix.szwb.education.ui.study.CourseStageActivity;
import com.telrenix.szwb.education.ui.study.MyCourseActivity;
import com.telrenix.szwb.education.ui.study.StudentReminderActivity;
import com.telrenix.szwb.education.views.MyStandardGSYVideoPlayer;
import com.telrenix.szwb.education.views.wheel.widget.WheelView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The study tab's jobs, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class StudyJobsTest {
    /**
     * Gives each test a fresh stub server and reset shared state; public, as JUnit needs for a
     * rule.
     */
    @Rule public StubServerRule stub = new StubServerRule();

    /** The study tab, as this user. */
    private MainActivity studyTab(String mobile) throws Exception {
        // Starts the app as this account, then selects the study item in the bottom navigation.
        MainActivity main = Ui.startApp(stub.server, mobile);
        main.findViewById(R.id.navigation_student).performClick();
        return main;
    }

    /** Taps the list row (the clickable parent) that shows this text. */
    private static void clickRow(Activity activity, String text) throws InterruptedException {
        // The matched view is often a text inside the row; climbing parents until one has a click
        // listener reaches the row itself.
        View v = Ui.text(activity, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /**
     * Covers the study tab's progress line, recommended course, course count and learned ratio,
     * all from the account's stub data.
     */
    @Test
    public void studyTabShowsStatisticsAndRecommendedCourses() throws Exception {
        MainActivity main = studyTab("13800000001");
        Ui.text(main, "已学1节/共3节    学习进度33%");
        Ui.text(main, "施工现场用电安全");
        assertEquals("6", ((TextView) main.findViewById(R.id.txt_myCourseNum)).getText().toString());
        assertEquals("5/13", ((TextView) main.findViewById(R.id.txt_learn_rate)).getText().toString());
    }

    @Test
    public void myCoursesListsEachTypeTab() throws Exception {
        MainActivity main = studyTab("13800000001");
        // Waits for the tab's content before tapping My Courses, so the screen opens after the
        // tab's reply.
        Ui.text(main, "安全生产基础");
        main.findViewById(R.id.llyt_my_course).performClick();
        MyCourseActivity my = Host.next(main);
        Ui.text(my, "施工现场用电安全");
        Ui.text(my, "已学1节/共3节    学习进度33%");
        // Each type tab shows a different course from the server.
        Ui.click(my, "选修课程");
        Ui.text(my, "项目质量管理");
        Ui.click(my, "已完成");
        Ui.text(my, "混凝土施工技术");
    }

    /**
     * Covers the course stage list: lesson states, the stage count and the exam row's remaining
     * tries and result.
     */
    @Test
    public void courseStagesListLessonsAndTheExamResult() throws Exception {
        MainActivity main = studyTab("13800000001");
        clickRow(main, "安全生产基础");
        CourseStageActivity stage = Host.next(main);
        Ui.text(stage, "今日学习0分钟");
        Ui.text(stage, "第一课 安全生产法规");
        assertEquals("已学完", rowText(stage, "第一课 安全生产法规", R.id.txt_learn_time));
        Ui.text(stage, "共2个阶段");
        // Rows further down are bound only once scrolled into view, so each read is preceded by a
        // scroll to its position.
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

    @Test
    public void studyALessonReportsProgressAndGoesOnToTheNext() throws Exception {
        // Account 13800000002 has the first lesson partly watched, so playback resumes midway.
        MainActivity main = studyTab("13800000002");
        clickRow(main, "安全生产基础");
        CourseStageActivity stage = Host.next(main);
        clickRow(stage, "第一课 安全生产法规");
        CourseDetailsActivity details = Host.next(stage);
        MyStandardGSYVideoPlayer player = details.findViewById(R.id.video_play);
        MainLooper.idleUntil(() -> player.getCurrentPositionWhenPlaying() > 200_000, 15_000); // resumes at 200 s of 600
        // Moving the looper clock 400 seconds plays the lesson to its end; the player then moves
        // on to the next lesson, whose row turns playing and whose position leaves 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(400)); // watches to the end
        MainLooper.idleUntil(() -> rowPlaying(details, "第二课 危险源辨识"), 15_000);
        MainLooper.idleUntil(() -> player.getCurrentPositionWhenPlaying() > 0, 15_000);

        // Switches to the document lessons; the document opens in WebViewActvity, then back_image
        // closes the details screen.
        Ui.click(details, "文档课时");
        clickRow(details, "安全生产手册");
        clickRow(details, "点击阅读文档");
        assertEquals(WebViewActvity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        details.findViewById(R.id.back_image).performClick();

        // The stage list reopened from the tab shows the watched lesson and the read document both
        // learned.
        clickRow(main, "安全生产基础");
        CourseStageActivity again = Host.next(main);
        assertEquals("已学完", rowText(again, "第一课 安全生产法规", R.id.txt_learn_time));
        scrollList(again, 2);
        assertEquals("已学完", rowText(again, "安全生产手册", R.id.txt_learn_time));
    }

    @Test
    public void faceCheckComesFirstWhenTheAccountHasItOn() throws Exception {
        // Account 13800000004 has the face check on: the first details screen starts
        // CheckFaceActivity, and after success that starts a new details screen playing the chosen
        // lesson.
        MainActivity main = studyTab("13800000004");
        clickRow(main, "安全生产基础");
        CourseStageActivity stage = Host.next(main);
        Ui.text(stage, "第一课 安全生产法规");
        scrollList(stage, 1);
        clickRow(stage, "第二课 危险源辨识");
        CourseDetailsActivity first = Host.next(stage);
        CheckFaceActivity face = Host.next(first);
        Ui.text(face, "验证成功");
        CourseDetailsActivity details = Host.next(face);
        MainLooper.idleUntil(() -> rowPlaying(details, "第二课 危险源辨识"), 15_000);
        // The server recorded exactly one face check.
        assertEquals(1, stub.server.list("faceChecks").size());
    }

    @Test
    public void courseTheServerRefusesClosesWithItsMessage() throws Exception {
        Ui.startApp(stub.server, "13800000001");
        Application app = RuntimeEnvironment.getApplication();
        // the push service: the user opens a notification about a course that is gone
        new MyReceiver().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA",
                "{\"pushData\":{\"id\":9,\"messageBodyLinkHead\":\"szwbEducation://course/view/\",\"messageBodyLinkContent\":99}}"));
        CourseDetailsActivity details = Robolectric.buildActivity(CourseDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The server's refusal closes the details screen and shows its message.
        MainLooper.idleUntil(details::isFinishing, 15_000);
        assertEquals("课程不存在", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Covers the details screen's bar, comments and replies: like, favourite toggled twice, share
     * without WeChat installed, then a new comment, a comment like and a reply in a thread.
     */
    @Test
    public void likeFavouriteShareAndCommentOnACourse() throws Exception {
        MainActivity main = studyTab("13800000001");
        clickRow(main, "安全生产基础");
        CourseStageActivity stage = Host.next(main);
        clickRow(stage, "第一课 安全生产法规");
        CourseDetailsActivity details = Host.next(stage);
        Ui.text(details, "14人在学");
        View bar = (View) details.findViewById(R.id.img_share).getParent(); // a comment row has an img_dz too
        bar.findViewById(R.id.img_dz).performClick();
        MainLooper.idleUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()), 15_000);
        details.findViewById(R.id.img_favorite).performClick(); // a favourite already: taken back, then again
        MainLooper.idleUntil(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()), 15_000);
        details.findViewById(R.id.img_favorite).performClick();
        MainLooper.idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 15_000);
        details.findViewById(R.id.img_share).performClick();
        // This test installs no WeChat, so sharing to a friend is refused with the not-installed
        // message.
        tap(Ui.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信好友"));
        assertEquals(details.getString(R.string.not_install_we_chat), ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one tap per frame
        // Opens the comment list, which starts with two comments.
        details.findViewById(R.id.img_pl).performClick();
        Ui.text(details, "课程内容很实用。");
        assertEquals("2", ((TextView) details.findViewById(R.id.txt_comm_num)).getText().toString());
        details.findViewById(R.id.popupCircleCommentEdit).performClick();
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // An empty comment is refused with a toast before anything is sent.
        tap(Ui.find(input, "发送"));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        Ui.find(input, EditText.class).setText("案例很贴近现场");
        tap(Ui.find(input, "发送"));
        View list = Ui.text(details, "课程内容很实用。");
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        RecyclerView comments = (RecyclerView) list;
        // The sent comment makes three items; the list is scrolled to show the new one, then back
        // to the top.
        MainLooper.idleUntil(() -> comments.getAdapter().getItemCount() == 3, 15_000);
        comments.scrollToPosition(2);
        Ui.text(details, "案例很贴近现场");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        comments.scrollToPosition(0);

        View row = Ui.text(details, "课程内容很实用。"); // like a comment, then reply in its thread
        while (row.findViewById(R.id.txt_reply) == null) row = (View) row.getParent();
        row.findViewById(R.id.img_dz).performClick();
        MainLooper.idleUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()), 15_000);
        assertEquals("2", ((TextView) row.findViewById(R.id.txt_num)).getText().toString());
        row.findViewById(R.id.txt_reply).performClick();
        // The reply opens a popup window, not a dialog, so its view comes from the application's
        // latest popup.
        View thread = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        MainLooper.idleUntil(() -> Ui.find(thread, "欢迎多提意见。") != null, 15_000);
        thread.findViewById(R.id.popupCircleCommentEdit).performClick();
        View reply = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Ui.find(reply, EditText.class).setText("谢谢分享");
        tap(Ui.find(reply, "发送"));
        MainLooper.idleUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()), 15_000);
        RecyclerView replies = thread.findViewById(R.id.rv_list);
        // The new reply is the last item, so scrolling there binds it before it is looked for.
        replies.scrollToPosition(replies.getAdapter().getItemCount() - 1);
        MainLooper.idleUntil(() -> Ui.find(thread, "谢谢分享") != null, 15_000);
        // Counts only the server's comments whose kind is course, which includes both new ones.
        assertEquals(5, stub.server.list("comments").stream().filter(c -> "course".equals(((JSONObject) c).getString("kind"))).count());
    }

    @Test
    public void rankingListsThePointsOfEveryone() throws Exception {
        MainActivity main = studyTab("13800000001");
        Ui.text(main, "安全生产基础");
        main.findViewById(R.id.img_phb).performClick();
        RankListActivity rank = Host.next(main);
        // The expected points are read from the server's account, since today's login changed
        // them.
        assertEquals(stub.server.account("13800000001").getString("integral"), rowText(rank, "王小明", R.id.txt_jf)); // 825 and today's login
        assertEquals("500", rowText(rank, "张建国", R.id.txt_jf));
        assertEquals("4", rowText(rank, "赵强", R.id.txt_rank));
        // Tapping a row opens that person's home, and the row's user id reaches it as the userId
        // extra.
        clickRow(rank, "张建国");
        PersonalHomeActivity home = Host.next(rank);
        assertEquals(3, home.getIntent().getIntExtra("userId", 0));
    }

    /**
     * Covers the study-plan reminder: choosing days, a time and a title, saving, then reopening
     * with the same values and unticking days.
     */
    @Test
    public void studyPlanReminderIsSavedAndShownAgain() throws Exception {
        MainActivity main = studyTab("13800000001");
        Ui.text(main, "安全生产基础");
        main.findViewById(R.id.img_reminder).performClick();
        StudentReminderActivity plan = Host.next(main);
        // The default plan's days, shown before any change.
        Ui.text(plan, "1,2,3,4,5");
        ((EditText) plan.findViewById(R.id.ect_title)).setText("晚间学习"); // kept through the taps that follow
        press(plan.findViewById(R.id.txt_select2)); // 周末
        press(plan.findViewById(R.id.txt_week1));
        press(plan.findViewById(R.id.rlyt_time));
        // The time dialog holds two wheels, found in view order: hour first, then minute.
        View wheels = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<WheelView> hourMinute = new ArrayList<>();
        collect(wheels, WheelView.class, hourMinute);
        hourMinute.get(0).setCurrentItem(20); // the user turns the wheels to 20:30
        hourMinute.get(1).setCurrentItem(30);
        tap(Ui.find(wheels, "确定"));
        press(plan.findViewById(R.id.btn_sure));
        MainLooper.idleUntil(plan::isFinishing, 15_000);
        assertEquals("计划确定成功", ShadowToast.getTextOfLatestToast());

        press(main.findViewById(R.id.img_reminder));
        StudentReminderActivity again = Host.next(main);
        // The days are saved and shown again as 6,7,1, with the time and title.
        Ui.text(again, "6,7,1");
        assertEquals("20:30", ((TextView) again.findViewById(R.id.txt_time)).getText().toString());
        assertEquals("晚间学习", ((TextView) again.findViewById(R.id.ect_title)).getText().toString());
        press(again.findViewById(R.id.txt_week6));
        press(again.findViewById(R.id.txt_week7));
        press(again.findViewById(R.id.txt_week1)); // the last day taken off turns grey too
        assertEquals(Color.parseColor("#999999"), ((TextView) again.findViewById(R.id.txt_week1)).getCurrentTextColor());
    }

    /** Taps a view as a user does, one tap per frame (ButterKnife takes no second tap before the next frame). */
    private static void press(View v) {
        // Idling first lets the previous tap's frame pass, so this click is taken.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    private static <T extends View> void collect(View root, Class<T> type, List<T> out) {
        // Depth-first in child order, so the views are added in the order they are laid out in the
        // tree.
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) collect(((ViewGroup) root).getChildAt(i), type, out);
        }
    }

    /** Taps the view or its nearest parent that reacts to a tap. */
    private static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // Unlike press, this does not idle the looper before or after the click.
        v.performClick();
    }

    /** Whether the lesson row that shows this title is marked as playing. */
    private static boolean rowPlaying(Activity activity, String title) {
        // Ui.text's InterruptedException is rethrown unchecked, so the method serves as a plain
        // boolean check.
        try {
            View v = Ui.text(activity, title);
            while (v.findViewById(R.id.img_playing) == null) v = (View) v.getParent();
            // Climbs from the title to the row holding img_playing, and reports whether that mark
            // is visible.
            return v.findViewById(R.id.img_playing).getVisibility() == View.VISIBLE;
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
