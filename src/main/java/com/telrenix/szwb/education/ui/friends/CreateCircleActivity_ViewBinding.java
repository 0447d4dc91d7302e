/*
 * Connects CreateCircleActivity's three view fields and four clickable views to its layout through
 * Butter Knife, and undoes it on unbind. Each clickable view is kept in a field so unbind can
 * remove its listener, and every listener forwards to onClickView, where the view id picks the
 * action.
 */
package com.telrenix.szwb.education.ui.friends;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;

public class CreateCircleActivity_ViewBinding implements Unbinder {
    private CreateCircleActivity target;

    private View view7f0a03e1;
    private View view7f0a0181;
    private View view7f0a02f3;
    private View view7f0a02f2;

    public CreateCircleActivity_ViewBinding(CreateCircleActivity target) {
        // Binds against the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CreateCircleActivity_ViewBinding(final CreateCircleActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout without these views fails at bind time.
        target.content_rv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
        target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
        target.txt_lbl = Utils.findRequiredViewAsType(source, R.id.txt_lbl, "field 'txt_lbl'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_create_circle, "method 'onClickView'");
        view7f0a03e1 = view;
        // The debouncing listener filters repeated taps that come close together, which limits
        // double submits from the post button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close, "method 'onClickView'");
        view7f0a0181 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlyt_ftgf, "method 'onClickView'");
        view7f0a02f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlyt_ftbk, "method 'onClickView'");
        view7f0a02f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
    }


    @Override
    public void unbind() {
        CreateCircleActivity target = this.target;
        // A second unbind throws, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content_rv = null;
        target.edt_content = null;
        target.txt_lbl = null;

        // Listeners are removed so the views no longer hold the activity after unbinding.
        view7f0a03e1.setOnClickListener(null);
        view7f0a03e1 = null;
        view7f0a0181.setOnClickListener(null);
        view7f0a0181 = null;
        view7f0a02f3.setOnClickListener(null);
        view7f0a02f3 = null;
        view7f0a02f2.setOnClickListener(null);
        view7f0a02f2 = null;
    }
}
