/*
 * Connects WXLoginBandingActivity to its layout by looking up views by id under a root view and
 * storing them in the activity's fields. Clicks on four of those views go to target.onClick
 * through ButterKnife's DebouncingOnClickListener. The constructor does all lookups and listener
 * wiring, and unbind reverses both. unbind may run only once: a second call throws, because target
 * is null by then.
 */
package com.telrenix.szwb.education.ui.person;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.views.VerifyCodeView;

public class WXLoginBandingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as proof that the bindings
     * were already cleared.
     */
    private WXLoginBandingActivity target;

    /**
     * These four views are kept only so unbind can detach their click listeners; img_close and
     * img_wx have no matching field on the activity.
     */
    private View txtTimeView;
    private View btnLoginView;
    private View imgCloseView;
    private View imgWxView;

    public WXLoginBandingActivity_ViewBinding(WXLoginBandingActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public WXLoginBandingActivity_ViewBinding(final WXLoginBandingActivity target, View source) {
        this.target = target;

        target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'verifyCodeView'", VerifyCodeView.class);
        target.llyt_login = Utils.findRequiredViewAsType(source, R.id.llyt_login, "field 'llyt_login'", LinearLayout.class);
        target.llyt_smscode = Utils.findRequiredViewAsType(source, R.id.llyt_smscode, "field 'llyt_smscode'", LinearLayout.class);
        // A required lookup throws IllegalStateException when the id is absent under source; the
        // description string becomes part of that message, and castView throws the same way if the
        // view is not a TextView.
        View view = Utils.findRequiredView(source, R.id.txt_time, "field 'txt_time' and method 'onClick'");
        target.txt_time = Utils.castView(view, R.id.txt_time, "field 'txt_time'", TextView.class);
        txtTimeView = view;
        // The debouncing listener drops a click that arrives before an earlier one has been
        // dispatched, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
        target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.txt_sms_prompt = Utils.findRequiredViewAsType(source, R.id.txt_sms_prompt, "field 'txt_sms_prompt'", TextView.class);
        // Bound for its click only, so the activity must tell this view apart in onClick by its
        // id.
        view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
        imgCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_wx, "method 'onClick'");
        imgWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WXLoginBandingActivity target = this.target;
        // Reading target into a local and nulling the field first makes the second call fail here
        // instead of touching views that are already unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.verifyCodeView = null;
        target.llyt_login = null;
        target.llyt_smscode = null;
        target.txt_time = null;
        target.edt_phone = null;
        target.btn_login = null;
        target.txt_sms_prompt = null;

        // Clearing the listeners drops the anonymous listeners that capture target, so the views
        // no longer keep the activity reachable.
        txtTimeView.setOnClickListener(null);
        txtTimeView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
        imgWxView.setOnClickListener(null);
        imgWxView = null;
    }
}
