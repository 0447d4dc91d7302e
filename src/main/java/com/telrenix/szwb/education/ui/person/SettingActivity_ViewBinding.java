/*
 * Wires SettingActivity's views: the constructor finds txt_cache and eleven clickable rows in the
 * given root view, keeps each row in its own field and attaches a DebouncingOnClickListener that
 * forwards clicks to onClickView. The one-argument constructor uses the activity window's decor
 * view as that root. unbind reverses the wiring once, clearing the activity's txt_cache and every
 * row listener, and throws if called a second time.
 */
package com.telrenix.szwb.education.ui.person;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private SettingActivity target;

    /**
     * Each of these fields holds one bound row, kept only so unbind can remove its listener.
     */
    private View view2131362562;
    private View view2131362553;
    private View view2131362528;
    private View view2131362544;
    private View view2131362554;
    private View view2131362530;
    private View view2131362529;
    private View view2131362535;
    private View view2131362575;
    private View view2131362570;
    private View view2131362533;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // Using the decor view means every lookup searches the whole window's view tree.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the
        // quoted text names the field in that error message.
        target.txt_cache = Utils.findRequiredViewAsType(source, R.id.txt_cache, "field 'txt_cache'", TextView.class);
        View view;
        // findRequiredView throws if the row is missing from the layout, naming onClickView as the
        // method that needed it.
        view = Utils.findRequiredView(source, R.id.rlyt_logout, "method 'onClickView'");
        view2131362553 = view;
        // The debouncing listener ignores further clicks until its reset is posted on the main
        // thread, so a quick double tap reaches onClickView once and cannot open two dialogs or
        // two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All rows share onClickView, which tells them apart by p0's id.
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlyt_black, "method 'onClickView'");
        view2131362533 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlyt_about, "method 'onClickView'");
        view2131362528 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlyt_user, "method 'onClickView'");
        view2131362570 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlyt_private, "method 'onClickView'");
        view2131362562 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlyt_edit_userinfo, "method 'onClickView'");
        view2131362544 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlyt_account_security, "method 'onClickView'");
        view2131362529 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlyt_message, "method 'onClickView'");
        view2131362554 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlyt_cache, "method 'onClickView'");
        view2131362535 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlyt_address, "method 'onClickView'");
        view2131362530 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlyt_zx, "method 'onClickView'");
        view2131362575 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the field drops the activity's reference to the TextView.
        target.txt_cache = null;

        // Each listener holds the activity through target, so removing it and nulling the field
        // releases the activity from every bound row.
        view2131362553.setOnClickListener(null);
        view2131362553 = null;
        view2131362533.setOnClickListener(null);
        view2131362533 = null;
        view2131362528.setOnClickListener(null);
        view2131362528 = null;
        view2131362570.setOnClickListener(null);
        view2131362570 = null;
        view2131362562.setOnClickListener(null);
        view2131362562 = null;
        view2131362544.setOnClickListener(null);
        view2131362544 = null;
        view2131362529.setOnClickListener(null);
        view2131362529 = null;
        view2131362554.setOnClickListener(null);
        view2131362554 = null;
        view2131362535.setOnClickListener(null);
        view2131362535 = null;
        view2131362530.setOnClickListener(null);
        view2131362530 = null;
        view2131362575.setOnClickListener(null);
        view2131362575 = null;
    }
}
