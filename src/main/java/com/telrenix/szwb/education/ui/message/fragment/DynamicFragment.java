/*
 * A lazily set up fragment that shows a vertical list. init does nothing, and lazyInitView gives
 * the RecyclerView a linear layout manager, a thin grey divider and a new
 * MessageTabRecyclerAdapter.
 */
package com.telrenix.szwb.education.ui.message.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.ui.LazyFragment;
import com.telrenix.szwb.education.ui.message.adapter.MessageTabRecyclerAdapter;
import com.telrenix.szwb.education.views.NormalDecoration;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends LazyFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private MessageTabRecyclerAdapter adapter;// 适配器

    /**
     * Returns a new fragment with no arguments on each call.
     */
    public static DynamicFragment getInstance() {
        return new DynamicFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }
    @Override
    protected void init() {
    }

    @Override
    public void lazyInitView(View view, Bundle savedInstanceState) {
        List<String> data = new ArrayList<>();
        for (int i = 0 ; i < 20 ; i++) {
            data.add("使用NestedScrollView+ViewPager+RecyclerView+SmartRefreshLayout打造酷炫下拉视差效果并解决各种滑动冲突" + i);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The divider uses the colour mainGrayF8 and a thickness from R.dimen.one. getDimension
        // returns a pixel float that the cast truncates. getActivity must be non-null at this
        // point.
        recyclerView.addItemDecoration(new NormalDecoration(ContextCompat.getColor(getActivity(), R.color.mainGrayF8), (int) getActivity().getResources().getDimension(R.dimen.one)));
        adapter = new MessageTabRecyclerAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }
}
