/*
 * Shows a full-width delete confirmation at the bottom of the screen. The confirm view calls the
 * IDeleteInterface set through setDeleteInterface, if there is one, and then closes. The cancel
 * view and a tap on the root view only close it. The back key can also cancel it.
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

/**
 *
 * 内容删除弹出框
 */
public class DeletePopWin extends Dialog {
    private static final String TAG = DeletePopWin.class.getSimpleName();
    private IDeleteInterface mDeleteInterface;
    private Context mContext;
    private View mMenuView;

    private TextView txt_cancel, txt_sure;

    /**
     * context must be a BaseActivity, because it is cast to read the screen width.
     */
    public DeletePopWin(Context context) {
        super(context, R.style.BottomDialog);
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        mMenuView = inflater.inflate(R.layout.view_delete_pop_window, null);
        setContentView(mMenuView);
        mMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeletePopWin.this.dismiss();
            }
        });

        txt_cancel = mMenuView.findViewById(R.id.txt_cancel);
        txt_sure = mMenuView.findViewById(R.id.txt_sure);

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeletePopWin.this.dismiss();
            }
        });

        txt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, confirming just closes the dialog.
                if (mDeleteInterface != null) {
                    mDeleteInterface.delete();
                }
                DeletePopWin.this.dismiss();
            }
        });


        Window win = this.getWindow();
        //一定要在setContentView之后调用
          WindowManager.LayoutParams params = win.getAttributes();
        // Full screen width, so the bottom sheet spans edge to edge.
        params.width=PhoneInfoUtil.getScreenWidth((BaseActivity) context);
        //底部弹出
        win.setAttributes(params);
        win.setGravity(Gravity.BOTTOM);
        //设置界面弹出的动画
        win.setWindowAnimations(R.style.BottomDialog_Animation);
        //设置是否响应用户退出按钮
        setCancelable(true);

        mMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeletePopWin.this.dismiss();
            }
        });


    }


    public void setDeleteInterface(IDeleteInterface IDeleteInterface) {
        mDeleteInterface = IDeleteInterface;
    }




    /**
     * Single callback run when the user confirms, before the dialog closes.
     */
    public interface IDeleteInterface {
        void delete();

    }


}
