package com.telrenix.szwb.education;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.telrenix.szwb.education.ui.AdActivity;
import com.telrenix.szwb.education.ui.MainActivity;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The jobs of the start and the account (issue 7), from the app's start against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    @Rule public StubServerRule stub = new StubServerRule();
    private final Context app = RuntimeEnvironment.getApplication();

    /** A1: the main screen saves the ad, basic view and dictionary; the next start shows the ad; skip goes on, a tap opens its link. */
    @Test
    public void startShowsTheSavedAdThenSkipOrTapGoesOn() throws Exception {
        Ui.loggedInAs(stub.server, "13800000001");
        next(launch());
        MainLooper.idleUntil(() -> !SharedPreferenceHelper.getAd(app).isEmpty() && !SharedPreferenceHelper.getBaseView(app).isEmpty()
                && !SharedPreferenceHelper.getCourseFk(app).isEmpty(), 15_000);
        assertTrue(SharedPreferenceHelper.getAd(app).contains("ad1.png"));
        assertTrue(SharedPreferenceHelper.getBaseView(app).contains("用户协议"));
        assertTrue(SharedPreferenceHelper.getCourseFk(app).contains("广告营销"));

        ActivityController<AdActivity> ad = launch();
        Ui.text(ad.get(), "跳过(2s)");
        ad.get().findViewById(R.id.txt_time).performClick();
        assertTrue(next(ad) instanceof MainActivity);

        ActivityController<AdActivity> again = launch();
        again.get().findViewById(R.id.img_ad).performClick();
        Ui.text(next(again), "公司召开安全生产工作会议"); // the ad's link, started last, over the main screen
        assertTrue(Host.next(again.get()) instanceof MainActivity);
    }

    private ActivityController<AdActivity> launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(AdActivity.class, launch).setup();
    }

    /** The activity that {@code from} started; {@code from} must have finished, and is then ended as the system ends it. */
    private static <T extends Activity> T next(ActivityController<?> from) throws Exception {
        T next = Host.next(from.get());
        assertTrue(from.get().isFinishing());
        from.pause().stop().destroy();
        return next;
    }
}
