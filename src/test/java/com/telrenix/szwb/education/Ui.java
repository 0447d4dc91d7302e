package com.telrenix.szwb.education;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;
import com.telrenix.szwb.education.entity.ChatUserInfo;
import com.telrenix.szwb.education.ui.AdActivity;
import com.telrenix.szwb.education.ui.MainActivity;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stubserver.EduStubServer;

/** What a user sees and does on a screen, for the tests. */
public final class Ui {
    private Ui() {}

    /** The session that an earlier SMS login left behind: the token and the account, as LoginActivity saves them. */
    public static void loggedInAs(EduStubServer server, String mobile) {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferenceHelper.saveUserToken(app, server.login(mobile));
        SharedPreferenceHelper.saveAccountInfo(app, JSON.parseObject(server.account(mobile).toJSONString(), ChatUserInfo.class));
    }

    /** Starts the app from its launcher as this user (a returning session; null: logged out) and returns the main screen. */
    public static MainActivity startApp(EduStubServer server, String mobile) throws Exception {
        if (mobile != null) loggedInAs(server, mobile);
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Host.next(Robolectric.buildActivity(AdActivity.class, launch).setup().get());
    }

    /** Waits until a shown TextView's text contains {@code text}, and returns it. */
    public static TextView text(Activity activity, String text) throws InterruptedException {
        TextView[] found = new TextView[1];
        MainLooper.idleUntil(() -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null, 15_000);
        return found[0];
    }

    /** Clicks the shown view that holds {@code text}. */
    public static void click(Activity activity, String text) throws InterruptedException {
        text(activity, text).performClick();
    }

    private static TextView find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView t = find(group.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
