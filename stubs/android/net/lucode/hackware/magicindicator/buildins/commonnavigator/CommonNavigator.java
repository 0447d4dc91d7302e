// Stand-in for MagicIndicator: only the members this app calls, written from its calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the adapter's title views with its indicator lying over them. In adjust mode the
 * titles share the width evenly; otherwise they keep their own widths and the row scrolls so the
 * current title stays at scrollPivotX of the width. A tap on a title does what the title's own
 * click listener does.
 */
public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private float mScrollPivotX = 0.5f;
    private HorizontalScrollView mScrollView;
    private IPagerIndicator mIndicator;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();
    private int mSelected;
    private int mPosition;
    private float mPositionOffset;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    public void setAdjustMode(boolean is) {
        mAdjustMode = is;
    }

    /**
     * Only stores the adapter; unlike the library, which rebuilds an attached navigator when its
     * adapter changes, a new adapter shows only after onAttachToMagicIndicator runs again.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
    }

    /** Builds the title row and the indicator from the adapter. */
    public void onAttachToMagicIndicator() {
        removeAllViews();
        mTitles.clear();
        Context context = getContext();
        FrameLayout strip = new FrameLayout(context);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        if (mAdjustMode) {
            mScrollView = null;
            strip.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            strip.addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            mScrollView.addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        List<View> titleViews = new ArrayList<>();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            View view = (View) title;
            row.addView(view, mAdjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            mTitles.add(title);
            titleViews.add(view);
        }
        mIndicator = mAdapter == null ? null : mAdapter.getIndicator(context);
        if (mIndicator != null) {
            // The library hands indicators computed position data rather than the title views;
            // here the indicator reads places from the live views.
            mIndicator.setTitleViews(titleViews);
            strip.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        int selected = Math.max(0, Math.min(mSelected, count - 1));
        onPageSelected(selected);
        onPageScrolled(selected, 0f, 0);
    }

    public void onPageSelected(int position) {
        mSelected = position;
        int n = mTitles.size();
        for (int i = 0; i < n; i++) {
            if (i == position) {
                mTitles.get(i).onSelected(i, n);
            } else {
                mTitles.get(i).onDeselected(i, n);
            }
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        boolean leftToRight = position + positionOffset >= mPosition + mPositionOffset;
        mPosition = position;
        mPositionOffset = positionOffset;
        int n = mTitles.size();
        for (int i = 0; i < n; i++) {
            if (i == position) {
                if (positionOffset == 0f) {
                    mTitles.get(i).onEnter(i, n, 1f, leftToRight);
                } else {
                    mTitles.get(i).onLeave(i, n, positionOffset, leftToRight);
                }
            } else if (i == position + 1 && positionOffset > 0f) {
                mTitles.get(i).onEnter(i, n, positionOffset, leftToRight);
            } else {
                mTitles.get(i).onLeave(i, n, 1f, leftToRight);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollToPosition();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        scrollToPosition();
    }

    /** Scrolls the row so the point between the current and the next title sits at the pivot. */
    private void scrollToPosition() {
        int n = mTitles.size();
        if (mScrollView == null || n == 0 || mPosition < 0 || mPosition >= n) {
            return;
        }
        View current = (View) mTitles.get(mPosition);
        View next = (View) mTitles.get(Math.min(mPosition + 1, n - 1));
        float from = current.getLeft() + current.getWidth() / 2f;
        float to = next.getLeft() + next.getWidth() / 2f;
        float center = from + (to - from) * mPositionOffset;
        mScrollView.scrollTo((int) (center - getWidth() * mScrollPivotX), 0);
    }
}
