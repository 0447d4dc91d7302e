/*
 * Shows a centered confirm/cancel prompt with caller-supplied text and an optional custom label
 * for the confirm button. Cancel calls onCancel and confirm calls onComplete on the
 * IPromptInterface, if one is set, and both then dismiss. Tapping the content root or pressing
 * back closes the dialog without any callback.
 */
package com.telrenix.szwb.education.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.utils.PhoneInfoUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class PromptDialog extends Dialog{

    private static final String TAG = PromptDialog.class.getSimpleName();
    private TextView txt_sure;
    private TextView txt_cancel;
    private TextView txt_prompt;

    private Context mContext;
    private View mMenuView;

    /**
     * Null until setPromptInterface is called; until then the buttons still dismiss but report
     * nothing.
     */
    private IPromptInterface mIPromptInterface;

    /**
     * Delegates all setup to the two-argument constructor, so txt_sure is already bound when its
     * text is replaced here.
     */
    public PromptDialog(final Context context, String prompt, String sure_str) {
        this(context, prompt);
        txt_sure.setText(sure_str);
    }

    public PromptDialog(final Context context, String prompt) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
        mMenuView = LayoutInflater.from(mContext).inflate(R.layout.view_prompt_dialog_layout, null);
        setContentView(mMenuView);
        mMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        txt_cancel = mMenuView.findViewById(R.id.txt_cancel);
        txt_sure = mMenuView.findViewById(R.id.txt_sure);
        txt_prompt = mMenuView.findViewById(R.id.txt_prompt);
        txt_prompt.setText(prompt);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mIPromptInterface !=null)
                    mIPromptInterface.onCancel();
                dismiss();

            }
        });
        txt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mIPromptInterface !=null)
                    mIPromptInterface.onComplete();
                dismiss();

            }
        });

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Subtracts 140dp, 70dp per side, so a 1080px screen at density 3 yields 1080 - 420 =
        // 660px. The context must be a BaseActivity for this cast.
        lp.width = PhoneInfoUtil.getScreenWidth((BaseActivity) context) - DensityUtil.dp2px(140);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        this.setCancelable(true);
        mMenuView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setPromptInterface(IPromptInterface promptInterface){
        this.mIPromptInterface = promptInterface;
    }

    public interface IPromptInterface{
        void onComplete();
        void onCancel();
    }
}
