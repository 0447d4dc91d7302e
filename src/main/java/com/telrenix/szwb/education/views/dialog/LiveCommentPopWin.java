/*
 * Shows a full-screen popup listing the replies to one live-course comment, with a bottom bar to
 * reply, like the replied-to comment and share. The constructor wires the views and requests page
 * 1. show registers with EventBus and dismiss unregisters, and network results come back as
 * EventMainBean events handled on the main thread in onDataMainEvent. The paging state (pageNum,
 * isHaveNext, isLoading) is shared by the scroll listener, getCommentList and the reply-list
 * handler. commentList is the one list that the adapter renders and that the like and reply
 * handlers update in place. The Context must be a BaseActivity, because loading dialogs are shown
 * through that cast.
 */
package com.telrenix.szwb.education.views.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.CommentBean;
import com.telrenix.szwb.education.entity.CommentInfoBean;
import com.telrenix.szwb.education.entity.CommentListBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.mode.live.impl.LiveModelImpl;
import com.telrenix.szwb.education.mode.message.impl.NewsModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.message.activity.NewsDetailsActivity;
import com.telrenix.szwb.education.ui.study.adapter.StudyCommentAdapter;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:评论回复
 */
public class LiveCommentPopWin extends PopupWindow {
    private static final String TAG = LiveCommentPopWin.class.getSimpleName();

    private Context mContext;
    private View view;
    RecyclerView rvList;

    TextView txt_nodata;
    ImageView img_close;
    TextView txt_answer;//回复多少条
    EditText popupCircleCommentEdit;
    ImageView img_dz;
    ImageView img_favorite;
    ImageView img_share;
    ImageView img_pl;

    /**
     * The comment whose replies are shown. Its id selects the reply list, and together with its
     * dataId it is the target of new replies.
     */
    CommentBean commentBean;

    StudyCommentAdapter rvAdapter;
    /**
     * Backing list shared with rvAdapter. After page 1 it holds the replied-to comment at index 0,
     * a type-1 header at index 1, then type-2 replies in load order. Newly posted replies are
     * appended at the end.
     */
    List<CommentBean> commentList = new ArrayList<>();

    /**
     * isHaveNext turns false once a result reports no further page. isLoading stays true from a
     * request until its reply-list event arrives or the popup is dismissed. Together they stop the
     * scroll listener from firing duplicate page requests.
     */
    boolean isHaveNext = true;
    boolean isLoading = false;
    /**
     * Next page to request. It is reset to 1 on a page-1 result and incremented only when a result
     * reports a next page, so after page 1 with more data it reads 2.
     */
    int pageNum = 1;

    public LiveCommentPopWin(Context mContext, CommentBean bean) {
        super();
        this.mContext = mContext;
        this.commentBean = bean;
        view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_comment_layout, null);
        rvList = view.findViewById(R.id.rv_list);
        txt_nodata = view.findViewById(R.id.txt_nodata);
        img_close = view.findViewById(R.id.img_close);
        txt_answer = view.findViewById(R.id.txt_answer);
        popupCircleCommentEdit = view.findViewById(R.id.popupCircleCommentEdit);
        img_dz = view.findViewById(R.id.img_dz);
        img_favorite = view.findViewById(R.id.img_favorite);
        img_share = view.findViewById(R.id.img_share);
        img_pl = view.findViewById(R.id.img_pl);

        img_pl.setVisibility(View.GONE);
        img_favorite.setVisibility(View.GONE);
        img_dz.setVisibility(View.VISIBLE);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveCommentPopWin.this.dismiss();
            }
        });

        //点击打开回复窗口
        popupCircleCommentEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sending text shows the loading dialog and fires the request. The result arrives
                // as NETWORK_CREATE_REPLY_CHILD_COURSE_LIVE, whose handler closes the loading
                // dialog.
                final InputTextMsgDialog dialog2 = new InputTextMsgDialog(mContext, R.style.dialog_center);
                dialog2.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                    @Override
                    public void onTextSend(String msg) {
                        ((BaseActivity) mContext).showLoadingDialog(R.string.submit_title);
                        LiveModelImpl.getInstance().createReplyChild(SharedPreferenceHelper.getUserToken(mContext), commentBean.dataId, commentBean.id, msg);

                    }
                });
                dialog2.show();

            }
        });

//点击底部点赞
        img_dz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts on index 0, which after page 1 is the replied-to comment marked type 2.
                // With an empty list, or a non-type-2 first entry, nothing is sent. The result is
                // matched back to the comment by id in onDataMainEvent.
                if (commentList.size() > 0) {
                    CommentBean commentBean = commentList.get(0);
                    if (commentBean.type == 2) {//第一条回复
                        NewsModelImpl.getInstance().createLike(SharedPreferenceHelper.getUserToken(mContext), commentBean.id, 8, EventType.NETWORK_CREATE_LIKE_ZX_SECOND_COURSE_LIVE);
                    }
                }

            }
        });

        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_STUDY_SHARE));

            }
        });

        //设置弹出窗体外部可点击
        this.setOutsideTouchable(true);
        //判断触屏位置，如果在弹出框外面则销毁弹出框
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // Dismisses when the finger lifts above the top of pop_layout. For example, with
                // that top at 600, a lift at y=400 dismisses and one at y=700 does not. Returning
                // true consumes every touch on the root view.
                int height = view.findViewById(R.id.pop_layout).getTop();

                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        LiveCommentPopWin.this.dismiss();
                    }
                }
                return true;
            }
        });

        this.setContentView(view);
        //设置弹出窗体的高
        this.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的宽
        this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可获取焦点
        this.setFocusable(true);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation);


        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean slideToBottom = isSlideToBottom(recyclerView);
                LogUtil.show(NewsDetailsActivity.class, "------->isSlideToBottom:" + slideToBottom);
                // Requests pageNum, which has already been advanced past the last loaded page,
                // only when the bottom is reached, more pages exist and no request is pending.
                if (isSlideToBottom(recyclerView) && isHaveNext && !isLoading) {
                    //加载下一页
                    getCommentList(pageNum);
                }
            }
        });


        // The adapter must exist before any result arrives, because the list handler calls
        // rvAdapter.loadData.
        initRecyclerView();

        getCommentList(1);

    }

    /**
     * The bottom counts as reached when the visible extent plus the scrolled offset covers the
     * whole content range. For example, extent 800 plus offset 1200 against range 2000 gives true,
     * while offset 1100 gives false. A null view gives false.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }


    //获取评论列表
    private void getCommentList(int pageNum) {
        // Set before the request so the scroll listener cannot repeat it. The page of 20 arrives
        // later as an event, not as a return value.
        isLoading = true;
        LiveModelImpl.getInstance().getReplyListByReplyId(SharedPreferenceHelper.getUserToken(mContext), commentBean.id, pageNum, 20);
    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvList.setLayoutManager(layoutManager);
        rvAdapter = new StudyCommentAdapter(mContext, commentList, 2);
        rvList.setAdapter(rvAdapter);
    }

    /**
     * Registering before showing lets the results of later requests reach onDataMainEvent. dismiss
     * holds the matching unregister.
     */
    public void show() {
        EventBus.getDefault().register(this);
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
        // Cleared because the result of any pending request is no longer received once
        // unregistered.
        isLoading = false;
    }

    /**
     * Dispatches on three event types: a reply-list page, a newly created reply, and a like
     * toggle. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataMainEvent(EventMainBean bean) {

        if (bean.getType() == EventType.NETWORK_GET_REPLY_LIST_BY_REPLY_COURSE_LIVE) {
            // Cleared first so that every outcome, including the early returns below, allows the
            // next page request.
            isLoading = false;
            StatusMsg statusMsg = (StatusMsg) bean.getObj();
            if (statusMsg.isSuccess()) {
                String json = statusMsg.getData();

                LogUtil.show(TAG, "NETWORK_GET_REPLY_LIST_BY_REPLY_COURSE" + "JSON:" + json);

                CommentInfoBean commentInfoBean = NewsModelImpl.getInstance().parseCommentInfoBean(json);

                //分页信息
                if (TextUtils.isEmpty(commentInfoBean.pageInfo)) {
                    txt_answer.setText("暂无回复");
                    return;
                }

                CommentListBean commentPageListBean = NewsModelImpl.getInstance().parseCommentListBean(commentInfoBean.pageInfo);

                if (commentPageListBean == null || commentPageListBean.list == null) {
                    txt_answer.setText("暂无回复");
                    return;
                }

                txt_nodata.setVisibility(View.GONE);
                rvList.setVisibility(View.VISIBLE);

                // A page-1 result replaces the list instead of appending to it, and restarts the
                // page counter.
                if (commentPageListBean.pageNum == 1) {
                    commentList.clear();
                    pageNum = 1;
                }

                //被回复的评论放在第一条
                if (commentInfoBean.replyData != null && commentPageListBean.pageNum == 1) {
                    commentInfoBean.replyData.isCommentTitle = true;
                    commentInfoBean.replyData.type = 2;

                    commentList.add(0, commentInfoBean.replyData);

                    //判断是否点赞过
                    if (commentInfoBean.replyData.isLike) {
                        img_dz.setImageResource(R.mipmap.icon_bottom_dz_press);
                    } else {
                        img_dz.setImageResource(R.mipmap.icon_bottom_dz_fault);
                    }
                    //标题-----------------------------
                    CommentBean commentBean1 = new CommentBean();
                    commentBean1.type = 1;
                    commentList.add(1, commentBean1);

                }

                //回复列表
                for (CommentBean commentBean : commentPageListBean.list) {
                    commentBean.type = 2;
                }
                commentList.addAll(commentPageListBean.list);


                // Counts type-2 entries, excluding the title entry. Page 1 with replyData and 20
                // replies gives [title, header, 20 replies], shown as "20条回复". Page 2 with 15 more
                // gives 35. Replies posted meanwhile are included at the next recount.
                int replyCount = 0;
                for (CommentBean item : commentList) {
                    if (item.type == 2 && !item.isCommentTitle) {
                        replyCount++;
                    }
                }
                txt_answer.setText(replyCount + "条回复");
                rvAdapter.loadData(commentList);
                //判断是否有下一页
                if (commentPageListBean.hasNextPage) {
                    isHaveNext = true;
                    pageNum++;
                } else {
                    isHaveNext = false;
                }


            } else {
                txt_answer.setText("暂无回复");
            }

        } else if (bean.getType() == EventType.NETWORK_CREATE_REPLY_CHILD_COURSE_LIVE) {

            StatusMsg statusMsg = (StatusMsg) bean.getObj();
            if (statusMsg.isSuccess()) {
                String json = statusMsg.getData();
                LogUtil.show(TAG, "JSON:" + json);

                // A new reply is appended to the end whatever pages have loaded. The reply-count
                // text is not changed here.
                CommentBean bean1 = NewsModelImpl.getInstance().parseCommentBean(json);
                if (bean1 != null) {
                    bean1.type = 2;
                    commentList.add(bean1);
                    rvAdapter.loadData(commentList);
                    txt_nodata.setVisibility(View.GONE);
                    rvList.setVisibility(View.VISIBLE);
                    ToastUtils.toastShow(mContext, "评论成功");
                } else {
                    ToastUtils.toastShow(mContext, "评论失败");
                }


            } else {
                ToastUtils.toastShow(mContext, "评论失败");
            }
            ((BaseActivity) mContext).dismissLoadingDialog();

        } else if (bean.getType() == EventType.NETWORK_CREATE_LIKE_ZX_SECOND_COURSE_LIVE) {//点赞回复
            StatusMsg statusMsg = (StatusMsg) bean.getObj();
            if (statusMsg.isSuccess()) {
                String json = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_CREATE_LIKEJSON:" + json);

                int position = 0;
                for (CommentBean commentBean : commentList) {

                    // statusMsg.getType() carries the id of the liked comment. Data "1" means it
                    // is now liked and anything else means unliked, with likeNum floored at 0, so
                    // unliking at 0 stays 0.
                    if (commentBean.id == statusMsg.getType()) {
                        if ("1".equals(json)) {
                            commentBean.likeNum += 1;
                            commentBean.isLike = true;
                            ToastUtils.toastShow(mContext, "点赞成功");
                        } else {
                            commentBean.likeNum -= 1;
                            commentBean.isLike = false;
                            if (commentBean.likeNum < 0) {
                                commentBean.likeNum = 0;
                            }
                            ToastUtils.toastShow(mContext, "取消点赞");
                        }
                        // position counts the entries before the match, so 0 means the replied-to
                        // comment, whose state the bottom button mirrors.
                        if (position == 0) {//第一条的点赞状态同步到底部按钮
                            if (commentBean.isLike) {
                                img_dz.setImageResource(R.mipmap.icon_bottom_dz_press);
                            } else {
                                img_dz.setImageResource(R.mipmap.icon_bottom_dz_fault);
                            }
                        }
                        break;
                    }

                    position++;
                }
                // The entry was changed in place, so the whole list is redrawn.
                rvAdapter.notifyDataSetChanged();
            }

        }

    }

}
