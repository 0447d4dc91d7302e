/*
 * Shows a centered consent prompt whose two texts carry clickable link spans, and whose confirm
 * button only goes ahead once the checkbox is ticked. When the window attaches, the dialog
 * registers with EventBus and asks AccountModelImpl for the basic view data. The
 * NETWORK_GET_BASIC_VIEW reply reaches onDataMainEvent on the main thread and is parsed into
 * basicViewBean. The link spans read that field to open WebViewActvity with the matching document,
 * so taps before the reply arrives do nothing. Cancel and confirm report to the IPromptInterface,
 * if one is set, before dismissing.
 */
package com.telrenix.szwb.education.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.BasicViewBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.mode.person.impl.AccountModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.WebViewActvity;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.PhoneInfoUtil;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrivaceDialog extends Dialog {

    private static final String TAG = PrivaceDialog.class.getSimpleName();
    private TextView txt_sure;
    private TextView txt_cancel;
    private TextView txt_prompt;
    private TextView txt_title;
    private CheckBox checkbox;
    private TextView txtCheck;

    private Context mContext;
    private View mMenuView;

    private IPromptInterface mIPromptInterface;

    /**
     * Null until a successful NETWORK_GET_BASIC_VIEW event with non-empty data arrives, and each
     * later such event replaces it. All four link spans check it for null before opening a page.
     */
    private BasicViewBean basicViewBean;

    /**
     * Registration with EventBus lasts while the dialog window is attached, from
     * onAttachedToWindow until onDetachedFromWindow or this call.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // The isRegistered check avoids a second unregister, since onDetachedFromWindow may
        // already have removed the subscription.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering before the request below puts the subscriber in place before the reply can
        // be posted.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // The return value is not used here; the fetched data reaches this dialog only through
        // onDataMainEvent.
        AccountModelImpl.getInstance().getBasicView();
    }

    @Override
    public void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * The context must be a BaseActivity, because it is cast both to launch the link pages and to
     * read the screen width.
     */
    public PrivaceDialog(final Context context) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
        mMenuView = LayoutInflater.from(mContext).inflate(R.layout.view_privace_dialog_layout, null);
        setContentView(mMenuView);
        mMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        txt_title = mMenuView.findViewById(R.id.txt_title);
        txt_sure = mMenuView.findViewById(R.id.txt_sure);
        txt_prompt = mMenuView.findViewById(R.id.txt_prompt);
        txt_cancel = mMenuView.findViewById(R.id.txt_cancel);
        checkbox = mMenuView.findViewById(R.id.checkbox);
        txtCheck = mMenuView.findViewById(R.id.txtCheck);

        // The span offsets are fixed character positions. The links land on the intended words
        // only while the resource text keeps its current layout, and a string shorter than the end
        // offset makes setSpan throw.
        SpannableString spannableString = new SpannableString(mContext.getString(R.string.main_tab_str334));
        MyClickSpan clickableSpan = new MyClickSpan(mContext, Color.parseColor("#530BE0"), false) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                Log.i(TAG, "ONCLICK .111");
                // While the basic view data has not loaded, a tap on this link does nothing.
                if (basicViewBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("DATA", basicViewBean.userAgreement);
                    bundle.putString("TITLE", "用户协议");
                    ((BaseActivity) mContext).startUpActivity(WebViewActvity.class, bundle);
                }
            }
        };
        // With SPAN_INCLUSIVE_EXCLUSIVE the span covers characters 13 through 16; end index 17 is
        // excluded.
        spannableString.setSpan(clickableSpan, 13, 17, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        MyClickSpan clickableSpan2 = new MyClickSpan(mContext, Color.parseColor("#530BE0"), false) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                Log.i(TAG, "ONCLICK .222");
                if (basicViewBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("DATA", basicViewBean.privacy);
                    bundle.putString("TITLE", "隐私政策");
                    ((BaseActivity) mContext).startUpActivity(WebViewActvity.class, bundle);
                }
            }
        };
        spannableString.setSpan(clickableSpan2, 20, 24, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the TextView to the clickable spans. Without it the
        // spans would be styled but would not react.
        txt_prompt.setMovementMethod(LinkMovementMethod.getInstance());
        txt_prompt.setHintTextColor(mContext.getResources().getColor(android.R.color.transparent));
        txt_prompt.setText(spannableString);


        // This is the same link setup for the checkbox label, using a different resource string
        // with its own offsets 8 to 12 and 15 to 19.
        SpannableString spannableCheck = new SpannableString(mContext.getString(R.string.main_tab_str346));
        MyClickSpan clickableSpanCheck = new MyClickSpan(mContext, Color.parseColor("#530BE0"), false) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                Log.i(TAG, "ONCLICK .111");
                if (basicViewBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("DATA", basicViewBean.userAgreement);
                    bundle.putString("TITLE", "用户协议");
                    ((BaseActivity) mContext).startUpActivity(WebViewActvity.class, bundle);
                }
            }
        };
        spannableCheck.setSpan(clickableSpanCheck, 8, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        MyClickSpan clickableSpanCheck2 = new MyClickSpan(mContext, Color.parseColor("#530BE0"), false) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                Log.i(TAG, "ONCLICK .222");
                if (basicViewBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("DATA", basicViewBean.privacy);
                    bundle.putString("TITLE", "隐私政策");
                    ((BaseActivity) mContext).startUpActivity(WebViewActvity.class, bundle);
                }
            }
        };
        spannableCheck.setSpan(clickableSpanCheck2, 15, 19, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        txtCheck.setMovementMethod(LinkMovementMethod.getInstance());
        txtCheck.setHintTextColor(mContext.getResources().getColor(android.R.color.transparent));
        txtCheck.setText(spannableCheck);

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIPromptInterface != null)
                    mIPromptInterface.onDisagree();
                dismiss();

            }
        });
        txt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the checkbox is unticked, confirmation is refused with a toast, and
                // neither the callback nor dismiss runs.
                if (!checkbox.isChecked()) {
                    ToastUtils.toastShow(mContext, R.string.main_tab_str347);
                    return;
                }
                if (mIPromptInterface != null)
                    mIPromptInterface.onComplete();
                dismiss();

            }
        });

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Leaves 40dp on each side of the centered window. For example, a 1080px screen at density
        // 3 gives 1080 - 240 = 840px.
        lp.width = PhoneInfoUtil.getScreenWidth((BaseActivity) context) - DensityUtil.dp2px(80);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        this.setCancelable(true);
        mMenuView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        // Outside touches do not close the dialog. Together with the key listener below, it closes
        // through the cancel or confirm buttons or a direct dismiss call from code.
        setCanceledOnTouchOutside(false);
        // Swallow all key events, including back
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
    }

    public void setPromptInterface(IPromptInterface promptInterface) {
        this.mIPromptInterface = promptInterface;
    }

    public interface IPromptInterface {
        void onComplete();

        void onDisagree();
    }


    /**
     * Receives every EventMainBean posted on the default bus while registered, and acts only on
     * NETWORK_GET_BASIC_VIEW, whose payload is cast to StatusMsg. A failed status or empty data
     * leaves basicViewBean unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataMainEvent(EventMainBean mainBean) {
        if (mainBean.getType() == EventType.NETWORK_GET_BASIC_VIEW) {
            StatusMsg statusMsg = (StatusMsg) mainBean.getObj();
            if (statusMsg.isSuccess()) {
                String s = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_BASIC_VIEWJSON:" + s);
                if (!TextUtils.isEmpty(s))
                    basicViewBean = AccountModelImpl.getInstance().parseBasicViewBean(s);
            }


        }
    }
}
