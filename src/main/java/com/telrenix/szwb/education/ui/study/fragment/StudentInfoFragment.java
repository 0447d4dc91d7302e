/*
 * Shows a student's study summary (several counts and a progress bar of learned over total
 * sessions) and a recommended-course list, both loaded by network requests whose results come back
 * as events. refresh sends both requests. onDataMainEvent tells the results apart by event type,
 * switches between the loading, content and no-content layouts, and stops the pull-to-refresh
 * animation. updateLearnRate fills the summary views from the parsed statistics, and
 * onOffsetChanged fades in the second toolbar's white background as the app bar collapses. Taps on
 * the entry views open their activities, and the retry button runs refresh again.
 */
package com.telrenix.szwb.education.ui.study.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.LearnRateBean;
import com.telrenix.szwb.education.entity.RecommendCoursesBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.mode.message.impl.NewsModelImpl;
import com.telrenix.szwb.education.ui.BaseFragment;
import com.telrenix.szwb.education.ui.Constants;
import com.telrenix.szwb.education.ui.answer.AnswerMainActivity;
import com.telrenix.szwb.education.ui.message.fragment.MessageFragment2;
import com.telrenix.szwb.education.ui.order.RankListActivity;
import com.telrenix.szwb.education.ui.study.MyCourseActivity;
import com.telrenix.szwb.education.ui.study.StudentReminderActivity;
import com.telrenix.szwb.education.ui.study.adapter.StudentInfoRecyclerAdapter;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.ArrayList;

public class StudentInfoFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {
    private static final String TAG = MessageFragment2.class.getSimpleName();
    @BindView(R.id.indicatorbar)
    IndicatorSeekBar indicatorbar;
    @BindView(R.id.content_rv)
    RecyclerView content_rv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar1)
    Toolbar toolbar1;
    @BindView(R.id.txt_todayCourseDateNum)
    TextView txt_todayCourseDateNum;
    @BindView(R.id.txt_todayIntegralNum)
    TextView txt_todayIntegralNum;
    @BindView(R.id.txt_remainingCourseDateNum)
    TextView txt_remainingCourseDateNum;
    @BindView(R.id.txt_myCourseNum)
    TextView txt_myCourseNum;
    @BindView(R.id.txt_learnDayNum)
    TextView txt_learnDayNum;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.txt_progress)
    TextView txt_progress;
    @BindView(R.id.txt_progressmax)
    TextView txt_progressmax;
    @BindView(R.id.txt_learn_rate)
    TextView txt_learn_rate;
    @BindView(R.id.lbl1)
    TextView lbl1;
    @BindView(R.id.lbl2)
    TextView lbl2;
    @BindView(R.id.rlyt_notword)
    RelativeLayout rlyt_notword;
    @BindView(R.id.llyt_all_content)
    LinearLayout llyt_all_content;
    @BindView(R.id.rlyt_loading_data)
    RelativeLayout rlyt_loading_data;
    /**
     * Replaced by a new adapter each time a non-null recommended list is parsed, and null until
     * the first one arrives.
     */
    StudentInfoRecyclerAdapter mStudentInfoRecyclerAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_main_layout;
    }

    /**
     * Starts in the loading state; the content layout stays hidden until a successful statistics
     * result swaps the two.
     */
    @Override
    protected void initViews(View v, Bundle savedInstanceState) {
        rlyt_loading_data.setVisibility(View.VISIBLE);
        llyt_all_content.setVisibility(View.GONE);
        indicatorbar.hideThumb(true);

    }

    /**
     * The pull-to-refresh listener is registered before the first load, so every later pull
     * repeats the same two requests.
     */
    @Override
    protected void init() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
              refresh();
            }
        });
        refresh();
    }

    /**
     * Sends both requests with the stored user token. Neither call returns data here; their
     * results are handled by type in onDataMainEvent.
     */
    private void refresh(){
        NewsModelImpl.getInstance().getCourseStatistical(SharedPreferenceHelper.getUserToken(mContext));
        NewsModelImpl.getInstance().getRecommendCourseList(SharedPreferenceHelper.getUserToken(mContext));
    }

    /**
     * Both branches cast the event object to StatusMsg and call finishRefresh on success and
     * failure alike. An event of any other type is ignored.
     */
    @Override
    public void onDataMainEvent(EventMainBean bean) {
        // 36: course statistics result, 37: recommended course list result
        if (bean.getType() == EventType.NETWORK_GET_COURSE_STATISTICAL) {
            StatusMsg obj = (StatusMsg) bean.getObj();
            // Only a successful statistics result leaves the loading state. A failure with the
            // no-content code shows the empty layout instead, and any other failure only shows a
            // toast and leaves the layouts as they were.
            if (obj.isSuccess()) {
                rlyt_loading_data.setVisibility(View.GONE);
                llyt_all_content.setVisibility(View.VISIBLE);
                rlyt_notword.setVisibility(View.GONE);
                String data = obj.getData();
                LogUtil.show(TAG,"NETWORK_GET_COURSE_STATISTICALJSON:"+data);
                // A null parse result skips updateLearnRate, so the numbers already on screen
                // stay.
                LearnRateBean learnRateBean= NewsModelImpl.getInstance().parseLearnRateBean(data);
                if (learnRateBean != null) {
                    updateLearnRate(learnRateBean);
                }
            } else {
                if (obj.getErrorCode() == Constants.NETWORK_NO_CONTENT_ERROR) {
                    rlyt_loading_data.setVisibility(View.GONE);
                    llyt_all_content.setVisibility(View.GONE);
                    rlyt_notword.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.toastShow(getContext(), obj.getErrorMsg());
                }
            }
            mRefreshLayout.finishRefresh();
        }else if (bean.getType() == EventType.NETWORK_GET_RECOMMEND_COURSE_LIST) {
            StatusMsg obj = (StatusMsg) bean.getObj();
            if (obj.isSuccess()) {
                String data = obj.getData();
                LogUtil.show(TAG,"NETWORK_GET_RECOMMEND_COURSE_LISTJSON:"+data);
                ArrayList<RecommendCoursesBean> recommendCoursesBeans= NewsModelImpl.getInstance().parseRecommendCoursesBean(data);
                if (recommendCoursesBeans != null) {
                    // A fresh layout manager and adapter are set on each successful result, so the
                    // list is rebuilt rather than appended to.
                    content_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
                    mStudentInfoRecyclerAdapter = new StudentInfoRecyclerAdapter(getActivity());
                    content_rv.setAdapter(mStudentInfoRecyclerAdapter);
                    mStudentInfoRecyclerAdapter.loadData(recommendCoursesBeans);                }
            } else {
                ToastUtils.toastShow(getContext(), obj.getErrorMsg());
            }
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * Example: learnScheduleNum 3 and allScheduleNum 10 give the rate text "3/10", a bar from 0 to
     * 10 set at 3, and the two-label not-finished pair. With 10 of 10, lbl1 is cleared and only
     * lbl2 shows the finished text. Counts of 0 and 0 are equal too, so they also take the
     * finished branch.
     */
    private void updateLearnRate(LearnRateBean obj ){
        txt_todayCourseDateNum.setText(String.valueOf(obj.todayCourseDateNum));
        txt_todayIntegralNum.setText(String.valueOf(obj.todayIntegralNum));
        txt_remainingCourseDateNum.setText(String.valueOf(obj.remainingCourseDateNum));
        txt_myCourseNum.setText(String.valueOf(obj.myCourseNum));
        // Only the learning-day count gets a unit suffix; the other counts are shown as bare
        // numbers.
        txt_learnDayNum.setText(obj.learnDayNum+"天");
        txt_learn_rate.setText(obj.learnScheduleNum+"/"+obj.allScheduleNum);

        indicatorbar.setIndicatorTextFormat("${PROGRESS}节");
        indicatorbar.setMax(obj.allScheduleNum);//设置最大值
        indicatorbar.setMin(0);//设置最小值
        indicatorbar.setProgress(obj.learnScheduleNum);//设置当前进度值

        // Applies the same format, range and progress again 200 ms later, through the bar's
        // message queue. The lambda captures obj, so it uses the values from this call.
        indicatorbar.postDelayed(() -> {
        indicatorbar.setIndicatorTextFormat("${PROGRESS}节");
        indicatorbar.setMax(obj.allScheduleNum);//设置最大值
        indicatorbar.setMin(0);//设置最小值
        indicatorbar.setProgress(obj.learnScheduleNum);//设置当前进度值
        },200);

        if (obj.allScheduleNum==obj.learnScheduleNum) {
            lbl1.setText("");
            lbl2.setText("已完成");
        }else {
            lbl1.setText("已完成");
            lbl2.setText("未完成");

        }

    }


    /**
     * Each id listed here has a matching listener in the view binding. llyt_my_course and
     * llyt_mycourse both open MyCourseActivity.
     */
    @OnClick({R.id.btn_no_network_operate, R.id.llyt_my_course, R.id.llyt_answer, R.id.llyt_mycourse, R.id.img_reminder,R.id.img_phb})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.llyt_my_course:
            case R.id.llyt_mycourse:
                startUpActivity(MyCourseActivity.class);
                break;
            case R.id.llyt_answer:
                startUpActivity(AnswerMainActivity.class);
                break;
            case R.id.img_reminder:
                startUpActivity(StudentReminderActivity.class);
                break;
            case R.id.img_phb:
                startUpActivity(RankListActivity.class);
                break;
            case R.id.btn_no_network_operate:
                refresh();
                break;
            default:
                break;
        }
    }

    /**
     * The alpha grows with how far the app bar has collapsed, as verticalOffset runs from 0 down
     * to minus the total scroll range. Example: with a range of 300 and an offset of -150, the
     * factor is 255/300 = 0.85 and the alpha is abs(0.85 × -150) = 127, a half-transparent white.
     * At -300 the alpha reaches 255, fully opaque.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float percentColor = 255 / (float) appBarLayout.getTotalScrollRange();
        int abs = (int) Math.abs(percentColor * verticalOffset);
        toolbar1.setBackgroundColor(Color.argb(abs, 255, 255, 255));
    }
}
