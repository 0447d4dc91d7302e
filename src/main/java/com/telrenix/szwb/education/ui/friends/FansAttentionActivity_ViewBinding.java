/*
 * Butter Knife binding for FansAttentionActivity: it looks up the pager and the tab strip in the
 * layout when created and nulls both fields on unbind, which may only run once.
 */
package com.telrenix.szwb.education.ui.friends;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FansAttentionActivity_ViewBinding implements Unbinder {
    private FansAttentionActivity target;

    public FansAttentionActivity_ViewBinding(FansAttentionActivity target) {
        // Uses the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public FansAttentionActivity_ViewBinding(FansAttentionActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws here.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    }

    @Override
    public void unbind() {
        FansAttentionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.magicIndicator = null;
    }
}
