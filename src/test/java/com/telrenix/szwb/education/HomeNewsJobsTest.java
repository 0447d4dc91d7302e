/*
 * Runs the home tab's user journeys end to end in Robolectric against a stub server. Ui.startApp
 * logs an account in and opens MainActivity. Views are found by their shown text and tapped, and
 * Host.next returns the activity that each tap starts. Each wait is a condition passed to
 * MainLooper.idleUntil with a timeout in milliseconds, and results are checked both on screen and
 * in the stub server's stored data. The private helpers at the end search the view tree for text
 * and skip any view that is not VISIBLE. They also climb up to a view's clickable parent or list
 * row, pick the shown ViewPager page by matching its left edge to the scroll offset, and send
 * touch drags to the refresh layouts.
 */
package com.telrenix.szwb.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.telrenix.szwb.education.ui.AdActivity;
import com.telrenix.szwb.education.ui.MainActivity;
import com.telrenix.szwb.education.ui.PhotoViewActivity;
import com.telrenix.szwb.education.ui.SearchResultsActivity;
import com.telrenix.szwb.education.ui.WebViewActvity;
import com.telrenix.szwb.education.ui.message.activity.NewsDetailsActivity;
import com.telrenix.szwb.education.ui.message.activity.NewsVideoDetailsActivity;
import com.telrenix.szwb.education.ui.study.CourseDetailsActivity;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Rule;
import com.telrenix.szwb.education.utils.TimeUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home tab's jobs: news feed, articles, likes, comments, sharing, video news, search, ads and full-screen images. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp") // a tall screen: the home list's rows are laid out without scrolling
public class HomeNewsJobsTest {
    /**
     * A new stub server for each test, so likes, comments and points changed by one test do not
     * carry into the next.
     */
    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void homeShowsTabsBannerPointsAndNewsWithRefreshAndLoadMore() throws Exception {
        // already checked in today (the daily check-in would add a point while the summary loads)
        SharedPreferenceHelper.saveAutoSignInTime(RuntimeEnvironment.getApplication(), TimeUtils.getToDay2());
        MainActivity main = Ui.startApp(stub.server, "13800000001");
        Ui.text(main, "公司召开安全生产工作会议");
        Ui.text(main, "通知公告");
        // The account's points from the server, shown unchanged because no check-in point is added
        // in this test.
        assertEquals("825", ((TextView) main.findViewById(R.id.txt_my_jf)).getText().toString());
        // The banner fills its adapter only after its data arrives; at least two pages show that
        // the banner list has loaded.
        MainLooper.idleUntil(() -> bannerPager(main).getAdapter() != null && bannerPager(main).getAdapter().getCount() >= 2, 10_000);
        // An exact match, so the tab title is not confused with longer texts that contain it;
        // clickable then climbs to the tab view that handles the tap.
        clickable(exact(main, "安全教育")).performClick();
        Ui.text(main, "高处作业安全须知");
        Ui.text(main, "施工现场用电安全（视频）");
        Ui.text(main, "安全生产基础"); // the hot-course card

        // the admin publishes 21 items: a pull on the home tab shows the newest, a pull up at the list's end the older ones
        for (int i = 1; i <= 21; i++) stub.server.publishNews(2, "安全通报第" + i + "期");
        // Starts at the tab indicator and climbs its parents to the SmartRefreshLayout that wraps
        // the home tab, so the pull-down is sent to that layout.
        View home = main.findViewById(R.id.magic_indicator);
        while (!(home instanceof SmartRefreshLayout)) home = (View) home.getParent();
        // Pulling down 300 px refreshes the tab, and the newest published item, number 21, then
        // appears.
        drag(home, 300);
        Ui.text(main, "安全通报第21期");
        RecyclerView list = shownList(main);
        // Waits until the first page of at least 20 rows is bound before scrolling to its end.
        MainLooper.idleUntil(() -> list.getAdapter().getItemCount() >= 20, 10_000);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        MainLooper.runFor(100);
        // Pulling up on the list's parent, the refresh layout, at the end of the list loads the
        // next page.
        drag((View) list.getParent(), -300);
        // The list has grown past the first page once it holds at least 24 rows.
        MainLooper.idleUntil(() -> list.getAdapter().getItemCount() >= 24, 10_000);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The video item is older than the 21 new items, so it is found only at the end of the
        // loaded list.
        Ui.text(main, "施工现场用电安全（视频）");
    }

    @Test
    public void withoutServerShowsNoNetworkPanelAndRetryLoads() throws Exception {
        // Kept so the server address can be put back before the retry.
        String url = System.getProperty("edu.url");
        // Nothing listens on port 1 on the local host, so every request at start-up fails and the
        // no-network panel is shown.
        System.setProperty("edu.url", "http://127.0.0.1:1");
        MainActivity main = Ui.startApp(stub.server, "13800000001");
        Ui.text(main, "网络不给力，请检查网络后重试");
        // Restored before the retry, so the retried load can reach the stub server and show the
        // news.
        System.setProperty("edu.url", url);
        main.findViewById(R.id.btn_no_network_operate).performClick();
        Ui.text(main, "公司召开安全生产工作会议");
    }

    @Test
    public void articleShowsCommentsRecommendedAndReadingReward() throws Exception {
        NewsDetailsActivity news = openArticle(Ui.startApp(stub.server, "13800000001"));
        Ui.text(news, "安全生产，人人有责。");
        Ui.text(news, "项目部开展消防应急演练");
        // The article body is passed to the WebView with loadDataWithBaseURL, so its HTML is
        // checked there.
        assertTrue(shadowOf((WebView) news.findViewById(R.id.web_container)).getLastLoadDataWithBaseURL().data.contains("隐患排查治理"));
        // The points stored on the server before reading, to check the exact reward afterwards.
        int before = stub.server.account("13800000001").getIntValue("integral");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)); // readRewardValve
        // The reward toast uses a custom view, so its text is searched inside that view instead of
        // read with getTextOfLatestToast.
        MainLooper.idleUntil(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && find(ShadowToast.getLatestToast().getView(), "金币+2") != null, 10_000);
        assertEquals(before + 2, stub.server.account("13800000001").getIntValue("integral"));
    }

    @Test
    public void likeAndFavouriteFlipAndStayFlippedOnReopening() throws Exception {
        MainActivity main = Ui.startApp(stub.server, "13800000001");
        NewsDetailsActivity news = openArticle(main);
        // The like count is read from txt_default_dz before liking and from txt_dz after
        // reopening; 2 before becomes 3 once this account has liked.
        assertEquals("2", ((TextView) news.findViewById(R.id.txt_default_dz)).getText().toString());
        news.findViewById(R.id.rlyt_dz).performClick();
        toast("点赞成功");
        news.findViewById(R.id.img_favorite).performClick(); // the seed has it among the favourites
        toast("取消收藏");
        news.finish();

        NewsDetailsActivity again = openArticle(main);
        // The liked count view is shown only after the reopened article's data has loaded.
        MainLooper.idleUntil(() -> again.findViewById(R.id.txt_dz).isShown(), 10_000);
        assertEquals("3", ((TextView) again.findViewById(R.id.txt_dz)).getText().toString());
        // Unfavouriting leaves the icon drawn from icon_collection, while the video test expects
        // icon_collection_press after favouriting.
        assertEquals(R.mipmap.icon_collection, shadowOf(((ImageView) again.findViewById(R.id.img_favorite)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void commentReplyThreadAndCommentLike() throws Exception {
        NewsDetailsActivity news = openArticle(Ui.startApp(stub.server, "13800000001"));
        news.findViewById(R.id.popupCircleCommentEdit).performClick();
        // The comment box opens as a dialog, so its input and send button are searched in the
        // dialog's window, not in the activity.
        View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText input = Ui.find(box, EditText.class);
        // Text that is only spaces is rejected with a toast and is not sent.
        input.setText("  ");
        find(box, "发送").performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        input.setText("学习了，收获很大");
        find(box, "发送").performClick();
        Ui.text(news, "学习了，收获很大");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        // inRow climbs from the comment's text to its list row, so the like button is the one in
        // that comment's row.
        inRow(Ui.text(news, "会议精神要认真贯彻落实。"), R.id.img_dz).performClick();
        toast("点赞成功");
        // A count of 2 after the like, so the comment had one like before.
        assertEquals("2", ((TextView) inRow(Ui.text(news, "会议精神要认真贯彻落实。"), R.id.txt_num)).getText().toString());

        inRow(Ui.text(news, "会议精神要认真贯彻落实。"), R.id.txt_reply).performClick();
        // Replying opens a popup window, not an activity; the test waits for it and then searches
        // its content view.
        MainLooper.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 5_000);
        View thread = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The thread is ready once it shows the existing reply and the reply-count label.
        MainLooper.idleUntil(() -> find(thread, "同意！") != null && find(thread, "1条回复") != null, 10_000);
        thread.findViewById(R.id.popupCircleCommentEdit).performClick();
        View replyBox = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Ui.find(replyBox, EditText.class).setText("说得对");
        find(replyBox, "发送").performClick();
        toast("评论成功");
        RecyclerView replies = thread.findViewById(R.id.rv_list);
        // Scrolls to the last row so the new reply's row is bound and can be found.
        replies.scrollToPosition(replies.getAdapter().getItemCount() - 1);
        MainLooper.idleUntil(() -> find(thread, "说得对") != null, 10_000);
        // On the server, two comments now have top parent 1: the existing reply and this one.
        assertEquals(2, stub.server.list("comments").stream().filter(c -> ((com.alibaba.fastjson.JSONObject) c).getIntValue("topParentReplyId") == 1).count());
    }

    @Test
    public void shareAsksWeChatAndWithoutItSaysNotInstalled() throws Exception {
        NewsDetailsActivity news = openArticle(Ui.startApp(stub.server, "13800000001"));
        news.findViewById(R.id.img_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        clickable(find(share.getWindow().getDecorView(), "微信好友")).performClick();
        // The test device has no WeChat installed, so the share is refused with the app's
        // not-installed text.
        assertEquals(news.getString(R.string.not_install_we_chat), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoNewsPlaysWithCommentsLikeAndFavourite() throws Exception {
        MainActivity main = Ui.startApp(stub.server, "13800000001");
        clickable(exact(main, "安全教育")).performClick();
        clickable(Ui.text(main, "施工现场用电安全（视频）")).performClick();
        NewsVideoDetailsActivity video = Host.next(main);
        Ui.text(video, "一分钟了解临时用电的基本要求。");
        Ui.text(video, "高处作业安全须知"); // recommended
        GSYBaseVideoPlayer player = video.findViewById(R.id.video_play);
        // A position above 0 shows that playback has started.
        MainLooper.idleUntil(() -> player.getCurrentPositionWhenPlaying() > 0, 10_000);

        video.findViewById(R.id.rlyt_dz).performClick();
        toast("点赞成功");
        MainLooper.runFor(50);
        video.findViewById(R.id.img_favorite).performClick();
        toast("收藏成功");
        video.findViewById(R.id.popupCircleCommentEdit).performClick();
        View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Ui.find(box, EditText.class).setText("视频很实用");
        find(box, "发送").performClick();
        Ui.text(video, "视频很实用");
        video.finish();

        clickable(Ui.text(main, "施工现场用电安全（视频）")).performClick();
        NewsVideoDetailsActivity again = Host.next(main);
        Ui.text(again, "视频很实用");
        assertEquals("1", ((TextView) again.findViewById(R.id.txt_dz)).getText().toString());
        // After favouriting, the reopened video shows the icon drawn from icon_collection_press.
        assertEquals(R.mipmap.icon_collection_press, shadowOf(((ImageView) again.findViewById(R.id.img_favorite)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void searchShowsResultsByTypeAndKeepsTheKeyword() throws Exception {
        MainActivity main = Ui.startApp(stub.server, "13800000001");
        Ui.click(main, "搜索课程、资讯");
        Activity input = Host.next(main);
        Ui.text(input, "消防"); // a hot word
        input.findViewById(R.id.txt_search).performClick();
        // An empty keyword is refused with a toast, and no results screen opens.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        MainLooper.runFor(50);
        ((EditText) input.findViewById(R.id.edt_earch)).setText("安全");
        input.findViewById(R.id.txt_search).performClick();
        SearchResultsActivity results = Host.next(input);
        Ui.text(results, "高处作业安全须知");
        clickable(exact(results, "课程")).performClick();
        Ui.text(results, "安全生产基础");
        clickable(exact(results, "直播")).performClick();
        Ui.text(results, "安全生产月专题直播");
        // Both screens are closed so that the next tap on the search bar opens a new input screen,
        // which shows the saved history.
        results.finish();
        input.finish();

        Ui.click(main, "搜索课程、资讯");
        Activity again = Host.next(main);
        View history = again.findViewById(R.id.content_rv);
        // The history list shows the earlier keyword as a whole text; a partial match could hit
        // another word that contains it.
        MainLooper.idleUntil(() -> find(history, "安全", true) != null, 10_000);
        clickable(find(history, "安全", true)).performClick();
        SearchResultsActivity fromHistory = Host.next(again);
        Ui.text(fromHistory, "新员工入职安全培训圆满结束");
    }

    @Test
    public void bannerAndSplashAdsOpenTheirTargets() throws Exception {
        MainActivity main = Ui.startApp(stub.server, "13800000001");
        // All five banner pages are loaded; each page opens a different kind of target.
        MainLooper.idleUntil(() -> bannerPager(main).getAdapter() != null && bannerPager(main).getAdapter().getCount() == 5, 10_000);
        tapBanner(main, 0);
        Ui.text(Host.next(main), "项目部开展消防应急演练");
        tapBanner(main, 1);
        Activity course = Host.next(main);
        assertEquals(CourseDetailsActivity.class, course.getClass());
        // The course page gets its id as the "courseId" extra; this banner points at course 1.
        assertEquals(1, course.getIntent().getIntExtra("courseId", 0));
        tapBanner(main, 2);
        Ui.text(Host.next(main), "一分钟了解临时用电的基本要求。");
        tapBanner(main, 3);
        WebViewActvity web = Host.next(main);
        // The web banner opens share.html under the server address the app is using.
        assertEquals(System.getProperty("edu.url") + "/files/share.html", shadowOf((WebView) web.findViewById(R.id.activity_webView)).getLastLoadedUrl());
        tapBanner(main, 4);
        // Page 4 starts MainActivity with the student tab; the intent is read instead of launched,
        // and is handed to the running activity on the next line.
        Intent tab = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tab.getComponent().getClassName());
        newIntent(main, tab); // MainActivity is singleTask: the system hands the intent to the running one
        assertEquals(R.id.navigation_student, ((BottomNavigationView) main.findViewById(R.id.nav_view)).getSelectedItemId());

        // the next start shows the splash ad that this run saved; a tap opens the main screen and the ad's article
        assertTrue(SharedPreferenceHelper.getAd(main).contains("安全生产月"));
        Context app = RuntimeEnvironment.getApplication();
        // Starts AdActivity with the app's launch intent, as a cold start would.
        Activity ad = Robolectric.buildActivity(AdActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        ad.findViewById(R.id.img_ad).performClick();
        // The ad's tap starts the article with id 1 first and MainActivity second, so the two
        // started activities are read in that order.
        Intent article = shadowOf(ad).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(1, article.getIntExtra("data", 0));
        assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void articleAndPostImagesOpenTheFullScreenPager() throws Exception {
        MainActivity main = Ui.startApp(stub.server, "13800000002");
        NewsDetailsActivity news = openArticle(main);
        // the WebView's part: the page finishes loading, the app injects its image script, and the script,
        // on a tap, hands every img src and the tapped index to the bridge
        WebView web = news.findViewById(R.id.web_container);
        // Robolectric's WebView runs no page, so the test calls the page-finished callback itself,
        // which makes the app inject its image script through loadUrl.
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("imagelistner.openImage(imgurl,this.index)"));
        StringBuilder srcs = new StringBuilder();
        // Collects each img src from the loaded HTML, in page order, joined with commas, trailing
        // comma included, as the injected script would pass them.
        Matcher m = Pattern.compile("<img src=\"([^\"]+)\"").matcher(shadowOf(web).getLastLoadDataWithBaseURL().data);
        while (m.find()) srcs.append(m.group(1)).append(',');
        Object bridge = shadowOf(web).getJavascriptInterface("imagelistner");
        // The bridge's class is not visible to the test, so openImage is called by reflection with
        // index 1, the second image.
        bridge.getClass().getMethod("openImage", String.class, int.class).invoke(bridge, srcs.toString(), 1);
        // The article has two images, and the pager opens on the tapped one, index 1.
        assertPager(Host.next(news), 2, 1);
        news.finish();

        Ui.click(main, "搜索课程、资讯");
        Activity input = Host.next(main);
        ((EditText) input.findViewById(R.id.edt_earch)).setText("安全帽");
        input.findViewById(R.id.txt_search).performClick();
        Activity results = Host.next(input);
        clickable(Ui.text(results, "施工现场安全帽一定要戴好！")).performClick();
        Activity post = Host.next(results);
        RecyclerView images = post.findViewById(R.id.content_rv);
        // The post's two images are its two rows; tapping the first opens the pager at index 0.
        MainLooper.idleUntil(() -> images.getChildCount() == 2, 10_000);
        images.getChildAt(0).performClick();
        assertPager(Host.next(post), 2, 0);
    }

    /**
     * Checks that the pager has one page and one indicator dot per image and opens on the tapped
     * image, then closes it.
     */
    private static void assertPager(PhotoViewActivity photos, int pages, int shown) throws InterruptedException {
        // The close button has to finish the activity; the short run afterwards lets that finish
        // complete.
        ViewPager pager = photos.findViewById(R.id.content_vp);
        assertEquals(pages, pager.getAdapter().getCount());
        assertEquals(shown, pager.getCurrentItem());
        assertEquals(pages, ((ViewGroup) photos.findViewById(R.id.indicator_ll)).getChildCount());
        photos.findViewById(R.id.img_close).performClick();
        assertTrue(photos.isFinishing());
        MainLooper.runFor(50);
    }

    // ---- helpers ----

    private static NewsDetailsActivity openArticle(MainActivity main) throws Exception {
        // Opens the seeded meeting article and waits for its first comment, so the detail data has
        // loaded before the caller goes on.
        clickable(Ui.text(main, "公司召开安全生产工作会议")).performClick();
        NewsDetailsActivity news = Host.next(main);
        Ui.text(news, "会议精神要认真贯彻落实。");
        return news;
    }

    private static void toast(String text) throws InterruptedException {
        // Waits for a toast with this exact text; a toast posted after it would replace it as the
        // latest.
        MainLooper.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10_000);
    }

    /** The view itself or the nearest parent that reacts to a tap (a list row, a share button). */
    private static View clickable(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    /** The view with this id in the same list row as {@code inRow}. */
    private static View inRow(View inRow, int id) {
        // Climbs until the parent is the RecyclerView, so v is the row itself, and the id is then
        // searched only inside that row.
        View v = inRow;
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v.findViewById(id);
    }

    private static ViewPager bannerPager(MainActivity main) {
        // The banner's first child is the ViewPager that holds its pages.
        return (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
    }

    /** Swipes the banner to the page and taps it. */
    private static void tapBanner(MainActivity main, int page) throws InterruptedException {
        ViewPager pager = bannerPager(main);
        // Jumps without animation, and the short run lets the pager lay out and scroll to the
        // page.
        pager.setCurrentItem(page, false);
        MainLooper.runFor(50);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The page shown is the child whose left edge equals the pager's scroll offset; a page
            // laid out at left L is the one shown once scrollX is L.
            if (child.getLeft() == pager.getScrollX()) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("banner page " + page + " not shown");
    }

    /** The news list of the home tab's shown category. */
    private static RecyclerView shownList(MainActivity main) {
        // The same left-edge test as tapBanner, applied to the tab pager, so the list comes from
        // the tab page now on screen.
        ViewPager pager = main.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) return page.findViewById(R.id.content_rv);
        }
        throw new AssertionError("no tab page shown");
    }

    /** A finger pulling the refresh layout down (dy > 0) or up from its middle. */
    private static void drag(View layout, int dy) throws InterruptedException {
        // The drag starts from the layout's centre.
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 16 ms apart, each a tenth further; with dy = 300 the finger goes 30, 60, up to
        // 300 px below the start, then lifts at 200 ms.
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Lets the refresh or load-more start before the caller begins waiting.
        MainLooper.runFor(50);
    }

    private static void newIntent(Activity activity, Intent intent) throws Exception {
        // onNewIntent is protected, so it is looked up on Activity and made accessible before
        // being called.
        Method m = Activity.class.getDeclaredMethod("onNewIntent", Intent.class);
        m.setAccessible(true);
        m.invoke(activity, intent);
        MainLooper.runFor(50);
    }

    private static TextView exact(Activity activity, String text) throws InterruptedException {
        // A one-element array, so the lambda can store the view it finds for the return.
        TextView[] found = new TextView[1];
        MainLooper.idleUntil(() -> (found[0] = find(activity.getWindow().getDecorView(), text, true)) != null, 15_000);
        return found[0];
    }

    private static TextView find(View view, String text) {
        return find(view, text, false);
    }

    private static TextView find(View view, String text, boolean whole) {
        // Views that are INVISIBLE or GONE are skipped together with all their children, so text
        // on hidden pages or panels is not matched.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView) {
            String s = ((TextView) view).getText().toString();
            // With whole set the text must match exactly; otherwise any text that contains it
            // matches.
            if (whole ? s.equals(text) : s.contains(text)) return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first in child order; the first match found is returned.
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView t = find(group.getChildAt(i), text, whole);
                if (t != null) return t;
            }
        }
        return null;
    }
}
