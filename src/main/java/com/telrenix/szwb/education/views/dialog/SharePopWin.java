/*
 * Shows a full-width bottom sheet of share targets. Tapping a target reports an integer code, 1 or
 * 2, to IShareInterface and then dismisses. The cancel text, a tap on the content root and back
 * all dismiss without a callback. The listener is optional and is set after construction through
 * setShareInterface.
 */
package com.telrenix.szwb.education.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.utils.PhoneInfoUtil;

public class SharePopWin extends Dialog {

    private static final String TAG = SharePopWin.class.getSimpleName();
    private TextView txt_wechat;
    private TextView txt_friends;
    private TextView txt_cancel;
    private LinearLayout llyt_wechat;
    private LinearLayout llyt_wechat_friends;
    private View mMenuView;

    private Context mContext;
    /**
     * Null until setShareInterface is called; until then the two target rows only dismiss.
     */
    private IShareInterface mShareInterface;

    public SharePopWin(final Context context) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
        mMenuView = LayoutInflater.from(mContext).inflate(R.layout.view_share_pop_window, null);
        setContentView(mMenuView);
        mMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        txt_cancel = mMenuView.findViewById(R.id.txt_cancel);
        txt_wechat = mMenuView.findViewById(R.id.txt_wechat);
        txt_friends = mMenuView.findViewById(R.id.txt_friends);
        llyt_wechat = mMenuView.findViewById(R.id.llyt_wechat);
        llyt_wechat_friends = mMenuView.findViewById(R.id.llyt_wechat_friends);

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        llyt_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the code is reported even though the sheet
                // closes right after.
                if(mShareInterface != null)
                    mShareInterface.onShare(1);
                dismiss();

            }
        });
        llyt_wechat_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mShareInterface != null)
                    mShareInterface.onShare(2);
                dismiss();

            }
        });

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The context must be a BaseActivity for this cast, and the sheet spans the full screen
        // width with no inset.
        lp.width = PhoneInfoUtil.getScreenWidth((BaseActivity) context);
        dialogWindow.setAttributes(lp);
        // Bottom gravity pins the sheet to the lower edge, unlike the centered prompts in this
        // package.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        this.setCancelable(true);
        mMenuView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setShareInterface(IShareInterface mShareInterface) {
        this.mShareInterface = mShareInterface;
    }
    public interface IShareInterface {

        /**
         *
         * @param shareType 1: llyt_wechat, 2: llyt_wechat_friends
         */
        void onShare(int shareType);
    }
}
