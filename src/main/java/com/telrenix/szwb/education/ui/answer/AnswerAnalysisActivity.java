/*
 * Screen that steps through the graded answers of one exam, one pager page per question. init
 * reads the exam id ("data") and resultsType from the intent and starts two requests: the exam
 * results and a type-4 dictionary list that supplies the feedback popup's options. The replies
 * arrive later as events in onDataMainEvent, which builds the pager of AnalysisFragments and
 * stores the dictionary list. The previous and next buttons move the pager one page and restyle
 * themselves through updateButton. The error icon opens a feedback popup whose text is sent along
 * with the current question's id and title.
 */
package com.telrenix.szwb.education.ui.answer;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.answer.AnalysisBean;
import com.telrenix.szwb.education.entity.answer.AnalysisEntityListBean;
import com.telrenix.szwb.education.mode.answer.impl.AnswerModelImpl;
import com.telrenix.szwb.education.mode.friends.impl.FriendsModelImpl;
import com.telrenix.szwb.education.mode.person.impl.AccountModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.answer.fragment.AnalysisFragment;
import com.telrenix.szwb.education.ui.message.adapter.ComFragmentAdapter;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.telrenix.szwb.education.views.NoScrollViewPager;
import com.telrenix.szwb.education.views.dialog.FeedbackPopWin;

import java.util.ArrayList;
import java.util.List;

public class AnswerAnalysisActivity extends BaseActivity{

    private static final String TAG = AnswerAnalysisActivity.class.getSimpleName();
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.txt_answer_time)
    TextView txt_answer_time;
    @BindView(R.id.txt_pre_question)
    TextView txt_pre_question;
    @BindView(R.id.txt_next_question)
    TextView txt_next_question;

    /**
     * Parsed exam results. This stays null until the results event arrives, and the navigation and
     * feedback handlers check it before indexing questions.
     */
    private AnalysisBean analysisBean;
    /**
     * Options for the feedback popup. This stays null until a successful type-4 dictionary reply
     * has been parsed.
     */
    private ArrayList<String> mDicList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_analysis_layout;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        int data = bundle.getInt("data");
        int resultsType = bundle.getInt("resultsType");
        // Nothing is returned here. The screen is filled when a NETWORK_GET_EXAM_RESULTS event
        // reaches onDataMainEvent.
        AnswerModelImpl.getInstance().getExamResultsView(SharedPreferenceHelper.getUserToken(AnswerAnalysisActivity.this), data,resultsType);
        getDicListByType();
    }

    @Override
    public void initViews() {
        setTitle("答案解析");
        setAndroidNativeLightStatusBar(true);
        // Any page change, including setCurrentItem calls from the buttons, restyles the buttons
        // through onPageSelected.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateButton();
            }


            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void getDicListByType(){
        // This 4 must match the type that onDataMainEvent checks before it accepts a dictionary
        // reply.
        AccountModelImpl.getInstance().getDicListByType(SharedPreferenceHelper.getUserToken(AnswerAnalysisActivity.this), 4);
    }

    @OnClick({R.id.txt_next_question,R.id.img_answer_error,R.id.txt_pre_question})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.txt_pre_question:{
                //上一题
                int indexPage = viewPager.getCurrentItem();
                Log.i(TAG,"indexPage:"+indexPage);
                // Moves back only from pages 1 to size-1. With 5 questions, page 3 goes to 2. Page
                // 0, or a missing or empty list, gives -1 and the pager stays where it is.
                if(analysisBean!=null&&analysisBean.questionEntityList!=null&&analysisBean.questionEntityList.size()>0){
                    if(indexPage>0&&indexPage<analysisBean.questionEntityList.size()){
                        indexPage --;

                    }else {
                        indexPage = -1;
                    }
                }else {
                    indexPage = -1;
                }
                // -1 means no move, but updateButton still runs to refresh the button styling.
                if(indexPage!=-1){
                    viewPager.setCurrentItem(indexPage);
                }
                updateButton();
            }
                break;
            case R.id.txt_next_question:{
                int indexPage = viewPager.getCurrentItem();
                Log.i(TAG,"indexPage:"+indexPage);
                if(analysisBean!=null&&analysisBean.questionEntityList!=null&&analysisBean.questionEntityList.size()>0){
                    // Moves forward only while a later page exists. With 5 questions, pages 0 to 3
                    // advance, while page 4 gives -1 and stays on the last question.
                    if(indexPage>=0&&indexPage<analysisBean.questionEntityList.size()-1){
                        indexPage ++;
                    }else {
                        indexPage = -1;
                    }
                }else {
                    indexPage = -1;
                }
                if(indexPage!=-1){
                    viewPager.setCurrentItem(indexPage);
                }
                updateButton();
            }
                break;
            case R.id.img_answer_error:{
                FeedbackPopWin feedbackPopWin = new FeedbackPopWin(AnswerAnalysisActivity.this,mDicList,"请输入纠错意见");
                feedbackPopWin.setFeedBackInterface(new FeedbackPopWin.IFeedBackInterface() {
                    @Override
                    public void onFeedBack(String note) {
                        // The question is looked up when the note is submitted, using the page
                        // shown at that moment rather than when the popup opened.
                        int indexPage = viewPager.getCurrentItem();
                        AnalysisEntityListBean analysisEntityListBean = null;
                        if(analysisBean!=null&&analysisBean.questionEntityList!=null&&indexPage>=0&&indexPage<analysisBean.questionEntityList.size()) {
                            analysisEntityListBean = analysisBean.questionEntityList.get(indexPage);
                        }
                        // Nothing happens if no question matches the page, and an empty note only
                        // shows a toast. The loading dialog is therefore shown only when
                        // createFeedBack is actually called.
                        if(analysisEntityListBean!=null) {
                            if(!TextUtils.isEmpty(note)) {
                                showLoadingDialog(R.string.submit_title);
                                // The loading dialog opened above is closed in the
                                // NETWORK_SUBMIT_FEEDBACK branch of onDataMainEvent, on both
                                // success and failure.
                                FriendsModelImpl.getInstance().createFeedBack(SharedPreferenceHelper.getUserToken(AnswerAnalysisActivity.this), analysisEntityListBean.questionSubjectId, analysisEntityListBean.title, 5, note);
                            }else {
                                ToastUtils.toastShow(AnswerAnalysisActivity.this, "请输入纠错意见");
                            }
                        }
                    }
                });
                feedbackPopWin.show();
            }
            break;
        }
    }

    /**
     * Page 0 gives the previous button the default background and the next button the pressed one,
     * the last page swaps them, and a middle page gives both the pressed background. With a single
     * question, page 0 is both first and last, and the first branch wins.
     */
    private void updateButton(){
        if(viewPager.getCurrentItem()==0){
            txt_pre_question.setBackgroundResource(R.drawable.login_button_default_bg);
            txt_next_question.setBackgroundResource(R.drawable.login_button_press_bg);
        }else if(viewPager.getCurrentItem()==analysisBean.questionEntityList.size()-1){
            txt_pre_question.setBackgroundResource(R.drawable.login_button_press_bg);
            txt_next_question.setBackgroundResource(R.drawable.login_button_default_bg);
        }else {
            txt_pre_question.setBackgroundResource(R.drawable.login_button_press_bg);
            txt_next_question.setBackgroundResource(R.drawable.login_button_press_bg);
        }
    }

    @Override
    protected boolean isEventBusAvailable(){
        return true;
    }

    @Override
    public void onDataMainEvent(EventMainBean eventMainBean) {
        if (eventMainBean.getType() == EventType.NETWORK_GET_EXAM_RESULTS) {
            StatusMsg statusMsg = (StatusMsg)eventMainBean.getObj();
            if (statusMsg.isSuccess()) {
                String json = statusMsg.getData();
                LogUtil.show(TAG,"NETWORK_GET_EXAM_RESULTSJSON:"+json);
                analysisBean = AnswerModelImpl.getInstance().parseAnalysisBean(json);
                if(analysisBean!=null&&analysisBean.questionEntityList!=null&&analysisBean.questionEntityList.size()>0){
                    // Question numbers start at 1: the first fragment gets 1, the second gets 2,
                    // and so on.
                    int size = 1;
                    List<Fragment> fragmentLists = new ArrayList<>();
                    for (AnalysisEntityListBean analysisEntityListBean:analysisBean.questionEntityList) {
                        // Each question gets the exam's totalScore copied into examSoure before
                        // its fragment is created.
                        analysisEntityListBean.examSoure = analysisBean.totalScore;
                        fragmentLists.add(AnalysisFragment.getInstance(analysisEntityListBean,size));
                        size++;
                    }
                    setTitle(analysisBean.examTypeName);
                    txt_answer_time.setText(analysisBean.examName);
                    // The adapter is set only when at least one question came back. A failed reply
                    // only shows the error message in a toast.
                    viewPager.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(), fragmentLists));
                }
            } else {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
        }else if(eventMainBean.getType() == EventType.NETWORK_SUBMIT_FEEDBACK){
            StatusMsg statusMsg = (StatusMsg)eventMainBean.getObj();
            if (statusMsg.isSuccess()) {
                String json = statusMsg.getData();
                LogUtil.show(TAG,"NETWORK_SUBMIT_FEEDBACKJSON:"+json);
                ToastUtils.toastShow(this, "反馈成功");
            } else {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
            // Runs after both success and failure, closing the dialog shown before createFeedBack.
            dismissLoadingDialog();
        }else if(eventMainBean.getType() == EventType.NETWORK_DIC_LIST_BY_TYPE){
            StatusMsg statusMsg = (StatusMsg)eventMainBean.getObj();
            // Replies of any other dictionary type are ignored, so only a type-4 reply fills
            // mDicList. A failed reply leaves mDicList unchanged and shows no message.
            if (statusMsg.isSuccess()&&statusMsg.getType()==4) {
                String json = statusMsg.getData();
                LogUtil.show(TAG,"NETWORK_DIC_LIST_BY_TYPEJSON:"+json);
                mDicList = AccountModelImpl.getInstance().parseStringArray(json);
            }
        }
    }
}
