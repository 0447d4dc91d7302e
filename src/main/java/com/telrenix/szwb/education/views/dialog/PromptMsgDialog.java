/*
 * Shows a centered message dialog with a prompt line, a content body and a single button. Every
 * close path (the button, a tap on the content root, or back) just dismisses, and nothing is
 * reported to the caller.
 */
package com.telrenix.szwb.education.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.utils.PhoneInfoUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class PromptMsgDialog extends Dialog {

    private static final String TAG = PromptMsgDialog.class.getSimpleName();
    private TextView txtPrompt;
    private TextView txt_content;
    private Button btn_yes;

    private Context mContext;
    private View mMenuView;

    /**
     * The argument order is content first, then prompt: content fills txt_content and prompt fills
     * txtPrompt.
     */
    public PromptMsgDialog(final Context context,String content,String prompt) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
        mMenuView = LayoutInflater.from(mContext).inflate(R.layout.prompt_dialog_layout, null);
        setContentView(mMenuView);
        mMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        txtPrompt = mMenuView.findViewById(R.id.txtPrompt);
        txt_content = mMenuView.findViewById(R.id.txt_content);
        btn_yes = mMenuView.findViewById(R.id.btn_yes);
        txt_content.setText(content);
        txtPrompt.setText(prompt);

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Uses the same 140dp total inset as PromptDialog, and the context must be a BaseActivity
        // or the cast fails.
        lp.width = PhoneInfoUtil.getScreenWidth((BaseActivity) context) - DensityUtil.dp2px(140);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        this.setCancelable(true);
        mMenuView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


}
