/*
 * Shows a course's comments as a paged list and reacts to network results that arrive through
 * onDataMainEvent. getInstance stores the course id in the arguments; init reads it and requests
 * page 1. Each load-more gesture requests the page held in pageNum, which the list-result handler
 * advances. The same handler appends a newly created comment, opens a popup for a comment payload,
 * and flips the like state of a matching entry in commentList, the list passed to the adapter.
 * Requests carry the saved user token and a fixed page size of 20.
 */
package com.telrenix.szwb.education.ui.study.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.CommentBean;
import com.telrenix.szwb.education.entity.CommentListBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.mode.message.impl.NewsModelImpl;
import com.telrenix.szwb.education.mode.study.impl.StudyModelImpl;
import com.telrenix.szwb.education.ui.BaseFragment;
import com.telrenix.szwb.education.ui.study.adapter.StudyCommentAdapter;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.telrenix.szwb.education.views.dialog.StudyCommentPopWin;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseCommentFragment extends BaseFragment {
    private final static String TAG = CourseCommentFragment.class.getSimpleName();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.content_rv)
    RecyclerView rvList;
    @BindView(R.id.no_data_tv)
    TextView txt_nodata;
    StudyCommentAdapter rvAdapter;
    /**
     * Holds every loaded page plus comments added locally; it is cleared only when a response
     * reports page 1.
     */
    List<CommentBean> commentList=new ArrayList<>();
    /**
     * Next page to request; starts at 1 and goes up by one after each page that reports a next
     * page.
     */
    int pageNum=1;
    private int courseId;

    public static CourseCommentFragment getInstance(int courseId)
    {
        CourseCommentFragment instance=new CourseCommentFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("courseId",courseId);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refsh_list_layout;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        // Pull-to-refresh is off, so pages arrive only through init and load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Reads the field rather than a parameter, so load-more asks for whatever page the
                // last response set up.
                getCommentList(pageNum);
            }
        });
        initRecyclerView();
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        // Without arguments, courseId stays 0 and no request is sent.
        if (bundle != null) {
            courseId = bundle.getInt("courseId");
            pageNum=1;
            getCommentList(1);
        }
    }

    private void initRecyclerView()
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvList.setLayoutManager(layoutManager);
        List<CommentBean> list=new ArrayList<>();
        // The adapter starts on an empty list and receives commentList through loadData once
        // results arrive.
        rvAdapter = new StudyCommentAdapter(getContext(), list, 0);
        rvList.setAdapter(rvAdapter);
    }

    private void getCommentList(int pageNum)
    {
        StudyModelImpl.getInstance().getReplyListByDataId(SharedPreferenceHelper.getUserToken(getContext()), courseId, pageNum, 20);
    }

    @Override
    public void onDataMainEvent(EventMainBean messageEvent)
    {
        if (messageEvent.getType() == EventType.NETWORK_GET_REPLY_LIST_BY_DATAID_COURSE) {
            StatusMsg statusMsg = (StatusMsg) messageEvent.getObj();
            if (statusMsg.isSuccess()) {
                String jsonData = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_REPLY_LIST_BY_DATAID_COURSEJSON:" + jsonData);
                CommentListBean commentListBean = NewsModelImpl.getInstance().parseCommentListBean(jsonData);
                // A null result, a null list or an empty list all show the empty view and hide the
                // list, even when earlier pages are on screen.
                if (commentListBean != null && commentListBean.list != null && commentListBean.list.size() > 0) {
                    txt_nodata.setVisibility(View.GONE);
                    rvList.setVisibility(View.VISIBLE);
                    // Example: the first response reports pageNum 1, so the list is cleared before
                    // the rows are added; with hasNextPage true, pageNum then becomes 2 and the
                    // next load-more asks for page 2.
                    if(commentListBean.pageNum==1)
                    {
                        commentList.clear();
                        pageNum=1;
                    }
                    commentList.addAll(commentListBean.list);
                    // Every held comment, old and new, is marked type 2 before the adapter is
                    // reloaded.
                    for(CommentBean commentBean:commentList)
                    {
                        commentBean.type=2;
                    }
                    rvAdapter.loadData(commentList);
                    if(commentListBean.hasNextPage)
                    {
                        refreshLayout.setEnableLoadMore(true);
                        pageNum++;
                    }else{
                        // With no next page, load-more is shown as finished with no more data, and
                        // pageNum is not changed.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    txt_nodata.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.GONE);
                }
                // comment count update
                EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_NOTIFIY_COMMENT_COURSE_NUM, Integer.valueOf(commentListBean != null ? commentListBean.total : 0)));
            } else {
                txt_nodata.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.GONE);
                ToastUtils.toastShow(getContext(), statusMsg.getErrorMsg());
            }
            // Runs after both success and failure, so the load-more indicator stops after every
            // list response.
            refreshLayout.finishLoadMore();
        }else if(messageEvent.getType()==EventType.NETWORK_CREATE_REPLY_COURSE)
        {
            // A created comment is appended after all loaded pages and marked type 2 like the
            // loaded ones; a result that fails to parse only shows a toast.
            StatusMsg statusMsg = (StatusMsg) messageEvent.getObj();
            if (statusMsg.isSuccess()) {
                String jsonData = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_CREATE_REPLY_COUSEJSON:" + jsonData);
                CommentBean parseCommentBean = NewsModelImpl.getInstance().parseCommentBean(jsonData);
                if (parseCommentBean != null) {
                    parseCommentBean.type=2;
                    commentList.add(parseCommentBean);
                    rvAdapter.loadData(commentList);
                    txt_nodata.setVisibility(View.GONE);
                    rvList.setVisibility(View.VISIBLE);
                    ToastUtils.toastShow(getContext(),"评论成功");
                }else{
                    ToastUtils.toastShow(getContext(),"评论失败");
                }
            } else {
                ToastUtils.toastShow(getContext(), statusMsg.getErrorMsg());
            }
            // The loading dialog is dismissed whatever the outcome of creating the reply.
            mContext.dismissLoadingDialog();
        }else if(messageEvent.getType()== EventType.NOTIFY_COMMENT_NOTIFY)
        {
            CommentBean commentBean=(CommentBean)messageEvent.getObj();
            if(commentBean!=null)
            {
                StudyCommentPopWin pw=new StudyCommentPopWin(getActivity(), commentBean);
                pw.show();
            }
        }
        else if(messageEvent.getType()== EventType.NETWORK_CREATE_LIKE_ZX_COURSE)
        {
            StatusMsg statusMsg = (StatusMsg) messageEvent.getObj();
            if (statusMsg.isSuccess()) {
                String jsonData = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_CREATE_LIKE_ZX_COURSEJSON:" + jsonData);
                // The like result is matched by comparing each comment id with the status type,
                // and only the first match changes.
                for(CommentBean bean:commentList)
                {
                    if(bean.id==statusMsg.getType())
                    {
                        // A payload of "1" means the comment is now liked. Any other payload
                        // counts as an unlike, which lowers the count but floors it at 0; for
                        // example, likeNum 0 stays 0.
                        if("1".equals(jsonData))
                        {
                            bean.likeNum++;
                            bean.isLike=true;
                            ToastUtils.toastShow(mContext,"点赞成功");
                        }else{
                            bean.likeNum--;
                            bean.isLike=false;
                            if(bean.likeNum<0)
                            {
                                bean.likeNum=0;
                            }
                            ToastUtils.toastShow(mContext,"取消点赞");
                        }
                        break;
                    }
                }
                // The whole list is redrawn even when no comment matched.
                rvAdapter.notifyDataSetChanged();
            }else{
                ToastUtils.toastShow(getContext(),statusMsg.getErrorMsg());
            }
        }
    }
}
