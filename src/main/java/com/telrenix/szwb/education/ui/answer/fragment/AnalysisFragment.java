/*
 * Shows one answered exam question in review mode. getInstance stores a serializable question bean
 * and a page number as arguments, and init reads them back and fills the views once through
 * updateUi. The screen shows whether the answer was right, a score line, the numbered title, the
 * joined analysis text, an option list and an optional image grid. Incoming events are read but
 * not acted on.
 */
package com.telrenix.szwb.education.ui.answer.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.answer.AnalysisEntityListBean;
import com.telrenix.szwb.education.ui.BaseFragment;
import com.telrenix.szwb.education.ui.answer.adapter.AnalysisOptionRecyclerAdapter;
import com.telrenix.szwb.education.ui.answer.adapter.QuestionImageRecyclerAdapter;
import com.telrenix.szwb.education.utils.observer.EventMainBean;

import java.util.Iterator;

/**
 * 解析模式
 */
public class AnalysisFragment extends BaseFragment {
    private static final String TAG = AnalysisFragment.class.getSimpleName();
    @BindView(R.id.recycler_view_option)
    RecyclerView recycler_view_option;
    @BindView(R.id.recycler_view_imageview)
    RecyclerView recycler_view_imageview;
    @BindView(R.id.txt_score_title)
    TextView txt_score_title;
    @BindView(R.id.txt_title_question)
    TextView txt_title_question;
    @BindView(R.id.txt_analysis)
    TextView txt_analysis;
    @BindView(R.id.txt_answer_status)
     TextView txt_answer_status;
    private AnalysisOptionRecyclerAdapter mAnalysisOptionRecyclerAdapter;
    private AnalysisEntityListBean mAnalysisEntityListBean;
    private int page;

    /**
     * Stores the bean under "DATA" and the page under "page" in the arguments bundle, so both are
     * kept when the system recreates the fragment; init reads them back with the same keys.
     */
    public static AnalysisFragment getInstance(AnalysisEntityListBean bean, int page) {
        AnalysisFragment analysisFragment = new AnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", bean);
        bundle.putInt("page", page);
        analysisFragment.setArguments(bundle);
        return analysisFragment;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_layout;
    }

    @Override
    protected void init() {
        // Without arguments nothing is read and updateUi is skipped, so the views keep their
        // layout defaults. With arguments, updateUi writes to the bound views, so it needs them
        // bound before init runs.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAnalysisEntityListBean = (AnalysisEntityListBean) bundle.getSerializable("DATA");
            page = bundle.getInt("page");
            updateUi();
        }
    }

    private void updateUi() {
        txt_answer_status.setVisibility(View.VISIBLE);
        // A resultsType of 1 is labelled correct. Every other value, including 0 or an unknown
        // code, is labelled wrong in the second color.
        if(mAnalysisEntityListBean.resultsType==1){
            txt_answer_status.setText("正确");
            txt_answer_status.setTextColor(Color.parseColor("#06B349"));
        }else{
            txt_answer_status.setText("错误");
            txt_answer_status.setTextColor(Color.parseColor("#EB3D3C"));
        }
        // The score line joins the category, the question score, the exam total and the score
        // obtained. For example, questionScore 5, examSoure 100 and actualScore 0 end in
        // "5分，共100分，得到0分)".
        txt_score_title.setText(mAnalysisEntityListBean.categoryName+" ("+
                mAnalysisEntityListBean.categoryName+mAnalysisEntityListBean.questionScore+"分，共"+
                mAnalysisEntityListBean.examSoure+"分，得到" +
                mAnalysisEntityListBean.actualScore+"分)");
        // The title is numbered with the page passed to getInstance; page 3 puts "3.  " before the
        // text.
        txt_title_question.setText(page + ".  " +  mAnalysisEntityListBean.title);
        String answerAnalysis="";
        // Each analysis entry is followed by a newline, so ["A", "B"] becomes "A\nB\n". A null
        // list leaves the text empty.
        if( mAnalysisEntityListBean.answerAnalysis!=null){
            Iterator<String> iterator=mAnalysisEntityListBean.answerAnalysis.iterator();
            while (iterator.hasNext()){
                answerAnalysis=answerAnalysis+iterator.next()+"\n";
            }
        }
        txt_analysis.setText(answerAnalysis);
        recycler_view_option.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the category code of the question. A new adapter is built on each
        // updateUi call.
        mAnalysisOptionRecyclerAdapter = new AnalysisOptionRecyclerAdapter(getActivity(), mAnalysisEntityListBean.categoryCode );
        Log.i(TAG,"categoryCode:"+mAnalysisEntityListBean.categoryCode);
        recycler_view_option.setAdapter(mAnalysisOptionRecyclerAdapter);
        mAnalysisOptionRecyclerAdapter.loadData(mAnalysisEntityListBean.questionOptionsEntities);
        // Images are shown only for a non-null, non-empty list; otherwise the image list keeps its
        // layout visibility. The column count follows the image count: one image uses one column,
        // exactly four use a 2 by 2 grid, and any other count uses three columns. So 5 images fill
        // one row of three and one of two.
        if (mAnalysisEntityListBean.coverImgList != null && mAnalysisEntityListBean.coverImgList.size() > 0) {
            recycler_view_imageview.setVisibility(View.VISIBLE);
            if (mAnalysisEntityListBean.coverImgList.size() == 1) {
                recycler_view_imageview.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                QuestionImageRecyclerAdapter questionImageRecyclerAdapter = new QuestionImageRecyclerAdapter(getActivity());
                recycler_view_imageview.setAdapter(questionImageRecyclerAdapter);
                questionImageRecyclerAdapter.loadData(mAnalysisEntityListBean.coverImgList);
            } else if (mAnalysisEntityListBean.coverImgList.size() == 4) {
                recycler_view_imageview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                QuestionImageRecyclerAdapter questionImageRecyclerAdapter = new QuestionImageRecyclerAdapter(getActivity());
                recycler_view_imageview.setAdapter(questionImageRecyclerAdapter);
                questionImageRecyclerAdapter.loadData(mAnalysisEntityListBean.coverImgList);
            } else {
                recycler_view_imageview.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                QuestionImageRecyclerAdapter questionImageRecyclerAdapter = new QuestionImageRecyclerAdapter(getActivity());
                recycler_view_imageview.setAdapter(questionImageRecyclerAdapter);
                questionImageRecyclerAdapter.loadData(mAnalysisEntityListBean.coverImgList);
            }
        }
    }

    /**
     * Reads the event type but takes no action on any event.
     */
    @Override
    public void onDataMainEvent(EventMainBean mainBean) {
        mainBean.getType();
    }
}
