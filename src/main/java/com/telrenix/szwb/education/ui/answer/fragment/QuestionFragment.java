/*
 * Shows one exam question for answering. getInstance stores the question bean and its page number
 * as arguments, and init reads them back so that updateUi fills the score line, the numbered
 * title, the option list and the image grid once. The option adapter presents the choices. When a
 * NOTIFY_SELECT_ANSWER1 event reaches an instance, that instance replies on the event bus with
 * NOTIFY_SELECT_ANSWER2 carrying its own bean.
 */
package com.telrenix.szwb.education.ui.answer.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.answer.QuestionEntityListBean;
import com.telrenix.szwb.education.ui.BaseFragment;
import com.telrenix.szwb.education.ui.answer.adapter.QuestionImageRecyclerAdapter;
import com.telrenix.szwb.education.ui.answer.adapter.QuestionOptionRecyclerAdapter;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;

import org.greenrobot.eventbus.EventBus;

public class QuestionFragment extends BaseFragment {
    private static final String TAG =QuestionFragment.class.getSimpleName();
    @BindView(R.id.recycler_view_option)
    RecyclerView recycler_view_option;
    @BindView(R.id.recycler_view_imageview)
    RecyclerView recycler_view_imageview;
    @BindView(R.id.txt_score_title)
    TextView txt_score_title;
    @BindView(R.id.txt_title_question)
    TextView txt_title_question;
    @BindView(R.id.txt_question_parse)
     TextView txt_question_parse;
    private QuestionOptionRecyclerAdapter mQuestionOptionRecyclerAdapter;
    private QuestionEntityListBean mQuestionEntityListBean;
    private int page;
    /**
     * The bean is stored under "DATA" and the page under "page", which are the keys init reads.
     */
    public static QuestionFragment getInstance( QuestionEntityListBean bean,int page) {
        QuestionFragment questionFragment = new QuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", bean);
        bundle.putInt("page", page);
        questionFragment.setArguments(bundle);
        return questionFragment;
    }
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The layout is the same one the review screen uses; its parse text view is hidden here.
        txt_question_parse.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_layout;
    }

    @Override
    protected void init() {
        // If there are no arguments, updateUi is skipped and mQuestionEntityListBean stays null. A
        // later NOTIFY_SELECT_ANSWER1 reply then carries that null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mQuestionEntityListBean = (QuestionEntityListBean) bundle.getSerializable("DATA");
            page=bundle.getInt("page");
            updateUi();
        }
    }

    private void updateUi() {
        // Unlike the review screen, the score line ends after the exam total and shows no score
        // obtained. For example, questionScore 2 and examSoure 100 end in "2分，共100分)".
        txt_score_title.setText(mQuestionEntityListBean.categoryName+" ("+
                mQuestionEntityListBean.categoryName+mQuestionEntityListBean.questionScore+"分，共"+
                mQuestionEntityListBean.examSoure+"分)");
        txt_title_question.setText(page+".  "+mQuestionEntityListBean.title);
        recycler_view_option.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the category code of this question along with the activity.
        mQuestionOptionRecyclerAdapter = new QuestionOptionRecyclerAdapter(getActivity(),mQuestionEntityListBean.categoryCode);
        Log.i(TAG,"categoryCode:"+mQuestionEntityListBean.categoryCode);
        recycler_view_option.setAdapter(mQuestionOptionRecyclerAdapter);
        mQuestionOptionRecyclerAdapter.loadData(mQuestionEntityListBean.questionOptionsEntities);
        // The grid depends on the image count: one image fills one column, exactly four form a 2
        // by 2 grid, and any other count uses three columns. For example, two images sit side by
        // side in a row of three. A null or empty list leaves the grid at its layout visibility.
        if(mQuestionEntityListBean.coverImgList!=null&&mQuestionEntityListBean.coverImgList.size()>0){
            recycler_view_imageview.setVisibility(View.VISIBLE);
            if(mQuestionEntityListBean.coverImgList.size()==1){
                recycler_view_imageview.setLayoutManager(new GridLayoutManager(getActivity(),1));
                QuestionImageRecyclerAdapter questionImageRecyclerAdapter=new QuestionImageRecyclerAdapter(getActivity());
                recycler_view_imageview.setAdapter(questionImageRecyclerAdapter);
                questionImageRecyclerAdapter.loadData(mQuestionEntityListBean.coverImgList);
            }else  if(mQuestionEntityListBean.coverImgList.size()==4){
                recycler_view_imageview.setLayoutManager(new GridLayoutManager(getActivity(),2));
                QuestionImageRecyclerAdapter questionImageRecyclerAdapter=new QuestionImageRecyclerAdapter(getActivity());
                recycler_view_imageview.setAdapter(questionImageRecyclerAdapter);
                questionImageRecyclerAdapter.loadData(mQuestionEntityListBean.coverImgList);
            } else{
                recycler_view_imageview.setLayoutManager(new GridLayoutManager(getActivity(),3));
                QuestionImageRecyclerAdapter questionImageRecyclerAdapter=new QuestionImageRecyclerAdapter(getActivity());
                recycler_view_imageview.setAdapter(questionImageRecyclerAdapter);
                questionImageRecyclerAdapter.loadData(mQuestionEntityListBean.coverImgList);
            }
        }

    }

    @Override
    public void onDataMainEvent(EventMainBean mainBean) {
        switch (mainBean.getType()) {
            case EventType.NOTIFY_SELECT_ANSWER1:
                // answer the request with this page's question data
                EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_SELECT_ANSWER2,mQuestionEntityListBean));
                break;
        }

    }
}
