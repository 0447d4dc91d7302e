/*
 * Serves a fixed list of fragments to a ViewPager in list order and keeps every page it creates.
 * destroyItem does nothing, so a page that scrolls away is never removed. instantiateItem asks a
 * returning page's view to lay itself out again.
 */
package com.telrenix.szwb.education.ui.message.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager的固定页面列表。用BEHAVIOR_SET_USER_VISIBLE_HINT：LazyFragment靠setUserVisibleHint得知页面可见
 */
public class ComFragmentAdapter extends FragmentPagerAdapter {

    /**
     * The list is kept as passed, with no copy. getItem and getCount read it directly, so a
     * position must stay below its size.
     */
    private final List<Fragment> fragments;

    public ComFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * 页面不销毁：BaseFragment只在第一次创建视图时绑定(ButterKnife)和注册(EventBus)，
     * 被ViewPager销毁后再回来的视图就失去了绑定和事件
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    /**
     * 回来的页面重新布局：ViewPager不布局它放下的页面，期间的变化(如列表刷新)要到这时才显示
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment page = (Fragment) super.instantiateItem(container, position);
        // getView is null until the fragment has built its view, so only pages that already have
        // one are laid out again.
        if (page.getView() != null) page.getView().requestLayout();
        return page;
    }
}
