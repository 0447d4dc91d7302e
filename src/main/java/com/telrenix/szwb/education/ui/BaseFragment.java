/*
 * Provides the common fragment base. onCreateView inflates the subclass layout once, binds
 * ButterKnife views and registers with EventBus, and onDestroyView undoes the binding and the
 * registration, so each created view gets one unbind and one unregister. Subclasses supply the
 * layout id and initViews, which runs only when the root is first inflated. They also supply init,
 * which runs once per fragment instance from onActivityCreated. The other helpers forward
 * navigation to the host BaseActivity and show toasts or a loading dialog.
 */
package com.telrenix.szwb.education.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telrenix.szwb.education.EducationApplication;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.views.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {

    /**
     * Set on every onCreateView by casting the host, so the fragment must be hosted by a
     * BaseActivity or that cast throws ClassCastException.
     */
    public BaseActivity mContext;
    protected View mView;
    private Unbinder mUnbinder;
    private LoadingDialog mLoadingDialog;
    /**
     * Guards init. It belongs to the fragment, not its view, so it stays true when the view is
     * destroyed and recreated.
     */
    boolean mIsInited = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mContext = (BaseActivity) getActivity();
        // The layout is inflated and passed to initViews only while mView is null; a reused root
        // is bound and registered again. mView is cleared in onDestroy, not onDestroyView, so a recreated view reuses the
        // cached root.
        if (mView == null) {
            int layoutId = getLayoutId();
            mView = inflater.inflate(layoutId, container, false);
            mUnbinder = ButterKnife.bind(this, mView);
            EventBus.getDefault().register(this);
            initViews(mView, savedInstanceState);
        } else {
            mUnbinder = ButterKnife.bind(this, mView);
            EventBus.getDefault().register(this);
        }
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("onDestroyView", "onDestroyView");
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        // Pairs with the register call in either branch of onCreateView. EventBus throws when an
        // already-registered subscriber registers again, so the two calls must stay balanced.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the cached root ends the reuse described in onCreateView, so the next creation
        // inflates afresh.
        mView = null;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(View parentView, Bundle savedInstanceState);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataMainEvent(EventMainBean event) {

    }

    protected abstract void init();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!mIsInited) {
            init();
            mIsInited = true;
        }
    }

    /**
     * Searches within the cached root, so it only works between onCreateView and onDestroy, while
     * mView is set.
     */
    protected View findViewById(int id){
        return mView.findViewById(id);
    }

    /**
     * 页面的跳转
     * @param targetClass
     */
    protected void startUpActivity(Class<?> targetClass) {
        ((BaseActivity)getActivity()).startUpActivity(targetClass, null);
    }

    /**
     * 页面的跳转、带参数
     * @param targetClass
     * @param bundle
     */
    protected void startUpActivity(Class<?> targetClass, Bundle bundle) {
        ((BaseActivity)getActivity()).startUpActivity(targetClass, bundle);
    }

    /**
     * 显示短时间的toast提示信息
     */
    protected void showShortToast(int resid) {
        Toast.makeText(getActivity(), getString(resid), Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示短时间的toast提示信息
     */
    public void showShortToast(String tips) {
        Toast.makeText(getActivity(), tips, Toast.LENGTH_SHORT).show();
    }


    /**
     * 显示长时间的toast提示信息
     */
    protected void showLongToast(int resid) {
        // Long toasts go through ToastUtils with the application instance, not the host activity
        // context that the short variants use.
        ToastUtils.toastShow(EducationApplication.getInstance(), getString(resid));
    }

    /**
     * 显示长时间的toast提示信息
     */
    protected void showLongToast(String tips) {
        ToastUtils.toastShow(EducationApplication.getInstance(), tips);
    }

    /**
     * 显示等待加载的对话框
     * @param resid
     */
    protected void showLoadingDialog(int resid) {
        // Each call replaces the stored dialog reference, so dismissLoadingDialog acts on the most
        // recently shown dialog.
        mLoadingDialog = LoadingDialog.show(getActivity(), getString(resid), true, null);
    }


    /**
     * 取消等待加载的对话框
     */
    protected void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
