/*
 * Shows a course's summary and its lists of video and reading lessons, driven by events. init
 * reads the course id and an optional lesson id from the arguments set by getInstance, then asks
 * StudyModelImpl for the course view. The reply arrives in onDataMainEvent as
 * NETWORK_GET_COURSE_VIEW. There the parsed details are re-posted to other listeners, fill the
 * text fields and build both lists, with the starting lesson chosen. Later events select a tapped
 * lesson or move to the next video, and they rely on that reply having set couseDetailsBean and
 * the video adapter.
 */
package com.telrenix.szwb.education.ui.study.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.CouseDetailsBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.account.AccountHoursBean;
import com.telrenix.szwb.education.mode.study.impl.StudyModelImpl;
import com.telrenix.szwb.education.ui.LazyFragment;
import com.telrenix.szwb.education.ui.study.adapter.CourseHoursReadRecyclerAdapter;
import com.telrenix.szwb.education.ui.study.adapter.CourseHoursRecyclerAdapter;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;

import org.greenrobot.eventbus.EventBus;

public class BriefFragment extends LazyFragment {

    @BindView(R.id.txt_studentsNum)
    TextView txt_studentsNum;
    @BindView(R.id.txt_today_learn_time)
    TextView txt_today_learn_time;
    @BindView(R.id.txt_week_learn_time)
    TextView txt_week_learn_time;
    @BindView(R.id.txt_cur_video_title)
    TextView txt_cur_video_title;
    @BindView(R.id.txt_video)
    TextView txt_video;
    @BindView(R.id.content_rv)
    RecyclerView content_rv;
    @BindView(R.id.txt_read)
    TextView txt_read;
    @BindView(R.id.content_read_rv)
    RecyclerView content_read_rv;
    @BindView(R.id.txt_description)
    TextView txt_description;
    @BindView(R.id.txt_zk)
    TextView txt_zk;

    /**
     * initId is the lesson to open first, matched by id against both lists; getInt yields 0 when
     * it is absent, which means no preset lesson.
     */
    private int courseId,initId;

    private CourseHoursRecyclerAdapter mCourseHoursRecyclerAdapter;
    private CourseHoursReadRecyclerAdapter mCourseHoursReadRecyclerAdapter;
    /**
     * Set only by a successful course-view reply, and read later by the lesson-select event.
     */
    private CouseDetailsBean couseDetailsBean;

    /**
     * Tracks whether the description is expanded; it is reset to collapsed whenever a new
     * description needs the toggle.
     */
    private boolean isShowAll;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brief_layout;
    }

    @Override
    public void lazyInitView(View rootView, final Bundle savedInstanceState) {
    }

    /**
     * Both ids go into the arguments bundle so init can read them back; passing 0 as id makes the
     * fragment start from the last lesson studied.
     */
    public static BriefFragment getInstance(int courseId, int id) {
        BriefFragment fragment = new BriefFragment();
        Bundle args = new Bundle();
        args.putInt("courseId", courseId);
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        Bundle args = getArguments();
        // Without arguments no request is sent, and the fragment stays empty.
        if (args != null) {
            courseId = args.getInt("courseId");
            initId = args.getInt("id");
            // Only sends the request; the result is handled in onDataMainEvent.
            StudyModelImpl.getInstance().getCourseView(SharedPreferenceHelper.getUserToken(getContext()), courseId);
        }
    }

    @OnClick({R.id.txt_video, R.id.txt_read,R.id.txt_zk})
    public void onClickView(View v) {
        switch (v.getId()) {
            // Each tab shows one list and hides the other, and dark text marks the active tab.
            case R.id.txt_video:
                content_read_rv.setVisibility(View.GONE);
                content_rv.setVisibility(View.VISIBLE);
                txt_video.setTextColor(Color.parseColor("#333333"));
                txt_read.setTextColor(Color.parseColor("#999999"));
                break;
            case R.id.txt_read:
                content_rv.setVisibility(View.GONE);
                content_read_rv.setVisibility(View.VISIBLE);
                txt_read.setTextColor(Color.parseColor("#333333"));
                txt_video.setTextColor(Color.parseColor("#999999"));
                break;
            // Toggles between 2 lines with 查看全部 and 10 lines with 收起, so even the expanded
            // description is capped at 10 lines.
            case R.id.txt_zk:
                if(isShowAll){
                    isShowAll = false;
                    txt_description.setMaxLines(2);
                    txt_zk.setText("查看全部");
                }else{
                    isShowAll = true;
                    txt_description.setMaxLines(10);
                    txt_zk.setText("收起");
                }
                break;
        }
    }

    @Override
    public void onDataMainEvent(EventMainBean data) {
        if (data.getType() == EventType.NETWORK_GET_COURSE_VIEW) {
            StatusMsg statusMsg = (StatusMsg) data.getObj();
            if (statusMsg.isSuccess()) {
                String json = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_COURSE_VIEWJSON:" + json);
                couseDetailsBean = StudyModelImpl.getInstance().parseCouseDetailsBean(json);
                if (couseDetailsBean != null) {
                    // Other listeners receive the same parsed object before this fragment fills
                    // its own views.
                    EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_COURSE_DETAILS_OBJECT_NOTIFY,couseDetailsBean));
                    txt_today_learn_time.setText("今日学习" + couseDetailsBean.todayCourseDateTime);
                    txt_week_learn_time.setText("本周学习" + couseDetailsBean.weekCourseDateTime);
                    txt_studentsNum.setText(couseDetailsBean.studentsNum);
                    txt_description.setText(couseDetailsBean.description);
                    // Posted so it runs after the text has been laid out, since getLayout can be
                    // null before that. A positive ellipsis count on the last line means the text
                    // was cut short, so the toggle appears and the text collapses to 2 lines;
                    // otherwise the toggle is hidden.
                    txt_description.post(new Runnable() {
                        @Override
                        public void run() {
                            int ellipsisCount = txt_description.getLayout().getEllipsisCount(txt_description.getLineCount() -1);
                            Log.i(TAG, "ellipsisCount:"+ellipsisCount);
                            if(ellipsisCount > 0){
                                txt_zk.setVisibility(View.VISIBLE);
                                isShowAll = false;
                                txt_description.setMaxLines(2);
                                txt_zk.setText("查看全部");
                            }else{
                                txt_zk.setVisibility(View.GONE);
                            }
                        }
                    });
                    txt_cur_video_title.setText(couseDetailsBean.name);
                    if (couseDetailsBean.accountHoursListEntities != null && couseDetailsBean.accountHoursListEntities.size() > 0) {
                        txt_video.setVisibility(View.VISIBLE);
                        // index stays -1 only when a preset initId is not among the videos.
                        int index = -1;
                        // A preset lesson takes priority over the last lesson studied. For
                        // example, initId 0 with courseLastHoursId 57 at position 3 gives index 3.
                        if (initId > 0) {
                            for (int i = 0; i < couseDetailsBean.accountHoursListEntities.size(); i++) {
                                AccountHoursBean accountHoursBean = couseDetailsBean.accountHoursListEntities.get(i);
                                if (initId == accountHoursBean.id) {
                                    index = i;
                                    break;
                                }
                            }
                        } else {
                            // falls back to the first lesson when the last one studied is not in the list
                            index = 0;
                            for (int i = 0; i < couseDetailsBean.accountHoursListEntities.size(); i++) {
                                AccountHoursBean accountHoursBean = couseDetailsBean.accountHoursListEntities.get(i);
                                // courseResults is null for a course never studied, so index stays 0.
                                if (couseDetailsBean.courseResults != null && couseDetailsBean.courseResults.courseLastHoursId == accountHoursBean.id) {
                                    index = i;
                                    break;
                                }
                            }
                        }
                        // A new adapter is built on every reply, so any play state held by the
                        // earlier list is discarded.
                        content_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
                        mCourseHoursRecyclerAdapter = new CourseHoursRecyclerAdapter(getActivity());
                        content_rv.setAdapter(mCourseHoursRecyclerAdapter);
                        mCourseHoursRecyclerAdapter.loadData(couseDetailsBean.accountHoursListEntities);


                        // A lesson that was found becomes the current video. With index -1, e.g.
                        // an initId 12 that belongs to a reading, the first video goes through
                        // setCachePlayVideo instead.
                        if (index >= 0) {
                            mCourseHoursRecyclerAdapter.setCurPlayVideo(index);
                        } else {
                            mCourseHoursRecyclerAdapter.setCachePlayVideo(0);
                        }
                    } else {
                        // With no videos the tab is hidden and NOTIFY_NO_VIDEO_DATA informs other
                        // listeners; the video adapter is not created here in that case.
                        txt_video.setVisibility(View.GONE);
                        EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_NO_VIDEO_DATA));
                    }
                    if (couseDetailsBean.accountHoursReadListEntities != null && couseDetailsBean.accountHoursReadListEntities.size() > 0) {
                        txt_read.setVisibility(View.VISIBLE);
                        content_read_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
                        mCourseHoursReadRecyclerAdapter = new CourseHoursReadRecyclerAdapter(getActivity());
                        content_read_rv.setAdapter(mCourseHoursReadRecyclerAdapter);
                        mCourseHoursReadRecyclerAdapter.loadData(couseDetailsBean.accountHoursReadListEntities);
                        // When initId names a reading, performClick switches to the reading tab
                        // through onClickView, and that reading is marked current.
                        if (initId > 0) {
                            for (int i = 0; i < couseDetailsBean.accountHoursReadListEntities.size(); i++) {
                                AccountHoursBean accountHoursBean = couseDetailsBean.accountHoursReadListEntities.get(i);
                                if (initId == accountHoursBean.id) {
                                    txt_read.performClick();
                                    mCourseHoursReadRecyclerAdapter.setCurRead(i);
                                    break;
                                }
                            }
                        }
                    }
                }
            } else {
                // On a failed reply the error is shown as a toast and the activity held in
                // mContext is finished.
                ToastUtils.toastShow(getContext(), statusMsg.getErrorMsg());
                mContext.finish();
            }
        } else if (data.getType() == EventType.NOTIFY_CLICK_COURSE_SELECT_NOTIFY) {
            // Assumes a course-view reply has already set couseDetailsBean. The tapped lesson is
            // found by id, and a lesson that is not in the video list is ignored.
            AccountHoursBean accountHoursBean = (AccountHoursBean) data.getObj();
            if (couseDetailsBean.accountHoursListEntities != null && couseDetailsBean.accountHoursListEntities.size() > 0) {
                for (int i = 0; i < couseDetailsBean.accountHoursListEntities.size(); i++) {
                    AccountHoursBean hoursBean = couseDetailsBean.accountHoursListEntities.get(i);
                    if (accountHoursBean.id == hoursBean.id) {
                        mCourseHoursRecyclerAdapter.setCurPlayVideo(i);
                        break;
                    }
                }
            }
        } else if (data.getType() == EventType.NOTIFY_COURSE_NEXT_VIDEO) {
            // The adapter exists only after a reply that had at least one video, hence the null
            // check.
            if (mCourseHoursRecyclerAdapter != null) {
                mCourseHoursRecyclerAdapter.nextVideo();
            }
        }
    }

}
