/*
 * Placeholder page that inflates fragment_live_noinfo_layout and adds no behaviour of its own to
 * the base fragment.
 */
package com.telrenix.szwb.education.live.activitys;

import android.os.Bundle;
import android.view.View;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.ui.BaseFragment;

public class LiveNoInfoFragment extends BaseFragment {

    private final static String TAG = LiveNoInfoFragment.class.getSimpleName();
    public static LiveNoInfoFragment getInstance(){
        return new LiveNoInfoFragment();
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_noinfo_layout;
    }


}
