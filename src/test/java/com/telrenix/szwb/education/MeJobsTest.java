package com.telrenix.szwb.education;

import com.telrenix.szwb.education.ui.MainActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The me tab's jobs (issue 13: H1 to H13), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {
    private static final String ME = "13800000001";

    @Rule public StubServerRule stub = new StubServerRule();

    /** The app's start as the main user, with the day's login point (autoSign) counted, on the me tab. */
    private MainActivity meTab() throws Exception {
        MainActivity main = Ui.startApp(stub.server, ME);
        MainLooper.idleUntil(() -> stub.server.list("dailyLogins").size() == 4, 15_000);
        main.findViewById(R.id.navigation_me).performClick();
        return main;
    }

    @Test
    public void h1MeTabShowsTheAccountDepartmentAndPoints() throws Exception {
        MainActivity main = meTab();
        Ui.text(main, "王小明");
        Ui.text(main, "建设六路项目部");
        Ui.text(main, "积分：826");
    }
}
