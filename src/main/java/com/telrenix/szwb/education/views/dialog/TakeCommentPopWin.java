/*
 * Shows a full-screen popup listing the replies to one comment, with a reply box and like and
 * share buttons. Replies are fetched through NewsModelImpl 20 at a time, and the results come back
 * as EventMainBean events on the main thread. Those events are received only between show() and
 * dismiss(), which register and unregister with EventBus. onDataMainEvent fills commentList, which
 * the adapter displays. It then advances the paging state (pageNum, isHaveNext, isLoading) that
 * the scroll listener reads to ask for the next page.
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
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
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
import com.telrenix.szwb.education.mode.message.impl.NewsModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.message.activity.NewsDetailsActivity;
import com.telrenix.szwb.education.ui.message.adapter.RvAdapter;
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

public class TakeCommentPopWin extends PopupWindow {
    private static final String TAG = TakeCommentPopWin.class.getSimpleName();
    private Context mContext;
    private View view;
    RecyclerView rvList;
    RvAdapter rvAdapter;
    TextView txt_nodata;
    ImageView img_close;
    TextView txt_answer;
    EditText popupCircleCommentEdit;

    ImageView img_dz;
    ImageView img_favorite;
    ImageView img_share;
    ImageView img_pl;


    /**
     * Shared with the adapter. After a first page that carries replyData, index 0 is the parent
     * comment (isCommentTitle), index 1 is a type 1 title row, and the rest are type 2 replies.
     */
    List<CommentBean> commentList = new ArrayList<>();
    /**
     * Set to false once a page arrives without hasNextPage, which stops further bottom-scroll
     * requests.
     */
    boolean isHaveNext = true;
    /**
     * The next page the scroll listener requests. It starts at 1 and only advances when a loaded
     * page reports hasNextPage.
     */
    int pageNum = 1;
    /**
     * Set while a page request is pending so repeated scroll callbacks at the bottom don't send
     * duplicate requests.
     */
    boolean isLoading = false;

    /**
     * The comment whose replies are listed. Its id is used for list and reply requests, and its
     * dataId for replies.
     */
    CommentBean commentBean;

    public TakeCommentPopWin(final Context context, final CommentBean commentBean) {
        mContext = context;
        this.commentBean = commentBean;
        view = LayoutInflater.from(context).inflate(R.layout.popwindow_comment_layout, null);
        rvList = view.findViewById(R.id.rv_list);
        txt_nodata = view.findViewById(R.id.txt_nodata);
        img_close = view.findViewById(R.id.img_close);
        txt_answer = view.findViewById(R.id.txt_answer);
        popupCircleCommentEdit = view.findViewById(R.id.popupCircleCommentEdit);

        img_dz = view.findViewById(R.id.img_dz);
        img_favorite = view.findViewById(R.id.img_favorite);
        img_share = view.findViewById(R.id.img_share);
        img_pl = view.findViewById(R.id.img_pl);
        // Of the bottom icons, only the like and share buttons stay usable here.
        img_pl.setVisibility(View.GONE);
        img_favorite.setVisibility(View.GONE);
        img_dz.setVisibility(View.VISIBLE);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeCommentPopWin.this.dismiss();
            }
        });

        popupCircleCommentEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final InputTextMsgDialog dialog = new InputTextMsgDialog(mContext, R.style.dialog_center);
                dialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                    @Override
                    public void onTextSend(String msg) {
                        ((BaseActivity) mContext).showLoadingDialog(R.string.submit_title);
                        // The reply targets the field commentBean. Its result comes back as
                        // NETWORK_CREATE_REPLY_CHILD, and that handler closes the loading dialog
                        // shown just above.
                        NewsModelImpl.getInstance().createReplyChild(
                                SharedPreferenceHelper.getUserToken(mContext),
                                commentBean.dataId, commentBean.id, msg);
                    }
                });
                dialog.show();
            }
        });

        img_dz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the row at index 0, the parent comment after a first-page load, can be
                // liked from here. The answer arrives as NETWORK_CREATE_LIKE_ZX_SECOND.
                if (commentList.size() > 0) {
                    CommentBean commentBean = commentList.get(0);
                    if (commentBean.type == 2) {
                        NewsModelImpl.getInstance().createLike(SharedPreferenceHelper.getUserToken(mContext), commentBean.id, 2, EventType.NETWORK_CREATE_LIKE_ZX_SECOND);
                    }
                }
            }
        });

        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is left to whichever subscriber handles NOTIFY_NEWS_SHARE.
                EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_NEWS_SHARE));
            }
        });

        //设置弹出窗体外部可点击
        this.setOutsideTouchable(true);
        // The window fills the screen with a transparent background, so the area above pop_layout
        // acts as the outside of the sheet.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Y is in the root view's coordinates, as is getTop(). A finger lifted above the
                // sheet's top edge dismisses the popup. Returning true consumes every touch on the
                // root view.
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        TakeCommentPopWin.this.dismiss();
                    }
                }
                return true;
            }
        });

        /* 设置弹出窗口特征 */
        // 设置视图
        this.setContentView(view);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        // 设置弹出窗体显示时的动画
        this.setAnimationStyle(R.style.PopupAnimation);

        // 添加页面滚动监听
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 判断是否滚动到底部，有下一页时加载
                boolean isOnBottom = isSlideToBottom(recyclerView);
                LogUtil.show(NewsDetailsActivity.class, "------->isSlideToBottom:" + isOnBottom);
                // A scroll event that ends at the bottom requests pageNum while isHaveNext is
                // true and no page request is pending; pageNum only advances when a page with
                // hasNextPage arrives.
                if (isSlideToBottom(recyclerView) && isHaveNext && !isLoading) {
                    isLoading = true;
                    getCommentList(pageNum);
                }
            }
        });

        // The adapter must exist before any list result arrives, so it is set up before the first
        // request for page 1.
        initRecyclerView();
        getCommentList(1);
    }

    /**
     * 判断是否滚动到底部
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        // Bottom means the visible extent plus the scroll offset reaches the full range. For
        // example, range 2000, extent 800 and offset 1200 give 2000 >= 2000, which is true. A list
        // shorter than the view has offset 0 and extent equal to range, so it also counts as at
        // the bottom.
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    private void getCommentList(int page) {
        // Asks for 20 replies per page. The result is delivered as NETWORK_GET_REPLY_LIST_BY_REPLY
        // to onDataMainEvent.
        NewsModelImpl.getInstance().getReplyListByReplyId(SharedPreferenceHelper.getUserToken(mContext), commentBean.id, page, 20);
    }


    private void initRecyclerView() {
        LinearLayoutManager mLayoutMangaer = new LinearLayoutManager(mContext);
        rvList.setLayoutManager(mLayoutMangaer);
        // The adapter is given the same commentList instance that onDataMainEvent mutates.
        rvAdapter = new RvAdapter(mContext, commentList, 2);
        rvList.setAdapter(rvAdapter);
    }

    public void show() {
        // Registration happens here and not in the constructor. Calling show() again before
        // dismiss() would register the same subscriber twice, which EventBus refuses.
        EventBus.getDefault().register(this);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
        // Clearing the flag keeps a request left pending at dismissal from blocking paging later.
        isLoading = false;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataMainEvent(EventMainBean eventBusBean) {
        if (eventBusBean.getType() == EventType.NETWORK_GET_REPLY_LIST_BY_REPLY) {
            // Any list result, including a failure, clears the pending flag so a later scroll can
            // request again.
            isLoading = false;
            StatusMsg statusMsg = (StatusMsg) eventBusBean.getObj();
            if (statusMsg.isSuccess()) {
                String json = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_REPLY_LIST_BY_REPLYJSON:" + json);

                CommentInfoBean commentInfoBean = NewsModelImpl.getInstance().parseCommentInfoBean(json);
                if (!TextUtils.isEmpty(commentInfoBean.pageInfo)) {

                    CommentListBean dataListBean = NewsModelImpl.getInstance().parseCommentListBean(commentInfoBean.pageInfo);

                    // A null page or list sets the no-replies text and leaves pageNum and
                    // isHaveNext unchanged.
                    if (dataListBean == null || dataListBean.list == null) {
                        txt_answer.setText("暂无回复");
                        return;
                    }
                    txt_nodata.setVisibility(View.GONE);
                    rvList.setVisibility(View.VISIBLE);
                    // A first page replaces everything, so reloading page 1 rebuilds the header
                    // rows instead of appending duplicates.
                    if (dataListBean.pageNum == 1) {
                        commentList.clear();
                        pageNum = 1;
                    }

                    // The parent comment and the title row are inserted only with page 1. The like
                    // icon is set from the parent's isLike.
                    if (commentInfoBean.replyData != null && dataListBean.pageNum == 1) {
                        CommentBean commentBean = commentInfoBean.replyData;
                        commentBean.isCommentTitle = true;
                        commentBean.type = 2;
                        commentList.add(0, commentBean);

                        if (commentBean.isLike) {
                            img_dz.setImageResource(R.mipmap.icon_bottom_dz_press);
                        } else {
                            img_dz.setImageResource(R.mipmap.icon_bottom_dz_fault);

                        }

                        CommentBean title = new CommentBean();
                        title.type = 1;
                        commentList.add(1, title);
                    }
                    // Every reply row is marked type 2, the row kind the adapter uses for replies.
                    for (CommentBean commentBean : dataListBean.list) {
                        commentBean.type = 2;
                    }
                    commentList.addAll(dataListBean.list);

                    // Subtracts the header and title rows when they are present. For example, those
                    // two rows plus 20 replies display "20条回复".
                    int headerRows = (!commentList.isEmpty() && commentList.get(0).isCommentTitle) ? 2 : 0;
                    txt_answer.setText((commentList.size() - headerRows) + "条回复");

                    rvAdapter.loadData(commentList);
                    // 更新页码
                    if (dataListBean.hasNextPage) {
                        isHaveNext = true;
                        pageNum++;
                    } else {
                        isHaveNext = false;
                    }

                } else {
                    txt_answer.setText("暂无回复");

                }

            } else {
                txt_answer.setText("暂无回复");

            }
        } else if (eventBusBean.getType() == EventType.NETWORK_CREATE_REPLY_CHILD) {
            // The new reply is appended at the end of the list. The loading dialog is dismissed
            // whether or not creation succeeded.
            StatusMsg statusMsg = (StatusMsg) eventBusBean.getObj();
            if (statusMsg.isSuccess()) {
                String json = statusMsg.getData();
                LogUtil.show(TAG, "JSON:" + json);
                CommentBean commentBean = NewsModelImpl.getInstance().parseCommentBean(json);
                if (commentBean != null) {
                    commentBean.type = 2;
                    commentList.add(commentBean);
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
        } else if (eventBusBean.getType() == EventType.NETWORK_CREATE_LIKE_ZX_SECOND) {
            StatusMsg statusMsg = (StatusMsg) eventBusBean.getObj();
            if (statusMsg.isSuccess()) {
                String json = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_CREATE_LIKEJSON:" + json);

                // position tracks the list index so the bottom like icon changes only when the
                // matched row is the parent at index 0.
                int position = 0;
                for (CommentBean commentBean2 : commentList) {
                    // The liked row is found by comparing each id with the status's type value.
                    if (commentBean2.id == statusMsg.getType()) {

                        // A result of "1" means now liked, and anything else means unliked. For
                        // example, likeNum 0 on an unlike drops to -1 and is clamped back to 0.
                        if ("1".equals(json)) {
                            commentBean2.likeNum++;
                            commentBean2.isLike = true;
                            ToastUtils.toastShow(mContext, "点赞成功");

                        } else {
                            commentBean2.likeNum--;
                            commentBean2.isLike = false;
                            if (commentBean2.likeNum < 0) {
                                commentBean2.likeNum = 0;
                            }
                            ToastUtils.toastShow(mContext, "取消点赞");
                        }
                        // 更新点赞图标
                        if (position == 0) {
                            if (commentBean2.isLike) {
                                img_dz.setImageResource(R.mipmap.icon_bottom_dz_press);
                            } else {
                                img_dz.setImageResource(R.mipmap.icon_bottom_dz_fault);

                            }
                        }
                        break;
                    }
                    position++;
                }

                // The whole list is redrawn, because the changed row's position is not passed to
                // the adapter.
                rvAdapter.notifyDataSetChanged();

            }
        }
    }
}
