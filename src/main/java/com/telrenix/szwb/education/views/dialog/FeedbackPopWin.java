package com.telrenix.szwb.education.views.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.telrenix.szwb.education.R;

import java.util.ArrayList;

/**
 * 意见反馈/纠错/举报弹窗: the bottom dialog of OrderRefundPopWin (preset options, a text box,
 * confirm joins both and calls IFeedBackInterface.onFeedBack), with a feedback hint, tip and heading.
 * FeedbackPopWin.IFeedBackInterface is the interface inherited from OrderRefundPopWin.
 */
public class FeedbackPopWin extends OrderRefundPopWin {

    {
        mEmptyTip = "请输入反馈意见";
    }

    /**
     * A null feedList hides the options; hint replaces the text box's hint, and names the sheet
     * ("请输入纠错意见" heads it "纠错意见").
     */
    public FeedbackPopWin(Context context, ArrayList<String> feedList, String hint) {
        super(context, feedList, hint);
        mEmptyTip = hint; // an empty submit is told in the hint's words
        ((TextView) findViewById(R.id.txt_heading)).setText(hint.replace("请输入", ""));
    }

    /**
     * The report sheet on a post.
     */
    public FeedbackPopWin(Context context, ArrayList<String> feedList) {
        super(context, feedList);
        ((EditText) findViewById(R.id.edt_feedback)).setHint("请输入反馈意见");
        ((TextView) findViewById(R.id.txt_heading)).setText("举报原因");
    }
}
