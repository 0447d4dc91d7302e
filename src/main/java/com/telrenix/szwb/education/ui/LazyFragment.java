/*
 * initViews only stores the root view and saved state. setUserVisibleHint and onResume both call
 * lazyInit, which runs lazyInitView once for each root view, and only when the page is visible,
 * resumed and its view exists.
 */
package com.telrenix.szwb.education.ui;

import android.os.Bundle;
import android.view.View;

/**
 * ViewPager里懒加载的Fragment：init()照常在onActivityCreated执行，
 * lazyInitView只在页面第一次可见（setUserVisibleHint(true)或onResume）且视图已创建后执行一次
 */
public abstract class LazyFragment extends BaseFragment {

    protected final String TAG = getClass().getSimpleName();

    private View mLazyView;
    private Bundle mLazySavedInstanceState;
    private boolean mLazyInited = false;

    /**
     * 只记下根视图和状态，界面的初始化留给lazyInitView
     */
    @Override
    protected void initViews(View parentView, Bundle savedInstanceState) {
        // A new root view, for example after the view is rebuilt, clears the flag so the new view
        // gets initialized again.
        if (parentView != mLazyView) {
            mLazyInited = false;
        }
        mLazyView = parentView;
        mLazySavedInstanceState = savedInstanceState;
    }

    /**
     * 页面第一次可见时初始化界面
     */
    public abstract void lazyInitView(View view, Bundle savedInstanceState);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before the page is resumed; in that case onResume runs
        // the initialization instead.
        if (isVisibleToUser && isResumed()) {
            lazyInit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            lazyInit();
        }
    }

    private void lazyInit() {
        // The flag is set before the call, so another visibility event during lazyInitView cannot
        // start a second run. A null view means initViews has not run yet.
        if (!mLazyInited && mLazyView != null) {
            mLazyInited = true;
            lazyInitView(mLazyView, mLazySavedInstanceState);
        }
    }
}
