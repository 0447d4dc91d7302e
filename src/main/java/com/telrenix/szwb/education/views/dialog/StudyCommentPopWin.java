/*
 * Shows a full-screen, bottom-anchored popup listing the replies to one comment, with a header
 * entry for that comment, a reply box, and like and share buttons. Requests go out through
 * StudyModelImpl and NewsModelImpl, and their results come back as EventBus events to
 * onDataMainEvent, which is registered only between show and dismiss. Replies are fetched twenty
 * per page: the constructor asks for page 1, and scrolling to the bottom asks for the next page
 * while isHaveNext is set and no request is pending. After a first page that carries the parent,
 * commentList holds the parent at index 0, a type 1 entry at index 1, and then the replies;
 * updateAnswerCount leaves the first two out of the count.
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.CommentBean;
import com.telrenix.szwb.education.entity.CommentInfoBean;
import com.telrenix.szwb.education.entity.CommentListBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.mode.message.impl.NewsModelImpl;
import com.telrenix.szwb.education.mode.study.impl.StudyModelImpl;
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
 * 评论弹窗
 */
public class StudyCommentPopWin extends PopupWindow {
    private static final String TAG = StudyCommentPopWin.class.getSimpleName();
    private Context mContext;
    private View view;
    RecyclerView rvList;
    StudyCommentAdapter rvAdapter;
    TextView txt_nodata;//没数据
    ImageView img_close,img_dz,img_favorite,img_share,img_pl;
    TextView txt_answer;//多少回答
   EditText popupCircleCommentEdit;//弹框按钮
    /**
     * Shared with StudyCommentAdapter. Every change is followed by loadData or
     * notifyDataSetChanged so the list view matches it.
     */
    List<CommentBean> commentList = new ArrayList<>();
    boolean isHaveNext = true;//当前是否有下一页数据 默认有 后续可通过接口返回
    boolean isLoading = false;//当前是否有分页请求未返回
    /**
     * The next page to request. It is set to 1 when a page-1 result arrives and raised by one
     * after each page that reports hasNextPage.
     */
    int pageNum = 1;
    /**
     * The comment whose replies are shown. Its id keys the reply-list request, and together with
     * dataId it addresses new replies.
     */
    CommentBean commentBean;
    /**
     * Inflates and wires the layout, then issues the first page request. The popup is not visible
     * until show is called.
     */
    public StudyCommentPopWin(Context context,CommentBean commentBean) {
        this.mContext = context;
        this.commentBean=commentBean;
        this.view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_comment_layout, null);
        rvList = view.findViewById(R.id.rv_list);
        txt_nodata = view.findViewById(R.id.txt_nodata);
        img_close = view.findViewById(R.id.img_close);
        txt_answer = view.findViewById(R.id.txt_answer);
        popupCircleCommentEdit = view.findViewById(R.id.popupCircleCommentEdit);
        img_dz = view.findViewById(R.id.img_dz);
        img_favorite = view.findViewById(R.id.img_favorite);
        img_share = view.findViewById(R.id.img_share);
        img_pl = view.findViewById(R.id.img_pl);
        // Of the bottom icons, only like and share are active here; the comment and favorite icons
        // are hidden.
        img_pl.setVisibility(View.GONE);
        img_favorite.setVisibility(View.GONE);
        img_dz.setVisibility(View.VISIBLE);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        popupCircleCommentEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new input dialog. Sending shows a loading dialog on mContext,
                // which therefore must be a BaseActivity, and posts the text as a reply to
                // commentBean. The loading dialog is closed when the
                // NETWORK_CREATE_REPLY_CHILD_COURSE result arrives.
                InputTextMsgDialog inputTextMsgDialog = new InputTextMsgDialog(mContext, R.style.dialog_center);
                inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                    @Override
                    public void onTextSend(String msg) {
                        ((BaseActivity)mContext).showLoadingDialog(R.string.submit_title);
                        StudyModelImpl.getInstance().createReplyChild(SharedPreferenceHelper.getUserToken(mContext),commentBean.dataId,commentBean.id,msg);
                    }
                });
                inputTextMsgDialog.show();
            }
        });
        img_dz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Likes the first list entry, which after a first page with a parent is that
                // parent comment, typed 2. With an empty list or a first entry of another type,
                // nothing is sent. The local commentBean here shadows the field.
                if(commentList.size()>0) {
                    CommentBean commentBean = commentList.get(0);
                    if (commentBean.type == 2) {//评论
                        NewsModelImpl.getInstance().createLike(SharedPreferenceHelper.getUserToken(mContext), commentBean.id, 4, EventType.NETWORK_CREATE_LIKE_ZX_SECOND_COURSE);
                    }
                }
            }
        });
        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing is not handled in this class; the popup only posts an event for another
                // subscriber to act on.
                EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_STUDY_SHARE));
            }
        });
        setOutsideTouchable(true);
        // The window fills the screen, so the area above pop_layout acts as the outside area, and
        // a touch released above its top dismisses the popup. Returning true consumes every touch
        // that reaches the root view.
        this.view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                int height = view.findViewById(R.id.pop_layout).getTop();

                int y=(int) event.getY();
                if(event.getAction()== MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                return true;
            }
        });
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable cd = new ColorDrawable(Color.parseColor("#00000000"));
        setBackgroundDrawable(cd);
        setAnimationStyle(R.style.PopupAnimation);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean isSlideToBottom = isSlideToBottom(recyclerView);
                LogUtil.show(NewsDetailsActivity.class, "------->isSlideToBottom:" + isSlideToBottom);
                // Starts the next page only when the list is at its bottom, the last result
                // reported more pages, and no request is pending. isLoading is set first so
                // further scroll callbacks do not request the same page again.
                if (isSlideToBottom(recyclerView) && isHaveNext && !isLoading) {
                    isLoading = true;
                    getCommentList(pageNum);

                }
            }

        });
        initRecyclerView();
        getCommentList(1);
    }
    /**
     * 判断是否滑到了底部
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // At the bottom, the visible extent plus the scroll offset reaches the full range: extent
        // 800 plus offset 1200 against range 2000 returns true. A list shorter than its view has
        // offset 0 and an extent covering the range, so it also counts as being at the bottom.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }
    private void updateAnswerCount() {
        // When the first entry is flagged isCommentTitle, the parent and the entry after it take
        // two slots, so seven entries show five replies. Without that header nothing is
        // subtracted.
        int headerCount = (!commentList.isEmpty() && commentList.get(0).isCommentTitle) ? 2 : 0;
        txt_answer.setText((commentList.size() - headerCount) + "条回复");
    }

    private void getCommentList(int pageNum) {
        // Page size is fixed at 20. The result arrives only as an EventBus event, not as a return
        // value.
        StudyModelImpl.getInstance().getReplyListByReplyId(SharedPreferenceHelper.getUserToken(mContext),commentBean.id,pageNum,20);
    }


    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvList.setLayoutManager(linearLayoutManager);
        rvAdapter = new StudyCommentAdapter(mContext,commentList,2);
        rvList.setAdapter(rvAdapter);
    }

    /**
     * 显示pop
     */
    public void show() {
        // Clears isLoading so a request left pending at an earlier dismiss does not block paging,
        // then registers for events. Until this registration, list, reply and like results are not
        // delivered here.
        isLoading = false;
        EventBus.getDefault().register(this);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataMainEvent(EventMainBean eventBean) {
        // Handles three result types: a page of replies, a newly posted reply, and a like toggle.
        // Any other type is ignored.
        if (eventBean.getType() == EventType.NETWORK_GET_REPLY_LIST_BY_REPLY_COURSE) {//获得回复列表
            // Cleared on any list result, success or not, so a failed page can be requested again
            // by scrolling.
            isLoading = false;
            StatusMsg statusMsg = (StatusMsg) eventBean.getObj();
            if (statusMsg.isSuccess()) {
                String json = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_REPLY_LIST_BY_REPLY_COURSEJSON:" + json);
                CommentInfoBean commentInfoBean = NewsModelImpl.getInstance().parseCommentInfoBean(json);
                // An empty pageInfo, a null list or a failed request leaves commentList unchanged
                // and only sets the placeholder reply text.
                if(!TextUtils.isEmpty(commentInfoBean.pageInfo)){
                    CommentListBean dataBean = NewsModelImpl.getInstance().parseCommentListBean(commentInfoBean.pageInfo);
                    if(dataBean!=null&&dataBean.list!=null){
                        txt_nodata.setVisibility(View.GONE);
                        rvList.setVisibility(View.VISIBLE);
                        // A page-1 result replaces the list instead of appending to it. It also
                        // resets the counter, so the counter becomes 2 below when more pages
                        // exist.
                        if(dataBean.pageNum==1){
                            commentList.clear();
                            this.pageNum=1;
                        }
                        // The parent is inserted ahead of the replies only with page 1. It is
                        // marked so that updateAnswerCount skips it, and typed 2 so that the like
                        // button can target it; its isLike picks the bottom like icon. The type 1
                        // entry at index 1 is the second header slot.
                        if(commentInfoBean.replyData!=null&&dataBean.pageNum==1){
                            commentInfoBean.replyData.isCommentTitle=true;
                            commentInfoBean.replyData.type=2;
                            commentList.add(0,commentInfoBean.replyData);
                            if(commentInfoBean.replyData.isLike){//已经点赞
                                img_dz.setImageResource(R.mipmap.icon_bottom_dz_press);
                            }else{
                                img_dz.setImageResource(R.mipmap.icon_bottom_dz_fault);
                            }
                            CommentBean allCommetBean = new CommentBean();
                            allCommetBean.type=1;
                            commentList.add(1,allCommetBean);
                        }
                        // Every reply is typed 2, the same as the parent, before being appended
                        // after the existing entries.
                        for (CommentBean bean : dataBean.list) {
                            bean.type=2;
                        }
                        commentList.addAll(dataBean.list);
                        // The leading parent entries, when present, are not counted.
                        updateAnswerCount();
                        rvAdapter.loadData(commentList);
                        // Worked example: the constructor fetches page 1, and if that page reports
                        // hasNextPage, pageNum goes from 1 to 2, so the next bottom scroll
                        // requests page 2.
                        if (dataBean.hasNextPage) {
                            isHaveNext = true;
                            this.pageNum += 1;
                        } else {
                            isHaveNext = false;
                        }
                    }else{
                        txt_answer.setText("暂无回复");
                    }
                }else{
                    txt_answer.setText("暂无回复");
                }

            } else {
                txt_answer.setText("暂无回复");
            }

        }else if (eventBean.getType() == EventType.NETWORK_CREATE_REPLY_CHILD_COURSE) {//对回复进行回复
            // A successful reply is appended at the end of the list and the count is refreshed.
            // The loading dialog is closed on every outcome of this event.
            StatusMsg statusMsg = (StatusMsg) eventBean.getObj();
            if (statusMsg.isSuccess()) {//评论成功
                String json = statusMsg.getData();
                LogUtil.show(TAG, "JSON:" + json);
                CommentBean commentBean = NewsModelImpl.getInstance().parseCommentBean(json);
                if(commentBean!=null){
                    commentBean.type = 2;
                    commentList.add(commentBean);
                    rvAdapter.loadData(commentList);
                    updateAnswerCount();
                    txt_nodata.setVisibility(View.GONE);
                    rvList.setVisibility(View.VISIBLE);
                    ToastUtils.toastShow(mContext, "评论成功");
                }else{
                    ToastUtils.toastShow(mContext, "评论失败");
                }
            } else {
                ToastUtils.toastShow(mContext, "评论失败");
            }
            ((BaseActivity)mContext).dismissLoadingDialog();
        }
          else if (eventBean.getType() == EventType.NETWORK_CREATE_LIKE_ZX_SECOND_COURSE) {//点赞
            StatusMsg statusMsg = (StatusMsg) eventBean.getObj();
            if (statusMsg.isSuccess()) {
                String json = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_CREATE_LIKEJSON:" + json);
                int index =0;
                for (CommentBean bean : commentList) {
                    // The result's type is compared with each entry's id to find the liked entry,
                    // and only the first match is changed. A data value of "1" means the like was
                    // added and any other value means it was removed. The count never goes below
                    // 0.
                    if(bean.id==statusMsg.getType()){
                        if("1".equals(json)){//喜欢成功
                            bean.likeNum++;
                            bean.isLike=true;
                            ToastUtils.toastShow(mContext, "点赞成功");
                        }else{//取消喜欢
                            bean.likeNum--;
                            bean.isLike=false;
                            if(bean.likeNum<0){
                                bean.likeNum=0;
                            }
                            ToastUtils.toastShow(mContext, "取消点赞");
                        }
                        // Only the entry at index 0, the parent, drives the bottom like icon.
                        if(index==0){
                            if(bean.isLike){//已经点赞
                                img_dz.setImageResource(R.mipmap.icon_bottom_dz_press);
                            }else{
                                img_dz.setImageResource(R.mipmap.icon_bottom_dz_fault);
                            }
                        }
                        break;
                    }
                    index++;
                }
                // Refreshes the whole list, even when no entry matched.
                rvAdapter.notifyDataSetChanged();
            }
        }
    }
}
