/*
 * Shows a full-screen popup listing the replies under one comment, with a bottom bar to write a
 * reply, like the head comment, or share. Network calls to FriendsModelImpl and NewsModelImpl
 * return nothing here. Their results come back as EventBus events, handled on the main thread in
 * onDataMainEvent, which is registered only between show and dismiss. The constructor wires the
 * views and requests page 1; reaching the list bottom requests the next page, guarded by isLoading
 * and isHaveNext. commentList is shared with the adapter; once page 1 arrives it starts with the
 * head comment and a separator entry, followed by the replies.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.CommentBean;
import com.telrenix.szwb.education.entity.CommentInfoBean;
import com.telrenix.szwb.education.entity.CommentListBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.mode.friends.impl.FriendsModelImpl;
import com.telrenix.szwb.education.mode.message.impl.NewsModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.friends.adapter.FriendsCommentAdapter;
import com.telrenix.szwb.education.ui.message.activity.NewsDetailsActivity;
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

public class CircleCommentPopWin extends PopupWindow {
    private final static String TAG = CircleCommentPopWin.class.getSimpleName();
    private Context mContext;
    private View view;

    FriendsCommentAdapter rvAdapter;


    /**
     * Backing list for the adapter: after page 1, index 0 is the head comment (isCommentTitle,
     * type 2), index 1 is a type 1 entry, and the rest are replies tagged type 2.
     */
    List<CommentBean> commentList = new ArrayList<>();
    /**
     * Set to false when a page reports no next page, which stops further loads on bottom scroll.
     */
    boolean isHaveNext = true;
    /**
     * Set when a scroll-triggered request is sent and cleared on the list response or on show, so
     * scrolling keeps at most one page request pending.
     */
    boolean isLoading = false;
    /**
     * Page to request on the next bottom scroll; reset to 1 by a page-1 response and advanced
     * after each page that has a next page.
     */
    int pageNum = 1;

    RecyclerView rvList;
    TextView txt_nodata,txt_answer;
    ImageView img_close;
    EditText popupCircleCommentEdit;
    ImageView img_dz,img_pl,img_share,img_favorite;

    /**
     * The comment whose replies are shown; its id is used to fetch replies, and its dataId and id
     * are used to post a new one.
     */
    CommentBean commentBean;



    public CircleCommentPopWin(final Context context, CommentBean commentBean) {
        this.mContext = context;
        this.commentBean = commentBean;
        LayoutInflater mInflater = LayoutInflater.from(context);
        // 实例化popupWindow视图
        view = mInflater.inflate(R.layout.popwindow_comment_layout, null);

        rvList = view.findViewById(R.id.rv_list);
        txt_nodata = view.findViewById(R.id.txt_nodata);
        img_close = view.findViewById(R.id.img_close);
        /* 评论数 */
        txt_answer = view.findViewById(R.id.txt_answer);
        popupCircleCommentEdit = view.findViewById(R.id.popupCircleCommentEdit);
        /* 点赞 */
        img_dz = view.findViewById(R.id.img_dz);
        /* 收藏 */
        img_favorite = view.findViewById(R.id.img_favorite);
        /* 分享 */
        img_share = view.findViewById(R.id.img_share);
        /* 评论 */
        img_pl = view.findViewById(R.id.img_pl);


        // The comment and favourite icons are hidden and the like icon is shown.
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
                InputTextMsgDialog inputTextMsgDialog = new InputTextMsgDialog(mContext, R.style.dialog_center);
                inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                    @Override
                    public void onTextSend(String msg) {
                        //根据评论内容发布评论
                        BaseActivity activity = ((BaseActivity) mContext);
                        activity.showLoadingDialog(R.string.submit_title);
                        // Uses the outer field, not a local. The result arrives as
                        // NETWORK_CIRCLE_CREATE_REPLY_CHILD, where the loading dialog shown just
                        // above is dismissed; mContext must be a BaseActivity.
                        FriendsModelImpl.getInstance().createReplyChild(SharedPreferenceHelper.getUserToken(mContext), CircleCommentPopWin.this.commentBean.dataId, CircleCommentPopWin.this.commentBean.id, msg);

                    }
                });
                inputTextMsgDialog.show();

            }
        });

        //点赞
        img_dz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like targets the first list entry, the head comment, and only once it is
                // loaded with type 2; before page 1 arrives the tap does nothing. The result comes
                // back as NETWORK_CREATE_LIKE_ZX_SECOND_CIRCLE.
                if (commentList.size() > 0) {
                    CommentBean commentBean = commentList.get(0);
                    if (commentBean.type == 2) {
                        NewsModelImpl.getInstance().createLike(SharedPreferenceHelper.getUserToken(mContext), commentBean.id, 6, EventType.NETWORK_CREATE_LIKE_ZX_SECOND_CIRCLE);
                    }
                }

            }
        });
        //分享
        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is not handled here; it is posted as a NOTIFY_CIRCLE_SHARE event for
                // another subscriber.
                EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_CIRCLE_SHARE));
            }
        });

        //设置SelectPicPopupWindow的View
        this.setContentView(view);
        //设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        //实例化一个ColorDrawable颜色为全透明
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));
        //设置SelectPicPopupWindow弹出窗体背景
        this.setBackgroundDrawable(dw);
        //设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation);
        //view添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        this.setOutsideTouchable(true);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            /*
            *  事件对象（event）由手势事件（ACTION_DOWN）开始，接下来是一系统的位置坐标，最后以手势抬起事件（ACTION_UP）结束。
            * getY()获取的是相对与自身左上角的y位置，getRawY()获取的是相对于手机屏幕左上角的y位置。
            * getTop()是指子View的左上角距父View顶部的距离，getY()是指点击的位置距自身左上角的距离，
            * 与距父View顶部的距离之和就是点击时距父View顶部的距离，由此可知，getRawY() = getTop() + getY()（在 padding = 0 的情况下）
            * */
            public boolean onTouch(View v, MotionEvent event) {
                // pop_layout's top is where the visible panel starts inside the full-screen root;
                // an ACTION_UP above that y counts as a tap outside the panel and closes the
                // popup.
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //点击不在指定区域（弹窗以上的区域）落在指定区域取消弹窗
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returns true, consuming every touch that reaches the root view, not only
                // ACTION_UP.
                return true;
            }
        });


        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean b = isSlideToBottom(recyclerView);
                LogUtil.show(NewsDetailsActivity.class, "------->isSlideToBottom:" + b);
                // Both guards must pass: isLoading is set before the request and cleared only when
                // a list response arrives, and isHaveNext blocks loads after the last page.
                if (isSlideToBottom(recyclerView) && isHaveNext && !isLoading) {
                    //滑到底部且还有下一页时加载下一页
                    isLoading = true;
                    getCommentList(pageNum);
                }
            }
        });

        initRecyclerView();

        // Page 1 is requested at construction; its response also inserts the head comment and sets
        // the like icon.
        getCommentList(1);
    }

    /**
     * The bottom is reached when the visible extent plus the scroll offset reach the total range;
     * e.g. extent 800, offset 1200 and range 2000 gives true. A list shorter than the view also
     * counts as being at the bottom.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;

        return false;
    }

    /**
     * @Description: 获取评论列表
     */
    private void getCommentList(int pageNumP) {
        /* 获取新闻或圈子评论列表*/
        FriendsModelImpl.getInstance().getCircleReplyListByReplyId(SharedPreferenceHelper.getUserToken(mContext), commentBean.id, pageNumP,20);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvList.setLayoutManager(linearLayoutManager);

        rvAdapter = new FriendsCommentAdapter(mContext, commentList, 2);

        rvList.setAdapter(rvAdapter);
    }


    /**
     * isLoading is reset so a reopened popup can load again. show must not be called again before
     * dismiss, because EventBus rejects a second registration of the same subscriber.
     */
    public void show() {
        isLoading = false;
        EventBus.getDefault().register(this);
        //设置layout在PopupWindow中显示的位置
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Unregisters on every dismiss path: the close icon, a tap above the panel, or a dismiss
        // from outside this class.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataMainEvent(EventMainBean eventBean) {
        if (eventBean.getType() == EventType.NETWORK_GET_CIRCLE_REPLY_LIST_BY_REPLY) {
            // Cleared before the status check, so even a failed response allows the next scroll
            // load.
            isLoading = false;
            StatusMsg statusMsg = (StatusMsg) eventBean.getObj();
            if (statusMsg.isSuccess()) {
                //获取成功
                String JSON = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_REPLY_LIST_BY_REPLYJSON:" + JSON);
                CommentInfoBean commentInfoBean = NewsModelImpl.getInstance().parseCommentInfoBean(JSON);

                // An empty pageInfo, a null page, a null list or a failed request all leave the
                // list unchanged and set the count text to the no-replies message.
                if (!TextUtils.isEmpty(commentInfoBean.pageInfo)) {
                    /* 获取分页数据*/
                    CommentListBean commentListBean = NewsModelImpl.getInstance().parseCommentListBean(commentInfoBean.pageInfo);
                    if (commentListBean != null && commentListBean.list != null) {
                        txt_nodata.setVisibility(View.GONE);
                        rvList.setVisibility(View.VISIBLE);
                        //如果是第一页
                        if (commentListBean.pageNum == 1) {
                            commentList.clear();
                            pageNum = 1;
                        }
                        /* 圈子或新闻的回复内容添加进入*/
                        if (commentInfoBean.replyData != null && commentListBean.pageNum == 1) {
                            commentInfoBean.replyData.isCommentTitle = true;
                            commentInfoBean.replyData.type = 2;
                            commentList.add(0, commentInfoBean.replyData);
                            if (commentInfoBean.replyData.isLike) {
                                img_dz.setImageResource(R.mipmap.icon_bottom_dz_press);
                            } else {
                                img_dz.setImageResource(R.mipmap.icon_bottom_dz_fault);
                            }
                            CommentBean other = new CommentBean();
                            other.type = 1;
                            commentList.add(1, other);
                        }

                        for (CommentBean commentBean : commentListBean.list) {
                            commentBean.type = 2;
                        }

                        commentList.addAll(commentListBean.list);

                        // The count leaves out the two header entries when present; e.g. 2 headers
                        // plus 15 replies shows 15.
                        txt_answer.setText((commentList.size() - (!commentList.isEmpty() && commentList.get(0).isCommentTitle ? 2 : 0)) + "条回复");


                        rvAdapter.loadData(commentList);

                        // pageNum advances only when the server reports another page, so the next
                        // bottom scroll asks for that page.
                        if (commentListBean.hasNextPage) {
                            isHaveNext = true;
                            pageNum = pageNum + 1;
                        } else {
                            isHaveNext = false;
                        }

                    } else {
                        txt_answer.setText("暂无回复");
                    }

                } else {
                    txt_answer.setText("暂无回复");
                }

            } else {
                txt_answer.setText("暂无回复");
            }


        } else if (eventBean.getType() == EventType.NETWORK_CIRCLE_CREATE_REPLY_CHILD) {
            StatusMsg statusMsg = (StatusMsg) eventBean.getObj();
            if (statusMsg.isSuccess()) {
                //创建评论成功
                String JSON = statusMsg.getData();
                LogUtil.show(TAG, "JSON:" + JSON);
                // A new reply is appended after all loaded pages, and the count text is left
                // unchanged.
                CommentBean commentBean = NewsModelImpl.getInstance().parseCommentBean(JSON);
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
        } else if (eventBean.getType() == EventType.NETWORK_CREATE_LIKE_ZX_SECOND_CIRCLE) {
            StatusMsg statusMsg = (StatusMsg) eventBean.getObj();
            if (statusMsg.isSuccess()) {
                //点赞请求成功
                String JSON = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_CREATE_LIKEJSON:" + JSON);

                // position counts entries until the match; only a match at index 0, the head
                // comment, updates the like icon.
                int position = 0;
                for (CommentBean commentBean : commentList) {
                    // statusMsg.getType() is compared with each entry's id to find the liked
                    // comment.
                    if (commentBean.id == statusMsg.getType()) {
                        // A data value of "1" means liked; any other value is treated as unliked,
                        // and likeNum is clamped at 0 so it never goes negative.
                        if ("1".equals(JSON)) {
                            commentBean.likeNum++;
                            commentBean.isLike = true;
                            ToastUtils.toastShow(mContext, "点赞成功");
                        } else {
                            commentBean.likeNum--;
                            commentBean.isLike = false;
                            if (commentBean.likeNum < 0) {
                                commentBean.likeNum = 0;
                            }
                            ToastUtils.toastShow(mContext, "取消点赞");
                        }
                        if (position == 0) {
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
                // Refreshes the whole list, even when no entry matched.
                rvAdapter.notifyDataSetChanged();
            }

        }


    }


}
