/*
 * Drives the me tab's screens end to end under Robolectric, against the stub server that
 * StubServerRule provides, logged in as the account of ME. Each test starts the app, clicks views
 * as a user would, and hands each started intent to Host.next, which builds the activity that was
 * asked for. Checks cover shown text, the latest toast or dialog, and the records the app left in
 * the stub server's lists. The helpers below wrap the recurring gestures: debounced clicks,
 * climbing from a text to its list row or clickable holder, dragging picker wheels, and locating
 * or inspecting calendar cells. Where a step depends on a network reply, Events is registered
 * before the triggering action, then awaited, then unregistered.
 */
package com.telrenix.szwb.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.fastjson.JSONObject;
import com.haibin.calendarview.CalendarView;
import com.telrenix.szwb.education.ui.MainActivity;
import com.telrenix.szwb.education.ui.WebViewActvity;
import com.telrenix.szwb.education.ui.friends.CircleDetailsActivity;
import com.telrenix.szwb.education.ui.friends.PersonalHomeActivity;
import com.telrenix.szwb.education.ui.me.BrowsingHistoryActivity;
import com.telrenix.szwb.education.ui.me.FavoritesListActivity;
import com.telrenix.szwb.education.ui.me.HelpActivity;
import com.telrenix.szwb.education.ui.me.HelpDetailsActivity;
import com.telrenix.szwb.education.ui.me.SignInActivity;
import com.telrenix.szwb.education.ui.me.SignInRecordActivity;
import com.telrenix.szwb.education.ui.message.activity.NewsDetailsActivity;
import com.telrenix.szwb.education.ui.order.AddressListActivity;
import com.telrenix.szwb.education.ui.order.CreateAddressActivity;
import com.telrenix.szwb.education.ui.order.CreditDetailsActivity;
import com.telrenix.szwb.education.ui.order.GoodDetailsActivity;
import com.telrenix.szwb.education.ui.order.ModifyAddressActivity;
import com.telrenix.szwb.education.ui.order.MyPointsActivity;
import com.telrenix.szwb.education.ui.order.OrderDetailsActivity;
import com.telrenix.szwb.education.ui.order.OrderListActivity;
import com.telrenix.szwb.education.ui.order.PointsMallActivity;
import com.telrenix.szwb.education.ui.order.SubmitGoodActivity;
import com.telrenix.szwb.education.ui.person.MyGrowthActivity;
import com.telrenix.szwb.education.ui.person.SettingActivity;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.telrenix.szwb.education.views.calendar.MeizuWeekView;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

/** The me tab's jobs, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {
    /**
     * Mobile number used to log in through Ui.startApp and to look up the account's balance with
     * stub.server.account.
     */
    private static final String ME = "13800000001";

    /**
     * The stub server whose stored lists the tests read to confirm what the app sent, such as
     * orders, signIns, addresses and feedback.
     */
    @Rule public StubServerRule stub = new StubServerRule();

    /** The app's start as the main user, with the day's login point (autoSign) counted. */
    private MainActivity start() throws Exception {
        // Starts the app and logs in as ME.
        MainActivity main = Ui.startApp(stub.server, ME);
        // Waits until dailyLogins holds 4 entries, so point figures read later already include the
        // login point. Gives up after 15 s.
        MainLooper.idleUntil(() -> stub.server.list("dailyLogins").size() == 4, 15_000);
        return main;
    }

    /** The me tab of the main screen. */
    private static MainActivity meTab(MainActivity main) throws InterruptedException {
        // Switches to the me tab through the bottom navigation.
        main.findViewById(R.id.navigation_me).performClick();
        // txt_sign only exists once the me fragment's layout is inflated, so its appearance shows
        // the tab is ready for clicks.
        MainLooper.idleUntil(() -> main.findViewById(R.id.txt_sign) != null, 15_000);
        return main;
    }

    private MainActivity meTab() throws Exception {
        // Starts the app and then switches to the me tab, for tests that need nothing from the
        // home screen first.
        return meTab(start());
    }

    /** Clicks the view with this id; first lets the main looper run, as ButterKnife ignores a click that follows another too closely. */
    private static void click(Activity activity, int id) throws InterruptedException {
        // Advances the main looper 20 ms before clicking. Without the pause, a click right after
        // the previous one is dropped, no intent is started, and the following Host.next has
        // nothing to build.
        MainLooper.runFor(20);
        activity.findViewById(id).performClick();
    }

    /** Clicks the view with this id and starts the screen that this activity asked for. */
    private static <T extends Activity> T open(Activity from, int id) throws Exception {
        // Uses click, not performClick, so the debounce pause applies to every screen change made
        // through open.
        click(from, id);
        // Builds the activity from the intent that the click caused `from` to start.
        return Host.next(from);
    }

    /** The system picker's part: answers the picker intent the activity started with a photo file. */
    private static void pickPhoto(Activity activity) throws Exception {
        // Each call pops one queued intent. Earlier screen starts are skipped until the picker's
        // GET_CONTENT request comes up.
        ShadowActivity.IntentForResult asked; // (the host's list also holds the screens started before)
        do asked = shadowOf(activity).getNextStartedActivityForResult(); while (!Intent.ACTION_GET_CONTENT.equals(asked.intent.getAction()));
        // The picked photo is a real file in the app's cache dir, so the app can open the returned
        // Uri as it would a picker's result.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Files.copy(Path.of("stubs/server/data/files/bbs1.png"), photo.toPath());
        // Answers the picker's request with RESULT_OK and the file Uri as data, which reaches the
        // activity's onActivityResult.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** The list row that holds this shown text. */
    private static View row(Activity activity, String text) throws InterruptedException {
        // Ui.text waits for the text to be shown, then returns the first view that shows it.
        View v = Ui.text(activity, text);
        ViewParent p = v.getParent();
        // Climbs one parent at a time and stops at the child of the RecyclerView. For a TextView
        // inside a layout inside the item root, this returns the item root, not the inner layout.
        while (!(p instanceof RecyclerView)) {
            v = (View) p;
            p = v.getParent();
        }
        return v;
    }

    /** The row of this list that holds the text, scrolling the list to each row in turn until it is shown. */
    private static View row(Activity activity, int listId, String text) throws InterruptedException {
        // Unlike row(activity, text), this variant handles rows that are off screen and not yet
        // bound.
        RecyclerView list = activity.findViewById(listId);
        // A one-element array is used because the lambda below may only capture effectively final
        // locals.
        int[] at = {0};
        MainLooper.idleUntil(() -> {
            if (Ui.find(list, text) != null) return true;
            // Each idle check scrolls to the next position, wrapping with the modulo. With 5 items
            // it visits 0,1,2,3,4,0,… until the text is bound. Nothing is scrolled while the
            // adapter is missing or empty.
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) list.scrollToPosition(at[0]++ % list.getAdapter().getItemCount());
            return false;
        }, 15_000);
        // Once the text is shown, the row is located by the climbing helper, which searches the
        // whole activity.
        return row(activity, text);
    }

    /** Clicks the shown text's nearest clickable holder (a tab title, a row). */
    private static void tap(Activity activity, String text) throws InterruptedException {
        // Finds the shown text, then clicks its nearest ancestor that has a listener.
        tap(Ui.text(activity, text));
    }

    /** The same in a dialog. */
    private static void tap(Dialog dialog, String text) throws InterruptedException {
        // Holder array so the lambda can hand back the view it found.
        TextView[] found = new TextView[1];
        // Dialog content can arrive after the dialog opens, for example a reason list loaded from
        // the server, so the lookup is repeated until the text appears.
        MainLooper.idleUntil(() -> (found[0] = Ui.find(dialog.getWindow().getDecorView(), text)) != null, 15_000);
        tap(found[0]);
    }

    private static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** The dialog the screen shows, after it is laid out. */
    private static Dialog dialog() throws InterruptedException {
        // Also requires isShowing, because the latest dialog can be one an earlier step already
        // dismissed.
        MainLooper.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5_000);
        return ShadowDialog.getLatestDialog();
    }

    /** The dialog shown after this one (the next wheel of the address picker). */
    private static Dialog dialogAfter(Dialog before) throws InterruptedException {
        // The identity check skips the dialog that was just confirmed, so the wait ends only when
        // the next wheel's dialog is up and showing.
        MainLooper.idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing(), 15_000);
        return ShadowDialog.getLatestDialog();
    }

    /** Drags the wheel of this AddressWheelDialog up until it shows this choice, lets go and confirms it. */
    private static void wheel(Dialog dialog, String choice) throws InterruptedException {
        // The wheel shows its current choice in the title view, and the loop below reads it after
        // every move.
        View wheel = dialog.findViewById(R.id.select_data_wheel1);
        TextView shown = dialog.findViewById(R.id.select_pop_title_textView);
        // Wheel and dialog sizes are zero until layout, and touch coordinates come from them.
        MainLooper.idleUntil(() -> wheel.getHeight() > 0, 5_000);
        // The gesture starts in the centre of the wheel.
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        int moved = 0;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Drags upward in 4 px steps, stopping when the title shows the choice or after 2000 px.
        // Each move is stamped moved*5 ms after the press. At moved = 12, for example, the move is
        // at t+60 and y is centre−12.
        while (!shown.getText().toString().equals(choice) && moved < 2000) {
            moved += 4;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + moved * 5, MotionEvent.ACTION_MOVE, x, y - moved, 0));
        }
        // Releases at the last position, a full second after the last move, so the gesture ends
        // slowly instead of flinging the wheel past the choice.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + moved * 5 + 1000, MotionEvent.ACTION_UP, x, y - moved, 0));
        // Lets the wheel settle on an item before the check below. The assert then confirms that
        // settling kept the chosen value.
        MainLooper.runFor(300);
        assertEquals(choice, shown.getText().toString());
        // Confirming closes this wheel. For the address picker it also opens the next wheel, which
        // dialogAfter picks up.
        dialog.findViewById(R.id.select_pop_confirm_button).performClick();
    }

    private static void waitToast(String text) throws InterruptedException {
        // For toasts that follow a server reply, so the text can appear later.
        MainLooper.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 15_000);
    }

    private static void saveWithToast(Activity form, String toast) throws InterruptedException {
        // Clicks the form's save button in the title bar.
        click(form, R.id.txt_right);
        // Checked right away without waiting, because these validation toasts are shown within the
        // click itself, before any request.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Answers the shown confirmation (PromptDialog) with its sure button. */
    private static void confirm(String prompt) throws InterruptedException {
        // Waits for the prompt dialog, then checks that its message is exactly the expected one
        // before answering.
        Dialog ask = dialog();
        assertEquals(prompt, ((TextView) ask.findViewById(R.id.txt_prompt)).getText().toString());
        ask.findViewById(R.id.txt_sure).performClick();
    }

    private JSONObject order(int id) {
        // Returns null when no stored order has this id, which is how the deletion test checks
        // removal.
        for (Object o : stub.server.list("orders")) if (((JSONObject) o).getIntValue("id") == id) return (JSONObject) o;
        return null;
    }

    /** The calendar's week row that shows this day of the shown month, and the day's column (weeks start on Sunday). */
    private static View week(CalendarView calendar, LocalDate day) {
        // The day's offset within the month grid is measured from the Sunday on or before the 1st.
        // getValue gives Monday=1 … Sunday=7, and %7 maps Sunday to 0.
        LocalDate first = day.withDayOfMonth(1);
        // Example: if the 1st is a Wednesday (3), the grid starts three days earlier. The 15th
        // then has index 14+3=17, which is week row 2 and column 3.
        int index = (int) ChronoUnit.DAYS.between(first.minusDays(first.getDayOfWeek().getValue() % 7), day);
        // Relies on the calendar's children being its week rows in order, which the record test
        // checks through the MeizuWeekView assert.
        return calendar.getChildAt(index / 7);
    }

    /**
     * Sunday is column 0 and Saturday column 6, matching the Sunday-first grid above.
     */
    private static int column(LocalDate day) { return day.getDayOfWeek().getValue() % 7; }

    /** Taps this day of the shown month. */
    private static void tapDay(CalendarView calendar, LocalDate day) {
        View week = week(calendar, day);
        // Aims at the centre of the day's cell. With a 700 px row and column 3, x = 3.5*700/7 =
        // 350.
        float x = (column(day) + 0.5f) * week.getWidth() / 7, y = week.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A press and release 50 ms apart at the same point, which the week view takes as a tap.
        week.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        week.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Whether the calendar draws a mark (a badge circle) in this day's cell. */
    private static boolean marked(CalendarView calendar, LocalDate day) {
        View week = week(calendar, day);
        // The row is drawn onto a canvas backed by a fresh bitmap, whose shadow records every
        // circle drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(week.getWidth(), week.getHeight(), Bitmap.Config.ARGB_8888));
        week.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        // Integer cell width. With a 700 px row each cell spans 100 px, so column 3 covers x from
        // 300 up to, but not including, 400.
        int cell = week.getWidth() / 7;
        for (int i = 0; i < drawn.getCirclePaintHistoryCount(); i++) {
            ShadowCanvas.CirclePaintHistoryEvent c = drawn.getDrawnCircle(i);
            // Any recorded circle whose centre lies inside the day's column counts as a mark. The
            // y position is not checked.
            if (c.centerX >= column(day) * cell && c.centerX < (column(day) + 1) * cell) return true;
        }
        return false;
    }

    private JSONObject mySignInOn(LocalDate day) {
        // Scans the stub server's sign-in records for one by account 1 on this day.
        for (Object o : stub.server.list("signIns")) {
            JSONObject x = (JSONObject) o;
            // LocalDate.toString gives yyyy-MM-dd, which is compared as text with signInDate.
            if (x.getIntValue("accountId") == 1 && day.toString().equals(x.getString("signInDate"))) return x;
        }
        return null;
    }

    @Test
    public void meTabShowsTheAccountDepartmentAndPoints() throws Exception {
        // The me tab's header shows the account name, its department and the points line.
        MainActivity main = meTab();
        Ui.text(main, "王小明");
        Ui.text(main, "建设六路项目部");
        Ui.text(main, "积分：826");
    }

    @Test
    public void signInWithTextAndPhotoThenLikeAnothersSignIn() throws Exception {
        // Opens the sign-in screen from the me tab's txt_sign entry.
        SignInActivity sign = open(meTab(), R.id.txt_sign);
        Ui.text(sign, "新的一天，加油！");
        // The first sign-in attempt has no text, so the validation toast must appear.
        click(sign, R.id.btn_signin);
        assertEquals("请输入你想说的话", ShadowToast.getTextOfLatestToast());

        // Registered before the photo is picked, so the upload's completion event cannot be
        // missed.
        Events events = Events.register();
        click(sign, R.id.llyt_pic);
        pickPhoto(sign);
        // The sign-in must not be sent until the upload has returned, or the record would carry no
        // image.
        events.await(EventType.NETWORK_UPLOAD_AVATAR);
        events.unregister();
        ((EditText) sign.findViewById(R.id.edt_content)).setText("今天学习了消防知识");
        click(sign, R.id.btn_signin);
        waitToast("签到成功");
        Ui.text(sign, "今天学习了消防知识");
        // The stored record holding exactly one image shows that the uploaded photo went out with
        // the sign-in.
        assertEquals(1, mySignInOn(LocalDate.now()).getJSONArray("coverImgList").size());
        // Waits for the consecutive-day counter the screen reloads after signing in.
        MainLooper.idleUntil(() -> "3".equals(((TextView) sign.findViewById(R.id.txt_signin_day)).getText().toString()), 15_000);

        row(sign, "新的一天，加油！").findViewById(R.id.img_dz).performClick();
        waitToast("点赞成功");
        // The row is looked up again instead of reused, since the list can rebind its rows after
        // the like.
        assertEquals("1", ((TextView) row(sign, "新的一天，加油！").findViewById(R.id.txt_num)).getText().toString());
    }

    @Test
    public void makeUpSignInForADayOfLastMonthIsMarkedOnTheCalendar() throws Exception {
        // Two hops: from the me tab to the sign-in screen, then on to its record calendar.
        SignInRecordActivity record = open(open(meTab(), R.id.txt_sign), R.id.txt_signin_record);
        CalendarView calendar = record.findViewById(R.id.calendview);
        // Confirms the calendar's children are week views, which the cell arithmetic in week and
        // marked depends on.
        assertTrue(calendar.getChildAt(0) instanceof MeizuWeekView);
        // The 15th of the previous month always exists, unlike, for example, the 31st.
        LocalDate day = LocalDate.now().minusMonths(1).withDayOfMonth(15);
        Events events = Events.register();
        // Moves the calendar back one month, then waits for the heading to show the month as "yyyy
        // MM".
        click(record, R.id.img_pre);
        Ui.text(record, day.getYear() + " " + String.format("%02d", day.getMonthValue()));
        // The month's sign-in list must have arrived before the unmarked check, or a mark could
        // still be on its way.
        events.await(EventType.NETWORK_SIAN_IN_MONTH_LIST);
        events.unregister();
        assertFalse(marked(calendar, day));

        // Selects the past day, so the following sign-in is made up for that date.
        tapDay(calendar, day);
        ((EditText) record.findViewById(R.id.edt_content)).setText("补签：上月学习了安全规程");
        click(record, R.id.btn_signin);
        // Waits for the server to hold the record before checking its content and then the drawn
        // mark.
        MainLooper.idleUntil(() -> mySignInOn(day) != null, 15_000);
        assertEquals("补签：上月学习了安全规程", mySignInOn(day).getString("content"));
        MainLooper.idleUntil(() -> marked(calendar, day), 15_000);
    }

    @Test
    public void pointsWithTasksRulesAndIncomeAndSpendingDetails() throws Exception {
        MyPointsActivity points = open(meTab(), R.id.llyt_points);
        // The daily sign-in task row may sit below the visible part of the list, so the scrolling
        // lookup is used.
        View signInTask = row(points, R.id.content_rv, "每日签到");
        TextView balance = points.findViewById(R.id.txt_integralBalance);
        // Waits for the available balance to load, then checks the total points beside it.
        MainLooper.idleUntil(() -> balance.getText().toString().equals("376"), 15_000);
        assertEquals("826", ((TextView) points.findViewById(R.id.txt_integral)).getText().toString());

        WebViewActvity rules = open(points, R.id.txt_right_title);
        // The rules page is loaded as HTML data into the WebView, so the loaded data is searched
        // rather than a URL.
        assertTrue(shadowOf((WebView) rules.findViewById(R.id.activity_webView)).getLastLoadDataWithBaseURL().data.contains("积分规则"));

        // The task's complete button must lead to the sign-in screen.
        signInTask.findViewById(R.id.txt_complete).performClick();
        assertTrue(Host.next(points) instanceof SignInActivity);

        CreditDetailsActivity details = open(points, R.id.llyt_jfmx);
        Ui.text(details, "每日登录");
        // Switches to the spending tab, which is page 1 of the details pager.
        Ui.click(details, "支出");
        MainLooper.idleUntil(() -> ((ViewPager) details.findViewById(R.id.view_pager)).getCurrentItem() == 1, 5_000);
        Ui.text(details, "兑换保温杯");
    }

    @Test
    public void pointsMallCategoriesAndAGoodDearerThanTheBalance() throws Exception {
        PointsMallActivity mall = open(meTab(), R.id.llyt_points_mall);
        Ui.text(mall, "可用 376");
        Ui.text(mall, "保温杯");
        // A category title is tapped through its clickable holder, turning the mall's pager to
        // page 1.
        tap(mall, "数码产品");
        MainLooper.idleUntil(() -> ((ViewPager) mall.findViewById(R.id.view_pager)).getCurrentItem() == 1, 5_000);
        // Registered before opening the good, so its balance reply is caught and the exchange
        // check runs against a known balance.
        Events events = Events.register();
        tap(mall, "蓝牙耳机");
        GoodDetailsActivity good = Host.next(mall);
        Ui.text(good, "3人已兑换");
        events.await(EventType.NETWORK_POINTS_MY_STAT);
        events.unregister();
        // The good costs more than the available points, so exchanging is refused with a toast and
        // no new screen.
        click(good, R.id.txt_dh);
        assertEquals("积分不够，无法兑换", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exchangeTwoUmbrellasToAnotherAddressCreatesTheOrder() throws Exception {
        PointsMallActivity mall = open(meTab(), R.id.llyt_points_mall);
        Events events = Events.register();
        tap(mall, "折叠雨伞");
        GoodDetailsActivity good = Host.next(mall);
        events.await(EventType.NETWORK_POINTS_MY_STAT);
        // Both the balance and the good's details have to be in before the exchange button works.
        events.await(EventType.NETWORK_GET_GOOD_VIEW); // exchange waits for the good's details too
        // Cleared so that the next wait for NETWORK_POINTS_MY_STAT needs a fresh reply from the
        // submit screen, not the one already received here.
        events.received.clear();
        SubmitGoodActivity submit = open(good, R.id.txt_dh);
        Ui.text(submit, "东华门街道1号");
        events.await(EventType.NETWORK_POINTS_MY_STAT);
        events.unregister();

        AddressListActivity addresses = open(submit, R.id.rlyt_address);
        // Picking an address returns it to the submit screen and closes the list.
        tap(addresses, "科技路88号");
        assertTrue(addresses.isFinishing());
        Ui.text(submit, "西安市雁塔区科技路88号");
        // Raises the quantity to 2. A total of 300 means 150 points each.
        click(submit, R.id.lbl_num2);
        assertEquals("300", ((TextView) submit.findViewById(R.id.txt_total_jf)).getText().toString());
        click(submit, R.id.btn_create_order);
        OrderDetailsActivity order = Host.next(submit);
        Ui.text(order, "待发货");
        Ui.text(order, "购买数量 2");
        Ui.text(order, "陕西省西安市雁塔区科技路88号");
        // The balance drops from the 376 seen on the mall screen by the 300 spent, leaving 76.
        assertEquals(76, stub.server.account(ME).getIntValue("integralBalance"));
    }

    @Test
    public void myOrdersTabsRefundWithAReasonReceiptAndRemoval() throws Exception {
        OrderListActivity orders = open(meTab(), R.id.llyt_order);
        Ui.text(orders, "话费充值卡");
        // The pager's page 1 holds the orders waiting to ship.
        Ui.click(orders, "待发货");
        MainLooper.idleUntil(() -> ((ViewPager) orders.findViewById(R.id.view_pager)).getCurrentItem() == 1, 5_000);

        Events events = Events.register();
        tap(orders, "折叠雨伞");
        OrderDetailsActivity umbrella = Host.next(orders);
        Ui.text(umbrella, "待发货");
        // The refund reasons come from the dictionary request, so the refund dialog is opened only
        // after it returns.
        events.await(EventType.NETWORK_DIC_LIST_BY_TYPE);
        events.unregister();
        click(umbrella, R.id.btn_refund_order);
        Dialog refund = dialog();
        // Submitting with no reason must be refused.
        refund.findViewById(R.id.txt_sure).performClick();
        assertEquals("请输入退单原因", ShadowToast.getTextOfLatestToast());
        tap(refund, "不想要了");
        ((EditText) refund.findViewById(R.id.edt_feedback)).setText("买重了");
        refund.findViewById(R.id.txt_sure).performClick();
        // A successful refund starts a fresh details screen for the same order.
        OrderDetailsActivity refunded = Host.next(umbrella);
        Ui.text(refunded, "已退货");
        // The stored reason is the chosen reason and the typed text joined by a comma.
        Ui.text(refunded, "不想要了,买重了");
        // The balance is 150 points above the 376 the account shows elsewhere.
        assertEquals(526, stub.server.account(ME).getIntValue("integralBalance"));

        Ui.click(orders, "待收货");
        tap(orders, "保温杯");
        OrderDetailsActivity cup = Host.next(orders);
        Ui.text(cup, "顺丰速运");
        click(cup, R.id.btn_sure_order);
        confirm("是否确认收到订单");
        waitToast("确认收货成功");
        // Confirming receipt moves order 1 to status 4 on the server.
        assertEquals(4, order(1).getIntValue("orderStatus"));

        Ui.click(orders, "已完成");
        tap(orders, "话费充值卡");
        OrderDetailsActivity card = Host.next(orders);
        Ui.text(card, "已完成");
        click(card, R.id.btn_delete_order);
        confirm("是否确定删除订单");
        waitToast("删除成功");
        // Deleting removes order 2 from the stub server entirely.
        assertEquals(null, order(2));
        ViewPager pager = orders.findViewById(R.id.view_pager);
        // Page 3 of the orders pager holds completed orders. Its view must show the received cup
        // and no longer the deleted card.
        View done = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView();
        MainLooper.idleUntil(() -> Ui.find(done, "保温杯") != null && Ui.find(done, "话费充值卡") == null, 15_000);
        Ui.click(orders, "全部"); // a page that the pager let go: back, it shows the list reloaded meanwhile
        View all = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        MainLooper.idleUntil(() -> Ui.find(all, "保温杯") != null && Ui.find(all, "话费充值卡") == null, 15_000);
    }

    @Test
    public void addressesCreatedWithTheWheelsEditedMadeDefaultAndRemoved() throws Exception {
        // Addresses are reached here through the settings screen rather than the order flow.
        SettingActivity settings = open(meTab(), R.id.llyt_setting);
        AddressListActivity list = open(settings, R.id.rlyt_address);
        Ui.text(list, "东华门街道1号");
        // Registered before the form opens, to catch the province list it requests.
        Events events = Events.register();
        CreateAddressActivity create = open(list, R.id.btn_create_address);
        // Saving is validated one field at a time: the name, then the mobile number's format, then
        // the region, then the details. Each empty or bad field is reported by its own toast.
        saveWithToast(create, "请输入收货人姓名");
        ((EditText) create.findViewById(R.id.edt_name)).setText("赵六");
        ((EditText) create.findViewById(R.id.edt_mobile)).setText("1390000");
        saveWithToast(create, "请输入正确的手机号码");
        ((EditText) create.findViewById(R.id.edt_mobile)).setText("13900000009");
        saveWithToast(create, "请选择地址");
        // The province wheel can only be filled once this list has arrived.
        events.await(EventType.NETWORK_GET_PROVINCES_LIST);
        events.unregister();
        click(create, R.id.llyt_select_address);
        Dialog provinces = dialog();
        // Province, city and district are three dialogs in a row. Each is opened by confirming the
        // previous one.
        wheel(provinces, "陕西省");
        Dialog cities = dialogAfter(provinces);
        wheel(cities, "咸阳市");
        wheel(dialogAfter(cities), "秦都区");
        Ui.text(create, "陕西省咸阳市秦都区");
        saveWithToast(create, "请输入详细地址");
        ((EditText) create.findViewById(R.id.edt_address_details)).setText("人民路1号");
        // Saving closes the form and returns to the list, where the new address is found by
        // scrolling.
        click(create, R.id.txt_right);
        // The row's edit frame opens the modify screen for that address.
        row(list, R.id.content_rv, "咸阳市秦都区人民路1号").findViewById(R.id.frame_edt_address).performClick();
        ModifyAddressActivity modify = Host.next(list);
        EditText details = modify.findViewById(R.id.edt_address_details);
        // The form is filled from a server reply, so the text is waited for before it is changed.
        MainLooper.idleUntil(() -> details.getText().toString().equals("人民路1号"), 15_000);
        details.setText("人民路2号");
        click(modify, R.id.txt_right);
        row(list, R.id.content_rv, "咸阳市秦都区人民路2号").findViewById(R.id.img_select).performClick();
        waitToast("默认地址设置成功");
        // Entry 3, the fourth stored address, is the one created here.
        JSONObject made = stub.server.list("addresses").getJSONObject(3);
        assertEquals("人民路2号", made.getString("address"));
        assertEquals(1, made.getIntValue("isDefault"));

        // A long press on the row opens the deletion prompt.
        row(list, "人民路2号").performLongClick();
        dialog().findViewById(R.id.txt_sure).performClick();
        waitToast("地址删除成功");
        MainLooper.idleUntil(() -> Ui.find(list.getWindow().getDecorView(), "人民路2号") == null, 15_000);
        // Back to three stored addresses once the created one is removed.
        assertEquals(3, stub.server.list("addresses").size());
    }

    @Test
    public void favouritesListWhatWasFavouredAndARowOpensIt() throws Exception {
        MainActivity main = start();
        // A news item on the home screen, opened to add it to the favourites.
        tap(main, "项目部开展消防应急演练");
        NewsDetailsActivity article = Host.next(main);
        click(article, R.id.img_favorite);
        waitToast("收藏成功");

        FavoritesListActivity favourites = open(meTab(main), R.id.llyt_favorites);
        Ui.text(favourites, "项目部开展消防应急演练");
        // The scrolling lookup shows that earlier favourites are listed as well, even if off
        // screen.
        row(favourites, R.id.content_rv, "公司召开安全生产工作会议");
        Ui.click(favourites, "圈子");
        // The circle favourites live on page 3 of the pager.
        MainLooper.idleUntil(() -> ((ViewPager) favourites.findViewById(R.id.view_pager)).getCurrentItem() == 3, 5_000);
        tap(favourites, "分享一个混凝土养护的小技巧");
        CircleDetailsActivity post = Host.next(favourites);
        // The row passes the post's id to the details screen in the DATA extra.
        assertEquals(3, post.getIntent().getIntExtra("DATA", -1));
    }

    @Test
    public void historyListsWhatWasReadARowOpensItAndClearingEmptiesIt() throws Exception {
        MainActivity main = start();
        tap(main, "公司召开安全生产工作会议");
        // Opening the article records it in the browsing history.
        Host.next(main);
        BrowsingHistoryActivity history = open(meTab(main), R.id.llyt_browsing_history);
        tap(history, "公司召开安全生产工作会议");
        NewsDetailsActivity article = Host.next(history);
        // The history row passes the article id in the "data" extra.
        assertEquals(1, article.getIntent().getIntExtra("data", -1));
        Ui.text(history, "安全生产基础");

        history.findViewById(R.id.right_image).performClick();
        confirm("是否确定清除历史记录?");
        Ui.text(history, "暂无数据");
        // Clearing removes every history record of account 1 from the server, not just the shown
        // rows.
        assertEquals(0, stub.server.list("history").stream().filter(h -> ((JSONObject) h).getIntValue("accountId") == 1).count());
    }

    @Test
    public void growthLogListsTheAccountsLog() throws Exception {
        MyGrowthActivity growth = open(meTab(), R.id.llyt_growth);
        Ui.text(growth, "每日登录");
        // The growth log lists each points event with the amount gained.
        Ui.text(growth, "获得5积分");
    }

    @Test
    public void helpArticleAndFeedbackThatReachesTheServer() throws Exception {
        HelpActivity help = open(meTab(), R.id.llyt_help);
        // A help question opens its article screen.
        tap(help, "如何兑换积分商品？");
        HelpDetailsActivity article = Host.next(help);
        Ui.text(article, "填写收货地址并确认即可");

        click(help, R.id.txt_feedback);
        Dialog feedback = dialog();
        assertEquals("反馈意见", ((TextView) feedback.findViewById(R.id.txt_heading)).getText().toString());
        // Submitting empty feedback is refused with a toast.
        feedback.findViewById(R.id.txt_sure).performClick();
        assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.edt_feedback)).setText("希望增加积分商品的种类");
        feedback.findViewById(R.id.txt_sure).performClick();
        waitToast("反馈成功");
        // The second stored feedback entry is the one sent here, checked for its text and its
        // account.
        JSONObject sent = stub.server.list("feedback").getJSONObject(1);
        assertEquals("希望增加积分商品的种类", sent.getString("content"));
        assertEquals(1, sent.getIntValue("accountId"));
    }

    @Test
    public void myOwnHomePageFromTheHeadAndTheName() throws Exception {
        MainActivity main = meTab();
        // The view is taken from the me fragment, found by its navigation tag. A lookup across the
        // whole activity could hit another tab's txt_name.
        View me = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.navigation_me)).getView(); // (other tabs hold a txt_name too)
        // The debounce pause, since no helper wraps these clicks.
        MainLooper.runFor(20);
        me.findViewById(R.id.txt_name).performClick();
        PersonalHomeActivity home = Host.next(main);
        // The home page opened is account 1's own.
        assertEquals(1, home.getIntent().getIntExtra("userId", -1));
        Ui.text(home, "王小明");
        Ui.text(home, "施工现场安全帽一定要戴好！");
        MainLooper.runFor(20);
        // The avatar leads to the same home page as the name.
        me.findViewById(R.id.img_head).performClick();
        assertTrue(Host.next(main) instanceof PersonalHomeActivity);
    }
}
