package com.telrenix.szwb.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;
import com.alibaba.fastjson.JSONObject;
import com.telrenix.szwb.education.live.activitys.LiveActivity;
import com.telrenix.szwb.education.live.ui.VideoGridContainer;
import com.telrenix.szwb.education.ui.MainActivity;
import com.telrenix.szwb.education.ui.live.LiveDetailsActivity;
import com.telrenix.szwb.education.ui.live.LiveListActivity;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.telrenix.szwb.education.views.MyStandardGSYVideoPlayer;
import io.agora.rtc.RtcEngine;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp") // a tall screen: lists and comments are laid out without scrolling
public class LiveJobsTest {
    @Rule public StubServerRule stub = new StubServerRule();

    /**
     * One sandbox serves all tests, and the libraries' statics with it: the screens of an earlier test stay on the
     * default EventBus and on the RTC engine, and a click that ends a test leaves ButterKnife's clicks switched off.
     */
    @Test
    public void statusTabsListTheLessons() throws Exception {
        LiveListActivity list = liveList("13800000001");
        ViewPager pager = list.findViewById(R.id.view_pager);
        MainLooper.idleUntil(() -> titles(pager).size() > 0 && list(pager).getAdapter().getItemCount() == 7, 15_000);
        Ui.click(list, "直播中");
        MainLooper.idleUntil(() -> titles(pager).equals(List.of("钢筋工程技术答疑", "施工现场安全巡查直播")), 15_000);
        Ui.click(list, "回放");
        MainLooper.idleUntil(() -> titles(pager).equals(List.of("消防安全知识讲座（回放）", "混凝土养护技术分享（回放）")), 15_000);
        Ui.click(list, "未开始");
        MainLooper.idleUntil(() -> titles(pager).equals(List.of("班组安全交底示范", "安全生产月专题直播")), 15_000);
    }

    @Test
    public void watchALiveLessonAndChat() throws Exception {
        LiveListActivity list = liveList("13800000001");
        LiveActivity live = open(list, "直播中", "施工现场安全巡查直播");
        // the pull stream plays, and the chat shows over it
        View chat = live.findViewById(R.id.view_pager);
        MainLooper.idleUntil(() -> chat.isShown(), 15_000);
        assertEquals(View.VISIBLE, live.findViewById(R.id.video_play).getVisibility());
        // the user is in the room's chat once it counts them
        TextView online = chat.findViewById(R.id.txt_live_totl);
        MainLooper.idleUntil(() -> "1".equals(online.getText().toString()), 10_000);
        live.findViewById(R.id.popupCircleCommentEdit).performClick();
        Dialog box = ShadowDialog.getLatestDialog();
        Ui.find(box.getWindow().getDecorView(), EditText.class).setText("老师好，声音很清楚");
        Ui.find(box.getWindow().getDecorView(), "发送").performClick();
        box.dismiss();
        Ui.text(live, "老师好，声音很清楚");
        Ui.text(live, "王小明:");
        // 李娜 comes into the room on her phone and says hello: the online count follows, her words show
        WebSocketClient other = viewer("13800000002", 2);
        MainLooper.idleUntil(() -> "2".equals(online.getText().toString()), 10_000);
        Ui.text(live, "李娜 ");
        other.send("SEND\ndestination:/sendMessage\n\n{\"destination\":\"/mass/live/2\",\"message\":{\"command\":\"TextMessage\","
                + "\"data\":{\"fromAccountId\":2,\"fromAccountName\":\"李娜\",\"message\":\"大家好\"}}}\0");
        Ui.text(live, "大家好");
        other.closeBlocking();
        MainLooper.idleUntil(() -> "1".equals(online.getText().toString()), 10_000);
    }

    @Test
    public void bookAComingLessonAndFollowTheTeacher() throws Exception {
        LiveListActivity list = liveList("13800000005");
        Events events = Events.register();
        LiveActivity live = open(list, "未开始", "安全生产月专题直播");
        events.await(EventType.NETWORK_GET_PUSH_PULL_URL); // the room has set up its preview, as a user sees before booking
        events.unregister();
        Ui.text(live, "预约直播").performClick();
        MainLooper.idleUntil(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals(View.GONE, live.findViewById(R.id.btn_yy_live).getVisibility());
        live.findViewById(R.id.txt_focus).performClick();
        MainLooper.idleUntil(() -> live.findViewById(R.id.txt_focus).getVisibility() == View.INVISIBLE, 10_000);
        live.finish();
        LiveActivity again = open(list, "未开始", "安全生产月专题直播");
        MainLooper.idleUntil(() -> again.findViewById(R.id.txt_focus).getVisibility() == View.INVISIBLE, 10_000);
        assertEquals(View.GONE, again.findViewById(R.id.btn_yy_live).getVisibility());
    }

    @Test
    public void broadcastAsTheTeacher() throws Exception {
        LiveListActivity list = liveList("13800000001");
        LiveActivity live = open(list, "未开始", "班组安全交底示范");
        Set<String> pushed = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(RtcEngine.class, "sInstance"), "mPublishUrls");
        MainLooper.idleUntil(() -> pushed.size() == 1, 10_000); // the room's push address is in
        Ui.text(live, "开始直播").performClick();
        // the camera's picture goes out on the channel named after the lesson, the room is live for everyone
        VideoGridContainer grid = live.findViewById(R.id.live_video_grid_layout);
        MainLooper.idleUntil(() -> grid.getChildCount() == 1, 10_000);
        assertEquals(View.GONE, live.findViewById(R.id.btn_start_live).getVisibility());
        assertEquals(2, lesson(5).getIntValue("type"));
        // the teacher leaves the app for a moment: the stream stops going out, and goes out again on coming back
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(live);
        system.callActivityOnStop(live);
        assertTrue(pushed.isEmpty());
        system.callActivityOnRestart(live);
        system.callActivityOnStart(live);
        system.callActivityOnResume(live);
        assertEquals(1, pushed.size());
        // back: asked first, then the lesson ends
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(Ui.find(ask.getWindow().getDecorView(), "确认结束当前直播吗?"));
        Ui.find(ask.getWindow().getDecorView(), "确定").performClick();
        MainLooper.idleUntil(live::isFinishing, 10_000);
        assertEquals(4, lesson(5).getIntValue("type"));
    }

    @Test
    public void backLeavesALessonWhoseRoomDidNotLoad() throws Exception {
        LiveListActivity list = liveList("13800000001");
        Ui.click(list, "直播中");
        ViewPager pager = list.findViewById(R.id.view_pager);
        MainLooper.idleUntil(() -> row(pager, "施工现场安全巡查直播") != null, 15_000);
        stub.server.stop(); // no network: the room never arrives
        Events events = Events.register();
        row(pager, "施工现场安全巡查直播").performClick();
        LiveActivity live = Host.next(list);
        events.await(EventType.NETWORK_GET_LIVE_VIEW);
        events.unregister();
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        MainLooper.idleUntil(live::isFinishing, 5_000);
    }

    @Test
    public void replayWithLikesFavouritesAndComments() throws Exception {
        LiveListActivity list = liveList("13800000005");
        LiveDetailsActivity replay = open(list, "回放", "消防安全知识讲座（回放）");
        Ui.text(replay, "回放很清楚。");
        MyStandardGSYVideoPlayer player = replay.findViewById(R.id.video_play);
        MainLooper.idleUntil(() -> player.getCurrentPositionWhenPlaying() > 0, 10_000);
        replay.findViewById(R.id.img_dz).performClick();
        MainLooper.idleUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        replay.findViewById(R.id.img_favorite).performClick();
        MainLooper.idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        // a comment's like
        View comment = (View) Ui.text(replay, "讲得很好。").getParent();
        comment.findViewById(R.id.img_dz).performClick();
        MainLooper.idleUntil(() -> "2".equals(((TextView) comment.findViewById(R.id.txt_num)).getText().toString()), 10_000);
        // comment: empty first, then with words
        replay.findViewById(R.id.popupCircleCommentEdit).performClick();
        Dialog box = ShadowDialog.getLatestDialog();
        EditText input = Ui.find(box.getWindow().getDecorView(), EditText.class);
        input.setText("  ");
        Ui.find(box.getWindow().getDecorView(), "发送").performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        input.setText("灭火器的用法讲得很清楚");
        Ui.find(box.getWindow().getDecorView(), "发送").performClick();
        Ui.text(replay, "灭火器的用法讲得很清楚");
        // the first comment on a replay that has none shows the list in place of the empty view
        LiveDetailsActivity bare = open(list, "回放", "混凝土养护技术分享（回放）");
        Ui.text(bare, "暂无评论");
        bare.findViewById(R.id.popupCircleCommentEdit).performClick();
        View first = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Ui.find(first, EditText.class).setText("养护要点记下了");
        Ui.find(first, "发送").performClick();
        Ui.text(bare, "养护要点记下了");
        assertNull(Ui.find(bare.getWindow().getDecorView(), "暂无评论"));
    }

    private JSONObject lesson(int id) {
        for (Object l : stub.server.list("lives")) if (((JSONObject) l).getIntValue("id") == id) return (JSONObject) l;
        return null;
    }

    /** Another account in the live room, on its own phone: a plain STOMP client subscribed to the room. */
    private WebSocketClient viewer(String mobile, int liveId) throws Exception {
        WebSocketClient c = new WebSocketClient(URI.create(stub.server.chatUrl() + "/notification/websocket?X-Token=" + stub.server.login(mobile))) {
            @Override public void onOpen(ServerHandshake h) {
                send("CONNECT\naccept-version:1.2\n\n\0");
                send("SUBSCRIBE\nid:0\ndestination:/mass/live/" + liveId + "\n\n\0");
            }
            @Override public void onMessage(String message) { }
            @Override public void onClose(int code, String reason, boolean remote) { }
            @Override public void onError(Exception ex) { }
        };
        c.connectBlocking();
        return c;
    }

    private LiveListActivity liveList(String mobile) throws Exception {
        MainActivity main = Ui.startApp(stub.server, mobile);
        main.findViewById(R.id.llyt_live).performClick();
        return Host.next(main);
    }

    /** Opens the lesson from its status tab on the list. */
    private static <T extends Activity> T open(LiveListActivity list, String tab, String title) throws Exception {
        Ui.click(list, tab);
        ViewPager pager = list.findViewById(R.id.view_pager);
        MainLooper.idleUntil(() -> row(pager, title) != null, 15_000);
        row(pager, title).performClick();
        return Host.next(list);
    }

    /** The row of the pager's current page that holds this lesson. */
    private static View row(ViewPager pager, String title) {
        int i = titles(pager).indexOf(title);
        return i < 0 ? null : list(pager).getChildAt(i);
    }

    /** The lesson titles in the list of the pager's current page. */
    private static List<String> titles(ViewPager pager) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = list(pager);
        if (rv == null || rv.getVisibility() != View.VISIBLE) return out;
        for (int i = 0; i < rv.getChildCount(); i++) out.add(((TextView) rv.getChildAt(i).findViewById(R.id.txt_title)).getText().toString());
        return out;
    }

    /** The list of the pager's current page. */
    private static RecyclerView list(ViewPager pager) {
        for (Fragment f : ((FragmentActivity) pager.getContext()).getSupportFragmentManager().getFragments())
            if (f.getView() != null && f.getArguments() != null && f.getArguments().getInt("DATA") == pager.getCurrentItem())
                return f.getView().findViewById(R.id.content_rv);
        return null;
    }
}
