/*
 * mUidList gives the order and position of the tiles, while mTileMap and mStatsViewMap find each
 * uid's tile and stats label. Adding and removing users keeps all three in step with the
 * StatsManager entries, then requests a new layout. onMeasure and onLayout split the area into
 * equal cells filled row by row in list order. A runnable on the main looper refreshes the labels;
 * it is restarted on each add and stopped when the last user is removed or the view is detached.
 */
package com.telrenix.szwb.education.live.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telrenix.szwb.education.live.stats.StatsData;
import com.telrenix.szwb.education.live.stats.StatsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播视频网格: one tile per user's video, the local user first, laid out in equal cells (one
 * user fills the view, up to four share two columns, more take three). While the stats manager
 * is enabled each tile shows its user's statistics over the video, refreshed every second.
 */
public class VideoGridContainer extends ViewGroup {

    /**
     * Delay in milliseconds between refreshes of the stats labels.
     */
    private static final int STATS_REFRESH_INTERVAL = 1000;

    private StatsManager mStatsManager;
    /**
     * The position in this list is the cell index, so index 0 is the top-left cell.
     */
    private List<Integer> mUidList = new ArrayList<>();
    private Map<Integer, FrameLayout> mTileMap = new HashMap<>();
    private Map<Integer, TextView> mStatsViewMap = new HashMap<>();
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Reschedules itself only while users remain, so the chain stops on its own once the grid is
     * empty.
     */
    private Runnable mStatsRunnable = new Runnable() {
        @Override
        public void run() {
            refreshStats();
            if (!mUidList.isEmpty()) {
                mHandler.postDelayed(this, STATS_REFRESH_INTERVAL);
            }
        }
    };

    public VideoGridContainer(Context context) {
        super(context);
    }

    public VideoGridContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoGridContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStatsManager(StatsManager manager) {
        mStatsManager = manager;
    }

    /**
     * Adds the user's video as a tile; the local user's tile goes first.
     */
    public void addUserVideoSurface(int uid, SurfaceView surface, boolean isLocal) {
        // Each tile stacks the video surface at full size with a stats label pinned top-left. The
        // label stays hidden until refreshStats finds data for it.
        FrameLayout tile = new FrameLayout(getContext());
        tile.setBackgroundColor(Color.BLACK);
        tile.addView(surface, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView statsView = new TextView(getContext());
        statsView.setTextColor(Color.WHITE);
        statsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        statsView.setBackgroundColor(Color.parseColor("#66000000"));
        // Converts 4 dp to pixels; for example, a density of 3.0 gives 12 px of padding.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        statsView.setPadding(padding, padding, padding, padding);
        statsView.setVisibility(View.GONE);
        tile.addView(statsView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        // Re-adding a uid first removes its old tile from the list and the view, so a uid never
        // appears twice or leaves a stale tile behind.
        FrameLayout oldTile = mTileMap.remove(uid);
        if (oldTile != null) {
            mUidList.remove(Integer.valueOf(uid));
            oldTile.removeAllViews();
            removeView(oldTile);
        }
        if (isLocal) {
            // Inserting the local user at index 0 keeps it in the first cell even when remote
            // users were added earlier.
            mUidList.add(0, uid);
        } else {
            mUidList.add(uid);
        }
        mTileMap.put(uid, tile);
        mStatsViewMap.put(uid, statsView);
        addView(tile);
        if (mStatsManager != null) {
            // addUserStats ignores a uid it already has, so re-adding a user keeps that user's
            // existing stats object.
            mStatsManager.addUserStats(uid, isLocal);
        }
        // Removing before posting keeps a single refresh chain running, and the refresh happens at
        // once instead of a second later.
        mHandler.removeCallbacks(mStatsRunnable);
        mHandler.post(mStatsRunnable);
        requestLayout();
    }

    /**
     * Removes the user's tile and statistics; a user without a tile is ignored.
     */
    public void removeUserVideo(int uid, boolean isLocal) {
        // Each map entry is dropped even if no tile exists, so a partly registered uid cannot stay
        // behind.
        FrameLayout tile = mTileMap.remove(uid);
        mStatsViewMap.remove(uid);
        mUidList.remove(Integer.valueOf(uid));
        if (tile != null) {
            tile.removeAllViews();
            removeView(tile);
        }
        if (mStatsManager != null) {
            mStatsManager.removeUserStats(uid);
        }
        if (mUidList.isEmpty()) {
            mHandler.removeCallbacks(mStatsRunnable);
        }
        requestLayout();
    }

    private void refreshStats() {
        // With no manager, or stats turned off, every label is hidden on this pass.
        boolean enabled = mStatsManager != null && mStatsManager.isEnabled();
        for (int uid : mUidList) {
            TextView statsView = mStatsViewMap.get(uid);
            // getStatsData maps uid 0 to the local user. A uid the manager no longer holds returns
            // null and hides its label.
            StatsData data = enabled ? mStatsManager.getStatsData(uid) : null;
            if (data == null) {
                statsView.setVisibility(View.GONE);
            } else {
                statsView.setText(data.toString());
                statsView.setVisibility(View.VISIBLE);
            }
        }
    }

    private int getColumnCount() {
        int count = mUidList.size();
        // For example, 1 user gives 1 column, 3 or 4 users give 2 columns, and 5 or more give 3
        // columns.
        return count <= 1 ? 1 : count <= 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the full size offered by the parent whatever the spec mode is, so this view always
        // fills its slot.
        setMeasuredDimension(width, height);
        int count = mUidList.size();
        if (count == 0) {
            return;
        }
        int columns = getColumnCount();
        // Rounds up, so 5 users in 3 columns need (5 + 2) / 3 = 2 rows.
        int rows = (count + columns - 1) / columns;
        // Every tile gets exactly one cell. Integer division drops leftover pixels; a width of
        // 1000 split into 3 columns gives 333 px per tile.
        int tileWidth = MeasureSpec.makeMeasureSpec(width / columns, MeasureSpec.EXACTLY);
        int tileHeight = MeasureSpec.makeMeasureSpec(height / rows, MeasureSpec.EXACTLY);
        for (int uid : mUidList) {
            mTileMap.get(uid).measure(tileWidth, tileHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = mUidList.size();
        if (count == 0) {
            return;
        }
        int columns = getColumnCount();
        int rows = (count + columns - 1) / columns;
        int tileWidth = (r - l) / columns;
        int tileHeight = (b - t) / rows;
        // Cells are filled row by row: with 3 columns, user 4 lands in column 1 of row 1, at one
        // tile width and one tile height from the origin.
        for (int i = 0; i < count; i++) {
            int left = (i % columns) * tileWidth;
            int top = (i / columns) * tileHeight;
            mTileMap.get(mUidList.get(i)).layout(left, top, left + tileWidth, top + tileHeight);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the refresh chain, so the main handler no longer runs refreshStats for a detached
        // view.
        mHandler.removeCallbacks(mStatsRunnable);
    }
}
