/*
 * Binds StudentInfoFragment's annotated fields to views found by id under a given root view, and
 * wires six click listeners that forward to the fragment's onClickView. The constructor fills each
 * field at once. A required view that is absent, or of another type, makes ButterKnife's Utils
 * throw, so the layout must contain all of these ids. unbind reverses the work by clearing the
 * fields and removing the listeners, and it may succeed only once per binding.
 */
package com.telrenix.szwb.education.ui.study.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.warkiz.widget.IndicatorSeekBar;

public class StudentInfoFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the fragment. Setting it to null there marks the binding as
     * cleared.
     */
    private StudentInfoFragment target;

    /**
     * Each of these six fields keeps one view that received a click listener, so unbind can remove
     * that listener later.
     */
    private View view2131362332;
    private View view2131362213;
    private View view2131362205;
    private View view2131362333;
    private View view2131362307;
    private View view2131361931;

    /**
     * source must be the inflated root that contains every id below. The string argument names the
     * field or method for the exception message when a lookup fails.
     */
    public StudentInfoFragment_ViewBinding(final StudentInfoFragment target, View source) {
        this.target = target;
        target.indicatorbar = Utils.findRequiredViewAsType(source, R.id.indicatorbar, "field 'indicatorbar'", IndicatorSeekBar.class);

        target.content_rv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbar1 = Utils.findRequiredViewAsType(source, R.id.toolbar1, "field 'toolbar1'", Toolbar.class);

        target.txt_todayCourseDateNum= Utils.findRequiredViewAsType(source, R.id.txt_todayCourseDateNum, "field 'txt_todayCourseDateNum'", TextView.class);
        target.txt_todayIntegralNum= Utils.findRequiredViewAsType(source, R.id.txt_todayIntegralNum, "field 'txt_todayIntegralNum'", TextView.class);
        target.txt_remainingCourseDateNum= Utils.findRequiredViewAsType(source, R.id.txt_remainingCourseDateNum, "field 'txt_remainingCourseDateNum'", TextView.class);
        target.txt_myCourseNum= Utils.findRequiredViewAsType(source, R.id.txt_myCourseNum, "field 'txt_myCourseNum'", TextView.class);
        target.txt_learnDayNum= Utils.findRequiredViewAsType(source, R.id.txt_learnDayNum, "field 'txt_learnDayNum'", TextView.class);
        target.mRefreshLayout= Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);

        target.txt_progress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'txt_progress'", TextView.class);
        target.txt_progressmax = Utils.findRequiredViewAsType(source, R.id.txt_progressmax, "field 'txt_progressmax'", TextView.class);
        target.txt_learn_rate = Utils.findRequiredViewAsType(source, R.id.txt_learn_rate, "field 'txt_learn_rate'", TextView.class);
        target.lbl1 = Utils.findRequiredViewAsType(source, R.id.lbl1, "field 'lbl1'", TextView.class);
        target.lbl2 = Utils.findRequiredViewAsType(source, R.id.lbl2, "field 'lbl2'", TextView.class);


        target.rlyt_notword = Utils.findRequiredViewAsType(source, R.id.rlyt_notword, "field 'rlyt_notword'", RelativeLayout.class);
        //llyt内容布局
        target.llyt_all_content = Utils.findRequiredViewAsType(source, R.id.llyt_all_content, "field 'llyt_all_content'", LinearLayout.class);
        //加载数据的
        target.rlyt_loading_data = Utils.findRequiredViewAsType(source, R.id.rlyt_loading_data, "field 'rlyt_loading_data'", RelativeLayout.class);

        // DebouncingOnClickListener ignores a click that arrives right after one it has just
        // passed on, which guards against quick repeated taps. Each listener here passes the view
        // itself, so onClickView can switch on its id.
        view2131362332 = Utils.findRequiredView(source, R.id.llyt_my_course, "method 'onClickView'");
        view2131362332.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

        view2131362213 = Utils.findRequiredView(source, R.id.img_reminder, "method 'onClickView'");
        view2131362213.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

        view2131362205 = Utils.findRequiredView(source, R.id.img_phb, "method 'onClickView'");
        view2131362205.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

        view2131362333 = Utils.findRequiredView(source, R.id.llyt_mycourse, "method 'onClickView'");
        view2131362333.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

        view2131362307 = Utils.findRequiredView(source, R.id.llyt_answer, "method 'onClickView'");
        view2131362307.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

        // The no-network button is bound the same way; onClickView maps it to refresh rather than
        // to an activity.
        view2131361931 = Utils.findRequiredView(source, R.id.btn_no_network_operate, "method 'onClickView'");
        view2131361931.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local so the field can be nulled before the fragment's fields are
        // cleared. A second call then finds null and throws.
        StudentInfoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the view fields releases the fragment's references to this view hierarchy.
        target.indicatorbar = null;

        target.content_rv = null;
        target.toolbar = null;
        target.toolbar1 = null;

        target.txt_todayCourseDateNum= null;
        target.txt_todayIntegralNum= null;
        target.txt_remainingCourseDateNum= null;
        target.txt_myCourseNum= null;
        target.txt_learnDayNum= null;
        target.mRefreshLayout= null;

        target.txt_progress = null;
        target.txt_progressmax = null;
        target.txt_learn_rate = null;
        target.lbl1 = null;
        target.lbl2 = null;

        target.rlyt_notword = null;
        //llyt内容布局
        target.llyt_all_content = null;
        //加载数据的
        target.rlyt_loading_data = null;
        // Each listener is removed before its view reference is dropped, so these views no longer
        // call back into the fragment.
        view2131362332.setOnClickListener(null);
        view2131362332 = null;

        view2131362213.setOnClickListener(null);
        view2131362213 = null;

        view2131362205.setOnClickListener(null);
        view2131362205 = null;

        view2131362333.setOnClickListener(null);
        view2131362333 = null;

        view2131362307.setOnClickListener(null);
        view2131362307 = null;

        view2131361931.setOnClickListener(null);
        view2131361931 = null;
    }
}
