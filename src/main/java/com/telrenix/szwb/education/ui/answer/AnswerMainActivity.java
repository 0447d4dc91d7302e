/*
 * Shows the user's answer summary (question count, accuracy percentage, integral) and works as a
 * menu into two exam types, two record lists and the points mall. init starts a request for exam
 * results with the stored user token. The reply arrives later as an event on onDataMainEvent,
 * which fills answerInfoBean and the three labels. onClickView reads that bean to decide whether
 * an exam can start, so the two exam tiles respond only after a successful reply. initViews sizes
 * the four tiles from the screen width.
 */
package com.telrenix.szwb.education.ui.answer;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.answer.AnswerInfoBean;
import com.telrenix.szwb.education.mode.answer.impl.AnswerModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.order.PointsMallActivity;
import com.telrenix.szwb.education.utils.DevicesUtil;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;

/**
 * 答题
 */
public class AnswerMainActivity extends BaseActivity {
    @BindView(R.id.txt_questionsNum)
    TextView txt_questionsNum;
    @BindView(R.id.txt_accuracy)
    TextView txt_accuracy;
    @BindView(R.id.txt_integral)
    TextView txt_integral;
    @BindView(R.id.rlyt_sj)
    RelativeLayout rlyt_sj;
    @BindView(R.id.rlyt_tz)
    RelativeLayout rlyt_tz;
    @BindView(R.id.rlyt_dtjl)
    RelativeLayout rlyt_dtjl;
    @BindView(R.id.rlyt_ctb)
    RelativeLayout rlyt_ctb;

    /**
     * Last parsed summary. It stays null until a successful reply, is replaced on each successful
     * reply (by null if parsing yields nothing), and is left unchanged by failed replies.
     */
    private AnswerInfoBean answerInfoBean;
    private final static String TAG = AnswerMainActivity.class.getSimpleName();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_layout;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Nothing is returned here; the result comes back through the event bus, which this class
        // opts into via isEventBusAvailable.
        AnswerModelImpl.getInstance().getExamResultsByAccountId(SharedPreferenceHelper.getUserToken(this));
    }

    @Override
    public void initViews() {
        setTitle("答题");
        setAndroidNativeLightStatusBar(true);
        // All four tiles get the same height, half the screen width minus 42. For example, a width
        // of 1080 gives 540 - 42 = 498, which is assigned directly as the layout height in pixels.
        int height = DevicesUtil.getScreenW(this) / 2 - 42;
        ViewGroup.LayoutParams layoutParams = rlyt_sj.getLayoutParams();
        layoutParams.height = height;
        rlyt_sj.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams1 = rlyt_tz.getLayoutParams();
        layoutParams1.height = height;
        rlyt_tz.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = rlyt_dtjl.getLayoutParams();
        layoutParams2.height = height;
        rlyt_dtjl.setLayoutParams(layoutParams2);
        ViewGroup.LayoutParams layoutParams3 = rlyt_ctb.getLayoutParams();
        layoutParams3.height = height;
        rlyt_ctb.setLayoutParams(layoutParams3);
    }

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }

    @OnClick({R.id.rlyt_sj, R.id.rlyt_tz, R.id.rlyt_dtjl, R.id.rlyt_ctb, R.id.txt_shop})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rlyt_sj:
                // Starts the exam with examType 1 only when randomExamQuestionNum is positive.
                // When it is zero or less, the summary's examMsg is shown instead, and before any
                // summary has loaded the tap does nothing.
                if (answerInfoBean != null && answerInfoBean.randomExamQuestionNum > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("data", 0);
                    bundle.putInt("examType", 1);
                    startUpActivity(AnswerQuestionActivity.class, bundle);
                } else if (answerInfoBean != null) {
                    ToastUtils.toastShow(this, answerInfoBean.examMsg);
                }
                break;
            case R.id.rlyt_tz:
                // Same rule for examType 2, gated on challengeExamQuestionNum.
                if (answerInfoBean != null && answerInfoBean.challengeExamQuestionNum > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("data", 0);
                    bundle.putInt("examType", 2);
                    startUpActivity(AnswerQuestionActivity.class, bundle);
                } else if (answerInfoBean != null) {
                    ToastUtils.toastShow(this, answerInfoBean.examMsg);
                }
                break;
            case R.id.rlyt_dtjl:
                // Both lists reuse the same record screen; only resultsType differs, 0 here and 2
                // for rlyt_ctb.
                Bundle bundle = new Bundle();
                bundle.putInt("resultsType", 0);
                startUpActivity(AnswerRecordActivity.class, bundle);
                break;
            case R.id.rlyt_ctb:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("resultsType", 2);
                startUpActivity(AnswerRecordActivity.class, bundle1);
                break;
            case R.id.txt_shop:
                startUpActivity(PointsMallActivity.class);
                break;
        }
    }

    @Override
    public void onDataMainEvent(EventMainBean event) {
        switch (event.getType()) {
            // exam results of the current account
            case EventType.NETWORK_GET_EXAM_RESULTS_BY_ACCOUNT_ID:
                dismissLoadingDialog();
                StatusMsg statusMsg = (StatusMsg) event.getObj();
                // A failed reply only dismisses the loading dialog; the labels and answerInfoBean
                // keep their previous values.
                if (statusMsg.isSuccess()) {
                    String json = statusMsg.getData();
                    LogUtil.show(TAG, "NETWORK_GET_EXAM_RESULTS_BY_ACCOUNT_IDJSON:" + json);
                    answerInfoBean = AnswerModelImpl.getInstance().parseAnswerInfoBean(json);
                    if (answerInfoBean != null) {
                        // Concatenation turns each value into a String, so the CharSequence
                        // overload of setText is used. Accuracy gets a percent sign appended, so
                        // 85 shows as 85%.
                        txt_questionsNum.setText("" + answerInfoBean.questionsNum);
                        txt_accuracy.setText(answerInfoBean.accuracy + "%");
                        txt_integral.setText("" + answerInfoBean.integral);
                    }
                }
                break;
        }
    }
}
