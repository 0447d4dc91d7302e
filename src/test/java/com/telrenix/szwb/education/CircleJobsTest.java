/*
 * Drives the app's circle, people and blacklist screens end to end under Robolectric, each test
 * starting MainActivity logged in as a seeded account against the rule's stub server. Tests tap
 * views, poll the main looper until a network reply has rendered, and then check both the screen
 * and the lists the server stored. Actions by other accounts go straight to the server through
 * call and send, so the app sees them only after a refresh or a reopen. openPost stores the
 * started MainActivity in the main field, which is what lets a test read page(main) after leaving
 * a post's details. EventBus listeners registered through Events are unregistered once awaited,
 * since the default bus outlives each test.
 */
package com.telrenix.szwb.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telrenix.szwb.education.ui.MainActivity;
import com.telrenix.szwb.education.ui.PhotoViewActivity;
import com.telrenix.szwb.education.ui.WebViewActvity;
import com.telrenix.szwb.education.ui.friends.CircleDetailsActivity;
import com.telrenix.szwb.education.ui.friends.CreateCircleActivity;
import com.telrenix.szwb.education.ui.friends.FansAttentionActivity;
import com.telrenix.szwb.education.ui.friends.PersonalHomeActivity;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.telrenix.szwb.education.views.wheel.widget.WheelView;
import com.youth.banner.Banner;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The jobs of the circle tab and of people, from the app's start against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp") // a tall screen: the lists' rows are laid out without scrolling
public class CircleJobsTest {
    /**
     * The server the app talks to; call, send and the assertions on server lists read it through
     * login, baseUrl and list, and one test stops it to cut the network.
     */
    @Rule public StubServerRule stub = new StubServerRule();

    /**
     * Robolectric keeps one sandbox for all tests, and with it the libraries' statics: the screens of an earlier test
     * stay subscribed on the default EventBus (and answer this test's events with their stale session), and a click
     * that ends a test leaves ButterKnife's clicks switched off when the looper is reset before it switches them on.
     */
    @Test
    public void circleTabShowsBoardsBannerAndPostsWithRefreshAndLoadMore() throws Exception {
        // Twenty posts by another account fill board 3's first page, so 生活随笔20, the newest, tops
        // it and the older 今天食堂的饭菜不错 only shows up once the pull-up loads the next page.
        for (int i = 1; i <= 20; i++) call("13800000004", "circle/bbs/create", "bbsBoardId", 3, "content", "生活随笔" + i, "imgList", new JSONArray());
        // The account started here is the "me" that every later check on the screen refers to.
        MainActivity main = Ui.startApp(stub.server, "13800000001");
        // Opening the circle tab shows its first board page, which lists only posts by followed
        // users.
        tap(main.findViewById(R.id.navigation_friends));

        waitPage(main, "今天参加了安全培训"); // 关注: the posts of the users I follow
        assertNotNull(Ui.find(page(main), "分享一个混凝土养护的小技巧"));
        // A post by someone not followed stays off the first board, though it is shown once its
        // own board is chosen below.
        assertNull(Ui.find(page(main), "施工现场安全帽一定要戴好"));

        // Switching boards changes the pager's current page, which is why each check calls
        // page(main) again rather than keeping a view.
        Ui.click(main, "安全生产");
        waitPage(main, "施工现场安全帽一定要戴好");
        // Created behind the app's back, this post can only appear through the pull-down refresh
        // that follows.
        call("13800000003", "circle/bbs/create", "bbsBoardId", 1, "content", "新人报到，请多关照。", "imgList", new JSONArray());
        pull(page(main).findViewById(R.id.refreshLayout), true);
        waitPage(main, "新人报到，请多关照。");
        assertTrue("the banner row heads the board after a refresh", Ui.find(page(main), Banner.class) != null);

        Ui.click(main, "生活分享");
        waitPage(main, "生活随笔20");
        assertNull(Ui.find(page(main), "今天食堂的饭菜不错"));
        // atEnd scrolls to the last row on every poll, so the list is at its bottom before the
        // pull-up gesture asks for more.
        RecyclerView list = page(main).findViewById(R.id.content_rv);
        MainLooper.idleUntil(() -> atEnd(list), 5_000);
        pull(page(main).findViewById(R.id.refreshLayout), false);
        // The second wait keeps scrolling because the rows that load more adds push the end
        // further down.
        MainLooper.idleUntil(() -> atEnd(list) && Ui.find(list, "今天食堂的饭菜不错") != null, 15_000);
        assertNull("a blocked user's post stays out", Ui.find(page(main), "周末一起去爬山吗"));

        // 安全生产, two tabs from here, was let go by the pager; brought back, it still shows what a refresh brings
        call("13800000003", "circle/bbs/create", "bbsBoardId", 1, "content", "安全月活动开始报名了。", "imgList", new JSONArray());
        // Going back recreates the page, so the older post is awaited before refreshing it.
        Ui.click(main, "安全生产");
        waitPage(main, "施工现场安全帽一定要戴好");
        pull(page(main).findViewById(R.id.refreshLayout), true);
        waitPage(main, "安全月活动开始报名了。");
    }

    @Test
    public void aPostShowsItsImagesAndComments() throws Exception {
        // openPost also sets the main field; this test does not use it.
        CircleDetailsActivity post = openPost("安全生产", "今天参加了安全培训");
        Ui.text(post, "写得好！");
        Ui.text(post, "学习了。");
        assertNull("a reply shows in its thread only", Ui.find(post.getWindow().getDecorView(), "谢谢支持。"));
        RecyclerView images = post.findViewById(R.id.content_rv);
        // The image grid is awaited at its single tile before tapping it, since it fills only
        // after the post's reply arrives.
        MainLooper.idleUntil(() -> images.getChildCount() == 1, 5_000);

        tap(images.getChildAt(0));
        // The activity the tap started is taken from the details screen, so the extras checked are
        // the ones it put in the intent.
        PhotoViewActivity photos = Host.next(post);
        ArrayList<String> urls = photos.getIntent().getStringArrayListExtra("image_url_list");
        assertEquals(1, urls.size());
        // The URL is checked only by its ending, as the host part depends on the stub server's
        // address.
        assertTrue(urls.get(0), urls.get(0).endsWith("/files/bbs1.png"));
    }

    @Test
    public void publishAPostWithABoardTextAndPickedImages() throws Exception {
        MainActivity main = Ui.startApp(stub.server, "13800000001");
        tap(main.findViewById(R.id.navigation_friends));
        waitPage(main, "今天参加了安全培训");
        tap(main.findViewById(R.id.img_create));
        CreateCircleActivity create = Host.next(main);
        TextView board = Ui.text(create, "安全生产"); // the first board, chosen beforehand

        // Publishing with empty text is refused first, with the content toast.
        tap(create.findViewById(R.id.txt_create_circle));
        assertEquals("请写下你此刻想说的话", ShadowToast.getTextOfLatestToast());

        tap(create.findViewById(R.id.rlyt_ftbk));
        Dialog boards = ShadowDialog.getLatestDialog();
        ((WheelView) boards.findViewById(R.id.select_data_wheel)).setCurrentItem(1); // the user turns the wheel
        // Confirming applies wheel item 1, the second board, which reaches the server as
        // bbsBoardId 2 below.
        tap(boards.findViewById(R.id.select_pop_confirm_button));
        assertEquals("技术交流", board.getText().toString());
        // the rules open once the basic view's reply is in (a tap before it does nothing)
        MainLooper.idleUntil(() -> ReflectionHelpers.getField(create, "basicViewBean") != null, 10_000);
        tap(create.findViewById(R.id.rlyt_ftgf));
        WebViewActvity rules = Host.next(create);
        Ui.text(rules, "发帖规范");
        // The rules page gets its text in the DATA extra, taken from the basic view reply awaited
        // above.
        assertTrue(rules.getIntent().getStringExtra("DATA").contains("不得发布广告"));

        RecyclerView tiles = create.findViewById(R.id.content_rv);
        // At first the grid holds only the add tile.
        MainLooper.idleUntil(() -> tiles.getChildCount() == 1, 5_000);
        tap(tiles.getChildAt(0)); // "+": the picker, for up to 9 images
        // The picker the tile started for a result is answered with a file URI, as a real picker
        // would hand it back.
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        Intent picked = new Intent().setData(Uri.fromFile(image("photo.png")));
        // Listening starts before the result is delivered, so the event posted once the picked
        // image's upload returns cannot fire unheard.
        Events events = Events.register();
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, picked);
        events.await(EventType.NETWORK_UPLOAD_AVATAR);
        // Unregistering keeps this listener off the shared default bus for later tests.
        events.unregister();
        // Two tiles now: the uploaded image and the add tile.
        MainLooper.idleUntil(() -> tiles.getChildCount() == 2, 5_000);
        // a second image, then the first one taken out again: the second is the one that goes with the post
        tap(tiles.getChildAt(1));
        pick = shadowOf(create).getNextStartedActivityForResult().intent;
        events = Events.register();
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image("photo2.png"))));
        events.await(EventType.NETWORK_UPLOAD_AVATAR);
        events.unregister();
        MainLooper.idleUntil(() -> tiles.getChildCount() == 3, 5_000);
        tap(tiles.getChildAt(1).findViewById(R.id.img_message_second)); // the newest comes first: this is photo.png
        MainLooper.idleUntil(() -> tiles.getChildCount() == 2, 5_000);

        ((EditText) create.findViewById(R.id.edt_content)).setText("今天学习了新的施工工艺。");
        tap(create.findViewById(R.id.txt_create_circle));
        // The screen finishes only once the server accepted the post.
        MainLooper.idleUntil(create::isFinishing, 10_000);

        // The newest post is the last one in the server's list.
        JSONObject saved = last(stub.server.list("posts"));
        assertEquals("今天学习了新的施工工艺。", saved.getString("content"));
        assertEquals(2, saved.getIntValue("bbsBoardId"));
        assertEquals(1, saved.getJSONArray("imgList").size());
        // Only photo2.png is sent, since photo.png was taken out of the grid before publishing.
        assertEquals("photo2.png", saved.getJSONArray("imgList").getJSONObject(0).getString("name"));
        // The post shows on the board it was published to.
        Ui.click(main, "技术交流");
        waitPage(main, "今天学习了新的施工工艺。");
    }

    @Test
    public void publishWithoutABoardIsRefused() throws Exception {
        MainActivity main = Ui.startApp(stub.server, "13800000001");
        tap(main.findViewById(R.id.navigation_friends));
        waitPage(main, "今天参加了安全培训");
        tap(main.findViewById(R.id.img_create));
        stub.server.stop(); // no network: the boards never arrive
        // Listening starts before the screen is created, so the events its two start-up requests
        // post once they return are both caught.
        Events events = Events.register();
        CreateCircleActivity create = Host.next(main);
        events.await(EventType.NETWORK_GET_BBS_BOARD);
        events.await(EventType.NETWORK_GET_BASIC_VIEW);
        events.unregister();
        ((EditText) create.findViewById(R.id.edt_content)).setText("没有板块的帖子");
        tap(create.findViewById(R.id.txt_create_circle));
        // With no boards loaded, non-empty text now reaches the board check and is refused there.
        assertEquals("请选择发布的板块", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void likeFavouriteAndFollowFlipAndStay() throws Exception {
        CircleDetailsActivity post = openPost("技术交流", "钢筋绑扎的规范要求");
        // Waiting for the follow button's label confirms the details loaded with the author not
        // yet followed.
        Ui.text(post, "关注");
        tap(post.findViewById(R.id.img_dz));
        waitToast("点赞成功");
        tap(post.findViewById(R.id.img_favorite));
        waitToast("收藏成功");
        tap(post.findViewById(R.id.txt_follow));
        waitToast("关注成功");
        assertEquals("已关注", ((TextView) post.findViewById(R.id.txt_follow)).getText().toString());
        // Back on the main screen, the same post is opened again to see whether the three states
        // came from the server.
        post.onBackPressed();

        CircleDetailsActivity again = openFrom(main, "钢筋绑扎的规范要求");
        Ui.text(again, "已关注");
        // The drawables' resource ids show the pressed like and favourite icons, so both states
        // survived the reopen.
        assertEquals(R.mipmap.icon_bottom_dz_press, shadowOf(((ImageView) again.findViewById(R.id.img_dz)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.icon_collection_press, shadowOf(((ImageView) again.findViewById(R.id.img_favorite)).getDrawable()).getCreatedFromResId());
        tap(again.findViewById(R.id.img_dz));
        // A second tap on like removes it, with its own toast.
        waitToast("取消点赞");

        tap(main.findViewById(R.id.navigation_me));
        Ui.text(main, "粉丝");
        tap(main.findViewById(R.id.llyt_fans));
        FansAttentionActivity people = Host.next(main);
        // The following tab of the people screen now lists the author just followed.
        Ui.click(people, "关注");
        Ui.text(people, "赵强");
    }

    @Test
    public void commentReplyAndLikeComments() throws Exception {
        CircleDetailsActivity post = openPost("关注", "今天参加了安全培训");
        Ui.text(post, "学习了。");

        // The comment box opens as a dialog with its own window, searched through its decor view.
        tap(post.findViewById(R.id.popupCircleCommentEdit));
        Dialog input = ShadowDialog.getLatestDialog();
        tap(Ui.find(input.getWindow().getDecorView(), "发送"));
        // Sending an empty comment is refused and the dialog stays open.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        Ui.find(input.getWindow().getDecorView(), EditText.class).setText("讲得很实在。");
        tap(Ui.find(input.getWindow().getDecorView(), "发送"));
        waitToast("评论成功");
        Ui.text(post, "讲得很实在。");

        View liked = row(Ui.text(post, "学习了。"));
        tap(liked.findViewById(R.id.img_dz));
        waitToast("点赞成功");
        MainLooper.idleUntil(() -> "2".contentEquals(((TextView) liked.findViewById(R.id.txt_num)).getText()), 5_000); // 李娜's and mine

        // Replying to a comment opens a popup window with that comment's thread, not a dialog.
        tap(row(Ui.text(post, "写得好！")).findViewById(R.id.txt_reply));
        View thread = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitText(thread, "谢谢支持。");
        tap(thread.findViewById(R.id.popupCircleCommentEdit));
        input = ShadowDialog.getLatestDialog();
        Ui.find(input.getWindow().getDecorView(), EditText.class).setText("同感。");
        tap(Ui.find(input.getWindow().getDecorView(), "发送"));
        waitToast("评论成功");
        RecyclerView replies = thread.findViewById(R.id.rv_list);
        // The new reply is awaited at the end of the thread's list, scrolling as rows arrive.
        MainLooper.idleUntil(() -> atEnd(replies) && Ui.find(replies, "同感。") != null, 5_000);
        tap(thread.findViewById(R.id.img_dz)); // likes the comment the thread hangs on
        waitToast("点赞成功");

        JSONArray comments = stub.server.list("comments");
        assertEquals("同感。", last(comments).getString("content"));
        // The stored reply points to the comment the thread hangs on, id 5 on the server.
        assertEquals(5, last(comments).getIntValue("parentReplyId"));
    }

    @Test
    public void shareWithoutWeChatSaysItIsNotInstalled() throws Exception {
        CircleDetailsActivity post = openPost("关注", "今天参加了安全培训");
        tap(post.findViewById(R.id.img_share));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.llyt_wechat));
        // The share sheet's WeChat entry shows the not-installed string in this environment.
        waitToast(post.getString(R.string.not_install_we_chat));
    }

    @Test
    public void deleteMyPostAndItLeavesTheBoard() throws Exception {
        CircleDetailsActivity post = openPost("安全生产", "施工现场安全帽一定要戴好");
        // The more button of a post opens a dialog whose entries depend on who wrote the post.
        tap(post.findViewById(R.id.framelayout_img));
        Dialog more = ShadowDialog.getLatestDialog();
        // On one's own post the menu offers delete and no report.
        assertNull(Ui.find(more.getWindow().getDecorView(), "举报"));
        tap(Ui.find(more.getWindow().getDecorView(), "删除帖子"));
        waitToast("删除成功");
        assertTrue(post.isFinishing());
        // Deleting also drops the post from the board page still open behind the details screen.
        MainLooper.idleUntil(() -> Ui.find(page(main), "施工现场安全帽一定要戴好") == null, 5_000);
        assertNotNull(Ui.find(page(main), "今天参加了安全培训"));
        // The server no longer holds the post with id 2.
        assertEquals(0, stub.server.list("posts").stream().filter(p -> ((JSONObject) p).getIntValue("id") == 2).count());
    }

    @Test
    public void reportThePostThenBlockItsAuthor() throws Exception {
        CircleDetailsActivity post = openPost("技术交流", "钢筋绑扎的规范要求");
        tap(post.findViewById(R.id.framelayout_img));
        tap(Ui.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报"));
        Dialog report = ShadowDialog.getLatestDialog();
        View sheet = report.getWindow().getDecorView();
        waitText(sheet, "广告营销"); // the reasons MainActivity cached
        assertNotNull(Ui.find(sheet, "举报原因"));
        tap(Ui.find(sheet, "提交"));
        // Submitting with no reason picked is refused and the sheet stays open.
        assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isShowing());
        // A reason is chosen by tapping its whole row, not the text view.
        tap(row(Ui.find(sheet, "广告营销")));
        Ui.find(sheet, EditText.class).setText("推销产品");
        tap(Ui.find(sheet, "提交"));
        waitToast("举报成功");
        JSONObject sent = last(stub.server.list("feedback"));
        // The sheet joins the picked reason and the typed text with a comma into one content
        // string.
        assertEquals("广告营销,推销产品", sent.getString("content"));
        assertEquals(4, sent.getIntValue("dataTypeId"));
        assertEquals(4, sent.getIntValue("dataId"));

        tap(post.findViewById(R.id.framelayout_img));
        tap(Ui.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "加入黑名单"));
        waitToast("拉黑成功");
        // Blocking the author closes the details screen and clears their posts from the board.
        assertTrue(post.isFinishing());
        MainLooper.idleUntil(() -> Ui.find(page(main), "钢筋绑扎的规范要求") == null, 10_000);
        waitPage(main, "分享一个混凝土养护的小技巧");
        tap(main.findViewById(R.id.navigation_me));
        Ui.text(main, "设置");
        tap(main.findViewById(R.id.llyt_setting));
        Activity settings = Host.next(main);
        tap(settings.findViewById(R.id.rlyt_black));
        // The blacklist, opened from settings, now holds the blocked author.
        Ui.text(Host.next(settings), "赵强");
    }

    @Test
    public void aUsersHomePageShowsTheirPostsAndSignIns() throws Exception {
        MainActivity main = Ui.startApp(stub.server, "13800000001");
        tap(main.findViewById(R.id.navigation_friends));
        // Tapping the author's avatar in a board row opens their home page.
        tap(row(waitPage(main, "今天参加了安全培训")).findViewById(R.id.img_head));
        PersonalHomeActivity home = Host.next(main);
        Ui.text(home, "李娜");
        Ui.text(home, "300"); // points
        assertEquals("2", ((TextView) home.findViewById(R.id.txt_gz)).getText().toString()); // follows 王小明 and 张建国
        assertEquals("1", ((TextView) home.findViewById(R.id.txt_fx)).getText().toString()); // followed by 王小明
        ViewPager tabs = home.findViewById(R.id.view_pager);
        // The home page's pager starts on the tab with the user's posts.
        waitText(page(tabs), "今天参加了安全培训");

        // The sign-in tab lists that user's sign-in entries, which can be liked like posts.
        tap(Ui.text(home, "签到"));
        waitText(page(tabs), "早起打卡。");
        tap(row(waitText(page(tabs), "新的一天，加油！")).findViewById(R.id.img_dz));
        waitToast("点赞成功");
    }

    @Test
    public void myCircleListsMyOwnPosts() throws Exception {
        MainActivity main = Ui.startApp(stub.server, "13800000001");
        tap(main.findViewById(R.id.navigation_me));
        Ui.text(main, "我的圈子");
        tap(main.findViewById(R.id.llyt_my_circle));
        Activity mine = Host.next(main);
        Ui.text(mine, "施工现场安全帽一定要戴好");
        Ui.text(mine, "今天食堂的饭菜不错");
        // Only the logged-in account's own posts are listed, not those of users it follows.
        assertNull(Ui.find(mine.getWindow().getDecorView(), "今天参加了安全培训"));
    }

    @Test
    public void publishingFromAnEmptyMyCircleListsThePost() throws Exception {
        call("13800000003", "circle/bbs/removeBbs", "id", 3); // 张建国's only post
        MainActivity main = Ui.startApp(stub.server, "13800000003");
        tap(main.findViewById(R.id.navigation_me));
        Ui.text(main, "我的圈子");
        tap(main.findViewById(R.id.llyt_my_circle));
        Activity mine = Host.next(main);
        // With no posts, the screen shows an empty state with a button that leads to publishing.
        Ui.text(mine, "暂无内容,快去发布吧");
        tap(mine.findViewById(R.id.btn_operate));
        CreateCircleActivity create = Host.next(mine);
        Ui.text(create, "安全生产");
        ((EditText) create.findViewById(R.id.edt_content)).setText("第一次发帖。");
        tap(create.findViewById(R.id.txt_create_circle));
        MainLooper.idleUntil(create::isFinishing, 10_000);
        // Returning from publishing, the list already holds the new post.
        Ui.text(mine, "第一次发帖。");
    }

    @Test
    public void fansAndFollowingFollowAndUnfollowFromTheList() throws Exception {
        MainActivity main = Ui.startApp(stub.server, "13800000001");
        tap(main.findViewById(R.id.navigation_me));
        Ui.text(main, "粉丝");
        tap(main.findViewById(R.id.llyt_fans));
        FansAttentionActivity people = Host.next(main);
        ViewPager tabs = people.findViewById(R.id.view_pager);
        waitText(page(tabs), "李娜");
        waitText(page(tabs), "张建国");
        // row climbs from the name to its list row, where the follow button for that person sits.
        TextView follow = row(waitText(page(tabs), "赵强")).findViewById(R.id.txt_fans);
        assertEquals("关注", follow.getText().toString()); // a fan I do not follow back
        tap(follow);
        // The button flips once the follow request's reply is handled.
        MainLooper.idleUntil(() -> "已关注".contentEquals(follow.getText()), 10_000);

        // The label now also matches the following tab's title, which is what this finds and taps.
        tap(Ui.text(people, "关注"));
        waitText(page(tabs), "张建国");
        // The refresh brings in the account followed just before on the fans tab.
        pull(page(tabs).findViewById(R.id.refreshLayout), true);
        waitText(page(tabs), "赵强");
        TextView unfollow = row(waitText(page(tabs), "张建国")).findViewById(R.id.txt_fans);
        tap(unfollow);
        MainLooper.idleUntil(() -> "关注".contentEquals(unfollow.getText()), 10_000);
        // The server no longer holds account 1 following account 3.
        assertFalse(related(stub.server.list("follows"), 1, 3));
    }

    @Test
    public void blacklistRemovesAUserAfterConfirming() throws Exception {
        MainActivity main = Ui.startApp(stub.server, "13800000001");
        tap(main.findViewById(R.id.navigation_me));
        Ui.text(main, "设置");
        tap(main.findViewById(R.id.llyt_setting));
        Activity settings = Host.next(main);
        tap(settings.findViewById(R.id.rlyt_black));
        Activity blacklist = Host.next(settings);
        Ui.text(blacklist, "孙杰");
        // The delete icon in a blocked user's row asks for confirmation first.
        tap(row(Ui.text(blacklist, "钱芳")).findViewById(R.id.img_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        waitText(confirm.getWindow().getDecorView(), "是否移除此记录");
        tap(Ui.find(confirm.getWindow().getDecorView(), "确定"));
        // Only the confirmed row leaves the list; the other blocked user stays.
        MainLooper.idleUntil(() -> Ui.find(blacklist.getWindow().getDecorView(), "钱芳") == null, 10_000);
        Ui.text(blacklist, "孙杰");
        // The server no longer holds account 1's block on account 5.
        assertFalse(related(stub.server.list("blocks"), 1, 5));
    }

    // ---- helpers ----

    private MainActivity main;

    /**
     * Stores the started activity in the main field, so a test can inspect the board page after
     * closing the details screen.
     */
    private CircleDetailsActivity openPost(String board, String text) throws Exception {
        main = Ui.startApp(stub.server, "13800000001");
        tap(main.findViewById(R.id.navigation_friends));
        waitPage(main, "今天参加了安全培训");
        Ui.click(main, board);
        return openFrom(main, text);
    }

    private CircleDetailsActivity openFrom(MainActivity main, String text) throws Exception {
        tap(row(waitPage(main, text)));
        CircleDetailsActivity post = Host.next(main);
        Ui.text(post, text);
        return post;
    }

    /** The root view of the circle tab's current board page. */
    private static View page(MainActivity main) {
        // The circle tab's fragment is tagged with its navigation id as a string; null is returned
        // until it and its view exist, so waits keep polling.
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("" + R.id.navigation_friends);
        return tab == null || tab.getView() == null ? null : page((ViewPager) tab.getView().findViewById(R.id.view_pager));
    }

    /** The root view of the pager's current page. */
    private static View page(ViewPager pager) {
        if (pager == null || pager.getAdapter() == null) return null;
        // Goes through the adapter's getItem for the pager's current position and returns that
        // fragment's view.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** Waits until the current board page shows the text. */
    private static TextView waitPage(MainActivity main, String text) throws InterruptedException {
        TextView[] found = new TextView[1];
        // The array carries the found view out of the lambda, and page(main) is worked out again
        // on each poll because the page can be replaced meanwhile.
        MainLooper.idleUntil(() -> page(main) != null && (found[0] = Ui.find(page(main), text)) != null, 15_000);
        return found[0];
    }

    private static TextView waitText(View root, String text) throws InterruptedException {
        TextView[] found = new TextView[1];
        MainLooper.idleUntil(() -> (found[0] = Ui.find(root, text)) != null, 15_000);
        return found[0];
    }

    private static void waitToast(String text) throws InterruptedException {
        MainLooper.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 15_000);
    }

    /** Scrolls the list to its end, and tells whether it is there. */
    private static boolean atEnd(RecyclerView list) {
        // canScrollVertically(1) turns false only when the list cannot move further down, which is
        // when its last row is in view.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        return !list.canScrollVertically(1);
    }

    /** The list row that holds the view. */
    private static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** A tap, a moment after what went before (ButterKnife ignores a second click in the same frame). */
    private static void tap(View v) {
        // Idling before the click lets the previous click's frame pass; idling after runs the work
        // the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger pulling the list down (refresh) or up (load more). */
    private static void pull(View layout, boolean down) throws InterruptedException {
        // The finger starts mid-view and moves 400dp; at density 2 that is 800 pixels, positive
        // for a pull down and negative for a pull up.
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f, dy = (down ? 1 : -1) * 400 * layout.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten move events, 10 ms apart, each a tenth of the distance, so the layout sees a steady
        // drag rather than a jump.
        for (int i = 1; i <= 10; i++) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        // The finger lifts at the end point 120 ms after touching down.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Running the looper 50 ms lets the layout start the refresh or load more that the gesture
        // triggered.
        MainLooper.runFor(50);
    }

    /** A file as the system picker hands it on. */
    private static File image(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The server's sample image is copied under a new name, so the upload carries that name,
        // as checked with photo2.png.
        Files.copy(Path.of("stubs/server/data/files/bbs1.png"), f.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return f;
    }

    /** Whether the server's follows or blocks hold this pair. */
    private static boolean related(JSONArray list, int accountId, int dataId) {
        // Used on both the follows and the blocks list, which store the pair as accountId and
        // dataId.
        return list.stream().anyMatch(o -> ((JSONObject) o).getIntValue("accountId") == accountId && ((JSONObject) o).getIntValue("dataId") == dataId);
    }

    private static JSONObject last(JSONArray list) {
        // The server appends new records, so the last element is the one the test just caused.
        return list.getJSONObject(list.size() - 1);
    }

    /** Another user's action, straight against the server. */
    private JSONObject call(String mobile, String path, Object... kv) throws Exception {
        JSONObject body = new JSONObject();
        // Arguments go as key, value pairs; for example ("id", 3) becomes {"id":3}.
        for (int i = 0; i < kv.length; i += 2) body.put((String) kv[i], kv[i + 1]);
        // Logging in as the given mobile yields the token the request is sent with.
        return send(stub.server.login(mobile), path, body);
    }

    private JSONObject send(String token, String path, JSONObject body) throws Exception {
        // Requests go to the server's /api-app/ path as JSON posts, carrying the token in the
        // X-Token header.
        Request req = new Request.Builder().url(stub.server.baseUrl() + "/api-app/" + path).header("X-Token", token)
                .post(RequestBody.create(MediaType.get("application/json"), body.toJSONString())).build();
        try (okhttp3.Response res = new OkHttpClient().newCall(req).execute()) {
            JSONObject reply = JSON.parseObject(res.body().string());
            // A reply without Success true fails the test, showing the whole reply as the message.
            assertTrue(reply.toJSONString(), reply.getBooleanValue("Success"));
            return reply;
        }
    }
}
