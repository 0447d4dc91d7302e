/*
 * Drives the messages tab and push notifications end to end under Robolectric against a stub
 * server. Each test starts the app as a given mobile number and injects JPush-style broadcasts
 * through push(). It then checks the tab badge, the group rows, the detail screens and what the
 * stub server recorded. Before each test, three static instance fields are cleared and an Events
 * listener is registered; tests clear its received list before the action whose event they await.
 * The helpers find text shown on screen by walking the view tree and fake finger gestures with
 * hand-built MotionEvents.
 */
package com.telrenix.szwb.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.telrenix.szwb.education.db.DatabaseHelper;
import com.telrenix.szwb.education.db.dao.push.impl.NotifyDaoImpl;
import com.telrenix.szwb.education.db.dao.push.impl.PushDaoImpl;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.ui.MainActivity;
import com.telrenix.szwb.education.ui.friends.CircleDetailsActivity;
import com.telrenix.szwb.education.ui.message.activity.NewsDetailsActivity;
import com.telrenix.szwb.education.ui.message.activity.NotifyDetailsActivity;
import com.telrenix.szwb.education.ui.person.MessageReminderActivity;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.telrenix.szwb.education.views.wheel.widget.WheelView;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs of the messages tab and push notifications. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    /**
     * Supplies stub.server, which each test passes to Ui.startApp and which later lists what the
     * app sent, such as messageReads.
     */
    @Rule public StubServerRule stub = new StubServerRule();
    /**
     * Set anew in each freshDatabase and unregistered in tearDown, so no listener carries over
     * into the next test.
     */
    private Events events;

    /**
     * The app's database helper and DAOs are process-wide singletons; each test here is a new app (a new data dir), so they
     * are made anew, as a new process would.
     */
    @Before
    public void freshDatabase() throws Exception {
        // The static field is set to null on each of the three classes; getDeclaredField throws
        // NoSuchFieldException if a class has no field named instance, which fails the setup
        // before any test runs.
        for (Class<?> c : new Class<?>[] {DatabaseHelper.class, PushDaoImpl.class, NotifyDaoImpl.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // Registered only after the singletons are reset, so the listener belongs to this test's
        // run alone.
        events = Events.register();
    }

    @After
    public void tearDown() {
        events.unregister();
    }

    @Test
    public void messagesTabListsTheGroupsWithTheirUnreadCounts() throws Exception {
        MainActivity main = Ui.startApp(stub.server, "13800000001");
        // Two unread pushes to group 1 with link content 0; the tab badge is expected to count
        // them as "2".
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", 501, 1, "系统升级通知", "szwbEducation://", 0);
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", 502, 1, "安全月活动开始", "szwbEducation://", 0);
        TextView tabBadge = main.findViewById(R.id.navigation_message).findViewById(R.id.txt_badge);
        // Waits up to 5 s for the badge both to read "2" and to be visible, since the count can be
        // set before the badge is shown.
        MainLooper.idleUntil(() -> "2".equals(tabBadge.getText().toString()) && tabBadge.isShown(), 5_000);

        main.findViewById(R.id.navigation_message).performClick();
        events.await(EventType.NETWORK_ACCOUNT_ID);
        // The 系统通知 row must show the unread count and the later push's title; while either view is
        // hidden, rowText gives null, the joined string reads "null …" and the wait goes on.
        MainLooper.idleUntil(() -> "2 安全月活动开始".equals(rowText(main, "系统通知", R.id.txt_badge) + " " + rowText(main, "系统通知", R.id.txt_content)), 15_000);
        // Groups that got no push here are still expected to be listed.
        Ui.text(main, "学习提醒");
        Ui.text(main, "活动通知");

        // Cleared so the await below can only be met by the NETWORK_ACCOUNT_ID event that follows
        // the pull-down, not by the one already received.
        events.received.clear();
        pullDown(messagesTab(main).findViewById(R.id.refreshLayout));
        events.await(EventType.NETWORK_ACCOUNT_ID);
        Ui.text(main, "系统通知");
    }

    @Test
    public void aGroupsNotificationsAreReadOpenedAndDeleted() throws Exception {
        MainActivity main = Ui.startApp(stub.server, "13800000001");
        // Pushes 511 and 512 go to group 2 and 513 to group 3, so the badge starts at "3".
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", 511, 2, "本周课程已更新", "szwbEducation://news/view/1/", 1);
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", 512, 2, "请完成安全考试", "szwbEducation://course/list", 0);
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", 513, 3, "积分兑换上新", "szwbEducation://wode/integral", 0);
        TextView tabBadge = main.findViewById(R.id.navigation_message).findViewById(R.id.txt_badge);
        MainLooper.idleUntil(() -> "3".equals(tabBadge.getText().toString()), 5_000);
        main.findViewById(R.id.navigation_message).performClick();

        rowOf(Ui.text(main, "学习提醒")).performClick();
        NotifyDetailsActivity details = Host.next(main);
        Ui.text(details, "学习提醒");
        Ui.text(details, "请完成安全考试");
        // Opening the group-2 details takes the badge from 3 to 1: both of that group's pushes
        // count as read, and only 513 remains unread.
        MainLooper.idleUntil(() -> "1".equals(tabBadge.getText().toString()), 5_000);
        MainLooper.idleUntil(() -> rowText(main, "学习提醒", R.id.txt_badge) == null, 5_000);

        // Push 511 carries the news/view link with content 1, so tapping it opens
        // NewsDetailsActivity with that article.
        rowOf(Ui.text(details, "本周课程已更新")).performClick();
        NewsDetailsActivity news = Host.next(details);
        Ui.text(news, "公司召开安全生产工作会议");
        // The read is confirmed on the server's side by the messageReads list containing messageId
        // 511.
        MainLooper.idleUntil(() -> stub.server.list("messageReads").toJSONString().contains("\"messageId\":511"), 5_000);

        // A long press opens a confirm dialog, and its txt_sure button deletes the row; the other
        // row of the group must still be listed afterwards.
        rowOf(Ui.text(details, "请完成安全考试")).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_sure).performClick();
        MainLooper.idleUntil(() -> shown(details.getWindow().getDecorView(), "请完成安全考试") == null, 5_000);
        Ui.text(details, "本周课程已更新");
    }

    @Test
    public void aPushIsStoredAndOpensItsTargetFromTheTray() throws Exception {
        MainActivity main = Ui.startApp(stub.server, "13800000001");
        // A bbs/view push whose link content 2 is expected to become the DATA extra of the opened
        // screen.
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", 521, 3, "圈子热帖推荐", "szwbEducation://bbs/view/", 2);
        TextView tabBadge = main.findViewById(R.id.navigation_message).findViewById(R.id.txt_badge);
        MainLooper.idleUntil(() -> "1".equals(tabBadge.getText().toString()) && tabBadge.isShown(), 5_000);

        // The same notification, now with the OPENED action, as when the user taps it in the tray.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", 521, 3, "圈子热帖推荐", "szwbEducation://bbs/view/", 2);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CircleDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("DATA", -1));
        // Robolectric records the started intent without launching it, so the screen is built from
        // that intent here.
        CircleDetailsActivity post = Robolectric.buildActivity(CircleDetailsActivity.class, opened).setup().get();
        Ui.text(post, "施工现场安全帽一定要戴好");
    }

    @Test
    public void reminderSettingsAreSavedAndShownOnReopening() throws Exception {
        // A second user, whose stored reminder time is expected to read 08:30 and whose weekdays
        // are 1 to 5.
        MainActivity main = Ui.startApp(stub.server, "13800000002");
        main.findViewById(R.id.navigation_message).performClick();
        messagesTab(main).findViewById(R.id.right_image).performClick();
        MessageReminderActivity settings = Host.next(main);
        Ui.text(settings, "08:30");
        Ui.text(settings, "1,2,3,4,5");

        // Each change is saved on its own, and tapAndSave waits for each save to succeed before
        // the next tap.
        tapAndSave(settings.findViewById(R.id.img_commentRemindFlg));
        tapAndSave(settings.findViewById(R.id.txt_week6));
        settings.findViewById(R.id.rlyt_time).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        List<WheelView> wheels = new ArrayList<>();
        // collect walks the dialog depth-first in layout order, so index 0 is taken as the hour
        // wheel and index 1 as the minute wheel.
        collect(wheel.getWindow().getDecorView(), WheelView.class, wheels);
        turn(wheels.get(0), 7);
        turn(wheels.get(1), 45);
        View dialog = wheel.getWindow().getDecorView();
        // The dialog shows the picked time as "07:45" once hour 7 and minute 45 sit in the middle
        // of the wheels.
        MainLooper.idleUntil(() -> shown(dialog, "07:45") != null, 5_000);
        tapAndSave(shown(dialog, "确定"));
        Ui.text(settings, "07:45");
        settings.finish();

        // Reopening the screen shows what was saved rather than what was left on screen: the new
        // time, Saturday added to the weekdays, the comment reminder switched off and the give
        // reminder still on.
        messagesTab(main).findViewById(R.id.right_image).performClick();
        MessageReminderActivity again = Host.next(main);
        Ui.text(again, "07:45");
        Ui.text(again, "1,2,3,4,5,6");
        assertEquals(R.mipmap.icon_off, shadowOf(again.findViewById(R.id.img_commentRemindFlg).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.icon_on, shadowOf(again.findViewById(R.id.img_giveRemindFlg).getBackground()).getCreatedFromResId());
    }

    /** Taps a setting and waits for the app's save to come back (ev 130), as a user taps one at a time. */
    private void tapAndSave(View view) throws InterruptedException {
        // Cleared so the await below matches the reply to this tap, not to an earlier save.
        events.received.clear();
        view.performClick();
        assertTrue(((StatusMsg) events.await(EventType.NETWORK_SET_MESSAGE_REMINDER).getObj()).isSuccess());
    }

    /** The messages tab's view (NotifyFragment). */
    private static View messagesTab(MainActivity main) {
        // The fragment is looked up by its tag, the string form of the navigation id; if the
        // fragment has not been created yet, getView is called on null and the test fails.
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.navigation_message)).getView();
    }

    /** The push service's part: the broadcast JPush sends the app for a notification (its extras as JPush gives them). */
    private static void push(String action, int id, int group, String title, String linkHead, int linkContent) {
        // Builds the extras in the shape the app's receiver reads: pushData holds a JSON string
        // nested inside the EXTRA JSON string, the link flag is always 1, and the content is the
        // title plus a fixed suffix.
        Context app = RuntimeEnvironment.getApplication();
        JSONObject data = new JSONObject();
        data.put("id", id);
        data.put("messageGroupId", group);
        data.put("messageBodyTitle", title);
        data.put("messageBodyContent", title + "，请查看。");
        data.put("messageBodyImgUrl", "");
        data.put("messageBodyLinkFlg", 1);
        data.put("messageBodyLinkHead", linkHead);
        data.put("messageBodyLinkContent", linkContent);
        JSONObject extra = new JSONObject();
        extra.put("pushData", data.toJSONString());
        Intent intent = new Intent(action);
        // Category and package are both the app's own, so the broadcast reaches the app's
        // receivers only.
        intent.addCategory(app.getPackageName());
        intent.setPackage(app.getPackageName());
        intent.putExtra("cn.jpush.android.NOTIFICATION_ID", id);
        intent.putExtra("cn.jpush.android.ALERT", title);
        intent.putExtra("cn.jpush.android.EXTRA", extra.toJSONString());
        app.sendBroadcast(intent);
        // Runs the queued main-thread work, so the receivers have handled the push before the call
        // returns.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The shown TextView that holds {@code text}, or null. */
    private static TextView shown(View v, String text) {
        // A hidden view hides its whole subtree, so matches inside hidden branches are skipped;
        // the match is by contains, and the first match in child order wins.
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = shown(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** The shown text of the view {@code id} in the list row that shows {@code title} (null if not shown). */
    private static String rowText(Activity a, String title, int id) {
        TextView t = shown(a.getWindow().getDecorView(), title);
        // Returns null when the title is not shown, when the row has no view with that id, or when
        // that view is hidden.
        TextView v = t == null ? null : rowOf(t).findViewById(id);
        return v != null && v.isShown() ? v.getText().toString() : null;
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> into) {
        // Pre-order: a matching parent is added before its children, so the list follows layout
        // order.
        if (type.isInstance(v)) into.add(type.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, into);
    }

    /** A finger slowly turning the wheel until {@code item} sits in its middle. */
    private static void turn(WheelView wheel, int item) throws InterruptedException {
        // Waits for the first layout, as a zero height would put the touch at the wheel's top
        // edge.
        MainLooper.idleUntil(() -> wheel.getHeight() > 0, 5_000);
        long t = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moving the finger down 4 px at a time brings earlier items to the middle and moving it
        // up brings later ones; each move is 200 ms after the last, and the loop stops as soon as
        // the centred item equals the target.
        int step = wheel.getCurrentItem() > item ? 4 : -4;
        while (wheel.getCurrentItem() != item) {
            y += step;
            t += 200;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        t += 200;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        // Gives the wheel half a second to settle after the finger is lifted.
        MainLooper.runFor(500);
    }

    /** The list row (a direct child of the RecyclerView) that holds this view. */
    private static View rowOf(View v) {
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        // Climbs until the parent is the RecyclerView itself, so the result is the whole row that
        // holds the view.
        return v;
    }

    /** A finger pulling the list down from its top. */
    private static void pullDown(View layout) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Sixteen moves from y 40 to 640 in 40 px steps, each event timed y ms after the down,
        // then the lift at 700 ms.
        for (int y = 40; y <= 640; y += 40) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 640, 0));
        // Runs queued main-thread work after the gesture, so the refresh that the pull started can
        // begin.
        MainLooper.idleUntil(() -> true, 1_000);
    }
}
