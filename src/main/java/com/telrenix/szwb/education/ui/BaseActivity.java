/*
 * Base for the app's activities: it wraps each subclass layout in a shared frame with a common
 * header, then binds views and calls the subclass hooks. onCreate fixes the order: window flags,
 * base layout, registration with the application, status bar style, optional EventBus
 * registration, header lookup, content insertion with ButterKnife binding, then initViews and
 * init. Subclasses steer this through overridable switches such as supportFullScreen,
 * isImmersionBarEnabled, attachMergeLayout and isEventBusAvailable. It also offers toast,
 * loading-dialog, navigation, fragment, header and JPush helpers, and onDestroy undoes the
 * registration, binding and dialog.
 */
package com.telrenix.szwb.education.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.gyf.barlibrary.ImmersionBar;
import com.telrenix.szwb.education.EducationApplication;
import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.ChatUserInfo;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.StatusBarUtil;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.views.LoadingDialog;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * The holder that addIntoContent fills with the subclass layout after clearing it.
     */
    protected FrameLayout mBaseContent;
    /**公用头部*/
    protected View mHeadLayout;
    /**左边返回键布局*/
    protected View mLeftFl;
    /**左边返回键*/
    protected ImageView mLeftIv;
    /**标题*/
    protected TextView mTvTitle;
    /**头部右边内容:文本*/
    protected TextView mRightTv;
    /**头部右边内容:图片*/
    protected ImageView right_image;
    /**
     * The image inside framelayout_img. setRightFrameLayoutImgRes sets its background, while
     * clicks are taken on the frame around it.
     */
    protected ImageView right_image_framelayout;
    protected FrameLayout framelayout_img;
    protected LinearLayout mBaseLayout;
    /**
     * Set only when setStatusBarStyle takes the immersion path; onDestroy destroys it if present.
     */
    protected ImmersionBar mImmersionBar;
    /**
     * Null until addIntoContent binds a non-null content view; onDestroy unbinds only when it is
     * set.
     */
    private Unbinder mUnbinder;

    /**
     * Created once by showCustomToast and reused for each later custom toast.
     */
    private Toast mToast;
    /**
     * The latest dialog from showLoadingDialog; dismissLoadingDialog leaves the field pointing at
     * it.
     */
    private LoadingDialog mLoadingDialog;

    protected EducationApplication getApp() {
        return (EducationApplication) getApplication();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once so that the window setup and the status bar step use the same answer.
        // requestWindowFeature must come before setContentView, which is why this runs first.
        boolean supportFullScreen = supportFullScreen();
        if (supportFullScreen) {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Pan mode shifts the window to keep the focused field visible, instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.base_activity_base);
        getApp().addActivity(this);
        if (!supportFullScreen) {
            setStatusBarStyle();
        }
        if (isEventBusAvailable()) {
            EventBus.getDefault().register(this);
        }
        // Header views must be found before the content is added and before initViews, which may
        // call needHeader or setTitle on them.
        initBaseView();
        addIntoContent(inflate(getLayoutId()));
        setAndroidNativeLightStatusBar(false);
        // initViews runs before init, and both run after binding, so either can use the bound
        // views.
        initViews();
        init(savedInstanceState);
    }


    /**
     * 设置状态栏字体颜色，布局延伸到状态栏下
     *
     * @param dark 是否使用深色字体
     */
    public void setAndroidNativeLightStatusBar(boolean dark) {
        View decor = getWindow().getDecorView();
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    protected View inflate(int res) {
        // Inflated with no parent, so the root's layout size attributes are ignored and addView
        // later gives it the frame's default params.
        return LayoutInflater.from(this).inflate(res, null);
    }

    private void addIntoContent(View contentView) {
        // A null view only prints a stack trace and skips binding, so mUnbinder stays null and
        // subclass fields stay unbound. When attachMergeLayout returns true, the view is added
        // nowhere, but binding still runs against the activity.
        if (contentView != null) {
            if (!attachMergeLayout()) {
                mBaseContent.removeAllViews();
                mBaseContent.addView(contentView);
            }
            mUnbinder = ButterKnife.bind(this);
        } else {
            try {
                throw new Exception("content view can not be null");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 为true时不把内容布局加入base_content
     * 默认为false
     *
     * @return true   false
     */
    protected boolean attachMergeLayout() {
        return false;
    }

    public abstract void initViews();

    /**
     * Activity的数据初始化逻辑
     *
     * @param savedInstanceState Activity异常销毁数据保存
     */
    protected abstract void init(Bundle savedInstanceState);

    /**
     * Runs after the base layout is set, since every lookup targets it. The back area finishes the
     * activity by default until setBackOnClickListener replaces that listener.
     */
    private void initBaseView() {
        mBaseLayout = findViewById(R.id.base_layout);
        mBaseContent = findViewById(R.id.base_content);
        mHeadLayout = findViewById(R.id.head);
        mLeftFl = findViewById(R.id.left_fl);
        mLeftIv = findViewById(R.id.left_image);
        mTvTitle = findViewById(R.id.middle_title);
        mRightTv = findViewById(R.id.right_text);
        right_image = findViewById(R.id.right_image);
        framelayout_img = findViewById(R.id.framelayout_img);
        right_image_framelayout = findViewById(R.id.right_image_framelayout);
        StatusBarUtil.setMarginTop(this, mHeadLayout);
        mLeftFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getLayoutTitleId();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getLayoutTitleId();
    }

    /**
     * isEventBusAvailable must give the same answer here as in onCreate, so that registration and
     * unregistration pair up.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getApp().removeActivity(this);
        dismissLoadingDialog();
        if (mImmersionBar != null)
            mImmersionBar.destroy();  //在BaseActivity里销毁
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (isEventBusAvailable()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 是否注册EventBus
     * */
    protected boolean isEventBusAvailable() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataMainEvent(EventMainBean event) {

    }

    /**
     * ---------------------------------------提醒
     */
    protected void showShortToast(int toastId) {
        // Short toasts use this activity as context; the long variants go through ToastUtils with
        // the application instance instead.
        Toast.makeText(BaseActivity.this,getString(toastId),Toast.LENGTH_SHORT).show();
    }

    public void showShortToast(String toast) {
        Toast.makeText(BaseActivity.this,toast,Toast.LENGTH_SHORT).show();
    }

    protected void showLongToast(int toastId) {
        ToastUtils.toastShow(EducationApplication.getInstance(),getString(toastId));
    }

    protected void showLongToast(String toast) {
        ToastUtils.toastShow(EducationApplication.getInstance(),toast);
    }

    public void showLoadingDialog(int strId) {
        // Any earlier dialog is dismissed first, so only the most recent one is kept.
        dismissLoadingDialog();
        mLoadingDialog = LoadingDialog.show(this, getString(strId), true, null);
    }

    /**
     * Same as the one-argument form, but lets the caller choose whether the dialog can be
     * cancelled; that form always passes true.
     */
    protected void showLoadingDialog(int strId, boolean cancelable) {
        dismissLoadingDialog();
        mLoadingDialog = LoadingDialog.show(this, getString(strId), cancelable, null);
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * ---------------------------------------------------------跳转
     */
    public void startUpActivity(Class<?> className) {
        startUpActivity(className, null);
    }


    public void startActivityForResult(Class<?> className,int requestCode) {
        startActivityForResult(className, null,requestCode);
    }

    public void startUpActivity(Class<?> className, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(BaseActivity.this, className);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    /**
     * 页面切换的透明过度动画效果
     */
    public void startUpAlphaActivity(Class<?> className, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(BaseActivity.this, className);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // Must follow startActivity directly, since the override applies to the transition just
        // requested.
        overridePendingTransition(R.anim.anim_enter_from_alpha, R.anim.anim_exit_from_alpha);
    }


    /**
     * 无切换动画跳转
     */
    protected void startActivityNoAnimation(Class<?> className, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(BaseActivity.this, className);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    /**
     * 默认切换动画
     */
    protected void startActivityForResult(Class<?> className, Bundle bundle,int requestCode) {
        Intent intent = new Intent();
        intent.setClass(BaseActivity.this, className);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent,requestCode);
        overridePendingTransition(R.anim.fragment_in,R.anim.fragment_out);
    }

    /**
     * Same steps as startActivityNoAnimation; no transition is overridden here.
     */
    protected void startUpFromBottomActivity(Class<?> className, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(BaseActivity.this, className);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 根据setAction的值跳转到不同的Activity
     */
    protected void startUpActivity(String action) {
        startUpActivity(action, null);
    }

    /**
     * 根据setAction的值跳转到不同的Activity
     */
    protected void startUpActivity(String action, Bundle bundle) {
        Intent intent = new Intent();
        intent.setAction(action);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Fragment加载Fragment 单一Fragment
     */
    protected void replaceFragment(Fragment fragment, int layoutId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(layoutId, fragment);
        transaction.commitAllowingStateLoss();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 状态栏深色主题
     */
    protected void setStatusBarStyle() {
        if (!isImmersionBarEnabled()) {
            //状态栏深色字体
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            return;
        }
        //设置状态栏黑色字体
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    protected int getStatusBarColor() {
        // API levels above LOLLIPOP_MR1 use Context.getColor; older ones fall back to
        // Resources.getColor without a theme.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            return getColor(getStatusBarColorResId());
        }
        return getResources().getColor(getStatusBarColorResId());
    }

    protected int getStatusBarColorResId() {
        return R.color.white;
    }

    /**
     * 是否能沉浸 true 可以  false 不可以
     *
     * @return
     */
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    protected abstract int getLayoutId();

    public int getLayoutTitleId() {
        return 0;
    }

    protected boolean supportFullScreen() {
        return false;
    }

    /**
     * 公用的Head布局设置************************************************************************************
     */

    public void setBackVisibility(int visibility){
        mLeftFl.setVisibility(visibility);
    }

    public void setBackOnClickListener(View.OnClickListener onClickListener){
        mLeftFl.setOnClickListener(onClickListener);
    }

    /**
     * 是否显示公用头部
     *
     * @param isNeed
     */
    protected final void needHeader(boolean isNeed) {
        if (isNeed) {
            mHeadLayout.setVisibility(View.VISIBLE);
        } else {
            mHeadLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setTitle(int titleId) {
        // Only positive ids load text. Zero or less hides the title but keeps its space, as
        // INVISIBLE does.
        if (titleId > 0) {
            setTitle(getResources().getText(titleId));
        } else {
            mTvTitle.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Null or empty text hides the title the same way.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
            mTvTitle.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setVisibility(View.INVISIBLE);
        }
    }

    protected void setRightText(int resId) {
        // A non-positive id leaves the right text as it was; it does not hide it.
        if (resId > 0) {
            mRightTv.setVisibility(View.VISIBLE);
            mRightTv.setText(resId);
        }
    }
    protected void setmRightTvBackground(int id){
        if (id > 0) {
            mRightTv.setVisibility(View.VISIBLE);
            mRightTv.setBackgroundResource(id);
        }
    }
    public void setRightTvOnClickListener(View.OnClickListener onClickListener) {
        mRightTv.setOnClickListener(onClickListener);
    }

    protected void setRightImgRes(int resId) {
        if (resId > 0) {
            right_image.setVisibility(View.VISIBLE);
            right_image.setImageResource(resId);
        }

    }

    protected void setRightImgVisi(int invisibility){
        right_image.setVisibility(invisibility);
    }

    protected void setRigthImgOnClick(View.OnClickListener onClickListener){
        right_image.setOnClickListener(onClickListener);
    }

    protected void setRightFrameLayoutImgRes(int resId){
        framelayout_img.setVisibility(View.VISIBLE);
        right_image_framelayout.setBackgroundResource(resId);
    }

    protected void setRigthFrameLayoutImgOnClick(View.OnClickListener onClickListener){
        framelayout_img.setOnClickListener(onClickListener);
    }

    /**
     * Alias and tags are set only when the saved account carries at least one tag; with none,
     * nothing is sent. Both calls pass sequence 1, the same value setExitLoginJPush uses to delete
     * them.
     */
    public void setJPushAlias(){
        ChatUserInfo userInfo = SharedPreferenceHelper.getAccountInfo(this);
        Set<String> jpushTags;
        jpushTags = userInfo.jpushTags;
        Log.i("mainactivity","*******"+ jpushTags +"   "+userInfo.id);
        if(jpushTags!=null&&jpushTags.size()>0){
            JPushInterface.setAlias(this, 1, userInfo.id); //设置别名
            JPushInterface.setTags(this, 1, jpushTags);
            Log.i("setTags","*******"+ jpushTags.size());
        }
    }

    public void setExitLoginJPush(){
        JPushInterface.deleteAlias(this,1);
        JPushInterface.cleanTags(this,1);
    }

    public void showCustomToast(String title, String mes) {
        // One Toast is reused, but each call inflates a fresh custom_toast view and sets it, so
        // title and message never carry over.
        if (mToast == null) {
            mToast = new Toast(this);
        }
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 0);
        View inflate = getLayoutInflater().inflate(R.layout.custom_toast, null);
        TextView tv_title = inflate.findViewById(R.id.title);
        TextView tv_mes = inflate.findViewById(R.id.message);

        tv_title.setText(title);
        tv_mes.setText(mes);

        mToast.setView(inflate);
        mToast.show();
    }
}
