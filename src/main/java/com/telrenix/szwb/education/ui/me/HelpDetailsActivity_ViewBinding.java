/*
 * Binds HelpDetailsActivity's txt_content to the view with that id under a root view and clears it
 * again in unbind, which throws if called a second time.
 */
package com.telrenix.szwb.education.ui.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;

/**
 * HelpDetailsActivity of view binding
 */
public class HelpDetailsActivity_ViewBinding implements Unbinder {
    private HelpDetailsActivity target;

    public HelpDetailsActivity_ViewBinding(HelpDetailsActivity target) {
        // The decor view is the root, so the content layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public HelpDetailsActivity_ViewBinding(HelpDetailsActivity activity, View source) {
        this.target = activity;

        // Throws when txt_content is missing from the layout or is not a TextView.
        activity.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
    }

    @Override
    public void unbind() {
        HelpDetailsActivity activity = target;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        activity.txt_content = null;
    }
}
