/*
 * Runs a timed question session. init either asks the server to open the exam, or, when face
 * recognition is on and not yet passed, hands off to a face check screen and closes. The open-exam
 * reply arrives as an event and is parsed into questionBean. Each question becomes a fragment in a
 * pager that cannot be swiped, and an intro dialog's start callback begins a one-second countdown
 * and records the start time. Selection events copy option flags onto the matching question in
 * questionBean, which submitAnswer later reads. A submit can come from the last question, a
 * confirmed exit, or a timeout; the last two submit only for examType 3, and the results reply
 * opens the completion screen.
 */
package com.telrenix.szwb.education.ui.answer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.ChatUserInfo;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.answer.AnswerCompleteBean;
import com.telrenix.szwb.education.entity.answer.QuestionBean;
import com.telrenix.szwb.education.entity.answer.QuestionEntityListBean;
import com.telrenix.szwb.education.entity.answer.QuestionOptionsBean;
import com.telrenix.szwb.education.entity.answer.SubmitAnswerBean;
import com.telrenix.szwb.education.mode.answer.impl.AnswerModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.answer.fragment.QuestionFragment;
import com.telrenix.szwb.education.ui.message.adapter.ComFragmentAdapter;
import com.telrenix.szwb.education.ui.study.CheckFaceActivity;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.TimeUtils;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.Utils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.telrenix.szwb.education.views.NoScrollViewPager;
import com.telrenix.szwb.education.views.dialog.AnswerDialog;
import com.telrenix.szwb.education.views.dialog.PromptDialog;

import java.util.ArrayList;
import java.util.List;

public class AnswerQuestionActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.txt_answer_time)
    TextView txt_answer_time;

    private static final String TAG = AnswerQuestionActivity.class.getSimpleName();
    /**
     * Both come from the intent extras: id is the "data" extra and is passed to openExam and to
     * the face check screen.
     */
    private int examType,id;
    /**
     * Null until the open-exam reply parses; submitAnswer returns early while it is null.
     */
    private QuestionBean questionBean;
    /**
     * answerTime is the remaining time, reduced by 1000 on each tick. startTIme is set when the
     * intro dialog starts and stays 0 if that never happens.
     */
    private long answerTime,startTIme;
    /**
     * True skips the face check redirect in init.
     */
    private boolean isCheckFace;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_question_layout;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }

    @Override
    protected void init(Bundle bundle) {
        // The extras must be present, because getExtras() can return null here.
        Bundle b=getIntent().getExtras();
        id=b.getInt("data");
        examType=b.getInt("examType");
        isCheckFace=b.getBoolean("isCheckFace",false);

        ChatUserInfo userInfo= SharedPreferenceHelper.getAccountInfo(this);
        // Opens the exam directly when the face check already passed or the account's switch is
        // off. Otherwise it starts the face check with type 2 and the same id and examType, then
        // finishes this screen so that back does not return to it.
        if(isCheckFace||!userInfo.faceRecognitionSwitch){
            AnswerModelImpl.getInstance().openExam(SharedPreferenceHelper.getUserToken(this),examType,id);}
        else {
            Intent intent=new Intent(this,CheckFaceActivity.class);
            intent.putExtra("type",2);
            intent.putExtra("data",id);
            intent.putExtra("examType",examType);
            startActivity(intent);
            overridePendingTransition(R.anim.fragment_in,R.anim.fragment_out);
            finish();
        }
        }



    @Override
    public void initViews() {
        setTitle("答题");
        setAndroidNativeLightStatusBar(true);
        // With swiping off, the next button is the only way forward, so every question must be
        // answered before moving on.
        viewPager.setNoScroll(true);
        // The title bar back goes through the same confirmation as the hardware back key.
        setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackDialog();
            }
        });
    }

    private void showBackDialog(){
        String title;
        // examType 3 is an exam whose results are submitted on exit
        switch (examType){
            case 3:
                title="是否确认退出本次考试？退出后本次考试结果会被提交并记录!";
                break;
            default: title="是否确认退出本次答题？";
        }
        PromptDialog promptDialog=new PromptDialog(this,title,"确定");
        promptDialog.setPromptInterface(new PromptDialog.IPromptInterface() {
            @Override
            public void onComplete() {
                // On examType 3 this submits instead of closing; the screen closes only after a
                // successful results reply that parses.
                if(examType==3){
                    submitAnswer();
                } else
                {finish();}
            }

            @Override
            public void onCancel() {
            }
        });
        promptDialog.show();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consuming the back key's release stops the default handling from closing the screen
        // before the dialog is answered.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            showBackDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @OnClick({R.id.txt_next_question})
    public void onClickView(View v){
        switch (v.getId()){
            case R.id.txt_next_question:
                int indexPage=viewPager.getCurrentItem();
                Log.i(TAG,"indexPage:"+indexPage);
                int nextIndex;
                // Example with 5 questions: on page 2 with an option selected, nextIndex is 3; on
                // page 4 with an option selected, nextIndex is -1 and page 4 equals size-1, so it
                // submits. With no selection, a toast shows and the method returns. With a null or
                // empty list, nothing happens.
                if(questionBean!=null&&questionBean.questionEntityList!=null&&
                        questionBean.questionEntityList.size()>0){
                    boolean isOk=false;
                    if(indexPage>=0&&indexPage<questionBean.questionEntityList.size()) {
                        // A question counts as answered when any of its options has isSelect set.
                        for(QuestionOptionsBean bean:questionBean.questionEntityList.get(indexPage).questionOptionsEntities){
                            if(bean.isSelect){
                                isOk=true;
                                break;
                            }
                        }
                    }
                    if(isOk){
                        if(indexPage>=0&&indexPage<questionBean.questionEntityList.size()-1){
                            nextIndex=indexPage+1;
                        } else
                            {nextIndex=-1;}
                    } else {
                        ToastUtils.toastShow(this,"请选择答案");
                        nextIndex=-1;
                        return;
                    }
                } else
                    {nextIndex=-1;}
                if(nextIndex!=-1){
                    viewPager.setCurrentItem(nextIndex);
                } else  if(questionBean!=null&&questionBean.questionEntityList!=null
                        &&indexPage==questionBean.questionEntityList.size()-1){
                        submitAnswer();
                    }
                break;
        }
    }

    /**
     * Builds one entry per question, unanswered ones included, each holding the answerVal of every
     * selected option in option order.
     */
    private void submitAnswer(){
        if(questionBean==null) return;
        ArrayList<SubmitAnswerBean> submitAnswerBeanList=new ArrayList<>();
        for(QuestionEntityListBean bean:questionBean.questionEntityList){
            SubmitAnswerBean submitAnswerBean=new SubmitAnswerBean();
            submitAnswerBean.id=bean.id;
            submitAnswerBean.questionSubjectId=bean.questionSubjectId;
            for(QuestionOptionsBean optionsBean:bean.questionOptionsEntities){
                if(optionsBean.isSelect)
                    submitAnswerBean.answerList.add(optionsBean.answerVal);
            }
            submitAnswerBeanList.add(submitAnswerBean);
        }
        // The loading dialog is dismissed in the NETWORK_MODIFY_EXAM_RESULTS branch, whether or
        // not the submit succeeded.
        showLoadingDialog(R.string.submit_title);
        // Sends the examType, id and examId parsed from the server reply, not the intent values,
        // together with the formatted start time.
        AnswerModelImpl.getInstance().modifyExamResults(SharedPreferenceHelper.getUserToken(this),
                questionBean.examType,questionBean.id,questionBean.examId, Utils.transferLongToDate(startTIme),submitAnswerBeanList);
    }

    @Override
    public void onDataMainEvent(EventMainBean mainEvent) {
        // 274: exam opened, 1027: option selected, 275: results submitted
        if(mainEvent.getType()== EventType.NETWORK_OPEN_EXAM){
            StatusMsg statusMsg=(StatusMsg)mainEvent.getObj();
            if(statusMsg.isSuccess()){
                String json=statusMsg.getData();
                LogUtil.show(TAG,"NETWORK_OPEN_EXAMJSON:"+json);
                questionBean=AnswerModelImpl.getInstance().parseQuestionBean(json);
                // A reply that fails to parse, or has no questions, leaves the pager empty with no
                // timer and no dialog.
                if(questionBean!=null&&questionBean.questionEntityList!=null&&questionBean.questionEntityList.size()>0){
                    List<Fragment> fragmentList=new ArrayList<>();
                    // Each fragment gets a question number starting at 1, in list order.
                    int num=1;
                    for(QuestionEntityListBean bean:questionBean.questionEntityList){
                        // Copies the exam-level score onto every question before building its
                        // fragment.
                        bean.examSoure=questionBean.examScore;
                        fragmentList.add(QuestionFragment.getInstance(bean,num));
                        num++;
                    }
                    setTitle(questionBean.examName);
                    Log.i(TAG,"timeLength:"+questionBean.timeLength);
                    // The countdown subtracts 1000 per second, so this value is treated as
                    // milliseconds.
                    answerTime=questionBean.timeLength;
                    txt_answer_time.setText("剩余时间："+TimeUtils.getFormatHMS(answerTime));
                    ComFragmentAdapter adapter=new ComFragmentAdapter(getSupportFragmentManager(),fragmentList);
                    viewPager.setAdapter(adapter);

                    AnswerDialog answerDialog=new AnswerDialog(this,questionBean);
                    answerDialog.setAnswerInterface(new AnswerDialog.IAnswerInterface() {
                        @Override
                        public void onStart() {
                            // Removing any pending tick first keeps repeated starts from running
                            // two countdowns. With a time of 0 no tick is posted, so there is no
                            // timeout.
                            mAnswerHandler.removeCallbacks(answerRunnable);
                            if(answerTime>0) {
                                mAnswerHandler.postDelayed(answerRunnable, 1000);
                            }
                            startTIme=System.currentTimeMillis();
                        }
                    });
                    answerDialog.show();
                }
            } else{
                ToastUtils.toastShow(this,statusMsg.getErrorMsg());
                finish();
            }
        } else if(mainEvent.getType()==EventType.NOTIFY_SELECT_ANSWER2){
            QuestionEntityListBean bean=(QuestionEntityListBean)mainEvent.getObj();
            QuestionEntityListBean localBean=null;
            // Matches by questionSubjectId; if several questions match, the last one wins.
            for(QuestionEntityListBean bean1:questionBean.questionEntityList){
                if(bean.questionSubjectId==bean1.questionSubjectId) {
                    localBean = bean1;
                }
            }
            if(localBean!=null){
                // Copies flags by position, so the event's question must list its options in the
                // same order and at least as many as the local one.
                for(int j=0;j<localBean.questionOptionsEntities.size();j++) {
                    localBean.questionOptionsEntities.get(j).isSelect = bean.questionOptionsEntities.get(j).isSelect;
                    if(localBean.questionOptionsEntities.get(j).isSelect) {
                    Log.i(TAG,"SELECT:"+localBean.questionOptionsEntities.get(j).answerVal+"   questionSubjectId:"+localBean.questionSubjectId);
                    }
                }
            }
        } else if(mainEvent.getType()==EventType.NETWORK_MODIFY_EXAM_RESULTS){
            dismissLoadingDialog();
            StatusMsg statusMsg=(StatusMsg)mainEvent.getObj();
            if(statusMsg.isSuccess()){
                String json=statusMsg.getData();
                LogUtil.show(TAG,"NETWORK_MODIFY_EXAM_RESULTSJSON:"+json);
                AnswerCompleteBean answerCompleteBean=AnswerModelImpl.getInstance().parseAnswerCompleteBean(json);
                // If the reply does not parse, the screen stays open with no message.
                if(answerCompleteBean!=null){
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("data",answerCompleteBean);
                    bundle.putString("examName",questionBean.examName);
                    bundle.putInt("id",answerCompleteBean.examId);
                    bundle.putInt("examType",examType);
                    startUpActivity(AnswerCompleteActivity.class,bundle);
                    finish();
                }
            } else {
                ToastUtils.toastShow(this,statusMsg.getErrorMsg());
            }
        }
    }

    private Handler mAnswerHandler = new Handler(Looper.getMainLooper());
    /**
     * Example with timeLength 3000: the ticks show 2000, 1000 and 0, and the next tick reaches
     * -1000, which reports time up. The timeout therefore fires one second after the display reads
     * zero.
     */
    private Runnable answerRunnable =new Runnable() {
        @Override
        public void run() {
            answerTime-=1000;
            Log.i(TAG,"answerTime:"+answerTime);
            if(answerTime>=0) {
                txt_answer_time.setText("剩余时间："+TimeUtils.getFormatHMS(answerTime));
                mAnswerHandler.postDelayed(this, 1000);
            } else{
                ToastUtils.toastShow(AnswerQuestionActivity.this,"答题时间到!");
                // Only examType 3 submits on timeout; the other types just close without sending
                // answers.
                if(examType==3){
                    submitAnswer();
                }else {finish();}
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending tick so the runnable does not update views or submit after the screen is
        // destroyed.
        mAnswerHandler.removeCallbacks(answerRunnable);
    }
}
