/*
 * Shows one course's stages: course details and learning times at the top, with a list of stages
 * and an optional assessment entry below. init sends two requests with the course id, one for the
 * course details and one for the stage list. The replies arrive as events in onDataMainEvent, and
 * each kind fills its own views. A successful stage-list reply also sends the assessment request,
 * and that reply appends one more entry to the shared mListData. A face-check request is sent from
 * onActivityResult, and its outcome is shown as a toast when its event arrives.
 */
package com.telrenix.szwb.education.ui.study;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.AssessmentBean;
import com.telrenix.szwb.education.entity.CourseStageBean;
import com.telrenix.szwb.education.entity.CouseDetailsBean;
import com.telrenix.szwb.education.entity.CoverBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.mode.answer.impl.AnswerModelImpl;
import com.telrenix.szwb.education.mode.person.impl.AccountModelImpl;
import com.telrenix.szwb.education.mode.study.impl.StudyModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.Constants;
import com.telrenix.szwb.education.ui.order.RankListActivity;
import com.telrenix.szwb.education.ui.study.adapter.CourseStageRecyclerAdapter;
import com.telrenix.szwb.education.utils.ImageLoadHelper;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.Utils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;

import java.util.ArrayList;

public class CourseStageActivity extends BaseActivity {

    private static final String TAG = CourseStageActivity.class.getSimpleName();
    /**
     * View fields are filled by CourseStageActivity_ViewBinding, which writes to them directly, so
     * they must stay non-private.
     */
    @BindView(R.id.content_rv)
    RecyclerView content_rv;
    @BindView(R.id.rlyt_notword)
    RelativeLayout rlyt_notword;
    @BindView(R.id.rlyt_nodata)
    RelativeLayout rlyt_nodata;
    @BindView(R.id.rlyt_loading_data)
    RelativeLayout rlyt_loading_data;
    @BindView(R.id.txt_total_stage)
    TextView txt_total_stage;
    @BindView(R.id.txt_today_learn_time)
    TextView txt_today_learn_time;
    @BindView(R.id.txt_week_learn_time)
    TextView txt_week_learn_time;
    @BindView(R.id.txt_studentsNum)
    TextView txt_studentsNum;
    @BindView(R.id.txt_description)
    TextView txt_description;
    @BindView(R.id.txt_zk)
    TextView txt_zk;
    @BindView(R.id.img_read)
    ImageView img_read;
    @BindView(R.id.txt_cur_video_title)
    TextView txt_cur_video_title;

    /**
     * Built in initViews, and every stage or assessment reply calls it, so it must exist before
     * the first reply is handled.
     */
    CourseStageRecyclerAdapter mCourseStageRecyclerAdapter;
    /**
     * Each load of the stage list clears and refills this same instance, and a successful
     * assessment reply appends one entry to it; loadData is always passed this object.
     */
    ArrayList<CourseStageBean> mListData = new ArrayList<>();
    /**
     * True while the description is expanded; toggled by txt_zk and reset to false whenever the
     * description turns out to be cut off.
     */
    private boolean isShowAll;
    /**
     * Course id from the launching intent, or -1 if the extra is absent; all three requests use
     * it.
     */
    private int courseId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_stage_list_layout;
    }

    @Override
    protected void init(Bundle bundle) {
        Intent activityIntent = this.getIntent();
        // Both requests go out only when an intent is present; without one, no data is requested
        // and the loading panel stays up.
        if (activityIntent != null) {
            courseId = activityIntent.getIntExtra("courseId", -1);
            // The details and stage-list replies can come back in either order; they touch
            // separate views, so the order does not matter.
            StudyModelImpl.getInstance().getCourseView2(SharedPreferenceHelper.getUserToken(this),courseId);
            refresh();
        }
    }

    @Override
    public void initViews() {
        // Starts in the loading state; every outcome of the stage-list reply hides this panel and
        // shows exactly one of the list, no-data or no-network views.
        rlyt_loading_data.setVisibility(View.VISIBLE);
        content_rv.setVisibility(View.GONE);

        setAndroidNativeLightStatusBar(true);
        needHeader(true);
        setBackVisibility(View.VISIBLE);
        setTitle(R.string.activity_my_course_title);
        setRightImgRes(R.mipmap.icon_course_phb);
        // The rank icon in the header and nothing else opens RankListActivity.
        setRigthImgOnClick(view -> startUpActivity(RankListActivity.class));
        content_rv.setLayoutManager(new LinearLayoutManager(this));
        mCourseStageRecyclerAdapter = new CourseStageRecyclerAdapter(this);
        content_rv.setAdapter(mCourseStageRecyclerAdapter);
        // Binds the still-empty list, so the RecyclerView has data to show before the first reply.
        mCourseStageRecyclerAdapter.loadData(mListData);
    }

    /**
     * Only re-requests the stage list; the course details are not fetched again. The retry button
     * calls this.
     */
    private void refresh() {
        StudyModelImpl.getInstance().getHoursList(SharedPreferenceHelper.getUserToken(this), courseId);
    }

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }

    @OnClick({R.id.txt_zk, R.id.btn_no_network_operate})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.txt_zk://查看全部
                // Toggles between 2 and 10 visible lines: a collapsed description becomes expanded
                // with the label "收起" and back again. Text longer than 10 lines is still cut when
                // expanded.
                if (isShowAll) {
                    isShowAll = false;
                    txt_description.setMaxLines(2);
                    txt_zk.setText("查看全部");
                } else {
                    isShowAll = true;
                    txt_description.setMaxLines(10);
                    txt_zk.setText("收起");
                }
                break;
            case R.id.btn_no_network_operate:
                // Retry after a failed load: sends the stage-list request again with the stored
                // courseId.
                refresh();
                break;
        }
    }

    @Override
    public void onDataMainEvent(EventMainBean eventMainBean) {
        if (eventMainBean.getType() == EventType.NETWORK_GET_HOURSE_LIST) {//获取阶段内容
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            // Any successful reply sends the assessment request afterwards, even when parsing
            // finds no stages, so the assessment entry can land in an empty list.
            if (statusMsg.isSuccess()) {
                String object = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_HOURSE_LISTJSON:" + object);

                ArrayList<CourseStageBean> mList = StudyModelImpl.getInstance().parseCourseStageBean(object);
                // A null parse result is treated as "no data" and gets the same panel as a server
                // error, but without a toast.
                if (mList != null) {
                    rlyt_nodata.setVisibility(View.GONE);
                    content_rv.setVisibility(View.VISIBLE);
                    rlyt_loading_data.setVisibility(View.GONE);
                    rlyt_notword.setVisibility(View.GONE);

                    // Clearing first makes each reload replace the previous stages rather than add
                    // to them. A retry therefore also drops any earlier assessment entry before a
                    // new one is requested.
                    mListData.clear();
                    mListData.addAll(mList);
                    mCourseStageRecyclerAdapter.loadData(mListData);
                } else {
                    rlyt_nodata.setVisibility(View.VISIBLE);
                    content_rv.setVisibility(View.GONE);
                    rlyt_loading_data.setVisibility(View.GONE);
                    rlyt_notword.setVisibility(View.GONE);
                }

                //获取测评内容
                AnswerModelImpl.getInstance().getExamCourseResults(SharedPreferenceHelper.getUserToken(this), courseId);
            } else {
                // A no-network error shows rlyt_notword, which pairs with the retry button; any
                // other error shows rlyt_nodata and the server's error message.
                if (statusMsg.getErrorCode() == Constants.NETWORK_NO_CONTENT_ERROR) {//无网络
                    rlyt_loading_data.setVisibility(View.GONE);
                    content_rv.setVisibility(View.GONE);
                    rlyt_nodata.setVisibility(View.GONE);
                    rlyt_notword.setVisibility(View.VISIBLE);
                } else {
                    rlyt_nodata.setVisibility(View.VISIBLE);
                    content_rv.setVisibility(View.GONE);
                    rlyt_loading_data.setVisibility(View.GONE);
                    rlyt_notword.setVisibility(View.GONE);
                    ToastUtils.toastShow(this, statusMsg.getErrorMsg());
                }
            }
        } else if (eventMainBean.getType() == EventType.NETWORK_GET_EXAM_COURSE_RESULTS) {//获取测评结果
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            if (statusMsg.isSuccess()) {
                String object = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_EXAM_COURSE_RESULTSJSON:" + object);

                AssessmentBean assessmentBean = AnswerModelImpl.getInstance().parseAssessmentBean(object);
                // A reply that fails or cannot be parsed leaves the list and the stage total
                // untouched.
                if (assessmentBean != null) {
                    // The assessment is wrapped as a CourseStageBean with typeStatus 2 and added
                    // after the stages; each successful reply adds one entry.
                    CourseStageBean mCourseStageBean2 = new CourseStageBean();
                    mCourseStageBean2.typeStatus = 2;
                    mCourseStageBean2.assessmentBean = assessmentBean;
                    mListData.add(mCourseStageBean2);
                    mCourseStageRecyclerAdapter.notifyDataSetChanged();
                    // The total label is set only here, after an assessment entry has been
                    // appended.
                    txt_total_stage.setText("共2个阶段");
                }
            }
        } else if (eventMainBean.getType() == EventType.NETWORK_ACCOUNT_FACEVERIFY) {//人脸识别
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            if (statusMsg.isSuccess()) {
                String object = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_ACCOUNT_FACEVERIFYJSON:" + object);
                // Face-check replies only produce a toast; no view or stored state changes.
                ToastUtils.toastShow(this, "人脸识别成功");
            } else {
                ToastUtils.toastShow(this, "人脸识别失败");
            }
        }

        // Separate from the chain above, but the type check still keeps it exclusive. A failed
        // details reply only shows a toast, and the header keeps its earlier title.
        if (eventMainBean.getType() == EventType.NETWORK_GET_COURSE_VIEW2) {//获取单个课程
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            if (statusMsg.isSuccess()) {
                String object = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_COURSE_VIEWJSON:" + object);
                CouseDetailsBean mCouseDetailsBean = StudyModelImpl.getInstance().parseCouseDetailsBean(object);
                if (mCouseDetailsBean != null) {
                    txt_today_learn_time.setText("今日学习" + mCouseDetailsBean.todayCourseDateTime);
                    txt_week_learn_time.setText("本周学习" + mCouseDetailsBean.weekCourseDateTime);
                    txt_studentsNum.setText(mCouseDetailsBean.studentsNum);
                    txt_description.setText(mCouseDetailsBean.description);
                    // Deferred with post because getLayout is null until the TextView has been
                    // measured; the null check still guards the case where layout has not happened
                    // yet.
                    txt_description.post(new Runnable() {
                        @Override
                        public void run() {
                            Layout l = txt_description.getLayout();
                            if (l != null) {
                                // Counts the characters dropped on the last visible line. If the
                                // line limit from the layout cuts the text, the count is above 0
                                // and the toggle is shown; text that fits gives 0 and hides
                                // txt_zk.
                                int ellipsisCount = l.getEllipsisCount(txt_description.getLineCount() - 1);
                                Log.i(TAG, "ellipsisCount:" + ellipsisCount);
                                if (ellipsisCount > 0) {
                                    txt_zk.setVisibility(View.VISIBLE);
                                    // Re-applies the collapsed state, so a new description always
                                    // starts collapsed even if the previous one was expanded.
                                    isShowAll = false;
                                    txt_description.setMaxLines(2);
                                    txt_zk.setText("查看全部");
                                } else {
                                    txt_zk.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                    setTitle(mCouseDetailsBean.name);
                    txt_cur_video_title.setText(mCouseDetailsBean.name);

                    // Only the first cover image is loaded; an empty or missing list leaves
                    // img_read as it was.
                    if (mCouseDetailsBean != null && mCouseDetailsBean.coverImgList != null && mCouseDetailsBean.coverImgList.size() > 0) {
                        CoverBean mCoverBean = mCouseDetailsBean.coverImgList.get(0);
                        Log.i(TAG, "RUL:" + mCoverBean.url);
                        ImageLoadHelper.glideShowImageWithUrl(this, mCoverBean.url, img_read);
                    }
                }
            } else {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
        }
    }

    /**
     * Request code matched in onActivityResult for the face-check result.
     */
    private static final int REQUEST_CODE_FD = 16;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies with code 16 are handled; anything else goes to the superclass
        // only.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_FD) {
                String result = data.getStringExtra("result");
                Log.i(TAG, "REQUEST_CODE_FD result:" + result);
                // The "result" extra is turned into Base64 by Utils.imageToBase64 and sent with
                // the user token; the outcome returns as a NETWORK_ACCOUNT_FACEVERIFY event.
                AccountModelImpl.getInstance().faceVerify(SharedPreferenceHelper.getUserToken(this), Utils.imageToBase64(result));
            }
        }
    }


}
