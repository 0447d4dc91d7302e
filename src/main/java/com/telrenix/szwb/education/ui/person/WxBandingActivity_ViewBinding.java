/*
 * Connects WxBandingActivity to its layout by looking up its views by id and assigning them to the
 * activity's fields. Clicks on four views go to target.onClickView through debouncing listeners,
 * and onClickView tells them apart by view id. The constructor does all lookups and wiring. unbind
 * nulls the fields and detaches the listeners, and throws if it is called a second time.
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

public class WxBandingActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value tells unbind that the bindings
     * were already cleared.
     */
    private WxBandingActivity target;

    /**
     * The clickable views are kept here only so unbind can remove their listeners; btn_submit has
     * no matching field on the activity.
     */
    private View txtSms1View;

    private View txtNewSmsView;
    private View btnPhone1View;

    private View btnSubmitView;

    public WxBandingActivity_ViewBinding(WxBandingActivity target) {
        // Looks views up under the window's decor view, so the activity's layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public WxBandingActivity_ViewBinding(final WxBandingActivity target, View source) {
        this.target = target;

        target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
        // Throws IllegalStateException, naming this description, if txt_sms1 is missing; castView
        // throws the same way if the view is not a TextView.
        View view = Utils.findRequiredView(source, R.id.txt_sms1, "field 'txt_sms1' and method 'onClickView'");
        target.txt_sms1 = Utils.castView(view, R.id.txt_sms1, "field 'txt_sms1'", TextView.class);
        txtSms1View = view;
        // A click arriving before the previous debounced click has been dispatched is dropped, so
        // onClickView runs once per double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.llyt_phone1 = Utils.findRequiredViewAsType(source, R.id.llyt_phone1, "field 'llyt_phone1'", LinearLayout.class);
        target.llyt_phone2 = Utils.findRequiredViewAsType(source, R.id.llyt_phone2, "field 'llyt_phone2'", LinearLayout.class);
        target.edt_new_sms = Utils.findRequiredViewAsType(source, R.id.edt_new_sms, "field 'edt_new_sms'", EditText.class);
        view = Utils.findRequiredView(source, R.id.txt_new_sms, "field 'txt_new_sms' and method 'onClickView'");
        target.txt_new_sms = Utils.castView(view, R.id.txt_new_sms, "field 'txt_new_sms'", TextView.class);
        txtNewSmsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.edt_new_phone = Utils.findRequiredViewAsType(source, R.id.edt_new_phone, "field 'edt_new_phone'", EditText.class);
        target.edt_smscode = Utils.findRequiredViewAsType(source, R.id.edt_smscode, "field 'edt_smscode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_phone1, "field 'btn_phone1' and method 'onClickView'");
        target.btn_phone1 = Utils.castView(view, R.id.btn_phone1, "field 'btn_phone1'", Button.class);
        btnPhone1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // Bound only for its click, which onClickView sends to changeMobile.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickView'");
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WxBandingActivity target = this.target;
        // Nulling target before clearing the views makes any later unbind call fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_phone = null;
        target.txt_sms1 = null;
        target.llyt_phone1 = null;
        target.llyt_phone2 = null;
        target.edt_new_sms = null;
        target.txt_new_sms = null;
        target.edt_new_phone = null;
        target.edt_smscode = null;
        target.btn_phone1 = null;

        // Removing the listeners drops the anonymous listeners that capture target, so the views
        // no longer keep the activity reachable after unbind.
        txtSms1View.setOnClickListener(null);
        txtSms1View = null;
        txtNewSmsView.setOnClickListener(null);
        txtNewSmsView = null;
        btnPhone1View.setOnClickListener(null);
        btnPhone1View = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
