package com.telrenix.szwb.education;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.ui.AdActivity;
import com.telrenix.szwb.education.ui.Constants;
import com.telrenix.szwb.education.ui.MainActivity;
import com.telrenix.szwb.education.ui.UpgradeAppActivity;
import com.telrenix.szwb.education.ui.WebViewActvity;
import com.telrenix.szwb.education.ui.friends.fragment.FriendsFragment;
import com.telrenix.szwb.education.ui.me.fragment.MeFragment;
import com.telrenix.szwb.education.ui.message.activity.NewsDetailsActivity;
import com.telrenix.szwb.education.ui.message.fragment.MessageFragment2;
import com.telrenix.szwb.education.ui.message.fragment.NotifyFragment;
import com.telrenix.szwb.education.ui.person.DeptListActivity;
import com.telrenix.szwb.education.ui.person.InputUserInfoActivity;
import com.telrenix.szwb.education.ui.person.LoginActivity;
import com.telrenix.szwb.education.ui.person.SettingActivity;
import com.telrenix.szwb.education.ui.person.WXLoginBandingActivity;
import com.telrenix.szwb.education.ui.study.fragment.StudentInfoFragment;
import com.telrenix.szwb.education.utils.FileUtils;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.TimeUtils;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.telrenix.szwb.education.views.wheel.widget.WheelView;
import com.telrenix.szwb.education.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.samples.facedetect.FdActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the start and the account, from the app's start against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    @Rule public StubServerRule stub = new StubServerRule();
    private final Context app = RuntimeEnvironment.getApplication();
    /** The screens this test started: they end with it, as the process would (else, still subscribed to EventBus, they answer the next test's events). */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void endScreens() {
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) screen.pause().stop().destroy();
        }
    }

    /** The main screen saves the ad, basic view and dictionary; the next start shows the ad; skip goes on, a tap opens its link. */
    @Test
    public void startShowsTheSavedAdThenSkipOrTapGoesOn() throws Exception {
        Ui.loggedInAs(stub.server, "13800000001");
        open(launch(), MainActivity.class);
        MainLooper.idleUntil(() -> !SharedPreferenceHelper.getAd(app).isEmpty() && !SharedPreferenceHelper.getBaseView(app).isEmpty()
                && !SharedPreferenceHelper.getCourseFk(app).isEmpty(), 15_000);
        assertTrue(SharedPreferenceHelper.getAd(app).contains("ad1.png"));
        assertTrue(SharedPreferenceHelper.getBaseView(app).contains("用户协议"));
        assertTrue(SharedPreferenceHelper.getCourseFk(app).contains("广告营销"));

        ActivityController<AdActivity> ad = launch();
        Ui.text(ad.get(), "跳过(2s)");
        ad.get().findViewById(R.id.txt_time).performClick();
        open(ad, MainActivity.class);

        ActivityController<AdActivity> again = launch();
        again.get().findViewById(R.id.img_ad).performClick();
        Ui.text(open(again, NewsDetailsActivity.class), "公司召开安全生产工作会议"); // the ad's link, started last, over the main screen
        open(again.get(), MainActivity.class);
    }

    /** First-run consent: disagree leaves; the links open the texts; agree needs the box ticked, goes on and is remembered. */
    @Test
    public void theFirstStartAsksForConsentOnce() throws Exception {
        ActivityController<AdActivity> first = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_cancel).performClick();
        assertTrue(first.get().isFinishing());
        assertNull(shadowOf(first.get()).getNextStartedActivity());

        Events events = Events.register();
        ActivityController<AdActivity> again = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        events.await(EventType.NETWORK_GET_BASIC_VIEW);
        events.unregister();
        TextView prompt = dialog.findViewById(R.id.txt_prompt);
        ((Spanned) prompt.getText()).getSpans(0, prompt.length(), ClickableSpan.class)[1].onClick(prompt);
        assertTrue(webText(page(again.get(), "隐私政策")).contains("我们仅收集提供学习服务所必需的信息"));

        dialog.findViewById(R.id.txt_sure).performClick();
        assertEquals(app.getString(R.string.main_tab_str347), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.checkbox).performClick();
        dialog.findViewById(R.id.txt_sure).performClick();
        assertFalse(dialog.isShowing());
        open(again, MainActivity.class);

        open(launch(), MainActivity.class);
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    /** The five tabs switch fragments (group selected at start); the first back only warns, a second within two seconds leaves. */
    @Test
    public void tabsSwitchFragmentsAndTwoBacksLeave() throws Exception {
        MainActivity main = start("13800000001");
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        assertEquals(R.id.navigation_group, nav.getSelectedItemId());
        int[] tabs = {R.id.navigation_message, R.id.navigation_friends, R.id.navigation_student, R.id.navigation_me, R.id.navigation_group};
        Class<?>[] shown = {NotifyFragment.class, FriendsFragment.class, StudentInfoFragment.class, MeFragment.class, MessageFragment2.class};
        for (int i = 0; i < tabs.length; i++) {
            tap(main.findViewById(tabs[i]));
            assertEquals(tabs[i], nav.getSelectedItemId());
            for (Fragment f : main.getSupportFragmentManager().getFragments())
                assertEquals(f.toString(), shown[i].isInstance(f), f.isVisible());
            if (tabs[i] == R.id.navigation_me) Ui.text(main, "王小明");
        }

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(app.getString(R.string.exit_back), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /** A rejected token (401) sends the logout broadcast and the main screen opens login; an account not activated goes to activation. */
    @Test
    public void aRejectedTokenOpensLoginAndAnInactiveAccountActivation() throws Exception {
        MainActivity main = start("13800000001");
        stub.server.expireToken(SharedPreferenceHelper.getUserToken(app));
        main.findViewById(R.id.navigation_me).performClick();
        LoginActivity login = open(main, LoginActivity.class);
        Ui.text(login, "手机号登录");
        assertTrue(main.isFinishing());
        assertNull(SharedPreferenceHelper.getAccountInfo(app).id);

        MainActivity fresh = start("13900000011");
        fresh.findViewById(R.id.navigation_me).performClick();
        Ui.text(open(fresh, InputUserInfoActivity.class), "实名认证");
        assertTrue(fresh.isFinishing());
    }

    /** Phone number, code, log in: the main screen with the account. Mistakes: box unticked, empty or malformed number, wrong code. */
    @Test
    public void smsLoginOpensTheMainScreenWithTheAccount() throws Exception {
        LoginActivity login = loginScreen();
        EditText phone = login.findViewById(R.id.edt_phone);
        View send = login.findViewById(R.id.btn_login);
        tap(send);
        assertEquals("请阅读和勾选用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        tap(login.findViewById(R.id.checkbox));
        assertTrue(send.isClickable());
        tap(send);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        phone.setText("12800000001");
        tap(send);
        assertEquals("请输入手机正确的手机号码", ShadowToast.getTextOfLatestToast());

        phone.setText("13800000001");
        tap(send);
        Ui.text(login, "已向您的手机13800000001发送验证码");
        String code = stub.server.lastSmsCode("13800000001");
        typeCode(login, code.equals("000000") ? "111111" : "000000");
        MainLooper.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 15_000);
        typeCode(login, code);
        MainActivity main = open(login, MainActivity.class);
        assertTrue(login.isFinishing());
        main.findViewById(R.id.navigation_me).performClick();
        Ui.text(main, "王小明");
        assertEquals("13800000001", SharedPreferenceHelper.getLastLoginMobile(app));
    }

    /** The login screen's links and the settings rows open the agreement and privacy texts of the basic view. */
    @Test
    public void agreementAndPrivacyPagesShowTheBasicViewsTexts() throws Exception {
        Events events = Events.register();
        LoginActivity login = loginScreen();
        MainLooper.idleUntil(() -> events.received.stream().filter(e -> e.getType() == EventType.NETWORK_GET_BASIC_VIEW).count() >= 2, 15_000); // the login screen's too
        events.unregister();
        tap(login.findViewById(R.id.txt_user));
        assertTrue(webText(page(login, "用户协议")).contains("欢迎使用员工教育平台"));
        tap(login.findViewById(R.id.txt_private));
        assertTrue(webText(page(login, "隐私政策")).contains("我们仅收集提供学习服务所必需的信息"));

        MainActivity main = start("13800000001");
        main.findViewById(R.id.navigation_me).performClick();
        MainLooper.idleUntil(() -> main.findViewById(R.id.llyt_setting) != null, 5_000);
        tap(main.findViewById(R.id.llyt_setting));
        Activity settings = open(main, SettingActivity.class);
        tap(settings.findViewById(R.id.rlyt_user));
        assertTrue(webText(page(settings, "用户协议")).contains("欢迎使用员工教育平台"));
        tap(settings.findViewById(R.id.rlyt_private));
        assertTrue(webText(page(settings, "隐私政策")).contains("我们仅收集提供学习服务所必需的信息"));
    }

    /** The WeChat button asks WeChat (a toast while it is not installed); WeChat's answer for a bound account logs it in. */
    @Test
    public void weChatLoginLogsABoundAccountIn() throws Exception {
        LoginActivity login = loginScreen();
        tap(login.findViewById(R.id.img_wx));
        assertEquals(app.getString(R.string.not_install_we_chat), ShadowToast.getTextOfLatestToast());
        installWeChat();
        tap(login.findViewById(R.id.img_wx));
        weChatAnswers("code-lina", "wx_openid_lina");
        MainActivity main = open(login, MainActivity.class);
        main.findViewById(R.id.navigation_me).performClick();
        Ui.text(main, "李娜");
    }

    /** WeChat's answer for an account bound to nobody opens the binding screen; a phone number and its code bind it and log in. */
    @Test
    public void weChatLoginOfAnUnboundAccountBindsAPhoneNumber() throws Exception {
        LoginActivity login = loginScreen();
        installWeChat();
        tap(login.findViewById(R.id.img_wx));
        Activity binding = open(weChatAnswers("code-new", "wx_openid_new"), WXLoginBandingActivity.class);
        ((EditText) binding.findViewById(R.id.edt_phone)).setText("13800000003");
        tap(binding.findViewById(R.id.btn_login));
        Ui.text(binding, "已向您的手机13800000003发送验证码");
        typeCode(binding, stub.server.lastSmsCode("13800000003"));
        MainActivity main = open(binding, MainActivity.class);
        main.findViewById(R.id.navigation_me).performClick();
        Ui.text(main, "张建国");
        assertEquals("wx_openid_new", stub.server.account("13800000003").getString("wxOpenId"));
    }

    /** Face photo, name, sex, ID number, work type and department, then activation opens the main screen. Mistakes: empty name, invalid ID number. */
    @Test
    public void realNameActivationActivatesTheAccount() throws Exception {
        MainActivity main = start("13900000012");
        main.findViewById(R.id.navigation_me).performClick();
        Activity input = open(main, InputUserInfoActivity.class);
        Ui.text(input, "实名认证");
        Events events = Events.register();
        tap(input.findViewById(R.id.img_upload_head));
        capture(input);
        events.await(EventType.NETWORK_UPLOAD_AVATAR);
        events.unregister();

        tap(input.findViewById(R.id.btn_next));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.edt_name)).setText("赵六");
        ((EditText) input.findViewById(R.id.edt_idcard)).setText("110105194912310021");
        tap(input.findViewById(R.id.btn_next));
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.edt_idcard)).setText("11010519491231002X");
        tap(input.findViewById(R.id.maleButtonId));

        tap(input.findViewById(R.id.rlyt_work));
        pick(1);
        tap(input.findViewById(R.id.rlyt_dept));
        Activity units = open(input, DeptListActivity.class);
        MainLooper.idleUntil(() -> ((RecyclerView) units.findViewById(R.id.content_rv)).getChildCount() > 0, 5_000);
        ((RecyclerView) units.findViewById(R.id.content_rv)).getChildAt(0).performClick();
        pick(0);
        Ui.text(input, "兼职");
        Ui.text(input, "施工四处");

        tap(input.findViewById(R.id.btn_next));
        MainActivity home = open(input, MainActivity.class);
        home.findViewById(R.id.navigation_me).performClick();
        Ui.text(home, "赵六");
        JSONObject account = stub.server.account("13900000012");
        assertTrue(account.getBooleanValue("isActivate"));
        assertEquals("11010519491231002X", account.getString("identity"));
        assertEquals(1, account.getIntValue("sex"));
        assertEquals("兼职", account.getString("typeOfWorkName"));
        assertEquals("6", account.getString("deptId"));
    }

    /** A newer version on the server opens the upgrade screen from the main screen; a mandatory one can't be dismissed; the download lands in the cache folder and goes to the installer. */
    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        stub.server.publishVersion("1.1.0", "修复已知问题", true);
        UpgradeAppActivity upgrade = open(start("13800000001"), UpgradeAppActivity.class);
        Ui.text(upgrade, "V1.1.0");
        Ui.text(upgrade, "修复已知问题");
        assertFalse(upgrade.findViewById(R.id.txt_cancel).isShown());
        upgrade.onBackPressed();
        assertFalse(upgrade.isFinishing());

        tap(upgrade.findViewById(R.id.btn_upgrade));
        MainLooper.idleUntil(() -> shadowOf(upgrade).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(upgrade).peekNextStartedActivity().getAction()), 15_000);
        Intent install = shadowOf(upgrade).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme()); // a file:// link fails on Android 7 and later
        File apk = new File(FileUtils.getDiskCacheDir(app), install.getData().getLastPathSegment());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files/education.apk")), Files.readAllBytes(apk.toPath()));
        try (InputStream in = app.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(Files.readAllBytes(apk.toPath()), in.readAllBytes());
        }
        Ui.text(upgrade, "立即安装");
    }

    /** The main screen's resume checks in once a day (the saved day): the server gives the day's login point; a later start that day asks nothing. */
    @Test
    public void theMainScreenChecksInOnceADay() throws Exception {
        int points = stub.server.account("13800000001").getIntValue("integral");
        Events events = Events.register();
        start("13800000001");
        assertTrue(((StatusMsg) events.await(EventType.autoSignIn).getObj()).isSuccess());
        assertEquals(TimeUtils.getToDay2(), SharedPreferenceHelper.getAutoSignInTime(app));
        assertEquals(points + 1, stub.server.account("13800000001").getIntValue("integral"));

        events.received.clear();
        open(launch(), MainActivity.class);
        events.await(EventType.NETWORK_DIC_LIST_BY_TYPE);
        MainLooper.runFor(500);
        assertTrue(events.received.stream().noneMatch(e -> e.getType() == EventType.autoSignIn));

        SharedPreferenceHelper.saveAutoSignInTime(app, LocalDate.now().minusDays(1).toString());
        open(launch(), MainActivity.class);
        events.await(EventType.autoSignIn);
        events.unregister();
        assertEquals(TimeUtils.getToDay2(), SharedPreferenceHelper.getAutoSignInTime(app));
    }

    /** Does the camera's part: runs the face capture that the screen asked for and hands its result back. */
    private static void capture(Activity screen) throws Exception {
        Intent asked = shadowOf(screen).getNextStartedActivity();
        ActivityController<FdActivity> camera = Robolectric.buildActivity(FdActivity.class, asked).setup();
        MainLooper.idleUntil(() -> camera.get().isFinishing(), 10_000);
        shadowOf(screen).receiveResult(asked, shadowOf(camera.get()).getResultCode(), shadowOf(camera.get()).getResultIntent());
    }

    /** Turns the shown wheel picker to this row and confirms. */
    private static void pick(int row) {
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.select_data_wheel)).setCurrentItem(row);
        wheel.findViewById(R.id.select_pop_confirm_button).performClick();
    }

    /** Does the host's part: WeChat, signed as the SDK expects, is on the device. */
    private void installWeChat() throws Exception {
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature((String) cert.get(null))};
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }

    /** Does WeChat's part: takes the app's authorisation request and answers it, as WeChat does, at the app's WXEntryActivity. */
    private WXEntryActivity weChatAnswers(String code, String openId) throws Exception {
        Intent[] asked = new Intent[1];
        MainLooper.idleUntil(() -> (asked[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10_000);
        assertEquals("com.tencent.mm", asked[0].getComponent().getPackageName());
        assertEquals("weixin://sendreq?appid=" + Constants.WE_CHAT_APPID, asked[0].getStringExtra("_mmessage_content")); // the app's one id
        SendAuth.Req req = new SendAuth.Req(asked[0].getExtras());
        assertEquals("snsapi_userinfo", req.scope);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.openId = openId;
        resp.state = req.state;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = app.getPackageName();
        answer.bundle = new Bundle();
        resp.toBundle(answer.bundle);
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        answer.content = "weixin://sendresp?appid=" + Constants.WE_CHAT_APPID;
        assertTrue(MMessageActV2.send(app, answer));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return started(Robolectric.buildActivity(WXEntryActivity.class, intent)).get();
    }

    /** The web page that {@code from} opened, with its title shown. */
    private WebViewActvity page(Activity from, String title) throws Exception {
        WebViewActvity page = open(from, WebViewActvity.class);
        Ui.text(page, title);
        return page;
    }

    /** A user's tap: the next one comes after the screen has settled (butterknife ignores a second click in the same frame). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the code boxes (VerifyCodeView's field). */
    private static void typeCode(Activity screen, String code) {
        ViewGroup boxes = screen.findViewById(R.id.verify_code_view);
        for (int i = 0; i < boxes.getChildCount(); i++)
            if (boxes.getChildAt(i) instanceof EditText) ((EditText) boxes.getChildAt(i)).setText(code);
    }

    /** The main screen, as the launcher opens it for this user (null: logged out, after the consent of an earlier start). */
    private MainActivity start(String mobile) throws Exception {
        if (mobile != null) Ui.loggedInAs(stub.server, mobile);
        else SharedPreferenceHelper.savePrivacyAgreed(app, "1");
        forgetStarts();
        return open(launch(), MainActivity.class);
    }

    /** The login screen that a logged-out start reaches (the server rejects the empty token). */
    private LoginActivity loginScreen() throws Exception {
        LoginActivity login = open(start(null), LoginActivity.class);
        forgetStarts();
        return login;
    }

    /** Forgets the activities started so far (each rejected request asked for the login screen once more). */
    private static void forgetStarts() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // already seen
        }
    }

    private static String webText(WebViewActvity page) {
        return shadowOf((WebView) page.findViewById(R.id.activity_webView)).getLastLoadDataWithBaseURL().data;
    }

    private ActivityController<AdActivity> launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return started(Robolectric.buildActivity(AdActivity.class, launch));
    }

    /** Waits until {@code from} has started an activity of this class (the latest start), and starts it. */
    private <T extends Activity> T open(Activity from, Class<T> cls) throws Exception {
        MainLooper.idleUntil(() -> {
            Intent started = shadowOf(from).peekNextStartedActivity();
            return started != null && started.getComponent() != null && cls.getName().equals(started.getComponent().getClassName());
        }, 15_000);
        return started(Robolectric.buildActivity(cls, shadowOf(from).getNextStartedActivity())).get();
    }

    /** The same for the launcher, which must then have finished; it is ended as the system ends it. */
    private <T extends Activity> T open(ActivityController<?> from, Class<T> cls) throws Exception {
        T next = open(from.get(), cls);
        assertTrue(from.get().isFinishing());
        from.pause().stop().destroy();
        return next;
    }

    /** Starts the screen, to be ended with the test. */
    private <T extends Activity> ActivityController<T> started(ActivityController<T> screen) {
        screens.add(screen);
        return screen.setup();
    }
}
