/*
 * Connects the fragment's view fields to the inflated layout by resource id and routes taps on
 * txt_focus to onClickView. The constructor fills the fields, and unbind later clears them along
 * with the click listener.
 */
package com.telrenix.szwb.education.live.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;

public class LiveInfoFragment_ViewBinding implements Unbinder {
    private LiveInfoFragment target;

    /**
     * Holds the follow view so that unbind can detach its listener after the fragment's field has
     * been cleared.
     */
    private View view7f0a03fb;

    /**
     * Each findRequiredView lookup throws if its id is missing from source or the view has the
     * wrong type, so the layout must contain all eight ids.
     */
    public LiveInfoFragment_ViewBinding(final LiveInfoFragment target, View source) {
        this.target = target;

        View view;
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.live_online_user1 = Utils.findRequiredViewAsType(source, R.id.live_online_user1, "field 'live_online_user1'", ImageView.class);
        target.live_online_user2 = Utils.findRequiredViewAsType(source, R.id.live_online_user2, "field 'live_online_user2'", ImageView.class);
        target.live_online_user3 = Utils.findRequiredViewAsType(source, R.id.live_online_user3, "field 'live_online_user3'", ImageView.class);
        target.txt_live_totl = Utils.findRequiredViewAsType(source, R.id.txt_live_totl, "field 'txt_live_totl'", TextView.class);
        target.live_name_board_icon = Utils.findRequiredViewAsType(source, R.id.live_name_board_icon, "field 'live_name_board_icon'", ImageView.class);
        target.live_room_broadcaster_uid = Utils.findRequiredViewAsType(source, R.id.live_room_broadcaster_uid, "field 'live_room_broadcaster_uid'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_focus, "field 'txt_focus' and method 'onClickView'");
        target.txt_focus = Utils.castView(view, R.id.txt_focus, "field 'txt_focus'", TextView.class);
        view7f0a03fb = view;
        // The debouncing listener filters rapid repeated taps, which keeps a double tap from
        // sending two follow requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
    }

    /**
     * Nulls the fragment's fields so the fragment's null checks treat the views as gone. A second
     * call throws because target is already cleared.
     */
    @Override
    public void unbind() {
        LiveInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_view = null;
        target.live_online_user1 = null;
        target.live_online_user2 = null;
        target.live_online_user3 = null;
        target.txt_live_totl = null;
        target.live_name_board_icon = null;
        target.live_room_broadcaster_uid = null;
        target.txt_focus = null;

        view7f0a03fb.setOnClickListener(null);
        view7f0a03fb = null;
    }
}
