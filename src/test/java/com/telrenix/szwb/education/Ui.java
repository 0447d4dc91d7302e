package com.telrenix.szwb.education;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;
import java.io.IOException;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import com.telrenix.szwb.education.entity.ChatUserInfo;
import com.telrenix.szwb.education.ui.AdActivity;
import com.telrenix.szwb.education.ui.MainActivity;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubserver.EduStubServer;

/** What a user sees and does on a screen, for the tests. */
public final class Ui {
    private Ui() {}

    /**
     * What an earlier start and SMS login left behind: the consent of the first start, the token and the account
     * (account/info), as AdActivity and LoginActivity save them.
     */
    public static void loggedInAs(EduStubServer server, String mobile) throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferenceHelper.savePrivacyAgreed(app, "1");
        String token = server.login(mobile);
        Request info = new Request.Builder().url(server.baseUrl() + "/api-app/account/info").header("X-Token", token)
                .post(RequestBody.create(MediaType.get("application/json"), "{}")).build();
        try (Response reply = new OkHttpClient().newCall(info).execute()) {
            SharedPreferenceHelper.saveAccountInfo(app, JSON.parseObject(JSON.parseObject(reply.body().string()).getString("Data"), ChatUserInfo.class));
        }
        SharedPreferenceHelper.saveUserToken(app, token);
    }

    /**
     * Starts the app from its launcher as this user (a returning session; null: logged out), by a user who agreed to
     * the privacy terms at the first start and once allowed the storage permissions, and returns the main screen. Does the system's part that Robolectric leaves out: destroys
     * AdActivity, which finished itself (else its countdown starts MainActivity again).
     */
    public static MainActivity startApp(EduStubServer server, String mobile) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferenceHelper.savePrivacyAgreed(app, "1"); // agreed at the first start
        if (mobile != null) loggedInAs(server, mobile);
        shadowOf((Application) app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<AdActivity> ad = Robolectric.buildActivity(AdActivity.class, launch).setup();
        MainActivity main = Host.next(ad.get());
        ad.destroy();
        return main;
    }

    /** Waits until a shown TextView (not a field) whose text contains {@code text}, and returns it. */
    public static TextView text(Activity activity, String text) throws InterruptedException {
        TextView[] found = new TextView[1];
        MainLooper.idleUntil(() -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null, 15_000);
        return found[0];
    }

    /** Clicks the shown view that holds {@code text}. */
    public static void click(Activity activity, String text) throws InterruptedException {
        text(activity, text).performClick();
    }

    /** The shown TextView (not a field) at or under {@code view} whose text contains {@code text}, or null. */
    public static TextView find(View view, String text) {
        if (!view.isShown()) return null;
        // a field shows what the user typed: only what the app shows counts
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView t = find(group.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The first shown view of this type at or under {@code view}, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (!view.isShown()) return null;
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T t = find(((ViewGroup) view).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
