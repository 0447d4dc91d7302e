/*
 * A daily sign-in screen: the user writes a message, optionally attaches one image, and posts it.
 * The screen also shows today's own entry, the user's sign-in count and a paged list of recent
 * sign-ins. Requests go out through AccountModelImpl, and each answer comes back as an event to
 * onDataMainEvent, keyed by EventType. That handler updates the shared state (pageNum, mDataList,
 * mSignInBean, arrUploadList), which the click and refresh handlers read. Picking an image starts
 * its upload, and only a confirmed upload lands in arrUploadList for the next createSignIn. The
 * toolbar style is set from two places, headVisi and onOffsetChanged, and whichever runs last
 * wins.
 */
package com.telrenix.szwb.education.ui.me;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.OtherUserInfo;
import com.telrenix.szwb.education.entity.SignInBean;
import com.telrenix.szwb.education.entity.SignInListBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.UploadFileBean;
import com.telrenix.szwb.education.mode.friends.impl.FriendsModelImpl;
import com.telrenix.szwb.education.mode.person.impl.AccountModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.PhotoViewActivity;
import com.telrenix.szwb.education.ui.me.adapter.SignInRecyclerAdapter;
import com.telrenix.szwb.education.utils.ImageHelper;
import com.telrenix.szwb.education.utils.ImageLoadHelper;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.TimeUtils;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SignInActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {
    private static final String TAG = SignInActivity.class.getSimpleName();
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.llyt_pic)
    LinearLayout llyt_pic;
    @BindView(R.id.toolbar1)
    Toolbar mToolbar1;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_signin_day)
    TextView txt_signin_day;
    @BindView(R.id.txt_signin_record)
    TextView txt_signin_record;
    @BindView(R.id.edt_content)
    EditText edt_content;
    @BindView(R.id.llyt_top_sign_btn)
    LinearLayout llyt_top_sign_btn;
    @BindView(R.id.rlyt_top)
    RelativeLayout rlyt_top;
    @BindView(R.id.rlyt_userinfo)
    RelativeLayout rlyt_userinfo;
    @BindView(R.id.llyt_top_sign)
    LinearLayout llyt_top_sign;
    @BindView(R.id.upload_img)
    ImageView upload_img;
    @BindView(R.id.txt_num)
    TextView txt_num;
    @BindView(R.id.txt_content)
    TextView txt_content;
    @BindView(R.id.txt_time)
    TextView txt_time;
    @BindView(R.id.img_message_second)
    ImageView img_message_second;
    @BindView(R.id.img_dz)
    ImageView img_dz;
    /**
     * Stays null until the first non-empty list page arrives; it is then created once and reused
     * for all later pages.
     */
    SignInRecyclerAdapter mSignInRecyclerAdapter;
    /**
     * The adapter is given this list once. Later pages are appended to the same list, or it is
     * cleared on page 1, and the adapter is then only notified.
     */
    ArrayList<SignInBean> mDataList = new ArrayList<>();
    /**
     * Today's own sign-in. It stays null until a non-empty NETWORK_SIAN_IN_VIEW answer arrives,
     * and while null updateTopUI shows the sign-in button instead of the entry.
     */
    SignInBean mSignInBean;
    @BindView(R.id.txt_title)
    TextView mToolbarUsername;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.content_rv)
    RecyclerView content_rv;
    /**
     * The page the next list request will ask for. Setting it to 1 makes the response handler
     * clear the list. After each non-empty page it takes the server's nextPage, so page 1
     * answering nextPage 2 makes the next load-more request page 2.
     */
    int pageNum = 1;
    /**
     * Holds at most one entry, the last image the server confirmed. It is replaced on each upload
     * success, cleared on failure, and sent as-is with createSignIn, possibly empty.
     */
    private ArrayList<UploadFileBean> arrUploadList = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        // Resetting to page 1 before the request makes the list response replace the rows rather
        // than append to them.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getSignLatestList(pageNum);
            }
        });
        // Reuses pageNum, which already holds the nextPage from the last non-empty response.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.i(TAG, "onLoadmore...");
                getSignLatestList(pageNum);
            }
        });

        // Re-checks the toolbar style whenever the list's scroll state changes.
        content_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                headVisi();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i(TAG, "onScrollChange BBBBBd");
            }
        });
        // Initial load: page 1 of the list, then the account view (sign-in count) and today's
        // sign-in, each answered by its own event.
        pageNum = 1;
        getSignLatestList(pageNum);
        getServerData();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.i(TAG, "dispatchTouchEvent");
        headVisi();
        return super.dispatchTouchEvent(ev);
    }

    // Switches the toolbar style depending on whether the user info block is still on screen
    private void headVisi() {
        // getLocalVisibleRect writes into scrollBounds and returns true while any part of
        // rlyt_userinfo is on screen. In that case the toolbar goes transparent with white text
        // and icon and the light status bar is off; otherwise it turns opaque light grey with
        // black text and icon.
        Rect scrollBounds = new Rect();
        scroll_view.getHitRect(scrollBounds);
        if (rlyt_userinfo.getLocalVisibleRect(scrollBounds)) {
            Log.e(TAG, "onScrollChange: " + " 第3个可见");
            mToolbar1.setBackgroundColor(Color.TRANSPARENT);
            rlyt_top.setBackgroundColor(Color.TRANSPARENT);
            mToolbarUsername.setTextColor(Color.WHITE);
            img_back.setImageResource(R.mipmap.back_white);

            txt_signin_record.setTextColor(Color.WHITE);
            setAndroidNativeLightStatusBar(false);

        } else {
            Log.e(TAG, "onScrollChange: " + " 第3个不可见");
            mToolbar1.setBackgroundColor(Color.parseColor("#FFF8F8F8"));
            rlyt_top.setBackgroundColor(Color.parseColor("#FFF8F8F8"));
            mToolbarUsername.setTextColor(Color.parseColor("#000000"));
            txt_signin_record.setTextColor(Color.parseColor("#000000"));
            img_back.setImageResource(R.mipmap.back_black);
            setAndroidNativeLightStatusBar(true);

        }
    }

    private void getServerData() {
        // Both answers arrive later as NETWORK_GET_ACCOUNT_VIEW and NETWORK_SIAN_IN_VIEW events.
        // Integer.parseInt throws if the stored account id is not numeric.
        AccountModelImpl.getInstance().getAccountView(SharedPreferenceHelper.getUserToken(SignInActivity.this), Integer.parseInt(SharedPreferenceHelper.getAccountInfo(SignInActivity.this).id));
        AccountModelImpl.getInstance().getViewSignIn(SharedPreferenceHelper.getUserToken(SignInActivity.this));
    }

    @Override
    public void initViews() {
        // Pull-to-refresh is switched off, so the list grows only through load-more.
        needHeader(false);
        refreshLayout.setEnableRefresh(false);
        content_rv.setBackgroundColor(Color.parseColor("#F8F8F8"));

        // Avatar and name come from the locally stored account info, not from the server.
        ImageLoadHelper.glideShowCircleImageWithUrl(SignInActivity.this,
                SharedPreferenceHelper.getAccountInfo(SignInActivity.this).avatar,
                R.mipmap.icon_head, img_head);
        txt_name.setText(SharedPreferenceHelper.getAccountInfo(SignInActivity.this).name);
    }

    private void getSignLatestList(int page) {
        // Page size is fixed at 20, and the result comes back as a NETWORK_GET_SIAN_LATEST_LSIT
        // event.
        AccountModelImpl.getInstance().getSignLatestList(SharedPreferenceHelper.getUserToken(SignInActivity.this), page, 20);
    }

    @OnClick({R.id.btn_signin, R.id.img_back, R.id.img_message_second, R.id.llyt_pic, R.id.upload_img, R.id.txt_signin_record})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_signin:
                signIn();
                break;
            case R.id.llyt_pic:
            case R.id.upload_img:
                // Opens the picker for request code 3; the chosen image is handled in
                // onActivityResult.
                ImageHelper.openPictureChoosePage(SignInActivity.this, 3, 1);
                break;
            case R.id.img_message_second:
                // Opens the full-size view only when today's entry has an image. It uses urlMax,
                // while the thumbnail in updateTopUI uses url.
                if (mSignInBean != null && mSignInBean.coverImgList != null && mSignInBean.coverImgList.size() > 0) {
                    ArrayList<String> arrImageUrl = new ArrayList<>();
                    arrImageUrl.add(mSignInBean.coverImgList.get(0).urlMax);
                    Bundle bundle1 = new Bundle();
                    bundle1.putStringArrayList("image_url_list", arrImageUrl);
                    startUpActivity(PhotoViewActivity.class, bundle1);
                }
                break;
            case R.id.txt_signin_record:
                startUpActivity(SignInRecordActivity.class);
                break;
        }
    }

    private void signIn() {
        // The trimmed text is required, and empty or blank input stops with a toast and no
        // request. The image is optional, and only an upload the server has already confirmed is
        // sent. The loading dialog is closed in the NETWORK_SIAN_IN_CREATE handler on both success
        // and failure.
        String message =  edt_content.getText().toString().trim();
        if(TextUtils.isEmpty(message)){
            ToastUtils.toastShow(SignInActivity.this, "请输入你想说的话");
            return;
        }
        showLoadingDialog(R.string.signin_title);
        AccountModelImpl.getInstance().createSignIn(SharedPreferenceHelper.getUserToken(SignInActivity.this),message, TimeUtils.getToDay(), arrUploadList);
    }

    @Override
    public void onDataMainEvent(EventMainBean eventBean) {
        // 89: latest sign-in list
        if (eventBean.getType() == EventType.NETWORK_GET_SIAN_LATEST_LSIT) {
            StatusMsg msg = (StatusMsg) eventBean.getObj();
            if (msg.isSuccess()) {
                String data = msg.getData();
                LogUtil.show(TAG, "NETWORK_GET_SIAN_LATEST_LSITJSON:" + data);
                SignInListBean signInListBean = AccountModelImpl.getInstance().parseSignInListBean(data);
                // An empty or unparsable page turns off load-more, and on page 1 hides the
                // list.
                if (signInListBean != null && signInListBean.list != null && signInListBean.size > 0) {
                    // This must run before pageNum is overwritten with nextPage, because page 1 is
                    // the only case that replaces the rows.
                    if(pageNum == 1){
                        mDataList.clear();
                    }
                    this.pageNum = signInListBean.nextPage;
                    mDataList.addAll(signInListBean.list);
                    if(mSignInRecyclerAdapter!=null){
                        mSignInRecyclerAdapter.setTotal(signInListBean.total);
                        mSignInRecyclerAdapter.notifyDataSetChanged();
                    }else {
                        // First page: sets up the layout manager and the adapter once and hands it
                        // mDataList.
                        content_rv.setLayoutManager(new LinearLayoutManager(SignInActivity.this));
                        mSignInRecyclerAdapter = new SignInRecyclerAdapter(SignInActivity.this);
                        content_rv.setAdapter(mSignInRecyclerAdapter);
                        mSignInRecyclerAdapter.setTotal(signInListBean.total);
                        mSignInRecyclerAdapter.loadData(mDataList);
                    }
                    content_rv.setVisibility(View.VISIBLE);
                    // Keeps load-more on while the server reports more pages; otherwise marks the
                    // list as finished.
                    if (signInListBean.hasNextPage) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    refreshLayout.setEnableLoadMore(false);
                    if(pageNum == 1){
                        content_rv.setVisibility(View.GONE);
                    }
                }
            } else {
                ToastUtils.toastShow(SignInActivity.this, msg.getErrorMsg());
            }
            // Both indicators are stopped whatever the outcome, so a failed request does not leave
            // a spinner running.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        } else if (eventBean.getType() == EventType.NETWORK_GET_ACCOUNT_VIEW) {
            // 88: account view
            StatusMsg msg = (StatusMsg) eventBean.getObj();
            if (msg.isSuccess()) {
                String data = msg.getData();
                LogUtil.show(TAG, "NETWORK_GET_ACCOUNT_VIEWJSON:" + data);
                OtherUserInfo userInfo = AccountModelImpl.getInstance().parseOtherUserInfo(data);
                if (userInfo != null) {
                    txt_signin_day.setText(userInfo.signInNum + "");
                }
            }
        } else if (eventBean.getType() == EventType.NETWORK_UPLOAD_AVATAR) {
            // 18: file upload
            StatusMsg msg = (StatusMsg) eventBean.getObj();
            if (msg.isSuccess()) {
                String data = msg.getData();
                LogUtil.show(TAG, "NETWORK_UPLOAD_AVATARJSON:" + data);
                // On success the list is cleared first, so only the latest picked image is
                // attached. On failure the placeholder picker comes back and the preview is
                // hidden.
                UploadFileBean bean = FriendsModelImpl.getInstance().parseUploadFileBean(data);
                arrUploadList.clear();
                arrUploadList.add(bean);
            } else {
                arrUploadList.clear();
                upload_img.setVisibility(View.GONE);
                llyt_pic.setVisibility(View.VISIBLE);
                ToastUtils.toastShow(SignInActivity.this, msg.getErrorMsg());
            }

        } else if (eventBean.getType() == EventType.NETWORK_SIAN_IN_CREATE) {
            // 96: sign-in created
            StatusMsg msg = (StatusMsg) eventBean.getObj();
            if (msg.isSuccess()) {
                String data = msg.getData();
                LogUtil.show(TAG, "NETWORK_SIAN_IN_CREATEJSON:" + data);
                ToastUtils.toastShow(SignInActivity.this, "签到成功");
                // After a successful sign-in, page 1 and the counts are reloaded. The
                // NETWORK_SIAN_IN_VIEW answer then fills mSignInBean and switches the top area
                // from the button to the entry.
                pageNum = 1;
                getSignLatestList(pageNum);
                getServerData();
            } else {
                ToastUtils.toastShow(SignInActivity.this, msg.getErrorMsg());
            }
            dismissLoadingDialog();
        }else if (eventBean.getType() == EventType.NETWORK_SIAN_IN_VIEW) {
            // 97: today's sign-in
            StatusMsg msg = (StatusMsg) eventBean.getObj();
            if (msg.isSuccess()) {
                String data = msg.getData();
                LogUtil.show(TAG, "NETWORK_SIAN_IN_VIEWJSON:" + data);
                // An empty body leaves mSignInBean as it was, null on first load, so updateTopUI
                // keeps the sign-in button.
                if(!TextUtils.isEmpty(data)){
                    mSignInBean = AccountModelImpl.getInstance().parseSignInBean(data);
                }
                updateTopUI();
            }
        } else if (eventBean.getType() == EventType.NETWORK_CREATE_LIKE_ZX_SIGN) {
            // 133: like / unlike
            StatusMsg msg = (StatusMsg) eventBean.getObj();
            if (msg.isSuccess()) {
                String data = msg.getData();
                LogUtil.show(TAG, "NETWORK_SIAN_IN_CREATEJSON:" + data);
                // msg.getType() carries the id of the liked sign-in, and data "1" means liked
                // while anything else means unliked. Only the first row with that id changes. When
                // it is also today's entry, mSignInBean is a separate object and gets the same
                // change, then the header is redrawn. Counts never go below 0: an unlike at 0
                // gives -1, which resets to 0.
                for(SignInBean bean:mDataList){
                    if(bean.id != msg.getType()){
                        continue;
                    }
                    if (mSignInBean != null && mSignInBean.id == bean.id) {
                        if("1".equals(data)){
                            mSignInBean.isLike = true;
                            mSignInBean.likeNum++;
                        }else {
                            mSignInBean.isLike = false;
                            mSignInBean.likeNum--;
                            if (mSignInBean.likeNum < 0) {
                                mSignInBean.likeNum = 0;
                            }
                        }
                        updateTopUI();
                    }
                    if("1".equals(data)){
                        bean.likeNum++;
                        bean.isLike = true;
                        ToastUtils.toastShow(SignInActivity.this, "点赞成功");
                    }else {
                        bean.likeNum--;
                        bean.isLike = false;
                        if (bean.likeNum < 0) {
                            bean.likeNum = 0;
                        }
                        ToastUtils.toastShow(SignInActivity.this, "取消点赞");
                    }
                    break;
                }
                // Redraws the list after the count and flag change.
                mSignInRecyclerAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.toastShow(SignInActivity.this, msg.getErrorMsg());
            }
        }
    }
    /**
     * Shows today's entry (like count, text, time, optional image and like icon) when it exists,
     * and otherwise shows only the sign-in button.
     */
    private void updateTopUI(){
        if(mSignInBean!=null){
            llyt_top_sign_btn.setVisibility(View.GONE);
            llyt_top_sign.setVisibility(View.VISIBLE);
            txt_num.setText(String.valueOf(mSignInBean.likeNum));
            txt_content.setText(mSignInBean.content);
            txt_time.setText(mSignInBean.createTime);
            if(mSignInBean.coverImgList!=null && mSignInBean.coverImgList.size()>0){
                img_message_second.setVisibility(View.VISIBLE);
                ImageLoadHelper.glideShowCornerBigImageWithUrl(SignInActivity.this,
                        mSignInBean.coverImgList.get(0).url, R.mipmap.friends_default_bigbg, img_message_second);
            }else {
                img_message_second.setVisibility(View.GONE);
            }
            if(mSignInBean.isLike){
                img_dz.setImageResource(R.mipmap.icon_dz_press);
            }else {
                img_dz.setImageResource(R.mipmap.icon_dz_default);
            }

        }else {
            llyt_top_sign_btn.setVisibility(View.VISIBLE);
            llyt_top_sign.setVisibility(View.GONE);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        //verticalOffset是负数，表示往上滑的距离

        int totalScrollRange = appBarLayout.getTotalScrollRange();

        // verticalOffset is 0 when fully expanded and negative as the bar collapses, so the header
        // image moves up by the same amount.
        mIvHeader.setTranslationY(verticalOffset);

        Log.i(TAG, "verticalOffset:" + verticalOffset);

        // Maps the collapse distance to 0–255. With a range of 500, an offset of -100 gives 51
        // (opaque style) and -98 gives 49 (transparent). With a range of 0, the float math yields
        // NaN and the cast gives 0.
        int mAlpha = (int) Math.abs(255.0F / totalScrollRange * verticalOffset);

        Log.i(TAG, "verticalOffset:" + verticalOffset + "   mAlpha: " + mAlpha);

        // The cut-off of 50 out of 255 is about a fifth of the scroll range. The style sets mirror
        // the two branches of headVisi.
        if (mAlpha > 50){

            mToolbar1.setBackgroundColor(Color.parseColor("#FFF8F8F8"));
            rlyt_top.setBackgroundColor(Color.parseColor("#FFF8F8F8"));
            mToolbarUsername.setTextColor(Color.parseColor("#000000"));
            txt_signin_record.setTextColor(Color.parseColor("#000000"));
            img_back.setImageResource(R.mipmap.back_black);
            setAndroidNativeLightStatusBar(true);
        }else {

            mToolbar1.setBackgroundColor(Color.TRANSPARENT);
            rlyt_top.setBackgroundColor(Color.TRANSPARENT);
            mToolbarUsername.setTextColor(Color.WHITE);
            img_back.setImageResource(R.mipmap.back_white);

            txt_signin_record.setTextColor(Color.WHITE);
            setAndroidNativeLightStatusBar(false);
        }



    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_layout;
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts request codes 2 and 3 with RESULT_OK and uses only the first picked path. The
        // preview and upload start even when the file is missing; that case is only logged. The
        // size log is in KiB by integer division.
        if ((requestCode == 2 || requestCode == 3) && resultCode == RESULT_OK) {
            List<String> path = Matisse.obtainPathResult(data);
            if (path != null && path.size() > 0) {
                try {
                    final String avatarPath = path.get(0);
                    if (!TextUtils.isEmpty(avatarPath)) {
                        File file = new File(avatarPath);
                        if (!file.exists()) {
                            LogUtil.show(TAG, "文件不存在 ");
                        } else {
                            LogUtil.show(TAG, "文件大小: " + (file.length() / 1024));
                        }

                        llyt_pic.setVisibility(View.GONE);
                        upload_img.setVisibility(View.VISIBLE);
                        ImageLoadHelper.glideShowCornerBigImageWithUrl(SignInActivity.this,
                                avatarPath, R.mipmap.icon_bbs_big_default, upload_img);
                        // The upload result returns as a NETWORK_UPLOAD_AVATAR event, which fills
                        // or clears arrUploadList.
                        AccountModelImpl.getInstance().uploadAvatarFile("bbs",
                                SharedPreferenceHelper.getUserToken(SignInActivity.this), new File(avatarPath));
                    }
                } catch (Exception e) {
                    // Any failure here is only printed, leaving the picker state as set before the
                    // throw.
                    e.printStackTrace();
                }
            }
        }

    }
}
