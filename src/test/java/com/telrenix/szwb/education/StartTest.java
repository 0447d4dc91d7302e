/*
 * Checks a launch through the launcher intent: AdActivity is what opens first, and with a saved
 * login it leads to MainActivity on the group tab, showing a news title from the stub server.
 */
package com.telrenix.szwb.education;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telrenix.szwb.education.ui.AdActivity;
import com.telrenix.szwb.education.ui.MainActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void launcherReachesTheHomeTabWithTheServersNews() throws Exception {
        // The account is saved before the launch, so the start goes past login.
        Ui.loggedInAs(stub.server, "13800000001");
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent resolves to AdActivity, and the same intent is used to build it.
        assertEquals(AdActivity.class.getName(), launch.getComponent().getClassName());

        Activity ad = Robolectric.buildActivity(AdActivity.class, launch).setup().get();
        MainActivity main = Host.next(ad);
        // The first tab shown after the ad is the group tab, not home or study.
        assertEquals(R.id.navigation_group, ((BottomNavigationView) main.findViewById(R.id.nav_view)).getSelectedItemId());
        Ui.text(main, "公司召开安全生产工作会议");
    }
}
