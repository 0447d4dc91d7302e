package com.telrenix.szwb.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.telrenix.szwb.education.ui.MainActivity;
import com.telrenix.szwb.education.ui.live.LiveListActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {
    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void g1_statusTabsListTheLessons() throws Exception {
        MainActivity main = Ui.startApp(stub.server, "13800000001");
        main.findViewById(R.id.llyt_live).performClick();
        LiveListActivity list = Host.next(main);
        ViewPager pager = list.findViewById(R.id.view_pager);
        MainLooper.idleUntil(() -> count(pager) == 7, 15_000);
        Ui.click(list, "直播中");
        MainLooper.idleUntil(() -> titles(pager).equals(List.of("钢筋工程技术答疑", "施工现场安全巡查直播")), 15_000);
        Ui.click(list, "回放");
        MainLooper.idleUntil(() -> titles(pager).equals(List.of("消防安全知识讲座（回放）", "混凝土养护技术分享（回放）")), 15_000);
        Ui.click(list, "未开始");
        MainLooper.idleUntil(() -> titles(pager).equals(List.of("班组安全交底示范", "安全生产月专题直播")), 15_000);
    }

    /** The lesson titles in the list of the pager's current page. */
    private static List<String> titles(ViewPager pager) {
        List<String> out = new ArrayList<>();
        View page = pageView(pager);
        RecyclerView rv = page == null ? null : page.findViewById(R.id.content_rv);
        if (rv == null || rv.getVisibility() != View.VISIBLE) return out;
        for (int i = 0; i < rv.getChildCount(); i++) out.add(((TextView) rv.getChildAt(i).findViewById(R.id.txt_title)).getText().toString());
        return out;
    }

    /** The number of lessons in the list of the pager's current page. */
    private static int count(ViewPager pager) {
        View page = pageView(pager);
        RecyclerView rv = page == null ? null : page.findViewById(R.id.content_rv);
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    private static View pageView(ViewPager pager) {
        androidx.fragment.app.FragmentActivity a = (androidx.fragment.app.FragmentActivity) pager.getContext();
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments())
            if (f.getView() != null && f.getArguments() != null && f.getArguments().getInt("DATA") == pager.getCurrentItem()) return f.getView();
        return null;
    }
}
