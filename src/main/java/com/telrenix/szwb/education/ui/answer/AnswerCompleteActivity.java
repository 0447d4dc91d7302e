/*
 * Result screen for a finished exam. init reads the exam id, type, name and an AnswerCompleteBean
 * from the intent, then fills the score, time, accuracy, comment and points texts from the bean.
 * Two tap targets open AnswerAnalysisActivity for the bean's id, with resultsType 0 or 2. The
 * third starts AnswerQuestionActivity again for the same exam and closes this screen.
 */
package com.telrenix.szwb.education.ui.answer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.answer.AnswerCompleteBean;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.utils.observer.EventMainBean;

public class AnswerCompleteActivity extends BaseActivity{

    private static final String TAG = AnswerCompleteActivity.class.getSimpleName();
    @BindView(R.id.txt_actualScore)
    TextView txt_actualScore;
    @BindView(R.id.txt_examTimeCost)
    TextView txt_examTimeCost;
    @BindView(R.id.txt_gl)
    TextView txt_gl;
    @BindView(R.id.txt_comment)
    TextView txt_comment;
    @BindView(R.id.txt_integral)
    TextView txt_integral;

    /**
     * Exam id and type from the intent, used only when starting the exam again.
     */
    private int id;
    private int examType;
    private String examName;
    private AnswerCompleteBean answerCompleteBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_complete_layout;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        id = bundle.getInt("id");
        examType = bundle.getInt("examType");
        examName = bundle.getString("examName");
        // The bean may be absent. When it is null, the texts stay unfilled and both analysis taps
        // do nothing.
        answerCompleteBean = (AnswerCompleteBean)bundle.getSerializable("data");
        if(answerCompleteBean!=null){
            txt_actualScore.setText(String.valueOf(answerCompleteBean.actualScore));
            txt_examTimeCost.setText(answerCompleteBean.examTime);
            txt_gl.setText(answerCompleteBean.accuracy);
            txt_comment.setText(answerCompleteBean.comment);
            txt_integral.setText(answerCompleteBean.integral);
        }
        if(!TextUtils.isEmpty(examName)){
            setTitle(examName);
        }
    }

    @Override
    public void initViews() {
        setTitle("答题");
        setAndroidNativeLightStatusBar(true);
    }

    @OnClick({R.id.rlyt_jx,R.id.rlyt_answer_error,R.id.rlyt_answer_jx})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.rlyt_jx:
                if(answerCompleteBean!=null){
                    Bundle bundle = new Bundle();
                    // The keys data and resultsType match what AnswerAnalysisActivity.init reads.
                    bundle.putInt("data",answerCompleteBean.id);
                    bundle.putInt("resultsType",0);
                    startUpActivity(AnswerAnalysisActivity.class,bundle);
                }
                break;
            case R.id.rlyt_answer_error:
                if(answerCompleteBean!=null){
                    Bundle bundle = new Bundle();
                    bundle.putInt("data",answerCompleteBean.id);
                    // Opens the same analysis screen as above, differing only in resultsType 2.
                    bundle.putInt("resultsType",2);
                    startUpActivity(AnswerAnalysisActivity.class,bundle);
                }
                break;
            case R.id.rlyt_answer_jx:
                Bundle bundle = new Bundle();
                // Uses the exam id from the intent rather than the bean's id, so this works even
                // when the bean is null.
                bundle.putInt("data",id);
                bundle.putInt("examType",examType);
                startUpActivity(AnswerQuestionActivity.class,bundle);
                // Closing this screen means going back from the new attempt does not return to
                // these old results.
                finish();
                break;
        }
    }

    @Override
    protected boolean isEventBusAvailable(){
        return true;
    }

    @Override
    public void onDataMainEvent(EventMainBean eventMainBean) {
    }
}
