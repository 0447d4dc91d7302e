/*
 * Shows a centred quiz intro dialog built from a QuestionBean. The exam name, date, question
 * count, time and participant count are copied into text views once, in the constructor. Tapping
 * the start button calls the registered IAnswerInterface.onStart and then closes the dialog.
 * Tapping the root view closes it without a callback. The listener is set afterwards through
 * setAnswerInterface; if none is set, the start button only dismisses.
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
import com.telrenix.szwb.education.entity.answer.QuestionBean;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.utils.PhoneInfoUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 答题弹窗
 *
 */
public class AnswerDialog extends Dialog {
    private static final String TAG = AnswerDialog.class.getSimpleName();
    private IAnswerInterface mIAnswerInterface;
    private Context mContext;
    private View mMenuView;

    private QuestionBean questionBean;

    /* Widget 列表*/
    private Button btn_answer;
    private TextView txt_title,txt_time,txt_question_num,txt_answer_time,txt_answer_people_num;


    /**
     * context must be a BaseActivity, since it is cast to read the screen width, and
     * questionBean.questionEntityList must be non-null, since its size is read.
     */
    public AnswerDialog(Context context, QuestionBean questionBean) {
        super(context, R.style.BottomDialog);
        mContext = context;
        this.questionBean = questionBean;
        LayoutInflater inflater = LayoutInflater.from(context);
        mMenuView = inflater.inflate(R.layout.view_answer_dialog_layout, null);
        setContentView(mMenuView);
        mMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnswerDialog.this.dismiss();
            }
        });
        /* 开始回答 按钮*/
        btn_answer = mMenuView.findViewById(R.id.btn_answer);
        btn_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, so the listener is called while the dialog is
                // still showing.
                if (mIAnswerInterface != null) {
                    mIAnswerInterface.onStart();
                }
                AnswerDialog.this.dismiss();
            }
        });


        txt_title = mMenuView.findViewById(R.id.txt_title);
        txt_time = mMenuView.findViewById(R.id.txt_time);
        txt_question_num = mMenuView.findViewById(R.id.txt_question_num);
        txt_answer_time = mMenuView.findViewById(R.id.txt_answer_time);
        txt_answer_people_num = mMenuView.findViewById(R.id.txt_answer_people_num);

        txt_title.setText(questionBean.examName);
        txt_time.setText(questionBean.examDate);
        // Numbers are turned into strings before setText, because setText with a bare int would be
        // taken as a resource id.
        txt_question_num.setText(questionBean.questionEntityList.size() + "");
        txt_answer_time.setText(questionBean.examTime);
        txt_answer_people_num.setText(String.valueOf(questionBean.examNumber));


        Window win = this.getWindow();
        //一定要在setContentView之后调用
        WindowManager.LayoutParams params = win.getAttributes();
        // Width is the screen width less 70dp, which leaves about 35dp on each side once the
        // dialog is centred.
        params.width = PhoneInfoUtil.getScreenWidth((BaseActivity) context)- DensityUtil.dp2px(70);
        win.setAttributes(params);
        // Together with setCancelable(false) below, the back key does not close this dialog; only
        // the start button or a tap on the root view does.
        win.setGravity(Gravity.CENTER);
        //设置界面弹出的动画
        win.setWindowAnimations(R.style.BottomDialog_Animation);
        //设置是否响应用户退出按钮
        setCancelable(false);

        mMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnswerDialog.this.dismiss();
            }
        });

    }


    public void setAnswerInterface(IAnswerInterface IAnswerInterface) {
        mIAnswerInterface = IAnswerInterface;
    }




    /**
     * Single callback fired when the user chooses to start answering.
     */
    public interface IAnswerInterface {
        void onStart();
    }


}
