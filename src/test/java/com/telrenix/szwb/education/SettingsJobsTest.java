/*
 * Drives the settings and account-security screens end to end under Robolectric, against a stub
 * server that the StubServerRule starts for each test, and checks both what the screens show and
 * what the server stored. Each test starts the app logged in as a stub account with Ui.startApp,
 * reaches SettingActivity through openSettings, then follows each newly started screen with
 * Host.next, taps views and waits on the main looper with MainLooper.idleUntil until replies
 * arrive. The helpers share Robolectric's static state: tap idles the looper after each click,
 * while confirm and pickOnWheel act on whichever dialog was shown last. freshGlide and
 * installWeChat must run before the app starts, so that Glide's cache and the installed WeChat
 * package are in place when the app first looks at them. The WeChat test plays both sides: the
 * host with WeChat installed, and WeChat delivering its answer to WXEntryActivity.
 */
package com.telrenix.szwb.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.mode.person.impl.AccountModelImpl;
import com.telrenix.szwb.education.ui.MainActivity;
import com.telrenix.szwb.education.ui.me.fragment.MeFragment;
import com.telrenix.szwb.education.ui.person.AboutActivity;
import com.telrenix.szwb.education.ui.person.AccountSecurityActivity;
import com.telrenix.szwb.education.ui.person.ChangePhoneActivity;
import com.telrenix.szwb.education.ui.person.EditUserInfoActivity;
import com.telrenix.szwb.education.ui.person.LoginActivity;
import com.telrenix.szwb.education.ui.person.SettingActivity;
import com.telrenix.szwb.education.ui.person.WxBandingActivity;
import com.telrenix.szwb.education.ui.person.WxCloseActivity;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.telrenix.szwb.education.views.wheel.widget.WheelView;
import com.telrenix.szwb.education.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs of settings and account security, from the app's start through the me tab's settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * JUnit needs a rule field to be public; the rule gives each test its own server, and the
     * tests read its stored accounts and SMS codes through stub.server.
     */
    @Rule public StubServerRule stub = new StubServerRule();

    /**
     * The application of the current test, used for preferences, file folders and the shadowed
     * package manager.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** The signing certificate of the WeChat app, which the WeChat SDK checks before it talks to WeChat. */
    private static final String WECHAT_CERT = ""
            + "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b30090603550406130238363112301006"
            + "0355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e74205465"
            + "63686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775"
            + "616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e6365"
            + "6e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b30090603550406130238363112301006"
            + "0355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e74205465"
            + "63686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775"
            + "616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e6365"
            + "6e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2"
            + "072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8ba"
            + "d12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e93020301000130"
            + "0d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd"
            + "8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a0"
            + "53e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /**
     * Covers the profile edit from the me tab, including the empty-name check, the avatar upload,
     * two wheel pickers, the server's record, and the refreshed me tab.
     */
    @Test
    public void editingTheProfileSubmitsAChangeThatTheMeTabThenShows() throws Exception {
        MainActivity main = Ui.startApp(stub.server, "13800000001");
        SettingActivity setting = openSettings(main);
        // Registered before the tap so that the events sent while the edit screen loads are caught
        // and not missed.
        Events events = Events.register();
        tap(setting.findViewById(R.id.rlyt_edit_userinfo));
        EditUserInfoActivity edit = Host.next(setting);
        events.await(EventType.NETWORK_ACTIVATEINFO_TYPE); // the departments and work types
        EditText name = edit.findViewById(R.id.txt_name);
        assertEquals("王小明", name.getText().toString());
        // An empty name is refused with a toast and nothing is submitted.
        name.setText("");
        tap(edit.findViewById(R.id.btnChange));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        // Tapping the head image starts an ACTION_GET_CONTENT chooser; the test answers it as the
        // chooser would, with a file Uri to a copy of a stub avatar.
        tap(edit.findViewById(R.id.img_head));
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The copy goes under the app's external files folder so the app can open it through a
        // file Uri.
        File photo = new File(app.getExternalFilesDir(null), "photo.png");
        Files.copy(Paths.get("stubs/server/data/files/avatar2.png"), photo.toPath());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The RESULT_OK reply makes the edit screen upload the picture; the upload's StatusMsg
        // comes back as an event whose data holds the server's url.
        StatusMsg upload = (StatusMsg) events.await(EventType.NETWORK_UPLOAD_AVATAR).getObj();
        // Unregistered here so that later events are not collected for the rest of the test.
        events.unregister();
        // Kept so the account's stored avatar can be compared with exactly the url the server gave
        // for this upload.
        String avatar = JSON.parseObject(upload.getData()).getString("url");

        // Each row opens a wheel dialog; row 1 of the work-type wheel and row 1 of the project
        // wheel are taken.
        tap(edit.findViewById(R.id.rlyt_work));
        pickOnWheel(1); // 兼职
        tap(edit.findViewById(R.id.rlyt_dept_xm));
        pickOnWheel(1); // 环城路项目部, the other project of 施工四处
        assertEquals("环城路项目部", ((TextView) edit.findViewById(R.id.txt_work2)).getText().toString());
        name.setText("王晓明");
        tap(edit.findViewById(R.id.btnChange));
        // The success dialog only appears after the submit reply comes in, so the test waits until
        // the latest dialog has a txt_content view.
        MainLooper.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txt_content) != null, 15_000);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("资料修改已提交成功，等待后台审核", ((TextView) done.findViewById(R.id.txt_content)).getText().toString());
        // The server side of the same change: the name, the uploaded avatar url, the work type,
        // and deptId 11 for the chosen project.
        JSONObject account = stub.server.account("13800000001");
        assertEquals("王晓明", account.getString("name"));
        assertEquals(avatar, account.getString("avatar"));
        assertEquals("兼职", account.getString("typeOfWorkName"));
        assertEquals("11", account.getString("deptId"));

        // Dismissing the dialog and finishing both screens brings the test back to the main
        // activity, whose me tab must then reload from the server.
        tap(done.findViewById(R.id.btn_yes));
        edit.finish();
        setting.finish();
        View me = meTab(main);
        ((SmartRefreshLayout) me.findViewById(R.id.refreshLayout)).autoRefresh(); // the user pulls the me tab down
        Ui.text(main, "王晓明");
        assertEquals("环城路项目部", ((TextView) me.findViewById(R.id.txt_work)).getText().toString());
    }

    /**
     * Covers the two-step phone change: the old number's SMS code, then the new number's. After it
     * succeeds the user is logged out and the account lives under the new number.
     */
    @Test
    public void changingThePhoneNeedsBothCodesThenOpensLogin() throws Exception {
        MainActivity main = Ui.startApp(stub.server, "13800000001");
        SettingActivity setting = openSettings(main);
        tap(setting.findViewById(R.id.rlyt_account_security));
        AccountSecurityActivity security = Host.next(setting);
        tap(security.findViewById(R.id.rlyt_phone));
        ChangePhoneActivity change = Host.next(security);
        // Without the old number's code, the first step is refused with a toast.
        tap(change.findViewById(R.id.btn_phone1));
        assertEquals("请输入旧号码验证码", ShadowToast.getTextOfLatestToast());

        // Asks for a code for the old number, then waits until the step's button takes taps again
        // before typing the code that the stub server recorded for that number.
        tap(change.findViewById(R.id.txt_sms1));
        MainLooper.idleUntil(() -> change.findViewById(R.id.btn_phone1).isClickable(), 15_000);
        ((EditText) change.findViewById(R.id.edt_smscode)).setText(stub.server.lastSmsCode("13800000001"));
        tap(change.findViewById(R.id.btn_phone1));
        // The second step is up once its title shows.
        Ui.text(change, "更换手机号码");
        ((EditText) change.findViewById(R.id.edt_new_phone)).setText("13900000009");
        tap(change.findViewById(R.id.txt_new_sms));
        // The new number's send-code reply must be in before submitting; an empty new code is
        // refused next.
        MainLooper.idleUntil(() -> change.findViewById(R.id.btn_submit).isClickable(), 15_000);
        tap(change.findViewById(R.id.btn_submit));
        assertEquals("请输入新手机号码验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.edt_new_sms)).setText(stub.server.lastSmsCode("13900000009"));
        tap(change.findViewById(R.id.btn_submit));

        // On success the app opens login, finishes every earlier screen and clears the saved
        // mobile; the server has moved the account, with its name, to the new number.
        Activity login = Host.next(change);
        assertTrue(login instanceof LoginActivity);
        assertEquals("号码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing() && setting.isFinishing() && security.isFinishing() && change.isFinishing());
        assertNull(SharedPreferenceHelper.getAccountInfo(app).mobile);
        assertNull(stub.server.account("13800000001"));
        assertEquals("王小明", stub.server.account("13900000009").getString("name"));
    }

    /**
     * Covers binding WeChat: the app's auth request to WeChat, WeChat's answer to WXEntryActivity,
     * then the SMS confirmation on WxBandingActivity.
     */
    @Test
    public void bindingWeChatTakesWeChatsAnswerAndTheSmsCode() throws Exception {
        // Must come before the app starts, so the WeChat SDK finds the package and its signature
        // when the switch is tapped.
        installWeChat();
        MainActivity main = Ui.startApp(stub.server, "13800000001");
        SettingActivity setting = openSettings(main);
        tap(setting.findViewById(R.id.rlyt_account_security));
        AccountSecurityActivity security = Host.next(setting);
        ImageView wxSwitch = security.findViewById(R.id.img_wxband);
        // Account 13800000001 starts unbound, so the switch shows the off icon.
        assertEquals(R.mipmap.icon_off, shadowOf(wxSwitch.getDrawable()).getCreatedFromResId());
        tap(wxSwitch);
        // The tap sets the application's isWweixinBangingAccount flag before the request goes out
        // to WeChat; waiting on it orders the next read after that send.
        MainLooper.idleUntil(() -> EducationApplication.getInstance().isWweixinBangingAccount(), 15_000);
        // The started intent targets the WeChat package, and its extras hold the SendAuth request,
        // which is rebuilt to read the scope and state.
        Intent toWeChat = shadowOf(security).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        SendAuth.Req req = new SendAuth.Req(toWeChat.getExtras());
        assertEquals("snsapi_userinfo", req.scope);

        // A successful answer as WeChat would send it, carrying a code and an openId, with the
        // request's state copied back.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wxcode-wang";
        resp.openId = "wx_openid_wang";
        resp.state = req.state;
        // WXEntryActivity takes the answer and starts WxBandingActivity, where the SMS step must
        // confirm the binding.
        WxBandingActivity banding = Host.next(weChatAnswers(resp));
        tap(banding.findViewById(R.id.btn_phone1));
        assertEquals("请输入原手机号码验证码", ShadowToast.getTextOfLatestToast());
        tap(banding.findViewById(R.id.txt_sms1));
        MainLooper.idleUntil(() -> banding.findViewById(R.id.btn_phone1).isClickable(), 15_000);
        ((EditText) banding.findViewById(R.id.edt_smscode)).setText(stub.server.lastSmsCode("13800000001"));
        tap(banding.findViewById(R.id.btn_phone1));

        // Success finishes the banding screen; the security screen's switch turns on, and the
        // server stores the openId from the answer.
        MainLooper.idleUntil(banding::isFinishing, 15_000);
        assertEquals("微信绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.icon_on, shadowOf(wxSwitch.getDrawable()).getCreatedFromResId());
        assertEquals("wx_openid_wang", stub.server.account("13800000001").getString("wxOpenId"));
    }

    /**
     * Account 13800000002 is bound in the stub data, so the switch starts on and a tap opens
     * WxCloseActivity instead of WeChat.
     */
    @Test
    public void unbindingWeChatNeedsTheSmsCode() throws Exception {
        MainActivity main = Ui.startApp(stub.server, "13800000002");
        SettingActivity setting = openSettings(main);
        tap(setting.findViewById(R.id.rlyt_account_security));
        AccountSecurityActivity security = Host.next(setting);
        ImageView wxSwitch = security.findViewById(R.id.img_wxband);
        assertEquals(R.mipmap.icon_on, shadowOf(wxSwitch.getDrawable()).getCreatedFromResId());
        tap(wxSwitch);
        WxCloseActivity close = Host.next(security);
        tap(close.findViewById(R.id.btn_phone1));
        assertEquals("请输入原手机号码验证码", ShadowToast.getTextOfLatestToast());
        tap(close.findViewById(R.id.txt_sms1));
        MainLooper.idleUntil(() -> close.findViewById(R.id.btn_phone1).isClickable(), 15_000);
        ((EditText) close.findViewById(R.id.edt_smscode)).setText(stub.server.lastSmsCode("13800000002"));
        tap(close.findViewById(R.id.btn_phone1));

        // After the SMS step the close screen finishes, the switch turns off, and the server keeps
        // an empty wxOpenId instead of removing the field.
        MainLooper.idleUntil(close::isFinishing, 15_000);
        assertEquals("微信解除绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.icon_off, shadowOf(wxSwitch.getDrawable()).getCreatedFromResId());
        assertEquals("", stub.server.account("13800000002").getString("wxOpenId"));
    }

    /**
     * Covers the About screen: the version label, the server's answer to the update check, and the
     * two hotline rows.
     */
    @Test
    public void aboutShowsTheVersionChecksForUpdatesAndDialsTheHotlines() throws Exception {
        MainActivity main = Ui.startApp(stub.server, "13800000001");
        // Waits until the startup replies have saved a non-empty base view in the preferences, so
        // About opens only after that data is in.
        MainLooper.idleUntil(() -> !TextUtils.isEmpty(SharedPreferenceHelper.getBaseView(app)), 15_000);
        SettingActivity setting = openSettings(main);
        tap(setting.findViewById(R.id.rlyt_about));
        AboutActivity about = Host.next(setting);
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.txt_version)).getText().toString());

        // The stub server reports no newer version, which the app shows as a toast.
        tap(about.findViewById(R.id.rlyt_upgrade));
        MainLooper.idleUntil(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()), 15_000);

        // Each hotline row starts ACTION_DIAL with a tel: Uri, which opens the dialer without
        // placing a call.
        tap(about.findViewById(R.id.rlyt_jb));
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0001", dial.getDataString());
        tap(about.findViewById(R.id.rlyt_kf));
        assertEquals("tel:400-000-0000", shadowOf(about).getNextStartedActivity().getDataString());
    }

    /**
     * Covers clearing the image cache: its size shows in the settings row, then confirming empties
     * the label and the folder.
     */
    @Test
    public void clearingTheImageCacheEmptiesGlidesDiskCache() throws Exception {
        File cache = Glide.getPhotoCacheDir(app);
        // Must run before the app starts, so that every picture the app loads is cached in this
        // folder.
        freshGlide(cache);
        MainActivity main = Ui.startApp(stub.server, "13800000001");
        // The home tab's pictures fill the cache, so the label has a non-zero size to show.
        MainLooper.idleUntil(() -> size(cache) > 0, 15_000); // the home tab's pictures
        SettingActivity setting = openSettings(main);
        TextView label = setting.findViewById(R.id.txt_cache);
        // The label is a number with one of three units, for example 12.5KB.
        assertTrue(label.getText().toString().matches("[0-9.]+(Byte|KB|MB)"));

        tap(setting.findViewById(R.id.rlyt_cache));
        confirm("是否确定删除缓存");
        // The deletion finishes after the dialog closes; once the label is emptied, the folder
        // must hold zero bytes.
        MainLooper.idleUntil(() -> label.getText().length() == 0, 15_000);
        assertEquals(0, size(cache));
    }

    /**
     * Covers logout: login opens, the main and settings screens finish, and the saved account is
     * cleared.
     */
    @Test
    public void logoutClearsTheSavedAccountAndOpensLogin() throws Exception {
        MainActivity main = Ui.startApp(stub.server, "13800000001");
        SettingActivity setting = openSettings(main);
        tap(setting.findViewById(R.id.rlyt_logout));
        confirm("是否确定退出登录");
        Activity login = Host.next(setting);
        assertTrue(login instanceof LoginActivity);
        assertTrue(main.isFinishing() && setting.isFinishing());
        assertNull(SharedPreferenceHelper.getAccountInfo(app).mobile);
        // the next start ends on the login screen
        assertTrue(Host.next(Ui.startApp(stub.server, null)) instanceof LoginActivity);
    }

    /**
     * Covers deleting the account: the login screen, cleared local data, a removed server account,
     * and the old token then refused.
     */
    @Test
    public void deletingTheAccountOpensLoginAndTheOldTokenIsRefused() throws Exception {
        MainActivity main = Ui.startApp(stub.server, "13800000001");
        // Read before deletion, because the app clears the saved token to an empty string, as
        // checked below.
        String token = SharedPreferenceHelper.getUserToken(app);
        SettingActivity setting = openSettings(main);
        tap(setting.findViewById(R.id.rlyt_zx));
        confirm("是否确定注销账号");
        Activity login = Host.next(setting);
        assertTrue(login instanceof LoginActivity);
        assertTrue(main.isFinishing() && setting.isFinishing());
        assertEquals("", SharedPreferenceHelper.getUserToken(app));
        assertNull(SharedPreferenceHelper.getAccountInfo(app).mobile);
        assertNull(stub.server.account("13800000001"));

        // Asks for user info directly through the model with the old token; the reply comes as an
        // event whose StatusMsg holds the server's 401.
        Events events = Events.register();
        AccountModelImpl.getInstance().getUserInfo(token);
        StatusMsg refused = (StatusMsg) events.await(EventType.NETWORK_USERINFO_TYPE).getObj();
        events.unregister();
        assertFalse(refused.isSuccess());
        assertEquals(401, refused.getErrorCode());
    }

    /** Me tab, then its settings row. */
    private static SettingActivity openSettings(MainActivity main) throws Exception {
        // the main screen's permission request stays on the list of started activities, which Host.next reads newest
        // first: drop it, so that Host.next waits for a screen that a reply starts later
        while (shadowOf(main).getNextStartedActivity() != null) {}
        // The me tab's views are inflated only after the tab is selected, so the test waits for
        // the settings row to exist.
        tap(main.findViewById(R.id.navigation_me));
        MainLooper.idleUntil(() -> main.findViewById(R.id.llyt_setting) != null, 15_000);
        MainLooper.runFor(1000); // the tab's account reply is in, as a user sees it before going on
        // The row is looked up in the me fragment's own view, then the screen it starts is
        // returned.
        tap(meTab(main).findViewById(R.id.llyt_setting));
        return Host.next(main);
    }

    /**
     * Returns the view of the first MeFragment the main activity holds; an AssertionError means
     * the tab was never created.
     */
    private static View meTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MeFragment) return f.getView();
        throw new AssertionError("no me tab");
    }

    /** Taps 确定 on the confirmation that asks {@code question}. */
    private static void confirm(String question) {
        // Checking the prompt ensures the tap goes to the dialog this step opened, not to an older
        // one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.txt_prompt)).getText().toString());
        tap(dialog.findViewById(R.id.txt_sure));
    }

    /**
     * Glide keeps its instance, its disk cache and its application-wide requests in statics, made with an earlier test's
     * application and folders (and earlier tests' threads may still load pictures): start them on this test's, as an app's
     * process does once.
     */
    private void freshGlide(File cache) throws Exception {
        // tearDown is private and static, so it is invoked by reflection with a null receiver.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        // The retriever's application-wide RequestManager is cleared so that a new one is built
        // for this test's application.
        Field appRequests = RequestManagerRetriever.class.getDeclaredField("applicationManager");
        appRequests.setAccessible(true);
        appRequests.set(RequestManagerRetriever.get(), null);
        // The static DiskLruCacheWrapper is cleared, then made again on this test's folder at the
        // default size; Glide.get then builds a fresh instance for this application.
        Field diskCache = DiskLruCacheWrapper.class.getDeclaredField("wrapper");
        diskCache.setAccessible(true);
        diskCache.set(null, null);
        DiskLruCacheWrapper.get(cache, DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE);
        Glide.get(app);
    }

    /** The host's part: the WeChat app is installed. */
    private void installWeChat() {
        // A package with WeChat's name and signature; Signature's string constructor reads the
        // certificate as hex characters.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[] {new Signature(WECHAT_CERT)};
        shadowOf(app.getPackageManager()).installPackage(wechat);
    }

    /** WeChat's part: it hands its answer to the app's WXEntryActivity, with the marks that the WeChat SDK checks. */
    private Activity weChatAnswers(BaseResp resp) {
        // The answer's fields go into a bundle, as the SDK's own toBundle writes them.
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        int version = 0x28000000;
        // The extras repeat the answer along with a token key, SDK version, sending package, and a
        // checksum computed from the same version and package.
        Intent intent = new Intent().setClassName(app, WXEntryActivity.class.getName()).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", version)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, version, "com.tencent.mm"));
        // setup runs the create, start and resume steps, so WXEntryActivity handles the intent
        // before it is returned for Host.next.
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    /** Turns the wheel of the picker dialog that is up to this row, and confirms. */
    private static void pickOnWheel(int row) {
        // Acts on the latest dialog, which must be the picker the previous tap opened.
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.select_data_wheel)).setCurrentItem(row);
        tap(wheel.findViewById(R.id.select_pop_confirm_button));
    }

    /** Taps a view, and lets the main looper run what the tap posted (butterknife takes clicks again after that). */
    private static void tap(View view) {
        // Idling after the click runs the tap's posted work and lets the next tap register.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sums file lengths through all subfolders; listFiles gives null for a missing or unlistable
     * folder, which counts as 0. For example, files of 100 and 50 bytes in a subfolder give 150.
     */
    private static long size(File dir) {
        File[] files = dir.listFiles();
        long size = 0;
        if (files != null) for (File f : files) size += f.isDirectory() ? size(f) : f.length();
        return size;
    }
}
